package com.ibm.storage.mdm.console.cmn;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is the gateway to the MDM resource and message bundles.
 * 
 */
public class MdmPkg {
	/**
	 * This key is passed first to every ConsoleLog call. MdmResourceBundle logs with the same
	 * value, 1L.
	 */
	protected final static long LOG_ID = 1;

	private final static String MSG_BUNDLE_NAME =  "com/ibm/storage/mdm/console/cmn/nls/MDMMsgResources";
	private final static String BUNDLE_NAME =  "com/ibm/storage/mdm/console/cmn/nls/MDMResources";
	private final static String ICON_PATH =  "com/ibm/storage/mdm/console/cmn/images";

	protected final static String CMN_MSG_BUNDLE_NAME =  "com/ibm/storage/mdm/console/cmn/nls/MDMMsgResources";
	protected final static String CMN_BUNDLE_NAME =  "com/ibm/storage/mdm/console/cmn/nls/MDMResources"; 
	/**
	 * The bundles are merged in this order. A key defined in more than one bundle takes the value
	 * from the later one.
	 */
	private static final String BUNDLES[] = { "com.ibm.storage.mdm.console.cmn.nls.MDMMsgResources",
		 	                                  "com.ibm.storage.mdm.console.dm.nls.DmMsgResources" ,
		 	                                  "com.ibm.storage.mdm.console.pm.nls.PMMsgResources",
		  					                  "com.ibm.storage.mdm.console.rm.nls.RMMsgResources"
												}; 
	/**
	 * Built once when the class loads, using the default locale at that moment, and shared by all
	 * instances.
	 */
	private static final MdmResourceBundle MDMBUNDLE = new MdmResourceBundle(BUNDLES, Locale.getDefault());		
 												
	/**
	 * CTOR
	 * 
	 */
	public MdmPkg() {
		ConsoleLog.logEntryExit(getLogId(), this, "MdmPkg");
	}

	/**
	 * Return a Resource Bundle for the specified locale.
	 * 
	 * 
	 * @return The Resource Bundle for the specified locale.
	 */
	public ResourceBundle getBundle(Locale locale) {
		ResourceBundle rb = null;
		try {
			// Any load failure is logged and null is returned, so callers must handle null.
			rb = ResourceBundle.getBundle(getBundleName(), locale);
		} catch (Exception exception) {
			ConsoleLog.logDebug(getLogId(), this, "getMsgBundle(locale, key)", exception);
		}
		return rb;
	}

	/**
	 * This method returns the name of the ResourceBundle for this package.
	 * 
	 * 
	 * @return The name of the ResourceBubdle for this package.
	 */
	public String getBundleName() {
		ConsoleLog.logEntryExit(getLogId(), this, "getBundleName");
		// Subclasses can override this to point getString and getBundle at their own bundle.
		// getMsgString always uses the shared cross bundle.
		return BUNDLE_NAME;
	}

	/** 
	 * return name of CMN bundle
	 * for that global access
	 * @return
	 */
	public final String getCommonBundleName(){
		return CMN_BUNDLE_NAME;
	} 

	/** 
	 * return name of CMN message bundle
	 * for that global access
	 * @return
	 */
	public final String getCommonMsgBundleName(){
		return CMN_MSG_BUNDLE_NAME;
	} 
	
	/**
	 * This method will return the default text that is returned when we cannot
	 * retrieve data from the bundles.
	 * 
	 * 
	 * @return The default text returned.
	 */
	  public String getDefaultText(){
		return DEFAULT_TEXT;
	}

	/**
	 * This method returns the path for when icons will be needed. Typically
	 * used when loading images and the like.
	 * 
	 * 
	 * @return The path to icons used in AUI screens, etc.
	 */
	public String getIconPath() {
		ConsoleLog.logEntryExit(getLogId(), this, "getIconPath");
		return ICON_PATH;
	}

	/**
	 * This method is used during logging and exception handlers to determine
	 * what messages to use (based on logId)
	 * 
	 * @return A long key that is used as the first field in all logging and
	 *         exception methods.
	 */
	public long getLogId() {
		return LOG_ID;
	}

	/** 
	 * return Cross bundle msgBundle
	 * for that global access
	 * @return
	 */
	public MdmResourceBundle getMdmResourceMsgBundle(){
		return MDMBUNDLE;
	} 
	

