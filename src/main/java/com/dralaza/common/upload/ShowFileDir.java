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
		if(!root.hasChildren()){
			return;
		}
		System.err.println(root.getData().getName());
		pd(root.getData().getName(),depth);
		depth++;
		pindent(depth);
		List l=root.getFileChildren();
		
		
		pc(l,depth);
		l=root.getDirChildren();
		for(int i=0;i<l.size();i++){
			Node c=(Node)l.get(i);
			printNode(c,depth);
		}
	}
	private void pc(List l,int count){
		Iterator i=l.iterator();
		while(i.hasNext()){
			Node n=(Node)i.next();
			pp(count);
			p("+"+n.getData().getName()+"\n");
		}
	}
	private void pd(String text,int depth){
		String spc="";
		for(int i=0;i<depth;i++){
			spc=spc+"-";
		}
		p(spc+"+"+text+"\n");
	}
	private void pindent(int depth){
		String spc="";
		for(int i=0;i<depth;i++){
			spc=spc+" ";
		}
		System.out.println(spc+"|");
	}
	
	private void pp(int count){
		for(int i=0;i<count;i++){
			p(" ");
		}
	}
	private void p(String s){
		System.out.print(s);
	}
	public static void main(String[] args) throws Exception{
		ShowFileDir sfd=new ShowFileDir();
		sfd.printNodes();
	}
}
