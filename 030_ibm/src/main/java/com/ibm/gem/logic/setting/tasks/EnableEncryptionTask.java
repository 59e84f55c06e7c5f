package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.beans.EncryptionKeyManagerBean;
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
import java.util.Arrays;
import java.util.List;

/**
 * Settings logic task to enable encryption
 */
public class EnableEncryptionTask extends BaseTask {
	
	public static final String METHOD = "EnableEncryptionTask.call";
	
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = EnableEncryptionTask.class.toString();
    
    private String[]    		hostNames    	   = null;
    private int[]       		ports   		   = null;
    private NIKeyServerProtocol protocol 		   = null;
    private String[]    		certName    	   = null;
    private String[]    		uploadFileName     = null;
    private String      		label              = "";
    private String      		label2              = "";
    private NIEncryptionGroupType[] groupType	   = null;
    private String taskNameKey;
    private String enablingEncryption;
    private String enabledEncryption;
    private String savingEncryption;
    private String savedEncryption;

    /**
     * Default constructor.
     * @param suc Storage image container to enable encryption on
     * @param hostNames hosts of the external servers that hold the encryption keys
     * @param ports ports of the external servers that hold the encryption keys
     * @param isKMIP Indicates whether the external server is KMIP or not
     * @param certName certificate name
     * @param uploadFileName name of the file
     * @param keyLabels encryption group labels (primary and optional secondary)
     * @param groupType encryption group type
     */
    public EnableEncryptionTask(StorageImageContainer suc, String[] hostNames, int[] ports, boolean isKMIP, 
    		String[] certName, String[] uploadFileName,  String[] keyLabels, NIEncryptionGroupType[] groupType) {
        super(suc);
        this.hostNames = hostNames;
        this.ports = ports;
        this.certName = certName;
        this.uploadFileName = uploadFileName;
        this.groupType = groupType;
        // keyLabels must hold at least one element. With one label the secondary stays "", which
        // later clears any stored secondary label. With two or more, only the first two are used.
        if (keyLabels.length == 1) {
        	this.label = keyLabels[0];
        } else {
        	this.label = keyLabels[0];
        	this.label2 = keyLabels[1];
        }
        // IPP is chosen only for a non-KMIP request whose first group type is not ENDPOINT.
        // ENDPOINT groups always get KMIP, whatever isKMIP says.
        if (!isKMIP && groupType[0] != NIEncryptionGroupType.ENDPOINT) {
            this.protocol = NIKeyServerProtocol.IPP;
        } else {
            this.protocol = NIKeyServerProtocol.KMIP;
        }
        // Must run before setName, because it sets taskNameKey.
        setTextMessageKeys();
        
        setName(GemBundles.Settings, taskNameKey);
    }
    
    private void setTextMessageKeys() {
        // Only the first group type picks the message keys. ENDPOINT has its own set and every
        // other type shares the generic set.
        switch(groupType[0]) {
                
            case ENDPOINT:
                //Endpoint Security Task
                this.taskNameKey               = "settings.enableEndpointEncryption_title";
                this.enablingEncryption        = "enable_endpoint_encryption.enabling";
                this.enabledEncryption         = "enable_endpoint_encryption.enabled";
                this.savingEncryption          = "enable_endpoint_encryption.saving";
                this.savedEncryption           = "enable_endpoint_encryption.saved";
                break;

            default:
                //Enable Encryption Task
                this.taskNameKey               = "settings.enableEncryption_title";
                this.enablingEncryption        = "enable_encryption.enabling";
                this.enabledEncryption         = "enable_encryption.enabled";
                this.savingEncryption          = "enable_encryption.saving";
                this.savedEncryption           = "enable_encryption.saved";
                break;
        }
    }
    
