/*
 * Provides the shared form logic for pages that create or edit a console user: a name entry, two
 * password entries and a set of role check boxes. Subclasses supply the widgets through the getI_
 * accessors, and the layout, role collection, password check, listener and validator reach every
 * widget only through those accessors. GroupCommandListener keeps the role boxes consistent when
 * one is clicked and falls back to the no-access box when none remain checked. getUserRoles turns
 * the checked boxes into role names, and verifyPassword posts or clears a mismatch message whose
 * ID is kept in i_messageID.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class UserFormPage extends EssFormPage
{

    public UserFormPage() {
        super();
    }

  
    /**
     * Identifier returned by addMessage for the password-mismatch message; verifyPassword passes
     * it back to addMessage and uses it to remove that message, and null means no such message is
     * posted.
     */
    protected String i_messageID = null;
   
  
    protected WCheckBox i_adminUserGroupChkBox = null;

    protected WCheckBox i_monitorUserGroupChkBox = null;

    protected WCheckBox i_noAccessChkBox = null;

    protected WCheckBox i_opCopyServicesUserGroupChkBox = null;

    protected WCheckBox i_opLogConfigUserGroupChkBox = null;

    protected WCheckBox i_opPhysicalConfigUserGroupChkBox = null;

    protected WCheckBox i_opServiceFunctionGroupChkBox = null;
    /**
     * Caption label above the role boxes, built lazily by getI_groupAssignment and reused until
     * releaseResources clears it.
     */
    protected WLabelComponent i_groupAssignment = null;


    
    protected WTextEntry i_confirmPasswordTextEntry = null;

    protected WTextEntry i_passwordTextEntry = null;

    protected WTextEntry i_userNameTextEntry = null;

    /**
     * Supplies the domain manager whose application type decides whether getLayoutGroupAssignment
     * adds the service-function row.
     */
    public abstract EssDomainManager getDomainManager();

    

    public WContainer createContainer() throws ConsoleException 
    {
       return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#getContextForFavorites()
     */
    @Override
    public Hashtable getContextForFavorites() 
    {
        return null;
    }

    /**
     * Unlike the other accessors, builds a new check box on every call and does not read or set
     * i_adminUserGroupChkBox, so the listener, the layout and getUserRoles each get a different
     * instance.
     */
    public WCheckBox getI_adminUserGroupChkBox() {
        return new WCheckBox();
    }
    public WLabelComponent getI_groupAssignment() {
        String method_name = "getI_groupAssignment()"; //$NON-NLS-1$
        LogUtilities.logEntry( this, method_name, null );
        // Created only on the first call; later calls return the same label until releaseResources
        // resets the field.
        if ( null == i_groupAssignment ) {
            i_groupAssignment = PsUtilities.createLabel(
                                                            "GROUPASSIGNMENT", getString( RasLabelConstants.GROUP_ASSIGNMENT_LABEL ) ); //$NON-NLS-1$
        }
        LogUtilities.logExit( this, method_name, null );
        return i_groupAssignment;
    }


    /**
     * This and the remaining widget accessors return null in this class, while the listener,
     * layout, getUserRoles, verifyPassword and the validator call methods on what they return, so
     * those callers rely on accessors that return real widgets.
     */
    public WTextEntry getI_confirmPasswordTextEntry() {
        return null;
    }

    public WCheckBox getI_monitorUserGroupChkBox() {
        return null;
    }

    public WCheckBox getI_noAccessChkBox() {
        return null;
    }

    public WCheckBox getI_opCopyServicesUserGroupChkBox() {
        return null;
    }

    public WCheckBox getI_opLogConfigUserGroupChkBox() {
        return null;
    }

    public WCheckBox getI_opPhysicalConfigUserGroupChkBox() {
        return null;
    }

    public WCheckBox getI_opServiceFunctionGroupChkBox() {
        return null;
    }


    public WTextEntry getI_passwordTextEntry() {
        return null;
    }

    public WTextEntry getI_userNameTextEntry() {
        return null;
    }

    /**
     * Returns false in this class, as does onOk, while onCancel returns true; none of the three
     * reads or changes the form.
     */
    public boolean onApply( CommandEvent cEvent ) throws ConsoleException {
        return false;
    }

    public boolean onCancel( CommandEvent cEvent ) throws ConsoleException {
        return true;
    }

    public boolean onOk( CommandEvent cEvent ) throws ConsoleException {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#releaseResources()
     */
    @Override
    public void releaseResources() {
        // Drops the message ID, the group label, the confirm entry and the listed check boxes, so
        // getI_groupAssignment builds a new label on its next call.
        LogUtilities.logEntry( this, "releaseResources", null ); //$NON-NLS-1$
        i_confirmPasswordTextEntry = null;
        i_groupAssignment = null;
        i_messageID = null;
       
       
        i_monitorUserGroupChkBox = null;
        i_noAccessChkBox = null;
        i_opCopyServicesUserGroupChkBox = null;
        i_opLogConfigUserGroupChkBox = null;
        i_opPhysicalConfigUserGroupChkBox = null;
        i_opServiceFunctionGroupChkBox = null;
       
        LogUtilities.logExit( this, "releaseResources", null ); //$NON-NLS-1$
    }

    /**
     * Clears the box only when isChecked reports it set, so a box that is already cleared is left
     * alone; it inherits the rule from isChecked that the box value be a Boolean.
     */
    public void unCheck( WCheckBox checkBox ) {
        String method_name = "unCheck( WCheckBox checkBox )"; //$NON-NLS-1$
        LogUtilities.logEntry( this, method_name, null ); //$NON-NLS-1$
        if ( isChecked( checkBox ) )
            checkBox.setChecked( false );
        LogUtilities.logExit( this, method_name, null ); //$NON-NLS-1$
    }

    /**
     * Reads the box state from getCurrentValue, which must hold a Boolean; a null value would
     * throw NullPointerException when unboxed.
     */
    protected boolean isChecked( WCheckBox checkBox ) {
        String method_name = "isChecked( WCheckBox checkBox )"; //$NON-NLS-1$
        LogUtilities.logEntry( this, method_name, null ); //$NON-NLS-1$
        Boolean bool = (Boolean) checkBox.getCurrentValue();
        LogUtilities.logExit( this, method_name, null ); //$NON-NLS-1$
        return bool.booleanValue();
    }

    /**
     * Command listener for the role boxes that decides which roles may be combined by dispatching
     * on the clicked box's name. Only a box that is now checked triggers unchecking. In every case
     * it then re-checks the no-access box if no role remains, so unchecking Monitor when it is the
     * only role leaves no-access checked.
     */
    protected class GroupCommandListener implements ICommandListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed( CommandEvent event ) {
            LogUtilities.logEntry( this, "commandPerformed(CommandEvent)", null ); //$NON-NLS-1$

            String ckbName = null;
            // The event source is cast to WCheckBox, so this listener must be registered only on
            // check boxes; any other source throws ClassCastException.
            WCheckBox ckb = WCheckBox.class.cast( event.getSource() );

            // If group of roles is clicked, uncheck all other roles.
            // If any role but group of roles is clicked, uncheck group of roles.

            if ( isChecked( ckb ) ) {
                // The names matched below are the check box names, the same strings that
                // getUserRoles returns as roles.
                ckbName = ckb.getName();

                // If Administrator role is checked, uncheck all other roles
                // and group of roles.
                if ( ckbName.equals( "Administrator" ) ) //$NON-NLS-1$
                {
                    unCheck( getI_noAccessChkBox() );

                    unCheck( getI_opCopyServicesUserGroupChkBox() );

                    unCheck( getI_opLogConfigUserGroupChkBox() );

                    unCheck( getI_opPhysicalConfigUserGroupChkBox() );

                    unCheck( getI_opServiceFunctionGroupChkBox() );

                    unCheck( getI_monitorUserGroupChkBox() );
                } else if ( ckbName.equals( "Default" ) ) //$NON-NLS-1$
                {
                    // A box named Default clears every other role box, so, like Administrator, it
                    // stands alone.
                    unCheck( getI_adminUserGroupChkBox() );
                    unCheck( getI_opCopyServicesUserGroupChkBox() );
                    unCheck( getI_opLogConfigUserGroupChkBox() );
                    unCheck( getI_opPhysicalConfigUserGroupChkBox() );
                    unCheck( getI_opServiceFunctionGroupChkBox() );
                    unCheck( getI_monitorUserGroupChkBox() );
                } else if ( ckbName.equals( "OperatorCopyServices" ) || //$NON-NLS-1$
                            ckbName.equals( "OperatorLogicalConf" ) || //$NON-NLS-1$
                            ckbName.equals( "OperatorServiceFunctions" ) //$NON-NLS-1$
                ) {

                    // Copy services, logical configuration and service functions clear the
                    // administrator, physical, monitor and no-access boxes but not each other, so
                    // these three can be combined: checking OperatorLogicalConf while
                    // OperatorCopyServices is set leaves both checked.
                    unCheck( getI_adminUserGroupChkBox() );
                    unCheck( getI_opPhysicalConfigUserGroupChkBox() );

                    unCheck( getI_monitorUserGroupChkBox() );
                    unCheck( getI_noAccessChkBox() );
                }

                // If Monitor role is checked, uncheck all other roles and
                // Group of roles.
                else if ( ckbName.equals( "Monitor" ) ) //$NON-NLS-1$
                {
                    unCheck( getI_adminUserGroupChkBox() );

                    unCheck( getI_noAccessChkBox() );

                    unCheck( getI_opCopyServicesUserGroupChkBox() );

                    unCheck( getI_opLogConfigUserGroupChkBox() );

                    unCheck( getI_opPhysicalConfigUserGroupChkBox() );

                    unCheck( getI_opServiceFunctionGroupChkBox() );

                } else if ( ckbName.equals( "OperatorPhysicalConf" ) ) //$NON-NLS-1$
                {
                    // Physical configuration clears every other role, so it cannot be combined
                    // even with the other operator roles.
                    unCheck( getI_adminUserGroupChkBox() );

                    unCheck( getI_noAccessChkBox() );

                    unCheck( getI_opCopyServicesUserGroupChkBox() );

                    unCheck( getI_opLogConfigUserGroupChkBox() );

                    unCheck( getI_opServiceFunctionGroupChkBox() );

                    unCheck( getI_monitorUserGroupChkBox() );
                }
            }

            // Evaluated after the branch above and also when the click cleared a box; the chain
            // stops at the first checked box.
            boolean isSomethingChecked = ( isChecked( getI_adminUserGroupChkBox() ) ||
                                           isChecked( getI_noAccessChkBox() ) ||
                                           isChecked( getI_opCopyServicesUserGroupChkBox() ) ||
                                           isChecked( getI_opLogConfigUserGroupChkBox() ) ||
                                           isChecked( getI_opPhysicalConfigUserGroupChkBox() ) ||
                                           isChecked( getI_opServiceFunctionGroupChkBox() ) || isChecked( getI_monitorUserGroupChkBox() ) );

            if ( !isSomethingChecked ) {
                // With every box cleared, the no-access box is checked so that at least one role
                // stays selected after the click.
                getI_noAccessChkBox().setChecked( true );
            }

            LogUtilities.logExit( this, "commandPerformed(CommandEvent)", null ); //$NON-NLS-1$
        }

    }

    protected WBoxLayout getLayoutGroupAssignment() {
        String method_name = "getLayoutGroupAssignment()"; //$NON-NLS-1$
        LogUtilities.logEntry( this, method_name, null );
        // Builds a vertical stack of the caption label, then a row of administrator, logical
        // configuration and monitor, then a row of physical configuration, copy services and
        // no-access.
        WBoxLayout layoutGroupAssignment = new WBoxLayout( "vertical" ); //$NON-NLS-1$
        WBoxLayout layoutGroupAssignmentLayer1 = new WBoxLayout( "horizontal" ); //$NON-NLS-1$
        WBoxLayout layoutGroupAssignmentLayer2 = new WBoxLayout( "horizontal" ); //$NON-NLS-1$
        WBoxLayout layoutGroupAssignmentLayer3 = new WBoxLayout( "horizontal" ); //$NON-NLS-1$

        // Gap of 10 between stacked items; only the first two rows get the same gap, and the
        // optional third row keeps the layout's default.
        layoutGroupAssignment.setGap( 10 );
        layoutGroupAssignment.add( getI_groupAssignment() );

        layoutGroupAssignmentLayer1.setGap( 10 );
        layoutGroupAssignmentLayer2.setGap( 10 );

        layoutGroupAssignmentLayer1.add( getI_adminUserGroupChkBox() );
        layoutGroupAssignmentLayer1.add( getI_opLogConfigUserGroupChkBox() );
        layoutGroupAssignmentLayer1.add( getI_monitorUserGroupChkBox() );

        layoutGroupAssignmentLayer2.add( getI_opPhysicalConfigUserGroupChkBox() );
        layoutGroupAssignmentLayer2.add( getI_opCopyServicesUserGroupChkBox() );
        layoutGroupAssignmentLayer2.add( getI_noAccessChkBox() );

        layoutGroupAssignment.add( layoutGroupAssignmentLayer1 );
        layoutGroupAssignment.add( layoutGroupAssignmentLayer2 );

        // The service-function box gets its own centered third row only when the application type
        // compares equal to DS6000_APP; otherwise it is left out of the layout.
        if ( getDomainManager().getAppType().compareTo( EssDomainManager.DS6000_APP ) == 0 ) {

            layoutGroupAssignmentLayer3.add( getI_opServiceFunctionGroupChkBox() );

            layoutGroupAssignmentLayer3.setAlignment( getI_opServiceFunctionGroupChkBox(), "center" ); //$NON-NLS-1$

            layoutGroupAssignment.add( layoutGroupAssignmentLayer3 );
        }
        LogUtilities.logExit( this, method_name, null );
        return layoutGroupAssignment;
    }

    protected String[] getUserRoles() {
        String method_name = "getUserRoles()"; //$NON-NLS-1$
        LogUtilities.logEntry( this, method_name, null );
        // Collects the names of checked role boxes in a fixed order: administrator, no-access,
        // copy services, logical, physical, service functions, monitor. With none checked the
        // result is an empty array, not null.
        Vector rolesVector = new Vector();
        WCheckBox[] ckeckBoxes = { getI_adminUserGroupChkBox(), getI_noAccessChkBox(), getI_opCopyServicesUserGroupChkBox(),
                                   getI_opLogConfigUserGroupChkBox(), getI_opPhysicalConfigUserGroupChkBox(),
                                   getI_opServiceFunctionGroupChkBox(), getI_monitorUserGroupChkBox() };
        for ( int i = 0; i < ckeckBoxes.length; i++ ) {
            // Each box is read through isChecked, so every box must hold a Boolean value.
            if ( isChecked( ckeckBoxes[i] ) )
                rolesVector.add( ckeckBoxes[i].getName() );
        }
        String[] roles = new String[rolesVector.size()];
        rolesVector.toArray( roles );
        LogUtilities.logExit( this, method_name, null );
        return roles;
    }

    protected boolean verifyPassword( String userName ) {
        boolean IsPasswordOk = false;

        String pass = getI_passwordTextEntry().getText();
        String confirmPass = getI_confirmPasswordTextEntry().getText();

        // Exact comparison without trimming, so "abc" and "abc " count as a mismatch.
        IsPasswordOk = pass.equals( confirmPass );

        if ( !IsPasswordOk ) {
            ConsoleMessage mess = new ConsoleMessage( RasGuiMessageConstants.USER_CONFIRM_PASSWORD );
            // On a mismatch every message on the page is removed before the mismatch message is
            // added, and the ID from addMessage is kept so the message can be removed later.
            removeAllMessages();
            i_messageID = addMessage( mess, i_messageID );

        } else if ( null != i_messageID ) {

            // On a match only the stored mismatch message is removed, and other page messages stay
            // in place.
            removeMessage( i_messageID );
            i_messageID = null;

        }

        return IsPasswordOk;
    }

    /**
     * Validation target that re-runs the required-field check on the user name and both password
     * entries. For each entry, when the trimmed current value is not empty but the trimmed text
     * is, it validates the current value with the entry's first validator and sets status 2 to
     * false on the entry.
     */
    protected class CheckBoxValidator implements IValidationTarget {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleUpdate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public void handleUpdate( TriggerContext arg0 ) {
            LogUtilities.logEntry( this, "handleUpdate", "(TriggerContext arg0)" ); //$NON-NLS-1$ //$NON-NLS-2$

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public boolean handleValidate( TriggerContext arg0 ) {
            // A null current value is kept as null, but getText is trimmed with no null check, so
            // each entry must return non-null text.
            String crtValue = ( null == getI_userNameTextEntry().getCurrentValue() ) ? null : ( (String) getI_userNameTextEntry().getCurrentValue() ).trim();
            String realValue = getI_userNameTextEntry().getText().trim();

            if ( ( null != crtValue ) && ( !crtValue.equals( "" ) ) && //$NON-NLS-1$
                 ( ( null == realValue ) || realValue.equals( "" ) ) //$NON-NLS-1$
            ) {

                // Assumes the entry has at least one validator and that the first one is a
                // MessageRequiredValidator; otherwise next or the cast throws. The same holds for
                // both password entries below.
                Iterator it = getI_userNameTextEntry().getValidators();
                MessageRequiredValidator validator = (MessageRequiredValidator) it.next();
                validator.validate( arg0, getI_userNameTextEntry(), crtValue );
                getI_userNameTextEntry().setStatus( 2, false );
            }

            crtValue = ( null == getI_passwordTextEntry().getCurrentValue() ) ? null : ( (String) getI_passwordTextEntry().getCurrentValue() ).trim();
            realValue = getI_passwordTextEntry().getText().trim();

            if ( ( null != crtValue ) && ( !crtValue.equals( "" ) ) && //$NON-NLS-1$
                 ( ( null == realValue ) || realValue.equals( "" ) ) //$NON-NLS-1$
            ) {

                Iterator it = getI_passwordTextEntry().getValidators();
                MessageRequiredValidator validator = (MessageRequiredValidator) it.next();
                validator.validate( arg0, getI_passwordTextEntry(), crtValue );
                getI_passwordTextEntry().setStatus( 2, false );
            }

            crtValue = ( null == getI_confirmPasswordTextEntry().getCurrentValue() ) ? null : ( (String) getI_confirmPasswordTextEntry().getCurrentValue() ).trim();
            realValue = getI_confirmPasswordTextEntry().getText().trim();

            if ( ( null != crtValue ) && ( !crtValue.equals( "" ) ) && //$NON-NLS-1$
                 ( ( null == realValue ) || realValue.equals( "" ) ) //$NON-NLS-1$
            ) {

                Iterator it = getI_confirmPasswordTextEntry().getValidators();
                MessageRequiredValidator validator = (MessageRequiredValidator) it.next();
                validator.validate( arg0, getI_confirmPasswordTextEntry(), crtValue );
                getI_confirmPasswordTextEntry().setStatus( 2, false );
            }
            // Reports success whatever the checks above found; their only effect is the validator
            // runs and the status changes.
            return true;
        }

    }

}
