package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

public class DcgRetrieveThread extends Thread
                               implements GlobalConst, RCConst, SessConst
{
  private DcgRetrieveController myParent;

/** Constructor with no arguments
 *
 */
  public DcgRetrieveThread()
  {
  } /* end of DcgRetrieveThread() */

/** Constructor with pointer to object that created it
 *
 */
  public DcgRetrieveThread (DcgRetrieveController ctl)
  {
    myParent = ctl;
  } /* end of DcgRetrieveThread(ctl) */

  /**
   * A null controller, as left by the no-argument constructor, makes run() do nothing; otherwise
   * the whole retrieve runs on this thread.
   */
  public void run()
  {
      if (myParent != null)
      {
         myParent.cgRetrieveFileSystemTree();
      }
  } /* end of run() */

} /* end of DcgRetrieveThread */
