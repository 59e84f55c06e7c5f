package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.clientgui.DProgressBar;

/**
 * This class is the JAVA thread responsible for updating the indeterminate
 * progress bar.
 */

public class DcgIndetProgressBarThread extends java.lang.Thread {
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private DProgressBar progressBar;
	/**
	 * Constructor.
	 */
	public DcgIndetProgressBarThread() {
	}

	/**
	 * Constructor.
	 */
	public DcgIndetProgressBarThread(DProgressBar progressThis)
	{	
		progressBar=progressThis;
	}
/**
 * Updates the indeterminate progress bar, if one is set.
 */
public void run() {

	// Without a progress bar the thread ends at once. Each run updates the bar only once.
	if(progressBar!=null)
		progressBar.ciUpdateIndeterminateProgressBar();

}
}
