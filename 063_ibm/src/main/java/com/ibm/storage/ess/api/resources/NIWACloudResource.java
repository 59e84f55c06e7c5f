/*
 * Serves the "auth/v1.0" and "cloudproxy/..." paths and hands GET, PUT, POST and DELETE requests
 * to one shared request processor. A request needs either an X-Auth-Token header or both storage
 * user and password headers. With user and password, an authentication entity is taken from the
 * processor's static cache or obtained by authenticating and then cached. PUT requests with
 * chunked transfer encoding go to a separate chunked handler. Failures become fixed template
 * responses: 401 when the message of the exception or its cause names an authentication failure,
 * and 500 otherwise.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

// Adding base URI that matches "auth/v1.0" or "cloudproxy"
@Path("{foobar:(auth/v1.0)|(cloudproxy/.*)}")
public class NIWACloudResource extends NIWAResource {

	public final Logger logger = NIWALoggerFactory.getLogger(NIWACloudResource.class);
	/**
	 * Matched case-insensitively against the request's Transfer-Encoding header in put.
	 */
	public static final String TRANSFER_ENCODING_CHUNKED = "chunked";
	/**
	 * These responses are built once as templates and copied for each request, each with a fixed byte body.
	 */
	public static final Response BAD_REQUEST = Response.status(400)
			.entity(new String("Bad request: Missing authorization headers").getBytes()).build();

	public static final Response BAD_CREDENTIALS = Response.status(401).entity(
			new String("Failed to authenticate, account does not exist or password is wrong").getBytes()).build();
	public static final Response GENERIC_ERR = Response.status(500)
			.entity(new String("Unexpected error occurred").getBytes()).build();

	/**
	 * All requests share this processor and its static authCache.
	 */
	public NIWASingletonRequestProcessor singletonRequestProcessorInstance = NIWASingletonRequestProcessor
			.getInstance();

	/**
	 * Returns null when a token is present, so the handlers then get a null entity along with the
	 * token.
	 */
	private NIWAAuthenticationEntity getAuthEntity(String authToken, String storageUser, String storagePass)
			throws NIWAException {
		NIWAAuthenticationEntity twcAuthEntity = null;
		if (authToken == null) {
			// Check if we need to auth or not
			twcAuthEntity = checkAuthEntityFromCache(storageUser, storagePass);
		}
		return twcAuthEntity;
	}

	private NIWAAuthenticationEntity checkAuthEntityFromCache(String storageUser, String storagePass)
			throws NIWAException {
		NIWASingletonRequestProcessor.AuthenticationEntityWrapperForCache mapEntity = null;
		NIWAAuthenticationEntity twcAuthEntity = null;
		// The length prefix keeps keys distinct for the same concatenated text: user "ab" with
		// password "c" gives "2:abc", while user "a" with password "bc" gives "1:abc".
		String userPassKey = storageUser.length() + ":" + storageUser + storagePass;
		mapEntity = NIWASingletonRequestProcessor.authCache.get(userPassKey);

		if (mapEntity == null) {
			logger.info("Key not found in map, first request!");
			// User has not cached yet. First to cache and make auth request.
			if (storageUser.contains(":")) {
				storageUser = storageUser.split(":", 2)[1];
			}
			twcAuthEntity = NIWATokenResource.authenticate(this, storageUser, storagePass,
					29700000L,
					29700000L, null, null);
			// The wrapper is an inner class of the processor, so it is built on the shared
			// instance before being stored under the key.
			mapEntity = singletonRequestProcessorInstance.new AuthenticationEntityWrapperForCache(twcAuthEntity);
			NIWASingletonRequestProcessor.authCache.put(userPassKey, mapEntity);
		} else {
			// Expired entries are refreshed in place, so the key keeps the same wrapper object.
			if (mapEntity.isExpired()) {
				if (storageUser.contains(":")) {
					storageUser = storageUser.split(":", 2)[1];
				}
				twcAuthEntity = NIWATokenResource.authenticate(this, storageUser, storagePass,
						29700000L,
						29700000L, null, null);
				mapEntity.updateAuthEntity(twcAuthEntity);
			} else {
				twcAuthEntity = mapEntity.getAuthEntity();
			}
		}
		return twcAuthEntity;
	}

	@Override
	public String getResourceTypeInfoString() {
		return null;
	}

	@Override
	public Object[] getResourceInfo() {
		return null;
	}

	@GET
	public Response get(@HeaderParam("X-Auth-Token") String authToken, @HeaderParam("X-Storage-User") String storageUser,
			@HeaderParam("X-Storage-Pass") String storagePass, InputStream input, @Context UriInfo uriInfo,
			@Context HttpServletRequest request) throws NoSuchFieldException, SecurityException,
					IllegalArgumentException, IllegalAccessException, IOException, NIWAException {

		// Shares the token check, authentication and error mapping in doOperation with POST and
		// DELETE.
		return doOperation(authToken, storageUser, storagePass, input, uriInfo, request);
	}

	@PUT
	public Response put(@HeaderParam("X-Auth-Token") String authToken, @HeaderParam("X-Storage-User") String storageUser,
			@HeaderParam("X-Storage-Pass") String storagePass, InputStream input, @Context UriInfo uriInfo,
			@Context HttpServletRequest request) throws NoSuchFieldException, SecurityException,
					IllegalArgumentException, IllegalAccessException, IOException, NIWAException {
		// Same header check as doOperation, repeated here because put has its own chunked branch.
		if (authToken == null) {
			// If storageUser & storagePass are also missing then return bad request
			if (storageUser == null || storagePass == null) {
				logger.info("Returning bad request cause headers were not included");
				// fromResponse copies the static template, so each request builds its own
				// response.
				return Response.fromResponse(BAD_REQUEST).build();
			}
		}
		try {
			NIWAAuthenticationEntity twcAuthEntity = null;
			twcAuthEntity = getAuthEntity(authToken, storageUser, storagePass);

			Response.ResponseBuilder responseBuilderForCloudLatestChanges = null;
			if (TRANSFER_ENCODING_CHUNKED.equalsIgnoreCase(request.getHeader("Transfer-Encoding"))) {
				try {
					responseBuilderForCloudLatestChanges = singletonRequestProcessorInstance
							.handleChunkedPutRequest(twcAuthEntity, authToken, storageUser, storagePass, input, uriInfo,
									request)
							.header("Content-Type", "text/nocompress");
				} catch (InterruptedException e) {
					// Restores the interrupt flag before rethrowing; the outer catch then turns
					// the exception into an error response.
					Thread.currentThread().interrupt();
					throw e;
				}
			} else {
				responseBuilderForCloudLatestChanges = singletonRequestProcessorInstance
						.handleRequest(twcAuthEntity, authToken, storageUser, storagePass, input, uriInfo, request)
						.header("Content-Type", "text/nocompress");
			}
			return responseBuilderForCloudLatestChanges.build();

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			String exceptionMessage = null;
			// Only one level of cause is examined, and its message takes priority over the
			// exception's own.
			if (e.getCause() != null) {
				exceptionMessage = e.getCause().getMessage();
			} else {
				exceptionMessage = e.getMessage();
			}
			// Matching is by substring of the message text, so any other failure, including an
			// interruption, yields the generic 500 response.
			if (exceptionMessage != null && (exceptionMessage.contains("Client failed to authenticate with server")
					|| exceptionMessage.contains("NIAuthenticationFailureException"))) {
				return Response.fromResponse(BAD_CREDENTIALS).build();
			} else {
				return Response.fromResponse(GENERIC_ERR).build();
			}
		}
	}

	@POST
	public Response post(@HeaderParam("X-Auth-Token") String authToken, @HeaderParam("X-Storage-User") String storageUser,
			@HeaderParam("X-Storage-Pass") String storagePass, InputStream input, @Context UriInfo uriInfo,
			@Context HttpServletRequest request) throws NoSuchFieldException, SecurityException,
					IllegalArgumentException, IllegalAccessException, IOException, NIWAException {

		return doOperation(authToken, storageUser, storagePass, input, uriInfo, request);
	}

	@DELETE
	public Response delete(@HeaderParam("X-Auth-Token") String authToken,
			@HeaderParam("X-Storage-User") String storageUser, @HeaderParam("X-Storage-Pass") String storagePass,
			InputStream input, @Context UriInfo uriInfo, @Context HttpServletRequest request)
					throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException,
					IOException, NIWAException {

		return doOperation(authToken, storageUser, storagePass, input, uriInfo, request);
	}

	/**
	 * Used by GET, POST and DELETE; unlike put it always goes through handleRequest, whatever the
	 * transfer encoding.
	 */
	public Response doOperation(String authToken, String storageUser, String storagePass, InputStream input,
			UriInfo uriInfo, HttpServletRequest request)
					throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException,
					IOException, NIWAException {

		if (authToken == null) {
			// If storageUser & storagePass are also missing then return bad request
			if (storageUser == null || storagePass == null) {
				logger.info("Returning bad request cause headers were not included");
				return Response.fromResponse(BAD_REQUEST).build();
			}
		}
		try {
			NIWAAuthenticationEntity twcAuthEntity = null;
			twcAuthEntity = getAuthEntity(authToken, storageUser, storagePass);
			// Every successful response gets the Content-Type "text/nocompress", replacing
			// whatever the processor set for that header.
			Response.ResponseBuilder operationResponseBuilder = singletonRequestProcessorInstance.handleRequest(twcAuthEntity,
					authToken, storageUser, storagePass, input, uriInfo, request)
					.header("Content-Type", "text/nocompress");
			return operationResponseBuilder.build();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			String exceptionMessage = null;
			if (e.getCause() != null) {
				exceptionMessage = e.getCause().getMessage();
			} else {
				exceptionMessage = e.getMessage();
			}
			if (exceptionMessage != null && (exceptionMessage.contains("Client failed to authenticate with server")
					|| exceptionMessage.contains("NIAuthenticationFailureException"))) {
				return Response.fromResponse(BAD_CREDENTIALS).build();
			} else {
				return Response.fromResponse(GENERIC_ERR).build();
			}
		}
	}
}
