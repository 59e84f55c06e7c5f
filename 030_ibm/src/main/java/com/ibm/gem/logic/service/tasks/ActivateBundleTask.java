/*
 * Runs one long-running task that asks the storage image's CCL services adapter to activate the
 * given code level, posting a status message and moving progress from 0 to 100 around that single
 * call.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_CCL;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ActivateBundleTask extends BaseTask{
  private static final String CLASSNAME = ActivateBundleTask.class.getName();
  public final static String METHOD = "ActivateBundleTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
 
  private String codeLevel;
  
  public ActivateBundleTask(StorageImageContainer suc, String codeLevel) {
    super(suc);
    this.codeLevel = codeLevel;
    setName(GemBundles.Settings, "settings.activateCodeLevel_title");
  }

  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, METHOD, null);
    setProgress(0);
    setLongRunningTaskStatus(GemBundles.Tasks, "activate_CodeLevel.starting", null);
    
    ESSNIAdapter_CCL cclAdapter = this.getAdapter(suc).getCCLServices();
    // The adapter returns a boolean. False is reported as an activate_CodeLevel_failed error
    // through log.throwError, and true posts the started status. Every path that completes returns
    // null.
    boolean run = cclAdapter.ativateCodelevel(suc, this.codeLevel);
    if(run ==false){
      InternalException cex = new InternalException(GemBundles.Tasks, "activate_CodeLevel_failed");
      log.throwError(CLASSNAME, METHOD, cex);
    } else {
      setLongRunningTaskStatus(GemBundles.Tasks, "activate_CodeLevel.started", null);
    }
    
    setProgress(100);
    log.logExit(CLASSNAME, METHOD);
    return null;
  }
}
