/*
 * Runs one key server action against a storage complex as a long-running task, reporting status
 * messages and progress as it goes. Each constructor fills only the fields its action needs; the
 * rest keep their defaults. call() first runs an optional connection test and stops there if the
 * test fails. For createEKM and updateCert it then copies the uploaded file into the session's key
 * directory. Next it looks up or builds a manager for each id in ekmIds and sends the action to
 * the encryption adapter. Finally, it runs removeTarget on every id in targetEKMIds.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.essni.ESSNIAdapter_Encryption.EncryptionKeyManagerAction;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfigureKeyServerTask extends BaseTask{
	
	
	
	/** The Constant METHOD. */
	public static final String METHOD = "ConfigureKeyServerTask.call";
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant log. */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The Constant CLASSNAME. */
	private static final String CLASSNAME = ConfigureKeyServerTask.class.toString();

	/** EKM ID for the EKM to be reconfigured. */
	private int [] ekmIds = null;
	
	/**
	 * hostName and port are used by the connection test and to build a new manager when an id is
	 * not found, or when action is modify.
	 */
	private String hostName = null;
	private int port = 0;
	private boolean needTest = false;
	/**
	 * Only the constructor taking isKMIP sets protocol; with any other constructor it stays null,
	 * and createEKM copies it onto the manager as is.
	 */
	private NIKeyServerProtocol protocol = null;
	private String certName = null;
	private String uploadFileName = null;	
	private EncryptionKeyManagerAction action = null;
	private NIEncryptionGroupType [] groupType = null;
	/**
	 * These ids are handled after ekmIds, and always with removeTarget, whatever action was given.
	 */
	private int [] targetEKMIds = null;
	private int encryptionGroupId = 0;
	

	
	/**
	 * The title key is built from the action name, so action activate gives
	 * "settings.activateKeyServer_title".
	 */
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action) {
		super(scc);
		this.action = action;
		this.setName(GemBundles.Settings,"settings."+action+"KeyServer_title");
		
	}
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action,String hostName, int port, boolean needTest) {
		this(scc, action);
		this.hostName = hostName;
		this.port = port;
		this.needTest = needTest;
	}
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action,int []ekmIds, NIEncryptionGroupType[] groupType,
			int encryptionGroupId) {
		this(scc, action);
		this.ekmIds = ekmIds;
		this.groupType = groupType;
		this.encryptionGroupId = encryptionGroupId;
	}
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action,int[] fullIds, int[] targetIds, NIEncryptionGroupType[] groupType,
			int encryptionGroupId) {
		this(scc, action);
		this.ekmIds = fullIds;
		this.targetEKMIds = targetIds;
		this.groupType = groupType;
		this.encryptionGroupId = encryptionGroupId;
	}
	/**
	 * isKMIP picks the protocol: true gives KMIP, false gives IPP.
	 */
	public ConfigureKeyServerTask(StorageComplexContainer scc,
		EncryptionKeyManagerAction action,String hostName, int port, String certName, String uploadFileName, boolean isKMIP, boolean needTest, NIEncryptionGroupType [] groupType, int encryptionGroupId) {
		this(scc, action, hostName, port, needTest);
		this.certName = certName;
		this.uploadFileName = uploadFileName;
		this.groupType = groupType;
		this.encryptionGroupId = encryptionGroupId;
		
		if (isKMIP)
			this.protocol = NIKeyServerProtocol.KMIP;
		else
			this.protocol = NIKeyServerProtocol.IPP;
	}
	public ConfigureKeyServerTask(StorageComplexContainer scc,
		EncryptionKeyManagerAction action,int []ekmIds,String hostName, int port, boolean needTest) {
		this(scc, action, hostName, port, needTest);
		this.ekmIds = ekmIds;
	}
	/**
	 * Delegates to the ekmIds-only constructor and then adds the certificate and upload names used
	 * by updateCert.
	 */
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action,int []ekmIds, String certName, String uploadFileName) {
			this(scc,action,ekmIds);
			this.certName = certName;
			this.uploadFileName = uploadFileName;
		}
	public ConfigureKeyServerTask(StorageComplexContainer scc,
			EncryptionKeyManagerAction action,int []ekmIds) {
			this(scc,action);
			this.ekmIds = ekmIds;
		}
	
	
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	public Object call() throws Exception {
		log.logEntry(CLASSNAME,"ConfigureKeyServerTask.call");
		setProgress(0);
		ESSNIAdapter_Encryption encryptionAdapter =  this.getAdapter(scc).getEncryption();
		
		// The test runs before any manager is changed, so a failed test leaves the complex as it
		// was.
		if(needTest){
			List<String> unAvailAddr = new ArrayList<String>();
			MultipleInternalExceptions mce = new MultipleInternalExceptions();
			
			String[] inserts = new String[] { hostName, String.valueOf(port) };
			setLongRunningTaskStatus(GemBundles.Tasks,"test_keyServers.testing", inserts);
			// mce is passed in so the adapter can add its own errors to the same collection.
			boolean isSuccessful = encryptionAdapter.checkEncryptionKeyManagerConnection(hostName,port,scc,mce);
			
			if(!isSuccessful){
				unAvailAddr.add(hostName+":"+port);
				InternalException cex = new InternalException(GemBundles.Tasks,"test_keyServers.test_unavailable",(Object[])inserts);
				mce.addException(cex);
				setLongRunningTaskException(cex);
				log.logError(CLASSNAME, "ConfigureKeyServerTask.call", "test encryption key manager failed.", cex);
				setProgress(100);
				log.logExit(CLASSNAME,"ConfigureKeyServerTask.call");
				// The early return is a one-entry list in host:port form, for example hostName
				// "ks1" with port 8080 gives "ks1:8080"; a successful call returns null instead.
				return unAvailAddr;
			}else{
				setLongRunningTaskStatus(GemBundles.Tasks,"test_keyServers.test_verified", inserts);
				// Progress stops at 50 here; the loop below resets it through the step count.
				setProgress(50);
			}
		}
		//copy the uploaded file to the certificate file in the session's encryption key dir
		if ((action == EncryptionKeyManagerAction.createEKM
				|| action == EncryptionKeyManagerAction.updateCert) && uploadFileName != null && !uploadFileName.equals("")) {
			String separator = File.separator;
			String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR
					+ separator + UserSession.getInstance().getSessionID();
			// Both names go through fileInDir, so either one can cause an IOException before
			// anything is copied.
			File tempFile = fileInDir(dirLocation, uploadFileName);

			File certFile = fileInDir(dirLocation, certName);
			
			// The certificate file is created first if needed, so the copy always has an existing
			// target.
			if (certFile.exists() != true) {
				certFile.createNewFile();
			}
			FileUtils.copyFile(tempFile, certFile);
		}
		
		// A null ekmIds means a new manager is wanted; one free id is chosen, so the loop below
		// runs once.
		if (ekmIds == null) {
			int availEKMId = SettingsLogic.findNextAvailableKeyManagerId(scc);
			ekmIds = new int[]{availEKMId};
		}
		
		// With 2 ekmIds and 3 targetEKMIds, maxSteps is 5 and each finished manager advances
		// progress by one fifth.
		int maxSteps = targetEKMIds == null ? ekmIds.length : ekmIds.length + targetEKMIds.length;
		int currentStep = 0;
		
		for (int ekmId: ekmIds){
			EncryptionKeyManager ekm = null;
			// Lookup happens under the complex's key manager lock; the adapter calls below run
			// outside it.
			synchronized (scc.getEncryptionKeyManagerLock()) {
				ekm = scc.getEncryptionKeyManager(ekmId, true);				
			}
			// When no manager exists for the id, a new one is built at the next free id from
			// hostName and port; createEKM relies on this path.
			if(ekm==null){
				int availEKMId = SettingsLogic.findNextAvailableKeyManagerId(scc);				
				ekm = new EncryptionKeyManager(availEKMId,hostName,port,scc);
			}

			// The inserts put the manager's address into the status messages, for example
			// "activate_keyServer.starting".
			String[] inserts = new String[] { ekm.getIp(), String.valueOf(ekm.getPort()) };
			setLongRunningTaskStatus(GemBundles.Tasks,action+"_keyServer.starting", inserts);
			
			switch(action){
			case activate:
				ekm.setActive(true);
				encryptionAdapter.activateEncryptionKeyManager(ekm);
				break;
			case deactivate:
				ekm.setActive(false);
				encryptionAdapter.deactivateEncryptionKeyManager(ekm);
				break;
			case createEKM:
				ekm.setCertName(certName);
				ekm.setUploadFileName(uploadFileName);
				ekm.setProtocol(protocol);
				ekm.setGroupType(groupType);		
				ekm.setEncGroupIds(new int[]{encryptionGroupId});
				encryptionAdapter.createEncryptionKeyManager(ekm);
				break;
			case modify:
				// modify builds a replacement with the same id, the new host and port, and the old
				// protocol. ekm is then reassigned so the success message shows the new address.
				EncryptionKeyManager oldEkm = ekm;
				EncryptionKeyManager newEkm = new EncryptionKeyManager(ekmId,hostName,port,scc);
				newEkm.setProtocol(oldEkm.getProtocol());
				encryptionAdapter.modifyEncryptionKeyManager(oldEkm,newEkm);
				ekm = newEkm;
				break;
			case removeEKM:
				encryptionAdapter.deleteEncryptionKeyManager(ekm);
				break;
			case addTarget:
				// Only the first group type is used, so groupType must hold at least one entry for
				// addTarget and removeTarget.
				encryptionAdapter.modifyEncryptionKeyManager(ekm,groupType[0],EncryptionKeyManagerAction.addTarget,encryptionGroupId);
				break;
			case removeTarget:
				encryptionAdapter.modifyEncryptionKeyManager(ekm,groupType[0],EncryptionKeyManagerAction.removeTarget,encryptionGroupId);
				break;
			case updateCert:
				// Without an upload, the manager's existing certificate names are sent unchanged.
				if (uploadFileName != null) {
					ekm.setCertName(certName);
					ekm.setUploadFileName(uploadFileName);
				}
				encryptionAdapter.updateEncryptionKeyManagerCert(ekm);	
			}
			inserts = new String[] { ekm.getIp(), String.valueOf(ekm.getPort()) };
			setLongRunningTaskStatus(GemBundles.Tasks,action+"_keyServer.success", inserts);
			
			currentStep++;
			setProgress(currentStep, maxSteps);
		}
		
		if (targetEKMIds != null) {
			// Overwriting the field makes the status keys below read removeTarget, and the field
			// keeps this value afterwards.
			action = EncryptionKeyManagerAction.removeTarget;
			for (int ekmId: targetEKMIds){
				EncryptionKeyManager ekm = null;
				synchronized (scc.getEncryptionKeyManagerLock()) {
					ekm = scc.getEncryptionKeyManager(ekmId, true);				
				}		
				String[] inserts = new String[] { ekm.getIp(), String.valueOf(ekm.getPort()) };
				setLongRunningTaskStatus(GemBundles.Tasks,action+"_keyServer.starting", inserts);
				encryptionAdapter.modifyEncryptionKeyManager(ekm,groupType[0],action,encryptionGroupId);
				inserts = new String[] { ekm.getIp(), String.valueOf(ekm.getPort()) };
				setLongRunningTaskStatus(GemBundles.Tasks,action+"_keyServer.success", inserts);
				
				currentStep++;
				setProgress(currentStep, maxSteps);
			}
		}
		setProgress(100);
		
		log.logExit(CLASSNAME,"ConfigureKeyServerTask.call");
		return null;
	}

	/**
	 * Builds a file for name inside dirLocation and compares canonical paths, so ".." parts and
	 * links are resolved first. If dir is "/keys/s1" and name is "../s2/c", the canonical path
	 * "/keys/s2/c" does not start with "/keys/s1/", so IOException is thrown.
	 */
	private static File fileInDir(String dirLocation, String name) throws IOException {
		File file = new File(dirLocation + File.separator + name);
		String dirPath = new File(dirLocation).getCanonicalPath();
		if (!file.getCanonicalPath().startsWith(dirPath + File.separator)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}


}
