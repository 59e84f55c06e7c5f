/*
 * Manages this server's RSA key pair and uses it to check and build authentication keys for HMC
 * and storage-unit peers. The singleton constructor loads the serialized KeyPair from the file
 * named by the EnvironmentalAttributes system property, or generates and writes one. It then
 * publishes the keys on the base security-table entry and on the router's code version.
 * authenticateKey decrypts an incoming key with the private key and compares it with the encrypted
 * key stored in that entry. The keys, the cached password and the shared cipher are static, so all
 * callers see the same state.
 */
package com.ibm.storage.ess.ni.messageRouter.authenticationService;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class NIAuthenticationService {

	private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticationService.class);
	private static NIAuthenticationService authenicationService = null;
	/**
	 * System property whose value is the path of the serialized key-pair file.
	 */
	public final static String environmenatAttributes = "EnvironmentalAttributes";
	private static String fileName;
	private static File file;
	private static KeyPair keyPair;
	private static PrivateKey privateKey;
	private static PublicKey publicKey;
	private FileInputStream fileInput;
	private ObjectInputStream input;
	private FileOutputStream fileOutput;
	private ObjectOutputStream output;
	private NISecurityTable securityTable;
	private String decryptedAuthenticationKey,encryptedAuthenticationKey;
	/**
	 * Password cached by createAuthenticationKey from the table's stored key; it is kept until
	 * resetPassword sets it to null.
	 */
	private static String password = null;
	/**
	 * Shared by encryptString and decryptString, each of which re-initializes it in its own mode
	 * before use.
	 */
	private static Cipher cipher;
	
	public static final int AUTHENTICATED = 0; // Authentication key exists and
												// matches the key in the
												// security table
	public static final int NO_ENTRY_BAD_UNIT = 1; // No Authentication Key in
													// the security table and
													// the UnitID in the
													// systemName does not match
													// device ID
	public static final int BAD_PASSWORD = 2; // Authentication key exists but
												// the passwords don't match
	public static final int BAD_LRC = 3; // Authentication key does not pass the
											// lrc check
	public static final int NO_ENTRY_GOOD_UNIT = 4; // No Authentication key in
													// the security table and
													// the UnitID in the
													// systemName match the
													// device ID of this server
	public static final int NOT_AUTH_GOOD_PASS = 5; // An authentication Key exists in
													// the security table but it
													// is different from the key
													// sent in and the
													// password matches the key
													// in the table.
	public static final int AUTHEN_ERROR = 15; // Authentication failed

	/**
	 * Returns null unless NIAgentProperties.is1750() holds, so callers must check the result;
	 * synchronized so that concurrent first calls build only one instance.
	 */
	public synchronized static NIAuthenticationService getInstance() {
		if (NIAgentProperties.is1750()) {
			if (null == authenicationService) {
				authenicationService = new NIAuthenticationService();
			}
			return authenicationService;
		} else {
			return null;
		}
	}
	
	/**
	 * Any failure is only logged and the instance is still built. For example, if the property is
	 * unset, new File(null) throws NullPointerException and the keys, cipher and security table
	 * all stay null.
	 */
	private NIAuthenticationService() {
		try {
			fileName = System.getProperty(environmenatAttributes);	
			file = new File(fileName);
			if (file.exists()) {
				readKeyPair(); //  Already created
				logger.debug_general("AMan: Encryption keys already defined on start up");
			} else {
				createKeyPairFile();
				logger.debug_general("AMan: Encryption keys created on start up");
			}
			cipher = Cipher.getInstance("RSA");
			securityTable = NISecurityTable.getSecurityTable();
			securityTable.getBaseSecurityTableEntry().setPublicKey(publicKey);
			securityTable.getBaseSecurityTableEntry().setPrivateKey(privateKey);
			NIMessageRouterMetaData.getCodeVersion().setKey(publicKey);
		
		} catch (Exception e) {
			logger.error("Could not start up NIAuthentication Manager " + e.getLocalizedMessage());
		}

	}

	/**
	 * An IOException is only logged and leaves both keys unchanged, which is null on a first
	 * start; ClassNotFoundException goes up to the constructor, which logs it.
	 */
	void readKeyPair() throws ClassNotFoundException {
		try {
			fileInput = new FileInputStream(fileName);
			input = new ObjectInputStream(fileInput);
			keyPair = (KeyPair)input.readObject();
			publicKey = keyPair.getPublic();
			privateKey = keyPair.getPrivate();
			input.close();
			input = null;
		} catch (IOException nf) {
			logger.debug_general("File not found for properties path: " + fileName);
		}
	}
	
	/**
	 * Generates a 2048-bit RSA pair and serializes it to fileName. The pair is kept in a local
	 * variable, so only the static privateKey and publicKey fields get set. A failed write is only
	 * logged; this run keeps the in-memory keys, but a later start that finds no file generates a
	 * different pair.
	 */
	void createKeyPairFile() throws NoSuchAlgorithmException {
		logger.debug_general("AMan: Enter Create Key Pair");
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
		keyGen.initialize(2048);
		KeyPair keyPair = keyGen.generateKeyPair();
		privateKey = keyPair.getPrivate();
		publicKey = keyPair.getPublic();
		try {
			fileOutput = new FileOutputStream(fileName);
			output = new ObjectOutputStream(fileOutput);
			output.writeObject(keyPair);
			output.flush();
			output.close();
			output = null;
		} catch (IOException nf) {
			logger.debug_general("File not found for properties path: " + fileName);
		}
		logger.debug_general("AMan: Exit Create Key Pair");
	}
	
	/**
	 * Returns a status constant. The sent key is Base64-decoded, decrypted with the private key,
	 * parsed and LRC-checked before the stored key, decrypted the same way, is consulted. Any
	 * exception from decoding, decryption or parsing yields AUTHEN_ERROR (15).
	 */
	public int authenticateKey(String encryptedKey) {
		logger.debug_general("AMan: Enter Authenticate Key");

		try {
			new BASE64Encoder();
			BASE64Decoder de = new BASE64Decoder();
			// This cipher is local, so this method leaves the mode of the shared static one alone.
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			// Decrypt the key that was sent in
			byte [] dSentInKey = cipher.doFinal(de.decodeBuffer(encryptedKey));
			String yourDecAKString = new String(dSentInKey);
			NIAuthenticationKey yourAK = new NIAuthenticationKey(yourDecAKString);
			logger.debug_general("AMan: Enter Authenticate Key.  Your SUID: " + yourAK.getSUIdentifier() + " Your Unit Type: " + yourAK.getUnitType());
			// Runs before the table lookup, so a corrupted key returns BAD_LRC even when no key is
			// stored.
			if(!NIAuthenticationKey.isLRCGood(yourDecAKString)) {
				logger.debug_general("AMan: Authentication with return code: " + BAD_LRC);
				return BAD_LRC;
			}
			NISecurityTableNodeEntry myEntry = securityTable.getBaseSecurityTableEntry();
			String myEAuthenticationKey = myEntry.getEncryptedAuthenticatedKey();
			// There is an authentication key in the security table
			if(null != myEAuthenticationKey) {
				byte [] dTableKey = cipher.doFinal(de.decodeBuffer(myEAuthenticationKey));
				// Is it equal to the key sent in.
				String myDecAKString = new String(dTableKey);
				NIAuthenticationKey myAK = new NIAuthenticationKey(myDecAKString);
				logger.debug_general("AMan: Temporary Trace to display the Authentication Key Information: my Unit ID: " + myAK.getSUIdentifier());
				// An exact match of the two decrypted texts wins; otherwise a matching password
				// alone gives NOT_AUTH_GOOD_PASS, and anything else gives BAD_PASSWORD.
				if (yourDecAKString.equals(myDecAKString)) {
					logger.debug_general("AMan: Authentication with return code: " + AUTHENTICATED);
					return AUTHENTICATED;
				}
				if (myAK.getPassword().equals(yourAK.getPassword())) {
					logger.debug_general("AMan: Authentication with return code: " + NOT_AUTH_GOOD_PASS);
					return NOT_AUTH_GOOD_PASS;
				}
				logger.debug_general("AMan: Authentication with return code: " + BAD_PASSWORD);
				return BAD_PASSWORD;
			} else {
				// No authentication key in the table.  Check to make sure you are a valid HMC for this unit
				String unitIdentifier = myEntry.getNodeName();
				// The unit identifier is "HMC" for names that start with it, and otherwise the
				// characters at indexes 11 to 15. A node name shorter than 16 characters makes
				// substring throw, which ends in AUTHEN_ERROR.
				if (unitIdentifier.startsWith("HMC")) { 
					unitIdentifier = unitIdentifier.substring(0, 3);
				} else {
					unitIdentifier = unitIdentifier.substring(11, 16); 
				}
				if (unitIdentifier.equals(yourAK.getSUIdentifier())) {
					logger.debug_general("AMan: Authentication with return code: " + NO_ENTRY_GOOD_UNIT +
							" My UnitID: " + unitIdentifier + " Your UnitID: " + yourAK.getSUIdentifier());
					return NO_ENTRY_GOOD_UNIT;
				} else {
					logger.debug_general("AMan: Authentication with return code: " + NO_ENTRY_BAD_UNIT +
							" My UnitID: " + unitIdentifier + " Your UnitID: " + yourAK.getSUIdentifier());
					return NO_ENTRY_BAD_UNIT;
				}
			}
		} catch (Exception e) {
			logger.error("Could not authenticate and caught exception.\nException: " + e.getLocalizedMessage());
		}
		return AUTHEN_ERROR;
	}
	
	/**
	 * Returns the unencrypted key text for a peer, the same form authenticateKey parses after
	 * decryption. The password is inPassword when given, and otherwise the cached one, which is
	 * decrypted from the base entry's stored key on first use. With neither a password argument
	 * nor a stored key, it returns null.
	 */
	public String createAuthenticationKey(String nodeName, String inPassword) {
		String authenticatedString = null;
		logger.debug_general("AMan: Enter create Authentication for Node Name: " + nodeName);
		String thisPassword=null;
		if (null == inPassword) {
			if(null == password) {
				// Extract the password from the table entry
				encryptedAuthenticationKey = securityTable.getBaseSecurityTableEntry().getEncryptedAuthenticatedKey();
				if(null == encryptedAuthenticationKey) {
					return null ;
				}
				decryptedAuthenticationKey = decryptString(encryptedAuthenticationKey);
				NIAuthenticationKey Key = new NIAuthenticationKey(decryptedAuthenticationKey);
				password = Key.getPassword();
			}
			thisPassword = password;
		} else {
			thisPassword = inPassword;
		}
		// HMC nodes are keyed by "HMC", the same identifier authenticateKey derives for HMC node
		// names.
		if(nodeName.startsWith("HMC")){
			nodeName = nodeName.substring(0,3);
			NIAuthenticationKey AK = new NIAuthenticationKey(thisPassword, nodeName, NIAuthenticationKey.HMC);
			authenticatedString = AK.getAuthenticationKey();			 	
			NIAuthenticationKey ak = new NIAuthenticationKey(authenticatedString);	
			logger.debug_general("AMan: NodeName extracted from Key:" + ak.getSUIdentifier());
			logger.debug_general("AMan: Authentication Key created for " + nodeName);
		}
		else{
			// Storage unit: the key is built from the sequence number of the node name
			String thisNodeName = nodeName.substring(0, 16);
			// A node name shorter than 16 characters makes the substring above throw, and nothing
			// in this method catches it.
			NIMtmsParser mtms = new NIMtmsParser(thisNodeName);
			String sequence = mtms.getSequence();
			NIAuthenticationKey AK = new NIAuthenticationKey(thisPassword,sequence, NIAuthenticationKey.SU);	
			authenticatedString = AK.getAuthenticationKey();			 	
			NIAuthenticationKey ak = new NIAuthenticationKey(authenticatedString);	
			logger.debug_general("AMan: NodeName extracted from Key:" + ak.getSUIdentifier());
			logger.debug_general("AMan: Authentication Key created for " + nodeName);
		}
		return authenticatedString;
	}
	
	/**
	 * RSA-encrypts the platform-default bytes of inData and returns them Base64-encoded; a null
	 * key means this server's own public key. Any failure, such as text too long for one RSA
	 * block, is logged and returns null.
	 */
	public String encryptString(String inData, PublicKey yourPublicKey) {
		String data = inData;
		logger.debug_general("AMan: Enter Encrypt String: PK == null" + (yourPublicKey == null));
		String eString;
		PublicKey key;
		if(yourPublicKey == null) {
			key = publicKey;
		} else {
			key = yourPublicKey;
		}
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] eData = cipher.doFinal(data.getBytes());
			BASE64Encoder en = new BASE64Encoder();
			new BASE64Decoder();
			eString = en.encode(eData);
			logger.debug_general("AMan: Exit Encrypt String");
			return eString;
		} catch (Exception e) {
			logger.debug_general("Unable to Encryp Key");
			logger.throwable(e);
		}
		return null;
	}

	/**
	 * Reverses encryptString for data encrypted with this server's public key, rebuilding the text
	 * with the platform default charset; any failure is logged and returns null.
	 */
	public String decryptString(String inString) {
		logger.debug_general("AMan: Enter Decrypt String");
		try {
			BASE64Decoder d = new BASE64Decoder();
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte [] dData = cipher.doFinal(d.decodeBuffer(inString));
			logger.debug_general("AMan: Exit Decrypt String");
			return new String(dData);
		} catch (Exception e) {
			logger.error("AMan: Couldn't decrypt  " + e.getMessage());
			logger.throwable(e);
		}
		return null;
	}	
	
	/**
	 * The next createAuthenticationKey call without a password then re-reads it from the security
	 * table.
	 */
	public void resetPassword() {
		password = null;
	}
}