	/**
	 * This method returns the name of the Message ResourceBundle for this
	 * package.
	 * 
	 * 
	 * @return The name of the Message ResourceBundle for this package.
	 */
	public String getMsgBundleName() {
		ConsoleLog.logEntryExit(getLogId(), this, "getMsgBundleName");
		return MSG_BUNDLE_NAME;
	}

	/**
	 * This method returns a String that is retrieved from the cross bundle
	 * message bundle for the specified key with the inserts applied.
	 * 
	 * 
	 * @param locale
	 *            The locale to use.
	 * @param key
	 *            The key that uniquely identifies the resource.
	 * @param inserts
	 *            The message inserts.
	 * 
	 * @return The key string else the
	 *         DEFAULT_TEXT is returned if we can't load the value from the
	 *         bundle.
	 */
	public String getMsgString(Locale locale, String key, Object[] inserts) {
		// The locale argument is not used. Text comes from the shared bundle built at class load.
		String temp;
		try {
			MdmResourceBundle bundle = getMdmResourceMsgBundle();
			// Without inserts the text is returned as stored, so MessageFormat quoting and braces
			// are not processed.
			if (inserts != null && inserts.length > 0) {
				// A String[] passed as the only insert is unwrapped. For example, {new
				// String[]{"a","b"}} becomes {"a","b"}, so {0} is "a" and {1} is "b".
				if(inserts[0] instanceof String[]){
					inserts = (Object[])inserts[0];
				}
				temp = MessageFormat.format(bundle.getString(key), inserts);
			} else {
				temp = bundle.getString(key);
			}
		} catch (Exception exception) {
			ConsoleLog.logDebug(getLogId(), this, "getMsgString(locale, key, inserts)", exception);
			temp = DEFAULT_TEXT;
		}
		return temp;
	}

	/**
	 * This method returns a String that is retrieved for the system default
	 * locale and specified key.
	 * 
	 * 
	 * @param key
	 *            The key that uniquely identifies the resource.
	 * 
	 * @return The key string in the default locale (EN if no match) else the
	 *         DEFAULT_TEXT is returned if we can't load the value from the
	 *         bundle.
	 */
	 
	public String getString(String key) {
		return getString(Locale.getDefault(), key);
	}

	/**
	 * This method returns a String that is retrieved for the specified locale
	 * and key.
	 * 
	 * 
	 * @param locale
	 *            The locale to use.
	 * @param key
	 *            The key that uniquely identifies the resource.
	 * 
	 * @return The key string in the specified locale (EN if no match) else the
	 *         DEFAULT_TEXT is returned if we can't load the value from the
	 *         bundle.
	 */
	public String getString(Locale locale, String key) {
		String temp;
		try {
			// A missing bundle and a missing key both end in DEFAULT_TEXT, so the caller cannot
			// tell which one happened.
			ResourceBundle bundle = ResourceBundle.getBundle(getBundleName(), locale);
			temp = bundle.getString(key);
		} catch (Exception exception) {
			ConsoleLog.logDebug(getLogId(), this, "getString(locale, key)", exception);
			temp = DEFAULT_TEXT;
		}
		return temp;
	}

	/**
	 * This method returns a String that is retrieved for the specified locale
	 * and key with the inserts applied.
	 * 
	 * 
	 * @param locale
	 *            The locale to use.
	 * @param key
	 *            The key that uniquely identifies the resource.
	 * @param inserts
	 *            The message inserts.
	 * 
	 * @return The key string in the specified locale (EN if no match) else the
	 *         DEFAULT_TEXT is returned if we can't load the value from the
	 *         bundle.
	 */
	public String getString(Locale locale, String key, Object[] inserts) {
		String temp;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(getBundleName(), locale);
			temp = MessageFormat.format(bundle.getString(key), inserts);
		} catch (Exception exception) {
			ConsoleLog.logDebug(getLogId(), this, "getString(locale, key, inserts)", exception);
			temp = DEFAULT_TEXT;
		}
		return temp;
	}

	/**
	 * This is an instance field, so it is set before the constructor body runs even though it is
	 * declared last.
	 */
	private String DEFAULT_TEXT = "Could not retrieve resource from resource file";
}
