/*
 * A tree node holding one File, a link to its parent and a list of child nodes, built by
 * ReadFilesAndBuiltTree and walked by ShowFileDir. setChildren replaces the list, and addChild and
 * every lookup then work on the new one.
 */
package com.dralaza.common.upload;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Node {
	private Node father;
	private List children = new Vector();
	private File data;
	public File getData() {
		return data;
	}
	public void addChild(Node c){
		getChildren().add(c);
	}
	public void setData(File data) {
		this.data = data;
	}
	public List getChildren() {
		return children;
	}
	public void setChildren(List children) {
		this.children = children;
	}
	public Node getFather() {
		return father;
	}
	public void setFather(Node father) {
		this.father = father;
	}
	
	public boolean hasChildren(){
		return children.size()>0;
	}
	public Node getChild(int index){
		return (Node)children.get(index);
	}
	/**
	 * Returns the first child whose file name matches exactly, or null; every child must have its
	 * data set, or getName fails.
	 */
	public Node getChild(String fname){
		Node bn=null;
		Iterator i=getChildren().iterator();
		while(i.hasNext()){
			bn=((Node)i.next());
			String n=bn.getData().getName();
			if(n.equals(fname)){
				return bn;
			}
		}
		return null;
	}
	
	/**
	 * getDirChildren and getFileChildren each return a new list that splits the children by
	 * isDirectory, keeping their original order.
	 */
	public List getDirChildren(){
		List c=new Vector();
		for(int i=0;i<children.size();i++){
			Node n=(Node)children.get(i);
			if(n.getData().isDirectory()){
				c.add(n);
			}
		}
		return c;
	}
	public List getFileChildren(){
		List c=new Vector();
		for(int i=0;i<children.size();i++){
			Node n=(Node)children.get(i);
			if(!n.getData().isDirectory()){
				c.add(n);
			}
		}
		return c;
	}
}
