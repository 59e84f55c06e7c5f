package com.ibm.rsct.bundles;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the com.ibm.rsct.util package.
 */
public class utilBundle extends ListResourceBundle
{
    static final Object[][] contents = {
	// {0}: the number of values the data type holds
	{"WRONG_SIZE", "The array must hold exactly {0} values."},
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
	return ResourceBundle.getBundle(utilBundle.class.getName()).getString(key);
    }
}
