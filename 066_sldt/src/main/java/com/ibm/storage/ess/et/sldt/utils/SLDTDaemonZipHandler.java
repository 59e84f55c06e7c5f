package com.ibm.storage.ess.et.sldt.utils;

import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * Packs the source data files pushed to the target into one jar, unpacks the result jars pulled
 * from the source, and removes work folders.
 */
public class SLDTDaemonZipHandler {
	private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonZipHandler.class);

	/**
	 * Deletes the folder with everything below it; a missing folder is left alone.
	 */
	public static boolean deleteDir(File dir) {
		if (dir == null || !dir.exists()) {
			return false;
		}
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		return dir.delete();
	}

	/**
	 * Zips the files into desZipFileName. Entry names are the paths relative to the folder of the
	 * zip file (or the bare file name for a file outside it). Returns the zip file, or null when it
	 * cannot be written.
	 */
	public File zipFiles(String desZipFileName, List<File> files) {
		File zipFile = new File(desZipFileName);
		String base = zipFile.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator;
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				String path = file.getAbsolutePath();
				String name = path.startsWith(base) ? path.substring(base.length()) : file.getName();
				out.putNextEntry(new ZipEntry(name.replace(File.separatorChar, '/')));
				try (InputStream in = new FileInputStream(file)) {
					copy(in, out);
				}
				out.closeEntry();
			}
		} catch (IOException e) {
			logger.error("Fail to zip the files to " + desZipFileName, e);
			zipFile.delete();
			return null;
		}
		return zipFile;
	}

	/**
	 * Unzips zipFileName into targetDir. Returns the paths of the unpacked files as
	 * targetDir + separator + entry name, or null when the zip cannot be read.
	 */
	public List<String> unZipFiles(String zipFileName, String targetDir) {
		List<String> fileList = new ArrayList<String>();
		File target = new File(targetDir);
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(target, entry.getName());
				if (!(file.getCanonicalPath() + File.separator).startsWith(target.getCanonicalPath() + File.separator)) {
					throw new IOException("Zip entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					copy(in, out);
				}
				fileList.add(targetDir + File.separator + entry.getName().replace('/', File.separatorChar));
			}
		} catch (IOException e) {
			logger.error("Fail to unzip the file " + zipFileName, e);
			return null;
		}
		return fileList;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
