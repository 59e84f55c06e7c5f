/*
 * Applies five integer settings for the local password policy through the authentication-policy
 * adapter in one call.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ModifyLocalPasswordPolicyTask extends BaseTask {

    public static final String METHOD = "ModifyLocalPasswordPolicyTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ModifyLocalPasswordPolicyTask.class.toString();

    /**
     * The array always has exactly five slots; their order follows the order of the settings
     * passed to the constructor.
     */
    private int[] polParams = new int[5];

    /**
     * @param scc
     * @param localPwdPolSettings -- String array of password policy settings.
     */
    public ModifyLocalPasswordPolicyTask(StorageComplexContainer scc, String[] localPwdPolSettings) {
        super(scc);
        setName(GemBundles.Settings, "settings.localPasswordPolicy_title");
        // Only indexes 0 to 4 are read. An array shorter than five throws
        // ArrayIndexOutOfBoundsException, and a non-numeric entry such as "abc" throws
        // NumberFormatException, both before the task is ever run. Extra entries are ignored.
        polParams[0] = (int) Integer.valueOf(localPwdPolSettings[0]);
        polParams[1] = (int) Integer.valueOf(localPwdPolSettings[1]);
        polParams[2] = (int) Integer.valueOf(localPwdPolSettings[2]);
        polParams[3] = (int) Integer.valueOf(localPwdPolSettings[3]);
        polParams[4] = (int) Integer.valueOf(localPwdPolSettings[4]);
    }

    /*
     * (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD, null);
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_local_password_policy.modifying", new String[] {});
        setProgress(0);
        ESSNIAdapter_AuthenticationPolicy authenticationPolicyAdapter = getAdapter(scc).getAuthenticationPolicy();
        // The task and container are passed with the array, so the adapter applies all five values
        // in one step; progress jumps from 0 to 100 around it.
        authenticationPolicyAdapter.modifyLocalPasswordPolicy(this, scc, polParams);
        setProgress(100);
        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }
}
