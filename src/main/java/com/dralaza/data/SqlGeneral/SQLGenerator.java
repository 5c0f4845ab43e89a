package com.dralaza.data.SqlGeneral;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 从配置文件中读取数据库表及字段定义
 *
 */

public final class SQLGenerator {

	/**
	 * Both stay null until InitXML has run.
	 */
	private XmlDocument xmldoc = null;
	private ArrayList tmlns = null;

	public SQLGenerator() {
	}

	/**
	 * Returns null if InitXML has not been called.
	 */
	public ArrayList getTableList() {
		return tmlns;
	}

	private InputStream getFieldInfoInstr(String filepath) throws IOException,
			FileNotFoundException {
		InputStream instr = null;
		FileLoader fload = FileLoaderFactory.createConfigLoader();
		fload.setFile(filepath);
		instr = fload.getInputStream();
		return instr;
	}

	public TableWrapper getTableMessageForSingle() {
		TableWrapper twa = null;
		return twa;
	}

	public TableWrapper[] getTableMessageForMore() {

		TableWrapper[] twam = (TableWrapper[]) null;
		return twam;

	}

	/**
	 * Reads the table config, parses it and builds the table list. Later calls replace the
	 * previous document and list.
	 */
	public void InitXML() throws IOException, FileNotFoundException,
			LoadXmlPropertyException, XmlParseException {

		InputStream xmlinstr = getFieldInfoInstr(SqlGeneratorHelper.DATA_CONFIG);
		try {
			xmldoc = createXML(xmlinstr);
		} finally {
			xmlinstr.close();
		}
		tmlns = CollectionTableMessageFormXML(xmldoc);
	}

	public XmlDocument createXML(InputStream inputstream)
			throws LoadXmlPropertyException, XmlParseException, IOException {

		XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
		XmlDocument xmldocument = xmlbuilder.buildDocument(inputstream);

		return xmldocument;
	}

	/**
	 *
	 * @param xmldoc
	 * @return 表信息列表
	 */
	public ArrayList CollectionTableMessageFormXML(XmlDocument xmldoc) {
		ArrayList tmsln = new ArrayList();
		TableWrapper twa = null;
		FieldBaseInfo fbin = null;
		Vector tfv = null;

		XmlNode xmlnode = xmldoc.getRootNode();
		XmlNode[] xmlc = xmlnode.getChildren();
		for (int i = 0; i < xmlc.length; i++) {
			if (xmlc[i] == null) {
				continue;
			}
			else {
				twa = new TableWrapper();
				try {
					XmlConfigUtils.loadAttributies(xmlc[i],twa);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				XmlNode [] axmlc=xmlc[i].getChildren();
				// A table node whose children array is null stops the whole load.
				if(axmlc==null){
					throw new RuntimeException("配置文件中字段无表关联ID");

				}
				tfv = new Vector();
				for(int j= 0;j<axmlc.length;j++){
					if(axmlc[j]==null){
						continue;
					}else{
						fbin =new FieldBaseInfo();
						try{
							XmlConfigUtils.loadAttributies(axmlc[j],fbin);
						}catch(Exception ex){
							ex.printStackTrace();
							throw new RuntimeException(ex.getMessage());
						}
						// A missing table id fails only when the table has at least one field
						// node. A table with no fields and no id is still added.
						String tblid = twa.getId();
						if(tblid==null){
							throw new RuntimeException("配置文件中字段无表关联ID");
						}
						fbin.setTabid(tblid);
						tfv.add(fbin);
					}
				}

				twa.setFileMessage(tfv);
				tmsln.add(twa);
			}
		}
		return tmsln;
	}

}
