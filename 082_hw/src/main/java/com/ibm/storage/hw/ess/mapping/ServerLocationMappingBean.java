package com.ibm.storage.hw.ess.mapping;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This bean holds the login information for a server location.
 */
public abstract class ServerLocationMappingBean implements EntityBean
{
    /**
     * The container implements the abstract accessors below, and their names define the persistent
     * fields. Only serverLocation is set on create; the other fields start unset, and
     * notificationPort may be null.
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
     * The key is the serverLocation String itself, matching findByPrimaryKey(String). It must be
     * set here, and returning null lets the container take the key from that field.
     */
    public String ejbCreate(String serverLocation) throws CreateException
    {
        setServerLocation(serverLocation);
        return null;
    }

    public void ejbPostCreate(String serverLocation) throws CreateException
    {
    }

    @Override
    public void ejbActivate()
    {
    }

    @Override
    public void ejbLoad()
    {
    }

    @Override
    public void ejbPassivate()
    {
    }

    @Override
    public void ejbRemove() throws RemoveException
    {
    }

    @Override
    public void ejbStore()
    {
    }

    /**
     * The server location name.
     */
    public abstract String getServerLocation();

    /**
     * The server location name.
     */
    public abstract void setServerLocation(String serverLocation);

    /**
     * The user name for the server location.
     */
    public abstract String getUsername();

    /**
     * The user name for the server location.
     */
    public abstract void setUsername(String userName);

    /**
     * The password for the server location.
     */
    public abstract String getPassword();

    /**
     * The password for the server location.
     */
    public abstract void setPassword(String password);

    /**
     * The unique name for the location.
     */
    public abstract String getUniqueName();

    /**
     * The unique name for the location.
     */
    public abstract void setUniqueName(String uniqueName);

    /**
     * The notification port for the location.
     */
    public abstract Integer getNotificationPort();

    /**
     * The notification port for the location.
     */
    public abstract void setNotificationPort(Integer port);
}
