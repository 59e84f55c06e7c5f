/*
 * Declares the five daemon operations, each taking a host name and a parameter container and
 * returning a Response; RestAPIDaemonHandling adds the HTTP methods, paths and media types.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import javax.ws.rs.core.Response;

public interface RestAPIDaemonHandlingInterface {

	Response installDaemons(String hostName, DaemonHandlingListParameterContainer daemonContainer);
	Response startDaemons(String hostName, DaemonHandlingListParameterContainer daemonContainer);
	Response stopDaemons(String hostName, DaemonHandlingListParameterContainer daemonContainer);
	Response uninstallDaemons(String hostName, DaemonHandlingListParameterContainer daemonContainer);
	Response getStateOfDaemon(String hostName, DaemonHandlingSingelParameterContainer daemonContainer);
}
