/*
 * Runs an archive delete on its own thread. run calls the parent controller's
 * cgArchDelFileSystemTree, so the controller does all the work and this object only supplies the
 * thread.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

public class DcgArchDelThread extends Thread
   implements GlobalConst, RCConst, SessConst, dstypes
{
   public DcgArchDelController myParent;
    
   public boolean done = false;
    
   public IM archDelIm;
   
   /**
    * Leaves myParent null, so run throws NullPointerException unless myParent is assigned before
    * the thread starts.
    */
   public DcgArchDelThread()
   {
   }
  
   /**
    * Creates a thread that runs the archive delete of the given controller
    * 
    * @param parent the parent calling this class
    */
   public DcgArchDelThread(DcgArchDelController parent)
   {
      myParent = parent;
   }
   
   public void run()
   {
      myParent.cgArchDelFileSystemTree();
   }

   /**
    * run reads none of these fields, nor done or archDelIm. They carry state for code that holds a
    * reference to the thread.
    */
   public DFcgTreeLink initialNode;
   public fileSpec_t srcFileSpec; 
   public RestoreSpec_t restoreSpec;
   public short preservePath;
   public fileSpec_t destFileSpec;
   public byte restoreType;
   public DcgRestoreStats restoreStats;
   public imRestoreIn dataForRestore;
   public boolean bFirstTime;
    
}
