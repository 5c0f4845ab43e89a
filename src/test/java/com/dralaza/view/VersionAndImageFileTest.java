/*
 * Checks that Constants reads the version text and its product-type suffix, and that a resource
 * loaded from a jar reports the version's build stamp as its last-modified time. It then has
 * ImageWriter draw a verify code into a JPEG, named by the tag.verifycode setting, in a temporary
 * folder.
 */
package com.dralaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralaza.Constants;
import com.dralaza.common.Setting;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.view.tag.ImageWriter;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The version from version.properties, the time it gives resources read from jars, and a
 * verify-code image written to a file.
 */
public class VersionAndImageFileTest {
    @Test
    public void versionAndBuildTimeOfJarResources() throws Exception {
        assertEquals("1.0.1 261215.1200 web", Constants.getVersion());
        // The product type keeps the leading space it has in the version text.
        assertEquals(" web", Constants.getProductType());

        FileLoader loader = FileLoaderFactory.createResourceLoader();
        loader.setFile("org/apache/velocity/runtime/defaults/velocity.properties");
        assertTrue(loader.getURL().toString().startsWith("jar:"));
        // The version's middle part, with the century put in front, is parsed as yyyyMMdd.HHmm to
        // give the expected milliseconds.
        assertEquals(new SimpleDateFormat("yyyyMMdd.HHmm").parse("20261215.1200").getTime(), loader.getLastModified());
    }

    @Test
    public void createImageWritesAJpegWithTheCode() throws Exception {
        Setting.setString("tag.verifycode", "code.jpg");
        File dir = Files.createTempDirectory("verifycode").toFile();
        ImageWriter writer = new ImageWriter(5);
        // The folder is passed with a trailing separator, and the image appears in it under the
        // name from tag.verifycode.
        assertTrue(writer.CreateImage(dir.getPath() + File.separator));
        File file = new File(dir, "code.jpg");
        assertNotNull(ImageIO.read(file));
        // The code is as long as the number given to the constructor.
        assertEquals(5, writer.getstrrandcode().length());
        file.delete();
        dir.delete();
    }
}
