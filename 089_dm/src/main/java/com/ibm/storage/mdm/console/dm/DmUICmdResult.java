package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;
import com.ibm.storage.mdm.console.cmn.UICmdResult;

/**
 * Class to save the cmd result that originated the exception.
 * This is a convenience class, so callers don't need to define their own classes.
 *
 */
public class DmUICmdResult extends UICmdResult
{
    public DmUICmdResult(String msg_id, CmdResult origCmdResult, MdmResourceBundle pkg)
    {
        super(msg_id,pkg);
        // Kept exactly as given, possibly null, so callers of getOriginalCmdResult reach the
        // command result behind the message.
        m_originalResult = origCmdResult;
    }

    public DmUICmdResult(String msg_id, String[] msg_parms, CmdResult origCmdResult, MdmResourceBundle pkg)
    {
        super(msg_id, msg_parms,pkg);
        m_originalResult = origCmdResult;
    }

    public CmdResult getOriginalCmdResult()
    {
        return m_originalResult;
    }

    private CmdResult m_originalResult = null;
}
