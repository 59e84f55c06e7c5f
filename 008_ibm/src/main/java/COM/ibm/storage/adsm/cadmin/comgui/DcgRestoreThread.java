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
 * DcgRestoreThread runs the restore of the parent controller in a separate thread
 *
 */
  
public class DcgRestoreThread extends Thread implements GlobalConst, RCConst, SessConst, dstypes
{
    // Variables for client session communication
    public IM restIm;
    public boolean bFirstTime;
    
    // Interface to IM
    public imRestoreIn dataForRestore;

    // Restore statistics holder
    public DcgRestoreStats restoreStats;

    // Flag to end the thread
    public boolean done = false;

    // Parent class
    public DcgRestoreController myParent;
    
    // Fields to transfer from parent to thread
    public DFcgTreeLink initialNode;
     // File spec
    public fileSpec_t srcFileSpec;
    
    // Restore spec
    public RestoreSpec_t restoreSpec;
     // Replace mode
    public short preservePath;
    // MAP REPLACE return structure
    public cgMapReplaceOptionRet optRet;
    // Use no query on restore
    public boolean useNoQuery;

        
    // Destination file spec used for restore
    public fileSpec_t destFileSpec;

    // Type of restore operation
    public byte restoreType;

    /**
     * Leaves myParent null; it must be assigned before start(), or run() throws
     * NullPointerException.
     */
    public DcgRestoreThread() 
    {
    }
    public DcgRestoreThread(DcgRestoreController parent) 
    {
        super();
        myParent = parent;
    }

    /**
     * The whole restore runs on this thread through the parent; run() itself reads none of the
     * transfer fields above.
     */
    public void run() 
    {
        myParent.cgRestoreFileSystemTree ();
    }
}
