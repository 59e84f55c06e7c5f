package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.storage.mdm.pm.client.PerfMgrProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/**
 * Client-side SOAP class managing the ThresholdReport presentation logic (connecting
 * to an EJB application server).
 * Create an instance of this class and call appropriate methods to get the
 * ThresholdReport data.
 */
public class ThresholdReportSoap
  implements ThresholdReportService
{
  // Constants
  /** Name of the SOAP facade method */
  private static final String SOAP_METHOD = "requestThresholdReportService";
  /** Target object URI of the SOAP service */
  private static final String TARGET_URL = "http://pm.threshold.example/threshrep/StatelessSoapFacade";

  // Instance data
  /** The environment variables for connecting to the application server */
  private Properties    propEnv;
  /** The username for authenticating with the application server */
  private String      strUname;
  /** The password for authenticating with the application server */
  private String      strPwd;
  /** The call object for the SOAP service */
  private Call        call;
  /** The EndPoint URL for the SOAP service */
  private URL          urlService;
  /** The target object URI for the SOAP service */
  private String      strTargetUrl;

  /**
   * Constructor.
   * @param     propEnv  Properties-  Environment variables for connecting to the app server
   */
  public ThresholdReportSoap(Properties propEnv, String strUname, String strPwd)
    throws MalformedURLException
  {
    this.propEnv    = propEnv;
    this.strUname   = strUname;
    this.strPwd     = strPwd;
    // Instantiate data
    call        = new Call();
    urlService   = null;
    strTargetUrl = TARGET_URL;
    // Set up HTTP/HTTPS connection
    String strAppServerSoapProto  = propEnv.getProperty("com.ibm.storage.mdm.pm.AppServerSoapProto");
    if ((strAppServerSoapProto != null) &&
        (strAppServerSoapProto.equalsIgnoreCase("https")))
    {
  IBMSOAPTransport connection = new IBMSOAPTransport();
    // If we have an authentication set it in the HTTP transport
    if (strUname != null && strPwd != null)
    {
      connection.setUserName(strUname);
      connection.setPassword(strPwd);
    }
    // Set the TcpNoDelay
    Boolean b = new Boolean(true);
    connection.setTcpNoDelay(b);
    call.setSOAPTransport(connection);
    } else {
      SOAPHTTPConnection connection = new SOAPHTTPConnection();
      // If we have an authentication set it in the HTTP transport
      if (strUname != null && strPwd != null)
      {
        connection.setUserName(strUname);
        connection.setPassword(strPwd);
      }
      // Set the TcpNoDelay
      Boolean b = new Boolean(true);
      connection.setTcpNoDelay(b);
      call.setSOAPTransport(connection);
    }
    call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
    call.setTargetObjectURI(strTargetUrl);
    call.setMethodName(SOAP_METHOD);
  }

  /**
   * Returns a Collection of ThresholdReportData objects for the specified Snapshot.
   * @param     strThreshType String- Threshold type (indicating pool or volume)
   * @param     strDevId String- Device ID
   * @param     strCompId String- Component ID (e.g. pool ID or volume ID)
   * @param     datTimeStamp Date- The timestamp of the Snapshot to use
   * @param     iMaxVols int- Maximum number of volumes to include
   * @param     iPriorHours int- Number of prior hours of measurements to gather
   * @param     iAfterHours int- Number of after hours of measurements to gather
   * @return    Collection- A Collection of ThresholdReportData objects
   */
  public Collection getThresholdReport(String strThreshType, String strDevId,
    String strCompId, Date datTimeStamp, int iMaxVols, int iPriorHours, int iAfterHours)
      throws com.ibm.storage.mdm.pm.data.AccessDeniedException,
        com.ibm.storage.mdm.pm.data.DeviceCfgDataException,
        com.ibm.storage.mdm.pm.data.InvalidParameterException,
        java.rmi.RemoteException,
        java.sql.SQLException
  {
    // Prepare encoded parameter array
    String      strEncThreshType    = null;
    String      strEncDevId          = null;
    String      strEncCompId        = null;
    String      strEncTs            = null;
    String      strEncMaxVols       = null;
    String      strEncPriorHours    = null;
    String      strEncAfterHours    = null;
    try {
      strEncThreshType      = PerfMgrProxy.encodeObject(strThreshType, false);
      strEncDevId           = PerfMgrProxy.encodeObject(strDevId, false);
      strEncCompId          = PerfMgrProxy.encodeObject(strCompId, false);
      strEncTs              = PerfMgrProxy.encodeObject(datTimeStamp, false);
      strEncMaxVols         = PerfMgrProxy.encodeObject(new Integer(iMaxVols), false);
      strEncPriorHours      = PerfMgrProxy.encodeObject(new Integer(iPriorHours), false);
      strEncAfterHours      = PerfMgrProxy.encodeObject(new Integer(iAfterHours), false);
    } catch(Exception e) {
      // Determine which parameter failed to encode
      Object objVal = (strEncThreshType == null)  ? (Object)strThreshType    :
                       (strEncDevId == null)      ? (Object)strDevId          :
                       (strEncCompId == null)    ? (Object)strCompId    :
                       (strEncTs == null)        ? (Object)datTimeStamp.toString()  :
                       (strEncMaxVols == null)   ? (Object)"MaxVols"         :
                       (strEncPriorHours == null)? (Object)"PriorHours"      :
                                                   (Object)"AfterHours";
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+
        objVal.toString()+" ("+e.toString()+"}");
    }
    // Wrap encoded parameters in an array
    String[] astrEncParams =
    {
      strEncThreshType,
      strEncDevId,
      strEncCompId,
      strEncTs,
      strEncMaxVols,
      strEncPriorHours,
      strEncAfterHours
    };
    // Call method on remote SOAP service
    try {
      return  (Collection)invokeRemoteMethod("getThresholdReport",
        astrEncParams, Collection.class);
    } catch (com.ibm.storage.mdm.pm.data.AccessDeniedException e) {
      throw  e;
    } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException e) {
      throw  e;
    } catch (com.ibm.storage.mdm.pm.data.DeviceCfgDataException e) {
      throw  e;
    } catch (java.rmi.RemoteException e) {
      throw  e;
    } catch (java.sql.SQLException e) {
      throw  e;
    } catch (org.apache.soap.SOAPException e) {
      throw  new java.rmi.RemoteException(
        "ThresholdReportSoap.getThresholdReport() failed.", e);
    } catch (java.lang.RuntimeException e) {
      throw  e;
    } catch (Exception e) {
      throw  new java.rmi.RemoteException(
        "ThresholdReportSoap.getThresholdReport() failed.", e);
    }
  }

  private URL getServiceUrl() throws MalformedURLException {
    // Check if we need to initialize
    if (this.urlService == null) {
      synchronized (this) {
        if (this.urlService == null) {
          // Look up the service end point
          this.urlService = ThresholdReportProxy.getEndPoint(propEnv);
        }
      }
    }
    return (urlService);
  }

  private Object invokeRemoteMethod(String strMethodName, String[] astrParams,
    Class classObj) throws Exception
  {
    // Clear parameter list
    Parameter    methodName    = null;
    Parameter   params          = null;
    Vector      vctParamList    = null;
    Response    objResp         = null;
    Fault       objFault        = null;
    Object      retObj          = null;
    // Prepare Call object
    vctParamList    = new Vector();
    methodName = new Parameter("strMethodName", String.class,
      strMethodName, Constants.NS_URI_SOAP_ENC);
    params = new Parameter("astrEncodedParms", String[].class,
      astrParams, Constants.NS_URI_SOAP_ENC);
    vctParamList.addElement(methodName);
    vctParamList.addElement(params);
    synchronized (this.call) {
      this.call.setParams(vctParamList);
      // Call the SOAP service
      objResp = this.call.invoke(getServiceUrl(), "");
    }
    // Evaluate SOAP result
    if (objResp.generatedFault()) {
      // Exception returned in response
      objFault = objResp.getFault();
      throw new org.apache.soap.SOAPException(objFault.getFaultCode(),
        objFault.getFaultString());
    } else {
      // Good response, extract decoded object
      Object objReturnValue = objResp.getReturnValue().getValue();
      // Cast as String, then decode
      try {
        retObj = PerfMgrProxy.decodeString((String)objReturnValue);
      } catch (Exception e) {
        throw new java.lang.IllegalStateException(
          "Unable to decode return object.  ("+e.toString()+")");
      }
      // If return value is an exception, throw it
      if ((retObj != null) && (retObj instanceof Exception)) {
        throw (Exception)retObj;
      }
      // Cast return value to appropriate type
      if ((null == retObj    && null != classObj)  // Error 1- Unexpected null value
       || (null != retObj    && null == classObj)  // Error 2- Unexpected value
       || (null != retObj    && !classObj.isInstance(retObj)))  // Error 3- Invalid class type
      {
        throw new java.lang.ClassCastException(
          "Invalid return value received from method "+strMethodName+
            ": "+((null==retObj) ? "null" : retObj.getClass().getName()));
      }
    }
    return  retObj;
  }
}
