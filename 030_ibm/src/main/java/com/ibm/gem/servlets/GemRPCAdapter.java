/*
 * Guards and decorates RPC calls. A request passes only when its CSRF token check succeeds and the
 * user is authenticated, and only methods carrying the AuthRPCMethod annotation are run. After the
 * base adapter executes the call, the response is tagged with the session user's name and a
 * localized role label.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.rpc.RPCRequest;
import com.ibm.evo.rpc.RPCResponse;
import com.ibm.evo.servlets.RPCAdapter;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserRole;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GemRPCAdapter extends RPCAdapter
{

    private static final long serialVersionUID = 1L;

	@Override
	protected boolean isAuthenticated(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {

		// The && short-circuits, so the authentication check is skipped when the CSRF check fails.
		return AuthenticationHandler.checkCSRFToken(request, response) && AuthenticationHandler.isAuthenticated(request, response);
	}


	@Override
	protected void setCookies(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		// No extra cookies to set here
	}


	/**
	 * This method is used to execute the RPC request passed in as a parameter
	 */
	@Override
	protected RPCResponse executeRPC(RPCRequest rpcRequest)
	{
		// Only methods carrying the AuthRPCMethod annotation may be executed
		try
		{
			// Resolving the target method can throw the exceptions caught below.
			Method method = rpcRequest.getMethod();
			if (method.isAnnotationPresent(AuthRPCMethod.class))
			{
				// pass
			}
			else
			{
				// Without the annotation the method is not run; the caller gets a response
				// carrying only an error message.
				EvoLogger.getLogger().logDebug("RPCRequest was not contain the correct annotation");
				RPCResponse rpcResponse = new RPCResponse();
				rpcResponse.addMessage("ERROR: RPCRequest was not contain the correct annotation.");
				return rpcResponse;
			}
		}
		// Catching a multitude of problems that may arise...
		catch(SecurityException | NoSuchMethodException | ClassNotFoundException e)
		{
			// Failure to resolve the method is treated the same as a missing annotation.
			EvoLogger.getLogger().logDebug("RPCRequest was not contain the correct annotation");
			RPCResponse rpcResponse = new RPCResponse();
			rpcResponse.addMessage("ERROR: RPCRequest was not contain the correct annotation.");
			return rpcResponse;
		}
		// The filter allowed the request, so we continue...
		
		RPCResponse response = super.executeRPC(rpcRequest);
		
		// User details come from the current session after the call has run.
		UserSession session = UserSession.getInstance();
		GemUserAuthInfo authInfo = (GemUserAuthInfo)session.getUserAuthInfo();
		// With no auth info, the response goes back without user or role.
		if(authInfo != null)
		{
			String currentUser = authInfo.getUsername();
			if(currentUser != null)
			{
				response.setCurrentUser(currentUser);
			}
			
			GemUserRole role = authInfo.getRole();
			if(role != null)
			{
				// The role label is looked up under the key "role." plus the role name in the
				// Global bundle, falling back to an empty string when the key is missing.
				response.setCurrentRole(GemBundles.getStringWithDefault(GemBundles.Global, "role."+role.toString(), "",  new Object[]{}));
			}
		}
		
		return response;
	}
}
