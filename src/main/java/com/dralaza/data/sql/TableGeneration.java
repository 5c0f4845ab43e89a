/*
 * Keeps the tabdef and flddef definition tables, and the real table columns, in step with table
 * and field definitions. saveTableInfo and saveFieldInfo insert definitions, and updateTableInfo
 * and updateFieldInfo change them. doFieldExist compares a table's new field array with its stored
 * flddef rows and picks whether SqlGeneration drops, adds or modifies columns. Every public path
 * goes through the private query helpers or the two execute methods, and each one opens its own
 * Database from DBFactory and closes it, so no connection or transaction is shared between calls.
 */
package com.dralaza.data.sql;

import com.dralaza.data.DBFactory;
import com.dralaza.data.db.Database;
import com.dralaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 
 * 表格创建工具
 * <br>func:Table Generation
 */
public class TableGeneration {
    /**
     * 保存TableDef 表
     * @param t
     */
    public static final void saveTableInfo(TableDef t) {
        // Only the first field is given the table name tabdef. The four fields go together to
        // SqlGeneration.generateInsert, and the returned statement is printed to standard error
        // and then run by execute(String).
        CField[] fields = new CField[4];
        fields[0] = new CField();
        fields[0].setDatabaseType(t.getDatabaseType());
        fields[0].setTableName("tabdef");
        fields[0].setFieldName("TABLEID");
        fields[0].setDataType("number");
        fields[0].setValue(t.getTableId());

        fields[1] = new CField();
        fields[1].setDatabaseType(t.getDatabaseType());
        fields[1].setFieldName("TABLENAME");
        fields[1].setDataType("varchar2");
        fields[1].setValue(t.getTableName());

        fields[2] = new CField();
        fields[2].setDatabaseType(t.getDatabaseType());
        fields[2].setFieldName("TABLESPACE");
        fields[2].setDataType("varchar2");
        fields[2].setValue(t.getTableSpace());

        fields[3] = new CField();
        fields[3].setDatabaseType(t.getDatabaseType());
        fields[3].setFieldName("TABLEDESC");
        fields[3].setDataType("varchar2");
        fields[3].setValue(t.getTableDesc());
        String sql = SqlGeneration.generateInsert(fields);
        System.err.println(sql);
        execute(sql);
    }
    /**
     * 保存 FieldDef 表
     * @param fieldDef
     */
    public static final void saveFieldInfo(FieldDef[] fieldDef) {        
        // Each definition gets its own insert on its own connection, and an exception from one
        // element ends the loop before the later elements.
        for (short t = 0; t < fieldDef.length; t++) {
            String sql = "insert into fldDef(FIELDID,TABLEID,NAME,TYPE,LENGTH,DEFAULTVAL,FLAG,DESCRIPTION,MEMO) values(?,?,?,?,?,?,?,?,?)";
            // FIELDID and TABLEID must parse as int, or NumberFormatException is thrown before
            // this row runs. The other values, LENGTH included, are bound as strings.
            execute(sql, new Object[] { Integer.valueOf(fieldDef[t].getFieldId()), Integer.valueOf(fieldDef[t].getTableId()),
                    fieldDef[t].getFieldName(), fieldDef[t].getType(), fieldDef[t].getLength(), fieldDef[t].getDefaultVal(),
                    fieldDef[t].getFlag(), fieldDef[t].getDesc(), fieldDef[t].getMemo() });
        }
    }
    /**
     * 更新表信息
     * @param t
     */
    public static final void updateTableInfo(TableDef t) {
        String filter = "";
        // The stored row is read by position (1 TABLENAME, 2 TABLESPACE, 3 TABLEDESC), so tabdef's
        // column order must match these indexes.
        String sql = "select * from tabdef where tableid = " + t.getTableId();
        Object[] result = queryRec(sql);
        // No stored record: there is nothing to update.
        if(result == null)
            return;
        // params follows the placeholder order in filter, with the id added last. Example: if only
        // space and description changed, the statement is "update tabdef set
        // TABLESPACE=?,TABLEDESC=? where TABLEID =?" bound to [space, desc, id].
        List params = new ArrayList();
        // Only changed columns go into the SET list, with a comma before all but the first.
        // A null stored column counts as changed. Nothing is executed when none changed.
        if(!t.getTableName().equals(result[1])) {
            filter += "TABLENAME=?";
            params.add(t.getTableName());
        }
        if(!Objects.equals(result[2], t.getTableSpace())) {
            if(filter.length() > 0) filter += ",TABLESPACE=?";
            else filter += "TABLESPACE=?";
            params.add(t.getTableSpace());
        }
        if(!Objects.equals(result[3], t.getTableDesc())) {
            if(filter.length() > 0) filter += ",TABLEDESC=?";
            else filter += "TABLEDESC=?";
            params.add(t.getTableDesc());
        }
        if(filter.length() > 0) {
            filter += " where TABLEID =?";
            params.add(Integer.valueOf(t.getTableId()));
            execute("update tabdef set " + filter, params.toArray());
        }
    }
    /**
     * 更新Field信息
     * @param t
     * @param fieldList
     */
    public static final void updateFieldInfo(TableDef t, List fieldList) {
        // Every element must be a FieldDef, or the cast throws ClassCastException. Each row is
        // matched by the id of t plus the field id, and NAME through MEMO are all overwritten even
        // when unchanged.
        Iterator it = fieldList.iterator();
        while (it.hasNext()) {
            FieldDef f = (FieldDef) it.next();
            String sql = "update flddef set NAME =?,TYPE=?,LENGTH=?,DEFAULTVAL=?,FLAG=?";
            sql += ",DESCRIPTION=?,MEMO=?";
            sql += " where TABLEID=? and FIELDID=?";
            execute(sql, new Object[] { f.getFieldName(), f.getType(), f.getLength(), f.getDefaultVal(), f.getFlag(), f.getDesc(),
                    f.getMemo(), Integer.valueOf(t.getTableId()), Integer.valueOf(f.getFieldId()) });
        }
    }
    /**
     * Table是否存在
     * @param tableId
     * @param tableName
     */
    public static boolean isTableExist(String tableId,String tableName) {
        // Builds a one-column select on tableName with the criterion tableId=<tableId>. The table
        // counts as present when queryRec returns anything other than null.
        CField[] colArray = new CField[1];
        colArray[0] = new CField();        
        colArray[0].setTableName(tableName);
        colArray[0].setCriteria("tableId="+tableId);
        String sql = SqlGeneration.generateSelect(colArray);
        Object[] result = queryRec(sql);

        return result != null;
    }
    /**
     * field 是否存在
     * @param table
     * @param fieldNew
     */
    public static void doFieldExist(TableDef table,FieldDef[] fieldNew) {
        List fieldList = new ArrayList();
        // The stored row count picks the branch: fewer new fields than stored rows drops columns,
        // more adds columns, and an equal number compares fields one by one. Integer.parseInt
        // throws on a non-integer table id.
        String sql = "select count(*) from flddef where TABLEID="+Integer.parseInt(table.getTableId());
        Object resultValue = queryValue(sql);
        sql = "select * from flddef where TABLEID="+Integer.parseInt(table.getTableId());

        Object[][] result = queryTable(sql);
        
        if(fieldNew.length < Integer.parseInt(resultValue.toString())) {
            boolean flag;
            // Ids are compared after StringHelper.obj2int with -1 as fallback. Example: stored ids
            // 1, 2, 3 and new ids 1, 3 pass the stored NAME (column 2) of id 2 to dropColumn.
            for(short i =0; i<result.length;i++) {
                flag = false;
                for(short j =0; j< fieldNew.length;j++) {
                    if(StringHelper.obj2int(fieldNew[j].getFieldId(),-1) == StringHelper.obj2int(result[i][0],-1)) {
                        flag = true;
                    }
                }
                if(!flag) {
                    fieldList.add(result[i][2]);
                }
            }
            SqlGeneration.dropColumn(table,fieldList);
            return;
        }else if(fieldNew.length > Integer.parseInt(resultValue.toString())) {
            boolean flag;
            // This mirrors the drop case: a new FieldDef whose id matches no stored row is passed
            // whole to addColumn.
            for(short i =0; i< fieldNew.length;i++) {
                flag = false;
                for(short j =0; j< result.length;j++) {
                    if(StringHelper.obj2int(fieldNew[i].getFieldId(),-1) == StringHelper.obj2int(result[j][0],-1)) {
                        flag = true;
                    }
                }
                if(!flag) {
                    fieldList.add(fieldNew[i]);
                }
            }
            SqlGeneration.addColumn(table,fieldList);
            return;
        }else {
            String resultFieldName ;
            String resultFieldType;
            String resultFieldLength;    
            String resultFieldDefVal;
            String resultFieldFlag;

            // Pairs the i-th new field with the i-th stored row, so both must be in the same
            // order, and an index whose ids differ is skipped. Columns 2 to 6 hold name, type,
            // length, default and flag. A null stored value compares as an empty string, case is
            // ignored, and the first difference adds the field and moves on.
            for(short i =0; i<fieldNew.length; i++) {
                if(StringHelper.obj2int(fieldNew[i].getFieldId(),-1) == StringHelper.obj2int(result[i][0],-1)) {
                    resultFieldName = result[i][2] == null ? "" : result[i][2].toString();
                    // The new field's name, type, length, default and flag must be non-null, since
                    // equalsIgnoreCase is called on them.
                    if(!fieldNew[i].getFieldName().equalsIgnoreCase(resultFieldName)) {
                        fieldList.add(fieldNew[i]);
                        continue;
                    }

                    resultFieldType = result[i][3] == null ? "" : result[i][3].toString();
                    if(!fieldNew[i].getType().equalsIgnoreCase(resultFieldType)) {
                        fieldList.add(fieldNew[i]);
                        continue;
                    }

                    resultFieldLength = result[i][4] == null ? "" : result[i][4].toString();
                    if(!fieldNew[i].getLength().equalsIgnoreCase(resultFieldLength)) {
                        fieldList.add(fieldNew[i]);
                        continue;
                    }

                    resultFieldDefVal = result[i][5] == null ? "" : result[i][5].toString();
                    if(!fieldNew[i].getDefaultVal().equalsIgnoreCase(resultFieldDefVal)) {
                        fieldList.add(fieldNew[i]);
                        continue;
                    }

                    resultFieldFlag = result[i][6] == null ? "" : result[i][6].toString();
                    if(!fieldNew[i].getFlag().equalsIgnoreCase(resultFieldFlag)) {
                        fieldList.add(fieldNew[i]);
                        continue;
                    }
                }
            }
            // Changed columns are altered in the table first and then written back to flddef. With
            // no changes, both calls get an empty list.
            SqlGeneration.modifyColumn(table,fieldList);
            updateFieldInfo(table,fieldList);
        }
    }

