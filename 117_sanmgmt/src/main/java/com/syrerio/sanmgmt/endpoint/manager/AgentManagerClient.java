/*
 * Registers a manager with an agent manager service and keeps its credentials usable, working from
 * the agent configuration properties file. The constructor loads that file, decrypts the stored
 * manager password and builds the credential service and the registration configuration over one
 * shared Properties object. registerResourceManager is the entry point. It runs init, which
 * rotates the keystore passwords once, and then registers, renews or only logs, depending on the
 * state of the credentials. After registration a fixed set of query keys is merged back into the
 * file on disk through loadRegProps and saveRegProps.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import com.ibm.log.Level;
import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.ClientAuthenticationException;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.RegistrationConfiguration;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.util.security.FileKeyStore;
import com.syrerio.agentmgr.util.security.PasswordFile;
import com.syrerio.agentmgr.util.security.PwdGenerator;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Registers the Fabric manager with the Agent Manager and keeps its
 * credentials current.
 */
public class AgentManagerClient {

	static final String CLASS_NAME = "AgentManagerClient";

	protected static ILogger msgLogger = null;

	protected static ILogger traceLogger = null;

	static final String TRACE_NAME = "san.TSNMServiceManagerTrace";

	static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	
	static {
		// Runs once at class load, so every instance shares these two loggers; setMessageFile lets
		// the TSNMServiceManager_ message keys used below resolve against that bundle.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);
	}

	String copyright = "\n\nLicensed Materials - Property of IBM\n(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private String userName = null;

	private String password = null;

	private RegistrationConfiguration regConfig = null;

	/**
	 * The same object is handed to credentialService and regConfig, and register writes regConfig
	 * back into it, so all three see one set of values.
	 */
	private Properties amProperties = null;

	private CredentialServiceImpl credentialService = null;

	private String managerType = null;

	private ManagerDescription mgrDescription = null;
	
	/**
	 * Create an instance of the AgentManagerClient.
	 * 
	 * @param managerType
	 * @param mgrDesc
	 * @throws InvalidKeyException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 * @throws AgentManagerException
	 */
	public AgentManagerClient(String managerType, ManagerDescription mgrDesc)
			throws InvalidKeyException, InvalidKeySpecException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException, IOException,
			AgentManagerException {
		
		// A missing or unreadable configuration file makes construction fail with an IOException,
		// so no client exists without its properties.
		amProperties = loadRegProps();
		
		userName = amProperties.getProperty("Fabric.Manager.Username");
		String passEnc = amProperties.getProperty("Fabric.Manager.Password");	
		// The file holds the password encrypted; the decrypted text is kept in memory and is used
		// only by register.
		String pass = DESEncrypter.decrypt(passEnc);
		password = pass;
		this.managerType = managerType;
		this.mgrDescription = mgrDesc;

		credentialService = new CredentialServiceImpl(amProperties);
		regConfig = new RegistrationConfiguration(amProperties);
	}

	public void init() throws Exception {
		File file = new File(ConfigurationConstants.getPasswordFile());
        // The password file's existence marks that rotation has already happened, so this block
        // runs only until that file is written.
        if (!file.exists()) {
        	if (traceLogger.isLogging()) {
        		traceLogger.text(Level.DEBUG_MIN, getClass(),
						"init", "Initializing password configuration.");	
        	}
        	// The current registration password is needed to open the existing stores before they
        	// can be switched to the new generated password.
        	String pwd = regConfig.getRegistrationPW();
			String npwd = PwdGenerator.createPassword();	
            // Update password for private Java key store if existing.
            File keyFile = new File(ConfigurationConstants.getKeystoreFile());
            if (keyFile.exists()) {
                    FileKeyStore fks = new FileKeyStore(regConfig.getKeyRingName(), pwd.toCharArray());
                    fks.changePassword(npwd.toCharArray());
                    fks.store();                           
            }	
           			
            // Update password for trusted Java key store if existing.
            File trustFile = new File(ConfigurationConstants.getTruststoreFile());
            if (trustFile.exists()) { 
                    FileKeyStore fts = new FileKeyStore(regConfig.getTrustStoreName(), pwd.toCharArray());
                    fts.changePassword(npwd.toCharArray());
                    fts.store();              	
            }	
			
            // The password file is written only after both stores have been updated; any exception
            // from a store stops init before this point.
            PasswordFile.storePwd(
					ConfigurationConstants.getPasswordFile(),
					npwd.toCharArray());

			// Lets later SSL use in this process open the stores with the changed password without
			// reading the password file again.
			regConfig.setKeyRingPW(npwd);
        }
        
	}

