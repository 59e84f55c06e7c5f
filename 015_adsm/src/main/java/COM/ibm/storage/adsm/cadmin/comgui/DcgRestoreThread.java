package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * Worker thread that runs a restore through its controller. The public argument fields below are
 * never read by run(), which only calls back into myParent.
 */
public class DcgRestoreThread extends Thread
                               implements GlobalConst, RCConst, SessConst,
                                          dstypes
{
  public DcgRestoreController myParent;
  private boolean bRestartable = false;  // true if we're doing a restartable restore

  // Arguments for the restore operation.

  public DFcgTreeLink   initialNode;        // the starting point for the restore
  public fileSpec_t     srcFileSpec;        // filespec of objects to restore
  public fileSpec_t     destFileSpec;       // the destination file specification
  public RestoreSpec_t  restoreSpec;        // restore specification
  public cgMapReplaceOptionRet  optRet;     // user's restore options
  public short          preservePath;
  public byte           restoreType;
  public imRestoreIn    dataForRestore;

  public IM           restIm;
  public boolean      bFirstTime;
  /**
   * done starts false and nothing in this class changes it.
   */
  public boolean      done = false;
  public boolean      useNoQuery;
  

/** Constructor with no arguments
 *
 */
  public DcgRestoreThread()
  {
  } /* end of DcgRestoreThread() */

/** Constructor with pointer to object that created it
 *
 */
  public DcgRestoreThread (DcgRestoreController ctl)
  {
    myParent = ctl;
  } /* end of DcgRestoreThread(ctl) */

/** Constructor with pointer to object that created it
 *
 */
  public DcgRestoreThread (DcgRestoreController ctl, boolean bRestartable)
  {
    myParent = ctl;
    this.bRestartable = bRestartable;
  } /* end of DcgRestoreThread(ctl,bRestartable) */

  /**
   * With no controller, as after the no-argument constructor, run() returns at once. bRestartable
   * is fixed at construction and picks cgDoRestartable over cgRestoreFileSystemTree.
   */
  public void run()
  {
      if (myParent != null)
      {
         if (bRestartable)
           myParent.cgDoRestartable();
         else
           myParent.cgRestoreFileSystemTree();
      }
  } /* end of run() */

} /* end of DcgRestoreThread */
