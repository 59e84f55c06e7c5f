package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the PMGR delegation proxy class which will access to Database.
 *
 */
public class PMGaugeDefinProc implements PMServiceConstants
{
	// LODESTONE DATABASE INFORMATION
	public static final String LS_MDISK_TABLE = "LPMDISK";
	public static final String LS_VDISK_TABLE = "LPVDISK";
	public static final String LS_IOGRP_TABLE = "LPIOGRP";
	public static final String LS_MDGRP_TABLE = "LPMDGRP";
	public static final String LS_GGE_METRIC_TABLE = "LSGGE_METRIC";
	// ESS DATABASE INFORMATION
	public static final String ESS_CLUS_TABLE = "VPCLUS";
	public static final String ESS_DGRP_TABLE = "VPCRK";
	public static final String ESS_VOL_TABLE = "VPCCH";
	public static final String ESS_GGE_METRIC_TABLE = "ESSGGE_METRIC";
	// VESUVIUS DATABASE INFORMATION
	public static final String DS_GGE_METRIC_TABLE = "DSGGE_METRIC";
	// NEWPORT DATABASE INFORMATION
	public static final String NP_DEVICE_TABLE = "NPDEVICE";
	public static final String NP_MTS_TABLE = "NPMETASERVER";
	public static final String NP_GGE_METRIC_TABLE = "NPGGE_METRIC";

	// LS TABLE COLUMN NAMES
	public static final String LS_DEVICE_ID = "I_DEVICE_SN";
	public static final String LS_VDISK_ID = "I_VDISK_NO";
	public static final String LS_MDISK_ID = "I_MDISK_NO";
	public static final String LS_IOGRP_ID = "I_IOGRP_NO";
	public static final String LS_MDGRP_ID = "I_MDGRP_NO";
	public static final String LS_DATE = "DATE";

	// ESS TABLE COLUMN NAMES
	public static final String ESS_DEVICE_ID = "M_MACH_SN";
	public static final String ESS_CLUST_NUM = "M_CLUSTER_N";
	public static final String ESS_ADAPT_NUM = "M_CARD_NUM";
	public static final String ESS_LOOP_ID = "M_LOOP_ID";
	public static final String ESS_DGRP_NUM = "M_GRP_NUM";
	public static final String ESS_DISK_NUM = "M_DISK_NUM";
	public static final String ESS_VOL_ADDR = "M_VOL_ADDR";
	public static final String ESS_DATE = "PC_DATE_E";
	public static final String ESS_LSS_LA = "M_LSS_LA";
	public static final String ESS_VOL_NUM = "M_VOL_NUM";
	// VESUVIUS TABLE COLUMN NAMES
	public static final String MM_RANK_ID = "M_ARRAY_ID";

	// NPTABLE COLUMN NAMES
	public static final String NP_DEVICE_ID = "DEVICE_SN";
	public static final String NP_DATE = "DATE";
	public static final String NP_MTS_NAME = "MTSERVER_NAME";

	// GGE_METRIC TABLE COLUMN NAMES
	public static final String GGE_METRIC_ID = "METRICID";
	public static final String GGE_RES_KEY = "RESKEY";
	public static final String GGE_COMP_TYPE = "COMPLEVEL";
	public static final String GGE_YAXIS_TYPE = "YAXISTYPE";
	public static final String GGE_ISTHRESH = "ISTHRESH";
	public static final String GGE_METRIC_TYPE = "METRICTYPE";

	// DEFAULT VALUE FOR UNAVAILABLE FIELDS
	public static final String notAvailable = "N/A";

	/**
	 * RHR_ID and WHR_ID are metric IDs given special treatment for ESS component type "2" in
	 * getMetricList.
	 */
	private static final String RHR_ID = "PC_RHR_AVG_VOL";
	private static final String WHR_ID = "PC_WHR_AVG_VOL";
	/**
	 * The class name is passed to every writeLog and writeTrace call.
	 */
	private static final String THISCLASSNAME =
			"com.ibm.storage.storwatch.Pmgr.PMGaugeDefinProc";

	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");

	/**
	 * get the performance or exceptions devices ID, start Date and end Date
	 * from Dabase for the PMGR repository.
	 * If the deviceType is null, throw a PMException.
	 *
	 * @param devtype java.lang.String// hold device type to be evaluated(SVC ,
	 * ESS etc...)
	 * @param exception boolean// false if performance row, true if exception
	 * rows
	 * @return an array of PMPerfDeviceBean holding DeviceID, start date,
	 * end date and collecting status.
	 * @exception throws PMException
	 */

