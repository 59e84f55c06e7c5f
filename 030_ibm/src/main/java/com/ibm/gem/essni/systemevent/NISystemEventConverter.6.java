package com.ibm.gem.essni.systemevent;

import com.ibm.evo.util.StringUtils;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.Suggestions;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.util.Range;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHMCID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Converts NI system events into SystemEvent objects, along with
 * small helpers for severity, device type, session ranges, capacity and names.
 */
@SuppressWarnings("unused")
public class NISystemEventConverter {

	/**
	 * Every converter below is a private overload keyed on the event interface type. Only the
	 * compile-time type of the first argument picks the overload; its value is never read.
	 */
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() prefixes the name with "class ", so log entries carry that form.
	 */
	private static final String CLASSNAME = NISystemEventConverter.class.toString();


	// -----------------------------------------------------------------------------------------------------------------------------
	// system system events
	// -----------------------------------------------------------------------------------------------------------------------------

	/**
	* Converts NISystemEvent.CallHomeStateChanged to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CallHomeStateChanged eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		@SuppressWarnings("unchecked")
		String newStatus = (String)niEvent.getParameter(1);
		String stgsysName = niEvent.getESSID().toString();


		try {
			// A parse failure is logged and the method returns null, so callers must handle a null
			// event. Exceptions other than IOException are not caught here.
			JSONObject jsonObj = JSONObject.parse(newStatus);
			CallHomeBean callHomeBean = new CallHomeBean(jsonObj);// Convert to bean
			Object[] parameters = { hmcNum };

			// Both outcomes carry the same single parameter, the HMC number; only the event type
			// differs.
			boolean isEnabled = callHomeBean.isCallHomeEnabled();

			// isEnabled = true ==> SystemEventType.callHome_enabled
			// isEnabled = false ==> SystemEventType.callHome_disabled
			if (isEnabled) {
				// If Call Home is enabled
				return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_enabled,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			} else {
				return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_disabled,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			}
		} catch (IOException e) {
			log.logUnexpectedError(CLASSNAME, "CallHomeStateChanged", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.CallHomeInformationModified to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CallHomeInformationModified eventItfc, NISystemEvent niEvent) {

		// Eighteen customer fields plus the HMC number, which always sits last at index 18.
		Object[] parameters = new Object[19];

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		@SuppressWarnings("unchecked")
		String newCusInfo = (String)niEvent.getParameter(1);
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newCusInfo);
			CustomerInformationBean customerInfoBean = new CustomerInformationBean(jsonObj); // Convert to bean

			// Only an exactly empty value is replaced by "-"; whitespace-only text is kept as it
			// is. Each index holds one fixed field, so reordering these lines moves values between
			// slots.
			parameters[0] = customerInfoBean.getCompanyName().equals("") ? "-" : customerInfoBean.getCompanyName();
			parameters[1] = customerInfoBean.getCustomerNumber().equals("") ? "-" : customerInfoBean.getCustomerNumber();
			parameters[2] = customerInfoBean.getAdminName().equals("") ? "-" : customerInfoBean.getAdminName();
			parameters[3] = customerInfoBean.getAdminEmail().equals("") ? "-" : customerInfoBean.getAdminEmail();
			parameters[4] = customerInfoBean.getAdminPhone().equals("") ? "-" : customerInfoBean.getAdminPhone();
			parameters[5] = customerInfoBean.getAltPhone().equals("") ? "-" : customerInfoBean.getAltPhone();
			parameters[6] = customerInfoBean.getAdminStreetAddr().equals("") ? "-" : customerInfoBean.getAdminStreetAddr();
			parameters[7] = customerInfoBean.getAdminStreetAddr2().equals("") ? "-" : customerInfoBean.getAdminStreetAddr2();
			parameters[8] = customerInfoBean.getAdminCityLocal().equals("") ? "-" : customerInfoBean.getAdminCityLocal();
			parameters[9] = customerInfoBean.getAdminStateProvince().equals("") ? "-" : customerInfoBean.getAdminStateProvince();
			parameters[10] = customerInfoBean.getAdminCountryRegion().equals("") ? "-" : customerInfoBean.getAdminCountryRegion();
			parameters[11] = customerInfoBean.getAdminPostalCode().equals("") ? "-" : customerInfoBean.getAdminPostalCode();
			parameters[12] = customerInfoBean.getSystemStreetAddr().equals("") ? "-" : customerInfoBean.getSystemStreetAddr();
			parameters[13] = customerInfoBean.getSystemStreetAddr2().equals("") ? "-" : customerInfoBean.getSystemStreetAddr2();
			parameters[14] = customerInfoBean.getSystemCityLocal().equals("") ? "-" : customerInfoBean.getSystemCityLocal();
			parameters[15] = customerInfoBean.getSystemStateProvince().equals("") ? "-" : customerInfoBean.getSystemStateProvince();
			parameters[16] = customerInfoBean.getSystemCountryRegion().equals("") ? "-" : customerInfoBean.getSystemCountryRegion();
			parameters[17] = customerInfoBean.getSystemPostalCode().equals("") ? "-" : customerInfoBean.getSystemPostalCode();
			parameters[18] = hmcNum;

			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_modified,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} catch (IOException e) {
			log.logUnexpectedError(CLASSNAME, "CallHomeInformationModified", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.HMCServiceAOSAccessModified to SystemEventType informational/delayed
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceAOSAccessModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		Integer aosState = ((Integer)niEvent.getParameter(1));
		String hmcNum = niEvent.getFormattedParam(2);
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		// aosState = 1 ==> SystemEventType.aos_started
		// otherwise ==> SystemEventType.aos_stopped
		if(aosState.intValue() == 1){
			// If AOS is started
			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_started,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} else {
			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_stopped,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		}
	}

	/**
	* Converts NISystemEvent.AOSConfigurationModified to SystemEventType aos_configured informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.AOSConfigurationModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		@SuppressWarnings("unchecked")
		String newAosInfo = (String)niEvent.getParameter(1);
		String hmcNum = niEvent.getFormattedParam(2);
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newAosInfo);
			AosBean aosBean = new AosBean(jsonObj);
			// The proxy slot holds "url:port" only when the proxy is enabled, and
			// Constants.Enablement.disabled otherwise. The slot order is HMC number, customer
			// name, customer number, groups, proxy, brokers.
			Object[] parameters = { hmcNum, aosBean.getCustomerName(), aosBean.getCustomerNumber(), aosBean.getAosGroupsStr(),
				aosBean.isProxyEnabled() ? aosBean.getProxyUrl() + ":" + aosBean.getPort() : Constants.Enablement.disabled, aosBean.getBrokerListStr() };

			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_configured,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} catch (IOException e) {
			log.logUnexpectedError(CLASSNAME, "AOSConfigurationModified", e);
			return null;
		}
	}

	/**
	* Converts AOSConfigurationReset to SystemEventType aos_reset informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.AOSConfigurationReset eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_reset,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.HMCServiceRSCAccessModified to SystemEventType informational/delayed
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceRSCAccessModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		Integer rscState = ((Integer)niEvent.getParameter(1));
		String hmcNum = niEvent.getFormattedParam(2);
		@SuppressWarnings("unchecked")
		String newRscInfo = (String)niEvent.getParameter(3);
		// Only an exactly empty access code counts as disabled. A null parameter counts as
		// enabled, because "".equals(null) is false.
		boolean isAccessCodeEnabled = !"".equals((String)niEvent.getParameter(4)); // A non blank access code means enabled, otherwise disabled
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newRscInfo);
			RscBean rscBean = new RscBean(jsonObj);
			Object[] parameters = { hmcNum, rscBean.getConnectionTimeout(),
				isAccessCodeEnabled ? Constants.Enablement.enabled : Constants.Enablement.disabled,
				rscBean.isDebug() ? Constants.Enablement.enabled : Constants.Enablement.disabled, rscBean.getServiceSystemsStr() };

			// connectionTimeout = -1 ==> SystemEventType.rsc_opened / SystemEventType.rsc_closed
			// connectionTimeout != -1 ==> SystemEventType.rsc_opened_timeout / SystemEventType.rsc_closed_timeout
			if (rscBean.getConnectionTimeout() == -1) {
				// No connection timeout specified
				return new SystemEvent(niEvent.getID().getEventNumber(),
						rscState.intValue() == 1 ? SystemEventType.rsc_opened : SystemEventType.rsc_closed,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			} else {
				// Any timeout other than -1, including 0, takes the timeout variants. In both
				// branches only an rscState of exactly 1 means opened.
				return new SystemEvent(niEvent.getID().getEventNumber(),
						rscState.intValue() == 1 ? SystemEventType.rsc_opened_timeout : SystemEventType.rsc_closed_timeout,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			}
		} catch (IOException e) {
			log.logUnexpectedError(CLASSNAME, "HMCServiceRSCAccessModified", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.RSCRemoteLogin to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.RSCRemoteLogin eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String stgsysName = niEvent.getESSID().toString();
		// This event carries no substitution values.
		Object[] parameters = { };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.rsc_remote_login,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.HMCNetworkSettingsModified to SystemEventType hmc_network_modified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event (param 4 is the HMC; the display ID of its NIHMCID gives the hmc number)
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCNetworkSettingsModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcName = niEvent.getFormattedParam(4);

		// Both slots come from parameter 4, which must be an NIHMCID: its formatted name, and the
		// id taken from its display ID. The HMC name, not the storage system, is the event's
		// resource name.
		Object[] parameters = { hmcName,
				HMC.extractHMCIdFromDisplayId((((NIHMCID)niEvent.getParameter(4)).getDisplayID())) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.hmc_network_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), hmcName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CommunicationCertificateImported to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CommunicationCertificateImported eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(0);
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.communication_certificate_imported,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CommunicationCertificateSelfSigned to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CommunicationCertificateSelfSigned eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(0);
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.communication_certificate_selfSigned,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.ZHyperLinkStatusChanged to SystemEventType zhyperlink_modified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.ZHyperLinkStatusChanged eventItfc, NISystemEvent niEvent) {

		// Get the parameters
		ZHyperLinkBean.ZHyperLinkStatus oldStatus = ZHyperLinkBean.ZHyperLinkStatus.getZHyperLinkStatusEnum((Integer)niEvent.getParameter(1), (Integer)niEvent.getParameter(3));
		// The parameter pairs are interleaved: parameters 0 and 2 give the new status, and 1 and 3
		// give the old one. The event parameters keep the old status first, then the new.
		ZHyperLinkBean.ZHyperLinkStatus newStatus = ZHyperLinkBean.ZHyperLinkStatus.getZHyperLinkStatusEnum((Integer)niEvent.getParameter(0), (Integer)niEvent.getParameter(2));
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { oldStatus, newStatus };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.zhyperlink_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CustomRoleCreated to SystemEventType custom_role_created informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CustomRoleCreated eventItfc, NISystemEvent niEvent) {

        // Get the parameters
        String role = niEvent.getFormattedParam(0);
        // Permissions come from parameter 2; parameter 1 is not read. The role name also serves as
        // the event's resource name.
        String permissions = niEvent.getFormattedParam(2);
        String permissionsFormatted = RoleResource.formatPermissions(permissions);

        Object[] parameters = { role, permissionsFormatted };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.custom_role_created,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), role, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CustomRoleDeleted to SystemEventType custom_role_deleted informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CustomRoleDeleted eventItfc, NISystemEvent niEvent) {

        // Get the parameters
        String role = niEvent.getFormattedParam(0);

        Object[] parameters = { role };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.custom_role_deleted,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), role, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.GUISuggestionsModified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.GUISuggestionsModified eventItfc, NISystemEvent niEvent) {

		boolean enabled = Boolean.parseBoolean(niEvent.getFormattedParam(0));
		// Boolean.parseBoolean treats anything but "true" in any letter case, including null, as
		// false. The third slot always holds the opposite setting of the second.
		Object[] parameters = { niEvent.getESSID().toString(), Suggestions.fromNISuggestion(enabled), Suggestions.fromNISuggestion(!enabled) };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.gui_suggestions_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getESSID().toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.FeedbackSubmmited to SystemEventType feedback_submmited informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.FeedbackSubmmited eventItfc, NISystemEvent niEvent) {

		// The submitting user is both the only parameter and the resource name.
		String user = niEvent.getFormattedParam(0);
		Object[] parameters = { user };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.feedback_submmited,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), user, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkDegraded to SystemEventType tctcloud_iplink_degraded
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkDegraded eventItfc, NISystemEvent niEvent) {

		// The three parameters are passed on unformatted. Parameter 0 must be non-null, since its
		// toString() becomes the resource name.
		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_degraded,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkDisconnected to SystemEventType tctcloud_iplink_disconnected
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkDisconnected eventItfc, NISystemEvent niEvent) {

		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_disconnected,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkRestored to SystemEventType tctcloud_iplink_restored
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkRestored eventItfc, NISystemEvent niEvent) {

		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_restored,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Maps NI Event severity levels to Gem severity levels
	* @param niSeverity - NI system event severity
	* @return SystemEvent.Severity returns enum for severity
	*/
	public static SystemEvent.Severity fromNISeverity(int niSeverity) {
    	SystemEvent.Severity severity;
    	// Values 0 to 5 map one to one. Any other value, including a negative one, falls back to
    	// unknown, the same as 0.
    	switch(niSeverity) {
    	case 0: severity = SystemEvent.Severity.unknown; break;
    	case 1: severity = SystemEvent.Severity.info; break;
    	case 2: severity = SystemEvent.Severity.warning; break;
    	case 3: severity = SystemEvent.Severity.error; break;
    	case 4: severity = SystemEvent.Severity.inactive_warning; break;
    	case 5: severity = SystemEvent.Severity.inactive_error; break;
    	default: severity = SystemEvent.Severity.unknown; break;
    	}
    	return severity;
    }

