package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Button;

/**
 * This is the base window for Restore activity, which
 * allows stopping and viewing failed objects
 * as the Restore goes on.<P>
 */
public abstract class DRestActivityWindow extends DDsmFrame
	implements dstypes, RCConst, GlobalConst
{

	// indicator to tell us if the user has canceled this function
	private boolean userCanceled = false;
	private boolean bObjectFailed = false;
	private short rc = 0;

	// This is the inverse type of flag.
	// This is set to true if we got the inform that indicates that the
	// request has been stopped. We should let user dismiss dialog when this is set to true
	public boolean inStoppedState;

	// reference to our Controller
	public DcgBaseController myController;

/**
	* DRestActivityWindow constructor comment.
	 * @param parent COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	 * @param title java.lang.String
	*/
	public DRestActivityWindow(DDsmFrame parent, String title)
	{
		super(parent, title);
	}

	/**
	 * Rquest is complete.  Update GUI as such.
	 */
	public abstract void ciActionComplete();

	/**
	 * Allow subclasses to adjust GUI NLS based on type.
	 * @param restoreType short
	 */
	public abstract void ciAdjustNLS(short restoreType);

	/**
	 * Takes care of removing this dialog window
	 * @return boolean
	 * @param myWindow COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityWindow
	 */
	public boolean ciDestroyActivityView(DRestActivityWindow myWindow)
	{

		// This disposes the window passed in, which need not be this one, and always reports true.
		myWindow.dispose();
		return true;
	}

	/**
	 * Returns indicator for whether the window has been canceled
	 * @return boolean
	 */
	public boolean ciGetUserCancel()
	{
		return userCanceled;
	}

	/**
	 * Updates GUI per the status currently in the blocks.
	 * @return short
	 * @param statusBlock COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus
	 */
	public short ciUpdateRestoreStatus(DcgRestoreStatus statusBlock, int statState)
	{

		// This base version ignores both arguments and always returns 140.
		return 140;
	} // end ciUpdateRestoreStatus


	/**
	 * This is called when View Failed button is pressed
	 * Functionality is standard for all activity windows so it is coded here
	 * @param viewButton java.awt.Button
	 */
	public void HandleFailedViewButton(Button viewButton)
	{
		if ( myController == null)
		{
			DFcgTrace.trPrintf("HandleFailedViewButton- myController = null!!!!!");
			return;
		}

		DFcgInforms queryInform = new DFcgInforms(3501);
		myController.cgListenToInforms(queryInform);

	} // end HandleFailedViewButton

	/**
	 * This is called when the Stop button is pressed
	 * @param stopButton java.awt.Button
	 */
	public void HandleStopButton(Button stopButton)
	{
		// On the first press the cancel is only recorded and the button is disabled with a
		// stopping label. ciGetUserCancel exposes the flag. Once inStoppedState is true, pressing
		// sends inform 3500 to the controller instead. Because the button is disabled here, that
		// branch needs inStoppedState set before the press or the button enabled again.
		if(!inStoppedState)
		{
			userCanceled = true;
			DFciGuiUtil.ciSetButtonText(stopButton,(DFcgNLS.rb.getString("DSI_ButtonStopping")));
			DFciGuiUtil.ciDisEnableButton(stopButton,false);
			stopButton.invalidate();
		}
		else
		{
			DFcgInforms queryInform = new DFcgInforms(3500);
			myController.cgListenToInforms(queryInform);
		} // end else
	} // end HandleStopButton

} // end class DRestActivityWindow
