/*
 * Builds the client's preferences dialog. It creates one panel object per option group, places a
 * mode-dependent subset of them in the notebook, and wires each panel's shown event to a handler
 * that loads that panel's options the first time they are needed. The isExpress flag picks the
 * page set: seven pages in express mode, and in full mode twelve pages plus up to two pages gated
 * by isFeatureSupported. Each shown handler sets p_sHelpID and then either starts a LoadData for
 * its panel or reports in jlblStatus that the panel is already loaded. writeAllPagePreferences
 * writes every panel back through writePreferences and reports whether any write returned true.
 * The constructor must finish addNotebookElements before any handler or write runs, because those
 * use the panel fields it assigns.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsFormat;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.AdvancedExpress;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Authorization;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Backup;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.BackupExpress;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.CommandLine;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Communication;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Diagnostic;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.General;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Hsm;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.ImageSnapshot;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.IncludeExclude;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.PerformanceTuning;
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
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The fields isExpress, notebook, p_vNotebookPages, p_sHelpID, jlblStatus and uilPulsatingWicky,
 * and the calls writePreferences and isFeatureSupported, are not declared here. They come from the
 * superclass or the implemented interfaces, as do the message keys such as DSI_PREFERG_GENERAL.
 */
public class PreferencesEditor extends DBasePrefEditorDialog
                                implements IConst,
                                           IOptionsName,
                                           IOptionsFormat,
                                           DFcgNLSMsgs {

    /**
     * Holds the name of the runtime class, so an instance of a subclass reports its own name. Both
     * name fields are assigned only after the superclass constructor returns, so they are still
     * null in any code that constructor runs.
     */
    protected String                p_sClassNameFull     = this.getClass().getName();
    /**
     * Takes the text after the last dot. For example,
     * COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor gives PreferencesEditor. For
     * a class in the default package, lastIndexOf returns -1, so the substring starts at 0 and the
     * whole name is kept. This value prefixes every trace message in this class.
     */
    protected String                p_sClassName         = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

    /**
     * There is one field per option panel, sixteen in all. addNotebookElements creates every one
     * of them whatever the mode, so none is null once construction succeeds, including panels that
     * never reach the notebook.
     */
    private General                 generalOpt;

    private Backup                  backupOpt;
    /**
     * Express-mode counterpart of backupOpt. Only one of the two is put in the notebook and in
     * p_vNotebookPages, chosen by isExpress.
     */
    private BackupExpress           backupExpOpt;

    private Restore                 restoreOpt;
    private IncludeExclude          includeExcludeOpt;
    
    private ImageSnapshot           imageSnapshotOpt;
    
    private Scheduler               schedulerOpt;
    private Communication           communicationOpt;
    private RegionalSetting         regionalSettingOpt;
    private Authorization           authorizationOpt;
    private WebClient               webClientOpt;
    private Hsm                     hsmOpt;
    private CommandLine             commandLineOpt;
    private Diagnostic              diagnosticOpt;
    /**
     * Shown only in express mode, where its settings are written under two panel keys with the
     * logging title.
     */
    private AdvancedExpress         advancedExpOpt;
    private PerformanceTuning       performanceTuneOpt;
    

    /**
     * lParent, the option data controller and the login data go unchanged to the superclass. The
     * pages are built only after that call returns, so the page set depends on isExpress as it
     * stands at that point.
     */
    public PreferencesEditor(Object lParent,
                             DBaseOptionDataController lOptionDataController,
                             DcgLoginData aLogin) {

        super(lParent, lOptionDataController, aLogin);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".PreferencesEditor()");

        }

        // A failure while building pages is traced and then rethrown unchecked, so no dialog with
        // only the pages added before the failure and null later page fields is constructed.
        try {

            // Meant to run once per dialog. A second call would create new panel objects,
            // overwrite the fields, and call addPage, add and addComponentListener again for the
            // new objects.
            addNotebookElements();
        }
        catch (Exception e) {

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {

                DFcgTrace.trPrintf((p_sClassName + ".PreferencesEditor() -> " + e.toString()));
            }

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {

                // The stack trace is printed into an in-memory buffer so that it reaches the trace
                // facility as a single message, and trim drops the trailing line break. This only
                // happens at the detail level; the shorter message above needs only
                // DEBUG_GUI_PREF.
                java.io.ByteArrayOutputStream exStream = new java.io.ByteArrayOutputStream();

                e.printStackTrace(new PrintStream(exStream));

                DFcgTrace.trPrintf((p_sClassName + ".PreferencesEditor() -> " +
                                    "Exception: " + e.toString() + "\n" +
                                    exStream.toString().trim()));
            }
            // Wrapping lets the constructor pass on the checked exception from addNotebookElements
            // without declaring it, and the original exception is kept as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Works in three passes: it creates every panel, chooses which ones the notebook gets, then
     * fills p_vNotebookPages and attaches the shown listeners. Any exception from a panel
     * constructor propagates to the constructor above.
     */
    public void addNotebookElements() throws Exception {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
        }

        // Each panel gets this editor in its constructor. All panels are built before isExpress is
        // checked, so the later steps and writeAllPagePreferences can use any field without a null
        // check.
        generalOpt             = new General(this);
        
        backupOpt              = new Backup(this);
        backupExpOpt           = new BackupExpress(this);
        
        restoreOpt             = new Restore(this);
        includeExcludeOpt      = new IncludeExclude(this);
        
        imageSnapshotOpt       = new ImageSnapshot(this);
        
        schedulerOpt           = new Scheduler(this);
        communicationOpt       = new Communication(this);
        regionalSettingOpt     = new RegionalSetting(this);
        authorizationOpt       = new Authorization(this);
        webClientOpt           = new WebClient(this);
        hsmOpt                 = new Hsm(this);
        commandLineOpt         = new CommandLine(this);
        diagnosticOpt          = new Diagnostic(this);
        advancedExpOpt         = new AdvancedExpress(this);
        performanceTuneOpt     = new PerformanceTuning(this);

        // Express mode adds seven pages in this order: general, express backup, restore,
        // communication, web client, the express advanced page and diagnostic.
        if (isExpress) {
            notebook.addPage(generalOpt);
            notebook.addPage(backupExpOpt);
            notebook.addPage(restoreOpt);
            notebook.addPage(communicationOpt);
            notebook.addPage(webClientOpt);
            notebook.addPage(advancedExpOpt);
            notebook.addPage(diagnosticOpt);
        } else {
            // Full mode uses the standard backup page and never adds backupExpOpt or
            // advancedExpOpt to the notebook.
            notebook.addPage(generalOpt);
            notebook.addPage(backupOpt);
            notebook.addPage(restoreOpt);
            notebook.addPage(includeExcludeOpt);
            
            // The key passed to isFeatureSupported matches the field name. When the check returns
            // false, the image snapshot panel still exists and still gets a shown listener in full
            // mode; it just has no notebook page.
            if( isFeatureSupported("imageSnapshotOpt") ) notebook.addPage(imageSnapshotOpt);
            
            notebook.addPage(schedulerOpt);
            notebook.addPage(communicationOpt);
            
            notebook.addPage(regionalSettingOpt);
            notebook.addPage(authorizationOpt);
            notebook.addPage(webClientOpt);

            // The same kind of gate applies to the HSM page. The identical check is made again
            // when p_vNotebookPages is filled.
            if( isFeatureSupported("hsmOpt") ) notebook.addPage(hsmOpt);

            notebook.addPage(commandLineOpt);
            notebook.addPage(diagnosticOpt);
            
            notebook.addPage(performanceTuneOpt);
            
        }

        // Only the general page gets setHelpFor and validate in this class.
        generalOpt.setHelpFor(generalOpt, DSI_PREFERG_GENERAL, DSI_PREFERG_GENERAL_FDA_DESC);
        generalOpt.validate();
        
        // p_vNotebookPages is filled separately from the notebook. Only its backup entry depends
        // on isExpress, so in both modes it lists include/exclude, scheduler and the other
        // full-mode pages, and also advancedExpOpt.
        p_vNotebookPages.add(generalOpt);
        
        if( !isExpress) { 
            p_vNotebookPages.add(backupOpt);
        } else {
            p_vNotebookPages.add(backupExpOpt);
        }
        
        p_vNotebookPages.add(restoreOpt);
        p_vNotebookPages.add(includeExcludeOpt);
        
        // Uses the same feature key as the notebook step above.
        if( isFeatureSupported("imageSnapshotOpt") ) p_vNotebookPages.add(imageSnapshotOpt);
        
        p_vNotebookPages.add(schedulerOpt);
        p_vNotebookPages.add(communicationOpt);
        
        p_vNotebookPages.add(regionalSettingOpt);
        p_vNotebookPages.add(authorizationOpt);
        p_vNotebookPages.add(webClientOpt);

        if( isFeatureSupported("hsmOpt") ) p_vNotebookPages.add(hsmOpt);
        
        p_vNotebookPages.add(commandLineOpt);
        p_vNotebookPages.add(diagnosticOpt);
        p_vNotebookPages.add(advancedExpOpt);
        p_vNotebookPages.add(performanceTuneOpt);
        
        // These eight listeners cover every express page, plus backupOpt. Each adapter overrides
        // only componentShown, so hiding, moving or resizing a page does nothing. The handler runs
        // each time the page becomes visible, not only the first time.
        generalOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ generalOpt_componentShown(e);}});
        backupOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ backupOpt_componentShown(e);}});
        backupExpOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ backupExpOpt_componentShown(e);}});
        restoreOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ restoreOpt_componentShown(e);}});
        communicationOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ communicationOpt_componentShown(e);}});
        webClientOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ webClientOpt_componentShown(e);}});
        diagnosticOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ diagnosticOpt_componentShown(e);}});
        advancedExpOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ advancedExpOpt_componentShown(e);}});

        // The other eight handlers are attached only in full mode. imageSnapshotOpt and hsmOpt get
        // listeners even when their feature check kept them out of the notebook.
        if(!isExpress) { 
            authorizationOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ authorizationOpt_componentShown(e);}});
            imageSnapshotOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ imageSnapshotOpt_componentShown(e);}});
            schedulerOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ schedulerOpt_componentShown(e);}});
            regionalSettingOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ regionalSettingOpt_componentShown(e);}});
            hsmOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ hsmOpt_componentShown(e);}});
            commandLineOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ commandLineOpt_componentShown(e);}});
            includeExcludeOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ includeExcludeOpt_componentShown(e);}});
            performanceTuneOpt.addComponentListener(new ComponentAdapter() { public void componentShown(ComponentEvent e){ performanceTuneOpt_componentShown(e);}});
        }

    } // addNotebookElements()
    
    /**
     * Runs the general page's load-or-report step directly, without waiting for a component event.
     */
    public void loadDefaultPage() {
        
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) ) {
            DFcgTrace.trPrintf((p_sClassName + ".PreferencesEditor() -> " + "Loading General Preferences..." ));
        }
        
        // Passing null works because the handler never reads its event argument.
        generalOpt_componentShown(null);
        
        return;    
    }
        
    /**
     * Returns p_sClassName, which names the runtime class rather than always PreferencesEditor.
     */
    public String getClassName() {

        return ( p_sClassName );

    } // getClassName()

    /**
     * Passes each panel to writePreferences with a panel key, a title message key and the
     * unchanged verbose flag. Each call sits in its own if statement, so every write is attempted
     * even after an earlier one returns true. For example, if only the restore and diagnostic
     * writes return true, the result is true and all the other writes still ran.
     */
    public boolean writeAllPagePreferences(boolean verbose) {

        // Becomes true at the first write that returns true and never goes back to false.
        boolean bModified = false;

        if ( writePreferences(generalOpt, ("GeneralPanel"), DSI_PREFERG_GENERAL, verbose) ) {

            bModified = true;
        }
        
        // Both backup panels are written in either mode, the standard one first, and both use the
        // same BackupPanel key and backup title.
        if ( writePreferences(backupOpt, ("BackupPanel"), DSI_PREFERB_BACKUP, verbose) ) {
            bModified = true;
        }

        if ( writePreferences(backupExpOpt, ("BackupPanel"), DSI_PREFERB_BACKUP, verbose) ) {
            bModified = true;
        }

        if ( writePreferences(restoreOpt, ("RestorePanel"), DSI_PREFERR_RESTORE, verbose) ) {
            
            bModified = true;
        }
        
        // This is called in express mode too, although that mode never puts this page in the
        // notebook.
        if ( writePreferences(includeExcludeOpt, "InclExclPanel", DSI_PREFERI_INCLEXCL_TITLE, verbose) ) {
            bModified = true;
        }
        
        // There is no isFeatureSupported check here, unlike in addNotebookElements. The image
        // snapshot panel is passed to writePreferences even when it had no notebook page, and the
        // same holds for hsmOpt below.
        if ( writePreferences(imageSnapshotOpt, "ImageSnapshotPanel", DSI_PREFERIS_IMAGE_SNAPSHOT, verbose) ) {
            bModified = true;
        }
        
        if ( writePreferences(schedulerOpt, "SchedulerPanel", DSI_PREFERS_SCHEDULE, verbose) ) {
            bModified = true;
        }

        if ( writePreferences(communicationOpt, "CommPanel", DSI_PREFERC_GEN_COMMUNICATION, verbose) ) {
            
            bModified = true;
        }
        
        // The regional settings panel is written under the NlsPanel key, with the same title key
        // its shown handler uses.
        if ( writePreferences(regionalSettingOpt, "NlsPanel", DSI_PREFERC_NLS_NLS, verbose) ) {
            
            bModified = true;
        }

        if ( writePreferences(authorizationOpt, "AuthPanel", DSI_PREFERA_AUTHORIZATION, verbose) ) {
            
            bModified = true;
        }
        
        if ( writePreferences(webClientOpt, "WebClientPanel", DSI_PREFERW_WEBCLIENT, verbose) ) {
            
            bModified = true;
        }
        
        if ( writePreferences(hsmOpt, "HsmPanel", DSI_PREFERH_HSM_TITLE, verbose) ) {
            
            bModified = true;
        }
        
        if ( writePreferences(commandLineOpt, "CmdLinePanel", DSI_PREFERM_COMMANDLINE, verbose) ) {
            
            bModified = true;
        }
        
        if ( writePreferences(diagnosticOpt, "DiagnosticPanel", DSI_PREFERD_DIAGNOSTIC, verbose) ) {
            
            bModified = true;
        }
        
        if ( writePreferences(performanceTuneOpt, "PerformanceTuningPanel", DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES, verbose) ) {
            
            bModified = true;
        }
        
        
        // advancedExpOpt is written only in express mode, the only mode in which the notebook
        // shows it. Its options go under the GeneralPanel key first.
        if (isExpress) {
            if ( writePreferences(advancedExpOpt, "GeneralPanel", DSI_PREFERL_LOGGING, verbose) ) {
                bModified = true;
            }
            // mark the page changed again so it is also written under the scheduler key
            advancedExpOpt.setOptionsChanged(true);
            // A true result from either of the two advancedExpOpt writes sets bModified.
            if ( writePreferences(advancedExpOpt, "SchedulerPanel", DSI_PREFERL_LOGGING, verbose) ) {
                bModified = true;
            }
        }

        // This is false only when every writePreferences call returned false.
        return ( bModified );

    } // writeAllPagePreferences(boolean verbose)

    /**
     * Every page handler below has the same shape. It sets p_sHelpID, then starts a LoadData with
     * the panel and its localized title if isOptionsLoaded is false. Otherwise it shows the
     * settings-loaded status using that title.
     */
    void generalOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".generalOpt_componentShown()");
        }

        // Set before any loading starts, so the help ID follows the page shown most recently even
        // while its options are still loading.
        p_sHelpID = "HIDC_PREF_GENERAL_HELPPB";

        // LoadData is started only from these handlers. Options are therefore read when a page is
        // first shown, not when it is constructed, and a page that is never shown gets no LoadData
        // from this class.
        if ( !generalOpt.isOptionsLoaded() ) {

            (new LoadData(generalOpt, DFcgNLS.nlmessage(DSI_PREFERG_GENERAL))).start();
        }
        else {

            // While uilPulsatingWicky is pulsating, the current status text is left unchanged. For
            // example, returning to an already loaded General page during pulsing keeps whatever
            // text jlblStatus already shows.
            if ( !(uilPulsatingWicky.isPulsating()) ) {

                // DSI_PREFER_SETTING_LOADED is formatted with a single argument, the page's
                // localized title.
                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERG_GENERAL) }));
            }
        }

    } // generalOpt_componentShown(ComponentEvent e)

    /**
     * Handler for the standard backup page, which is placed in the notebook only in full mode.
     */
    void backupOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".backupOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";

        if ( !backupOpt.isOptionsLoaded() ) {

            (new LoadData(backupOpt, DFcgNLS.nlmessage(DSI_PREFERB_BACKUP))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERB_BACKUP) }));
            }
        }

    } // backupOpt_componentShown(ComponentEvent e)

    /**
     * Uses the same help ID and DSI_PREFERB_BACKUP title as the standard backup handler, but
     * checks and loads backupExpOpt.
     */
    void backupExpOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".backupExpOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";

        if ( !backupExpOpt.isOptionsLoaded() ) {

            (new LoadData(backupExpOpt, DFcgNLS.nlmessage(DSI_PREFERB_BACKUP))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERB_BACKUP) }));
            }
        }

    } // backupExpOpt_componentShown(ComponentEvent e)
    
    /**
     * The restore page is shown in both modes, so this listener is always attached.
     */
    void restoreOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".restoreOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_RESTORE_HELPPB";

        if ( !restoreOpt.isOptionsLoaded() ) {

            (new LoadData(restoreOpt, DFcgNLS.nlmessage(DSI_PREFERR_RESTORE))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERR_RESTORE) }));
            }
        }

    } // restoreOpt_componentShown(ComponentEvent e)

    /**
     * Attached only in full mode. Its title key DSI_PREFERI_INCLEXCL_TITLE is the same one
     * writeAllPagePreferences passes for this panel.
     */
    void includeExcludeOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".includeExcludeOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";

        if ( !includeExcludeOpt.isOptionsLoaded() ) {

            (new LoadData(includeExcludeOpt, DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE) }));
            }
        }

    } // includeExcludeOpt_componentShown(ComponentEvent e)
    
    /**
     * Runs only if the image snapshot page passed its feature check and was added to the notebook.
     */
    void imageSnapshotOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".imageSnapshotOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_SNAPSHOT_HELPPB";

        if ( !imageSnapshotOpt.isOptionsLoaded() ) {

            (new LoadData(imageSnapshotOpt, DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT) }));
            }
        }

    } // imageSnapshotOpt_componentShown(ComponentEvent e)

    /**
     * The scheduler page is full mode only. Its title DSI_PREFERS_SCHEDULE also labels its
     * SchedulerPanel write.
     */
    void schedulerOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".schedulerOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_SCHEDULER_HELPPB";

        if ( !schedulerOpt.isOptionsLoaded() ) {

            (new LoadData(schedulerOpt, DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE) }));
            }
        }

    } // schedulerOpt_componentShown(ComponentEvent e)

    /**
     * The communication page appears in both modes.
     */
    void communicationOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".communicationOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_COMMUNICATION_HELPPB";

        if ( !communicationOpt.isOptionsLoaded() ) {

            (new LoadData(communicationOpt, DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION) }));
            }
        }

    } // communicationOpt_componentShown(ComponentEvent e)
    
    /**
     * Loads with the DSI_PREFERC_NLS_NLS title that also labels its NlsPanel write.
     */
    void regionalSettingOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".regionalSettingOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_REGIONAL_SETTING_HELPPB";

        if ( !regionalSettingOpt.isOptionsLoaded() ) {

            (new LoadData(regionalSettingOpt, DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS) }));
            }
        }

    } // regionalSettingOpt_componentShown(ComponentEvent e)

    /**
     * The authorization page appears only in full mode.
     */
    void authorizationOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".authorizationOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_AUTHORIZATION_HELPPB";

        if ( !authorizationOpt.isOptionsLoaded() ) {

            (new LoadData(authorizationOpt, DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION) }));
            }
        }

    } // authorizationOpt_componentShown(ComponentEvent e)
    
    /**
     * The web client page appears in both modes.
     */
    void webClientOpt_componentShown(ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".webClientOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_WEB_CLIENT_HELPPB";

        if ( !webClientOpt.isOptionsLoaded() ) {

            (new LoadData(webClientOpt, DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT))).start();
        }
        else {

            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT) }));
            }
        }

    } // webClientOpt_componentShown(ComponentEvent e)
    
    /**
     * Takes the same ComponentEvent type as the other handlers, written out in full. It runs only
     * when the HSM page passed its feature check in full mode.
     */
    void hsmOpt_componentShown(java.awt.event.ComponentEvent e) {
        
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".hsmOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_HSM_HELPPB";
        
        if( ! hsmOpt.isOptionsLoaded() ) {
            
            ( new LoadData(hsmOpt, DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE)) ).start();
            
        } else {
            
            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE) } ));

            }
            
        }
        
    }

    /**
     * The command line page appears only in full mode, and the same title key labels its
     * CmdLinePanel write.
     */
    void commandLineOpt_componentShown(java.awt.event.ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".commandLineOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_COMMAND_LINE_HELPPB";
        
        if( ! commandLineOpt.isOptionsLoaded() ) {
            
            ( new LoadData(commandLineOpt, DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE)) ).start();
            
        } else {
            
            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE) } ));

            }
            
        }
        
    }
    
    /**
     * The diagnostic page appears in both modes and is the last express page.
     */
    void diagnosticOpt_componentShown(java.awt.event.ComponentEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".diagnosticOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_DIAGNOSTIC_HELPPB";
        
        if( ! diagnosticOpt.isOptionsLoaded() ) {
            
            ( new LoadData(diagnosticOpt, DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC)) ).start();
            
        } else {
            
            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC) } ));

            }
            
        }
        
    }
    
    /**
     * Uses the logging help ID and the DSI_PREFERL_LOGGING title, the same title passed to both
     * writes of this panel.
     */
    void advancedExpOpt_componentShown(ComponentEvent e) {
        
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".advancedExpOpt_componentShown()");
        }
        
        p_sHelpID = "HIDC_PREF_LOGGING_HELPPB";
        
        // Loading is started for this one panel even though its settings are written under two
        // keys.
        if( ! advancedExpOpt.isOptionsLoaded() ) {
            (new LoadData(advancedExpOpt, DFcgNLS.nlmessage(DSI_PREFERL_LOGGING))).start();
        } else {
            if ( !(uilPulsatingWicky.isPulsating()) ) {
                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERL_LOGGING) }));
            }
            
            
        }
        
    }
    
    /**
     * The load and status messages use the performance tuning title. The write in
     * writeAllPagePreferences passes the same title for this page.
     */
    void performanceTuneOpt_componentShown(java.awt.event.ComponentEvent e) {
        
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) ) {

            DFcgTrace.trPrintf("Entering " + p_sClassName + ".performanceTuneOpt_componentShown()");
        }

        p_sHelpID = "HIDC_PREF_PERFORMANCE_TUNING_HELPPB";
        
        if( ! performanceTuneOpt.isOptionsLoaded() ) {
            
            ( new LoadData(performanceTuneOpt,DFcgNLS.nlmessage(DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES)) ).start();
            
        } else {
            
            if ( !(uilPulsatingWicky.isPulsating()) ) {

                jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES) } ));

            }
            
        }
        
    }
    

    
    /**
     * Returns the flag that addNotebookElements and writeAllPagePreferences read to choose the
     * page set and the extra writes.
     */
    public boolean isExpress() {
        return isExpress;
    }

    /**
     * This editor is the client's, not the space management console's.
     */
    public boolean isSpaceManConsole() {
        return false;
    }
} // PreferencesEditor
