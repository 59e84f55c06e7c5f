/*
 * Builds the preferences dialog as a notebook of option pages on top of the base preferences
 * editor, and loads or writes each page's settings on demand. The constructor calls
 * addNotebookElements, which creates every page panel, adds pages to the inherited notebook and
 * page list, and registers one componentShown listener per page. The image snapshot and Hsm pages
 * are added only when isFeatureSupported allows. Each listener points the inherited help
 * identifier at its page; the first showing starts a LoadData for that page, and later showings
 * only refresh the status label. writeAllPagePreferences pushes every page's values through the
 * inherited writePreferences and reports whether any page was written.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsFormat;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Authorization;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Backup;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.CommandLine;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Communication;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Diagnostic;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.General;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Hsm;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.ImageSnapshot;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.IncludeExclude;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.RegionalSetting;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Restore;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Scheduler;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.WebClient;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * This class represents the Preferences Editor dialog.
 */
public class PreferencesEditor extends DBasePrefEditorDialog implements IConst, IOptionsName, IOptionsFormat, DFcgNLSMsgs
{
    /**
     * Full runtime class name; getClass() resolves to the actual object's class, so a subclass
     * reports its own name here.
     */
    protected String p_sClassNameFull = this.getClass().getName();
    /**
     * Simple name used as the prefix of the trace lines: the text after the last '.', e.g.
     * a.b.PreferencesEditor gives PreferencesEditor. With no '.', lastIndexOf returns -1 and the
     * +1 turns it into 0, so the whole name is kept.
     */
    protected String p_sClassName =  this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);

    /**
     * One field per notebook page. All thirteen are assigned in addNotebookElements, including the
     * two feature-dependent pages, so after construction none of them is null even when its page
     * was not added to the notebook.
     */
    private General                         generalOpt;
    private Backup                          backupOpt;
    private Restore                         restoreOpt;
    private IncludeExclude                  includeExcludeOpt;
    private ImageSnapshot                   imageSnapshotOpt;
    private Scheduler                       schedulerOpt;
    private Communication                   communicationOpt;
    private RegionalSetting                 regionalSettingOpt;
    private Authorization                   authorizationOpt;
    private WebClient                       webClientOpt;
    private Hsm                             hsmOpt;
    private CommandLine                     commandLineOpt;
    private Diagnostic                      diagnosticOpt;

    /**
     * Builds the whole dialog; super must run first, and addNotebookElements then fills the
     * inherited notebook and page list and wires the page listeners.
     */
    public PreferencesEditor(Object parent, DBaseOptionDataController optionDataController)
    {
        super(parent, optionDataController);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".PreferencesEditor()");

        // A failure while building the pages is traced and then rethrown unchecked, so no dialog
        // with only some pages added and null page fields is returned.
        try
        {
            addNotebookElements();
        }
        catch (Exception err)
        {
            // Only the one-line exception text is traced under the general preferences flag; the
            // full stack trace is added only when the detail flag is on.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(p_sClassName + ".PreferencesEditor() -> " + err.toString());

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
            {
                // The stack trace is captured into memory so it can go out through the trace
                // facility as part of one message rather than to standard error.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                err.printStackTrace(new PrintStream(baos));
                DFcgTrace.trPrintf(p_sClassName + ".PreferencesEditor() -> " + "Exception: " +
                                err.toString() + "\n" + baos.toString().trim());
            }
            // Wrapping keeps the constructor free of a throws clause while the original exception
            // stays attached as the cause.
            throw new RuntimeException(err);
        }   //end catch
    }

    
    
    
    /**
     * Works in four fixed steps: create all pages, add them to the notebook, add them to the page
     * list, then attach the shown-listeners. Any exception from a page constructor or a base-class
     * call propagates; from the constructor it is traced and rethrown unchecked.
     */
    public void addNotebookElements() throws Exception
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");

        /***************************************************************************
        * INSTANTIATE THE NOTEBOOK PAGES ...
        ***************************************************************************/
        generalOpt          = new General(this);
        backupOpt           = new Backup(this);
        restoreOpt          = new Restore(this);
        includeExcludeOpt   = new IncludeExclude(this);
        // Created even when the image snapshot feature is unsupported and the page is never added;
        // the listener block and writeAllPagePreferences still use this field without a null
        // check.
        imageSnapshotOpt    = new ImageSnapshot(this);
        schedulerOpt        = new Scheduler(this);
        communicationOpt    = new Communication(this);

        regionalSettingOpt  = new RegionalSetting(this);

        authorizationOpt    = new Authorization(this);

        webClientOpt        = new WebClient(this);
        // Like the image snapshot page, always created, although it is added to the notebook and
        // page list only when the Hsm feature check passes.
        hsmOpt              = new Hsm(this);
        commandLineOpt      = new CommandLine(this);
        diagnosticOpt       = new Diagnostic(this);

        /***************************************************************************
        * ADD THE PAGES TO THE NOTEBOOK ...
        ***************************************************************************/
        super.notebook.addPage(generalOpt);
        super.notebook.addPage(backupOpt);
        super.notebook.addPage(restoreOpt);
        super.notebook.addPage(includeExcludeOpt);
        // Added only when isFeatureSupported accepts the key "imageSnapshotOpt"; the same key
        // guards the page-list step below.
        if (isFeatureSupported("imageSnapshotOpt")) super.notebook.addPage(imageSnapshotOpt);
        super.notebook.addPage(schedulerOpt);
        super.notebook.addPage(communicationOpt);
        super.notebook.addPage(regionalSettingOpt);
        super.notebook.addPage(authorizationOpt);
        super.notebook.addPage(webClientOpt);
        // Guarded by the key "hsmOpt", which is checked again with the same key for the page list.
        if (isFeatureSupported("hsmOpt")) super.notebook.addPage(hsmOpt);
        super.notebook.addPage(commandLineOpt);
        super.notebook.addPage(diagnosticOpt);
        // Help text for the General page is attached here, after all pages are in the notebook,
        // and validate() then lays the General panel out again.
        generalOpt.setHelpFor(generalOpt, DSI_PREFERG_GENERAL, DSI_PREFERG_GENERAL_FDA_DESC);
        generalOpt.validate();

        /***************************************************************************
        * ADD THE NOTEBOOK PAGES TO THE PAGE LIST ...
        ***************************************************************************/
        super.p_vNotebookPages.add(generalOpt);
        // The page list repeats the notebook's order and its two feature checks, so it holds
        // exactly the pages added to the notebook, in the same sequence.
        super.p_vNotebookPages.add(backupOpt);
        super.p_vNotebookPages.add(restoreOpt);
        super.p_vNotebookPages.add(includeExcludeOpt);
        if (isFeatureSupported("imageSnapshotOpt")) super.p_vNotebookPages.add(imageSnapshotOpt);
        super.p_vNotebookPages.add(schedulerOpt);
        super.p_vNotebookPages.add(communicationOpt);
        super.p_vNotebookPages.add(regionalSettingOpt);
        super.p_vNotebookPages.add(authorizationOpt);
        super.p_vNotebookPages.add(webClientOpt);
        if (isFeatureSupported("hsmOpt")) super.p_vNotebookPages.add(hsmOpt);
        super.p_vNotebookPages.add(commandLineOpt);
        super.p_vNotebookPages.add(diagnosticOpt);

        /***************************************************************************
        * ADD THE NOTEBOOK PAGE LISTENERS ...
        ***************************************************************************/
        diagnosticOpt.addComponentListener(new ComponentAdapter()      { public void componentShown(ComponentEvent e) { diagnosticOpt_componentShown(e); } } );
        imageSnapshotOpt.addComponentListener(new ComponentAdapter()   { public void componentShown(ComponentEvent e) { imageSnapshotOpt_componentShown(e); } } );
        schedulerOpt.addComponentListener(new ComponentAdapter()       { public void componentShown(ComponentEvent e) { schedulerOpt_componentShown(e); } } );
        communicationOpt.addComponentListener(new ComponentAdapter()   { public void componentShown(ComponentEvent e) { communicationOpt_componentShown(e); } } );
        regionalSettingOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e) { regionalSettingOpt_componentShown(e); } } );
        authorizationOpt.addComponentListener(new ComponentAdapter()   { public void componentShown(ComponentEvent e) { authorizationOpt_componentShown(e); } } );
        webClientOpt.addComponentListener(new ComponentAdapter()       { public void componentShown(ComponentEvent e) { webClientOpt_componentShown(e); } } );
        hsmOpt.addComponentListener(new ComponentAdapter()             { public void componentShown(ComponentEvent e) { hsmOpt_componentShown(e); } } );
        commandLineOpt.addComponentListener(new ComponentAdapter()     { public void componentShown(ComponentEvent e) { commandLineOpt_componentShown(e); } } );

        generalOpt.addComponentListener(new ComponentAdapter()         { public void componentShown(ComponentEvent e) { generalOpt_componentShown(e); } } );
        backupOpt.addComponentListener(new ComponentAdapter()          { public void componentShown(ComponentEvent e) { backupOpt_componentShown(e); } } );
        includeExcludeOpt.addComponentListener(new ComponentAdapter()  { public void componentShown(ComponentEvent e) { includeExcludeOpt_componentShown(e); } } );
        restoreOpt.addComponentListener(new ComponentAdapter()         { public void componentShown(ComponentEvent e) { restoreOpt_componentShown(e); } } );

    }

    /**
     * Loads the default notebook page.
     */
    public void loadDefaultPage()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
            DFcgTrace.trPrintf(p_sClassName + ".PreferencesEditor() -> " + "Loading General Preferences...");

        // Runs the General handler with no event: it sets the General help identifier and either
        // starts loading the General options or, if they are already loaded, only updates the
        // status label.
        generalOpt_componentShown(null);
    }

    /**
     * @return The name of the class.
     */
    public String getClassName()
    {
        // Returns the simple name computed from the runtime class, so a subclass gets its own
        // name, not this class's.
        return p_sClassName;
    }

    /**
     * Calls the inherited writePreferences once for each of the thirteen pages, passing the page,
     * a fixed panel name, its title message id and bSetAllModelData unchanged. Returns true if at
     * least one call returned true.
     */
    public boolean writeAllPagePreferences(boolean bSetAllModelData)
    {
        // Separate ifs rather than a short-circuit chain make every page get written even after an
        // earlier one already reported a write. Example: if only Backup and Diagnostic return
        // true, all thirteen calls still run and the result is true; if none does, the result
        // stays false.
        boolean atLeastOnePageWritten = false;
        if (writePreferences(generalOpt, "GeneralPanel", DSI_PREFERG_GENERAL, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(backupOpt, "BackupPanel", DSI_PREFERB_BACKUP, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(restoreOpt, "RestorePanel", DSI_PREFERR_RESTORE, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(includeExcludeOpt, "InclExclPanel", DSI_PREFERI_INCLEXCL_TITLE, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        // The image snapshot and Hsm pages are passed here even when they were left out of the
        // notebook; whatever writePreferences returns for them still counts toward the result.
        if (writePreferences(imageSnapshotOpt, "ImageSnapshotPanel", DSI_PREFERIS_IMAGE_SNAPSHOT, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(schedulerOpt, "SchedulerPanel", DSI_PREFERS_SCHEDULE, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(communicationOpt, "CommPanel", DSI_PREFERC_GEN_COMMUNICATION, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(regionalSettingOpt, "NlsPanel", DSI_PREFERC_NLS_NLS, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(authorizationOpt, "AuthPanel", DSI_PREFERA_AUTHORIZATION, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(webClientOpt, "WebClientPanel", DSI_PREFERW_WEBCLIENT, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(hsmOpt, "HsmPanel", DSI_PREFERH_HSM_TITLE, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(commandLineOpt, "CmdLinePanel", DSI_PREFERM_COMMANDLINE, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        if (writePreferences(diagnosticOpt, "DiagnosticPanel", DSI_PREFERD_DIAGNOSTIC, bSetAllModelData))
        {
            atLeastOnePageWritten = true;
        }
        return atLeastOnePageWritten;
    }

    /**
     * Runs when the General page becomes visible. Loading is started only while isOptionsLoaded is
     * false: a new LoadData receives this dialog, the page and the page's localized title.
     */
    void generalOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".generalOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_GENERAL_HELPPB";

        // Once loaded, the status label shows the loaded-settings message filled with the General
        // title, but only if the pulsating indicator is idle; while it pulses the label is left
        // unchanged.
        if (!generalOpt.isOptionsLoaded())   {new LoadData(this, generalOpt, DFcgNLS.nlmessage(DSI_PREFERG_GENERAL)).start();}

        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERG_GENERAL) }));
    }

    /**
     * Same pattern as the General handler: Backup help identifier, then either a LoadData for the
     * Backup page or the loaded-settings status.
     */
    void backupOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".backupOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";

        // The Backup title message id is used both as the LoadData title and as the argument of
        // the status message.
        if (!backupOpt.isOptionsLoaded())   {new LoadData(this, backupOpt, DFcgNLS.nlmessage(DSI_PREFERB_BACKUP)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERB_BACKUP) }));
    }

    /**
     * Restore page handler; loads on first showing, otherwise updates the status unless the
     * indicator is pulsating.
     */
    void restoreOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".restoreOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_RESTORE_HELPPB";

        // The title passed to LoadData and to the status message both come from the Restore title
        // id.
        if (!restoreOpt.isOptionsLoaded())   {new LoadData(this, restoreOpt, DFcgNLS.nlmessage(DSI_PREFERR_RESTORE)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERR_RESTORE) }));
    }

    /**
     * Include/exclude page handler, following the same load-once pattern.
     */
    void includeExcludeOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".includeExcludeOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";

        // The include/exclude title id serves both the LoadData title and the status text.
        if (!includeExcludeOpt.isOptionsLoaded())   {new LoadData(this, includeExcludeOpt, DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE) }));
    }

    /**
     * Handler for the image snapshot page; its listener is attached even when the page was not
     * added to the notebook.
     */
    void imageSnapshotOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".imageSnapshotOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_SNAPSHOT_HELPPB";

        // While the snapshot options are unloaded a LoadData is started; otherwise the status
        // shows them as loaded.
        if (!imageSnapshotOpt.isOptionsLoaded())   {new LoadData(this, imageSnapshotOpt, DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT) }));
    }

    /**
     * Scheduler page handler with the same load-once pattern.
     */
    void schedulerOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".schedulerOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_SCHEDULER_HELPPB";

        // The Scheduler title id labels both the LoadData and the status message.
        if (!schedulerOpt.isOptionsLoaded())   {new LoadData(this, schedulerOpt, DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE) }));
    }

    /**
     * Communication page handler with the same load-once pattern.
     */
    void communicationOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".communicationOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_COMMUNICATION_HELPPB";

        // The general communication title id labels both the LoadData and the status message.
        if (!communicationOpt.isOptionsLoaded())   {new LoadData(this, communicationOpt, DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION) }));
    }

    /**
     * Regional settings page handler with the same load-once pattern.
     */
    void regionalSettingOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".regionalSettingOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_REGIONAL_SETTING_HELPPB";

        // The title comes from the DSI_PREFERC_NLS_NLS message, the same id
        // writeAllPagePreferences uses for this page.
        if (!regionalSettingOpt.isOptionsLoaded())   {new LoadData(this, regionalSettingOpt, DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS) }));
    }

    /**
     * Authorization page handler with the same load-once pattern.
     */
    void authorizationOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".authorizationOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_AUTHORIZATION_HELPPB";

        // The Authorization title id labels both the LoadData and the status message.
        if (!authorizationOpt.isOptionsLoaded())   {new LoadData(this, authorizationOpt, DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION) }));
    }

    /**
     * Web client page handler with the same load-once pattern.
     */
    void webClientOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".webClientOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_WEB_CLIENT_HELPPB";

        // The web client title id labels both the LoadData and the status message.
        if (!webClientOpt.isOptionsLoaded())   {new LoadData(this, webClientOpt, DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT) }));
    }

    /**
     * Handler for the Hsm page; like the image snapshot page it is wired even when the Hsm feature
     * check kept it out of the notebook.
     */
    void hsmOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".hsmOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_HSM_HELPPB";

        // The Hsm title id labels both the LoadData and the status message.
        if (!hsmOpt.isOptionsLoaded())   {new LoadData(this, hsmOpt, DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE) }));
    }

    /**
     * Command line page handler with the same load-once pattern.
     */
    void commandLineOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".commandLineOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_COMMAND_LINE_HELPPB";

        // The command line title id labels both the LoadData and the status message.
        if (!commandLineOpt.isOptionsLoaded())   {new LoadData(this, commandLineOpt, DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE) }));
    }

    /**
     * Diagnostic page handler, the last of the thirteen, with the same load-once pattern.
     */
    void diagnosticOpt_componentShown(ComponentEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".diagnosticOpt_componentShown()");

        // Set the proper help identifier for the active page
        super.p_sHelpID = "HIDC_PREF_DIAGNOSTIC_HELPPB";

        // Loads the diagnostic options on first showing; afterwards only the status label changes,
        // and only while the indicator is not pulsating.
        if (!diagnosticOpt.isOptionsLoaded())   {new LoadData(this, diagnosticOpt, DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC)).start();}
        else  if (!super.uilPulsatingWicky.isPulsating())
            super.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[] { DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC) }));
    }
}
