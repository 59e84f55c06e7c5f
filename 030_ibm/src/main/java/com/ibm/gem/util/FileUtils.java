/*
 * Static helpers that move file bytes: streaming a file or string to a servlet response as an
 * attachment download, packing files into ZIP archives (on disk or straight into the response) or
 * gzip-compressed tar archives, copying and temp-file writing, saving and loading Java-serialized
 * object lists, and deleting files now, later or by name pattern. The download path is
 * buildResponseHeader, which sets the content type and Content-disposition, followed by
 * writeContentToResponse, which copies bytes through a 16 KB buffer. All methods share one logger
 * and one scheduler used for delayed deletes. Most methods log IOExceptions and return;
 * createZipFile and copyFile propagate them to the caller.
 */
package com.ibm.gem.util;

import com.ibm.evo.util.DaemonThreadFactory;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;

public class FileUtils {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = FileUtils.class.toString();
	/**
	 * One scheduler thread serves every scheduleDelete call, so pending deletions run one after
	 * another in due order.
	 */
	private static final ScheduledExecutorService scheduler = Executors
			.newSingleThreadScheduledExecutor(new DaemonThreadFactory(
					"FileUtils"));

	public static void writeFile(HttpServletResponse response, File file) {
		response.setContentType("application/octet-stream");
		response.setHeader("Content-disposition", "attachment; filename="
				+ file.getName());
		response.setHeader("Cache-Control", "");
		response.setHeader("Pragma", "");
		writeContentToResponse(response, file, false);
	}

	/**
	 * The delay is converted to seconds, e.g. minutes = 5 schedules the task 300 seconds ahead; a
	 * file already gone is skipped, and both the delete result and any exception are discarded.
	 */
	public static void scheduleDelete(final File file, long minutes) {
		scheduler.schedule(new Runnable() {
			public void run() {
				if (file.exists()) {
					try {
						file.delete();
					} catch (Exception e) {
					}
				}
			}
		}, minutes * 60, TimeUnit.SECONDS);
	}

