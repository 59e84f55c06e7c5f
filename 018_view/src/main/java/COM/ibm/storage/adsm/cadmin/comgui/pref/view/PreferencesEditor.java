/*
 * Builds a tabbed preferences dialog on top of DBasePrefEditorDialog. The constructor creates
 * every option panel, adds a subset of them as notebook pages chosen by the isExpress flag,
 * records them in p_vNotebookPages and attaches a componentShown listener to each one. The first
 * time a panel is shown, its listener starts a LoadData for it. Later showings only refresh the
 * status label, and every showing sets p_sHelpID. writeAllPagePreferences sends each panel's
 * values through the inherited writePreferences and reports whether any call returned true. The
 * isExpress flag, which this class reads but never sets, picks between the short express page set
 * and the full one.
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

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * This class handles the editing of option values using checkbox's, radio buttons, text fields and tables.
 */
public class PreferencesEditor extends DBasePrefEditorDialog
   implements IConst, IOptionsName, IOptionsFormat, DFcgNLSMsgs
{
// ===============================================================================================================
// CUSTOM MEMBER VARIABLE DECLARATION
// ===============================================================================================================

   protected String p_sClassNameFull = this.getClass().getName ();
   /**
    * Takes the runtime class name without its package: everything after the last '.'. For example,
    * COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor gives PreferencesEditor. A
    * name with no dot makes lastIndexOf return -1, so substring(0) keeps the whole name. Because
    * getClass() is used, a subclass would see its own short name in every trace line below.
    */
   protected String p_sClassName     = this.getClass().getName ().substring( this.getClass ().getName ().lastIndexOf( "." ) + 1 );

   /**
    * One field per option panel, sixteen in all. addNotebookElements creates every one of them in
    * both modes, even panels the notebook will not show. writeAllPagePreferences then passes each
    * of them to writePreferences whatever the mode.
    */
   private General               generalOpt;
   private Backup                backupOpt;
   private BackupExpress         backupExpOpt;
   private Restore               restoreOpt;
   private IncludeExclude        includeExcludeOpt;
   private ImageSnapshot         imageSnapshotOpt;
   private Scheduler             schedulerOpt;
   private Communication         communicationOpt;
   private RegionalSetting       regionalSettingOpt;
   private Authorization         authorizationOpt;
   private WebClient             webClientOpt;
   private Hsm                   hsmOpt;
   private CommandLine           commandLineOpt;
   private Diagnostic            diagnosticOpt;
   private AdvancedExpress       advancedExpOpt;
   private PerformanceTuning     performanceTuneOpt;

   // ===============================================================================================================
   // CONSTRUCTOR
   // ===============================================================================================================

   /**
    * This constructor initializes every part of this dialog.
    */
   public PreferencesEditor( Object parentFrame, DBaseOptionDataController odc )
   {
      // Java requires this call first. The notebook, p_vNotebookPages, isExpress,
      // uilPulsatingWicky, jlblStatus and p_sHelpID fields used throughout this class are not
      // declared here, so they come from this base dialog or its interfaces.
      super( parentFrame, odc );

      // Trace output is gated on a flag, so the message string is only built when
      // DEBUG_GUI_PREF_TREE tracing is on.
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".PreferencesEditor()" );
      }

      //---------------------------------------------------------------------
      // Method invocation
      //---------------------------------------------------------------------
      try
      {
         // Add all panels, etc. to this Notebook
         addNotebookElements();
      }
      //---------------------------------------------------------------------
      // Exception handling
      //---------------------------------------------------------------------
      catch( Exception e )
      {
         // Any exception from addNotebookElements is traced here and then rethrown unchecked, so
         // no dialog with only some panels created and only some pages added is returned.
         // It is traced only when one of these trace flags is enabled.
         if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF ) )
         {
            // Short form: only the exception's toString, written when DEBUG_GUI_PREF is enabled.
            DFcgTrace.trPrintf( p_sClassName + ".PreferencesEditor() -> " + e.toString() );
         }

         // Detailed form: printStackTrace writes into a ByteArrayOutputStream through a
         // PrintStream, so the whole stack can go out as one trPrintf string. trim drops the
         // trailing newline. The two flags are checked independently, so both forms can appear for
         // one failure.
         if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_DETAIL ) )
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            e.printStackTrace( new PrintStream( baos ) );
            DFcgTrace.trPrintf( p_sClassName + ".PreferencesEditor() -> " + "Exception: " + e.toString() + "\n" + baos.toString().trim() );
         }
         // Wrapping is needed because addNotebookElements declares Exception while this
         // constructor declares no checked exceptions. The original exception stays attached as
         // the cause.
         throw new RuntimeException( e );
      }
   } // PreferencesEditor
   //===============================================================================================================

  /** Add all subpanels to the notebook
   */
   public void addNotebookElements() throws Exception
   {
      // The steps run in a fixed order: create all panels, add notebook pages, fill
      // p_vNotebookPages, then register listeners. The addPage and addComponentListener calls
      // dereference the panel fields, so those calls must come after the panels are created or
      // they would fail on null.
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".init()" );
      }

      //----------------------------------
      // 'General' panel
      //----------------------------------
      generalOpt = new General( this );

      //----------------------------------
      // 'Backup' panel
      //----------------------------------
      backupOpt = new Backup( this );

      //----------------------------------
      // 'Backup' panel for Express mode
      //----------------------------------
      backupExpOpt = new BackupExpress( this );

      //----------------------------------
      // 'Restore' panel
      //----------------------------------
      restoreOpt = new Restore( this );

      //----------------------------------
      // 'Include/Exclude' panel
      //----------------------------------
      includeExcludeOpt = new IncludeExclude( this );

      //----------------------------------
      // 'Snapshot' panel
      //----------------------------------
      imageSnapshotOpt = new ImageSnapshot( this );

      //----------------------------------
      // 'Scheduler' panel
      //----------------------------------
      schedulerOpt = new Scheduler( this );

      //----------------------------------
      // 'Communication' panel
      //----------------------------------
      communicationOpt = new Communication( this );

      //----------------------------------
      // 'National Language Support' panel
      //----------------------------------
      regionalSettingOpt = new RegionalSetting( this );

      //----------------------------------
      // 'Authorization' panel
      //----------------------------------
      authorizationOpt = new Authorization( this );

      //----------------------------------
      // 'Web Client' panel
      //----------------------------------
      webClientOpt = new WebClient( this );

      //----------------------------------
      // 'HSM' panel
      //----------------------------------
      hsmOpt = new Hsm( this );

      //----------------------------------
      // 'Command Line' panel
      //----------------------------------
      commandLineOpt = new CommandLine( this );

      //----------------------------------
      // 'Diagnostic' panel
      //----------------------------------
      diagnosticOpt = new Diagnostic( this );

      //----------------------------------
      // 'Advanced Setting' panel
      //----------------------------------
      advancedExpOpt = new AdvancedExpress( this );

      //----------------------------------
      // 'Performance Tuning' panel
      //----------------------------------
      performanceTuneOpt = new PerformanceTuning( this );

      //
      // Construct notebook depending on options
      //
      if ( isExpress ){
          // Express mode adds seven pages. backupExpOpt takes the place of backupOpt, and
          // advancedExpOpt appears only here. No isFeatureSupported checks apply in this branch.
          notebook.addPage( generalOpt );
          notebook.addPage( backupExpOpt );
          notebook.addPage( restoreOpt );
          notebook.addPage( communicationOpt );
          notebook.addPage( webClientOpt );
          notebook.addPage( advancedExpOpt );
          notebook.addPage( diagnosticOpt );
      }
      else {
          // Full mode adds twelve fixed pages, plus imageSnapshotOpt and hsmOpt when their
          // features are supported. That gives 12 to 14 pages. advancedExpOpt and backupExpOpt are
          // left out.
          notebook.addPage( generalOpt );
          notebook.addPage( backupOpt );
          notebook.addPage( restoreOpt );
          notebook.addPage( includeExcludeOpt );
          // When the feature check is false, the panel still exists and, in full mode, still gets
          // a listener below. Only its notebook page is skipped.
          if ( isFeatureSupported( "imageSnapshotOpt" ) )
          {
              notebook.addPage( imageSnapshotOpt );
          }
          notebook.addPage( schedulerOpt );
          notebook.addPage( communicationOpt );
          notebook.addPage( regionalSettingOpt );
          notebook.addPage( authorizationOpt );
          notebook.addPage( webClientOpt );
          if ( isFeatureSupported( "hsmOpt" ) )
          {
              notebook.addPage( hsmOpt );
          }
          notebook.addPage( commandLineOpt );
          notebook.addPage( diagnosticOpt );
          notebook.addPage( performanceTuneOpt );
      }

      // Set up the help for the general panel
      generalOpt.setHelpFor(generalOpt, DSI_PREFERG_GENERAL, DSI_PREFERG_GENERAL_FDA_DESC);

      // Only the general panel gets explicit help setup here. validate then lays out the panel's
      // components after that change.
      generalOpt.validate();

      // p_vNotebookPages follows its own rules, separate from the notebook. Only the backup entry
      // depends on the mode. includeExcludeOpt, schedulerOpt and the other full-mode panels are
      // listed in express mode too, and advancedExpOpt is listed in full mode. For example,
      // express mode with both features supported puts 15 entries here, while the notebook has 7
      // pages.
      p_vNotebookPages.add(  generalOpt              );
      if ( !isExpress )
      {
          p_vNotebookPages.add(  backupOpt               );
      }
      else
      {
          p_vNotebookPages.add(  backupExpOpt            );
      }
      p_vNotebookPages.add(  restoreOpt              );
      p_vNotebookPages.add(  includeExcludeOpt       );
      // These two feature checks repeat the ones used for the full-mode notebook, but here they
      // also apply in express mode.
      if ( isFeatureSupported( "imageSnapshotOpt" ) )
      {
         p_vNotebookPages.add(  imageSnapshotOpt     );
      }
      p_vNotebookPages.add(  schedulerOpt            );
      p_vNotebookPages.add(  communicationOpt        );
      p_vNotebookPages.add(  regionalSettingOpt      );
      p_vNotebookPages.add(  authorizationOpt        );
      p_vNotebookPages.add(  webClientOpt            );
      if ( isFeatureSupported( "hsmOpt" ) )
      {
         p_vNotebookPages.add(  hsmOpt               );
      }
      p_vNotebookPages.add(  commandLineOpt          );
      p_vNotebookPages.add(  diagnosticOpt           );
      p_vNotebookPages.add(  advancedExpOpt          );
      p_vNotebookPages.add(  performanceTuneOpt      );

      //---------------------------------------------------------------------
      // Events
      //---------------------------------------------------------------------

      generalOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { generalOpt_componentShown( event );  } } );

      // Like the generalOpt listener just above, this and the next six listeners are registered in
      // both modes. Each forwards the shown event to the matching componentShown method, which
      // loads the panel on its first showing.
      backupOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { backupOpt_componentShown( event );  } } );

      // Both backup panels get listeners in either mode, although each mode adds only one of them
      // to the notebook.
      backupExpOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { backupExpOpt_componentShown( event );  } } );

      restoreOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { restoreOpt_componentShown( event );  } } );

      communicationOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { communicationOpt_componentShown( event );  } } );

      webClientOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { webClientOpt_componentShown( event );  } } );

      diagnosticOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { diagnosticOpt_componentShown( event );  } } );

      advancedExpOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { advancedExpOpt_componentShown( event );  } } );

      // The remaining eight listeners are registered only in full mode. In express mode these
      // panels are not notebook pages, and nothing in this class calls their componentShown
      // methods.
      if ( !isExpress )
      {
        authorizationOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { authorizationOpt_componentShown( event );  } } );

        // imageSnapshotOpt and hsmOpt get listeners even when isFeatureSupported returned false
        // and no page was added for them.
        imageSnapshotOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { imageSnapshotOpt_componentShown( event );  } } );

        schedulerOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { schedulerOpt_componentShown( event );  } } );

        regionalSettingOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { regionalSettingOpt_componentShown( event );  } } );

        hsmOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { hsmOpt_componentShown( event );  } } );

        commandLineOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { commandLineOpt_componentShown( event );  } } );

        includeExcludeOpt.addComponentListener(   new ComponentAdapter()
         { public void componentShown( ComponentEvent event ) { includeExcludeOpt_componentShown( event );  } } );

        performanceTuneOpt.addComponentListener(new ComponentAdapter()
          { public void componentShown( ComponentEvent event ) { performanceTuneOpt_componentShown( event );  } } );
      }
   } // addNotebookElements
   //===============================================================================================================

  /** Load the general page
   */
   public void loadDefaultPage()
   {
      // Gives callers a way to load the General page without waiting for a component event.
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_DETAIL ) )
      {
         DFcgTrace.trPrintf( p_sClassName + ".PreferencesEditor() -> " + "Loading General Preferences..." );
      }

      // Calls the general handler directly with a null event. This works because every
      // componentShown method here ignores its event argument. The handler either starts loading
      // the general panel or, if it is already loaded, updates the status label.
      generalOpt_componentShown(null);

   } // loadDefaultPage
   //===============================================================================================================

   /**
    * Get class name string
    */
   public String getClassName()
   {
      return p_sClassName;
   } // getClassName
   //===============================================================================================================

   /**
    * Write all option (From all panels) data into option file
    */
   public boolean writeAllPagePreferences( boolean writeToOpt )
   {
      // Each write sits in its own if, so every panel is written even after an earlier call
      // returned true. modified ends up as the logical OR of all results. For example, if only
      // restoreOpt reports a change, modified becomes true at that step and the later panels are
      // still written.
      boolean modified = false;

      if ( writePreferences(generalOpt, "GeneralPanel", DSI_PREFERG_GENERAL, writeToOpt) )
         modified = true;

      // backupOpt and backupExpOpt are written in both modes, under the same "BackupPanel" name
      // and the same title constant, one right after the other.
      if ( writePreferences(backupOpt, "BackupPanel", DSI_PREFERB_BACKUP, writeToOpt) )
         modified = true;

      if ( writePreferences(backupExpOpt, "BackupPanel", DSI_PREFERB_BACKUP, writeToOpt) )
           modified = true;

      if ( writePreferences(restoreOpt, "RestorePanel", DSI_PREFERR_RESTORE, writeToOpt) )
         modified = true;

      if ( writePreferences(includeExcludeOpt, "InclExclPanel", DSI_PREFERI_INCLEXCL_TITLE, writeToOpt) )
         modified = true;

      // Panels whose feature check failed, and panels that are not pages in the current mode, are
      // written here like all the others.
      if ( writePreferences(imageSnapshotOpt, "ImageSnapshotPanel", DSI_PREFERIS_IMAGE_SNAPSHOT, writeToOpt) )
         modified = true;

      if ( writePreferences(schedulerOpt, "SchedulerPanel", DSI_PREFERS_SCHEDULE, writeToOpt) )
         modified = true;

      if ( writePreferences(communicationOpt, "CommPanel", DSI_PREFERC_GEN_COMMUNICATION, writeToOpt) )
         modified = true;

      if ( writePreferences(regionalSettingOpt, "NlsPanel", DSI_PREFERC_NLS_NLS, writeToOpt) )
         modified = true;

      if ( writePreferences(authorizationOpt, "AuthPanel", DSI_PREFERA_AUTHORIZATION, writeToOpt) )
         modified = true;

      if ( writePreferences(webClientOpt, "WebClientPanel", DSI_PREFERW_WEBCLIENT, writeToOpt) )
         modified = true;

      if ( writePreferences(hsmOpt, "HsmPanel", DSI_PREFERH_HSM_TITLE, writeToOpt) )
         modified = true;

      if ( writePreferences(commandLineOpt, "CmdLinePanel", DSI_PREFERM_COMMANDLINE, writeToOpt) )
         modified = true;

      if ( writePreferences(diagnosticOpt, "DiagnosticPanel", DSI_PREFERD_DIAGNOSTIC, writeToOpt) )
         modified = true;

      if ( writePreferences(performanceTuneOpt, "PerformanceTuningPanel", DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES, writeToOpt) )
          modified = true;

      // Goes through the isExpress() accessor, while addNotebookElements reads the field directly.
      // In express mode advancedExpOpt is written twice, first as "GeneralPanel" and then as
      // "SchedulerPanel", both with the logging title. In full mode it is not written at all,
      // though it is in p_vNotebookPages.
      if ( this.isExpress() )
      {
          if ( writePreferences(advancedExpOpt, "GeneralPanel", DSI_PREFERL_LOGGING, writeToOpt) )
             modified = true;
          // Marks the panel as changed before the second write, whatever state the first write
          // left that flag in. This call's own effect does not feed modified; only the
          // writePreferences results do.
          advancedExpOpt.setOptionsChanged(true);
          if ( writePreferences(advancedExpOpt, "SchedulerPanel", DSI_PREFERL_LOGGING, writeToOpt) )
              modified = true;
      }

      // Returns false only when every writePreferences call above returned false.
      return modified;

   } // writeAllPagePreferences
   //===============================================================================================================


   //===============================================================================================================
   //
   // LISTENER METHODS
   //
   //===============================================================================================================
   //===============================================================================================================
   /** Listens for events from the Navigation Tree or caused by GUI requirements.
   *
   */
   //===============================================================================================================

   void generalOpt_componentShown(ComponentEvent event)
   {
      // All sixteen componentShown methods follow this pattern: trace entry, set p_sHelpID, then
      // either start a LoadData for an unloaded panel or report it as loaded. The event argument
      // is never read.
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".generalOpt_componentShown()" );
      }

      // Each handler overwrites p_sHelpID, so it holds the id of the most recently shown panel.
      p_sHelpID = "HIDC_PREF_GENERAL_HELPPB";

      // While isOptionsLoaded is false, each showing creates a new LoadData with this dialog, the
      // panel and the panel's localized title, then starts it. If the panel is shown again before
      // it reports loaded, another LoadData is started.
      if ( generalOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, generalOpt, DFcgNLS.nlmessage(DSI_PREFERG_GENERAL ))).start();
      }
      else
      {
         // For an already loaded panel, the status label gets the DSI_PREFER_SETTING_LOADED
         // message with the panel title as its argument. This happens only when uilPulsatingWicky
         // is not pulsating, so the label is left untouched while the indicator runs.
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERG_GENERAL ) }) ); }
      }

   } // generalOpt_componentShown
   //===============================================================================================================

   void backupOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".backupOpt_componentShown()" );
      }

      // Uses the same help id and title as backupExpOpt, so the backup page behaves identically in
      // both modes.
      p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";

      if ( backupOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, backupOpt, DFcgNLS.nlmessage(DSI_PREFERB_BACKUP ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERB_BACKUP ) }) ); }
      }

   } // backupOpt_componentShown
   //===============================================================================================================

   void backupExpOpt_componentShown(ComponentEvent event)
   {
       if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
       {
          DFcgTrace.trPrintf( "Entering " + p_sClassName + ".backupExpOpt_componentShown()" );
       }

       // backupExpOpt is the express backup page, but its listener is registered in full mode as
       // well.
       p_sHelpID = "HIDC_PREF_BACKUP_HELPPB";

       if ( backupExpOpt.isOptionsLoaded() == false )
       {
          (new LoadData( this, backupExpOpt, DFcgNLS.nlmessage(DSI_PREFERB_BACKUP ))).start();
       }
       else
       {
          if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERB_BACKUP ) }) ); }
       }
   } // backupExpOpt_componentShown
   //===============================================================================================================

   void restoreOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".restoreOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_RESTORE_HELPPB";

      // restoreOpt is a page in both modes, so this handler can run in either mode.
      if ( restoreOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, restoreOpt, DFcgNLS.nlmessage(DSI_PREFERR_RESTORE ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERR_RESTORE ) }) ); }
      }

   } // restoreOpt_componentShown
   //===============================================================================================================

   void includeExcludeOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".includeExcludeOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";

      // Registered only in full mode, so in express mode this handler is never reached from the
      // listeners above.
      if ( includeExcludeOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, includeExcludeOpt, DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE ) }) ); }
      }

   } // includeExcludeOpt_componentShown
   //===============================================================================================================

   void imageSnapshotOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".imageSnapshotOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_SNAPSHOT_HELPPB";

      // This handler can only fire in full mode when the image snapshot feature check passed,
      // because otherwise the panel has no page to show.
      if ( imageSnapshotOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, imageSnapshotOpt, DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERIS_IMAGE_SNAPSHOT ) }) ); }
      }

   } // imageSnapshotOpt_componentShown
   //===============================================================================================================

   void schedulerOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".schedulerOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_SCHEDULER_HELPPB";

      if ( schedulerOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, schedulerOpt, DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE ) }) ); }
      }

   } // schedulerOpt_componentShown
   //===============================================================================================================

   void communicationOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".communicationOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_COMMUNICATION_HELPPB";

      // communicationOpt is a page in both modes and uses the same help id and title in each.
      if ( communicationOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, communicationOpt, DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION ) }) ); }
      }

   } // communicationOpt_componentShown
   //===============================================================================================================

   void regionalSettingOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".regionalSettingOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_REGIONAL_SETTING_HELPPB";

      if ( regionalSettingOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, regionalSettingOpt, DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS ) }) ); }
      }

   } // regionalSettingOpt_componentShown
   //===============================================================================================================

   void authorizationOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".authorizationOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_AUTHORIZATION_HELPPB";

      if ( authorizationOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, authorizationOpt, DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION ) }) ); }
      }

   } // authorizationOpt_componentShown
   //===============================================================================================================

   void webClientOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".webClientOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_WEB_CLIENT_HELPPB";

      if ( webClientOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, webClientOpt, DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT ) }) ); }
      }

   } // webClientOpt_componentShown
   //===============================================================================================================

   void hsmOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".hsmOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_HSM_HELPPB";

      // As with image snapshot, the HSM panel can only be shown when isFeatureSupported("hsmOpt")
      // was true in full mode.
      if ( hsmOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, hsmOpt, DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERH_HSM_TITLE ) }) ); }
      }

   } // hsmOpt_componentShown
   //===============================================================================================================

   void commandLineOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".commandLineOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_COMMAND_LINE_HELPPB";

      if ( commandLineOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, commandLineOpt, DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE ) }) ); }
      }

   } // commandLineOpt_componentShown
   //===============================================================================================================

   void diagnosticOpt_componentShown(ComponentEvent event)
   {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
      {
         DFcgTrace.trPrintf( "Entering " + p_sClassName + ".diagnosticOpt_componentShown()" );
      }

      p_sHelpID = "HIDC_PREF_DIAGNOSTIC_HELPPB";

      // diagnosticOpt is the last express page and the second-to-last fixed full-mode page. Its
      // handler is the same in both modes.
      if ( diagnosticOpt.isOptionsLoaded() == false )
      {
         (new LoadData( this, diagnosticOpt, DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC ))).start();
      }
      else
      {
         if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC ) }) ); }
      }

   } // diagnosticOpt_componentShown

   //===============================================================================================================

   void advancedExpOpt_componentShown(ComponentEvent event)
   {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
        {
          DFcgTrace.trPrintf( "Entering " + p_sClassName + ".advancedExpOpt_componentShown()" );
        }

        // The advanced express page uses the logging help id and title. DSI_PREFERL_LOGGING is the
        // same title writeAllPagePreferences passes when it writes this panel.
        p_sHelpID = "HIDC_PREF_LOGGING_HELPPB";

        if ( advancedExpOpt.isOptionsLoaded() == false )
        {
          (new LoadData( this, advancedExpOpt, DFcgNLS.nlmessage(DSI_PREFERL_LOGGING ))).start();
        }
        else
        {
            if ( uilPulsatingWicky.isPulsating() == false )
                { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERL_LOGGING ) }) ); }
        }
   } // advancedExpOpt_componentShown

   //===============================================================================================================

   void performanceTuneOpt_componentShown(ComponentEvent event)
   {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
        {
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".performanceTuneOpt_componentShown()" );
        }

        p_sHelpID = "HIDC_PREF_PERFORMANCE_TUNING_HELPPB";

        // Reached only in full mode, since this listener is registered only when isExpress is
        // false.
        if ( performanceTuneOpt.isOptionsLoaded() == false )
        {
            (new LoadData( this, performanceTuneOpt, DFcgNLS.nlmessage(DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES ))).start();

        }
        else
        {
            if ( uilPulsatingWicky.isPulsating() == false ) { jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED, new Object[]{ DFcgNLS.nlmessage(DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES ) }) ); }
        }

   } // performanceTuneOpt_componentShown


   public boolean isExpress()
   {
       // Exposes the inherited isExpress flag. writeAllPagePreferences uses this accessor to
       // decide whether advancedExpOpt is written.
       return isExpress;
   }

} // PreferencesEditor
