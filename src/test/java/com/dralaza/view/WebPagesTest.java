/*
 * Starts the web app once with an extra servlet that reveals the captcha code kept in the session,
 * then drives it over HTTP. The tests check the captcha image and its compare and imgc answers,
 * the img tags the verify-code tag writes, the i18n filter's macro replacement, and the resource
 * loader's caching and path limits. All tests share the one running app.
 */
package com.dralaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralaza.WebApp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The captcha servlet, the verify-code tag, the i18n filter and the web resources.
 */
public class WebPagesTest {
    /**
     * Answers the verify code that the captcha servlet kept in the session.
     */
    static class SessionCodeServlet extends HttpServlet {
        /**
         * getWriter().print turns a missing attribute into the text "null", so a missing code
         * fails the length check.
         */
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            resp.getWriter().print(req.getSession().getAttribute("Verifycode"));
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // Mounts the probe servlet at /test-session-code beside the app's own mappings before any
        // test runs.
        WebApp.start(Collections.<String, HttpServlet>singletonMap("/test-session-code", new SessionCodeServlet()));
    }

    @Test
    public void captchaImageAndCompare() throws Exception {
        WebApp.Response image = WebApp.get("randcode?length=4");
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(image.bytes));
        assertNotNull("a JPEG image", jpeg);
        // The code read here matches the image only if this request lands in the same session as
        // the randcode request.
        String code = WebApp.get("test-session-code").body();
        assertEquals(4, code.length());

        // The lower-cased code still validates, so the compare ignores case; a wrong code gives
        // false and an empty one gives NA.
        assertTrue(WebApp.post("randcode", "optype=compare&code=" + code.toLowerCase()).body()
                .contains("<result><validate>true</validate></result>"));
        assertTrue(WebApp.post("randcode", "optype=compare&code=wrong").body().contains("<validate>false</validate>"));
        assertTrue(WebApp.post("randcode", "optype=compare&code=").body().contains("<validate>NA</validate>"));
    }

    @Test
    public void captchaImgcNamesTheReviewPage() throws Exception {
        String xml = WebApp.post("randcode", "optype=imgc&length=4").body();
        // The imgc answer names Review.html and carries the requested length=4 into its query.
        assertTrue(xml, xml.contains("<imagefile><iscreate>true</iscreate><filepath>Review.html?length=4</filepath></imagefile>"));
        assertTrue(WebApp.get("Review.html?length=4").body().contains("randcode"));
    }

    @Test
    public void verifyCodeTagWritesTheImgTag() throws Exception {
        String page = WebApp.get("verifycode.jsp").body();
        assertTrue(page, page.contains("<img src='randcode?length=4' width='60' height='20' id='codeimg' name='codeimg'/>"));
        assertTrue(page, page.contains("<title>验证码</title>"));
        String onclick = WebApp.get("probe/tag-onclick.jsp").body();
        assertTrue(onclick, onclick.contains("<img src='randcode?length=5' id='img2' name='img2' onclick='reload(\"img2\")' />"));
        assertTrue(onclick, onclick.contains("<img src='randcode' id='img3' name='img3' onclick='reload' />"));
        // Splitting on "<img" yields one more piece than there are tags, so 3 pieces mean exactly
        // two tags.
        assertEquals(2, onclick.split("<img").length - 1);
    }

    @Test
    public void i18nFilterReplacesMacrosAndMarksUnknownKeys() throws Exception {
        String page = WebApp.get("probe/i18n.jsp").body();
        // A known key becomes its text, while an unknown key stays in the page wrapped in 【】.
        assertTrue(page, page.contains("[应用框架][【common.no.such.key】][应用框架]"));
        // A page with no text gives an empty body; bytes written to the output stream are
        // replaced too.
        assertEquals("", WebApp.get("probe/empty.jsp").body());
        assertEquals("[应用框架]", WebApp.get("probe/stream.jsp").body());
    }

    @Test
    public void webResourcesAreCachableAndStayInTheirRoot() throws Exception {
        WebApp.Response css = WebApp.get("sys.webres.load.do?res=style.css");
        assertEquals(200, css.status);
        assertTrue(css.body().contains("font-family"));
        String lastModified = css.header("Last-Modified");
        assertNotNull(lastModified);
        // Sending back the same Last-Modified gives 304; the older date of 2001 gives 200 with the
        // body again.
        assertEquals(304, WebApp.get("sys.webres.load.do?res=style.css", "If-Modified-Since", lastModified).status);
        assertEquals(200, WebApp.get("sys.webres.load.do?res=style.css", "If-Modified-Since",
                "Mon, 01 Jan 2001 00:00:00 GMT").status);
        // Climbing out with ../ or with encoded backslashes (%5C) both give 404.
        assertEquals(404, WebApp.get("sys.webres.load.do?res=../appframehome/setting.xml").status);
        assertEquals(404, WebApp.get("sys.webres.load.do?res=css/..%5C..%5Cx").status);
    }
}
