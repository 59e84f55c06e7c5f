/*
 * Abstract base for identifiers of internal resources; it adds no members.
 */
package com.ibm.storage.ess.ni.identifiers;

public abstract class NIInternalResourceID extends NIResourceID {

    private static final long serialVersionUID = 1L;
}
