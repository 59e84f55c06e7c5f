package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Applies a login preference to the storage complex through the storage complex adapter.
 */
public class LoginPreferenceTask extends BaseTask {

    // Location name for log writing
    public static final String METHOD = "LoginPreferenceTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = LoginPreferenceTask.class.toString();
    private LoginPreference loginPref = null;

    /**
     * Constructor for a Login Preference Task.
     *
     * @param suc
     *            - Storage Image Container
     * @param loginPref
     *            - New login preference
     */
    public LoginPreferenceTask(StorageImageContainer suc, LoginPreference loginPref) {
        super(suc);
        this.loginPref = loginPref;
        setName(GemBundles.Settings, "settings.loginSettings_title");
    }

    /**
     * Implementation of the Callable call() method. Applies the login preference to the storage complex.
     *
     * @return Object - Currently always returns null.
     */

    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD);
        // The "modifying" status is posted before the null check, so it appears even when nothing
        // is applied.
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_login_preference.modifying", new String[]{});
        setProgress(0);
        // A null preference skips the adapter call. The task still completes at 100%.
        if (loginPref != null) {
            setProgress(50);
            getAdapter(suc).getStorageComplex().setLoginPreference(this, suc, loginPref);
            setProgress(95);
        }

        setProgress(100);

        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
