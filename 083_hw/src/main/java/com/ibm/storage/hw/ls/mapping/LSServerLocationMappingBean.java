/*
 * Holds one server location record as a container-managed persistence entity bean. The container
 * implements the abstract accessors for the location, username, password, unique name and
 * notification port. ejbCreate stores only the location, which serves as the primary key. The
 * lifecycle callbacks are empty, so loading and storing are left to the container.
 */
package com.ibm.storage.hw.ls.mapping;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This is the implementation of the CMP entity bean that holds information about each server location.
  */


public abstract class LSServerLocationMappingBean
        implements EntityBean {

    /**
     * Set by the container through setEntityContext and cleared to null by unsetEntityContext.
     */
    private EntityContext myEntityCtx;

    //Setter for EntityContext field.
    public void setEntityContext(EntityContext ctx) {
        this.myEntityCtx = ctx;
    }

    //Getter for EntityContext field.
    public EntityContext getEntityContext() {
        return this.myEntityCtx;
    }

    public void unsetEntityContext() {
        this.myEntityCtx = null;
    }

    //Implementation of the ejbCreate() method.
    public java.lang.String ejbCreate(java.lang.String aServerLocation)
                                                      throws CreateException {
        setServerLocation(aServerLocation);

        // Under container-managed persistence ejbCreate returns null, and the key comes from the
        // persisted serverLocation field.
        return null;
    }

    public void ejbPostCreate(java.lang.String aServerLocation)
                       throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbLoad() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove()
                    throws RemoveException {
    }

    public void ejbStore() {
    }

    //CMP Persistent Field Get and Set Methods
    public abstract java.lang.String getServerLocation();

    /**
     * These accessors have no body here; the container supplies them and maps each one to a
     * persistent field.
     */
    public abstract void setServerLocation(java.lang.String aServerLocation);

    public abstract java.lang.String getUsername();

    public abstract void setUsername(java.lang.String aUsername);

    public abstract java.lang.String getPassword();

    public abstract void setPassword(java.lang.String aPassword);

    public abstract java.lang.String getUniqueName();

    public abstract void setUniqueName(java.lang.String aUniqueName);

    /**
     * The port is an Integer and so may be null; the home also offers a finder keyed on it.
     */
    public abstract java.lang.Integer getNotificationPort();

    public abstract void setNotificationPort(java.lang.Integer aNotificationPort);
}
