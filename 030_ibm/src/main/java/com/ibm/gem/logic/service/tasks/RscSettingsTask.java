/*
 * Pushes Remote Service Center access-code and configuration changes to a list of service
 * endpoints as one background task. call() first POSTs the serialized access-code bean to every
 * access-code URL, pausing five seconds after each success. It then POSTs the serialized settings
 * bean to every configuration URL. Each request gets a status message carrying its 1-based
 * position, and progress counts requests across both loops against their combined total.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.RscAccessCodeBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

/**
 * This class is a Remote Service Center Settings Background (async) task.
 * 
 *      Class              Description
 *      -------------------------------------------------------------
 *      RscSettingsTask           Long running Remote Service Center Settings Task
 *
 */
public class RscSettingsTask extends BaseTask
{
  // Static variables
  public static final String METHOD = "RscSettingsTask.call";
  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = RscSettingsTask.class.toString();

  // Private variables
  private RscBean rscBean = null;
  private RscAccessCodeBean rscAccessCodeBean = null;
  /**
   * Both URL arrays must be non-null, because call() reads their lengths before any request is
   * made.
   */
  private String[] rscConfigServiceURLs = null;
  private String[] rscAccessCodeServiceURLs = null;

  /**
   * This is a constructor of the RscSettingsTask
   * 
   * @param suc
   * @param rscBean
   * @param rscAccessCodeBean
   * @param rscConfigServiceURLs
   * @param rscAccessCodeServiceURLs
   */
  public RscSettingsTask(StorageImageContainer suc, RscBean rscBean, RscAccessCodeBean rscAccessCodeBean, String[] rscConfigServiceURLs, String[] rscAccessCodeServiceURLs)
  {
    super(suc);
    this.rscBean = rscBean;
    this.rscAccessCodeBean = rscAccessCodeBean;
    this.rscConfigServiceURLs = rscConfigServiceURLs;
    this.rscAccessCodeServiceURLs = rscAccessCodeServiceURLs;
    setName(GemBundles.Settings, "settings.rscSettings_title");
  }

  @Override
  public Object call() throws Exception
  {
    log.logEntry(CLASSNAME, "RscSettingsTask.call");

    setProgress(0);
    int currentStep = 0;
    // Progress is one step per request over both arrays. With 2 access-code URLs and 3 config
    // URLs, maxSteps is 5 and the first request reports 1 of 5. With both arrays empty neither
    // loop runs, and only the 0 and 100 progress calls are made.
    int maxSteps = rscConfigServiceURLs.length + rscAccessCodeServiceURLs.length;

    // Send service calls to the resource, and keep track of the return code or exceptions.
    String rsltStr = "";
    for (int i = 0; i < rscAccessCodeServiceURLs.length; i++)
    {
      // The insert is the 1-based index within the current loop, so numbering restarts at 1 for
      // the configuration loop.
      String[] inserts = new String[] { String.valueOf(i + 1) };
      setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_accessCode.modifying", inserts);

      // Modify the access code.
      rsltStr = ServiceManager.post(rscAccessCodeServiceURLs[i], rscAccessCodeBean.serialize(), String.class);
      // Only a null reply is treated as failure here; any non-null string counts as success for
      // this URL.
      if(rsltStr == null)
      {
        // null return object means exception occurred  
        com.ibm.gem.exception.InternalException cex;
        cex = new com.ibm.gem.exception.InternalException(GemBundles.Tasks, "modify_rsc_accessCode.modify_failed", (Object[]) inserts);
        log.throwError(CLASSNAME, "RscSettingsTask.call", cex);
      }
      else
      {
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_accessCode.modified", inserts);
        // Each successful access-code change is followed by a fixed 5000 ms pause before the next
        // URL or the configuration loop.
        Thread.sleep(5000);
      }

      currentStep++;
      setProgress(currentStep, maxSteps);
    }

    JSONObject retObj = null;
    for (int i = 0; i < rscConfigServiceURLs.length; i++)
    {
      String[] inserts = new String[] { String.valueOf(i + 1) };
      setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_settings.modifying", inserts);
      // The settings bean is serialized anew for every URL, and a null JSONObject reply marks that
      // endpoint as failed.
      retObj = ServiceManager.post(rscConfigServiceURLs[i], rscBean.serialize(), JSONObject.class);
      if (retObj == null)
      {
        // null return object means exception occurred  
        com.ibm.gem.exception.InternalException cex;
        cex = new com.ibm.gem.exception.InternalException(GemBundles.Tasks, "modify_rsc_settings.modify_failed", (Object[]) inserts);
        log.throwError(CLASSNAME, "RscSettingsTask.call", cex);
      }
      else
      {
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_settings.modified", inserts);
      }

      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    // The final 100 is set after both loops no matter where the step fractions ended.
    setProgress(100);
    return null;
  }
}
