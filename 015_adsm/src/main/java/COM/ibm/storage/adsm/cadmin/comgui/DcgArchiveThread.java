package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Runs the archive of the controller's file system tree off the calling thread.
 */
public class DcgArchiveThread extends Thread {

	/** reference to the archive Controller class*/
    private DcgArchiveController parentController;

	/**
	 * With no controller, run() does nothing.
	 */
	public DcgArchiveThread() {
		super();
	}

	public DcgArchiveThread(DcgArchiveController parentController) {
	    this.parentController = parentController;
	}

	/**
	 * The run method of the thread.
	 * 
	 * @see Runnable#run()
	 */
	public void run() {
	    if (parentController != null) {
	        parentController.cgArchiveFileSystemTree();
	    }
	}
}
