package com.ibm.storage.storwatch.pmgr;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.ConnectException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class uses the CIM API to connect to a PM host (e.g. CIMOM) and do
 * retrievals, etc. for Lodestone devices.
 * 
 */
public class LDCIMMethodsCall implements PMCollectorConstants, PMLSConfigConstants {

	// The default namespace
	//
	private static final String DEFAULT_NAMESPACE = "\\root\\ibm";

	// Port number for HTTPS
	//
	private int cimomPort = 5989;

	// Host name or IP address of the CIMOM Host
	//
	private String cimomHost = null;

	// The SSL enabled flag
	//
	private boolean ssl = false;

	// The digest authentication flag
	//
	private boolean digest = false;

	// The userName to log onto the host
	//
	private String userName = "superuser";

	// The password to log onto the host
	//
	private String password = "password";

	// The CIM client object
	//
	private CIMClient client = null;

	// The local host name (node name)
	//
	private String localHost;

	// True if we are connected to the host, false otherwise
	//
	private boolean connected = false;

	// The interval for which performance data is reported
	//
	private static String interval = "15";

	// The namespace to get information from
	//
	private CIMNameSpace ns = null;

	// The directory separator char
	//
	private String fsep = System.getProperty("file.separator");

	// The utility class to parse enum messages
	//
	private PMGRMessagesUtil PMGRMsg = null;

	// for --- log msg -----
	//
	private static String cName = "LDCIMMethodsCall";

	// The vector representing a property list
	//
	private Vector v = null;

	// A hashtable of number of LS's found on each IP address
	//
	private Hashtable numLSInIcat = new Hashtable();

	// The lodestone IP address inside a CIM interface
	//
	private String lodestoneIp = null;

	// The lodestone ID inside a CIM interface
	//
	private String lodestoneId = null;

	// A Vector of the success returns when the query was done on devices that
	// did return
	// (where it is desired that this vector has a element)
	//
	private Vector vDevicesOKRet = null;

	// A Vector of the success returns when the query was done on devices that
	// did NOT
	// return (where it is desired that this vector has no elements)
	//
	private Vector vDevicesBADRet = null;

	// Count of devices not returning
	//
	private int badDevCount = 0;

	// Count of devices returning
	//
	private int okDevCount = 0;

	// Temporarily enable debug info
	//
	private boolean DEBUG_IT = false;

	// Start time and end time to monitor the speed of connection to CIMOM
	// server
	//
	private long startTimeCmd = 0;

	private long endTimeCmd = 0;

	private long connectTime = 0;

	private String outputPath = null;

	/**
	 * Version cached by getIcatVersion, or null while none has been found.
	 */
	private String icatVersion = null;

	/**
	 * Holds the first recorded error message ID and stays empty until setMessageID accepts one.
	 */
	private String messageID = ""; // variable to get back error message id

	/**
	 * Constructor for the LDCIMMethodsCall with a given host and port. Included
	 * also is a class for handling messages
	 * 
	 * @param deviceCfg
	 *            the device configuration, which provides the CIMOM address,
	 *            port, user, password and output path
	 */
	public LDCIMMethodsCall(DeviceConfiguration deviceCfg) {
		// The static PMGRMsg and interval fields are overwritten by every construction, so all
		// instances use the values of the most recently constructed one.
		cimomHost = deviceCfg.getCimomIp();
		PMGRMsg = deviceCfg.getPMGRMessagesUtil();
		userName = deviceCfg.getCimomUser();
		password = deviceCfg.getCimomPw();
		lodestoneIp = deviceCfg.getIpAddress();
		interval = deviceCfg.getFrequency();
		lodestoneId = deviceCfg.getDeviceId();
		cimomPort = deviceCfg.getPort();
		outputPath = deviceCfg.getOutputPath();
		System.out.println(lodestoneIp + " :in LDCIMMethodsCall contructor " + "outputPath=" + outputPath);
	}

	/**
	 * Closes the connection to the host and the port
	 */
	public void connectClose() {
		// Does nothing when no client is open. After closing, connectToHost opens a new connection
		// on its next call.
		if (client != null) {
			client.close();
			client = null;
			if (PMGRMsg.isTraceEnable()) {
				Object[] args = { cimomHost };
				PMGRMsg.writeLog('I', "statistic", getClass().getName(), "GPC003511T", args);
			}
		}
	}

