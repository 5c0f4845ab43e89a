/*
 * Turns datasource.xml into a map from data source name to config object: parse reads each child
 * of the root node and hands it to createDataSourceConfig, which builds and fills the config for
 * the node's type.
 */
package com.dralaza.data.ds;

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
	public static final DataSourceConfig createDataSourceConfig(
			XmlNode xmlnode) {
		String type = xmlnode.getAttribute("type");
		DataSourceConfig dataSourceConfig = null;
		// Only type "JDBC" is known; any other or missing type returns null, and parse skips that
		// node.
		if ("JDBC".equals(type)) {
			dataSourceConfig = new JdbcDataSourceConfig();
		}
	
		
		if (dataSourceConfig != null) {
			dataSourceConfig.parseFromXml(xmlnode);
		}
		return dataSourceConfig;
	}

	public static final Map parse() throws IOException {
		Map datasourcemap = new HashMap();
		XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
		FileLoader fileloader = FileLoaderFactory.createConfigLoader();
		fileloader.setFile("datasource.xml");
		InputStream inputstream = fileloader.getInputStream();
		try {
			XmlDocument xmldocument = xmlbuilder.buildDocument(inputstream);
			JDomNode rootNode = (JDomNode) xmldocument.getRootNode();
			XmlNode datasourceNodeArr[] = rootNode.getChildren();
			for (int i = 0; i < datasourceNodeArr.length; i++) {
				XmlNode datasourceNode = datasourceNodeArr[i];
				DataSourceConfig datasourceconfig = createDataSourceConfig(datasourceNode);
				if (datasourceconfig != null) {
					// Names act as keys, so a later node with the same name replaces an earlier
					// one.
					datasourcemap.put(datasourceconfig.getName(), datasourceconfig);
				}
			}
			return datasourcemap;
		} catch (Exception e) {
			// Any parse or cast failure is rethrown unchecked with only its message; finally still
			// closes the stream.
			throw new RuntimeException(e.getMessage());
		} finally {
			inputstream.close();
		}
	}
}
