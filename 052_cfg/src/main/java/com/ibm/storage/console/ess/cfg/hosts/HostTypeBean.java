package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIHostType;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Wraps one NIHostType and maps its name to label field names in CfgLabelConstants. The host type
 * may be null; the no-argument constructor leaves it null, and every method below handles that
 * case.
 */
public class HostTypeBean implements Comparable, Serializable {
	
	public HostTypeBean(NIHostType hostType) {
		setHostType(hostType);
	}
	
	public HostTypeBean() {
		
	}
	
	/**
	 * Returns the raw host type name, not a localized one. Returns null when no host type is set.
	 */
	public String getAbreviation() {
		String result = null;
		
		if (getHostType() != null) {
			result = getHostType().getHostType();
		}
		
		
		return result;
	}
	
	/**
	 * Checks if this bean corresponds to ESCON Host Type.
	 */
	public boolean isESCONHostType() {
		
		// False when no host type is set. The name must equal HOST_TYPE_ESCON exactly.
		if (getHostType() != null && 
				getHostType().getHostType().compareTo(HOST_TYPE_ESCON) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if this bean corresponds to FICON Host Type.
	 */
	public boolean isFICONHostType() {
		
		if (getHostType() != null && 
				getHostType().getHostType().compareTo(HOST_TYPE_FICON) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Filters the bean based on the parameter and returns the localized information.
	 * 
	 * @return Returns the localized description and abreviation or <code>null</code>
	 *         if the bean should be filtered - it doesn't contain the openSeriesFilter
	 *         
	 */
	public String getFilteredLocalizedDescriptionAndAbv(boolean openSeriesFilter, ConsoleResource cr) {
		LogUtilities.logEntry(this, "getFilteredLocalizedDescriptionAndAbv()", 
			"openSeriesFilter=" + openSeriesFilter + "  type=" + getHostType());
		
		String result = null;
		String constant = null;
		
		
		// Only the filter map for the chosen mode is consulted. A type absent from both maps, such
		// as FICONHost, is rejected in either mode.
		if (getHostType() != null) {			
			//Filter the current type.
			if (openSeriesFilter) {
				//Check if the current type can be filtered out.
				constant = (String) hostTypeOpenSystemsHash.get(getHostType().getHostType());
			} else {
				constant = (String) hostTypeISeriesHash.get(getHostType().getHostType());
			}
		}
		
		// A null return means rejected. A bean with no host type is always rejected.
		if (constant != null) {
			//Filtering succeded, resolve the localized abreviation and description.
			result = getLocalizedDescriptionAndAbrv(cr);
		} else {
			//Filtering failed.
			result = null;
		}
		
		LogUtilities.logExit(this, "filter()", result);
		return result;
		
	}
	
    /**
     * @return Returns the host type.
     */
    public NIHostType getHostType() {
        return hostType;
    }
	
	/**
	 * Resolves the localization for the host type abreviation.
	 * 
	 * @param conRes The <code>ConsoleResource</code> used to localize the display.
	 * 
	 * @return The string representing the localized abreviation
	 *         or the unlocalized value if the localization fails or 
	 *         <code>null</code> if no host type is set
	 */
	public String getLocalizedAbreviation(ConsoleResource conRes) {
		LogUtilities.logEntry(this, "getLocalizedAbreviation()", null);
		String result = null;
		String constant = null;
		Object obj = null;
		
		if (getHostType() != null) {
			
			//Gets the localization constant value for the current host type.
			constant = (String) hostTypeHash.get(getHostType().getHostType());
			LogUtilities.log(this, "getLocalizedAbreviation()", 
					" hostType=" + getHostType().getHostType() + "  constant=" + constant);
			
			//Tries to resolve the field value out of the localization constants class.
			try {
				//Gets the class.
				Class dClass =  
					Class.forName("com.ibm.storage.console.ess.cfg.constants.CfgLabelConstants");
				
				//Gets the static field with the name specified in constant.
				Field field = dClass.getDeclaredField(constant);
				
				//Gets the stored information.
				obj = field.get(obj);
				
				//Resolved object.
				constant = (String) obj;
			} catch (SecurityException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (NoSuchFieldException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (ClassNotFoundException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (IllegalArgumentException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (IllegalAccessException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (Exception ex) {
				//Exception occured.
				constant = null;
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedAbreviation()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			}
			
			//Checks if the constant was resolved successfully.
			if (constant != null) {
				//Get the localized abreviation.
				result = conRes.getString(constant);
			} else {
				//Localization failed, default to unlocalized value.
				LogUtilities.log(this, "getLocalizedAbreviation()", 
						"Caught an exception from the localization! Returning unlocalized host type...");
				
				// Fallback when any reflection step fails: the unlocalized host type name.
				result = getHostType().getHostType();
			}
		}
		
		LogUtilities.logExit(this, "getLocalizedAbreviation()", "result=" + result);
		return result;
	}
	
	/**
	 * Returns the description corresponding to the current host type.
	 * 
	 * @param conRes The <code>ConsoleResource</code> used to localize the display.
	 * 
	 * @return The string representing the localized description
	 *         or the unlocalized value if the localization fails or 
	 *         <code>null</code> if no host type is set
	 */
	public String getLocalizedDescription(ConsoleResource conRes) {
		LogUtilities.logEntry(this, "getLocalizedDescription()", null);
		String result = null;
		String constant = null;
		Object obj = null;
		
		if (getHostType() != null) {
			
			//Gets the localization constant value for the current host type.
			constant = (String) hostTypeHash.get(getHostType().getHostType());
			LogUtilities.log(this, "getLocalizedDescription()", 
					" hostType=" + getHostType().getHostType() + "  from hash=" + constant);
			
			//Gets the abreviation based localized constant (the one with _ABV truncated).
			result = (constant != null ? constant.substring(0, constant.length() - 4) : null);
			LogUtilities.log(this, "getLocalizedDescription()", 
					" hostType=" + getHostType().getHostType() + "  constant=" + result);
			
			
			//Tries to resolve the field value out of the localization constants class.
			try {
				//Gets the class.
				Class dClass =  
					Class.forName("com.ibm.storage.console.ess.cfg.constants.CfgLabelConstants");
				
				//Gets the static field with the name specified in constant.
				Field field = dClass.getDeclaredField(result);
				
				//Gets the stored information.
				obj = field.get(obj);
				
				//Resolved object.
				constant = (String) obj;
			} catch (SecurityException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (NoSuchFieldException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (ClassNotFoundException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (IllegalArgumentException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (IllegalAccessException ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			} catch (Exception ex) {
				//Exception occured.
				constant = null;
				LogUtilities.logUnexpectedError(
						this, 
						"getLocalizedDescription()", 
						" hostType=" + getHostType().getHostType(),
						ex);
			}
			
			//Checks if the constant was resolved successfully.
			if (constant != null) {
				//Get the localized description.
				result = conRes.getString(constant);
			} else {
				//Localization failed, default to unlocalized value.
				LogUtilities.log(this, "getLocalizedDescription()", 
						"Caught an exception from the localization! Returning unlocalized host type description...");
				
				// Fallback when any reflection step fails: the description supplied by NIHostType
				// itself.
				result = getHostType().getHostTypeDescription();
			}
		}
		
		LogUtilities.logExit(this, "getLocalizedDescription()", "result=" + result);
		return result;
	}
	
	/**
	 * Returns the description and abreviation corresponding to the current host type.
	 * 
	 * @param conRes The <code>ConsoleResource</code> used to localize the display.
	 * 
	 * @return The string representing the localized description and abreviation
	 *          or the unlocalized value if the localization fails
	 */
	public String getLocalizedDescriptionAndAbrv(ConsoleResource conRes) {
		LogUtilities.logEntry(this, "getLocalizedDescriptionAndAbrv()", null);
		String result = null;
		
		// Format is "Description(Abv)" with no space. With no host type, string concatenation
		// yields "null(null)".
		result = getLocalizedDescription(conRes)
			+ "(" + getLocalizedAbreviation(conRes) + ")";	
		
		LogUtilities.logExit(this, "getLocalizedDescriptionAndAbrv()", "result=" + result);
		return result;
	}
	
	/**
	 * Returns if the current host type is a zSeries host type.
	 * 
	 * @return <code>true</code> if the type is zSeries host type, <code>false</code> otherwise.
	 */
	public boolean isZSeriesHostType() {
		LogUtilities.log(this, "isZSeriesHostType()", null);
		// Always false, whatever the host type.
		return false;
	}
	

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object arg) {
		LogUtilities.log(this, "compareTo", "(Object)");
		
		// Null or non-HostTypeBean arguments always return -1.
		if (arg == null || !(arg instanceof HostTypeBean)) {
			return -1;
		} else {
			return compareTo(((HostTypeBean) arg).getHostType());
		}		
	}
	
	/**
	 * Compares to a HostType.
	 * 
	 * 
	 * @return <p><code>0</code> if both host types are missing <br>
	 *         <code>-1</code> if only this one is missing, <code>1</code> if only the other is missing or <br>
	 *         the result of comparing the host type names otherwise.</p>
	 */
	public int compareTo(NIHostType hostType) {
		
		//Compares the host type objects.
		String thisHostType = (getHostType() != null ? getHostType().getHostType() : null);
		String otherHostType = (hostType != null ? hostType.getHostType() : null);
		
		// Two missing names are equal.
		if (thisHostType == null && otherHostType == null) {
			return 0;
		} else if (thisHostType == null && otherHostType != null) {
			// A missing name sorts before a present one.
			return -1;
		} else if (thisHostType != null && otherHostType == null) {
			return 1;
		}
		
		// Case-sensitive lexical order of names, e.g. "Hp" sorts before "HpTru64".
		return thisHostType.compareTo(otherHostType);
	}
	
	
    
    /**
     * @param hostType The host type to set.
     */
	private void setHostType(NIHostType hostType) {
        this.hostType = hostType;
    }
    
	/**
	 * Keys must match NIHostType.getHostType() exactly, case included. Every value must end in
	 * "_ABV", name a static String field of CfgLabelConstants, and have a sibling field without
	 * the suffix for the description.
	 */
	private static HashMap fill(HashMap m) {
		m.put("pSeries", "HOST_TYPE_PSERIES_ABV");
		m.put("pLinux", "HOST_TYPE_PLINUX_ABV");
		m.put("iSeries", "HOST_TYPE_ISERIES_ABV");
		m.put("iLinux", "HOST_TYPE_ILINUX_ABV");
		m.put("zLinux", "HOST_TYPE_ZLINUX_ABV");
		m.put("Sun", "HOST_TYPE_SUN_ABV");
		m.put("Fujitsu", "HOST_TYPE_FUJITSU_ABV");
		m.put("Hp", "HOST_TYPE_HP_ABV");
		m.put("HpTru64", "HOST_TYPE_HPTRU64_ABV");
		m.put("HpVms", "HOST_TYPE_HPVMS_ABV");
		m.put("SGI", "HOST_TYPE_SGI_ABV");
		m.put("AMDLinuxRHEL", "HOST_TYPE_AMDLINUXRHEL_ABV");
		m.put("AMDLinuxSuse", "HOST_TYPE_AMDLINUXSUSE_ABV");
		m.put("AppleOSX", "HOST_TYPE_APPLEOSX_ABV");
		m.put("LinuxRHEL", "HOST_TYPE_INTEL_LINUXRHEL_ABV");
		m.put("LinuxSuse", "HOST_TYPE_INTEL_LINUXSUSE_ABV");
		m.put("LinuxRF", "HOST_TYPE_LINUXRF_ABV");
		m.put("LinuxDT", "HOST_TYPE_LINUXDT_ABV");
		m.put("Win2000", "HOST_TYPE_WIN2000_ABV");
		m.put("Win2003", "HOST_TYPE_WIN2003_ABV");
		m.put("Novell", "HOST_TYPE_NOVELL_ABV");
		m.put("VMWare", "HOST_TYPE_VMWARE_ABV");
		m.put("SVC", "HOST_TYPE_SVC_ABV");
		m.put("SanFsAIX", "HOST_TYPE_SANFSAIX_ABV");
		m.put("SanFsLinux", "HOST_TYPE_SANFSLINUX_ABV");
		m.put("FICONHost", "HOST_TYPE_FICONHOST_ABV");
		m.put("ESCONHost", "HOST_TYPE_ESCONHOST_ABV");
		m.put("Unknown", "HOST_TYPE_UNKNOWN_ABV");	
		return m;
	}
	
	/**
	 * iSeries filter accepts only these two types.
	 */
	private static HashMap fillISeries(HashMap m) {
		m.put("iSeries", "HOST_TYPE_ISERIES_ABV");
		m.put("iLinux", "HOST_TYPE_ILINUX_ABV");		
		return m;
	}
	
	/**
	 * Open-systems filter accepts only these twelve types.
	 */
	private static HashMap fillOpenSystems(HashMap m) {
		m.put("pSeries", "HOST_TYPE_PSERIES_ABV");
		m.put("Sun", "HOST_TYPE_SUN_ABV");
		m.put("Hp", "HOST_TYPE_HP_ABV");
		m.put("HpTru64", "HOST_TYPE_HPTRU64_ABV");
		m.put("HpVms", "HOST_TYPE_HPVMS_ABV");
		m.put("Novell", "HOST_TYPE_NOVELL_ABV");
		m.put("LinuxRHEL", "HOST_TYPE_INTEL_LINUXRHEL_ABV");
		m.put("LinuxSuse", "HOST_TYPE_INTEL_LINUXSUSE_ABV");
		m.put("LinuxRF", "HOST_TYPE_LINUXRF_ABV");
		m.put("LinuxDT", "HOST_TYPE_LINUXDT_ABV");
		m.put("Win2000", "HOST_TYPE_WIN2000_ABV");
		m.put("Win2003", "HOST_TYPE_WIN2003_ABV");
		return m;
	}
	

	
    /**
     * Hash table used for resolving the localization constants for the host type description
     * and abreviation.
     */
	private static HashMap hostTypeHash = fill(new HashMap());
	/**
	 * Open-systems and iSeries maps are subsets of hostTypeHash. Only key membership is used; the
	 * values are never read.
	 */
	private static HashMap hostTypeOpenSystemsHash = fillOpenSystems(new HashMap());
	private static HashMap hostTypeISeriesHash = fillISeries(new HashMap());
	
	
	/**
	 * Host type ESCON abreviation.
	 */
	private static String HOST_TYPE_ESCON = "ESCONHost";
	
	/**
	 * Host type FICON abreviation.
	 */
	private static String HOST_TYPE_FICON = "FICONHost";
	
	/**
     * HostType object.
     */
    private NIHostType hostType = null;
}
