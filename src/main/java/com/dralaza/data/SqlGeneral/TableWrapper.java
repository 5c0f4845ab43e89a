/*
 * Plain holder of one table's id, name and field list, filled through setters and read back
 * through getters.
 */
package com.dralaza.data.SqlGeneral;

import java.util.Vector;

/**
 * One table read from the table config file: its attributes, and its fields as FieldBaseInfo.
 */
public class TableWrapper{

	private String id;
	private String name;
	/**
	 * A raw Vector; the getter hands out this same instance, so a caller that changes it changes
	 * the wrapper's fields.
	 */
	private Vector fields;

	public TableWrapper(){}

	public String getId(){
		return id;
	}
	public void setId(String _id){
		this.id=_id;
	}

	public String getName(){
		return name;
	}
	public void setName(String _name){
		this.name=_name;
	}

	public Vector getFields(){
		return fields;
	}
	public void setFields(Vector _fields){
		this.fields=_fields;
	}
}
