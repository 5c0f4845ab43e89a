/*
 * Exercises standalone helpers, each on its own input. The file tree, its printer and RnameTool
 * run on fresh temporary folders. EnCrypt, CharacterProc and ImageWriterHelper work on strings,
 * DateConverter on text and dates, RequestHelper on mock requests, and LogWriter on its packaged
 * configuration. Setting is the only shared state, and the request test sets its charset keys
 * before it builds each RequestHelper.
 */
package com.dralaza.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralaza.Printed;
import com.dralaza.common.CharacterProcess.CharacterProc;
import com.dralaza.common.Setting;
import com.dralaza.common.upload.Node;
import com.dralaza.common.upload.ReadFilesAndBuiltTree;
import com.dralaza.common.upload.ShowFileDir;
import com.dralaza.tools.RnameTool;
import com.dralaza.utils.codec.EnCrypt;
import com.dralaza.utils.http.RequestHelper;
import com.dralaza.utils.log.LogWriter;
import com.dralaza.view.tag.ImageWriterHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The file tools on temporary folders, and the text, date, charset and logging helpers.
 */
public class UtilitiesTest {
    private static File touch(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // Each file holds its own name in UTF-8, so no file is empty.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void fileTreeIsBuiltAndPrinted() throws Exception {
        File root = Files.createTempDirectory("tree").toFile();
        File sub = new File(root, "sub");
        sub.mkdir();
        touch(root, "top.txt");
        touch(sub, "inner.txt");

        // getTree keeps a node's files and folders apart: top.txt is the root's only file and sub
        // its only folder, and sub's node points back to the root as father.
        Node tree = ReadFilesAndBuiltTree.getTree(root);
        assertEquals(1, tree.getFileChildren().size());
        Node subNode = (Node) tree.getDirChildren().get(0);
        assertEquals("inner.txt", ((Node) subNode.getChildren().get(0)).getData().getName());
        assertEquals(tree, subNode.getFather());

        // Each printed line is indented one place per level below the root, and a folder puts - in
        // its last place: top.txt at level one gets " +", sub gets "-+", and inner.txt at level
        // two gets two spaces.
        String printed = Printed.out(() -> new ShowFileDir(root.getPath()).printNodes());
        assertTrue(printed, printed.contains("+" + root.getName() + "\n"));
        assertTrue(printed, printed.contains(" +top.txt\n"));
        assertTrue(printed, printed.contains("-+sub\n"));
        assertTrue(printed, printed.contains("  +inner.txt\n"));
    }

    @Test
    public void rnameToolDropsCharactersEightToTenOfJpgNames() throws Exception {
        File dir = Files.createTempDirectory("rname").toFile();
        File sub = new File(dir, "sub");
        sub.mkdir();
        touch(dir, "ABCDEFGH123IJ.jpg");
        touch(sub, "abcdefgh999xyz.jpg");
        touch(dir, "abcdefgh123ij.png");
        touch(dir, "short.jpg");
        // The constructor does the renaming. In .jpg names long enough it drops the characters at
        // zero-based positions 8 to 10, subfolders included, and lower-cases the result, so
        // ABCDEFGH123IJ.jpg becomes abcdefghij.jpg. The .png and the short name stay as they are.
        new RnameTool(dir.getPath(), "jpg", "jpg", false, false);
        assertTrue(new File(dir, "abcdefghij.jpg").exists());
        assertTrue(new File(sub, "abcdefghxyz.jpg").exists());
        assertTrue(new File(dir, "abcdefgh123ij.png").exists());
        assertFalse(new File(dir, "ABCDEFGH123IJ.jpg").exists());
        assertTrue(new File(dir, "short.jpg").exists());
    }

    @Test
    public void enCryptRoundTrip() {
        EnCrypt enc = new EnCrypt();
        String crypted = enc.toEnCrypt("someone@mail.example");
        assertFalse(crypted.equals("someone@mail.example"));
        assertEquals("someone@mail.example", enc.toDeCrypt(crypted));
    }

    @Test
    public void sensitiveCharactersAndRelativePaths() {
        CharacterProc proc = new CharacterProc();
        // The five markup characters become entities, each < in a run among them, and % becomes $.
        assertEquals("a&lt;b&gt; &amp; &quot;c&quot; &apos;d&apos; 5$", proc.TestSensitive("a<b> & \"c\" 'd' 5%"));
        assertEquals("&lt;&lt;x", proc.TestSensitive("<<x"));
        // AbsolutePath gives one ../ for each separator after the first, and "" when there is
        // none: "/a/b/c" has three slashes and gives two, and "a/b" has no colon and gives "".
        assertEquals("../../", proc.AbsolutePath("/a/b/c", '/'));
        assertEquals("../", proc.AbsolutePath("a\\b\\c", '\\'));
        assertEquals("../", new ImageWriterHelper().AbsolutePath("a/b/c", '/'));
        assertEquals("../", new ImageWriterHelper().AbsolutePath("/a/b", '/'));
        assertEquals("", new ImageWriterHelper().AbsolutePath("a/b", ':'));
    }

    @Test
    public void dateConverterFormatsAsYyyyMmDd() {
        // The date part of a date-time text is padded to a two-digit month and day. Empty text
        // stays empty, null stays null, and text that is not a date gives null.
        assertEquals("2024-05-06", DateConverter.toYYYYMMDD("2024-5-6 10:20"));
        assertEquals("", DateConverter.toYYYYMMDD(""));
        assertNull(DateConverter.toYYYYMMDD((String) null));
        assertNull(DateConverter.toYYYYMMDD("not a date"));
        Calendar calendar = Calendar.getInstance();
        calendar.set(2001, Calendar.FEBRUARY, 3);
        assertEquals("2001-02-03", DateConverter.toYYYYMMDD(calendar.getTime()));
        assertEquals("2001-02-03", DateConverter.toYYYYMMDD((Object) calendar.getTime()));
    }

    @Test
    public void requestHelperTranslatesParametersFromTheUrlCharset() {
        // Parameters are re-read as bytes in the URL charset and decoded in the default one. So
        // 中文, whose UTF-8 bytes were read as ISO8859-1, comes back as 中文, both for a single value
        // and for several.
        Setting.setString("common.requestUrlCharsetName", "ISO8859-1");
        Setting.setString("common.defaultCharsetName", "UTF-8");
        String asIso = new String("中文".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("name", asIso);
        request.addParameter("many", new String[] { asIso, "b" });
        RequestHelper helper = new RequestHelper(request);
        assertEquals("中文", helper.getString("name"));
        assertArrayEquals(new String[] { "中文", "b" }, helper.getStringValues("many"));
        assertNull(helper.getString("missing"));

        // With the URL charset set to UTF-8 the parameter comes back untranslated, and values that
        // are already decoded pass through.
        Setting.setString("common.requestUrlCharsetName", "UTF-8");
        assertEquals(asIso, new RequestHelper(request).getString("name"));
        MockHttpServletRequest decoded = new MockHttpServletRequest();
        decoded.addParameter("many", new String[] { "中文", "b" });
        assertArrayEquals(new String[] { "中文", "b" }, new RequestHelper(decoded).getStringValues("many"));
    }

    @Test
    public void logWriterWritesThroughTheShippedConfiguration() throws Exception {
        String printed = Printed.out(() -> {
            LogWriter.init();
            new LogWriter().writeInfo("检查连接");
        });
        // The output must be a single line: a date-time, INFO padded to five characters, the
        // logger name in brackets, then the message.
        assertTrue(printed, printed.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d INFO  \\[com.dralaza.utils.log.LogWriter\\] 检查连接\n"));
    }
}
