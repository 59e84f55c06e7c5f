package com.ibm.storage.mdm.dm.coserver;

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
}
