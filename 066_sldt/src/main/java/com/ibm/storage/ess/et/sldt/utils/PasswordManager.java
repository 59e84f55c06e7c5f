/*
 * Stores and reads one device's password file under the work directory. workDir and sfi must be
 * set before getPFileName or save, because getPFile builds the path from them. save also uses
 * userName and password and writes an empty string for either one when it is null. save creates
 * the folder and, when missing, the key file, then writes the user name and the Base64 of IV plus
 * cipher text. load is given the file itself, uses the key file beside it, and reports every
 * failure as PasswordDecryptException, whereas save only logs its failures.
 */
package com.ibm.storage.ess.et.sldt.utils;

import com.ibm.storage.ess.et.sldt.SLDTDaemonConst;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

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
 * made once per password folder (hmtu.key), so the utility and the daemon share it. Same file
 * format as the utility's com.ibm.storage.ess.et.sldt.cli.util.PasswordManager.
 */
public class PasswordManager {
	private static Logger logger = SLDTDaemonLogger.getLogger(PasswordManager.class);

	public static final String FNAME_KEY = "hmtu.key";
	public static final String PWD_FILE_SUFFIX = ".pwd";
	private static final String CIPHER = "AES/GCM/NoPadding";
	/**
	 * load splits the decoded bytes at this offset, so both sides must use the same IV length.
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
		File folder = new File(workDir, SLDTDaemonConst.FOLDER_PASSWORD);
		// sfi is upper-cased, so "abc" and "ABC" share ABC.pwd; a null sfi throws
		// NullPointerException here.
		return new File(folder, sfi.toUpperCase() + PWD_FILE_SUFFIX);
	}

	/**
	 * Writes the password file; failures are logged.
	 */
	public void save() {
		File file = getPFile();
		try {
			file.getParentFile().mkdirs();
			// Passing true creates the key on the first save into this folder.
			byte[] key = getKey(file.getParentFile(), true);
			byte[] iv = new byte[IV_LENGTH];
			// A fresh IV is drawn on every save, since GCM needs a distinct IV for each encryption
			// under one key.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
			// doFinal appends the 16-byte authentication tag. The 6-byte password "secret" gives
			// 22 bytes, 34 bytes with the IV, and 48 Base64 characters.
			byte[] data = cipher.doFinal((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
			byte[] all = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, all, 0, iv.length);
			System.arraycopy(data, 0, all, iv.length, data.length);
			String content = (userName == null ? "" : userName) + "\n" + Base64.getEncoder().encodeToString(all) + "\n";
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			logger.error("The password file cannot be written: " + file.getAbsolutePath(), e);
		} catch (GeneralSecurityException e) {
			logger.error("The password cannot be encrypted", e);
		}
	}

	/**
	 * Reads and decrypts the password held in the given file.
	 */
	public String load(File pwdFile) throws PasswordDecryptException {
		try {
			List<String> lines = Files.readAllLines(pwdFile.toPath(), StandardCharsets.UTF_8);
			// The user name line and the password line are both required; an empty or one-line
			// file is rejected.
			if (lines.size() < 2) {
				throw new PasswordDecryptException("The password file is not valid: " + pwdFile.getAbsolutePath());
			}
			byte[] all = Base64.getDecoder().decode(lines.get(1).trim());
			// The key must already exist here. getAbsoluteFile lets a bare relative file name
			// still resolve to its folder.
			byte[] key = getKey(pwdFile.getAbsoluteFile().getParentFile(), false);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, IV_LENGTH));
			// doFinal checks the tag, so a wrong key or altered data throws AEADBadTagException, a
			// GeneralSecurityException. Fewer than 12 decoded bytes fail in GCMParameterSpec with
			// IllegalArgumentException.
			byte[] data = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
			return new String(data, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new PasswordDecryptException("The password file cannot be read: " + pwdFile.getAbsolutePath(), e);
		} catch (GeneralSecurityException e) {
			throw new PasswordDecryptException("The password cannot be decrypted: " + pwdFile.getAbsolutePath(), e);
		} catch (IllegalArgumentException e) {
			throw new PasswordDecryptException("The password file is not valid: " + pwdFile.getAbsolutePath(), e);
		}
	}

	/**
	 * The static synchronized lock keeps two saves in this JVM from each creating a different key.
	 */
	private static synchronized byte[] getKey(File folder, boolean create) throws IOException {
		File keyFile = new File(folder, FNAME_KEY);
		if (!keyFile.exists()) {
			if (!create) {
				throw new IOException("The key file does not exist: " + keyFile.getAbsolutePath());
			}
			// Sixteen random bytes give an AES-128 key. The file is read back as it is, so a key
			// file of any other length fails when the cipher is initialised.
			byte[] key = new byte[16];
			new SecureRandom().nextBytes(key);
			Files.write(keyFile.toPath(), key);
		}
		return Files.readAllBytes(keyFile.toPath());
	}
}
