/*
 * Client-side SOAP RPC proxy for a storage catalog service. Each public lookup sets up one shared
 * Call, invokes it against the endpoint URL, and either unwraps the return value or turns a SOAP
 * fault into a SOAPException. The Call is built once in the constructor with a transport that
 * carries the user and password, and with serializer mappings for the two result types. The
 * lookups are synchronized because each one overwrites the shared Call's method name, target and
 * params before invoking it. When an audit user is given, each lookup logs a start message and
 * then, in a finally block, an end message whose arguments now include the outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * This proxy provides access to lookups into the content repository 
 * storage location for documents.
 * 
 */
public class DMStorageCatalog
{
  /**
   * The only Call all lookups reuse; each lookup overwrites its method name, encoding style,
   * target URI and params before invoking, so concurrent use depends on the synchronized methods.
   */
  private Call call;
  /**
   * Null until setEndPoint is called, or until getURL lazily parses stringURL and caches the
   * result.
   */
  private URL url = null;
private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter"; 

  /**
   * Found by reflection in the constructor; it stays null if IBMSOAPTransport has no public
   * setTcpNoDelay(Boolean), and createCall then skips it.
   */
  private Method setTcpNoDelayMethod;
  /**
   * When null, no audit messages are written for any lookup.
   */
  private String auditUser;
  private MDMMessageLogger auditLogger;

  public DMStorageCatalog() {
    this(null,null);
  }

  public DMStorageCatalog(String user, String password) {
    this(user,password,null);
  }

  public DMStorageCatalog(String user, String password, String auditUser) {
    // Any failure of the reflective lookup is ignored, leaving setTcpNoDelayMethod null.
    try {
      Class cls = IBMSOAPTransport.class;
      Class[] args = new Class[1];
      args[0] = Boolean.class;
      setTcpNoDelayMethod = cls.getMethod("setTcpNoDelay",args);
    } catch (Exception ex) { }
    // Must run after the reflective lookup, because createCall reads setTcpNoDelayMethod.
    call = createCall(user,password);
    this.auditUser = auditUser;
    auditLogger = new MDMMessageLogger(user,password);
  }

  /**
   * Also forwards the URL to the audit logger; the lazily parsed default in getURL is not
   * forwarded.
   */
  public synchronized void setEndPoint(URL url) {
    this.url = url;
    auditLogger.setEndPoint(url);
  }

  public synchronized URL getEndPoint() throws MalformedURLException {
    return getURL();
  }

  private URL getURL() throws MalformedURLException {
    // Lazy default: the first call with no URL parses stringURL and caches it, and a
    // MalformedURLException propagates to the caller. An empty stringURL leaves the result null,
    // which each lookup reports as a client fault.
    if (url == null && stringURL != null && stringURL.length() > 0) {
      url = new URL(stringURL);
    }
    return url;
  }

  public synchronized HashtableResult getAttributesFor(
    String[] dmPrimaryKeys, 
    String[] attributes)
    throws java.lang.Exception
  {
    String methodName = "getAttributesFor"; 
    String objectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMStorageCatalog";
    String action = "";

    // Checked before any audit message, so a missing endpoint produces no audit entries.
    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMStorageCatalog.setEndPoint(URL).");
    }

      // Build the call.
      call.setMethodName(methodName);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(objectURI);
      Vector params = new Vector();

      // Starts as [auditUser, method name]; at most one outcome entry is appended later (exception
      // message, fault string or result message key). The same vector goes to both the start and
      // the end message.
      Vector auditArgs = new Vector();
      auditArgs.add(auditUser);
      auditArgs.add(call.getMethodName());

      String methodAuditKey = null;
      String methodAuditMsg = null;
      try {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050000I",auditArgs);
        }

