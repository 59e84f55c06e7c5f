package com.ibm.storage.console.help.ps.wcl;

import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;

/**
 * Help support for applets: the help path of the descriptor it was made for.
 */
public class WEAppletUtil
{
    protected HelpDescriptor descriptor;

    public WEAppletUtil(HelpDescriptor _descriptor)
    {
        descriptor = _descriptor;
    }

    public String getEclipsePath()
    {
        return descriptor.getEclipsePath();
    }
}
