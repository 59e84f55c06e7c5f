/*
 * Client-side proxy that calls a remote storage-controller service over SOAP RPC. Each public
 * query method reconfigures the one shared Call with its method name, target URI and parameters,
 * invokes it against the endpoint, and returns the server's typed result object or throws a
 * SOAPException built from the fault. The constructors create that Call through createCall, which
 * sets up an authenticating transport and registers the five result types so responses can be
 * turned into Java objects. When an audit user is supplied, every query sends a start record and a
 * completion record to an MDMMessageLogger that shares the proxy's credentials and endpoint. All
 * public methods are synchronized because the Call, the endpoint and the logger are shared mutable
 * state.
 */
package com.ibm.totalstorage.vlm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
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
 * The proxy itself is the lock for every public method, so one instance runs at most one remote
 * query at a time.
 */
public class InBandVirtualizationController {
  /**
   * The single Call reused by every query; each query overwrites its method name, target URI and
   * parameter list before invoking it.
   */
  private Call call;
  /**
   * Endpoint set by setEndPoint; when it is null, getURL fills it by parsing stringURL on first
   * use.
   */
  private URL url = null;
  /**
   * Default endpoint text that getURL parses whenever no endpoint has been set.
   */
  private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
  /**
   * Reflected setter on the transport, looked up in the constructor; it stays null if the lookup
   * fails, and createCall then skips the TCP tuning.
   */
  private Method setTcpNoDelayMethod;
  /**
   * Name placed first in every audit record; when it is null no audit messages are sent, although
   * each query still builds the record.
   */
  private String auditUser;
  /**
   * Sends the audit start and completion records; it is built with the same credentials as the
   * SOAP transport.
   */
  private MDMMessageLogger auditLogger;

    // Class attribute
  static Class class$java$lang$Boolean;
  /**
   * Together with the field above, these lazily cached Class references are filled on first use
   * through _get_class and then reused by the null checks written inline at each use site.
   */
  static Class class$com$ibm$storage$mdm$dm$soap$IBMSOAPTransport;
  static Class class$java$lang$String;
  static Class class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult;
  static Class class$com$ibm$storage$mdm$dm$coserver$common$StringResult;
  static Class class$com$ibm$storage$mdm$dm$coserver$common$BooleanResult;
  static Class class$com$ibm$storage$mdm$dm$coserver$common$IntegerResult;
  static Class class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult;


  /**
   * Builds a proxy with null credentials and no audit user, so auditing is off.
   */
  public InBandVirtualizationController() {
    this(null, null);
  }

  /**
   * Authenticated proxy with auditing off, because the audit user is null.
   */
  public InBandVirtualizationController(String user, String password) {
    this(user, password, null);
  }
  
  /**
   * Full constructor; the order of steps matters because createCall reads setTcpNoDelayMethod, so
   * the reflective lookup has to finish before the Call is built.
   */
  public InBandVirtualizationController(String user, String password, 
                                        String auditUser) {

    try {
      // The setter is looked up by reflection so that a transport class without
      // setTcpNoDelay(Boolean) only disables the tuning; the exception is discarded and the field
      // stays null.
      setTcpNoDelayMethod = 
        (class$com$ibm$storage$mdm$dm$soap$IBMSOAPTransport != null ? class$com$ibm$storage$mdm$dm$soap$IBMSOAPTransport : (class$com$ibm$storage$mdm$dm$soap$IBMSOAPTransport = _get_class("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport"))).getMethod("setTcpNoDelay", new Class[] { (class$java$lang$Boolean != null ? class$java$lang$Boolean : (class$java$lang$Boolean = _get_class("java.lang.Boolean"))) });
    } catch (Exception e) {}

    // This is a call to an overridable method from a constructor, so an override in a subclass
    // runs before that subclass's own field initializers have run.
    this.call = createCall(user, password);
    
    this.auditUser = auditUser;
    // The audit logger keeps its own default endpoint until setEndPoint redirects it together with
    // the SOAP calls.
    auditLogger = new MDMMessageLogger(user, password);
  }

  /**
   * Redirects both the SOAP calls and the audit logger; passing null makes getURL fall back to the
   * default string on the next query.
   */
  public synchronized void setEndPoint(URL url) {
    this.url = url;
    auditLogger.setEndPoint(url);
  }
  
  /**
   * Returns the effective endpoint, which may be the parsed default; it throws
   * MalformedURLException if that default cannot be parsed.
   */
  public synchronized URL getEndPoint() throws MalformedURLException {
    return getURL();
  }
  
  /**
   * Unsynchronized, but it is only called from synchronized methods, so the lazy assignment to url
   * cannot race.
   */
  private URL getURL() throws MalformedURLException {
    // The URL is parsed only when nothing is set and the default is non-empty; once parsed, the
    // value is cached in url and reused.
    if (this.url == null && this.stringURL != null && this.stringURL.length() > 0) {
      this.url = new URL(this.stringURL);
    }
    
    return this.url;
  }
  

