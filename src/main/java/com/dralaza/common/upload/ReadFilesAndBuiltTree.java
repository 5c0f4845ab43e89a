/*
 * Builds a Node tree mirroring a directory on disk. getTree wraps the root File, and buildTree
 * recurses depth-first, adding one child with its parent set for each listFiles entry.
 */
package com.dralaza.common.upload;

import java.io.File;

public class ReadFilesAndBuiltTree{
	
	private ReadFilesAndBuiltTree(){
		
	}
	
	public static Node getTree(File rootDir){
		Node r=new Node();
		r.setData(rootDir);
		return (new ReadFilesAndBuiltTree()).buildTree(r);
	}
	
	private Node buildTree(Node root){
		if (root.getData().isDirectory()){
			File f=root.getData();
			File[] fs=f.listFiles();
			// listFiles returns null when the directory cannot be read, so such a directory stays
			// a leaf.
			if(fs==null){
				return root;// 目录无法读取
			}
			for(int i=0;i<fs.length;i++){
				File ff=fs[i];
				Node n=new Node();
				n.setData(ff);
				n.setFather(root);
				root.addChild(buildTree(n));	
			}	
			return root;
		}else{return root;}
	}
	
}
