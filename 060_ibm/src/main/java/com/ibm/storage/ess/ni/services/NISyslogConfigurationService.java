/*
 * Declares the calls that query, create, change and delete the syslog servers and turn TLS on or
 * off. Each call returns a result object and may throw the same four server exceptions. Create and
 * modify come with and without a certificate package, and several calls name the HMC they act on
 * by an int ID.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.results.NISyslogTLSQueryResultImpl;

/**
 * Configuration of the syslog servers the audit log is forwarded to.
 */
public interface NISyslogConfigurationService
{
	/**
	 * Queries only the servers whose IDs are passed; the no-argument overload below passes none.
	 */
	public NIConfigQueryResult getSyslogServer(NISyslogServerID[] serverIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIConfigQueryResult getSyslogServer() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIConfigResult createSyslogServer(NISyslogServer server) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Same as the call above, with a certificate package sent alongside the server.
	 */
	public NIConfigResult createSyslogServer(NISyslogServer server, NICertificatePackage certficatePackage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIConfigResult modifySyslogServer(NISyslogServer server) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIConfigResult modifySyslogServer(NISyslogServer server, NICertificatePackage certificatePackage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Deletion needs the HMC ID as well as the server ID.
	 */
	public NIConfigResult deleteSyslogServer(NISyslogServerID serverID, int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Enabling takes a certificate package and no HMC ID, while disabling and querying take only
	 * the HMC ID.
	 */
	public NIConfigResult enableTLS(NICertificatePackage certPkg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIConfigResult disableTLS(int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Returns the concrete NISyslogTLSQueryResultImpl class rather than an interface, unlike the
	 * other calls here.
	 */
	public NISyslogTLSQueryResultImpl isTLSEnabled(int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
