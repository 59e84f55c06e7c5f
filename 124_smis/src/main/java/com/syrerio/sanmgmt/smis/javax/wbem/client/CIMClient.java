/*
 * Gives callers a fixed CIM client API whose work is done by a pluggable ICIMClient back end
 * chosen at construction time. The constructor loads the class named by protocol, creates it
 * through its no-argument constructor and calls its init with the namespace, principal and
 * credential, so every later call reaches an already initialised back end. Each public method
 * forwards its arguments unchanged to that back end, and the shorter overloads fill in fixed
 * defaults before forwarding.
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

public class CIMClient {
 /**
  * Set only by the constructor; if construction throws, no object is handed back, so every method
  * below works on an instance whose back end exists and has passed init.
  */
 private ICIMClient client=null;

 /**
  * protocol must be the fully qualified name of a class that implements ICIMClient and has a
  * public no-argument constructor; for example, the name of SOAPCIMClient in this package selects
  * the SOAP back end.
  */
 public CIMClient(CIMNameSpace name, Principal principal,
                  Object credential, String protocol) throws CIMException {
  try {
   Class c = Class.forName(protocol);
   if (c==null) {
    System.out.println("CIMClient(), cannot find class \""+protocol+"\"");
    throw new CIMException(CIMException.CIM_ERR_FAILED);
   }
   client = (ICIMClient)c.newInstance();
   client.init(name, principal, credential);
  } catch (com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException e) {
   // A CIMException raised by init passes through unchanged, so its own error code reaches the
   // caller.
   throw e;
  } catch (Exception e) {
   // Any other failure, such as an unknown class name, a class that cannot be instantiated or one
   // that does not implement ICIMClient (ClassCastException), is printed and reported only as
   // CIM_ERR_FAILED.
   e.printStackTrace();
   throw new com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException(com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException.CIM_ERR_FAILED);
  }
 }


 /**
  * Returns a list of CIMObjectPath objects representing CIM classes or instances that are
  * associated by some association.
  */
 public Enumeration associatorNames(CIMObjectPath objectName, String assocClass,
                                    String resultClass, String role,
                                    String resultRole) throws CIMException {
  return client.associatorNames(objectName, assocClass, resultClass, role, resultRole);
 }


 public Enumeration associators(CIMObjectPath objectName, String assocClass,
                                String resultClass, String role, String resultRole,
                                boolean includeQualifiers, boolean includeClassOrigin,
                                String[] propertyList) throws CIMException {
  return client.associators(objectName, assocClass, resultClass, role, resultRole,
                            includeQualifiers, includeClassOrigin, propertyList);
 }


 /**
  * Deletes a CIM instance from the specified CIMNameSpace.
  */
 public void deleteInstance(CIMObjectPath path)
                            throws CIMException {
  client.deleteInstance(path);
 }


 /**
  * Returns a Enumeration of CIMInstance's that are instances of the specified class name.
  */
 public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
                                       boolean localOnly) throws CIMException {
  // Delegates to the full overload with includeQualifiers and includeClassOrigin false and a null
  // propertyList, so only deep and localOnly come from the caller.
  return enumerateInstances(path, deep, localOnly, false, false, null);
 }


 public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
                                       boolean localOnly, boolean includeQualifiers,
                                       boolean includeClassOrigin, String[] propertyList) throws CIMException {
  return client.enumerateInstances(path, deep, localOnly, includeQualifiers,
                                   includeClassOrigin, propertyList);
 }


 public Enumeration enumerateInstanceNames(CIMObjectPath path)
                                           throws CIMException {
  return client.enumerateInstanceNames(path);
 }


 /**
  * Gets a CIMInstance from a CIMNameSpace.
  *
  */
 public CIMInstance getInstance(CIMObjectPath name, boolean localOnly)
                                throws CIMException {
  // Uses the same defaults as the short enumerateInstances: no qualifiers, no class origin and a
  // null propertyList.
  return getInstance(name, localOnly, false, false, null);
 }


 public CIMInstance getInstance(CIMObjectPath name, boolean localOnly, boolean includeQualifiers,
                                boolean includeClassOrigin, String[] propertyList)
                                throws CIMException {
  return client.getInstance(name, localOnly, includeQualifiers, includeClassOrigin, propertyList);
 }


 /**
  * Invokes a method on a CIM object.
  */
 public CIMValue invokeMethod(CIMObjectPath path, String methodName,
                              CIMArgument[] inArgs, CIMArgument[] outArgs)
                              throws CIMException {
  // outArgs is passed through as the same array, so a back end can fill it in place; SOAPCIMClient
  // copies the returned output arguments into it.
  return client.invokeMethod(path, methodName, inArgs, outArgs);
 }
}
