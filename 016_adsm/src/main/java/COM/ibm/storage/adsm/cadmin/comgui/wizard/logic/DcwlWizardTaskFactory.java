/*
 * Turns a numeric wizard task type into a newly built DcwlWizardTask that pairs a localized step
 * title, an empty help ID and a panel constructed around the DcwlWizardModel given to the
 * constructor. Types are grouped by hundreds: 0 to 6 and 100 to 113 for the configuration steps,
 * 200s for the web client, 300s for the scheduler, 400s for the journal engine, 500s for online
 * image, 600s for open file support and 700s for FastBack. Every panel built by one factory
 * receives the same model reference. getTask keeps nothing between calls, so each call returns a
 * new task and panel, and an unlisted type returns null.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.SnapshotFeature;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAuthentication;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskOptionsFile;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskScheduler;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskWebClient;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommOptNamedPipe;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommOptSharedMemory;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommOptTcpIPv4;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommOptTcpIPv6;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommOptWebClient;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommonIncludeExclude;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommunicationMethod;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpDomainList;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackClientNodeRegistration;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackProtectionOptions;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackProtectionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackRepositorySelection;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackScheduleOptions;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackScheduleStart;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackServerNodeRegistration;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackVolumeSelection;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalDbLocation;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalFsList;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalMaxDBSize;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalNotifyFilters;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalWizard;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpLoginOptionsTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpLvsaSupportWizard;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpNodeName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpOptionFileName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpRecommendedIncludeExclude;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpSchedSelectService;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpSchedulerLogFiles;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpSchedulerName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpSchedulerRemoteOptions;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpServerStanza;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebAcceptorName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebAgentName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebParameters;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebSelectService;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebStartOption;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWelcomeChooseWizard;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.util.HashMap;
import java.util.Map;

/**
 * DcwlWizardTaskFactory is used to create wizard tasks with specific task properties. A new object is created on
 * every request.
 */
public class DcwlWizardTaskFactory
{
   /**
    * Simple name of the runtime class, taken as everything after the last dot of getName(). A
    * subclass therefore gets its own name here. A name with no dot makes lastIndexOf return -1, so
    * substring(0) keeps the whole string. For example,
    * COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTaskFactory becomes
    * DcwlWizardTaskFactory.
    */
   protected String p_sClassName = this.getClass().getName()
                .substring(this.getClass().getName().lastIndexOf(".") + 1);
   /**
    * Trace prefix such as "Entering DcwlWizardTaskFactory.", to which getTask appends its own
    * name. It depends on p_sClassName being set first, which holds because instance field
    * initializers run in textual order. Placing this line above that field would break the prefix.
    */
   protected String ENTERING = "Entering " + p_sClassName + ".";
   /**
    * Same prefix without the word Entering, for example "DcwlWizardTaskFactory.". It is built from
    * p_sClassName in the same way as ENTERING and relies on the same initialization order.
    */
   protected String INSIDE = p_sClassName + ".";

   /**
    * Contains currently created Tasks.
    */
   private Map<Short, DcwlWizardTask> p_createdTasks;
   /**
    * Set only in the constructor and never reassigned, so every panel that getTask creates is
    * handed this one model instance rather than a copy made here.
    */
   private DcwlWizardModel p_WizardModel;

   /**
    * Keeps the given model for all later getTask calls. The constructor does not check for null,
    * so a null model would be passed unchanged into each panel constructor.
    */
   public DcwlWizardTaskFactory(DcwlWizardModel wizardModel)
   {
      // Starts empty for each factory instance and is keyed by the task type boxed as a Short.
      p_createdTasks = new HashMap<Short, DcwlWizardTask>();
      p_WizardModel = wizardModel;
   }

