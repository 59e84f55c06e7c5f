package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.storwatch.pmgr.PMDMUtil;
import com.ibm.storage.storwatch.pmgr.PMGRMessagesUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the main controller of the Threshold Report functionality, a servlet
 * which is responsible for handling doGet and doPost requests, and is the chief
 * intermediary between the model and the view(s).
 */
public class ThresholdReportCtrlServlet extends HttpServlet implements Servlet, ThresholdReportConstants {
	// Configuration parameter keys.
	private static final String CONF_MAX_VOLS      = "MaxVols";
	private static final String CONF_PRIOR_HOURS  = "PriorHours";
	private static final String CONF_AFTER_HOURS  = "AfterHours";
	private static final String CONF_REP_METRICS  = "ReportMetrics";
	private static final String CONF_GEN_PAGE     = "GeneratorPage";
	private static final String CONF_REPORT_PAGE  = "ReportPage";
	private static final String CONF_ERR_PAGE     = "ErrorPage";
	private static final String THIS_PAGE         = "ThisPage";

	// Other constants.
	private static final PMDMUtil dmutil = new PMDMUtil(new PMGRMessagesUtil(""));
	private static List lstThreshTypes = Arrays.asList(ThresholdReportConstants.THRESHOLD_TYPES);
	private static final String[] AVAIL_METRICS = {
		"PC_N_IO_R",                        "PC_S_IO_R",                    "PC_N_IO_R+PC_S_IO_R",
		"PC_N_IO_W",                        "PC_S_IO_W",                    "PC_N_IO_W+PC_S_IO_W",
		"PC_N_IO_R+PC_N_IO_W",              "PC_S_IO_R+PC_S_IO_W",          "PC_N_IO_R+PC_N_IO_W+PC_S_IO_R+PC_S_IO_W",
		"PC_N_CH_R",                        "PC_S_CH_R",
		"PC_RHR_AVG",                       "PC_N_CH_W",                    "PC_S_CH_W",
		"PC_WHR_AVG",                       "PC_NHR_AVG",                   "PC_SHR_AVG",
		"PC_THR_AVG",                       "PC_RMR_IO",                    "PC_RMRHR_AVG",
		"PC_D2C",                           "PC_SEQ_D2C",                   "PC_C2D",
		"PC_DFW_DELAY_PRCT",                "PC_DFW_DELAY"
	};
	private static List lstAvailMetrics = Arrays.asList(AVAIL_METRICS);

	/** Initializes the servlet. */
	public void init() throws ServletException {
		super.init();
	}

	/** Free resources held by this servlet. */
	public void destroy() {
		super.destroy();
	}

