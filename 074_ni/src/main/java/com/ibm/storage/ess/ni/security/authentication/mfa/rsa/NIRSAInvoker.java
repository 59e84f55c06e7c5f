/*
 * Thin wrapper around a generated SecurID REST client: verify, initialize and status each pass
 * their parameter object straight to the matching UserApi call and return its response unchanged,
 * letting any ApiException reach the caller. The client ID is only stored and handed back by
 * getClientId; none of these calls adds it to a request.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.rsa.securid.authentication.ApiException;
import com.rsa.securid.authentication.openapi.AuthNResponse;
import com.rsa.securid.authentication.openapi.AuthNStatusResponse;
import com.rsa.securid.authentication.openapi.CheckStatus;
import com.rsa.securid.authentication.openapi.Initialize;
import com.rsa.securid.authentication.openapi.Verify;

import io.swagger.client.api.UserApi;

public class NIRSAInvoker 
{

	private UserApi api;
	private String clientID;
	

	public NIRSAInvoker(UserApi api, String clientID) {
		super();
		this.api = api;
		this.clientID = clientID;
	}


	/**
	 * Protected, so only this package and subclasses can issue the three service calls.
	 */
	protected AuthNResponse verify( Verify verify) throws ApiException {
		AuthNResponse authNResponse = api.verify(verify);
		return authNResponse;

	}

	protected AuthNResponse initialize( Initialize initialize) throws ApiException {
		AuthNResponse authNResponse = api.initialize(initialize);
		return authNResponse;

	}

	protected AuthNStatusResponse status( CheckStatus statusParams) throws ApiException {
		AuthNStatusResponse authNResponse = api.status(statusParams);
		return authNResponse;
	}

	public String getClientId() {
		return this.clientID;
	}

}
