/*
 * Asks a REST service to reboot one HMC and reports the work as a long-running background task.
 * The constructor stores the target URL and HMC id and sets the task title. call() sends a JSON
 * body with Action set to reboot by PUT, checks the Boolean reply, and posts status messages that
 * carry the HMC id. When the HMC being rebooted is the one this server session reports as its own,
 * the task thread parks instead of finishing.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

/**
 * This class is a restart HMC Background (async) task.
 * 
 *      Class              Description
 *      -------------------------------------------------------------
 *      RestartHMCTask           Long running Restart HMC Task
 *
 */
public class RestartHMCTask extends BaseTask
{
  // Static variables
  public static final String METHOD = "RestartHMCTask.call";
  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = RestartHMCTask.class.toString();

  private String restartHMCServiceURL = null;
  private int hmcId;

  /**
   * This is a constructor of the RestartHMCTask
   * 
   * @param suc
   * @param restartHMCServiceURL
   * @param hmcId
   */
  public RestartHMCTask(StorageImageContainer suc, String restartHMCServiceURL, int hmcId)
  {
    super(suc);
    this.restartHMCServiceURL = restartHMCServiceURL;
    this.hmcId = hmcId;
    setName(GemBundles.Settings, "settings.restartHMC_title");
  }

  @Override
  public Object call() throws Exception
  {
    log.logEntry(CLASSNAME, "RestartHMCTask.call");
    setProgress(10);
    String[] inserts = new String[] { String.valueOf(hmcId) };
    setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarting", inserts);
    // The local HMC number is read before the reboot request is sent, so the later comparison uses
    // the value from the session as it was before the restart.
    EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
    int currentHMCId = domain.getHMCNum();
    JSONObject hmcPowerObj = new JSONObject();
    hmcPowerObj.put("Action", "reboot");
    // A null reply and Boolean.FALSE both count as failure, because only an exact Boolean.TRUE
    // passes the equals check.
    boolean isSuccessful = Boolean.TRUE.equals(ServiceManager.put(restartHMCServiceURL, hmcPowerObj.serialize(), Boolean.class));
    
    if(!isSuccessful)
    {
      com.ibm.gem.exception.InternalException cex;
      cex = new com.ibm.gem.exception.InternalException(GemBundles.Tasks, "restart_hmc.restart_failed", (Object[]) inserts);
      log.throwError(CLASSNAME, "RestartHMCTask.call", cex);
    }
    else
    {
      setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarted", inserts);

      // if current HMC's id is the same with hmcId, means the current HMC will be restart
      if(currentHMCId == hmcId)
      {
        // On this path progress stops at 50 and reaches 100 only after the wait below returns.
        setProgress(50);
        Thread ct = Thread.currentThread();
        synchronized (ct)
        {
          // Make thread to wait.
          log.log(CLASSNAME, "RestartHMCTask.call", "Current thread " + ct + " is waiting for restarting hmc.");
          // wait() holds the task thread on its own Thread monitor until another thread notifies
          // that object or interrupts it. An interrupt leaves call() as an InterruptedException.
          ct.wait();
        }
      }
    }
    setProgress(100);
    return null;
  }
}