    /**
     * The three query helpers differ only in return shape (one value, one row, or rows), each on a
     * fresh connection that is closed after the select.
     */
    private static final Object queryValue(String sql) {
        Database db = DBFactory.newDatabase();
        Object result = db.sqlSelect1(sql);
        DBFactory.closeDatabase(db);
        return result;
    } 

    private static final Object[] queryRec(String sql) {        
        Database db = DBFactory.newDatabase();
        Object[] result = db.sqlSelect2(sql);
        DBFactory.closeDatabase(db);
        return result;
    }

    private static final Object[][] queryTable(String sql) {
        Database db = DBFactory.newDatabase();
        Object[][] result = db.sqlSelect3(sql);
        DBFactory.closeDatabase(db);
        return result;
    }
    /**
     * Runs sql with its "?" bound to params, on its own connection.
     */
    private static final void execute(String sql, Object[] params) {
        Database db = DBFactory.newDatabase();
        try {
            db.executeUpdate(sql, params);
        } finally {
            DBFactory.closeDatabase(db);
        }
    }

    /**
     * 执行 Execute 方法
     * @param sql
     */
    public static final void execute(String sql) {
        // Runs the statement between beginTrans and commitTrans, then closes the connection.
        Database db = DBFactory.newDatabase();
        db.beginTrans();
        db.executeUpdate(sql);
        db.commitTrans(false);
        DBFactory.closeDatabase(db);
    }

}