  /**
   * Sends one String key and expects a StringArrayResult; the flow shown here is repeated by every
   * query below. The endpoint is checked, the shared Call is reconfigured, a start record is
   * logged, the call is invoked, and then either a fault becomes a SOAPException or the typed
   * result is returned, with a completion record logged in every case.
   */
  public synchronized StringArrayResult getAllUsingDevice(String pStorContrEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    // Precondition check: the query is refused with a client-side fault before any state is
    // touched if no endpoint can be resolved.
    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    // These settings must be rewritten on every query because the Call is shared; without them the
    // previous query's method name or target would be sent.
    this.call.setMethodName("getAllUsingDevice");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    // Audit record layout: index 0 is the audit user and index 1 is the remote method name, and a
    // third element is added later with the exception message, the fault string or the result's
    // message key.
    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      // The start record is sent while the record still holds only two elements, before the
      // outcome is known.
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      // A new parameter vector replaces the one left by the previous query; the single argument is
      // sent as a SOAP-encoded string named after the server-side parameter.
      Vector _params = new Vector();
      _params.addElement(new Parameter("pStorContrEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pStorContrEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        // Transport or encoding failures are caught only to add their message to the audit record,
        // then rethrown unchanged to the caller.
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      // A server fault is converted into a SOAPException that keeps the server's fault code and
      // fault string, and the fault string is also recorded for the audit.
      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        // The return value is cast to the expected result type; the message key is added to the
        // audit record before the return, so the finally block logs it.
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      // Runs on success, fault and exception alike, so each start record gets a matching
      // completion record carrying whatever outcome was appended. For example, a successful
      // getAllUsingDevice("k") with audit user "u" logs ["u", "getAllUsingDevice"] and then ["u",
      // "getAllUsingDevice", msgKey].
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Same flow as getAllUsingDevice, with the device type as the only argument and a
   * StringArrayResult returned.
   */
  public synchronized StringArrayResult getStorageControllers(String pDeviceType) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getStorageControllers");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      // The parameter name must match the remote method's parameter; the value itself is passed as
      // given, including null.
      _params.addElement(new Parameter("pDeviceType", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pDeviceType, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * The only query that returns a HashtableResult, which depends on the HashtableResult mapping
   * registered in createCall.
   */
  public synchronized HashtableResult getMOAttributes(String pStorageControllerEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getMOAttributes");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("pStorageControllerEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        // A reply whose value is not a HashtableResult fails here with a ClassCastException; the
        // completion record is still logged, but without a third element.
        _audit_log.add(((HashtableResult) result.getValue()).getMsgKey());
        return ((HashtableResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Queries by a controller key and returns a StringArrayResult through the shared flow.
   */
  public synchronized StringArrayResult getAllFCPorts(String controllerEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getAllFCPorts");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("controllerEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), controllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        // The endpoint is resolved again here rather than reused from the earlier check; under the
        // instance lock both resolutions give the same URL.
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Takes a storage pool key and returns a StringArrayResult.
   */
  public synchronized StringArrayResult getPhysicalPackages(String pStoragePoolPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getPhysicalPackages");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("pStoragePoolPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pStoragePoolPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Returns a BooleanResult for a controller key, decoded through the BooleanResult mapping
   * registered in createCall.
   */
  public synchronized BooleanResult isInvCollComplete(String pStorageControllerEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("isInvCollComplete");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("pStorageControllerEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        // For this query the audit record's third element is the BooleanResult's message key, not
        // the boolean value.
        _audit_log.add(((BooleanResult) result.getValue()).getMsgKey());
        return ((BooleanResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Takes a volume key and returns a single StringResult instead of an array.
   */
  public synchronized StringResult getStoragePool(String storageVolumeEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getStoragePool");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("storageVolumeEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), storageVolumeEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringResult) result.getValue()).getMsgKey());
        return ((StringResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Takes a pool key and returns a StringArrayResult through the shared flow.
   */
  public synchronized StringArrayResult getAllVolumesByStoragePool(String storagePoolEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getAllVolumesByStoragePool");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("storagePoolEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), storagePoolEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Takes a controller key and returns a StringArrayResult through the shared flow.
   */
  public synchronized StringArrayResult getAllStoragePools(String storageControllerEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getAllStoragePools");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("storageControllerEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), storageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * The only query with no arguments; it still goes through the same audit, fault and result
   * handling.
   */
  public synchronized StringArrayResult getAllStorageControllers() throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getAllStorageControllers");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      // An empty vector is set on purpose so that parameters from an earlier query on the shared
      // Call are not sent again.
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Returns an IntegerResult for a controller key; like the others, it is decoded through a
   * mapping registered in createCall.
   */
  public synchronized IntegerResult getCollectionStatus(String pStorageControllerEJBPK) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getCollectionStatus");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("pStorageControllerEJBPK", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((IntegerResult) result.getValue()).getMsgKey());
        return ((IntegerResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Takes a controller key and returns a StringArrayResult.
   */
  public synchronized StringArrayResult getPortWWPNs(String storageControllerKey) throws Exception {
    String methodURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController";
    String soapAction = "";

    if (getURL() == null) {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via InBandVirtualizationController.setEndPoint(URL).");
    }

    this.call.setMethodName("getPortWWPNs");
    this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    this.call.setTargetObjectURI(methodURI);

    Vector _audit_log = new Vector();
    _audit_log.add(auditUser);
    _audit_log.add(this.call.getMethodName());
    Response resp = null;
    StringBuffer _audit_buff = null;
    try {
      if (auditUser != null) {
        auditLogger.message(0, null, null, "HWN050000I", _audit_log);
      }
    
      Vector _params = new Vector();
      _params.addElement(new Parameter("storageControllerKey", (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _get_class("java.lang.String"))), storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
      this.call.setParams(_params);
      
      try {
        resp = this.call.invoke(getURL(), soapAction);
      } catch (Exception e) {
        _audit_log.add(e.getMessage());
        throw e;
      }

      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        this.call.setFullTargetObjectURI(methodURI); 
        _audit_log.add(fault.getFaultString());
        throw new SOAPException(fault.getFaultCode(), 
                                fault.getFaultString());
      } else {
        Parameter result = resp.getReturnValue();
        _audit_log.add(((StringArrayResult) result.getValue()).getMsgKey());
        return ((StringArrayResult) result.getValue());
      }
    } finally {
      if (auditUser != null)
        auditLogger.message(0, null, null, "HWN050001I", _audit_log);
    }

  }
  

  /**
   * Builds the Call used for every query: an authenticated transport, optional TCP tuning, and
   * type mappings so the five result classes can be read from responses. It depends on
   * setTcpNoDelayMethod having been set already.
   */
  protected Call createCall(String user, String password) {

    // The credentials given to the constructor go on the transport, so every query on this proxy
    // sends the same user and password.
    IBMSOAPTransport transport = new IBMSOAPTransport();
    transport.setUserName(user);
    transport.setPassword(password);

//  Turn off Nagle's algorithm for this socket
//  (setTcpNoDelay(true))
    if (this.setTcpNoDelayMethod != null)
      try {
        // Passes Boolean.TRUE reflectively; any failure is ignored, and the transport keeps its
        // default socket behaviour.
        this.setTcpNoDelayMethod.invoke(transport, new Object[] { Boolean.TRUE });
      } catch (Exception e) {}

    // Attaching the transport here means invoke on this Call sends everything through the
    // authenticating transport instead of the library default.
    Call call = new Call();
    call.setSOAPTransport(transport);
    // Type mappings are added to this Call's own registry, so they apply to this proxy's queries.
    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    
    XSDAnyTypeSerializer hashtableserializer_0 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer hashtabledeserializer_0 = new XSDAnyTypeSerializer();
    // Each registration ties a qualified XML type name in a shared namespace to a Java result
    // class, with separate XSDAnyTypeSerializer instances for serializing and deserializing under
    // SOAP encoding.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"), (class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult != null ? class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult : (class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult = _get_class("com.ibm.storage.mdm.dm.coserver.common.HashtableResult"))), hashtableserializer_0, hashtabledeserializer_0);

    XSDAnyTypeSerializer serializer_0 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deserializer_0 = new XSDAnyTypeSerializer();
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"), (class$com$ibm$storage$mdm$dm$coserver$common$StringResult != null ? class$com$ibm$storage$mdm$dm$coserver$common$StringResult : (class$com$ibm$storage$mdm$dm$coserver$common$StringResult = _get_class("com.ibm.storage.mdm.dm.coserver.common.StringResult"))), serializer_0, deserializer_0);

    XSDAnyTypeSerializer serializer_0_0 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deserializer_0_0 = new XSDAnyTypeSerializer();
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "BooleanResult"), (class$com$ibm$storage$mdm$dm$coserver$common$BooleanResult != null ? class$com$ibm$storage$mdm$dm$coserver$common$BooleanResult : (class$com$ibm$storage$mdm$dm$coserver$common$BooleanResult = _get_class("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))), serializer_0_0, deserializer_0_0);

    XSDAnyTypeSerializer serializer_0_0_0 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deserializer_0_0_0 = new XSDAnyTypeSerializer();
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "IntegerResult"), (class$com$ibm$storage$mdm$dm$coserver$common$IntegerResult != null ? class$com$ibm$storage$mdm$dm$coserver$common$IntegerResult : (class$com$ibm$storage$mdm$dm$coserver$common$IntegerResult = _get_class("com.ibm.storage.mdm.dm.coserver.common.IntegerResult"))), serializer_0_0_0, deserializer_0_0_0);

    XSDAnyTypeSerializer serializer_0_0_0_0 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deserializer_0_0_0_0 = new XSDAnyTypeSerializer();
    // StringArrayResult is mapped last; it is the return type of most queries above.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"), (class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult != null ? class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult : (class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult = _get_class("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))), serializer_0_0_0_0, deserializer_0_0_0_0);
    return call;
  }
  /**
   * Loads a class by name and turns the checked ClassNotFoundException into an unchecked error, so
   * the lazy class lookups can be written inline without try/catch.
   */
  static Class _get_class(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the original exception's message is kept in the error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
