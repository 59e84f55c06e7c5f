package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * An internal class used by the ElementCatalog. This entity connects a Pool 
 * with an Element that is contained in that pool.
 */
public abstract class PoolElementBean implements EntityBean 
{
    /**
     * Part of the primary key.
     */
    public abstract String getPoolID();
    /**
     * Container-managed field; with setElementID it makes up the key held by PoolElementKey.
     */
    public abstract void setPoolID(String poolID);

    /**
     * Part of the primary key.
     */
    public abstract String getElementID();
    public abstract void setElementID(String elementID);

    /**
     * Held from setEntityContext until unsetEntityContext, and null outside that span.
     */
    private EntityContext myEntityCtx;
    public void setEntityContext(EntityContext ctx)
    {
        myEntityCtx = ctx;
    }

    public EntityContext getEntityContext()
    {
        return myEntityCtx;
    }

    public void unsetEntityContext()
    {
        myEntityCtx = null;
    }

    /**
     * Returns null because for container-managed persistence the container builds the
     * PoolElementKey from the two fields set here. Both fields must be set before this returns, as
     * they form the key.
     */
    public PoolElementKey ejbCreate (String poolID, String elementID) throws CreateException
    {
        setPoolID(poolID);
        setElementID(elementID);
        return null;
    }
    /**
     * Empty; it must match the ejbCreate arguments one for one.
     */
    public void ejbPostCreate (String poolID, String elementID)
        throws CreateException
    {}
    public void ejbActivate()
    {}
    public void ejbLoad()
    {}
    public void ejbPassivate()
    {}
    public void ejbRemove() throws RemoveException
    {}
    public void ejbStore()
    {}

}
