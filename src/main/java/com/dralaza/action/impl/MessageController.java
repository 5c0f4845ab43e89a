/*
 * Renders the messages queued on the request through MessageHelper, for example by
 * ActionImpl.addMessage, into an HTML page from a Velocity template. Each message is HTML-escaped,
 * and the messages are joined with <br>. The content type uses the configured default charset. The
 * method returns null because it writes the response itself.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.common.MessageHelper;
import com.dralaza.common.Setting;
import com.dralaza.common.VelocityHelper;
import com.dralaza.utils.StringHelper;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

public class MessageController extends Controller{

	@Override
	public ActionForward doAction(Action action, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		Template template = VelocityHelper.getTemplate("com/dralaza/action/message.html");
        VelocityContext context = new VelocityContext();
        context.put("request", request);
        //塞入消息列表，以 <br> 分隔
        List messages = MessageHelper.getMessages(request);
        // getMessages must return a list here, since size() is called on it directly.
        int len = messages.size();
        // With no messages, "message" is never put in the context, so the template sees no value
        // for it.
        if(len>0){
	        StringBuffer message = new StringBuffer();
	        // The context holds this same buffer object, so text appended afterwards still reaches
	        // the template.
	        context.put("message", message);
	        for(int i=0;i<len;i++){
	        	if(i>0)message.append("<br>");
		        // Each message is escaped before joining, so only the <br> separators reach the
		        // page as markup. For example, "a<b" and "c" give a&lt;b<br>c.
		        message.append(StringEscapeUtils.escapeHtml(StringHelper.toValidString(messages.get(i))));
		        
	        }
        }
        String contentType="text/html; charset="+Setting.getString("common.defaultCharsetName");
        response.setContentType(contentType);
        PrintWriter writer = response.getWriter();
        template.merge(context, writer);
		return null;
	}



}
