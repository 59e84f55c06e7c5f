/*
 * Page with a no-argument constructor whose create step builds no container and returns null, and
 * whose favorites context is also null.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;

import java.util.Hashtable;

public class UserAccountPage extends EssPage
{
    public UserAccountPage()
    {
        super();
    }

    public WContainer create()
        throws ConsoleException
    {
        return null;
    }

    public Hashtable getContextForFavorites()
    {
        return null;
    }

}
