package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.client.PerfMgrProxy;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/** Forwards API calls for the <tt>AdvisorService</tt> interface to the
  * device manager installed on a remote host using SOAPHTTPConnection (and thus
  * HTTP or HTTPS).  This class is not thread safe; however, making it thread
  * safe requires little more than replacing the <tt>Call</tt> instance used in
  * <tt>invokeRemoteMethod</tt> with a new <tt>Call</tt> on each call. */
public class AdvisorSoap implements AdvisorService
{
  /** The SOAP method for initiating and requesting program services. */
  private static final String SOAP_METHOD = "requestAdvisorService";

  /** The Stateful SOAP method for initiating a session. */
  private static final String INIT_METHOD = "initiateSession";

  /** The URI for the Stateful SOAP method invocation/ */
  private static final String TARGET_URL =
    "http://mdm.storage.ibm.com/pm/StatefulSoapFacade";

  /** The application environment properties. */
  private Properties propEnv;

  /** The user name to use when communicating with the specified DM host. */
  private String strUname;

  /** The password to use when communication with the specified DM host. */
  private String strPwd;

  /** Soap Call object. */
  private Call call;

  /** The service URL in use by this instance. */
  private URL urlService;

  /** The target URL in use by this instance. */
  private String strTargetUrl;

  /** The session ID from initiating a session. */
  private String strSessionId;

  /** The device manager user name for auditing. */
  private String strAuditUname;

  /** The URI of the SOAP facade used for sending audit messages. */
  private String strMessageURI;

  /** Constructor for AdvisorSoap.
    *
    * @param propEnv The environment properties in use by the application
    *
    * @param strUname The user name to use with the DM
    *
    * @param strPwd The pasword to use with the strUname and the DM
    *
    * @exception MalformedURLException Declared for callers; not thrown
    *                                  by the construction itself.  */
  public AdvisorSoap(Properties propEnv, String strUname, String strPwd)
    throws MalformedURLException {

    // The constructor only configures the shared Call; it opens no connection, and no session or
    // endpoint lookup happens until the first remote method is invoked.
    this.propEnv = propEnv;
    this.strUname = strUname;
    this.strPwd = strPwd;
    // This single Call object carries every request, session initiation included, so its method
    // name and parameters are rewritten before each send.
    this.call = new Call();
    // A null value here means the endpoint is still unresolved; getServiceUrl fills it in from
    // propEnv on the first request.
    this.urlService = null;
    this.strTargetUrl = TARGET_URL;
    // A null session ID means no session is open yet; getSessionId starts one on demand, and close
    // resets it to null.
    this.strSessionId = null;
    String strAppServerSoapProto = propEnv.getProperty(
      "com.ibm.storage.mdm.pm.AppServerSoapProto");
    this.strAuditUname = propEnv.getProperty(
      "com.ibm.storage.mdm.pm.AppServerAuditUname");
    // This property is read only as the endpoint for audit messages; it is used only when
    // strAuditUname is set.
    this.strMessageURI = propEnv.getProperty(
      "com.ibm.storage.mdm.pm.AppServerDmSoapAccess");

    // Any protocol value other than "https", in any letter case, selects the plain
    // SOAPHTTPConnection, and so does a missing property.
    if (strAppServerSoapProto == null || !strAppServerSoapProto.
        equalsIgnoreCase("https")) {
      // Configure the SOAPHTTPConnection
      SOAPHTTPConnection connection = new SOAPHTTPConnection();
      // Credentials are set only when both the user name and the password are non-null; if either
      // is null, requests go out without authentication.
      if(this.strUname!=null && this.strPwd!=null) {
        connection.setUserName(this.strUname);
        connection.setPassword(this.strPwd);
      }
      // This turns on TCP_NODELAY so that small SOAP requests are not held back by Nagle
      // buffering.
      connection.setTcpNoDelay(new Boolean(true));
      // Configure the Call object
      call.setSOAPTransport(connection);
    } else {
      // Configure the IBMSOAPTransport
      IBMSOAPTransport transport = new IBMSOAPTransport();
      // Credentials are set only when both the user name and the password are present, just as in
      // the plain HTTP branch.
      if(this.strUname!=null && this.strPwd!=null) {
        transport.setUserName(this.strUname);
        transport.setPassword(this.strPwd);
      }
      transport.setTcpNoDelay(new Boolean(true));
      // Configure the Call object
      call.setSOAPTransport(transport);
    }
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    // This is the facade's object URI, not its network address; the address comes from
    // getServiceUrl on every invoke.
    call.setTargetObjectURI(strTargetUrl);
    // This is the default method for every request; initiateSession switches it briefly and always
    // restores it.
    call.setMethodName(SOAP_METHOD);
  }

