/*
 * File and file-name output overloads that open a FileOutputStream and pass it to the stream
 * overloads that subclasses implement.
 */
package com.dralaza.utils.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the file overloads of XmlOutputter through the stream ones.
 */
public abstract class AbstractXmlOutputter implements XmlOutputter {

    public void output(XmlDocument doc, String fileName) throws IOException {
        // A relative name is resolved against the working directory.
        output(doc, new File(fileName));
    }

    public void output(XmlDocument doc, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        // The finally closes the file even when writing fails; an existing file is overwritten,
        // not appended to.
        try {
            output(doc, out);
        } finally {
            out.close();
        }
    }

    public void output(XmlNode element, String fileName) throws IOException {
        output(element, new File(fileName));
    }

    public void output(XmlNode element, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            output(element, out);
        } finally {
            out.close();
        }
    }
}
