package com.ibm.storage.hw.ess.mapping;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This bean holds which ESSs are reached through which server location, together with
 * information about each ESS.
 */
public abstract class ESSServerMappingBean implements EntityBean
{
    /**
     * The container implements the abstract accessors below, and their names define the persistent
     * fields. essName and serverLocation must keep matching the fields of ESSServerMappingKey.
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
     * Both key fields must be set here, before create returns. Returning null lets the container
     * build the ESSServerMappingKey from them.
     */
    public ESSServerMappingKey ejbCreate(String essName, String serverLocation) throws CreateException
    {
        setEssName(essName);
        setServerLocation(serverLocation);
        return null;
    }

    /**
     * Relationship fields such as serverlocationmapping can only be set from here on. Nothing sets
     * it, so a new mapping starts with no linked location.
     */
    public void ejbPostCreate(String essName, String serverLocation) throws CreateException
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
     * The ESS name.
     */
    public abstract String getEssName();

    /**
     * The ESS name.
     */
    public abstract void setEssName(String essName);

    /**
     * The ServerLocationMapping local interface that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public abstract ServerLocationMappingLocal getServerlocationmapping();

    /**
     * The ServerLocationMapping local interface that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public abstract void setServerlocationmapping(ServerLocationMappingLocal serverlocation);

    /**
     * Information about the ESS that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public abstract String[] getEssInformation();

    /**
     * Information about the ESS that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public abstract void setEssInformation(String[] essInformation);
}
