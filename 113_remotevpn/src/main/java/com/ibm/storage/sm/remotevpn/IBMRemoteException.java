package com.ibm.storage.sm.remotevpn;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides an exception which may contain a translatable resource bundle key.
 *
 * @param messageKey A key used to locate a message in a resource bundle which can be displayed to the user.
 */
public class IBMRemoteException extends Exception {

    public IBMRemoteException(String messageKey) {
        super(messageKey);
    }

    /**
     * bundleName must be non-null; an empty name skips the lookup and gives "MsgKey = " plus the
     * key. A missing bundle adds an error note before that text.
     */
    public String toString(String bundleName) {
    	//StringBuffer is thread safe and this method is thread safe
    	StringBuffer text = new StringBuffer("");

    	boolean haveBundle = false;
    	ResourceBundle resBndl = null;
    	if (!bundleName.equals("")) {
    	   try {
		       resBndl = ResourceBundle.getBundle(bundleName);
		       haveBundle = true;
		   }
		   catch (MissingResourceException mre) {
		       text.append("Error accessing resource bundle: Message text cannot be printed");
		   }
    	}

    	if (getMessage() != null) {
    	    if (haveBundle) {
    	        try {
    	            // No arguments are passed, so the bundle text is formatted without inserts.
    	            text.append(MessageFormat.format(resBndl.getString(getMessage()), null));
    	        }
                catch (MissingResourceException mre) {
                    text.append ("MsgKey = " + getMessage());
                }
    	    }
    	    else {
    		   text.append ("MsgKey = " + getMessage());
    	    }    		   
    	}
    	return text.toString();
    }

}
