package com.ibm.rsct.bundles;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the com.ibm.rsct.rmc package.
 */
public class rmcBundle extends ListResourceBundle
{
    static final Object[][] contents = {
	{"CONSTRAINT_ERROR",   "The request breaks a constraint of the resource class."},
	{"CONTROL_CMD_FAILED", "The control command failed."},
	{"DEF_RSRC_FAILED",    "The resource could not be defined."},
	{"ERR_INJECT_FAILED",  "The error could not be injected."},
	{"INVALID_RSRC_HNDL",  "The resource handle is not valid."},
	{"NUM_THREADS_ERROR",  "The number of session threads must be at least 1."},
	{"QUERY_FAILED",       "The query failed."},
	{"REG_EVENT_FAILED",   "The event could not be registered."},
	{"SET_ATTR_FAILED",    "The attribute could not be set."},
    };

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
	return ResourceBundle.getBundle(rmcBundle.class.getName()).getString(key);
    }
}
