/*
 * Implements the CIM client back end by binding to a remote CIMOMService and forwarding each call
 * to it. init must succeed first: it works out the server address either from a credential array
 * or from a setup.properties file under the tsnm.baseDir system property, then binds the service
 * through ServiceRegistry and keeps it in a field that every other method uses. The other methods
 * turn caller arrays into Vectors for the service and turn returned Vectors back into Enumerations
 * or into the caller's output array.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.client;

import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMArgument;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMNameSpace;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.service.interfaces.ICIMOMService;

import java.io.File;
import java.io.FileInputStream;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SOAPCIMClient implements ICIMClient {
 /**
  * Stays null until init succeeds; every other method dereferences it, so init must have succeeded
  * before any of them is called.
  */
 private ICIMOMService cimomService=null;

 public void init(CIMNameSpace name, Principal principal, Object credential)
                                  throws CIMException {
  try {
   if (System.getProperty("tsnm.protocol")==null)
    System.setProperty("tsnm.protocol", "http://");

   String serverAddr=null;
   // A non-null credential must be a String array of at least three entries: manager location,
   // port and password. For example {"mgr", "8080", ...} gives serverAddr "mgr:8080"; any other
   // credential type ends init with CIM_ERR_FAILED.
   if (credential!=null) {
    if (credential instanceof String[]) {
     String manager_loc = (String)((Object[])credential)[0];
     String manager_port = (String)((Object[])credential)[1];
     serverAddr = manager_loc+":"+manager_port;
     String password = (String)((Object[])credential)[2];
     // The password goes to MiddlewareCrypto through a static setter, so it is not tied to this
     // client instance.
     MiddlewareCrypto.setPassword(password);
    }
    else
     throw new Exception("SOAPCIMCLient, credentials not correct");
   }
   else {
    // With no credential, the address comes from manager.loc and manager.port in
    // <tsnm.baseDir>/conf/setup.properties; a missing baseDir or an unreadable file fails init
    // with CIM_ERR_FAILED.
    String tsanmBaseDir = System.getProperty("tsnm.baseDir");
    if (tsanmBaseDir==null) throw new Exception("SOAPCIMClient, tsnm.baseDir is not set");
    String setupFileName = new String(tsanmBaseDir + File.separator + "conf" + File.separator + "setup.properties");
    System.out.println("SOAPCIMClient, setup.properties="+setupFileName);
    Properties props = new Properties();
    FileInputStream in = new FileInputStream(new File(setupFileName));
    try {
     props.load(in);
    } finally {
     // Closing in finally releases the file handle even when load throws.
     in.close();
    }

    String manager_loc = props.getProperty("manager.loc");
    String manager_port = props.getProperty("manager.port");
    serverAddr = manager_loc+":"+manager_port;
   }

   System.out.println("SOAPCIMClient, Connect to "+serverAddr);

   // The default security context is replaced through a static call before the bind, so the change
   // is not scoped to this instance.
   SecurityContext.setDefaultContext(new SystemSecurityContext());
   // Looks up the service registered as CIMOMService at serverAddr and casts it to ICIMOMService,
   // the type every method below calls.
   cimomService = (ICIMOMService)ServiceRegistry.bind(serverAddr,
                                                      "CIMOMService",
                                                      ICIMOMService.class
                                   );
   System.out.println("SOAPCIMClient, => OK");
  } catch (Exception e) {
   // Every failure in init, whether a bad credential, setup file or bind, is printed and collapsed
   // into CIM_ERR_FAILED, so the cause shows only in the printed stack trace.
   e.printStackTrace();
   throw new CIMException(CIMException.CIM_ERR_FAILED);
  }
 }


 /**
  * Returns a list of CIMObjectPath objects representing CIM classes or instances that are
  * associated by some association.
  */
 public Enumeration associatorNames(CIMObjectPath objectName, String assocClass,
                                    String resultClass, String role,
                                    String resultRole) throws CIMException {
  Vector v=cimomService.associatorNames(objectName, assocClass, resultClass, role, resultRole);
  // The service answers with a Vector; elements() presents it as the Enumeration the interface
  // requires, backed by that same Vector.
  return v.elements();
 }


 public Enumeration associators(CIMObjectPath objectName, String assocClass,
                                String resultClass, String role, String resultRole,
                                boolean includeQualifiers, boolean includeClassOrigin,
                                String[] propertyList) throws CIMException {
  Vector propertyListV = new Vector();
  // A null propertyList becomes an empty Vector rather than null, so the service always receives a
  // Vector; an array of two names gives a Vector of the same two Strings in the same order.
  if (propertyList!=null) for (int i=0; i<propertyList.length; i++) propertyListV.add(propertyList[i]);

  Vector v=cimomService.associators(objectName, assocClass, resultClass, role, resultRole,
                            includeQualifiers, includeClassOrigin, propertyListV);

  return v.elements();
 }


 /**
  * Deletes a CIM instance from the specified CIMNameSpace.
  */
 public void deleteInstance(CIMObjectPath path)
                            throws CIMException {
  cimomService.deleteInstance(path);
 }


 public Enumeration enumerateInstanceNames(CIMObjectPath path)
                                           throws CIMException {
  Vector v=cimomService.enumerateInstanceNames(path);
  return v.elements();
 }


 public Enumeration enumerateInstances(CIMObjectPath path, boolean deep,
                                       boolean localOnly, boolean includeQualifiers,
                                       boolean includeClassOrigin, String[] propertyList) throws CIMException {
  Vector propertyListV = new Vector();
  // Same array-to-Vector conversion as in associators, so a null propertyList also arrives as an
  // empty Vector.
  if (propertyList!=null) for (int i=0; i<propertyList.length; i++) propertyListV.add(propertyList[i]);

  Vector v=cimomService.enumerateInstances(path, deep, localOnly, includeQualifiers,
                                   includeClassOrigin, propertyListV);
  return v.elements();
 }


 /**
  * Gets a CIMInstance from a CIMNameSpace.
  *
  */
 public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
                                boolean includeQualifiers,
                                boolean includeClassOrigin, String[] propertyList)
                                throws CIMException {
  Vector propertyListV = new Vector();
  // getInstance converts its property list the same way before the call.
  if (propertyList!=null) for (int i=0; i<propertyList.length; i++) propertyListV.add(propertyList[i]);

  return cimomService.getInstance(name, localOnly, includeQualifiers,
                          includeClassOrigin, propertyListV);
 }


 /**
  * Invokes a method on a CIM object.
  */
 public CIMValue invokeMethod(CIMObjectPath path, String methodName,
                              CIMArgument[] inArgs, CIMArgument[] outArgs)
                              throws CIMException {
  Vector inArgsV = new Vector();
  // Null input or output arrays become empty Vectors; otherwise their elements are copied in
  // order.
  if (inArgs!=null) for (int i=0; i<inArgs.length; i++) inArgsV.add(inArgs[i]);

  Vector outArgsV = new Vector();
  if (outArgs!=null) for (int i=0; i<outArgs.length; i++) outArgsV.add(outArgs[i]);

  Vector v=cimomService.invokeMethod(path, methodName, inArgsV, outArgsV);

  // first element is the return value, the rest are the output arguments
  CIMValue value=(CIMValue)v.elementAt(0);
  // outArgs must have at least size-1 slots. For example, a response of size 3 puts element 0 in
  // value, element 1 in outArgs[0] and element 2 in outArgs[1], while a response of size 1 leaves
  // outArgs untouched even when it is null.
  for (int i=1; i<v.size(); i++)
   outArgs[i-1]=(CIMArgument)v.elementAt(i);
  return value;
 }

 static Class iCIMOMServiceClass=null;
}
