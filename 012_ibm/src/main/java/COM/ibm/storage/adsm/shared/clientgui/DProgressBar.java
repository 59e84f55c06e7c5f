package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.shared.comgui.DcgIndetProgressBarThread;

import javax.swing.JProgressBar;

/**
 * Progress Bar extension.
 */

public class DProgressBar extends JProgressBar {

	private volatile boolean isIndeterminate = false;
	private volatile DcgIndetProgressBarThread indetProgressBarThread = null;
	private int currentPercent = 0;
	
	/**
	 * This method increments the displayed percent complete in the progress bar.
	 */
	public void ciAdvanceIndeterminateProgress(){
		// Wraps past 100, e.g. 100 becomes 105 and then 5, so after the first step the value runs
		// from 5 to 100.
		currentPercent = currentPercent + 5;
		
		if(currentPercent > 100){
			currentPercent = currentPercent - 100;
		}
				
		setValue(currentPercent);
	}
	
	/**
	 * This method sets the current value of the progress bar with the input.
	 * 
	 * @param percentCompleted Integer representing percentage of completion.
	 */
	public void ciAdvanceProgressBar(int percentCompleted) {
		// Clamps to 0..100, e.g. 130 shows as 100 and -5 as 0.
		int newValue = percentCompleted;
		
		if (newValue > 100) {
			newValue = 100;
		} else if (newValue < 0) {
			newValue = 0;
		}
		setValue(newValue);
	}
	
	/**
	 * This method cancels the current indeterminate progress bar
	 */
	public void ciCancelIndetProgressBar(){
		isIndeterminate = false;
	}

	/**
	 * This method sets the current value to zero
	 */
	public void ciClearBar() {
		setValue(0);
	}

	/**
	 * This method returns the value of the isIndeterminate flag
	 * 
	 */
	public final boolean ciGetIsIndeterminate(){
		return isIndeterminate;
	}

	/**
	 * This method starts an indeterminate progress bar, a bar which
	 * only indicates that some work is being done, not how much
	 */
	public void ciIndeterminateProgressBar(){
		// The guard keeps to one update thread per indeterminate run.
		if(isIndeterminate == false){
			isIndeterminate = true;
			indetProgressBarThread = new DcgIndetProgressBarThread(this);
			indetProgressBarThread.start();
		}
	}
	
	/**
	 * This method updates an indeterminate progress bar until the
	 * indeterminate mode is cancelled or the thread is interrupted.
	 */
	public void ciUpdateIndeterminateProgressBar(){
		int newValue;
		DcgIndetProgressBarThread ownThread = indetProgressBarThread;
		
		// Runs on the calling thread, stepping 5 per second (a full cycle takes 20 seconds), until
		// ciCancelIndetProgressBar clears the flag, a new indeterminate run replaces this one, or
		// the thread is interrupted.
		while (isIndeterminate && indetProgressBarThread == ownThread){
			newValue = getValue();
			newValue = newValue + 5;
			
			if(newValue > 100){
				newValue = newValue - 100;
			}
				
			ciAdvanceProgressBar(newValue);

			try{
				// sleep is static, so it pauses the thread running this loop.
				DcgIndetProgressBarThread.sleep(1000);
			}catch(InterruptedException e){
				isIndeterminate = false;
			}
		}
	}
}
