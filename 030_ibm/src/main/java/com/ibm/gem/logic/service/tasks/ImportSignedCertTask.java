/*
 * Imports a signed certificate that the user uploaded into a per-session folder. The file is
 * copied into a fixed staging folder, copied again to the HMC when the target is not the local
 * one, and the import service is told its path. The staging folder is then emptied and removed,
 * and the chosen HMC is rebooted. Both file paths are checked to stay inside their folders before
 * any file is touched. Only a reboot of the local HMC makes the thread wait.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.IOException;

public class ImportSignedCertTask extends BaseTask {

	public static final String METHOD = "ImportSignedCertTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = ImportSignedCertTask.class.toString();
	
    /**
     * One staging folder shared by all calls; it is created on demand and deleted after each
     * import.
     */
    private static final String hmcCertDirLocation = GemDirectories.ENCRYPTION_KEY_DIR + File.separator+"dsguiimportcert";
    
	private String certName = null;
	
	private String uploadFileName = null;
	
	private String iscServiceURL = null;
	
	private String rebootHMCURL = null;
	
	/**
	 * The HMC number compared with the local domain's number to decide between remote and local
	 * handling.
	 */
	private int rebootHMCId = 0;
	
	public ImportSignedCertTask(StorageImageContainer suc, String certName, String uploadFileName, String iscServiceURL, String rebootHMCURL, int rebootHMCId)
	{
		super(suc);
		this.certName = certName;
		this.uploadFileName = uploadFileName;
		this.iscServiceURL = iscServiceURL;
		this.rebootHMCURL = rebootHMCURL;
		this.rebootHMCId = rebootHMCId;
		setName(GemBundles.Settings, "settings.importSignedCert_title");
	}
	
	@Override
	public Object call() throws Exception
	{
		boolean isSuccessful;
		
        log.logEntry(CLASSNAME,  METHOD);
				
		setProgress(10);
	    
    	setLongRunningTaskStatus(GemBundles.Tasks, "import_signedCert.importing", null);   		
    	
    	//copy file to hmc
    	String separator = File.separator;
	    // Uploads are read from a folder named by the current session ID under the encryption key
	    // directory.
	    String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
	    String tempFilePath = dirLocation+separator+uploadFileName;
	    String certFilePath = hmcCertDirLocation+separator+certName;
	    // Rejects names that resolve outside their folder or to the folder itself. For example, an
	    // upload name of "../x" resolves beside the session folder and throws an IOException
	    // before anything is created.
	    checkWithinDir(dirLocation, tempFilePath);
	    checkWithinDir(hmcCertDirLocation, certFilePath);
	    Boolean isRemoteHMC = false;
	    
	    //creating the new directory to store the cert file
	    File certDir = new File(hmcCertDirLocation);
	    if(!certDir.exists()){
	    	log.log(CLASSNAME, METHOD, "Create directory on"+hmcCertDirLocation);
	    	certDir.mkdirs();
	    }
	    
	    //copy the temp file to the cert dir
    	File tempFile = new File(tempFilePath);
    	File certFile = new File(certFilePath);
	   	// Creates the target first if it is missing; copyFile then writes the upload into it.
	   	if(!certFile.exists()){
	   		certFile.createNewFile();
	   	}
	    FileUtils.copyFile(tempFile, certFile);
	    
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		
		// A target HMC that is not local means the staged file is copied through ESSNIUtils, and
		// the later reboot will not wait.
		if(domain.getHMCNum()!=rebootHMCId){
			log.log(CLASSNAME, METHOD, "Copying files to hmc"+rebootHMCId+"on the path "+certFilePath);
			ESSNIUtils.copyFilesHmc(certFilePath, domain.getHMCNum());
			isRemoteHMC = true;
		}   	
		
	    
	    // Separators become '$' before JSON serialization and '/' afterwards. On a platform whose
	    // separator is '\', the sent text therefore has plain '/' instead of escaped backslashes.
	    // Any '$' already in the JSON text also turns into '/'.
	    String nameCert = certFilePath.replace(separator, "$");
	    JSONObject jsonObj = new JSONObject();
	    jsonObj.put("certpath", nameCert);
		
	    isSuccessful = Boolean.TRUE.equals(ServiceManager.put(iscServiceURL, jsonObj.toString().replace('$', '/'), Boolean.class));
	    
	    //After the transmission, delete the cert files and directory
	    File[] files = certDir.listFiles();
	    for(File file:files){
	    	file.delete();
	    	log.log(CLASSNAME, METHOD, "Delete files on"+hmcCertDirLocation);
	    }
	    certDir.delete();
	    
	    //check import_signedCert is successful
	    if ( !isSuccessful ){
			InternalException cex = new InternalException(GemBundles.Tasks, "import_signedCert.importe_failed");
			log.throwError(CLASSNAME, METHOD, cex);
		}
		else {
			setLongRunningTaskStatus(GemBundles.Tasks, "import_signedCert.imported", null);
		}
		setProgress(50);
	    
    	//Reboot HMC
    	String[] inserts = {String.valueOf(rebootHMCId)};
	    setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarting", inserts);
	    JSONObject hmcPowerObj = new JSONObject();
	    hmcPowerObj.put("Action", "reboot");
	    isSuccessful = Boolean.TRUE.equals(ServiceManager.put(rebootHMCURL, hmcPowerObj.serialize(), Boolean.class));
	    if ( !isSuccessful )
	    {
	    	InternalException cex = new InternalException(GemBundles.Tasks, "restart_hmc.restart_failed", inserts);
	    	log.throwError(CLASSNAME, METHOD, cex);
	    }
	    else
	    {
	    	setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarted", inserts); 
	    	
	    	//if the rebooted hmc is the local one, wait for its restart
	    	if(!isRemoteHMC)
	    	{
	    		log.log(CLASSNAME, METHOD, "Waiting for reboot local HMC hmcId:"+rebootHMCId);
	    		Thread ct = Thread.currentThread();
	    		synchronized (ct) {
	    			log.log(CLASSNAME, METHOD, "Current thread " + ct  + " is waiting for restarting hmc.");
	    			ct.wait(); 
				}
	    	}
	    	
	    }
	    	
	    setProgress(100);
	    	    	
		return null;
	}	

	/**
	 * Both paths are made canonical, so ".." segments and links are resolved before the prefix
	 * test. Path.startsWith compares whole name elements, so a sibling folder such as "dirX" does
	 * not count as inside "dir". A path equal to the folder, as from an empty file name, is
	 * rejected too.
	 */
	private static void checkWithinDir(String dir, String path) throws IOException
	{
		File base = new File(dir).getCanonicalFile();
		File file = new File(path).getCanonicalFile();
		if (file.equals(base) || !file.toPath().startsWith(base.toPath()))
		{
			throw new IOException("Invalid file name: " + path);
		}
	}

}
