package com.dralaza.utils.xml.jdom9;

import com.dralaza.utils.xml.AbstractXmlOutputter;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlNode;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.jdom.output.XMLOutputter;

/**
 * @see AbstractXmlOutputter
 */
public class JDomXmlOutputter extends AbstractXmlOutputter {
    private XMLOutputter xmlOutputter; // jdom 类库

    /**
     * 构造函数
     */
    public JDomXmlOutputter() {
        this.xmlOutputter = new XMLOutputter();
        // Whitespace is trimmed from text, so leading and trailing spaces in element content do
        // not survive a write.
        this.xmlOutputter.setTrimAllWhite(true);
        this.xmlOutputter.setNewlines(true);
        // The line separator is fixed to "\n" whatever the platform, with one tab per nesting
        // level.
        this.xmlOutputter.setLineSeparator("\n");
        this.xmlOutputter.setIndent("\t");
    }

    /**
     * 输出到二进制流中
     * 
     * @param out
     *            OutputStream
     * @param element
     *            XmlNode
     * @throws IOException
     *             IO异常
     */
    public void output(XmlNode element, OutputStream out) throws IOException {
        // element must be a JDomNode, or the cast throws ClassCastException. Writing an element
        // emits no XML declaration.
        this.xmlOutputter.output(((JDomNode) element).getElement(), out);
    }

    /**
     * 输出到流中
     * 
     * @param out
     *            Writer
     * @param element
     *            XmlNode
     * @throws IOException
     *             IO异常
     */
    public void output(XmlNode element, Writer out) throws IOException {
        this.xmlOutputter.output(((JDomNode) element).getElement(), out);
    }

    /**
     * 输出到二进制流中
     * 
     * @param out
     *            OutputStream
     * @param doc
     *            Document
     * @throws IOException
     *             IO异常
     */
    public void output(XmlDocument doc, OutputStream out) throws IOException {
        // doc must be a JDomDocument. Writing a whole document includes the XML declaration.
        this.xmlOutputter.output(((JDomDocument) doc).getDocument(), out);
    }

    /**
     * 输出到流中
     * 
     * @param out
     *            Writer
     * @param doc
     *            Document
     * @throws IOException
     *             IO异常
     */
    public void output(XmlDocument doc, Writer out) throws IOException {
        this.xmlOutputter.output(((JDomDocument) doc).getDocument(), out);
    }

    /**
     * 输出成字符串
     * 
     * @param element
     *            XmlNode
     * @return String
     */
    public String outputString(XmlNode element) {
        return this.xmlOutputter.outputString(((JDomNode) element).getElement());
    }

    /**
     * 输出成字符串
     * 
     * @param doc
     *            Document
     * @return String
     */
    public String outputString(XmlDocument doc) {
        // Uses the same formatting settings as the stream overloads.
        return this.xmlOutputter.outputString(((JDomDocument) doc).getDocument());
    }
}
