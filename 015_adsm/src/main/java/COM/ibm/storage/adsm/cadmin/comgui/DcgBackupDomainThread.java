/*
 * Runs the parent backup controller's cgPerformBackupDefaultDomain on its own thread, skipping the
 * call when the controller given was null.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgBackupDomainThread extends Thread {

    private DcgBackupController parentController;
    

	public DcgBackupDomainThread(DcgBackupController cont) {
    	super();
	    this.parentController = cont;
    }

    public void run() {
    	if ( parentController != null ) { 
            parentController.cgPerformBackupDefaultDomain();
       }
    }
}
