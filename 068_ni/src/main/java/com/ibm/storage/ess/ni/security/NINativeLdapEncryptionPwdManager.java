/*
 * Manages the key that encrypts and decrypts LDAP bind passwords. The key is the first line of a
 * local file, cached in memory on first read, and decrypted bind passwords are kept per policy
 * name. startEncryptionPwdGeneratingProcess starts two threads: one creates the file when it is
 * absent, first through a sync request to the peer and then locally, and the other joins it and
 * then decrypts stored LDAP policy bind passwords into the cache. A crypto failure on decryption
 * calls resyncCryptoFile, which fetches the peer's key, keeps it only if it works, and rewrites
 * the local file. The static resyncEncPwdBusy flag blocks nested resyncs while one runs.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.crypto.api.CryptoException;
import com.ibm.storage.crypto.api.EncryptionManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NINativeLdapEncPwdResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NICryptoKeyResultImpl;
import com.ibm.storage.ess.ni.results.NINativeLdapEncPwdResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHMCUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class NINativeLdapEncryptionPwdManager {
	private static final Logger logger = NILoggerFactory.getLogger(NINativeLdapEncryptionPwdManager.class);

	/**
	 * Lazily built single instance; getInstance is synchronized on the class so racing callers
	 * still get one object.
	 */
	private static NINativeLdapEncryptionPwdManager instance = null;
	
	/**
	 * Lower bound on generated password length; generateRandomPwd pads with alphanumerics to reach
	 * it.
	 */
	private static final int MIN_PWD_LENGTH = 16;
	/**
	 * Base pause between failed sync attempts; a non-leader HMC in a dual setup waits this plus
	 * HMC_NOT_LEADER_WAIT_TIME, 5000 ms in total.
	 */
	private static final long RETRY_REQUEST_WAIT_TIME = 2000;
	private static final long HMC_NOT_LEADER_WAIT_TIME = 3000; //ms
	/**
	 * Number of sync requests the creating thread sends before it falls back to writing its own
	 * password locally.
	 */
	private static final int RETRIES_ENCRYPTION_PWD_CREATION = 5;
	/**
	 * Only the first line of this file is read back as the key; writes add no line break.
	 */
	private static final String LDAP_ENCRYPTION_PASSWORD_FILE = "/opt/essni/etc/ldapencpwd"; 
	/**
	 * In-memory key, null until getEncriptionPassword first loads it; resyncCryptoFile swaps it
	 * for the peer key and restores the old one if that key fails.
	 */
	private String ldapEncPwd = null;

	/**
	 * True while resyncCryptoFile runs. While it is set, decryptBindPassword and
	 * encryptBindPassword start no further resync, and getCacheBindPasswordDecrypted does not try
	 * a decryption.
	 */
	public static volatile boolean resyncEncPwdBusy = false;

	private static boolean allowResyncEncPwdFile = true;

	/**
	 * Maps policy name to a two-element array: index 0 holds the encrypted bind password, index 1
	 * its decrypted bytes. Access goes through synchronized methods or a block on this instance.
	 */
	private volatile Map<String, byte[][]> bindPassCache = new HashMap<>();

	public static synchronized NINativeLdapEncryptionPwdManager getInstance() {
		if(instance == null) {
			instance = new NINativeLdapEncryptionPwdManager();
		}
		
		return instance;
	}
	
	private NINativeLdapEncryptionPwdManager() {}

	/**
	 * Start the process of creating the encryption password file and writing it in the appropriate location.
	 * Additionally it will decrypt the bind passwords from LDAP policies, if its possible.
	 */
	public void startEncryptionPwdGeneratingProcess() {
		// The creation thread is built only if the file is missing at this moment; the thread
		// checks again on every pass, because a peer may write the file meanwhile.
		File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
		NINativeLdapCreatingEncryptionPwdFile taskEncPwdFileCreation = null;

		/*
		 * -Check file, if doesnt exists., proceed to create encryption password
		 * proactively.
		 * -IMP: This could happen during a normal startup as well.
		 */
		if (encPwdFile.exists() == false) {
			taskEncPwdFileCreation = new NINativeLdapCreatingEncryptionPwdFile();
		} else {
			logger.debug_general("Skipping LDAP encryption password file creation since it already exist");
		}
		
		NINativeLdapDecryptingBindPasswords taskDecryptBindPass = new NINativeLdapDecryptingBindPasswords();
		
		// Decryption needs the key file, so when a creation thread exists the decrypt thread joins
		// it before reading policies. Otherwise the key read could find no file and fail.
		Thread task1 = (taskEncPwdFileCreation != null) ? new Thread(taskEncPwdFileCreation, "Thread - Creating Encryption Pwd File") : null;
		Thread task2 = new Thread(taskDecryptBindPass, "Thread - Decrypting Bind Passwords");
		
		// In this case, the thread will wait until the thread1 finishes.
		if(null != task1)
			taskDecryptBindPass.setPredecessor(task1);
		else
			taskDecryptBindPass.setPredecessor(null);
		
		// The predecessor is set before either thread starts, so the decrypt thread always sees
		// it.
		if(task1 != null)
			task1.start();
		task2.start();
	}

	/**
	 * Runnable that tries to get the key file written with one generated password. It prefers the
	 * peer sync request so that both HMCs share a key and falls back to a local write.
	 */
	private class NINativeLdapCreatingEncryptionPwdFile implements Runnable {
		public NINativeLdapCreatingEncryptionPwdFile() {}

		@Override
		public void run() {
			logger.debug_general(Thread.currentThread().getName() + " started. LDAP encryption password file does not exist, generating a new password");
			String password = generateRandomPwd();
			int attempts = RETRIES_ENCRYPTION_PWD_CREATION;

			logger.debug_general("Encryption password generated, performing sync request to create the LDAP encryption password file");
			// Seeded as a failed result so that the loop condition lets the first request go out.
			NISecurityResult result = new NISecurityResultImpl(false, 1);
			File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			
			// The loop ends on success, when attempts run out, or when the file appears. For
			// example, with 5 attempts and each request failing with an ordinary code, it sends 5
			// requests and then reaches the local write below.
			while (result.isSuccessful() == false && attempts > 0 && encPwdFile.exists() == false) {
				result = performRequest(password);
				
				if (result.isSuccessful() == true) {
					logger.debug_general("LDAP encryption password file created successfully");
					break;
				} else if (result.getCode() == -1099688928) {
					// In case the File has already been created by the other HMC
					encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);

					// Code -1099688928 is what createEncryptionPwdFile returns when the file
					// already exists, and that result carries the existing password. A sync result
					// with this code is handled the same way: if the file is still absent here, it
					// is written with getPeerEncPwd.
					if (encPwdFile.exists() == true) {
						logger.debug_general("LDAP encryption password file already created by the peer HMC**, no action required");
						break;
					} else {
						logger.warning("Sync request failed, LDAP encryption password file  already exists on peer HMC, creating file locally with the same password as peer HMC");
						// The cast relies on results with this code being
						// NINativeLdapEncPwdResultImpl.
						NINativeLdapEncPwdResultImpl encFileResult = (NINativeLdapEncPwdResultImpl) result;
						NINativeLdapEncPwdResult localResult = createEncryptionPwdFile(encFileResult.getPeerEncPwd());

						if (localResult.isSuccessful() == true) {
							logger.debug_general("LDAP encryption password file created successfully (locally based on peer HMC file)");
							break;
						} else if (localResult.getCode() == -1099688928) {
							logger.debug_general("LDAP encryption password file already created by the peer HMC*, no action required");
							break;
						} else {
							// After a local write failure the loop goes on to the existence check
							// and uses up an attempt.
							logger.error("Error while trying to create the LDAP encryption password file, return code:" + localResult.getCode());
						}
					}
				} else {
					// Any other failure pauses before the retry: 2000 ms, or 5000 ms when two HMCs
					// are configured and this one is not leader. performRequest then adds another
					// 3000 ms for a non-leader before sending.
					long sleepTime = RETRY_REQUEST_WAIT_TIME;
					if (NIManagementCommandAgent.dualHMCsConfigured() && !NIHMCUtil.isHMCLeader()) {
						sleepTime = RETRY_REQUEST_WAIT_TIME + HMC_NOT_LEADER_WAIT_TIME;
					}
					logger.warning("Sync request to create the LDAP encryption password file failed. Will retry in " + sleepTime + "ms");
					
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						// An interrupt only cuts the pause short; the loop carries on.
						e.printStackTrace();
					}
				}
				
				// In case the File has already been created in between any of the previous steps
				// Going to break the while for a second time, just in case there is something fishy
				// Better to be safe.
				encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
				// Checked after every pass, so a file written by a peer during the pause stops
				// further requests.
				if (encPwdFile.exists() == true) {
					logger.debug_general("LDAP encryption password file already created by the peer HMC***, no action required");
					break;
				}

				attempts--;
				logger.debug_general("Retrying sync request to create the LDAP encryption password file");
			}
			
			// In case the File has already been created by the other HMC for a third time, just in case there is something fishy
			// Better to be safe, trying to write the password again if file has not yet been created in this HMC
			encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			// Reached only when all attempts failed and no file exists; this HMC then writes its
			// own generated password. Any later key mismatch with the peer goes through
			// resyncCryptoFile.
			if (attempts <= 0 && encPwdFile.exists() == false) {
				logger.warning("Number of attempts reached to create LDAP encryption password file, creating the file locally");
				NINativeLdapEncPwdResult localResult = createEncryptionPwdFile(password);
				
				if (localResult.isSuccessful() == true) {
					logger.debug_general("LDAP encryption password file created successfully*");
				} else {
					logger.error("Error while trying to create the LDAP encryption password file**, return code:" + localResult.getCode());
				}
			}
			logger.debug_general(Thread.currentThread().getName() + " finished");
		}
	}

	/**
	 * Runnable that fills bindPassCache from the stored policies once the key file is in place.
	 */
	private class NINativeLdapDecryptingBindPasswords implements Runnable {

		private Thread predecessor;

		public NINativeLdapDecryptingBindPasswords() {
		}

		@Override
		public void run() {
			// In case it has a predecessor like a Encryption Password build, it needs to
			// wait to have this file done.
			if (null != predecessor) {
				try {
					// If interrupted, it logs and continues without waiting for the creation
					// thread.
					predecessor.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			logger.debug_general(Thread.currentThread().getName()
					+ " started, decrypting Bind passwords from LDAP policies");
			int decryptBindPwdInSecFileImpl = 1;

			// An RSA-plus-LDAP policy contributes its embedded native LDAP policy; any other
			// policy type is ignored.
			Vector policysList =  NISecurityDatabaseManager.getDatabaseHelper().getPolicys(decryptBindPwdInSecFileImpl);
			Iterator it = policysList.iterator();

			{
				int totalExpectedDecryptions = 0;
				int totalDecrypted = 0;
				boolean skipDecryption = false;
				while (it.hasNext()) {
					Object pol = (Object) it.next(); // Get Object
				
					if ((pol instanceof NINativeLdapAuthenticationPolicyImpl
							|| pol instanceof NIRSAPlusLDAPAuthenticationPolicyImpl)) {
						NINativeLdapAuthenticationPolicyImpl nLdapPolicy = null;
						if (pol instanceof NIRSAPlusLDAPAuthenticationPolicy) {
							NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdap = (NIRSAPlusLDAPAuthenticationPolicyImpl) pol;
							nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) rsaLdap
									.getNativeLdapAuthenticationPolicy();
						} else {
							nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) pol;
						}
						NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) nLdapPolicy.getID();
						String policyName = policyID.getPolicyName();
						// These bytes are what decryptBindPassword receives as the encrypted
						// value; null means the policy has no bind password to decrypt.
						byte[] encryptedBindPass = nLdapPolicy.getBindPassword(true);
						if (encryptedBindPass != null) {
							// Counted before the skip check so the final log still reports the
							// full total.
							totalExpectedDecryptions++;
						}

						// After the first failed decryption, which has already tried a resync, no
						// further decryption is attempted, but the remaining policies are still
						// counted. For example, with three policies where the second fails, it
						// logs 1 out of 3.
						if (skipDecryption)
							continue;

						boolean cached;
						// Locks the outer instance, the same monitor the synchronized methods use.
						synchronized (NINativeLdapEncryptionPwdManager.this) {
							cached = bindPassCache.containsKey(policyName);
						}
						if (encryptedBindPass != null && !cached) {
							boolean decrypted = decryptBindPassword(policyName, encryptedBindPass);

							if (decrypted) {
								totalDecrypted++;
							} else {
								skipDecryption = true;
							}
						} else if (encryptedBindPass != null && cached) {
							totalDecrypted++;
						}
					}
				}

				logger.debug_general("Total Bind password(s) decrypted: " + totalDecrypted + " out of "
						+ totalExpectedDecryptions);
			}

			logger.debug_general(Thread.currentThread().getName() + " finished");
		}

		public void setPredecessor(Thread t1) {
			this.predecessor = t1;
		}
	}

	/**
	 * Returns true only when the peer key is adopted. Without an encrypted password to test, a
	 * differing peer key is adopted and written to the file unconditionally. With one, the peer
	 * key is kept only if that password then decrypts. This is reached from decryptBindPassword
	 * while it holds this monitor; the busy flag stops the nested decryptBindPassword call from
	 * resyncing again.
	 */
	public synchronized boolean resyncCryptoFile(String policyName, byte[] encryptedBindPass) {
		resyncEncPwdBusy = true;
		boolean tryDecryptRightAway = encryptedBindPass != null ? true : false;
		try {
			allowResyncEncPwdFile = false;
			NICryptoKeyResultImpl result = retrievePeerCryptoKey();

			if (!result.isSuccessful()) {
				logger.error("RetrievePeerCryptoKey could not fetch peers crypto key");
				resyncEncPwdBusy = false;
			} else {
				String cryptoKey = result.getCryptoKey();
				// A peer key equal to the one already held cannot help, so it returns false.
				if (cryptoKey.equals(ldapEncPwd)) {
					logger.error("RetrievePeerCryptoKey could not fetch peers crypto key");
					resyncEncPwdBusy = false;
					return false;
				}

				// ldapEncPwd not updated yet
				String ldapEncPwdBkp = ldapEncPwd;

				// Set before decrypting, because decryptBindPassword gets the key through
				// getEncriptionPassword, which returns ldapEncPwd once it is loaded.
				ldapEncPwd = cryptoKey;

				if (!tryDecryptRightAway) {
					logger.debug_general("RetrievePeerCryptoKey. Overwriting crypto key with peer crypto file.*");
					overwriteCryptoKey();					
					resyncEncPwdBusy = false;
					return true;
				}


				boolean decrypted = decryptBindPassword(policyName, encryptedBindPass);
				logger.debug_general("RetrievePeerCryptoKey, After crypto key fetch, decrypted : " + decrypted);

				if (decrypted) {
					logger.debug_general("RetrievePeerCryptoKey. Overwriting crypto key with peer crypto file.");
					overwriteCryptoKey();					
					
					resyncEncPwdBusy = false;
					return true;
				}

				// On failure the earlier key is restored and the file is left untouched.
				ldapEncPwd = ldapEncPwdBkp;
			}

		} catch (Exception e) {
			logger.error("RetrievePeerCryptoKey, couldnt fetch crypto key, Excepcion during communication with peer");
			resyncEncPwdBusy = false;
		}
		
		// The flag is cleared on every path before returning.
		resyncEncPwdBusy = false;
		return false;

	}

	/**
	 * Replaces the key file with ldapEncPwd. The delete comes first because
	 * createEncryptionPwdFile will not write over an existing file. If the delete fails, the file
	 * is left as is and only an error is logged.
	 */
	private void overwriteCryptoKey() {
		File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
		if(encPwdFile.delete()) {
			NINativeLdapEncPwdResult replaceresult = createEncryptionPwdFile(ldapEncPwd);
			if(!replaceresult.isSuccessful()) {
				logger.error("Couldnt replace local pwd key");
			}
		} else {
			logger.error("Couldnt delete local pwd key");
		}
	}

	/**
	 * Sends the retrieveCryptoKey request at most twice, sleeping 30 s after each failure, so the
	 * worst case is two requests and 60 s of waiting.
	 */
	private NICryptoKeyResultImpl retrievePeerCryptoKey() {
		// This placeholder failure is replaced by the first request's result before it is read.
		NICryptoKeyResultImpl result = new NICryptoKeyResultImpl(false, 2);
		int attempts = 1;
		int maxattempts = 2;

		do {
			logger.debug_general("Retrieving peers crypto key attempt: " + attempts);
			NISynchronizationData sd = new NISynchronizationData(1, 12, "retrieveCryptoKey", null,  true);
			// The cast relies on the synchronizer returning an NICryptoKeyResultImpl for this
			// request.
			result = (NICryptoKeyResultImpl)NISecuritySynchronizer.getSecuritySynchronizer().performRequest(sd);

			if(result.isSuccessful()) {
				break;
			} else {
				attempts++;
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} while(result.isSuccessful() == false && attempts <= maxattempts);

		return result;
	}


	/**
	 * Performs sync request to create encryption password file. If applicable, waits some time
	 * before executing the command if HMC is not leader.
	 *
	 * @param encPwd encryption password to synchronize
	 * @return result of the sync request
	 */
	private NISecurityResult performRequest(String encPwd) {
		// A non-leader waits 3000 ms before sending, on top of any pause taken by the caller.
		if(!NIHMCUtil.isHMCLeader()) {
			logger.debug_general("Waiting "+ HMC_NOT_LEADER_WAIT_TIME +"ms before making sync request to create the LDAP encryption password file");
			try {
				Thread.sleep(HMC_NOT_LEADER_WAIT_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Uses the same 1 and 12 arguments as retrievePeerCryptoKey; the password goes in the
		// third argument, where that method passes "retrieveCryptoKey".
		NISynchronizationData syncData = new NISynchronizationData(1,
				12, encPwd, null, true);
		NISecurityResult result = NISecuritySynchronizer.getSecuritySynchronizer().performRequest(syncData);
		return result;
	}


	/**
	 * Generate a random LDAP encryption password
	 *
	 * @return String
	 */
	private String generateRandomPwd() {
		StringBuffer pwdAlphaNumerics = new StringBuffer(NIPasswordRules.getAllowableAlphaNumerics());
		StringBuffer pwdAlphabetics = new StringBuffer();
		StringBuffer pwdSymbols = new StringBuffer("!#$%&()");
		char character = 0;

		// Letters are the allowed alphanumerics with the digits removed.
		for(int pos = 0; pos < pwdAlphaNumerics.length(); pos++) {
			character = pwdAlphaNumerics.charAt(pos);

			if(Character.isDigit(character) == false)
				pwdAlphabetics.append(character);
		}

		Random random = new SecureRandom();
		String password = "";
		int block = 0;
		int category = 0;
		double randomValue = 0;

		// Builds eight blocks of two characters. Each block draws from the letters with 40%
		// chance, from all alphanumerics with 40%, and from the seven symbols with 20%. For
		// example, a draw of 0.85 adds two symbols.
		while(block < 8) {
			randomValue = random.nextDouble();

			if(randomValue >= 0.0 && randomValue < 0.4)
				category = 0;
			else if(randomValue >= 0.4 && randomValue < 0.8)
				category = 1;
			else if(randomValue >= 0.8 && randomValue <= 1.0)
				category = 2;

			switch(category) {
				case 0:
					password = password + getRandomString(random, pwdAlphabetics, 2);
					break;
				case 1:
					password = password + getRandomString(random, pwdAlphaNumerics, 2);
					break;
				case 2:
					password = password + getRandomString(random, pwdSymbols, 2);
					break;
			}

			block++;
		}

		// Eight two-character blocks always give 16 characters, so padding only takes effect if
		// MIN_PWD_LENGTH or the block count changes.
		if(password.length() < MIN_PWD_LENGTH)
			password = password + getRandomString(random, pwdAlphaNumerics, MIN_PWD_LENGTH - password.length());

		return password;
	}

	/**
	 * Helper method used to return a random string based on the string buffer provided and according
	 * to the amount of characters requested.
	 *
	 * @param random random generator
	 * @param strBuffer characters to pick from
	 * @param length number of characters
	 *
	 * @return String
	 */
	private String getRandomString(Random random, StringBuffer strBuffer, int length) {
		StringBuffer resultBuffer = new StringBuffer();
		// Characters are picked with replacement; an empty buffer makes nextInt throw
		// IllegalArgumentException.
		int range = strBuffer.length();

		for(int i = 0; i < length; i++)
			resultBuffer.append(strBuffer.charAt(random.nextInt(range)));

		return resultBuffer.toString();
	}

	/**
	 * Static and synchronized on the class, so calls in this process do not interleave the
	 * existence check with the write. If the file exists, it is left unchanged and its first line
	 * is returned with code -1099688928. Otherwise the password is written and code 0 is returned.
	 * An I/O failure gives code 2.
	 */
	public static synchronized NINativeLdapEncPwdResult createEncryptionPwdFile(String encPassword) {
		File encPwdFile = null;
		NINativeLdapEncPwdResult result = null;
		
		encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
		
		if (encPwdFile.exists() == true) {
			try {
				List<String> lines = Files.readAllLines(encPwdFile.toPath());
				String encPwd = lines.get(0);
				result = new NINativeLdapEncPwdResultImpl(false, -1099688928, encPwd);
				logger.warning("LDAP encryption password file already exists");
			} catch (IOException e) {
				e.printStackTrace();
				result = new NINativeLdapEncPwdResultImpl(false, 2);
				logger.error("IOException when creating LDAP encryption password file");
			}
		} else {
			try {
				encPwdFile.createNewFile();
				Files.write(encPwdFile.toPath(), encPassword.getBytes(), StandardOpenOption.APPEND);
				result = new NINativeLdapEncPwdResultImpl(true, 0);
			} catch (IOException e) {
				e.printStackTrace();
				result = new NINativeLdapEncPwdResultImpl(false, 2);
				logger.error("IOException when creating LDAP encryption password file**");
			}
		}
		
		return result;
	}

	/**
	 * The file is read once and the result kept in ldapEncPwd. After that only resyncCryptoFile
	 * changes it. A missing or unreadable file throws an IOException and nothing is cached.
	 */
	public char[] getEncriptionPassword() throws IOException {
		if (ldapEncPwd == null) {
			String filePwd = readEncryptionPwdFromFile();
			// readEncryptionPwdFromFile returns the sentinel for a missing or unreadable file, so
			// nothing is cached in that case.
			if (filePwd.equals(meaninglessPwd))
				throw new IOException("LDAP encryption password file is missing or unreadable");
			ldapEncPwd = filePwd;
		}

		if (ldapEncPwd.equals(meaninglessPwd))
			logger.error("IOException when reading LDAP encryption password file**");

		return ldapEncPwd.toCharArray();
	}

	/**
	 * Sentinel returned by readEncryptionPwdFromFile; it is compared by value, so a file whose
	 * first line equals it is treated as unreadable.
	 */
	private static final String meaninglessPwd = "%&!)(/#&$QAasOO_";

	/**
	 * Reads the file on every call with no caching; only the first line is used.
	 */
	public static String readEncryptionPwdFromFile() {
		String encPwd = meaninglessPwd;
		try {
			File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			if (encPwdFile.exists() == false) {
				return meaninglessPwd;
			}
			List<String> lines = Files.readAllLines(encPwdFile.toPath());
			encPwd = lines.get(0);
		} catch (IOException e) {
			encPwd = meaninglessPwd;
		}
		return encPwd;
	}

	/**
	 * Returns the cached decrypted password as a String. On a cache miss it decrypts only when
	 * asked and no resync is running, and that decryption may itself call resyncCryptoFile. It
	 * returns null otherwise, including when decryption fails.
	 */
	public synchronized String getCacheBindPasswordDecrypted(NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy, boolean decryptIfPosible) {
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) nativeLdapPolicy.getID();
		String policyName = policyID.getPolicyName();

		if (bindPassCache.containsKey(policyName)) {
			return new String(bindPassCache.get(policyName)[1]);
		} else {
			if (nativeLdapPolicy.getBindPassword(true) != null && decryptIfPosible && !resyncEncPwdBusy) {
				logger.debug_general("bind password not in cache, we are trying to decrypt..." + policyName);
				byte[] encryptedBindPass = nativeLdapPolicy.getBindPassword(true);
				boolean success = decryptBindPassword(policyName, encryptedBindPass);
				// A success may come from the resync path, so the cache is checked again before
				// reading it.
				if (encryptedBindPass != null && success && bindPassCache.containsKey(policyName)) {
					logger.debug_general("decrypt bind password was successfull for policy: " + policyName);
					return new String(bindPassCache.get(policyName)[1]);
				}
			} else if (decryptIfPosible && resyncEncPwdBusy) {
				logger.warning("Cannot decrypt since we are trying to sync crypto key between hmcs");
			}

		}
		return null;
	}

	/**
	 * Decrypts with the current key and caches the result; a blank result counts as failure, and
	 * null input returns false. A CryptoException, taken as a possible key mismatch with the peer,
	 * calls resyncCryptoFile unless one is running, and that call's result becomes the return
	 * value.
	 */
	private synchronized boolean decryptBindPassword(final String policyName, byte[] encBindPass) {
		boolean success = false;
		if (encBindPass != null) {
			byte[] decBindPass = null;
			EncryptionManager em = new EncryptionManager();
			try {
				// getEncriptionPassword throws IOException when the key file is missing or
				// unreadable; that is caught below and returns false.
				decBindPass = em.decrypt(encBindPass, getEncriptionPassword()).getBytes();
				if (decBindPass != null) {
					String decBindPwdStr = new String(decBindPass);
					if (decBindPwdStr != null && !decBindPwdStr.trim().isEmpty()) {
						addBindPasswordToCache(policyName, encBindPass, decBindPass);
						success = true;
					}
				}
				if (!success) {
					logger.error("Bind password could not be decrypted, invalid value provided. Policy: " + policyName);
				}
			} catch (CryptoException e) {
				logger.throwable(e);
				logger.error("Bind password could not be decrypted, crypto error. Policy: " + policyName);
				if (!resyncEncPwdBusy) {
					logger.debug_general("Calling resyncCryptoFile, crypto key might be different from peers");
					success = resyncCryptoFile(policyName, encBindPass);
				}
			} catch (IOException e) {
				logger.throwable(e);
				logger.error("Bind password could not be decrypted, io error. Policy: " + policyName);
				success = false;
			}
		}
		return success;
	}

	/**
	 * Overwrites any existing entry for the name; the two arrays are stored as passed.
	 */
	public synchronized void addBindPasswordToCache(String policyName, byte[] encBindPass, byte[] decBindPass) {
		boolean bindPassUpdated = false;

		if (bindPassCache.containsKey(policyName)) {
			bindPassUpdated = true;
		}
		byte[][] encAndDecBindPwd = new byte[2][];
		encAndDecBindPwd[0] = encBindPass;
		encAndDecBindPwd[1] = decBindPass;

		bindPassCache.put(policyName, encAndDecBindPwd);
		logger.debug_general("Bind password was " + (bindPassUpdated ? "updated" : "added") + " on cache. Policy:"
				+ policyName);
	}

	/**
	 * An empty cache prompts a resync with no password to test, so a differing peer key is
	 * adopted. It then encrypts with whatever key is current and returns null on a crypto or I/O
	 * failure.
	 */
	public synchronized byte[] encryptBindPassword(byte[] decryptedBindPass, String policyName) {
		if (bindPassCache.isEmpty() && !resyncEncPwdBusy) {
			logger.debug_general("Calling resyncCryptoFile, bind password cache is empty");
			boolean crytoKeyFetched = resyncCryptoFile(policyName, null);
			if (!crytoKeyFetched) {
				logger.debug_general("resyncCryptoFile failed, using local crypto key");
			}
		}

		EncryptionManager em = new EncryptionManager();
		byte[] encryptedBindPass = null;
		try {
			encryptedBindPass = em.encrypt(decryptedBindPass, getEncriptionPassword()).getBytes();
			logger.debug_general("Bind password encrypted for policy: " + policyName);
		} catch (CryptoException e) {
			logger.throwable(e);
			logger.error("Bind password could not be encrypted, crypto error. Policy: " + policyName);
		} catch (IOException e) {
			logger.throwable(e);
			logger.error("Bind password could not be encrypted, io error. Policy: " + policyName);
		}

		return encryptedBindPass;
	}

	/**
	 * Names not in the cache are ignored.
	 */
	public synchronized void cleanCacheBindPass(String policyName) {
		if (bindPassCache.containsKey(policyName)) {
			logger.debug_general("Removing " + policyName + " policy from Bind password cache");
			bindPassCache.put(policyName, null);
			bindPassCache.remove(policyName);
			logger.debug_general(policyName + " policy was removed from Bind password cache");
		}
	}

}