	/**
	 * Query and report on all backend mdisk volumes of the given cluster.
	 * 
	 * @param clusterName
	 *            The cluster name
	 * @return a <code>Hashtable</code> keyed by the cluster name, whose value
	 *         is a <code>Hashtable</code> of mdisk records keyed by the mdisk
	 *         device ID, plus the entries "keyList" (the vector of mdisk keys)
	 *         and "Timezone"
	 * @throws Exception
	 *             if the CIMOM cannot be reached or queried, or the cluster is
	 *             not found
	 */
	public Hashtable queryMdisks(String clusterName) throws Exception {
		CIMInstance csInst = null;
		Enumeration csEnum = null;
		CIMProperty csProp = null;
		String svcClassName = null;
		String assClassName = null;
		int numMdiskGot = 0;
		startTimeCmd = System.currentTimeMillis();

		// Store mdisk volume records, keyed by the mdisk device ID
		//
		Hashtable mdiskTable = new Hashtable();
		Hashtable clusterTable = new Hashtable();

		Hashtable mdiskRecord = new Hashtable();
		String Timezone = null;

		int expectClus = 0;

		// propertyList and mdiskProps are parallel arrays: the value of propertyList[k] is stored
		// under mdiskProps[k]. Both must keep the same length and order.
		String propertyList[] = { "DeviceID", "ElementName", "PoolID", "PoolName", "Mode", "NativeStatus", "Name" };

		String mdiskProps[] = { "M_MID", "M_MDSKNAME", "M_GID", "M_GNAME", "M_MODE", "M_STATUS", "M_LUNID" };

		// The keyset for an mdisk volume record is the following key properties
		// below in CIM
		//
		boolean mdiskRecGood = false;

		if (!connectToHost()) {
			String errStr = "Failed to connect to CIMOM in queryMdisks";
			System.out.println("****" + errStr);
			throw new ConnectException(errStr);
		}

		svcClassName = "IBMTSSVC_Cluster";
		assClassName = "IBMTSSVC_SystemBackendVolume";

		System.out.println(lodestoneIp + " : Connected. About to get enumInstances  " + svcClassName);
		// Get the names of the clusters in the environment, so that we can use
		// associator to find each mdisk for each cluster
		//
		CIMObjectPath op1 = new CIMObjectPath(svcClassName);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
			System.out.println(lodestoneIp + " : enumInstances retrieved csEnum=" + csEnum);
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = lodestoneIp + " : FAILED on request of enumInstances name " + svcClassName;
			throw new Exception(errStr);
		}

		String class_name2 = "IBMTSSVC_BackendVolume";
		int numCluster = 0;
		int found = 0;

		Vector clusterNameList = new Vector();

