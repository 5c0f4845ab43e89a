/*
 * Front servlet that starts the framework core once at startup and hands every GET and POST
 * request to ActionHandler. init reads optional settings from /WEB-INF/appframe.properties,
 * creates CoreProcessImpl by class name and passes it those settings. destroy later calls back
 * into that same instance, so it relies on init having succeeded.
 */
package com.dralaza.core;

import com.dralaza.Console;
import com.dralaza.action.ActionHandler;
import com.dralaza.utils.ClassHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppframeServlet extends HttpServlet {

	/**
	 * Static, so every instance of this servlet class shares one core; each init overwrites it.
	 */
	private static CoreProcess coreProcess;
	
	public static final long serialVersionUID = 0L;
	
    public void destroy() {
    	coreProcess.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		Console.infoprintln("---DOGET-->");
		ActionHandler.invokeAction(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Both methods reach the same ActionHandler dispatch, so actions cannot tell GET from POST
		// by the route taken here.
		doGet(request, response);
	}

    public void init() throws ServletException {
    	Properties properties = new Properties();
       
        InputStream inputstream = getServletContext().getResourceAsStream("/WEB-INF/appframe.properties");
        // A missing file is not an error: the core is then initialised with an empty Properties.
        if(inputstream != null)
        {
            try
            {
            	properties.load(inputstream);
            }
            catch(Exception exception)
            {
                throw new RuntimeException(exception.getMessage());
            }
            finally {
                // An exception thrown while closing replaces any load error already propagating
                // from the try block above.
                try
                {
                	inputstream.close();
                }
                catch(Exception ex)
                {
                    throw new RuntimeException(ex.getMessage());
                }
            }
        }
        
        // 初始化核心层
        try {
        	// Any failure in building or initialising the core becomes a ServletException, so the
        	// container does not put this servlet into service.
        	coreProcess = (CoreProcess)ClassHelper.newInstance("com.dralaza.core.CoreProcessImpl");
        	coreProcess.init(properties);
        } catch (Exception e) {
        	throw new ServletException(e.getMessage(), e);
        }
    }
}
