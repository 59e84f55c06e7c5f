/*
 * Sends JSON HTTP requests (GET, POST, PUT, DELETE) through one shared, lazily built Jersey client
 * and turns each response into a caller-chosen form. Every request method first asks getClient for
 * the client and returns null or false when it is unavailable. GET, POST and PUT read the body as
 * a string and build a status object holding the successful flag plus either the parsed result or
 * a message id taken from the error body. That object is returned only when the call succeeded or
 * the caller asked for the structured form.
 */
package com.ibm.gem.logic.service;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.client.urlconnection.HTTPSProperties;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.core.MediaType;

public class ServiceManager {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString yields "class " followed by the full class name, and that whole string is
	 * what every log call records.
	 */
	private static final String CLASSNAME = ServiceManager.class.toString();

	/**
	 * Keys of the status object that get, post and put build; callers reading a structured result
	 * look these up.
	 */
	public static final String KEY_SUCCESSFUL = "successful";

	public static final String KEY_RESULT = "result";

	public static final String KEY_REASON = "reason";

	/**
	 * Shared by all threads and created at most once; it stays null until init and Client.create
	 * both succeed.
	 */
	private static com.sun.jersey.api.client.Client client = null;

	private ServiceManager() {}

	/**
	 * Synchronized so that concurrent first calls build only one client. If init throws, the error
	 * is logged and null is returned, and because the field is still null, the next call tries
	 * again.
	 */
	private static synchronized Client getClient() {
		if (client == null) {
			try {
				ClientConfig clientConfig = init();
				client = Client.create(clientConfig);
			} catch (KeyManagementException e) {
				log.logUnexpectedError(CLASSNAME, "getClient", e);
			} catch (NoSuchAlgorithmException e) {
				log.logUnexpectedError(CLASSNAME, "getClient", e);
			}
		}
		return client;
	}

	/**
	 * Shorthand for the unstructured String form: the raw body on 200 or 202, otherwise null.
	 */
	public static String get(String url) {
		return get(url, String.class);
	}

	public static <T> T get(String url, Class<T> retClass) {
		return get(url, retClass, false);
	}

