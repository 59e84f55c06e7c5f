package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Branding settings that map the origin brand name to an OEM brand name, plus help URLs, release
 * and license region. The CSV export uses the same field order as toString.
 */
public class OEM extends DSResource implements DSDeepCloneable, IExport {
	
	/** The serial UID. */
	private static final long serialVersionUID = 1L;
	
	/** The log. */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The name fo this class. */
	private static final String CLASSNAME = OEM.class.toString();
	
	/** Indicates if oem is enabled or not. */
	@JSONSerializable private boolean enabled;
	
	/** This is the orginal brand name. */
	@JSONSerializable private String originBrandName;
	
	/** This is the oem brand name  */
	@JSONSerializable private String oemBrandName;
	
	/** These field is the same orginBrandName, but at storage level */
	@JSONSerializable private String originStorageName;
	
	/** These field is the same oemBrandName, but at storage level */
	@JSONSerializable private String oemStorageName;
	
	/** The help center URL. */
	@JSONSerializable private String helpCenterURL;
	
	/** The tutorials URL. */
	@JSONSerializable private String tutorialsURL;
	
	/** The product release. */
	@JSONSerializable private String release;
	
	/** The license region. */
	@JSONSerializable private String licenseRegion;
	
	/** 
	 * The trademarks that may follow the origin brand name in a text.
	 */
	@JSONSerializable private List<String> trademarks;
	
	/** The pattern use to check brand string. It is not serialized into the JSON object. */
	private Pattern pattern;
	
	/**
	 * Define OEM structure.
	 */
	public OEM() {
		// The pattern stays null until getPattern is first called while OEM is enabled.
		this.enabled = false;
		this.originBrandName = null;
		this.oemBrandName = null;
		this.originStorageName = null;
		this.oemStorageName = null;
		this.helpCenterURL = null;
		this.tutorialsURL = null;
		this.release = null;
		this.licenseRegion = null;
		this.trademarks = null;
		this.pattern = null;
    }
	
	/**
	 * Get enable attribute.
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * set enable falg
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Get the origin brand name. 
	 * @return
	 */
	public String getOriginBrandName() {
		return originBrandName;
	}

	/**
	 * Set the origin brand name
	 * @param originBrandName
	 */
	public void setOriginBrandName(String originBrandName) {
		this.originBrandName = originBrandName;
	}

	/**
	 * Get OEM brand name
	 * @return
	 */
	public String getOemBrandName() {
		return oemBrandName;
	}

	/**
	 * set OEM brand name
	 * @param oemBrandName
	 */
	public void setOemBrandName(String oemBrandName) {
		this.oemBrandName = oemBrandName;
	}

	/**
	 * get origin storage name
	 * @return
	 */
	public String getOriginStorageName() {
				
		return originStorageName;
	}

	/**
	 * set origin stoage name
	 * @param originStorageName
	 */
	public void setOriginStorageName(String originStorageName) {
		this.originStorageName = originStorageName;
	}

	/**
	 * get oem stogage name
	 * @return
	 */
	public String getOemStorageName() {
		return oemStorageName;
	}
	
	/**
	 * set oem storage name
	 * @param oemStorageName
	 */
	public void setOemStorageName(String oemStorageName) {
		this.oemStorageName = oemStorageName;
	}

	/**
	 * Get trademarks
	 * @return
	 */
	public List<String> getTrademarks() {
		return trademarks;
	}

	/**
	 * set trademarks
	 * @param trademarks
	 */
	public void setTrademarks(List<String> trademarks) {
		this.trademarks = trademarks;
	}
	
	/**
	 * Get help center URL.
	 * @return
	 */
	public String getHelpCenterURL() {
		return helpCenterURL;
	}

	/**
	 * Set help center URL.
	 * @param helpCenterURL
	 */
	public void setHelpCenterURL(String helpCenterURL) {
		this.helpCenterURL = helpCenterURL;
	}

	/**
	 * Get tutorials URL.
	 * @return
	 */
	public String getTutorialsURL() {
		return tutorialsURL;
	}

	/**
	 * Set tutorials URL.
	 * @param tutorialsURL
	 */
	public void setTutorialsURL(String tutorialsURL) {
		this.tutorialsURL = tutorialsURL;
	}

	/**
	 * Get product release.
	 * @return
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Set product release
	 * @param release
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * Get license region.
	 * @return
	 */
	public String getLicenseRegion() {
		return licenseRegion;
	}

	/**
	 * Set license region
	 * @param licenseRegion
	 */
	public void setLicenseRegion(String licenseRegion) {
		this.licenseRegion = licenseRegion;
	}	
	
