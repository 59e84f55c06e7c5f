/*
 * Declares the local calls on a BaseEntity: attribute reads, a boolean-returning update from an
 * attribute vector and class name, the CIM object path in two forms, and its dependent objects.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.HashMap;

import javax.management.AttributeNotFoundException;

/**
 * Local interface of the BaseEntity bean, the root of the co-server's inventory entities.
 */
public interface BaseEntityLocal extends javax.ejb.EJBLocalObject {
    boolean update(java.util.Vector attributes, String classname);

    CIMObjectPath getCIMObjectPath();

    /**
     * Takes the referenced-object map alongside the attribute names and can fail with
     * AttributeNotFoundException.
     */
    com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(java.lang.String[] attrNames, HashMap deviceReferencedObjects) throws AttributeNotFoundException;

    java.lang.String getCimObjectPath();

    java.lang.String getDmPrimaryKey();

    java.util.Hashtable getAttributes();

    /**
     * DMDeletionBean casts each element to String and looks it up as a BaseEntity primary key.
     */
    java.util.List getDependentObjects();

    java.util.Vector getAttributeIDs();

    void setCimObjectPath(java.lang.String cimObjectPath);
}
