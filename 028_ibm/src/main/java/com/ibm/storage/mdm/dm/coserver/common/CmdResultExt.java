package com.ibm.storage.mdm.dm.coserver.common;

import com.ibm.storage.mdm.common.CmdResult;

/**
 * CmdResult with additional information strings (for example the keys of the objects an error
 * refers to), which the client shows beside the message.
 */
public class CmdResultExt extends CmdResult {

    private static final long serialVersionUID = 1L;

    private String[] additionalInfo;

    public CmdResultExt() {
        super();
    }

    public String[] getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String[] additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
