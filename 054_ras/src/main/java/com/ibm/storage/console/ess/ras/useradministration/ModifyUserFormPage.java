/*
 * Builds and drives a web form that edits an existing user account, seeded from the
 * ModifyUserModel that getModel returns. The form has a user-name field, a change-password
 * checkbox, a password field, a confirm-password field and seven group checkboxes. Every widget is
 * created lazily by its getter on first call, and that same instance is returned from then on.
 * createContainer lays the widgets out, and refresh reloads the name and group ticks from the
 * model's current account. onOk checks a changed password, hands name, password, roles and the
 * change-password flag to updateUserAccount, and marks the trigger context dirty only if that call
 * succeeds.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Most widget fields used below (the group checkboxes, the text entries and m_model) are not
 * declared in this class; the getters here fill them in and return them.
 */
public class ModifyUserFormPage extends UserFormPage {

    /**
     * Gets EssDomainManager from the model
     *
     * @return getModel( ).
     *         getEssDomainManager( ) { EssDomainManager }
     */
    public EssDomainManager getDomainManager( )
    {
        // Each call goes through getModel, so it logs entry and the null check on m_model before
        // delegating.
        return getModel( ).getEssDomainManager( );
    }


    /**
     * Built once on first call. The initial tick is whatever the model's roles table holds under
     * "Administrator", cast to Boolean; if there is no entry, null is passed to createCheckBox.
     * The enabled state is read from the model only at creation, and refresh never resets it.
     */
    public WCheckBox getI_adminUserGroupChkBox() {
        String method_name = "getI_adminUserGroupChkBox(  )";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_adminUserGroupChkBox ) {
            // The id "Administrator" is the same string used as the roles-table key and matched in
            // refresh, so all three must stay in step.
            i_adminUserGroupChkBox = PsUtilities.createCheckBox(
                                         "Administrator",
                                         null,
                                         getString( RasLabelConstants.ADMINISTRATOR_USER_GROUP ),
                                         ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "Administrator" ) );
            i_adminUserGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            i_adminUserGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            // Only admin user group has right to modify user group assignments
            i_adminUserGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_adminUserGroupChkBox;
    }

    /**
     * Masked, label position 0, and prefilled with the model's default password. The field starts
     * read-only, matching the unchecked change-password box, and the listener on that box unlocks
     * it.
     */
    public WTextEntry getI_confirmPasswordTextEntry() {
        final String method_name = "getI_confirmPasswordTextEntry()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_confirmPasswordTextEntry ) {
            i_confirmPasswordTextEntry = PsUtilities.createTextEntry(
                                             "CONFIRMPASSWORD",
                                             getString( RasLabelConstants.LABEL_CONFIRM_PASSWORD ), 16, true );
            i_confirmPasswordTextEntry.setPassword( true );
            i_confirmPasswordTextEntry.setLabelPosition( 0 );
            // Prefilling with the default lets onOk spot an untouched password by comparing the
            // text against the same value.
            i_confirmPasswordTextEntry.setText( getModel( ).getI_defaultPassword( ) );
            i_confirmPasswordTextEntry.setReadOnly( true );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_confirmPasswordTextEntry;
    }

    /**
     * Created with true and then cleared at once, so the form always opens with the password
     * fields locked. Its listener is the only code here that unlocks those fields.
     */
    public WCheckBox getI_modifyPassword() {
        final String method_name = "getI_modifyPassword()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_modifyPassword ) {
            i_modifyPassword = PsUtilities.createCheckBox(
                                   "CHANGEPASSWORD",
                                   null, getString( RasLabelConstants.CHANGE_PASSWORD ), true );
            i_modifyPassword.setValidationTarget( new CheckBoxValidator( ) );
            // Overrides the true passed to createCheckBox; without this line the box would show as
            // ticked while both password fields were still read-only.
            i_modifyPassword.setChecked( false );

            i_modifyPassword.addCommandListener( new ICommandListener( ) {

                public void commandPerformed( CommandEvent arg0 ) {
                    // The source of the event is this checkbox, so the cast to WCheckBox holds.
                    WCheckBox ckb = ( WCheckBox )arg0.getSource( );
                    // Ticked: both fields become editable and are emptied, so the user types the
                    // new password and its confirmation from blank instead of editing the default.
                    if( isChecked( ckb ) ) {
                        getI_passwordTextEntry( ).setReadOnly( false );
                        getI_confirmPasswordTextEntry( ).
                        setReadOnly( false );

                        getI_passwordTextEntry( ).setText( "" );
                        getI_confirmPasswordTextEntry( ).
                        setText( "" );
                    } else {
                        // Unticked: both fields are locked again, status code 2 is cleared on each
                        // field where it is set, and the default password is put back.
                        getI_passwordTextEntry( ).setReadOnly( true );
                        if( getI_passwordTextEntry( ).
                                hasStatus( 2 ) ) {
                            getI_passwordTextEntry( ).setStatus( 2, false );
                        }

                        getI_confirmPasswordTextEntry( ).
                        setReadOnly( true );
                        if( getI_confirmPasswordTextEntry( ).
                                hasStatus( 2 ) ) {
                            getI_confirmPasswordTextEntry( ).setStatus( 2, false );
                        }

                        // Restoring the default makes onOk see an unchanged password, so it skips
                        // verifyPassword even if the user had typed something before unticking.
                        getI_passwordTextEntry( ).
                        setText( getModel( ).getI_defaultPassword( ) );
                        getI_confirmPasswordTextEntry( ).
                        setText( getModel( ).getI_defaultPassword( ) );
                        // Clears any messages shown while the password was being edited, since
                        // they no longer apply once the default is restored.
                        removeAllMessages( );
                    }

                }

            } );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_modifyPassword;
    }

    /**
     * Same pattern as the administrator box, keyed by "Monitor" in both the roles table and
     * refresh.
     */
    public WCheckBox getI_monitorUserGroupChkBox() {
        String method_name = "getI_monitorUserGroupChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_monitorUserGroupChkBox ) {
            i_monitorUserGroupChkBox = PsUtilities.createCheckBox(
                                           "Monitor",
                                           null,
                                           getString( RasLabelConstants.MONITOR_USER_GROUP ),
                                           ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "Monitor" ) );
            // Each group box gets its own validator and listener instance, created fresh here.
            i_monitorUserGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_monitorUserGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_monitorUserGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_monitorUserGroupChkBox;
    }

    /**
     * Keyed by "Default", shown with the NO_ACCESS label. refresh ticks it when the account lists
     * a "Default" group.
     */
    public WCheckBox getI_noAccessChkBox() {
        String method_name = "getI_noAccessChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_noAccessChkBox ) {
            i_noAccessChkBox = PsUtilities.createCheckBox(
                                   "Default",
                                   null,
                                   getString( RasLabelConstants.NO_ACCESS ),
                                   ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "Default" ) );
            i_noAccessChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_noAccessChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_noAccessChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return  i_noAccessChkBox;
    }

    /**
     * Keyed by "OperatorCopyServices". Its initial tick comes from the roles table, but refresh
     * replaces it from the account's group list.
     */
    public WCheckBox getI_opCopyServicesUserGroupChkBox() {
        String method_name = "getI_opCopyServicesUserGroupChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_opCopyServicesUserGroupChkBox ) {
            i_opCopyServicesUserGroupChkBox = PsUtilities.createCheckBox(
                                                  "OperatorCopyServices",
                                                  null,
                                                  getString( RasLabelConstants.OP_COPY_SERVICES_USER_GROUP ),
                                                  ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "OperatorCopyServices" ) );
            i_opCopyServicesUserGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_opCopyServicesUserGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_opCopyServicesUserGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_opCopyServicesUserGroupChkBox;
    }

    /**
     * Keyed by "OperatorLogicalConf"; this id, the table key and the string matched in refresh
     * must all agree.
     */
    public WCheckBox getI_opLogConfigUserGroupChkBox() {
        String method_name = "getI_opLogConfigUserGroupChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_opLogConfigUserGroupChkBox ) {
            i_opLogConfigUserGroupChkBox = PsUtilities.createCheckBox(
                                               "OperatorLogicalConf",
                                               null,
                                               getString( RasLabelConstants.OP_LOG_CONFIG_USER_GROUP ),
                                               ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "OperatorLogicalConf" ) );
            i_opLogConfigUserGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_opLogConfigUserGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_opLogConfigUserGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_opLogConfigUserGroupChkBox;
    }

    /**
     * Keyed by "OperatorPhysicalConf", with the same lazy build and the same admin-only enabling
     * as the other group boxes.
     */
    public WCheckBox getI_opPhysicalConfigUserGroupChkBox() {
        String method_name = "getI_opPhysicalConfigUserGroupChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_opPhysicalConfigUserGroupChkBox ) {
            i_opPhysicalConfigUserGroupChkBox = PsUtilities.createCheckBox(
                                                    "OperatorPhysicalConf",
                                                    null,
                                                    getString( RasLabelConstants.OP_PHYSICAL_CONFIG_USER_GROUP ),
                                                    ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "OperatorPhysicalConf" ) );
            i_opPhysicalConfigUserGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_opPhysicalConfigUserGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_opPhysicalConfigUserGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_opPhysicalConfigUserGroupChkBox;
    }

    /**
     * Keyed by "OperatorServiceFunctions"; it is the last of the seven group boxes that refresh
     * resets and re-ticks.
     */
    public WCheckBox getI_opServiceFunctionGroupChkBox() {
        String method_name = "getI_opServiceFunctionGroupChkBox()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_opServiceFunctionGroupChkBox ) {
            i_opServiceFunctionGroupChkBox = PsUtilities.createCheckBox(
                                                 "OperatorServiceFunctions",
                                                 null,
                                                 getString( RasLabelConstants.OP_SERVICE_FUNCTIONS_GROUP ),
                                                 ( Boolean )getModel( ).getI_tableOfRolesOfUser( ).get( "OperatorServiceFunctions" ) );
            i_opServiceFunctionGroupChkBox.setValidationTarget( new CheckBoxValidator( ) );
            i_opServiceFunctionGroupChkBox.addCommandListener( new GroupCommandListener( ) );
            // Only admin user group has right to modify user group assignments
            i_opServiceFunctionGroupChkBox.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_opServiceFunctionGroupChkBox;
    }

    /**
     * Masked, label position 0, prefilled with the default password and read-only until the
     * change-password box is ticked. onOk reads this text both to decide whether to verify and as
     * the password it sends.
     */
    public WTextEntry getI_passwordTextEntry() {
        String method_name = "getI_passwordTextEntry()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_passwordTextEntry ) {
            i_passwordTextEntry = PsUtilities.createTextEntry(
                                      "Password",
                                      getString( RasLabelConstants.LABEL_PASSWORD ), 16, true );
            i_passwordTextEntry.setPassword( true );
            i_passwordTextEntry.setLabelPosition( 0 );
            i_passwordTextEntry.setText( getModel( ).getI_defaultPassword( ) );
            i_passwordTextEntry.setReadOnly( true );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_passwordTextEntry;
    }

    /**
     * Filled with the current account's user name and enabled only for GUI user administrators.
     * getLayoutTextEntries also makes it read-only, and refresh re-applies both the name and the
     * enabled state.
     */
    public WTextEntry getI_userNameTextEntry() {
        String method_name = "getI_userNameTextEntry()";
        LogUtilities.logEntry( this, method_name, null );

        if( null == i_userNameTextEntry ) {
            i_userNameTextEntry = PsUtilities.createTextEntry(
                                      "UserName",
                                      getString( RasLabelConstants.LABEL_USER_NAME ), 16, true );
            i_userNameTextEntry.setLabelPosition( 0 );
            i_userNameTextEntry.setText( getModel( ).getI_curentUserAccountInfo( ).getUserName( ) );
            // Only admin user group has right to modify user name
            i_userNameTextEntry.setEnabled( getModel( ).isI_guiUserAdministrator( ) );
        }

        LogUtilities.logExit( this, method_name, null );
        return i_userNameTextEntry;
    }

    /**
     * Logs the result of unExpectNULLValue for m_model before casting. A null m_model is returned
     * as null; a model of another type makes the cast throw ClassCastException.
     */
    public ModifyUserModel getModel( ) {
        final String method_name = "getModel()";
        LogUtilities.logEntry( this, method_name, null );

        LogUtilities.log( this, method_name, unExpectNULLValue( "m_model", m_model ) ); //$NON-NLS-1$

        return ( ModifyUserModel )m_model;
    }


    /**
     * Sets the help text, stacks the text-entry block above the group-assignment block with a gap
     * of 20, and selects button type 2. Building the text-entry block here is what attaches the
     * required validators.
     */
    public WContainer createContainer( ) throws ConsoleException {

        LogUtilities.logEntry( this, "createContainer", null ); //$NON-NLS-1$

        setUserAssistanceText( RasLabelConstants.USERADMIN_MODIFY_USER_UA );

        WBoxLayout layout = new WBoxLayout( "vertical" );
        layout.setGap( 20 );
        layout.add( getLayoutTextEntries( ) );
        layout.add( getLayoutGroupAssignment( ) );

        setButtonsType( 2 );

        LogUtilities.logExit( this, "createContainer", null ); //$NON-NLS-1$

        return layout;
    }


    /**
     * Returns true when the update went through, or when there was nothing to verify and the
     * update did not fail. It returns false when password verification fails or the update throws
     * MultipleConsoleExceptions.
     */
    public boolean onOk( CommandEvent cEvent ) throws ConsoleException {

        final String method_name = "onOk( CommandEvent cEvent)";
        LogUtilities.logEntry( this, method_name, null );

        // before adding the check, please remove the old messages if there  is one.
        if( null != i_noGroupRoleMessageId ) {
            // Clearing the stored id keeps a later call from trying to remove the same message
            // again.
            removeMessage( i_noGroupRoleMessageId );
            i_noGroupRoleMessageId = null;
        }

        // Stays true when the password text equals the default, so an untouched password never
        // blocks the update.
        boolean validate = true;

        // verify the password
        String pass = getI_passwordTextEntry( ).getText( );
        //if the password changed
        if( !pass.equals( getModel( ).getI_defaultPassword( ) ) ) {
            // Example: with the box ticked and "abc" typed, the text differs from the default, so
            // verifyPassword with the current user name decides. With the box unticked, the text
            // is the restored default, the condition fails and validate stays true.
            validate = isChecked( getI_modifyPassword( ) ) ?
                       verifyPassword( this.getI_userNameTextEntry( ).getText( ) ) : true;
        }

        // Updates the User Account,
        if( validate ) {
            // Only MultipleConsoleExceptions is caught here; any other ConsoleException propagates
            // through the method's throws clause.
            try {
                // Gets IEssConsole adaptor
                IEssConsole console =
                    ( IEssConsole )getConsole( );

                // Gets essSecurityRepository
                ISecurityRepository repository =
                    (( IEssConsole )getConsole( )).getSecurityRepository( cEvent.getTriggerContext( ) );

                // Sends the page's console and the security repository for this event's trigger
                // context. The last argument tells the model whether the password was changed;
                // when it is false, the password sent is the default text.
                getModel( ).updateUserAccount(
                    console,
                    repository,
                    getI_userNameTextEntry( ).getText( ),
                    getI_passwordTextEntry( ).getText( ),
                    getUserRoles( ),
                    isChecked( getI_modifyPassword( ) ) );

                // Reached only if updateUserAccount returned normally, so a failed update never
                // marks the context dirty.
                setDirty( cEvent.getTriggerContext( ) );
            } catch( MultipleConsoleExceptions e ) {
                // Turns the failure into a false return and shows the exceptions as page messages
                // in place of any earlier ones.
                validate = false;

                removeAllMessages( );

                addMessage( e );
            }
        }

        LogUtilities.logExit( this, method_name, null );

        return validate;
    }


    /**
     * Reloads the form from the model's current account. It resets the name and its enabled state,
     * unticks all seven group boxes, and then ticks one box for each recognised group name.
     */
    public void refresh( ) throws ConsoleException {
        final String method_name = "refresh( )";
        LogUtilities.logEntry( this, method_name, null );

        // First, updates user name textentry
        getI_userNameTextEntry( ).setText( getModel( ).getI_curentUserAccountInfo( ).getUserName( ) );
        // Only admin user group has right to modify user name
        getI_userNameTextEntry( ).setEnabled( getModel( ).isI_guiUserAdministrator( ) );

        // Unticking everything first stops a group that was removed from the account from staying
        // ticked after a refresh.
        getI_noAccessChkBox( ).setChecked( false );
        getI_adminUserGroupChkBox( ).setChecked( false );
        getI_monitorUserGroupChkBox( ).setChecked( false );
        getI_opCopyServicesUserGroupChkBox( ).setChecked( false );
        getI_opLogConfigUserGroupChkBox( ).setChecked( false );
        getI_opPhysicalConfigUserGroupChkBox( ).setChecked( false );
        getI_opServiceFunctionGroupChkBox( ).setChecked( false );

        // Example: groups {"Monitor", "OperatorCopyServices"} tick those two boxes and leave the
        // other five unticked. Unknown names are ignored, a repeated name just ticks the same box
        // again, and an empty array leaves every box unticked.
        String strArray[] = getModel( ).getI_curentUserAccountInfo( ).getUserGroups( );
        for( int i = 0; i < strArray.length; i++ ) {
            // Logs each group entry with its index through fp before matching it.
            LogUtilities.log( this, method_name, fp( "strArray[" + i + "]", strArray[i] ) ); //$NON-NLS-1$
            if( strArray[i].equals( "Administrator" ) ) {
                getI_adminUserGroupChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "Default" ) ) {
                getI_noAccessChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "Monitor" ) ) {
                getI_monitorUserGroupChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "OperatorCopyServices" ) ) {
                getI_opCopyServicesUserGroupChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "OperatorLogicalConf" ) ) {
                getI_opLogConfigUserGroupChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "OperatorPhysicalConf" ) ) {
                getI_opPhysicalConfigUserGroupChkBox( ).setChecked( true );
            } else if( strArray[i].equals( "OperatorServiceFunctions" ) ) {
                getI_opServiceFunctionGroupChkBox( ).setChecked( true );
            }
        }
    }


    /**
     * This private method is used to define the layout about the
     * entries about user name, password and confirm password
     * while creating the content
     *
     * @return WBoxLayout
     */
    private WBoxLayout getLayoutTextEntries( ) {
        // Stacks, with a gap of 10, the user name, the change-password box, the password and the
        // confirm-password field, adding a required-field validator to each text entry. Each call
        // adds another validator to the same field instances.
        String method_name = "getLayoutTextEntries()";
        LogUtilities.logEntry( this, method_name, null );

        WBoxLayout layoutTextEntries = new WBoxLayout( "vertical" );
        layoutTextEntries.setGap( 10 );

        getI_userNameTextEntry( ).addValidator( PsUtilities.getMessageRequiredValidator( this ) );
        // Read-only here on top of the admin-only enabled flag set by the getter.
        getI_userNameTextEntry( ).setReadOnly( true );
        layoutTextEntries.add( getI_userNameTextEntry( ) );

        layoutTextEntries.add( getI_modifyPassword( ) );

        getI_passwordTextEntry( ).addValidator( PsUtilities.getMessageRequiredValidator( this ) );
        layoutTextEntries.add( getI_passwordTextEntry( ) );

        getI_confirmPasswordTextEntry( ).addValidator( PsUtilities.getMessageRequiredValidator( this ) );
        layoutTextEntries.add( getI_confirmPasswordTextEntry( ) );

        LogUtilities.logExit( this, method_name, null );
        return layoutTextEntries;
    }


    /**
     * Delegates to UserAdministrationUtilities.fp; refresh uses it to log each group name with its
     * index.
     */
    private String fp( String name, Object param ) {
        return UserAdministrationUtilities.fp( name, param );
    }


    private String unExpectNULLReturn( String name, Object param ) {
        return UserAdministrationUtilities.unExpectNULLReturn( name, param );
    }


    /**
     * Delegates to UserAdministrationUtilities; getModel uses it to build the log line about
     * m_model.
     */
    private String unExpectNULLValue( String name, Object param ) {
        return UserAdministrationUtilities.unExpectNULLValue( name, param );
    }

    /**
     * Id of the message that onOk removes before validating; null means there is nothing to
     * remove.
     */
    private String i_noGroupRoleMessageId = null;
    /**
     * Backing field for the change-password checkbox; it stays null until getI_modifyPassword
     * first runs.
     */
    private WCheckBox i_modifyPassword = null;
}
