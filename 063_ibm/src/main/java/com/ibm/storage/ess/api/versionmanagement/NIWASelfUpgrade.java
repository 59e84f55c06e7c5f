/*
 * Installs a newer api build from an uploaded tar.bz2 stream. upgrade() saves the stream under
 * WEB-INF/upload and decompresses and untars it. It passes api.war, a public key and a signature
 * file to a verifier, unpacks the war, and compares the Bundle-Version in its manifest with that
 * of the installed apps/api. Only a strictly newer version with the same first two parts starts
 * the UpgradeThread, which after a delay replaces apps/api with the new tree and records the
 * outcome in a properties file. The single instance's isUpgrading flag rejects overlapping
 * uploads; it is reset on any failure in upgrade(), when the worker ends, or by stop().
 */
package com.ibm.storage.ess.api.versionmanagement;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.resources.NIWAResource;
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
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.jar.JarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.Logger;

public class NIWASelfUpgrade {
    
    private final Logger logger = NIWALoggerFactory.getLogger(NIWASelfUpgrade.class);
    
    /**
     * Keys of the result properties file the worker writes after copying.
     */
    public final static String PROPERTY_ATTRIBUTE_TIME = "time";

    public final static String PROPERTY_ATTRIBUTE_STATUS = "status";

    public final static String PROPERTY_ATTRIBUTE_MESSAGE = "message";

    private static NIWASelfUpgrade selfUpgrade = null;

    /**
     * Set at the start of upgrade(); while true, further calls fail with a server error. stop()
     * and the worker also use it as a lock object.
     */
    private Boolean isUpgrading = false;

    private Thread upgradeThread;

    private NIWASelfUpgrade() {
    }

    /**
     * Lazily creates the one instance; synchronized so concurrent first calls cannot create two.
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
     * The whole method holds the instance lock, so the check and set of isUpgrading cannot
     * interleave between callers. Extraction and version checks run on the calling thread; only
     * the final copy is left to the worker.
     */
    public synchronized void upgrade(final InputStream is, boolean forced, String webInfPathName) throws NIWAException {
        if (isUpgrading) {
            logger.error("The server is temporarily unavailable since it's under upgrading.");
            throw new NIWAException(NIWAResponse.serverError(-1099300831, null).build());
        }
        
        isUpgrading = true;
        
        final File webInfPath = new File(webInfPathName);
        // api.war and sign.dat must be at the top level of the uploaded archive, because untarring
        // writes entries beside apiUpgrade.tar in this directory.
        final String newApiTarFilePath = webInfPath + File.separator + "upload" + File.separator + "apiUpgrade.tar.bz2";
        final String newApiWarFilePath = webInfPath + File.separator + "upload" + File.separator + "api.war";
        final String newApiFilePath = webInfPath + File.separator + "upload" + File.separator + "api";
        final String secKeyPath = webInfPath + File.separator + "keys" + File.separator + "public.key";
        final String newApiSignPath = webInfPath + File.separator + "upload" + File.separator + "sign.dat";
        // The installed application: its manifest is the version baseline, and the worker replaces
        // its contents.
        final String oldApiFilePath = webInfPath + File.separator + "apps" + File.separator + "api";
        final String resultFilePath = "/extra/var/esshmc/log/api";
        try {

            // remove previously uploaded files in the upload dir
            NIWAUtility.deleteFile(new File(webInfPath + File.separator + "upload"));

            NIWAResource.saveFile(is, newApiTarFilePath);

            // un-compress and de-archive
            decompressBzip2(newApiTarFilePath);

            // security verification for the uploaded files.
            if (!NIWASecurityVerification.verify(new File(newApiWarFilePath), new File(secKeyPath), new File(newApiSignPath))) {
                logger.error("Verification failed.");
                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300827,
                        null).build());
            }

            // unzip war
            unzipWar(newApiWarFilePath, newApiFilePath);
            
