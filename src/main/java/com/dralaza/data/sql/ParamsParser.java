/*
 * Reads an XML text through the config file loader and walks its param elements, printing each
 * one's name, value, type and select type to standard error. main chains the two steps, loading
 * params.xml and passing its text to getSql. getSql returns null when the document holds no param
 * element.
 */
package com.dralaza.data.sql;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述：解析得出入参数
 * 
 */
public class ParamsParser {
	/**
	 * Finds param elements anywhere in the document through the XPath //param.
	 */
	public static String getSql(String xml) throws LoadXmlPropertyException,
			XmlParseException, IOException {
		XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();// xml解析器的建立
		XmlDocument xmldocument = xmlbuilder.buildDocument(xml);
		XmlNode[] params = xmldocument.getNodesByXPath("//param");
		String sql = "";
		if (params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				// Children are read by position, name, value, type, then select type, so each
				// param needs at least four child nodes or indexing throws.
				XmlNode[] param = params[i].getChildren();
				String param_name = param[0].getContent();
				String param_value = param[1].getContent();
				String param_type = param[2].getContent();
				String select_type = param[3].getContent();
				System.err.println(param_name+"---->"+param_value+"---->"+param_type+"---->"+select_type);
			}
		} else
			return null;
		return sql;
	}

	/**
	 * 描述：加载xml文件
	 */
	public static String loadXML(String path) throws FileNotFoundException,
			IOException {
		// Stays empty when reading throws, since that IOException is printed rather than rethrown.
		String s = "";
		// The path is resolved by the config loader, not directly against the file system.
		FileLoader fileloader = FileLoaderFactory.createConfigLoader();
		fileloader.setFile(path);
		InputStream in = fileloader.getInputStream();
		try {
			// Buffer is sized from available() and filled with a single read, then decoded with
			// the platform default charset.
			byte[] content = new byte[in.available()];
			in.read(content);
			s = new String(content);
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("e---->"+e);
		} finally {
			// Closing in finally releases the stream whether or not the read succeeded.
			in.close();
		}
		return s;
	}

	public static void main(String[] args) {
		try {
			ParamsParser.getSql(ParamsParser
					.loadXML("params.xml"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
