/*
 * Controller actions for a MySQL info table. doQuery reads name, address and telephone for every
 * row and writes them as an XML rows document. doAdd and doModify run fixed insert and update
 * statements and print a line when DBHandler reports success.
 */
package com.dralaza.demo;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.data.sql.DBHandler;
import com.dralaza.utils.StringHelper;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 测试Mysql数据库 
 */
public class TestMysql extends Controller
{

	public ActionForward doQuery(Action action, HttpServletRequest req,
			HttpServletResponse res) throws Throwable
	{
		String strSql = "select name,address,telephone from info";
		Object[][] oResult = DBHandler.getMultiResult(strSql);
		StringBuffer stb = new StringBuffer();
		stb.append("<?xml version='1.0' encoding='UTF-8'?>").append("<rows>");
		// A null or empty result still yields a well-formed document, holding just an empty rows
		// element.
		if(oResult!=null&&oResult.length>0)
		{
			for(int i=0;i<oResult.length;i++)
			{
				stb.append("<row id='"+i+"'>");
				for(int j=0;j<oResult[0].length;j++)
				{
					// Each cell value is escaped before it is inserted, so a name like A&B is
					// written as A&amp;B and cannot break the markup.
					stb.append("<col id='"+j+"'>"+escapeXml(StringHelper.obj2str(oResult[i][j]))+"</col>");
				}
				stb.append("</row>");
			}
		}
		stb.append("</rows>");
		System.out.println(stb.toString());
		res.setContentType("text/xml;charset=UTF-8");
		// no-cache tells the browser not to reuse an earlier response, so each request reads the
		// table again.
		res.setHeader("Cache-Control", "no-cache");
		PrintWriter out=res.getWriter();
		out.println(stb.toString());
		out.close();
		return null;
	}

	// Escapes the characters that end a value in XML; other text stays as it is.
	private static String escapeXml(String value)
	{
		// replaceEach does not search the text it has already put in, so the ampersands it inserts
		// are not escaped again. For example, a<b becomes a&lt;b, not a&amp;lt;b.
		return StringUtils.replaceEach(value, new String[] { "&", "<", ">", "'", "\"" },
				new String[] { "&amp;", "&lt;", "&gt;", "&apos;", "&quot;" });
	}

	public ActionForward doAdd(Action action, HttpServletRequest req,
			HttpServletResponse res) throws Throwable
	{
		// A single statement inserts two rows, using the multi-row VALUES list form that MySQL
		// accepts.
		String strSql  = "insert into info(name,address,telephone) values('qqq','www','4569872'),('www','aaa','4589632')";
		boolean isok = DBHandler.execute(strSql);
		if(isok)
		{
			System.out.println("add date is ok");
		}
		return null;
	}

	public ActionForward doModify(Action action, HttpServletRequest req,
			HttpServletResponse res) throws Throwable
	{
		String strSql = "update info set address='我的北京' where name='ddd'";
		boolean isok = DBHandler.execute(strSql);
		if(isok)
		{
			System.out.println("update date is ok");
		}
		return null;
	}

	public ActionForward doDelete(Action action, HttpServletRequest req,
			HttpServletResponse res) throws Throwable
	{
		return null;
	}

}
