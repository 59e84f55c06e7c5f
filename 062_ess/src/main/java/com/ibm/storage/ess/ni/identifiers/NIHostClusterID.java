/*
 * Abstract host cluster identifier whose subclasses must supply the cluster's name.
 */
package com.ibm.storage.ess.ni.identifiers;

public abstract class NIHostClusterID extends NIResourceID {
    private static final long serialVersionUID = 1L;

    abstract public String getName();
}
