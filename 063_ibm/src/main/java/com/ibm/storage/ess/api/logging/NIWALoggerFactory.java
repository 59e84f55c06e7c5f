/*
 * Chooses a log4j logger by the class that asks for it. A fixed table sends authentication and
 * session classes to one named logger, and request, response, API helper, upgrade, security and
 * invocation classes to another. Any other class gets the general logger. Classes that map to the
 * same name write their entries under that one logger name.
 */
package com.ibm.storage.ess.api.logging;

import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.entity.request.NIWARequestInfoParser;
import com.ibm.storage.ess.api.entity.response.NIWAAuthenticationResponseEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseBuilder;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.helper.NIWAClassInfo;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAResourceID;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;
import com.ibm.storage.ess.api.resources.NIWAResource;
import com.ibm.storage.ess.api.resources.NIWATokenResource;
import com.ibm.storage.ess.api.services.NIWAInvocationHandler;
import com.ibm.storage.ess.api.versionmanagement.NIWASelfUpgrade;
import com.ibm.storage.ess.api.versionmanagement.security.NIWASecurityCommonUtil;
import com.ibm.storage.ess.api.versionmanagement.security.NIWASecurityVerification;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NIWALoggerFactory {

	private static final String DEFAULT_LOG_NAME = "general";

	/**
	 * Keyed by exact Class, so a subclass of a listed class falls back to the general logger. The
	 * map is filled once in the static block and only read afterwards.
	 */
	private static final Map<Class, String> CLASS_LOGGER_MAPPING = new HashMap<Class, String>();

	static {
		// authentication
		CLASS_LOGGER_MAPPING.put(NIWAAuthenticationEntity.class, "niwaAuthLogger"); 
		CLASS_LOGGER_MAPPING.put(NIWAAuthenticationResponseEntity.class, "niwaAuthLogger");
		CLASS_LOGGER_MAPPING.put(NIWASessionManagement.class, "niwaAuthLogger");
		CLASS_LOGGER_MAPPING.put(NIWATokenResource.class, "niwaAuthLogger");

		// api
		CLASS_LOGGER_MAPPING.put(NIWARequestInfoParser.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWAResponse.class, "niwaDSCliCMDLogger");		
		CLASS_LOGGER_MAPPING.put(NIWAResponseBuilder.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWAResponseImpl.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWAClassInfo.class, "niwaDSCliCMDLogger"); 
		CLASS_LOGGER_MAPPING.put(NIWAEnumInfo.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWAResourceID.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWANDCFilter.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWAResource.class, "niwaDSCliCMDLogger");	
		CLASS_LOGGER_MAPPING.put(NIWASelfUpgrade.class, "niwaDSCliCMDLogger");
		
		CLASS_LOGGER_MAPPING.put(NIWASecurityVerification.class, "niwaDSCliCMDLogger");
		CLASS_LOGGER_MAPPING.put(NIWASecurityCommonUtil.class, "niwaDSCliCMDLogger");
		
		// nd-ni common service layer (cmdlet)
		CLASS_LOGGER_MAPPING.put(NIWAInvocationHandler.class, "niwaDSCliCMDLogger");
	}

	public static Logger getLogger(Class c) {
		// A null or unlisted class finds no entry in the HashMap and so uses the default name.
		String loggerName = CLASS_LOGGER_MAPPING.get(c);
		if (loggerName == null) {
			loggerName = DEFAULT_LOG_NAME;
		}
		// LogManager returns the logger registered under that name, so classes that map to the
		// same name get the same logger.
		Logger logger = LogManager.getLogger(loggerName);
		return logger;
	}

}