	/**
	 * 
	 * Return the pattern object, the pattern object is used to match the origin
	 * brand name within a text. The pattern is only rebuilt when OEM is enabled.
	 * 
	 * @param text the text to be checked
	 * @param offset the position used to size the surrounding character ranges
	 * @param originName the origin name to be checked
	 * @return
	 */
	public Pattern getPattern(String text, int offset, String originName) {
		
		// When disabled, the last compiled pattern is returned unchanged, or null if none was ever
		// built. When enabled, text and originName must be non-null, and the pattern is recompiled
		// on every call.
		if ( isEnabled() ) {
			
			String pattern = "";
			String originBrandName = Pattern.quote(originName);
			int sr = 0;
			int er = 0;
			int strlen = text.length();
			int obnLen = originName.length();
					
			// sr and er set how many alphanumerics must sit before or after the name. Example:
			// text length 30, offset 10, name length 14 gives sr = 35 and er = 5.
			sr = strlen - offset + obnLen + 1;
			// Clamped to zero so the {n} count written into the regex is never negative.
			sr = (sr > 0) ? sr : 0;
			
			er = strlen - offset - obnLen - 1;
			er = (er > 0) ? er : 0;
			
			//Basic Pattern
			pattern = "(^"+ originBrandName + "$)"; 
			
			//Case 1: OriginBrandName is located at middle of String
			pattern += "|(.?( "+ originBrandName + " ).?)"; 
			
			//Case 2: OriginBrandName is located at begin of String
			pattern += "|(^(" + originBrandName + " )[a-z0-9]{" + er + "})";
			
			//Case 3: OriginBrandName is followed by alphanumeric characters
			pattern += "|((" + " " + originBrandName + " )[a-z0-9]{" + er + "})";
			
			//Case 4: OriginBrandName is preceded by alphanumeric characters
			pattern += "|([a-z0-9]{" + sr + "}(" + " " + originBrandName + " ))";
			
			//Case 5: OriginBrandName is located at end of String
			pattern += "|([a-z0-9]{" + sr + "}(" + " " + originBrandName + ")$)";
			
			//Case 6: OriginBrandName is located at end of String
			pattern += "|(" + " " + originBrandName + "$)";
			 
			// CASE_INSENSITIVE lets [a-z0-9] also match upper-case letters and lets the name match
			// in any case. The result is kept in the field for calls made while disabled.
			this.pattern = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);			
		}
		return this.pattern;
	}	
	
	/**
	 * This method will check if the text contains the origin brand name followed by a trademark.
	 * For example, if text  = "System Storage Easy Tier", originBrandName = "System Storage", 
	 * and trademarks is ["Easy Tier", "System L"], then return true;
	 * @param text
	 * @return
	 */
	public boolean isTrademark(String text) {
		
		// A null text or a null trademark list gives size 0, so the method returns false without
		// searching.
		int size = text != null && getTrademarks() != null ? getTrademarks().size() : 0; 
		
		for (int i = 0; i < size; ++i) {
			
			// Trimming turns an empty trademark into the bare origin name, so any text containing
			// that name matches. The search is case-sensitive.
			if ( text.indexOf((getOriginBrandName() + " " + getTrademarks().get(i)).trim()) != -1 ) {
				return true;
			}
		}	
		
		return false;
	}

	public String toString() {
		
		StringBuilder buffer = new StringBuilder("{");
		
		buffer.append("enabled="   + isEnabled() + ", ");
		buffer.append("originBrandName="   + getOriginBrandName() + ", ");
		buffer.append("oemBrandName="   + getOemBrandName() + ", ");
		buffer.append("originStorageName="   + getOriginStorageName() + ", ");
		buffer.append("oemStorageName="   + getOemStorageName() + ", ");
				
		// Trademarks print as a bracketed list, and a null list prints as "[]".
		buffer.append("trademarks="   + toString(getTrademarks()) + ", ");
		buffer.append("helpCenterURL="   + getHelpCenterURL() + ", ");
		buffer.append("tutorialsURL="   + getTutorialsURL() + ", ");
		buffer.append("release="   + getRelease() + ", ");
		buffer.append("licenseRegion="   + getLicenseRegion() );

		buffer.append("}");		
		
		return buffer.toString(); 
	}
	
	/**
	 * Joins elements with ", " inside brackets. A null list gives "[]", but a null element throws
	 * on toString.
	 */
	private String toString(List<?> fields) {
		
		StringBuilder buffer = new StringBuilder("[");
		
		for (int i = 0, len = fields != null ? fields.size() : 0; i < len; ++i) {
			
			buffer.append(fields.get(i).toString());
			if ( i < len - 1 ) {
				buffer.append(", ");
			}			
		}
		
		return buffer.append("]").toString();
	}

		
	@Override
	public synchronized Object clone() {
		
		OEM objectClone = null;
		
		try {				
			objectClone = (OEM) super.clone();
		} 
		catch (CloneNotSupportedException cnse) {
			// If the logger returns instead of throwing, clone returns null.
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning " +
			                         "OEM object", cnse);
		}
		
		return objectClone;
	}
	
	
	@Override
    protected DSReference constructReference() {
		// OEM builds no reference and always returns null.
		return null;
	}
	
	
	@Override
	public String toCSV() {
		
		// Column order matches toString, and the trademark list becomes one bracketed field.
		List<String> resource = new LinkedList<String>();
		resource.add(isEnabled() + "");
		resource.add(getOriginBrandName());
		resource.add(getOemBrandName());
		resource.add(getOriginStorageName());
		resource.add(getOemStorageName());
		resource.add(toString(getTrademarks()));
		resource.add(getHelpCenterURL());
		resource.add(getTutorialsURL());
		resource.add(getRelease());
		resource.add(getLicenseRegion());
		return CSVConverter.toCSV(resource);
	}

}
