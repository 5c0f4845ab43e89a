/*
 * Loads the i18n resources at startup. It reads i18n/i18ncfg.xml through the config file loader
 * and selects the filename nodes under the language named by the I18N setting. For each node it
 * loads i18n/<language>/<filename>.properties into MapResource through LoadResourceFile, so
 * lookups use "filename.key". An error inside one file's loading is printed and the rest still
 * load; any other failure is rethrown as a RuntimeException carrying only the message.
 */
package com.dralaza.common.resource;

import com.dralaza.common.Setting;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
	public static void init() {
	
			InputStream configStream = null;
					
			//读取i18n的所有配置文件
			try{
			String I18N=  Setting.getString("I18N");
			FileLoader fileloader = FileLoaderFactory.createConfigLoader();
			String cfgPath = "i18n/i18ncfg.xml";//配置文件路径--i18n/i18ncfg.xml
            fileloader.setFile(cfgPath);
            configStream = fileloader.getInputStream();
            //对于i18n的文件读取采用xml的解析方式
            XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();//-------------------------------通过XmlFactory来创建XmlBuilder(解析xml文件的引擎).
            XmlDocument xmldocument = xmlbuilder.buildDocument(configStream);//------------------buildDocument方法对文件进行解析,解析之后得到的采用XmlDocument保存
            // Example: with I18N set to "zh", the XPath is //i18n/zh/filename, and a node
            // containing "common" leads to i18n/zh/common.properties.
            XmlNode[] nodes =xmldocument.getNodesByXPath("//i18n/" + I18N +"/filename");//--------通过所指定的xpath获取相应的节点集
            for(int i = 0; i < nodes.length; i++){                        
                XmlNode node = nodes[i];
            	String fileName = node.getContentString();				                                
                fileloader.setFile("i18n/" + I18N +"/"+ fileName + ".properties");
                InputStream  nowInputStream = fileloader.getInputStream();
                try{
                   	LoadResourceFile.loadProp(fileName, nowInputStream);//-----------------------开始加载文件
                }
                catch(Exception ee){
                	ee.printStackTrace();
                }
                finally{
                	// Each properties stream is closed here even when loading it failed; the
                	// config stream is closed in the outer finally.
                	nowInputStream.close();
                }
            }
		}catch(Exception e){
			throw new RuntimeException(e.getMessage());
		}finally{
			try {
				if (configStream != null) {
					configStream.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
}
