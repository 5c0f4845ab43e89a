/*
 * Test helper that swaps System.err or System.out for an in-memory UTF-8 stream while a block
 * runs, then returns what was printed. The original stream is put back in a finally, so when the
 * block fails it is still restored, and the exception propagates without the captured text.
 */
package com.dralaza;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects what a piece of code prints to standard error or standard output.
 */
public final class Printed {
    public interface Block {
        void run() throws Exception;
    }

    private Printed() {
    }

    public static String err(Block block) throws Exception {
        return capture(true, block);
    }

    public static String out(Block block) throws Exception {
        return capture(false, block);
    }

    private static String capture(boolean err, Block block) throws Exception {
        // These are global streams, so captures in tests that run at the same time interfere with
        // each other.
        PrintStream saved = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream stream = new PrintStream(bytes, true, "UTF-8");
        if (err) {
            System.setErr(stream);
        } else {
            System.setOut(stream);
        }
        try {
            block.run();
        } finally {
            if (err) {
                System.setErr(saved);
            } else {
                System.setOut(saved);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
