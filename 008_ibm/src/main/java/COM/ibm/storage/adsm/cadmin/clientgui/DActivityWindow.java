package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Button;

/**
 * The Activity Window shown to the user during processing
 */
public abstract class DActivityWindow extends DDsmFrame
		implements dstypes, RCConst, GlobalConst {
	public boolean inStoppedState;
	private boolean userCanceled = false;
	private boolean bObjectFailed = false;
	private short rc = 0;
	public DcgBaseController myController;

	public DActivityWindow(DDsmFrame parent) {
		super(parent);
		this.setName("DActivityWindow");
	}

	public DActivityWindow(DDsmFrame parent, String title) {
		super(parent, title);
		this.setName("DActivityWindow");
	}

	/**
	 * Called when the action has completed.
	 */
	public abstract void ciActionComplete();

	/**
	 * Provide the current operation with a window label.
	 */
	public abstract void ciAdjustNLS(short x);

	/**
	 * Destroy the given activity dialog.
	 *
	 * @param thisDialog The activity dialog to be destroyed
	 */
	public boolean ciDestroyActivityView(DActivityWindow thisDialog) {
		// Disposes the dialog passed in, which need not be this one, and always returns true.
		thisDialog.dispose();
		return true;
	}

	/**
	 * get whether the user hit the cancel button
	 */
	public boolean ciGetUserCancel() {
		// Reads the private flag of this class, which only HandleStopButton sets and nothing here
		// clears.
		return userCanceled;
	}

	/**
	 * Update the values for the backup status infowation.
	 *
	 * @param status       the backup status
	 * @param variableMask specifies what has changed in the status object
	 */
	public abstract short ciUpdateBackupStatus(DcgBackupStatus status, int variableMask);

	/**
	 * Update the values for the restore status information.
	 *
	 * @param status       the restore status
	 * @param variableMask specifies what has changed in the status object
	 */
	public short ciUpdateRestoreStatus(DcgRestoreStatus status, int variableMask) {
		// The default ignores the status and always returns 140, the same code the backup update
		// returns when not cancelled.
		return (140);
	}

	/**
	 * Handle the failed-objects view button.
	 *
	 * @param source
	 */
	public void HandleFailedViewButton(Button source) {
		DFcgInforms failedViewInform = new DFcgInforms(3501);
		myController.cgListenToInforms(failedViewInform);
		Object nullResp = null;
	}

	public void HandleStopButton(Button source) {
		// tell user we are stopping the process
		if (!inStoppedState) {
			// Disabling the button stops a second press until ciActionComplete re-enables it, by
			// which point inStoppedState is true.
			userCanceled = true;
			DFciGuiUtil.ciSetButtonText(source, DFcgNLS.rb.getString("DSI_ButtonStopping")); //$NON-NLS-1$
			DFciGuiUtil.ciDisEnableButton(source, false);
			source.invalidate();
		}
		// already stopped: tell the controller
		else {
			DFcgInforms stopInform = new DFcgInforms(3500);
			myController.cgListenToInforms(stopInform);
			Object nullResp = null;
		}
	}
}
