/*
 * Builds and reads the encrypted settings bundle used to export and import the native LDAP
 * authentication policy. On export, getSettingsJSONFile writes the policy as JSON,
 * getSettingsZipFile packs that file and any other given files into an uncompressed archive, and
 * encryptFile turns a file into a password-protected one. On import, uncryptFile decrypts the
 * bytes, extractZipFiles sorts the archive entries into a JSON part and a truststore part, and
 * parseExtractedFiles builds the import model from them. Every export output has a fixed name in
 * one shared directory, so each call deletes and replaces the previous output of the same kind.
 * Errors are logged and shown to the caller as a null result or a missing file, not as exceptions.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.json.java.JSONObject;
import com.ibm.storage.crypto.api.CryptoException;
import com.ibm.storage.crypto.api.EncryptionManager;
import com.ibm.storage.crypto.data.UnencryptedBytes;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class NIExportImportSettingsUtil {
	/**
	 * Messages are logged under the security service agent's logger, not under this class's own
	 * name.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

	public static final String EXPORT_SETTINGS_JSON_EXTENSION = ".json";
	public static final String EXPORT_SETTINGS_ENCRYPT_EXTENSION = ".is3";
	public static final String EXPORT_SETTINGS_ZIP_EXTENSION = ".zip";

	private static final String EXPORT_SETTINGS_JSON_FILE_NAME = "security" + EXPORT_SETTINGS_JSON_EXTENSION;
	private static final String EXPORT_SETTINGS_ENC_FILE_NAME  = "settings"   + EXPORT_SETTINGS_ENCRYPT_EXTENSION;
	private static final String EXPORT_SETTINGS_ZIP_FILE_NAME  = "settings"   + EXPORT_SETTINGS_ZIP_EXTENSION;

    /**
     * All export outputs are written in this directory, and encryptFile appends a file name
     * straight onto it, so the trailing slash is needed.
     */
    private static final String EXPORT_SETTINGS_PATH = "/extra/var/essni/offload/";

	/**
	 * An import archive holds at most two files: one JSON file and one truststore.
	 */
	private static final int    IMPORT_SETTINGS_ZIP_FILE_ENTRIES = 2;
	private static final String IMPORT_SETTINGS_ZIP_ENTRY_KEY_JSON = "JSON";
	private static final String IMPORT_SETTINGS_ZIP_ENTRY_KEY_TRUSTSTORE = "TRUSTSTORE";

	private static final int BUFFER_SIZE = 1024;

	private NIExportImportSettingsUtil() {
	}

	/**
	 * Returns null when EncryptionManager throws a CryptoException, so callers must check for null
	 * before reading the result.
	 */
	public static UnencryptedBytes uncryptFile(byte[] fileBytes, String encryptedFilePassword) {
		UnencryptedBytes ueb = null;
		EncryptionManager em = new EncryptionManager();
		try {
			ueb = em.decrypt(fileBytes, encryptedFilePassword.toCharArray());
		} catch (CryptoException e) {
			logger.error("Error while decrypting file");
			e.printStackTrace();
		}

		return ueb;
	}

	/**
	 * Reads each non-directory entry into its own buffer. Entries whose names end in .json, in any
	 * letter case, go under the JSON key, and every other entry goes under TRUSTSTORE. If an I/O
	 * error occurs, the map is returned holding only the entries read before the error.
	 */
	public static Map<String, ByteArrayOutputStream> extractZipFiles(byte[] zipBytes) {
	    Map<String, ByteArrayOutputStream> filesExtracted = new HashMap<String, ByteArrayOutputStream>();

	    ByteArrayInputStream bais = new ByteArrayInputStream(zipBytes);
	    ZipInputStream zis = new ZipInputStream(bais);

	    try {
			ZipEntry entry;
			while((entry = zis.getNextEntry()) != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				if (!entry.isDirectory()) {
					BufferedOutputStream bos = new BufferedOutputStream(baos, BUFFER_SIZE);
					int read = 0;
					byte data[] = new byte[BUFFER_SIZE];
					while ((read = zis.read(data, 0, BUFFER_SIZE)) != -1) {
						bos.write(data, 0, read);
					}
					bos.flush();
					bos.close();
					// The limit counts keys, not entries. With a JSON file, a truststore and a
					// third file, the third entry finds two keys and the whole result becomes
					// null. A second non-JSON entry that arrives while only one key exists
					// replaces the earlier truststore.
					if(filesExtracted.size() < IMPORT_SETTINGS_ZIP_FILE_ENTRIES) {
						if(entry.getName().toLowerCase().endsWith(EXPORT_SETTINGS_JSON_EXTENSION)) {
							filesExtracted.put(IMPORT_SETTINGS_ZIP_ENTRY_KEY_JSON, baos);
						} else {
							filesExtracted.put(IMPORT_SETTINGS_ZIP_ENTRY_KEY_TRUSTSTORE, baos);
						}
					} else {
						logger.error("Zip file contains invalid entries");
						filesExtracted = null;
						break;
					}
				}
			}
		} catch (IOException e) {
			logger.error("Error while unzipping file");
			e.printStackTrace();
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
				}
				zis = null;
			}
		}

		return filesExtracted;
    }

	/**
	 * Parses the JSON entry into the model and keeps the truststore bytes, and returns null if the
	 * JSON cannot be read. The map must not be null.
	 */
	public static NILdapPolicyImportModel parseExtractedFiles(Map<String, ByteArrayOutputStream> extractedFiles) {
		NILdapPolicyImportModel importResult = null;
		byte[] trustStoreBytes = null;
		try {
			Set<String> keySet = extractedFiles.keySet();
			ByteArrayOutputStream baos;
			for (String keyEntry : keySet) {
				baos = extractedFiles.get(keyEntry);
				if(keyEntry.equals(IMPORT_SETTINGS_ZIP_ENTRY_KEY_JSON)) {
					JSONObject json = JSONObject.parse(baos.toString());
					importResult = NILdapPolicyImportModel.fillUpModel(json);
				}
				if(keyEntry.equals(IMPORT_SETTINGS_ZIP_ENTRY_KEY_TRUSTSTORE)) {
					trustStoreBytes = baos.toByteArray();
				}
			}
		} catch (IOException e) {
			logger.error("Error while reading JSON data");
			importResult = null;
		}

		// The truststore is attached only when both parts are present. For example, a map that
		// holds only the JSON key returns the model without truststore bytes. The cast requires
		// the model's policy to be the Impl class.
		if(importResult != null && trustStoreBytes != null && extractedFiles.size() == IMPORT_SETTINGS_ZIP_FILE_ENTRIES) {
			((NINativeLdapAuthenticationPolicyImpl) importResult.getNLdapPolicy()).setTrustStoreBytes(trustStoreBytes);
		}

		return importResult;
	}

	/**
	 * The File is returned even when building or writing the JSON failed, so it may not exist or
	 * may be empty.
	 */
	public static File getSettingsJSONFile (NINativeLdapAuthenticationPolicy nLdapPolicy) {
		File jsonFile = new File(EXPORT_SETTINGS_PATH, EXPORT_SETTINGS_JSON_FILE_NAME);
		if(jsonFile.exists()) {
			jsonFile.delete();
		}
		PrintWriter out = null;
		try {
			JSONObject json = NILdapPolicyExportModel.fillUpModel(nLdapPolicy);
			logger.error("JSON generated, content:\n" + json.toString());
			// Closing the writer in the finally block flushes the buffered text. Without that
			// close, the file could stay empty.
			out = new PrintWriter(new BufferedOutputStream( new FileOutputStream( jsonFile )));
			out.write(json.toString());
		} catch (NIUnsupportedException e1) {
			e1.printStackTrace();
		} catch (NIUnauthorizedServerException e1) {
			e1.printStackTrace();
		} catch (NIUnavailableServerException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		} catch (NIServerException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return jsonFile;
	}

	/**
	 * Null, empty and missing paths are skipped. Each entry is named by the file's base name only,
	 * so two sources with the same base name cause a duplicate-entry IOException, and the archive
	 * is then discarded.
	 */
	public static File getSettingsZipFile (String... sourceFiles) {
		File zipFile = new File(EXPORT_SETTINGS_PATH, EXPORT_SETTINGS_ZIP_FILE_NAME);
		if(zipFile.exists()) {
			zipFile.delete();
		}

		byte[] buffer = new byte[BUFFER_SIZE];
		ZipOutputStream zos = null;
		boolean failed = false;
		try {
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			// Entries are stored without compression, so the archive is about as large as its
			// inputs put together.
			zos.setLevel(Deflater.NO_COMPRESSION);
            for (int i = 0; i < sourceFiles.length; i++) {
            	if(sourceFiles[i] == null || sourceFiles[i].isEmpty()) {
            		continue;
            	}
                File srcFile = new File(sourceFiles[i]);
                if(!srcFile.exists()) {
                	logger.warning("Cannot add: " + sourceFiles[i] + ", file does not exist.");
                	continue;
                }
                FileInputStream fis = new FileInputStream(srcFile);
                try {
                    ZipEntry ze = new ZipEntry(srcFile.getName());
                    zos.putNextEntry(ze);
                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, length);
                    }

                    zos.closeEntry();
                } finally {
                    fis.close();
                }
            }
        } catch (IOException e) {
        	logger.error("Error while creating ZIP file");
            e.printStackTrace();
            failed = true;
        } finally {
        	if (zos != null) {
        		try {
					zos.close();
				} catch (IOException e) {
					// Closing writes the archive's central directory, so a failure here also
					// leaves an unusable file.
					failed = true;
				}
        		zos = null;
        	}
        }
		// An incomplete archive is removed, so callers see no zip file.
		if (failed) {
			zipFile.delete();
		}
		return zipFile;
	}

	/**
	 * Encrypts the given file into the fixed .is3 path and returns the File from
	 * EncryptionManager's result. On failure it removes any partial output and returns null.
	 */
	public static File encryptFile (File fileToEncrypt, String encryptedFilePassword) {
		File encryptedFile = new File(EXPORT_SETTINGS_PATH, EXPORT_SETTINGS_ENC_FILE_NAME);
		if(encryptedFile.exists()) {
			encryptedFile.delete();
		}
		EncryptionManager em = new EncryptionManager();
		try {
			encryptedFile = em.encrypt(fileToEncrypt, encryptedFilePassword.toCharArray(),
					EXPORT_SETTINGS_PATH + EXPORT_SETTINGS_ENC_FILE_NAME).getFile();
		} catch (CryptoException e) {
			logger.error("Error while encrypting file");
			e.printStackTrace();
			if(encryptedFile.exists()) {
				encryptedFile.delete();
			}
			encryptedFile = null;
		}

		return encryptedFile;
	}

}