  /** Explicitly closes any open connection to the DM when this instance is
    * about to be garbage collected. */
  public void finalize()
  {
    // The finalizer closes only a session that was actually opened, and it swallows any failure
    // because a finalizer has no caller to report to.
    if (strSessionId != null) {
      try { close(); } catch (Exception e) {}
    }
  }

  /** Retrieves the host data for each host configured with respect to the 
    * selected ESS device.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>HostCfgFilterData</tt> objects (one per device) specifying 
    *        the ESS devices whose corresponding host data is to be retrieved.
    *
    * @return A collection of <tt>HostCfgData</tt> objects corresponding to 
    *         the specified ESS device
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    * 
    * @exception RemoteException If there is a forwarding error 
    */
  public Collection retrieveHostData(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException, RemoteException
  {
    // Serialize the parameter objects into Strings for transport
    String strEncodedColRootFilters = null;
    try{
      // An encoding failure becomes an unchecked IllegalArgumentException rather than a
      // RemoteException, since the request was never sent.
      strEncodedColRootFilters = PerfMgrProxy.encodeObject(colRootFilters, false);
    }catch (Exception e) {
      throw new IllegalArgumentException("Unable to encode parameter " +
        colRootFilters.toString() + " (" + e.toString() + "}");
    }
    String[] aParameters = {strEncodedColRootFilters};

    // Invoke the remote method
    Object oReturn = null;

    try {
      // Declared checked exceptions decoded from the remote reply are rethrown unchanged, and SOAP
      // faults and other checked errors are wrapped in RemoteException. RuntimeExceptions, such as
      // the ClassCastException or IllegalStateException raised by invokeRemoteMethod, pass through
      // unwrapped. The Exception clause must stay last.
      oReturn = invokeRemoteMethod("retrieveHostData", aParameters,
        Collection.class);
    } catch (AccessDeniedException e) {
      throw e;
    } catch (InvalidParameterException e) {
      throw e;
    } catch (DeviceCfgDataException e) {
      throw e;
    }  catch (RemoteException e) {
      throw e;
    }  catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.retrieveHostData() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.retrieveHostData() failed.", e);
    }

    // This cast cannot fail, because invokeRemoteMethod has already rejected a null or
    // non-Collection result.
    return (Collection)oReturn;
  }

  
  /** Retrieves the volume data for each volume configured with respect to the 
    * selected ESS device.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>VolCfgFilterData</tt> objects (one per device) specifying the 
    *        ESS devices whose corresponding volume data is to be retrieved.
    *
    * @return A collection of <tt>VolCfgData</tt> objects corresponding to the 
    *         specified ESS device
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    * 
    * @exception RemoteException If there is a forwarding error 
    */
  public Collection retrieveVolumeData(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException, RemoteException
  {
    // Serialize the parameter objects into Strings for transport
    String strEncodedColRootFilters = null;
    try{
      strEncodedColRootFilters = PerfMgrProxy.encodeObject(colRootFilters, false);
    }catch (Exception e) {
      throw new IllegalArgumentException("Unable to encode parameter " +
        colRootFilters.toString() + " (" + e.toString() + "}");
    }
    String[] aParameters = {strEncodedColRootFilters};

    // Invoke the remote method
    Object oReturn = null;

    try {
      // The exception translation here is the same as in retrieveHostData.
      oReturn = invokeRemoteMethod("retrieveVolumeData", aParameters,
        Collection.class);
    } catch (AccessDeniedException e) {
      throw e;
    } catch (InvalidParameterException e) {
      throw e;
    } catch (DeviceCfgDataException e) {
      throw e;
    }  catch (RemoteException e) {
      throw e;
    }  catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.retrieveVolumeData() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.retrieveVolumeData() failed.", e);
    }

    return (Collection)oReturn;
  }

