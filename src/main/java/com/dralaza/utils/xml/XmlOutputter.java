/*
 * Declares a serializer that writes either a whole XmlDocument or a single XmlNode subtree to a
 * file name, File, Writer or OutputStream, or returns it as a String, with every file and stream
 * form able to throw IOException.
 */
package com.dralaza.utils.xml;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Outputs a XmlDocument to a stream, file or a string.
 */
public interface XmlOutputter {
    public void output(XmlDocument doc, String fileName) throws IOException;

    public void output(XmlDocument doc, File file) throws IOException;

    public void output(XmlDocument doc, Writer out) throws IOException;

    public void output(XmlDocument doc, OutputStream out) throws IOException;

    public void output(XmlNode element, String fileName) throws IOException;

    public void output(XmlNode element, File file) throws IOException;

    public void output(XmlNode element, Writer out) throws IOException;

    public void output(XmlNode element, OutputStream out) throws IOException;

    /**
     * The string forms declare no checked exception, unlike every file and stream form above.
     */
    public String outputString(XmlDocument doc);

    public String outputString(XmlNode element);
}
