package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.util.Vector;

/**
 *  <p>The ValidateParm class provides class methods to 
 *  validate parameters passed to PMGR API methods. It verifies that
 *  - the parameter values are not NULL
 *  - the values do not exceed the defined maximum string length for the values
 *  - the values do not contain "bad" special characters.
 *  <p> If any parameter does not meet any one of the criteria, the
 *  parameter is considered to be invalid.
 */
public class ValidateParm implements PMCollectorConstants,
		PMServiceConstants {
	public static String copyright = "(c) Copyright Example Corporation 2003";

	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");

	/**
	 * Passed as the forbidden substring to isStrValid, so any value containing a space is
	 * rejected.
	 */
	private static final String BLANK = " ";

	/**
	 * Upper bound on the length of collector names, device ids and device IPs.
	 */
	private static final int MAX_LENGTH = 64;

	private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.ValidateParm";

	private static final boolean DEBUG_PARM = true;

	/**
	 * Quotes, shell and SQL punctuation, whitespace and control characters are rejected in
	 * collector names.
	 */
	private static final String BAD_NAME_CHARS = "\"'`@*\\|()!&<>;,$\n\t\r\f ";

	// Device Manager Keys
	private static final String DM_SuperUserId_KEY = "MDM.SuperUserID";

	private static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";

	/**
	 * isValidSched is called to validate the values passed to the schedule method.
	 * isValidSched checks all the parameters to insure that interval
	 * , duration and collectorname have valid char values and valid format.
	 *
	 * @param sBean     Bean defining the interval, collector and duration for the schedule
	 * @return true     boolean is true for success
	 * @exception PMException is PM Utility exception
	 */
	public static boolean isValidSched(PMScheduleBean sBean)
			throws PMException {
		String methodname = "isValidSched";
		String collectorName;
		String sampInterval;
		String duration;

		// the duration is converted to minutes before it is stored back in the bean
		int interval;
		double durmin;
		boolean atrue = true;

		collectorName = sBean.getId();
		sampInterval = sBean.getInterval();
		duration = sBean.getDuration();

		if (collectorName == null) {
			System.out.println(" collectorName is null");
		} else {
			System.out
					.println(" collectorName is = " + collectorName);
		}
		if (sampInterval == null) {
			System.out.println(" sampInterval is null");
		} else {
			System.out.println(" sampInterval is = " + sampInterval);
		}
		if (duration == null) {
			System.out.println(" duration is null");
		} else {
			System.out.println(" duration is = " + duration);
		}

	    // The checks run in order: collector name, then interval, then duration. The first failure
	    // throws with its own message key, and later fields are not examined.
	    atrue = isValidColName(methodname, THISCLASSNAME, collectorName);
		if (atrue) {
			atrue = isIntValid(sampInterval);
			if (atrue) {
				atrue = isDoubleValid(duration);
				if (atrue) {
					// The duration is read as hours and turned into minutes, then must cover at
					// least two sampling intervals. For example, "1.5" gives 90 minutes: an
					// interval of 60 is rejected (90 < 120), while 45 passes (90 >= 90).
					durmin = Double.valueOf(duration).doubleValue();
					durmin = durmin * 60;
					interval = Integer.parseInt(sampInterval);

					if (durmin < (2 * interval)) {
						System.err
								.println("duration can not be smaller than two intervals ");
						Object[] args = { new Double(durmin),
								new Integer(interval) };
						PMGRMsg.writeLog('E', methodname, THISCLASSNAME,
								"GPC003973E", args);
						PMException pme = new PMException("GPC003973E");
						PMGRMsg.writeTrace(methodname, THISCLASSNAME, pme);
						throw pme;

					} else {

						int iduration = 0;
						// The cast truncates toward zero, so "0.51" hours (30.6 minutes) is stored
						// back in the bean as "30".
						iduration = (int) durmin;
						String scov = String.valueOf(iduration);
						sBean.setDuration(scov);
						System.out.println("duration is covert to minutes = "
								+ sBean.getDuration());
					}

				}
				if (!atrue) { //parameter is not valid
					System.err
							.println("invalid duration: " + sampInterval);
					Object[] args = {};
					PMGRMsg.writeLog('E', methodname, THISCLASSNAME,
							"GPC003966E", args);
					PMException pme = new PMException("GPC003966E");
					PMGRMsg.writeTrace(methodname, THISCLASSNAME, pme);
					throw pme;
				}
			} else { // parameter is NOT VALID
				System.err.println("invalid sampInterval: " + sampInterval);
				Object[] args = {};
				PMGRMsg.writeLog('E', methodname, THISCLASSNAME,
						"GPC003965E", args);
				PMException pme = new PMException("GPC003965E");
				PMGRMsg.writeTrace(methodname, THISCLASSNAME, pme);
				throw pme;
			}

		} else { // parameter is NOT VALID
			System.err.println("invalid collectorName: " + collectorName);
			Object[] args = {};
			PMGRMsg.writeLog('E', methodname, THISCLASSNAME,
					"GPC003964E", args);
			PMException pme = new PMException("GPC003964E");
			PMGRMsg.writeTrace(methodname, THISCLASSNAME, pme);
			throw pme;

		}

		return true;
	}

	/**
	 * isValidDBean is called for the Devicelist to validate ID, type and IP.
	 *
	 * Value properly 	defined with valid content.
	 * @param device_adbs  array of beans which define devices (refer bean description)
	 * @param methodname   name of the task, used in messages
	 * @param deviceType   type of the devices in the list
	 * @return True     boolean is true for success
	 * @exception PMException is PM Utility exception
	 */

	public static boolean isValidDbean(PMDeviceAccessBean[] device_adbs,
			String methodname, String deviceType) throws PMException {
		boolean isvalid = true;
		String deviceID = "";
		String deviceIP = "";
		String deviceUser = "";
		String devicePassword = "";
		String machType = "";

		if (device_adbs == null) {
			System.out.println("PMGR dbeans List is null");
			throw new PMException("GPC003974E");
		}

		PMDeviceAccessBean work_adb = null;

		// Validation stops at the first invalid device by throwing, so beans before it may already
		// have been rewritten.
		for (int i = 0; i < device_adbs.length; i++) {

			work_adb = device_adbs[i];
			deviceIP = work_adb.getDeviceIP();
			if (deviceType.equals("ESS")) {
				// An ESS address may hold a pair "first;second". Only the part before the first
				// ';' is kept, and it is written back into the bean.
				int upd = deviceIP.indexOf(';');
				if (upd == -1) {
				} else {
					System.out.println(i
							+ " **** device IP is in a pair format. "
							+ "Use the first IP to run collection ");
					deviceIP = deviceIP.substring(0, upd);
					work_adb.setDeviceIP(deviceIP);
				}
			}
			deviceID = work_adb.getDeviceId();
			deviceUser = work_adb.getDeviceUserID();

			if (deviceIP.equals("")) {
				System.out.println(i + " device IP is null or blank ");
			} else {
				System.out.println(i + " device IP is = " + deviceIP);
			}

			if (deviceID.equals("")) {
				System.out.println(i + " deviceID is null or blank");
			} else {
				System.out.println(i + " deviceID is = " + deviceID);
			}

			if (deviceUser.equals("")) {
				System.out.println(i + " deviceUser is null or blank");
			} else {
				System.out.println(i + " deviceUser is = " + deviceUser);
			}

			if (deviceType.equals("")) {
				System.out.println(i + " deviceType is null or blank");
			} else {
				System.out.println(i + " deviceType is = " + deviceType);
			}

			// validate the content of the bean
			machType = getMachType(deviceID);
			// only DS machines get their IP checked here
			if (machType.equals("DS8000") || machType.equals("DS6000")) {
				isvalid = isStrValid(deviceIP, BLANK, MAX_LENGTH);
			}
			if (!isvalid) { // deviceIP is NOT VALID
				System.err.println("invalid deviceIP: " + deviceIP
						+ " in task: " + methodname);
				Object[] args = { deviceIP, methodname };
				PMGRMsg.writeLog('E', "isValidDbean", THISCLASSNAME,
						"GPC003977E", args);
				PMException pme = new PMException("GPC003976E");
				PMGRMsg.writeTrace("isValidDbean", THISCLASSNAME, pme);
				throw pme;
			} else {
				isvalid = isStrValid(deviceID, BLANK, MAX_LENGTH);
				if (!isvalid) { // deviceID is NOT VALID
					System.err.println("invalid deviceID: " + deviceID
							+ " in task: " + methodname);
					Object[] args = { deviceID, methodname };
					PMGRMsg
							.writeLog('E', "isValidDbean", THISCLASSNAME,
									"GPC003979E", args);
					PMException pme = new PMException("GPC003978E");
					PMGRMsg.writeTrace("isValidDbean", THISCLASSNAME, pme);
					throw pme;
				} else {

					// ask Device Manager to check ID and IP of ESS and SVC devices
					if (isvalid) {
						if (deviceType.equals("ESS") || deviceType.equals("SFS")) {
							if (machType.equals("ESS")) {
								// ESS machines always run with the Device Manager superuser
								// credentials and port 5989, whatever the caller supplied.
								work_adb
										.setDeviceUserID(PMUtil
												.getMDMProperty(DM_SuperUserId_KEY));
								work_adb
										.setDevicePassword(PMUtil
												.getMDMProperty(DM_SuperUserPwd_KEY));
								work_adb.setDevicePort("5989"); //set ESS port

								// check whether the DM SVC configuration is enabled
								String SVCconfiguration = PmgrServlet
										.getProperty("core.DM.SVCconfiguration");

								// The Device Manager check is enabled only when the property,
								// after trimming, is exactly "YES". A missing value or any other
								// value counts as "NO".
								if (SVCconfiguration == null) {
									SVCconfiguration = "NO";
								} else {
									SVCconfiguration = SVCconfiguration.trim();
									if (!SVCconfiguration
											.equals("YES")) {
										SVCconfiguration = "NO";
									}
								}

								if (deviceType.equals("ESS")) { // only the ESS device type is checked by DM
									if (SVCconfiguration.equals("YES")) {
										PMDMUtil dm_util = new PMDMUtil(PMGRMsg);
										System.out
												.println(" Device type ESS  now ask DM to check for IP and ID");
										if (!dm_util.validESSIDandIP(deviceID,
												deviceIP)) {
											dm_util.getMsgKey();
											Object[] args = {};
											throw new PMException(dm_util
													.getMsgKey());
										}
									}
								}

							} else if (machType.equals("DS8000") || machType.equals("DS6000")) {
								Vector dsDevParm;
								try {
									dsDevParm = getDsIpUserPW(deviceID);
									// When no credentials are found, the bean is marked ABORTED
									// with "NA" fields and the loop goes on to the next device, so
									// one missing DS entry does not fail the whole list.
									if (dsDevParm == null
											|| dsDevParm.size() == 0) { // ipaddress, device user,and pass word is not available for DS device
										work_adb.setDeviceIP("NA");
										work_adb.setDeviceUserID("NA");
										work_adb.setDevicePassword("NA");
										work_adb
												.setDeviceStatus("ABORTED");

										work_adb
												.setDeviceErrMes("GPC004646E");
										System.err
												.println(deviceID
														+ "@The ipadddress, device user,and password for DS machine is not available from VPA table Advisor.DEVCREDCMP.");
										Object[] args = { deviceID };
										PMGRMsg.writeLog('E',
												"isValidDbean", THISCLASSNAME,
												"GPC004647E", args);

									} else { // get ipaddress, device user,and pass word for DS device
										// Only the first matching row is used. Columns 1 to 3
										// follow the PRIMADDR, USERNAME, PASSWORD order built in
										// getDsIpUserPW.
										Vector dsRow = (Vector) dsDevParm
												.elementAt(0); // use the first row
										work_adb
												.setDeviceIP(((String) dsRow
														.elementAt(1)).trim());
										work_adb
												.setDeviceUserID(((String) dsRow
														.elementAt(2)).trim());
										work_adb
												.setDevicePassword(((String) dsRow
														.elementAt(3)).trim());
									}
								} catch (DBException dbe) {
									dbe.printStackTrace();
									System.err
											.println("could not get ipadddress, device user,and pass word from database for DS machine : "
													+ deviceID);
									Object[] args = { deviceID };
									PMGRMsg.writeLog('E',
											"isValidDbean", THISCLASSNAME,
											"GPC004647E", args);
								}
							}
						} else if (deviceType.equals("SVC")) {

							PMDMUtil dm_util = new PMDMUtil(PMGRMsg);
							System.out
									.println(" Device type SVC  now ask DM to check for IP and ID");
							if (!dm_util.validSVCIDandIP(deviceID, deviceIP)) {
								dm_util.getMsgKey();
								Object[] args = {};
								throw new PMException(dm_util.getMsgKey());
							}

						}
					}

				}
			}

		}

		return isvalid;
	}

	// checks that no device bean, device IP or device ID in the list is null;
	// no checking for blanks or invalid chars as done in normal validation
	// method
	public static boolean validateNullDevice(PMDeviceAccessBean[] device_adbs)
			throws PMException {
		boolean isvalid = false;
		String deviceID = "";
		String deviceIP = "";
		String deviceUser = "";
		String devicePassword = "";
		String deviceType = "";

		if (device_adbs == null) {
			System.out.println("PMGR dbeans List is null");
			throw new PMException("GPC003974E");
		}
		PMDeviceAccessBean work_adb = null;
		int nullCount = 0;

		// The loop ends at the first element with a null IP or id by throwing. An empty array
		// returns false, and any other outcome is true or an exception.
		for (int i = 0; i < device_adbs.length && nullCount == 0; i++) {

			work_adb = device_adbs[i];
			if (work_adb == null) {
				System.out.println("device is null at element " + i);
				nullCount++;
			} else {
				deviceIP = work_adb.getDeviceIP();
				deviceID = work_adb.getDeviceId();
			}

			if (deviceIP == null) {
				System.out.println(i + " check device IP is null");
				nullCount++;
			}

			if (deviceID == null) {
				System.out.println(i + " deviceID is null");
				nullCount++;
			}

			if (nullCount > 0) {
				System.err
						.println("null parameter in check for validate devices");
				Object[] args = { new Integer(nullCount) };
				PMGRMsg.writeLog('E', "validateNullDevice",
						THISCLASSNAME, "GPC003974E", args);

				PMException pme = new PMException("GPC003974E");
				PMGRMsg
						.writeTrace("validateNullDevice", THISCLASSNAME, pme);
				throw pme;
			} else {
				isvalid = true;
			}

		}

		return isvalid;
	} // end of method

	/**
	 * isIntValid is called for those parameters or fields of parameters
	 * expect to be integer values. Checks if the Interge value can be 
	 * safely converted to int.
	 *
	 * @param value     the Interger value to check
	 * @return boolean  boolean is false for an error
	 */
	private static boolean isIntValid(String value) {
		int type = 0;
		boolean ret = false;
		try {
			type = Integer.valueOf(value).intValue();
			ret = true;
		} catch (NumberFormatException e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * isDoubleValid is called for those parameters or fields of parameters
	 * expect to be double values. Checks if the value can be 
	 * safely converted to double.
	 *
	 * @param value     the double value to check
	 * @return boolean  boolean is false for an error
	 */
	private static boolean isDoubleValid(String value) {
		double type = 0;
		boolean ret = false;
		try {
			type = Double.valueOf(value).doubleValue();
			ret = true;
		} catch (NumberFormatException e) {
			ret = false;
		}
		return ret;
	}

	/******* this method check for valid strings for devices *********/
	public static boolean isStrValid(String value, String chars,
			int maxlength) {
		boolean isvalid = true;
		if (value == null) {
			return false; // is Null
		} else {
			if (value.length() == 0) {
				return false; // length is zero is invalid
			}

			else if (maxlength < value.length()) {
				return false;
			} else
			{
				if (chars == null) {
				} //no characters to check for
				else {
					int idx = value.indexOf(chars);
					if (idx != -1) {
						isvalid = false;
					}
				}
			}
		}
		return isvalid;
	} // end of isStrValid

	public static boolean isValidDeviceType(String methodname,
			String className, String deviceType) throws PMException {
		boolean isvalid = true;
		int length = 0;

		// The match is exact and case-sensitive. Anything outside these five names throws.
		if (deviceType.equals("ESS") || deviceType.equals("SVC") || deviceType.equals("SFS") || deviceType.equals("DS8000") || deviceType.equals("DS6000")) {
			isvalid = true;
		} else {
			System.err
					.println("invalid deviceType parameter in method: "
							+ methodname);
			Object[] args = { methodname, "deviceType" };
			PMGRMsg.writeLog('E', methodname, className,
						"GPC003950E", args);
			PMException pme = new PMException("GPC003900E");
			PMGRMsg.writeTrace(methodname, className, pme);
			throw pme;

		}

		return isvalid;
	}

	public static boolean isValidColName(String methodname,
			String className, String value)throws PMException {
		boolean isvalid = isStrValid(value, BLANK, MAX_LENGTH);

		if (isvalid) { // length, nulls were checked for, now check for valid special chars

			// The value's own length is passed as the maximum, so only the bad-character scan can
			// fail here; null, empty and too-long values were already caught by isStrValid.
			isvalid = isGoodChars(value, value.length());

		}
		if (!isvalid) { // value is NOT VALID
			System.err
					.println("invalid character detected in string collectorName ["
							+ value
							+ "] , in "
							+ methodname);

			Object[] args = {};
			PMGRMsg.writeLog('E', methodname, className,
					"GPC003964E", args);
			PMException pme = new PMException("GPC003964E");
			PMGRMsg.writeTrace(methodname, className, pme);
			throw pme;

		}
		else
		{
		   // ok do nothing
		}

		return isvalid;
	}

	/**
	 * Rejects empty names, names longer than maxlength, and names holding any character of
	 * BAD_NAME_CHARS. The scan stops at the first bad character found.
	 */
	public static boolean isGoodChars(String name,
			int maxlength) {
		boolean isvalid = true;

		String BAD_CHARS = BAD_NAME_CHARS;
		String one_char = "";
		int blen = 0;
		int idx = 0;
		int idx2 = 0;
		boolean proceed = true;

		if (name.length() == 0 || name == null) {
			isvalid = false;
			proceed = false;
		}

		else if (maxlength < name.length()) {
			isvalid = false;
			proceed = false;
		} else if (name.length() == 0) {
			isvalid = false;
			proceed = false;
		}
		// if the field has some valid value, make sure the value is w/in the length
		// and also does not contain any bad chars

		idx = name.length();
		blen = BAD_CHARS.length();

		for (int i = 0; proceed && i < blen; i++) {
			one_char = BAD_CHARS.substring(i, i + 1);
			idx2 = name.indexOf(one_char);
			if (idx2 != -1) {
				proceed = false;

				isvalid = false;
				System.out.println("FOUND BAD INDEX=" + one_char + " i=" + i);
			}
		}
		return isvalid;
	}

	/**
	 * The machine type comes from the prefix before the first '.' or, if there is no '.', before
	 * the first '-'. For example, "2107.75ABC12" and "1750-13AB" give DS8000 and DS6000. Unknown
	 * prefixes, or ids with neither separator, give "".
	 */
	public static String getMachType(String deviceID) {

		String type = "";
		String twopre = ""; // prefix of the device id before the '.'
		String threepre = ""; // prefix of the device id before the '-'
		String wholeid = deviceID;
		int po = wholeid.indexOf('.');
		int pu = wholeid.indexOf('-');
		if (po != -1) { // contains . as delemeter

			twopre = wholeid.substring(0, po);
			if (twopre.equals("2107")) {
				type = "DS8000";
			} else if (twopre.equals("1750")) {
				type = "DS6000";
			} else if (twopre.equals("2105")) {
				type = "ESS";
			}
		} else if (pu != -1) { // contains - as delemeter

			threepre = wholeid.substring(0, pu);
			if (threepre.equals("2107")) {
				type = "DS8000";
			} else if (threepre.equals("1750")) {
				type = "DS6000";
			} else if (threepre.equals("2105")) {
				type = "ESS";
			}

		}
		System.out.println("machType = " + type);
		return type;

	}

	// look up address, user and password of a DS device in the DEVCREDCMP table
	public static Vector getDsIpUserPW(String deviceID) throws DBException,
			PMException {
		Vector result = null;
		String tableName = "Advisor.DEVCREDCMP";
		Vector fieldsList = new Vector();
		Vector dbTables = new Vector();
		StringBuffer fieldFilter = new StringBuffer();

		// quotes are doubled so the id stays inside the SQL string literal
		fieldFilter.append("WHERE DEVICEID like '");
		// The filter keeps the first four characters, puts a '%' wildcard where the separator was
		// and appends everything after index 4, so "2107.75ABC12" becomes "WHERE DEVICEID like
		// '2107%75ABC12'" and matches the id written with either '.' or '-'. The id must be at
		// least five characters long, or substring throws.
		fieldFilter.append(deviceID.substring(0, 4).replace("'", "''"));
		fieldFilter.append("%");
		fieldFilter.append(deviceID.substring(5).replace("'", "''"));
		fieldFilter.append("'");
		dbTables.addElement(tableName);

		fieldsList.addElement("DEVICEID");
		fieldsList.addElement("PRIMADDR");
		fieldsList.addElement("USERNAME");
		fieldsList.addElement("PASSWORD");
		Database dbSession = null;
		try {
			dbSession = APIFactory.getDatabase(true);
			result = dbSession.dbQuery(dbTables, fieldsList, fieldFilter
					.toString());
		} catch (DBException dbe) {
			System.out.println("DBException, in get iformation for DS device from table "
					+ tableName);
			System.err
					.println("DBException, in get iformation for DS device from table "
							+ tableName);

			dbe.printStackTrace();
			Object args[] = { deviceID };
			PMGRMsg.writeLog('E', "getDsIpUserPW", THISCLASSNAME,
					"GPC004647E", args);
		} finally {
			// release the database session
			if (dbSession != null) {
				// The session is dropped on both the success and the failure path.
				dbSession.dbDrop();
			}
		}
		return result;
	}

}
