/*
 * Wraps XIV errors as an FcmStorageDeviceException under a caller-chosen category, and turns
 * message keys into localized text through XIVNlsTexts. Constructors take a key directly or copy
 * the key and arguments from an XIVXcliException or FcmProfileException. Only the XIVXcliException
 * path also fills the vendor code and vendor message.
 */
package com.ibm.storage.xiv.exceptions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.xiv.XIVNlsTexts;

import java.util.Locale;

/**
 * 
 *         Implementation of the FcmStorageDeviceException for XIV
 * 
 */
public class XIVStorageException extends FcmStorageDeviceException {

    private static final long serialVersionUID = 4576852795103522913L;

    /**
     * @param category
     * @param messageKey
     * @param messageArguments
     * @param cause
     */
    public XIVStorageException(Category category, String messageKey, Object[] messageArguments,
            Throwable cause) {
        super(category, messageKey, messageArguments, cause);
    }

    /**
     * @param category
     * @param messageKey
     * @param messageArguments
     */
    public XIVStorageException(Category category, String messageKey, Object[] messageArguments) {
        super(category, messageKey, messageArguments);
    }

    /**
     * @param category
     * @param messageKey
     */
    public XIVStorageException(Category category, String messageKey) {
        super(category, messageKey);
    }

    /**
     * @param category
     * @param xcliEx
     */
    public XIVStorageException(Category category, XIVXcliException xcliEx) {
        super(category, xcliEx.getMessageKey(), xcliEx.getMessageArguments());
        // The command is set only by XIVXcliException's constructor that takes one, so other
        // instances return null here; the check avoids a NullPointerException and leaves the
        // vendor code unset.
        if(xcliEx.getXivCmd() != null){
            super.setVendorCode(xcliEx.getXivCmd().getRc());
        }
        // The description may be null if the source exception was built without status and
        // description.
        super.setVendorMessage(xcliEx.getDescription());
    }

    /**
     * @param category
     * @param profEx
     */
    public XIVStorageException(Category category, FcmProfileException profEx) {
        // Only the key and arguments are carried over; no vendor code or message is set.
        super(category, profEx.getMessageKey(), profEx.getMessageArguments());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException#translateKeyToMessage(java.lang.String
     * , java.lang.Object[], java.util.Locale)
     */
    @Override
    protected String translateKeyToMessage(String messageKey, Object[] messageArguments,
            Locale locale) {
        // The inherited class calls this to render the stored key and arguments for a locale.
        return XIVNlsTexts.getString(messageKey, messageArguments, locale);
    }

}