	/**
	 * Get the data from server. If there is an exception for the client and don't have response body, the return value is null.
	 * 
	 * @param url
	 * @param retClass
	 *            the class of return value
	 * @param isStructed
	 *            false means call sever and only return data.<br/>
	 *            ture means structed the client/server exception and server status to JSon.
	 * @return
	 */
	public static <T> T get(String url, Class<T> retClass, boolean isStructed) {
		// The request is sent outside the try, so a ClientHandlerException raised while connecting
		// reaches the caller; the catches below only cover reading and parsing the body.
		String method = "get";
		T data = null;
		Client serviceClient = getClient();
		if (serviceClient != null) {
			log.logDebug(CLASSNAME, method, "Get action: " + url);

			WebResource resource = getClient().resource(url);
			ClientResponse response = resource.accept(MediaType.APPLICATION_JSON_TYPE).get(ClientResponse.class);
			// Only 200 OK and 202 Accepted count as success below; any other code, 201 or 204
			// included, takes the failure branch.
			Status status = Status.fromStatusCode(response.getStatus());
			try {
				JSONObject retJsonObj = new JSONObject();
				String entity = response.getEntity(String.class);
				log.logDebug(CLASSNAME, method, "Get action result entity: " + entity);
				// put the relative information to jsonObj: status, the
				// exception
				if (status == ClientResponse.Status.ACCEPTED || status == ClientResponse.Status.OK) {
					retJsonObj.put(KEY_SUCCESSFUL, true);
					try {
						// A success body that is not JSON is kept as the raw string under result
						// instead of failing the call.
						retJsonObj.put(KEY_RESULT, JSONObject.parse(entity));
					} catch (IOException exc) {
						retJsonObj.put(KEY_RESULT, entity);
					}
					log.logDebug(CLASSNAME, method, "Succeed to call get " + url);
				}
				else {
					retJsonObj.put(KEY_SUCCESSFUL, false);
					// Example: a 404 whose body starts "BEB9AB12 not found" gives reason
					// "BEB9AB12"; a body without such a prefix gives an empty reason.
					retJsonObj.put(KEY_REASON, ServiceManager.parseMessageId(entity));
					log.logDebug(CLASSNAME, method, "Failed to call get " + url + " with the status is " + status + "("
											+ response.getStatus() + ")");
				}
				// Failed calls yield null unless isStructed is set. Any retClass other than String
				// or JSONObject also yields null.
				if ((boolean) retJsonObj.get(KEY_SUCCESSFUL) == true || isStructed == true) {
					if (String.class.equals(retClass)) {
						data = isStructed ? (T) retJsonObj.serialize() : (T) entity;
					}
					else if (JSONObject.class.equals(retClass)) {
						// In the unstructured JSONObject case the body is parsed again; a non-JSON
						// body throws IOException, which is caught and logged, leaving null.
						data = isStructed ? (T) retJsonObj : (T) JSONObject.parse(entity);
					}
				}
			} catch (ClientHandlerException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (UniformInterfaceException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (IOException e) {
				//// JSON parse exception
				log.logUnexpectedError(CLASSNAME, method, e);
			}
		}
		return data;
	}

	public static boolean delete(String url) {
		return delete(url, null);
	}

	/**
	 * Returns true only for 200 or 202. With a null param the DELETE is sent without a body;
	 * otherwise param is sent as a JSON body.
	 */
	public static boolean delete(String url, String param) {
		String method = "delete";
		Client serviceClient = getClient();
		boolean isSuccessful = false;
		if (serviceClient != null) {
			log.logDebug(CLASSNAME, method, "Delete action: " + url + " with the parameter: " + param);

			WebResource resource = getClient().resource(url);
			ClientResponse response = null;
			if (param == null) {
				response = resource.type(MediaType.APPLICATION_JSON_TYPE).delete(ClientResponse.class);
			}
			else {
				response = resource.type(MediaType.APPLICATION_JSON_TYPE).delete(ClientResponse.class, param);
			}
			Status status = Status.fromStatusCode(response.getStatus());
			// The body is never read, so the response is closed right after its status is taken.
			response.close();
			if (status == ClientResponse.Status.ACCEPTED || status == ClientResponse.Status.OK) {
				isSuccessful = true;
				log.logDebug(CLASSNAME, method, "Succeed to call delete " + url);
			}
			else {
				isSuccessful = false;
				log.logDebug(CLASSNAME, method, "Failed to call delete " + url + " with the status is " + status);
			}
		}
		return isSuccessful;
	}

	/**
	 * Unstructured POST: the body on success, null on failure.
	 */
	public static <T> T post(String url, String param, Class<T> retClass) {
		return post(url, param, retClass, false);
	}
	
	public static <T> T post(String url, String param, Class<T> retClass, boolean isStructed) {
		String method = "post";
		T data = null;
		Client serviceClient = getClient();
		if (serviceClient != null) {
			log.logDebug(CLASSNAME, method, "Post action: " + url + " with the paramter: " + param);

			WebResource resource = getClient().resource(url);
			// As in get, sending happens outside the try, so connection errors are not caught
			// here.
			ClientResponse response = resource.type(MediaType.APPLICATION_JSON_TYPE).post(ClientResponse.class, param);
			Status status = Status.fromStatusCode(response.getStatus());
			try {
				JSONObject retJsonObj = new JSONObject();
				String entity = response.getEntity(String.class);
				log.logDebug(CLASSNAME, method, "Post action result entity: " + entity);
				// put the relative information to jsonObj: status, the
				// exception
				if (status == ClientResponse.Status.ACCEPTED || status == ClientResponse.Status.OK) {
					retJsonObj.put(KEY_SUCCESSFUL, true);
					try {
						retJsonObj.put(KEY_RESULT, JSONObject.parse(entity));
					} catch (IOException exc) {
						retJsonObj.put(KEY_RESULT, entity);
					}
					log.logDebug(CLASSNAME, method, "Succeed to call post " + url + " with the parameter: " + param);
				}
				else {
					retJsonObj.put(KEY_SUCCESSFUL, false);
					retJsonObj.put(KEY_REASON, ServiceManager.parseMessageId(entity));
					log.logDebug(CLASSNAME, method, "Failed to call post " + url + " with the status is " + status
											+ "(" + response.getStatus() + ")");
				}
				// Same result rules as get: only String and JSONObject are produced, and failures
				// give null unless isStructed is set.
				if ((boolean) retJsonObj.get(KEY_SUCCESSFUL) == true || isStructed == true) {
					if (String.class.equals(retClass)) {
						data = isStructed ? (T) retJsonObj.serialize() : (T) entity;
					}
					else if (JSONObject.class.equals(retClass)) {
						data = isStructed ? (T) retJsonObj : (T) JSONObject.parse(entity);
					}
				}
			} catch (ClientHandlerException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (UniformInterfaceException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (IOException e) {
				//// JSON parse exception
				log.logUnexpectedError(CLASSNAME, method, e);
			}
		}
		return data;
	}

	public static <T> T put(String url, String param, Class<T> retClass) {
		return put(url, param, retClass, false);
	}
	
	/**
	 * Differs from post in three ways: a null param sends a bodiless PUT, it logs through log
	 * rather than logDebug with entry and exit records, and it also accepts Boolean as retClass.
	 */
	public static <T> T put(String url, String param, Class<T> retClass, boolean isStructed) {
		String method = "put";
		log.logEntry(CLASSNAME, method);
		
		T data = null;
		Client serviceClient = getClient();
		if (serviceClient != null) {
			log.log(CLASSNAME, method, "Put action: " + url + " with the paramter: " + param);
			
			WebResource resource = getClient().resource(url);
			ClientResponse response = null;
			if (param == null) {
				response = resource.type(MediaType.APPLICATION_JSON_TYPE).put(ClientResponse.class);
			}
			else {
				response = resource.type(MediaType.APPLICATION_JSON_TYPE).put(ClientResponse.class, param);
			}
			Status status = Status.fromStatusCode(response.getStatus());
			try {
				JSONObject retJsonObj = new JSONObject();
				String entity = response.getEntity(String.class);
				log.log(CLASSNAME, method, "Put action result entity: " + entity);
				// put the relative information to jsonObj: status, the
				// exception
				if (status == ClientResponse.Status.ACCEPTED || status == ClientResponse.Status.OK) {
					retJsonObj.put(KEY_SUCCESSFUL, true);
					try {
						retJsonObj.put(KEY_RESULT, JSONObject.parse(entity));
					} catch (IOException exc) {
						retJsonObj.put(KEY_RESULT, entity);
					}
					log.log(CLASSNAME, method, "Succeed to call put " + url + " with the parameter: " + param);
				}
				else {
					retJsonObj.put(KEY_SUCCESSFUL, false);
					retJsonObj.put(KEY_REASON, ServiceManager.parseMessageId(entity));
					log.log(CLASSNAME, method, "Failed to call put " + url + " with the status is " + status + "("
											+ response.getStatus() + ")");
				}
				if ((boolean) retJsonObj.get(KEY_SUCCESSFUL) == true || isStructed == true) {
					if (String.class.equals(retClass)) {
						data = isStructed ? (T) retJsonObj.serialize() : (T) entity;
					}
					else if (JSONObject.class.equals(retClass)) {
						data = isStructed ? (T) retJsonObj : (T) JSONObject.parse(entity);
					}
					else if (Boolean.class.equals(retClass)) {
						// The successful flag is returned for Boolean: true on success, false when
						// isStructed let a failed call reach this branch.
						data = (T) retJsonObj.get(KEY_SUCCESSFUL);
					}
				}
				else {
					// An unstructured failure with Boolean gives FALSE rather than null, so
					// Boolean callers see null only when the client is missing or an exception was
					// caught.
					if (Boolean.class.equals(retClass)) {
						data = (T)Boolean.FALSE;
					}
				}
			} catch (ClientHandlerException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (UniformInterfaceException e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} catch (IOException e) {
				//// JSON parse exception
				log.logUnexpectedError(CLASSNAME, method, e);
			}
		}
		
		log.logExit(CLASSNAME, method);
		return data;
	}

	/**
	 * Builds the configuration that getClient passes to Client.create. It runs only while the
	 * shared client is still null, and its two checked exceptions are handled there.
	 */
	private static ClientConfig init() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext context = SSLContext.getInstance("TLSv1.2");
		// bypass certificate chain
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return null;
			}

			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
		} };
		// A null key manager array means the context presents no client certificate.
		context.init(null, trustAllCerts, new java.security.SecureRandom());
		ClientConfig config = new DefaultClientConfig();
		config.getProperties().put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES,
								new HTTPSProperties(new HostnameVerifier() {
									@Override
									public boolean verify(String s, SSLSession sslSession) {
										return true;
									}
								}, context));
		return config;
	}
	
