/*
 * Builds a document from text with XmlFactory's builder, queries it by XPath and by id, edits it,
 * writes it to a temporary file and parses it back. The later checks therefore read the rewritten
 * document, not the one in memory. The test also covers writing single nodes, clearing children
 * and the exception raised for a document that is not well-formed.
 */
package com.dralaza.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A document built, queried, edited and written through XmlFactory's JDOM implementation.
 */
public class XmlFactoryTest {
    /**
     * Three items with ids a, b and c: one has spaces around its text and one is nested in group.
     */
    private static final String XML = "<root><item id='a'> one </item><item id='b'>two</item>"
            + "<group><item id='c'/></group></root>";

    @Test
    public void buildQueryEditAndWriteBack() throws Exception {
        XmlBuilder builder = XmlFactory.createXmlBuilder();
        XmlDocument doc = builder.buildDocument(new StringReader(XML));

        assertEquals(3, doc.getNodesByXPath("//item").length);
        // A relative XPath on the root finds only its direct item children, not the one in group.
        assertEquals(2, doc.getRootNode().getNodesByXPath("item").length);
        assertEquals("one", doc.getNodeById("a").getContentString());
        assertEquals("group", doc.getNodeById("c").getParent().getName());
        // Quotes in the id are taken as part of the value, so no node matches. A malformed XPath
        // gives an empty array rather than an exception.
        assertNull(doc.getNodeById("x' or '1'='1"));
        assertEquals(0, doc.getNodesByXPath("//[").length);
        // getChildContent returns the text as stored, while getContentString above trims it.
        assertEquals(" one ", doc.getRootNode().getChildContent("item"));
        assertNull(doc.getRootNode().getChildContent("none"));
        // A missing attribute reads as an empty string, while a missing child's content reads as
        // null.
        assertEquals("", doc.getNodeById("a").getAttributeString("none"));

        XmlNode added = doc.getRootNode().addChild("added");
        added.setAttribute("id", "d");
        added.setContent("new");
        doc.getNodeById("b").removeFromParent();

        XmlOutputter outputter = XmlFactory.createXmlOutputter();
        File file = File.createTempFile("xmlfactory", ".xml");
        file.deleteOnExit();
        outputter.output(doc, file.getPath());
        InputStream in = new FileInputStream(file);
        XmlDocument reread;
        // The stream is closed in finally, whether or not the build succeeds.
        try {
            reread = builder.buildDocument(in);
        } finally {
            in.close();
        }
        assertEquals("new", reread.getNodeById("d").getContent());
        assertNull(reread.getNodeById("b"));
        assertTrue(outputter.outputString(reread).contains("<added id=\"d\">new</added>"));
        // outputString takes a node as well as a document, and trim drops the whitespace written
        // around the element.
        assertEquals("<x>y</x>", outputter.outputString(builder.buildDocument("<x>y</x>").getRootNode()).trim());
        StringWriter writer = new StringWriter();
        outputter.output(reread.getNodeById("d"), writer);
        assertEquals("<added id=\"d\">new</added>", writer.toString().trim());

        XmlNode spaced = builder.buildDocument("<a xmlns='urn:x'><b/><c/>text</a>").getRootNode();
        // After removeChildren, getChildren reports none, even on a root in a default namespace
        // with text in it.
        spaced.removeChildren();
        assertEquals(0, spaced.getChildren().length);
        try {
            builder.buildDocument("<unclosed>");
            fail("not well-formed");
        } catch (XmlParseException expected) {
            // The exception carries the underlying parse error as its cause.
            assertNotNull(expected.getCause());
        }
    }
}
