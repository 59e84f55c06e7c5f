/*
 * Subclass of XIVException that adds no state; each constructor forwards its arguments unchanged
 * to the matching base constructor.
 */
package com.ibm.storage.xiv.exceptions;

public class XIVParserException extends XIVException {

    private static final long serialVersionUID = -1617569923369526107L;

    public XIVParserException(String msgKey) {
        super(msgKey);
    }

    public XIVParserException(String msgKey, Object[] msgArgs) {
        super(msgKey, msgArgs);
    }

    public XIVParserException(String msgKey, Object[] msgArgs, String status, String description) {
        super(msgKey, msgArgs, status, description);
    }

}
