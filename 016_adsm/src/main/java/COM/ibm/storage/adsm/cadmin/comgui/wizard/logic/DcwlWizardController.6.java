package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Owns the wizard's state flags and the listeners for the Cancel, Finish, FDA and Help buttons.
 * The listeners read and change these fields directly, so the model, dialog and application
 * controller must be set before any button can fire.
 */
public class DcwlWizardController
{
    private DcwlWizardModel p_WizardModel = null;
    private DcwvWizardDialog p_WizardDialog = null;
    private DcgApplicationController p_ApplicationController = null;
    /**
     * Starts true and is set false only when the user confirms Cancel while the apply thread is
     * running. Finish then reads it to switch the application to local backup set mode.
     */
    private boolean p_bServerConnection = true;
    private boolean p_bShowFDA = true;
    /**
     * Holds the option file's earlier contents. Cancel writes it back for an import over an
     * existing file; when null, nothing is restored.
     */
    private byte[] dsmOptFile = null;
    private boolean isImport = false;
    /**
     * True when the wizard's option file did not exist before. Cancel then deletes the file
     * instead of restoring it, and stops the agent.
     */
    private boolean isNewOpt = false;
    private String p_sDefaultOptionFileName = null;

    /**
     * Prefix for the "Entering" trace lines written by each listener.
     */
    protected String ENTERING = "Entering " + p_sClassName + "."; //$NON-NLS-1$

