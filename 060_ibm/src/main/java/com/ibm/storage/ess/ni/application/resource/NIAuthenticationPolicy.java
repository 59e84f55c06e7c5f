package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIAuthenticationPolicy extends NIResource
{
    public boolean isActive();

    public void setID(NIResourceID newID);

    /**
     * Creates a copy of this <code>NIResourceImpl</code>.
     *
     * This creates a copy of this resource instance by first getting
     * the name of the resource and creating a new copy of that type.
     * Then each field is populated to match the field from this
     * instance.
     *
     * <code>NIResourceImpl</code> implements <code>Cloneable</code> so
     * subclasses can also be cloned.
     *
     * @return	A copy of this <code>NIResourceImpl</code>
     */
    public Object clone();
}
