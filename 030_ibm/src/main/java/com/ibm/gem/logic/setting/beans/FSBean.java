/*
 * Collects storage-system settings from several sources into one JSON-serializable object and
 * writes them out as a single CSV row. The five-argument constructor fills Easy Tier and other
 * values from a positional list, the power mode from a map, access enablement from the first HMC
 * entry, and the remaining flags and thresholds from a customer and a service control-switch list,
 * matched by switch type. toCSV then walks the fields in a fixed order. It translates most enum
 * and on/off values through the Export bundle, with "-" as the fallback.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants.EasyTierAllocationOrderMode;
import com.ibm.gem.cache.resource.Constants.EasyTierAutoMode;
import com.ibm.gem.cache.resource.Constants.EasyTierAutomaticAccelerationMode;
import com.ibm.gem.cache.resource.Constants.EasyTierMirrorCoordinationMode;
import com.ibm.gem.cache.resource.Constants.EasyTierMonitor;
import com.ibm.gem.cache.resource.Constants.Enablement;
import com.ibm.gem.cache.resource.Suggestions;
import com.ibm.gem.cache.resource.hardware.StorageSystem.PowerControlMode;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean.ZHyperLinkStatus;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Objects built with the no-argument constructor must have every object-typed field read by toCSV
 * set through the setters, and localPwRules must hold at least five entries, before toCSV is
 * called.
 */
public class FSBean extends JSONAble implements IExport {
	
	private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private EasyTierAutoMode easyTierAutoMode;
	
	@JSONSerializable
	private EasyTierMonitor easyTierMonitor;
	
	@JSONSerializable
	private EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode;
	
	@JSONSerializable
	private EasyTierAllocationOrderMode easyTierAllocationOrderMode;
	
	@JSONSerializable
	private EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode;
	
	@JSONSerializable
	private PowerControlMode powerControlMode;
	
	@JSONSerializable
	private boolean resourceGroupCheck;
	
	/**
	 * toCSV reads this value through getSuggestEnbled and converts it with
	 * Suggestions.fromNISuggestion before the bundle lookup.
	 */
	@JSONSerializable
	private Suggestions suggestEnbled;
	
	/**
	 * Written to the CSV as-is, with no bundle lookup.
	 */
	@JSONSerializable
	private String defaultLogoutTime;

	@JSONSerializable
	private ZHyperLinkStatus zHyperLink;
	
	@JSONSerializable
	private Enablement wuiAccess;
	
	@JSONSerializable
	private Enablement cmdAccess;
	
	/**
	 * toCSV writes it with "" concatenation, so a null value becomes the text "null" rather than
	 * "-".
	 */
	@JSONSerializable
	private String iSeriesSerialNumber;
	
	@JSONSerializable
	private boolean cuirSupport;
	
	@JSONSerializable
	private boolean essNetCSEnabled;
	
	/**
	 * Exported with a "V" prefix and no bundle lookup; for example, 3 becomes "V3".
	 */
	@JSONSerializable
	private int essNetCSVG;
	
	@JSONSerializable
	private boolean hostPreCheck;
	
	/**
	 * Filled from the switch's string value, not its on/off status, so it can stay null when no
	 * matching switch arrives.
	 */
	@JSONSerializable
	private String deviceThreshold;
	
	@JSONSerializable
	private boolean fullPageProtect;
	
	@JSONSerializable
	private boolean pprcPathRecovery;
	
	@JSONSerializable
	private boolean presentSIMDataToHosts;
	
	@JSONSerializable
	private boolean enhancedInfoUnitPacing;
	
	@JSONSerializable
	private boolean lightsOnFastLoad;
	
	@JSONSerializable
	private boolean fcFec16Gb;
	
	/**
	 * Like deviceThreshold, filled from a service switch value and written raw, so a missing
	 * switch exports as "null".
	 */
	@JSONSerializable
	private String cuThreshold;
	
	@JSONSerializable
	private boolean lowerRPM;
	
	@JSONSerializable
	private boolean fastCheck1Recovery;
	
	@JSONSerializable
	private boolean highBWFastWrite;
	
	@JSONSerializable
	private String mediaThreshold;
	
	@JSONSerializable
	private boolean oddRemoteCopySuspend;
	
	@JSONSerializable
	private boolean preDepositeWrite;
	
	@JSONSerializable
	private boolean reportClusterOverTemp;
	
	@JSONSerializable
	private boolean reportDriveOverTemp;
	
	@JSONSerializable
	private boolean zHighPerfFiconBufMnmt;
	
