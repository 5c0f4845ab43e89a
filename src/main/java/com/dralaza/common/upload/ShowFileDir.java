/*
 * Prints a directory tree to standard output, starting from ROOT_DIR. ROOT_DIR is static, so the
 * constructor with an argument changes it for every instance. printNode prints a directory's name
 * marked with dashes for its depth, then its files indented by spaces, then recurses into its
 * subdirectories.
 */
package com.dralaza.common.upload;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ShowFileDir {
	public static  String ROOT_DIR="E:";
	
	public ShowFileDir(){
		
	}
	
	public ShowFileDir(String rootDir){
		ROOT_DIR=rootDir;
	}
	public void printNodes(){
		Node root=ReadFilesAndBuiltTree.getTree(new File(ROOT_DIR));
		printNode(root,0);
	}
	
	private void printNode(Node root,int depth){
		// Plain files and empty directories return here unprinted; files appear only through
		// printFiles of their parent.
		if(!root.hasChildren()){
			return;
		}
		System.err.println(root.getData().getName());
		printDirName(root.getData().getName(),depth);
		depth++;
		printIndent(depth);
		List l=root.getFileChildren();
		
		
		printFiles(l,depth);
		l=root.getDirChildren();
		for(int i=0;i<l.size();i++){
			Node c=(Node)l.get(i);
			printNode(c,depth);
		}
	}
	private void printFiles(List l,int count){
		Iterator i=l.iterator();
		while(i.hasNext()){
			Node n=(Node)i.next();
			printSpaces(count);
			print("+"+n.getData().getName()+"\n");
		}
	}
	private void printDirName(String text,int depth){
		String spc="";
		for(int i=0;i<depth;i++){
			spc=spc+"-";
		}
		print(spc+"+"+text+"\n");
	}
	private void printIndent(int depth){
		String spc="";
		for(int i=0;i<depth;i++){
			spc=spc+" ";
		}
		System.out.println(spc+"|");
	}
	
	private void printSpaces(int count){
		for(int i=0;i<count;i++){
			print(" ");
		}
	}
	private void print(String s){
		System.out.print(s);
	}
	public static void main(String[] args) throws Exception{
		ShowFileDir sfd=new ShowFileDir();
		sfd.printNodes();
	}
}
