/*
 * Builds the wizard's model, dialog and controller in that order, each one receiving the ones
 * built before it. It then shows the dialog, or disposes of it when the controller reports a login
 * error. Before building anything it copies the application mode, the agent platform name and the
 * FastBack install flags into public static fields. The model reads isApplication and
 * isFastBackHubInstalled while it generates its FastBack task list, so these fields must be set
 * first.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard;

import COM.ibm.storage.adsm.cadmin.clientgui.DSplashWindow;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;

public class DcwWizardMain
{
   private DcwlWizardModel p_WizardModel;
   private DcwvWizardDialog p_WizardDialog;
   private DcwlWizardController p_WizardController;
   public static boolean isApplication;
   public static boolean isFastBackServerInstalled;
   public static boolean isFastBackHubInstalled;
   public static String agentPlatformName;

   /**
    * This is the constructor that initializes the main MVC classes then displays the dialog.
    * 
    * @param mainController The controller class that we were called from.
    */
   public DcwWizardMain(DcgApplicationController mainController)
   {
      isApplication = mainController.isApplicationMode();
      agentPlatformName = DcgSharedBaseController.getAgentPlatformName();
      isFastBackServerInstalled = DcgSharedBaseController.isFastBackServerInstalled();
      isFastBackHubInstalled = DcgSharedBaseController.isFastBackHubInstalled();
      p_WizardModel = new DcwlWizardModel(mainController);
      p_WizardDialog = new DcwvWizardDialog(p_WizardModel, mainController.getApplicationFrame());

      p_WizardController = new DcwlWizardController(p_WizardModel, p_WizardDialog, mainController);

      // The login error is read right after the controller is constructed. When it is set, the
      // dialog is never made visible and its underlying window is disposed instead.
      if (!p_WizardController.isLoginError)
      {
         if (isApplication)
         {
            // The splash screen is closed only in application mode, just before the dialog
            // appears.
            DSplashWindow.instance().closeSplash();
         }

         p_WizardDialog.setVisible(true);
      }
      else
      {
         p_WizardDialog.getWizardDialog().dispose();
      }

   }
}
