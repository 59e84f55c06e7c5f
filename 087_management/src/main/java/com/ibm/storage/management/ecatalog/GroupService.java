package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: GroupService
 */
public interface GroupService extends javax.ejb.EJBObject
{
}
