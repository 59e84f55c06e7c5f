/*
 * Declares a read-only lookup contract on a CIM server: fetching a class definition or an instance
 * by object path, with flags for local members, qualifiers and class origin, plus an optional
 * property list.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.client;

public interface CIMOMHandle {

 public com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMClass getClass(
 com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath objectPath,
 boolean local, boolean includeQualifiers,
 boolean includeClassOrigin, String[] propertyList
)
             throws com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;

 public com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance getInstance(
 com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath objectPath,
 boolean local, boolean includeQualifiers,
 boolean includeClassOrigin, String[] propertyList
)
             throws com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;

}
