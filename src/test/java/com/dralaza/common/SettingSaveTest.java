/*
 * Writes a small setting.xml into a temporary folder and points Setting at it through
 * FolderLoader, a loader that can write. It then checks two things: Setting.save writes values set
 * through typed setters as text, and Setting.load reads a saved date back equal to the one set.
 */
package com.dralaza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Setting.save through a writable config loader (the class-path loader refuses to write).
 */
public class SettingSaveTest
{
	/**
	 * Reads and writes files under its root folder.
	 */
	public static class FolderLoader extends FileLoader
	{
		/**
		 * Set by doSetFile. Every stream and query below uses it, so doSetFile has to run first.
		 */
		private File file;

		public FolderLoader(String root)
		{
			super(root);
		}

		protected void doSetFile(String name)
		{
			// Joins root and name as plain strings with no separator inserted.
			file = new File(root + name);
		}

		public InputStream getInputStream() throws IOException
		{
			return new FileInputStream(file);
		}

		public long getLastModified()
		{
			return file.lastModified();
		}

		public OutputStream getOutputStream() throws IOException
		{
			// FileOutputStream truncates the file, so a save replaces the whole content.
			return new FileOutputStream(file);
		}

		public String getRealPath()
		{
			return file.getPath();
		}

		public URL getURL()
		{
			return null;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void saveWritesValuesSetAsANumberOrADate() throws Exception
	{
		Path settingXml = folder.getRoot().toPath().resolve("setting.xml");
		Files.writeString(settingXml, "<properties><property name=\"port\" value=\"80\"/>"
				+ "<property name=\"started\" value=\"\"/></properties>");
		// Points the default loader at the temporary folder, where setting.xml was just written.
		Setting.setString("defaultFileLoader.root", folder.getRoot().getPath());
		// The loader class is given by name, so FolderLoader must stay public with a public
		// one-argument constructor.
		FileLoaderFactory.init(FolderLoader.class.getName());

		Setting.setInt("port", 8080);
		// 31536000000 ms is 365 days after the epoch, a fixed instant to compare after reload.
		Date started = new Date(31536000000L);
		Setting.setDate("started", started);
		Setting.save();
		String saved = Files.readString(settingXml);
		// The int 8080 is stored as the text "8080" in the port property.
		assertTrue(saved, saved.contains("<property name=\"port\" value=\"8080\""));

		// Clearing the in-memory value first means the equal date after load can only come from
		// the saved file.
		Setting.setString("started", "");
		Setting.load();
		assertEquals(started, Setting.getDate("started"));
	}
}