	/**
	 * Entries are flat and named only by file.getName(), so two files with the same name from
	 * different directories give a duplicate entry, which ZipOutputStream rejects with a
	 * ZipException that propagates.
	 */
	public static void createZipFile(File zipFile, List<File> files)
			throws IOException {

		String method = "createZipFile";
		byte data[] = new byte[4096 * 4];

		FileOutputStream os = null;
		BufferedOutputStream bos = null;
		ZipOutputStream zos = null;

		log.log(CLASSNAME, method, "Creating ZIP file: " + zipFile.getPath());

		// The streams are opened before the try, so a failure to create the output file propagates
		// before anything needs closing.
		os = new FileOutputStream(zipFile);
		bos = new BufferedOutputStream(os);

		zos = new ZipOutputStream(bos);

		try {
			for (File file : files) {
				BufferedInputStream in = new BufferedInputStream(
						new FileInputStream(file));

				int len;

				log.log(CLASSNAME, method,
						"Adding file to ZIP: " + file.getPath());
				try {
					zos.putNextEntry(new ZipEntry(file.getName()));

					while ((len = in.read(data)) > 0) {
						zos.write(data, 0, len);
					}

				} catch (IOException ioe) {
					throw ioe;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
							log.logUnexpectedError(CLASSNAME, method, e);
						}
					}
				}
				// Only reached after the whole file was copied; a read failure leaves through the
				// outer finally, which still closes the archive.
				zos.closeEntry();
			}

		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (zos != null) {
				try {
					// Closing the ZIP stream writes the central directory and closes the buffered
					// and file streams beneath it, so the later closes find them already closed.
					zos.close();
				} catch (Exception e) {
					log.logUnexpectedError(CLASSNAME, method, e);
				}
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					log.logUnexpectedError(CLASSNAME, method, e);
				}
			}

			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					log.logUnexpectedError(CLASSNAME, method, e);
				}
			}
		}
	}

	/**
	 * Builds the archive directly into the servlet output without a temp file; the given name goes
	 * into the header unencoded.
	 */
	public static void zipOnTheFly(HttpServletResponse response,
			List<File> files, String fileName) {
		final String method = "zipOnTheFly";
		response.setContentType("application/octet-stream");
		response.setHeader("Content-disposition", "attachment; filename="
				+ fileName);
		response.setHeader("Cache-Control", "");
		response.setHeader("Pragma", "");

		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(response.getOutputStream());
			for (File file : files) {
				// writeZipEntry logs its own IOExceptions, so one unreadable file does not stop
				// the rest; if it fails after putNextEntry, the next putNextEntry closes that
				// partial entry, which stays in the archive.
				writeZipEntry(zos, file);
			}
		} catch (IOException io) {
			log.logException(CLASSNAME, method, io);
		} finally {
			// Close the output stream
			try {
				if (zos != null) {
					// Without this close the ZIP central directory is never written and the client
					// receives an incomplete archive; it also closes the servlet stream.
					zos.close();
				}
			} catch (Exception e) {
				log.logException(CLASSNAME, method, e);
			}
		}
	}

	private static void writeZipEntry(ZipOutputStream zos, File fileToSend) {
		final String method = "writeZipEntry";
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(fileToSend));

			/** create a new zip entry */
			ZipEntry entry = new ZipEntry(fileToSend.getName());

			/** now write the data to the zip file */
			zos.putNextEntry(entry);

			int length;
			byte[] buffer = new byte[4096 * 4];
			while ((length = bis.read(buffer)) > 0) {
				zos.write(buffer, 0, length);
			}

			zos.closeEntry();

		} catch (IOException ioe) {
			log.logException(CLASSNAME, method, ioe);
		} finally {
			try {
				if (null != bis) {
					bis.close();
				}
			} catch (IOException ioe) {
				log.logException(CLASSNAME, method, ioe);
			}
		}
	}

	public static void copyFile(File src, File dest) throws IOException {

		// Returns silently unless both files exist, so the destination must already exist;
		// FileOutputStream then truncates and overwrites it.
		if (src == null || dest == null || !src.exists() || !dest.exists()) {
			return;
		}

		InputStream in = new FileInputStream(src);
		OutputStream out;
		try {
			// The input is already open here, so it is closed before rethrowing when the output
			// cannot be opened.
			out = new FileOutputStream(dest);
		} catch (IOException ioe) {
			in.close();
			throw ioe;
		}

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		try {
			// Copies in 1 KB chunks until read returns -1.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	public static boolean exists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Encodes the string as UTF-8 and hands it to writeTmpFile, which closes the stream; an empty
	 * string yields an empty temp file, and any null argument or a non-directory gives null.
	 */
	public static File exportTmpFile(File directory, String prefix,
			String suffix, String data) {
		final String method = "exportTmpFile";
		log.logEntry(CLASSNAME, method);
		if (directory == null || prefix == null || suffix == null
				|| data == null || !directory.isDirectory()) {
			log.log(CLASSNAME, "exportTmpFile",
					"One of the required parameters is null.");
			log.logExit(CLASSNAME, method);
			return null;
		}
		try {
			return writeTmpFile(directory, prefix, suffix,
					new ByteArrayInputStream(data.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			log.logException(CLASSNAME, method, e);
			return null;
		}

	}

	public static File exportTmpFileFromFile(File directory, String prefix,
			String suffix, File data) {
		final String method = "exportTmpFileFromFile";
		log.logEntry(CLASSNAME, method);
		if (directory == null || prefix == null || suffix == null
				|| data == null || !directory.isDirectory()) {
			log.log(CLASSNAME, method, "One of the required parameters is null.");
			log.logExit(CLASSNAME, method);
			return null;
		}
		try {
			// A missing or unreadable data file raises FileNotFoundException here, which is logged
			// and turned into a null result.
			return writeTmpFile(directory, prefix, suffix,
					new BufferedInputStream(new FileInputStream(data)));
		} catch (FileNotFoundException e) {
			log.logException(CLASSNAME, method, e);
			return null;
		}

	}

	/**
	 * Returns null only when the temp file cannot be created; once created, the file is returned
	 * even if copying failed partway, so it may hold partial content. The caller's stream is
	 * always closed.
	 */
	public static File writeTmpFile(File directory, String prefix,
			String suffix, InputStream in) {
		final String method = "writeTmpFile";
		log.logEntry(CLASSNAME, method);
		File file = null;
		FileOutputStream fos = null;
		int length = 0;
		byte[] buff = new byte[4096 * 4];
		try {
			// createTempFile inserts a generated part between prefix and suffix, so repeated calls
			// never collide; a prefix shorter than three characters throws
			// IllegalArgumentException, which is not caught here.
			file = File.createTempFile(prefix, suffix, directory);
			fos = new FileOutputStream(file);
			while ((length = in.read(buff)) > 0) {
				fos.write(buff, 0, length);
			}
			fos.flush();
		} catch (IOException io) {
			log.logException(CLASSNAME, method, io);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
		}
		log.logExit(CLASSNAME, method);
		return file;
	}

	public static void writeFile(HttpServletRequest request,
			HttpServletResponse response, File file, String newFileName) {
		buildResponseHeader(request, response, file, newFileName);
		writeContentToResponse(response, file, false);
	}

	public static void buildResponseHeader(HttpServletRequest request,
			HttpServletResponse response, File file, String newFileName) {
		String method = "buildResponseHeader";
		log.logEntry(CLASSNAME, method);
		// URLEncoder does form encoding with "+" for spaces, hence the replace: "my report.txt"
		// becomes "my%20report.txt", while a literal "a+b" becomes "a%2Bb" and survives.
		String fileName = (newFileName == null) ? file.getName() : newFileName;
		try {
			fileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME, method,
					"Encoding fileName failed with exception");
			// UTF-8 is required on every Java platform, so this fallback is not expected to run;
			// if it did, it would use the file's own name even when newFileName was given.
			fileName = file.getName();
		}
		String header;
		// A request without a User-Agent header gets the plain filename form. Firefox gets the
		// filename* form with a UTF-8 charset. Spaces are sent as %20.
		if (request.getHeader("User-Agent") != null
				&& request.getHeader("User-Agent").indexOf("Firefox") != -1) {
			header = "filename*=\"UTF-8''" + fileName + "\"";
		} else {
			header = "filename=\"" + fileName + "\"";
		}
		response.setContentType("application/octet-stream");
		response.setHeader("Content-disposition", "attachment; " + header);
		response.setHeader("Cache-Control", "");
		response.setHeader("Pragma", "");
		log.logExit(CLASSNAME, method);
	}

	/**
	 * Same header logic for a caller that has a name but no File; filename must not be null, since
	 * URLEncoder.encode fails on null and that exception is not caught.
	 */
	public static void buildResponseHeader(HttpServletRequest request,
			HttpServletResponse response, String filename) {
		String method = "buildResponseHeader";
		log.logEntry(CLASSNAME, method);
		String fileName;
		try {
			fileName = URLEncoder.encode(filename, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME, method,
					"Encoding fileName failed with exception");
			fileName = filename;
		}
		String header;
		if (request.getHeader("User-Agent") != null
				&& request.getHeader("User-Agent").indexOf("Firefox") != -1) {
			header = "filename*=\"UTF-8''" + fileName + "\"";
		} else {
			header = "filename=\"" + fileName + "\"";
		}
		response.setContentType("application/octet-stream");
		response.setHeader("Content-disposition", "attachment; " + header);
		response.setHeader("Cache-Control", "");
		response.setHeader("Pragma", "");
		log.logExit(CLASSNAME, method);
	}

	// Use ServletOutputStream to write a file to response
	public static void writeContentToResponse(HttpServletResponse response,
			File file, boolean async) {
		String method = "writeContentToResponse";
		ServletOutputStream sos = null;
		FileInputStream in = null;
		byte[] buff = new byte[4096 * 4];
		int len;
		try {
			// The response stream is fetched before the file is opened, so a missing file is
			// logged and the response ends with the headers and an empty body.
			sos = response.getOutputStream();
			in = new FileInputStream(file);

			while ((len = in.read(buff)) > 0) {
				sos.write(buff, 0, len);
			}
			// Flushing pushes the bytes out even when async is true and the stream is left open
			// for the caller; with async false the finally block closes it and ends the response.
			sos.flush();
		} catch (IOException io) {
			log.logException(CLASSNAME, method, io);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
			if (sos != null && !async) {
				try {
					sos.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
		}

	}

	// Use ServletOutputStream to write string content to response
	public static void writeContentToResponse(HttpServletResponse response,
			String content, boolean async) {
		String method = "writeContentToResponse";
		ServletOutputStream sos = null;
		ByteArrayInputStream in = null;
		byte[] buff = new byte[4096 * 4];
		int len;
		try {
			// The whole string is encoded to UTF-8 at once and then copied in 16 KB chunks, e.g. a
			// 40 000-byte body goes out as writes of 16384, 16384 and 7232 bytes.
			sos = response.getOutputStream();
			in = new ByteArrayInputStream(content.getBytes("UTF-8"));

			while ((len = in.read(buff)) > 0) {
				sos.write(buff, 0, len);
			}
			sos.flush();
		} catch (IOException io) {
			log.logException(CLASSNAME, method, io);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
			if (sos != null && !async) {
				try {
					sos.close();
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
		}

	}

	/*
	 * Delete files whose names match the pattern, keeping the first
	 * numberOfFilesKeeped of them in sorted name order.
	 */
	public static void deleteFilesMatchPattern(String directory,
			Pattern pattern, boolean isDescending, int numberOfFilesKeeped) {
		// A missing path or a non-directory leaves everything untouched.
		File dir = new File(directory);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] listOfFiles = dir.listFiles();
		ArrayList<String> ar = new ArrayList<String>();
		String fileName = "";
		for (int i = 0; i < listOfFiles.length; i++) {
			fileName = listOfFiles[i].getName();
			Matcher matcher = pattern.matcher(fileName);
			// find() matches anywhere in the name, and subdirectories are listed too, so a
			// matching directory can be chosen; delete fails silently on a non-empty one.
			if (matcher.find()) {
				ar.add(fileName);
			}

		}

		// Sorting is by string, not number, so "log10" sorts before "log9". Example: a1, a2, a3
		// with isDescending true and 1 kept sorts to a3, a2, a1 and deletes a2 and a1.
		if (isDescending) {
			Collections.sort(ar, Collections.reverseOrder());
		} else {
			Collections.sort(ar);
		}

		if (numberOfFilesKeeped >= ar.size()) {
			return;
		}
		// numberOfFilesKeeped must be zero or more, since subList rejects a negative start.
		List<String> subList = ar.subList(numberOfFilesKeeped, ar.size());
		for (int i = 0; i < listOfFiles.length; i++) {
			fileName = listOfFiles[i].getName();

			// Names are unique within one directory, so each name in the sublist matches exactly
			// one listed file.
			if (subList.contains(fileName)) {
				try {
					System.out.println("Deleting file " + fileName);
					listOfFiles[i].delete();
				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * Each item goes in under "." and directories are walked recursively; failures are logged
	 * wrapped in an InternalException and not thrown, so the caller cannot tell a partial archive
	 * from a full one.
	 */
	public static void compressFilesToTarGz(Collection<File> files, File output) {

		final String METHOD = "compressFilesToTarGz";

		FileOutputStream fos = null;
		TarArchiveOutputStream taos = null;
		try {
			fos = new FileOutputStream(output);
			taos = new TarArchiveOutputStream(new GZIPOutputStream(
					new BufferedOutputStream(fos)));
			// To support long filenames
			taos.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_STAR);
			// GNU long-name mode covers names beyond the 100-character tar header field; the star
			// number mode set above covers numeric values too large for the octal header fields,
			// such as sizes of 8 GiB or more.
			taos.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
			// archive files
			for (File f : files) {
				addFilesToCompression(taos, f, ".");
			}
		} catch (IOException ioe) {
			InternalException ie = new InternalException(
					"compressFilesToTarGz hits error: " + ioe.getMessage());
			log.logError(CLASSNAME, "compressFilesToTarGz", ie);
		} finally {
			try {
				if (taos != null) {
					// Closing the tar stream writes the tar and gzip trailers and closes the file
					// stream below it, so the following close finds it already closed.
					taos.close();
				}
			} catch (IOException e) {
				log.logUnexpectedError(CLASSNAME, "compressFilesToTarGz", e);
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				log.logUnexpectedError(CLASSNAME, "compressFilesToTarGz", e);
			}
		}

	}

	private static void addFilesToCompression(TarArchiveOutputStream taos,
			File file, String dir) throws IOException {
		// Create an entry for the file
		taos.putArchiveEntry(new TarArchiveEntry(file, dir + File.separator
				+ file.getName()));
		// The entry name is the parent path plus this name with File.separator between, e.g. a
		// top-level directory "logs" holding "a.txt" gives "./logs" and then "./logs/a.txt".
		if (file.isFile()) {
			// Add the file to the archive
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(file));
			try {
				IOUtils.copy(bis, taos);
				// The entry is closed only after the full copy, matching the size recorded in its
				// header when the entry was created.
				taos.closeArchiveEntry();
			} finally {
				bis.close();
			}

		} else if (file.isDirectory()) {
			// close the archive entry
			taos.closeArchiveEntry();
			// go through all the files in the directory and using recursion,
			// add
			// them to the archive
			for (File childFile : file.listFiles()) {
				addFilesToCompression(taos, childFile, dir + File.separator
						+ file.getName());
			}
		}
	}

	/**
	 * This method is to save file object list to local file
	 * 
	 * @param objects
	 * @param fileName
	 * @return isSucceed
	 */
	public static boolean writeObjectsToFile(
			List<? extends Serializable> objects, String fileName) {
		// A null or empty list returns true without touching the file, so an existing file keeps
		// its old contents.
		boolean isSucceed = true;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			if (objects == null || objects.size() == 0) {
				return isSucceed;
			}
			fos = new FileOutputStream(new File(fileName));
			oos = new ObjectOutputStream(fos);
			// Objects go one after another into a single stream; readObjectsFromFile reads them
			// back in the same order until end of file.
			for (Object obj : objects) {
				oos.writeObject(obj);
			}
			oos.flush();
		} catch (Exception e) {
			log.logException(CLASSNAME, "writeObjectsToFile", e);
			isSucceed = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
				fos = null;
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
				oos = null;
			}
		}
		return isSucceed;
	}

	/**
	 * This method is to get file object list from local file
	 * 
	 * @param fileName
	 * @return objects
	 */
	public static List<Object> readObjectsFromFile(String fileName) {
		// The loop has no normal exit: EOFException marks the end, while any other error is logged
		// and the objects read so far are returned, so a missing file gives an empty list.
		List<Object> objects = new ArrayList<Object>();
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(new File(fileName));
			ois = new ObjectInputStream(fis);
			while (true) {
				objects.add(ois.readObject());
			}
		} catch (EOFException e) {
			// it is normal to reach end of file, just ignore
		} catch (Exception e) {
			log.logException(CLASSNAME, "readObjectsFromFile", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
				fis = null;
			}

			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
				ois = null;
			}
		}
		return objects;
	}

	/**
	 * This method is to delete file from local file system
	 * 
	 * @param filePath
	 * @return isSucceed
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// Returns false when the path does not exist or cannot be deleted, including a non-empty
		// directory.
		boolean result = file.delete();
		return result;
	}
}
