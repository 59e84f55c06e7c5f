/*
 * Base for activity progress windows. It holds the stopped-state and cancel flags and forwards the
 * Stop and View-failed buttons to the controller as cgListenToInforms codes 3500 and 3501.
 * Subclasses build the window, set its text and handle status updates.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Button;

public abstract class DActivityWindow extends DDsmFrame {

	public boolean inStoppedState;

	private boolean userCanceled = false;

	private boolean bObjectFailed = false;

	private short rc = 0;

	public DcgBaseController myController;

	public DActivityWindow(DDsmFrame parent) {
		super(parent);
		this.setName("DActivityWindow");

	}

	public void HandleFailedViewButton(Button theButton) {
		//let the controller show the failed objects
		myController.cgListenToInforms((short) 3501, null, null);

	}

	public abstract void ciAdjustNLS(short inFuncType);

	public abstract short ciUpdateBackupStatus(
		DcgBackupStatus inBStatus,
		int inBActivity);

	public DActivityWindow(DDsmFrame parent, String title) {
		super(parent, title);
	}

	/**
	 * The view passed in is disposed, which need not be this window. The method always returns
	 * true.
	 */
	public boolean ciDestroyActivityView(DActivityWindow inView) {
		inView.dispose();
		return (true);
	}

	public boolean ciGetUserCancel() {
		return userCanceled;
	}

	/**
	 * Does nothing by default and returns 140, the same value DActivityLow.ciUpdateBackupStatus
	 * returns when no cancel is pending.
	 */
	public short ciUpdateRestoreStatus(
		DcgRestoreStatus inBStatus,
		int inBActivity) {
		return (140);
	}

	public abstract void ciActionComplete();

	/**
	 * Before completion, a press marks cancel and disables the button under a stopping label. Once
	 * inStoppedState is true, a press asks the controller to close instead.
	 */
	public void HandleStopButton(Button theButton) {
		if (!inStoppedState) {
			userCanceled = true;
			theButton.setLabel(DDsmNLS.rb.getString("DSI_ButtonStopping"));
			theButton.setEnabled(false);
			theButton.invalidate();
		} else {
			//the action has completed, so let the controller close
			//the activity view window.
			myController.cgListenToInforms((short) 3500, null, null);
		}
	}
}
