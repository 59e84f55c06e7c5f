/*
 * Abstract host cluster phantom identifier whose subclasses supply the phantom number.
 */
package com.ibm.storage.ess.ni.identifiers;

public abstract class NIHostClusterPhantomID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    abstract public int getClusterPhantomID();

}
