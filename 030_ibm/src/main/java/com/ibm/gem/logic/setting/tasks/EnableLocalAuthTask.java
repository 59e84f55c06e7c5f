package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Settings logic task to enable local authentication.
 */
public class EnableLocalAuthTask extends BaseTask {
    
    //----- STATIC DATA
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = EnableLocalAuthTask.class.toString();
    public static final String METHOD = "EnableLocalAuthTask.call";
    
    //-----  MODEL DATA
    private String userName = null;
    private String password = null;

    /**
     * Default constructor.
     * @param scc Storage complex container to enable local authentication on.
     */
    public EnableLocalAuthTask(StorageComplexContainer scc, String userName, String password) {
        super(scc);
        this.userName = userName;
        this.password = password;

        setName(GemBundles.Settings, "settings.enableLocalAuthentication_title");
    }

    /**
     * call()
     * Implementation of the task
     */
    @Override
    public Object call() throws Exception {
        
        log.logEntry(CLASSNAME, METHOD);

        // This task has a single step, so progress starts at 30.
        setProgress(30);

        // Only the user name is passed as an insert; the password never appears in status text.
        setLongRunningTaskStatus(GemBundles.Tasks, "enable_localAuthentication.enabling", new String[]{userName});
        
        // Get the local auth policy
        LocalAuthenticationPolicy localAuthPol = null;
        
        // The policy is fetched under the policy and user accounts lock. The lock is released
        // before the adapter call.
        synchronized (scc.getPolicyAndUserAccountsLock()) {
            localAuthPol = scc.getLocalAuthenticationPolicy(true);
        }

        // Enable the local auth policy with the user supplied account.
        ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
        // The user name and password are passed as given, with no checks in this task.
        authAdapter.enableLocalAuthentication(localAuthPol, userName, password);

        setLongRunningTaskStatus(GemBundles.Tasks, "enable_localAuthentication.enabled", new String[]{userName});
        
        setProgress(100);

        log.logExit(CLASSNAME, METHOD);

        return null;
    }
}
