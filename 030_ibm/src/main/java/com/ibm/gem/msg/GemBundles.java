package com.ibm.gem.msg;

import com.ibm.evo.msg.Bundles;
import com.ibm.evo.msg.Bundles.Bundle;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.OEM;
import com.ibm.gem.constants.GemMessageConstants;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class providing access to the localized message bundles,
 * with optional OEM brand name replacement.
 */
public class GemBundles {

	////////////////////////////////////////////////////
	// Define which bundle each key corresponds to.
	// Bundle Key tells you in what file it resides.
	// Message Key is the key within that file.
	
	public static Bundle OEM = new Bundle("oem.oem");
	public static Bundle Trademarks = new Bundle("oem.trademarks");
	public static Bundle Global = new Bundle("com.ibm.gem.msg.Global");
	public static Bundle Export = new Bundle("com.ibm.gem.msg.Export");
	public static Bundle Monitor = new Bundle("com.ibm.gem.msg.Monitor");
	public static Bundle Pods = new Bundle("com.ibm.gem.msg.Pods");
	public static Bundle Pools = new Bundle("com.ibm.gem.msg.Pools");
	public static Bundle Volumes = new Bundle("com.ibm.gem.msg.Volumes");
	public static Bundle Hosts = new Bundle("com.ibm.gem.msg.Hosts");
	public static Bundle Settings = new Bundle("com.ibm.gem.msg.Settings");
	public static Bundle Enum = new Bundle("com.ibm.gem.msg.Enum");
	public static Bundle Users = new Bundle("com.ibm.gem.msg.Users");
	public static Bundle Tasks = new Bundle("com.ibm.gem.msg.Tasks");	
	public static Bundle ESS = new Bundle("com.ibm.gem.msg.f2c_EssniMessageResources_1tcpp4");
	public static Bundle CopyServices = new Bundle("com.ibm.gem.msg.CopyServices");	
	
	
	

	////////////////////////////////////////////////////
	// Default values in case the expected text cannot be retrieved
	// for some reason.
	private static String DEFAULT_TEXT = "Could not retrieve resource with key ({0}) from resource file";
	
	/**
	 * Given the bundle key, return the matching bundle, or null if there is none.
	 */
	private static Bundle getBundle(String key) {
		// Only the GLB and ESS prefixes map to a bundle. Any other prefix yields null.
		Bundle bundle = null;
		
		if (key.equals(GemMessageConstants.GLB)) {
			bundle = GemBundles.Global;
		} else if (key.equals(GemMessageConstants.ESS)) {
			bundle = GemBundles.ESS;
		}
		
		return bundle;
	}
	
	////////////////////////////////////////////////////
	//OEM
	private static OEM oem = new OEM();
	static {
		loadOEM();
	}

	/**
	 * Runs once when the class is initialized, with the locale of whichever session triggers it.
	 * The OEM names then stay fixed for as long as the class is loaded.
	 */
	private static boolean loadOEM(){
		// OEM here is the Bundle field, which obscures the OEM class of the same name in
		// expression context.
		ResourceBundle oemRB = ResourceBundle.getBundle(OEM.toString(), UserSession.getEffectiveLocale());
		// OEM mode is enabled only when featureCode is non-blank. Otherwise the OEM object keeps
		// its defaults and no trademarks are loaded.
		if(oemRB != null && oemRB.getString("featureCode") != null && ! oemRB.getString("featureCode").trim().equals("")){
			oem.setEnabled(true);
			oem.setOriginBrandName("IBM");
			oem.setOriginStorageName("DS8000");
			oem.setOemBrandName(oemRB.getString("vendorName") == null ? "":oemRB.getString("vendorName"));
			oem.setOemStorageName(oemRB.getString("storageName")== null ? "":oemRB.getString("storageName"));
			oem.setHelpCenterURL("");
			oem.setTutorialsURL("");
			oem.setRelease("");
			oem.setLicenseRegion("");
			loadTrademarks();
			return true;
		}
		return false;
	}
	
