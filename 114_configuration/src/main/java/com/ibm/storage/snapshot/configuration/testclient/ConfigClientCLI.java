/*
 * Sends one HTTPS request to the configuration REST service from the command line and prints the
 * outcome. main scans the arguments for three things: the method after -X, the JSON text after -d,
 * and a URL starting with https. It then starts the embedded REST server on port 8000, builds a
 * client-certificate SSL client and dispatches on the method. GET reads a list of instance
 * migration containers; POST turns the -d text into a map, then into one container, and posts it
 * as JSON. The static fields client, mRequestMethod and mRequestParams are filled by main and read
 * later in that same call.
 */
package com.ibm.storage.snapshot.configuration.testclient;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.snapshot.configuration.restserver.RestHTTPserver;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.SslConfigurator;

/**
 * Client interpreter (CLI) to the configuration service
 * 
 *
 */
public class ConfigClientCLI {

	/**
	 * The keystore and truststore paths are relative, so they resolve against the working
	 * directory the program is started from.
	 */
	private static final String HTTPS_CLIENT_KEYSTORE_JKS = "httpsKeys/client_keystore.jks" ; 
	private static final String HTTPS_CLIENT_KEYSTORE_PW = "CHANGE_ME"; 
	private static final String HTTPS_TRUSTSTORE_PW = "CHANGE_ME"; 
	private static final String HTTPS_TRUSTSTORE_JKS = "httpsKeys/cacerts.jks"; 
	/**
	 * Used only to build the example URL in the usage text; the request URL itself always comes
	 * from the arguments.
	 */
	private static final String HTTPS_SERVER = "https://localhost:8000"; 
	private static final String INSTANCE_HANDLING = "/instance";

	// methods
	private static final String REQUEST_METHOD_GET = "GET";
	private static final String REQUEST_METHOD_PUT = "PUT";
	private static final String REQUEST_METHOD_POST = "POST";
	private static final String REQUEST_METHOD_DELETE = "DELETE";

	/**
	 * getRequestMethod recognises PUT and DELETE, but main has no case for them, so they reach its
	 * default branch and throw.
	 */
	private enum REQUEST_METHOD {
		GET, PUT , POST , DELETE
	}
	
	
	private static Client client ; 
	private static String mRequestMethod;
	private static String mRequestParams;
	
	public static void startHTTPSServer() throws Exception {
		String [] args = {"8000" , RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR.toString()};
		RestHTTPserver.main(args);
	}
	
	public static void stopHTTPSServer() {
		RestHTTPserver.stopServer();
	}


