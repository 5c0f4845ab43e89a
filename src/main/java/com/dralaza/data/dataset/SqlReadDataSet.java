/*
 * Reads rows from a JDBC ResultSet held by a SqlDatabase and exposes them through ReadDataSet.
 * Construction asks sqlDatabase to create the result set for the SQL and caches column metadata.
 * After that, every cursor move and value read goes through sqlDatabase.getResultSet(). A per-row
 * buffer caches values already fetched, and nextRow clears it. Blob and Clob values are converted
 * to byte arrays and strings.
 */
package com.dralaza.data.dataset;

import com.dralaza.Constants;
import com.dralaza.data.db.SqlDatabase;
import com.dralaza.utils.DataStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * 对当前数据库游标操作的读数据集
 */
public class SqlReadDataSet extends ReadDataSet {
	String tblName = null;
	protected DataColumn[] dataColumns;
	protected int colCount;
	SqlDatabase sqlDatabase;
	protected int columnCount;
	/**
	 * Current row's values by column index: null means not yet read, and Constants.NULL marks a
	 * fetched SQL null.
	 */
	private Object[] dataBuffer;

	public SqlReadDataSet(SqlDatabase sqlDatabase, Connection con,
			String sql, int options) throws SQLException {
		this(sqlDatabase, sqlDatabase.createStatement(con), sql, options);
	}

	public SqlReadDataSet(SqlDatabase sqlDatabase, Statement stmt,
			String sql, int options) throws SQLException {
		this.sqlDatabase = sqlDatabase;
		this.init(sqlDatabase.createResultSet(sql), true);
	}

	void init(ResultSet rs, boolean bLoadDataColumns) throws SQLException {

		// Fails fast so the metadata calls below never see a null result set.
		if (rs == null)
			throw new RuntimeException("ResultSet为null.");

		ResultSetMetaData rsmd = rs.getMetaData();

		columnCount = rsmd.getColumnCount();

		if (bLoadDataColumns) {
			this.dataColumns = new DataColumn[columnCount];

			for (int i = 0; i < columnCount; i++) {
				dataColumns[i] = new DataColumn();
				// JDBC column indexes are 1-based, hence i+1; column and table names are stored
				// lower-cased.
				dataColumns[i].columnName = rsmd.getColumnName(i+1).toLowerCase();
				dataColumns[i].tableName = rsmd.getTableName(i+1);
				if(dataColumns[i].tableName!=null){
					dataColumns[i].tableName = dataColumns[i].tableName.toLowerCase();
					}
				// 大字段不读取精度和小数位
				int sqlType = dataColumns[i].sqlType = rsmd.getColumnType(i + 1);
				// Large-object columns skip the precision and scale reads, leaving size and
				// decimals unset.
				if (sqlType == Types.BLOB || sqlType == Types.CLOB
						|| sqlType == Types.LONGVARBINARY) {
					continue;
				}

				dataColumns[i].size = rsmd.getPrecision(i+1);
				dataColumns[i].decimals = rsmd.getScale(i+1);
			}
		}
	}

	public String getTableName() {
		return tblName;
	}

	/**
	 * 获取数据列配置信息
	 * @return DataColumn[]
	 */
	public DataColumn[] getColumns() {
		return this.dataColumns;
	}

