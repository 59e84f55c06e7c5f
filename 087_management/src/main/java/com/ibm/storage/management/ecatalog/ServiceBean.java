package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This is an EJB 2.0 CMP entity bean holding the data of a service. It is
 * abstract and implements EntityBean; the database persistence is managed by
 * the EJB container. The lifecycle callbacks perform no additional actions.
 */
public abstract class ServiceBean implements EntityBean 
{
    /**
     * The type of the service.
     */
    public abstract String getServiceType();
    public abstract void setServiceType(String serviceType);
    
    /**
     * The host name of the service.
     */
    public abstract String getHostName();
    public abstract void setHostName(String hostName);
    
    /**
     * The user name of the service.
     */
    public abstract String getUserName();
    public abstract void setUserName(String userName);
    
    /**
     * The service name, the primary key of a service.
     */
    public abstract String getServiceName();
    /**
     * Primary key field. It is set only in ejbCreate, and neither Service nor ServiceLocal exposes
     * it, so a service cannot be renamed through them.
     */
    public abstract void setServiceName(String serviceName);
    
    /**
     * The lock that the service had when it was registered.
     */
    public abstract String getLock();
    /**
     * @param newLock
     */
    public abstract void setLock(String newLock);

    /**
     * The port number of the service.
     */
    public abstract int getPortNumber();
    /**
     * Primitive int, so it cannot hold null; ejbCreate(String) leaves it unset.
     */
    public abstract void setPortNumber(int portNumber);
    
 

    /**
     * The password for communication, stored as bytes.
     */
    public abstract byte [] getPassword();
    /**
     * @param password
     */
    public abstract void setPassword(byte [] password);
    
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
     * Creates a service with only its name set. The returned key is null, as
     * the container derives it from the persisted fields.
     */
    public String ejbCreate(String serviceName) throws CreateException
    {
        // Only the key is set; type, host, port, user, password and lock stay unset until their
        // setters are called.
        setServiceName(serviceName);
        return null;
    }
    
    /**
     * Creates a service with all its fields set. The returned key is null, as
     * the container derives it from the persisted fields.
     */
    public String ejbCreate(String serviceName, String serviceType, String hostName, int portNumber,
            String userName, byte[] pwd, String lock)
        throws CreateException
    {
        // The key field must be set here, before ejbCreate returns. The other setters can run in
        // any order. The argument order must match ServiceHome, ServiceLocalHome and the matching
        // ejbPostCreate.
        setServiceName(serviceName);
        setServiceType(serviceType);
        setHostName(hostName);
        setPortNumber(portNumber);
        setUserName(userName);
        setPassword(pwd);
        setLock(lock);
        return null;
    }
    
    /**
     * Callback defined by the EJB 2.0 specification, made after the
     * matching ejbCreate.
     */
    public void ejbPostCreate(String serviceName) throws CreateException
    {}
    
    /**
     * Callback defined by the EJB 2.0 specification, made after the
     * matching ejbCreate.
     */
    public void ejbPostCreate(String serviceName, String serviceType, String hostName, int portNumber,
            String userName, byte[] pwd, String lock)
        throws CreateException
    {}
    
    /**
     * Notification that the bean leaves the pool.
     */
    public void ejbActivate()
    {}
    
    /**
     * Callback defined by the EJB 2.0 spec, made when the bean is loaded.
     */
    public void ejbLoad()
    {}
    
    /**
     * This call is made to notify the object that it is going into the pool.
     */
    public void ejbPassivate()
    {}
    
    /**
     * Callback defined by the EJB 2.0 spec, made when the bean is removed.
     */
    public void ejbRemove() throws RemoveException
    {}
    
    /**
     * Callback defined by the EJB 2.0 spec, made when the bean is stored.
     */
    public void ejbStore()
    {}

}