	/**
	 * Interpret the command line arguments to invoke the client which
	 * is connection to the configuration service
	 * @param args : 
	 * -X [method] : e.g. GET|POST|PUT|DELETE
     * -d "param : value" : e.g. {'user':'oramso','sid':'MSO','srcAcsPath':'/oracle/MSO/acs'}
	 *  then a local https server is started and the client is invoked to that local server
	 */
	public static void main(String args[])  {
		

		Invocation.Builder invocationBuilder ;
		Response response = null;
		InstanceMigrationContainer reqObject;

		try {
			String Request = null;
			// Fewer than three arguments prints usage and exits with code 1; the count alone does
			// not prove that -X, -d or a URL were given.
			if (args.length < 3) {
				printUsage();
				System.exit(1);
			}
			for (int i = 0; i < args.length; i++) {
				// replaceAll strips every dash, so -X, --X, x and X all match; the following
				// argument is taken as the method, and a later match overwrites an earlier one.
				if (args[i].replaceAll("-", "").equalsIgnoreCase("X")) {
					if (i + 1 < args.length) {
						mRequestMethod = args[i + 1];
						
					}
				}
				if (args[i].replaceAll("-", "").equalsIgnoreCase("d")) {
					if (i + 1 < args.length) {
						mRequestParams = args[i + 1];
					}
				}

				// Any argument starting with https, in any case, becomes the target URL; if
				// several do, the last one wins, and if none does Request stays null for
				// client.target.
				if (args[i].toLowerCase().startsWith("https")) {
					Request = args[i];
				}

			}
			// The server is started before the client is built, but the request goes to whatever
			// URL was given, not necessarily this local server.
			startHTTPSServer();
            // The SSL context combines the truststore, used to verify the server certificate, with
            // the client keystore, whose key is offered when the server asks for a client
            // certificate.
            SslConfigurator sslConfig = SslConfigurator.newInstance()
                    .trustStoreFile(HTTPS_TRUSTSTORE_JKS)
                    .trustStorePassword(HTTPS_TRUSTSTORE_PW)
                    .keyStoreFile(HTTPS_CLIENT_KEYSTORE_JKS)
                    .keyPassword(HTTPS_CLIENT_KEYSTORE_PW);
            SSLContext sslContext = sslConfig.createSSLContext();

             client = ClientBuilder.newBuilder()
                    .sslContext(sslContext).build();
            
			WebTarget webTarget = client.target(Request);

			invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);

			// If -X was never given, mRequestMethod is null and getRequestMethod fails on it; like
			// every other exception here, this lands in the catch block, which prints the trace
			// and exits with 1.
			switch (getRequestMethod(mRequestMethod)) {
			case GET:

				response = invocationBuilder.get();

				// The anonymous GenericType subclass keeps the element type
				// List<InstanceMigrationContainer> at runtime so the JSON body can be read as that
				// list.
				List<InstanceMigrationContainer> resultList = response.readEntity(new GenericType<List<InstanceMigrationContainer>>() {
				});
				
				JSONArray jArray = new JSONArray();
				
				for (InstanceMigrationContainer container : resultList) {
				}
				
				System.out.println(jArray.toString());

				break;

			case POST:

				 // The -d text goes through StringToMap and then getRequestObject; a missing -d
				 // leaves mRequestParams null and fails at the trim in StringToJson.
				 reqObject = (InstanceMigrationContainer) getRequestObject(StringToMap(mRequestParams));
				response = invocationBuilder.post(Entity.json(reqObject));
				break;

			default:
				throw new Exception("Request method " + mRequestMethod + " is not implemented.");
			}
			
			String statusStr ; 
			// Only 200 is reported as OK; any other code, including other 2xx codes, is printed as
			// its number, e.g. "status 404".
			if ( response.getStatus() == 200) {
				statusStr = "status OK" ;  
			} else {
				statusStr = "status " + String.valueOf(response.getStatus()); 
			}
			System.out.println("Answer : " + statusStr);
			// The server is stopped only on this success path; the catch block exits without
			// calling stopHTTPSServer.
			stopHTTPSServer(); 
			System.exit(0);
		} catch (Exception e1) {
			e1.printStackTrace();
			System.exit(1);
		}

	}
	
	


	private static void printUsage() {
		System.out.println("\n***Client interface to invoke the configuration functions of the Spectrum Protect Snapshot\n\nUsage:\n"
				+ "java -cp RestHTTPserverTest.jar com.ibm.storage.snapshot.configuration.testclient.ConfigClientCLI <Request URL>\n"
				+ "-X GET|POST\n"
				+ "-d \"{'param1':'value1','param2':'value2'..}\"\n"
				+ "Note that the java version must be 1.8 or higher\n"
                + "\nExample:\n"
                + "java -cp RestHTTPserver.jar -X POST com.ibm.storage.snapshot.configuration.testclient.ConfigClientCLI \"" + HTTPS_SERVER + INSTANCE_HANDLING  + "/migrate\" \n"
                + "-d {'user':'oramso','sid':'MSO','srcAcsPath':'/oracle/MSO/acs'}\n"
                ) ; 
		System.out.println("\nThe URL " + INSTANCE_HANDLING + "/migrate\n" 
				+ " calls the migratition process for a source instance\n"
				+ " to the calling target multiple databases instance\n" 
				+ " @param user         User name of the administrator of the instance to migrate\n"
				+ " @param sid          System identifier of source instance to migrate\n"
				+ " @param srcAcsPath   Path of the instance which is source of the merge\n"
				+ " @param flavorString Optional. Default is ORAFLAVOR. String identifying the type of instance:\n"
				+ " \t\t\t\t\t    ORAFLAVOR, DB2FLAVOR, ORASAPFLAVOR, CAAFLAVOR\n"
				+ " @param realRun      Optional. Default is no. If set to yes, then the migration will take really effect into the target instance,\n"
				+ " \t\t\t\t\t    otherwise the result of the migration will be in /tmp/acs   \n"
				) ; 
	}



	/**
	 * @param reqMethod
	 *            [GET | PUT | POST | DELETE]
	 * @return the type of the request method as enum
	 * @throws java.lang.Exception : in case of invalid method name
	 */
	public static REQUEST_METHOD getRequestMethod(String reqMethod) throws Exception {
		// Matching ignores case, so "post" and "Post" both map to POST; a null reqMethod throws
		// NullPointerException from equalsIgnoreCase rather than the Exception below.
		if (reqMethod.equalsIgnoreCase(REQUEST_METHOD_GET))
			return REQUEST_METHOD.GET;
		else if (reqMethod.equalsIgnoreCase(REQUEST_METHOD_PUT))
			return REQUEST_METHOD.PUT;
		else if (reqMethod.equalsIgnoreCase(REQUEST_METHOD_POST))
			return REQUEST_METHOD.POST;
		else if (reqMethod.equalsIgnoreCase(REQUEST_METHOD_DELETE))
			return REQUEST_METHOD.DELETE;
		else
			throw new Exception("Request method " + reqMethod + " is not valid.");

	}

	/**
	 * Trims surrounding whitespace before parsing, so a quoted shell argument with leading or
	 * trailing blanks still reaches the parser as bare JSON text.
	 */
	private static JSONObject StringToJson(String strJsonObject) throws IOException {
 
		JSONObject jObject = JSONObject.parse(strJsonObject.trim());
 
		return jObject;  
	}
	
	/**
	 * Each key and value is cast to String, so a value the parser returns as anything other than a
	 * String throws ClassCastException here instead of being converted.
	 */
	public static Map<String, String>StringToMap(String strJsonObject) throws IOException {
		JSONObject jObj = StringToJson(strJsonObject);
		Map<String,String>out = new HashMap<String,String>();
		for (Object key : jObj.keySet()) {
			String parKey = (String)key;
			String parVal = (String)jObj.get(parKey);
			out.put(parKey, parVal);
		}
		return out ; 
	}

	
	/**
	 * @param keyToValueMap: parameters for the request method
     * @return the object represent the request
	 */
	private static  Object getRequestObject( Map<String, String> keyToValueMap) {
		
		// Absent keys come back as empty strings, never null. With the usage example
		// {'user':'oramso','sid':'MSO','srcAcsPath':'/oracle/MSO/acs'}, flavorString is empty, so
		// the container gets "OraFlavor", and realRun is "".
		String flavorString = getValueFromKey("flavorString" , keyToValueMap);
		Object instMigContainer;


			instMigContainer = new InstanceMigrationContainer(getValueFromKey("user" , keyToValueMap),
					getValueFromKey("sid",keyToValueMap),
					getValueFromKey("srcAcsPath" , keyToValueMap) ,
					flavorString.isEmpty()? "OraFlavor":flavorString);
		// Only "yes" or "true", ignoring case, switch the real run on; empty, "no" or anything
		// else leaves it false.
		String realRun = getValueFromKey("realRun" , keyToValueMap);
		((InstanceMigrationContainer)instMigContainer).setRealrun(realRun.equalsIgnoreCase("yes") || realRun.equalsIgnoreCase("true") ? true:false)
;		return instMigContainer;
		

	}
	
	/**
	 * Scans every entry with case-sensitive equals and returns the first match's value, or the
	 * empty string when the key is absent; for non-null keys the result equals getOrDefault(key,
	 * "").
	 */
	private static String getValueFromKey(String key, Map<String, String> stringToMap) {
		for (Map.Entry<String, String> entry : stringToMap.entrySet()) {
			if (entry.getKey().equals(key))
				return entry.getValue();
		}
		return "";
	}

}
