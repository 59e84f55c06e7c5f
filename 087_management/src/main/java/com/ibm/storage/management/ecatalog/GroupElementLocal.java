package com.ibm.storage.management.ecatalog;

/**
 * Local interface for Enterprise Bean: GroupElement
 */
public interface GroupElementLocal extends javax.ejb.EJBLocalObject
{
}
