package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Base class for the co-server's stateless session beans. It keeps the session context and
 * gives the life-cycle methods that a bean does not write itself.
 */
public class BaseSessionBean extends BeanBase implements SessionBean {

    private SessionContext mySessionCtx;

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * The name of the caller principal of the session context.
     */
    public String getCaller() {
        return getSessionContext().getCallerPrincipal().getName();
    }

    /**
     * Sets the entry message of a command: caller, command and parameter text.
     */
    public void prepareEntryMessage(CmdResult result, String cmd, String[] params) {
        result.setInserts(new String[] {getCaller(), cmd, Utilities.stringArrayToString(params)});
        result.setMsgKey("HWN020000I");
    }

    /**
     * Sets the success message of a command, with the command as insert.
     */
    public void prepareExitWithSuccessMessage(CmdResult result, String cmd) {
        result.setInserts(new String[] {cmd});
        result.setMsgKey("HWN020001I");
    }
}
