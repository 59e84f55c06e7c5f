package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: ElementService
 */
public interface ElementService extends javax.ejb.EJBObject
{
}
