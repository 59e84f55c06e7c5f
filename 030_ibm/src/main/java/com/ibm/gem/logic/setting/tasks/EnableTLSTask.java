/*
 * Enables TLS for syslog server communication by passing the HMC id, certificate names and private
 * key to the syslog server adapter. The `action` string sets both the task title key and the start
 * and success status keys. Progress is set to 30 before the adapter call and to 100 after it.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class EnableTLSTask extends BaseTask
{
	private static final GemLogger log = GemLogUtilities.getGemLogger();    
    public final static String METHOD = "EnableTLSTask.call";

    private static final long serialVersionUID = 1L;
    private static final String CLASSNAME = EnableTLSTask.class.toString();
    
    private int hmcId;
    
    String certName;
    String hmcCertName;
    String hmcPrivateKey;
    String action;
    
    public EnableTLSTask(StorageComplexContainer scc ,int hmcAll, String certName, String hmcCertName, String hmcPrivateKey, String action)
    {
        super(scc);
        // The constructor argument `hmcAll` is stored as `hmcId` and passed unchanged to the
        // adapter.
        this.hmcId = hmcAll;
        this.certName = certName;
        this.hmcCertName = hmcCertName;
        this.hmcPrivateKey = hmcPrivateKey;
        this.action = action;
        // Example: action "enableTLS" gives the title key "settings.enableTLS_title" and status
        // keys "enableTLS.starting" and "enableTLS.success".
        setName(GemBundles.Settings, "settings."+this.action+"_title");
    }
    
    public Object call() throws Exception
    {
    	log.logEntry(CLASSNAME, METHOD);
        
        setProgress(30);
        this.setLongRunningTaskStatus(GemBundles.Tasks, this.action+".starting", new String[]{});
        
        ESSNIAdapter_SysLogServer syslogServerAdapter = getAdapter(scc).getSysLogServer();
        // If the adapter throws, the exception leaves `call` with progress at 30 and no success
        // status set.
        syslogServerAdapter.enableTLS(scc, hmcId, certName, hmcCertName, hmcPrivateKey);
        
        this.setLongRunningTaskStatus(GemBundles.Tasks, this.action+".success", new String[]{});
          
        setProgress(100);
        
        log.logExit(CLASSNAME, METHOD);
        
        return null;
    }
    
}
