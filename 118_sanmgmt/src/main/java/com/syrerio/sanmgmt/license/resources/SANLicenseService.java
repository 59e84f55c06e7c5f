/*
 * Supplies English texts for the license service. These report startup, a license update, the
 * license state and days left on a trial, plus errors from running a service, updating or reading
 * the properties file, setting the license, an invalid key or publishing a change event. Keys are
 * public constants equal to their names. SANLicenseService_state and SANLicenseDays_Left carry a
 * {0} the caller fills, so a count of 5 yields "5 day(s) left on the Try and Buy license."
 */
package com.syrerio.sanmgmt.license.resources;

import java.util.ListResourceBundle;

public class SANLicenseService extends ListResourceBundle
{
	 //Do not translate
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    public static final String SANLicenseService_ready = "SANLicenseService_ready";
    public static final String SANLicenseService_updated = "SANLicenseService_updated";
    public static final String SANLicenseService_FileNotCreated = "SANLicenseService_FileNotCreated";
    public static final String SANLicenseService_state = "SANLicenseService_state";
    public static final String SANLicenseDays_Left = "SANLicenseDays_Left";
    /**
     * Declarations split across lines still form one constant each; the string on the continuation
     * line is the key.
     */
    public static final String SANLicenseService_ErrorExecingLumService
		      = "SANLicenseService_ErrorExecingLumService";
    public static final String SANLicenseService_ErrorUpdatingNode
    = "SANLicenseService_ErrorUpdatingNode";
	public static final String SANLicenseService_ErrorSettingLicense
	  = "SANLicenseService_ErrorSettingLicense";
	public static final String SANLicenseService_ErrorInvalidLicenseKey
	  = "SANLicenseService_ErrorInvalidLicenseKey";
	public static final String SANLicenseService_ErrorPublishingLicenseChangeEvent
	  = "SANLicenseService_ErrorPublishingLicenseChangeEvent";
	public static final String SANLicenseService_FileNotFound
	  = "SANLicenseService_FileNotFound";
	public static final String SANLicenseService_InvalidNodeInfo
	  = "SANLicenseService_InvalidNodeInfo";
	/**
	 * To add a message, add both a constant here and a pair in contents_, or lookups for it fail
	 * with MissingResourceException.
	 */
	public static final String SANLicenseService_OemExceeded
	  = "SANLicenseService_OemExceeded";
    /** The actual messages */
    private static final Object[][] contents_ = {
        {SANLicenseService_ready,
            "BTACL0090I IBM TotalStorage Productivity Center (License Service) initialized successfully for Fabric."},
        {SANLicenseService_updated,         "BTACL0091I The SAN License has been successfully updated."},
        {SANLicenseService_FileNotCreated,          "BTACL0092E The nodelock file was not created."},
        {SANLicenseService_state,         "BTACL0093I The SAN license state = {0}."},
        {SANLicenseDays_Left, "BTACL0094I {0} day(s) left on the Try and Buy license."},
        {SANLicenseService_ErrorExecingLumService,    "BTACL0095E An error occurred while executing the License Use Management Service."},
        {SANLicenseService_ErrorUpdatingNode, "BTACL0096E An error occurred  while updating the properties file."},
        {SANLicenseService_ErrorSettingLicense, "BTACL0097E An error occurred while setting the license."},
        {SANLicenseService_ErrorInvalidLicenseKey, "BTACL0098E Invalid license key."},
        {SANLicenseService_ErrorPublishingLicenseChangeEvent, "BTACL0099E An error occurred while publishing a license change event."},
        {SANLicenseService_FileNotFound, "BTACL0100I The license file  could not be located."},
        {SANLicenseService_InvalidNodeInfo, "BTACL0101E The properties file information is invalid."},
        {SANLicenseService_OemExceeded, "BTACL0102I The number of switch ports managed by IBM TotalStorage Productivity Center for Fabric has exceeded the limits allowed by your current license."},
    };

    /**
     * Hands ListResourceBundle the pair table it indexes by key on first use; the same static
     * array is returned on every call.
     */
    public Object[][] getContents()
    {
        return contents_;
    }
}
