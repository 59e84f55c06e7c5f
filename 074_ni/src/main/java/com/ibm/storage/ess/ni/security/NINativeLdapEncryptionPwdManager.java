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
    
    private static NINativeLdapEncryptionPwdManager instance = null;
    
    private static final int MIN_PWD_LENGTH = 16;
	private static final long RETRY_REQUEST_WAIT_TIME = 2000; // 2s - if request fails does a quick retry
	private static final long HMC_NOT_LEADER_WAIT_TIME = 3000; // 3s - if HMC is not leader, waits before sending the request
	private static final int RETRIES_ENCRYPTION_PWD_CREATION = 5;
	private static final String LDAP_ENCRYPTION_PASSWORD_FILE = "/opt/essni/etc/ldapencpwd";
	
	private String ldapEncPwd = null;
	
	/**
	 * Keyed by policy name; each value is a two-element array of encrypted and decrypted Bind
	 * password.
	 */
	private volatile Map<String,byte[][]> bindPassCache = new HashMap<String,byte[][]>();
	
	
    /**
     * Lazy creation under the class lock, so only one instance is ever made.
     */
    public static synchronized NINativeLdapEncryptionPwdManager getInstance(){
    	if (instance == null) {
    		instance = new NINativeLdapEncryptionPwdManager();
        }	
        return instance;
    }
    
    private NINativeLdapEncryptionPwdManager() {
    }
  
    
    /**
	 * Will create the encryption password file, in case one does not exists yet, 
	 * and decrypt the Bind passwords stored on the Native Ldap policies.
	 */
	public void startEncryptionPwdGeneratingProcess() {
		File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
		NINativeLdapCreatingEncryptionPwdFile taskEncPwdFileCreation = null; 

		// Existence is checked once here; the creator thread is made only when the file is absent.
		if (!encPwdFile.exists()) {
			taskEncPwdFileCreation = new NINativeLdapCreatingEncryptionPwdFile();
		} else {
			logger.debug_general("Skipping LDAP encryption password file creation since it already exist");
		}
		
		NINativeLdapDecryptingBindPasswords taskDecryptBindPass = new NINativeLdapDecryptingBindPasswords();
		
		Thread task1 = (taskEncPwdFileCreation != null) ? new Thread(taskEncPwdFileCreation, "Thread - Creating Encryption Pwd File") : null; 
		Thread task2 = new Thread(taskDecryptBindPass, "Thread - Decrypting Bind Passwords"); 
		
		// The decrypt thread joins the creator so the encryption password file exists before any
		// Bind password is decrypted; with no creator it starts at once.
		taskDecryptBindPass.setPredecessor((task1 != null) ? task1 : null);
		
		if(task1 != null){
			task1.start();
		}
		task2.start();
	}
	
	
	/**
	 * Thread that will try to create of the LDAP encryption password file. For this file
	 * to be created in a clustered system it must be done using sync requests, so this could 
	 * create a small delay in situations where a resynchronization is required.
	 *
	 */
	private class NINativeLdapCreatingEncryptionPwdFile implements Runnable {
		
		public NINativeLdapCreatingEncryptionPwdFile() {
		}
		
		public void run() {
			logger.debug_general(Thread.currentThread().getName()+" started. LDAP encryption password file does not exist, generating a new password");
			
			String password = generateRandomPwd();
			int attempts = RETRIES_ENCRYPTION_PWD_CREATION;
			
			logger.debug_general("Encryption password generated, performing sync request to create the LDAP encryption password file");
			// Starts as unsuccessful only so the loop runs at least once.
			NISecurityResult result = new NISecurityResultImpl(false, 1);
			File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			while (!result.isSuccessful() && attempts > 0 && !encPwdFile.exists()) {
				result = performRequest(password);

				if (result.isSuccessful()) {
					logger.debug_general("LDAP encryption password file created successfully");
					break;
				} else if(result.getCode() == -1099688928) {
					encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
					if(encPwdFile.exists()) {
						logger.debug_general("LDAP encryption password file already created by the peer HMC**, no action required");
						break;
					} else{
						logger.warning("Sync request failed, LDAP encryption password file "
								+ " already exists on peer HMC, creating file locally with the same password as peer HMC");
						
						// Creates the local password file based on the password received from the peer HMC
						NINativeLdapEncPwdResultImpl encFileResult = (NINativeLdapEncPwdResultImpl) result;
						NINativeLdapEncPwdResult localResult = createEncryptionPwdFile(encFileResult.getPeerEncPwd());
						if (localResult.isSuccessful()) {
							logger.debug_general("LDAP encryption password file created successfully (locally based on peer HMC file)");
							break;
						} else if(localResult.getCode() == -1099688928) {
							logger.debug_general("LDAP encryption password file already created by the peer HMC*, no action required");
							break;
						} else {
							logger.error("Error while trying to create the LDAP encryption password file, return code:"+localResult.getCode());
						}
					}
				} else {
					long sleepTime = RETRY_REQUEST_WAIT_TIME;
					if(NIManagementCommandAgent.dualHMCsConfigured() && !NIHMCUtil.isHMCLeader()) {
						// A non-leader in a dual setup also waits 3000ms inside performRequest, so
						// each failed attempt costs about 8s and 5 attempts about 40s before the
						// local fallback.
						sleepTime = 5000;
					}
					logger.warning("Sync request to create the LDAP encryption password file failed. Will retry in "+sleepTime+"ms");
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Checked again after every attempt because a peer's sync request can create the
				// file while this thread sleeps; finding it ends the loop without a local write.
				encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
				if(encPwdFile.exists()) {
					logger.debug_general("LDAP encryption password file already created by the peer HMC***, no action required");
					break;
				}
				
				logger.debug_general("Retrying sync request to create the LDAP encryption password file");
				attempts--;
			}
			
			encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			// The fallback writes this node's own password only when all 5 attempts failed and no
			// file appeared; any break above leaves attempts above zero and skips it.
			if (attempts <= 0 && !encPwdFile.exists()) {
				logger.warning("Number of attempts reached to create LDAP encryption password file, creating the file locally");
				
				NINativeLdapEncPwdResult localResult = createEncryptionPwdFile(password);
				if (localResult.isSuccessful()) {
					logger.debug_general("LDAP encryption password file created successfully*");
				} else {
					logger.error("Error while trying to create the LDAP encryption password file**, return code:"+localResult.getCode());
				}
			}

			logger.debug_general(Thread.currentThread().getName() + " finished");
		}
		
	} // End of NINativeLdapCreatingEncryptionPwdFile
	
	
	/**
	 * Thread that decrypt the Bind passwords stored on each Native Ldap policy and
	 * put them into a cache. This allows on later moment to retrieve this passwords
	 * to perform connections to the LDAP servers.
	 * 
	 * It is recommended the creation of the encryption password file to be done by 
	 * another thread so it would prevent the decryption of the password to be stopped
	 * in case a sync request is required.
	 *
	 */
	private class NINativeLdapDecryptingBindPasswords implements Runnable {
		
		private Thread predecessor;
		
		public NINativeLdapDecryptingBindPasswords() {
		}
		
		public void run() {
			if (predecessor != null) {
				try {
					// If interrupted, decryption goes ahead without waiting for the file to be
					// created.
					predecessor.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
				
			logger.debug_general(Thread.currentThread().getName() + " started, decrypting Bind passwords from LDAP policies");
				
			Vector policysList = NISecurityDatabaseManager.getDatabaseHelper().getPolicys();
			Iterator it = policysList.iterator();
			int totalExpectedDecryptions = 0;
			int totalDecrypted = 0;
			while (it.hasNext()) {
				Object pol = it.next();
				if (pol instanceof NINativeLdapAuthenticationPolicyImpl 
						|| pol instanceof NIRSAPlusLDAPAuthenticationPolicyImpl) {
					NINativeLdapAuthenticationPolicyImpl nLdapPolicy = null;
					// An RSA plus LDAP policy wraps a native LDAP policy; the cache is keyed by
					// the inner policy's name.
					if (pol instanceof NIRSAPlusLDAPAuthenticationPolicy) {
						NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdap = (NIRSAPlusLDAPAuthenticationPolicyImpl) pol;
						nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) rsaLdap.getNativeLdapAuthenticationPolicy();
					} else {
						nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) pol;
					}
					
					NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) nLdapPolicy.getID();
					String policyName = policyID.getPolicyName();
					
					byte[] encryptedBindPass = nLdapPolicy.getBindPassword(true);
					if (encryptedBindPass != null) {
						totalExpectedDecryptions++;
					}
					
					boolean decrypted = false;
					boolean cached;
					synchronized (NINativeLdapEncryptionPwdManager.this) {
						cached = bindPassCache.containsKey(policyName);
					}
					// A name already cached counts as decrypted without decrypting again, and a
					// policy with no Bind password is not counted at all.
					if (encryptedBindPass != null && !cached) {
						decrypted = decryptBindPassword(policyName,encryptedBindPass);
						if(decrypted) {
							totalDecrypted++;
						} else{
							// Try the decryption one more time before reporting the failure
							decrypted = decryptBindPassword(policyName,encryptedBindPass);
							if(decrypted) {
								totalDecrypted++;
							} else{
								logger.error("Cannot decrypt Bind password for Policy: "+policyName);
							}
						}
					}else if (encryptedBindPass != null && cached) {
						totalDecrypted++;
					}
					// Note: If Bind password is null it means this policy has no Bind
					// user/password configured, so it is not counted.
				}
			}
			logger.debug_general("Total Bind password(s) decrypted: "+totalDecrypted+" out of "+totalExpectedDecryptions);
			
			logger.debug_general(Thread.currentThread().getName()+" finished");
		}
		
		/**
		 * Configures the predecessor thread, which will be the thread responsible
		 * for creating the encryption password file.
		 * 
		 * @param t1 Predecessor thread.
		 */
		public void setPredecessor(Thread t1) {
			predecessor = t1;
		}
		
	} // End of NINativeLdapDecryptingBindPasswords
	
	/**
	 * Perform a sync request to create the LDAP encryption password file, and 
	 * wait a few seconds before executing it in case HMC is not the leader.
	 * 
	 * @param encPwd Password to be used on the file creation.
	 * 
	 * @return <code>NISecurityResult</code> with the result of the performed request.
	 */
	private NISecurityResult performRequest(String encPwd) {
		// A non-leader waits before every request, including each retry.
		if(!NIHMCUtil.isHMCLeader()) {
			logger.debug_general("Waiting "+HMC_NOT_LEADER_WAIT_TIME+"ms before making sync request to create the LDAP encryption password file");
			try {
				Thread.sleep(HMC_NOT_LEADER_WAIT_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		NISynchronizationData syncData = new NISynchronizationData(1, 
				12, encPwd, null, true);
		NISecurityResult result = NISecuritySynchronizer.getSecuritySynchronizer().performRequest(syncData);
		return result;
	}
	
	
	/**
	 * Generates a random password using randomly alphanumeric and symbols.
	 *  
	 * @return String with the LDAP encryption password.
	 */
	private String generateRandomPwd() {
		StringBuffer pwdAlphaNumerics = new StringBuffer(NIPasswordRules.getAllowableAlphaNumerics());
		StringBuffer pwdAlphabetics =  new StringBuffer();
		StringBuffer pwdSymbols =  new StringBuffer("!#$%&()");
		
		// Use only allowable alphabetic chars
		char symbol = 0;
		// The alphabetic set is the allowable alphanumerics with the digits removed.
		for (int pos = 0; pos < pwdAlphaNumerics.length(); pos++) {
			symbol = pwdAlphaNumerics.charAt(pos);
			if(!Character.isDigit(symbol)) {
				pwdAlphabetics.append(symbol);
			}
		}
		
		Random random = new SecureRandom();
		String password =  "";
		
		// Generates blocks of 2 chars, randomly between alphabetic, alphanumerics
		// or symbols
		int v;
		double rD;
		// Each block always adds exactly 2 chars, so 8 blocks give 16 = MIN_PWD_LENGTH.
		for (int block = 0; block < (MIN_PWD_LENGTH / 2); block++) {
			rD = random.nextDouble();
			v = 0;
			// Odds per block are 0.4 alphabetic, 0.4 alphanumeric and 0.2 symbol.
			if (rD >= 0.0 && rD < 0.4) {
				v = 0;
			} else if (rD >= 0.4 && rD < 0.8) {
				v = 1;
			} else {
				v = 2;
			}
			switch (v) {
				case 0:
					password += getRandomString(random, pwdAlphabetics, 2);
					break;
					
				case 1:
					password += getRandomString(random, pwdAlphaNumerics, 2);
					break;
					
				case 2:
					password += getRandomString(random, pwdSymbols, 2);
					break;
	
				default:
					break;
			}
		}

		// With 8 blocks of 2 chars this is not reached; it tops up only if the block count or size
		// changes.
		if (password.length() < MIN_PWD_LENGTH) {
			// Password generated does not have enough chars, add a new part with alphanumerics
			// to complete
			password += getRandomString(random, pwdAlphaNumerics, MIN_PWD_LENGTH - password.length());
		}
		
		return password;
	}
	
	
	/**
	 * Generates a random string using the specified <code>StringBuffer<code>.
	 * 
	 * @param random <code>Random</code> object.
	 * @param strBuffer <code>StringBuffer</code> with chars used to generate the random string.
	 * @param length Length the random string will have after creation.
	 * 
	 * @return String with random chars using the chars defined on the StringBuffer
	 */
	private String getRandomString(Random random, StringBuffer strBuffer, int length) {
		StringBuffer resultBuffer = new StringBuffer();
		int range = strBuffer.length();
		// strBuffer must not be empty: nextInt(0) throws IllegalArgumentException.
		for (int i = 0; i < length; i++) {
			resultBuffer.append(strBuffer.charAt(random.nextInt(range)));
		}
		return resultBuffer.toString();
	}
	
	
	/**
	 * Creates the encryption password that will be used to encrypt the Native LDAP password.
	 * If encryption password file exists it return an error, indicating the file already exists.
	 */
	public static synchronized NINativeLdapEncPwdResult createEncryptionPwdFile(String encPassword) {
		NINativeLdapEncPwdResult result = null;
		File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
		if (encPwdFile.exists()) {
			try {
				// An empty existing file gives an empty list, and get(0) then throws
				// IndexOutOfBoundsException, which is not caught here.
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
				// No line break is written, so the first line read back is the whole password.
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
	 * Gets the Encryption Password from local file.
	 * 
	 * @return Encryption Password.
	 */
	public char[] getEncriptionPassword() throws IOException {
		// The first line is read once and cached; later changes to the file are not seen by this
		// instance.
		if(ldapEncPwd == null) {
			File encPwdFile = new File(LDAP_ENCRYPTION_PASSWORD_FILE);
			// The missing-file value is not cached, so the next call reads the file again.
			if (!encPwdFile.exists()) {
				return "PLACEHOLDER_ENCRYPTION_PASSWORD".toCharArray();
			}
			List<String> lines = Files.readAllLines(encPwdFile.toPath());
			ldapEncPwd = lines.get(0);
		}
		return ldapEncPwd.toCharArray();
	}
	
	
	/**
	 * Gets the decrypted Bind password for the specified Native LDAP policy. 
	 * The password is taken from the cache; if it is not there, it is
	 * decrypted and added to the cache.
	 * 
	 * @param nativeLdapPolicy The Native LDAP Policy.
	 * @return decrypted Bind password.
	 */
	public synchronized String getCacheBindPasswordDecrypted(NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy) {
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) nativeLdapPolicy.getID();
		String policyName = policyID.getPolicyName();
		
		// Retrieve password information from cache or database
		if (bindPassCache.containsKey(policyName)) {
			return new String(bindPassCache.get(policyName)[1]);
		} else {
			if(nativeLdapPolicy.getBindPassword(true) != null) {
				// This method should never get here, the passwords should be set in cache during system startup
				byte[] encryptedBindPass = nativeLdapPolicy.getBindPassword(true);
				// Decrypts on demand when startup left no cache entry; returns null when the
				// policy has no Bind password or decryption fails.
				if (encryptedBindPass != null && decryptBindPassword(policyName, encryptedBindPass)) {
					if (bindPassCache.containsKey(policyName)) {
						return new String(bindPassCache.get(policyName)[1]);
					}
				}
				logger.error("Bind password does not exist in cache. Policy: " + policyName);
			}
		}
		return null;
	}
	
	
	/**
	 * Gets the decrypted Bind password stored on the cache for the specified
	 * Native LDAP policy. Usually this method is used when the policy is still
	 * not commited to the database and there is not yet a copy there. This method
	 * must only be called after a request to create/modify a policy has been 
	 * successfully executed.
	 * 
	 * @param policyID ID of the Native LDAP Policy.
	 * @return decrypted Bind password.
	 */
	public synchronized String getCacheBindPasswordDecrypted(NIAuthenticationPolicyID policyID) {
		String policyName = policyID.getPolicyName();
		
		// Reads the cache only, with no database fallback, so it returns null until
		// addBindPasswordToCache has run for this name.
		if (bindPassCache.containsKey(policyName)) {
			return new String(bindPassCache.get(policyName)[1]);
		}
		return null;
	}

	
	/**
	 * Decrypt the Bind password stored in the authentication policy and add it
	 * to the cache.
	 * 
	 * @param policyName Name of the LDAP policy.
	 * @param encBindPass Encrypted Bind password.
	 *
	 * @return true if the password was decrypted, false otherwise.
	 */
	private synchronized boolean decryptBindPassword(String policyName, byte[] encBindPass) {
		// Synchronized on the instance, so the startup decrypt thread and
		// getCacheBindPasswordDecrypted callers take turns; nested calls re-enter the same lock.
		if (encBindPass != null) {
    		EncryptionManager em = new EncryptionManager();
    		try {
				// The decrypted text is turned into bytes with the platform default charset, and
				// readers rebuild it with new String using the same charset.
				byte[] decBindPass = em.decrypt(encBindPass, getEncriptionPassword()).getBytes();
				
				logger.debug_general("Bind password was decrypted. Policy: "+policyName);
				
				addBindPasswordToCache(policyName, encBindPass, decBindPass);
				return true;
			} catch (CryptoException e) {
				logger.throwable(e);
				logger.error("Bind password could not be decrypted, crypto error. Policy: "+policyName);
			} catch (IOException e) {
				logger.throwable(e);
				logger.error("Bind password could not be decrypted, io error. Policy: "+policyName);
			}
    	}
		return false;
	}
	
	
	/**
	 * Add the Bind password information for the specified policy to the cache.	
	 * In case the Bind password information already exist on cache it will be
	 * overridden.
	 * 
	 * @param policyName Name of the LDAP policy.
     * @param encBindPass Encrypted Bind password.
     * @param decBindPass Decrypted Bind password.
	 */
	public synchronized void addBindPasswordToCache(String policyName, byte[] encBindPass, byte[] decBindPass) {
		boolean bindPassUpdated = false;
		// Only used to choose "updated" or "added" in the log; an existing entry is always
		// overwritten.
		if(bindPassCache.containsKey(policyName)) {
			bindPassUpdated = true;
		}
		
		// Index 0 holds the encrypted and index 1 the decrypted password; every reader takes index
		// 1.
		byte[][] encAndDecBindPwd = {encBindPass,decBindPass};
		bindPassCache.put(policyName, encAndDecBindPwd);
		
		logger.debug_general("Bind password was "+((bindPassUpdated) ? "updated" : "added")+" on cache. Policy: "+policyName);
	}
	
	
	/**
	 * Encrypt the specified Bind password.
	 * 
	 * @param decryptedBindPass Decrypted Bind password.
     * @param policyName Name of the LDAP policy.
	 */
	public byte[] encryptBindPassword(byte[] decryptedBindPass, String policyName) {
		EncryptionManager em = new EncryptionManager();
		byte[] encryptedBindPass = null;
		
		try {
			// Not synchronized; returns null when encryption or reading the encryption password
			// fails.
			encryptedBindPass = em.encrypt(decryptedBindPass, getEncriptionPassword()).getBytes();
			logger.debug_general("Bind password encrypted for policy: "+policyName);
		} catch (CryptoException e) {
			logger.throwable(e);
			logger.error("Bind password could not be encrypted, crypto error. Policy: "+policyName);
		} catch (IOException e) {
			logger.throwable(e);
			logger.error("Bind password could not be encrypted, io error. Policy: "+policyName);
		}
		
		return encryptedBindPass;
	}
	
	
	/**
	 * Clean the local cache of the Bind password.
	 * Use this before local commiting the Native LDAP policy to the database.
	 * 
	 * @param policyName Name of policy.
	 */
	public synchronized void cleanCacheBindPass(String policyName){
    	// Does nothing when the name is not cached.
    	if (bindPassCache.containsKey(policyName)) {
    		logger.debug_general("Removing "+policyName+" policy from Bind password cache");
        	
        	bindPassCache.put(policyName, null);
    		bindPassCache.remove(policyName);
    		
    		logger.debug_general(policyName+" policy was removed from Bind password cache");
    	}
	}

} // End of NINativeLdapEncryptionPwdManager
