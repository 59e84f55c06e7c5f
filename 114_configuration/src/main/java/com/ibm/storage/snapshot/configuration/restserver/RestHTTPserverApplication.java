package com.ibm.storage.snapshot.configuration.restserver;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIConfigWizard;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIDaemonHandling;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIFlowLogic;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandling;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * The REST application that RestHTTPserver and SimpleHTTPserver expose: the configuration,
 * flow logic, instance and daemon handling resources.
 */
public class RestHTTPserverApplication extends Application {

	@Override
	public Set<Class<?>> getClasses() {
		return new HashSet<Class<?>>(Arrays.asList(RestAPIConfigWizard.class, RestAPIFlowLogic.class,
				RestAPIInstanceHandling.class, RestAPIDaemonHandling.class));
	}
}
