/*
 * Declares the operations a client calls on the CIM object manager: following associations,
 * enumerating and fetching instances, deleting an instance and invoking an extrinsic method. Each
 * operation reports failure through CIMException.
 */
package com.syrerio.sanmgmt.smis.service.interfaces;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

import java.util.Vector;

/**
 * The CIM object manager service that SOAPCIMClient binds to by the name "CIMOMService".
 * Vectors carry CIMObjectPath, CIMInstance, property names or CIMArgument elements; invokeMethod
 * returns the method's CIMValue first, followed by the output arguments.
 */
public interface ICIMOMService {

 /**
  * Unlike associators, returns paths only and takes no qualifier, class-origin or property-list
  * arguments.
  */
 public Vector associatorNames(CIMObjectPath objectName, String assocClass,
                               String resultClass, String role,
                               String resultRole) throws CIMException;

 public Vector associators(CIMObjectPath objectName, String assocClass,
                           String resultClass, String role, String resultRole,
                           boolean includeQualifiers, boolean includeClassOrigin,
                           Vector propertyList) throws CIMException;

 public void deleteInstance(CIMObjectPath path) throws CIMException;

 public Vector enumerateInstanceNames(CIMObjectPath path) throws CIMException;

 /**
  * The boolean flags and propertyList shape what each returned instance carries, while
  * enumerateInstanceNames takes only the path and returns paths.
  */
 public Vector enumerateInstances(CIMObjectPath path, boolean deep,
                                  boolean localOnly, boolean includeQualifiers,
                                  boolean includeClassOrigin, Vector propertyList) throws CIMException;

 /**
  * Takes the same localOnly, qualifier, class-origin and property-list arguments as
  * enumerateInstances, but returns a single CIMInstance rather than a Vector.
  */
 public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
                                boolean includeQualifiers,
                                boolean includeClassOrigin, Vector propertyList) throws CIMException;

 public Vector invokeMethod(CIMObjectPath path, String methodName,
                            Vector inArgs, Vector outArgs) throws CIMException;
}