	public static PMPerfDeviceBean[] getPerfDevices( String devtype,
			boolean exception ) throws PMException
	{
		Database dbInstance = null;
		String deviceID = "";
		String deviceTYPE = "";
		Date from = null;
		Date to = null;
		int id = 0;
		int loop = 0;

		Vector tables = new Vector();
		Vector columns = new Vector();
		String whereStr = null;
		PMPerfDeviceBean[] devices = null;
		int size = 0;

		try {
			// The connection is taken before devtype is checked. The finally block drops it on
			// every exit, including the argument errors thrown below.
			dbInstance = APIFactory.getDatabase(true);

			if (devtype == null) {
				System.err.println(
						"deviceType parameter for getPerfDevices method is null");

				Object[] args = {"getPerfDevices", "deviceType"};
				PMGRMessagesUtil.writeLog(
						'E', "getPerfDevices", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003020E");
				PMGRMessagesUtil.writeTrace("getPerfDevices", THISCLASSNAME,
						pex);
				throw pex;
			} else
				devtype = devtype.trim();
			if ( !exception ) {
				//query database to get all the information for the device in the
				// repository
				// and put the result into a collection

				if (devtype.equals( "SVC")) {
					//add the table name to be queried
					tables.add (LS_MDISK_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_DEVICE_ID);
					columns.add("MIN(" + LS_DATE + ")");
					columns.add("MAX(" + LS_DATE + ")");
					// group by devices so that the information is returned per
					// device
					whereStr = " GROUP BY " + LS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);
				} else if (devtype.equals( "ESS")
						|| devtype.equals( "DS8000")
						|| devtype.equals( "DS6000")) {
					//add the table name to be queried
					tables.add (ESS_CLUS_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_DEVICE_ID);
					columns.add("MIN(" + ESS_DATE + ")");
					columns.add("MAX(" + ESS_DATE + ")");
					// group by devices so that the information is returned per
					// device
					whereStr = " GROUP BY " + ESS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);
				} else if (devtype.equals( "SFS")) {
					//add the table name to be queried
					tables.add (NP_DEVICE_TABLE);
					//specify which columns are to be queried
					columns.add(NP_DEVICE_ID);
					columns.add("MIN(" + NP_DATE + ")");
					columns.add("MAX(" + NP_DATE + ")");
					// group by devices so that the information is returned per
					// device
					whereStr = "where " + NP_DEVICE_ID + " IN (select distinct "
							+ NP_DEVICE_ID + " from " + NP_DEVICE_TABLE
							+ ") GROUP BY " + NP_DEVICE_ID;
				} else {
					System.err.println("Error in device type: " + devtype +
							" in getPerfDevices method");
					Object[] args = {"getPerfDevices", "deviceType"};
					PMGRMessagesUtil.writeLog(
							'E', "getPerfDevices", THISCLASSNAME,
							"GPC003103E", args);

					PMException pex = new PMException("GPC003020E");
					PMGRMessagesUtil.writeTrace("getPerfDevices", THISCLASSNAME,
							pex);
					throw pex;
				}

				//query the performance information for the device and put the
				// result into a collection
				Vector qrs = dbInstance.dbQuery(tables, columns, whereStr);
				System.out.println(
						"before filter for device type: qrs=" + qrs);
				size = qrs.size();
				System.out.println(
						"getPerfDevices: result set for query database table is " +
								size);

				//if type if ESS, filter out the devices which does not match
				// the required type (ESS, DS8K or DS6K)
				if (devtype.equals( "ESS") ||
						devtype.equals( "DS8000") ||
						devtype.equals( "DS6000")) {
					// ESS, DS8000 and DS6000 share the ESS tables. Rows are kept only when the
					// type parsed from the serial equals devtype, and the array is sized after
					// this filter.
					Vector row = new Vector();
					String rowType = "";
					Vector qrsTemp = new Vector();
					for (int i = 0; i < size; i++) {
						row = new Vector();
						row = (Vector) qrs.elementAt(i);
						rowType =
								PMUtil.parseESSDeviceID((String) row.elementAt(0));
						System.out.println("devType=" + rowType);
						if (rowType.equals( devtype)) {
							qrsTemp.addElement(row);
						}
					}

					qrs.clear();
					qrs = qrsTemp;
					size = qrs.size();
				}

				// the idea is to reserve the size prior to adding rows to the
				// vector
				devices = new PMPerfDeviceBean[size];
				System.out.println(
						"after filter for device type: qrs=" + qrs);

				// Each row is laid out as device ID, MIN date, MAX date, following the column
				// order added above.
				for (int i = 0; i < size; i++) {
					Vector row = new Vector();
					row = (Vector) qrs.elementAt(i);
					deviceID = (String) row.elementAt(0);

					from = (Date) row.elementAt(1);
					to = (Date) row.elementAt(2);

					boolean isCollecting = false;
					int status = 0;
					try {
						//check whether it is still being collected
						if (devtype.equals( "DS8000")
								|| devtype.equals( "DS6000"))
							status =
									PMCollectorUtil.checkDeviceStatus(
											"ESS", deviceID.trim());
						else
							status =
									PMCollectorUtil.checkDeviceStatus( devtype,
											deviceID.trim());
						// Only status 1 counts as collecting. Any other value leaves the device
						// marked not collecting.
						if (status == 1)
							isCollecting = true;
					} catch (PMException pmex) {
						System.err.println(
								"Error in getPerfDevices method in checking the status of deviceID" );
						throw pmex;
					}

					devices[i] = new PMPerfDeviceBean();
					devices[i].setdeviceID(deviceID.trim());
					devices[i].setFromDate(from);
					devices[i].setToDate(to);
					devices[i].setCollecting(isCollecting);
				}
			} else {
				//query database to get all the information for the device in
				// the repository
				// and put the result into a collection

				// according to dev type, build query parameter
				Vector tables1 = new Vector();
				Vector columns1 = new Vector();
				Vector qrs2 = null;
				int qrsSize2 = 0;

				Vector qrs = null;
				int qrsSize = 0;

				// Exception devices for SVC come from two tables, I/O groups and managed disk
				// groups, restricted to ISEXCEPTION='1'. The two results are merged below.
				if (devtype.equals( "SVC")) {
					//add tables to be queried for exception data
					tables.add (LS_IOGRP_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_DEVICE_ID);
					columns.add("MIN(" + LS_DATE + ")");
					columns.add("MAX(" + LS_DATE + ")");

					//	group by devices so that the information is returned per
					// device
					whereStr =
							"where ISEXCEPTION='1' GROUP BY " + LS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);

					//query the exception information for the device and put the
					// result into a collection
					qrs = dbInstance.dbQuery(tables, columns, whereStr);
					qrsSize = qrs.size();
					System.out.println(
							"getPerfDevices: result set for query database table is " +
									qrsSize);
					System.out.println("getPerfDevices: qrs= " + qrs);

					//add tables to be queried for exception data
					tables1.add (LS_MDGRP_TABLE);
					//specify which columns are to be queried
					columns1.add("DISTINCT " + LS_DEVICE_ID);
					columns1.add("MIN(" + LS_DATE + ")");
					columns1.add("MAX(" + LS_DATE + ")");

					//	group by devices so that the information is returned per
					// device
					whereStr =
							"where ISEXCEPTION='1' GROUP BY " + LS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);

					//query the exception information for the device and put the
					// result into a collection
					qrs2 = dbInstance.dbQuery(tables1, columns1, whereStr);
					qrsSize2 = qrs2.size();
					System.out.println(
							"getPerfDevices: result set for query database table is " +
									qrsSize2);
					System.out.println("getPerfDevices: qrs2= " + qrs2);

				} else if (devtype.equals( "ESS")
						|| devtype.equals( "DS8000")
						|| devtype.equals( "DS6000")) {

					//add tables to be queried for exception data
					tables.add (ESS_CLUS_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_DEVICE_ID);
					columns.add("MIN(" + ESS_DATE + ")");
					columns.add("MAX(" + ESS_DATE + ")");

					// group by devices so that the information is returned per
					// device
					whereStr =
							"where ISEXCEPTION='1' GROUP BY " + ESS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);

					//query the performance information for the device and put
					// the result into a collection
					qrs = dbInstance.dbQuery(tables, columns, whereStr);
					qrsSize = qrs.size();

					System.out.println(
							"getPerfDevices: result set for query database table is " +
									qrsSize);
					System.out.println(
							"getPerfDevices: qrs= " + qrs);

					//if type if ESS, filter out the devices which does not match
					// the required type (ESS, DS8K or DS6K)

					Vector row = new Vector();
					String rowType = "";
					String devtype2 = " ";
					Vector qrsTemp = new Vector();
					// The serial is trimmed before parsing here. A null serial is passed to the
					// parser unchanged.
					for (int i = 0; i < qrsSize; i++) {
						row = new Vector();
						row = (Vector) qrs.elementAt(i);
						devtype2 = (String) row.elementAt(0);
						if(devtype2 != null)
						   devtype2 = devtype2.trim();
						rowType = PMUtil.parseESSDeviceID( devtype2);
						System.out.println("devType=" + rowType);
						if (rowType.equals( devtype)) {
							qrsTemp.addElement(row);
						}
					}
					qrs.clear();
					qrs = qrsTemp;

					qrsSize = qrs.size();
					System.out.println(
							"after filter for device type: qrs=" + qrs);

					// for rank exception
					tables1.add (ESS_DGRP_TABLE);
					//specify which columns are to be queried
					columns1.add("DISTINCT " + ESS_DEVICE_ID);
					columns1.add("MIN(" + ESS_DATE + ")");
					columns1.add("MAX(" + ESS_DATE + ")");

					//	group by devices so that the information is returned per
					// device
					whereStr =
							"where ISEXCEPTION='1' GROUP BY " + ESS_DEVICE_ID;
					System.out.println("whereStr= " + whereStr);

					//query the exception information for the device and put the
					// result into a collection
					qrs2 = dbInstance.dbQuery(tables1, columns1, whereStr);
					qrsSize2 = qrs2.size();
					System.out.println(
							"getPerfDevices: result set for query database table is " +
									qrsSize2);
					System.out.println("getPerfDevices: qrs2= " + qrs2);

					//if type if ESS, filter out the devices which does not match
					// the required type (ESS, DS8K or DS6K)

					row = new Vector();
					rowType = "";
					qrsTemp = new Vector();
					for (int i = 0; i < qrsSize2; i++) {
						row = new Vector();
						row = (Vector) qrs2.elementAt(i);
						rowType =
								PMUtil.parseESSDeviceID((String) row.elementAt(0));
						System.out.println("devType=" + rowType);
						if (rowType.equals( devtype)) {
							qrsTemp.addElement(row);
						}
					}

