/*
 * Test helper that starts one shared embedded Jetty server for the application's webapp with JSP
 * support and sends HTTP requests to it. Its state lives in the static server field: start does
 * nothing while it is set, stop clears it, and url reads the bound port from it, so url, get and
 * post need start first. A process-wide CookieManager makes HttpURLConnection send the session
 * cookie back on later requests.
 */
package com.dralaza;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServlet;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs the web application from src/main/webapp/WEB-INF/web.xml in an embedded Jetty on a free
 * port of 127.0.0.1, with the test pages of src/test/webapp, and makes requests to it that keep
 * the session cookie.
 */
public final class WebApp {
    public static final String CONTEXT = "/appframe";

    private static Server server;

    private WebApp() {
    }

    /**
     * Starts the application once; servlets given here are added beside those of web.xml.
     */
    public static synchronized void start(Map<String, HttpServlet> extraServlets) throws Exception {
        // Extra servlets passed to a second start are ignored, because the first server keeps
        // running.
        if (server != null) {
            return;
        }
        // Set as the JVM default, so cookies are kept for every HttpURLConnection in the process
        // and survive stop and start.
        CookieHandler.setDefault(new CookieManager());
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the operating system pick a free port; url reads the real one back.
        connector.setPort(0);
        server.addConnector(connector);
        WebAppContext context = new WebAppContext();
        context.setContextPath(CONTEXT);
        // the test pages of src/test/webapp are served beside the application's own
        context.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/webapp" }));
        // Jasper looks up an InstanceManager under this attribute name when it creates JSP servlet
        // instances.
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        // Runs the Jasper initializer when the context starts, so JSP pages can be compiled and
        // served.
        context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
        for (Map.Entry<String, HttpServlet> e : extraServlets.entrySet()) {
            context.addServlet(new ServletHolder(e.getValue()), e.getKey());
        }
        server.setHandler(context);
        server.start();
    }

    public static void start() throws Exception {
        start(java.util.Collections.<String, HttpServlet>emptyMap());
    }

    public static synchronized void stop() throws Exception {
        if (server != null) {
            server.stop();
            // Clearing the field lets a later start build a fresh server.
            server = null;
        }
    }

    public static String url(String path) {
        // Only the first connector is read, which is the one added in start.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return "http://127.0.0.1:" + port + CONTEXT + "/" + path;
    }

    public static Response get(String path, String... headers) throws Exception {
        return request("GET", path, null, headers);
    }

    public static Response post(String path, String form) throws Exception {
        return request("POST", path, form, "Content-Type", "application/x-www-form-urlencoded");
    }

    private static Response request(String method, String path, String body, String... headers)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
        // Redirects are not followed, so tests see the 3xx status and can read Location through
        // header.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod(method);
        // Headers are read as name, value pairs, and an odd trailing name is ignored, e.g.
        // {"A","1","B"} sets only A.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            conn.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            // setDoOutput must come before getOutputStream; the body is sent as UTF-8 bytes.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        Response response = new Response();
        // getResponseCode sends the request if it has not gone yet and waits for the status line.
        response.status = conn.getResponseCode();
        response.connection = conn;
        // For status 400 and up getInputStream throws, so the body is read from the error stream,
        // which may be null when there is no body.
        InputStream in = response.status < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
            in.close();
        }
        response.bytes = bytes.toByteArray();
        return response;
    }

    /**
     * Status, headers and body of one answer.
     */
    public static final class Response {
        public int status;
        public byte[] bytes;
        /**
         * Kept so that header can read the response headers after request has returned.
         */
        private HttpURLConnection connection;

        /**
         * Gives null when the answer has no header of that name.
         */
        public String header(String name) {
            return connection.getHeaderField(name);
        }

        public String body() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
