/*
 * Stores and reads back one device's user name and encrypted password, one file per SFI, under the
 * password folder of the work folder. setWorkDir and setSfi must be called before getPFileName,
 * save or removePwdFile, because the file path is built from both. save creates the folder, gets
 * or creates the shared key, encrypts with a fresh IV and writes two lines. load can read any
 * given file and takes its key from that file's own folder. getKey is static and synchronized, so
 * every instance in the JVM shares the key handling.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Keeps a device password in its own file, workDir/password/&lt;SFI&gt;.pwd: the user name on the
 * first line, then the password AES-GCM encrypted (Base64 of IV and cipher text). The key is
 * made once per password folder (hmtu.key). The daemon reads the same files with
 * com.ibm.storage.ess.et.sldt.utils.PasswordManager.
 */
public class PasswordManager {
	private static Logger logger = SLDTUtilityLogger.getLogger(PasswordManager.class.getName());

	/**
	 * A single key serves every password file in the folder; if this file is removed, load fails
	 * with an IOException for every file there.
	 */
	public static final String FNAME_KEY = "hmtu.key";
	public static final String PWD_FILE_SUFFIX = ".pwd";
	private static final String CIPHER = "AES/GCM/NoPadding";
	/**
	 * The 12-byte IV is written in front of the cipher text, and load reads it back from the first
	 * 12 decoded bytes.
	 */
	private static final int IV_LENGTH = 12;

	private String workDir;
	private String sfi;
	private String userName;
	private String password;

	public void setWorkDir(String workDir) {
		this.workDir = workDir;
	}

	public void setSfi(String sfi) {
		this.sfi = sfi;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The absolute path of this device's password file.
	 */
	public String getPFileName() {
		return getPFile().getAbsolutePath();
	}

	private File getPFile() {
		File folder = new File(workDir, SLDTUtilityConstants.FOLDER_PASSWORD);
		// The SFI is upper-cased, so "ab12" and "AB12" share the file AB12.pwd; a null SFI throws
		// a NullPointerException here.
		return new File(folder, sfi.toUpperCase() + PWD_FILE_SUFFIX);
	}

	/**
	 * Writes the password file; a failure is error 35.
	 */
	public void save() throws ExcutionFailedException {
		File file = getPFile();
		try {
			// The folder is created before getKey because the key file is written into that same
			// folder.
			file.getParentFile().mkdirs();
			byte[] key = getKey(file.getParentFile(), true);
			byte[] iv = new byte[IV_LENGTH];
			// Each save draws a new random IV; GCM needs a distinct IV for each encryption under
			// the same key.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(CIPHER);
			// The 128-bit tag is added to the end of the cipher text by doFinal, so the data is
			// the password's length plus 16 bytes.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
			byte[] data = cipher.doFinal((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
			// The layout is the IV followed by the cipher text and tag. For example, a 5-byte
			// password gives 12+5+16=33 bytes, which is 44 Base64 characters.
			byte[] all = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, all, 0, iv.length);
			System.arraycopy(data, 0, all, iv.length, data.length);
			// A null user name or password is stored as an empty string; the user name is kept in
			// plain text on the first line.
			String content = (userName == null ? "" : userName) + "\n" + Base64.getEncoder().encodeToString(all) + "\n";
			// Files.write with default options creates the file or replaces an existing one.
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			logger.error("The password file cannot be written: " + file.getAbsolutePath(), e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_SET_PASSWORD_FAIL, e);
		} catch (GeneralSecurityException e) {
			logger.error("The password cannot be encrypted", e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_SET_PASSWORD_FAIL, e);
		}
	}

	/**
	 * Reads and decrypts the password held in the given file; a missing or unreadable file is
	 * error 36.
	 */
	public String load(File pwdFile) throws ExcutionFailedException {
		try {
			List<String> lines = Files.readAllLines(pwdFile.toPath(), StandardCharsets.UTF_8);
			if (lines.size() < 2) {
				throw new ExcutionFailedException(ExcutionFailedException.ID_FIND_PASSWORD_FILE_FAIL);
			}
			// Only the second line is decoded; load ignores the user-name line. trim drops any
			// stray whitespace or carriage return.
			byte[] all = Base64.getDecoder().decode(lines.get(1).trim());
			// create is false, so a missing key fails as an IOException and no new key is
			// generated.
			byte[] key = getKey(pwdFile.getAbsoluteFile().getParentFile(), false);
			Cipher cipher = Cipher.getInstance(CIPHER);
			// Decoded data shorter than 12 bytes makes GCMParameterSpec throw an
			// IllegalArgumentException. A wrong key or an altered file fails the tag check in
			// doFinal with a GeneralSecurityException.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, IV_LENGTH));
			byte[] data = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
			return new String(data, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.error("The password file cannot be read: " + pwdFile.getAbsolutePath(), e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_FIND_PASSWORD_FILE_FAIL, e);
		} catch (GeneralSecurityException e) {
			logger.error("The password cannot be decrypted: " + pwdFile.getAbsolutePath(), e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_FIND_PASSWORD_FILE_FAIL, e);
		} catch (IllegalArgumentException e) {
			logger.error("The password file is not valid: " + pwdFile.getAbsolutePath(), e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_FIND_PASSWORD_FILE_FAIL, e);
		}
	}

	/**
	 * Deletes this device's password file; a missing file is error 36.
	 */
	public void removePwdFile() throws ExcutionFailedException {
		File file = getPFile();
		// Checking isFile first means a folder or a missing path is never deleted; a missing file
		// and a failed delete give the same error.
		if (!file.isFile() || !file.delete()) {
			throw new ExcutionFailedException(ExcutionFailedException.ID_FIND_PASSWORD_FILE_FAIL);
		}
	}

	/**
	 * Synchronizing on the class stops two saves in this JVM from each creating a key, which would
	 * let the second key overwrite the first.
	 */
	private static synchronized byte[] getKey(File folder, boolean create) throws IOException {
		File keyFile = new File(folder, FNAME_KEY);
		if (!keyFile.exists()) {
			if (!create) {
				throw new IOException("The key file does not exist: " + keyFile.getAbsolutePath());
			}
			// 16 random bytes make an AES-128 key.
			byte[] key = new byte[16];
			new SecureRandom().nextBytes(key);
			Files.write(keyFile.toPath(), key);
		}
		// The key is always read back from the file, even just after it is created, so encryption
		// uses exactly the stored bytes.
		return Files.readAllBytes(keyFile.toPath());
	}
}
