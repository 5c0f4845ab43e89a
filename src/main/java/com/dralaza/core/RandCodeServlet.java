/*
 * Issues and checks verification codes bound to the HTTP session. A GET has ImageWriter draw an
 * image of the requested length into the response and stores its code text in the session under
 * Verifycode. A POST with optype imgc returns XML naming the image URL, and one with optype
 * compare checks the code parameter against that stored value. Every failure is only printed to
 * stderr, and no error response is sent.
 */
package com.dralaza.core;

import com.dralaza.view.tag.ImageWriter;

import java.io.PrintWriter;

import org.apache.commons.lang.StringEscapeUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 验证码
 *
 */
public class RandCodeServlet extends HttpServlet {

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException {
    	
    	HttpSession session = request.getSession();

	    try {
	    	 request.setCharacterEncoding("UTF-8");
	         response.setContentType("text/xml;charset=UTF-8");
	         response.setHeader("Pragma","No-cache");
	         response.setHeader("Cache-Control","no-cache");
	         response.setDateHeader("Expires", 0);
	         
	         String length = request.getParameter("length");
	         // A missing or non-numeric length throws NumberFormatException here, which the catch
	         // below only prints, so no code is stored.
	         int rlength = Integer.parseInt(length);
	           
	         ImageWriter img = new ImageWriter(rlength);
	         img.CreateImage(response);
	         // Local to this request: the servlet instance is shared by all requests.
	         String verifycode = img.getstrrandcode();
	         
	         // Replaces any earlier code in this session; compare in doPost reads this attribute
	         // and never removes it.
	         session.setAttribute("Verifycode",verifycode);
	         
	    } catch (Exception e){
	           e.printStackTrace();
	    }
    }

    public void doPost(HttpServletRequest request,HttpServletResponse response)
             throws ServletException {
    	
	    try	{
    		 request.setCharacterEncoding("UTF-8");
	         response.setContentType("text/xml;charset=UTF-8");
	         response.setHeader("Pragma","No-cache");
	         response.setHeader("Cache-Control","no-cache");
	         response.setDateHeader("Expires", 0);
	         
	         String optype = request.getParameter("optype");
	         // A missing optype makes this throw, and any value other than imgc or compare writes
	         // no body.
	         if(optype.equals("imgc")) {
		         String length = request.getParameter("length");
		         String filepath = "Review.html?length=" + length;
		                
		         StringBuffer stbf = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>");
		         stbf.append("<imagefile>");
		         stbf.append("<iscreate>true</iscreate>");
		         // Escaping keeps the caller-supplied length from breaking the XML, e.g. 5&x
		         // becomes Review.html?length=5&amp;x.
		         stbf.append("<filepath>" + StringEscapeUtils.escapeXml(filepath) + "</filepath>");
		         stbf.append("</imagefile>");
		                
		         System.out.println(stbf.toString());
		         PrintWriter pw = response.getWriter();
		         pw.println(stbf.toString());
		         pw.close();
	         } else if (optype.equals("compare")) {
		         String validatecode = request.getParameter("code");
		         // 与当前会话中生成的验证码比较
		         String expected = (String) request.getSession().getAttribute("Verifycode");
		         StringBuffer stbf = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>");
		         stbf.append("<result>");
		         // Case-insensitive: a stored AB12 matches input ab12. If no code was ever stored,
		         // expected is null, so a non-empty input gives false and an empty one gives NA.
		         if(validatecode.equalsIgnoreCase(expected)) {
		        	 stbf.append("<validate>true</validate>");
		         } else if(! validatecode.equalsIgnoreCase(expected) && ! validatecode.equalsIgnoreCase("")) {
		        	 stbf.append("<validate>false</validate>");
		         } else if(validatecode.equalsIgnoreCase("")) {
		        	 stbf.append("<validate>NA</validate>");
		         }
		                
		         stbf.append("</result>");
		                
		         PrintWriter pw = response.getWriter();
		         pw.println(stbf.toString());
		         pw.close();
	         }
        }catch (Exception e) {
           e.printStackTrace();
	    }
    }
}
