package com.dralaza;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects what a piece of code prints to standard error.
 */
public final class StdErr {
    public interface Block {
        void run() throws Exception;
    }

    private StdErr() {
    }

    public static String capture(Block block) throws Exception {
        PrintStream saved = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true, "UTF-8"));
        try {
            block.run();
        } finally {
            System.setErr(saved);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