	/**
	 * Only the values of the trademarks bundle are kept, and keys are discarded. Matches found in
	 * this list are left unreplaced.
	 */
	private static void loadTrademarks(){
		List<String> trademarks = new ArrayList<String>();
		ResourceBundle trademarskRB = ResourceBundle.getBundle(Trademarks.toString(), UserSession.getEffectiveLocale());
		if(trademarskRB != null){
			String value = "";
			for(String key : trademarskRB.keySet()){
				value = trademarskRB.getString(key);
				trademarks.add(value);
			}
		}
		oem.setTrademarks(trademarks);
	}
	
	/**
	 * Returns null, and any text in non-OEM mode, unchanged. The brand name is replaced first, and
	 * the storage name is then searched in the already-replaced text.
	 */
	private static String replaceBrandNameWithOEMs(String text){
		if(text == null || ! oem.isEnabled()){
			return text;
		}
		// The indexOf check skips building a pattern when the name does not occur.
		int index = text.indexOf(oem.getOriginBrandName());		
		if(index != -1){
			StringBuffer sb = new StringBuffer();
			String stringToMatch = oem.getOriginBrandName();
			Pattern pattern = oem.getPattern(text, index, stringToMatch);
			Matcher matcher = pattern.matcher(text);
			String matchedValue = null;
			while(matcher.find()){
				matchedValue = text.substring(matcher.start(), matcher.end());
				matcher.appendReplacement(sb, Matcher.quoteReplacement(oem.isTrademark(matchedValue) ? matchedValue : matchedValue.replace(stringToMatch, oem.getOemBrandName())));
			}
			matcher.appendTail(sb);
			text = sb.toString();
		}
		index = text.indexOf(oem.getOriginStorageName());
		if(index != -1){
			StringBuffer sb = new StringBuffer();
			String stringToMatch = oem.getOriginStorageName();
			Pattern pattern = oem.getPattern(text, index, stringToMatch);
			Matcher matcher = pattern.matcher(text);
			String matchedValue = null;
			while(matcher.find()){
				matchedValue = text.substring(matcher.start(), matcher.end());
				matcher.appendReplacement(sb, Matcher.quoteReplacement(oem.isTrademark(matchedValue) ? matchedValue : matchedValue.replace(stringToMatch, oem.getOemStorageName())));
			}
			matcher.appendTail(sb);
			text = sb.toString();
		}
		return text;
	}

	public static OEM getOEM(){
		return oem;
	}
	////////////////////////////////////////////////////
	/**
	 * Get the effective Locale of the current user session.
	 * @return Current Locale
	 */
	public static Locale getLocale() {
		return UserSession.getEffectiveLocale();
	}
	