	/**
	 * Registers with the Agent Manager if not yet registered, renews the
	 * certificate if it is expiring, and otherwise logs that the credentials
	 * are current.
	 */
	public void registerResourceManager() {
		try {
			init();

			// The checks run in order: an unregistered manager registers, and only a registered
			// one is tested for expiry.
			if( ! isRegistered() ) {
				register();
			}
			else if( isExpiring() ) {
				renewCredentials();
			}
			else {
				String [] params = { 
						regConfig.getRegistrationHost(),
						Integer.toString(regConfig.getRegistrationPort()) };
				msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager",
						"TSNMServiceManager_AMCredentialsCurrent", params);
			}
		}
		catch( Exception e ) {
			String [] params = { 
					regConfig.getRegistrationHost(),
					Integer.toString(regConfig.getRegistrationPort()) };
			msgLogger.message(Level.ERROR, CLASS_NAME, "registerResourceManager",
					"TSNMServiceManager_FailedToRegisterWithAM", params);
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME,
					"registerResourceManager", e, 
					"Failed to initialize the truststore.");
		}
	}

	private void register() {
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "register");

		try {
			msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager",
					"TSNMServiceManager_NotRegisteredWithAM");

			String [] params = { 
					regConfig.getRegistrationHost(),
					Integer.toString(regConfig.getRegistrationPort()) };
			msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager",
					"TSNMServiceManager_RegisteringWithAM", params);

			// Uses the username and the decrypted password from the constructor together with the
			// description supplied by the caller.
			credentialService.registerManager(userName,
					password.toCharArray(), mgrDescription);

			// store the final properties
			regConfig.store(amProperties);

			// Re-reading the file and merging only the query keys keeps every other value on disk
			// as it was, instead of writing out the whole in-memory set.
			Properties orig = loadRegProps();
			mergeQueryProperties(orig, amProperties);
			saveRegProps(orig);

			msgLogger.message(Level.INFO, CLASS_NAME, "register",
					"TSNMServiceManager_AMRegistrationSuccess");
		} catch (AgentManagerException e) {
			String [] params = { 
					regConfig.getRegistrationHost(),
					Integer.toString(regConfig.getRegistrationPort()) };
			msgLogger.message(Level.ERROR, CLASS_NAME, "registerResourceManager",
					"TSNMServiceManager_FailedToRegisterWithAM", params);
			traceLogger.exception(Level.ERROR, CLASS_NAME,
					"registerResourceManager", e, "Failed to register with the Agent Manager.");
		} catch (IOException e) {
			traceLogger.exception(Level.ERROR, CLASS_NAME,
					"registerResourceManager", e, "Failed to save the Agent Manager configuration.");
		}
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "register");
	}

	/**
	 * A failed renewal is logged as a warning and traced; the caller gets no signal of it.
	 */
	public void renewCredentials() {
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "renewCredentials");

		String [] params = { 
				regConfig.getRegistrationHost(),
				Integer.toString(regConfig.getRegistrationPort()) };
		msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager",
				"TSNMServiceManager_RenewCertWithAM", params);

		try {
			credentialService.renewCertificate();
			msgLogger.message(Level.INFO, CLASS_NAME,
					"renewCredentials", "TSNMServiceManager_AMRenewSuccess");
		} catch (AgentManagerException e) {
			msgLogger.message(Level.WARN, CLASS_NAME,
					"renewCredentials", "TSNMServiceManager_AMRenewFailed");
			traceLogger.exception(Level.DEBUG_MAX, CLASS_NAME,
					"renewCredentials", e);
		}
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "renewCredentials");
	}

	/**
	 * Returns a new Properties object on each call, and the stream is closed even if loading
	 * fails. A missing file raises FileNotFoundException.
	 */
	public Properties loadRegProps() throws IOException {
		Properties tmpProperties = null;
		FileInputStream fis = null;

		try {
			tmpProperties = new Properties();
			fis = new FileInputStream(
					ConfigurationConstants.getAgentConfigFile());
			tmpProperties.load(fis);
		} finally {
			if (fis != null)
				fis.close();
		}
		return tmpProperties;
	}

	public void saveRegProps(Properties prop) throws IOException {

		FileOutputStream fis = null;
		try {
			String configFile = ConfigurationConstants.getAgentConfigFile();
			StringBuffer bakFileName = new StringBuffer();
			// The name must contain ".properties", or substring gets -1 and throws. For example,
			// "agent.properties" gives the backup name "agent.bak".
			bakFileName.append(configFile.substring(0, configFile
					.lastIndexOf(".properties")));
			bakFileName.append(".bak");
			File file = new File(configFile);
			File bakFile = new File(bakFileName.toString());
			// Moves the current file aside before a fresh one is written. The backup is deleted
			// only after save returns, so an exception while writing leaves it in place.
			file.renameTo(bakFile);
			file = new File(configFile);
			file.createNewFile();
			fis = new FileOutputStream(file);
			prop.save(fis, "Agent Manager Properties");
			bakFile.delete();
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Copies exactly seven keys from update into target and leaves the rest of target unchanged.
	 * Properties.setProperty throws NullPointerException for a null value, so each key must be
	 * present in update.
	 */
	public void mergeQueryProperties(Properties target, Properties update) {
		target.setProperty("AgentQuery.Host",
				update
						.getProperty("AgentQuery.Host"));
		target.setProperty("AgentQuery.URI", 
				update
				.getProperty("AgentQuery.URI"));		
		target.setProperty("AgentQuery.Port", 
				update
						.getProperty("AgentQuery.Port"));
		target
				.setProperty(
						"AgentManagerQuery.Host",
						update
								.getProperty("AgentManagerQuery.Host"));
		
		target
				.setProperty(
						"AgentManagerQuery.URI",
						update
								.getProperty("AgentManagerQuery.URI"));		

		target
			.setProperty(
					"AgentManagerQuery.Port",
					update
							.getProperty("AgentManagerQuery.Port"));
		
		target.setProperty(
				"AgentManager.ID", update
						.getProperty("AgentManager.ID"));
	}

	public void updateAgentMgrData(AgentManagerData agentMgrData,
			Properties amProperties) {
		try {
			agentMgrData.setID(amProperties.getProperty("AgentManager.ID"));
			agentMgrData.setHostname(amProperties.getProperty("Registration.Host"));
			agentMgrData.setRegURI(amProperties.getProperty("Registration.URI"));
			String portString = amProperties.getProperty("Registration.Port");
			// Integer.parseInt also throws NumberFormatException when the port is missing. In that
			// case the ID, host and URI are already set and the port keeps its old value. For
			// example, "9511" sets the port to 9511.
			agentMgrData.setRegPort(Integer.parseInt(portString));
		} catch (NumberFormatException e) {
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME,
					"registerResourceManager", e,
					"Failed to parse the Agent Manager registration port number.");
		}
	}

	/**
	 * Registration is judged only by whether hasValidCredentials throws; the value it returns is
	 * not used.
	 */
	private boolean isRegistered() {
		boolean isRegistered = false;
		try {
			credentialService.hasValidCredentials();
			isRegistered = true;
		} catch (ClientAuthenticationException e) {
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME,
					"isRegistered", e,
					"The Fabric manager does not have valid credentials.");
		} catch (AgentManagerException e) {
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME,
					"isRegistered", e);
		}
		return isRegistered;
	}
	
	private boolean isExpiring() {
		// Starts as true so that any failure in the check reports the credentials as expiring.
		boolean isExpiring = true;
		try {
			isExpiring = credentialService.isCredentialExpiring();
		}
		catch( Exception e ) {
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", e,
					"The Fabric manager does not have valid credentials.");
			// Also traces the underlying cause when there is one and it is a different object from
			// e.
			Throwable t = e.getCause();
			if( t != null && t != e ) {
				traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", t,
						"The Fabric manager does not have valid credentials: root cause");
			}
		} 		
		return isExpiring;
	}
}