   /**
    * Creates a task based on the specified task type.
    *
    * @param taskType
    *            - the specified task type;
    *
    * @return the specified task, or null if the task type is not supported.
    */
   public DcwlWizardTask getTask(short taskType)
   {
      // The flag check guards the string concatenation, so the message is built only when detailed
      // GUI preference tracing is on. The output reads like "Entering
      // DcwlWizardTaskFactory.getTask() -> TaskType: 104".
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
         DFcgTrace.trPrintf(ENTERING + "getTask() -> TaskType: " + taskType);

      // Assigned only by the dashboard cases 100, 200, 300, 400, 500 and 600, which then break to
      // the return after the switch. Every other listed case returns directly. The default branch
      // therefore sees it still null, which is how an unsupported type yields null.
      DcwlWizardTask tempTask = null;
      // Each case calls new DcwlWizardTask(type, localized title, empty help ID, 1, ..., panel) in
      // one of three shapes. The no-flag shape is used by case 0 and the x00 dashboard steps. One
      // trailing true is used by the ordinary input and finish steps, and two trues by the
      // confirm-and-apply steps. The case value only picks which task to build; the switch imposes
      // no order between steps.
      switch (taskType)
      {
         /*
          * Configuration Wizard.
          */

         case 0:

            // Initialize main window.
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_WIZARD_STEP), "", // Help
                                                                                                            // ID,
                                       // NLSize: No change
                     1, new DcwpWelcomeChooseWizard(p_WizardModel)));

         // Option-file naming step. Unlike case 0, it passes the single true flag, as do cases 1
         // through 6.
         case 1:

            // Specify the name of an option file.
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTION_FILE_NAME_STEP), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpOptionFileName(p_WizardModel)));

         // Web client communication options, titled with the web wizard parameter text. Case 204
         // uses a different panel class, DcwpWebParameters, with its own title.
         case 2:

            // Web client parameters.
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WEBWIZ_PARAM_TITLE), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommOptWebClient(p_WizardModel)));

         // Authentication panel, built with the shared model in the same single-flag shape as its
         // neighbours.
         case 3:

            /*
             * Specify authentication options for connecting to the TSM server.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHENTICATION), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpAuthentication(p_WizardModel)));

         // Login options step; like all of cases 1 to 6, it returns directly instead of using
         // tempTask.
         case 4:

            /*
             * Enter log in username and password.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_OPTIONS), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpLoginOptionsTask(p_WizardModel)));

         // Start option panel for the web client, titled by the configuration wizard start option
         // message and given the same shared model.
         case 5:

            /*
             * Start web client option.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_START_OPTION), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpWebStartOption(p_WizardModel)));

         // Web acceptor name step, the last of the low-numbered cases. The next listed value is
         // 100, so values 7 to 99 fall to the default branch and yield null.
         case 6:

            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WEB_ACCEPTOR_NAME), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpWebAcceptorName(p_WizardModel)));

         // Dashboard of the options-file wizard. It uses the flagless task constructor, and its
         // DcwpInformationTask receives a title, a description and the trailing 1 that every
         // dashboard step in this switch passes.
         case 100:

            /*
             * Show the dashboard and information regarding ADSM client dsm.opt or dsm.sys communication settings.
             */
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_OPTIONS_FILE_STEP), "", // Help
                                                                                                                        // ID,
                    // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_OPTIONS_FILE_TITLE),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_OPTIONS_FILE_DESC), 1));
            // Leaves the switch instead of returning, so the task built above comes back through
            // the final return. The result is the same as returning it here.
            break;

         // Task choice for the options file wizard. It shares the DSI_CW_CHOOSE_TASK title with
         // cases 201 and 301; only the panel class tells them apart.
         case 101:

            /*
             * Choose the options file task.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_CHOOSE_TASK), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpChooseTaskOptionsFile(p_WizardModel)));

         // Server stanza step, built in the single-flag shape with the shared model like the other
         // input steps in this group.
         case 102:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_STANZA_STEP), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpServerStanza(p_WizardModel)));

         // Node name is the only panel outside DcwpInformationTask that gets a numeric argument,
         // 90, which is passed through unchanged to its constructor.
         case 103:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpNodeName(p_WizardModel,
                              90)));

         // Communication method choice. The four following types, 105 to 108, each build one
         // per-method options panel and all reuse the DSI_COMMUNICATION_OPTIONS title, so the task
         // title alone cannot tell them apart.
         case 104:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_COMMMETHOD), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommunicationMethod(p_WizardModel)));

         // First of the four per-method option panels. Apart from the panel class, cases 105 to
         // 108 are identical.
         case 105:

            /*
             * Communication options panel DcwpCommOptTcpIPv4.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COMMUNICATION_OPTIONS), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommOptTcpIPv4(p_WizardModel)));

         // IPv6 variant, with the same title and flag shape as case 105.
         case 106:

            /*
             * Communication options panel DcwpCommOptTcpIPv6.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COMMUNICATION_OPTIONS), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommOptTcpIPv6(p_WizardModel)));

         // Named pipe variant, again differing from 105 and 106 only in its panel class.
         case 107:

            /*
             * Communication options panel DcwpCommOptNamedPipe.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COMMUNICATION_OPTIONS), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommOptNamedPipe(p_WizardModel)));

         // Shared memory variant, the last of the per-method panels.
         case 108:

            /*
             * Communication options panel DcwpCommOptSharedMemory.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COMMUNICATION_OPTIONS), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommOptSharedMemory(p_WizardModel)));

         // Recommended include/exclude lists. Case 110 builds the common include/exclude panel as
         // a separate task with its own title.
         case 109:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_LISTS_INCLEXCL), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpRecommendedIncludeExclude(p_WizardModel)));

         // Common include/exclude panel, titled by the common-title message and built in the
         // single-flag shape.
         case 110:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_COMMON_TITLE_ID), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, new DcwpCommonIncludeExclude(p_WizardModel)));

         // Domain list step, titled with the domain group message.
         case 111:

            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERB_DOMAIN_GROUP), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpDomainList(p_WizardModel)));

         // Confirm-and-apply step in the two-true shape, shared with 205, 305, 406, 502, 602 and
         // 709. The description joins the group-specific confirm text, "\n\n" and the take-time
         // notice, so the notice appears as a separate paragraph. Every confirm step gives its
         // information panel the value 3.
         case 112:
            /*
             * Confirm and apply the settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_DESC)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                              3)));

         // Finish step: one true flag, and an information panel given the completing title, the
         // wait text with "\n\n" and the take-time notice, an extra true, and 6. Cases 206, 306,
         // 407, 503, 603 and 710 build the same task except for the type number.
         case 113:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

            /*
             * Web Client Wizard.
             */
         case 200:
            /*
             * Show the dashboard and information regarding Web client communication settings.
             */
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_WEB_CLIENT), "", // Help ID,
                                                                                                               // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WEB_CLIENT_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_WEB_CLIENT_TITLE_DESC), 1));
            // Break rather than return, so the web client dashboard also comes back through the
            // return after the switch.
            break;

         // Web client task choice, titled with DSI_CW_CHOOSE_TASK like cases 101 and 301.
         case 201:
            /*
             * Choose the web client task.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_CHOOSE_TASK), "", // Help ID,NLSize:
                                       // No change
                     1, true, new DcwpChooseTaskWebClient(p_WizardModel)));

         // Service selection for the web client. The scheduler counterpart is case 307, with a
         // different panel and title.
         case 202:
            /*
             * Configure A Services to start Webclient
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SELECT_WEB_SERVICE), "", // Help
                                                                                                             // ID,
                                       // NLSize: No change
                     1, true, new DcwpWebSelectService(p_WizardModel)));

         // Web agent name step, built with the shared model in the single-flag shape.
         case 203:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_WEB_AGENT_NAME_ID), "", // Help
                                                                                                                   // ID,
                                       // NLSize: No change
                     1, true, new DcwpWebAgentName(p_WizardModel)));

         // Web client parameters panel, titled by the web client parameters message.
         case 204:

            /*
             * Web client parameters.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_WEB_CLIENT_PARAMETERS_ID),
                     "", // Help ID,
                     // NLSize: No change
                     1, true, new DcwpWebParameters(p_WizardModel)));

         // Web client confirm-and-apply step. It differs from case 112 only in the confirm
         // description message; it still appends the blank line and the take-time notice and
         // passes 3.
         case 205:

            /*
             * Confirm and apply the web client settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_CONFIRM_WEB_CLIENT)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                              3)));

         // Web client finish step, identical to case 113 apart from the type number.
         case 206:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

            /*
             * Schedule Wizard.
             */
         case 300:
            /*
             * Show the dashboard and information regarding the scheduler.
             */
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERS_SCHEDULE), "", // Help
                                                                                                               // ID,
                    // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_TITLE_DESC), 1));
            // Ends the scheduler dashboard case, so the assigned task is returned after the
            // switch.
            break;

         // Scheduler task choice, with the shared DSI_CW_CHOOSE_TASK title and its own panel
         // class.
         case 301:
            /*
             * Choose the scheduler task.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_CHOOSE_TASK), "", // Help
                                                                                                                // ID,
                                       // NLSize: No change
                     1, true, new DcwpChooseTaskScheduler(p_WizardModel)));

         // Scheduler name step, built in the single-flag shape.
         case 302:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpSchedulerName(p_WizardModel)));

         // Remote options for the scheduler, titled by the scheduler remote options message.
         case 303:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_REMOTE_OPTIONS), "", // Help
                                                                                                                   // ID,
                                       // NLSize: No change
                     1, true, new DcwpSchedulerRemoteOptions(p_WizardModel)));

         // Scheduler log file step, built in the same single-flag shape.
         case 304:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_LOGFILES), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpSchedulerLogFiles(p_WizardModel)));

         // Scheduler confirm-and-apply, using the scheduler-specific confirm description followed
         // by a blank line and the take-time notice, with 3.
         case 305:

            /*
             * Confirm and apply the scheduler settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                                       // NLSize: No change
                     1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_SCHED_CONFIRM_AND_APPLY_DESC)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                              3)));

         // Scheduler finish step, identical to case 113 apart from the type number.
         case 306:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

         // Scheduler service selection is numbered after the finish step, but the switch gives
         // that no meaning. The value only selects this panel.
         case 307:
            /*
             * Configure A Services to start Scheduler
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHED_SELECT_SERVICE), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpSchedSelectService(p_WizardModel)));

            /*
             * Journal Wizard.
             */
         case 400:
            /*
             * Show the dashboard and information regarding the journal engine.
             */
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_JOURNAL_ENGINE), "", // Help
                                                                                                             // ID,
                    // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_TASK_TITLE),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNAL_WIZARD_DESC), 1));
            // Ends the journal dashboard case, so the assigned task is returned after the switch.
            break;

         // Journal task choice uses the journal task title and the DcwpJournalWizard panel rather
         // than the DSI_CW_CHOOSE_TASK title used by cases 101, 201 and 301.
         case 401:
            /*
             * Choose the journal task.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_TASK_TITLE), "", // Help
                                                                                                             // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpJournalWizard(p_WizardModel)));

         // Journaled file system list step.
         case 402:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_FSLIST_JFSLIST), "", // Help
                                                                                                                   // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpJournalFsList(p_WizardModel)));

         // Database location panel, titled with the journal parameters message rather than a
         // location-specific one.
         case 403:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_PARAMS_TITLE), "", // Help
                                                                                                               // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpJournalDbLocation(p_WizardModel)));

         // Notify filter panel for the journal, titled by the journal notify message.
         case 404:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_NOTIFY_TITLE), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpJournalNotifyFilters(p_WizardModel)));

         // Maximum database size panel for the journal.
         case 405:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_DBSIZE_TITLE), "", // Help
                                                                                                                // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpJournalMaxDBSize(p_WizardModel)));

         // Journal confirm-and-apply, with the journal confirm text, the blank line and the
         // take-time notice, and 3.
         case 406:

            /*
             * Confirm and apply the journal settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_JOURNAL_CONFIRM_AND_APPLY_DESC)
                             + "\n\n"
                             + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                             3)));

         // Journal finish step, identical to case 113 apart from the type number.
         case 407:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID, NLSize:
                                       // No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

         /*
          * On-line Image Wizard.
          */

         case 500:
            // Online image dashboard. The same DSI_WIZARD_ONLINE_IMAGE message serves as both the
            // task title and the panel title.
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE_TITLE_DESC),
                             1));
            // Leaves the switch, so this dashboard is returned by the final return.
            break;

         // Shares the DcwpLvsaSupportWizard class with case 601. Only the SnapshotFeature
         // argument, IMAGE here and OFS there, differs between the two.
         case 501:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE), "", // Help
                                                                                                               // ID,
                                       // NLSize: No change
                     1, true, new DcwpLvsaSupportWizard(p_WizardModel,
                              SnapshotFeature.IMAGE)));

         // Online image confirm-and-apply, built like the other confirm steps with the
         // image-specific description.
         case 502:

            /*
             * Confirm and apply the online image settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_IMAGE_CONFIRM_AND_APPLY_DESC)
                             + "\n\n"
                             + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                             3)));

         // Online image finish step, identical to case 113 apart from the type number.
         case 503:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID, NLSize:
                                       // No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

         /*
          * Open File Support Wizard.
          */

         case 600:
            // Open file support dashboard. As in case 500, one message is used for both the task
            // title and the panel title.
            tempTask = new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT), "", // Help
                                                                                                                  // ID,
                    // NLSize:
                    // No
                    // change
                    1,
                    new DcwpInformationTask(p_WizardModel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT_TITLE_DESC),
                             1));
            // Break to the shared return after the switch.
            break;

         // Open file support setup: the same panel class as case 501, given SnapshotFeature.OFS.
         case 601:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT), "", // Help
                                                                                                                  // ID,
                                       // NLSize: No change
                     1, true, new DcwpLvsaSupportWizard(p_WizardModel,
                              SnapshotFeature.OFS)));

         // Open file support confirm-and-apply with its own description, the blank line, the
         // take-time notice and 3.
         case 602:

            /*
             * Confirm and apply the open file support settings.
             */
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_OPEN_FILE_CONFIRM_AND_APPLY_DESC)
                             + "\n\n"
                             + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE),
                             3)));

         // Open file support finish step, identical to case 113 apart from the type number.
         case 603:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID, NLSize:
                                       // No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

         /*
          * FastBack Wizard
          */

         case 700:
            // FastBack wizard task panel.
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_FASTBACK_SUPPORT), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, new DcwpInformationTask(p_WizardModel, DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_WIZARD_FASTBACK_SUPPORT), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_FB_MAIN_TASK_DESCR,
                                      new Object[] { DcwpFastBackScheduleStart.FASTBACK_CREDENTIAL_FILE,
                                               DcwpFastBackScheduleStart.FASTBACK_SCRIPTS_PATH }),
                             1)));

         // FastBack repository selection, the first FastBack input step, in the single-flag shape.
         case 701:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_SELECTION_TASK), "", // Help
                                                                                                                      // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackRepositorySelection(p_WizardModel)));

         // Volume selection for FastBack, built with the shared model.
         case 702:
            // FastBack Volume selection task panel.
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_VOLUME_SELECTION_TASK), "", // Help
                                                                                                                  // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackVolumeSelection(p_WizardModel)));

         // Protection options for the selected FastBack volumes, titled by the volume protection
         // options message.
         case 703:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_VOLUME_PROTECTION_OPT_TASK), "", // Help
                                                                                                                       // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackProtectionOptions(p_WizardModel)));

         // FastBack protection type step.
         case 704:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_PROTECTION_TYPE_TASK), "", // Help
                                                                                                                  // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackProtectionType(p_WizardModel)));

         // FastBack schedule options step.
         case 705:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SCHEDULE_OPT_TASK), "", // Help
                                                                                                                // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackScheduleOptions(p_WizardModel)));

         // Schedule start panel. Its static constants FASTBACK_CREDENTIAL_FILE and
         // FASTBACK_SCRIPTS_PATH are also read by the FastBack dashboard, case 700, and passed in
         // that order as message arguments.
         case 706:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_SCHED_START), "", // Help ID,
                                       // NLSize: No change
                     1, true, new DcwpFastBackScheduleStart(p_WizardModel)));

         // Client node registration step for FastBack.
         case 707:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_CLIENT_REGISTRATION_TASK), "", // Help
                                                                                                                      // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackClientNodeRegistration(p_WizardModel)));

         // Server node registration step; it is built the same way as case 707 apart from the
         // title and panel class.
         case 708:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SERVER_REGISTRATION_TASK), "", // Help
                                                                                                                      // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, new DcwpFastBackServerNodeRegistration(p_WizardModel)));

         // FastBack confirm-and-apply. Unlike the other confirm steps, its description is the
         // FastBack confirm text alone, with no blank line or take-time notice appended.
         case 709:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_STEP), "", // Help
                                                                                                                 // ID,
                    // NLSize:
                    // No
                    // change
                    1, true, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_CONFIRM_AND_APPLY_TITLE), DFcgNLS
                             .nlmessage(DFcgNLSMsgs.DSI_FB_CONFIRM_AND_APPLY_DESCR),
                             3)));

         // FastBack finish step, identical to case 113 apart from the type number.
         case 710:
            return (new DcwlWizardTask(taskType, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH), "", // Help ID, NLSize:
                                       // No change
                     1, true, new DcwpInformationTask(p_WizardModel, DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_COMPLETING_CONFIGURATION), DFcgNLS
                              .nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE)
                              + "\n\n"
                              + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TAKE_TIME_TO_COMPLETE), true,
                              6)));

         // Any unlisted value, including negative values and gaps such as 7 or 114, returns
         // tempTask. It is still null here because no assigning case continues into this branch.
         default:
            return tempTask;
      }

      // Reached only through the breaks in cases 100, 200, 300, 400, 500 and 600, and returns the
      // dashboard task they assigned. The FastBack dashboard, case 700, returns directly instead.
      return tempTask;
   }

}