	/**
	 * Handles GET requests for displaying this servlet.  The implementation of
	 * this method is based on the passed in parameters, which are:
	 *   - type = The threshold type.
	 *   - device = The Id of the device.
	 *   - comp = The component, either a volume ID or serial.
	 *   - time = The timestamp of the threshold
	 * 
	 * The return value of the function is typically an HTML page generated
	 * from a JSP page.  The name of this page is taken from the servlet's
	 * init parameters.
	 * 
	 * If an error occurs, then this servlet will return an error JSP page
	 * describing the error.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		System.out.println("ThresholdReportCtrlServlet.doGet() entered.");

		String page = null;

		try {
			getSessionSettings(request, false);
			page = CONF_GEN_PAGE;
		} catch (InvalidParameterException ex) {
			ex.printStackTrace();
			ThresholdReportErrData errData = new ThresholdReportErrData(
				"Invalid parameter specified.",
				"One or more of the parameters specified for this threshold report is invalid.  " +
				"Please ensure that all threshold report parameters in the URL are correct.",
				null, null, encodeUrl(response, THIS_PAGE), ex, false);
			request.getSession(true).setAttribute("LastError", errData);
			page = CONF_ERR_PAGE;
		} catch (Exception ex) {
			ex.printStackTrace();
			ThresholdReportErrData errData = new ThresholdReportErrData(
				"The specified operation failed.",
				"A problem was encountered on the server when performing the " +
				"specified operation.  Please ensure that all threshold report settings " +
				"are correct, and retry the operation.  If the failure persists, please " +
				"contact your service representative.",
				null, null, encodeUrl(response, THIS_PAGE), ex, false);
			request.getSession(true).setAttribute("LastError", errData);
			page = CONF_ERR_PAGE;
		}

		// Based on what 'page' is at this point, forward to the proper JSP page.
		forwardToJsp(request, response, page);
		System.out.println("ThresholdReportCtrlServlet.doGet() exiting.");
	}

	/**
	 * Handles POST requests for this servlet.  The implementation of this is
	 * based on the name of the button which was pressed in the HTML form
	 * specified by the significant parameter "Action": 
	 *
	 * "Generate Report": This generates the threshold report based on the current
	 *    request settings.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		System.out.println("ThresholdReportCtrlServlet.doPost() entered.");

		String action = request.getParameter("Action");
		String page = null;
		ThresholdReportSettings settings = null;
		DevCredData devData = null;
		Collection report = null;

		try {
			if (!action.equals("Details")) {
				settings = getSessionSettings(request, true);
				devData = settings.getDeviceInfo();
			}

			if (action.equals("Generate Report")) {
				report = ThresholdReportProxy.getInstance().getThresholdReport(
					settings.getThresholdType(), settings.getDeviceId(),
					settings.getComponentId(), settings.getTimeStamp(), settings.getMaxVols(),
					settings.getPriorHours(), settings.getAfterHours());
				request.getSession(true).setAttribute("SessionResults", report);
				page = CONF_REPORT_PAGE;
			}

			else if (action.equals("Update Device Info")) {
				DevCredData newData = (DevCredData)devData.clone();
				DevCredData[] results = null;
				DevCredService service = DevCredProxy.getInstance();

				DevCredData passedInDevData = getDeviceAttrs(request, newData, false);
				if (passedInDevData.getPrimaryAddr().length() > 0) {
					if (devData.getPrimaryAddr().length() == 0) {
						service.createCredentials(passedInDevData);
					}
					else {
						service.modifyCredentials(passedInDevData);
					}
					results = service.validateCredentials(new String[] {devData.getDeviceId()});
				}

				// A status of 1 on either interface means the device could be reached;
				// otherwise the primary status tells why validation failed.
				ThresholdReportErrData errData;	
				if (passedInDevData.getPrimaryAddr().length() == 0) {
					errData = new ThresholdReportErrData(
						"Update failed.",
						"Please specify a primary address and port for the device.",
						null, null, null, null, false);
				}
				else if (results != null && results.length != 0 && results[0] != null) {
					if (results[0].getPrimaryStatus() == 1 || results[0].getSecondaryStatus() == 1) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation successful.",
							"The specified device credentials were successfully recorded in "
							+ "the database, and the connectivity to the device interface was "
							+ "successfully validated.",
							null, null, null, null, false);
					}
					else if (results[0].getPrimaryStatus() == 2) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  The specified primary address or primary port "
							+ "is invalid, resulting in an invalid URL for contacting the device.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 3) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  Either the specified primary IP address does "
							+ "not exist in the network, or, if a hostname rather than an IP "
							+ "address was specified, either the network is down such that the "
							+ "nameserver could not be contacted, or the nameserver is "
							+ "malfunctioning such that the given hostname cannot be resolved, "
							+ "or that the host exists on the network but is unknown to the "
							+ "nameserver.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 4) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  Either the network or part of the network is "
							+ "down such that the primary address cannot be contacted, or the "
							+ "specified IP address does not exist on the network.  This error "
							+ "usually only occurs if an IP address rather than a hostname was "
							+ "given, since otherwise host name resolution would fail before even "
							+ "reaching this network error.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 5) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  Either the server at the primary address is "
							+ "powered off, or it is not listening on the port which is the "
							+ "target of the communication.  It is possible that an incorrect "
							+ "port was specified.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 6) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  The server at the primary address and port was "
							+ "contacted, but that a bad HTTP status code was received in return. "
							+ " Either an address which does not correspond to an ESS device "
							+ "interface was specified, or the ESS web server is malfunctioning.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 7) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  The server at the primary address and port "
							+ "was contacted, and a good HTTP status code was received in "
							+ "return.  However the returned information does not correspond to "
							+ "that which is expected from the ESS device interface.  This "
							+ "could mean that either an incorrect address, which does not "
							+ "correspond to an ESS, was specified, or that there is something "
							+ "in the network intercepting the communication, for example a "
							+ "proxy or a firewall.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 8) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  Either the communication with the primary "
							+ "device interface failed due to a server related error, "
							+ "communication with the device failed due to a connection or "
							+ "response timeout, or communication with the device was "
							+ "successful but the response reported that the device interface is "
							+ "currently non-operational.  The device interface could be "
							+ "non-operational due to several reasons, including but not limited "
							+ "to the interface being disabled on the cluster by a configuration "
							+ "setting, or a potential device microcode failure.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else if (results[0].getPrimaryStatus() == 9) {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated.  The communication with the device failed "
							+ "due to an authentication error.  The specified username and/or "
							+ "password are not authorized to access the device interface.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
					else {
						errData = new ThresholdReportErrData(
							"Update successful.  Validation failed.",
							"The specified device credentials were successfully recorded in "
							+ "the database, but the connectivity to the device interface could "
							+ "not be validated due to an unknown error.",
							null, null, null, new Exception(results[0].getPrimaryStatusMsg()), false);
					}
				}
				else {
					errData = new ThresholdReportErrData(
						"Update failed.",
						"The specified device credentials could not be recorded in "
						+ "the database due to an unknown error.",
						null, null, null, null, false);
				}

				errData.setContUrl(encodeUrl(response, THIS_PAGE));
				request.getSession(true).setAttribute("LastError", errData);
				page = CONF_ERR_PAGE;
			}

			else if (action.equals("Details")){
				ThresholdReportErrData errData = (ThresholdReportErrData)request.getSession(true).getAttribute("LastError");
				if (errData != null) {
					errData.setDetailsOn(!errData.isDetailsOn());
				}
				page = CONF_ERR_PAGE;
			}

			else if (action.equals("View by volumes") || action.equals("View by time intervals")) {
				// Toggle the view by time/volumes setting in the session.
				settings.setViewByTimeOn(action.equals("View by time intervals"));
				page = CONF_REPORT_PAGE;
			}
		} catch (InvalidParameterException ex) {
			ex.printStackTrace();
			ThresholdReportErrData errData = new ThresholdReportErrData(
				"Invalid parameter specified.",
				"One or more of the parameters specified for this threshold report is invalid.  " +
				"Please ensure that all threshold report settings are correct.",
				null, null, encodeUrl(response, THIS_PAGE), ex, false);
			request.getSession(true).setAttribute("LastError", errData);
			page = CONF_ERR_PAGE;
		} catch (Exception ex) {
		    ex.printStackTrace();
		    ThresholdReportErrData errData = new ThresholdReportErrData(
				"The specified operation failed.",
				"A problem was encountered on the server when performing the " +
				"specified operation.  Please ensure that all threshold report settings " +
				"are correct, and retry the operation.  If the failure persists, please " +
				"contact your service representative.",
				null, null, encodeUrl(response, THIS_PAGE), ex, false);
		    request.getSession(true).setAttribute("LastError", errData);
		    page = CONF_ERR_PAGE;
		}

		// Based on what 'page' is at this point, forward to the proper JSP page.
		forwardToJsp(request, response, page);
		System.out.println("ThresholdReportCtrlServlet.doPost() exiting.");
	}

	/**
	 * Gets the settings for the current session.  If the session doesn't already
	 * have the settings, then the settings are setup based on the parameters
	 * passed in with the request and the settings are recorded in the session.
	 * 
	 * @param  request  the HTTP request object.
	 * @param  lenient  if there was a previous session, specifies whether the
	 *                  device ID stored in the session should be ignored as a
	 *                  fallback when looking up the device credentials.  If
	 *                  this is false and the request names no device, the
	 *                  session's device ID is used.
	 * @return the session settings
	 */
	private ThresholdReportSettings getSessionSettings(HttpServletRequest request, boolean lenient) throws InvalidParameterException {
		ThresholdReportSettings settings = null;
		Object[] threshAttrs = null;
		Object[] reportAttrs = null;

		// Try to get what's in the session.
		settings = (ThresholdReportSettings)request.getSession(true).getAttribute("SessionSettings");

		// If there was a previous entry in the session, try to use it as the starting
		// point for the settings.
		if (settings != null) {
			// Build the paramaters for the threshold info.
			threshAttrs = getThresholdAttrs(request, (lenient ? null : settings.getDeviceId()), true);
			if (threshAttrs[0] != null) settings.setThresholdType((String)threshAttrs[0]);
			if (threshAttrs[1] != null) settings.setDeviceId((String)threshAttrs[1]);
			if (threshAttrs[2] != null) settings.setComponentId((String)threshAttrs[2]);
			if (threshAttrs[3] != null) settings.setTimeStamp((Date)threshAttrs[3]);
			if (threshAttrs[4] != null) settings.setDeviceInfo((DevCredData)threshAttrs[4]);

			// Build the proxy parameters for the report info.
			reportAttrs = getReportAttrs(request, false);
			if (reportAttrs[0] != null) settings.setMaxVols((Integer)reportAttrs[0]);
			if (reportAttrs[1] != null) settings.setPriorHours((Integer)reportAttrs[1]);
			if (reportAttrs[2] != null) settings.setAfterHours((Integer)reportAttrs[2]);
			if (reportAttrs[3] != null && ((String[])reportAttrs[3]).length > 0) {
				settings.setIncludedMetrics(Arrays.asList((String[])reportAttrs[3]));
			}
		}
		else {
			threshAttrs = getThresholdAttrs(request, null, false);
			settings = new ThresholdReportSettings((String)threshAttrs[0], 
				(String)threshAttrs[1], (String)threshAttrs[2], (Date)threshAttrs[3]);
			settings.setDeviceInfo((DevCredData)threshAttrs[4]);

			// Build the proxy parameters for the report info.
			reportAttrs = getReportAttrs(request, true);
			if (reportAttrs[0] != null) settings.setMaxVols((Integer)reportAttrs[0]);
			if (reportAttrs[1] != null) settings.setPriorHours((Integer)reportAttrs[1]);
			if (reportAttrs[2] != null) settings.setAfterHours((Integer)reportAttrs[2]);
			if (reportAttrs[3] != null && ((String[])reportAttrs[3]).length > 0) {
				settings.setIncludedMetrics(Arrays.asList((String[])reportAttrs[3]));
			}

			settings.setAvailableMetrics(Arrays.asList(AVAIL_METRICS));

			request.getSession(true).setAttribute("SessionSettings", settings);
		}

		return settings;
	}

