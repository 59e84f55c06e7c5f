package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBLocalObject;

/**
 * This is a local interface for the PoolElement
 *
 */
public interface PoolElementLocal extends EJBLocalObject
{
}
