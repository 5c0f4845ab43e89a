package com.dralaza.utils.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralaza.common.Setting;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Email.sendHtmlMail through an SMTP server on localhost (port 25: Email sets no port), with
 * host, login and sender from setting.xml.
 */
public class EmailTest {
    private GreenMail server;

    @Before
    public void startServer() {
        Setting.load();
        server = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        server.setUser(Setting.getString("emailfrom"), Setting.getString("emailuser"), Setting.getString("emailpassword"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Searches depth-first for the first text/html part, going down into multipart bodies, and
     * returns null when there is none.
     */
    private static String html(Part part) throws Exception {
        if (part.isMimeType("text/html")) {
            return (String) part.getContent();
        }
        if (part.getContent() instanceof Multipart) {
            Multipart parts = (Multipart) part.getContent();
            for (int i = 0; i < parts.getCount(); i++) {
                String found = html(parts.getBodyPart(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anHtmlMailArrivesWithItsSubjectAndBody() throws Exception {
        Email email = new Email("reader@localhost", "月报", new StringBuffer("<p>数据已更新</p>"));
        assertTrue(email.sendHtmlMail());
        // The test waits up to 5000 ms for one message to arrive before reading it.
        assertTrue(server.waitForIncomingEmail(5000, 1));
        MimeMessage message = server.getReceivedMessages()[0];
        assertEquals("月报", message.getSubject());
        assertEquals("appframe@localhost", message.getFrom()[0].toString());
        assertEquals("<p>数据已更新</p>", html(message));
    }

    @Test
    public void aBadRecipientAnswersFalse() {
        // A bad recipient makes sendHtmlMail return false rather than throw, and nothing reaches
        // the server.
        assertFalse(new Email("not an address", "s", new StringBuffer("x")).sendHtmlMail());
        assertEquals(0, server.getReceivedMessages().length);
    }
}
