/*
 * Loads table and column definitions from the XML resource named by
 * SqlGeneratorHelper.DATA_CONFIG. InitXML opens that resource through a config FileLoader and
 * parses it with an XmlBuilder. It then walks the tree into TableWrapper objects, each holding a
 * Vector of FieldBaseInfo. The parsed document and the table list are kept in fields, so
 * getTableList returns null until InitXML has completed.
 */
package com.dralaza.data.SqlGeneral;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 从配置文件中读取数据库表及字段定义
 *
 */

public final class SQLGenerator {

	private XmlDocument xmldoc = null;
	private ArrayList tableList = null;

	public SQLGenerator() {
	}

	public ArrayList getTableList() {
		return tableList;
	}

	private InputStream getFieldInfoInstr(String filepath) throws IOException,
			FileNotFoundException {
		FileLoader loader = FileLoaderFactory.createConfigLoader();
		loader.setFile(filepath);
		return loader.getInputStream();
	}

	public TableWrapper getTableMessageForSingle() {
		return null;
	}

	public TableWrapper[] getTableMessageForMore() {
		return null;
	}

	public void InitXML() throws IOException, FileNotFoundException,
			LoadXmlPropertyException, XmlParseException {

		InputStream xmlinstr = getFieldInfoInstr(SqlGeneratorHelper.DATA_CONFIG);
		try {
			xmldoc = createXML(xmlinstr);
		} finally {
			// Closing in finally releases the stream even when parsing throws; the table walk runs
			// only after a successful parse.
			xmlinstr.close();
		}
		tableList = collectTablesFromXML(xmldoc);
	}

	public XmlDocument createXML(InputStream inputstream)
			throws LoadXmlPropertyException, XmlParseException, IOException {

		XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
		return xmlbuilder.buildDocument(inputstream);
	}

	/**
	 *
	 * @param xmldoc
	 * @return 表信息列表
	 */
	public ArrayList collectTablesFromXML(XmlDocument xmldoc) {
		ArrayList tables = new ArrayList();
		TableWrapper table = null;
		FieldBaseInfo field = null;
		Vector fields = null;

		XmlNode xmlnode = xmldoc.getRootNode();
		XmlNode[] tableNodes = xmlnode.getChildren();
		// Children of the root are tables and their children are fields; null entries at either
		// level are skipped.
		for (int i = 0; i < tableNodes.length; i++) {
			if (tableNodes[i] == null) {
				continue;
			}
			else {
				table = new TableWrapper();
				try {
					XmlConfigUtils.loadAttributes(tableNodes[i],table);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				XmlNode [] fieldNodes=tableNodes[i].getChildren();
				if(fieldNodes==null){
					throw new RuntimeException("配置文件中字段无表关联ID");

				}
				fields = new Vector();
				for(int j= 0;j<fieldNodes.length;j++){
					if(fieldNodes[j]==null){
						continue;
					}else{
						field =new FieldBaseInfo();
						try{
							XmlConfigUtils.loadAttributes(fieldNodes[j],field);
						}catch(Exception ex){
							ex.printStackTrace();
							throw new RuntimeException(ex.getMessage());
						}
						// A table without an id is accepted only while it has no field nodes; its
						// first field throws.
						String tableId = table.getId();
						if(tableId==null){
							throw new RuntimeException("配置文件中字段无表关联ID");
						}
						field.setTabid(tableId);
						fields.add(field);
					}
				}

				table.setFields(fields);
				tables.add(table);
			}
		}
		return tables;
	}

}
