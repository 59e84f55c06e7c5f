/*
 * Builds the client-options preferences dialog. The constructor calls addNotebookElements, which
 * creates all eighteen option panels, puts a subset into the notebook depending on isExpress and
 * isFeatureSupported, and registers component-shown listeners. Because of those listeners, a
 * panel's options are loaded only when the panel is first shown. Each shown-handler records a help
 * ID and then either starts a LoadData for its panel or, if the panel is already loaded, posts a
 * "setting loaded" status message. The include/exclude and performance tuning handlers pass
 * statement models to each other through ieStatementsList, and each reloads when the other panel
 * has changed. writeAllPagePreferences later sends every panel through writePreferences and
 * reports whether any write happened.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.AdvancedExpress;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Authorization;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Backup;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.BackupExpress;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.CommandLine;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Communication;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.DataDedup;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Diagnostic;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.General;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Hsm;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.ImageSnapshot;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.IncludeExclude;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.PerformanceTuning;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.RegionalSetting;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Restore;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Scheduler;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.VMBackup;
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

import javax.swing.JList;

/**
 * Allows the user to view the current client options and change the client
 * options.
 * 
 */
public class PreferencesEditor extends DBasePrefEditorDialog {
	/* ------------------------------------------------------------------------
     * CLASS MEMBERS
     * ------------------------------------------------------------------------ */
    protected String p_sClassNameFull  = this.getClass().getName();
    /**
     * Short class name used as the prefix in trace output, taken from after the last dot of the
     * runtime class name. For example,
     * "COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor" gives "PreferencesEditor".
     * A class with no package gives -1 + 1 = 0, which keeps the whole name. Since getClass() is
     * used, a subclass traces under its own name.
     */
    protected String p_sClassName      = this.getClass().getName().
                                             substring(this.getClass().
                                             getName().lastIndexOf(".") + 1);
    /**
     * One field per option panel. Every field is assigned in addNotebookElements in both modes, so
     * the handlers and writeAllPagePreferences can dereference any of them once construction has
     * succeeded.
     */
    private General generalOpt;
    private Backup backupOpt;
    private BackupExpress backupExpOpt;
    private Restore restoreOpt;
    private IncludeExclude includeExcludeOpt;
    private ImageSnapshot imageSnapshotOpt;
    private Scheduler schedulerOpt;
    private Communication communicationOpt;
    private RegionalSetting regionalSettingOpt;
    private Authorization authorizationOpt;
    private WebClient webClientOpt;
    private Hsm hsmOpt;
    private CommandLine commandLineOpt;
    private Diagnostic diagnosticOpt;
    private AdvancedExpress advancedExpOpt;
    private PerformanceTuning performanceTuneOpt;
    private VMBackup vmBackupOpt;
    private DataDedup dataDedupOpt;
    /**
     * Carries statement models between the performance tuning and include/exclude panels. It stays
     * null until one of those two shown-handlers builds it from a panel whose options are loaded.
     */
    private JList ieStatementsList = null;

