/*
 * Supplies English texts for the messages of the database connection parameter code as a
 * ListResourceBundle. Callers pass one of the public constants as the key and get back the paired
 * text. Texts holding {0} come back unformatted, so the caller must substitute the file, callback
 * or driver name itself.
 */
package com.syrerio.sanmgmt.dbconnparms.resources;

import java.util.ListResourceBundle;

public class SANDBParmsService extends ListResourceBundle
{

    //Do not translate
	private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /**
     * Each key constant's value is its own name, and contents_ uses the constant for the key.
     * Changing a value keeps this table in step, but any caller or other bundle that spells the
     * key as a literal would then get a MissingResourceException.
     */
    public static final String SANDBParmsService_ready = "SANDBParmsService_ready";

	public static final String DBParms_errorReadingParms = "DBParms_errorReadingParms";
	public static final String DBParms_successfulReadingParms = "DBParms_successfulReadingParms";
	public static final String DBParms_errorSavingProperties = "DBParms_errorSavingProperties";
    public static final String DBParms_errorRemovingCallback = "DBParms_errorRemovingCallback";
	public static final String DBParms_errorgettingDriver = "DBParms_errorgettingDriver";
	public static final String DBParms_errorDecryptingPassword = "DBParms_errorDecryptingPassword";
	public static final String DBParms_errorSettingWASPassword = "DBParms_errorSettingWASPassword";

    /** The actual messages */
    private static final Object[][] contents_ = {

        {SANDBParmsService_ready,       "BTACD0010I IBM TotalStorage Productivity Center (Configuration Service) initialized successfully for Fabric."},
        {DBParms_errorReadingParms,     "BTACD0011E An error occurred while reading properties from file {0}"},
        {DBParms_successfulReadingParms, "BTACD0012I Properties were successfully read from file {0}"},
		{DBParms_errorSavingProperties, "BTACD0013E Exception occurred while saving the properties file {0}."},
        {DBParms_errorRemovingCallback, "BTACD0014E An error was received while attempting to remove a callback {0}."},
		{DBParms_errorgettingDriver, "BTACD0015E An error was received while attempting to get the database driver {0}."},
		{DBParms_errorDecryptingPassword, "BTACD0016E An error was received while decrypting the database password."},
		{DBParms_errorSettingWASPassword, "BTACD0017E There was an error in setting the WAS Admin password."}
         };


    /**
     * ListResourceBundle calls this to build its key table. The same static array comes back on
     * every call, so callers must not change it.
     */
    public Object[][] getContents()
    {
        return contents_;
    }
}
