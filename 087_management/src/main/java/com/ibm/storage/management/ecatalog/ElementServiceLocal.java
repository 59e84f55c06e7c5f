package com.ibm.storage.management.ecatalog;

/**
 * Local interface for Enterprise Bean: ElementService
 */
public interface ElementServiceLocal extends javax.ejb.EJBLocalObject
{
}