  /** Retrieves the volume list for the input specified host.  The basic volume
    * information is returned for each volume assigned to a given host.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>HostCfgFilterData</tt> objects (one per host) specifying the 
    *        hosts whose corresponding volume lists is to be retrieved.
    *
    * @return A collection of <tt>VolCfgData</tt> objects corresponding to the 
    *         specified host
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    * 
    * @exception RemoteException If there is a forwarding error 
    */
  public Collection retrieveVolumeList(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException, RemoteException
  {
    // Serialize the parameter objects into Strings for transport
    String strEncodedColRootFilters = null;
    try{
      strEncodedColRootFilters = PerfMgrProxy.encodeObject(colRootFilters, false);
    }catch (Exception e) {
      throw new IllegalArgumentException("Unable to encode parameter " +
        colRootFilters.toString() + " (" + e.toString() + "}");
    }
    String[] aParameters = {strEncodedColRootFilters};
    // Invoke the remote method
    Object oReturn = null;

    try {
      // The exception translation here is the same as in retrieveHostData.
      oReturn = invokeRemoteMethod("retrieveVolumeList", aParameters,
        Collection.class);
    } catch (AccessDeniedException e) {
      throw e;
    } catch (InvalidParameterException e) {
      throw e;
    } catch (DeviceCfgDataException e) {
      throw e;
    }  catch (RemoteException e) {
      throw e;
    }  catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.retrieveVolumeList() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.retrieveVolumeList() failed.", e);
    }

    return (Collection)oReturn;
  }

