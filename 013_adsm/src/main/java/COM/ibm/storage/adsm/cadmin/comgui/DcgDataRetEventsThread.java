/*
 * Calls cgRunDataRetEvents on the given DcgDataRetEventsController in its own thread. The
 * no-argument constructor leaves myParent null, so run does nothing unless the public field is set
 * before the thread starts.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

public class DcgDataRetEventsThread extends Thread implements GlobalConst, 
RCConst, SessConst, dstypes
{
	
    public DcgDataRetEventsController myParent;  // Has run() method to operate on
    
    public DcgDataRetEventsThread(DcgDataRetEventsController parent)
	{
    	
		myParent = parent; 
		
	} // constructor

    public DcgDataRetEventsThread() 
	{}
    
	
	public void run()
	{	
	 if (myParent != null) {
	 	myParent.cgRunDataRetEvents();
	 }
		
	}
}
