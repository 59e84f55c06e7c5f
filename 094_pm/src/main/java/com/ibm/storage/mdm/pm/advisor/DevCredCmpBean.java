package com.ibm.storage.mdm.pm.advisor;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

///////////////////////////////////////////////////////////////////////
//
// This Bean Implementation Class holds storage device access credentials
// for remote access.
//
public abstract class DevCredCmpBean
    implements EntityBean
{
    private EntityContext ecEntityCtx;


    // getEntityContext:
    //   This method returns the entity context passed in by the call to
    //   setEntityContext().
    //
    public EntityContext getEntityContext() {
        return ecEntityCtx;
    }


    // setEntityContext:
    //   This method gets the entity context passed into this instance.
    //
    public void setEntityContext(EntityContext ecEntityCtx) {
	this.ecEntityCtx = ecEntityCtx;
    }


    // unsetEntityContext:
    //   This method clears out the entity context set by the call to
    //   setEntityContext().  This call is invoked by the container just before
    //   the instance is terminated for any reason.
    //
    public void unsetEntityContext() {
	this.ecEntityCtx = null;
    }


    // ejbCreate:
    //   This method is called by the EJBHome.create method. It should
    //   initialize the entity bean instance and return a primary key.
    //   In this class, the primary key is set to null.
    //
    public String ejbCreate(String deviceId,
                                   String deviceType,
                                   String primAddr,
                                   String secAddr,
                                   int primPort,
                                   int secPort,
                                   String userName,
                                   String password)
        throws CreateException {
        // Enforce port ranges.
        if ((primPort < 0) || (primPort > 65535)
            || (secPort < 0) || (secPort > 65535)) {
            // Both ports must lie in 0..65535 inclusive, and 0 is accepted. The check runs before
            // any setter, so a rejected call stores nothing. It throws IllegalArgumentException
            // rather than CreateException.
            throw new IllegalArgumentException("Invalid port numbers specified for device credentials.");
        }

        // Save fields.
        this.setDeviceId(deviceId);
        // The setters are abstract. The concrete subclass writes them into its cache entry and
        // marks each one dirty.
        this.setDeviceType(deviceType);
        this.setPrimAddr(primAddr);
        this.setSecAddr(secAddr);
        this.setPrimPort(primPort);
        this.setSecPort(secPort);
        this.setUserName(userName);
        this.setPassword(password);

        // The concrete subclass ignores this value and returns the key from the container
        // extension.
        return null;
    }


    // ejbPostCreate:
    //   This method is called by the EJBHome.create method. It is called after
    //   the primary key for this entity bean has been created and written to
    //   the database.  This time where the instance fields are written to
    //   the database (following a call to the ejbCreate method) is when
    //   relationships should be set up, and so on.
    //
    public void ejbPostCreate(String deviceId,
                             String deviceType,
                             String primAddr,
                             String secAddr,
                             int primPort,
                             int secPort,
                             String userName,
                             String password)
        throws CreateException {
    }


    // ejbRemove:
    //   Container calls this prior to asking the database to remove the
    //   information corresponding to this instance from the database.
    //   It does not do anything for this instance.
    //
    public void ejbRemove()
        throws RemoveException {
    }


    // ejbActivate:
    //   Container calls this once it has determined that it should reassign
    //   an idle instance (from the pool) to a client of the EJBObject.
    //   This implementation does not need to do anything for this event.
    //
    public void ejbActivate() {}


    // ejbPassivate:
    //   Container calls this to inform us that we are being disassociated
    //   from an object identity and returned to the pool.  This
    //   implementation does not need to do anything for this event.
    //
    public void ejbPassivate() {}


    // ejbLoad:
    //   Container calls this to force us to update the contents of our
    //   instance fields from the database.  The implementation of this
    //   method is not necessary for container-managed persistence.
    //
    public void ejbLoad() {
    }


    // ejbStore:
    //   This method is invoked by the container when our instance fields
    //   should be written to the database.  This implementation is
    //   required in abstract classes even when container-managed persistence
    //   is used.  It need not do anything in this method for container-
    //   managed fields or beans.
    //
    public void ejbStore() {
    }


    //-----------------------------//
    // ACCESSORS AND MUTATORS //
    //-----------------------------//

    public abstract String getDeviceId();

    public abstract String getDeviceType();

    public abstract String getPrimAddr();

    public abstract String getSecAddr();

    public abstract int getPrimPort();

    public abstract int getSecPort();

    public abstract String getUserName();

    public abstract String getPassword();

    public abstract void setDeviceId(String deviceId);

    public abstract void setDeviceType(String deviceType);

    public abstract void setPrimAddr(String addr);

    public abstract void setSecAddr(String addr);

    public abstract void setPrimPort(int primPort);

    public abstract void setSecPort(int secPort);

    public abstract void setUserName(String userName);

    public abstract void setPassword(String password);

}
