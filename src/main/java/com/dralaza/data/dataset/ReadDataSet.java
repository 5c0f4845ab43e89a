/*
 * Abstract row reader. Subclasses supply the columns, cursor movement and per-column values. The
 * base class builds name/value pairs for the current row and drains the remaining rows into a
 * matrix. gotoTopRow, gotoLastRow and close do nothing unless overridden.
 */
package com.dralaza.data.dataset;

import com.dralaza.utils.ArrayUtil;

import java.util.Vector;

public abstract class ReadDataSet{

    public abstract DataColumn[] getColumns();

    /**
     * 移至顶行
     */
    public void gotoTopRow() {
    }

    /**
     * 移至最后
     */
    public void gotoLastRow() {
    }

    /**
     * 移至下一行
     * @return boolean
     */
    public abstract boolean nextRow();

    /**
     * 获取序号列值
     * @param columnIndex int
     * @return Object
     */
    public abstract Object getValue(int columnIndex);

    /**
     * 获取指定列值
     * @param colName String
     * @return Object
     */
    public abstract Object getValue(String colName);

    /**
     * 获取所有列值
     * @param colPatterns String
     * @return Object[][]
     */
    public Object[][] getValues(String colPatterns) {
        DataColumn[] columns = getColumns();
        if (columns == null) {
            return null;
        }
        // Each row of the result pairs a column name with that column's value in the current row;
        // for example, three columns give a 3x2 array.
        Object[][] values = new Object[columns.length][2];
        for (int i = 0; i < columns.length; i++) {
            values[i][0] = columns[i].columnName;
            values[i][1] = getValue(i);
        }
        return values;
    }

    /**
     * 获取一行数据
     * @return Object[]
     */
    public abstract Object[] getRowValues() ;

    /**
     * 载入dataSet值
     * @return Object[][]
     */
    public synchronized Object[][] loadDataSetValues() {
        return loadDataSetValuesFromNextRow();
    }

    /**
     * 载入dataSet值
     * ！将从nextRow开始
     * @return Object[][]
     */
    public final synchronized Object[][] loadDataSetValuesFromNextRow() {
        Vector v = new Vector();
        // Collection starts with a nextRow call, so the row the cursor already sits on is not
        // included. Rows are consumed, so a second call returns only what is left.
        while (nextRow()) {
            v.addElement(getRowValues());
        }
        if (v.size() > 0) {
            return (Object[][]) ArrayUtil.toArray(v, new Object[v.size()][]);
        }
        // Returns null rather than an empty array when no rows remain.
        return null;
    }

    /**
     * 关闭dataSet
     */
    public void close() {
    }
}
