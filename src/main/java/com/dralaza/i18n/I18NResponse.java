/*
 * Response wrapper that holds output in memory so a filter can read and rewrite it after the chain
 * has run. getWriter and getOutputStream both feed the single ByteArrayOutputStream in output, the
 * writer through I18NWriter. getContent flushes that writer and decodes the buffer into a String.
 */
package com.dralaza.i18n;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Collects everything written through getWriter or getOutputStream into a byte buffer instead of
 * the wrapped response.
 */
public class I18NResponse extends HttpServletResponseWrapper {
    /**
     * Created once in the constructor over output and shared with every stream from
     * getOutputStream.
     */
    private I18NWriter myWriter;

    private ByteArrayOutputStream output;

    public I18NResponse(HttpServletResponse httpServletResponse) {
        super(httpServletResponse);

        output = new ByteArrayOutputStream();
        myWriter = new I18NWriter(output);
    }


    /**
     * The flush moves text still held in the PrintWriter into output, and toString then decodes
     * with the platform default charset. Any exception returns the fixed text
     * "UnsupportedEncoding" in place of the content.
     */
    public String getContent() {
        try {
            myWriter.flush();
            ByteArrayOutputStream bos = myWriter.getByteArrayOutputStream();
            return bos.toString();
        } catch (Exception e) {
            return "UnsupportedEncoding";
        }
    }

    /**
     * Each call returns the same writer, so text from separate calls lands in order in one buffer.
     */
    public PrintWriter getWriter() throws IOException {
        return myWriter;
    }

    /**
     * Bytes written here go into the same buffer as the writer's text.
     */
    public ServletOutputStream getOutputStream() throws IOException {
        return new ServletOutputStream() {
            public void write(int b) throws IOException {
                // Flushing the writer before each byte keeps earlier writer text ahead of this
                // byte when both output APIs are mixed.
                myWriter.flush();
                output.write(b);
            }

            public boolean isReady() {
                return true;
            }

            public void setWriteListener(WriteListener writeListener) {
            }
        };
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after this
     * call.
     */
    public void close() throws IOException{
        output.close();
        myWriter.close();
    }

    @Override
    public void finalize() throws Throwable{
        super.finalize();
        output.close();
        myWriter.close();
    }

}
