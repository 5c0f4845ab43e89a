/*
 * Writes an HTML error page from a Velocity template for the throwable stored under
 * javax.servlet.jsp.jspException, which ExceptionHandlerImpl sets before forwarding here. The page
 * receives the message, the first stack-trace line and the remaining lines. It returns null
 * instead of a forward, since the response body is already written.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.common.Setting;
import com.dralaza.common.VelocityHelper;
import com.dralaza.utils.StringHelper;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

public class ExceptionController extends Controller{

	@Override
	public ActionForward doAction(Action action, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		Template template = VelocityHelper.getTemplate("com/mysoft/base/action/exception.html");
        VelocityContext context = new VelocityContext();
        context.put("request", request);
        //塞入最新异常
        Throwable throwable = (Throwable) request
                .getAttribute("javax.servlet.jsp.jspException");
        // The attribute must be present, or this throws NullPointerException. If the message is
        // empty, the class name is shown instead.
        String message = throwable.getMessage();
        if (StringHelper.isNotEmpty(message)) {
            context.put("message", message);
        } else {
            context.put("message", throwable.getClass().getName());
        }
        CharArrayWriter writer = new CharArrayWriter();
        PrintWriter pw = new PrintWriter(writer, true);
        throwable.printStackTrace(pw);

        String trace = writer.toString();
        // Either CR or LF ends a token, and empty tokens are skipped, so CRLF endings give no
        // blank lines.
        StringTokenizer tokens = new StringTokenizer(trace, "\r\n");
        if (tokens.hasMoreTokens()) {
            // The first printed line is the throwable's toString: its class name and message.
            context.put("firstStackTrace", tokens.nextToken());
        }

        // The rest holds the "at" frames and any "Caused by" lines, in printed order.
        ArrayList traces = new ArrayList();
        while (tokens.hasMoreTokens()) {
            traces.add(tokens.nextToken());
        }
        context.put("stackTraces", traces);
        String contentType="text/html; charset="+Setting.getString("common.defaultCharsetName");
        response.setContentType(contentType);
        PrintWriter out = response.getWriter();
        //渲染并输出
        template.merge(context, out);
		return null;
	}



}