	/**
	 * Gets the threshold info for the request.
	 * @param  request  the HTTP request
	 * @param  defaultDevice  the default device ID, used for looking up the
	 *                        device credentials if no device was passed in
	 *                        with the request.
	 * @param  lenient  if this is set to true, and an invalid attribute was given,
	 *                  then invalid attributes are treated as unspecified ones.
	 * @return an array containing the following items:
	 *    - [0] The threshold type (is a String)
	 *    - [1] The device/ESS ID (is a String)
	 *    - [2] The component ID (is a String)
	 *    - [3] The timestamp which specifies the threshold
	 *    - [4] The DevCredData object
	 */
	private static Object[] getThresholdAttrs(
		HttpServletRequest request, String defaultDevice, boolean lenient)
			throws InvalidParameterException {

		Object[] threshAttrs = { null, null, null, null, null };

		// Build the paramaters for the threshold info.
		String type       = request.getParameter("type");
		String deviceId   = request.getParameter("device");
		String compId     = request.getParameter("comp");
		String tstampStr  = request.getParameter("time");

		if (type != null) {
			if (lstThreshTypes.contains(type)) threshAttrs[0] = type;
			else if (!lenient) {
				throw new InvalidParameterException(1, "INVALID_TYPE");
			}
		}
		else if (!lenient) {
			throw new InvalidParameterException(1, "MISSING_TYPE");
		}

		if (deviceId != null) {
			try {
				int dotIdx = -1;
				// A device given as "<type>.<serial>" is expanded to a full ESS ID.
				if ((dotIdx = deviceId.indexOf('.')) != -1) {
					String devType = deviceId.substring(0, dotIdx), serial = deviceId.substring(dotIdx+1);
					ConfigHelper.validateEssType(devType);
					ConfigHelper.validateEssSerial(serial);
					String devId = devType + "-" + devType + ".";
					devId += serial + "-IBM";
					// getModel answers null when the lookup fails.
					String model = dmutil.getModel(devId);
					if (model == null) {
						throw new IllegalStateException("Model lookup failed for ESS " + devId);
					}
					deviceId = devType + "-" + model + "-" + serial;
					threshAttrs[1] = deviceId;
				}
				else {
					ConfigHelper.validateEssId(deviceId);
					threshAttrs[1] = deviceId;
				}
			} catch (IllegalStateException ex) {
				throw ex;
			} catch (Exception ex) {
			}
		}
		if (threshAttrs[1] == null && !lenient) {
			throw new InvalidParameterException(2, "The specified ESS ID is invalid: " + deviceId);
		}

		if (compId != null) {
			threshAttrs[2] = compId;
		}
		else if (!lenient) {
			throw new InvalidParameterException(3, "MISSING_COMPID");
		}

		if (tstampStr != null) {
			try {
				// Try the date as a long first.
				threshAttrs[3] = new Date(Long.parseLong(tstampStr));
			}
			catch (NumberFormatException ex) {
				// The date didn't parse as a long, so try to convert it using the
				// default format.
				try {
					threshAttrs[3] = (new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy")).parse(tstampStr);
				}
				catch (Exception ex2) {
					if (!lenient) {
						throw new InvalidParameterException(4, "INVALID_DATE");
					}
				}
			}
		}
		else if (!lenient) {
			throw new InvalidParameterException(4, "MISSING_DATE");
		}

		// If ESS ID is null and a default has been specified, try using the default.
		deviceId = (String)threshAttrs[1];
		if (deviceId == null && defaultDevice != null) deviceId = defaultDevice;

		// If we have a deviceID, try to get the DevCredData object associated
		// with the device.
		if (deviceId != null) {
			try {
				threshAttrs[4] = DevCredProxy.getInstance().getCredentials(deviceId);
			}
			catch (FinderException ex) {
				// No credentials are stored for the device yet.
			}
			catch (Exception ex) {
				throw new IllegalStateException("Credential lookup failed for device " + deviceId, ex);
			}
			finally {
				// Create an empty DevCredData object for a device without credentials.
				if (threshAttrs[4] == null) {
					threshAttrs[4] = new DevCredData(deviceId, (short)0, "", "", 443, 0, "", "");
				}
			}
		}

		return threshAttrs;
	}

	/**
	 * Get the ThresholdReportProxy parameters for the report info for this request.
	 * Any param left out of the request is left set as null.
	 * @param  request  the HTTP request
	 * @param  useDefaults  whether the configured defaults should be used for
	 *                      parameters missing from the request, or left as null.
	 * @return an array of parameters for the thresh rep proxy, with the following
	 *         as the items:
	 *            [0] the maximum number of volumes (Integer)
	 *            [1] the hours prior to the threshold (Integer)
	 *            [2] the hours after the threshold (Integer)
	 *            [3] the report metrics (String[])
	 */ 
	private Object[] getReportAttrs(HttpServletRequest request, boolean useDefaults) {
		Object[] reportAttrs = { null, null, null, null };
		String maxVolsStr = null;
		String priorHrsStr = null;
		String afterHrsStr = null;
		String[] optMetricsArr = null;
		String volList = null;
		String perfData = null;
		ServletConfig config = getServletConfig();
		String defList = null;
		Vector optMetricsVec = new Vector();
		if (useDefaults) {
			maxVolsStr  = config.getInitParameter(CONF_MAX_VOLS);
			priorHrsStr = config.getInitParameter(CONF_PRIOR_HOURS);
			afterHrsStr = config.getInitParameter(CONF_AFTER_HOURS);
			defList     = config.getInitParameter(CONF_REP_METRICS);
			StringTokenizer st = new StringTokenizer(defList, ",");
			while (st.hasMoreTokens()) optMetricsVec.add(st.nextToken());
		}
		else {
			maxVolsStr  = request.getParameter(CONF_MAX_VOLS);
			priorHrsStr = request.getParameter(CONF_PRIOR_HOURS);
			afterHrsStr = request.getParameter(CONF_AFTER_HOURS);
			optMetricsArr = request.getParameterValues(CONF_REP_METRICS);
			volList     = request.getParameter("VolList");
			perfData    = request.getParameter("PerfData");
			if (optMetricsArr != null && optMetricsArr.length > 0) {
				for (int i = 0; i < optMetricsArr.length; i++) optMetricsVec.add(optMetricsArr[i]);
			}
			if (volList != null && volList.equals("AllVols")) {
				maxVolsStr = "-1";
			}
			if (perfData != null && perfData.equals("NoPerfData")) {
				priorHrsStr = "-1";
				afterHrsStr = "-1";
			}
		}

		try { reportAttrs[0] = new Integer(maxVolsStr);  } catch (NumberFormatException ex) {}
		try { reportAttrs[1] = new Integer(priorHrsStr); } catch (NumberFormatException ex) {} 
		try { reportAttrs[2] = new Integer(afterHrsStr); } catch (NumberFormatException ex) {}
		// Loop backward so that the index still works after removing metrics.
		if (optMetricsVec != null && optMetricsVec.size() > 0) {
			for (int i = optMetricsVec.size()-1; i >= 0; i--) {
				if (!lstAvailMetrics.contains(optMetricsVec.get(i))) optMetricsVec.remove(i);
			}
			// Copy the valid ones into the output array.
			reportAttrs[3] = optMetricsVec.toArray(new String[optMetricsVec.size()]);
		}

		// Values passed in with the request override the configured defaults.
		if (useDefaults) {
			Object[] sessReportAttrs = getReportAttrs(request, false);
			if (sessReportAttrs[0] != null) reportAttrs[0] = sessReportAttrs[0];
			if (sessReportAttrs[1] != null) reportAttrs[1] = sessReportAttrs[1];
			if (sessReportAttrs[2] != null) reportAttrs[2] = sessReportAttrs[2];
			if (sessReportAttrs[3] != null && ((String[])sessReportAttrs[3]).length > 0) {
				reportAttrs[3] = sessReportAttrs[3];
			}
		}

		return reportAttrs;
	}

	/**
	 * Applies the device info passed in with this request to the given device data.
	 * @param  request  the HTTP request
	 * @param  devData  the device data to modify
	 * @param  lenient  if true, invalid or missing values are ignored instead of
	 *                  causing an exception.
	 * @return the modified DevCredData object.
	 */ 
	private static DevCredData getDeviceAttrs(
		HttpServletRequest request, DevCredData devData, boolean lenient)
			throws InvalidParameterException {

		String primAddr = null;
		String primPort = null;
		String secAddr = null;
		String secPort = null;
		String username = null;
		String password = null;

		if (devData == null) {
			throw new InvalidParameterException(0, "INVALID_DEVINFO");
		}

		// Build the paramaters for the device info.
		primAddr = request.getParameter("PrimAddr");
		primPort = request.getParameter("PrimPort");
		secAddr  = request.getParameter("SecAddr");
		secPort  = request.getParameter("SecPort");
		username = request.getParameter("Username");
		password = request.getParameter("Password");

		if (primAddr != null) {
			try {
				devData.setPrimaryAddr(primAddr);
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(1, "INVALID_ADDR");
				}
			}
		}
		else if (!lenient) {
			throw new InvalidParameterException(1, "MISSING_PRIM_ADDR");
		}

		if (primPort != null) {
			try {
				devData.setPrimaryPort(Integer.parseInt(primPort));
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(2, "INVALID_PORT");
				}
			}
		}
		else if (!lenient) {
			throw new InvalidParameterException(2, "MISSING_PRIM_PORT");
		}

		if (secAddr != null) {
			try {
				devData.setSecondaryAddr(secAddr);
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(3, "INVALID_ADDR");
				}
			}
		}

		if (secPort != null) {
			try {
				devData.setSecondaryPort(Integer.parseInt(secPort));
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(4, "INVALID_PORT");
				}
			}
		}

		if (username != null) {
			try {
				devData.setUsername(username);
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(5, "INVALID_USERNAME");
				}
			}
		}

		// "***" is the placeholder shown for an unchanged password.
		if (password != null && !password.equals("***")) {
			try {
				devData.setPassword(password);
			} catch (Exception ex) {
				if (!lenient) {
					throw new InvalidParameterException(6, "INVALID_PASSWORD");
				}
			}
		}

		return devData;
	}

	/** Forwards to the specified JSP page. */
	private void forwardToJsp(HttpServletRequest request, HttpServletResponse response, String page) throws ServletException, IOException {
		getServletContext().getRequestDispatcher(
			encodeUrl(response, page)).forward(request, response);
	}

	/** Encode the URL using the response.  */
	private String encodeUrl(HttpServletResponse response, String urlKey) {
		return response.encodeURL(getServletConfig().getInitParameter(urlKey));
	}
}
