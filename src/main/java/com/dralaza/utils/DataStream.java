/*
 * Static helpers that read a byte stream or a character reader to its end into memory; neither one
 * closes its input.
 */
package com.dralaza.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Reads whole streams into memory.
 */
public final class DataStream {
    private DataStream() {
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static String toString(Reader in) throws IOException {
        StringWriter out = new StringWriter();
        // transferTo copies every remaining char, so memory use grows with the size of the reader.
        in.transferTo(out);
        return out.toString();
    }
}
