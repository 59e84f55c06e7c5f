package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the UserAccountTableModel
 * 
 */
public class UserAccountTableModel extends EssTableModel
{

    /**
     * UserAccountTableModel
     * 
     * @param manager
     * @param hasIDMapping
     * @param selListener
     * @param resourceFile
     */
    public UserAccountTableModel( EssDomainManager manager,
        boolean hasIDMapping, IExtendedListSelectionListener selListener,
        ConsoleResource resourceFile )
        throws ConsoleException
    {
        // The resource must be set before createModelColumns, which reads every column header from
        // it.
        super( manager, hasIDMapping, selListener );

        String method_name = "UserAccountTableModel("
            + "EssDomainManager manager,"
            + "boolean hasIDMapping,"
            + "IExtendedListSelectionListener selListener,"
            + "ConsoleResource resourceFile)";

        // Log the entry and parameters
        LogUtilities.logEntry( this, method_name, unExpectNULLValue( "manager",
            manager )
            + unExpectNULLValue( "resourceFile", resourceFile ) );

        setConsoleResource( resourceFile );

        // create the model columns
        createModelColumns();

        // log the exit
        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * Get the current user name.
     * 
     * @return the current user name
     */
    public String getI_userName()
    {
        // Returns the name given to the last populate, where null meant all users were loaded.
        // releaseResources clears it.
        LogUtilities.logExit( this, "getI_userName()", "i_userName=" + i_userName );
        return i_userName;
    }

    /**
     * Builds the parameters for launching a task in context with the
     * selected users.
     * 
     * @param IsGuiUserIsAdministrator
     * @throws ConsoleException
     */
    public Hashtable getParamsForLaunckTaskInContext( boolean IsGuiUserIsAdministrator )
        throws ConsoleException
    {

        // log the entry and parameters.
        final String method_name = "getParamsForLaunckTaskInContext( "
            + "boolean isGuiUserIsAdministrator )";
        LogUtilities.logEntry( this, method_name, fp(
            "isGuiUserIsAdministrator", new Boolean( IsGuiUserIsAdministrator ) ) );

        // declare local variables
        Hashtable params = new Hashtable();
        Vector Vector_UserAdmin = new Vector(); // Vector element String

        // get the selected user names
        Comparable[] selection = this.returnSelectedIDs();

        // Row ids are the user names given to addRow in createModelCells, so each selected id
        // casts to String. An empty selection gives an empty vector.
        for( int i = 0; i < selection.length; i++ )
        {
            Vector_UserAdmin.add( (String) selection[i] );
        }

        params.put( "ADMINISTRATOR_CS",
            new Boolean( IsGuiUserIsAdministrator ) );
        params.put( "USERNAME_CS",
            Vector_UserAdmin );
        // Hashtable rejects null values. This throws NullPointerException if populate has not set
        // a domain, or if releaseResources has cleared it.
        params.put( "ESS_DOMAINID_CS",
            i_currentEssDomainID );

        // log exit and parameters listing.
        LogUtilities.logExit( this, method_name, "params=" + params );

        return params;
    }

    //-------------------------------------------------------------------------
    // This method deletes all the selected users from the back end and
    // removes them from the table.
    //-------------------------------------------------------------------------
    public void deleteSelectedUsers()
        throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "deleteSelectedUsers()";
        LogUtilities.logEntry( this, method_name, null );

        // declare + init local variables
        Comparable[] selection = this.returnSelectedIDs();
        String userName = "";

        // delete the user(s)
        for( int i = selection.length - 1; i >= 0; i-- )
        {

            // erase the account from the back end storage (essni)
            userName = (String) selection[i];
            // deleting enterprise
            getEssDomainManager().deleteEnterprises( userName );
            // The row is removed only after both back-end deletions return. An exception ends the
            // loop: users already handled are gone, and this user and the rest stay in the table.
            UserAdministrationUtilities.deleteUser( userName,
                UserAdministrationUtilities.getEssDomain(
                    getEssDomainManager(), i_currentEssDomainID ) );
            // erase the userData from the GUI table
            this.removeRow( selection[i] );
        }

        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * lock Selected Users
     * 
     * @throws MultipleConsoleExceptions
     * @throws ConsoleException
     */
    public void lockSelectedUser()
        throws ConsoleException, MultipleConsoleExceptions
    {
        // call the backend storage to lock the user account
        String method_name = "lockSelectedUser()";
        LogUtilities.logEntry( this, method_name, null );

        // declare + initialize local variable
        Comparable[] selection = this.returnSelectedIDs();
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        // only the first selected item is used
        if( selection.length > 0 )
        {

            String userName = (String) selection[0];


            // lock the user
            UserAdministrationUtilities.lockUser( userName,
                UserAdministrationUtilities.getEssDomain(
                    getEssDomainManager(), i_currentEssDomainID ) );

            // The row is updated in place instead of reloaded. The lock label is the same text
            // createModelRow shows for a locked account, so a later reload shows the same status.
            String accountStatus = String.valueOf( this.getConsoleResource()
                .getString( RasLabelConstants.LABEL_ACCOUNT_LOCK ) );
            EssTableStringCellInfo cell = new EssTableStringCellInfo(
                accountStatus, 0 );
            int row = this.getRowIndexById( userName );
            // The column is found by its localized header. The key must match the one used in
            // createModelColumns.
            int columnIndexNumber = this.getColumnIndex( this.getConsoleResource()
                .getString(
                    "RAS_COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS" ) );

            // Reached only after lockUser returns without an exception.
            this.setValueAt( cell, row, columnIndexNumber );

        }

        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * populate
     * 
     * @param essDomainID
     * @param userName
     * @throws MultipleConsoleExceptions
     * @throws ConsoleException
     */
    public void populate( EssDomainID essDomainID, String userName )
        throws ConsoleException, MultipleConsoleExceptions
    {
        // Saves the selection, clears all rows, then refills. A null domain leaves the table
        // empty. A domain id of 0 stores the domain but adds no rows. A null userName loads every
        // user, otherwise only that user.
        String method_name = "populate( "
            + "EssDomainID essDomainID,"
            + "String userName )";
        LogUtilities.logEntry( this, method_name,
            fp( "essDomainID", essDomainID ) + fp( "userName", userName ) );

        // declare + init local variables
        Comparable[] currentSelection = null;
        boolean canAddListener = true;

        // return the currently selected user
        currentSelection = this.returnSelectedIDs();

        // remove all get the data from essni
        this.removeAllRows();

        // Stored before createModelCells, which reads i_currentEssDomainID. Also stored when the
        // domain is null, so later actions use the new value.
        i_currentEssDomainID = essDomainID;
        i_userName = userName;

        // only populate if !null && !anAll
        if( null != essDomainID )
        {
            if( 0 != essDomainID.getId() )
            {
                createModelCells( userName );
            }

            // reset selected items in table
            if( null != currentSelection )
            {
                // Selection is restored by id (user name), not by row position.
                restoreSelectedIDs( currentSelection );
            }
        }

        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * Release resource
     */
    public void releaseResources()
    {

        LogUtilities.logEntry( this, "releaseResources(  )", null );

        // After this, getParamsForLaunckTaskInContext fails until populate sets a domain again.
        i_currentEssDomainID = null;
        i_userName = null;

        LogUtilities.logExit( this, "releaseResources(  )", null );
    }

    /**
     * unlock the existing user
     * 
     * @throws MultipleConsoleExceptions
     * @throws ConsoleException
     */
    public void unlockSelectedUser()
        throws ConsoleException, MultipleConsoleExceptions
    {
        // call the backend storage to unlock the user account
        String method_name = "unlockSelectedUser()";
        LogUtilities.logEntry( this, method_name, null );

        // declare + initialize local variable
        Comparable[] selection = this.returnSelectedIDs();
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();


        // only the first selected item is used
        if( selection.length > 0 )
        {
            String userName = (String) selection[0];

            // unlock the user
            UserAdministrationUtilities.unlockUser( userName,
                UserAdministrationUtilities.getEssDomain(
                    getEssDomainManager(), i_currentEssDomainID ) );
            // Mirrors lockSelectedUser, using the unlocked label that createModelRow shows for an
            // unlocked account.
            String accountStatus = String.valueOf( this.getConsoleResource()
                .getString( RasLabelConstants.LABEL_ACCOUNT_UNLOCK ) );

            EssTableStringCellInfo cell = new EssTableStringCellInfo(
                accountStatus, 0 );
            int row = this.getRowIndexById( userName );
            // Same header lookup as in lockSelectedUser; the key must match createModelColumns.
            int columnIndexNumber = this.getColumnIndex( this.getConsoleResource()
                .getString(
                    "RAS_COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS" ) );

            this.setValueAt( cell, row, columnIndexNumber );

        }

        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * This really creates the model cells
     * 
     * @param normalUserName
     * @throws MultipleConsoleExceptions
     * @throws ConsoleException
     */
    private void createModelCells( String normalUserName )
        throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "createModelCells( "
            + "String normalUserName )";
        LogUtilities.logEntry( this, method_name, fp( "normalUserName",
            normalUserName ) );

        // declare + init local variables
        String[] niUserNames = null;
        String userNameKey = null;
        UserAccountBean userInfoBean = null;
        String userName = null;

        // if all the users are involved...or single user in the essNI
        if( null == normalUserName )

        {
            // A null name loads every user of the domain from the back end. A given name is used
            // as is, without checking that the user exists.
            niUserNames = UserAdministrationUtilities.getAllUserNames( UserAdministrationUtilities.getEssDomain(
                getEssDomainManager(), i_currentEssDomainID ) );
        }
        else
        {

            niUserNames = new String[1];
            niUserNames[0] = normalUserName;
        }

        // take the returned name and put each record in the GUI table
        if( null != niUserNames )
        {
            // If getAllUserNames returns null, no rows are added.
            for( int i = 0; i < niUserNames.length; i++ )
            {
                userName = niUserNames[i];
                // A fresh bean per user. saveUserDetails must fill it before createModelRow reads
                // its groups, failed logins and lock state.
                userInfoBean = new UserAccountBean( userName );

                // populate the remaining information for the account
                UserAdministrationUtilities.saveUserDetails( userInfoBean,
                    UserAdministrationUtilities.getEssDomain(
                        getEssDomainManager(), i_currentEssDomainID ) );


                // add to the GUI table model
                userNameKey = super.generateKey();
                // The row id is the user name, which lock, unlock, delete and getRowIndexById all
                // look rows up by. The generated key goes only into the cell link parameters.
                super.addRow( createModelRow( userInfoBean, userNameKey ),
                    niUserNames[i]
                    , userNameKey );
            }

        }

        LogUtilities.logExit( this, method_name, null );
    }

    /**
     * This really creates the model columns
     * 
     * @throws ConsoleException
     */
    private void createModelColumns()
        throws ConsoleException
    {

        LogUtilities.logEntry( this, "createModelColumns()", null );

        // declare + init local variables
        EssTableColumn column = null;
        // Column order must match the cell order in createModelRow: name, group count, failed
        // logins, status. The header strings double as lookup keys for getColumnIndex.
        Vector tableUserColumns = new Vector();

        // add the appropriate columns for the model
        column = new EssTableColumn( this.getConsoleResource().getString(
            "RAS_COLUMN_USER_ADMINISTRATION_USER_NAME" ),
            0, true );
        tableUserColumns.addElement( column );

        column = new EssTableColumn( this.getConsoleResource().getString(
            "RAS_COLUMN_USER_ADMINISTRATION_USER_GROUP_ROLE" ),
            1, true );
        tableUserColumns.addElement( column );
        column = new EssTableColumn( this.getConsoleResource().getString(
            "RAS_COLUMN_USER_ADMINISTRATION_FAILED_LOGINS" ),
            1 );
        tableUserColumns.addElement( column );

        column = new EssTableColumn( this.getConsoleResource().getString(
            "RAS_COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS" ),
            0 );
        tableUserColumns.addElement( column );

        // set the model to the returned columns
        super.setColumns( tableUserColumns );

        LogUtilities.logExit( this, "createModelColumns()", null );
    }

    /**
     * This really creates the model row
     * 
     * @param userInfoBean
     * @param userNameKey
     * @return
     */
    private Vector createModelRow( UserAccountBean userInfoBean,
        String userNameKey )
    {
        String method_name = "createModelRow( "
            + "UserAccountBean userInfoBean,"
            + "String userNameKey )";
        LogUtilities.logEntry( this, method_name,
            unExpectNULLValue( "userInfoBean", userInfoBean )
                + fp( "userNameKey", userNameKey ) );

        // declare local variables
        Vector userDetailRowESSNIData = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;

        // column1 set the detail
        stringCell = new EssTableStringCellInfo( String.valueOf( userInfoBean.getUserName() ),
            0 );
        // The link carries the generated row key, not the user name itself. Only the first two
        // columns get links.
        stringCell.addLinkParameter(
            "PARAMETER_USERNAME", userNameKey );
        stringCell.addLinkParameter(
            "PARAMETER_COLUMN_NAME",
            "RAS_COLUMN_USER_ADMINISTRATION_USER_NAME" );

        // String.valueOf turns a null user name into the text "null" instead of failing.
        userDetailRowESSNIData.addElement( stringCell );

        // column2 set the detail
        numberCell = new EssTableNumberCellInfo( new Integer( userInfoBean.getUserGroups().length ),
            2 );
        // getUserGroups must be non-null here, or reading its length above throws
        // NullPointerException.
        numberCell.addLinkParameter(
            "PARAMETER_USERNAME", userNameKey );
        numberCell.addLinkParameter(
            "PARAMETER_COLUMN_NAME",
            "RAS_COLUMN_USER_ADMINISTRATION_USER_GROUP_ROLE" );

        userDetailRowESSNIData.addElement( numberCell );


        // column3 set number of failed logins
        numberCell = new EssTableNumberCellInfo(
            new Integer( userInfoBean.getNumFailedLogins() ),
            2 );

        userDetailRowESSNIData.addElement( numberCell );

        // column4 set account status
        boolean isAccountLocked = userInfoBean.isAccountLocked();

        String accountStatus = "";
        // Uses the same two labels that lockSelectedUser and unlockSelectedUser write, so an
        // in-place update and a reload agree.
        if( isAccountLocked )
        {
            accountStatus = String.valueOf( this.getConsoleResource().getString(
                RasLabelConstants.LABEL_ACCOUNT_LOCK ) );
        }
        else
        {
            accountStatus = String.valueOf( this.getConsoleResource().getString(
                RasLabelConstants.LABEL_ACCOUNT_UNLOCK ) );
        }

        stringCell = new EssTableStringCellInfo( accountStatus,
            0 );
        userDetailRowESSNIData.addElement( stringCell );

        LogUtilities.logExit( this, method_name, null );
        return userDetailRowESSNIData;

    }

    /**
     * fp
     * 
     * @param name
     * @param param
     * @return
     */
    private String fp( String name, Object param )
    {
        // This and the two methods below only delegate log formatting of name/value pairs to
        // UserAdministrationUtilities.
        return UserAdministrationUtilities.fp( name, param );
    }

    /**
     * unExpectNULLReturn
     * 
     * @param name
     * @param param
     * @return
     */
    private String unExpectNULLReturn( String name, Object param )
    {
        return UserAdministrationUtilities.unExpectNULLReturn( name, param );
    }

    /**
     * unExpectNULLValue
     * 
     * @param name
     * @param param
     * @return
     */
    private String unExpectNULLValue( String name, Object param )
    {
        return UserAdministrationUtilities.unExpectNULLValue( name, param );
    }

    // local variables
    private EssDomainID i_currentEssDomainID = null;
    private String i_userName;
}
