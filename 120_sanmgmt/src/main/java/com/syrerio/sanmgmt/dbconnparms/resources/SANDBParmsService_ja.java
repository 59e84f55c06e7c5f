/*
 * Japanese-locale message bundle for the database parameter service. Each public String constant
 * is a lookup key, and contents_ pairs each key with its text. ListResourceBundle reads that table
 * through getContents when a caller asks for a key.
 */
package com.syrerio.sanmgmt.dbconnparms.resources;

import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle pick this class for Japanese locales. Keys it does not
 * define fall back to the parent bundle for the same base name.
 */
public class SANDBParmsService_ja extends ListResourceBundle
{
	private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT"; //$NON-NLS-1$
	/**
	 * Holds this class's own fully qualified name as a literal, so it has to be edited by hand if
	 * the class is renamed or moved.
	 */
	public static final String CLASS_NAME = "com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService_ja"; //$NON-NLS-1$
	
	/**
	 * Each key's value equals its own field name. The same strings key the rows in contents_, so a
	 * changed value must be changed in both places or lookups by that key will miss.
	 */
	public static final String SANDBParmsService_ready = "SANDBParmsService_ready";
	public static final String DBParms_errorReadingParms = "DBParms_errorReadingParms";
	public static final String DBParms_successfulReadingParms = "DBParms_successfulReadingParms";
	public static final String DBParms_errorSavingProperties = "DBParms_errorSavingProperties";
	public static final String DBParms_errorRemovingCallback = "DBParms_errorRemovingCallback";
	public static final String DBParms_errorgettingDriver = "DBParms_errorgettingDriver";
	public static final String DBParms_errorDecryptingPassword = "DBParms_errorDecryptingPassword";
	public static final String DBParms_errorSettingWASPassword = "DBParms_errorSettingWASPassword";

	public Object [][] getContents()
	{
		// Hands back the static array itself, not a copy. A null key or value in any row makes the
		// bundle's first lookup throw NullPointerException, and if a key repeats, the later row
		// wins.
		return contents_;
	}

	//==========================  Metadata for Messages  ===========================================
	 
	private static final Object [][] contents_ =
	{
		{SANDBParmsService_ready, 	"BTACD0010I IBM TotalStorage Productivity Center \u306E Fabric (\u69CB\u6210\u30B5\u30FC\u30D3\u30B9) \u304C\u6B63\u5E38\u306B\u521D\u671F\u5316\u3055\u308C\u307E\u3057\u305F\u3002"},//=Service ready
		{DBParms_errorReadingParms,	"BTACD0011E \u30D5\u30A1\u30A4\u30EB {0} \u304B\u3089\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u3092\u8AAD\u307F\u53D6\u308B\u6642\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"}, //={0} = Property Store File
		{DBParms_successfulReadingParms,"BTACD0012I \u30D5\u30A1\u30A4\u30EB {0} \u304B\u3089\u6B63\u5E38\u306B\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u3092\u8AAD\u307F\u53D6\u308A\u307E\u3057\u305F\u3002"}, // Property Store File
		{DBParms_errorSavingProperties, "BTACD0013E \u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u30FB\u30D5\u30A1\u30A4\u30EB {0} \u306E\u4FDD\u7BA1\u4E2D\u306B\u4F8B\u5916\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"}, // property store file
		{DBParms_errorRemovingCallback, "BTACD0014E \u30B3\u30FC\u30EB\u30D0\u30C3\u30AF {0} \u306E\u9664\u53BB\u4E2D\u306B\u30A8\u30E9\u30FC\u3092\u53D7\u3051\u53D6\u308A\u307E\u3057\u305F\u3002"}, // callback
		{DBParms_errorgettingDriver, "BTACD0015E \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30C9\u30E9\u30A4\u30D0\u30FC {0} \u306E\u5165\u624B\u4E2D\u306B\u30A8\u30E9\u30FC\u3092\u53D7\u3051\u53D6\u308A\u307E\u3057\u305F\u3002"}, // driver class name
		{DBParms_errorDecryptingPassword, "BTACD0016E \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u6697\u53F7\u5316\u89E3\u9664\u4E2D\u306B\u30A8\u30E9\u30FC\u3092\u53D7\u3051\u53D6\u308A\u307E\u3057\u305F\u3002"}, 
		{DBParms_errorSettingWASPassword, "BTACD0017E WAS \u7BA1\u7406\u8005\u30D1\u30B9\u30EF\u30FC\u30C9\u306E \u8A2D\u5B9A\u3067\u30A8\u30E9\u30FC\u304C\u3042\u308A\u307E\u3057\u305F\u3002"}, 
	};


}
