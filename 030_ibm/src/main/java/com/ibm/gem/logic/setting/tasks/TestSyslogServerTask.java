/*
 * Tests the selected syslog servers by refreshing their state from the server and reporting each
 * server's GUI state. The bean array supplies IDs and display values, and the cached SyslogServer
 * supplies the state. Any state that maps to an offline message adds an error, and any other state
 * is reported as online. The collected errors only pick the final failed or tested status; call
 * returns null.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/*
 * This task runs the test of selected syslog servers.
 * 
 */
public class TestSyslogServerTask extends BaseTask
{
    public static final String METHOD = "TestSyslogServerTask.call";

    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = TestSyslogServerTask.class.toString();

    /**
     * Each bean's ID is the key used to find the cached server. Its name, IP address and port
     * become the three message inserts.
     */
    private SyslogServerBean[] syslogServerBeans = null;

    /**
     * Constructor from the service
     * 
     * @param scc
     * @param syslogServerBeans
     *            the syslog servers to test
     */
    public TestSyslogServerTask(StorageComplexContainer scc, SyslogServerBean[] syslogServerBeans)
    {
        super(scc);
        this.syslogServerBeans = syslogServerBeans;
        setName(GemBundles.Settings, "settings.testSyslogServer_title"); //$NON-NLS-1$
    }

    /**
     * Tests the selected syslog servers and reports the state of each; returns null.
     * 
     * @see com.ibm.gem.logic.BaseTask#call()
     */
    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME, "TestSyslogServerTask.call");
        setProgress(30);
        setLongRunningTaskStatus(GemBundles.Tasks, "test_syslogServer.starting", new String[0]); //$NON-NLS-1$

        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        // update state and status of the SLS
        ESSNIAdapter_SysLogServer syslogServerAdapter = getAdapter(scc).getSysLogServer();
        // This refresh must run before the loop, because the states read below come from the cache
        // it updates.
        syslogServerAdapter.querySysLogServers(scc, mce, false);

        // if error detected in querying syslog servers, report it
        if (mce.getSize() > 0)
        {
            // A query error is handed to log.throwError before any server is examined.
            log.throwError(CLASSNAME, "TestSyslogServerTask.call", "Test syslog server exception: ",
                    mce);
        }

        // chech each server's state
        for (SyslogServerBean syslogServerBean : syslogServerBeans) {
            String slsId = syslogServerBean.getId();
            // The inserts are, in order, server name, IP address and port, and every message in
            // the switch uses them in that order.
            String[] inserts = new String[3];
            inserts[0] = syslogServerBean.getServerName();
            inserts[1] = syslogServerBean.getIpAddress();
            inserts[2] = String.valueOf(syslogServerBean.getPort());

            // get the server
            SyslogServer syslogServer = null;
            // The server is looked up under the syslog server lock.
            synchronized(scc.getSyslogServerLock()){
            	syslogServer = scc.getSyslogServer(slsId, true);
            }
            // for non null syslog server, check the state and set status
            if (syslogServer != null) {
                InternalException cex = null;
                SyslogServer.SyslogServerGUIState guiState = syslogServer.getGuiState();
                // Only the five offline variants set cex. Any other GUI state leaves it null, and
                // the server is reported online.
                switch(guiState) {
                  case offline_with_inactive_hmc1:
                      cex = new InternalException(GemBundles.Tasks, "test_syslogServer.offline.inactive.hcm1", (Object []) inserts); //$NON-NLS-1$
                      break;
                  case offline_with_redundancy_hmc1:
                      cex = new InternalException(GemBundles.Tasks, "test_syslogServer.offline.redundancy.hcm1", (Object []) inserts); //$NON-NLS-1$
                      break;
                  case offline_with_inactive_hmc2:
                      cex = new InternalException(GemBundles.Tasks, "test_syslogServer.offline.inactive.hcm2", (Object []) inserts); //$NON-NLS-1$
                      break;
                  case offline_with_redundancy_hmc2:
                      cex = new InternalException(GemBundles.Tasks, "test_syslogServer.offline.redundancy.hcm2", (Object []) inserts); //$NON-NLS-1$
                      break;
                  case offline:
                      cex = new InternalException(GemBundles.Tasks, "test_syslogServer.offline", (Object []) inserts); //$NON-NLS-1$
                      break;
                }
                if(cex != null)
                {
                  // add error to mce
                    ESSNIUtils.addException(mce, cex);
                } else {
                    setLongRunningTaskStatus(GemBundles.Tasks, "test_syslogServer.online", (Object[])inserts); //$NON-NLS-1$
                }
            }
        }

        // finally, check mce size and set the status
        if (mce.getSize() > 0)
        {
            // Any offline server makes the overall status failed, even when the other servers are
            // online.
            setLongRunningTaskStatus(GemBundles.Tasks, "test_syslogServer.test_failed", new String[0]); //$NON-NLS-1$
        }
        else
        {
            setLongRunningTaskStatus(GemBundles.Tasks, "test_syslogServer.tested", new String[0]); //$NON-NLS-1$
        }
        setProgress(100);
        log.logExit(CLASSNAME, "TestSyslogServerTask.call");
        return null;
    }
}