	/**
	 * Search message text for message IDs starting with "CM" (e.g. CMUN80069E)
	 * and make them clickable links to the help pages.
	 */
	public static String decorateInfoCenterMessageLinks(String text) {
		if (text == null) {
			text = "";
		}
		// Matches IDs such as CMUN80069E: "CM", a run of non-space characters, five digits, then
		// one or more of I, W and E. The link uses the lower-cased ID, so that example becomes
		// msg_cmun80069e.html.
		Pattern pattern = Pattern.compile("CM\\S+\\d{5}[IWE]+");
		Matcher matcher = pattern.matcher(text);
		StringBuffer sb = new StringBuffer();
		String link;
		String matchedValue = null;
		while(matcher.find()) { 
			matchedValue = text.substring(matcher.start(), matcher.end());
			link = "/guihelp/topic/com.ibm.storage.DS8000.msg/msg_" + matchedValue.toLowerCase() + ".html";
			// In OEM mode the ID is written back as plain text with no help link.
			if(oem.isEnabled()){
				matcher.appendReplacement(sb, matchedValue);
			} else {
				matcher.appendReplacement(sb,"<a target=\"_blank\" href=\"" + link + "\">" + matchedValue + "</a>");
			}
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
	
	/**
	 * Remove message IDs starting with "CM" (e.g. CMUN80069E) from the text
	 * and append a "read more" link for each of them, except for
	 * CMUN80020E and CMUN80023E, for the login page.
	 * 
	 * @return String
	 */
	public static String decorateInfoCenterMessageLinksForLogin(String text) {
		if (text == null) {
			text = "";
		}
		Pattern pattern = Pattern.compile("CM\\S+\\d{5}[IWE]+");
		Matcher matcher = pattern.matcher(text);
		// All IDs are stripped first. reset then rescans the original text so each ID can add its
		// own read-more link.
		String errorMessage = matcher.replaceAll("");
		matcher.reset();
		
		StringBuffer sb = new StringBuffer(errorMessage);
		String link;
		String matchedValue = null;
		while(matcher.find()) { 
			matchedValue = text.substring(matcher.start(), matcher.end());
			// These two IDs are removed from the text but get no link.
			if(!matchedValue.equals("CMUN80020E") && !matchedValue.equals("CMUN80023E")){
				link = "/guihelp/topic/com.ibm.storage.DS8000.msg/msg_" + matchedValue.toLowerCase() + ".html";
				if(oem.isEnabled()){
				    // OEM mode still appends the read-more text once per ID, only without the
				    // link.
				    sb.append("&nbsp;&nbsp;"+ getString(Global,"global.login.readMore"));
				} else {
					sb.append("&nbsp;&nbsp;<a target=\"_blank\" href=\"" + link + "\">" + getString(Global,"global.login.readMore") + "</a>");
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Convert some characters to their HTML character/entity equivalent.
	 */
	public static String encodeHTML(String text) {
		// & must be escaped first; otherwise the ampersands of later entities would be escaped
		// again, turning "<" into "&amp;lt;". Null stays null.
		return null != text
				? text.replaceAll("&", "&amp;") //$NON-NLS-1$  //$NON-NLS-2$
						.replaceAll("\"", "&quot;") //$NON-NLS-1$  //$NON-NLS-2$
						.replaceAll("<", "&lt;") //$NON-NLS-1$  //$NON-NLS-2$
						.replaceAll(">", "&gt;") //$NON-NLS-1$  //$NON-NLS-2$
						.replaceAll("%", "&#37;")  //$NON-NLS-1$  //$NON-NLS-2$
						.replaceAll("\u00A0", "&nbsp;")  //$NON-NLS-1$  //$NON-NLS-2$
				: text;
	}
	
	/**
	 * Get a localized String based on the key and the
	 * current users language/locale. The first four characters
	 * of the key select the bundle.
	 */
	public static String getString(String key) {

		// The first four characters select the bundle and the rest is the key within it. Any
		// exception, including one from a key shorter than four characters, yields DEFAULT_TEXT
		// with the full key inserted.
		String value = key;
		
		try {
			String bundleKey = key.substring(0, 4);
			String stringKey = key.substring(4);
			Bundle bundle = getBundle(bundleKey);
			value = Bundles.getString(bundle, stringKey);
			// This one key is returned without OEM brand replacement.
			value = ("global.license.ds8kOEM".equals(key) ? value:replaceBrandNameWithOEMs(value));			
		} catch (Exception e) {
			Object[] args = new Object[1];
			args[0] = key;
			value = MessageFormat.format(DEFAULT_TEXT, args);
		}
		
		return value;
	}
	
	/**
	 * Get a localized String based on the key and the
	 * current users language/locale. The first four characters
	 * of the key select the bundle.
	 */
	public static String getString(String key, Object[] arguments) {

		String value = key;
		
		try {
			String bundleKey = key.substring(0, 4);
			String stringKey = key.substring(4);
			Bundle bundle = getBundle(bundleKey);
			value = Bundles.getString(bundle, stringKey, arguments);
			// This overload applies brand replacement to every key, with no exception for
			// global.license.ds8kOEM.
			value = replaceBrandNameWithOEMs(value);
			
		} catch (Exception e) {
			Object[] args = new Object[1];
			args[0] = key;
			value = MessageFormat.format(DEFAULT_TEXT, args);
		}
		
		return value;
	}
	
	/**
	 * Get a localized String based on the key and the
	 * current users language/locale, with one insert.
	 */
	public static String getString(String key, Object arg0) {
		Object[] args = new Object[1];
		args[0] = arg0;
		return getString(key, args);
	}
	
	/**
	 * Get a localized String based on the key and the
	 * current users language/locale, with two inserts.
	 */
	public static String getString(String key, Object arg0, Object arg1) {
		Object[] args = new Object[2];
		args[0] = arg0;
		args[1] = arg1;
		return getString(key, args);
	}
	
	/**
	 * Get a localized String based on the key and the
	 * current users language/locale, with three inserts.
	 */
	public static String getString(String key, Object arg0, Object arg1, Object arg2) {
		Object[] args = new Object[3];
		args[0] = arg0;
		args[1] = arg1;
		args[2] = arg2;
		return getString(key, args);
	}
	
	/**
	 * Get a localized String based on the specified locale.
	 * Returns null if the resource cannot be retrieved.
	 */
	public static String getString(Bundle bundle, Locale locale, String key, Object... arguments) {
		// Exceptions are swallowed, so a missing resource returns null, and getStringWithDefault
		// relies on that null.
		String value = null;
		try{
			value = Bundles.getString(bundle, locale, key, arguments);
		} catch(Exception e){
			//ignore it
		}
		// Brand replacement passes null through unchanged, so the null return survives.
		value = ("global.license.ds8kOEM".equals(key) ? value:replaceBrandNameWithOEMs(value));	
		return value;
	}
	
	/**
	 * Get a localized String based on the specified bundle and the
	 * users/tasks locale.
	 */
	public static String getString(Bundle bundle, String key, Object... arguments) {
		return getString(bundle, UserSession.getEffectiveLocale(), key, arguments);
	}
	
	/**
	 * Get a localized String based on the specified bundle and
	 * locale and if no resource is found return the
	 * specified default text.
	 */
	public static String getStringWithDefault(Bundle bundle, Locale locale, String key, String defaultStr, Object... arguments) {
		
		// Try to find the resource key in the resource bundle.
		String message = getString(bundle, locale, key, arguments);
		
		// If the given resource key is not defined in the resource bundle, then use the string supplied by the caller.
		if (message == null) {
			// defaultStr takes precedence. Without it, the message names the missing key.
			if (defaultStr != null) {
				message = defaultStr;
			} else {
				message = MessageFormat.format(DEFAULT_TEXT, key);
			}
		}

		return message;
	}
	
	/**
	 * Get a localized String based on the specified bundle and the
	 * users/tasks locale and if no resource is found return the
	 * standard default text.
	 */
	public static String getStringWithDefault(Bundle bundle, String key, Object... arguments) {
		return getStringWithDefault(bundle, UserSession.getEffectiveLocale(), key, null, arguments);
	}
	
	/**
	 * Get a localized String based on the specified bundle and the
	 * users/tasks locale and if no resource is found return the
	 * specified default text.
	 */
	public static String getStringWithDefault(Bundle bundle, String key, String defaultStr, Object... arguments) {
		return getStringWithDefault(bundle, UserSession.getEffectiveLocale(), key, defaultStr, arguments);
	}
	
	/**
	 * Get the localized name for the given enum.
	 */
	public static String getStringWithEnum(Enum<?> e, String defaultStr) {
		// The key is the enum's canonical class name, a dot and the constant name, looked up in
		// the Enum bundle.
		return getStringWithDefault(GemBundles.Enum, e.getClass().getCanonicalName() + "." + e.name(), defaultStr);
	}
	////////////////////////////////////////////////////
}
