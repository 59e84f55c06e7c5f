/*
 * Drives a form page where the user picks a restricted service action from a combo, enters a
 * login, password and guest password, confirms, and then the chosen action runs. createContainer
 * builds the lazily created widgets into one vertical layout. updatePanel shows, hides and sets
 * validators for those widgets based on the current combo selection, and runs again whenever the
 * combo changes or refresh is called. The OK button's own listener is swapped in getOkBtn for one
 * that first calls onOk to check credentials and pick a confirmation key. It then shows a
 * confirmation page whose Continue handler reads confirmMsgKey to decide which model request to
 * run.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.Hashtable;
import java.util.Iterator;

public class RestrictedServiceActionsForm extends EssFormPage
{

   /**
    * Widget IDs passed to PsUtilities when the combos and text entries are created.
    */
   public static final String ACTIONS_ID  = "ACTIONS_ID";
   public static final String USERLOGIN_ID = "USERLOGIN_ID";
   public static final String PWD_ID = "PWD_ID";
   public static final String GUEST_PWD_ID = "GUEST_PWD_ID";
   /**
    * Width passed to PsUtilities for each of the three text entries.
    */
   public static final int    FIELD_SIZE = 16;
   public static final String SERVERS_ID = "SERVERS_ID";

   /**
   * Returns actions combo.
   */
   public WComboBox getActionList() throws ConsoleException
   {
      String methodName = "getActionList()";

      LogUtilities.logEntry(this, methodName, null);

      // Created once and reused, so the combo listener is attached only once per widget instance
      // until releaseResources clears the field.
      if (null == actionList)
      {
         actionList = PsUtilities.createComboBox(ACTIONS_ID, "",
                  getModel().getActionListModel());
         actionList.setLabelVisible(false);
         // Each selection change re-runs updatePanel, so field visibility and required validators
         // follow the chosen action.
         actionList.addCommandListener(new ActionsComboListener());

      }

      LogUtilities.logExit(this, methodName, null);

      return actionList;
   }


   /**
   * Sets the key to retrieve the proper confirmation message
   * @param key key associated to confirmation message.
   */
   public void setConfirmMsgKey(String key)
   {
      String methodName = "setConfirmMsgKey()";
      LogUtilities.logEntry(this, methodName, key);

      // Written by onOk and read by the confirmation listener built in getOkBtn, which compares it
      // with the three ReefMessageConstants keys to decide what to launch.
      this.confirmMsgKey = key;

      LogUtilities.logExit(this, methodName, null);
   }


   /**
   * Returns the key to retrieve the proper confirmation message
   * @return confirmation message
   */
   public String getConfirmMsgKey()
   {
      String methodName = "getConfirmMsgKey()";
      LogUtilities.logEntry(this, methodName, null);
      LogUtilities.logExit(this, methodName, this.confirmMsgKey);
      return this.confirmMsgKey;
   }


   /**
   * Returns the favorites context for this <code>EssFormPage</code>
   * @return null
   */
   public Hashtable getContextForFavorites()
   {
      String methodName = "getContextForFavorites()";
      LogUtilities.logEntry(this, methodName, null);


      LogUtilities.logExit(this, methodName, null);
      // No favorites context is offered for this page; the method returns null on every call.
      return null;
   }


   /**
    * Returns password field for <code>User Login:</code> entry field.
    */
   public WTextEntry getPassword()
   {
      String methodName  = "getPassword()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == password)
      {
         password = PsUtilities.createPasswordTextEntry(PWD_ID,
                  getString("RLB_RESTRICTED_SERVICE_ACTIONS_PWD"),
                  FIELD_SIZE,
                  false);
         // This initial required validator is removed and reapplied by makeRequired or
         // makeOptional each time updatePanel runs.
         password.addValidator(PsUtilities.getMessageRequiredValidator(this));
      }

      LogUtilities.logExit(this, methodName, null);

      return password;
   }


   public WComboBox getServersList() throws ConsoleException
   {
      String methodName = "getServersList()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == serversList)
      {
         // Has no listener of its own; only updatePanel changes its visibility.
         serversList = PsUtilities.createComboBox(SERVERS_ID, "",
                  getModel().getServersListModel());
         serversList.setLabelVisible(false);
      }

      LogUtilities.logExit(this, methodName, null);
      return serversList;
   }


   /**
    * Returns password field for <code>Guest Password:</code> entry field.
    */
   public WTextEntry getSuGuestPassword()
   {
      String methodName  = "getSuGuestPassword()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == suGuestPassword)
      {
         suGuestPassword = PsUtilities.createPasswordTextEntry(GUEST_PWD_ID,
                  getString ("RLB_RESTRICTED_SERVICE_ACTIONS_SU_GUEST_PWD"),
                  FIELD_SIZE,
                  false);
         suGuestPassword.addValidator(PsUtilities.getMessageRequiredValidator(this));
      }
      LogUtilities.logExit(this, methodName, null);

      return suGuestPassword;
   }


   /**
    * Returns field for <code>User Login:</code> entry field.
    */
   public WTextEntry getUserLogin()
   {
      String methodName  = "getUserLogin()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == userLogin)
      {
         userLogin = PsUtilities.createTextEntry(USERLOGIN_ID,
                 getString ("RLB_RESTRICTED_SERVICE_ACTIONS_USERNAME"),
                 FIELD_SIZE,
                 false);
         userLogin.addValidator(PsUtilities.getMessageRequiredValidator(this));
      }
      LogUtilities.logExit(this, methodName, null);

      return userLogin;
   }


   public WContainer createContainer() throws ConsoleException
   {
      String methodName = "createContainer()";

      LogUtilities.logEntry(this, methodName, null);

      // Initialization.
      setUserAssistanceText("RFU_RESTRICTED_SERVICE_ACTIONS_UA");
      setButtonsType(2);

      // A. Add the actions combo.
      WEmbeddedForm f1 = new WEmbeddedForm();
      f1.add(getActionList());
      getMainLayout().add(f1);

      // B. Add the servers combo.
      getMainLayout().add(getServersList());

      // C. Add User login and password fields.
      getMainLayout().add(getUserLogin());
      getMainLayout().add(getPassword());

      // D. Add SU Guest password field.
      getMainLayout().add(getSuGuestPassword());

      // X. Show what it is needed.
      updatePanel();

      LogUtilities.logExit(this, methodName, null);
      return getMainLayout();
   }


   /**
    * Does no work and returns false.
    */
   public boolean onApply(CommandEvent cEvent)
           throws ConsoleException,
           MultipleConsoleExceptions
   {
      String methodName = "onApply(..)" ;

      LogUtilities.logEntry(this, methodName, null);

      LogUtilities.logExit(this, methodName, null);

      return false ;
   }

   /**
    * Does no work and returns true.
    */
   public boolean onCancel(CommandEvent cEvent) throws ConsoleException
   {
      String methodName = "onCancel(..)" ;

      LogUtilities.logEntry(this, methodName, null);

      LogUtilities.logExit(this, methodName, null);

      return true ;
   }


   /**
    * Called from the OK listener before any confirmation is shown, so a thrown error here stops
    * the confirmation page from appearing. It copies the entered login into the model and compares
    * it with the local domain's authentication info. On success it sets confirmMsgKey for the
    * selected action.
    */
   public boolean onOk(CommandEvent cEvent)
           throws ConsoleException,
           MultipleConsoleExceptions
   {
      String methodName = "onOk(..)" ;

      LogUtilities.logEntry(this, methodName, null);

      // A. Remove any stale messages.
      removeAllMessages();

      // B. Proceed only if an action is selected.
      Comparable[] selIds = getModel().getActionListModel().getSelectedIds();

      // The placeholder entry counts as no action: in that case nothing is stored, confirmMsgKey
      // keeps its previous value, and the method still returns true.
      if (null != selIds  &&  0 != selIds.length
              &&  !((String)(selIds[0])).equals(getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECT")))
      {
         // C. Set the user logon and password to be used.
         getModel().setLoginName(getUserLogin().getText());
         getModel().setLoginPwd(getPassword().getText());
         // check user id and password vs. user id and password used to login
         // if the same, make user id and password required, else trigger error message
         NIAuthenticationInfo authinfo = getModel().getEssDomainManager().getLocalDomain().getAuthenticationInfo();
         String userid = authinfo.getUsername();
         String pwd = authinfo.getPassword();
         // Both values must match the domain login exactly with case-sensitive String.equals; for
         // example, "admin" entered against "Admin" goes to the error branch.
         if ( userid.equals(getModel().getLoginName()) &&
              pwd.equals(getModel().getLoginPwd()) )
         {
            // Reapplying required resets the status to 1, clearing the error status 2 left by a
            // previous failed attempt.
            makeRequired(getUserLogin());
            makeRequired(getPassword());
         }else{
            LogUtilities.log(this, methodName,"Invalid username and/or password") ;
            // Both fields are flagged with status 2, then the invalid user and password message
            // key is raised through LogUtilities.throwError.
            getUserLogin().setStatus(2);
            getPassword().setStatus(2);
            LogUtilities.throwError(this, methodName,
                 new ConsoleException(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_INVALID_USERPWD)) ;
         }

     // D. Show confirmation dialog.
     if (selIds[0].equals(getString("RLB_SU_ACTION_WARMSTART"))){
         // D.a. Set the guest password to be used.
         getModel().setSuGuestPwd(getSuGuestPassword().getText());
         LogUtilities.log(this, methodName,"Warmstart requested") ;
         setConfirmMsgKey(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_WARMSTART_CONFIRMATION);
      }
     else{
         // D.b. Set the guest password to be used.
         getModel().setSuGuestPwd(getSuGuestPassword().getText());
         // Any selection that matches neither the warmstart nor the CST label is handled with the
         // reboot confirmation key.
         if (selIds[0].equals(getString("RLB_SU_ACTION_CST"))){
            LogUtilities.log(this, methodName,"CST requested") ;
            setConfirmMsgKey(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_CST_CONFIRMATION);
         }else{
            LogUtilities.log(this, methodName,"Reboot requested") ;
            setConfirmMsgKey(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_REBOOT_CONFIRMATION);
         }
      }
   }

      LogUtilities.logExit(this, methodName, null);

      // Returns true whether or not an action was selected.
      return true ;
   }


   public void refresh() throws ConsoleException
   {
      String methodName = "refresh()";

      LogUtilities.logEntry(this, methodName, null);

      // A. Refresh the actions list.
      getActionList().setModel(getModel().getActionListModel());

      // B. Set the appropriate visibility for the panel's fields.
      updatePanel();

      LogUtilities.logExit(this, methodName, null);
   }


   public void releaseResources()
   {
      String methodName = "releaseResources()";

      LogUtilities.logEntry(this, methodName, null);

      // Once these fields are cleared, the lazy getters build new widgets on their next call.
      // Because okButton is cleared, the next getOkBtn call removes a listener again and adds a
      // new OK listener.
      this.actionList = null;
      this.userLogin = null;
      this.password = null;
      this.suGuestPassword = null;
      this.mainLayout = null;
      this.okButton = null;
      this.confirmMsgKey = null;
      this.serversList = null;
      // Clears the model through the base class, so any later getModel call returns null until a
      // new model is set.
      this.setModel(null);

      LogUtilities.logExit(this, methodName, null);
   }


   private WBoxLayout getMainLayout()
   {
      String methodName = "getMainLayout()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == mainLayout)
      {
         // Every section of the page is stacked in this single vertical box with a 5-unit gap.
         mainLayout = new WBoxLayout("vertical");
         mainLayout.setGap(5);
      }

      LogUtilities.logExit(this, methodName, null);

      return mainLayout;
   }


   private RestrictedServiceActionsModel getModel()
   {
      String methodName = "getModel()";

      LogUtilities.logEntry(this, methodName, null);
      LogUtilities.logExit(this, methodName, null);

      // m_model is an inherited field; any model that is not a RestrictedServiceActionsModel fails
      // here with a ClassCastException.
      return (RestrictedServiceActionsModel)(this.m_model) ;
   }


   private WButton getOkBtn()
   {
      String methodName = "getOkBtn()";

      LogUtilities.logEntry(this, methodName, null);

      if (null == okButton)
      {
         // Takes the base page's OK button and replaces its first command listener with the
         // confirmation flow below.
         okButton = getOkButton();

         Iterator it = okButton.getListeners();
         Object lst = null;

         while (it.hasNext())
         {
            lst = it.next();

            if (lst instanceof ICommandListener)
            {
               LogUtilities.log(this, methodName, "removing listener:" + lst) ;
               okButton.removeCommandListener((ICommandListener)lst);
               // Stops after the first ICommandListener found, so only one listener is removed,
               // and the iterator is not advanced after the collection changes.
               break;
            }
         }

         // Validates through onOk, then asks for confirmation before any action runs; the action
         // itself starts only from the inner listener's Continue branch.
         ICommandListener okCmdListener = new ICommandListener()
         {
            public void commandPerformed(CommandEvent ce)
            {
               /**
                *  Anonymous inner class:
                *  reacts to user's choice when confirming a restricted service action
                */
               ICommandListener commandListener =
                  new ICommandListener()
                  {
                     public void commandPerformed(CommandEvent cEvent)
                     {
                        String command = cEvent.getCommandName();

                        // Both confirmation buttons share this listener; any command other than
                        // CONTINUE_BUTTON, including CANCEL_BUTTON, just closes the message page.
                        if (command.equals("CONTINUE_BUTTON"))
                        {
                           try
                           {
                        	   LogUtilities.log(this, "commandPerformed()","action was confirmed");
                        	   // See if CST was really confirmed.
                        	   if (getConfirmMsgKey().equals(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_CST_CONFIRMATION)){
                         		   // CST and reboot run as long-running tasks named "requestCST"
                         		   // and "requestReboot" with an empty parameter table. Warmstart
                         		   // instead calls the model directly, then closes the page and
                         		   // resets the form.
                         		   launchLongRunningTask(cEvent.getTriggerContext(), "requestCST", new Hashtable());
                        	   }// Determine if its warmstart
                        	   else if (getConfirmMsgKey().equals(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_WARMSTART_CONFIRMATION)){
                        		   getModel().requestWarmstart();
                        		   closeMessagePage(cEvent);
                        		   // Reset back to "Select" combo
                                   getActionList().setSelectedIndex(0);
                                   // With index 0 selected, updatePanel takes the no-action branch
                                   // and hides the fields and the OK button again.
                                   updatePanel();
                        	   }// See if reboot was really confirmed.
                        	   else if (getConfirmMsgKey().equals(ReefMessageConstants.RESTRICTED_SERVICE_ACTIONS_REBOOT_CONFIRMATION)){
                         		   launchLongRunningTask(cEvent.getTriggerContext(), "requestReboot", new Hashtable());
                        	   }
                           }
                           catch (ConsoleException e)
                           {
                              LogUtilities.logError(this, "commandPerformed()", e);
                              // On failure the confirmation page is closed first, so the error
                              // message appears on the form itself.
                              closeMessagePage(cEvent);
                              addMessage(e);
                           }
                        }
                        else
                        {
                           LogUtilities.log(this, "commandPerformed()","action was infirmed");
                           closeMessagePage(cEvent);
                        }
                     }
                  };

               try
               {
                  // assume user inputs are OK
                  onOk(ce);

                  // ask user to confirm restricted action
                  ConsoleMessage cmsg = new ConsoleMessage(getConfirmMsgKey());

                  cmsg.addButton("CONTINUE_BUTTON",
                                 "CONTINUE_BUTTON",
                                 commandListener);

                  cmsg.addButton("CANCEL_BUTTON",
                                 "CANCEL_BUTTON",
                                 commandListener);

                  showMessagePage(ce, cmsg);
               }
               catch (ConsoleException exc)
               {
                  LogUtilities.logError(this, "commandPerfomed()", exc);
                  // Errors from onOk, such as an invalid login, are shown on the form, and no
                  // confirmation page is opened.
                  addMessage(exc);
               }
               catch (MultipleConsoleExceptions exc)
               {
                  LogUtilities.logError(this, "commandPerfomed()", "", exc);
                  addMessage(exc);
               }
            }
         };
         okButton.addCommandListener(okCmdListener);
      }

      LogUtilities.logExit(this, methodName, null);

      return okButton;
   }


   /**
    * Makes a TextEntry optional.
    *
    * @param widget the TextEntry to make optional
    */
   private void makeOptional(WTextEntry widget)
   {
      // Removes every validator and sets status 0, so an empty hidden field does not block
      // submission.
      String methodName = "makeOptional()";

      LogUtilities.logEntry(this, methodName, "" + widget.getID());

      for (Iterator i = widget.getValidators(); i.hasNext();)
      {
         widget.removeValidator((IValidator)i.next());
      }

      widget.setStatus(0);
      LogUtilities.logExit(this, methodName, null);

   }


   /**
    * Makes a TextEntry required.
    *
    * @param widget the TextEntry to make required
    */
   private void makeRequired(WTextEntry widget)
   {
      // Clears existing validators before adding a new required one, so repeated calls from
      // updatePanel and onOk leave exactly one required validator instead of stacking copies.
      String methodName = "makeRequired()";

      LogUtilities.logEntry(this, methodName, "" + widget.getID());

      for (Iterator i = widget.getValidators(); i.hasNext();)
      {
         widget.removeValidator((IValidator)i.next());
      }

      widget.setStatus(1);
      widget.addValidator(PsUtilities.getMessageRequiredValidator(this));

      LogUtilities.logExit(this, methodName, null);
   }


   /**
    * Picks the layout from the first selected ID. The placeholder hides every input and the OK
    * button and makes the fields optional. Warmstart requires the login and password, and hides
    * the servers combo and the guest password. CST requires all three text fields and hides the
    * servers combo. Any other action also shows the servers combo.
    */
   private void updatePanel() throws ConsoleException
   {
      String methodName = "updatePanel()";

      LogUtilities.logEntry(this, methodName, null);

      // A. Set the appropriate visibility for the panel's fields.
      Comparable[] selIds = getModel().getActionListModel().getSelectedIds();

      if (null != selIds  &&  0 != selIds.length
          &&  !((String)(selIds[0])).equals(getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECT")))
	  {
         // The first call here also creates the OK button listener through getOkBtn.
         getOkBtn().setVisible(true) ;
         if (selIds[0].equals(getString("RLB_SU_ACTION_WARMSTART"))){
            // Warmstart asks for user ID and password only,
            // not for the servers or the su guest password.
            getServersList().setVisible(false);
            getUserLogin().setVisible(true);
            getPassword().setVisible(true);
            getSuGuestPassword().setVisible(false);
            makeRequired(getUserLogin());
            makeRequired(getPassword());
            // The guest password is hidden for warmstart and made optional so its empty value does
            // not fail validation.
            makeOptional(getSuGuestPassword());
         }else{
           if (selIds[0].equals(getString("RLB_SU_ACTION_CST"))){
              // CST does not need the servers list.
              getServersList().setVisible(false);
           }else{
              getServersList().setVisible(true);
           }
           getUserLogin().setVisible(true);
           getPassword().setVisible(true);
           getSuGuestPassword().setVisible(true);
           makeRequired(getUserLogin());
           makeRequired(getPassword());
           makeRequired(getSuGuestPassword());
         }

	  }
	  else
	  {
         // No action is chosen here: every input and the OK button are hidden and made optional,
         // so nothing can be submitted.
         getServersList().setVisible(false);
         getUserLogin().setVisible(false);
         getPassword().setVisible(false);
         getSuGuestPassword().setVisible(false);
         getOkBtn().setVisible(false) ;
         makeOptional(getUserLogin());
         makeOptional(getPassword());
         makeOptional(getSuGuestPassword());
     }

      LogUtilities.logExit(this, methodName, null);
   }


   /**
    * Widget fields start null, are built on first access by their getters, and are cleared again
    * by releaseResources.
    */
   private String           confirmMsgKey = null;
   private WBoxLayout       mainLayout = null;
   private WButton          okButton = null;
   private WComboBox        actionList = null ;
   private WComboBox        serversList = null ;
   private WTextEntry       password = null;
   private WTextEntry       suGuestPassword = null;
   private WTextEntry       userLogin = null;


  /**
   * When action combo changes, update the panel.
   */
  private class ActionsComboListener implements ICommandListener
  {
    /**
     * commandPerformed declares no checked exceptions, so a ConsoleException from updatePanel is
     * shown as a page message instead of being thrown.
     */
    public void commandPerformed(CommandEvent cEvent)
    {

      LogUtilities.logEntry(this, "commandPerformed()", null) ;
      // Clears earlier messages so errors from a previous selection do not remain after the panel
      // changes.
      removeAllMessages();

      try
      {
        updatePanel();
      }
      catch (ConsoleException ex)
      {
        addMessage(ex);
        LogUtilities.logError(this, "commandPerformed()", "", ex);
      }

      LogUtilities.logExit(this, "commandPerformed()", null) ;
    }
  }
}