	/**
	 * 移至下一行
	 * @return boolean
	 */
	public boolean nextRow() {
		// Clearing the buffer first makes later value reads fetch from the new row instead of
		// returning the previous row's cached values.
		dataBuffer = null;
		try {

			// When the cursor is already on the last row, false is returned without calling next.
			// A missing result set also reports no more rows.
			if(sqlDatabase.getResultSet()==null||sqlDatabase.getResultSet().isLast())
				return false;
			else {
				if(sqlDatabase!=null&& sqlDatabase.getResultSet()!=null)
					return sqlDatabase.getResultSet().next();
				else return false;
			}
		} catch(SQLException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	/**
	 * 获取序号列值
	 * @param columnIndex int
	 * @return Object
	 */
	public Object getValue(int columnIndex) {
		try {
			// The first read on a row allocates the buffer; later reads of a buffered column
			// return the cached value, with the NULL sentinel turned back into null.
			if(dataBuffer==null)
				dataBuffer = new Object[columnCount];
			else if(dataBuffer[columnIndex]!=null){
				return ((dataBuffer[columnIndex]==Constants.NULL)?null:dataBuffer[columnIndex]);
			}

			Object value = sqlDatabase.getResultSet().getObject(columnIndex + 1);
			// Blob and Clob values are cached by the helper methods in converted form; all other
			// values, including SQL null, are cached here.
			if (value instanceof Blob) {
				value = toByteArray(columnIndex, (Blob) value);
			}
			else if (value instanceof Clob) {
				value = toString(columnIndex, (Clob) value);
			}
			else{
				dataBuffer[columnIndex] = (value==null)?Constants.NULL:value;
			}
			return value;
		}catch (SQLException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Convert a Blob to a byte Array.
	 * @param columnIndex int
	 * @param blobValue Blob
	 * @return byte[]
	 */
	private byte[] toByteArray(int columnIndex, Blob blobValue) throws SQLException {
		InputStream is = blobValue.getBinaryStream();
		try {
			// A zero-length array is replaced by null, so an empty blob reads as null and is not
			// held in the buffer.
			dataBuffer[columnIndex] = DataStream.toByteArray(is);
			if (dataBuffer[columnIndex] != null) {
				if (((byte[]) dataBuffer[columnIndex]).length == 0) {
					dataBuffer[columnIndex] = null;
				}
			}
			return (byte[]) dataBuffer[columnIndex];
		}
		catch (IOException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		finally {
			try {
				// Close failures are swallowed so they cannot replace the returned value or an
				// exception already thrown.
				is.close();
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Convert a Clob to String.
	 * @param columnIndex int
	 * @param clobValue Clob
	 * @return String
	 */
	private String toString(int columnIndex, Clob clobValue) throws SQLException {
		Reader is = clobValue.getCharacterStream();
		try {
			// As with blobs, an empty string becomes null, so an empty clob reads as null and is
			// not held in the buffer.
			dataBuffer[columnIndex] = DataStream.toString(is);
			if (dataBuffer[columnIndex] != null) {
				if (((String) dataBuffer[columnIndex]).length() == 0) {
					dataBuffer[columnIndex] = null;
				}
			}
			return (String) dataBuffer[columnIndex];
		}
		catch (IOException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		finally {
			try {
				is.close();
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * 获取指定列值
	 * @param colName String
	 * @return Object
	 */
	public Object getValue(String colName) {
		// The name is resolved to a 0-based index through DataColumn.columnAt; a negative result
		// raises an error that names the column.
		int idx = DataColumn.columnAt(dataColumns, colName);
		if (idx < 0) {
			throw new RuntimeException("无效列名:" + colName);
		}
		return getValue(idx);
	}

	/**
	 * 获取一行数据
	 * @return Object[]
	 */
	public Object[] getRowValues() {
		// Builds a fresh array for the row, reusing buffered values and fetching the rest with the
		// same Blob/Clob handling as getValue(int). Values already read through getValue on this
		// row are therefore not fetched from the cursor again.
		Object[] values = new Object[columnCount];
		try{
			if(dataBuffer==null)
				dataBuffer = new Object[columnCount];

			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
				if(dataBuffer[columnIndex]!=null){
					values[columnIndex] = ((dataBuffer[columnIndex]==Constants.NULL)?null:dataBuffer[columnIndex]);
					continue;
				}

				Object value = sqlDatabase.getResultSet().getObject(columnIndex + 1);
				if (value instanceof Blob) {
					value = toByteArray(columnIndex, (Blob) value);
				}
				else if (value instanceof Clob) {
					value = toString(columnIndex, (Clob) value);
				}
				else{
					dataBuffer[columnIndex] = (value==null)?Constants.NULL:value;
				}
				values[columnIndex] = value;
			}
		}
		catch(SQLException ex){
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		return values;
	}

}
