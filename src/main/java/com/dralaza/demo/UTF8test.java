/*
 * Controller actions for checking UTF-8 handling. doSecond and doSelect decode request parameters
 * as UTF-8 and log them. doSecond writes a fixed HTML page, while doSelect forwards to failure
 * when id or name is missing or empty. doLoad queries id and name from t_objtran, builds an XML
 * string, prints it and forwards to success. doCreateImage reads an image from a configurable URL
 * and streams it back as JPEG.
 */
package com.dralaza.demo;

import com.dralaza.action.Action;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.common.Setting;
import com.dralaza.data.sql.DBHandler;
import com.dralaza.utils.StringHelper;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class UTF8test extends com.dralaza.action.Controller
{
    Logger logger = Logger.getLogger(UTF8test.class);
    
    public ActionForward doSecond(Action action, HttpServletRequest request, HttpServletResponse response)
    		throws Throwable
    {
    	// The request encoding only affects parameters read after this call, so it must come
    	// before the first getParameter.
    	request.setCharacterEncoding("UTF-8");
    	response.setCharacterEncoding("UTF-8");
    	// A missing parameter becomes an empty string, so later string calls never see null.
    	String wwj = request.getParameter("wwj") == null ? "" : request.getParameter("wwj");
    	System.err.println("wwj_second------->" + wwj);
    	logger.error("wwj_second------->" + wwj);
    	PrintWriter pw = response.getWriter();
    	// The charset meta tag matches the UTF-8 response encoding, so the browser decodes the
    	// page the same way.
    	pw.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body>wwj's second,张三的MAP映射文件分组处理测试.d例子</body></html>");
    	return null;
    }
    
    public ActionForward doModify(Action action, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        
        return null;
    }
    
    public ActionForward doSelect(Action action, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        String id = request.getParameter("id") == null ? "" : request.getParameter("id");
        String name = request.getParameter("name") == null ? "" : request.getParameter("name");
        System.err.println("name------->" + id);
        System.err.println("address------>" + name);
        logger.error("address------>" + name);
        logger.error("name------>"+id);
        // Both values were already defaulted to empty, so a missing parameter and an empty one are
        // treated alike. Only when both id and name are non-empty does the method return null.
        if(name.equals("")||id.equals("")){
        	return action.findForward("failure");
        }
        return null;
    }
    
    public ActionForward doLoad(Action action, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        
        request.setCharacterEncoding("UTF-8");
        
        String params = request.getParameter("address");
        System.err.println("params------>" + params);
        
        String sql = "select id,name from t_objtran";
        Object[][] results = DBHandler.getMultiResult(sql);
        String xmlData = "<?xml version='1.0' encoding='UTF-8'?>\n";
        xmlData += "<results>\n";
        
        // Checking for null in the loop condition makes a null result produce an empty results
        // element instead of an error.
        for (int i = 0; results != null && i < results.length; i++)
        {
            xmlData += "<row id='row" + i + "'>";
            for (int j = 0; j < results[0].length; j++)
            {
                xmlData += "<col>" + StringHelper.obj2str(results[i][j]) + "</col>";
            }
            xmlData += "</row>";
        }
        xmlData += "</results>\n";
        System.err.println("xmlData------>" + xmlData);
        return action.findForward("success");
    }
    
    public ActionForward doCreateImage(Action action, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        OutputStream os = response.getOutputStream();
        // The image address comes from the demo.imageUrl setting, and the second argument gives
        // the fallback value.
        String imgsrc = Setting.getString("demo.imageUrl", "http://192.168.1.222:8001/Sub/images/infoback_313.jpg");
        try
        {
          URL url = new URL(imgsrc);
//        读URL图像资源到内存
          BufferedImage image = ImageIO.read(url);
          ImageIO.write(image, "JPEG", os);
        }
        catch (Exception ex)
        {
            // Errors are only printed, and the response keeps whatever had already been written to
            // it.
            ex.printStackTrace();
        }
        return null;
    }
    
}
