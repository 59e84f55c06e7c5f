/*
 * Defines the back-end contract that CIMClient loads by class name and drives. An implementation
 * first receives the namespace, principal and credential through init, and only after that the
 * query, delete and method-invocation calls, which CIMClient forwards with their arguments
 * unchanged. Listing operations hand their results back as Enumerations.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.client;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMArgument;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMNameSpace;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

import java.security.Principal;
import java.util.Enumeration;

public interface ICIMClient {

 /**
  * Called by CIMClient right after the no-argument constructor; a CIMException thrown here reaches
  * the CIMClient caller unchanged, while any other exception is turned into CIM_ERR_FAILED.
  */
 public void init(CIMNameSpace name, Principal principal, Object credential)
                        throws CIMException;

 public Enumeration associatorNames(CIMObjectPath objectName, String assocClass,
                                    String resultClass, String role,
                                    String resultRole) throws CIMException;


 public Enumeration associators(CIMObjectPath objectName, String assocClass,
                                String resultClass, String role, String resultRole,
                                boolean includeQualifiers, boolean includeClassOrigin,
                                String[] propertyList) throws CIMException;


 public void deleteInstance(CIMObjectPath path) throws CIMException;


 public Enumeration enumerateInstanceNames(CIMObjectPath path)
                                           throws CIMException;

 /**
  * The only enumerateInstances form here; the three-argument overload exists on CIMClient, which
  * supplies the defaults.
  */
 public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
                                       boolean localOnly, boolean includeQualifiers,
                                       boolean includeClassOrigin, String[] propertyList)
                                       throws CIMException;

 /**
  * Gets a CIMInstance from a CIMNameSpace.
  *
  */
 public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
                                boolean includeQualifiers,
                                boolean includeClassOrigin, String[] propertyList)
                                throws CIMException;

 /**
  * Invokes a method on a CIM object.
  */
 public CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] inArgs, CIMArgument[] outArgs)
                              throws CIMException;
}