	/**
	 * toCSV reads indexes 0 through 4, so a shorter array throws ArrayIndexOutOfBoundsException
	 * during export.
	 */
	@JSONSerializable
	private int[] localPwRules;
	
	/**
	 * Unlike the other fields, it carries no JSONSerializable mark. Only the five-argument
	 * constructor sets it, from BaseLogic.isServiceUser() at construction time.
	 */
	private boolean isServiceUser;
	
	/**
	 * Leaves object fields null, booleans false and ints 0; calling toCSV before the setters run
	 * throws NullPointerException at the first enum column.
	 */
	public FSBean() {
	}
	
	/**
	 * hmcBean must have at least one entry and csCustomerBean must be non-null, while
	 * csServiceBean may be null. advancedSettings must follow the positional layout read by
	 * setAdvancedSettings. Switch values set by the later calls overwrite nothing from the earlier
	 * ones, because each step fills a distinct set of fields.
	 */
	public FSBean(List<Object> advancedSettings, Map<String, Object> powerControlMode, List<HMCBean> hmcBean, List<ControlSwitchBean> csCustomerBean, List<ControlSwitchBean> csServiceBean) {
		setAdvancedSettings(advancedSettings);
		// A map without a "mode" entry stores null here, which toCSV then fails on at
		// powerControlMode.toString(). A value of another type throws ClassCastException at once.
		setPowerControlMode((PowerControlMode)(powerControlMode).get("mode"));
		// Only the first HMC entry is read; any later entries do not affect wuiAccess or
		// cmdAccess.
		setWuiAccess(hmcBean.get(0).getWuiAccess());
		setCmdAccess(hmcBean.get(0).getCmdAccess());
	   	setCsCustomerBean(csCustomerBean);
	   	setCsServiceBean(csServiceBean);
		isServiceUser = BaseLogic.isServiceUser();
	}

	/**
	 * The list is positional. Index 0 must be an ETBean, index 2 Suggestions, index 3 a String,
	 * index 4 a ZHyperLinkStatus and index 5 an int[]. Index 1 is never read. A wrong type at any
	 * read index throws ClassCastException, and a list shorter than six throws
	 * IndexOutOfBoundsException.
	 */
	private void setAdvancedSettings(List<Object> advancedSettings) {
		setEasyTierAutoMode(((ETBean)advancedSettings.get(0)).getEasyTierAutoMode());
		setEasyTierMonitor(((ETBean)advancedSettings.get(0)).getEasyTierMonitor());
		setEasyTierMirrorCoordinationMode(((ETBean)advancedSettings.get(0)).getEasyTierMirrorCoordinationMode());
		setEasyTierAllocationOrderMode(((ETBean)advancedSettings.get(0)).getEasyTierAllocationOrderMode());
		setEasyTierAutomaticAccelerationMode(((ETBean)advancedSettings.get(0)).getEasyTierAutomaticAccelerationMode());
		setEssNetCSEnabled(((ETBean)advancedSettings.get(0)).getEssNetCSEnabled());
		setEssNetCSVG(((ETBean)advancedSettings.get(0)).getEssNetCSVG());
		setiSeriesSerialNumber(((ETBean)advancedSettings.get(0)).getiSeriesSerialNumber());
		// Reading jumps from index 0 to index 2, so whatever sits at index 1 is ignored.
		setSuggestEnbled((Suggestions)advancedSettings.get(2));
		setDefaultLogoutTime((String)advancedSettings.get(3));
		setzHyperLink((ZHyperLinkStatus)(advancedSettings.get(4)));
		setLocalPwRules((int[])advancedSettings.get(5));
	}

