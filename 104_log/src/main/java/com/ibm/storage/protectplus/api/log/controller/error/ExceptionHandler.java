/*
 * Supplies the HTTP status for XSBException subclasses by overriding the shared handler's status
 * lookup. The map starts empty and nothing here adds to it.
 */
package com.ibm.storage.protectplus.api.log.controller.error;

import com.syncsort.dp.xsb.api.commons.exception.ControllerExceptionHandler;
import com.syncsort.dp.xsb.commons.XSBException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;

@ControllerAdvice
public class ExceptionHandler extends ControllerExceptionHandler {

	private Map<Class<? extends XSBException>, HttpStatus> statuses = new HashMap<>();

	@Override
	protected HttpStatus getXSBExceptionStatus(Exception ex) {
		// The lookup uses the exact runtime class, so a subclass of a mapped exception does not
		// match its parent's entry. Any class without an entry gets 500.
		return statuses.getOrDefault(ex.getClass(), HttpStatus.INTERNAL_SERVER_ERROR);
	}
}
