package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;

public class DMConsoleException extends ConsoleException {
    private CmdResult m_rootResult;

    private CmdResult[] m_cmdResults;

    /**
     * Only this constructor fills both fields. The rootResult-only constructor leaves m_cmdResults
     * null, and the key-based constructors leave both null.
     */
    public DMConsoleException(CmdResult rootResult, CmdResult[] cmdResults) {
        super(rootResult, cmdResults);
        m_rootResult = rootResult;
        m_cmdResults = cmdResults;
    }

    public DMConsoleException(CmdResult rootResult) {
        super(rootResult);
        m_rootResult = rootResult;
    }

    public DMConsoleException(String errKey) {
        super(errKey);
    }

    public DMConsoleException(String errKey, Exception rootCause) {
        super(errKey, rootCause);
    }

    /**
     * Only the error key and inserts are copied from x. Any CmdResult or root cause it carried is
     * not passed on.
     */
    public DMConsoleException(
        ConsoleException x) {
        super(x.getErrorKey(), x.getInserts());
    }

    /** Create ConsoleException object with the error key and inserts
     *@param errorKey the key to find error message
     *@param inserts message inserts
     */
    public DMConsoleException(String errorKey, String[] inserts) {
        super(errorKey, inserts);
    }

    /**
     * Create a ConsoleException from the given CmdResult
     * @param rootCause the CMNResult containing error details
     */
    public DMConsoleException(CmdResult rootCause, CmdResult detailedCmdResult) {
        // The single detailed result is wrapped in a one-element array for the superclass.
        super(rootCause, new CmdResult[] {detailedCmdResult});
    }

    /**
     * Builds the console message box for error
     * @param relationPanel the panel where error occurs
     * @return a message box
     */
    public ConsoleMsgBoxPanel getMsgBox(MdmPanel relationPanel) {
        // Returns null if the panel cannot be built. The ConsoleException is only logged at debug
        // level, so callers must check for null.
        try {
            DmConsoleMsgBoxPanel msgBox =
                new DmConsoleMsgBoxPanel(
                    new DmPkg(),
                    this, 
                    relationPanel.getUserContext(), 
                    relationPanel.getUtm());
            return msgBox;
        }
        catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this,"getMsgBox",e);
            return null;
        }

    }

    public ConsoleMsgBoxPanel getMsgBoxWithCancelButton(MdmPanel relationPanel) {
        String methodName = "getMsgBoxWithCancelButton(parent)";
        DMDefaultLogger.logEntry(this, methodName);
        
        // The cast holds because getMsgBox only returns a DmConsoleMsgBoxPanel or null, and
        // casting null succeeds.
        DmConsoleMsgBoxPanel msgBox = (DmConsoleMsgBoxPanel)getMsgBox(relationPanel);
        if (msgBox != null)
            msgBox.addCancelButton();
        DMDefaultLogger.logExit(this, methodName);
        return msgBox;
    }

    public MdmResourceBundle getResourceBundles() {
        // A new DmPkg is built on every call.
        return new DmPkg().getMdmResourceMsgBundle();
    }
}
