/*
 * Starts a system log collection when a POST to /system carries action=collect and returns the new
 * collection as a resource with status 200. The query parameters become a SystemContext holding a
 * fresh random id, a session id and a language. The session id and language come from the
 * parameters when present and otherwise from SecurityHelper's current session. The context goes to
 * the service's system collector, and the assembler converts the resulting LogCollection.
 */
package com.ibm.storage.protectplus.api.log.controller;

import com.catalogic.ecx.log.collect.system.SystemContext;
import com.ibm.storage.protectplus.api.log.resource.collection.LogCollectionResource;
import com.ibm.storage.protectplus.api.log.resource.collection.LogCollectionResourceAssembler;
import com.ibm.storage.protectplus.service.log.collect.service.LogCollectionService;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.syncsort.dp.xsb.service.commons.security.SecurityHelper;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system")
public class SystemLogController {

	/**
	 * This optional query parameter supplies the session id in place of the caller's own session.
	 */
	private static final String DIAGNOSTIC_SESSION_ID_QUERY_PARAM_KEY = "esessionid";
	private static final String LOG_DOWNLOAD_PARAMS_LOCALE_KEY = "locale";

	@Autowired
	private SecurityHelper securityHelper;

	@Autowired
	private LogCollectionService logCollectionService;

	@Autowired
	private LogCollectionResourceAssembler resourceAssembler;

	@PostMapping(params="action=collect")
	public ResponseEntity<LogCollectionResource> collect(@RequestParam(required = false) Map<String, Object> params) throws IOException {

		SystemContext context = createContext(params);

		LogCollection collection = logCollectionService
			.system()
			.startCollection(context);

		LogCollectionResource resource = resourceAssembler.create(collection);

		return new ResponseEntity<>(resource, HttpStatus.OK);
	}

	private SystemContext createContext(Map<String, Object> params) {

		// A new random UUID is made on each call, so the collection id never comes from the
		// request.
		String collectionId = UUID.randomUUID().toString();
		String sessionId = findSessionId(params);

		String language = findLanguage(params);

		return new SystemContext(collectionId, sessionId, language);
	}

	private String findSessionId(Map<String, Object> params) {

		// The key is tested rather than the value, so a parameter sent with an empty value still
		// replaces the session id, giving "".
		if (params.containsKey(DIAGNOSTIC_SESSION_ID_QUERY_PARAM_KEY))
			return (String) params.get(DIAGNOSTIC_SESSION_ID_QUERY_PARAM_KEY);

		return securityHelper.getSessionId();
	}

	private String findLanguage(Map<String, Object> params) {

		if (params.containsKey(LOG_DOWNLOAD_PARAMS_LOCALE_KEY)) {
			String locale = (String) params.get(LOG_DOWNLOAD_PARAMS_LOCALE_KEY);

			// Accepts en-us or en_us; hyphens become underscores and the result is upper-cased
			return locale.replaceAll("-", "_").toUpperCase();
		}

		// Without a locale parameter, the user locale stored in the session data is returned as
		// is, with no hyphen-to-underscore or case conversion.
		return securityHelper
			.getSessionData()
			.getUserLocale();
	}
}
