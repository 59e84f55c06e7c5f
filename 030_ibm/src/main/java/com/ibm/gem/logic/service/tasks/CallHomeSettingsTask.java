/*
 * Sends call-home, call-home proxy and customer information settings to their service URLs as one
 * long-running task. Three sequential loops post the serialized CallHomeBean, CallHomeProxyBean
 * and CustomerInformationBean in that order, one POST per URL, and each bean is serialized again
 * for every URL. Progress is one shared step count across all three loops. A null JSON response
 * from any POST is reported as a failure for that URL.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CallHomeProxyBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class CallHomeSettingsTask extends BaseTask {

  public final static String METHOD = "CallHomeSettingsTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = CallHomeSettingsTask.class.toString();
  
  private CallHomeBean callHomeBean = null;
  private CustomerInformationBean customerInfoBean = null;
  private CallHomeProxyBean callHomeProxyBean = null;
  
  private String[] callHomeServiceURLs = null;
  private String[] customerServiceURLs = null;
  private String[] callHomeProxyServiceURLs = null;
  
  
  public CallHomeSettingsTask(StorageImageContainer suc, String[] callHomeServiceURLs,
      CallHomeBean callHomeBean, String[] customerServiceURLs,
      CustomerInformationBean customerInfoBean, String[] callHomeProxyServiceURLs,
      CallHomeProxyBean callHomeProxyBean) {
    super(suc);
    this.callHomeServiceURLs = callHomeServiceURLs;
    this.callHomeBean = callHomeBean;
    this.customerServiceURLs = customerServiceURLs;
    this.customerInfoBean = customerInfoBean;
    this.callHomeProxyServiceURLs = callHomeProxyServiceURLs;
    this.callHomeProxyBean = callHomeProxyBean;
    setName(GemBundles.Settings, "settings.callHomeSettings_title");
  }

  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, METHOD);
    setProgress(0);
    
    // All three URL arrays must be non-null, because their lengths are read before any loop runs.
    // Empty arrays are allowed and simply add no steps. For example, 2 call-home, 1 proxy and 2
    // customer URLs give maxSteps 5, and progress reports 1 of 5 through 5 of 5.
    int maxSteps = callHomeServiceURLs.length + callHomeProxyServiceURLs.length + customerServiceURLs.length;
    int currentStep = 0;
    
    JSONObject retObj = null;
    for(int i = 0; i < callHomeServiceURLs.length; i++){
      // The insert is the 1-based index within the current array. Messages therefore restart at 1
      // in each loop rather than following the shared step count.
      String[] inserts = {String.valueOf(i+1)};
      
      setLongRunningTaskStatus(GemBundles.Tasks, "modify_callHome_settings.modifying", inserts);
      
      retObj = ServiceManager.post(callHomeServiceURLs[i], 
          callHomeBean.serialize(), JSONObject.class);
      if(retObj == null) {
        InternalException cex = new InternalException(GemBundles.Tasks,
            "modify_callHome_settings.modified_failed", inserts);
        log.throwError(CLASSNAME, METHOD, cex);
      } else {
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_callHome_settings.modified", inserts);
      }
      
      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    
    // currentStep carries over from the first loop, so proxy steps continue the count instead of
    // restarting at zero.
    for(int i = 0; i < callHomeProxyServiceURLs.length; i++){
      String[] inserts = {String.valueOf(i+1)};
      
      setLongRunningTaskStatus(GemBundles.Tasks, 
          "modify_callHomeProxy_settings.modifying", inserts);
      
      retObj = ServiceManager.post(callHomeProxyServiceURLs[i], 
          callHomeProxyBean.serialize(), JSONObject.class);
      if(retObj == null) {
        InternalException cex = new InternalException(GemBundles.Tasks,
            "modify_callHomeProxy_settings.modify_failed", inserts);
        log.throwError(CLASSNAME, METHOD, cex);
      } else {
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_callHomeProxy_settings.modified", inserts);
      }
      
      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    
    // Customer information is posted last. Each bean is dereferenced only inside its own loop, so
    // a null bean is reached only when its URL array is non-empty.
    for(int i = 0; i < customerServiceURLs.length; i++){
      String[] inserts = {String.valueOf(i+1)};
      
      setLongRunningTaskStatus(GemBundles.Tasks, "modify_customerInfo_settings.modifying", inserts);
      retObj = ServiceManager.post(customerServiceURLs[i], 
          customerInfoBean.serialize(), JSONObject.class);
      if(retObj == null) {
        InternalException cex = new InternalException(GemBundles.Tasks,
            "modify_customerInfo_settings.modify_failed", inserts);
        log.throwError(CLASSNAME, METHOD, cex);
      } else {
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_customerInfo_settings.modified", inserts);
      }
      
      currentStep++;
      setProgress(currentStep, maxSteps);
    }

    setProgress(100);
    return null;
  }
}
