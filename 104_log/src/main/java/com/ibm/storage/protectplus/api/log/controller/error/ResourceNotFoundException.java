/*
 * An unchecked exception that Spring answers with 404 Not Found through its @ResponseStatus.
 */
package com.ibm.storage.protectplus.api.log.controller.error;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class ResourceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
