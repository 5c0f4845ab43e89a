/*
 * Builds one real multipart body with a text field and two files, then passes it to two upload
 * paths. Uploader gets an explicit directory; FileUpload gets a base directory through the servlet
 * path. Both must save each file under its bare name. Uploader must also refuse an empty directory
 * and a body without parts.
 */
package com.dralaza.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dralaza.utils.upload.UploadException;
import com.dralaza.utils.upload.Uploader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Uploader (cos) and FileUpload (commons-fileupload) on a real multipart body.
 */
public class UploadTest {
	private static MockHttpServletRequest multipart(String servletPath) {
		// The boundary XyZ must match the content type set below. The first filename is a full
		// Windows path and the second is bare.
		String body = "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"note\"\r\n\r\n"
				+ "two files\r\n"
				+ "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"first\"; filename=\"C:\\docs\\a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "hello\r\n"
				+ "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"second\"; filename=\"b.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "world\r\n"
				+ "--XyZ--\r\n";
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
		// FileUpload takes its base directory from the servlet path; Uploader is given an empty
		// one.
		request.setServletPath(servletPath);
		request.setContentType("multipart/form-data; boundary=XyZ");
		request.setContent(body.getBytes(StandardCharsets.UTF_8));
		return request;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void uploaderSavesTheFilesInItsDirectory() throws Exception {
		File dir = new File(Files.createTempDirectory("uploader").toFile(), "new");
		// The directory "new" does not exist yet, and the file from "C:\docs\a.txt" must be saved
		// as plain a.txt inside it.
		new Uploader().doUpload(dir.getPath(), 2, 1, multipart(""), "UTF-8");
		assertEquals("hello", read(new File(dir, "a.txt")));
		assertEquals("world", read(new File(dir, "b.txt")));
		try {
			// An empty directory string is refused with UploadException.
			new Uploader().doUpload("", 1, 1, multipart(""), "UTF-8");
			fail("an empty directory");
		} catch (UploadException expected) {
		}
		MockHttpServletRequest broken = multipart("");
		// The content type still names a boundary, but the body has none, so parsing finds no
		// parts.
		broken.setContent("no parts".getBytes(StandardCharsets.UTF_8));
		try {
			new Uploader().doUpload(dir.getPath(), 1, 1, broken, "UTF-8");
			fail("a body without parts");
		} catch (UploadException expected) {
		}
	}

	@Test
	public void fileUploadSavesUnderTheServletPath() throws Exception {
		File base = Files.createTempDirectory("fileupload").toFile();
		// The servlet path is the base plus a separator, and "docs" names the folder the files go
		// to.
		FileUpload.upload(multipart(base.getPath() + File.separator), new MockHttpServletResponse(), "docs");
		// The files are expected at the path built from base and the string "uploadfiles\docs".
		File dir = new File(base, "uploadfiles\\docs");
		assertEquals("hello", read(new File(dir, "a.txt")));
		assertEquals("world", read(new File(dir, "b.txt")));
	}
}