					qrs2.clear();
					qrs2 = qrsTemp;
					qrsSize2 = qrs2.size();

					System.out.println(
							"after filter for device type: qrs=" + qrs2);

				} else if (devtype.equals( "SFS")) {
					//add the table name to be queried
					tables.add (NP_DEVICE_TABLE);
					//specify which columns are to be queried
					columns.add(NP_DEVICE_ID);
					columns.add("MIN(" + NP_DATE + ")");
					columns.add("MAX(" + NP_DATE + ")");
					// group by devices so that the information is returned per
					// device
					whereStr = "where " + NP_DEVICE_ID + " IN (select distinct "
							+ NP_DEVICE_ID + " from " + NP_DEVICE_TABLE
							+ ") GROUP BY " + NP_DEVICE_ID;

					//query the performance information for the device and put
					// the result into a collection
					qrs = dbInstance.dbQuery(tables, columns, whereStr);
					qrsSize = qrs.size();
					System.out.println(
							"getPerfDevices: result set for query database table is " +
									qrsSize);
				} else {
					System.err.println("Error in device type: " + devtype +
							" in getPerfDevices method");
					Object[] args = {"getPerfDevices", "deviceType"};
					PMGRMessagesUtil.writeLog(
							'E', "getPerfDevices", THISCLASSNAME,
							"GPC003103E", args);

					PMException pex = new PMException("GPC003020E");
					PMGRMessagesUtil.writeTrace("getPerfDevices", THISCLASSNAME,
							pex);
					throw pex;
				}

				Vector combinedRes = new Vector();
				// If both sets have rows, per-device ranges are merged. If only the first has
				// rows, it is used as-is. If it is empty, the second set is used, which is null
				// for SFS, and that yields an empty array.
				if (qrs != null && qrsSize != 0) {

					if (qrs2 != null && qrsSize2 != 0)
						combinedRes = combineResult(qrs, qrs2);
					else
						combinedRes = qrs;
				} else // qrs returns empty
				combinedRes = qrs2;

				size = 0;
				if (combinedRes != null)
					size = combinedRes.size();

				devices = new PMPerfDeviceBean[size];

				for (int i = 0; i < size; i++) {
					Vector row = new Vector();
					row = (Vector) combinedRes.elementAt(i);
					deviceID = (String) row.elementAt(0);

					from = (Date) row.elementAt(1);
					to = (Date) row.elementAt(2);

					boolean isCollecting = false;
					int status = 0;

					// A null ID is passed to the status check untrimmed.
					if (deviceID != null)
						deviceID = deviceID.trim();

					try {
						//check whether it is still being collected
						if (devtype.equals( "DS8000")
								|| devtype.equals( "DS6000"))
							status =
									PMCollectorUtil.checkDeviceStatus(
											"ESS", deviceID);
						else
							status =
									PMCollectorUtil.checkDeviceStatus( devtype,deviceID);
						if (status == 1)
							isCollecting = true;
					} catch (PMException pmex) {
						System.err.println(
								"Error in getPerfDevices method in checking the status of deviceID" );
						throw pmex;
					}

					devices[i] = new PMPerfDeviceBean();
					devices[i].setdeviceID(deviceID);
					devices[i].setFromDate(from);
					devices[i].setToDate(to);
					devices[i].setCollecting(isCollecting);
				}
 	       }
		} catch (DBException dbe) {
			System.err.println(
					"DBException in getPerfDevices method of PMGaugeDefinProc");
			dbe.printStackTrace();

			Object[] args = {devtype};
			PMGRMessagesUtil.writeLog(
					'E', "getPerfDevices", THISCLASSNAME,
					"GPC003076E", args);

			PMGRMessagesUtil.writeTrace("getPerfDevices", THISCLASSNAME, dbe);

			// Database failures in every method here are rethrown as GPC003132E, with the
			// DBException as cause.
			throw new PMException("GPC003132E", dbe);
		} catch (Exception ex) {

			System.err.println(
					"Error in getPerfDevices method of PMGaugeDefinProc");
			ex.printStackTrace();

			Object[] args = {devtype};
			PMGRMessagesUtil.writeLog(
					'E', "getPerfDevices", THISCLASSNAME,
					"GPC003114E", args);

			PMGRMessagesUtil.writeTrace("getPerfDevices", THISCLASSNAME, ex);

			throw new PMException("GPC003075E", ex);
		} finally {
			if (dbInstance != null)
				dbInstance.dbDrop();
		}
		columns = null;
		tables = null;
		return devices;
	}

	

	/**
	 * get the list of componentID under devType from Dabase for the PMGR
	 * repository and put into a String array.
	 * Supported device types are SVC, ESS, DS8000, DS6000 and SFS.
	 * If the deviceID is null, or devType is null, or COMP_TYPE is null,
	 * throw a PMException.
	 *
	 * @param devID java.lang.String
	 * @param devType java.lang.String
	 * @param COMP_TYPE java.lang.String
	 * @return a StringArray containing the list of components from the database.
	 * @exception throws PMException
	 */

	public static String[] getComponentList( String devID, String devType,
			String COMP_TYPE ) throws PMException
	{
		Database dbInstance = null;
		String componentID = "";
		int comp = 0;

		Vector tables = new Vector();
		;
		Vector columns = new Vector();
		String whereStr = null;
		String[] list = null;
		int size = 0;
		try {
			// The connection is obtained before the argument checks. The finally block still
			// releases it when a check throws.
			dbInstance = APIFactory.getDatabase(true);

			if (devID == null) {
				System.err.println(
						"deviceId parameter for getComponentList method is null");
				Object[] args = {"getComponentList", "deviceId"};
				PMGRMessagesUtil.writeLog(
						'E', "getComponentList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003021E");
				PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
						pex);
				throw pex;

			} else
				devID = devID.trim();

			if (devType == null) {
				System.err.println(
						"deviceType parameter for getComponentList method is null");
				Object[] args = {"getComponentList", "deviceType"};
				PMGRMessagesUtil.writeLog(
						'E', "getComponentList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003022E");
				PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
						pex);
				throw pex;
			} else
				devType = devType.trim();

			if (COMP_TYPE == null) {
				System.err.println(
						"subComponentType parameter for getComponentList method is null");
				Object[] args = {"getComponentList", "subComponentType"};
				PMGRMessagesUtil.writeLog(
						'E', "getComponentList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003023E");
				PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
						pex);
				throw pex;

			} else
				COMP_TYPE = COMP_TYPE.trim();

			// double embedded quotes so the device id stays a single SQL literal
			String sqlDevID = devID.replace("'", "''");

			if (devType.equals( "SVC")) {

				// SVC accepts codes 3, 4, 7, 8 and 9. Codes 8 and 9 share LS_MDGRP_TABLE. Any
				// other code fails with GPC003024E.
				if (COMP_TYPE.equals ( "3")) {
					//add the table name to be queried
					tables.add (LS_VDISK_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_VDISK_ID);
				} else if (COMP_TYPE.equals ( "4")) {
					//add the table name to be queried
					tables.add (LS_MDISK_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_MDISK_ID);
				} else if (COMP_TYPE.equals( "7")) {
					//add the table name to be queried
					tables.add (LS_IOGRP_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_IOGRP_ID);
				} else if (COMP_TYPE.equals( "9")
						|| COMP_TYPE.equals( "8")) {
					//add the table name to be queried
					tables.add (LS_MDGRP_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + LS_MDGRP_ID);
				} else {
					System.err.println(
							"Error in Component type for Lodestone device type:"
									+"subComponentType= " + COMP_TYPE);

					Object[] args = {"getComponentList", "subComponentType"};
					PMGRMessagesUtil.writeLog(
							'E', "getComponentList", THISCLASSNAME,
							"GPC003103E", args);

					PMException pex = new PMException("GPC003024E");
					PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
							pex);
					throw pex;
				}
				// Every SVC component query is restricted to the one device serial, using the
				// quote-escaped ID.
				whereStr = "where " + LS_DEVICE_ID + "='" + sqlDevID + "'";
				System.out.println("whereStr= " + whereStr);

			} else if (devType.equals( "ESS")) {
				// ESS accepts codes 0, 1 and 2 only.
				if (COMP_TYPE.equals( "0")) {
					//add the table name to be queried
					tables.add (ESS_CLUS_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'";
					System.out.println("whereStr= " + whereStr);

				} else if (COMP_TYPE.equals( "1")) {
					//add the table name to be queried
					tables.add (ESS_DGRP_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					columns.add( ESS_ADAPT_NUM);
					columns.add( ESS_LOOP_ID);
					columns.add( ESS_DGRP_NUM);

					// GROUP BY lists exactly the selected columns, so each combination is returned
					// once.
					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'" +
							" GROUP BY " + ESS_CLUST_NUM + "," + ESS_ADAPT_NUM +
							"," + ESS_LOOP_ID + "," + ESS_DGRP_NUM;
					System.out.println("whereStr= " + whereStr);
				} else if (COMP_TYPE.equals( "2")) {

					//add the table name to be queried
					tables.add (ESS_VOL_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					columns.add( ESS_ADAPT_NUM);
					columns.add( ESS_LOOP_ID);
					columns.add( ESS_DGRP_NUM);
					columns.add( ESS_DISK_NUM);
					columns.add( ESS_VOL_ADDR);
					columns.add( ESS_LSS_LA);
					columns.add( ESS_VOL_NUM);

					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'" +
							" GROUP BY " + ESS_CLUST_NUM + "," + ESS_ADAPT_NUM +
							"," + ESS_LOOP_ID + "," + ESS_DGRP_NUM + "," +
							ESS_DISK_NUM + "," + ESS_VOL_ADDR + "," +
							ESS_LSS_LA + "," + ESS_VOL_NUM;
					System.out.println("whereStr= " + whereStr);
				} else {
					System.err.println(
							"Error in Component type for ESS device type:"
									+"subComponentType= " + COMP_TYPE);
					Object[] args = {"getComponentList", "subComponentType"};
					PMGRMessagesUtil.writeLog(
							'E', "getComponentList", THISCLASSNAME,
							"GPC003103E", args);

					PMException pex = new PMException("GPC003024E");
					PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
							pex);
					throw pex;
				}

			} else if (devType.equals( "SFS")) {

				if (COMP_TYPE.equals( "11")) {
					//add the table name to be queried
					tables.add (NP_MTS_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + NP_MTS_NAME);
				} else {
					System.err.println(
							"Error in Component type for Newport device type:"
									+"subComponentType= " + COMP_TYPE);
					Object[] args = {"getComponentList", "subComponentType"};
					PMGRMessagesUtil.writeLog(
							'E', "getComponentList", THISCLASSNAME,
							"GPC003103E", args);
					
					PMException pex = new PMException("GPC003024E");
					PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
							pex);
					throw pex;
				}
				whereStr = "where " + NP_DEVICE_ID + "='" + sqlDevID + "'";
				System.out.println("whereStr= " + whereStr);

			} else if ( devType.equals( "DS8000") ||
					devType.equals( "DS6000")) {
				// DS8000/DS6000 use the same tables as ESS. Code "1" selects M_ARRAY_ID instead of
				// adapter, loop and group, and code "2" selects fewer columns.
				if (COMP_TYPE.equals( "0")) {
					//add the table name to be queried
					tables.add (ESS_CLUS_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'";
					System.out.println("whereStr= " + whereStr);

				} else if (COMP_TYPE.equals( "1")) {
					//add the table name to be queried
					tables.add (ESS_DGRP_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					columns.add( MM_RANK_ID);

					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'" +
							" GROUP BY " + ESS_CLUST_NUM + "," + MM_RANK_ID;
					System.out.println("whereStr= " + whereStr);
				} else if (COMP_TYPE.equals( "2")) {

					//add the table name to be queried
					tables.add (ESS_VOL_TABLE);
					//specify which columns are to be queried
					columns.add("DISTINCT " + ESS_CLUST_NUM);
					columns.add( ESS_VOL_ADDR);
					columns.add( ESS_LSS_LA);
					columns.add( ESS_VOL_NUM);

					whereStr = "where " + ESS_DEVICE_ID + "='" + sqlDevID + "'" +
							" GROUP BY " + ESS_CLUST_NUM + "," +
							ESS_VOL_ADDR + "," + ESS_LSS_LA + "," +
							ESS_VOL_NUM;
					System.out.println("whereStr= " + whereStr);
				} else {
					System.err.println(
							"Error in Component type for DS8000/DS6000"
									+" device type:subComponentType= " +
									COMP_TYPE);
					Object[] args = {"getComponentList", "subComponentType"};
					PMGRMessagesUtil.writeLog(
							'E', "getComponentList", THISCLASSNAME,
							"GPC003103E",args);

					PMException pex = new PMException("GPC003024E");
					PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
							pex);
					throw pex;
				}
			} else {
				System.err.println(
						"DeviceType parameter for getComponentList method is invalid:deviceType= " +
								devType);
				Object[] args = {"getComponentList", "deviceType"};
				PMGRMessagesUtil.writeLog(
						'E', "getComponentList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003022E");
				PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME,
						pex);
				throw pex;
			}
			//query the component information for the device and put the result
			// into a collection
			Vector qrs = dbInstance.dbQuery(tables, columns, whereStr);
			size = qrs.size();
			// The list is sized to the row count, and every decoding branch fills each slot in row
			// order.
			list = new String[size];
			System.out.println(
					"result set for query database table is " +
							size);

			// Row decoding depends on both component code and device type. Element positions
			// follow the order in which columns were added above.
			if (COMP_TYPE.equals( "1")) {
				if ( devType.equals( "ESS")) {

					String loopId = " ";
					String clustNum = " ";
					String adapterNum = " ";
					String groupNum = " ";
					for (int i = 0; i < size; i++) {
						Vector row = new Vector();
						row = (Vector) qrs.elementAt(i);
						// The Integer casts assume numeric columns. A ClassCastException is caught
						// by the generic handler and rethrown as GPC003077E.
						clustNum = ( (Integer) row.elementAt(0)).toString();
						adapterNum = ( (Integer) row.elementAt(1)).toString();
						loopId = (String) row.elementAt(2);
						groupNum = ( (Integer) row.elementAt(3)).toString();

						// A loop ID of "X" (trimmed, any case) is reported as notAvailable.
						if (loopId.trim().equalsIgnoreCase("X")) {
							loopId = notAvailable;
						}
						// The ESS rank ID is cluster#adapter#loop#group, for example "1#2#N/A#5".
						String[] aParam = {clustNum, adapterNum, loopId, groupNum};
						componentID = encode(aParam);
						list[i] = componentID;
					}

				} else if ( devType.equals( "DS8000")
						|| devType.equals( "DS6000")) {

					String clustNum = " ";
					String rankId = " ";
					for (int i = 0; i < size; i++) {
						Vector row = new Vector();
						row = (Vector) qrs.elementAt(i);
						clustNum = ( (Integer) row.elementAt(0)).toString();
						rankId = (String) row.elementAt(1);

						// The DS rank ID is cluster#rank, using the M_ARRAY_ID string as-is.
						String[] aParam = {clustNum, rankId};
						componentID = encode(aParam);
						list[i] = componentID;
					}
				}
			} else if (!COMP_TYPE.equals( "2")) {
				if (COMP_TYPE.equals( "11")) {
					for (int i = 0; i < size; i++) {
						Vector row = new Vector();
						row = (Vector) qrs.elementAt(i);
						componentID = (String) row.elementAt(0);
						list[i] = componentID;
					}
				} else {
					for (int i = 0; i < size; i++) {
						Vector row = new Vector();
						row = (Vector) qrs.elementAt(i);
						comp = ( (Integer) row.elementAt(0)).intValue();
						componentID = Integer.toString(comp);
						list[i] = componentID;
					}
				}
			} else if ( devType.equals( "ESS")) {

				String loopId = " ";
				String bkAddress = " ";
				String clustNum = " ";
				String adapterNum = " ";
				String groupNum = " ";
				String diskNum = " ";
				String logAddr = " ";

				String addLss = "";
				String addVol = "";
				int lssNum =0;
				int volNum =0;
				String lssName = "";
				String volName = " ";

				for (int i = 0; i < size; i++) {
					Vector row = new Vector();
					row = (Vector) qrs.elementAt(i);
					clustNum = ( (Integer) row.elementAt(0)).toString();
					adapterNum = ( (Integer) row.elementAt(1)).toString();
					loopId = (String) row.elementAt(2);
					groupNum = ( (Integer) row.elementAt(3)).toString();
					diskNum = ( (Integer) row.elementAt(4)).toString();

					logAddr = (String) row.elementAt(5);

					if (loopId.trim().equalsIgnoreCase("X")) {
						loopId = notAvailable;
					}
					addLss = "";
					addVol = "";
					// Elements 6 and 7 are M_LSS_LA and M_VOL_NUM, in the order the columns were
					// added for ESS code "2".
					lssNum = ( (Integer) row.elementAt(6)).intValue();
					volNum = ( (Integer) row.elementAt(7)).intValue();

					// Each number is padded to two hex digits when it is 15 or less, so values 0
					// to 255 give a four-character address. For example, lss 5 and vol 200 give
					// "05" + "C8" = "05C8". Lss 17 and vol 3 give "11" + "03" = "1103".
					if (lssNum <= 15)
						addLss = "0";
					if (volNum <= 15)
						addVol = "0";

					lssName = Integer.toHexString(lssNum).trim();
					volName = Integer.toHexString(volNum).trim();
					bkAddress = addLss + lssName + addVol + volName;
					// Upper-casing makes the hex digits uniform, e.g. "0a1f" becomes "0A1F".
					bkAddress = bkAddress.toUpperCase();

					// The ESS volume ID order is address, cluster, adapter, loop, group, disk,
					// logical address, joined with '#'.
					String[] aParam = {bkAddress, clustNum, adapterNum,
							loopId, groupNum, diskNum, logAddr};
					componentID = encode(aParam);
					list[i] = componentID;
				}
			} else if ( devType.equals( "DS8000")
					|| devType.equals( "DS6000")) {

				String bkAddress = " ";
				String clustNum = " ";
				String logAddr = " ";

				for (int i = 0; i < size; i++) {
					Vector row = new Vector();
					row = (Vector) qrs.elementAt(i);
					clustNum = ( (Integer) row.elementAt(0)).toString();
					logAddr = (String) row.elementAt(1);
					String addLss = "";
					String addVol = "";
					int lssNum = ( (Integer) row.elementAt(2)).intValue();
					int volNum = ( (Integer) row.elementAt(3)).intValue();

					if (lssNum <= 15)
						addLss = "0";
					if (volNum <= 15)
						addVol = "0";

					String lssName =
							Integer.toHexString(lssNum).trim();
					String volName =
							Integer.toHexString(volNum).trim();
					bkAddress = addLss + lssName + addVol + volName;
					bkAddress = bkAddress.toUpperCase();
					// The DS volume ID order is address, cluster, logical address. Elements 2 and
					// 3 are the LSS and volume numbers, matching the column order added for DS
					// code "2".
					String[] aParam = {bkAddress, clustNum, logAddr};
					componentID = encode(aParam);
					list[i] = componentID;
				}
			}
		} catch (DBException dbe) {
			System.err.println(
					"DBException in getComponentList method of PMGaugeDefinProc");
			dbe.printStackTrace();

			Object[] args = {devID, devType, COMP_TYPE};
			PMGRMessagesUtil.writeLog(
					'E', "getComponentList", THISCLASSNAME,
					"GPC003078E", args);

			PMGRMessagesUtil.writeTrace(
					"getComponentList", THISCLASSNAME, dbe);

			throw new PMException("GPC003132E", dbe);
		} catch (Exception ex) {

			System.err.println(
					"Error in getComponentList method of PMGaugeDefinProc");
			ex.printStackTrace();

			Object[] args = {devID, devType, COMP_TYPE};
			PMGRMessagesUtil.writeLog(
					'E', "getComponentList", THISCLASSNAME,
					"GPC003115E", args);

			PMGRMessagesUtil.writeTrace("getComponentList", THISCLASSNAME, ex);

			throw new PMException("GPC003077E", ex);
		} finally {
			if (dbInstance != null)
				dbInstance.dbDrop();
		}
		tables = null;
		columns = null;
		return list;
	}

	/**
	 * get the metric list different underlying component from Database
	 * for the PMGR repository and put into a hash table.
	 * The keys of the hashtable are the sub component types, the values
	 * arrays of PMGaugeMetricBean.
	 * If the devType is null, throw a PMException.
	 *
	 * @param devType java.lang.String
	 * @return a Hash table with the metrics per component type.
	 * @exception throws PMException
	 */
	public static Hashtable getMetricList( String devType )
			throws PMException
	{
		boolean supported = false;
		Database dbInstance = null;

		String metricID = "";
		String metricName = "";
		String componentTYPE = "";
		String asubcomponentTYPE = "";
		String YAxisType = "";
		String isThreshold = "";
		String isMaximum = "";

		Vector tables = new Vector();
		Vector columns = new Vector();
		String whereStr = "";
		String QueryStr = null;
		PMGaugeMetricBean[] resKeyList = null;

		Vector metrics = null;
		int size = 0;
		Hashtable lists = new Hashtable();
		boolean isEss = false;
		boolean rhrExist = false;
		boolean dup = false;
		try {
			dbInstance = APIFactory.getDatabase(true);

			// The column order fixes the row layout read below: 0 metric ID, 1 resource key, 2
			// component type, 3 Y-axis type, 4 threshold flag, 5 metric type.
			columns.add(GGE_METRIC_ID);
			columns.add(GGE_RES_KEY);
			columns.add(GGE_COMP_TYPE);
			columns.add(GGE_YAXIS_TYPE);
			columns.add(GGE_ISTHRESH);
			columns.add(GGE_METRIC_TYPE);
			if (devType == null) {
				System.err.println(
						"deviceType parameter for getMetricList method is null");
				Object[] args = {"getMetricList", "deviceType"};
				PMGRMessagesUtil.writeLog(
						'E', "getMetricList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003025E");
				PMGRMessagesUtil.writeTrace("getMetricList", THISCLASSNAME,
						pex);
				throw pex;
			} else
				devType = devType.trim();

			if (devType.equals( "SVC")) {

				tables.add (LS_GGE_METRIC_TABLE);
			} else if (devType.equals( "ESS")) {
				// isEss is set only for "ESS", not for DS8000 or DS6000. The RHR/WHR handling
				// below is therefore ESS-only.
				isEss = true;
				tables.add (ESS_GGE_METRIC_TABLE);
			} else if (devType.equals( "DS8000") ||
					devType.equals( "DS6000")) {

				// DS8000 and DS6000 share one metric table.
				tables.add (DS_GGE_METRIC_TABLE);
			} else if (devType.equals( "SFS")) {

				tables.add (NP_GGE_METRIC_TABLE);
			} else {
				System.err.println(
						"DeviceType parameter for getMetricList method is invalid:deviceType= " +
								devType);
				Object[] args = {"getMetricList", "deviceType"};
				PMGRMessagesUtil.writeLog(
						'E', "getMetricList", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003025E");
				PMGRMessagesUtil.writeTrace("getMetricList", THISCLASSNAME,
						pex);
				throw pex;
			}
			//query the performance information for the device and put the result
			// into a collection
			QueryStr = "order by " + GGE_COMP_TYPE;
			Vector qrs = dbInstance.dbQuery(tables, columns, QueryStr);

			size = qrs.size();
			System.out.println(
					"result set for query database table is " +
							size);

			String previous = "";
			for (int i = 0; i < size; i++) {
				Vector row = new Vector();
				row = (Vector) qrs.elementAt(i);
				metricID = ( (String) row.elementAt(0)).trim();
				metricName = ( (String) row.elementAt(1)).trim();
				componentTYPE = ( (String) row.elementAt(2)).trim();
				YAxisType = ( (String) row.elementAt(3)).trim();
				isThreshold = ( (String) row.elementAt(4)).trim();
				isMaximum = ( (String) row.elementAt(5)).trim();

				PMGaugeMetricBean resKey = new PMGaugeMetricBean();
				resKey.setMetricId(metricID);
				resKey.setResourceKey(metricName);
				resKey.setSubComponentType(componentTYPE);
				resKey.setDeviceType(devType);
				resKey.setYAxisType(YAxisType);
				// Only the exact value "1" (after trim) sets the flag. Any other value gives
				// false.
				if (isThreshold.equals( "1"))
					resKey.setThresh(true);
				else
					resKey.setThresh(false);
				if (isMaximum.equals( "1"))
					resKey.setMax(true);
				else
					resKey.setMax(false);
				//the idea is to get the number of resource Key boolean for
				// each underying component first before adding any resource
				// key to the vector
				// in order to reserve the sized to the vector
				if (i == 0) {
					previous = componentTYPE;
					metrics = new Vector();
				}

				// The component type changed, so the finished group is copied into an array and
				// stored under its type before a new group starts.
				if (!componentTYPE.equals( previous)) {
					int capacity = metrics.size();
					resKeyList = new PMGaugeMetricBean[capacity];
					for (int k = 0; k < capacity; k++)
						resKeyList[k] =
								(PMGaugeMetricBean) metrics.elementAt(k);

					lists.put(previous.trim(), resKeyList);

					previous = componentTYPE;
					metrics = new Vector();
				}

				//to avoid having duplicate RHR and WHR values
				if (isEss && componentTYPE.equals( "2")
						&& (metricID.equals(RHR_ID) || metricID.equals(WHR_ID))) {
					// The first RHR row is kept and every later RHR row is dropped through the dup
					// flag. A WHR row is always added. If it arrives before any RHR, a synthesized
					// RHR entry is inserted ahead of it, so later RHR rows count as duplicates.
					if (metricID.equals(RHR_ID)) {
						if (rhrExist)
							dup = true; //duplicate RHR in the result list
						else
							rhrExist = true; //first time appearance of RHR
					} else if (!rhrExist) {
						// WHR came before any RHR: add an RHR entry first
						PMGaugeMetricBean metric1 = new PMGaugeMetricBean();
						// The synthesized entry uses RHR_ID as both metric ID and resource key,
						// with a ratio Y axis and no threshold or max flag.
						metric1.setMetricId(RHR_ID);
						metric1.setResourceKey(RHR_ID);
						metric1.setSubComponentType(componentTYPE);
						metric1.setDeviceType(devType);
						metric1.setYAxisType("YAXIS_RATIO");
						metric1.setThresh(false);
						metric1.setMax(false);
						metrics.addElement(metric1);
						rhrExist = true;
					}
				}     // end of ESS disk group RHR/WHR duplication
				// dup suppresses exactly one row and is then cleared for the next row.
				if (dup)
					dup = false; //reset duplication flag
				else
					metrics.addElement(resKey); //add metric for non-duplicate case
			}

			// The loop never stores the last group, so it is stored here.
			if (metrics != null) {
				resKeyList = new PMGaugeMetricBean[metrics.size()];
				for (int j = 0; j < resKeyList.length; j++)
					resKeyList[j] = (PMGaugeMetricBean) metrics.elementAt(j);
				//use componentID as key and value is the list of resource key belong
				// to that underlying component type
				lists.put(previous.trim(), resKeyList);
			}

		} catch (DBException dbe) {
			System.err.println(
					"DBException in getMetricList method of PMGaugeDefinProc");
			dbe.printStackTrace();

			Object[] args = {devType};
			PMGRMessagesUtil.writeLog(
					'E', "getMetricList", THISCLASSNAME,
					"GPC003080E", args);

			PMGRMessagesUtil.writeTrace("getMetricList", THISCLASSNAME, dbe);

			throw new PMException("GPC003132E", dbe);
		} catch (Exception ex) {

			System.err.println(
					"Error in getMetricList method of PMGaugeDefinProc");
			ex.printStackTrace();

			Object[] args = {devType};
			PMGRMessagesUtil.writeLog(
					'E', "getMetricList", THISCLASSNAME,
					"GPC003116E", args);

			PMGRMessagesUtil.writeTrace("getMetricList", THISCLASSNAME, ex);

			throw new PMException("GPC003079E", ex);
		} finally {
			if (dbInstance != null)
				dbInstance.dbDrop();
		}
		tables = null;
		columns = null;
		resKeyList = null;
		metrics = null;

		return lists;

	}

	/**
	 * get an array of Gauges information based on input parameter on
	 * deviceType and a list of deviceID from Database.
	 * If the deviceType is null, or deviceID array is null or empty,
	 * throw a PMException.
	 *
	 * @param devType java.lang.String
	 * @param deviceID java.lang.String[]
	 * @return a object GAugeDefineBean[] gbeans
	 * @exception throws PMException
	 */
	public static PMGaugeDefinBean[] getGaugesForDevice( String devType,
			String[] deviceID ) throws PMException
	{
		System.out.println(
				"Inside the getGaugesForDevice in PmGaugeDefinProc");
		PMGaugeDefinBean[] gaugeSet = null;
		// Argument checks run before any delegate call, so no database work happens for a bad
		// device type or an empty ID array. The individual IDs are not checked.
		if (devType == null) {
			System.err.println(
					"deviceType parameter for getGaugesForDevice method is null");
			Object[] args = {"getGaugesForDevice", "deviceType"};
			PMGRMessagesUtil.writeLog(
					'E', "getGaugesForDevice", THISCLASSNAME,
					"GPC003103E", args);

			PMException pex = new PMException("GPC003026E");
			PMGRMessagesUtil.writeTrace("getGaugesForDevice", THISCLASSNAME,
					pex);
			throw pex;
		} else
			devType = devType.trim();
		if ( !devType.equals( "SVC") &&
				!devType.equals( "ESS") &&
				!devType.equals( "SFS") &&
				!devType.equals( "DS8000") &&
				!devType.equals( "DS6000")) {
			System.err.println(
					"Invalid device type in getGaugesForDevice method");
			Object[] args = {"getGaugesForDevice", "deviceType"};
			PMGRMessagesUtil.writeLog(
					'E', "getGaugesForDevice", THISCLASSNAME,
					"GPC003103E", args);
			PMException pex = new PMException("GPC003026E");
			PMGRMessagesUtil.writeTrace("getGaugesForDevice", THISCLASSNAME,
					pex);
			throw pex;
		}

		if (deviceID == null || deviceID.length == 0) {
			System.err.println(
					"deviceId parameter for getGaugesForDevice method is null/empty");
			Object[] args = {"getGaugesForDevice", "deviceId"};
			PMGRMessagesUtil.writeLog(
					'E', "getGaugesForDevice", THISCLASSNAME,
					"GPC003103E", args);

			PMException pex = new PMException("GPC003027E");
			PMGRMessagesUtil.writeTrace("getGaugesForDevice", THISCLASSNAME,
					pex);
			throw pex;
		}

		try {
			// Delegate failures pass through unchanged.
			gaugeSet = PmgrApplication.gaugeDefine.getGaugesForDevice(
					devType, deviceID);
		} catch (PMException pmex) {
			throw pmex;
		}
		System.out.println("Inside the " +
				"PmGaugeDefinProc: after calling getGaugesForDevice");
		return gaugeSet;
	}

	/**
	 * add a new Gauge to Database via underlying access method addGauge
	 * If the bean is null, or userID is null, throw a PMException.
	 *
	 * @param bean GaugeDefineBean
	 * @param userID java.lang.String
	 * @return a object GAugeDefineBean gbean
	 * @exception throws PMException
	 */

	public static PMGaugeDefinBean addGauge( PMGaugeDefinBean bean, String userID )
			throws PMException
	{
		PMGaugeDefinBean gbean = null;
		try {
			// The bean is checked before userID, so a call with both null reports GPC003028E.
			if (bean == null) {
				System.err.println(
						"gbean parameter for addGauge method is null");
				Object[] args = {"addGauge", "gbean"};
				PMGRMessagesUtil.writeLog(
						'E', "addGauge", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003028E");
				PMGRMessagesUtil.writeTrace("addGauge", THISCLASSNAME,
						pex);
				throw pex;
			} else if (userID == null) {
				System.err.println(
						"usreId parameter for addGauge method is null");
				Object[] args = {"addGauge", "userId"};
				PMGRMessagesUtil.writeLog(
						'E', "addGauge", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003029E");
				PMGRMessagesUtil.writeTrace("addGauge", THISCLASSNAME,
						pex);
				throw pex;
			} else
				gbean = PmgrApplication.gaugeDefine.addGauge(
						bean, userID);
		} catch (PMException pmex) {
			throw pmex;
		}
		return gbean;
	}

	/**
	 * remove an existing Gauge from Database.
	 * If the gname is null, or userID is null, throw a PMException.
	 *
	 * @param gname java.lang.String
	 * @param userID java.lang.String
	 * @return the result of the underlying delete
	 * @exception throws PMException
	 */
	public static int deleteGauge( String gname, String userID )
			throws PMException
	{
		int result = 0;
		try {
			if (gname == null) {
				System.err.println(
						"GaugeName parameter for deleteGauge method is null");
				Object[] args = {"deleteGauge", "gaugeName"};
				PMGRMessagesUtil.writeLog(
						'E', "deleteGauge", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003030E");
				PMGRMessagesUtil.writeTrace("deleteGauge", THISCLASSNAME,
						pex);
				throw pex;
			} else if (userID == null) {
				System.err.println(
						"UsreId parameter for deleteGauge method is null");
				Object[] args = {"deleteGauge", "userId"};
				PMGRMessagesUtil.writeLog(
						'E', "deleteGauge", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003031E");
				PMGRMessagesUtil.writeTrace("deleteGauge", THISCLASSNAME,
						pex);
				throw pex;
			} else
				result = PmgrApplication.gaugeDefine.deleteGauge(
						gname, userID);
		} catch (PMException pmex) {
			throw pmex;
		}
		// The delegate's result is returned unchanged.
		return result;
	}

	/**
	 * check if the new gaugeName is a valid name or not.
	 * If the gname is null or empty, contains white space or invalid
	 * characters, or is too long, throw a PMException.
	 *
	 * @return boolean false if a gauge with this name already exists
	 * @param gname java.lang.String
	 * @exception throws PMException
	 */
	public static boolean isValidGaugeName( String gname )
			throws PMException
	{
		int status = -1;
		boolean ok = true;
		PMGaugeDefine gaugeInfo = PmgrApplication.gaugeDefine;

		// Null and "" are rejected before trimming. The checks below work on the trimmed name.
		if (gname == null || gname.equals( "")) {
			System.err.println(
					"GaugeName parameter for isValidGaugeName method is null");
			Object[] args = {"isValidGaugeName", "gaugeName"};
			PMGRMessagesUtil.writeLog(
					'E', "isValidGaugeName", THISCLASSNAME,
					"GPC003103E", args);

			PMException pex = new PMException("GPC003032E");
			PMGRMessagesUtil.writeTrace("isValidGaugeName", THISCLASSNAME,
					pex);
			throw pex;
		}

		gname = gname.trim();
		// does gaugeName contain white spaces
		int length = WHITESPACE_CHAR.length;
		// Any WHITESPACE_CHAR element inside the trimmed name rejects it with GPC003035E.
		for (int i = 0; i < length; i++) {
			if (gname.indexOf(WHITESPACE_CHAR[i]) != -1) {
				Object[] args = {"isValidGaugeName", "gaugeName"};
				PMGRMessagesUtil.writeLog(
						'E', "isValidGaugeName", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003035E");
				PMGRMessagesUtil.writeTrace("isValidGaugeName", THISCLASSNAME,
						pex);
				throw pex;
			}

		}

		// does gaugeName contain invalid character
		length = INVALID_CHAR.length;
		// Any INVALID_CHAR element rejects it with GPC003036E.
		for (int i = 0; i < length; i++) {
			if (gname.indexOf(INVALID_CHAR[i]) != -1) {
				Object[] args = {"isValidGaugeName", "gaugeName"};
				PMGRMessagesUtil.writeLog(
						'E', "isValidGaugeName", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003036E");
				PMGRMessagesUtil.writeTrace("isValidGaugeName", THISCLASSNAME,
						pex);
				throw pex;
			}

		}

		//does gaugeName contain maximum number of character
		length = gname.length();

		// More than 100 characters after trimming is rejected. A name of exactly 100 passes.
		if (length > 100) {
			Object[] args = {"isValidGaugeName", "gaugeName"};
			PMGRMessagesUtil.writeLog(
					'E', "isValidGaugeName", THISCLASSNAME,
					"GPC003103E", args);

			PMException pex = new PMException("GPC003037E");
			PMGRMessagesUtil.writeTrace("isValidGaugeName", THISCLASSNAME,
					pex);
			throw pex;
		}

		//does gname already existed in Database
		try {

			if (gaugeInfo != null) {
				// Any existing entry under the trimmed name means the name is taken, and false is
				// returned.
				Object gauge = gaugeInfo.get(gname);
				if (gauge != null)
					ok = false;
			} else {
				// With no gauge registry, the method logs GPC003117E and still returns true.
				System.err.println(
						"Error in isValidGaugeName method of PMGaugeDefinProc: gaugeInfo is null");
				Object[] args = {gname};
				PMGRMessagesUtil.writeLog(
						'E', "isValidGaugeName", THISCLASSNAME,
						"GPC003117E", args);
			}
		} catch (Exception ex) {

			System.err.println(
					"Error in isValidGaugeName method of PMGaugeDefinProc");
			ex.printStackTrace();

			Object[] args = {gname};
			PMGRMessagesUtil.writeLog(
					'E', "isValidGaugeName", THISCLASSNAME,
					"GPC003117E", args);

			PMGRMessagesUtil.writeTrace("isValidGaugeName", THISCLASSNAME, ex);

			throw new PMException("GPC003087E", ex);
		}
		return ok;
	}

	/**
	 * return an array of gauge definition beans for the given gauge type
	 * and device type.
	 *
	 * @param gtype java.lang.String
	 * @param devType java.lang.String
	 * @return a PMGaugeDefinBean[] containing gauge definitions bean objects
	 * @exception   PMException - If failed
	 */
	public static PMGaugeDefinBean[] getGauges(String gtype, String devType)
	 throws PMException
	{
		System.out.println("Inside the getGauges(gaugeType,deviceType) in " +
				 "PmGaugeDefinProc");

		PMGaugeDefinBean[] gaugeSet = null;

		// A null gauge type is not validated and is passed to the delegate as null. Otherwise only
		// "PERF" and "EXCEP" are accepted.
		if (gtype != null) {
			gtype = gtype.trim();
			if ( !gtype.equals( "PERF") &&
					!gtype.equals( "EXCEP")) {
				System.err.println(
						"Invalid gauge type in" +
								" getGauges(String  gaugeType, String deviceType)" +
								" method");
				Object[] args = {"getGauges", "gaugeType"};
				PMGRMessagesUtil.writeLog(
						'E', "getGauges", THISCLASSNAME,
						"GPC003103E", args);

				PMException pex = new PMException("GPC003033E");
				PMGRMessagesUtil.writeTrace("getGauges", THISCLASSNAME,pex);
				throw pex;
			}
		}

		// A null device type is likewise passed through. Otherwise it must be one of the five
		// supported types.
		if(devType != null) {
			devType = devType.trim();
			if ( !devType.equals( "SVC") &&
				!devType.equals( "ESS") &&
				!devType.equals( "SFS") &&
				!devType.equals( "DS8000") &&
				!devType.equals( "DS6000")) {
				System.err.println("Invalid device type in" +
						" getGauges(String gaugeType, String deviceType) method");
				Object[] args = {"getGauges", "deviceType"};
				PMGRMessagesUtil.writeLog(
					'E', "getGauges", THISCLASSNAME,
					"GPC003103E", args);
				PMException pex = new PMException("GPC003034E");
				PMGRMessagesUtil.writeTrace("getGauges", THISCLASSNAME,pex);
	            throw pex;
			}
		}

		try {
			gaugeSet = PmgrApplication.gaugeDefine.getGauges( gtype, devType);
		} catch (PMException pmex) {
			throw pmex;
		}
		System.out.println("Inside the PmGaugeDefinProc: after calling getGauges");
		return gaugeSet;
	}

	/**
	 * Convert elements of a String array into a Object ID, separated by '#'.
	 *
	 * @param  collector java.lang.String[]
	 * @return java.lang.String
	 * @exception none
	 */
	private static String encode( String[] collector )
	{
		// Elements are joined with '#' and no trailing separator. For example {"05C8","1","0"}
		// gives "05C8#1#0", a single element gives just that element, and an empty array gives "".
		String oid = "";
		int len = collector.length;
		for (int i = 0; i < len; i++) {
			oid += collector[i];
			if (i != (len - 1))
				oid += "#";
		}
		return oid;
	}

	/**
	 * Merge two device/date-range result sets: rows for the same device are
	 * joined into one row with the earliest start and latest end date.
	 */
	private static Vector combineResult(Vector q1, Vector q2)
	{
		System.out.println("inside the combineResult");
      // The merge assumes rows of device ID, start date, end date. Callers pass a non-empty q2.
      int q1Size = q1.size();
	  int q2Size = q2.size();
	  int i = 0;
	  int j = 0;
	  String q_a = null;

      Date q_a_start = null;
      Date q_b_start = null;
      Date start = null;

      Date q_a_end = null;
      Date q_b_end = null;
      Date end = null;

      Vector rowSet= null;
      String deviceID = "";
      Vector newqrs = new Vector();

      // isDupes has one flag per q2 row. A flag is set once that row has been folded into a q1
      // row.
      boolean[] isDupes = new boolean[q2Size];
      for(int b = 0; b < q2Size; b++)
          isDupes[b] = false;

      String dupID = "";
      Date dupFr = new Date();
      Date dupTo = new Date();

      String newID = "";
      Date newFr = new Date();
      Date newTo = new Date();

      for (i = 0; i < q1Size; i++) {
        rowSet = new Vector();
        rowSet = (Vector) q1.elementAt(i);
        Vector q1Row = rowSet;
        q_a = (String) rowSet.elementAt(0);
        q_a_start = (java.util.Date) rowSet.elementAt(1);
        q_a_end = (java.util.Date) rowSet.elementAt(2);

        // contains() compares q_a against every element of the q2 row. Only element 0 is a String,
        // so in effect this matches on device ID.
        for (j = 0; j < q2Size; j++) {
			rowSet = new Vector();
			rowSet = (Vector) q2.elementAt(j);
			q_b_start = (java.util.Date) rowSet.elementAt(1);
			q_b_end = (java.util.Date) rowSet.elementAt(2);

            //check if there's dupes
            if (rowSet.contains(q_a)) {
              isDupes[j] = true;
              dupID = (String) rowSet.elementAt(0);
              dupFr = (java.util.Date) rowSet.elementAt(1);
              dupTo = (java.util.Date) rowSet.elementAt(2);

              rowSet = new Vector();
              deviceID = q_a;
              // The merged row keeps the earlier start and the later end. For example, ranges day
              // 3..day 8 and day 1..day 5 give day 1..day 8.
              if (q_b_start.before(q_a_start))
                start = q_b_start;
              else
                start = q_a_start;

              if (q_b_end.after(q_a_end))
                end = q_b_end;
              else
                end = q_a_end;

              rowSet.addElement(deviceID);
              rowSet.addElement(start);
              rowSet.addElement(end);

              newqrs.addElement(rowSet);
              // Only the first q2 row with the same device ID is merged. isDupes marks it so the
              // tail loop does not append it again.
              break;
            } else {
              // A q1 row with no match is added only when the scan reaches the last q2 index. So
              // if q2 is empty, q1 rows are never copied. The only caller passes a non-empty q2.
              if (j == (q2Size - 1))
                newqrs.addElement(q1Row);
            }
          }
	  }

      // q2 rows that matched no q1 row are appended after all q1-derived rows. Output order is q1
      // order first, then the leftover q2 rows.
      for (i = 0; i < q2Size; i++) {
        if (isDupes[i] == false) {
          rowSet = new Vector();
          rowSet = (Vector) q2.elementAt(i);
          newqrs.addElement(rowSet);
        }
      }

      int newSize = newqrs.size();

      for (i = 0; i < newSize; i++) {
        rowSet = new Vector();
        rowSet = (Vector) newqrs.elementAt(i);
      }
      return newqrs;
	}


}
