/*
 * Converts control switch settings between JSON objects from the HMC and ControlSwitchBean
 * objects. SwitchType pairs each constant with the JSON key it is read from or written to. Three
 * static sets, filled once in the static block and only read afterwards, sort switches by value
 * format: legacy strings, "enabled"/"disabled" strings, and booleans. Each generate method and the
 * serializer checks the boolean and enabled/disabled sets to choose how to read or write a value,
 * and any other type is handled as a plain string.
 */
package com.ibm.gem.logic.service;

import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ControlSwitchManager {

	/**
	 * Each constant's argument is the JSON key used for it; constants built with an empty argument
	 * have no distinct key of their own.
	 */
	public enum SwitchType {
		powerControlMode(""), ioPriorityManagementMode(""), CIMAgentEnabled(""), serviceGUI(""), ssh(""), iSeriesSerialNumber(""), essNetCSEnabled(""), essNetCSVG(""), resourceGroupCheck(
				"ResourceGroupCheck"), cuirSupport("CUIRsupport"), hostPreCheck("AllowHostPreCheck"), deviceThreshold("DevThreshold"), fullPageProtect("FullPageProtect"), pprcPathRecovery(
				"PPRCpathRec"), presentSIMDataToHosts("PresentSIMallHost"), enhancedInfoUnitPacing("EnhancedInfoUPacing"), automaticCodeManagement("AutomaticCodeManagement"), lightsOnFastLoad(
				"LightsOnFL"), fcFec16Gb("16GbFCfec"), cuThreshold("CUthreshold"), lowerRPM("AllowLowerRPM"), fastCheck1Recovery("FastCheck1Rec"), highBWFastWrite("HighBWfastWrt"), mediaThreshold(
				"MediaThreshold"), oddRemoteCopySuspend("DumpRemoteCopySuspend"), preDepositeWrite("PreDepositeWrt"), reportClusterOverTemp("ReportCLoverTemp"), reportDriveOverTemp(
				"ReportDVoverTemp"), zHighPerfFiconBufMnmt("ZHighPerfFICONbufMnmt"), modelQualifier("ModelQualifier"), zHyperLinkRead("zHyperLinkRead"), zHyperLinkWrite("zHyperLinkWrite"), undefined(
				"");

		String switchName;

		SwitchType(String ss) {
			switchName = ss;
		}

		public String getSwitchName() {
			return switchName;
		}

		/**
		 * Returns the first constant in declaration order whose key equals the given name. Any
		 * name with no match, including null, yields undefined.
		 */
		public static SwitchType getSwitchTypeFromRasSwitchName(String rasSwitchName) {
			SwitchType[] typeValues = SwitchType.values();
			for (int i = 0; i < typeValues.length; i++) {
				if (typeValues[i].getSwitchName().equals(rasSwitchName)) {
					return typeValues[i];
				}
			}
			return undefined;
		}

	}

	/**
	 * A switch belongs to at most one set. A type in none of them, such as deviceThreshold, is
	 * read and written as a plain string, like the legacy ones.
	 */
	private static Set<SwitchType> legacySettingsSet = new HashSet<SwitchType>();
	private static Set<SwitchType> enabledOrDisabledSet = new HashSet<SwitchType>();
	private static Set<SwitchType> trueOrFalseSet = new HashSet<SwitchType>();

	static {
		// Legacy control switches with plain string values
		legacySettingsSet.add(SwitchType.powerControlMode);
		legacySettingsSet.add(SwitchType.ioPriorityManagementMode);
		legacySettingsSet.add(SwitchType.essNetCSEnabled);
		legacySettingsSet.add(SwitchType.essNetCSVG);
		legacySettingsSet.add(SwitchType.iSeriesSerialNumber);
		legacySettingsSet.add(SwitchType.CIMAgentEnabled);
		legacySettingsSet.add(SwitchType.serviceGUI);
		legacySettingsSet.add(SwitchType.ssh);

		// HMC Control switches with string values of enabled or disabled
		enabledOrDisabledSet.add(SwitchType.fcFec16Gb);
		enabledOrDisabledSet.add(SwitchType.lightsOnFastLoad);
		enabledOrDisabledSet.add(SwitchType.oddRemoteCopySuspend);
		enabledOrDisabledSet.add(SwitchType.enhancedInfoUnitPacing);
		enabledOrDisabledSet.add(SwitchType.automaticCodeManagement);
		enabledOrDisabledSet.add(SwitchType.resourceGroupCheck);
		enabledOrDisabledSet.add(SwitchType.zHyperLinkRead);
		enabledOrDisabledSet.add(SwitchType.zHyperLinkWrite);

		// HMC Control switches with boolean values
		trueOrFalseSet.add(SwitchType.lowerRPM);
		trueOrFalseSet.add(SwitchType.fastCheck1Recovery);
		trueOrFalseSet.add(SwitchType.highBWFastWrite);
		trueOrFalseSet.add(SwitchType.preDepositeWrite);
		trueOrFalseSet.add(SwitchType.reportClusterOverTemp);
		trueOrFalseSet.add(SwitchType.reportDriveOverTemp);
		trueOrFalseSet.add(SwitchType.zHighPerfFiconBufMnmt);
		trueOrFalseSet.add(SwitchType.hostPreCheck);
		trueOrFalseSet.add(SwitchType.cuirSupport);
		trueOrFalseSet.add(SwitchType.fullPageProtect);
		trueOrFalseSet.add(SwitchType.pprcPathRecovery);
		trueOrFalseSet.add(SwitchType.presentSIMDataToHosts);
	}

	public static boolean isLegacySettingsSet(SwitchType typeValue) {
		boolean isLegacy = false;
		if (legacySettingsSet.contains(typeValue)) {
			isLegacy = true;
		}
		return isLegacy;
	}

	public static boolean isValueEnabledOrDisabled(SwitchType typeValue) {
		boolean isEnabledOrDisabled = false;
		if (enabledOrDisabledSet.contains(typeValue)) {
			isEnabledOrDisabled = true;
		}
		return isEnabledOrDisabled;
	}

	public static boolean isValueTrueOrFalse(SwitchType typeValue) {
		boolean isTrueOrFalse = false;
		if (trueOrFalseSet.contains(typeValue)) {
			isTrueOrFalse = true;
		}
		return isTrueOrFalse;
	}

	/**
	 * Build List of ControlSwitchBeans from JSONObject obtained from HMC.
	 * 
	 * @param controlSwitchesObj
	 * @return list of beans for the known switches
	 */
	public static List<ControlSwitchBean> generateControlSwitchBeans(JSONObject controlSwitchesObj) {
		// Every key of the object is looked up, and one bean is added per recognised key.
		// Unrecognised keys are dropped, so the list can be shorter than the object or empty.
		List<ControlSwitchBean> controlSwitchBeanList = new ArrayList<ControlSwitchBean>();
		Set<?> set = controlSwitchesObj.keySet();
		Iterator<?> iter = set.iterator();
		while (iter.hasNext()) {
			String switchName = (String) iter.next();
			SwitchType switchType = SwitchType.getSwitchTypeFromRasSwitchName(switchName);
			if (switchType != SwitchType.undefined) {
				ControlSwitchBean controlSwitchBean = new ControlSwitchBean();
				controlSwitchBean.setSwitchType(switchType);
				if (isValueTrueOrFalse(switchType)) {
					// The value must be a JSON boolean for these switches, or the cast throws
					// ClassCastException.
					controlSwitchBean.setSwitchStatus((Boolean) controlSwitchesObj.get(switchName));
				} else if (isValueEnabledOrDisabled(switchType)) {
					String switchStatusStr = (String) controlSwitchesObj.get(switchName);
					// The comparison is against "enabled" exactly, so "disabled", any other text
					// or a missing value all give false.
					controlSwitchBean.setSwitchStatus("enabled".equals(switchStatusStr));
				} else {
					// Example: key "DevThreshold" maps to deviceThreshold, which is in neither
					// value set, so its value must be a string and is stored unchanged.
					controlSwitchBean.setSwitchValue((String) controlSwitchesObj.get(switchName));
				}
				controlSwitchBeanList.add(controlSwitchBean);
			}

		}

		return controlSwitchBeanList;
	}

	/**
	 * Build a single ControlSwitchBean from a JSONObject obtained from the HMC.
	 * 
	 * @param controlSwitchObj
	 * @return the bean
	 */
	public static ControlSwitchBean generateSingleControlSwitchBean(JSONObject controlSwitchObj) {
		// All recognised keys write into the same bean, so if the object holds several, each later
		// one in iteration order overwrites the type and value set by an earlier one.
		ControlSwitchBean controlSwitchBean = new ControlSwitchBean();
		Set<?> set = controlSwitchObj.keySet();
		Iterator<?> iter = set.iterator();
		while (iter.hasNext()) {
			String switchName = (String) iter.next();
			SwitchType switchType = SwitchType.getSwitchTypeFromRasSwitchName(switchName);
			if (switchType != SwitchType.undefined) {
				controlSwitchBean.setSwitchType(switchType);
				if (isValueTrueOrFalse(switchType)) {
					controlSwitchBean.setSwitchStatus((Boolean) controlSwitchObj.get(switchName));
				} else if (isValueEnabledOrDisabled(switchType)) {
					String switchStatusStr = (String) controlSwitchObj.get(switchName);
					controlSwitchBean.setSwitchStatus("enabled".equals(switchStatusStr));
				} else {
					controlSwitchBean.setSwitchValue((String) controlSwitchObj.get(switchName));
				}
			}
		}
		//Boolean value indicating whether session needs to be quiesced / resumed.
		Object needQR = controlSwitchObj.get("NeedQR");
		// NeedQR is optional; when it is absent the bean keeps its default, and when it is present
		// it must be a boolean.
		if (needQR != null) {
			controlSwitchBean.setNeedQR((Boolean) needQR);
		}
		return controlSwitchBean;
	}

	/**
	 * Build an automatic code management ControlSwitchBean from a JSONObject
	 * obtained from the HMC.
	 * 
	 * @param controlSwitchObj
	 * @return the bean
	 */
	public static ControlSwitchBean generateSpecificControlSwitchBean(JSONObject controlSwitchObj) {
		ControlSwitchBean controlSwitchBean = new ControlSwitchBean();
		// This reply uses a "Status" key with "enable" rather than "enabled": any other value, or
		// no key, gives false. Its "svcOverride" string goes into the bean's value.
		controlSwitchBean.setSwitchStatus("enable".equals((String) controlSwitchObj.get("Status")));
		controlSwitchBean.setSwitchValue((String) controlSwitchObj.get("svcOverride"));
		controlSwitchBean.setSwitchType(SwitchType.automaticCodeManagement);
		return controlSwitchBean;
	}

	/**
	 * From a ControlSwitchBean, generate a JSON item string to pass to HMC.
	 * 
	 * @param bean
	 * @return serialized JSON string
	 * @throws IOException
	 */
	public static String serializeControlSwitchBean(ControlSwitchBean bean) throws IOException {
		SwitchType switchType = bean.getSwitchType();
		String switchValue = bean.getSwitchValue();
		boolean switchStatus = bean.isSwitchStatus();
		JSONObject jsonObj = new JSONObject();
		// The enabled/disabled set includes automaticCodeManagement, so that type is checked again
		// inside this branch.
		if (isValueEnabledOrDisabled(switchType)) {
			// Automatic code management uses a "Status" key with enable/disable values.
			if (switchType == SwitchType.automaticCodeManagement) {
				// The value is written under "Status" as "enable" or "disable", the same form read
				// by generateSpecificControlSwitchBean; the bean's string value is not sent.
				jsonObj.put("Status", (switchStatus ? "enable" : "disable"));
			} else {
				jsonObj.put(switchType.getSwitchName(), (switchStatus ? "enabled" : "disabled"));
			}

		} else if (isValueTrueOrFalse(switchType)) {
			jsonObj.put(switchType.getSwitchName(), switchStatus);
		} else {
			// Legacy and unclassified switches send the bean's string value unchanged under the
			// type's key.
			jsonObj.put(switchType.getSwitchName(), switchValue);
		}
		return jsonObj.serialize();
	}
}
