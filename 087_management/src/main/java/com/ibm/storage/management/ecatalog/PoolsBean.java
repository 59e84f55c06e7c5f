package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This is where we keep track of pools. A pool is a collection of elements
 * that are managed together. For example, a SAN and a group of servers. 
 * 
 * A pool must (at least) have a unique id. It is optional to have a location
 * and a description.
 */
public abstract class PoolsBean implements EntityBean 
{
    /**
     * The pool ID, the primary key of a pool.
     */
    public abstract String getPoolID();
    /**
     * Container-managed key field; set only in ejbCreate and not exposed by Pools or PoolsLocal.
     */
    public abstract void setPoolID(String poolID);

    public abstract String getDescription();
    public abstract void setDescription(String description);
    
    public abstract String getLocation();
    public abstract void setLocation(String location);
    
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
     * Sets only the ID; description and location stay unset, which the class comment allows.
     * Returns null, as the container builds the key from poolID.
     */
    public String ejbCreate(String poolID) throws CreateException 
    {
        setPoolID(poolID);
        return null;
    }
    
    /**
     * Sets all three fields at once; it needs a matching ejbPostCreate and home create with the
     * same arguments.
     */
    public String ejbCreate(String poolID, String description, String location) throws CreateException 
    {
        setPoolID(poolID);
        setDescription(description);
        setLocation(location);
        return null;
    }
    
    public void ejbPostCreate(String poolID) throws CreateException
    {}
    
    /**
     * Empty; it exists only because each ejbCreate needs an ejbPostCreate with the same arguments.
     */
    public void ejbPostCreate(String poolID, String description, String location) throws CreateException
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
