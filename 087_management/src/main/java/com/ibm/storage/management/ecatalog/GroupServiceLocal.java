package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBLocalObject;

/**
 * This is a local interface for the Group Services
 *
 */
public interface GroupServiceLocal extends EJBLocalObject {
}
