package com.ibm.storage.hw.ess.xdc;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * 
 * An Entity bean that contains the collection of master queries in progress
 * on the ESS.  Each member of this collection represents a master query through
 * the ESS.
 */
public abstract class AsyncMasterQueryMonitorBean implements EntityBean {
    private EntityContext myEntityCtx;

    /**
     * Set the entity context.
     * 
     * @param ctx
     */
    public void setEntityContext(EntityContext ctx)
    {
        myEntityCtx = ctx;
    }
    
    /**
     * Get the entity context.
     * 
     * @return EntityContext
     */
    public EntityContext getEntityContext()
    {
        return myEntityCtx;
    }
    
    /**
     * Clear the entity context.
     */
    public void unsetEntityContext() 
    {
        myEntityCtx = null;
    }

    /**
     * Create a row in the database table.
     * 
	 * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @param sessionNumber the session number
     * @return AsyncMasterQueryMonitorKey
     * @throws CreateException
     */
    public AsyncMasterQueryMonitorKey ejbCreate(String essName, Integer sessionNumber,
            Integer lssNumber) throws CreateException
    {
        // This is container-managed persistence: only the three key fields are set here. Returning
        // null is the required form; the container builds the key itself. The SSID and running
        // flag are set later through the local interface.
        setEssName(essName);        
        setSessionNumber(sessionNumber);  
        setLssNumber(lssNumber);
        return null;
    }
   
    /**
     * Empty post create
     * 
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @param sessionNumber the session number
     * @throws CreateException
     */
    public void ejbPostCreate(String essName, Integer sessionNumber, Integer lssNumber) throws CreateException
    {
    }

    /**
     * Bean activation does nothing.
     */
    public void ejbActivate() 
    {
    }

    /**
     * Bean load does nothing.
     */
    public void ejbLoad() 
    {
    }

    /**
     * Bean passivation does nothing.
     */
    public void ejbPassivate()
    {
    }

    /**
     * Bean removal does nothing.
     */
    public void ejbRemove() throws RemoveException 
    {
    }

    /**
     * Bean store does nothing.
     */
    public void ejbStore() 
    {
    }

	/**
	 * The container implements these abstract accessors as persistent fields. The essName,
	 * sessionNumber and lssNumber names must match the public fields of
	 * AsyncMasterQueryMonitorKey.
	 */
	public abstract String getEssName();

	public abstract void setEssName(String dummyEssName);

	public abstract Integer getSessionNumber();

	public abstract void setSessionNumber(Integer dummySessionNumber);

	public abstract Integer getLssNumber();

	public abstract void setLssNumber(Integer dummyLssNumber);

	public abstract Integer getSsid();

	public abstract void setSsid(Integer ssid);
	
	public abstract boolean getQueryIsRunning();

	public abstract void setQueryIsRunning(boolean queryIsRunning);

}
