/*
 * Imports an LDAP authentication policy from a staged file and then enables it, replacing any
 * cached policy with the same name. The steps run in order: look up and remove the existing
 * policy, import the file, and look the policy up again in the cache. Next it builds a native
 * policy by name and optionally sends a bind password and a local-admin change through the
 * security service's modifyPolicy. Finally it enables the policy with the verify credentials.
 * Cache reads hold the container's policy-and-user-accounts lock, and progress climbs from 0
 * through 30, 50, 70, 80 and 90 to 100.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIResourceConverter;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.services.NISecurityService;

public class ImportConfigAuthenticationTask extends BaseTask {

    private static final long serialVersionUID = 1L;

    //Location name for log writing
    public static final String METHOD = "ImportConfigAuthenticationTask.call";
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ImportConfigAuthenticationTask.class.toString();

    /**
     * These three values go unchanged to importAuthenticationPolicy together with policyName;
     * fileEncrypted and filePassword describe how the staged file is protected.
     */
    private String fileLocation = null;
    private boolean fileEncrypted = false;
    private String filePassword = null;

    /**
     * bindUser is only tested for emptiness; the password is the only bind value written to the
     * native policy.
     */
    private String bindUser = null;
    private String bindPassword = null;

    /**
     * The local administrator is disabled only when both flags are true.
     */
    private boolean localAdminEnabled = false;
    private boolean newLocalAdmin = false;

    private String policyName = null;

    /**
     * Passed only to the final enable call.
     */
    private String verifyUserName = null;
    private String verifyPassword = null;

    /**
     * Constructor for a Task that imports the configuration for an LDAP
     * Authentication policy.
     *
     * @param scc (StorageComplexContainer) Storage Complex Container object for updates.
     * @param fileLocation (String) Staged file containing policy configuration.
     */
    public ImportConfigAuthenticationTask(StorageComplexContainer scc,
					  String fileLocation,
					  boolean fileEncrypted,
					  String filePassword,
					  String bindUser,
					  String bindPassword,
					  boolean localAdminEnabled,
					  boolean newLocalAdmin,
					  String policyName,
					  String verifyUserName,
                                          String verifyPassword) {
	super(scc);
	this.fileLocation = fileLocation;
	this.fileEncrypted = fileEncrypted;
	this.filePassword = filePassword;
	this.bindUser = bindUser;
	this.bindPassword = bindPassword;
	this.localAdminEnabled = localAdminEnabled;
	this.newLocalAdmin = newLocalAdmin;
	this.policyName = policyName;
	this.verifyUserName = verifyUserName;
        this.verifyPassword = verifyPassword;
	setName(GemBundles.Settings,
		 "settings.importConfigurationAuthentication_title");
    }

    // Implements the Callable call() method.  Performs a number of native
    // API and GEM Model updates to import the LDAP authentication
    // configuration.
    //
    // @Return Object - Currently always returns null.
    public Object call() throws Exception {
	log.logEntry(CLASSNAME, METHOD);
	setProgress(0);

        AuthenticationPolicy policy = null;
        NativeLdapAuthenticationPolicy remoteAuthPol = null;

        // With a null or empty policyName, the lookup and removal are skipped, but the import and
        // later steps still run with that name.
        if (this.policyName != null && this.policyName.length() > 0) {
            // The lock covers the cache read; the cast relies on the LDAP lookup returning a
            // NativeLdapAuthenticationPolicy whenever it returns anything.
            synchronized (scc.getPolicyAndUserAccountsLock()) {
                policy = scc.getLDAPAuthenticationPolicy(this.policyName, true);
                if (policy != null) {
                    remoteAuthPol = (NativeLdapAuthenticationPolicy)policy;
                }
            }
        }

        ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(this.scc).getAuthenticationPolicy();

        // An existing policy of the same name is removed before the import, with status messages
        // and progress 15 before the removal and 25 after it.
        if (remoteAuthPol != null) {
            log.log(CLASSNAME, METHOD, "Remote authentication policy '" + this.policyName + "' already exists in the system. We need to delete it");
            setProgress(15);
            setLongRunningTaskStatus(GemBundles.Tasks,
                             "modify_remoteAuth.removing",
                                new String[] {this.policyName});
            authAdapter.removeNativeLdaRemoteAuthenticationPolicy(remoteAuthPol);
            setProgress(25);
            setLongRunningTaskStatus(GemBundles.Tasks,
                             "modify_remoteAuth.removed",
                              new String[] {this.policyName});
        }

        setLongRunningTaskStatus(GemBundles.Tasks,
                        "import_remoteAuth_config.importing",
                           new String[] {this.policyName});

        // Any failure thrown here ends the task before the cache is re-read or any native modify
        // is attempted.
        authAdapter.importAuthenticationPolicy(this.scc,
                                               this.fileLocation,
                                               this.fileEncrypted,
                                               this.filePassword,
                                               this.policyName);

        setProgress(30);
        setLongRunningTaskStatus(GemBundles.Tasks,
                        "import_remoteAuth_config.imported",
                           new String[] {this.policyName});

        // The cache is read again after the import so the enable step gets the policy object that
        // exists now, not the one found before removal.
        synchronized (scc.getPolicyAndUserAccountsLock()) {
            policy = scc.getLDAPAuthenticationPolicy(this.policyName, true);
            if (policy != null) {
                remoteAuthPol = (NativeLdapAuthenticationPolicy)policy;
            }
        }

        NIServices niServices = this.scc.getNIServicesForSession();
        NISecurityService securityService = niServices.getSecurityService();
        // This single native object is changed and sent by both modify steps, so the local-admin
        // modify also carries any bind password set just before it.
        NINativeLdapAuthenticationPolicy niPolicy =
                        ESSNIResourceConverter.NINativeAuthenticationPolicy(this.scc, this.policyName);

	// Both values must be non-null, and both must be non-empty for the bind step to run. A failed
	// modify is logged and stops the task before the policy is enabled.
	if (!this.bindUser.isEmpty() && !this.bindPassword.isEmpty()) {
            log.log(CLASSNAME, METHOD, "Modifying native policy to configure Bind user");
	    setLongRunningTaskStatus(GemBundles.Tasks,
		                     "import_remoteAuth_config_bindUser.modifying",
				             new String[] {});
            setProgress(40);

            niPolicy.setBindPassword(this.bindPassword);
            NIResult result = securityService.modifyPolicy(niPolicy);
            // The result is null-checked before isSuccessful is read.
            ESSNIUtils.checkForNull(result);
            if (result.isSuccessful()) {
		log.log(CLASSNAME, METHOD, "Modify native policy, Bind user configured");
                setProgress(50);
		setLongRunningTaskStatus(GemBundles.Tasks,
			             "import_remoteAuth_config_bindUser.modifyied",
				                 new String[] {});
            } else {
		log.log(CLASSNAME, METHOD, "Modify native policy failure");
		log.throwError(CLASSNAME, METHOD, ESSNIUtils.createInternalException(result));
            }


	}

	// This step is the only place the local administrator is turned off; it clears both the enable
	// flag and the user name.
	if (this.localAdminEnabled && this.newLocalAdmin) { // new local admin was provided by user
            log.log(CLASSNAME, METHOD, "Disabling Local Administrator from native policy");
	    setLongRunningTaskStatus(GemBundles.Tasks,
		                     "import_remoteAuth_config_localAdmin.modifying",
				     new String[] {this.policyName});
            setProgress(60);

            niPolicy.setLocalAdminEnable(false);
            niPolicy.setLocalAdminUseName("");

            NIResult result = securityService.modifyPolicy(niPolicy);
            ESSNIUtils.checkForNull(result);
            if (result.isSuccessful()) {
		log.log(CLASSNAME, METHOD, "Local Administrator disabled from native policy");
                setProgress(70);
		setLongRunningTaskStatus(GemBundles.Tasks,
			             "import_remoteAuth_config_localAdmin.modifyied",
				                 new String[] {this.policyName});
            } else {
		// Unlike the bind step, a failure here is only logged, and the task goes on to enable the
		// policy.
		log.log(CLASSNAME, METHOD, "Disabling Local Administrator failure");
            }
	}

        setProgress(80);
        setLongRunningTaskStatus(GemBundles.Tasks,
                        "enable_remoteAuth.enabling",
                       new String[] {this.policyName});

	// The verify user and password are handed to the enable call, which runs whether or not either
	// modify step ran.
	authAdapter.enableativeLdaRemoteAuthenticationPolicy(remoteAuthPol, this.verifyUserName, this.verifyPassword);
        setProgress(90);
        setLongRunningTaskStatus(GemBundles.Tasks,
                        "enable_remoteAuth.enabled",
                       new String[] {this.policyName});
 
	setProgress(100);
	log.logExit(CLASSNAME, METHOD);
	return null;
    }
}
