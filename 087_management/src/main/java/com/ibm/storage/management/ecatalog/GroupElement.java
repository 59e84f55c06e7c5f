package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: GroupElement
 */
public interface GroupElement extends javax.ejb.EJBObject
{
}
