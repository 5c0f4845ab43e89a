/*
 * PrintWriter over a ByteArrayOutputStream that keeps a reference to that stream, so a caller can
 * read the written bytes after flushing.
 */
package com.dralaza.i18n;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class I18NWriter extends PrintWriter {
    ByteArrayOutputStream myOutput;

    public I18NWriter(ByteArrayOutputStream output) {
        super(output);
        myOutput = output;
    }

    public ByteArrayOutputStream getByteArrayOutputStream() {
        return myOutput;
    }
}
