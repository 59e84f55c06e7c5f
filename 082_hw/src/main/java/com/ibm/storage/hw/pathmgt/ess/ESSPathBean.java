/*
 * Container-managed persistence entity bean for one path. The container implements the abstract
 * accessors and stores the path's ID, type, server location, state, and source and target ports.
 * ejbCreate fills the same three fields that ESSPathKey holds. The lifecycle callbacks do nothing
 * beyond keeping the entity context.
 */
package com.ibm.storage.hw.pathmgt.ess;

import javax.ejb.EntityBean;

public abstract class ESSPathBean implements EntityBean {
    /**
     * Set by the container through setEntityContext and cleared by unsetEntityContext, so it is
     * null outside that span.
     */
    private javax.ejb.EntityContext myEntityCtx;

    /** {@inheritDoc} */
    @Override
    public void setEntityContext(javax.ejb.EntityContext ctx) {
        myEntityCtx = ctx;
    }

    public javax.ejb.EntityContext getEntityContext() {
        return myEntityCtx;
    }

    /** {@inheritDoc} */
    @Override
    public void unsetEntityContext() {
        myEntityCtx = null;
    }

    public com.ibm.storage.hw.pathmgt.ess.ESSPathKey ejbCreate(String pathID,
                                                               Integer pathType,
                                                               String serverLocation) throws javax.ejb.CreateException {
        // Only the three key fields are set at creation; state and ports change only through their
        // own setters.
        setPathType(pathType);
        setPathID(pathID);
        setServerLocation(serverLocation);
        // Returning null follows the CMP rule that the container, not the bean, builds the primary
        // key from the fields just set.
        return null;
    }

    public void ejbPostCreate(String pathID,
                              Integer pathType,
                              String serverLocation) throws javax.ejb.CreateException {}

    /** {@inheritDoc} */
    @Override
    public void ejbActivate() {}

    /** {@inheritDoc} */
    @Override
    public void ejbLoad() {}

    /** {@inheritDoc} */
    @Override
    public void ejbPassivate() {}

    /** {@inheritDoc} */
    @Override
    public void ejbRemove() throws javax.ejb.RemoveException {}

    /** {@inheritDoc} */
    @Override
    public void ejbStore() {}

    public abstract java.lang.String getPathID();

    public abstract void setPathID(java.lang.String pathID);

    public abstract java.lang.Integer getPathType();

    public abstract void setPathType(java.lang.Integer pathType);

    public abstract java.lang.String getServerLocation();

    public abstract void setServerLocation(java.lang.String serverLocation);

    public abstract java.lang.Integer getPathState();

    public abstract void setPathState(java.lang.Integer pathState);

    public abstract java.lang.String[] getSourcePorts();

    public abstract void setSourcePorts(java.lang.String[] sourcePorts);

    public abstract java.lang.String[] getTargetPorts();

    public abstract void setTargetPorts(java.lang.String[] targetPorts);
}
