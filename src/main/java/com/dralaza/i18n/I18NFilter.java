/*
 * Buffers the body that the rest of the filter chain writes, runs macro replacement on it, and
 * then writes the result to the real response. doFilter wraps the response in an I18NResponse and
 * passes that wrapper down the chain. Afterwards it reads the collected text back with getContent
 * before anything reaches the client.
 */
package com.dralaza.i18n;

import com.dralaza.common.resource.MacroReplace;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class I18NFilter implements Filter {

    public I18NFilter() {
    }


    public void destroy() {
    }

    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;

        // The wrapper must exist before chain.doFilter, so that everything downstream writes into
        // its buffer instead of to the client.
        I18NResponse wrapperResponse = new I18NResponse(response);
        chain.doFilter(request, wrapperResponse);
        String nowHTML = wrapperResponse.getContent();
        String finiHTML = nowHTML;
        // Macro replacement runs only when the buffered text has non-whitespace content; other
        // text goes out as it is.
        if (nowHTML != null && nowHTML.trim().length() > 0) {
        	 finiHTML = MacroReplace.getMacroReplaced(nowHTML);
		}
       
        // The writer comes from the unwrapped response, since the wrapper's getWriter would only
        // write back into the buffer.
        PrintWriter pw = response.getWriter();
        pw.print(finiHTML);
    }


    public void init(FilterConfig filterConfig) throws ServletException {
    }


}
