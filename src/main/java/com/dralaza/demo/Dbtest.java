/*
 * Serves three controller actions that each run a fixed query through DBHandler and write the
 * result to the response as a small XML table. doLoad1 takes a single value, doLoad2 one row as an
 * array, and doLoad3 a two-dimensional array of rows. Each builds the text by string
 * concatenation, echoes it to standard error, writes it, closes the writer and returns null.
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

public class Dbtest extends Controller
{
    /*
     * 查询 返回 单值
     */
    public ActionForward doLoad1(Action action, HttpServletRequest req, HttpServletResponse res) throws Throwable
    {
    	// The content type with its charset is set before getWriter is called, so the writer
    	// encodes the XML as UTF-8.
    	req.setCharacterEncoding("UTF-8");
        res.setContentType("text/xml;charset=UTF-8");
        PrintWriter out = res.getWriter();
        String sql = "select hyname from rh_hy_catalog where hydataid=2126";
        Object results = DBHandler.getSingleResult(sql);
        String xmlData = "<table>\n";
        xmlData += "<tr><td>" + StringHelper.obj2str(results) + "</td></tr>";
        xmlData += "</table>\n";
        
        System.err.println("xmlData------>"+xmlData);
        out.write(xmlData);
        out.close();
        // Null is returned only after the body has been written and closed, so no forward is
        // selected.
        return null;
    }

    /*
     * 查询 返回 一个一维数组（一行）
     */
    public ActionForward doLoad2(Action action, HttpServletRequest req, HttpServletResponse res) throws Throwable
    {
    	req.setCharacterEncoding("UTF-8");
        res.setContentType("text/xml;charset=UTF-8");
        PrintWriter out = res.getWriter();
        String sql = "select * from rh_hy_catalog where hydataid=2126";
        Object[] results = DBHandler.getLineResult(sql);
        String xmlData = "<table><tr>\n";
        // Each column becomes a cell whose id carries its index, so the third column (i = 2) gets
        // id 'row2'.
        for (int i = 0; i < results.length; i++)
        {
        	xmlData += "<td id='row" + i + "'>";
        	xmlData += StringHelper.obj2str(results[i]);
        	xmlData += "</td>";
        }
        xmlData += "</tr></table>\n";
        
        System.err.println("xmlData------>"+xmlData);
        out.write(xmlData);
        out.close();
        return null;
    }

    /*
     * 查询 返回 集合 (二维数组)
     */
    public ActionForward doLoad3(Action action, HttpServletRequest req, HttpServletResponse res) throws Throwable
    {
    	req.setCharacterEncoding("UTF-8");
        res.setContentType("text/xml;charset=UTF-8");
        PrintWriter out = res.getWriter();
        String sql = "select * from rh_hy_catalog where rownum<50";//oracle
        Object[][] results = DBHandler.getMultiResult(sql);
        String xmlData = "<table>\n";
        for (int i = 0; i < results.length; i++)
        {
            xmlData += "<tr id='row" + i + "'>";
            // The column count is read from the first row and reused for every row.
            for (int j = 0; j < results[0].length; j++)
            {
                xmlData += "<td>" + StringHelper.obj2str(results[i][j]) + "</td>";
            }
            xmlData += "</tr>";
        }
        xmlData += "</table>\n";
        
        System.err.println("xmlData------>"+xmlData);
        out.write(xmlData);
        out.close();
        return null;
    }
    
    
    
}