  /** Generates a configuration map from the specified pools and hosts multiple
    * existing ESS devices given a specific peformance activity time range.  The
    * the resulting configuration map is based upon the current mapping of host
    * I/O to volumes by means of logical subsystems, device adapters and ranks.
    * The volumes believed to be similar in workload are associated to the
    * same ESS resources to the extent possible.  Hosts and volumes are mapped
    * in the order they are listed in <tt>colHostFilters</tt> and 
    * <tt>colVolFilters</tt>.
    *<p>
    * Note:  this method must be called after the <tt>acceptAdvice()</tt>
    * method for consistent performance data.
    *
    * @param colVolFilters A collection of one or more objects {@link
    *                      VolData VolData} for the volumes of interest
    *                      along with summarized performance data.  Only
    *                      the <tt>m_strVolumeIdentifier</tt> portion
    *                      is used.
    *
    * @param colHostFilters A collection of one or more objects 
    *                       {@link HostAssignFilterData HostAssignFilterData}
    *                       for the hosts of interest
    *                       along with summarized performance data.
    *
    * @param bCurrHostAttach Signals whether or not the chosen hosts are 
    *                        currently attached to the ESS devices containing 
    *                        the specified storage pools
    *
    * @param lTotalSize Proposed total volume size for volumes being mapped.
    *
    * @param lMinSize Minimum preferred volume size.
    *
    * @param lMaxSize Maximum preferred volume size.
    *
    * @param bUseLuns Use LUN size (3.99) allocations? (else ESS Extent
    *                 allocations of 8, 16, 32, 64)
    *
    * @param beatFilter Merge activity time range specifying the set of beats over
    *                   which to base the map op
    *
    * @return A collection of {@link List List} objects.  Each list object
    *         represents one ESS logical subsystem and contains one or
    *         more {@link ConfigMapData ConfigMapData} objects.
    *
    * @exception AccessDeniedException If the user does not have
    *                                  sufficient authorization to run
    *                                  this advisor.
    *
    * @exception InsufficientSpaceException If at some point during
    *                                       volume placement it was
    *                                       determined that the desired
    *                                       storage pools no longer had
    *                                       enough space to accomodate
    *                                       the remaining number of
    *                                       volumes to be assigned.
    *
    * @exception MinSizeTooLargeException If at some point during
    *                                     volume placement it was
    *                                     determined that the desired
    *                                     storage pool could not
    *                                     accomodate the minimum
    *                                     preferred volume size.
    *
    * @exception MaxSizeTooSmallException If at some point during
    *                                     volume placement it was
    *                                     determined that the desired
    *                                     storage pool could not
    *                                     accomodate even a single
    *                                     volume (at the maximum
    *                                     preferred volume size).
    *
    * @exception HostAssignmentException If a volume with respect to a
    *                                    configuration map cannot be
    *                                    assigned (i.e., mapped to) one
    *                                    of the specified hosts.
    *
    * @exception InvalidParameterException If any of the filter objects
    *                                      contain incompatible or
    *                                      missing value settings.
    *
    * @exception SQLException If there was an internal error fetching
    *                         device data.
    *
    * @exception RemoteException If there is a forwarding error.  */
  public Collection mapConfig(Collection colVolFilters, Collection colHostFilters,
                              boolean bCurrHostAttach, 
                              long lTotalSize, long lMinSize, long lMaxSize,
                              boolean bUseLuns,
                              PerfActivityTime beatFilter)
    throws AccessDeniedException,
           InsufficientSpaceException, MinSizeTooLargeException,
           MaxSizeTooSmallException, HostAssignmentException,
           InvalidParameterException, DeviceCfgDataException,
           SQLException, RemoteException
  {
    MDMMessageLogger msgLogger = null;
    Vector vDetails = null;
    // Auditing is on only when an audit user name is configured. An audit failure is printed and
    // then ignored, so it never blocks the operation itself.
    if (strAuditUname != null)
    {
      try {
        msgLogger = new MDMMessageLogger(this.strUname, this.strPwd);
        msgLogger.setEndPoint(new URL(this.strMessageURI));
        vDetails = new Vector();
        // The same details vector is reused for the start message HWN050000I and the completion
        // message HWN050001I.
        vDetails.addElement(this.strAuditUname);
        vDetails.addElement("create configuration map");
        msgLogger.message(0L, null, null, "HWN050000I", vDetails);
      } catch (Exception e) { e.printStackTrace(); }
    }

    // Serialize the parameter objects into Strings for transport
    String strEncodedColVolFilters = null;
    String strEncodedColHostFilters = null;
    String strEncodedCurrHostAttach = null;
    String strEncodedTotalSize = null;
    String strEncodedMinSize = null;
    String strEncodedMaxSize = null;
    String strEncodedUseLuns = null;
    String strEncodedBeatFilter = null;
    // Parameters are encoded in declaration order, so the first variable still null after a
    // failure names the parameter that failed.
    try {
      strEncodedColVolFilters = PerfMgrProxy.encodeObject(colVolFilters, false);
      strEncodedColHostFilters = PerfMgrProxy.encodeObject(colHostFilters, false);
      strEncodedCurrHostAttach = PerfMgrProxy.encodeObject(new Boolean(bCurrHostAttach), false);
      strEncodedTotalSize = PerfMgrProxy.encodeObject(new Long(lTotalSize), false);
      strEncodedMinSize = PerfMgrProxy.encodeObject(new Long(lMinSize), false);
      strEncodedMaxSize = PerfMgrProxy.encodeObject(new Long(lMaxSize), false);
      strEncodedUseLuns = PerfMgrProxy.encodeObject(new Boolean(bUseLuns), false);
      strEncodedBeatFilter = PerfMgrProxy.encodeObject(beatFilter, false);
    }catch (Exception e){
      // For example, if encoding colHostFilters throws, strEncodedColVolFilters is already set
      // while strEncodedColHostFilters is still null, so colHostFilters is the one reported. When
      // only the last step fails, every check falls through to beatFilter.
      Object oBadParam = (strEncodedColVolFilters == null) ? (Object) colVolFilters :
                    (strEncodedColHostFilters == null) ? (Object) colHostFilters:
                    (strEncodedCurrHostAttach == null) ? (Object) "bCurrHostAttach" :
                    (strEncodedTotalSize == null) ? (Object) "lTotalSize" :
                    (strEncodedMinSize == null) ? (Object) "lMinSize" :
                    (strEncodedMaxSize == null) ? (Object) "lMaxSize" :
                    (strEncodedUseLuns == null) ? (Object) "bUseLuns" : beatFilter;

      throw new IllegalArgumentException("Unable to encode parameter " +
        oBadParam.toString() + " (" + e.toString() + "}");
    }
    // The parameters are positional; this array order is exactly the order in which they are sent
    // as astrEncodedParms.
    String[] aParameters = {strEncodedColVolFilters, strEncodedColHostFilters,
      strEncodedCurrHostAttach, strEncodedTotalSize, strEncodedMinSize,
      strEncodedMaxSize, strEncodedUseLuns, strEncodedBeatFilter};

    // Invoke the remote method
    Object oReturn = null;
    try {
      oReturn = invokeRemoteMethod("mapConfig", aParameters,
        Collection.class);
    } catch (AccessDeniedException e) {
      throw e;
    } catch (InsufficientSpaceException e) {
      throw e;
    } catch (MinSizeTooLargeException e) {
      throw e;
    } catch  (MaxSizeTooSmallException e) {
      throw e;
    } catch (HostAssignmentException e) {
      throw e;
    } catch (InvalidParameterException e) {
      throw e;
    } catch (DeviceCfgDataException e) {
      throw e;
    } catch (SQLException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.mapConfig() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.mapConfig() failed.", e);
    }
    // The completion message is sent only when the remote call returned normally; any exception
    // above skips it.
    if (msgLogger != null && vDetails != null)
    {
      try {
        msgLogger.message(0L, null, null, "HWN050001I", vDetails);
      } catch (Exception e) { e.printStackTrace(); }
    }

    return (Collection)oReturn;
  }

