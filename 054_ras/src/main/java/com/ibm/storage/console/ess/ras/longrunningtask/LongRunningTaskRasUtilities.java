/*
 * Turns numeric long-running-task thread states into localized status labels and removes a user's
 * tasks for one mode and storage domain from the task repository. It also wraps the shared
 * parameter-formatting helpers of UserAdministrationUtilities so the summary page model can build
 * its log text through this class. Each method is static and keeps no state between calls.
 */
package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.ras.useradministration.UserAdministrationUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LongRunningTaskRasUtilities {
    
    /**
     * Maps each known state code to a resource key: 2 uninitialized, 0 in progress, 3 terminating,
     * 4 terminated, 1 finished, 5 error. So threadState 4 returns the TERMINATED label. Any other
     * code skips every branch and returns the empty string. consoleResource is dereferenced only
     * for a known code.
     */
    public static String getThreadStateLabel ( int threadState,ConsoleResource consoleResource ) {
        String method_name = "etThreadStateLabel( int threadState,ConsoleResource consoleResource )";
        LogUtilities.logEntry("LongRunningTaskRasUtilities", method_name, new StringBuffer().append(fp("threadState",new Integer(threadState))).append(unExpectNULLValue("consoleResource",consoleResource)).toString());
        // The empty default is what callers receive for an unrecognized code.
        String status = "";
        if (threadState==2) {
           status = consoleResource.getString("RAS_LONG_RUNNING_TASK_UNINITIALIZED_STATE"); 
        }
        else
        if (threadState==0){
            status=consoleResource.getString("RAS_LONG_RUNNING_TASK_INPROGRESS_STATE");
        }
        else
        if (threadState==3){
            status=consoleResource.getString("RAS_LONG_RUNNING_TASK_TERMINATING_STATE");
        }
        else
        if (threadState==4){
            status=consoleResource.getString("RAS_LONG_RUNNING_TASK_TERMINATED_STATE");
        }
        else
        if (threadState==1){
            status=consoleResource.getString("RAS_LONG_RUNNING_TASK_FINISHED_STATE");
        }
        else
        if (threadState==5){
            status=consoleResource.getString("RAS_LONG_RUNNING_TASK_ERROR_STATE");
        }
        LogUtilities.logExit("LongRunningTaskRasUtilities", method_name, new StringBuffer().append("status=").append(status).toString());
        return status;
    }
    
    
    /**
     * Does nothing unless both userName and domainID are non-null. Otherwise it walks the user's
     * runnable map and removes from the repository, by its user object ID, each task whose mode
     * equals mode and whose domain ID equals domainID.
     */
    public static void removeAllLRTForDomainID (String userName,int mode,EssDomainID domainID ) {
        String method_name="removeTasksForDomainID(String userName,int mode,EssDomainID domainID )";
        LogUtilities.logEntry("LongRunningTaskRasUtilities", method_name, new StringBuffer().append(fp("userName",userName)).append(fp("mode",new Integer(mode))).append(fp("domainID",domainID)).toString());
        if (null!=userName&&null!=domainID){
            Map LRTmap = LongRunningTaskUtils.getLongRunningTaskRunnableMap(userName);
            Set LRTMapKeys = LRTmap.keySet();
            LongRunningTaskBean LRTBean = null;
            String LRTKey = null;
            Iterator iter = LRTMapKeys.iterator();
            while( iter.hasNext() ) {
              LRTKey = (String)iter.next();
              LongRunningTaskRunnable runnable = (LongRunningTaskRunnable)LRTmap.get(LRTKey);
              // Each map value must be a LongRunningTaskRunnable whose domain ID is non-null,
              // since equals is called on that ID and not on the argument.
              if (runnable.getMode()==mode&&runnable.getLongRunningTaskEssDomainID().equals(domainID)){
                LongRunningTaskUtils.removeLongRunningTaskFromRepository(runnable.getUserObjectID(),userName);
              }
            } 
         LogUtilities.logEntry("LongRunningTaskRasUtilities", method_name, null);
        }
    }
    
    /**
     * These helpers are package-private so LongRunningTaskSummaryModel can reach the same
     * formatting through this class.
     */
    static String fp(String name, Object param) {
        return UserAdministrationUtilities.fp(name, param);
    }
    
    static String unExpectNULLReturn(String name, Object param) {
        return UserAdministrationUtilities.unExpectNULLReturn(name, param);
    }
    
    static String unExpectNULLValue(String name, Object param) {
        return UserAdministrationUtilities.unExpectNULLValue(name, param);
    }
    
}
