/*
 * Abstract checked exception that carries a message key and optional arguments instead of finished
 * text, plus an optional status and description. Subclasses pick a constructor; the getters return
 * the stored values as given, with the argument array returned by reference.
 */
package com.ibm.storage.xiv.exceptions;

public abstract class XIVException extends Exception {

    private static final long serialVersionUID = 6059420543994721159L;

    private String mMessageKey;

    private Object[] mMessageArguments;

    private String mStatus;

    private String mDescription;

    // Constructor
    public XIVException(String msgKey) {
        mMessageKey = msgKey;
        // Status and description stay null here and in the two-argument constructor; only the
        // four-argument form sets them.
        mMessageArguments = null;
    }

    // Constructor
    public XIVException(String msgKey, Object[] msgArgs) {
        mMessageKey = msgKey;
        mMessageArguments = msgArgs;
    }

    // Constructor
    public XIVException(String msgKey, Object[] msgArgs, String status, String description) {
        mMessageKey = msgKey;
        mMessageArguments = msgArgs;
        mDescription = description;
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getMessageKey() {
        return mMessageKey;
    }

    public Object[] getMessageArguments() {
        return mMessageArguments;
    }
}
