package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBObject;

/**
 * An interface used internally by the ElementCatalog that represents an 
 * association between a Pool and an Element.
 *
 */
public interface PoolElement extends EJBObject {}
