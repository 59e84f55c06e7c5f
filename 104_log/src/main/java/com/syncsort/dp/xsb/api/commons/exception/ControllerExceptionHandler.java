/*
 * Base class for exception handling in controllers: subclasses choose the HTTP status, and the
 * shared handler logs the exception and builds a two-field body.
 */
package com.syncsort.dp.xsb.api.commons.exception;

import com.syncsort.dp.xsb.commons.XSBException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Answers a controller's XSBException with the status the subclass picks and a body naming the
 * error.
 */
public abstract class ControllerExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(ControllerExceptionHandler.class);

    protected abstract HttpStatus getXSBExceptionStatus(Exception ex);

    /**
     * Spring calls this for an XSBException, or any subclass of it, thrown from a handler method
     * within its reach.
     */
    @org.springframework.web.bind.annotation.ExceptionHandler(XSBException.class)
    public ResponseEntity<Map<String, Object>> handleXSBException(XSBException ex) {
        logger.error("Request failed.", ex);
        HttpStatus status = getXSBExceptionStatus(ex);
        // LinkedHashMap keeps id ahead of description when the body is serialised, e.g.
        // {"id":"XSBException","description":...}; description is null if the exception has no
        // message.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", ex.getClass().getSimpleName());
        body.put("description", ex.getMessage());
        return new ResponseEntity<>(body, status);
    }
}
