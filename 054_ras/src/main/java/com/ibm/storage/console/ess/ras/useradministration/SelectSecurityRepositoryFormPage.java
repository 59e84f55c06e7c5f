/*
 * Form page whose hooks do no work: createContainer builds nothing and returns null, the three
 * button handlers ignore their event and return false, and the favorites context is null.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;

import java.util.Hashtable;

public class SelectSecurityRepositoryFormPage extends EssFormPage
{
    //-------------------------------------------------------------------------
    // This method initializes the form.
    //-------------------------------------------------------------------------
    public WContainer createContainer()
        throws ConsoleException
    {

		return null;
    }

    /**
     * Ok, Apply and Cancel share the same shape: none reads cEvent or changes any state, so their
     * false result comes with no side effect.
     */
    public boolean onOk(CommandEvent cEvent)
        throws ConsoleException
    {
        return false;
    }

    public boolean onApply(CommandEvent cEvent)
        throws ConsoleException
    {
        return false;
    }

    public boolean onCancel(CommandEvent cEvent)
        throws ConsoleException
    {
        return false;
    }



    //-------------------------------------------------------------------------
    // This method sets the Form Page and Model context for favorites.
    //-------------------------------------------------------------------------
    public Hashtable getContextForFavorites()
    {
        // No Hashtable is created, so callers receive null rather than an empty table.
        return null;
    }

}