    /**
     * Both paths are made canonical before the check, so ".." and links are resolved first.
     * Path.startsWith compares whole name elements, so "keys2" does not count as inside "keys".
     * For example, "../x.pem" resolves outside the directory and throws IOException.
     */
    private static File resolveInDirectory(String dirLocation, String fileName) throws IOException {
        File baseDir = new File(dirLocation).getCanonicalFile();
        File file = new File(baseDir, fileName).getCanonicalFile();
        if (!file.toPath().startsWith(baseDir.toPath())) {
            throw new IOException("File name '" + fileName + "' is outside of the encryption key directory.");
        }
        return file;
    }
    
    
    /**
     * call()
     * Implementation of the task
     */
    @Override
    public Object call() throws Exception {
        
        log.logEntry(CLASSNAME, METHOD);

        setProgress(0);

        // Get hold of the storage complex.
        StorageComplexContainer scc = BaseLogic.getStorageComplexContainer();

        // Do not allow DAR to be enabled on an out of compliance system
        boolean isAllowed = true;
        // Only DAR can be refused. When refused, key servers are still updated and labels saved,
        // but no encryption group is created.
        if (groupType[0] == NIEncryptionGroupType.DAR) {
        	isAllowed = SettingsLogic.checkEnableDAREncryption(suc);
        }
        
        // Enable the encryption.
        ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();

        String separator = File.separator;
        // Get the directory
        String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
        int size = hostNames.length;
        File tempFile    = null;
        File tempFile2   = null;
        
        int availGRPId = 0;
        
        
        // Non-DAR types get the next free key group id for their type. DAR always uses group 1 so
        // every DAR key server shares one group.
        if (groupType[0] != NIEncryptionGroupType.DAR) {
        	availGRPId = SettingsLogic.findNextAvailableKeyGroupId(suc, groupType[0]);
        	log.log(CLASSNAME, METHOD, "Creating new key group with id '" + availGRPId + "'.");
        } else {
        	// For DAR all ekm should be created in the same group
        	availGRPId = 1;
        }
        
        
        List<EncryptionKeyManagerBean> ekms = SettingsLogic.getEncryptionKeyManagersByKeyGroup(availGRPId);         
        List<EncryptionKeyManagerBean> ekmsToDelete = new ArrayList<EncryptionKeyManagerBean>();
        
        //Delete EKMs whose host is no longer listed, but are part of the keyGroup and type indicated in this request      
        String keyGrp = groupType[0].toString();
        for (EncryptionKeyManagerBean ekm : ekms) {
            String hostName = ekm.getHostAddress();
            NIEncryptionGroupType[] niGroupTypes = ekm.getGroupType();
            List<String> groupTypes = new ArrayList<String>();
            for (NIEncryptionGroupType niGroupType: niGroupTypes) {
	            groupTypes.add(niGroupType.toString());
            }
            // An EKM is removed only if its host is absent from the request and it serves this
            // group type. The match is by host only, and the type is compared by its string form.
            if (!Arrays.asList(hostNames).contains(hostName) && groupTypes.contains(keyGrp)) {
                //Knock out the EKM
            	log.log(CLASSNAME, METHOD, "EKM '" + ekm.toString() + "' needs to be removed.");
            	ekmsToDelete.add(ekm);
            }
        }
        
        for (EncryptionKeyManagerBean ekm : ekmsToDelete) {
        	EncryptionKeyManager encryptionKeyManager = scc.getEncryptionKeyManager(Integer.valueOf(ekm.getId()));
            String[] data = new String[]{encryptionKeyManager.getIp(), String.valueOf(encryptionKeyManager.getPort())};
            // An EKM shared by several key groups loses only its target for this group. One that
            // serves only this group is deleted. One that serves only a different group is left
            // alone.
            if (ekm.getEncGroupIds().length > 1 ) {
            	// We should not delete the EKM, just remove the target with target key group id - availGRPId
            	log.log(CLASSNAME, METHOD, "Removing EKM target '" + ekm.toString() + "'.");
            	setLongRunningTaskStatus(GemBundles.Tasks, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget + "_keyServer.starting", data);
            	encryptionAdapter.modifyEncryptionKeyManager(encryptionKeyManager, groupType[0], 
            			ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget, availGRPId);
            	log.log(CLASSNAME, METHOD, "EKM target '" + encryptionKeyManager.toString() + "' successfully removed.");
            	setLongRunningTaskStatus(GemBundles.Tasks, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget + "_keyServer.success", data);
            } else if (ekm.getEncGroupIds().length == 1 && ekm.getEncGroupIds()[0] == availGRPId) {
            	// The EKM only serves this key group and its host is no longer listed, so remove the full EKM
	            log.log(CLASSNAME, METHOD, "Removing EKM '" + ekm.toString() + "'.");
	            setLongRunningTaskStatus(GemBundles.Tasks, "removeEKM_keyServer.starting", data);
	            encryptionAdapter.deleteEncryptionKeyManager(encryptionKeyManager);
	            log.log(CLASSNAME, METHOD, "EKM '" + encryptionKeyManager.toString() + "' successfully removed.");
	            setLongRunningTaskStatus(GemBundles.Tasks, "removeEKM_keyServer.success", data);
            }             
        }	
        
        // Iterate through each of the hosts and do whatever need to be done to add them back
        for (int i = 0; i < size; i++) {
        	// A result of 0 is treated as no key server existing for this host and port.
        	int keyServerId = SettingsLogic.checkKeyServerExists(SettingsLogic.getEncryptionKeyManagers(),hostNames[i], ports[i]);
        	
        	if (keyServerId == 0) {
        		// Key server does not exist yet, create a new one     	
        		int availEKMId = SettingsLogic.findNextAvailableKeyManagerId(scc);
                log.log(CLASSNAME, METHOD, "Creating new key server manager with id '" + availEKMId + "'.");	
                EncryptionKeyManager createNewEKM = new EncryptionKeyManager (availEKMId, hostNames[i], ports[i], scc);
                createNewEKM.setCertName(certName[i]);
                createNewEKM.setUploadFileName(uploadFileName[i]);
                createNewEKM.setProtocol(protocol);
                createNewEKM.setGroupType(groupType);
                // A new key server is bound only to this key group but takes the whole groupType
                // array.
                createNewEKM.setEncGroupIds((new int[]{availGRPId}));
                String[] inserts =  new String[]{createNewEKM.getIp(), String.valueOf(createNewEKM.getPort())};
                setLongRunningTaskStatus(GemBundles.Tasks, "createEKM_keyServer.starting", inserts);
                // The uploaded file is copied to the certificate name in the session directory
                // before the key server is created, creating the target file first if missing.
                // With no upload, nothing is copied.
                if (!createNewEKM.getUploadFileName().equals("")) {	// If we have a certificate associated with the new key server manager 
            		// First save it into the enckeys directory
            		tempFile = resolveInDirectory(dirLocation, createNewEKM.getUploadFileName());
            		tempFile2 = resolveInDirectory(dirLocation, createNewEKM.getCertName());
            		if (!tempFile2.exists()) {
            			tempFile2.createNewFile();                		    			
            		}
            		FileUtils.copyFile(tempFile, tempFile2);
                }
                log.log(CLASSNAME, METHOD, "New EKM to be created '" + createNewEKM.toString() + "'.");
                
				encryptionAdapter.createEncryptionKeyManager(createNewEKM);
                setLongRunningTaskStatus(GemBundles.Tasks, "createEKM_keyServer.success", inserts);
                log.log(CLASSNAME, METHOD, "EKM '" + createNewEKM.toString() + "' was successfully created.");
                
        	} else {
        		// Check whether the certificate has been updated or not
        		if (!uploadFileName[i].equals("")) {	// If we have detected a new certificate, we need to update the existing key server
        			EncryptionKeyManager encryptionKeyManager = scc.getEncryptionKeyManager(keyServerId);       			
        			// The arrays are cloned before the delete, so the recreated key server gets
        			// copies of the values it had.
        			NIEncryptionGroupType[] keyServerGroupTypes = encryptionKeyManager.getGroupType().clone();
        			int keyServerId2 = encryptionKeyManager.getId();
        			int[] enckeygroupids =  encryptionKeyManager.getEncGroupIds().clone();
        			String[] inserts =  new String[]{encryptionKeyManager.getIp(), String.valueOf(encryptionKeyManager.getPort())};
        			
        			log.log(CLASSNAME, METHOD, "Removing EKM '" + encryptionKeyManager.toString() + "' because certificate needs to be updated.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "removeEKM_keyServer.starting", inserts);
                    encryptionAdapter.deleteEncryptionKeyManager(encryptionKeyManager);
                    log.log(CLASSNAME, METHOD, "EKM '" + encryptionKeyManager.toString() + "' successfully removed.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "removeEKM_keyServer.success", inserts);
            		
                    // The host, port, certificate and protocol come from this request. The group
                    // types and group ids come from the deleted key server.
                    encryptionKeyManager = new EncryptionKeyManager(keyServerId2, hostNames[i], ports[i], scc);
                    encryptionKeyManager.setCertName(certName[i]);
                    encryptionKeyManager.setUploadFileName(uploadFileName[i]);
                    encryptionKeyManager.setProtocol(protocol);
                    encryptionKeyManager.setGroupType(keyServerGroupTypes);
                    encryptionKeyManager.setEncGroupIds(enckeygroupids);
                    
                    tempFile = resolveInDirectory(dirLocation, encryptionKeyManager.getUploadFileName());
                    tempFile2 = resolveInDirectory(dirLocation, encryptionKeyManager.getCertName());
                    if (!tempFile2.exists()) {
            			tempFile2.createNewFile();                		    			
            		}
                    FileUtils.copyFile(tempFile, tempFile2);
                    log.log(CLASSNAME, METHOD, "New EKM to be created '" + encryptionKeyManager.toString() + "' with the new certificate rteceived.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "createEKM_keyServer.starting", inserts);
                    
                    encryptionAdapter.createEncryptionKeyManager(encryptionKeyManager);
                    log.log(CLASSNAME, METHOD, "EKM '" + encryptionKeyManager.toString() + "' was successfully created.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "createEKM_keyServer.success", inserts);     

        		}
        		
        		//Check if the key server alreay manages the given EncryptionGroupType we need to add now
        		EncryptionKeyManager encryptionKeyManager = scc.getEncryptionKeyManager(keyServerId);
                // The key server is fetched again by id, so it reflects a recreate done above.
                NIEncryptionGroupType[] existingTypes = encryptionKeyManager.getGroupType();
                boolean skipAddTarget = false;
                //If we find the given EncryptionGroupType, we've already a target for this key server and we can skip it
                for (NIEncryptionGroupType currentType : existingTypes) {
                	// Only the type is matched, not the key group id. A key server that already
                	// serves this type gets no new target.
                	if (currentType.equals(groupType[0])) {
                		skipAddTarget = true;
                	}
                }
                
                if (!skipAddTarget) {
                	//New target, let's create it...
                	//EnCryptionKeyManager exists, add new target for given key labels
                	String[] inserts =  new String[]{encryptionKeyManager.getIp(), String.valueOf(encryptionKeyManager.getPort())};
                	log.log(CLASSNAME, METHOD, "New target to be added to EKM '" + encryptionKeyManager.toString() + "' new target '" + groupType[0] + "'.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "addTarget_keyServer.starting", inserts);
                    
                    encryptionAdapter.modifyEncryptionKeyManager(encryptionKeyManager, groupType[0], 
                                                    ESSNIAdapter_Encryption.EncryptionKeyManagerAction.addTarget, availGRPId);
                    log.log(CLASSNAME, METHOD, "New target successfully added to EKM '" + encryptionKeyManager.toString() + "' new target '" + groupType[0] + "'.");
                    setLongRunningTaskStatus(GemBundles.Tasks, "addTarget_keyServer.success", inserts);    
                    
                }
        	}
        	
        	// Add the progress increase. Update key servers counted for a maximum of 50%.
            int progress = 50 / size * ( i+1 );
            
            setProgress(progress);
        	
        }
        
        // Advance progress
        setProgress(65);
        
        /*
         * get/create the encryption group
         */
        setLongRunningTaskStatus(GemBundles.Tasks, isAllowed ? enablingEncryption : savingEncryption, new String[] {});
        EncryptionGroup group = null;
        // The group is looked up and its fields set under the encryption group lock.
        synchronized (suc.getEncryptionGroupLock())
        {
            // Get the encryption group if it already exists or create a new one.
            group = suc.getEncryptionGroup(availGRPId, true);
            if (group == null)
            {
                // A group object is built locally when none is returned. It only reaches the
                // system through createEncryptionGroup below.
                group = new EncryptionGroup(availGRPId);
            }

            // Protocol, labels and type are overwritten even on an existing group.
            group.setNiGroupProtocol(protocol);
            group.setLabel(label);
            group.setSecondaryLabel(label2);
            group.setGroupType(groupType[0]);
        }
                
        if (isAllowed) {
        	/*
             * Do not create the encryption group if it is already configured and accessible, only store the labels.
             */
            if (group.getState() == EncryptionGroup.EncryptionGroupState.configured_accessible)
            {
                log.log(CLASSNAME, METHOD, "Encryption group state for group id '" + group.getId() + "' is '" + group.getState() + "'. We don't need to call NI to create a new Encryption Key Group.");
                SettingsLogic.saveEncryptionKeyLabel(String.valueOf(availGRPId), label);
                
                // An empty secondary label removes any stored one instead of saving "".
                if (!"".equals(label2)) {
                	SettingsLogic.saveEncryptionSecondKeyLabel(String.valueOf(availGRPId), label2);
                } else {
                	SettingsLogic.removeEncryptionSecondKeyLabel(String.valueOf(availGRPId));
                }
                
            }
            else
            {
                // Any state other than configured_accessible leads to a create call.
                encryptionAdapter.createEncryptionGroup(group);
            }
        } else {
        	//Enabling DAR encryption is not allowed, so only store the label and second label
    		SettingsLogic.saveEncryptionKeyLabel(String.valueOf(availGRPId), label);
            if (!"".equals(label2)) {
            	SettingsLogic.saveEncryptionSecondKeyLabel(String.valueOf(availGRPId), label2);
            } else {
            	SettingsLogic.removeEncryptionSecondKeyLabel(String.valueOf(availGRPId));
            }
        }
        
        setLongRunningTaskStatus(GemBundles.Tasks, isAllowed ? enabledEncryption : savedEncryption, new String[] {});
        setProgress(100);

        log.logExit(CLASSNAME, METHOD);

        // Results are reported only through status messages and progress.
        return null;
    }
}
