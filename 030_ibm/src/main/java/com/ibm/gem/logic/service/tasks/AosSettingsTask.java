/*
 * Pushes AOS settings to every AOS agent URL as one long-running task. For each URL in order, it
 * first posts the serialized AosBean if the info changed. It then posts the bean once more for
 * each requested service action, setting the bean's enabled flag before each post. Each post
 * counts as a progress step. A null JSON response is reported as a failure under that step's key
 * prefix, with the 1-based URL index as the message insert.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class AosSettingsTask extends BaseTask{

  public final static String METHOD = "AosSettingsTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = AosSettingsTask.class.toString();
  
  private AosBean aosBean = null;
  private String[] serviceAction = null;
  private boolean isAosInfoChanged = false;
  private String[] aosAgentServiceURLs = null;
  
  public AosSettingsTask(StorageImageContainer suc, AosBean aosBean,
      String[] serviceAction, boolean isAosInfoChanged, String[] aosAgentServiceURLs) {
    super(suc);
    this.aosBean = aosBean;
    this.serviceAction = serviceAction;
    this.isAosInfoChanged = isAosInfoChanged;
    this.aosAgentServiceURLs = aosAgentServiceURLs;
    setName(GemBundles.Settings, "settings.aosSettings_title");
  }

  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, "AosSettingsTask.call");
    setProgress(0);
    
    int currentStep = 0;
    // Steps per URL are one for the info post when isAosInfoChanged, plus one per service action,
    // multiplied by the URL count. For example, info changed, two actions and three URLs give (1 +
    // 2) * 3 = 9.
    int maxSteps = 0;
    if(isAosInfoChanged){
      maxSteps += 1;
    }
    
    if (serviceAction != null) {
      maxSteps += serviceAction.length;
    }
    
    // aosAgentServiceURLs must be non-null here. serviceAction may be null, which counts as no
    // actions.
    maxSteps *= aosAgentServiceURLs.length;
    
    JSONObject retObj = null;
    for(int i = 0; i < aosAgentServiceURLs.length; i++){
      String[] inserts = {String.valueOf(i+1)};
      
      if (isAosInfoChanged) { 
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_aos_settings.modifying", inserts);
        retObj = ServiceManager.post(aosAgentServiceURLs[i],
            aosBean.serialize(), JSONObject.class);
        
        if(retObj == null) {
          InternalException cex = new InternalException(GemBundles.Tasks,
              "modify_aos_settings.modify_failed", inserts);
          log.throwError(CLASSNAME, "AosSettingsTask.call", cex);
        } else {
          setLongRunningTaskStatus(GemBundles.Tasks, "modify_aos_settings.modified", inserts);
        }
      
        currentStep++;
        setProgress(currentStep, maxSteps);
      }
      
      if (serviceAction != null) {
        for (int j = 0; j < serviceAction.length; j++) {
          setLongRunningTaskStatus(GemBundles.Tasks,
              "modify_aos_" + serviceAction[j] + ".modifying", inserts);
          
          // Only the exact string startAction enables AOS; any other action disables it. The flag
          // stays set on the shared bean, so later posts, including the next URL's info post,
          // serialize whatever value the last action left.
          aosBean.setAosEnabled(serviceAction[j].equals("startAction"));
          
          retObj = ServiceManager.post(aosAgentServiceURLs[i],
              aosBean.serialize(), JSONObject.class);
          if(retObj == null) {
            InternalException cex = new InternalException(GemBundles.Tasks,
                "modify_aos_" + serviceAction[j] + ".modify_failed", inserts);
            log.throwError(CLASSNAME, "AosSettingsTask.call", cex);
          } else {
            setLongRunningTaskStatus(GemBundles.Tasks,
                "modify_aos_" + serviceAction[j] + ".modified", inserts);
          }
          
          currentStep++;
          setProgress(currentStep, maxSteps);
        }
      }
      
    }
    
    setProgress(100);
    return null;
  }

}