	/**
	 * Each switch whose type matches a case sets one field, and a later entry of the same type
	 * overwrites an earlier one. Unmatched types fall to default, so their fields keep false or
	 * null. A null list throws NullPointerException at the for-each.
	 */
	private void setCsCustomerBean(List<ControlSwitchBean> csCustomerBean) {
		for(ControlSwitchBean csBean : csCustomerBean) {
			switch(csBean.getSwitchType()) {
			case pprcPathRecovery:
				setPprcPathRecovery(csBean.isSwitchStatus());
				break;
			case presentSIMDataToHosts:
				setPresentSIMDataToHosts(csBean.isSwitchStatus());
				break;
			case cuirSupport:
				setCuirSupport(csBean.isSwitchStatus());
				break;
			case resourceGroupCheck:
				setResourceGroupCheck(csBean.isSwitchStatus());
				break;
			case enhancedInfoUnitPacing:
				setEnhancedInfoUnitPacing(csBean.isSwitchStatus());
				break;
			// The threshold takes getSwitchValue() rather than isSwitchStatus(), since it is a
			// string setting, not an on/off flag.
			case deviceThreshold:
				setDeviceThreshold(csBean.getSwitchValue());
				break;
			case hostPreCheck:
				setHostPreCheck(csBean.isSwitchStatus());
				break;
			case fullPageProtect:
				setFullPageProtect(csBean.isSwitchStatus());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A null list is skipped, leaving every service-only field false or null. toCSV then exports
	 * those fields as the "disabled" translation or the text "null".
	 */
	private void setCsServiceBean(List<ControlSwitchBean> csServiceBean) {
		if (csServiceBean != null) {
			for (ControlSwitchBean csBean : csServiceBean) {
				switch (csBean.getSwitchType()) {
				case lightsOnFastLoad:
					setLightsOnFastLoad(csBean.isSwitchStatus());
					break;
				case fcFec16Gb:
					setFcFec16Gb(csBean.isSwitchStatus());
					break;
				// cuThreshold and mediaThreshold, below, are string settings and take the switch
				// value instead of its status.
				case cuThreshold:
					setCuThreshold(csBean.getSwitchValue());
					break;
				case lowerRPM:
					setLowerRPM(csBean.isSwitchStatus());
					break;
				case fastCheck1Recovery:
					setFastCheck1Recovery(csBean.isSwitchStatus());
					break;
				case highBWFastWrite:
					setHighBWFastWrite(csBean.isSwitchStatus());
					break;
				case mediaThreshold:
					setMediaThreshold(csBean.getSwitchValue());
					break;
				case oddRemoteCopySuspend:
					setOddRemoteCopySuspend(csBean.isSwitchStatus());
					break;
				case preDepositeWrite:
					setPreDepositeWrite(csBean.isSwitchStatus());
					break;
				case reportClusterOverTemp:
					setReportClusterOverTemp(csBean.isSwitchStatus());
					break;
				case reportDriveOverTemp:
					setReportDriveOverTemp(csBean.isSwitchStatus());
					break;
				case zHighPerfFiconBufMnmt:
					setZHighPerfFiconBufMnmt(csBean.isSwitchStatus());
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Builds 39 values whose position in the list is their CSV column, then joins them with
	 * CSVConverter.toCSV. Enum values are looked up by their toString(), and booleans by the key
	 * "enabled" or "disabled"; a missing bundle key yields "-". For example, cuirSupport true
	 * looks up "enabled" and writes its translation. Any null enum field throws
	 * NullPointerException here.
	 */
	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAutoMode.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierMonitor.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierMirrorCoordinationMode.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAllocationOrderMode.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAutomaticAccelerationMode.toString(), "-"));
		// A null power mode, possible when the constructor's map lacked "mode", fails at this
		// toString().
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, powerControlMode.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, resourceGroupCheck?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, wuiAccess.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, cmdAccess.toString(), "-"));
		// String fields use "" concatenation, so null prints as "null"; the bundle is not
		// consulted for them.
		resource.add(""+iSeriesSerialNumber);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, cuirSupport?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, essNetCSEnabled?"enabled":"disabled", "-"));
		// The number is not translated; 0, the default when unset, exports as "V0".
		resource.add("V"+essNetCSVG);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, hostPreCheck?"enabled":"disabled", "-"));
		resource.add(""+deviceThreshold);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, fullPageProtect?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, pprcPathRecovery?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, presentSIMDataToHosts?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, enhancedInfoUnitPacing?"enabled":"disabled", "-"));
		// The stored Suggestions value is unwrapped with getSuggestions() and rebuilt through
		// fromNISuggestion before its toString() becomes the bundle key; a null suggestEnbled
		// throws NullPointerException.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, Suggestions.fromNISuggestion(getSuggestEnbled().getSuggestions()).toString(), "-"));
		// Added raw, without "" concatenation, so a null logout time reaches CSVConverter as a
		// null element.
		resource.add(getDefaultLogoutTime());
		// The service-only switches follow; when no service list was given they export as the
		// "disabled" translation or "null".
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, lightsOnFastLoad?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, fcFec16Gb?"enabled":"disabled", "-"));
		resource.add(""+cuThreshold);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, lowerRPM?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, fastCheck1Recovery?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, highBWFastWrite?"enabled":"disabled", "-"));
		resource.add(""+mediaThreshold);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, oddRemoteCopySuspend?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, preDepositeWrite?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, reportClusterOverTemp?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, reportDriveOverTemp?"enabled":"disabled", "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, zHighPerfFiconBufMnmt?"enabled":"disabled", "-"));
		// zHyperLink must be non-null here, like the other enum columns.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, zHyperLink.toString(), "-"));
		// The five password-rule values fill the last five columns, in array order.
		resource.add(""+localPwRules[0]);
		resource.add(""+localPwRules[1]);
		resource.add(""+localPwRules[2]);
		resource.add(""+localPwRules[3]);
		resource.add(""+localPwRules[4]);
		// The column count and order set here are the only format contract visible in this class;
		// reordering the adds shifts every later column.
		return CSVConverter.toCSV(resource);
	}

	public EasyTierAutoMode getEasyTierAutoMode() {
		return easyTierAutoMode;
	}

	public void setEasyTierAutoMode(EasyTierAutoMode easyTierAutoMode) {
		this.easyTierAutoMode = easyTierAutoMode;
	}

	public EasyTierMonitor getEasyTierMonitor() {
		return easyTierMonitor;
	}

	public void setEasyTierMonitor(EasyTierMonitor easyTierMonitor) {
		this.easyTierMonitor = easyTierMonitor;
	}

	public EasyTierMirrorCoordinationMode getEasyTierMirrorCoordinationMode() {
		return easyTierMirrorCoordinationMode;
	}

	public void setEasyTierMirrorCoordinationMode(EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode) {
		this.easyTierMirrorCoordinationMode = easyTierMirrorCoordinationMode;
	}

	public EasyTierAllocationOrderMode getEasyTierAllocationOrderMode() {
		return easyTierAllocationOrderMode;
	}

	public void setEasyTierAllocationOrderMode(EasyTierAllocationOrderMode easyTierAllocationOrderMode) {
		this.easyTierAllocationOrderMode = easyTierAllocationOrderMode;
	}

	public PowerControlMode getPowerControlMode() {
		return powerControlMode;
	}

	public void setPowerControlMode(PowerControlMode powerControlMode) {
		this.powerControlMode = powerControlMode;
	}

    /**
     * Filled from the customer switch list; it stays false when that list holds no
     * resourceGroupCheck switch.
     */
    public boolean getResourceGroupCheck() {
        return resourceGroupCheck;
    }

    public void setResourceGroupCheck(boolean resourceGroupCheck) {
        this.resourceGroupCheck = resourceGroupCheck;
    }

    public Enablement getWuiAccess() {
        return wuiAccess;
    }

    /**
     * Filled by the constructor from the first HMC entry.
     */
    public void setWuiAccess(Enablement enablement) {
        this.wuiAccess = enablement;
    }

    public Enablement getCmdAccess() {
        return cmdAccess;
    }

    public void setCmdAccess(Enablement cmdAccess) {
        this.cmdAccess = cmdAccess;
    }

    public String getiSeriesSerialNumber() {
        return iSeriesSerialNumber;
    }

    public void setiSeriesSerialNumber(String iSeriesSerialNumber) {
        this.iSeriesSerialNumber = iSeriesSerialNumber;
    }
 
    public boolean getCuirSupport() {
        return cuirSupport;
    }

    public void setCuirSupport(boolean cuirSupport) {
        this.cuirSupport = cuirSupport;
    }

    public boolean getEssNetCSEnabled() {
        return essNetCSEnabled;
    }

    public void setEssNetCSEnabled(boolean essNetCSEnabled) {
        this.essNetCSEnabled = essNetCSEnabled;
    }

    /**
     * Read raw by toCSV and prefixed with "V".
     */
    public int getEssNetCSVG() {
        return essNetCSVG;
    }

    public void setEssNetCSVG(int essNetCSVG) {
        this.essNetCSVG = essNetCSVG;
    }
 
    public boolean getHostPreCheck() {
        return hostPreCheck;
    }

    public void setHostPreCheck(boolean hostPreCheck) {
        this.hostPreCheck = hostPreCheck;
    }

    public String getDeviceThreshold() {
        return deviceThreshold;
    }

    public void setDeviceThreshold(String deviceThreshold) {
        this.deviceThreshold = deviceThreshold;
    }
    
    public boolean getFullPageProtect() {
        return fullPageProtect;
    }

    public void setFullPageProtect(boolean fullPageProtect) {
        this.fullPageProtect = fullPageProtect;
    }
    
    public boolean getPprcPathRecovery() {
        return pprcPathRecovery;
    }

    public void setPprcPathRecovery(boolean pprcPathRecovery) {
        this.pprcPathRecovery = pprcPathRecovery;
    }

    public boolean getPresentSIMDataToHosts() {
        return presentSIMDataToHosts;
    }

    public void setPresentSIMDataToHosts(boolean presentSIMDataToHosts) {
        this.presentSIMDataToHosts = presentSIMDataToHosts;
    }

    public boolean getEnhancedInfoUnitPacing() {
        return enhancedInfoUnitPacing;
    }

    public void setEnhancedInfoUnitPacing(boolean enhancedInfoUnitPacing) {
        this.enhancedInfoUnitPacing = enhancedInfoUnitPacing;
    }
    
    
    /*service user*/
    public boolean getLightsOnFastLoad() {
        return lightsOnFastLoad;
    }

    public void setLightsOnFastLoad(boolean lightsOnFastLoad) {
        this.lightsOnFastLoad = lightsOnFastLoad;
    }

    public boolean getFcFec16Gb() {
        return fcFec16Gb;
    }

    public void setFcFec16Gb(boolean fcFec16Gb) {
        this.fcFec16Gb = fcFec16Gb;
    }
    
    public String getCuThreshold() {
        return cuThreshold;
    }

    public void setCuThreshold(String cuThreshold) {
        this.cuThreshold = cuThreshold;
    }
    
    public boolean getLowerRPM() {
        return lowerRPM;
    }

    public void setLowerRPM(boolean lowerRPM) {
        this.lowerRPM = lowerRPM;
    }

    public boolean getFastCheck1Recovery() {
        return fastCheck1Recovery;
    }

    public void setFastCheck1Recovery(boolean fastCheck1Recovery) {
        this.fastCheck1Recovery = fastCheck1Recovery;
    }
    
    public boolean getHighBWFastWrite() {
        return highBWFastWrite;
    }

    public void setHighBWFastWrite(boolean highBWFastWrite) {
        this.highBWFastWrite = highBWFastWrite;
    }
    
    public String getMediaThreshold() {
        return mediaThreshold;
    }

    public void setMediaThreshold(String mediaThreshold) {
        this.mediaThreshold = mediaThreshold;
    }
    
    public boolean getOddRemoteCopySuspend() {
        return oddRemoteCopySuspend;
    }

    public void setOddRemoteCopySuspend(boolean oddRemoteCopySuspend) {
        this.oddRemoteCopySuspend = oddRemoteCopySuspend;
    }
    
    public boolean getPreDepositeWrite() {
        return preDepositeWrite;
    }

    public void setPreDepositeWrite(boolean preDepositeWrite) {
        this.preDepositeWrite = preDepositeWrite;
    }
    
    public boolean getReportClusterOverTemp() {
        return reportClusterOverTemp;
    }

    public void setReportClusterOverTemp(boolean reportClusterOverTemp) {
        this.reportClusterOverTemp = reportClusterOverTemp;
    }  
    
    public boolean getReportDriveOverTemp() {
        return reportDriveOverTemp;
    }

    public void setReportDriveOverTemp(boolean reportDriveOverTemp) {
        this.reportDriveOverTemp = reportDriveOverTemp;
    }
    
    public boolean getZHighPerfFiconBufMnmt() {
        return zHighPerfFiconBufMnmt;
    }

    public void setZHighPerfFiconBufMnmt(boolean zHighPerfFiconBufMnmt) {
        this.zHighPerfFiconBufMnmt = zHighPerfFiconBufMnmt;
    }
    
	/**
	 * toCSV reads the field through this getter, so the returned object must be non-null at
	 * export.
	 */
	public Suggestions getSuggestEnbled() {
		return suggestEnbled;
	}

	public void setSuggestEnbled(Suggestions suggestEnbled) {
		this.suggestEnbled = suggestEnbled;
	}
	
	/**
	 * toCSV also reads through this getter and passes the result on unchanged.
	 */
	public String getDefaultLogoutTime() {
		return defaultLogoutTime;
	}

	public void setDefaultLogoutTime(String defaultLogoutTime) {
		this.defaultLogoutTime = defaultLogoutTime;
	}

	public ZHyperLinkStatus getzHyperLink() {
		return zHyperLink;
	}

	public void setzHyperLink(ZHyperLinkStatus zHyperLink) {
		this.zHyperLink = zHyperLink;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to it appear in later toCSV
	 * output.
	 */
	public int[] getLocalPwRules() {
		return localPwRules;
	}

	/**
	 * Stores the given array reference without copying; toCSV later requires at least five
	 * entries.
	 */
	public void setLocalPwRules(int[] localPwRules) {
		this.localPwRules = localPwRules;
	}

	/**
	 * Filled from the ETBean at advancedSettings index 0 and exported as the fifth CSV column.
	 */
	public EasyTierAutomaticAccelerationMode getEasyTierAutomaticAccelerationMode() {
		return easyTierAutomaticAccelerationMode;
	}

	public void setEasyTierAutomaticAccelerationMode(EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode) {
		this.easyTierAutomaticAccelerationMode = easyTierAutomaticAccelerationMode;
	}
}
