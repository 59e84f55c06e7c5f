/*
 * Base window for showing the progress and final report of a client function, with the report
 * content left to subclasses. The base class handles the two shared buttons. View sends inform
 * 3501 to the controller. Help picks a topic from the static ourFuncType. The static flags are
 * shared by all report windows.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/*
 * This abstract class sets up the report window that shows the progress of
 * a function. Subclasses provide the report for the chosen function.
 */
public abstract class DReportWindow
    extends DFrame
    implements ActionListener, dstypes, GlobalConst, RCConst
{
    /**
     * May be null; in that case the view-button inform is dropped.
     */
    public DcgSharedBaseController myController;
    protected JButton viewButton;
    protected JButton helpButton;
    /**
     * Static, so the value last assigned applies to every report window, including the help topic
     * chosen in actionPerformed.
     */
    public static short ourFuncType = 0;
    public static boolean lanfreeEnabled = false;
    public static boolean srvfreeEnabled = false;
    public static boolean isNas = false;

    public DReportWindow(DFrame parent, String title)
    {
        super(parent, title);
        setName("DReportWindow");
    }

    public DReportWindow(DFrame parent)
    {
        super(parent);
        setName("DReportWindow");
    }


	public abstract void ciAdjustNLS( short FuncType, boolean twsnode, boolean tdpNode);

	public abstract void ciDestroyReportWindow();

	/**
	 * Sends the view-button inform to the controller, if there is one.
	 */
	public void ciHandleFailedViewButton()
	{
	
		// Inform id 3501 carries this window as its source.
		DFcgInforms reportWindowInform = new DFcgInforms(3501, this);
		if (myController!=null)
		   myController.cgListenToInforms(reportWindowInform);
	}
	
	/**
	 * This routine sets the final stats of the report.
	 */
	public abstract void ciSetFinalStats();


    /**
     * Subclasses apply one status block to the report and return a short code.
     */
    public abstract short ciUpdateStatus(DccStatusBlock statusBlock);

    
	/**
	 * actionPerformed method comment.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getSource() instanceof JButton)
		{
			JButton source = (JButton) ev.getSource();
		
			// Buttons are matched by identity with the fields set up by subclasses; a source
			// matching neither field does nothing.
			if (source == viewButton)
			{
				this.ciHandleFailedViewButton();
			}
				
			else if (source == helpButton)
			{
	        	if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	            	DFcgTrace.trPrintf("Help button pressed");
				// Help topic depends on the function type.
				switch (ourFuncType)
				{
					// For example, ourFuncType 17 opens HIDC_HIGH_HELPPB and 36 opens the backup
					// delete topic; a value with no case, such as 7, shows no help.
					case 0:
					case 1:
					case 2:
					case 14:
					case 15:
					case 17:
					case 18:
					case 19:
					case 23:
					case 24:
					    DFcgHelp.displayHelp("HIDC_HIGH_HELPPB", this);
					    break;
					case 3:
					    DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARC_HELPPB", this);
					    break;
					case 4:
					    DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARCDEL_HELPPB", this);
					    break;
					case 5:
					case 20:
					case 22:
					case 28:
					    DFcgHelp.displayHelp("HIDC_RESTACT_HELPPB", this);
					    break;
					case 6:
					    DFcgHelp.displayHelp("HIDC_DUMMY_RETRACT_HELPPB", this);
					    break;
					case 36:
						DFcgHelp.displayHelp("HIDC_BACKUP_DELETE_REPORT_HELPPB", this);
						break;
					default:
						break;
				}
			}
		}
	}
}
