/*
 * Starts the web application once for the whole class, with an extra servlet at /test-messages
 * next to the web.xml servlets. Every test then sends a GET through WebApp.get and checks the
 * status, a header or the body. Together they cover what startup loads (controller mapping, i18n
 * map, database pools, Velocity) and how a path of the form prefix.controller.action.do is
 * resolved. That resolution runs from the controller to its action method and then to a forward,
 * and may end at a redirect, the exception page or the access check. All tests share the single
 * application started in start.
 */
package com.dralaza.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralaza.WebApp;
import com.dralaza.action.mapping.Mapping;
import com.dralaza.common.MessageHelper;
import com.dralaza.common.VelocityHelper;
import com.dralaza.common.resource.MapResource;
import com.dralaza.data.MultiDBFactory;
import com.dralaza.data.sql.DBHandler;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application started from web.xml, driven over HTTP.
 */
public class DispatchTest {

    /**
     * Adds two action messages to the request and forwards to the message page.
     */
    static class MessagesServlet extends HttpServlet {
        protected void doGet(HttpServletRequest req, HttpServletResponse resp)
                throws ServletException, IOException {
            // The "<" lets the message page test check that messages are escaped before they are
            // written into HTML.
            MessageHelper.addMessage(req, "a<b");
            MessageHelper.addMessage(req, "c");
            // A forward stays in the same request, so the two messages added to req are still
            // there for the page. The path gives controller sys.message and an empty action name
            // between its two dots.
            req.getRequestDispatcher("/sys.message..do").forward(req, resp);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // @BeforeClass runs once, so every test talks to the same running application, and the map
        // key is the path WebApp serves MessagesServlet under.
        WebApp.start(Collections.<String, HttpServlet>singletonMap("/test-messages", new MessagesServlet()));
    }

    @Test
    public void startLoadsMappingI18nPoolsAndVelocity() throws Exception {
        assertNotNull(Mapping.getInstance().findController("demo.login"));
        assertNotNull(Mapping.getInstance().findController("sys.exception"));
        assertEquals("应用框架", MapResource.getProperty("common.title"));
        // The query goes through the default pool, so a result of 1 shows that the pool was opened
        // during startup.
        assertEquals(1, ((Number) DBHandler.getSingleResult("select 1 from dual")).intValue());
        // multiDBHash is keyed by pool name, and "zhidui" must be there once the named pools are
        // built at startup.
        assertTrue(MultiDBFactory.multiDBHash.containsKey("zhidui"));
        assertNotNull(VelocityHelper.getTemplate("com/dralaza/action/message.html"));
    }

    @Test
    public void loginForwardsToSuccessOrFailure() throws Exception {
        // Username and password 123/123 give status 200 and the success forward. The wrong
        // password 1 and a request without parameters both end at the failure forward.
        WebApp.Response ok = WebApp.get("demo.login.login.do?username=123&password=123");
        assertEquals(200, ok.status);
        assertTrue(ok.body(), ok.body().contains("success: 登录成功"));
        assertTrue(WebApp.get("demo.login.login.do?username=123&password=1").body().contains("failure:"));
        assertTrue(WebApp.get("demo.login.login.do").body().contains("failure:"));
    }

    @Test
    public void aRedirectForwardAnswers302UnderTheContextPath() throws Exception {
        // With username and password 1/1 this action reaches a forward marked as a redirect, so
        // the servlet answers 302 and does not forward inside the request.
        WebApp.Response r = WebApp.get("demo.test.test.do?username=1&password=1");
        assertEquals(302, r.status);
        // The Location must carry WebApp.CONTEXT before the forward path /demo/failure.jsp, so a
        // redirect is resolved under the context path.
        assertTrue(r.header("Location"), r.header("Location").endsWith(WebApp.CONTEXT + "/demo/failure.jsp"));
    }

    @Test
    public void anActionWithoutMethodTakesItsDefaultForward() throws Exception {
        // The welcome action has no method, and its default forward still renders the success
        // page.
        assertTrue(WebApp.get("demo.login.welcome.do").body().contains("success:"));
    }

    @Test
    public void theDoParameterNamesTheMethodWhenThePathsActionHasNone() throws Exception {
        // The action named in the path, "nothing", has no method, so the do parameter picks the
        // login method and 123/123 succeeds.
        String body = WebApp.get("demo.login.nothing.do?do=login&username=123&password=123").body();
        assertTrue(body, body.contains("success:"));
    }

    @Test
    public void aControllerWithoutClassUsesTheDefaultController() throws Exception {
        // The empty action after demo.dyna and the controller's missing class are both handled by
        // the default controller, which still answers success.
        assertTrue(WebApp.get("demo.dyna..do").body().contains("success:"));
    }

    @Test
    public void anExceptionInAnActionReachesTheExceptionPage() throws Exception {
        String body = WebApp.get("sys.webres.load.do?res=nothing.css").body();
        // The action throws FileNotFoundException for the missing resource, and the exception page
        // prints its class name.
        assertTrue(body, body.contains("java.io.FileNotFoundException: "));
        // (?s) lets .* span line breaks, and the h2 heading must end with the missing resource
        // name nothing.css.
        assertTrue(body, body.matches("(?s).*<h2>[^<]*nothing\\.css</h2>.*"));
    }

    @Test
    public void anUnknownControllerReachesTheExceptionPageThroughTheGlobalMapping() throws Exception {
        String body = WebApp.get("demo.nosuch.go.do").body();
        // No unit defines controller demo.nosuch, so only the global exception mapping can send
        // this request to the exception page.
        assertTrue(body, body.contains("<h2>Can not find a controller named \"demo.nosuch\"!</h2>"));
    }

    @Test
    public void theMessagePageJoinsEscapedMessages() throws Exception {
        String body = WebApp.get("test-messages").body();
        // The messages are HTML-escaped ("a<b" becomes "a&lt;b") and joined by <br> inside one
        // paragraph.
        assertTrue(body, body.contains("<p>a&lt;b<br>c</p>"));
    }

    @Test
    public void aSafeControllerDeniesAccessWithoutLogin() throws Exception {
        // No login happened in this request, so the secure controller's check fails before any
        // action runs.
        String body = WebApp.get("demo.secure..do").body();
        assertTrue(body, body.contains("<h2>Access Denied!</h2>"));
    }
}
