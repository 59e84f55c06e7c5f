/*
 * Client-side stub that forwards performance-management requests to a remote service object as
 * SOAP RPC calls and turns each response into a Java value or a SOAPException. Every public
 * operation reuses the one Call that createCall builds in the constructor. Each operation resets
 * that Call's method name, encoding style, target object URI and parameter vector, invokes it
 * against the endpoint from getURL, and casts the return parameter. Because that Call is shared
 * mutable state, every public operation is synchronized on the proxy. When a log user was
 * supplied, operations that change state also send a before message and an after message through a
 * new MDMMessageLogger, to a second endpoint whose scheme, host and port follow the one given to
 * setEndPoint.
 */
package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.storage.storwatch.pmgr.PMDBInfoResult;
import com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;
import com.ibm.storage.storwatch.pmgr.PMFilterInfoBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.storage.storwatch.pmgr.PMValidDeviceBean;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

public class PSEJBProxy {
  /**
   * Path appended to the scheme, host and port of the service endpoint to form messageURI, the
   * address the message logger posts to.
   */
  private static final String DM_SOAP_URL_FILE = "/DMCoserverSoap/servlet/rpcrouter";
  
  
  /**
   * The single RPC call object, created once with its transport and type mappings. Each operation
   * overwrites its method name, target and parameters before invoking, so it is only used from
   * inside the synchronized methods, which keeps two requests from mixing their settings.
   */
  private Call call;
  /**
   * Service endpoint. It stays null until setEndPoint is called or until getURL parses stringURL
   * on first use, and it is cached from then on.
   */
  private URL url = null;
  /**
   * Fallback endpoint string that getURL parses when no URL has been set. Nothing in this class
   * reassigns it.
   */
  private String stringURL = "http://localhost:9080/perfservc1Web/servlet/rpcrouter";
  /**
   * Reflective handle to a setTcpNoDelay(Boolean) method on the transport, looked up in the
   * constructor. It stays null when the lookup fails, and createCall then skips the option.
   */
  private Method setTcpNoDelayMethod;

  /**
   * Credentials kept from the constructor. Each audited operation uses them to build its own
   * logger, and the same pair was already handed to the transport by createCall.
   */
  private String mdmUser = null;
  private String mdmPass = null;
  /**
   * When null, no operation writes audit messages. When set, it is the first element of every
   * message's argument vector.
   */
  private String logUser = null;
  /**
   * Logger endpoint. It starts from a default and is rebuilt by setDmEndPoint each time
   * setEndPoint runs, so it follows the service host only after that first call.
   */
  private String messageURI = "https://localhost:9443"+DM_SOAP_URL_FILE;

  /**
   * Passes null credentials to the transport and leaves logUser null, so no operation sends audit
   * messages.
   */
  public PSEJBProxy() {
    this(null, null, null);
  }

  /**
   * Credentials for the transport only. Auditing stays off because logUser is null.
   */
  public PSEJBProxy(String userName, String password) {
    this(userName, password, null);
  }
  
  /**
   * The reflection lookup must run before createCall, because createCall reads setTcpNoDelayMethod
   * to decide whether to turn the option on. Any lookup failure, such as NoSuchMethodException or
   * SecurityException, is swallowed and leaves the field null.
   */
  public PSEJBProxy(String userName, String password, String logUser) {
    try{
      // getMethod matches exact parameter types, so this finds only a public method taking a
      // Boolean object, not one taking a primitive boolean.
      setTcpNoDelayMethod = IBMSOAPTransport.class.
          getMethod("setTcpNoDelay", new Class[] { Boolean.class });
    }catch(Exception e){
      // leave method null
    }
    // The transport is built with the same user name and password that are stored next for the
    // logger, so service calls and audit messages present the same credentials. Since createCall
    // is protected and called here, a subclass override runs before that subclass's own field
    // initializers.
    call = createCall(userName, password);
    mdmUser = userName;
    mdmPass = password;
    this.logUser = logUser; 
  }

  /**
   * Replaces the service endpoint and, through setDmEndPoint, the logger endpoint too. Later
   * operations read both under the same lock.
   */
  public synchronized void setEndPoint(URL url) { 
    this.url = url; 
    // setDmEndPoint reads the protocol, host and port of the argument, so the URL passed in must
    // not be null.
    setDmEndPoint(url);
  }

  /**
   * Returns the URL that was set or, if none was, the default string parsed into one. A malformed
   * default surfaces here as MalformedURLException.
   */
  public synchronized URL getEndPoint() throws MalformedURLException {
    return getURL();
  }

  /**
   * Lazy parse with caching: the first call with url null converts stringURL and stores the
   * result, so later calls return the same object until setEndPoint replaces it. Returns null only
   * when url is unset and stringURL is null or empty, which is the case each operation's guard
   * checks for.
   */
  private URL getURL() throws MalformedURLException {
    if (url == null && stringURL != null && stringURL.length() > 0)
      url = new URL(stringURL);
    return url;
  }
  
