package com.syncsort.dp.xsb.persistence.dao;

import com.syncsort.dp.xsb.commons.XSBException;

/**
 * Thrown when a record looked up by its key is not stored.
 */
public class XSBRecordDoesNotExistException extends XSBException {

    private static final long serialVersionUID = 1L;

    public XSBRecordDoesNotExistException(String message) {
        super(message);
    }
}
