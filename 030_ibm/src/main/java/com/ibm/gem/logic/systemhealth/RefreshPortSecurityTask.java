package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_HardwareResource;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

/**
 * RefreshPortSecurityTask retrieves the security status for a list of IOPort
 */
public class RefreshPortSecurityTask extends BaseTask {

  public static final String METHOD = "RefreshPortSecurityTask.call";
  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = RefreshPortSecurityTask.class.toString();

  /**
   * The array is kept as passed, not copied.
   */
  private int[] ids;


  /**
   * Constructor for refresh IOPort security
   *
   * @param suc                 StorageImageContainer
   * @param ids	                        IOPort IDs to refresh
   */
  public RefreshPortSecurityTask(StorageImageContainer suc, int[] ids) {
    super(suc);
    this.ids = ids;
    setName(GemBundles.Monitor, "systemhealth.title.refreshIOPorttSecurity");
  }

  /**
   * Refresh Security for a list of IOPorts
   *
   * @throws InternalException          thrown by adapter
   * @throws MultipleInternalExceptions thrown by adapter
   * @throws TaskCancelledException     if this task was cancelled; should not be caught
   */
  @Override
  public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {

    log.logEntry(CLASSNAME, METHOD, null);

	//initialize percentage refresh data
	int len = ids.length;
	//for len = 1 set the percentage to 20 so we get some feedback
	if(len <= 1) {
		setProgress(20);
	} else {
		setProgress(0);
	}
	ESSNIAdapter_HardwareResource hrAdapter = getAdapter(suc).getHardwareResource();
	for ( int i = 0; i < len; i++ ) {

		// A cancel stops the task before the next adapter call. Ports already refreshed stay
		// refreshed.
		checkCancelled();
		int interfaceID = ids[i];

		//build a new identifier for each input id
		NIESSID essID = (NIESSID) suc.getNIResourceID();
		NIIOPortID niportid = new NIIOPortID(essID, interfaceID);

		boolean result = hrAdapter.refreshIOPortSecurity(this, scc, niportid);
		// Progress moves only on success, as done over total. For example, the second of four
		// ports gives 2 of 4.
		if ( result ) {
			setProgress(i + 1, len);
		}
	}

	// This is reached and set to 100 even if some ports failed.
	setProgress(100);
	log.logExit(CLASSNAME, METHOD, null);
	return null;
}

}