        // Both arrays are sent as SOAP-encoded String[] values in the order the server's operation
        // expects.
        params.addElement(new Parameter("dmPrimaryKeys", String[].class, dmPrimaryKeys, "http://schemas.xmlsoap.org/soap/encoding/"));
        params.addElement(new Parameter("attributes", String[].class, attributes, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        Response gResp = null;
        try {
          // Transport or invocation errors are recorded in the audit arguments and rethrown
          // unchanged.
          gResp = call.invoke(getURL(), action);
        } catch (java.lang.Exception e) {
          auditArgs.add(e.getMessage());
          throw e;
        }
        if (gResp.generatedFault()) {
          Fault fault = gResp.getFault();
          call.setFullTargetObjectURI(objectURI);
          auditArgs.add(fault.getFaultString());
          // The server's fault code and fault string are carried into the thrown SOAPException.
          throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } else {
          Parameter result = gResp.getReturnValue();
          // The return value is cast through the HashtableResult mapping registered in createCall;
          // its message key is the audited outcome.
          auditArgs.add(((HashtableResult)result.getValue()).getMsgKey());
          return (HashtableResult)result.getValue();
        }
      } finally {
        // Runs whether the lookup returned or threw, so every start message is paired with an end
        // message.
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050001I",auditArgs);
        }
      }
  }


  /**
   * Same request, audit and fault flow as getAttributesFor, with a single class-name argument and
   * a StringArrayResult reply.
   */
  public synchronized StringArrayResult getAttributesForClass(
    String className)
    throws java.lang.Exception
  {
    String methodName = "getAttributesForClass"; 
    String objectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMStorageCatalog";
    String action = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMStorageCatalog.setEndPoint(URL).");
    }

      // Build the call.
      call.setMethodName(methodName);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(objectURI);
      Vector params = new Vector();

      Vector auditArgs = new Vector();
      auditArgs.add(auditUser);
      auditArgs.add(call.getMethodName());

      String methodAuditKey = null;
      String methodAuditMsg = null;
      try {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050000I",auditArgs);
        }

        params.addElement(new Parameter("className", String.class, className, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        Response gResp = null;
        try {
          gResp = call.invoke(getURL(), action);
        } catch (java.lang.Exception e) {
          auditArgs.add(e.getMessage());
          throw e;
        }
        if (gResp.generatedFault()) {
          Fault fault = gResp.getFault();
          call.setFullTargetObjectURI(objectURI);
          auditArgs.add(fault.getFaultString());
          throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } else {
          Parameter result = gResp.getReturnValue();
          // The outcome recorded for audit is the message key carried in the StringArrayResult.
          auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
          return (StringArrayResult)result.getValue();
        }
      } finally {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050001I",auditArgs);
        }
      }
  }


  /**
   * Takes no arguments and returns the server's key collection as a plain Vector.
   */
  public synchronized Vector getAllKeys()
    throws java.lang.Exception
  {
    String methodName = "getAllKeys"; 
    String objectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMStorageCatalog";
    String action = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMStorageCatalog.setEndPoint(URL).");
    }

      // Build the call.
      call.setMethodName(methodName);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(objectURI);
      Vector params = new Vector();

      Vector auditArgs = new Vector();
      auditArgs.add(auditUser);
      auditArgs.add(call.getMethodName());

      String methodAuditKey = null;
      String methodAuditMsg = null;
      try {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050000I",auditArgs);
        }

        // The empty params vector is still set so that arguments left on the shared Call by an
        // earlier lookup are not resent.
        call.setParams(params);
        Response gResp = null;
        try {
          gResp = call.invoke(getURL(), action);
        } catch (java.lang.Exception e) {
          auditArgs.add(e.getMessage());
          throw e;
        }
        if (gResp.generatedFault()) {
          Fault fault = gResp.getFault();
          call.setFullTargetObjectURI(objectURI);
          auditArgs.add(fault.getFaultString());
          throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } else {
          Parameter result = gResp.getReturnValue();
          // A plain Vector carries no message key, so a fixed key is recorded as the outcome.
          auditArgs.add("HWN020001I");
          return (Vector)result.getValue();
        }
      } finally {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050001I",auditArgs);
        }
      }
  }


/**
  * This method returns all attributes from the Storage Catalog for
  * the entry with the specified primary key. 
  * 
  * @param dmPrimaryKey The primary key of the entry.
  */

  public synchronized HashtableResult getAttributesFor(
    String dmPrimaryKey)
    throws java.lang.Exception
  {
    // Uses the same remote method name as the array overload; only the parameter name and its
    // String type differ.
    String methodName = "getAttributesFor"; 
    String objectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMStorageCatalog";
    String action = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMStorageCatalog.setEndPoint(URL).");
    }

      // Build the call.
      call.setMethodName(methodName);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(objectURI);
      Vector params = new Vector();

      Vector auditArgs = new Vector();
      auditArgs.add(auditUser);
      auditArgs.add(call.getMethodName());

      String methodAuditKey = null;
      String methodAuditMsg = null;
      try {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050000I",auditArgs);
        }

        // A single String is sent under the name dmPrimaryKey, where the array form uses
        // dmPrimaryKeys.
        params.addElement(new Parameter("dmPrimaryKey", String.class, dmPrimaryKey, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        Response gResp = null;
        try {
          gResp = call.invoke(getURL(), action);
        } catch (java.lang.Exception e) {
          auditArgs.add(e.getMessage());
          throw e;
        }
        if (gResp.generatedFault()) {
          Fault fault = gResp.getFault();
          call.setFullTargetObjectURI(objectURI);
          auditArgs.add(fault.getFaultString());
          throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } else {
          Parameter result = gResp.getReturnValue();
          auditArgs.add(((HashtableResult)result.getValue()).getMsgKey());
          return (HashtableResult)result.getValue();
        }
      } finally {
        if (auditUser != null) {
          auditLogger.message(0,null,null,"HWN050001I",auditArgs);
        }
      }
  }


  /**
   * Builds the transport and the Call once per proxy; the constructor calls it before the audit
   * user and logger are assigned.
   */
  protected Call createCall(String user, String password) {
    IBMSOAPTransport st = new IBMSOAPTransport();
    // set user/password...
    st.setUserName(user);
    st.setPassword(password);
    // TCP no-delay is enabled only if the reflective lookup succeeded; errors from invoking it are
    // ignored.
    if (setTcpNoDelayMethod != null) {
      try {
        Object[] args = new Object[1];
        args[0] = Boolean.TRUE;
        setTcpNoDelayMethod.invoke(st,args);
      } catch (Exception ex) { }
    }
    Call call = new org.apache.soap.rpc.Call();
    call.setSOAPTransport(st);
    // Registering these types on the Call's own registry lets responses of each QName be
    // deserialized into the classes that the lookups cast to.
    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    XSDAnyTypeSerializer sj2jser1 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer sj2jser2 = new XSDAnyTypeSerializer();
    // The same XSDAnyTypeSerializer class is used as both serializer and deserializer for
    // HashtableResult.
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, 
      new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
      HashtableResult.class,
      sj2jser1,
      sj2jser2
    );
    XSDAnyTypeSerializer sj2jser3 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer sj2jser4 = new XSDAnyTypeSerializer();
    // The mapping for StringArrayResult, the reply type of getAttributesForClass, is set up the
    // same way.
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, 
      new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
      StringArrayResult.class,
      sj2jser3,
      sj2jser4
    );
    return call;
  }    
}
