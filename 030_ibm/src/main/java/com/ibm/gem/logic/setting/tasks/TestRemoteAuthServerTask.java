/*
 * Runs a remote authentication test of a named LDAP policy with the given user name and password,
 * then reports each returned result as a status message. Each failure is gathered into a
 * MultipleInternalExceptions collection. If any failure was collected, the final status is set to
 * failed and the collection is thrown; otherwise a tested status is set and call returns null.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;

public class TestRemoteAuthServerTask extends BaseTask
{
    private static final long serialVersionUID = 1L;

    public static final String METHOD = "TestRemoteAuthServerTask.call";

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = TestRemoteAuthServerTask.class.toString();

    /**
     * These three fields are set once by the constructor and are passed unchanged to the adapter's
     * test call.
     */
    private String polName = null;

    private String userName = null;

    private String password = null;

    public TestRemoteAuthServerTask(StorageComplexContainer scc, String polName, String userName,
            String password)
    {
        super(scc);
        this.polName = polName;
        this.userName = userName;
        this.password = password;
        setName(GemBundles.Settings, "settings.testRemoteAuth_title"); //$NON-NLS-1$
    }

    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME, "TestRemoteAuthServerTask.call");
        // Progress jumps straight to 30 and then to 100, because the test is a single adapter call
        // with no intermediate steps.
        setProgress(30);
        setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.testing", new String[] { //$NON-NLS-1$
                polName, userName });

        AuthenticationPolicy policy = null;
        synchronized(scc.getPolicyAndUserAccountsLock()){
        	// The policy is looked up by name in the complex's cache under the policy-and-accounts
        	// lock.
        	policy = scc.getLDAPAuthenticationPolicy(polName, true);
        }

        ESSNIAdapter_AuthenticationPolicy authAdapter =
        	getAdapter(scc).getAuthenticationPolicy();
        NIPolicyTestResult[] testResults = authAdapter.testRemoteAuthentication(
                policy, userName, password, null);

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        // set where test remote auth is successful
        for (int i = 0; i < testResults.length; i++) {
            // Each result is cast to the implementation type, because only that type exposes the
            // authentication exception and the remote address.
            NIEssPolicyTestResultImpl testResult = (NIEssPolicyTestResultImpl) testResults[i];
            // An unsuccessful result becomes an error built from the result itself. A successful
            // call can still carry an authentication exception, which is checked next.
            if (!testResult.isSuccessful()) {
                InternalException cex = ESSNIUtils.createInternalException(testResult);
                ESSNIUtils.addException(mce, cex);
                log.logError(CLASSNAME, "TestRemoteAuthServerTask.call", "", cex);
            } else {
                NIAuthenticationFailureException authExcp = testResult.getAuthenticationException();
                String[] inserts = new String[1];
                inserts[0] = testResult.getRemotePolicyAddress().toString();
                // An authentication exception with code 7 is treated the same as having none, and
                // the remote address is reported as verified.
                if (authExcp == null || authExcp.getCode() == 7)
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_verified", inserts); //$NON-NLS-1$
                }else {
                    InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(authExcp);
                    ESSNIUtils.addException(mce, cex);
                    log.logError(CLASSNAME, "TestRemoteAuthServerTask.call", "", cex);
                }
            }
        }

        // finally, check mce size and set the status
        if (mce.getSize() > 0) {
            setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_failed", new String[0]); //$NON-NLS-1$
            // Throwing here skips the final setProgress(100) and the exit log, so a failed test
            // leaves progress at 30.
            throw mce;
        } else {
            setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.tested", new String[] { //$NON-NLS-1$
                polName, userName });
        }
        setProgress(100);
        log.logExit(CLASSNAME, "TestRemoteAuthServerTask.call");
        return null;
    }
}