	// convert from NIDeviceType to Constants.StorageType
	private static Constants.StorageType fromNIDeviceType(NIDeviceType deviceType) {
		// A null device type fails both instanceof tests and maps to unknown, as does any other
		// subtype.
		if (deviceType instanceof NIDeviceTypeFB) {
			return Constants.StorageType.fb;
		} else if (deviceType instanceof NIDeviceTypeCKD) {
			return Constants.StorageType.ckd;
		} else {
			return Constants.StorageType.unknown;
		}
	}

	// get the session ranges text
	private static String getSessionRangesTxt(NISessionID[] sessions) {
		// The BitSet is indexed by session number, not by array position, and grows as needed. The
		// length passed here is only an initial size hint.
		BitSet bs = new BitSet(sessions.length);
		bs.clear();

		for (NISessionID session : sessions) {
			bs.set(session.getSessionNumber());
       	}

		List<String> rangesTxt = new ArrayList<String>();
		// Each range's start and end are written with Utils.hexStringFromLong at width 2 and
		// joined with ", ". A range from 1 to 3 reads "01-03".
		for (Range range : Range.convertBitSetToRange(bs)) {
			rangesTxt.add(Utils.hexStringFromLong(range.getStart(), 2) + "-" +
							Utils.hexStringFromLong(range.getEnd(), 2));
       	}

		// An empty session array yields no ranges, so the result is an empty string.
		if (rangesTxt.size() > 0) {
			return StringUtils.Join(rangesTxt, ", ");
		} else {
			return "";
		}
	}

