package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_StorageImage;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Task to set the name of the local system
 */
public class RenameStorageSystemTask extends BaseTask {

  public static final String METHOD = "RenameStorageSystemTask.call";
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = RenameStorageSystemTask.class.toString();
  private String oldName;
  private String newName;

  /**
   * Renames {@code StorageImage} as {@code newName}.
   *
   * @param suc     The {@code StorageImageContainer} to be renamed.
   * @param oldName The current name of the {@code StorageImage}.
   * @param newName The new name to be assigned.
   */
  public RenameStorageSystemTask(StorageImageContainer suc, String oldName, String newName) {
    super(suc);
    this.oldName = oldName;
    this.newName = newName;
    // The title is built from oldName, so it names the system as it was before the rename.
    setName(GemBundles.Monitor, "systemhealth.action.rename.title", oldName); 
  }

  /**
   * Renames the {@code StorageImage} of this task.
   *
   * @throws InternalException          thrown by adapter
   * @throws MultipleInternalExceptions thrown by adapter
   * @throws TaskCancelledException     if this task was cancelled; should not be caught
   */
  @Override
  public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {

    log.logEntry(CLASSNAME, METHOD);
    // Only the starting progress is set. The single adapter call is the whole work, and its
    // exceptions reach the caller uncaught.
    setProgress(0);
    ESSNIAdapter_StorageImage storageImageAdapter = this.getAdapter(suc).getStorageImage();
    // The adapter receives oldName exactly as it was given to the constructor, along with the new
    // name.
    storageImageAdapter.renameStorageSystem(this, this.suc, this.oldName, this.newName);
    log.logExit(CLASSNAME, METHOD);
    return null;
  }
}
