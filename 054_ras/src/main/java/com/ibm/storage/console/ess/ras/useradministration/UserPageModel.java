/*
 * Base page model for user administration pages that keeps the parameters passed to populate and
 * builds a user repository for the current domain. populate first stores the parameter table, then
 * calls the subclass hook getOpenParams, and only then creates a DefaultUserRepository from
 * i_currentEssDomainID and the domain manager. releaseResources clears the domain ID, the
 * parameters and the repository, and afterwards getInitParams and getI_userRepository return null
 * until populate runs again.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public abstract class UserPageModel extends EssPageModel
{

    public UserPageModel(EssDomainManager essDomainManager) {
        super( essDomainManager );
    }

    /**
     * Returns the i_guiUserAdministrator flag, which starts false and is never set in this class;
     * only an entry log is written.
     */
    public boolean isI_guiUserAdministrator() {
        LogUtilities.logEntry( this, "isGuiUserAdministrator", null ); //$NON-NLS-1$
        return i_guiUserAdministrator;
    }

    public IUserRepository getI_userRepository() {
        return i_userRepository;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#populate(java.util.Hashtable)
     */
    public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions {

        LogUtilities.logEntry( this, "populate", "(Hashtable params)" ); //$NON-NLS-1$ //$NON-NLS-2$

        i_initParams = params;
        // Runs before the repository is created, so any value the hook leaves in
        // i_currentEssDomainID is the one passed to DefaultUserRepository.
        getOpenParams( params );

        // Obtain the user repository for the current domain.
        i_userRepository = new DefaultUserRepository( i_currentEssDomainID, getEssDomainManager() );

        LogUtilities.logExit( this, "populate", "(Hashtable params)" ); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
     */
    public void releaseResources() {
        LogUtilities.logEntry( this, "releaseResources", null ); //$NON-NLS-1$
        i_currentEssDomainID = null;
        i_initParams = null;
        i_userRepository = null;
        LogUtilities.logExit( this, "releaseResources", null ); //$NON-NLS-1$
    }

    /**
     * This method will return, already stored, reference to the initial parameters set.
     * 
     * @return a <code>java.util.Hashtable</code> holding the parameters given to populate.
     * @throws ConsoleException
     */
    protected Hashtable getInitParams() throws ConsoleException {
        // Writes only an exit log and returns the table stored by populate, or null before
        // populate or after releaseResources.
        LogUtilities.logExit( this, "getInitParams(  )", "i_initParams=" + i_initParams ); //$NON-NLS-1$ //$NON-NLS-2$
        return i_initParams;

    }

    /**
     * Hook called by populate with the table just stored in i_initParams; an exception it throws
     * leaves populate before any repository is built.
     */
    protected abstract void getOpenParams( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions;

   
    /**
     * Delegates to UserAdministrationUtilities, as do the two helpers below.
     */
    protected String fp( String title, Object o ) {
        return UserAdministrationUtilities.fp( title, o );
    }

    protected String unExpectNULLReturn( String toString, Object o ) {
        return UserAdministrationUtilities.unExpectNULLReturn( toString, o );
    }

    protected String unExpectNULLValue( String string, Object o ) {
        return UserAdministrationUtilities.unExpectNULLValue( string, o );
    }

    /** Domain ID of the current ESS. */
    protected EssDomainID i_currentEssDomainID = null;

    /**
     * Parameter table given to populate; null until then and again after releaseResources.
     */
    protected Hashtable i_initParams;

    /** IUserRepository i_userRepository. */
    protected IUserRepository i_userRepository = null;

    /** The flag is_guiUserAdministrator. */
    protected boolean i_guiUserAdministrator = false;

}
