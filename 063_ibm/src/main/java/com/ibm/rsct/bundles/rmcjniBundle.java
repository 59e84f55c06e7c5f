/*
 * Supplies the texts for the message keys of the rmcjni package as a ListResourceBundle.
 * getContents hands the key and text table to the ResourceBundle machinery, and the static
 * getMessage looks a key up through ResourceBundle.getBundle by this class's own name. The
 * standard bundle lookup therefore tries the default locale's candidate names first and falls back
 * to this base class.
 */
package com.ibm.rsct.bundles;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the com.ibm.rsct.rmcjni package.
 */
public class rmcjniBundle extends ListResourceBundle
{
    /**
     * Each row pairs a key with its text. The rows are kept in alphabetical key order, but lookup
     * does not depend on that order because ListResourceBundle loads them into a hash table. A
     * null key or null text makes loading fail with a NullPointerException.
     */
    static final Object[][] contents = {
	{"CMD_GRPS_LIMIT",         "The command group holds more commands than the limit allows."},
	{"CMD_GRP_LIMIT",          "The limit on the number of command groups has been reached."},
	{"CMD_TOO_LARGE",          "The command is too large to be sent."},
	{"FUNCTION_BUSY",          "The function is busy. Try the request again later."},
	{"INVALID_CMD_GRP_HANDLE", "The command group handle is not valid."},
	{"INVALID_CONTACT",        "The contact point is not valid."},
	{"INVALID_DATA_TYPE",      "The data type is not valid."},
	{"INVALID_DSCRPT",         "The descriptor is not valid."},
	{"INVALID_EID",            "The event registration identifier is not valid."},
	{"INVALID_NAME",           "The name is not valid."},
	{"INVALID_OPT",            "An option is not valid."},
	{"INVALID_SBS_LENGTH",     "The length of the structured byte string is not valid."},
	{"INVALID_SESS",           "The session handle is not valid."},
	{"LIB_ERROR",              "An error occurred in the resource monitoring and control library."},
	{"LIB_NO_MEM",             "The resource monitoring and control library could not allocate memory."},
	{"NOT_SUPPORTED",          "This function is not supported at this level of the interface."},
	{"NO_COMMANDS",            "This thread may not issue session commands."},
	{"NO_DESCRPT",             "The class has no descriptor for the given identifier."},
	{"NO_MEM",                 "The resource monitoring and control subsystem could not allocate memory."},
	{"NO_THREADS",             "Too many session threads are running."},
	{"ORDERED_GRP_ERROR",      "A command on an ordered group of resources failed."},
	{"RMC_ERROR",              "An unrecoverable error occurred in the resource monitoring and control subsystem."},
	{"SENT_ENDED",             "The session ended after the command was sent and before its response arrived."},
	{"SENT_INTERRUPTED",       "The session was interrupted while the response to a command was processed."},
	{"SESS_ENDED",             "The session has ended."},
	{"SESS_EXIST",             "The session handle is already used by another session."},
	{"SESS_INTERRUPTED",       "The session was interrupted while a command was processed."},
	{"SESS_REFUSED",           "The session was refused."},
	{"SYS_RESOURCE_NOT_AVAIL", "A system resource is not available now. Try the request again later."},
	{"TARGET_MISMATCH",        "The target does not match."},
    };

    /**
     * ResourceBundle calls this when it first builds its lookup table. The shared static array is
     * returned as is, so changing its rows would change the messages seen by every later lookup.
     */
    protected Object[][] getContents()
    {
	return contents;
    }

    /**
     * Returns the text of the message with the given key, in the default locale.
     *
     * @param key the message key
     * @return the message text
     */
    public static String getMessage(String key)
    {
	// getBundle caches the loaded bundle, so repeated calls reuse one instance. A key absent from
	// the table throws MissingResourceException rather than returning null, and a null key throws
	// NullPointerException.
	return ResourceBundle.getBundle(rmcjniBundle.class.getName()).getString(key);
    }
}
