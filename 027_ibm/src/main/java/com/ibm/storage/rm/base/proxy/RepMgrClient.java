/*
 * Puts two SOAP endpoints behind one client. destroyCopyset goes straight to the command-processor
 * service that this class is bound to. generatePairings is handed to a nested client bound to the
 * pairing-generator service. The constructor builds both clients with the same host, port and
 * credentials.
 */
package com.ibm.storage.rm.base.proxy;

import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/**
 * SOAP client of the replication manager's own services: copy-set commands go to its command
 * processor, pairing generation for a session to its pairing generator.
 */
public class RepMgrClient extends BaseSoapProxy {

	private final PairingGeneratorClient pairingGenerator;

	public RepMgrClient(String hostName, int port, String userName, String password) throws ProxyException {
		super("ReplicationManager", "http://www.ibm.com/mdm/com.ibm.storage.rm.ejb.CmdProcessor",
				hostName, port, userName, password);
		// Built eagerly, so a ProxyException from the second endpoint makes construction of the
		// whole client fail.
		pairingGenerator = new PairingGeneratorClient(hostName, port, userName, password);
	}

	public RMCmdResult destroyCopyset(String sessionName, String[] names) throws SOAPException {
		// The Class array gives the remote signature and must match the Object array in order and
		// length.
		return (RMCmdResult) invoke("destroyCopyset", RMCmdResult.class,
				new Class[] { String.class, String[].class }, new Object[] { sessionName, names });
	}

	public RMGenerateResult generatePairings(String sessionName) throws SOAPException {
		return pairingGenerator.generatePairings(sessionName);
	}

	private static class PairingGeneratorClient extends BaseSoapProxy {
		PairingGeneratorClient(String hostName, int port, String userName, String password) throws ProxyException {
			super("PairingGenerator", "http://www.ibm.com/mdm/com.ibm.storage.rm.ejb.PairingGenerator",
					hostName, port, userName, password);
		}

		RMGenerateResult generatePairings(String sessionName) throws SOAPException {
			return (RMGenerateResult) invoke("generatePairings", RMGenerateResult.class,
					new Class[] { String.class }, new Object[] { sessionName });
		}
	}
}