    /*
       Inner class that listens to the cancel button events.
     */
    class CancelButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "CancelButtonListener.actionPerformed()");
            }//end if

            // With no apply thread running, a confirmed Cancel undoes the option file changes and
            // closes the wizard. With the thread running, it only shuts the agent down and stops
            // the thread, and leaves the dialog open.
            if (!isApplyThreadRunning())
            {
                // showOptionDialog returns the index of the chosen button, so 0 is Yes. Closing
                // the prompt returns CLOSED_OPTION (-1), which counts as No.
                if(JOptionPane.showOptionDialog(null,
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_CLOSE_QUESTION),
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE),
                      JOptionPane.DEFAULT_OPTION,
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      new Object[] {
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO)
                      },
                      null
                   ) == 0)
                {
                    // File cleanup happens only for an import, and only when the default option
                    // file name is known.
                    if(isImport && p_sDefaultOptionFileName != null)
                    {
                        // A newly created option file is removed so the file is absent again, as
                        // it was before the wizard ran. The result of delete is not checked.
                        if(isNewOpt)
                        {
                            File fOptFile = new File(p_sDefaultOptionFileName);
                            if (fOptFile.exists())
                            {
                                fOptFile.delete();
                            }//end if
                        }//end if
                        else if (dsmOptFile != null)
                        {
                            // restore the previous option file contents
                            try
                            {
                                // The stream truncates the file before writing, so the whole saved
                                // content replaces it. An IOException is ignored, and the wizard
                                // still closes.
                                FileOutputStream fileOut = new FileOutputStream(p_sDefaultOptionFileName);
                                fileOut.write(dsmOptFile);
                                fileOut.close();
                            }//end try
                            catch (IOException e)
                            {
                            }// end catch
                        }//end else
                    }//end if

                    // This checks only isNewOpt, not isImport. The agent is stopped only if its
                    // library was loaded. The option file is then marked absent so the application
                    // matches the deleted file.
                    if(isNewOpt && p_ApplicationController.getLoginData().isAgentLibLoaded())
    		        {
    		            p_ApplicationController.stopAgentProcess();
    		            p_ApplicationController.setOptionFilePresent(false);
    		        }//end if

            	    // The user has already confirmed, so the dialog closes without asking again.
            	    p_WizardDialog.closeNoDialogPrmopt();
                }//end outer if
            }//end outer if
            else
        	{
                if(JOptionPane.showOptionDialog(null,
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_CLOSE_QUESTION),
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE),
                      JOptionPane.DEFAULT_OPTION,
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      new Object[] {
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO)
                      },
                      null
                   ) == 0)
                {
        	        // The agent is shut down through getIM() first, and then its process is
        	        // stopped.
        	        p_ApplicationController.getIM().imShutdownAgent();
        	        p_ApplicationController.stopAgentProcess();
        	        p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    // Clearing this makes a later Finish fall back to local backup set mode.
                    p_bServerConnection = false;
                    stopApplyThread();
        	    }//end outer if
	        }//end else

        }//end of method
    }//end of class CancelButtonListener

    /*
       Inner class that listens to the finish button events.
     */
    class FinishButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {

            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "FinishButtonListener.actionPerformed()");
            }//end if

            // After Cancel has dropped the server connection during apply, Finish switches to
            // local backup set mode. It marks the option file present and clears the wizard's
            // login options. The dialog is disposed in either case.
            if(!p_bServerConnection)
            {
                p_ApplicationController.setLocalBackupSet(true);
                p_ApplicationController.setOptionFilePresent(true);
                p_ApplicationController.getLoginData().setConfWizardOptions(null);
            }//end if

            p_WizardDialog.getWizardDialog().dispose();

        }//end of method
    }//end of class FinishButtonListener

    /*
       Inner class that listens to the FDA button events.
     */
    class FDAButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {

            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "FDAButtonListener.actionPerformed()");
            }//end if

            //change the 'show FDA' flag
            p_bShowFDA = !p_bShowFDA;
            p_WizardDialog.getCurrentTaskPanel().showFDA(p_bShowFDA);

            //change the button tooltip:
            p_WizardDialog.getToolbar().setFDAtooltip(!p_WizardDialog.getCurrentTaskPanel().isFDAvisible());

        }//end of method
    }//end of class FDAButtonListener

    /*
       Inner class that listens to the help button events.
     */
    class HelpButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {

            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "HelpButtonListener.actionPerformed()");
            }//end if

            // Maps the current task's type to a help topic ID. Types are grouped in hundreds,
            // matching the help ID prefixes. The final confirm and complete steps of several
            // groups reuse the same two topics (109 and 110 each have their own list topic).
            switch (p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType())
            {
                // Types 1 to 6 come from several different wizards, as their help IDs show.
                case 1:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 2:
                    DFcgHelp.displayHelp("HIDC_CADWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 3:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_AUTH_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 4:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_SVCLOGIN_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 5:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_STARTNOW_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 6:
                    DFcgHelp.displayHelp("HIDC_CADWIZ_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 100:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 101:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_OPTFILETASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 102:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_SERVERNAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 103:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_NODENAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 104:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 105:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_TCPPARMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 106:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_V6TCPPARMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 107:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_NAMEDPIPE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 108:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_SHMEM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 109:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_RECOMMENDED_LIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 110:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_COMMON_LIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 111:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_DOMAIN_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 112:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 113:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 200:
                    DFcgHelp.displayHelp("HIDC_DUMMY_WEBWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 201:
                    DFcgHelp.displayHelp("HIDC_WEBWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 202:
                    DFcgHelp.displayHelp("HIDC_DUMMY_WEBWIZ_REMOVE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 203:
                    DFcgHelp.displayHelp("HIDC_AGENTWIZ_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 204:
                    DFcgHelp.displayHelp("HIDC_AGENTWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 205:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 206:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 300:
                    DFcgHelp.displayHelp("HIDC_SCHWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 301:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 302:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_NAMELOCNT_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 303:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_REMOTE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 304:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_FILES_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 305:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 306:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 307:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_REMOVE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 400:
                    DFcgHelp.displayHelp("HIDC_JOURNALWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 401:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 402:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_FSLIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 403:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 404:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_NOTIFY_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 405:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_DBSIZE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 406:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 407:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 500:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_IMAGE_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 501:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_IMAGE_HELP_PB",p_WizardDialog.getWizardDialog());
                    break;

                // Both types show the shared confirm topic.
                case 502:
                case 503:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 600:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_OFS_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 601:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_OFS_HELP_PB",p_WizardDialog.getWizardDialog());
                    break;

                case 602:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 603:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

            	case 700 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 701 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_REPOSIT_SEL_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 702 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_VOLSELECT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 703 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_PROTECT_OPT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 704 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_PROTECT_TYPE_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 705 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SCHEDOPT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 706 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SCHEDSTART_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 707 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_CLIENTREG_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 708 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SRVREG_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 709 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 710 :
            	    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
            		break;

                // Any type not listed, including 0 and negative values, gets the general intro
                // topic, so Help always opens something.
                default:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;
            }//end switch
        }//end of method
    }//end of class HelpButtonListener

}//end of class
