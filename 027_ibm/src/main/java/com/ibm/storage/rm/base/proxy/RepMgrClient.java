package com.ibm.storage.rm.base.proxy;

import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the replication manager's own services (copy sets and pairings of a session). */
public class RepMgrClient extends BaseSoapProxy {

	public RepMgrClient(String hostName, int port, String userName, String password) throws ProxyException {
		super("ReplicationManager", "http://www.ibm.com/mdm/com.ibm.storage.rm.ejb.CmdProcessor",
				hostName, port, userName, password);
	}

	public RMCmdResult destroyCopyset(String sessionName, String[] names) throws SOAPException {
		return (RMCmdResult) invoke("destroyCopyset", RMCmdResult.class,
				new Class[] { String.class, String[].class }, new Object[] { sessionName, names });
	}

	public RMGenerateResult generatePairings(String sessionName) throws SOAPException {
		return (RMGenerateResult) invoke("generatePairings", RMGenerateResult.class,
				new Class[] { String.class }, new Object[] { sessionName });
	}
}
