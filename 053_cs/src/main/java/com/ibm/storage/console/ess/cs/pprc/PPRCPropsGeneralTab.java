/*
 * Builds the General tab of the PPRC properties notebook: a vertical box layout that holds one
 * table, whose rows come from the notebook's PPRCPropsModel. The layout and the table are each
 * created lazily on first use and then reused. When a hyperlink in the table is clicked, the
 * listener looks up the row's PPRCBean by key and picks its source or target volume ID. It then
 * opens that volume's properties task, choosing the open-volume or zSeries adaptor from the
 * request's device type.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class PPRCPropsGeneralTab extends EssNotebookTab
{
    private EssTable pprcPropsTable = null;
    private WBoxLayout boxLayout = null;

    /**
     * Sets the tab's localized text, title key and assistance key, then adds the table to the
     * cached layout and returns that layout.
     */
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create ()", null);

        // set tab text for tab definition
        setTabText(getPage().getString("CSL_PROPS_GENERAL_TAB_TITLE"));
        setNotebookTabTitle("CSL_PROPS_GENERAL_TAB_TITLE");
        setUserAssistanceText("CSL_PPRC_PROPS_GENERAL_UA");

        getBoxLayout().add(getPPRCPropsGeneralTable());

        LogUtilities.logExit(this, "create ()", null);
        return this.getBoxLayout();
    }

    
    /**
     * The layout is built once; later calls return the same instance, with its gap taken from
     * PPRCPropsNotebook.PROPS_GAPS and its width left null.
     */
    private WBoxLayout getBoxLayout()
    {
        LogUtilities.logEntry(this, "getBoxLayout ()", null);
        
        // create layout and set directional
        if(boxLayout == null)
        {
            boxLayout = new WBoxLayout();
            boxLayout.setGap(PPRCPropsNotebook.PROPS_GAPS);
            boxLayout.setWidth(null);
            boxLayout.setOrientation("vertical");
        }
        
        LogUtilities.logExit(this, "getBoxLayout ()", null);
        return boxLayout;
    }
    
    
    private EssTable getPPRCPropsGeneralTable() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getPPRCPropsGeneralTable ()", null);
        
        // The table is built only on the first call, and later calls return the cached one.
        if (null == pprcPropsTable)
        {
            pprcPropsTable = new EssTable( getPPRCPropsModel().getPPRCPropsGeneralTableModel()
                                         , 8
                                         , new PropsTableHyperLinkListener()
                                         , getPage().getLocale()
                                         , getPage().getConsole());
        
            // These nested calls do not recurse without end, because pprcPropsTable is already
            // assigned, so each one returns the table under construction.
            getPPRCPropsGeneralTable().setRowsPerPage(15);        
            getPPRCPropsGeneralTable().clearSortedColumns();
            getPPRCPropsGeneralTable().setSelectionMode(-1);
            
            // Set column headers
            EssUtilities.setColumnHeaders(getPage().getConsoleResource(), pprcPropsTable);
        }
        
        LogUtilities.logExit(this, "getPPRCPropsGeneralTable ()", null);
        return pprcPropsTable;
    }
    
    
    private PPRCPropsModel getPPRCPropsModel()
    {
        // Assumes the hosting page is a PPRCPropsNotebook; any other page type makes the cast
        // throw ClassCastException.
        return ( (PPRCPropsNotebook)getPage()).getPPRCPropsModel();
    }

    
    private class PropsTableHyperLinkListener implements ICommandListener
    {
        public PropsTableHyperLinkListener()
        {
            LogUtilities.logEntry(this, "PropsTableHyperLinkListener ()", "");
            LogUtilities.logExit(this, "PropsTableHyperLinkListener ()", "");
        }

        /**
         * Runs when a volume link in the table is clicked: the FLC_PROPS_KEY request parameter
         * identifies the row, and FLC_PROPS_LABEL tells which column was clicked.
         */
        public void commandPerformed(CommandEvent cEvent)
        {
            LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )", "CommandEvent" );
            String key = cEvent.getTriggerContext().getRequest().getParameter("FLC_PROPS_KEY");
            String sourceOrTarget =  cEvent.getTriggerContext().getRequest().getParameter("FLC_PROPS_LABEL");
            LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )", sourceOrTarget );
            PPRCBean fcbean = null;
            NIVolumeID volumeID = null;
            
            try
            {
                // If the row lookup fails, the error is logged, shown on a message page, and the
                // handler returns before any volume is chosen.
                fcbean = (PPRCBean) getPPRCPropsModel().getPPRCPropsGeneralTableModel().getIdByKey(key);
            }
            catch(ConsoleException ce) 
            {           
                LogUtilities.logError(this, "commandPerformed ( CommandEvent )", ce);
                getPage().showMessagePage(cEvent, ce);
                return;
            }

            // Only the target-nickname label selects the target volume; any other non-null label,
            // such as "CSL_PROPS_SOURCE_VOL_NICKNAME", falls through to the source volume. A
            // missing label is null and throws here.
            if ( sourceOrTarget.equals("CSL_PROPS_TARGET_VOL_NICKNAME") )
            {
                LogUtilities.log(this, "commandPerformed ( CommandEvent )", "CSL_PROPS_TARGET_VOL_NICKNAME" );
                volumeID = fcbean.getTargetVolId();
            }
            else
            {
                LogUtilities.log(this, "commandPerformed ( CommandEvent )", "CSL_PROPS_SOURCE_VOL_NICKNAME" );
                volumeID = fcbean.getSrcVolId();
            }

            String deviceType = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_DEVICE_TYPE");
            // "DEVICE_TYPE_FB" opens the open-volume properties adaptor and "DEVICE_TYPE_CKD"
            // opens the zSeries one; any other value launches nothing and only logs the exit. A
            // missing parameter is null and throws at this equals call.
            if ( deviceType.equals("DEVICE_TYPE_FB"))
            {
                try
                {
                    getPage().launchTaskInContext(  cEvent
                                                  , "openvolumes.VolumePropsAdapter"
                                                  , getPPRCPropsModel().getOpenVolumePropsInitParams( volumeID ) );
                }
                catch(ConsoleException cEx) 
                {           
                    // A failed launch is logged and shown on a message page, and control still
                    // reaches the exit log below.
                    LogUtilities.logError(this, "commandPerformed ( CommandEvent )", cEx);
                    getPage().showMessagePage(cEvent, cEx);
                }
            }
            else if ( deviceType.equals("DEVICE_TYPE_CKD"))
            {
                try
                {
                    getPage().launchTaskInContext(  cEvent
                                                  , "zseriesvolumes.VolumePropsAdapter"
                                                  , getPPRCPropsModel().getZserVolumePropsInitParams( volumeID ) );
                }
                catch(ConsoleException cEx) 
                {           
                    LogUtilities.logError(this, "commandPerformed ( CommandEvent )", cEx);
                    getPage().showMessagePage(cEvent, cEx);
                }
            }
            LogUtilities.logExit(this, "commandPerformed ( CommandEvent )", "" );
        }
    }
}
