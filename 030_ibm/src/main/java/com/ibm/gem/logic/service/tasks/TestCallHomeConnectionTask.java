/*
 * Runs a call-home connection test against each given service URL as a background task. call()
 * sends a PUT with no body to every URL in order and posts a status message with the 1-based URL
 * index. On a non-null string reply it stores that reply as the task detail before marking the
 * test done. Progress starts at 10, advances one step per URL out of the array length, and ends at
 * 100.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * This class is a Test CallHome Connection Background (async) task.
 * 
 *      Class              Description
 *      -------------------------------------------------------------
 *      TestCallHomeConnectionTask           Long running Test Connection Task
 *
 */
public class TestCallHomeConnectionTask extends BaseTask
{
  // Static variables
  public static final String METHOD = "TestCallHomeConnectionTask.call";
  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = TestCallHomeConnectionTask.class.toString();

  // Private variables
  private String[] testConnectionServiceURLs = null;

  /**
   * This is a constructor of the TestCallHomeConnectionTask
   * 
   * @param suc
   * @param testConnectionServiceURLs
   */
  public TestCallHomeConnectionTask(StorageImageContainer suc, String[] testConnectionServiceURLs)
  {
    super(suc);
    this.testConnectionServiceURLs = testConnectionServiceURLs;
    setName(GemBundles.Settings, "settings.testCallhomeConnection_title");
  }

  @Override
  public Object call() throws Exception
  {
    log.logEntry(CLASSNAME, "TestCallHomeConnectionTask.call");
    setProgress(10);
    // The array must be non-null. With an empty array the loop is skipped and progress goes from
    // 10 straight to 100.
    int maxSteps = testConnectionServiceURLs.length;
    int currentStep = 0;
    String retObj = null;
    for (int i = 0; i < testConnectionServiceURLs.length; i++)
    {
      String[] inserts = new String[] { String.valueOf(i + 1) };
      setLongRunningTaskStatus(GemBundles.Tasks, "test_callHome_connection.testting", inserts);
      retObj = ServiceManager.put(testConnectionServiceURLs[i], null, String.class);
      // A null reply is the failure signal, and the error message carries the same 1-based index
      // as the status message.
      if (retObj == null)
      {
        // null return object means exception occurred  
        com.ibm.gem.exception.InternalException cex;
        cex = new com.ibm.gem.exception.InternalException(GemBundles.Tasks, "test_callHome_connection.test_failed", (Object[]) inserts);
        log.throwError(CLASSNAME, "TestCallHomeConnectionTask.call", cex);
      }
      else
      {
        // The raw reply string from the service becomes the task detail for this URL before the
        // tested status is posted.
        setLongRunningTaskDetail(retObj);
        setLongRunningTaskStatus(GemBundles.Tasks, "test_callHome_connection.tested", inserts);
      }

      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    setProgress(100);
    return null;
  }
}
