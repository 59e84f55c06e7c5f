/*
 * Options list model for the user administration page that ties the SPlexListModel base to a
 * UserAccountTableModel. getUserName reads the user name the table stored during its last
 * populate. updateTheModel repopulates that table for the current domain id and a given user name.
 * When the table model is null, both methods leave it untouched.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class represents the options menu combo box on the User Administration
 * page.
 * 
 * 
 */
public class UserAdminSPlexListModel extends SPlexListModel
{

    /**
     * Constructor.
     */
    public UserAdminSPlexListModel( int contextType,
        UserAccountTableModel tableModel, EssDomainManager domainManager )
        throws ConsoleException
    {
        super( contextType, tableModel, domainManager );
    }

    /**
     * getUserName
     */
    protected String getUserName()
    {
        String method_name = "getUserName()";
        LogUtilities.logEntry( this, method_name, null );

        // declare local variables
        String userName = null;

        if( null != i_tableModel )
        {
            userName = ( (UserAccountTableModel) i_tableModel ).getI_userName();
        }

        LogUtilities.logExit( this, method_name, "userName=" + userName );

        return userName;
    }

    /**
     * updateTheModel
     */
    protected void updateTheModel( String userName )
        throws ConsoleException, MultipleConsoleExceptions
    {

        String method_name = "updateTheModel(String userName)";

        // Log the entry and parameters
        LogUtilities.logEntry( this, method_name, null );

        // populate first clears all rows and reloads only when the domain id is non-null with a
        // non-zero id. A null user name loads every user, and a name loads just that one.
        if( null != i_tableModel )
        {
            ( (UserAccountTableModel) i_tableModel ).populate(
                i_currentDomainID, userName );
        }

        LogUtilities.logExit( this, method_name, null );
    }

}