  /** Generates advice based on the specified workload attributes and hosts for
    * the volume being created: which storage pool to use and which existing
    * volumes to pair the new volume with (if any).  The resulting
    * configuration map is based upon the current mapping of host I/O to volumes
    * by logical subsystem, device adapter and ranks.  The volumes believed to
    * be similar in workload are associated to the same ESS resources to the
    * extent possible.
    *
    * @param lTotalSize Proposed total volume size for logical volume
    *                   being constructed.
    *
    * @param lMinSize Minimum preferred volume size.
    *
    * @param lMaxSize Maximum preferred volume size.
    *
    * @param workloadChar Workload advisory filtering
    *                               characteristics for logical volume
    *                               being constructed.
    *
    * @param colAdviceFilters A collection of one or more {@link
    *                 HostAssignFilterData HostAssignFilterData} objects.
    *                 If the host file characteristics are not provided,
    *                 those from the most recent finalized beat session
    *                 will be used.
    *
    * @param lRandomSeed Random seed for selection of optional volume
    *                    parings.
    *
    * @return A <tt>List</tt> object containing a single {@link
    *         ConfigAdviceData ConfigAdviceData} object.
    *
    * @exception InsufficientSpaceException If at some point during volume
    *                                       placement it was determined
    *                                       that the desired storage pools no
    *                                       longer had enough space to
    *                                       accomodate the remaining number
    *                                       of volumes to be assigned.
    *
    * @exception MinSizeTooLargeException If at some point during volume
    *                                     placement it was determined that
    *                                     the desired storage pool could
    *                                     not accomodate the minimum
    *                                     preferred volume size.
    *
    * @exception MaxSizeTooSmallException If at some point during volume
    *                                     placement it was determined that
    *                                     the desired storage pool could
    *                                     not accomodate even a single
    *                                     volume (at the maximum preferred
    *                                     volume size).
    *
    * @exception HostAssignmentException If a volume with respect to a
    *                                    configuration map cannot be
    *                                    assigned (i.e., mapped to) one
    *                                    of the specified hosts.
    *
    * @exception InvalidParameterException If any of the filter data
    *                                      objects contain incompatible
    *                                      or missing value settings.
    *
    * @exception RemoteException If there is a forwarding error.  */
  public Collection advise(long lTotalSize,
                           long lMinSize, long lMaxSize,
                           WorkloadProfileData workloadChar,
                           Collection colAdviceFilters,
                           long lRandomSeed)
    throws InsufficientSpaceException, MinSizeTooLargeException,
           MaxSizeTooSmallException,
           HostAssignmentException, InvalidParameterException,
           RemoteException
  {
    MDMMessageLogger msgLogger = null;
    Vector vDetails = null;
    if (strAuditUname != null)
    {
      // Audit failures are printed and ignored, just as in mapConfig.
      try {
        msgLogger = new MDMMessageLogger(this.strUname, this.strPwd);
        msgLogger.setEndPoint(new URL(this.strMessageURI));
        vDetails = new Vector();
        vDetails.addElement(this.strAuditUname);
        vDetails.addElement("LUN advisor analysis");
        msgLogger.message(0L, null, null, "HWN050000I", vDetails);
      } catch (Exception e) { e.printStackTrace(); }
    }

    // Serialize the parameter objects into Strings for transport
    String strEncodedTotalSize = null;
    String strEncodedMinSize = null;
    String strEncodedMaxSize = null;
    String strEncodedWorkloadChar = null;
    String strEncodedConfigFilter = null;
    String strEncodedRandomSeed = null;
    try {
      strEncodedTotalSize = PerfMgrProxy.encodeObject(new Long(lTotalSize), false);
      strEncodedMinSize = PerfMgrProxy.encodeObject(new Long(lMinSize), false);
      strEncodedMaxSize = PerfMgrProxy.encodeObject(new Long(lMaxSize), false);
      strEncodedWorkloadChar = PerfMgrProxy.encodeObject(workloadChar, false);
      strEncodedConfigFilter = PerfMgrProxy.encodeObject(colAdviceFilters, false);
      strEncodedRandomSeed = PerfMgrProxy.encodeObject(new Long(lRandomSeed), false);
    }catch (Exception e){
      // For example, if encoding workloadChar throws, the three size strings are already set and
      // strEncodedWorkloadChar is null, so workloadChar is reported; when only the last step
      // fails, every check falls through to "lRandomSeed".
      Object oBadParam = (strEncodedTotalSize == null) ? (Object) "lTotalSize" :
                    (strEncodedMinSize == null) ? (Object) "lMinSize" :
                    (strEncodedMaxSize == null) ? (Object) "lMaxSize" :
                    (strEncodedWorkloadChar == null) ? (Object) workloadChar :
                    (strEncodedConfigFilter == null) ? (Object)colAdviceFilters :
                    (Object) "lRandomSeed";

      throw new IllegalArgumentException("Unable to encode parameter " +
        oBadParam.toString() + " (" + e.toString() + "}");
    }
    // The parameters are positional and are sent in this order.
    String[] aParameters = {strEncodedTotalSize,
      strEncodedMinSize, strEncodedMaxSize, strEncodedWorkloadChar,
      strEncodedConfigFilter, strEncodedRandomSeed};

    // Invoke the remote method
    Object oReturn = null;
    try {
      oReturn = invokeRemoteMethod("advise", aParameters,
        Collection.class);
    } catch (InsufficientSpaceException e) {
      throw e;
    } catch (MinSizeTooLargeException e) {
      throw e;
    } catch  (MaxSizeTooSmallException e) {
      throw e;
    }  catch (HostAssignmentException e) {
      throw e;
    }  catch (InvalidParameterException e) {
      throw e;
    }  catch (RemoteException e) {
      throw e;
    }  catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.advise() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.advise() failed.", e);
    }
    // The completion message is sent only after a successful remote call.
    if (msgLogger != null && vDetails != null)
    {
      try {
        msgLogger.message(0L, null, null, "HWN050001I", vDetails);
      } catch (Exception e) { e.printStackTrace(); }
    }

