package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the abstract base class for all Report windows.
 * It will handle much of the processing of events common to all Report windows,
 * such as the Help and View Failed buttons. Subclasses must provide the logic
 * for such things as updating the status and closing the window.<p>
 */
public abstract class DReportWindow extends DDsmFrame
	implements ActionListener,dstypes, GlobalConst, RCConst
{
	// reference to our Controller
	public DcgBaseController myController;

	/**
	 * Subclasses create these buttons. actionPerformed matches the event source against them by
	 * reference.
	 */
	protected Button viewButton;
	protected Button helpButton;

	// function type of the function being monitored
	// this selects the help shown by the Help button
	public short ourFuncType;

	/**
	* DReportWindow constructor comment.
	 * @param parent COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	*/
	public DReportWindow(DDsmFrame parent)
	{
		super(parent);
		setName("DReportWindow");
	}

	/**
	* DReportWindow constructor comment.
	 * @param parent COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	 * @param title java.lang.String
	*/
	public DReportWindow(DDsmFrame parent, String title)
	{
		super(parent, title);
		setName("DReportWindow");
	}

	/**
	* This is the action performed in class DReportWindow
	 * @param e java.awt.event.ActionEvent
	*/
	public void actionPerformed(ActionEvent e)
	{
		// myController must be set before View Failed is pressed, because the inform goes straight
		// to it.
		Object o = e.getSource();
		if (o instanceof Button)
		{
			Button b = (Button) e.getSource();
			if (b == viewButton)
			{
				ciHandleFailedViewButton();
			}
			else if (b == helpButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Help button pressed"); //$NON-NLS-1$
				// The help topic is chosen by function type. Types 0, 1, 2 and 10 share one topic
				// and type 3 has its own. Any other type shows no help.
				switch (ourFuncType)
				{
					case 0:
					case 1:
					case 2:
					case 10:
						DFcgHelp.displayHelp("HIDC_HIGH_HELPPB"); //$NON-NLS-1$
						break;
					case 3:
						DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARC_HELPPB"); //$NON-NLS-1$
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	* Subclasses must put needed NLS control instrs here.
	 * @param funcType short
	*/
	public abstract void ciAdjustNLS(short funcType);

	/**
	* Handles destroying of this report window.
	*/
	public abstract void ciDestroyReportWindow();

	/**
	 * Handle failed view button.
	 */
	public void ciHandleFailedViewButton()
	{

		// This passes this window as the inform's second argument. DRestActivityWindow sends the
		// same 3501 without it.
		DFcgInforms queryInform = new DFcgInforms(3501, this);
		myController.cgListenToInforms(queryInform);

	} // end ciHandleFailedViewButton

	/**
	 * Subclasses must manipulate their GUI data to indicate final statistics.
	 */
	public abstract void ciSetFinalStats();

	/**
	 * Subclasses must update their GUI with status according to the info
	 * in the passed status block.
	 * Return rc.
	 * @return short
	 * @param status COM.ibm.storage.adsm.cadmin.comgui.DccStatusBlock
	 */
	public abstract short ciUpdateStatus(DccStatusBlock status);

}