		if (csEnum != null) {
			System.out.println(lodestoneIp + " : " + svcClassName + "  instance retrieved csEnum is not null");
			int didIt = 0;
			int rc3 = 0;
			// Scanning stops at the first cluster whose trimmed Name equals clusterName exactly
			// (case-sensitive); any later clusters are not examined.
			while (csEnum.hasMoreElements() && (found == 0)) {
				csInst = (CIMInstance) csEnum.nextElement();

				// The cluster name as received from the CIMOM is used as the
				// key in the cluster table
				//
				String clusterNameRcv = csInst.getProperty("Name").getValue().getValue().toString().trim();
				System.out.println(lodestoneIp + " clusterName expected : " + clusterName + " clusterName received " + clusterNameRcv);

				if (clusterNameRcv.equals(clusterName)) {
					try {
						// A missing Timezone property fails here with a NullPointerException,
						// which is reported as a TimeZone failure for the whole query.
						Timezone = csInst.getProperty("Timezone").getValue().getValue().toString().trim();
						System.out.println(lodestoneIp + " clusterTimeZone :" + Timezone);
					} catch (Exception e) {
						e.printStackTrace();
						String errStr = lodestoneIp + " : FAILED on getting TimeZone for this device";
						throw new Exception(errStr);
					}

					System.out.println(lodestoneIp + " : " + svcClassName + "  fist instance retrieved");
					// The enumerated instance's keys are copied into op1, so the following
					// getInstance and associators calls address that one cluster.
					op1.setKeys(csInst.getKeyValuePairs());
					numCluster++;
					clusterNameList.addElement(clusterNameRcv); // its index
					// here is the cluster
					// number (0, ...)
					System.out.println(lodestoneIp + " : " + svcClassName + "  = " + op1);
					csInst = client.getInstance(op1, false);
					System.out.println(lodestoneIp + " :  instance retrieved ");
					v = csInst.getKeyValuePairs();
					for (int j = 0; j < v.size(); j++) {
						csProp = (CIMProperty) v.elementAt(j);
						System.out.println(lodestoneIp + " : Property=" + csProp.getName());
						CIMValue csVal = csProp.getValue();
						if (csVal == null) {
							System.out.println(lodestoneIp + " : CIMValue=null");
						} else if (csVal.getValue() == null) {
							System.out.println(lodestoneIp + " : Value=null");
						} else {
							System.out.println(lodestoneIp + " : Value=" + (Object) csVal.getValue());
						}
					}

					// From the selected cluster name,
					// get the Vector of mdisk volumes

					Enumeration e2 = null;
					try {
						System.out.println(lodestoneIp + " : Now do associator queryMdisks for this cluster");

						e2 = client.associators(op1, assClassName, null, null, null, false, false, propertyList);
					} catch (CIMException cim) {
						cim.printStackTrace();
						String errStr = lodestoneIp + " : FAILED on request of associators name " + assClassName;
						throw new Exception(errStr);
					}

					if (e2 == null) {
						String errStr = lodestoneIp + " : Association " + assClassName + " FAILED to retrieve " + class_name2 + " instance";
						throw new Exception(errStr);
					}

					if (!e2.hasMoreElements()) {
						System.out.println(" Enumeration of " + svcClassName + " has no elements");
					}

					CIMProperty cp1 = null;
					CIMInstance ci = null;
					String mode = "";
					String status = "";
					String mdiskID = "";
					// The list of mdisk keys returned as keyList
					Vector mdiskKeyList = new Vector();
					// Process the vector of mdisk volumes
					//
					System.out.println(lodestoneIp + " : before do while loop to get backend mdisk volume");
					while (e2.hasMoreElements()) {
						// Recreate this instance
						//
						mdiskRecord = new Hashtable();
						// A record counts as good unless a requested property is missing or
						// DeviceID or PoolID has a null value. The remaining properties are still
						// processed, but a bad record is dropped at the end.
						mdiskRecGood = true;

						ci = (CIMInstance) e2.nextElement();
						mode = "";
						status = "";

						int length = propertyList.length;

						for (int kk = 0; kk < length; kk++) {
							cp1 = ci.getProperty(propertyList[kk]);
							if (cp1 == null) {
								mdiskRecGood = false;
							} else {
								if (propertyList[kk].equals("DeviceID")) {
									if (cp1.getValue() == null) {
										mdiskRecGood = false;
									} else {
										mdiskID = cp1.getValue().getValue().toString().trim();
									}
								} else if (propertyList[kk].equals("PoolID")) {
									if (cp1.getValue() == null) {
										mdiskRecGood = false;
									}
								}

								if (propertyList[kk].equals("Mode")) {
									// Mode arrives as UnsignedInt32: 3 maps to "Image" and 2 to
									// "managed".
									UnsignedInt32 mode1 = (UnsignedInt32) cp1.getValue().getValue();
									if (mode1.intValue() == 3) {
										mode = "Image";
									}
									if (mode1.intValue() == 2) {
										mode = "managed";
									}

									mdiskRecord.put(mdiskProps[kk], mode);

								} else if (propertyList[kk].equals("NativeStatus")) {
									// NativeStatus arrives as UnsignedInt16: 0 to 3 map to
									// offline, online, degraded and excluded.
									UnsignedInt16 st = (UnsignedInt16) cp1.getValue().getValue();
									if (st.intValue() == 0) {
										status = "offline";
									} else if (st.intValue() == 1) {
										status = "online";
									} else if (st.intValue() == 2) {
										status = "degraded";
									} else if (st.intValue() == 3) {
										status = "excluded";
									}

									mdiskRecord.put(mdiskProps[kk], status);

								} else {

									// Properties other than Mode and NativeStatus that exist but
									// have a null value are stored as "NA" rather than dropping
									// the record.
									if (cp1.getValue() == null) {
										// Set the value to NA for parameters which cannot be obtained
										mdiskRecord.put(mdiskProps[kk], "NA");
									} else {
										mdiskRecord.put(mdiskProps[kk], cp1.getValue().getValue().toString().trim());
									}

								}
							}
						} // for K = 0...

						// Records are keyed by the trimmed DeviceID. A repeated DeviceID replaces
						// the earlier record in the table, but its key is added to keyList again.
						if (mdiskRecGood) {
							// Add this mdisk record to the table under its
							// device ID and record the key in the key list
							mdiskTable.put(mdiskID, mdiskRecord);
							mdiskKeyList.addElement(mdiskID);

							// Number of mdisks.

							numMdiskGot++;
						}
					} // while()

					// "keyList" and "Timezone" share the table with the mdisk records, so callers
					// should iterate keyList rather than the table's keys.
					mdiskTable.put("keyList", mdiskKeyList);

					// Add the timeZone on for the next piece of code for
					// iostats query
					//
					mdiskTable.put("Timezone", Timezone);

					clusterTable.put(clusterNameRcv, mdiskTable);
					found = 1;

					System.out.println(lodestoneIp + " : end do while loop to get backend mdisk volume");

				}

			}

			// Reaching the end without a match records GPC003634E before throwing, so callers can
			// read the reason through getMessageID.
			if (found == 0) {
				String errStr = lodestoneIp + " : Cluster ID does not exist in SVC ICAT ";
				System.out.println(lodestoneIp + " : FAILED " + errStr);
				System.err.println(lodestoneIp + " : FAILED " + errStr);
				setMessageID("GPC003634E");
				throw new Exception(errStr);
			}

			return (clusterTable);

		} else {
			String errStr = lodestoneIp + " : FAILED to retrieve " + svcClassName + " instance";
			throw new Exception(errStr);
		}
	}// queryMdisks()

	/**
	 * Query and report on device name for lodestone devices. This is used as an
	 * initial test (ping) to see if the host is available.
	 * 
	 * @return a vector of device names
	 */
	public Vector getDeviceList() throws Exception {
		CIMInstance csInst = null;
		Enumeration csEnum = null;
		String class_name = null;
		Vector devices = new Vector();
		startTimeCmd = System.currentTimeMillis();

		if (!connectToHost()) {
			String errStr = "Failed to connect to CIMOM in getDeviceList";
			System.out.println("****" + errStr);
			throw new ConnectException(errStr);
		}

		class_name = "IBMTSSVC_Cluster";

		System.out.println(lodestoneIp + " : Connected. About to get enumInstances  " + class_name);

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
			System.out.println(lodestoneIp + " : enumInstances retrieved csEnum=" + csEnum);
		} catch (Exception e) {

			e.printStackTrace();
			String errStr = lodestoneIp + " : FAILED on request of enumInstances name " + class_name;
			throw new Exception(errStr);
		}

		int numCluster = 0;

		if (csEnum != null) {
			System.out.println(lodestoneIp + " : " + class_name + "  instance retrieved csEnum is not null");
			while (csEnum.hasMoreElements()) {
				csInst = (CIMInstance) csEnum.nextElement();

				// its index here is the cluster number (0, ...)
				//
				devices.addElement(csInst.getProperty("Name").getValue().getValue().toString().trim());

				System.out.println(lodestoneIp + " : " + class_name + "  = " + op1);
				numCluster++;
			}

			return devices;

		} else {
			String errStr = lodestoneIp + " : FAILED to retrieve " + class_name + " instance";
			throw new Exception(errStr);
		}

	}// getDeviceList()

	/**
	 * Logs on to the CIMOM host over SSL, using the userName/password retrieved
	 * from the DMCIMOM proxy. The instance variable connected is set to keep
	 * track of the connect status.
	 * 
	 * @return true if we connected to the host, false otherwise.
	 */
	public boolean connectToHost() {
		// An existing client is reused. connectClose sets client to null, so the next call opens a
		// new connection.
		if (client != null)
			return true;

		// Connect to the CIMOM (PM host).
		DMCIMOM cim = (new PMDMUtil(PMGRMsg)).getCimom(cimomHost, cimomPort);

		if (cim == null) {
			System.err.println(lodestoneIp + ": connectToHost: Could not retrieve DMCIMOM proxy for host " + cimomHost + ":"
					+ cimomPort);
			connected = false;
			return connected;
		}

		// Get a CIMClient for the host using the retrieved username and
		// password.
		userName = cim.getUsername();
		password = cim.getPassword();

		// The namespace is always set up for SSL with server authentication on cimomPort.
		ns = new CIMNameSpace(cimomHost, DEFAULT_NAMESPACE);
		ns.setSSL();
		ns.setServerAuthentication(true);
		ns.setPort(cimomPort);

		System.out.println(lodestoneIp + " : About to connect cimomHost=" + cimomHost +

		" Port=" + cimomPort + " user=" + userName + " password= ****");

		startTimeCmd = System.currentTimeMillis();

		try {
			// connect to cimom host.
			//
			client = new CIMClient(ns, userName, password);
			System.out.println(lodestoneIp + " : Connect OK");
			connected = true;
		} catch (Exception e) {
			System.err.println(lodestoneIp + " : connectToHost: Failed to connect to CIMOM host " + cimomHost + ":"
					+ cimomPort);
			System.err.println(e);
			connected = false;
		}

		endTimeCmd = System.currentTimeMillis();
		// connectTime covers only the CIMClient construction that starts at the timestamp above.
		// For example 2500 ms is logged as "2500 in ms or 2 seconds" because the division
		// truncates.
		connectTime = endTimeCmd - startTimeCmd;

		System.out.println(lodestoneIp + " : >>><<<Connect time measure " + connectTime + " in ms" + " or "
				+ connectTime / 1000 + " seconds");

		return connected;

	}// connectToHost()

	/**
	 * This method is to turn on or off the statistic generation for the cluster
	 * CIM agent
	 * 
	 * @param expectIp
	 *            the value of the expect cluster IP
	 * @param turnCmd
	 *            the command to turn the statistic on or off
	 * @param interval
	 *            the statistic interval passed to StartStatisticsCollection
	 * @return the command return code
	 */
	public int turnStartistic(String expectIp, String turnCmd, String interval) throws Exception {
		CIMInstance csInst = null;
		int index = 7;
		Enumeration csEnum = null;
		String class_name = null;
		String clusterName = null;
		boolean found = false;

		if (!connectToHost()) {
			String errStr = lodestoneIp + " Failed to connect to CIMOM in turnStartistic ";
			System.err.println("****" + errStr);
			throw new ConnectException(errStr);
		}

		class_name = "IBMTSSVC_ClusteringService";

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
			System.out.println(lodestoneIp + " : enumInstances retrieved csEnum=" + csEnum);
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = lodestoneIp + " : FAILED on request of enumInstances name " + class_name;
			throw new Exception(errStr);
		}

		int rc3 = 0;

		if (csEnum != null) {
			while (csEnum.hasMoreElements() && (!found) && (rc3 == 0)) {
				Hashtable keyTable = null;
				csInst = null;

				System.out.println(lodestoneIp + " : " + class_name + "  instance retrieved csEnum is not null");
				int didIt = 0;

				// Get the next enumerated instance
				//
				if (csEnum.hasMoreElements()) {
					csInst = (CIMInstance) csEnum.nextElement();
					System.out.println(lodestoneIp + " : " + class_name + "  turnStartistic fist instance retrieved");
					op1.setKeys(csInst.getKeyValuePairs());
					System.out.println(lodestoneIp + " : " + class_name + "  = " + op1);

					csInst = client.getInstance(op1, false);

					clusterName = csInst.getProperty("Name").getValue().getValue().toString();

					// Name is compared to expectIp exactly and untrimmed, unlike the trimmed
					// comparison in queryMdisks.
					if (clusterName.equals(expectIp)) {
						// if the cluster is the right one, issue the command
						// to turn the statistic
						//
						System.out.println(lodestoneIp + " : turnStartistic FOUND expectIp=" + clusterName);

						Object rc;
						Vector in = new Vector();
						Vector out = new Vector();

						int retCode = 0;

						in.removeAllElements();
						out.removeAllElements();

						// the StartStatisticsCollection command need an addition parameter
						if (turnCmd.equals("StartStatisticsCollection")) {
							in.add(new CIMProperty("Interval", new CIMValue(new UnsignedInt32(interval), new CIMDataType(
									5))));
						}

						rc = client.invokeMethod(op1, turnCmd, in, out);

						// The return code is passed back to the caller unchanged; the loop stops
						// once a matching cluster has been processed.
						retCode = Integer.parseInt((String) ((CIMValue) rc).getValue());

						System.out.println(lodestoneIp + " : Cim command " + turnCmd + " Return=" + retCode);

						rc3 = retCode;
						found = true;
					} // end if clusterName.equal(expectIp)

				} else {
					System.out.println(lodestoneIp + " : Enumeration of  has no elements");
				}
			}

			if (!found) {
				String errStr = lodestoneIp + " : Cluster ID does not exist in SVC ICAT for command statistic ";
				System.err.println(lodestoneIp + " : FAILED " + errStr);
				setMessageID("GPC003634E");
				throw new Exception(errStr);
			}

			return rc3;

		} else {
			String errStr = lodestoneIp + " : FAILED to retrieve " + class_name + " instance";
			throw new Exception(errStr);
		}
	}// turnStartistic()

	/**
	 * This method is to get the status of statistic prop of SVC ICAT to detect
	 * statistic collection is on or off
	 * 
	 * @param expectIp
	 *            ,the value of SVC IP
	 * @return the return to detect the statistic is on or off, true means ON
	 * @throws Exception
	 */
	public boolean isStatStatusON(String expectIp) throws Exception {
		// This method does not call connectToHost, so a client must already be open. With a null
		// client the enumInstances failure is reported instead.
		CIMInstance csInst = null;
		String property = null;
		// The status defaults to ON; only a StatisticsStatus of "false", in any case, turns it
		// off.
		boolean statStatusON = true;
		Enumeration csEnum = null;
		String class_name = null;
		String clusterName = null;
		String svcIp = null;
		boolean found = false;

		class_name = "IBMTSSVC_Cluster";

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = " : FAILED on request of enumInstances name " + class_name;
			throw new Exception(errStr);
		}

		try {
			if (csEnum != null) {

				while (csEnum.hasMoreElements() && (!found)) {

					Hashtable keyTable = null;
					csInst = null;

					System.out.println(" : " + class_name + "  instance retrieved csEnum is not null");
					int didIt = 0;

					// Get the next enumerated instance
					//
					if (csEnum.hasMoreElements()) {
						csInst = (CIMInstance) csEnum.nextElement();
						System.out.println(lodestoneIp + " : " + class_name + "  isStatStatusON first instance retrieved");
						op1.setKeys(csInst.getKeyValuePairs());
						System.out.println(lodestoneIp + " : " + class_name + "  = " + op1);

						csInst = client.getInstance(op1, false);

						clusterName = csInst.getProperty("Name").getValue().getValue().toString();

						System.out.println("Name=" + clusterName);

						// The match uses the first element that PMUtil.parseRequest returns for
						// Name split on ":", not the whole Name.
						Vector svcIpList = PMUtil.parseRequest(clusterName, ":");
						svcIp = (String) svcIpList.elementAt(0);

						System.out.println("expectedIP=" + svcIp);

						if (svcIp.equals(expectIp)) {
							// if the cluster is the right one, check the
							// statistic collection is on or off
							//
							System.out.println(lodestoneIp + " : isStatStatusON FOUND expectedIP=" + svcIp);

							property = "StatisticsStatus";

							String status = csInst.getProperty(property).getValue().getValue().toString();

							System.out.println("statStatus=" + status);

							if (status.equalsIgnoreCase("false")) {
								statStatusON = false;
							}

							found = true;
						}
					} else {
						System.err.println(" Enumeration of " + class_name + "instance has no elements");
					}
				}

				if (!found) {
					String errStr = lodestoneIp + " : Cluster ID does not exist in SVC ICAT for StatisticsStatus property.";
					System.err.println(lodestoneIp + " : FAILED " + errStr);
					setMessageID("GPC003635E");
					throw new Exception(errStr);
				}

				return statStatusON;
			} else {
				String errStr = " : FAILED to retrieve " + class_name + " instance";
				throw new Exception(errStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = " : An error occurs while trying to retrieve StatisticsStatus from " + class_name;
			System.err.println(errStr);
			throw new Exception(errStr);
		}

	}// isStatStatusON()

	/**
	 * This method is to get list of dumps/files the SVC ICAT provide through
	 * the interface.
	 * 
	 * @param svcIp
	 *            ,the value of SVC IP
	 * @return the vector of dumps/logs the SVC ICAT can provide
	 * @throws Exception
	 */
	public Vector queryDumps(String svcIp) throws Exception {
		CIMInstance csInst = null;
		String property = null;
		Vector list = null;
		Enumeration csEnum = null;
		String class_name = null;
		String assClassName = null;
		String clusterName = null;
		boolean found = false;
		startTimeCmd = System.currentTimeMillis();

		if (!connectToHost()) {
			String errStr = "queryDumps Failed to connect to CIMOM in queryDumps";
			System.out.println("****" + errStr);
			throw new ConnectException(errStr);
		}

		class_name = "IBMTSSVC_Cluster";
		assClassName = "IBMTSSVC_ClusterDumps";

		System.out.println(lodestoneIp + " : Connected. queryDumps About to get enumInstances  " + class_name);

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = lodestoneIp + " : queryDumps FAILED on request of enumInstances name " + class_name;
			throw new Exception(errStr);
		}

		String class_name2 = "IBMTSSVC_Dumps";
		Enumeration e2 = null;

		if (csEnum != null) {
			while (csEnum.hasMoreElements() && (!found)) {

				System.out.println(lodestoneIp + " : " + class_name + " queryDumps instance retrieved csEnum is not null");
				int didIt = 0;

				// Get the next enumerated instance
				//
				if (csEnum.hasMoreElements()) {
					csInst = (CIMInstance) csEnum.nextElement();
					System.out.println(lodestoneIp + " : " + class_name + " queryDumps first instance retrieved");
					op1.setKeys(csInst.getKeyValuePairs());

					csInst = client.getInstance(op1, false);
					System.out.println(lodestoneIp + " :  instance retrieved svcIp=" + svcIp);

					System.out.println(lodestoneIp + " before csInst.getProperty ");
					clusterName = csInst.getProperty("Name").getValue().getValue().toString();

					System.out.println(lodestoneIp + " after csInst.getProperty " + clusterName);
					System.out.println(lodestoneIp + " : expectIp=" + clusterName + " svcIp=" + svcIp);

					if (clusterName.equals(svcIp)) {
						System.out.println(lodestoneIp + " : FOUND expectIp=" + svcIp + " received ip=" + clusterName);
						found = true;

						// The version of ICAT that supports the enhancement
						// feature
						//
						int compare = 1;
						String version = "1.2.1.2";

						String icatVersion = getIcatVersion();

						if (icatVersion != null) {
							compare = CIMPMESPManagerS.compareVersion(version, icatVersion);
						}

						try {
							System.out.println(lodestoneIp + " : Now do associator queryDumps() for this cluster");

							// When compare is 0 or greater than 1, only Iostats is requested from
							// the associated instances.
							if (compare == 0 || compare > 1) {
								String fetchedProp[] = { "Iostats" };
								e2 = client.associators(op1, assClassName, null, null, null, false, false, fetchedProp);
							} else
								e2 = client.associators(op1, assClassName, null, null, null, false, false, null);

						} catch (CIMException cim) {
							cim.printStackTrace();
							String errStr = lodestoneIp + " : queryDumps FAILED on request of associators name "
									+ assClassName;
							throw new Exception(errStr);
						}

						if (e2 == null) {
							String errStr = lodestoneIp + " : Association " + assClassName
									+ " FAILED to retrieve " + class_name2 + " instance";
							throw new Exception(errStr);
						}

						if (!e2.hasMoreElements()) {
							System.out.println(" queryDumps Enumeration of " + class_name
									+ " has no elements");
						}

						// If several associated instances carry Iostats, the last one wins. The
						// result is null when none does.
						for (Enumeration e = e2; e.hasMoreElements();) {

							CIMInstance ci = (CIMInstance) e.nextElement();
							property = "Iostats";
							CIMProperty prop = ci.getProperty(property);
							if (prop == null) {
								System.out.println(lodestoneIp + " : Property " + property
										+ " is null in instance of " + class_name2);
							} else {
								list = (Vector) prop.getValue().getValue();

							}

							if (e.hasMoreElements()) {
								System.out.println(lodestoneIp
										+ " : queryDumps Enumeration of "
										+ class_name2
										+ " has more elements than expected (should have had only one)");
							}
						}

					}
				} else {
					System.out.println(lodestoneIp + " : Enumeration of " + class_name2 + " has no elements");
				}
			}

			// Unlike the other lookups, a missing cluster here throws without recording a message
			// ID.
			if (!found) {
				String errStr = lodestoneIp + " : Cluster ID does not exist in SVC ICAT for command queryDumps ";
				System.err.println(lodestoneIp + " : FAILED " + errStr);

				throw new Exception(errStr);
			}

			System.out.println(lodestoneIp + " : End doing associator queryDumps() for this cluster");

			return list;
		} else {
			String errStr = lodestoneIp + " : FAILED to retrieve " + class_name + " instance";
			throw new Exception(errStr);
		}
	}// queryDumps()

	/**
	 * This method is to get list of files the device CIM agent provide through
	 * the interface.
	 * 
	 * @param expectIp
	 *            ,the value of SVC IP
	 * @param dumpPath
	 *            the path prefixed to each file name
	 * @param fileToBeDumped
	 *            the names of the files to retrieve
	 * @return retCode the return code ,0 means get files successful
	 * @throws Exception
	 */
	public int getDumps(String expectIp, String dumpPath, String[] fileToBeDumped) throws Exception {
		CIMInstance csInst = null;
		String property = null;
		int index = 7;
		Enumeration csEnum = null;
		String class_name = null;
		String clusterName = null;
		boolean found = false;
		int retCode = 0;
		String[] arrFileContent = new String[3];

		startTimeCmd = System.currentTimeMillis();

		if (!connectToHost()) {
			String errStr = lodestoneIp + " Failed to connect to CIMOM in getDumps ";
			System.out.println("****" + errStr);
			throw new ConnectException(errStr);
		}

		class_name = "IBMTSSVC_ClusteringService";

		System.out.println(lodestoneIp + " : Connected. About to get enumInstances  " + class_name);

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
			System.out.println(lodestoneIp + " : enumInstances retrieved csEnum=" + csEnum);
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = lodestoneIp + " : FAILED on request of enumInstances name " + class_name;
			throw new Exception(errStr);
		}

		// Scanning stops after the first cluster whose Name equals expectIp exactly, or once a
		// retrieval has failed.
		while (csEnum.hasMoreElements() && (!found) && (retCode == 0)) {
			Hashtable keyTable = null;
			csInst = null;

			if (csEnum != null) {
				System.out.println(lodestoneIp + " : " + class_name + "  instance retrieved csEnum is not null");
				int didIt = 0;

				// Get the next enumerated instance
				//
				if (csEnum.hasMoreElements()) {
					csInst = (CIMInstance) csEnum.nextElement();
					System.out.println(lodestoneIp + " : " + class_name + "  getDumps fist instance retrieved");
					op1.setKeys(csInst.getKeyValuePairs());
					System.out.println(lodestoneIp + " : " + class_name + "  = " + op1);

					csInst = client.getInstance(op1, false);

					System.out.println(lodestoneIp + " :  getDumps instance retrieved ");

					property = "Name";
					clusterName = csInst.getProperty(property).getValue().getValue().toString();

					if (clusterName.equals(expectIp)) {

						System.out.println(lodestoneIp + " : getDumps FOUND expectIp=" + clusterName);
						arrFileContent = new String[Array.getLength(fileToBeDumped)];
						Object rc;
						Vector in = new Vector();
						Vector out = new Vector();

						for (int i = 0; i < Array.getLength(fileToBeDumped); i++) {
							// The dump path and file name are joined with no separator, so
							// dumpPath must already end with whatever separator the agent expects.
							String fileName = dumpPath + fileToBeDumped[i];
							System.out.println(lodestoneIp + " :  getDumps retreiving file " + fileName);

							in.removeAllElements();
							out.removeAllElements();

							// Each GetDump call sends only the one FilePath argument, because the
							// in and out vectors are cleared before every file.
							in.add(new CIMProperty("FilePath", new CIMValue(fileName, CIMDataType
									.getPredefinedType(9))));

							rc = client.invokeMethod(op1, "GetDump", in, out);

							// The method's return value is cast to String and parsed as an int, so
							// the CIMOM must answer with a decimal string or this throws.
							int tempCode = Integer.parseInt((String) ((CIMValue) rc).getValue());
							// Only 32769 is treated as a failed retrieval; every other code stores
							// the first output parameter as the file content. The break leaves
							// only the switch, so the remaining files are still requested after a
							// failure.
							switch (tempCode) {
							case 32769:
								System.out.println(lodestoneIp + " : Error when get the file " + fileName);
								retCode = 1;
								break;
							default:
								// keep the retrieved content, written out once
								// all files were retrieved
								arrFileContent[i] = ((CIMProperty) out.get(0)).getValue().getValue().toString();
								break;
							}

						}

						found = true;

					}

				} else {
					System.out.println(lodestoneIp + " : Enumeration of  has no elements");
				}

			} else {
				String errStr = lodestoneIp + " : FAILED to retrieve " + class_name + " instance";
				throw new Exception(errStr);
			}
		}

		// check get all files successful then write file out
		if (found && retCode == 0) {
			for (int i = 0; i < Array.getLength(fileToBeDumped); i++) {
				System.out.println(lodestoneIp + " : Retrieved file ok now write to file " + fileToBeDumped[i]);
				writeFile(arrFileContent[i], fileToBeDumped[i]);

			}
		}

		if (!found) {
			String errStr = lodestoneIp + " : Cluster ID does not exist in SVC ICAT for command getDumps ";
			System.out.println(lodestoneIp + " : FAILED " + errStr);
			throw new Exception(errStr);
		}

		return retCode;
	}// getDumps()

	/**
	 * Removes every character of token from inStr, and when token is "," puts a newline after each
	 * piece instead. For example "[a,b]" passed through "[", "]" and then "," becomes "a\nb\n".
	 * Input made only of delimiter characters yields no tokens and is returned unchanged, and a
	 * null input makes the tokenizer throw, which is caught, so "" is returned.
	 */
	private String parseString(String inStr, String token) {
		String str = null;
		str = "";

		try {
			StringTokenizer stckStr = new StringTokenizer(inStr, token);
			if (stckStr.hasMoreTokens()) {
				while (stckStr.hasMoreTokens() == true) {
					if (token.equals(",")) {
						str += stckStr.nextToken() + "\n";
					} else {
						str += stckStr.nextToken();
					}

				}

			} else {
				str = inStr;
			}
		} catch (Exception splitError) {
			System.out.println(splitError);
		}

		return str;
	}// parseString()

	/*
	 * get version of ICAT
	 */
	public String getIcatVersion() throws Exception {
		Enumeration csEnum;
		CIMProperty csProp = null;
		String class_name = null;
		int propIndex = 0;

		if (!connectToHost()) {
			String errStr = "Failed to connect to CIMOM in getIcatVersion";
			System.out.println(errStr);
			throw new ConnectException(errStr);
		}

		class_name = "CIM_ObjectManager";

		System.out.println(cName + " : About to get enumInstances  " + class_name);

		CIMObjectPath op1 = new CIMObjectPath(class_name);
		op1.setNameSpace(DEFAULT_NAMESPACE);

		try {
			csEnum = client.enumInstances(op1, true, false);
			System.out.println(cName + " : " + class_name + " enumInstances retrieved");
		} catch (Exception e) {
			e.printStackTrace();
			String errStr = "getIcatVersion : FAILED on request of enumInstances name " + class_name;
			System.out.println(cName + " " + errStr);
			// A failed enumeration returns null instead of throwing, so callers must handle a null
			// version.
			return null;

		}

		// The Version of the first CIM_ObjectManager instance that has one is cached in the
		// icatVersion field and returned.
		while (csEnum.hasMoreElements()) {

			System.out.println(cName + " Looking for Version...." + propIndex);
			csProp = ((CIMInstance) csEnum.nextElement()).getProperty("Version");

			if (csProp != null) {
				icatVersion = (String) csProp.getValue().getValue();
				System.out.println("PM found ESS CIMON version is " + icatVersion);

				break;
			}

			else {
				System.out.println(cName + " " + " ERROR get properties version is null");
			}
			propIndex++;
		}

		// If no instance has a Version, the value cached by an earlier call is returned, or null
		// if there was none.
		return icatVersion;

	}// getIcatVersion();

	/*
	 * write the content of each file to a text file
	 * 
	 * @param content the content of file write out to a plain text file
	 * 
	 * @param fileName the file name of write out content
	 */
	private void writeFile(String content, String fileName) {
		// The order strips brackets first so that the final "," pass puts each list element on its
		// own line.
		String content1 = parseString(content, "[");
		content1 = parseString(content1, "]");
		content1 = parseString(content1, ",");

		byte b[] = new byte[fileName.length()];

		String filePath = outputPath + fsep + lodestoneIp + fsep + fileName;

		// getBytes uses the platform default charset.
		b = content1.getBytes();
		FileOutputStream fileDump = null;

		try {
			// The file is overwritten, not appended. The directory outputPath/lodestoneIp must
			// already exist; an IOException is only logged and is not passed to the caller.
			fileDump = new FileOutputStream(filePath, false);
			fileDump.write(b);

		} catch (IOException ioe) {
			System.err.println(lodestoneIp + " Open file error file=" + filePath + " : " + ioe);
		} finally {
			if (fileDump != null) {
				try {
					fileDump.close();
				} catch (IOException ioe) {
					System.err.println(lodestoneIp + " Close file error file=" + filePath + " : " + ioe);
				}
			}
		}
	}// writeFile()

	/**
	 * Returns the message ID of the error that was recorded
	 * 
	 * @return messageID
	 */
	public String getMessageID() {
		return messageID;
	}// getMessageID()

	/**
	 * Records the message ID of an error, unless one was already recorded
	 * 
	 * @param msgID
	 *            the message ID, which must be 10 characters long
	 */
	public void setMessageID(String msgID) {

		// Only the first recorded message ID is kept, and an ID whose trimmed length is not 10 is
		// ignored; for example "GPC003634E" is 10 characters and is accepted if nothing was
		// recorded before. A later error therefore never replaces an earlier one.
		if (!messageID.isEmpty() || msgID.trim().length() != 10) {
			return;
		}

		messageID = msgID;
		System.err.println("setMessageID = " + messageID);
	}// setMessageID()

}// LDCIMMethodsCall
