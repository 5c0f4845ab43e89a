/*
 * Reads an XML table-definition file and hands each table, with its fields, to
 * SqlGeneration.chooseDDL. The file is opened through a configuration FileLoader and parsed with
 * the XmlFactory builder. Each child of the root becomes a TableDef built from its tableid,
 * tablename, tabledesc and tablespace child elements. Each child of its fields element becomes a
 * FieldDef built from that element's attributes. Tables are handled in document order, with one
 * chooseDDL call each.
 */
package com.dralaza.data.sql;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.jdom9.JDomNode;

import java.io.IOException;
import java.io.InputStream;

public class TableParser {

    /**
     * 
     * @param file
     * @throws IOException
     */
    public static void parse(String file) throws IOException {
        FieldDef[] fieldDef = null;
        XmlBuilder builder = XmlFactory.createXmlBuilder();
        FileLoader fl = FileLoaderFactory.createConfigLoader();    
        
        fl.setFile(file);
        InputStream ins = fl.getInputStream();
        try {
            XmlDocument doc = builder.buildDocument(ins);
            JDomNode root = (JDomNode) doc.getRootNode();
            XmlNode[] table = root.getChildren();

            //查找每个table 节点
            for (int i = 0; i < table.length; i++) {
                XmlNode n = table[i];
                String tableId = n.getChildContent("tableid");
                String tableName = n.getChildContent("tablename");
                String desc = n.getChildContent("tabledesc");
                String tableSpace = n.getChildContent("tablespace");

                TableDef t = new TableDef();
                t.setTableId(tableId);
                t.setTableName(tableName);
                t.setTableDesc(desc);
                t.setTableSpace(tableSpace);
                // The whole file argument is compared, ignoring case, so "DATA-MySQL.xml" gives
                // "3". Any other name, including one with a directory in front, leaves the
                // database type unset.
                if(file.equalsIgnoreCase("data-oracle.xml")) {
                    t.setDatabaseType("1");
                }else if(file.equalsIgnoreCase("data-sqlserver.xml")) {
                    t.setDatabaseType("2");
                }else if(file.equalsIgnoreCase("data-mysql.xml")) {
                    t.setDatabaseType("3");
                }

                XmlNode fields = n.getChild("fields");
                XmlNode[] field = fields.getChildren();
                // A new array is built for each table, and every FieldDef also carries that
                // table's id string.
                fieldDef = new FieldDef[field.length];
                for (int t1 = 0; t1 < field.length; t1++) {
                    FieldDef fd = new FieldDef();
                    String fieldId = field[t1].getAttribute("id");
                    String fieldName = field[t1].getAttribute("name");
                    String descr = field[t1].getAttribute("desc");
                    String type = field[t1].getAttribute("type");
                    String length = field[t1].getAttribute("length");
                    String defaultVal = field[t1].getAttribute("default");
                    String flag = field[t1].getAttribute("flag");
                    String memo = field[t1].getAttribute("memo");
                    fd.setFieldId(fieldId);
                    fd.setTableId(tableId);
                    fd.setFieldName(fieldName);
                    fd.setDesc(descr);
                    fd.setType(type);
                    fd.setLength(length);
                    fd.setDefaultVal(defaultVal);
                    fd.setFlag(flag);
                    fd.setMemo(memo);
                    fieldDef[t1] = fd;
                }
                SqlGeneration.chooseDDL(t, fieldDef);
            }
        } catch (Exception e) {
            // Any failure inside the try is re-thrown as a RuntimeException carrying only the
            // message text. Once the try is entered, the finally block closes the stream.
            throw new RuntimeException(e.getMessage());
        } finally {
            ins.close();
        }
    }
}
