/*
 * Reports the outcome of a link diagnostic parameter command for one I/O port. The success flag
 * and error code are passed to the NIResultImpl base, while this class keeps the port ID and two
 * parameter sets: one for the port itself and one for the port attached to it. All values are set
 * in the constructor and only read afterward, and toString folds them into a single text line.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NILinkDiagnosticParameterSetResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortDiagnosticParameter;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

public class NILinkDiagnosticParameterSetResultImpl extends NIResultImpl implements
		NILinkDiagnosticParameterSetResult, Serializable {
	
	private static final long serialVersionUID = 1L;
	private NIIOPortID IOPort;
	private NIPortDiagnosticParameter portParameters;
	private NIPortDiagnosticParameter attachedPortParameters;

	public NILinkDiagnosticParameterSetResultImpl(boolean success, long errorcode, 
			NIIOPortID IOPort, NIPortDiagnosticParameter portParameters, NIPortDiagnosticParameter attachedPortParameters) {
		super(success, errorcode);
		this.IOPort = IOPort;
		this.portParameters = portParameters;
		this.attachedPortParameters = attachedPortParameters;
		
	}

	@Override
	public NIPortDiagnosticParameter getPortParameters() {
		return portParameters;
	}


	@Override
	public NIPortDiagnosticParameter getAttachedPortParameters() {
		return attachedPortParameters;
	}

	@Override
	public NIIOPortID getIOPort() {
		return IOPort;
	}


	@Override
	public String toString() {
		
		// The error code is read back through the inherited getCode(), and the port and parameter
		// objects print through their own toString, or as null when absent.
		StringBuffer buffer = new StringBuffer("PERF Link Diagnostic Parameters >>>: NILinkDiagnosticParameterSetResult: [");
		buffer.append("Error Code : " + getCode() + ", ");
		buffer.append("IO Port : " + IOPort + ", ");
		buffer.append( "Port Diagnostic Parameters : " + " "  + portParameters + ", ");
		buffer.append( "Attached Port Diagnostic Parameters : " + " "  + attachedPortParameters + "]");

		return buffer.toString();
	}
	
}
