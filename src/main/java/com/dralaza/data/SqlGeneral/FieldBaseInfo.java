/*
 * Holds one column definition read from the table configuration: data type, decimals, default, id,
 * nullability, primary-key flag, name, size and the owning table's id. SQLGenerator fills a new
 * instance from each field node's attributes with XmlConfigUtils.loadAttributes and then sets
 * tabid.
 */
package com.dralaza.data.SqlGeneral;


public class FieldBaseInfo{
	
	
	private String datatype;
	private String decimals;
	private String defaultValue;
	private String id;
	private boolean isNullalbe;
	private boolean isPrimaryKey;
	private String name;
	/**
	 * Stays 0 when no size is set, while decimals and defaultValue stay null.
	 */
	private int size;
	/**
	 * SQLGenerator overwrites this with the enclosing table's id, so every field it returns
	 * carries a non-null table id.
	 */
	private String tabid;

	public FieldBaseInfo(){}

	public String getDatatype(){
		return datatype;
	}
	public void setDatatype(String _datatype){
		this.datatype=_datatype;
	}

	public String getDecimals(){
		return decimals;
	}
	public void setDecimals(String _decimals){
		this.decimals=_decimals;
	}

	public String getDefaultValue(){
		return defaultValue;
	}
	public void setDefaultValue(String value){
		this.defaultValue=value;
	}

	public String getId(){
		return id;
	}
	public void setId(String _id){
		this.id=_id;
	}

	public boolean isIsNullalbe(){
		return isNullalbe;
	}
	public void setIsNullalbe(boolean nullalbe){
		this.isNullalbe=nullalbe;
	}

	public boolean isIsPrimaryKey(){
		return isPrimaryKey;
	}
	public void setIsPrimaryKey(boolean primaryKey){
		this.isPrimaryKey=primaryKey;
	}

	public String getName(){
		return name;
	}
	public void setName(String _name){
		this.name=_name;
	}

	public int getSize(){
		return size;
	}
	public void setSize(int _size){
		this.size=_size;
	}

	public String getTabid(){
		return tabid;
	}
	public void setTabid(String _tabid){
		this.tabid=_tabid;
	}


}
