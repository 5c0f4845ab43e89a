/*
 * Turns datasource2.xml into a map from data source name to config: parse builds one config per
 * child of the root node and keys it by name, so a later duplicate name replaces an earlier one.
 * Unlike the ds parser, a node whose type is not "JDBC" aborts the whole parse.
 */
package com.dralaza.data.ds2;

import com.dralaza.Console;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.jdom9.JDomNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class DataSourceConfigParser {
	public static final Map parse() throws IOException {
		Map datasourcemap = new HashMap();
		XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
		FileLoader fileloader = FileLoaderFactory.createConfigLoader();
		fileloader.setFile("datasource2.xml");
		InputStream inputstream = fileloader.getInputStream();
		try {
			XmlDocument xmldocument = xmlbuilder.buildDocument(inputstream);
			JDomNode rootNode = (JDomNode) xmldocument.getRootNode();
			XmlNode datasourceNodeArr[] = rootNode.getChildren();

			for (int i = 0; i < datasourceNodeArr.length; i++) {
				XmlNode datasourceNode = datasourceNodeArr[i];
				DataSourceConfig datasourceconfig = createDataSourceConfig(datasourceNode);
				if (datasourceconfig != null) {
					datasourcemap.put(datasourceconfig.getName(), datasourceconfig);
				}
			}
			return datasourcemap;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			// Closes the stream whether parsing succeeded or threw.
			inputstream.close();
		}
	}

	private static final DataSourceConfig createDataSourceConfig(
			XmlNode xmlnode) {
		String type = xmlnode.getAttribute("type");
		DataSourceConfig dsc = null;
		if ("JDBC".equals(type)) {
			dsc = new JdbcDataSourceConfig();
		}else{
			Console.errprintln("数据源文件中没有配置类型[type]");
			// The thrown exception has no message, so parse rethrows a RuntimeException whose
			// message is null; the printed line is the only hint.
			throw new RuntimeException();
		}
		if (dsc != null) {

			dsc.parseFromXml(xmlnode);
		}
		return dsc;
	}
}
