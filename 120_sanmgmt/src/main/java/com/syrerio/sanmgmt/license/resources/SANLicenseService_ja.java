/*
 * Supplies the Japanese-locale text for license service messages as a ListResourceBundle. Each
 * public key constant holds a string equal to its own name, and contents_ pairs each key with a
 * message that starts with a message identifier. A ResourceBundle lookup for a Japanese locale
 * reaches getContents, and the base class reads that table once and keeps it as a key-to-text map.
 * Callers fill the {0} placeholders themselves, because the bundle hands back the pattern
 * unchanged.
 */
package com.syrerio.sanmgmt.license.resources;

import java.util.ListResourceBundle;

public class SANLicenseService_ja extends ListResourceBundle {
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /**
     * Equals this class's own fully qualified name, written out as text.
     */
    public final static String CLASS_NAME = "com.syrerio.sanmgmt.license.resources.SANLicenseService_ja";
    /**
     * Each key constant below must match the first element of one row in contents_ exactly. If a
     * value is renamed without its row, getString throws MissingResourceException for that key
     * unless a parent bundle supplies it.
     */
    public final static String SANLicenseService_ready = "SANLicenseService_ready";
    public final static String SANLicenseService_updated = "SANLicenseService_updated";
    public final static String SANLicenseService_FileNotCreated = "SANLicenseService_FileNotCreated";
    /**
     * The text has one {0} placeholder for a value the caller supplies. getString returns the raw
     * pattern, so the caller must format it, for example with MessageFormat.format(pattern,
     * value).
     */
    public final static String SANLicenseService_state = "SANLicenseService_state";
    /**
     * Also one placeholder: formatting with the argument 30 puts 30 where {0} stands. A number
     * argument is rendered by MessageFormat's number formatting, not with toString.
     */
    public final static String SANLicenseDays_Left = "SANLicenseDays_Left";
    public final static String SANLicenseService_ErrorExecingLumService = "SANLicenseService_ErrorExecingLumService";
    public final static String SANLicenseService_ErrorUpdatingNode = "SANLicenseService_ErrorUpdatingNode";
    public final static String SANLicenseService_ErrorSettingLicense = "SANLicenseService_ErrorSettingLicense";
    public final static String SANLicenseService_ErrorInvalidLicenseKey = "SANLicenseService_ErrorInvalidLicenseKey";
    public final static String SANLicenseService_ErrorPublishingLicenseChangeEvent = "SANLicenseService_ErrorPublishingLicenseChangeEvent";
    public final static String SANLicenseService_FileNotFound = "SANLicenseService_FileNotFound";
    public final static String SANLicenseService_InvalidNodeInfo = "SANLicenseService_InvalidNodeInfo";
    public final static String SANLicenseService_OemExceeded = "SANLicenseService_OemExceeded";
	

	
    /**
     * Widens the base class's protected getContents to public, so other code can read the table
     * directly. The returned array is the shared static table itself, not a copy.
     */
    public Object[][] getContents() {
      return contents_; 
    }
    
    /**
     * Rows are {key, text} pairs that the base class loads into its lookup map. A null key or text
     * raises NullPointerException at the first lookup, and a repeated key keeps only the later
     * row's text.
     */
    private static final Object[][] contents_ = {
        {SANLicenseService_ready, "BTACL0090I IBM TotalStorage Productivity Center \u306e Fabric (\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30b5\u30fc\u30d3\u30b9) \u304c\u6b63\u5e38\u306b\u521d\u671f\u5316\u3055\u308c\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_updated, "BTACL0091I SAN License \u304c\u6b63\u5e38\u306b\u66f4\u65b0\u3055\u308c\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_FileNotCreated, "BTACL0092E \u30ce\u30fc\u30c9\u30ed\u30c3\u30af\u30fb\u30d5\u30a1\u30a4\u30eb\u306f\u4f5c\u6210\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_state, "BTACL0093I SAN \u30e9\u30a4\u30bb\u30f3\u30b9\u72b6\u614b = {0}"},//$NON-NLS-1
        {SANLicenseDays_Left, "BTACL0094I \u8a66\u7528\u7248\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u6b8b\u308a\u65e5\u6570\u306f {0} \u65e5\u3067\u3059\u3002"},//$NON-NLS-1
        {SANLicenseService_ErrorExecingLumService, "BTACL0095E \u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30e6\u30fc\u30b9\u7ba1\u7406\u30b5\u30fc\u30d3\u30b9\u306e\u5b9f\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_ErrorUpdatingNode, "BTACL0096E \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u66f4\u65b0\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_ErrorSettingLicense, "BTACL0097E \u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u8a2d\u5b9a\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_ErrorInvalidLicenseKey, "BTACL0098E \u7121\u52b9\u306a\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30ad\u30fc\u3002"},//$NON-NLS-1
        {SANLicenseService_ErrorPublishingLicenseChangeEvent, "BTACL0099E \u30e9\u30a4\u30bb\u30f3\u30b9\u5909\u66f4\u30a4\u30d9\u30f3\u30c8\u306e\u767a\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_FileNotFound, "BTACL0100I \u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},//$NON-NLS-1
        {SANLicenseService_InvalidNodeInfo, "BTACL0101E \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u60c5\u5831\u304c\u7121\u52b9\u3067\u3059\u3002"},//$NON-NLS-1
		{SANLicenseService_OemExceeded, "BTACL0102I IBM TotalStorage Productivity Center for Fabric \u306b\u3088\u3063\u3066\u7ba1\u7406\u3055\u308c\u308b\u30b9\u30a4\u30c3\u30c1\u30fb\u30dd\u30fc\u30c8\u6570\u304c\u73fe\u884c\u306e\u30e9\u30a4\u30bb\u30f3\u30b9\u3067\u8a31\u53ef\u3055\u308c\u308b\u9650\u5ea6\u3092\u8d85\u3048\u307e\u3057\u305f\u3002"}//$NON-NLS-1
    };
}
