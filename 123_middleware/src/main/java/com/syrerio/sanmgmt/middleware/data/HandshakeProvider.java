package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.providers.RPCJavaProvider;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;

/**
 * Runs the SOAP calls of the deployed services for a caller whose session has made the service
 * manager's handshake (which proves the host authentication password); the handshake itself is
 * open to every caller.
 */
public class HandshakeProvider extends RPCJavaProvider {

	public void locate(DeploymentDescriptor dd, Envelope env, Call call, String methodName,
			String targetObjectURI, SOAPContext reqContext) throws SOAPException {
		if (!SessionContext.isHandshakeDone() && !(IServiceManager.SERVICE_NAME.equals(targetObjectURI)
				&& IServiceManager.HANDSHAKE.equals(methodName))) {
			String text = ResourceBundle.getBundle(Service.BUNDLENAME).getString("TSNMServiceManager_ServerAuthenticationFailed");
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					MessageFormat.format(text, new Object[] { SessionContext.getRemoteHostname() }));
		}
		super.locate(dd, env, call, methodName, targetObjectURI, reqContext);
	}
}
