package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * The logging page of the express editor: the error log file (an option of the general page) and
 * the schedule log file (an option of the scheduler page). PreferencesEditor writes this page
 * under both page names, so each field is saved with the page that holds its option.
 */
public class AdvancedExpress extends NotebookPage implements DFcgNLSMsgs
{
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    JStatusTextField jstfErrorLogFileName = new JStatusTextField();
    JStatusTextField jstfScheduleLogFileName = new JStatusTextField();

    public AdvancedExpress(PreferencesEditor edit)
    {
        super(edit);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERL_LOGGING));
        jpnlContents.setTitleStyle(1);
        jpnlContents.setLayout(new GridBagLayout());
        jstfErrorLogFileName.setText(DFcgNLS.nlmessage(DSI_PREFERG_ERROR_FILE));
        jstfErrorLogFileName.setPanel(this);
        jstfErrorLogFileName.setOptionName("ErrorLog/PathFileName");
        jstfErrorLogFileName.setRequired(false);
        jstfScheduleLogFileName.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE_LOG));
        jstfScheduleLogFileName.setPanel(this);
        jstfScheduleLogFileName.setOptionName("SchedLog/PathFileName");
        jstfScheduleLogFileName.setRequired(false);
        jpnlContents.add(jstfErrorLogFileName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jpnlContents.add(jstfScheduleLogFileName, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        setLayout(new BorderLayout());
        add(jpnlContents, BorderLayout.CENTER);
    }

    /**
     * Loads the error log from the general page and the schedule log from the scheduler page.
     */
    public void loadOptionData()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        p_vTextFields.clear();
        addOptionGui(jstfErrorLogFileName.getDataComponent(), "ErrorLog/PathFileName",
                     DSI_PREFERG_ERROR_FILE, DSI_PREFERG_ERROR_FILE_FDA_DESC);
        loadOptionData("GeneralPanel");
        p_vTextFields.clear();
        addOptionGui(jstfScheduleLogFileName.getDataComponent(), "SchedLog/PathFileName",
                     DSI_PREFERS_SCHEDULE_LOG, DSI_PREFERS_SCHEDULE_LOG_FDA_DESC);
        loadOptionData("SchedulerPanel");
        setOptionsChanged(false);
    }

    /**
     * Saves the field whose option belongs to the given page.
     */
    public void saveOption(String optionPage)
    {
        p_vTextFields.clear();
        if ("GeneralPanel".equals(optionPage))
            addOptionGui(jstfErrorLogFileName.getDataComponent(), "ErrorLog/PathFileName",
                         DSI_PREFERG_ERROR_FILE, DSI_PREFERG_ERROR_FILE_FDA_DESC);
        else
            addOptionGui(jstfScheduleLogFileName.getDataComponent(), "SchedLog/PathFileName",
                         DSI_PREFERS_SCHEDULE_LOG, DSI_PREFERS_SCHEDULE_LOG_FDA_DESC);
        super.saveOption(optionPage);
    }
}