    return (Collection)oReturn;
  }

  /** Finalizes an analysis or configuration mapping operation by
    * updating internal processing instructions.  In addition, threads
    * readying and storing the resulting data are spawned by this
    * method.  Note that because these threads are constructing the
    * configuration map, an immediate calling of one of the methods
    * requesting configuration map data will most likely result in an
    * error condition.
    *<p>
    * Note:  this method is required for consistent performance data if
    * the analysis or configuration mapping results in "beats" that
    * will be merged at a future time.
    *
    * @exception RemoteException If there is a forwarding error.  */
  public void acceptAdvice()
    throws RemoteException
  {
    try {
      // A null return class means the remote method must return null; any non-null result raises
      // ClassCastException.
      invokeRemoteMethod("acceptAdvice", new String[] {}, null);
    } catch (RemoteException e) {
      throw e;
    } catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.acceptAdvice() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.acceptAdvice() failed.", e);
    }
  }

  /** Notice that this instance no longer needs to be used.  Any additional
    * attempts to use this reference will be met with failure.  This method is
    * exported as public to allow application code to call it when the
    * client and server JVMs cannot be trusted to garbage collect normally.
    * Any resources in use by this service be freed in a thread safe manner.
    *
    * @exception RemoteException If there is a forwarding error.  */
  public synchronized void close()
    throws RemoteException
  {
    try {
      invokeRemoteMethod("close", new String[] {}, null);
    } catch (RemoteException e) {
      throw e;
    } catch (SOAPException e) {
      throw new RemoteException("AdvisorSoap.close() failed.", e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoteException("AdvisorSoap.close() failed.", e);
    } finally {
      // The session ID is cleared even when the remote close fails, so the finalizer does not
      // repeat the close; any later call opens a new session.
      strSessionId = null;
    }
  }

  /** Returns the URL of the service this class connects to.
    *
    * @return URL of the SOAP service to which this object connects.
    *
    * @exception MalformedURLException If there is an error building the
    *                                  end point from the environment
    *                                  properties. */
  private URL getServiceUrl()
    throws MalformedURLException
  {
    // The endpoint is resolved once from propEnv and then cached for the life of this instance.
    if (urlService == null)
    {
      synchronized (this)
      {
        if (urlService == null)
          urlService = AdvisorProxy.getEndPoint(propEnv);
      }
    }

    return urlService;
  }

  /** Returns the session ID used to build the SOAP method calls for
    * this instance.  If necessary, a new session is initiated first.
    *
    * @return The session ID of the remote facade.
    *
    * @exception Exception If there is an error initiating the session. */
  private String getSessionId()
    throws Exception
  {
    if (strSessionId == null)
    {
      synchronized (this)
      {
        // The second check lets only one caller among those that found no session start one.
        if (strSessionId == null)
          initiateSession();
      }
    }

    return strSessionId;
  }

  /** Initializes the session ID used to build the SOAP method calls for
    * this instance.  Any error initializing the session ID is thrown
    * to the caller.
    *
    * @exception Exception If there is an error generating or retrieving
    *                      the session ID. */
  private synchronized void initiateSession()
    throws Exception
  {
    Response response = null;
    try {
      // The init request is sent with no parameters and under the init method name.
      call.setMethodName(INIT_METHOD);
      call.setParams(new Vector());

      response = call.invoke(getServiceUrl(), "");
    } finally {
      // The default method name is restored even if invoke throws, so later requests are not sent
      // as session initiations.
      call.setMethodName(SOAP_METHOD);
    }

    // On a fault the session ID stays null, so the next request retries initiation.
    if (!response.generatedFault()) {
      Parameter returnValue = response.getReturnValue();
      strSessionId = (String) returnValue.getValue();
    } else {
      Fault fault = response.getFault();
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
  }

  /** Performs the standard operative set of steps for invoking the
    * SOAP service.  The session ID, along with the parameters to the
    * specified method, is used to build a SOAP service request that is
    * then posted to the remote facade.  The response is decoded into
    * the object it is meant to represent and returned to the caller.
    *
    * @param strMethod Name of the method to be invoked in the remote
    *                  facade.
    *
    * @param aParameters Encoded parameters to use in the method
    *                    invocation.
    *
    * @param returnClass Type expected as the return value from the
    *                    remote method call.  This class is consulted
    *                    to validate the given return value.  A
    *                    <tt>null</tt> value specifies that no return
    *                    value is expected.
    *
    * @return The value returned from executing the remote method.
    *
    * @exception SOAPException If either execution of the SOAP service
    *                          call throws an exception or the service
    *                          call resulted in a SOAP Fault.
    *
    * @exception Exception If there is an error retrieving the session
    *                      or service end point, or the remote method
    *                      returned an exception. */
  private Object invokeRemoteMethod(String strMethod, String [] aParameters,
                                    Class returnClass)
    throws Exception
  {
    // Build the list of parameters to be used in the Call
    Parameter p1 = null;
    Parameter p2 = null;
    Parameter p3 = null;
    Vector vParams = new Vector();

    // getSessionId runs here, before call.setParams below, because initiateSession reuses the same
    // Call and replaces its parameters. Moving the session lookup after setParams would send the
    // init's empty parameter list instead.
    p1 = new Parameter("strSessionId",
        String.class, getSessionId(),
        "http://schemas.xmlsoap.org/soap/encoding/");
    p2 = new Parameter("strMethodName",
        String.class, strMethod,
        "http://schemas.xmlsoap.org/soap/encoding/");
    // "[Ljava.lang.String;" is the JVM binary name for String[].
    p3 = new Parameter("astrEncodedParms",
        String[].class, aParameters,
        "http://schemas.xmlsoap.org/soap/encoding/");
    vParams.addElement(p1);
    vParams.addElement(p2);
    vParams.addElement(p3);

    // Disperse the message and wait for the response
    call.setParams(vParams);
    Response response = call.invoke(getServiceUrl(), "");
    if (!response.generatedFault()) {
      // Retrieve the response parameter
      Parameter returnValue = response.getReturnValue();
      String strEncodedReturn = (String) returnValue.getValue();

      // Decode the return value and throw any messages back
      Object oDecodedReturn = null;
      try{
        // A reply that cannot be decoded is reported as an unchecked IllegalStateException, not as
        // a checked exception.
        oDecodedReturn = PerfMgrProxy.decodeString(strEncodedReturn);
      } catch (Exception e){
        throw new IllegalStateException("Unable to decode return object.  (" +
          e.toString() + ")");
      }
      // The remote side returns its exceptions as encoded objects; rethrowing them here lets the
      // public methods pass declared exceptions such as AccessDeniedException through unchanged.
      if (oDecodedReturn != null && oDecodedReturn instanceof Exception) {
        throw (Exception) oDecodedReturn;
      }

      // Check the return type
      if (oDecodedReturn == null && returnClass != null ||
          oDecodedReturn != null && returnClass == null ||
          oDecodedReturn != null && !returnClass.isInstance(oDecodedReturn))
      {
        // This is reached when a result was expected but null arrived, when no result was expected
        // but one arrived, or when the result is not an instance of returnClass.
        throw new ClassCastException("Invalid return value received from " +
          "method " + strMethod + ": " + ((oDecodedReturn == null) ? "null" :
          oDecodedReturn.getClass().getName()));
      }

      return oDecodedReturn;
    } else {
      Fault fault = response.getFault();
      // A SOAP fault is turned into a SOAPException, which the public methods wrap in
      // RemoteException.
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
  }


}
