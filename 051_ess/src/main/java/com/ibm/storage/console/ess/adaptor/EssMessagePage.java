/*
 * A bodiless page (create and getContextForFavorites return null) that records a help reference
 * and passes it to the console.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;

import java.util.Hashtable;

public class EssMessagePage extends EssPage
{

    public EssMessagePage ()
    {

    }

    public String getHelp ()
    {
        return helpParent;
    }

    public void setHelpParentPage (String help)
    {
        helpParent = help;
        // The help string must contain "/": "a/b" becomes "a" and "b", while no slash makes
        // substring(0, -1) throw.
        int index = help.indexOf ("/");
        getConsole ().setHelp (help.substring (0, index),
                help.substring (index + 1));
    }

    public WContainer create () throws ConsoleException
    {
        return null;
    }

    public Hashtable getContextForFavorites ()
    {
        return null;
    }
    String helpParent = null;
}
