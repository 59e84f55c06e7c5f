/*
 * Closes a set of serviceable events, identified by problem number, as a long-running task. It
 * posts one small JSON request per number to a single service URL. Progress starts at 10, advances
 * one step per number and ends at 100.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class CloseServiceableEventsTask extends BaseTask {

  public final static String METHOD = "CloseServiceableEventsTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = CloseServiceableEventsTask.class.toString();
  
  private int[] problemNums = null;
  private String serviceableEventsServiceURL = null;
  
  public CloseServiceableEventsTask(StorageImageContainer suc, int[] problemNums,
      String serviceableEventsServiceURL) {
    super(suc);
    this.problemNums = problemNums;
    this.serviceableEventsServiceURL = serviceableEventsServiceURL;
    setName(GemBundles.Settings, "settings.closeServiceableEvents_title");
  }

  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, "CloseServiceableEventsTask.call");
    setProgress(10);
    
    // An empty problemNums array skips the loop, and progress moves straight from 10 to 100.
    int maxSteps = problemNums.length;
    int currentStep = 0;
    
    for(int i = 0; i < problemNums.length; i++) {
      // The message insert is the problem number itself rather than a loop index, so each status
      // line names the event being closed.
      String[] inserts = {String.valueOf(problemNums[i])};
      
      setLongRunningTaskStatus(GemBundles.Tasks, "close_serviceableEvents.closing", inserts);
      
      // The request body is built fresh for each event; for example, problem 42 sends Number 42
      // and Status close. The response is read as a String, and only null counts as failure.
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("Number", problemNums[i]);
      jsonObj.put("Status", "close");
      
      String ret = ServiceManager.post(
          serviceableEventsServiceURL, jsonObj.serialize(), String.class);
      if(ret != null) {
        setLongRunningTaskStatus(GemBundles.Tasks, "close_serviceableEvents.closed", inserts);
      } else {
        InternalException cex = new InternalException(GemBundles.Tasks,
            "close_serviceableEvents.close_failed", inserts);
        log.throwError(CLASSNAME, "CloseServiceableEventsTask.call", cex);
      }
      
      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    
    setProgress(100);
    return null;
  }

}