  /**
   * Keeps only the protocol, host and port of the service URL and drops its path and query. The
   * logger therefore reaches the DM_SOAP_URL_FILE path on the same server and port as the service,
   * whatever web module the service URL points into.
   */
  private void setDmEndPoint(URL url){
    String proto = url.getProtocol();
    int port = url.getPort();
    String host = url.getHost();
    
    // The pieces join as protocol, "://", host, ":", port, then the fixed path. For example,
    // scheme https, host h and port 9443 give https, ://, h, :, 9443 and then DM_SOAP_URL_FILE.
    messageURI = new StringBuffer(String.valueOf(proto)).append("://")
    .append(host).append(":").append(port).append(DM_SOAP_URL_FILE).toString();
    
  }

  /**
   * Calls the remote copyThresProp with a device type, a source device ID and an array of target
   * device IDs, and returns the service's int. With logUser set, the steps run in this order:
   * start message, URL check, invoke, completion message carrying the int, then the fault check.
   * The other audited operations below keep the same order.
   */
  public synchronized int copyThresProp(String deviceType, String fromDeviceID, String[] toDeviceID) throws Exception {

    // Both stay null when auditing is off. The completion step later runs only if both were set,
    // so it is also skipped when building the logger or parsing messageURI threw before vLogInfo
    // was created.
    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    // Logging failures are printed and swallowed so that they never stop the operation. vLogInfo
    // is filled before the first message is sent, so if only that send fails, the completion
    // message still goes out.
    if (logUser != null) {
      try {
        // A new logger is built for every operation from the stored credentials and the current
        // messageURI, so a later setEndPoint affects only later operations.
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("copy threshold properties");
        // The argument vector holds the log user, then the action text. The completion message
        // reuses the same vector, sometimes with the result appended as a third element.
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // URI that names the remote service object inside the RPC request. Every operation in this
    // class uses this same value.
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    // Empty SOAPAction value, passed to invoke together with the endpoint.
    final String SOAPActionURI   = "";

    // This check runs after the start message, so if it throws, the log shows a start message with
    // no matching completion.
    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    // These setters, with setParams below, overwrite whatever the previous operation left on the
    // shared Call. Each operation therefore has to set all of them before it invokes.
    call.setMethodName( "copyThresProp" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    // Each parameter carries a name, a declared Java type and the SOAP encoding style. The
    // declared type is what the mapping registry uses to choose a serializer, which is why
    // toDeviceID is declared as String[].
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    Parameter fromDeviceIDParam = new Parameter("fromDeviceID", String.class, fromDeviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(fromDeviceIDParam);

    Parameter toDeviceIDParam = new Parameter("toDeviceID", String[].class, toDeviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(toDeviceIDParam);

    // setParams replaces the whole vector, so parameters from an earlier operation never carry
    // over into this one.
    call.setParams( params );
    // A transport or encoding error is thrown from invoke before the completion step, so in that
    // case no completion message is sent. A SOAP fault, by contrast, comes back as a Response and
    // still reaches the logging below.
    Response resp = call.invoke( getURL(), SOAPActionURI );

    // Completion logging runs before the fault check, so a faulted call still produces a
    // completion message, just without a result appended.
    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        // On success the Integer result becomes the third argument. For example, a result of 3
        // turns the vector into logUser, "copy threshold properties", 3.
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // A fault becomes a SOAPException carrying the server's fault code and fault string. Callers
    // can tell it apart from the client-code exception thrown by the URL check by looking at that
    // code.
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      // Sets the Call's full target object URI to this operation's value before the exception
      // propagates.
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // Unboxes the Integer return value. A null return value would raise NullPointerException
      // here instead of a SOAPException.
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Sends a director host name, a user name, a password and the dmCoServerSOAPURL string, and
   * returns the CmdResult the service sends back. This operation is audited, but the result is
   * never added to the log vector, so both messages carry the same two arguments.
   */
  public synchronized CmdResult setAccessInfo(String directorHostName, String userName, String password, String dmCoServerSOAPURL) throws Exception {


    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        // Action text recorded by both the start and the completion message of this operation.
        vLogInfo.addElement("set access information");
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    // Same guard as every operation. Because it follows the start message, a thrown exception here
    // still leaves a logged start.
    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "setAccessInfo" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter directorHostNameParam = new Parameter("directorHostName", String.class, directorHostName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(directorHostNameParam);

    Parameter userNameParam = new Parameter("userName", String.class, userName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(userNameParam);

    Parameter passwordParam = new Parameter("password", String.class, password, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(passwordParam);

    // All four values go in as String parameters in this order, which is the order the remote
    // setAccessInfo receives them.
    Parameter dmCoServerSOAPURLParam = new Parameter("dmCoServerSOAPURL", String.class, dmCoServerSOAPURL, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(dmCoServerSOAPURLParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );


    // Unlike copyThresProp, there is no success branch here, so whether the call faulted or not,
    // the completion message is the same two-element vector.
    if (logger != null && vLogInfo != null) {
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // This cast works only when the response element decodes to a CmdResult, which depends on
      // the CmdResult mapping registered in createCall.
      return (CmdResult) refValue.getValue();

    }
  }

  /**
   * Read-only query. It sends no audit messages even when logUser is set, and returns the int the
   * service reports for the given device type.
   */
  public synchronized int getMaxDevicesForColl(String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getMaxDevicesForColl" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // The response must carry an Integer. Any other type fails the cast, and a null value fails
      // the unboxing.
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Returns the gauge definitions the service lists for a gauge type and a device type. The
   * elements are decoded through the PMGaugeDefinBean mapping. Not audited.
   */
  public synchronized PMGaugeDefinBean[] getGauges(String gaugeType, String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getGauges" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gaugeTypeParam = new Parameter("gaugeType", String.class, gaugeType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gaugeTypeParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // The array cast succeeds only if the decoded value's runtime type is PMGaugeDefinBean[]. An
      // Object[] holding the same beans would still fail it.
      return (PMGaugeDefinBean[]) refValue.getValue();

    }
  }

  /**
   * Sends an array of filter beans and returns the service's int. Audited under the action text
   * for threshold filter properties, with the int appended to the completion message on success.
   */
  public synchronized int setFilters( PMFilterInfoBean[] filterInfoBean) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("set threshold filter properties");
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "setFilters" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // Declared as PMFilterInfoBean[] so that each element is encoded through the filter bean
    // mapping registered in createCall.
    Parameter filterInfoBeanParam = new Parameter("filterInfoBean", PMFilterInfoBean[].class, filterInfoBean, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(filterInfoBeanParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        // Same Integer read as the return path below. Both take the single return parameter of
        // this response.
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Read-only query that returns filter beans for an array of device IDs of one device type. The
   * ID array is the first parameter here, the reverse of getDeviceAccessInfo and
   * getGaugesForDevice.
   */
  public synchronized PMFilterInfoBean[] getFilterSummary(String[] deviceID, String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getFilterSummary" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceIDParam = new Parameter("deviceID", String[].class, deviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIDParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // Decoded through the PMFilterInfoBean mapping, the same one that encodes setFilters'
      // argument, so both directions share one type name.
      return (PMFilterInfoBean[]) refValue.getValue();

    }
  }

  /**
   * Sends a gauge definition and a user ID and returns the PMGaugeDefinBean the service sends
   * back. Audited as an add or update; the completion message appends no result because the return
   * value is a bean, not an int.
   */
  public synchronized PMGaugeDefinBean addGauge(PMGaugeDefinBean gbean, String userId) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("add/update gauge");
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "addGauge" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // One PMGaugeDefinBean mapping both encodes this argument and decodes the returned bean.
    Parameter gbeanParam = new Parameter("gbean", PMGaugeDefinBean.class, gbean, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gbeanParam);

    Parameter userIdParam = new Parameter("userId", String.class, userId, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(userIdParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeDefinBean) refValue.getValue();

    }
  }

  /**
   * Starts the named task of the given type and returns a PMIntegerResult. For the audit, the int
   * inside that result is read with getReturnVal and boxed. For example, a returnVal of 0 appends
   * Integer 0 as the third argument.
   */
  public synchronized PMIntegerResult startTask(String taskName, String taskType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        // String concatenation turns a null taskName into the text "null" in the action
        // description instead of throwing.
        vLogInfo.addElement("start task "+taskName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "startTask" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    Parameter taskTypeParam = new Parameter("taskType", String.class, taskType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        // This read and the one below use the same return parameter, so the caller receives the
        // very object whose int was logged.
        PMIntegerResult retVal = (PMIntegerResult) retValParam.getValue();
        int rc = retVal.getReturnVal();
        vLogInfo.add(new Integer(rc));      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // The whole result object is returned, not just the int that was logged.
      return (PMIntegerResult) refValue.getValue();

    }
  }

  /**
   * Deletes a gauge by name for a user ID and returns the service's int. The action text includes
   * the gauge name, and the int is appended to the completion message on success.
   */
  public synchronized int deleteGauge(String gaugeName, String userId) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("delete gauge "+gaugeName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "deleteGauge" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gaugeNameParam = new Parameter("gaugeName", String.class, gaugeName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gaugeNameParam);

    Parameter userIdParam = new Parameter("userId", String.class, userId, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(userIdParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // The same int that was appended to the log on success is what the caller receives.
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Deletes the named collector task for a device type and returns the service's int. Audited with
   * the collector name, and with the int appended on success.
   */
  public synchronized int deleteCollectorTask(String collectorName, String deviceType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("delete collector task "+collectorName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "deleteCollectorTask" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter collectorNameParam = new Parameter("collectorName", String.class, collectorName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(collectorNameParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
        
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // The response must hold an Integer, as in the other int-returning operations.
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Read-only check that returns the service's answer for one gauge name. The response must hold a
   * Boolean, which is unboxed; a null value would throw NullPointerException.
   */
  public synchronized boolean isValidGaugeName(String gaugeName) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "isValidGaugeName" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gaugeNameParam = new Parameter("gaugeName", String.class, gaugeName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gaugeNameParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return ((Boolean)refValue.getValue()).booleanValue();

    }
  }

  /**
   * Stops a performance collection by task name and device type and returns the service's int.
   * Audited with the task name, and with the result appended on success.
   */
  public synchronized int stopPerfCollection(String taskName, String DeviceType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("stop performance collection "+taskName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "stopPerfCollection" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    // This parameter goes out under the name DeviceType, with a capital D, unlike the deviceType
    // name used by the other operations.
    Parameter DeviceTypeParam = new Parameter("DeviceType", String.class, DeviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(DeviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Sends an array of threshold beans and returns the service's int. Audited as setting threshold
   * properties, with the int appended on success.
   */
  public synchronized int setThresholds( PMThresholdInfoBean[] thresholds) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("set threshold properties");
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "setThresholds" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // Elements are encoded through the PMThresholdInfoBean mapping, the same one that decodes the
    // beans returned by enableThreshold, disableThreshold and getThresholdSummary.
    Parameter thresholdsParam = new Parameter("thresholds", PMThresholdInfoBean[].class, thresholds, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(thresholdsParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Returns a String array for a device ID, a device type and a sub-component type. Read-only and
   * not audited.
   */
  public synchronized String[] getComponentList(String deviceId, String deviceType, String subComponentType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getComponentList" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceIdParam = new Parameter("deviceId", String.class, deviceId, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIdParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    Parameter subComponentTypeParam = new Parameter("subComponentType", String.class, subComponentType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(subComponentTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // A String array needs no bean mapping from createCall; the cast only needs the decoded
      // value to be a String[].
      return (String[]) refValue.getValue();

    }
  }

  /**
   * Sends nine parameters: the collector name, the sampling interval and the duration as strings,
   * five String arrays describing devices, and the device type. Returns the service's int, which
   * is appended to the completion message on success.
   */
  public synchronized int startPerfCollection(String collectorName, String sampInterval, String duration, String[] deviceIP, String[] deviceID, String[] deviceUser, String[] devicePwd, String[] devicePort, String deviceType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        // Only the collector name goes into the audit text. The device arrays, including
        // devicePwd, are sent to the service but never placed in the log vector.
        vLogInfo.addElement("start performance collection "+collectorName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "startPerfCollection" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter collectorNameParam = new Parameter("collectorName", String.class, collectorName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(collectorNameParam);

    Parameter sampIntervalParam = new Parameter("sampInterval", String.class, sampInterval, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(sampIntervalParam);

    Parameter durationParam = new Parameter("duration", String.class, duration, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(durationParam);

    // The five device arrays are added in the fixed order IP, ID, user, password, port, and the
    // device type follows them.
    Parameter deviceIPParam = new Parameter("deviceIP", String[].class, deviceIP, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIPParam);

    Parameter deviceIDParam = new Parameter("deviceID", String[].class, deviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIDParam);

    Parameter deviceUserParam = new Parameter("deviceUser", String[].class, deviceUser, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceUserParam);

    Parameter devicePwdParam = new Parameter("devicePwd", String[].class, devicePwd, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(devicePwdParam);

    Parameter devicePortParam = new Parameter("devicePort", String[].class, devicePort, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(devicePortParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        Integer retVal = (Integer) retValParam.getValue();
        vLogInfo.add(retVal);      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return ((Integer)refValue.getValue()).intValue();

    }
  }

  /**
   * Takes no arguments and returns the PMDBInfoResult the service reports. Not audited.
   */
  public synchronized PMDBInfoResult getDb2Info() throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getDb2Info" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // setParams is still called, with an empty vector, so that the previous operation's parameters
    // are cleared from the shared Call before this invoke.
    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      // Decoded through the PMDBInfoResult mapping. The PMDBInfoBean and PMDataRowBean mappings in
      // createCall are the only others from that family.
      return (PMDBInfoResult) refValue.getValue();

    }
  }

  /**
   * Returns a PMPurgeTaskResult for a task name and task type. Read-only and not audited, even
   * though it shares its parameters with startTask, deleteTask and addTask.
   */
  public synchronized PMPurgeTaskResult listTasks(String taskName, String taskType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "listTasks" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    Parameter taskTypeParam = new Parameter("taskType", String.class, taskType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMPurgeTaskResult) refValue.getValue();

    }
  }

  /**
   * Sends an array of gauge names and returns one display bean per element the service sends back.
   * The length of the result is whatever the service returns; nothing here checks it against the
   * input.
   */
  public synchronized PMGaugeDisplayBean[] displayGaugeForGName(String[] gaugeName) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "displayGaugeForGName" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gaugeNameParam = new Parameter("gaugeName", String[].class, gaugeName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gaugeNameParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeDisplayBean[]) refValue.getValue();

    }
  }

  /**
   * Enables a threshold by threshold ID, device ID and device type, and returns the updated
   * PMThresholdInfoBean. Audited with the threshold ID; no result is appended, because the return
   * value is a bean.
   */
  public synchronized PMThresholdInfoBean enableThreshold(String thresholdID, String deviceID, String deviceType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("enable threshold "+thresholdID);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "enableThreshold" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter thresholdIDParam = new Parameter("thresholdID", String.class, thresholdID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(thresholdIDParam);

    Parameter deviceIDParam = new Parameter("deviceID", String.class, deviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIDParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    // The completion message is always the same two-element vector for this operation, whether or
    // not a fault came back.
    if (logger != null && vLogInfo != null) {
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMThresholdInfoBean) refValue.getValue();

    }
  }

  /**
   * Deletes a task by name and type and returns a PMIntegerResult, handled like startTask: the int
   * from getReturnVal is boxed and appended to the completion message on success.
   */
  public synchronized PMIntegerResult deleteTask(String taskName, String taskType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("delete task "+taskName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "deleteTask" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    Parameter taskTypeParam = new Parameter("taskType", String.class, taskType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        PMIntegerResult retVal = (PMIntegerResult) retValParam.getValue();
        int rc = retVal.getReturnVal();
        // new Integer(rc) boxes the unwrapped code. For example, rc 2 gives the vector logUser,
        // "delete task " plus the name, 2.
        vLogInfo.add(new Integer(rc));      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMIntegerResult) refValue.getValue();

    }
  }

  /**
   * Sends an array of device access beans and returns the single PMValidDeviceBean the service
   * sends back. Not audited, even though the beans it sends carry device access data.
   */
  public synchronized PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] dbeans) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "validateDeviceAccessInfo" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // Elements are encoded through the PMDeviceAccessBean mapping, which also decodes the array
    // returned by getDeviceAccessInfo.
    Parameter dbeansParam = new Parameter("dbeans", PMDeviceAccessBean[].class, dbeans, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(dbeansParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMValidDeviceBean) refValue.getValue();

    }
  }

  /**
   * Sends one gauge definition and returns a single display bean for it. Unlike
   * displayGaugeForGName, the input is a bean, not a name.
   */
  public synchronized PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gbean) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "displayGauge" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gbeanParam = new Parameter("gbean", PMGaugeDefinBean.class, gbean, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gbeanParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeDisplayBean) refValue.getValue();

    }
  }

  /**
   * Returns device access beans for a device type and an array of device IDs. The type comes first
   * here, unlike getFilterSummary and getThresholdSummary. Not audited.
   */
  public synchronized PMDeviceAccessBean[] getDeviceAccessInfo(String deviceType, String[] deviceId) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getDeviceAccessInfo" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    Parameter deviceIdParam = new Parameter("deviceId", String[].class, deviceId, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIdParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMDeviceAccessBean[]) refValue.getValue();

    }
  }

  /**
   * Adds a task with a name, a type and a String array of task parameters, and returns a
   * PMIntegerResult. Audited like startTask, with the unwrapped int appended on success.
   */
  public synchronized PMIntegerResult addTask(String taskName, String taskType, String[] taskParams) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("add task "+taskName);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "addTask" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    Parameter taskTypeParam = new Parameter("taskType", String.class, taskType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskTypeParam);

    // taskParams is sent as one String[] parameter; its elements are not checked or split here.
    Parameter taskParamsParam = new Parameter("taskParams", String[].class, taskParams, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskParamsParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      if(!resp.generatedFault()) {
        Parameter retValParam = resp.getReturnValue();
        PMIntegerResult retVal = (PMIntegerResult) retValParam.getValue();
        int rc = retVal.getReturnVal();
        vLogInfo.add(new Integer(rc));      
      } 
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMIntegerResult) refValue.getValue();

    }
  }

  /**
   * Returns collector status beans for a task name and device type. Read-only and not audited.
   */
  public synchronized PMPerfCollectorBean[] getPerfCollectorStatus(String taskName, String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getPerfCollectorStatus" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter taskNameParam = new Parameter("taskName", String.class, taskName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(taskNameParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMPerfCollectorBean[]) refValue.getValue();

    }
  }

  /**
   * Returns the metric beans for a device type and sub-component type, decoded through the
   * PMGaugeMetricBean mapping registered last in createCall.
   */
  public synchronized PMGaugeMetricBean[] getMetricList(String deviceType, String subComponentType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getMetricList" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    Parameter subComponentTypeParam = new Parameter("subComponentType", String.class, subComponentType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(subComponentTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeMetricBean[]) refValue.getValue();

    }
  }

  /**
   * Returns performance device beans for a device type. The flag is passed through as the second
   * parameter. Not audited.
   */
  public synchronized PMPerfDeviceBean[] getPerfDevices(String deviceType, boolean incExcep) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getPerfDevices" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    // Parameter values must be objects, so the primitive is boxed into a Boolean while the
    // declared type stays boolean.class.
    Parameter incExcepParam = new Parameter("incExcep", boolean.class, new Boolean(incExcep), "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(incExcepParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMPerfDeviceBean[]) refValue.getValue();

    }
  }

  /**
   * Returns one display bean for a gauge name and a Date. Read-only and not audited.
   */
  public synchronized PMGaugeDisplayBean getExceptionReport(String gaugeName, Date gDate) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getExceptionReport" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter gaugeNameParam = new Parameter("gaugeName", String.class, gaugeName, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gaugeNameParam);

    // The Date goes out with declared type java.util.Date. createCall adds mappings for Calendar
    // and TimeZone but not for Date.
    Parameter gDateParam = new Parameter("gDate", Date.class, gDate, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(gDateParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeDisplayBean) refValue.getValue();

    }
  }

  /**
   * Returns threshold beans for an array of device IDs of one device type, with the ID array
   * first, as in getFilterSummary.
   */
  public synchronized PMThresholdInfoBean[] getThresholdSummary(String[] deviceID, String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getThresholdSummary" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceIDParam = new Parameter("deviceID", String[].class, deviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIDParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMThresholdInfoBean[]) refValue.getValue();

    }
  }

  /**
   * Sends a parameterless shutDown request and returns the CmdResult. Audited, with no result
   * appended to the completion message.
   */
  public synchronized CmdResult shutDown() throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
   // Same logger setup as the other audited operations, using the action text for shutting down.
   URL msgURL = new URL(messageURI);
   logger.setEndPoint(msgURL);
   vLogInfo = new Vector();
   vLogInfo.addElement(logUser);
   vLogInfo.addElement("shut down");
   logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "shutDown" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    // An empty vector clears the previous operation's parameters from the shared Call, as in
    // getDb2Info.
    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (CmdResult) refValue.getValue();

    }
  }

  /**
   * Counterpart of enableThreshold, with the same three string parameters and the same
   * PMThresholdInfoBean return. Audited with the threshold ID and no result.
   */
  public synchronized PMThresholdInfoBean disableThreshold(String thresholdID, String deviceID, String deviceType) throws Exception {

    MDMMessageLogger logger = null;
    Vector vLogInfo = null;

    if (logUser != null) {
      try {
        logger = new MDMMessageLogger(mdmUser, mdmPass);
        URL msgURL = new URL(messageURI);
        logger.setEndPoint(msgURL);
        vLogInfo = new Vector();
        vLogInfo.addElement(logUser);
        vLogInfo.addElement("disable threshold "+thresholdID);
        logger.message(0, null, null, "HWN050000I", vLogInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "disableThreshold" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter thresholdIDParam = new Parameter("thresholdID", String.class, thresholdID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(thresholdIDParam);

    Parameter deviceIDParam = new Parameter("deviceID", String.class, deviceID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIDParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if (logger != null && vLogInfo != null) {
      try {
        logger.message(0, null, null, "HWN050001I", vLogInfo);
       } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMThresholdInfoBean) refValue.getValue();

    }
  }

  /**
   * Returns gauge definitions for a device type and an array of device IDs, decoded like
   * getGauges. Not audited.
   */
  public synchronized PMGaugeDefinBean[] getGaugesForDevice(String deviceType, String[] deviceId) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getGaugesForDevice" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    Parameter deviceIdParam = new Parameter("deviceId", String[].class, deviceId, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceIdParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMGaugeDefinBean[]) refValue.getValue();

    }
  }

  /**
   * Sends an array of threshold IDs and a device type and returns a single
   * PMThresDefaultValueBean, not one bean per ID.
   */
  public synchronized PMThresDefaultValueBean getDefaultValue(String[] thresholdID, String deviceType) throws Exception {
    final String targetObjectURI = "http://com.ibm.storage.storwatch.pmgr.PSEJB";
    final String SOAPActionURI   = "";

    if( getURL() == null ) throw new SOAPException( Constants.FAULT_CODE_CLIENT,
      "A URL must be specified via PSEJBProxy.setEndPoint(URL)." );

    call.setMethodName( "getDefaultValue" );
    call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
    call.setTargetObjectURI( targetObjectURI );
    Vector params = new Vector();

    Parameter thresholdIDParam = new Parameter("thresholdID", String[].class, thresholdID, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(thresholdIDParam);

    Parameter deviceTypeParam = new Parameter("deviceType", String.class, deviceType, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceTypeParam);

    call.setParams( params );
    Response resp = call.invoke( getURL(), SOAPActionURI );

    if ( resp.generatedFault() ) {
      Fault fault = resp.getFault();
      call.setFullTargetObjectURI( targetObjectURI );
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
    else {
      Parameter refValue = resp.getReturnValue();
      return (PMThresDefaultValueBean) refValue.getValue();

    }
  }


  /**
   * Builds the transport and the Call that every operation shares. The transport gets the
   * credentials and, when the reflective lookup succeeded, TCP no-delay. Then 18 bean and utility
   * types are registered in the Call's mapping registry so that their parameters and return values
   * can be encoded and decoded.
   */
  protected Call createCall(final String userName, final String password)
  {
    // The transport holds the user name and password, so every request sent through this Call
    // presents the same credentials until a new proxy is built.
    com.ibm.storage.mdm.dm.soap.IBMSOAPTransport soapHTTPConnection = new com.ibm.storage.mdm.dm.soap.IBMSOAPTransport();
    soapHTTPConnection.setUserName(userName);
    soapHTTPConnection.setPassword(password);
    // The option is applied only when the constructor's lookup succeeded. Invocation errors are
    // ignored and leave the transport's own setting in place.
    if (setTcpNoDelayMethod != null) {
      try{
        setTcpNoDelayMethod.invoke(soapHTTPConnection,new Object[]{Boolean.TRUE});
      }catch(Exception e){
        // leave it unset if an error occurs
      }
    }

    // Attaching the transport here makes every later invoke on this Call go through it.
    Call call = new Call();
    call.setSOAPTransport(soapHTTPConnection);

    // This registry belongs to this Call, so the mappings below apply only to this proxy's
    // requests.
    SOAPMappingRegistry registry = call.getSOAPMappingRegistry();
    // Each type gets a separate XSDAnyTypeSerializer for writing and for reading, and the same
    // class serves both directions.
    XSDAnyTypeSerializer thresDefaultValueBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer thresDefaultValueBeanDeSer = new XSDAnyTypeSerializer();
    // The namespace and local name must match the type names written in the encoded XML for values
    // to be decoded into PMThresDefaultValueBean, the return type of getDefaultValue.
    QName _qnamethresDefaultValueBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMThresDefaultValueBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamethresDefaultValueBean, 
                       PMThresDefaultValueBean.class, 
                       thresDefaultValueBeanSer, 
                       thresDefaultValueBeanDeSer );
    // end registry code for thresDefaultValueBean

    XSDAnyTypeSerializer perfDeviceBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer perfDeviceBeanDeSer = new XSDAnyTypeSerializer();
    // Type name for PMPerfDeviceBean, which getPerfDevices returns as an array.
    QName _qnameperfDeviceBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMPerfDeviceBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnameperfDeviceBean, 
                       PMPerfDeviceBean.class, 
                       perfDeviceBeanSer, 
                       perfDeviceBeanDeSer );
    // end registry code for perfDeviceBean

    XSDAnyTypeSerializer calendarSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer calendarDeSer = new XSDAnyTypeSerializer();
    // Calendar is registered under its own namespace, which differs from the bean namespace. No
    // method here takes or returns a Calendar directly.
    QName _qnamecalendar = new QName("http://util.java/", "Calendar");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamecalendar, 
                       java.util.Calendar.class, 
                       calendarSer, 
                       calendarDeSer );
    // end registry code for calendar

    XSDAnyTypeSerializer integerResultSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer integerResultDeSer = new XSDAnyTypeSerializer();
    // Used by startTask, deleteTask and addTask, whose audit logic relies on decoding this type to
    // read getReturnVal.
    QName _qnameintegerResult = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMIntegerResult");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnameintegerResult, 
                       PMIntegerResult.class, 
                       integerResultSer, 
                       integerResultDeSer );
    // end registry code for integerResult

    XSDAnyTypeSerializer perfCollectorBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer perfCollectorBeanDeSer = new XSDAnyTypeSerializer();
    // Type name for the status beans returned by getPerfCollectorStatus.
    QName _qnameperfCollectorBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMPerfCollectorBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnameperfCollectorBean, 
                       PMPerfCollectorBean.class, 
                       perfCollectorBeanSer, 
                       perfCollectorBeanDeSer );
    // end registry code for perfCollectorBean

    XSDAnyTypeSerializer deviceAccessBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deviceAccessBeanDeSer = new XSDAnyTypeSerializer();
    // Covers both the argument of validateDeviceAccessInfo and the result of getDeviceAccessInfo.
    QName _qnamedeviceAccessBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMDeviceAccessBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamedeviceAccessBean, 
                       PMDeviceAccessBean.class, 
                       deviceAccessBeanSer, 
                       deviceAccessBeanDeSer );
    // end registry code for deviceAccessBean

    XSDAnyTypeSerializer validDeviceBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer validDeviceBeanDeSer = new XSDAnyTypeSerializer();
    // Type name for the single bean returned by validateDeviceAccessInfo.
    QName _qnamevalidDeviceBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMValidDeviceBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamevalidDeviceBean, 
                       PMValidDeviceBean.class, 
                       validDeviceBeanSer, 
                       validDeviceBeanDeSer );
    // end registry code for validDeviceBean

    XSDAnyTypeSerializer filterInfoBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer filterInfoBeanDeSer = new XSDAnyTypeSerializer();
    // Shared by setFilters' argument and getFilterSummary's result.
    QName _qnamefilterInfoBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMFilterInfoBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamefilterInfoBean, 
                       PMFilterInfoBean.class, 
                       filterInfoBeanSer, 
                       filterInfoBeanDeSer );
    // end registry code for filterInfoBean

    XSDAnyTypeSerializer gaugeDisplayBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer gaugeDisplayBeanDeSer = new XSDAnyTypeSerializer();
    // Covers the single display bean returned by displayGauge and getExceptionReport and the
    // arrays returned by displayGaugeForGName.
    QName _qnamegaugeDisplayBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMGaugeDisplayBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamegaugeDisplayBean, 
                       PMGaugeDisplayBean.class, 
                       gaugeDisplayBeanSer, 
                       gaugeDisplayBeanDeSer );
    // end registry code for gaugeDisplayBean

    XSDAnyTypeSerializer dbInfoResultSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer dbInfoResultDeSer = new XSDAnyTypeSerializer();
    // Return type of getDb2Info.
    QName _qnamedbInfoResult = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMDBInfoResult");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamedbInfoResult, 
                       PMDBInfoResult.class, 
                       dbInfoResultSer, 
                       dbInfoResultDeSer );
    // end registry code for dbInfoResult

    XSDAnyTypeSerializer gaugeDefinBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer gaugeDefinBeanDeSer = new XSDAnyTypeSerializer();
    // Used in both directions by addGauge, by displayGauge's argument, and by the arrays from
    // getGauges and getGaugesForDevice.
    QName _qnamegaugeDefinBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMGaugeDefinBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamegaugeDefinBean, 
                       PMGaugeDefinBean.class, 
                       gaugeDefinBeanSer, 
                       gaugeDefinBeanDeSer );
    // end registry code for gaugeDefinBean

    XSDAnyTypeSerializer thresholdInfoBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer thresholdInfoBeanDeSer = new XSDAnyTypeSerializer();
    // Used by setThresholds, getThresholdSummary, enableThreshold and disableThreshold.
    QName _qnamethresholdInfoBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMThresholdInfoBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamethresholdInfoBean, 
                       PMThresholdInfoBean.class, 
                       thresholdInfoBeanSer, 
                       thresholdInfoBeanDeSer );
    // end registry code for thresholdInfoBean