	/**
	 * Matches "BEB9" followed by four word characters, eight characters in all.
	 */
	private static final String MESSAGE_ID_REGX = "BEB9[\\w\\d]{4}";
	private static String parseMessageId(String message) {
		// Null or shorter-than-eight messages give an empty id, so the reason key is always set to
		// a non-null string.
		if (null == message || message.length() < 8) {
			return "";
		}
		Pattern p = Pattern.compile(MESSAGE_ID_REGX);
		// Only the first eight characters are searched, and the match must start at index 0. For
		// example, "BEB9X1Y2 failed" gives "BEB9X1Y2", while " BEB9X1Y2" gives "" because the
		// match cannot fit after the leading space.
		Matcher m = p.matcher(message.substring(0, 8));//the message id is in the first 8
		if(m.find() && m.start()==0){
			return m.group();
		}
		return "";
	}
	
	/**
	 * Get ths stgSySUMMARY from server for CLI
	 * @param url
	 * @return JSONObject
	 */
	public static JSONObject getStgSysSummaryForCLI(String url) {
		String method = "getStgSysSummaryForCLI";
		log.logEntry(CLASSNAME, method);
		
		JSONObject data = null;
		try {
			Client serviceClient = getClient();
			if (serviceClient != null) {
				// Here the whole request sits inside the try, so connection failures are logged
				// and give null instead of propagating.
				WebResource resource = serviceClient.resource(url);
				ClientResponse response = resource.accept(MediaType.APPLICATION_JSON_TYPE).get(ClientResponse.class);
				Status status = Status.fromStatusCode(response.getStatus());
				log.log(CLASSNAME, method, "Http return status=" + status.toString());
				if (status == ClientResponse.Status.ACCEPTED || status == ClientResponse.Status.OK) {
					data = JSONObject.parse(response.getEntity(String.class));
				} else {
					log.log(CLASSNAME, method, "Failed to call getStgSysSummaryForCLI " + url + "with the status is " + status);
					// The failure body is not read, so the response is closed before an empty
					// object takes its place.
					response.close();
					data = new JSONObject();
				}
				// Runs on both branches, so callers can tell success from failure by HttpCode
				// rather than by null.
				data.put("HttpCode", response.getStatus());
			}
		} catch (ClientHandlerException e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		} catch (UniformInterfaceException e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		} catch (IOException e) {
			// JSON parse exception
			log.logUnexpectedError(CLASSNAME, method, e);
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
		
		log.logExit(CLASSNAME, method);
		return data;
	}
}