            // check the version of new files is greater than the version of current files
            int comp = compareVersions(oldApiFilePath, newApiFilePath);
            // compareVersions returns 1 only for a higher version, so an equal version (0) is
            // rejected as well as a lower one.
            if (comp <= 0) {
                logger.error("The version of upgraded file is less than the exsiting one.");
                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300826, null)
                        .build());
            }
            
            // replace the old api files in a daemon thread
            upgradeThread = new UpgradeThread(newApiFilePath, oldApiFilePath, resultFilePath);
            upgradeThread.setDaemon(true);
            upgradeThread.start();
        }
        catch (NIWAException e) {
            isUpgrading = false;
            throw e;
        }
        catch (Throwable e) {
            logger.error(e.getMessage(), e);
            isUpgrading = false;
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
        }
    }
    
    /**
     * Decompresses the .bz2 into a sibling file whose name drops the final dot and bz2, e.g.
     * apiUpgrade.tar.bz2 becomes apiUpgrade.tar, then untars that file into the same directory.
     * Any failure is logged and turned into a generic server error.
     */
    private void decompressBzip2(String apiTarFile) throws NIWAException {
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BZip2CompressorInputStream bzip2Input = null;
        try {
            File bzipTarFile = new File(apiTarFile);
            bis = new BufferedInputStream(new FileInputStream(bzipTarFile));
            bzip2Input = new BZip2CompressorInputStream(bis);

            // lastIndexOf points at the b of bz2; subtracting one also removes the dot before it.
            File tarFile = new File(apiTarFile.substring(0, apiTarFile.lastIndexOf("bz2") - 1));
            fos = new FileOutputStream(tarFile);
            final byte[] data = new byte[1024];
            int count = 0;
            while (-1 != (count = bzip2Input.read(data))) {
                fos.write(data, 0, count);
            }

            dearchiveTar(tarFile.getAbsolutePath());
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }

            // Closing the bzip2 stream also closes the wrapped bis, so bis is closed on its own
            // only when the wrapper was never created.
            if (bzip2Input != null) {
                try {bzip2Input.close();}
                catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
            else if (bis != null) {
                try {bis.close();}
                catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
            

        }
    }
    
    /**
     * Extracts every entry of the tar into the directory that holds it, aborting with a server
     * error on the first entry that resolves outside that directory or fails to write.
     */
    private void dearchiveTar(String apiTarFile) throws NIWAException {
        TarArchiveInputStream tarInput = null;
        try {
            File apiTar = new File(apiTarFile);
            tarInput = new TarArchiveInputStream(new FileInputStream(apiTar));
            BufferedOutputStream bos = null;
            File deCompressedFile = null;
            TarArchiveEntry tarEntry = null;
            File parent = apiTar.getParentFile();
            String canonicalParent = parent.getCanonicalPath();

            while ((tarEntry = tarInput.getNextTarEntry()) != null) {
                String fullFileName = parent.getPath() + File.separator + tarEntry.getName();
                deCompressedFile = new File(fullFileName);

                // reject entries that would be written outside the upload directory
                String canonicalEntry = deCompressedFile.getCanonicalPath();
                // Canonical paths resolve .. segments and symlinks before comparing, and the added
                // separator stops a sibling such as uploadX from passing the prefix test. E.g.
                // entry ../x resolves beside the upload directory and aborts extraction.
                if (!canonicalEntry.equals(canonicalParent) && !canonicalEntry.startsWith(canonicalParent + File.separator)) {
                    throw new IOException("Illegal tar entry: " + tarEntry.getName());
                }

                if (tarEntry.isDirectory()) {
                    // Directories are created with their parents; a file entry needs its parent
                    // already present, for example from an earlier directory entry.
                    deCompressedFile.mkdirs();
                    continue;
                }
                else {
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(deCompressedFile));

                        byte[] buffer = new byte[1024];
                        int nByte;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this loop copies exactly one entry.
                        while ((nByte = tarInput.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, nByte);
                        }
                    }
                    catch (Exception e) {
                        logger.error(e.getMessage(), e);
                        throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
                    }
                    finally {
                        if (bos != null) {
                            try {
                                bos.close();
                                bos = null;
                            }
                            catch (Exception e) {
                                logger.error(e.getMessage(), e);
                                bos = null;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
        }
        finally {
            if (tarInput != null) {
                try {
                    tarInput.close();
                }
                catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }

        }

    }
    
    private int compareVersions(String currentFilePath, String upgradedFilePath) throws NIWAException{
        int rs = 0;
        
        String vStr = retrieveVersion(upgradedFilePath);
        if ("".equals(vStr)) {
            logger.error("Can not extract bundle version from " + upgradedFilePath);
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
        }
        // vQueue holds the upgraded version's parts; newVQueue holds the current version's.
        String[] vQueue = vStr.split("\\.");
        
        String currentVStr = retrieveVersion(currentFilePath);
        if ("".equals(currentVStr)) {
            logger.error("Can not extract bundle version from " + currentFilePath);
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
        }
        String[] newVQueue = currentVStr.split("\\.");
        
        if (newVQueue.length != 4) {
            logger.error("Bad source version: " + currentVStr);
            throw new NIWAException(NIWAResponse.serverError(-1099300805, new Object[]{currentVStr}).build());
        }
        if (vQueue.length != 4) {
            logger.error("Bad target version: " + vStr);
            throw new NIWAException(NIWAResponse.serverError(-1099300804, new Object[]{vStr}).build());
        }
        for (int i=0; i<vQueue.length; i++) {
            // a is from the upgraded version and b from the current one; a part too large for int
            // throws NumberFormatException.
            int a = Integer.parseInt(vQueue[i]);
            int b = Integer.parseInt(newVQueue[i]);
            
            if ((i == 0 || i == 1) && (a != b)) {
                logger.error("Failed to upgrade from " + currentVStr + " to " + vStr);
                throw new NIWAException(NIWAResponse.serverError(-1099300806, new Object[]{currentVStr, vStr}).build());
            }
            if (a > b) {
                rs = 1;
                break;
            }
            if (a < b) {
                rs = -1;
                break;
            }
        }
        
        return rs;
    }
    
    private String retrieveVersion(String path) throws NIWAException{
        String result = "";
        
        InputStream input = null;
        String filePath = path + File.separator + "META-INF/MANIFEST.MF";
        
        try {
            input = new FileInputStream(new File(filePath));
            StringBuffer sb = new StringBuffer();
            byte[] b = new byte[1024];
            int length = -1;
            while ((length = input.read(b)) != -1) {
                sb.append(new String(b, 0, length));
            }
            
            Matcher m = Pattern.compile("Bundle-Version: (\\d+\\.){3}\\d+").matcher(sb.toString());
            if (m.find()) {
                // The matched text holds exactly one colon, so the trimmed part after it is the
                // bare version.
                result = m.group().split(":")[1].trim();
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }

        return result;
    }
    
	/**
	 * Interrupting during the first wait ends the worker before it copies.
	 */
	public synchronized void stop() {
		// During an upgrade the flag holds Boolean.TRUE, the same object the worker locks while
		// copying, so stop() waits for a running copy to finish rather than cutting into it.
		synchronized (isUpgrading) {
			if (upgradeThread != null) {
				upgradeThread.interrupt();
				upgradeThread = null;
				isUpgrading = false;
			}
		}
	}
    
    /*
     * @param archiveName: the full path of the archive file
     * 
     * @param destDir: the full path of the destination dir for archive file
     */
    public void unzipWar(String archiveName, String destDir) {
        // Entries that resolve outside destDir are rejected. Errors are logged and rethrown
        // unchecked, so a partial unpack is never installed.
        File archiveFile = new File(archiveName);
        JarArchiveEntry entry = null;
        OutputStream out = null;
        ArchiveInputStream in = null;
        try {
            in = new ArchiveStreamFactory().createArchiveInputStream(ArchiveStreamFactory.JAR, new BufferedInputStream(new FileInputStream(archiveFile)));
            String canonicalDest = new File(destDir).getCanonicalPath();
            while ((entry = (JarArchiveEntry)in.getNextEntry()) != null) {
                File entryFile = new File(destDir, entry.getName());

                // reject entries that would be written outside the destination directory
                String canonicalEntry = entryFile.getCanonicalPath();
                if (!canonicalEntry.equals(canonicalDest) && !canonicalEntry.startsWith(canonicalDest + File.separator)) {
                    throw new IOException("Illegal jar entry: " + entry.getName());
                }

                if (entry.isDirectory()) {
                    // mkdir makes one level only; file entries still land because
                    // FileUtils.openOutputStream creates missing parent directories.
                    entryFile.mkdir();
                }
                else {
                    out = FileUtils.openOutputStream(entryFile);
                    // Copies from in up to the end of the current entry only.
                    IOUtils.copy(in, out);
                    out.close();
                    // Cleared after closing so the finally block does not close it again.
                    out = null;
                }
            }

        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    logger.error(e.getMessage(), e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }
	
	/**
	 * Runs the replacement off the request thread. It waits 5 s, then, under the isUpgrading lock,
	 * deletes and recreates the installed directory and copies the new tree in. It then waits 20 s
	 * more, which keeps new uploads rejected, and clears the flag on every exit.
	 */
	private class UpgradeThread extends Thread {
		private String newApiFilePath;
		private String oldApiFilePath;
		private String resultFilePath;
		/**
		 * Shared by all recursive copyDirectory calls; once set, no further success result is
		 * written.
		 */
		private boolean copyFailed = false;
		
		public UpgradeThread(String newApiFilePath, String oldApiFilePath, String resultFilePath) {
			this.newApiFilePath = newApiFilePath;
			this.oldApiFilePath = oldApiFilePath;
			this.resultFilePath = resultFilePath;
		}
		
		@Override
		public void run() {
			
			try {
				// delay for 5 seconds
				try {
					sleep(5000);
				}
				catch (InterruptedException e) {
					// An interrupt here, as from stop(), ends the worker before any file is
					// touched; the outer finally still clears the flag.
					return;
				}
				
				synchronized (isUpgrading) {
					clearOldApi(oldApiFilePath);
					
					copyDirectory(newApiFilePath, oldApiFilePath);
				}
				
				// delay for 20 seconds
				try {
					// An interrupt here only cuts the wait short; the copy has already finished.
					sleep(20000);
				}
				catch (InterruptedException e) {
				}
			}
			finally {
				isUpgrading = false;
			}
			
		}
		
		private void clearOldApi(String oldApiFilePath) {
			NIWAUtility.deleteFile(new File(oldApiFilePath));
			new File(oldApiFilePath).mkdirs();
		}

		/**
		 * @param from source directory
		 * @param to target directory
		 */
		private void copyDirectory(String from, String to) {
			// Copies a file, or walks a directory recursively, from source to target. Each call,
			// not only the top one, ends by writing a success result while no copy has failed, and
			// a failed file does not stop its siblings from being copied.
			File sourcePath = new File(from);
			if (sourcePath.isFile()) {
				if (!copyFile(from, to)) {
					copyFailed = true;
					persistUpgradeResult(false, "Last self_upgrade was failed: Errors occured during copying files");
					return;
				}
			}

			if (sourcePath.isDirectory()) {
				File[] files = sourcePath.listFiles();
				for (int i = 0; i < files.length; i++) {
					// The target is created inside the loop, so an empty source directory produces
					// no target directory.
					if (!new File(to).exists())
						new File(to).mkdirs();
					File targetFile = new File(to + File.separator + files[i].getName());
					copyDirectory(files[i].toString(), targetFile.toString());
				}
			}

			if (!copyFailed) {
				persistUpgradeResult(true, "Last self-upgrade was done successful");
			}
		}
		
		/**
		 * @param from source path
		 * @param to target path
		 * @return Whether the copy is successful
		 */
		private boolean copyFile(String from, String to) {
			// Returns false if opening, copying or closing fails; a return inside finally replaces
			// the pending result.
			InputStream in = null;
			OutputStream out = null;
			try {
				in = new FileInputStream(new File(from));
				out = new FileOutputStream(new File(to));
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					out.flush();
				}
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				return false;
			}
			finally {

				if (in != null) {
					try {
						in.close();
					}
					catch (Exception e) {
						logger.error(e.getMessage(), e);
						return false;
					}
				}
				if (out != null) {
					try {
						out.close();
					}
					catch (Exception e) {
						logger.error(e.getMessage(), e);
						return false;
					}
				}
			}
			return true;
		}
		
		/**
		 * Create result file
		 * 
		 * @param isSuccess upgrade result
		 */
		private void persistUpgradeResult(boolean isSuccess, String message) {
			// Writes the time in epoch milliseconds, a status of successful or failed, and the
			// message as a properties file named selfUpgradeResult. plus a yyyyMMddHHmmss stamp
			// under resultFilePath. Write errors are only logged.
			Date now = new Date();
			Properties properties = new Properties();
			properties.setProperty(NIWASelfUpgrade.PROPERTY_ATTRIBUTE_TIME, String.valueOf(now.getTime()));
			properties.setProperty(NIWASelfUpgrade.PROPERTY_ATTRIBUTE_STATUS, isSuccess ? "successful" : "failed");
			// A null message is stored as an empty string, since Properties rejects null values.
			if (message == null) {
				properties.setProperty(NIWASelfUpgrade.PROPERTY_ATTRIBUTE_MESSAGE, "");
			}
			else {
				properties.setProperty(NIWASelfUpgrade.PROPERTY_ATTRIBUTE_MESSAGE, message);
			}

			OutputStream output = null;
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String timeFlag = formatter.format(now);
				File resultFile = NIWAUtility.makeFile(resultFilePath + File.separator + "selfUpgradeResult." + timeFlag, false);
				output = new FileOutputStream(resultFile);
				properties.store(output, "");
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			finally {
				if (output != null) {
					try {
						output.close();
					}
					catch (IOException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
		}
	}

}
