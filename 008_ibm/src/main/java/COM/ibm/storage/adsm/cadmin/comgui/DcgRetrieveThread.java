/*
 * Runs a retrieve off the caller's thread: run() just calls the parent controller's
 * cgRetrieveFileSystemTree, and only the constructor taking a controller sets that parent.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

public class DcgRetrieveThread extends Thread implements GlobalConst, RCConst, SessConst
{
    private DcgRetrieveController myParent;

    public DcgRetrieveThread() 
    { 
    	super(); 
    }
    
    public DcgRetrieveThread(DcgRetrieveController parent)
    {
        super();
        myParent = parent;
    } 

    public void run() 
    { 
        myParent.cgRetrieveFileSystemTree(); 
    }
}