	// capacity in blocks (512 bytes each) to GB
	private static double convertBlocksToDoubleGB(long capacityInBlocks, boolean binaryGB) {
	    // The multiply runs in long before widening to double, so more than Long.MAX_VALUE / 512
	    // blocks would overflow. For example, 2,097,152 blocks give 1,073,741,824 bytes before the
	    // divide by the binary or decimal GB constant.
	    double sizeGB = ((long)capacityInBlocks * 512L);
	    sizeGB = sizeGB / (binaryGB  ? NIConfigurationConstants.BYTES_IN_ONE_GB_BIN : NIConfigurationConstants.BYTES_IN_ONE_GB_DEC);

	    BigDecimal decimalValue = new BigDecimal(sizeGB);
	    // Rounds half-up to one decimal place. new BigDecimal(double) keeps the exact binary
	    // value, so 0.25 becomes 0.3, but 0.15, which is stored just below 0.15, becomes 0.1.
	    decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
	    sizeGB = decimalValue.doubleValue();

	    return sizeGB;
	}

	// capacity in cylinders to Mod1 (1113 cylinders each)
	private static double convertCylindersToMod1(long capacityInCylinders) {
	    // One Mod1 is 1113 cylinders. So 3339 cylinders give 3.0, 1670 give about 1.5004, which
	    // rounds to 1.5 below, and zero gives 0.0.
	    double sizeGB = (double)capacityInCylinders / 1113.0;

	    BigDecimal decimalValue = new BigDecimal(sizeGB);
	    decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
	    sizeGB = decimalValue.doubleValue();

	    return sizeGB;
	}

	// NIExtentPool name to GUIDisplayName
	private static String getPoolGUIDisplayName(int paraPoolId, NISystemEvent niEvent) {
		// NIExtentPool name to GUIDisplayName
		NIExtentPoolID poolID = (NIExtentPoolID)niEvent.getParameter(paraPoolId);
		// The same parameter index supplies both the pool ID, which must be an NIExtentPoolID, and
		// its formatted name.
		String niPoolName = niEvent.getFormattedParam(paraPoolId);
		return ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), niPoolName);
	}

	// NIVolume name to GUIDisplayName
	private static String getVolumeGUIDisplayName(int paraVolid, NISystemEvent niEvent) {
		// NIVolume name to GUIDisplayName
		NIVolumeID volID = (NIVolumeID)niEvent.getParameter(paraVolid);
		// The volume display name combines the LSS number, the volume number and the formatted
		// name, all taken from one parameter, which must be an NIVolumeID.
		String niVolName = niEvent.getFormattedParam(paraVolid);
		return Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), niVolName);
	}
}
