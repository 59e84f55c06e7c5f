/*
 * Checks, unpacks and installs an upgrade archive for the web GUI, then records the outcome.
 * Callers can unpack a .bz2 tarball into its own directory with decompressBz2, check with
 * compareVersions that the running version lies between the min and max fit versions in the new
 * archive's update.config, and check its signature with verifySignature. upgradeGUI then starts a
 * background thread that waits, copies the new archive over the old one, writes a marker file and
 * stores a time, status and message properties file. The single shared instance holds the
 * isUpgrading flag and the worker thread, which upgradeGUI, stop and the worker all read or
 * change. Versions are dot-separated integers compared field by field.
 */
package com.ibm.storage.ess.api.versionmanagement;

import com.ibm.gem.constants.Constants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.versionmanagement.security.NIWASecurityVerification;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public class NIWASelfUpgrade {

	private final static String CLASS_NAME = NIWASelfUpgrade.class
			.getSimpleName();

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;

	/** log */
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	/** key of property for time */
	public static final String PROPERTY_ATTRIBUTE_TIME = "time";

	/** key of property for status */
	public static final String PROPERTY_ATTRIBUTE_STATUS = "status";

	/** key of property for message */
	public static final String PROPERTY_ATTRIBUTE_MESSAGE = "message";

	/**
	 * Created lazily by getInstance; the private constructor means no other class can create one.
	 */
	private static NIWASelfUpgrade selfUpgrade = null;

	/**
	 * True from the moment upgradeGUI starts a worker until the worker's run ends or stop is
	 * called. Being boxed, assigning true or false stores Boolean.TRUE or Boolean.FALSE, and those
	 * objects are what the synchronized blocks in stop and run lock.
	 */
	private Boolean isUpgrading = false;
	private Thread upgradeThread;

	private NIWASelfUpgrade() {
	}

	/**
	 * Synchronized so that two threads making the first call cannot each build an instance.
	 */
	public static synchronized NIWASelfUpgrade getInstance() {
		if (selfUpgrade == null) {
			selfUpgrade = new NIWASelfUpgrade();
		}
		return selfUpgrade;
	}

	public boolean isUpgrading() {
		return isUpgrading;
	}

	/**
	 * Delegates to decompressBzip2, which catches and logs its own read, write and unpack errors
	 * instead of throwing them; only an exception escaping that method makes this return false.
	 */
	public boolean decompressBz2(String bz2FilePath) {

		final String METHOD = "decompressBz2";

		boolean success = false;

		try {
			decompressBzip2(bz2FilePath);
			success = true;
		} catch (Exception e) {
			InternalException cex = new InternalException("Decompress error");
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
			success = false;
		}
		return success;

	}

	public boolean compareVersions(String oldVersionText, String newWarPath) {
		boolean success = false;
		int resultMin = 0;
		int resultMax = 0;

		// [0]is min fit version; [1] is max fit version
		String[] versions = retrieveVersionsFromArchive(newWarPath);
		String minFitVersion = versions[0];
		String maxFitVersion = versions[1];

		// compareVersionsInText(a, b) is non-negative when b is at least a, so the lower bound
		// goes first in one call and second in the other.
		resultMin = compareVersionsInText(minFitVersion, oldVersionText);
		resultMax = compareVersionsInText(oldVersionText, maxFitVersion);

		if (resultMin >= 0 && resultMax >= 0) {
			success = true;
		} else {
			success = false;
		}

		return success;
	}

	/**
	 * The verifier's answer is returned as is; any exception it throws is logged and turns into
	 * false.
	 */
	public boolean verifySignature(String newWarPath, String publicKeyPath,
			String signaturePath) {
		final String METHOD = "verifySignature";

		boolean success = false;

		try {
			boolean isMatched = NIWASecurityVerification.verify(new File(
					newWarPath), new File(publicKeyPath), new File(
					signaturePath));

			if (isMatched) {
				success = true;
			} else {
				success = false;
			}
		} catch (Exception e) {
			InternalException cex = new InternalException(
					"Signature verification error");
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
			success = false;
		}

		return success;
	}

	/**
	 * Synchronized with stop, so checking the flag, setting it and starting the thread happen as
	 * one step. A true result means only that the worker started; the outcome is written later to
	 * resultFilePath.
	 */
	public synchronized boolean upgradeGUI(String newWarPath,
			String oldWarPath, String resultFilePath) {
		boolean success = false;

		// A call made while an upgrade is running starts no new thread and returns false.
		if (isUpgrading) {
			return false;
		}
		isUpgrading = true;
		upgradeThread = new UpgradeThread(newWarPath, oldWarPath,
				resultFilePath);
		// A daemon worker does not keep the JVM running if everything else stops.
		upgradeThread.setDaemon(true);
		upgradeThread.start();
		success = true;

		return success;
	}

	/**
	 * The output name drops "bz2" and the character before it, so /tmp/gui.tar.bz2 becomes
	 * /tmp/gui.tar, and the tar is then unpacked into that same directory. A path without "bz2"
	 * gives substring(0, -2), which throws and is caught and logged like every other failure here.
	 */
	public void decompressBzip2(String compressedFilePath) {
		final String METHOD = "decompressBzip2";

		BufferedInputStream in = null;
		FileOutputStream out = null;
		BZip2CompressorInputStream bzIn = null;

		int n = 0;

		try {
			File compressedFile = new File(compressedFilePath);

			in = new BufferedInputStream(new FileInputStream(compressedFile));
			bzIn = new BZip2CompressorInputStream(in);

			File decompressedFile = new File(compressedFilePath.substring(0,
					compressedFilePath.lastIndexOf("bz2") - 1));
			out = new FileOutputStream(decompressedFile);

			int BUFFER_SIZE = 1024;
			byte[] buffer = new byte[BUFFER_SIZE];

			while (-1 != (n = bzIn.read(buffer))) {
				out.write(buffer, 0, n);
			}

			// FileOutputStream has no buffer, so every byte written above is already in the file
			// when the tar is read, even though out is still open.
			dearchiveTar(decompressedFile.getAbsolutePath());

		} catch (Exception e) {
			InternalException cex = new InternalException(
					"Decompress error when processing " + compressedFilePath);
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					out = null;
				}
			}
			// Closing bzIn also closes the wrapped in, so in is closed directly only when the
			// bzip2 stream was never built.
			if (bzIn != null) {
				try {
					bzIn.close();
				} catch (Exception e) {
					bzIn = null;
				}
			} else if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					in = null;
				}
			}
		}
	}

	/**
	 * Decompress tar data in specified file.
	 * 
	 * @param archiveFilePath
	 *            absolute path of the archive file
	 */
	private void dearchiveTar(String archiveFilePath) {
		final String METHOD = "dearchiveTar";

		TarArchiveInputStream tais = null;

		try {
			File archiveFile = new File(archiveFilePath);
			tais = new TarArchiveInputStream(new FileInputStream(archiveFile));

			// Entries are placed relative to the archive file's own directory.
			File rootDir = archiveFile.getParentFile();

			TarArchiveEntry entry;
			while ((entry = tais.getNextTarEntry()) != null) {
				String dir = rootDir.getPath() + File.separator
						+ entry.getName();
				File dirFile = new File(dir);
				// skip entries that would land outside the extraction directory
				if (!dirFile.getCanonicalPath().startsWith(
						rootDir.getCanonicalPath() + File.separator)) {
					// Because the check needs a separator after the root path, an entry resolving
					// to the root itself, such as "./", is skipped as well as one like "../x".
					continue;
				}
				if (entry.isDirectory()) {
					// mkdirs also creates any missing parent directories.
					dirFile.mkdirs();
				} else {
					BufferedOutputStream bos = null;

					try {
						bos = new BufferedOutputStream(new FileOutputStream(
								dirFile));
						byte data[] = new byte[1024];

						int count;
						// On a tar stream, read returns -1 at the end of the current entry, not of
						// the archive, so this loop copies exactly one entry's bytes.
						while ((count = tais.read(data, 0, 1024)) != -1) {
							bos.write(data, 0, count);
						}
					} catch (Exception e) {
						// A failure writing one entry is logged and extraction goes on with the
						// next entry.
						InternalException cex = new InternalException(
								"Dearchive error when processing "
										+ archiveFilePath);
						log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
					} finally {
						if (bos != null) {
							try {
								bos.close();
							} catch (Exception e) {
								bos = null;
							}
						}
					}

				}
			}
		} catch (Exception e) {
			// An error opening the archive or reading an entry header ends extraction; files
			// already written stay on disk.
			InternalException cex = new InternalException(
					"Dearchive error when processing " + archiveFilePath);
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
		} finally {
			if (tais != null) {
				try {
					tais.close();
				} catch (Exception e) {
					tais = null;
				}
			}
		}
	}

	/**
	 * Compare two versions.
	 * 
	 * @param oldVersionText
	 *            the older version
	 * @param newVersionText
	 *            the newer version
	 * @return positive if the new version is higher; 0 for same; negative if
	 *         the new version is lower
	 */
	public static int compareVersionsInText(String oldVersionText,
			String newVersionText) {
		// The result's magnitude is one plus the index of the first differing field: old 1.4.2 and
		// new 1.5.0 give 2, and swapped give -2. When the shorter list equals the start of the
		// longer, the longer counts as higher: old 1.2 and new 1.2.1 give 3 (old length plus one),
		// swapped -3. A non-integer field makes Integer.parseInt throw NumberFormatException to
		// the caller.
		int i = 0;
		int newVersion = 0;
		int oldVersion = 0;
		int result = 0;

		System.out.println("old version: " + oldVersionText + ", new version: "
				+ newVersionText);

		String[] newVersionArray = newVersionText.split("\\.");
		String[] oldVersionArray = oldVersionText.split("\\.");
		// Only the fields both versions have are compared in the loop.
		int len = newVersionArray.length <= oldVersionArray.length ? newVersionArray.length
				: oldVersionArray.length;
		for (; i < len; i++) {
			newVersion = Integer.parseInt(newVersionArray[i]);
			oldVersion = Integer.parseInt(oldVersionArray[i]);
			if (newVersion > oldVersion) {
				result = i + 1;
				break;
			}
			if (newVersion < oldVersion) {
				result = -(i + 1);
				break;
			}
		}
		// Reached with result 0 only when every shared field is equal.
		if (result == 0 && newVersionArray.length != oldVersionArray.length) {
			result = newVersionArray.length < oldVersionArray.length ? -(newVersionArray.length + 1)
					: (oldVersionArray.length + 1);
		}

		return result;
	}

	/**
	 * Retrieve the GUI version from specified archive.
	 * 
	 * @param archiveFilePath
	 *            the absolute path of the archive file
	 * @return the version
	 */
	public String retrieveGUIVersion(String archiveFilePath) {
		final String METHOD = "retrieveGUIVersion";

		// Returned unchanged when the archive lacks the entry, no line matches, or reading fails.
		String version = "0.0.0.0";
		File archiveFile = new File(archiveFilePath);

		ZipArchiveInputStream zais = null;

		try {
			zais = new ZipArchiveInputStream(new FileInputStream(archiveFile));

			ZipArchiveEntry entry;
			// The scan stops at the first entry with exactly this path.
			while ((entry = zais.getNextZipEntry()) != null) {
				if (!entry.isDirectory()) {
					String pathName = entry.getName();
					if (pathName
							.equals("WEB-INF/classes/com/ibm/gem/app/app.properties")) {
						// the content in it is something like "vrmf = 0.0.0.0"
						// except the space around "="
						StringBuffer appProperties = new StringBuffer();

						byte data[] = new byte[1024];

						int count;
						// Reads only the current entry's bytes, decoded with the platform default
						// charset.
						while ((count = zais.read(data)) != -1) {
							appProperties.append(new String(data, 0, count));
						}

						Pattern pattern = Pattern
								.compile("vrmf\\s*=\\s*((\\d+\\.)+\\d+)");
						Matcher matcher = pattern
								.matcher(appProperties.toString());
						if (matcher.find()) {
							version = matcher.group(1);
						}

						break;
					}
				}
			}
		} catch (Exception e) {
			InternalException cex = new InternalException(
					"Retrieve version error when processing "
							+ archiveFilePath);
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
		} finally {
			if (zais != null) {
				try {
					zais.close();
				} catch (Exception e) {
					zais = null;
				}
			}
		}

		return version;
	}

	/**
	 * Retrieve the min_fit_version and max_fit_version from specified archive.
	 * 
	 * @param archiveFilePath
	 *            absolute path of the archive file
	 * @return [0]is min fit version; [1] is max fit version
	 */
	public String[] retrieveVersionsFromArchive(String archiveFilePath) {
		final String METHOD = "retrieveVersionsFromArchive";

		// Each element is replaced only if its own key is found, so one bound may come from the
		// file while the other keeps the default.
		String[] versions = new String[2];
		Arrays.fill(versions, "0.0.0.0");

		File archiveFile = new File(archiveFilePath);

		ZipArchiveInputStream zais = null;

		try {
			zais = new ZipArchiveInputStream(new FileInputStream(archiveFile));

			ZipArchiveEntry entry;
			while ((entry = zais.getNextZipEntry()) != null) {
				if (!entry.isDirectory()) {
					String pathName = entry.getName();
					if (pathName
							.equals("WEB-INF/classes/com/ibm/gem/app/update.config")) {
						StringBuffer appProperties = new StringBuffer();

						byte data[] = new byte[1024];

						int count;
						while ((count = zais.read(data)) != -1) {
							appProperties.append(new String(data, 0, count));

						}
						
						Pattern pattern = null;
						Matcher matcher = null;
						
						// Same number shape as the vrmf pattern, so a single-field value is
						// ignored.
						pattern=Pattern
						.compile("GUI_UPDATE_MIN_FIT_VERSION\\s*=\\s*((\\d+\\.)+\\d+)");
				matcher=pattern.matcher(appProperties.toString());
				if(matcher.find()){
					versions[0]=matcher.group(1);
				}
				
				pattern=null;
				matcher=null;

				pattern = Pattern
						.compile("GUI_UPDATE_MAX_FIT_VERSION\\s*=\\s*((\\d+\\.)+\\d+)");

				matcher = pattern.matcher(appProperties.toString());
				if (matcher.find()) {
					versions[1] = matcher.group(1);
				}
						break;
					}
				}
			}
		}

		catch (Exception e) {
			InternalException cex = new InternalException(
					"Can not extract version info from " + archiveFilePath);
			log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
		} finally {
			if (zais != null) {
				try {
					zais.close();
				} catch (Exception e) {
					zais = null;
				}
			}
		}
		return versions;
	}

	/**
	 * Stop upgrading.
	 */
	public synchronized void stop() {
		// An interrupt during the worker's final 20-second wait only ends that wait early. The
		// flag is cleared here at once, and the worker's finally clears it again when run exits.
		synchronized (isUpgrading) {
			if (upgradeThread != null) {
				upgradeThread.interrupt();
				upgradeThread = null;
				isUpgrading = false;
			}
		}
	}

	/**
	 * An inner class, so it uses the outer instance's log and isUpgrading.
	 */
	private class UpgradeThread extends Thread {

		/**
		 * Hides the outer CLASS_NAME so log lines from the worker name it.
		 */
		private final static String CLASS_NAME = "UpgradeThread";

		private String newWarFilePath;

		private String oldWarFilePath;

		private String resultFilePath;

		public UpgradeThread(String newWarFilePath, String oldWarFilePath,
				String resultFilePath) {
			this.newWarFilePath = newWarFilePath;
			this.oldWarFilePath = oldWarFilePath;
			this.resultFilePath = resultFilePath;
		}

		@Override
		public void run() {
			final String METHOD = "run";
			try {
				try {
					log.log(CLASS_NAME, METHOD, "Sleep 5s");
					// An interrupt, for example from stop(), ends the upgrade before the copy.
					sleep(5000);
				} catch (InterruptedException e) {
					return;
				}
				// While the upgrade runs the field holds Boolean.TRUE, which stop also locks, so
				// stop waits for a copy in progress to finish before interrupting or clearing the
				// flag.
				synchronized (isUpgrading) {
					log.log(CLASS_NAME, METHOD, "Copying " + newWarFilePath
							+ " to " + oldWarFilePath);
					copyFile();
				}

				// after copying file, give the web server time to reload the
				// new war file.
				try {
					log.log(CLASS_NAME, METHOD,
							"Sleep 20s for web server reloading");
					// The flag stays true during this wait, so upgradeGUI refuses another upgrade
					// until the reload time has passed.
					sleep(20000);
					log.log(CLASS_NAME, METHOD, "Sleep of 20s finished");
				} catch (InterruptedException e) {
				}
			} finally {
				// Runs on every exit, including the early return after an interrupted first sleep.
				isUpgrading = false;
			}
		}

		/**
		 * Copy new war to update.
		 */
		private void copyFile() {
			final String METHOD = "copyFile";

			InputStream is = null;
			OutputStream os = null;

			try {
				is = new FileInputStream(new File(newWarFilePath));
				// Opening the old path truncates it, and the new bytes are written over it in
				// place.
				os = new FileOutputStream(new File(oldWarFilePath));
				byte[] bytes = new byte[1024];
				int len = -1;
				while ((len = is.read(bytes)) != -1) {
					os.write(bytes, 0, len);
					os.flush();
				}

				// create a file to show successful upgrading
				createGUIUpgradeEvidence();

				// Reached only after the whole copy; an exception while opening, reading or
				// writing skips the marker file and records failure instead.
				persistUpgradeResult(true, "Last self-upgrade was successful");
			} catch (Exception e) {
				InternalException cex = new InternalException(
						"Copy file error");
				log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
				persistUpgradeResult(false, "Last self-upgrade failed");
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (Exception e) {
						os = null;
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						is = null;
					}
				}
			}
		}

		private void persistUpgradeResult(boolean isSuccessful, String message) {
			final String METHOD = "persistUpgradeResult";

			Date currentDate = new Date();
			// Local time as 14 digits, year through second.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String time = sdf.format(currentDate);

			Properties p = new Properties();

			p.setProperty(PROPERTY_ATTRIBUTE_TIME, time);

			p.setProperty(PROPERTY_ATTRIBUTE_STATUS, isSuccessful ? "successful"
					: "failed");

			// Properties cannot hold a null value, so a null message is stored as an empty string.
			p.setProperty(PROPERTY_ATTRIBUTE_MESSAGE, (message == null ? ""
					: message));

			OutputStream out = null;

			try {
				File resultFile = NIWAUtility.makeFile(resultFilePath, false);
				// Without append mode the stream truncates the file, so it holds only the latest
				// result.
				out = new FileOutputStream(resultFile);
				// store writes the empty comment line and a timestamp comment before the three
				// entries.
				p.store(out, "");
			} catch (Exception e) {
				InternalException cex = new InternalException(
						"Persist upgrade result error");
				log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						out = null;
					}
				}
			}
		}

		private void createGUIUpgradeEvidence() {
			final String METHOD = "createGUIUpgradeEvidence";

			File GUIUpgradeEvidenceFile = new File(
					Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH);
			try {
				// createNewFile leaves an existing file as it is and returns false, which is not
				// treated as an error.
				GUIUpgradeEvidenceFile.createNewFile();
			} catch (IOException e) {
				InternalException cex = new InternalException(
						"Creating file "
								+ Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH
								+ " failed.");
				log.logError(CLASS_NAME, METHOD, e.getMessage(), cex);
			}
		}

	}

}
