/*
 * Applies edits from a remote-authentication form to a cached LDAP policy and sends the result to
 * the storage complex through the authentication-policy adapter. call() looks the policy up by
 * name under the shared policy lock and copies the primary and secondary services. It then applies
 * each optional setting only when its argument is non-empty: the application user and password, an
 * uploaded truststore copied into the session's key directory, and the truststore password.
 * checkInsideDirectory checks both file paths before any file is created or copied.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

public class ModifyRemoteAuthServerTask extends BaseTask {
	
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	private EssLDAPAuthenticationPolicyBean remoteAuthBean = null;
	
	private static final String CLASSNAME = ModifyRemoteAuthServerTask.class.toString();
	public static final String METHOD = "ModifyRemoteAuthServerTask.call";
	
	/**
	 * An empty string means leave the setting unchanged; all three must be non-null because call()
	 * invokes equals on them.
	 */
	private String tsUploadFile = null;
	private String tsPassword = null;
	private String sasPassword = null;
	
	public ModifyRemoteAuthServerTask(StorageComplexContainer scc, EssLDAPAuthenticationPolicyBean remoteAuthBean,
			String tsUploadFile, String tsPassword, String sasPassword) {
		
		super(scc);
		this.remoteAuthBean = remoteAuthBean;
		this.tsUploadFile = tsUploadFile;
		this.tsPassword = tsPassword;
		this.sasPassword = sasPassword;
		setName(GemBundles.Settings, "settings.modifyRemoteAuthServer_title");
	}
	
	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, METHOD);
		setProgress(30);
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_remoteAuthServer.modifying");
		AuthenticationPolicy policy = null;
		String polName = remoteAuthBean.getPolicyName();
		synchronized(scc.getPolicyAndUserAccountsLock()){
			policy = scc.getLDAPAuthenticationPolicy(polName, true);
		}
		// The cast assumes the named policy is an EssLDAPAuthenticationPolicy; any other type
		// throws ClassCastException here.
		EssLDAPAuthenticationPolicy remoteAuthPol = (EssLDAPAuthenticationPolicy) policy;
		
		remoteAuthPol.setPrimaryAuthService(remoteAuthBean.getPrimaryAuthService());
		remoteAuthPol.setSecondaryAuthService(remoteAuthBean.getSecondaryAuthService());
		
		if (!sasPassword.equals("")){
			remoteAuthPol.setWasApplicationUserID(remoteAuthBean.getWasApplicationUserID());
			remoteAuthPol.setWasApplicationPassword(sasPassword);
		}
		if (!tsUploadFile.equals("")) {
			String separator = File.separator;
			// Each user session has its own subdirectory under the encryption key directory, so
			// both the uploaded file and the stored truststore are resolved inside it.
			String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR
					+ separator+ UserSession.getInstance().getSessionID();
			String tsFileName = remoteAuthBean.getTrustStoreLocation();
			String tsLocation = dirLocation + separator + tsFileName;
			File dir = new File(dirLocation);
			File tempFile = new File(dirLocation + separator + tsUploadFile);
			File tsFile = new File(tsLocation);
			// Both file names come from the caller, so each is checked before createNewFile or the
			// copy; a name like "../x" resolves outside dir and aborts the task with an
			// IOException.
			checkInsideDirectory(dir, tempFile);
			checkInsideDirectory(dir, tsFile);
			if (!tsFile.exists()){
				tsFile.createNewFile();
			}
			FileUtils.copyFile(tempFile, tsFile);
			remoteAuthPol.setTrustStoreUploadFileLocation(tsLocation);
		}
		if (!tsPassword.equals("")) {
			remoteAuthPol.setTrustStorePassword(tsPassword);
		}
		ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
		authAdapter.modifyRemoteAuthentication(remoteAuthPol);
		
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_remoteAuthServer.modified");
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD);
		return null;
	}
	
	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved first. The trailing
	 * separator stops a sibling directory with a shared prefix from passing: with dir "/keys/s1",
	 * the file "/keys/s10/t.jks" starts with "/keys/s1" but not with "/keys/s1/".
	 */
	private static void checkInsideDirectory(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(dirPath)) {
			throw new IOException("Invalid file name: " + file.getName());
		}
	}
	
}