    /* ------------------------------------------------------------------------
     * CLASS METHODS
     * ------------------------------------------------------------------------ */
    /**
	 * PreferencesEditor(Object, DBaseOptionDataController, DcgLoginData, Object)
	 * Constructor for constructing the PreferencesEditor component.
	 */
	public PreferencesEditor(
			Object reference,
			DBaseOptionDataController optionDataController,
			DcgLoginData loginData,
			Object preferenceObject) {
		
		// The base dialog is set up first; isExpress, notebook and p_vNotebookPages are read in
		// addNotebookElements.
		super(reference, optionDataController, loginData, preferenceObject);
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)){
			DFcgTrace.trPrintf("Entering " + p_sClassName + 
			".PreferencesEditor()");}
		// Any exception from panel construction or registration is caught here and only traced, so
		// the dialog is still returned. Panels after the failing step may then be null or missing
		// listeners.
		try {
			addNotebookElements();
		} 
		// Catch Unexpected Exception
		catch (Exception e) {
			// Brief trace holding only the exception text.
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf( 
						p_sClassName + ".PreferencesEditor()" +  
						" -> " + e.toString() );
			}
			// Detailed trace. The stack trace is printed into an in-memory buffer so it can go out
			// through the same trPrintf channel as a single trimmed string.
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
	            ByteArrayOutputStream baStr = new ByteArrayOutputStream();
	            e.printStackTrace(new PrintStream(baStr));
	            DFcgTrace.trPrintf(p_sClassName + ".PreferencesEditor()" +  
			             " -> " + "Exception: " + e.toString() + "\n" +
			             baStr.toString().trim() ); 
	          }
	     }
		
	}
	
	/**
	 * addNotebookElements() init notebook objects.
	 * 
	 */
	public void addNotebookElements() throws Exception {
		// The trace text says ".init()" even though this method is addNotebookElements.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)){
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");}
		/* --------------------------------------------------------------------
         * Initialize Notebook Objects
         * -------------------------------------------------------------------- */
       
        // General Options
         generalOpt = new General( this );

        // Backup Options
        backupOpt = new Backup( this );
        
        // Backup Express Options
        backupExpOpt = new BackupExpress( this );
        
        // Restore Options
        restoreOpt = new Restore( this );
        
        // Include Exclude Options
        includeExcludeOpt = new IncludeExclude( this );
        
        // Image Snapshot Options
        imageSnapshotOpt = new ImageSnapshot( this );
        
        // Scheduler Options
        schedulerOpt = new Scheduler( this );
        
        // Communication Options
        communicationOpt = new Communication( this );
        
        // Regional Setting Options
        regionalSettingOpt = new RegionalSetting( this );
        
        // Authorization Options
        authorizationOpt = new Authorization( this );
        
        // WebClient Options
        webClientOpt = new WebClient( this );

        // HSM Options
        hsmOpt = new Hsm( this );
    
        // CommandLine Options
        commandLineOpt = new CommandLine( this );
        
        // Diagnostic Options
        diagnosticOpt = new Diagnostic( this );
        
        // Advanced Options
        advancedExpOpt = new AdvancedExpress( this );

        //Performance Tuning Options
        performanceTuneOpt = new PerformanceTuning( this );
        
        // VM Backup Options
        vmBackupOpt = new VMBackup( this );
        
        // Data Deduplication Options
       dataDedupOpt = new DataDedup( this );
        
        
        
 
        	// add tabs to notebook
        	if(isExpress)
        	{
        		// Express layout has seven pages, in this order: General, Backup Express, Restore,
        		// Communication, Web Client, Advanced Express, Diagnostic. The regular Backup
        		// panel and the other regular-only panels are built but not shown.
        		notebook.addPage( generalOpt );
        		notebook.addPage(backupExpOpt);
        		
        		notebook.addPage(restoreOpt);
        		notebook.addPage( communicationOpt );
        		notebook.addPage( webClientOpt );
        		
        		notebook.addPage( advancedExpOpt);
        		notebook.addPage(diagnosticOpt);
        	}
        	else
        	{	
        		// Regular layout has thirteen fixed pages plus up to three feature-dependent ones.
        		// It uses Backup instead of Backup Express and never shows Advanced Express.
        		notebook.addPage( generalOpt );
        		notebook.addPage( backupOpt );
        		notebook.addPage( restoreOpt );
        		notebook.addPage( includeExcludeOpt );
        		// The image snapshot page is added only when the feature "imageSnapshotOpt" is
        		// supported. The same check also governs its entry in p_vNotebookPages below.
        		if( isFeatureSupported( "imageSnapshotOpt" ) )
        			notebook.addPage( imageSnapshotOpt );
        		notebook.addPage( schedulerOpt );
        		notebook.addPage( communicationOpt );
        		notebook.addPage( regionalSettingOpt );
        		notebook.addPage( authorizationOpt );
        		notebook.addPage( webClientOpt );
        		// The HSM page is shown when either "hsmOpt" or "hsmForWindows" is supported. The
        		// p_vNotebookPages entry below checks only "hsmOpt", so with only "hsmForWindows"
        		// the page is shown but not listed there.
        		if( isFeatureSupported( "hsmOpt" )|| isFeatureSupported( "hsmForWindows" ))
        			notebook.addPage( hsmOpt );
        		notebook.addPage( commandLineOpt );
        		notebook.addPage(diagnosticOpt);
        		notebook.addPage( performanceTuneOpt );
        		// The VM backup page depends on the "vmBackup" feature here, but it is added to
        		// p_vNotebookPages below without this check.
        		if( isFeatureSupported( "vmBackup" ) )
        			notebook.addPage( vmBackupOpt );
        		notebook.addPage( dataDedupOpt );
        	}

        // Register the help id string and the short help
        // text versions of the English help string to the
        // first panel in the notebook
        generalOpt.setHelpFor(generalOpt, DFcgNLSMsgs.DSI_PREFERG_GENERAL,
                DFcgNLSMsgs.DSI_PREFERG_GENERAL_FDA_DESC);

        // Initialize the General notebook panel
        generalOpt.validate();
        
        // add panels to options
        p_vNotebookPages.add(generalOpt);
        // for express
        if (!isExpress)
        	p_vNotebookPages.add(backupOpt);
        else
        	p_vNotebookPages.add(backupExpOpt);
        
        // The p_vNotebookPages list is built independently of the notebook layout. Apart from the
        // Backup/Backup Express choice it is the same in both modes, so in express mode it also
        // holds panels that the notebook does not show.
        p_vNotebookPages.add(restoreOpt);
        p_vNotebookPages.add(includeExcludeOpt);
        if( isFeatureSupported( "imageSnapshotOpt" ) )
            p_vNotebookPages.add( imageSnapshotOpt );
        p_vNotebookPages.add(schedulerOpt);
        p_vNotebookPages.add(communicationOpt);
        p_vNotebookPages.add(regionalSettingOpt);
        p_vNotebookPages.add(authorizationOpt);
        p_vNotebookPages.add(webClientOpt);
        // Only the "hsmOpt" feature is consulted for this list, unlike the notebook page check
        // above.
        if(isFeatureSupported("hsmOpt"))
            p_vNotebookPages.add(hsmOpt);
        p_vNotebookPages.add(commandLineOpt);
        p_vNotebookPages.add(diagnosticOpt);
        // Advanced Express is listed in both modes, even though the regular notebook does not show
        // it.
        p_vNotebookPages.add(advancedExpOpt);
        p_vNotebookPages.add( performanceTuneOpt );
        p_vNotebookPages.add( vmBackupOpt );
        p_vNotebookPages.add( dataDedupOpt );
        
        // add component listeners to option panels
        generalOpt.addComponentListener(new ComponentAdapter() {
            // Each listener routes the panel's componentShown event to its handler, so the first
            // display of a panel triggers its lazy load. Later displays only refresh the status
            // text.
            public void componentShown(ComponentEvent e) {
                generalOpt_componentShown();
            }});
        
        backupOpt.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                backupOpt_componentShown();
            }});
        
        backupExpOpt.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
            	backupExpOpt_componentShown();
            }});
        
        restoreOpt.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                restoreOpt_componentShown();
            }});
        
        communicationOpt.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                communicationOpt_componentShown();
            }});
        
        webClientOpt.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                webClientOpt_componentShown();
            }});
        
        diagnosticOpt.addComponentListener( new ComponentAdapter() {
            public void componentShown( ComponentEvent event ) {
            	diagnosticOpt_componentShown();
            }});
        
        advancedExpOpt.addComponentListener( new ComponentAdapter() {
            public void componentShown( ComponentEvent event ) {
            	advancedExpOpt_componentShown();
            }});
        
        // for Regular
        if (!isExpress)
        {
        	// Listeners for the ten regular-only panels are registered only outside express mode.
        	// Express mode registers eight: General, Backup, Backup Express, Restore,
        	// Communication, Web Client, Diagnostic and Advanced Express.
        	authorizationOpt.addComponentListener(new ComponentAdapter() {
        		public void componentShown(ComponentEvent e) {
        			authorizationOpt_componentShown();
        		}});

        	// This listener is registered even when the image snapshot feature is unsupported and
        	// the panel was never added. In that case it simply never fires.
        	imageSnapshotOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			imageSnapshotOpt_componentShown();
        		}});

        	schedulerOpt.addComponentListener(new ComponentAdapter() {
        		public void componentShown(ComponentEvent e) {
        			schedulerOpt_componentShown();
        		}});

        	regionalSettingOpt.addComponentListener(new ComponentAdapter() {
        		public void componentShown(ComponentEvent e) {
        			regionalSettingOpt_componentShown();
        		}});

        	hsmOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			hsmOpt_componentShown();
        		}});


        	commandLineOpt.addComponentListener(new ComponentAdapter() {
        		public void componentShown(ComponentEvent e) {
        			commandLineOpt_componentShown();
        		}});

        	includeExcludeOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			includeExcludeOpt_componentShown();
        		}});

        	performanceTuneOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			performanceTuneOpt_componentShown();
        		}});

        	vmBackupOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			vmBackupOpt_componentShown();
        		} 
        	});
        	
        	
        	dataDedupOpt.addComponentListener( new ComponentAdapter() {
        		public void componentShown( ComponentEvent event ) {
        			dataDedupOpt_componentShown();
        		} 
        	});
        	
        }
        
    }
	
	/**
     * loadDefaultPage() Loads the default (General)
     * preference panel.
     */
	public void loadDefaultPage() {
		
		// The trace message reuses the constructor's name rather than loadDefaultPage.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)){
			DFcgTrace.trPrintf( 
					p_sClassName + ".PreferencesEditor()" +  
					" -> " + "Loading General Preferences..." ); 
		}
		// invoke the the General options
		generalOpt_componentShown();
	}

    /**
     * getClassName() Gets the class name.
     * 
     * @return String, the class name.
     */
    public String getClassName() {
        // Returns the short name computed at field initialisation, not the fully qualified
        // p_sClassNameFull.
        return p_sClassName;
    }
    
    /**
     * writeAllPagePreferences() Writes all Preference panel data
     * to the Options table.
     *
     * @return boolean, true if data was written per
     * the user's preferences, false otherwise.
     */
	public boolean writeAllPagePreferences( boolean isForAllClientProjectId ) {

        // Becomes true if any single writePreferences call returns true. Every call below is still
        // made regardless of earlier results. For example, if only the Restore panel reports a
        // write, the method returns true after also attempting every other panel.
        boolean bValue = false;
        
        // get values from General panel
        if( writePreferences( generalOpt, "GeneralPanel",
                DFcgNLSMsgs.DSI_PREFERG_GENERAL, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Backup panel
        if( writePreferences( backupOpt, "BackupPanel",
                DFcgNLSMsgs.DSI_PREFERB_BACKUP, isForAllClientProjectId ) )
            bValue = true;
        // Both backup panels are written under the same "BackupPanel" name and title in either
        // mode.
        if( writePreferences( backupExpOpt, "BackupPanel",
                DFcgNLSMsgs.DSI_PREFERB_BACKUP, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Restore panel
        if( writePreferences( restoreOpt, "RestorePanel",
                DFcgNLSMsgs.DSI_PREFERR_RESTORE, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Include Exclude panel
        if( writePreferences( includeExcludeOpt, "InclExclPanel",
            DFcgNLSMsgs.DSI_PREFERI_INCLEXCL_TITLE, isForAllClientProjectId ) )
            bValue = true;
        
        // Written whether or not the image snapshot feature is supported or the page is shown; the
        // same holds for HSM, VM backup and the other mode-specific panels below.
        if( writePreferences( imageSnapshotOpt, "ImageSnapshotPanel",
                DFcgNLSMsgs.DSI_PREFERIS_IMAGE_SNAPSHOT, isForAllClientProjectId) )
            bValue = true;
        
        // get values from Scheduler panel
        if( writePreferences( schedulerOpt, "SchedulerPanel",
                DFcgNLSMsgs.DSI_PREFERS_SCHEDULE, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Communication panel
        if( writePreferences( communicationOpt, "CommPanel",
                DFcgNLSMsgs.DSI_PREFERC_GEN_COMMUNICATION, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from regionalSetting panel
        if( writePreferences( regionalSettingOpt, "NlsPanel",
                DFcgNLSMsgs.DSI_PREFERC_NLS_NLS, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Authorization panel
        if( writePreferences( authorizationOpt, "AuthPanel",
                DFcgNLSMsgs.DSI_PREFERA_AUTHORIZATION, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Web Client panel
        if( writePreferences( webClientOpt, "WebClientPanel",
                DFcgNLSMsgs.DSI_PREFERW_WEBCLIENT, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from HSM panel
        if( writePreferences( hsmOpt, "HsmPanel",
                DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from CommandLine panel
        if( writePreferences( commandLineOpt, "CmdLinePanel",
                DFcgNLSMsgs.DSI_PREFERM_COMMANDLINE, isForAllClientProjectId ) )
            bValue = true;
        
        // get values from Diagnostic panel
        if( writePreferences( diagnosticOpt, "DiagnosticPanel",
        		DFcgNLSMsgs.DSI_PREFERD_DIAGNOSTIC, isForAllClientProjectId ) )
        	bValue = true;
        
        // get values from Performance Tuning panel
        
        if( writePreferences( performanceTuneOpt, "PerformanceTuningPanel",
        		DFcgNLSMsgs.DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES, isForAllClientProjectId ) )
        	bValue = true;
        
     // get values from VmBackup panel
        if (writePreferences(vmBackupOpt, "VmBackupPanel", DFcgNLSMsgs.DSI_PREFERVM_VMBACKUP, isForAllClientProjectId))
        	bValue = true;
        
        // Written in both modes; only the Advanced Express panel below depends on isExpress.
        if (writePreferences(dataDedupOpt, "DedupPanel", DFcgNLSMsgs.DSI_DEDUP, isForAllClientProjectId))
        	bValue = true;
        	
        //get values for Advancedpanel
        if(isExpress)
        {
        	// In express mode the Advanced Express panel is written twice, once under
        	// "GeneralPanel" and once under "SchedulerPanel", both with the logging title.
        	if( writePreferences( advancedExpOpt, "GeneralPanel",
        			DFcgNLSMsgs.DSI_PREFERL_LOGGING, isForAllClientProjectId ) )
        		bValue = true;
        	// Marks the panel changed again between its two writes. The second write therefore
        	// does not depend on whatever state the first write left behind.
        	advancedExpOpt.setOptionsChanged(true);
        	if( writePreferences( advancedExpOpt, "SchedulerPanel",
        			DFcgNLSMsgs.DSI_PREFERL_LOGGING, isForAllClientProjectId ) )
        		bValue = true;
        }
        

        // False means no writePreferences call reported a write.
        return bValue;
    }
    
    /* ------------------------------------------------------------------------
     * NOTEBOOK CHANGE HANDLERS
     * ------------------------------------------------------------------------ */
    /**
     * Notebook generalOpt component shown handler.
     */
    void generalOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".generalOpt_componentShown()" );}
        // Records the help topic for the page now shown. Every handler overwrites p_sHelpID, so it
        // always reflects the page shown most recently.
        p_sHelpID = "HIDC_PREF_GENERAL_HELPPB";
        // Make the notebook panel viewable
        if( !generalOpt.isOptionsLoaded() )
            new LoadData( generalOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERG_GENERAL ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERG_GENERAL ) } ) );
    }
    
    /**
     * Notebook backupOpt component shown handler.
     */
    void backupOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".backupOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";
        // Make the notebook panel viewable
        if( !backupOpt.isOptionsLoaded() )
            new LoadData( backupOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERB_BACKUP ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERB_BACKUP ) } ) );
    }                                             
    
    /**
     * Shown-handler for the express backup panel. It uses the same help ID and title message as
     * the regular Backup panel, but checks and loads backupExpOpt.
     */
    void backupExpOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".backupExpOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";
        // Make the notebook panel viewable
        if( !backupExpOpt.isOptionsLoaded() )
            new LoadData( backupExpOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERB_BACKUP ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERB_BACKUP ) } ) );
    }
    
    /**
     * Notebook restoreOpt component shown handler.
     */
    void restoreOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".restoreOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_RESTORE_HELPPB";
        // Make the notebook panel viewable
        if( !restoreOpt.isOptionsLoaded() )
            new LoadData( restoreOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERR_RESTORE ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERR_RESTORE ) } ) );
    }
    
    /**
     * Notebook includeExclude component shown handler.
     */
    void includeExcludeOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".includeExcludeOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";
        // Make the notebook panel viewable
        if( performanceTuneOpt.isOptionsLoaded() ) {
        	 // When performance tuning is loaded, its statement model is wrapped in a new JList.
        	 // That JList replaces any ieStatementsList built earlier from the include/exclude
        	 // side, and the tuning panel is handed to the include/exclude panel.
        	 ieStatementsList = new JList(performanceTuneOpt.getModelStatements());
        	 includeExcludeOpt.setPerfTuningOpt(performanceTuneOpt);
        }
        // Include/exclude reloads either on its first display or whenever performance tuning
        // reports a change. This repeats on every display while isChanged stays true.
        if( !includeExcludeOpt.isOptionsLoaded() ||
                performanceTuneOpt.isChanged() ) {
        	// Before reloading after a tuning change, the include/exclude panel takes the model
        	// held by ieStatementsList, which is the one built just above.
        	if( performanceTuneOpt.isChanged() )
        		includeExcludeOpt.setModelStatments(ieStatementsList.getModel());
            // The LoadData title comes from the include/exclude title message, which matches the
            // status text of the already-loaded branch.
            new LoadData( includeExcludeOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERI_INCLEXCL_TITLE ) ).start();
        }
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERI_INCLEXCL_TITLE ) } ) );
    }
    
    /**
     * Notebook imageSnapshot component shown handler.
     */
    void imageSnapshotOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".imageSnapshotOpt_componentShown()" );}
        // Same pattern as the other simple handlers: load on first display, otherwise show the
        // loaded message unless uilPulsatingWicky is pulsating.
        p_sHelpID = "HIDC_PREF_SNAPSHOT_HELPPB";
        // Make the notebook panel viewable
        if( !imageSnapshotOpt.isOptionsLoaded() )
            new LoadData( imageSnapshotOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERIS_IMAGE_SNAPSHOT ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERIS_IMAGE_SNAPSHOT ) } ) );
    }
    
    /**
     * Notebook scheduler component shown handler.
     */
    void schedulerOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".schedulerOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_SCHEDULER_HELPPB";
        // Make the notebook panel viewable
        if( !schedulerOpt.isOptionsLoaded() )
            new LoadData( schedulerOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERS_SCHEDULE ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERS_SCHEDULE ) } ) );
    }
    
    /**
     * Notebook communication component shown handler.
     */
    void communicationOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".communicationOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_COMMUNICATION_HELPPB";
        // Make the notebook panel viewable
        if( !communicationOpt.isOptionsLoaded() )
            new LoadData( communicationOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERC_GEN_COMMUNICATION ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERC_GEN_COMMUNICATION ) } ) );
    }
    
    /**
     * Notebook regionalSetting component shown handler.
     */
    void regionalSettingOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".regionalSettingOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_REGIONAL_SETTING_HELPPB";
        // Make the notebook panel viewable
        if( !regionalSettingOpt.isOptionsLoaded() )
            new LoadData( regionalSettingOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERC_NLS_NLS ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERC_NLS_NLS ) } ) );
    }
    
    /**
     * Notebook authorization component shown handler.
     */
    void authorizationOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".authorizationOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_AUTHORIZATION_HELPPB";
        // Make the notebook panel viewable
        if( !authorizationOpt.isOptionsLoaded() )
            new LoadData( authorizationOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERA_AUTHORIZATION ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERA_AUTHORIZATION ) } ) );
    }
    
    /**
     * Notebook webClient component shown handler.
     */
    void webClientOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".webClientOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_WEB_CLIENT_HELPPB";
        // Make the notebook panel viewable
        if( !webClientOpt.isOptionsLoaded() )
            new LoadData( webClientOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERW_WEBCLIENT ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERW_WEBCLIENT ) } ) );
    }
    
    /**
     * Notebook hsm component shown handler.
     */
    void hsmOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".hsmOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_HSM_HELPPB";
        // Make the notebook panel viewable
        if( !hsmOpt.isOptionsLoaded() )
            new LoadData( hsmOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE ) } ) );
    }
    
    /**
     * Notebook commandLine component shown handler.
     */
    void commandLineOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".commandLineOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_COMMAND_LINE_HELPPB";
        // Make the notebook panel viewable
        if( !commandLineOpt.isOptionsLoaded() )
            new LoadData( commandLineOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERM_COMMANDLINE ) ).start();
        else
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                                DFcgNLSMsgs.DSI_PREFERM_COMMANDLINE ) } ) );
    }
    
    /**
     * Notebook diagnostic component shown handler.
     */
    void diagnosticOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".diagnosticOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_DIAGNOSTIC_HELPPB";
        // Make the notebook panel viewable
        if(!diagnosticOpt.isOptionsLoaded())
        	new LoadData(diagnosticOpt, DFcgNLS.nlmessage(
        			DFcgNLSMsgs.DSI_PREFERD_DIAGNOSTIC)).start();
        else
        	if (!uilPulsatingWicky.isPulsating())
        		jlblStatus.setText(DFcgNLS.nlmessage(
        				DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
        				new Object[] {DFcgNLS.nlmessage(
        						DFcgNLSMsgs.DSI_PREFERD_DIAGNOSTIC)}));
    }
    /**
     * Notebook logging component shown handler.
     */
    void advancedExpOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".advancedExpOpt_componentShown()" );}
        // The Advanced Express page uses the logging help ID and the logging title message,
        // matching the title it is written under in writeAllPagePreferences.
        p_sHelpID = "HIDC_PREF_LOGGING_HELPPB";
        // Make the notebook panel viewable
        if(!advancedExpOpt.isOptionsLoaded())
        	new LoadData(advancedExpOpt, DFcgNLS.nlmessage(
        			DFcgNLSMsgs.DSI_PREFERL_LOGGING)).start();
        else
        	if (!uilPulsatingWicky.isPulsating())
        		jlblStatus.setText(DFcgNLS.nlmessage(
        				DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
        				new Object[] {DFcgNLS.nlmessage(
        						DFcgNLSMsgs.DSI_PREFERL_LOGGING)}));

    }
    
    /**
     * Mirror of includeExcludeOpt_componentShown, with the two panels' roles reversed.
     */
    void performanceTuneOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + 
            ".performanceTuneOpt_componentShown()" );}
        p_sHelpID = "HIDC_PREF_PERFORMANCE_TUNING_HELPPB";
        // Make the notebook panel viewable
        if( includeExcludeOpt.isOptionsLoaded() )
        	ieStatementsList = new JList(includeExcludeOpt.getModelStatments());
        // Performance tuning reloads whenever it has not been loaded or include/exclude reports a
        // change. Only a loaded page with an unchanged include/exclude panel gets the status
        // message instead.
        if( performanceTuneOpt.isOptionsLoaded() && !includeExcludeOpt.isChanged() ) {
            if( !uilPulsatingWicky.isPulsating() )
                jlblStatus.setText( DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[] { DFcgNLS.nlmessage( 
                        DFcgNLSMsgs.DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES) } ) );
        }
        else {
            // A reload starts even if this panel was already loaded, so the tuning page reflects
            // the latest include/exclude statements captured above.
            new LoadData( performanceTuneOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES) ).start();
        }
    }

    /**
     * Title and status text come from DSI_VM_BACKUP_PREFERENCES, not from DSI_PREFERVM_VMBACKUP,
     * which writeAllPagePreferences uses for this panel.
     */
    void vmBackupOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".vmBackupOpt_componentShown()");
        }
        p_sHelpID = "HIDC_PREF_VMBACKUP_HELPPB";
        // Make the notebook panel viewable
        if (!vmBackupOpt.isOptionsLoaded())
            new LoadData(vmBackupOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_VM_BACKUP_PREFERENCES)).start();
        else if (!uilPulsatingWicky.isPulsating())
                jlblStatus.setText(DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[]{DFcgNLS.nlmessage(
                                DFcgNLSMsgs.DSI_VM_BACKUP_PREFERENCES)}));
    }
    
    /**
     * Shown-handler for the deduplication panel. It uses the same DSI_DEDUP message as its write
     * in writeAllPagePreferences.
     */
    void dataDedupOpt_componentShown() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".dataDedupOpt_componentShown()");
        }
        p_sHelpID = "HIDC_PREF_DEDUP_HELPPB";
        // Make the notebook panel viewable
        if (!dataDedupOpt.isOptionsLoaded())
            new LoadData(dataDedupOpt, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_DEDUP)).start();
        else if (!uilPulsatingWicky.isPulsating())
                jlblStatus.setText(DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
                        new Object[]{DFcgNLS.nlmessage(
                                DFcgNLSMsgs.DSI_DEDUP)}));
    }

    @Override
    public boolean isSpaceManConsole() {
        // This dialog always reports that it is not the SpaceMan console.
        return false;
    }


	/**
	 * @return the isExpress
	 */
	public boolean isExpress() {
		// Exposes the inherited isExpress flag that selected the notebook layout and listener set
		// in addNotebookElements.
		return isExpress;
	}
	/**
	 * @return the performanceTuneOpt
	 */
	public PerformanceTuning getPerformanceTuneOpt() {
		// Returns the panel created in addNotebookElements; it is null only if construction failed
		// before that assignment.
		return performanceTuneOpt;
	}
	/**
	 * @return the includeExcludeOpt
	 */
	public IncludeExclude getIncludeExcludeOpt() {
		// Returns the include/exclude panel; the same null caveat applies as for the performance
		// tuning panel.
		return includeExcludeOpt;
	}
	/**
	 * @return the ieStatementsList
	 */
	public JList getIeStatementsList() {
		// Returns null until one of the two linked handlers has built a list. Afterwards it holds
		// whichever model was wrapped most recently.
		return ieStatementsList;
	}

}
