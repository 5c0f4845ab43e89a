/*
 * Sets up logging and settings, then reads dataset.xml through the config file loader and parses
 * it into an XmlDocument. Each dataset node's lowercased type attribute is mapped to its clazz
 * attribute in a Properties object. The input stream is closed in an inner finally as soon as
 * parsing ends, before the nodes are walked. Any failure is rethrown as a RuntimeException.
 */
package com.dralaza.demo;

import com.dralaza.Console;
import com.dralaza.common.Setting;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.log.LogWriter;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class TestJDom
{
	static Logger logger = Logger.getLogger(TestJDom.class.getName());
    
    /**
	 * @param	args
	 *            命令行参数
	 */
	public static void main(String[] args)
	{
		LogWriter.init();
        logger.info("张三的LOGWRITER---testJDOM");
        
        Properties props = new Properties();
        
        FileLoader fileloader = FileLoaderFactory.createConfigLoader();
        Setting.load();
        Console.infoprintln(Setting.getString("I18N"));
        try
        {
            fileloader.setFile("dataset.xml");
            
            XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
            InputStream inputstream = fileloader.getInputStream();
            XmlDocument xmldocument;
            try
            {
                xmldocument = xmlbuilder.buildDocument(inputstream);
            }
            finally
            {
                inputstream.close();
            }
            
            
            XmlNode axmlnode[] = xmldocument.getNodesByXPath("//datasets/dataset");
            for (int i = 0; i < axmlnode.length; i++)
            {
                XmlNode xmlnode = axmlnode[i];
                // Keys are lowercased, so types that differ only in case share one key. For
                // example, Oracle and ORACLE both map to oracle, and the later clazz value
                // replaces the earlier one.
                props.setProperty(xmlnode
                    .getAttribute("type").toLowerCase(), xmlnode
                    .getAttribute("clazz"));
                xmlnode.getContent();
            }
             
         }
         catch (Exception exception)
         {
             // The new exception carries only the message text, not the caught exception as its
             // cause.
             throw new RuntimeException(exception.getMessage());
         }
    }
}