    XSDAnyTypeSerializer purgeTaskResultSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer purgeTaskResultDeSer = new XSDAnyTypeSerializer();
    // Return type of listTasks.
    QName _qnamepurgeTaskResult = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMPurgeTaskResult");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamepurgeTaskResult, 
                       PMPurgeTaskResult.class, 
                       purgeTaskResultSer, 
                       purgeTaskResultDeSer );
    // end registry code for purgeTaskResult

    XSDAnyTypeSerializer cmdResultSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer cmdResultDeSer = new XSDAnyTypeSerializer();
    // CmdResult uses a namespace different from the other beans. It is the return type of
    // setAccessInfo and shutDown.
    QName _qnamecmdResult = new QName("http://common.mdm.storage.ibm.com/", "CmdResult");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamecmdResult, 
                       CmdResult.class, 
                       cmdResultSer, 
                       cmdResultDeSer );
    // end registry code for cmdResult

    XSDAnyTypeSerializer timeZoneSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer timeZoneDeSer = new XSDAnyTypeSerializer();
    // Like Calendar, TimeZone is not a parameter or return type of any method here.
    QName _qnametimeZone = new QName("http://util.java/", "TimeZone");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnametimeZone, 
                       java.util.TimeZone.class, 
                       timeZoneSer, 
                       timeZoneDeSer );
    // end registry code for timeZone

    XSDAnyTypeSerializer dbInfoBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer dbInfoBeanDeSer = new XSDAnyTypeSerializer();
    // No method here takes or returns PMDBInfoBean as a top-level value.
    QName _qnamedbInfoBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMDBInfoBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamedbInfoBean, 
                       com.ibm.storage.storwatch.pmgr.PMDBInfoBean.class, 
                       dbInfoBeanSer, 
                       dbInfoBeanDeSer );
    // end registry code for dbInfoBean

    XSDAnyTypeSerializer dataRowBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer dataRowBeanDeSer = new XSDAnyTypeSerializer();
    // No method here takes or returns PMDataRowBean as a top-level value either.
    QName _qnamedataRowBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMDataRowBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamedataRowBean, 
                       com.ibm.storage.storwatch.pmgr.PMDataRowBean.class, 
                       dataRowBeanSer, 
                       dataRowBeanDeSer );
    // end registry code for dataRowBean

    XSDAnyTypeSerializer gaugeMetricBeanSer = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer gaugeMetricBeanDeSer = new XSDAnyTypeSerializer();
    // Type name for the beans returned by getMetricList. After this last mapping the Call is
    // returned and stored in the call field by the constructor.
    QName _qnamegaugeMetricBean = new QName("http://pmgr.storwatch.storage.ibm.com/", "PMGaugeMetricBean");    
    registry.mapTypes( Constants.NS_URI_SOAP_ENC, 
                       _qnamegaugeMetricBean, 
                       PMGaugeMetricBean.class, 
                       gaugeMetricBeanSer, 
                       gaugeMetricBeanDeSer );
    // end registry code for gaugeMetricBean

    return call;
  }
}
