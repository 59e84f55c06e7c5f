package com.ibm.storage.ess.api.resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.entity.response.NIWAAuthenticationResponseEntity;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.services.network.NIWARoutingTable;
import com.ibm.storage.ess.api.services.network.NIWARoutingTableEntry;
import com.ibm.storage.ess.ni.util.TNetstring;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Logger;

/**
 * There is one shared instance, obtained through getInstance. Its clouds and cloudsJson fields are
 * per-instance state. validate_cloud and the cloud lookup in handleRequest read and write them
 * while holding this instance's monitor.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class NIWASingletonRequestProcessor {
    final public Logger logger = NIWALoggerFactory.getLogger( NIWASingletonRequestProcessor.class );
    // getInstance creates this lazily, on the first call, while holding the class lock.
    private static NIWASingletonRequestProcessor instance = null;
    // These fallback connector addresses are used only when the routing table yields no address at
    // all. Both rows hold the same four addresses in a different order, and
    // get_ips_from_routing_table picks a row at random.
    static final String[][] CONNECTORS = { { "172.17.1.101", "172.17.1.111", "172.16.1.101", "172.16.1.111" }, { "172.17.1.111", "172.17.1.101", "172.16.1.111", "172.16.1.101" } };
    // This is the number of semaphore permits. A seventh concurrent chunked PUT waits in acquire
    // until one of the six running uploads finishes.
    public final static int MAX_CHUNKED_REQUEST_NUM = 6;
    // Every storage URL must contain this segment. handleRequest drops everything up to and
    // including it, and the auth reply appends it to the X-Storage-Url it returns.
    static final String urlPrefix = "cloudproxy/storage";
    public static final String TRANSFER_ENCODING_CHUNKED = "chunked"; // HTTP1.1 header to get the chunked body of the message
    // Maps each cloud name to its cloud type number. validate_cloud replaces the whole map on
    // every call. Names reloaded from the shared file are lowercased, which matches the lowercased
    // X-Storage-Cloud-Name header.
    private Map<String,Integer> clouds = new HashMap<String, Integer>();
    // Holds the last JSON text read from the shared file. When the file text is unchanged,
    // get_cloud_type_from_shared_mem compares against this and returns the current map without
    // parsing again.
    private String cloudsJson = "";
    // This is the capacity of the buffer that collects one chunked-PUT part: 10 * 1024 * 1024 =
    // 10485760 bytes. No stored part object is larger than this.
    public final static int CHUNKED_METADATA_SIZE =  10 * 1024 * 1024;
    // This is the largest Content-Length accepted for a non-chunked body: 1048576 bytes. A larger
    // body gets a 400 that points the client to chunked transfer.
    public final static int METADATA_SIZE =  1024 * 1024;
    // get_ips_from_routing_table uses this shared generator to choose which routing entry, or
    // which fallback row, comes first.
    static Random rand = new Random();
    static String[] cloud_types = {"INVALID", "S3", "SWIFT", "TS7700"};
	// validate_cloud_type compares the X-Storage-Protocol header to this value with a
	// case-sensitive equals. The value is required for type-3 clouds and rejected for every other
	// type.
	static String TAPE_OBJECT = "TAPE-OBJECT";
    // Keys are the user name's length, a colon, the user name and then the password. The length
    // prefix keeps different splits apart: user ab with password c gives 2:abc, while user a with
    // password bc gives 1:abc.
    public static Map<String,AuthenticationEntityWrapperForCache>authCache = Collections.synchronizedMap(new HashMap<String,AuthenticationEntityWrapperForCache>());
    // Requests for clouds of type CLOUD_TYPE_HYDRA (3) go to connector port 8085; every other type
    // goes to 8087. validate_cloud queries both ports when it has no cloud list.
    private static final int HYDRA_PORT = 8085;
    private static final int PUBLIC_PORT = 8087;
    private static final int CLOUD_TYPE_HYDRA = 3;
    // Static, but it is assigned only inside getInstance, so it stays null until the first
    // getInstance call.
    private static Semaphore semaphore;

    // The constructor is private, so getInstance is the only way to get an instance.
    private NIWASingletonRequestProcessor() { /* Nothing */ }

    // The method is synchronized on the class, so concurrent first calls create exactly one
    // instance and one semaphore. The semaphore is fair, so waiting chunked uploads get permits in
    // arrival order.
    public static synchronized NIWASingletonRequestProcessor getInstance() {
        if ( instance == null ) {
            instance = new NIWASingletonRequestProcessor();
            semaphore = new Semaphore(MAX_CHUNKED_REQUEST_NUM, true);
        }
        return instance;
    }
    /*
	Gatekeeper of the process of the chunked put requests. It will allow up to MAX_CHUNKED_REQUEST_NUM requests to be processed concurrently
    */
    public Response.ResponseBuilder handleChunkedPutRequest( NIWAAuthenticationEntity authEntity
            , String token
    	    , String user_name
            , String password
            , InputStream bodyAsStream
            , UriInfo uInfo
            , HttpServletRequest request) throws InterruptedException {
        // The client's remote port is used only as a log tag, so that all lines of one request can
        // be grouped. Two clients on different hosts can share the same tag.
        String chanId = Integer.toString( request.getRemotePort() );
        Response.ResponseBuilder response = null;
        // acquire is called outside the try, so the finally releases only a permit that was
        // actually taken. If the thread is interrupted while waiting, InterruptedException goes to
        // the caller and no permit is released.
        semaphore.acquire();
        try {
            // getQueueLength is an estimate of the threads still waiting for a permit, and it is
            // used only for logging.
            logger.info( "|" + chanId + "| " + "Begin chunked put request: " + uInfo.getRequestUri() + " Method: " + request.getMethod() + " Requests on queue: " + semaphore.getQueueLength());
            response = handleRequest(authEntity, token, user_name, password, bodyAsStream, uInfo, request);
        } finally {
            // Releasing in finally keeps a permit from being lost when handleRequest throws
            // instead of returning.
            semaphore.release();
        }
        logger.info( "|" + chanId + "| " + "Chunked put request completed: " + uInfo.getRequestUri() + " Method: " + request.getMethod() + " Requests on queue: " + semaphore.getQueueLength());
        return response;
    }

    // Every failure path returns a builder with an error status and a byte-array body instead of
    // throwing. Callers can add more headers before building the response. The steps run in this
    // order: auth handling, token check, cloud validation, URL parsing, message building, body
    // reading, the connector call, and mapping the reply.
    public Response.ResponseBuilder handleRequest( NIWAAuthenticationEntity authEntity
                                                 , String token
                                                 , String user_name
                                                 , String password
                                                 , InputStream bodyAsStream
                                                 , UriInfo uInfo
                                                 , HttpServletRequest request ) {

        String chanId = Integer.toString( request.getRemotePort() );
        // *** Initial logging to show basics of what we are processing.
        logger.info( "|" + chanId + "| " + "Begin request: " + uInfo.getRequestUri() + " Method: " + request.getMethod() );

        // *** Deal with auth
        if ( uInfo.getRequestUri().toString().indexOf( "auth/v1.0" ) > -1 ) {
            String finalUrl = uInfo.getRequestUri().toString().split( "/+auth/", 2 )[0] + "/" + urlPrefix;
            String session_token = "";

            // If token is provided, no need for cache and move to next section
            if(token != null) {
                return Response.status( 204 )
                        .header( "X-Storage-Url",  finalUrl)
                        .header( "X-Auth-Token", token );
            }
            // token does not exist and if there are no credentials, return invalid response
            if(authEntity == null || user_name == null || password == null)
            {
                logger.error( "No X-Auth-Token is specified and there are no credentials to get a new Token" );
                return Response
                        .status( 401 )
                        .entity("No X-Auth-Token is specified.".getBytes());
            }

            // At this point, token does not exist and authEntity is valid, check cache if authentic.
            String mapEntryKey = user_name.length() + ":" + user_name + password;
            AuthenticationEntityWrapperForCache cached_entry =  authCache.get(mapEntryKey);
            // A non-empty cached token is returned without a new login. Both null (an entry that
            // never got a token) and the empty string that updateAuthEntity sets force the login
            // below.
            session_token = cached_entry.getToken();
            if( session_token !=  null && !session_token.isEmpty())
                return Response.status( 204 )
                        .header( "X-Storage-Url",  finalUrl)
                        .header( "X-Auth-Token", session_token );

            // At this point, we have valid auth entity, but token is invalid or doesnt exist, we then need a new token.
            NIWAAuthenticationResponseEntity authResponse;
            try {
                // Logs in through session management. updateToken then stores the new token in the
                // cache entry and restarts that entry's age.
                authResponse = NIWASessionManagement.getSessionManagement().addUser(authEntity);
                logger.info( "User: "+user_name+" logged in successfully." );
                session_token = authResponse.getToken();
                cached_entry.updateToken(session_token);
                // Make sure the storage url uses https
                if (!finalUrl.contains("https"))
                    finalUrl = finalUrl.replace("http", "https");
                // The services connection held by authEntity is disconnected once the login has
                // produced a token.
                authEntity.getServices().disconnect();
                return Response.status( 204 )
                        .header( "X-Storage-Url",  finalUrl)
                        .header( "X-Auth-Token", session_token );
            } catch ( Exception e ) {
                // Any login failure becomes a 401. String.valueOf turns a null exception message
                // into the text null, which avoids calling getBytes on null.
                logger.error( e.getMessage(), e );
                return Response
                        .status( 401 )
                        .entity(String.valueOf(e.getMessage()).getBytes());
            }
        }

        // *** All other requests depend on an auth token which we need to validate
        if ( token == null ) {
            // Every request other than auth needs an X-Auth-Token header.
            logger.error( "No X-Auth-Token is specified" );
            return Response
                    .status( 401 )
                    .entity("No X-Auth-Token is specified.".getBytes());
        } else if ( !NIWASessionManagement.getSessionManagement().isValidToken( token ) ) {
            // isValidToken covers both unknown and expired tokens, so the two cases get the same
            // 401 text.
            logger.error( "Token, " + token + " : is invalid or expired." );
            return Response
                    .status( 401 )
                    .entity( ( "Token, " + token + " is invalid or expired." ).getBytes() );
        } else {
            // *** Build the message to send based on url, query params, etc.
            NIWASessionManagement.getSessionManagement().updateLastVisitTime( token );
            // The session's last-visit time is refreshed before the cloud and URL checks. A
            // request rejected below still counts as activity for the token.
            String protocol = request.getHeader("X-Storage-Protocol");

            // Lowercasing makes this name match the lowercased names that
            // get_cloud_type_from_shared_mem loads from the shared file.
            String cloud_name = request.getHeader("X-Storage-Cloud-Name");
            if(cloud_name != null )
                cloud_name = cloud_name.toLowerCase();

            // validate_cloud appends its reason text to this out-parameter, and that text becomes
            // the body of the 400 reply.
            StringBuilder compare_to_object = new StringBuilder("");
            
            // Besides checking, validate_cloud reloads the clouds map. The lookup below therefore
            // sees the list as it was just refreshed.
            if (!validate_cloud(protocol, cloud_name, chanId, compare_to_object ))
            {
                logger.error(compare_to_object.toString());
                return Response
                        .status( 400 )
                        .entity(compare_to_object.toString().getBytes());
            }

            // getPath returns the decoded path, so percent-escapes in container or object names
            // are already resolved here.
            String requestUriPath = uInfo.getRequestUri().getPath();
            int prefixIndex = requestUriPath.indexOf( urlPrefix );

            if ( prefixIndex < 0 ) {
                return Response.status( 400 ).entity( ( "Invalid URL - does not contain: " + urlPrefix ).getBytes() );
            } else {
                // For example, /v/cloudproxy/storage/c1/dir/o.txt leaves /c1/dir/o.txt. An empty
                // remainder (the bare storage URL) is allowed, but cloudproxy/storagec1 is
                // rejected because no slash follows the prefix.
                requestUriPath = requestUriPath.substring( prefixIndex + urlPrefix.length());
                if ( !requestUriPath.isEmpty() && !requestUriPath.startsWith( "/" ) ) {
                    return Response.status( 400 ).entity( "Invalid URL - please append a slash to the provided storage url.".getBytes() );
                }
                // A colon anywhere in the container or object part of the path is rejected before
                // anything is sent to the connector.
                if ( requestUriPath.contains(":")) {
                	return Response.status( 400 ).entity( "Invalid URL - container & oject name must not contain colons ':'".getBytes() );
                }

                String[] path = requestUriPath.split( "/", 3 );
                
                int cloud_type=0;
                
                // This locks the same monitor as validate_cloud, so another request cannot replace
                // the clouds map in the middle of this read. With no name given, validate_cloud
                // passed only for a map of at most one cloud, so the first entry is that cloud.
                synchronized (this) {
                if(cloud_name == null || cloud_name.isEmpty()) {
                    Entry<String,Integer> e = clouds.entrySet().iterator().next();
                    cloud_type = e.getValue();
                    cloud_name = e.getKey();
                }
                else
                    cloud_type = clouds.get(cloud_name);
                }
                    
                // Choosing the port is the only place where the cloud type affects routing. The
                // message names the cloud through cloudName.
                int port = (cloud_type == CLOUD_TYPE_HYDRA) ? HYDRA_PORT : PUBLIC_PORT;
                
                HashMap<String, Object> msg = new HashMap<String, Object>();
                HashMap<String, String> reqParams = new HashMap<String, String>();
                HashMap<String, String> reqHeaders = new HashMap<String, String>();

                // Only the first value of each query parameter is kept. A parameter given without
                // a value, as in ?list, is sent as an empty string.
                for ( Entry<String, List<String>> entry : uInfo.getQueryParameters().entrySet() ) {
                    reqParams.put( entry.getKey(), entry.getValue().isEmpty() ? "" : entry.getValue().get( 0 ) );
                }

                // Every request header is forwarded. getHeader returns the first value, so any
                // repeated values of a header are dropped.
                for ( Enumeration<String> e = request.getHeaderNames(); e.hasMoreElements(); ) {
                    String key = e.nextElement();
                    reqHeaders.put( key, request.getHeader( key ) );
                }

                // cmd, method and cloudName are always present. query, headers, container, object
                // and buf are added only when they have content.
                msg.put( "cmd", "HTTP" );
                msg.put( "method", request.getMethod() );
                msg.put("cloudName", cloud_name);
                if ( !reqParams.isEmpty() ) {
                    msg.put( "query", reqParams );
                }
                if ( !reqHeaders.isEmpty() ) {
                    msg.put( "headers", reqHeaders );
                }

                // A trailing slash such as /c1/ produces an empty third element, so the request is
                // sent without an object key and stays a container-level operation.
                if ( path.length > 1 && !path[1].isEmpty() ) {
                    msg.put( "container", path[1] );
                }
                if ( path.length > 2 && !path[2].isEmpty() ) {
                    msg.put( "object", path[2] );
                }

                // This is the read buffer for the non-chunked body loop below. At most 1024 bytes
                // are read at a time.
                byte[] buf = new byte[1024];
                // A chunked PUT is handed off entirely to processChunkedPut. A chunked GET is
                // refused. Any other method with chunked encoding falls through with no body read
                // and no buf key.
                if ( TRANSFER_ENCODING_CHUNKED.equalsIgnoreCase( request.getHeader( "Transfer-Encoding" ) ) ) {
                    if(request.getMethod().equals( "PUT" ) )
                        return processChunkedPut(token, user_name, password, bodyAsStream, uInfo, request, msg, reqParams, reqHeaders, chanId, port);
                    else if(request.getMethod().equals( "GET"))
                        return Response
                                .status( 400 )
                                .entity("Invalid header Transfer-Encoding for this request.".getBytes());
                } else {
                    // getIntHeader returns -1 when Content-Length is absent. Such requests skip
                    // the body read and are sent without a buf key.
                    int contentLen = request.getIntHeader( "Content-Length" );
                    if ( contentLen > METADATA_SIZE /* 1 megabyte*/) {
                        return Response.status( 400 ).entity( "Content length exceeded, try chunked put transfering to work with big objects" .getBytes());
                    }
                    if ( contentLen > 0 ) {
                        // The buffer is exactly contentLen bytes, and the loop stops as soon as it
                        // is full. For example, with 1500 declared, a read of 1024 leaves 476 to
                        // fill. A next read of 476 completes the body, but a read of 1000 gets the
                        // too-many-bytes 400.
                        ByteBuffer bb = ByteBuffer.allocate( contentLen );
                        int nRead;
                        logger.info( "|" + chanId + "| " + "Trying to read body of length: " + Integer.toString( contentLen ) );
                        while ( bb.remaining() != 0 ) {
                            try {
                                nRead = bodyAsStream.read( buf );
                            } catch ( IOException e ) {
                                nRead = -1;
                            }

                            // End of stream, or an IOException (mapped to -1 above), before the
                            // buffer is full means the body is shorter than declared.
                            if ( nRead == -1 ) {
                                return Response.status( 400 ).entity( "Did not receive the amount of data declared in header.".getBytes() );
                            } else if ( bb.remaining() < nRead ) {
                                return Response.status( 400 ).entity( "Received more bytes in body of HTTP message than declared.".getBytes() );
                            }
                            bb.put( buf, 0, nRead );
                        }
                        // The backing array is exactly contentLen bytes long, so the whole array
                        // is the body.
                        msg.put( "buf", bb.array() );
                    }
                }
                logger.info( "|" + chanId + "| " + "Parsed and prepared request." );

                // *** Send the request and collect the response
                try {
                    int nRead;
                    byte[] respBuf = null;
                    Map respObj;
                    String mdoc = new String();
                    HashMap<String, String> httpHeaders = new HashMap<String, String>();

                    // *** Send the request and collect the response
                    respObj = sendRequestToConnectorAndCollectResponse(msg, chanId, mdoc, true, port );

                    // The reply must echo cmd HTTP and carry errno 0. The casts show that string
                    // fields come back from parsing as byte arrays and numeric fields as Long.
                    if ( !"HTTP".equals( new String( (byte[]) respObj.get( "cmd" ), "UTF-8" ) ) ||
                            0 != ( (Long) respObj.get( "errno" ) ).intValue() ) {
                        throw new Exception( "Unexpected message from connector" );
                    }

                    int status = ( (Long) respObj.get( "status" ) ).intValue();
                    if ( respObj.containsKey( "content" ) ) {
                        respBuf = (byte[]) respObj.get( "content" );
                    }
                    if ( mdoc.length() > 0 ) {
                        respBuf = mdoc.getBytes();
                    }

                    // An object GET whose reply has no content key is treated as an object stored
                    // in parts. The reply just received, including its status, is dropped, and
                    // processChunkedGet streams the parts instead. httpHeaders is still empty at
                    // this point.
                    if ( request.getMethod().equals( "GET" ) && msg.get( "object" ) != null && respObj.get( "content" ) == null) {
                        logger.info( "|" + chanId + "| " + "Processing this GET request in chunks" );
                        return processChunkedGet(token, user_name, password, bodyAsStream, uInfo, request, msg, reqParams, httpHeaders, chanId, port);
                    }
                    else {
                        if ( mdoc.length() > 0 ) {
                            respBuf = mdoc.getBytes();
                        }
                        logger.info( "|" + chanId + "| " + "Checking headers" );
                        if ( respObj.containsKey( "headers" ) ) {
                            // The connector sends headers as newline-separated Name:value lines.
                            // Each line is split at its first colon, and lines without a colon are
                            // skipped. The value keeps any leading space, so "ETag: abc" gives the
                            // value " abc".
                            String[] headers = new String( (byte[]) respObj.get( "headers" ), "UTF-8" ).split( "\n" );
                            for ( String header : headers ) {
                                String[] h = header.split( ":", 2 );
                                if ( h.length < 2 ) {
                                    continue;
                                }
                                httpHeaders.put( h[0], h[1] );
                                logger.info( "|" + chanId + "| " + "Adding header:" + h[0] + " : " + h[1] );
                            }
                        }

                        // The connector's status becomes the HTTP status. The body and the
                        // collected headers are then added to the same builder.
                        Response.ResponseBuilder response = Response.status( Response.Status.fromStatusCode( status ) );
                        if ( respBuf != null ) {
                            response = response.entity( respBuf );
                        }

                        if ( httpHeaders.size() > 0 ) {
                            for ( String h : httpHeaders.keySet() ) {
                                response.header( h, httpHeaders.get( h ) );
                            }
                        }
                        logger.info( "|" + chanId + "| " + "Sent reply to client: " + status );
                        return response;
                    }
                } catch ( Exception e ) {
                    // A message containing 500 is expected to look like "500 : text", and the part
                    // after the first colon becomes the body. For example, "500 : All attempts to
                    // connect to the connector failed." yields " All attempts to connect to the
                    // connector failed." with its leading space.
                    if ( e.getMessage() != null && e.getMessage().indexOf( "500" ) > -1 ) {
                        return Response.status( 500 ).entity( e.getMessage().split( ":" )[1].getBytes() );
                    } else {
                        return Response.status( 500 ).entity( ( "Unexpected error detected:\n" + e.getMessage() ).getBytes() );
                    }
                }
            }
        }
    }

	// Synchronized on the instance, like the lookup in handleRequest. Each call first reloads
	// clouds from the shared file. If that gives an empty map, both connector ports are queried
	// with QUERYCLOUD, and the merged list is written to the file and loaded into the map. Then a
	// known name goes to the protocol check, an unknown name fails with RCQ=16, a missing name
	// fails with RCQ=15 when more than one cloud exists, and otherwise the single cloud goes to
	// the protocol check.
	private synchronized boolean validate_cloud(String protocol, String cloudName, String chanId, StringBuilder compare_to_object) {
		int cloud_type = 0;
        // The result is the current map when the file text is unchanged, a freshly parsed map when
        // it changed, and an empty map after any error. An empty map leads to the connector query
        // below.
        this.clouds = get_cloud_type_from_shared_mem();
        logger.info("|" + chanId + "| " + "Got " + this.clouds.size() + " clouds configured from shared mem");

		if(this.clouds.isEmpty())
		{
			JsonArray obj;
			JsonParser parser;
			// performQueryCloudRequest returns the text [] when every attempt fails. An
			// unreachable port therefore adds an empty array instead of making the parse throw.
			String json = this.performQueryCloudRequest(chanId, HYDRA_PORT);
			
			parser = new JsonParser();
			
			obj = parser.parse(json).getAsJsonArray();
			
			json = this.performQueryCloudRequest(chanId, PUBLIC_PORT);
			
			parser = new JsonParser();
			
			// The two replies are concatenated. If both ports list the same cloud name, the put at
			// the end of this block keeps the entry that appears later, which is the one from the
			// public-port list.
			obj.addAll(parser.parse(json).getAsJsonArray());
	
	        if(obj.size() == 0)
	        {
	            logger.info("|" + chanId + "| " + "No clouds were retrieved from connector using QUERYCLOUD");
	            return false;
	        }
	        else
	        {
	            // The list is written to the shared file before the map is filled. If the write
	            // fails, false is returned with compare_to_object still empty, so handleRequest
	            // replies 400 with an empty body.
	            if(!this.set_cloud_type_to_shared_mem(obj.toString()))
	            {
	                logger.info("|" + chanId + "| " + "Error occured while trying to save cloud type in shared memory area");
	                return false;
	            }
				
	            for(int i=0; i<obj.size(); i++)
	            {
	            	JsonObject tmp = obj.get(i).getAsJsonObject();
	                // The map is filled from the JSON as the connector sent it, while the copy
	                // written to the file was lowercased. Later calls reload the lowercased names
	                // from the file.
	                this.clouds.put(tmp.get("cloudName").getAsString(), tmp.get("cloudType").getAsInt());
	            }
	        }
		}
    	
        if(clouds.containsKey(cloudName)) {
        	cloud_type = clouds.get(cloudName);
            return validate_cloud_type(protocol, compare_to_object, cloud_type);
        } else if(cloudName != null && !cloudName.isEmpty()) {
        		compare_to_object.append("RC=7F RCQ=16   Reason: The cloud name provided is not among the configured clouds");
            return false;
        } else if(clouds.size() > 1) {
    			compare_to_object.append("RC=7F RCQ=15   Reason: The cloud name is not provided, make sure to include X-Storage-Cloud-Name header");
            return false;
        } else {
            // The map is not empty here. An empty map was either filled by the query above or
            // caused an earlier return of false.
            Entry<String,Integer> e = clouds.entrySet().iterator().next();
            cloud_type = e.getValue();
            return validate_cloud_type(protocol, compare_to_object, cloud_type);
        }
	}

	// Returns true only when the protocol fits the cloud type. Without a protocol header, every
	// type except 3 passes, and type 3 fails with RCQ=13. TAPE-OBJECT passes only for type 3 and
	// otherwise fails with RCQ=12. Any other protocol fails for type 3 with RCQ=14 and passes for
	// every other type.
	private boolean validate_cloud_type(String protocol, StringBuilder compare_to_object, int cloud_type) {
		boolean result = false;

        if(protocol == null) {
        		if(cloud_type == CLOUD_TYPE_HYDRA) {
        			compare_to_object.append("RC=7F RCQ=13   Reason: The Protocol is set to LEGACY Not Used and the Object Storage being used is Tape Object Storage");
                result = false;
            } else {
                result = true;
            }
        } else {
        		if(cloud_type == CLOUD_TYPE_HYDRA) {
                if(!protocol.equals(TAPE_OBJECT)){
                		compare_to_object.append("RC=7F RCQ=14   Reason: The Protocol is not a supported protocol for Tape Object Storage and the Object Storage being used is Tape Object Storage");
                	result = false;
                } else {
                    result = true;
                }
            } else {
                if(protocol.equals(TAPE_OBJECT)){
                		compare_to_object.append("RC=7F RCQ=12   Reason: The Protocol is set to Tape Object Storage and the Object Storage being used is not Tape Object Storage");
                	result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
	}

	/*
	 * Sends a QUERYCLOUD command to the connector and returns the content of its response
	 */
	private String performQueryCloudRequest(String chanId, int port) {
            // Starts as the text [] so that a caller parsing the result gets an empty array when
            // no attempt succeeds. Only a successful HTTP reply with errno 0 replaces it with the
            // reply content.
            String mdoc = "[]";
            byte[] buf = new byte[1024];
            HashMap<String, String> msg = new HashMap<String, String>();
            String ip;
            int nRetry = 0;
            OutputStream oStream = null;
            InputStream  is = null;
            String[] ips;


            // *** Build out the request parameters.
            msg.put( "cmd", "QUERYCLOUD" );

            // ** Send the request and collect the response, trying up to 4 times
            ips = this.get_ips_from_routing_table();
            ip = "";
            // CONNECTORS has two rows, so this gives 2 + 2 = 4 attempts. Attempt n connects to
            // ips[n], which makes each attempt use the next address in the chosen order.
            for( nRetry = 0; nRetry < CONNECTORS.length + 2; nRetry++ ) {
                logger.info( "|" + chanId + "| " + "Attempt #" + String.valueOf( nRetry ) );
                Socket sock = null;
                try {
                    int nRead = -1;
                    int msgLen = 0;

                    sock = new Socket(ips[nRetry], port);
                    try {
                        oStream = sock.getOutputStream();

                        int i = -1;
                        try {
                            oStream.write( TNetstring.dump( msg, TNetstring.ASCII ) );
                            logger.info("|" + chanId + "| " + "Sent request to connector. " + ips[nRetry] + ":" + port);

                            is = sock.getInputStream();
                            // Reads one byte at a time until the colon (0x3A) that ends a
                            // tnetstring length prefix, until end of stream, or until 21 bytes
                            // have been read. read() returns -1 at end of stream, and cast to byte
                            // that matches the -1 test.
                            do {
                                i += 1;
                                buf[i] = (byte) is.read();
                            } while ( i < 20 && buf[i] != -1 && buf[i] != 0x3A );

                            try {
                                // i is the index of the colon, so the frame size is the declared
                                // payload length plus i + 1 header bytes plus one trailing type
                                // byte. For the prefix 12: (i = 2), that is 12 + 2 + 2 = 16 bytes.
                                // A parse failure is mapped to 0 so that the check below rejects
                                // it.
                                msgLen = TNetstring.detectSize( buf ) + i + 2;
                            } catch ( Exception tnE) {
                                msgLen = 0;
                            }

                            if ( msgLen <= 0 ) {
                                logger.info("|" + chanId + "|Error reading response length.");
                                throw new Exception( "Error reading response length." );
                            } else {
                                byte[] ba = new byte[msgLen];
                                // The header bytes already read are copied first, and the loop
                                // fills the rest of the frame from the stream. Each read may
                                // return fewer bytes than requested, so the loop advances by
                                // whatever arrived.
                                System.arraycopy( buf, 0, ba, 0, i + 1 );

                                for ( int rxed = i + 1; rxed < msgLen; rxed += nRead ) {
                                    nRead = is.read( ba, rxed, msgLen - rxed );

                                    if ( nRead == -1 ) {
                                        logger.info("|" + chanId + "| " + "Could not read the declared number of bytes from connector.");
                                        throw new Exception( "Could not read the declared number of bytes from connector." );
                                    }
                                }
                                // Arrays.copyOf pads with zero bytes when the frame is shorter
                                // than 100 bytes and truncates it when longer, so the log line
                                // shows at most 100 characters.
                                logger.info("|" + chanId + "| Received resp from connector:" +  new String( Arrays.copyOf(ba, 100)));
                                Map<String, Object> respObj = null;
                                byte[] respBuf = null;

                                respObj = (Map) TNetstring.parseWithKeysAsStrings( ba, TNetstring.ASCII );

                                if ( "HTTP".equals( new String( (byte[]) respObj.get( "cmd" ), "UTF-8" ) ) && 0 == ( (Long) respObj.get( "errno" ) ).intValue() ) {
                                    int status = ( (Long) respObj.get( "status" ) ).intValue();
                                	
                                	if ( respObj.containsKey( "content" ) ) {
                                        respBuf = (byte[]) respObj.get( "content" );
                                    }
                                	
									mdoc = new String (respBuf);
                                	logger.info("|" + chanId + "| Response from connector: " + mdoc);

                                } else {
                                	logger.info("|" + chanId + "| Unexpected message from connector, errrno: " + respObj.get( "errno" ) );
                                    throw new Exception( "Unexpected message from connector" );
                                }
                            }
                        } catch (Exception e) {  // ** Catch exceptions during communication w/ the Connector_Proxy in our retry loop
                            StringWriter errors = new StringWriter();
                            e.printStackTrace( new PrintWriter( errors ) );
                            logger.info("|" + chanId + "| "+ "Error occured during internal communication with connector: " + errors.toString() );
                            // Any error moves on to the next address unless this is the last
                            // attempt. On the last attempt, control falls through to the break,
                            // and mdoc is returned unchanged.
                            if ( nRetry < CONNECTORS.length + 1 ) { continue; }
                        }
                    } finally {
                        // The socket is closed in finally, so it is closed even when continue or
                        // break leaves the attempt.
                        sock.close();
                    }
                    break;
                } catch ( Exception e ) {
                    // This handles failures while opening the socket and the errors the inner
                    // catch does not absorb. Only the final attempt logs that every attempt
                    // failed.
                    if ( nRetry < CONNECTORS.length + 1 ) { continue; }
                    StringWriter errors = new StringWriter();
                    e.printStackTrace( new PrintWriter( errors ) );
                    logger.info("|" + chanId + "| " + "All attempts to connect to the connector failed: " + errors.toString());
                }
            }
            return mdoc;
        }
	
	/*
	 * Gets the cloud_type stored in the shared mem area by the connector
	 */
	private Map<String, Integer> get_cloud_type_from_shared_mem() {
		// The current map is the default result, returned unchanged when the file text equals
		// cloudsJson.
		Map<String, Integer> clouds_received = this.clouds;
		RandomAccessFile memoryMappedFile = null;
		try
		{
			long nanotime = System.nanoTime();
			// The file is opened by a relative name, so it lives in the working directory. rw mode
			// creates it when absent, which gives a zero-length mapping and an empty string that
			// is then parsed again.
			memoryMappedFile = new RandomAccessFile("shared_memory_area.data", "rw");
			MappedByteBuffer out = memoryMappedFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, memoryMappedFile.length());
			
			char[] tmp = new char[out.limit()];
			// Each byte is widened to a char, which reproduces ASCII JSON text as written by
			// set_cloud_type_to_shared_mem.
			for (int i = 0; i < out.limit(); i++)
			    tmp[i] = (char) out.get();

            // Checking if the shared mem area have been changed by the connector
            String json_mem =  new String(tmp);

            // The text is parsed again when it is empty or differs from the last text seen. Any
            // exception while mapping or parsing ends in the catch, which returns an empty map,
            // and that empty map makes validate_cloud query the connectors.
            if (json_mem.isEmpty() || !this.cloudsJson.equals(json_mem)) {
				logger.info("Processing shared memory data: " + json_mem);
				// cloudsJson is updated before parsing, so the next call compares against this
				// text even if parsing it throws.
				this.cloudsJson = json_mem;
				clouds_received = new HashMap<String, Integer>();
				JsonParser parser = new JsonParser();
				JsonArray obj = parser.parse(this.cloudsJson).getAsJsonArray();
				
				for(int i=0; i<obj.size(); i++)
				{
					JsonObject tmpObj = obj.get(i).getAsJsonObject();

					clouds_received.put(tmpObj.get("cloudName").getAsString(), tmpObj.get("cloudType").getAsInt());
				}
			}
				
			long endnano = System.nanoTime();
			logger.info("Getting shared memory data took: " + ((endnano-nanotime)/1000000L) + " ms");
		}
		catch(Exception ie)
		{
			logger.info("Error occurred when trying to get cloud type from shared memory area:\n" + ie.getMessage());
			clouds_received = new HashMap<String, Integer>();
		}
		finally
		{
			if (memoryMappedFile != null) {
				try {
					memoryMappedFile.close();
				} catch (IOException e) {
					logger.info("Error closing shared memory area: " + e.getMessage());
				}
			}
		}
		return clouds_received;
	}
    
    /*
     * Sets the cloud_type to the shared mem area
     */
    private boolean set_cloud_type_to_shared_mem(String jsonObj) {
		// Returns false on any exception, so that validate_cloud can refuse the request when the
		// list cannot be stored.
		boolean success=true;
		try
		{
	    	// The whole JSON is lowercased, including cloud names, and then the two key names the
	    	// reader looks up are restored. For example, {"cloudName":"MyS3","cloudType":1} is
	    	// stored as {"cloudName":"mys3","cloudType":1}.
	    	String storedJson = jsonObj.toLowerCase();
	    	storedJson = storedJson.replace("cloudname", "cloudName");
	    	storedJson = storedJson.replace("cloudtype", "cloudType");
	    	
	        byte[] arr = storedJson.getBytes();
	            RandomAccessFile memoryMappedFile = new RandomAccessFile("shared_memory_area.data", "rw");
	            // Exactly arr.length bytes from offset 0 are mapped and written.
	            MappedByteBuffer out = memoryMappedFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, arr.length);
	            
	            logger.info("Storing at shared file: " + jsonObj);
	            out.put(arr);
	            memoryMappedFile.close();
		}
		catch(Exception ie)
		{
			success = false;
		}
		return success;
	}

    /*
     * randomly returns one of the predefined (2 at the moment) possible combinations of IPs from routing table
     */
    private String[] get_ips_from_routing_table() {
        // Makes up to four tries, 2 seconds apart, to get exactly four addresses from the routing
        // table, with the order of its two entries chosen at random. In the worst case this delays
        // the request by about 8 seconds before falling back.
        String[] ips = null;
        int retries = 0;
        while( retries < 4 ) {
            // nextInt(2) yields only 0 or 1, so the default branch never runs.
            switch( rand.nextInt( 2 ) ) {
                case 0: ips = getRemoteIps( NIWARoutingTable.getRoutingTable().getLpar0Entry(), NIWARoutingTable.getRoutingTable().getLpar1Entry() );
                    break;
                case 1: ips = getRemoteIps( NIWARoutingTable.getRoutingTable().getLpar1Entry(), NIWARoutingTable.getRoutingTable().getLpar0Entry() );
                    break;
                default: break;
            }

            // Only a full list of four addresses ends the loop early. A shorter list counts as a
            // failed try.
            if( ips == null || ips.length != 4 ) {
                retries++;
                try {
                    Thread.sleep(2000);
                } catch(InterruptedException InterruptedException){
                }
            } else {
                logger.debug( "Obtained the following IPs from table: " + Arrays.toString(ips) );
                break;
            }
        }

        // A list of one to three addresses from the last try is used as it is. The fallback rows
        // apply only when no address was found at all.
        if( ips == null || ips.length == 0 ) {
            logger.debug( "Failed to get ips from routingTable. Will use the default ips" );
            ips = CONNECTORS[ rand.nextInt( 2 ) ];
        }
        return ips;
    }

    /*
     * Sends a command to the connector and parses the response from it
     */
    @SuppressWarnings("resource")
    private Map<String, ?> sendRequestToConnectorAndCollectResponse(HashMap<String, Object> msg, String chanId, String mdoc, final  Boolean log_g, int port) throws Exception {
        String[] ips;
        Socket sock = null;
        int nRetry = 0;
        byte[] buf = new byte[1024];

        // ** Send the request and collect the response, trying once per connector ip
        ips = this.get_ips_from_routing_table();
        String lastErrors = "";
        for( nRetry = 0; nRetry < ips.length; nRetry++ ) {
            logger.info("|" + chanId + "| " + "Attempt #" + String.valueOf(nRetry));

            try {
                sock = new Socket(ips[nRetry], port);
                // A fresh single-thread executor per attempt lets the finally call shutdownNow,
                // which interrupts a task still blocked on the socket, before the socket is
                // closed.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                try {
                    // Send and receive run one after the other on the same single thread. The
                    // receive task is submitted only after the send result has been taken.
                    final Future<Boolean> task = executor.submit( (Callable<Boolean>) new requestSender( ips, port, nRetry, msg, sock, chanId ) );
                    try {
                         // A send that returns false and a send that exceeds 600 seconds both
                         // become the same exception. task.get wraps an exception thrown by the
                         // task in an ExecutionException, which the catch below also handles.
                         if ( !task.get( 600, TimeUnit.SECONDS ) ) {
                             throw new Exception("Error sending request to connector");
                         }
                         logger.info("|" + chanId + "| " + "Sent request to connector. " + ips[nRetry] + ":" + port);
                     } catch (TimeoutException e) {
                         logger.info("|" + chanId + "| "+"Timed out sending request to connector " + ips[nRetry] + ":" + port);
                         throw new Exception("Error sending request to connector");
                     }
                    final Future<byte[]> task2 = executor.submit( (Callable<byte[]>) new requestReceiver( ips, port, nRetry, msg, sock, chanId ) );

                    byte[] ba = null;

                    try {
                          // The reply may take up to 1800 seconds (30 minutes) before the attempt
                          // counts as timed out.
                          ba = task2.get( 1800, TimeUnit.SECONDS );
                         if ( (Boolean) log_g.booleanValue() ) {
                              logger.info("|" + chanId + "| " + "Received resp from connector:" +  new String( Arrays.copyOf(ba, 100)));
                          }
                          else {
                              logger.info("|" + chanId + "| " + "Received resp from connector");
                          }
                      } catch (TimeoutException e) {
                          logger.info("|" + chanId + "| "+"Timed out Receiving response from connector " + ips[nRetry] + ":" + port);
                          throw new Exception("Error Receiving response from connector");
                      }


                    Map<String, Object> respObj = null;
                    byte[] respBuf = null;

                    respObj = (Map) TNetstring.parseWithKeysAsStrings( ba, TNetstring.ASCII );

                    // ** Handle the response
                    if ( "HTTP".equals( new String( (byte[]) respObj.get( "cmd" ), "UTF-8" ) ) && 0 == ( (Long) respObj.get( "errno" ) ).intValue() ) {
                        int status = ( (Long) respObj.get( "status" ) ).intValue();
                        //** Handle retry-able errors
                        if ( status >= 500 && status < 600 ) {
                            // A 500–599 status moves on to the next address, except on the last
                            // address, where the 5xx reply is returned to the caller unchanged.
                            if ( nRetry < ips.length-1 ) {
                                lastErrors += "\nError from attempt " + String.valueOf(nRetry) + ":\n" + "Status: " + String.valueOf(status) + "\n" + new String( respBuf, "UTF-8" );
                                logger.info("|" + chanId + "| "+ "Got a 500 series error from connector, let us try again and see what we get!" );
                                continue;
                            }
                        }

                        // The parsed map goes back to the caller, which reads status, content and
                        // headers from it again.
                        return respObj;

                    } else {
                        throw new Exception( "Unexpected message from connector" );
                    }
                } catch ( Exception e ) {  // ** Catch exceptions during communication w/ the Connector_Proxy in our retry loop
                    StringWriter errors = new StringWriter();
                    e.printStackTrace( new PrintWriter( errors ) );
                    logger.info("|" + chanId + "| "+ "Error occured during internal communication with connector: " + errors.toString() );
                    // On the last address, this throw is caught by the outer catch around this
                    // try, which throws again with the all-attempts message. Callers therefore see
                    // that text after the colon.
                    if ( nRetry < ips.length-1 ) { continue; }
                    throw new Exception( "500 : Error occured during internal communication with connector." );
                } finally {
                    // Runs for every attempt, including those left early with continue, so threads
                    // and sockets do not build up across retries.
                    executor.shutdownNow();
                    sock.close();
                }
            } catch(Exception e) {  // ** Catch socket connection failures in our retry loop
                if ( nRetry < ips.length-1 ) { continue; }
                StringWriter errors = new StringWriter();
                e.printStackTrace( new PrintWriter( errors ) );
                logger.info("|" + chanId + "| " + "All attempts to connect to the connector failed: "+ errors.toString());
                throw new Exception( "500 : All attempts to connect to the connector failed." );
            }
        }
        // This is reached only when ips is empty, and get_ips_from_routing_table falls back to a
        // four-address row instead of returning an empty array.
        return null;
    }

    // Returns a 200 builder at once, and the parts are fetched only later, when the container
    // writes the entity. Parts named base_chunked_part_0, _1 and so on are requested in order, and
    // each one's content is copied to the response stream. The first 404 ends the stream, unless
    // it comes for part 0, which raises a 404.
    private Response.ResponseBuilder processChunkedGet(String session_token, final String user_name, final String password, InputStream bodyAsStream, UriInfo uInfo, HttpServletRequest request, HashMap<String, Object> msg, HashMap<String, String> reqParams, HashMap<String, String> httpHeaders, final String local_chan_id, final int port) {
        final String mdoc = new String();

        // local_msg is the same map object as the caller's msg, so each object name set below also
        // changes the caller's map.
        final HashMap local_msg = msg;

        final String baseObjectName = (String)msg.get("object");

        StreamingOutput st = new StreamingOutput() {
            public void write(OutputStream outStream) throws IOException, WebApplicationException {
                BufferedWriter bwrt = null;
                bwrt = new BufferedWriter(new OutputStreamWriter(outStream));
                StringBuilder objectName = new StringBuilder("");
                byte[] respBuf = null;
                Map<String, ?> respObj = null;
                int nRead;
                ByteArrayInputStream bIstream = null;
                Integer partNumber = 0;

                while (true) {
                    objectName.setLength(0);
                    objectName.append(baseObjectName);
                    // For an object photo.jpg, the parts are requested as
                    // photo.jpg_chunked_part_0, photo.jpg_chunked_part_1, and so on.
                    objectName.append("_chunked_part_" + partNumber.toString());
                    // Since object is there, map would not be null
                    local_msg.put("object", objectName.toString());
                    try {
                        respObj = sendRequestToConnectorAndCollectResponse(local_msg, local_chan_id, mdoc, false, port);
    
                        // Only a 404 stops the loop. Any other status has its content copied to
                        // the stream as if it were part data.
                        int status = ( (Long) respObj.get( "status" ) ).intValue();
                         if ( status == 404 ) {
                             if (partNumber.intValue() == 0 )
                             {
                                 logger.info( "|" + local_chan_id + "| " + "Failing because object "+ baseObjectName + " was not found in chunked format");
                                 throw new WebApplicationException(Response.status(404).entity((new String("Could not find object " + baseObjectName + " in chunked format").getBytes())).build());
                             }
                            else
                            {
                                logger.info( "|" + local_chan_id + "| " + "Retrieved all the parts");
                                break;
                            }
                        }
                        if ( respObj.containsKey( "content" ) ) {
                            respBuf = (byte[]) respObj.get( "content" );
                        }
                        if ( mdoc.length() > 0 ) {
                            respBuf = mdoc.getBytes();
                        }
                        // Now we take the bytes and copy to output stream
                         bIstream = new ByteArrayInputStream(respBuf);
                         IOUtils.copy(bIstream, outStream);

                    } catch (Exception e ) {
                         // The same 500-message handling as in handleRequest, except that the
                         // error is thrown as a WebApplicationException, because write cannot
                         // return a builder.
                         if ( e.getMessage() != null && e.getMessage().indexOf( "500" ) > -1 ) {
                             throw new WebApplicationException(Response.status(500).entity(e.getMessage().split( ":" )[1].getBytes()).build());
                         } else {
                             throw ( e instanceof WebApplicationException ) ? (WebApplicationException) e : new WebApplicationException( e );
                         }
                     }
                    finally {
                        // The per-part stream and reply references are cleared after each part,
                        // which also covers the part whose 404 led to the break.
                        if ( bIstream != null) {
                            bIstream.close();
                            bIstream = null;
                            respBuf = null;
                            respObj = null;
                        }
                    }
                    partNumber++;
                }
                if ( bIstream != null) {
                    bIstream.close();
                    bIstream = null;
                    respBuf = null;
                    respObj = null;
                }
                // The output stream is closed only after the 404 that follows the last part.
                outStream.close();
                return;
            }
        }; 

        Response.ResponseBuilder response = Response.status( Response.Status.fromStatusCode( 200 ) ).
                entity(st);
        return response;
    }

    // The first pass sends a PUT under the base name with an empty buf. The body is then read 1024
    // bytes at a time into a 10 MiB buffer, and the buffer is sent as part n whenever the next
    // read would not fit. After the stream ends, any leftover bytes go out as the last part. For
    // example, a 25 MiB body with full reads gives part_0 and part_1 of 10 MiB and part_2 of 5
    // MiB. The returned status is that of the last connector reply.
    private Response.ResponseBuilder processChunkedPut(String session_token, String user_name, String password, InputStream bodyAsStream, UriInfo uInfo, HttpServletRequest request, HashMap<String, Object> msg, HashMap<String, String> reqParams, HashMap<String, String> httpHeaders, String chanId, int port) {
        ByteBuffer bb = ByteBuffer.allocate( CHUNKED_METADATA_SIZE );
        Integer partNumber = 0;
        int nRead = 0;
        byte[] buf = new byte[1024];
        boolean firstTime = true;

        StringBuilder objectName = new StringBuilder("");
        String mdoc = new String();
        Response.ResponseBuilder response = null;
        int status = 0;
        byte[] respBuf = null;

        // *** The first pass sends the object metadata with an empty body; the body is then sent in parts
        // of up to CHUNKED_METADATA_SIZE bytes named <object>_chunked_part_<n>.
        String baseObjectName = (String)msg.get("object");
        logger.info( "|" + chanId + "| " + "Processing chunked PUT request " );
        while (true) {
            try {
                if (!firstTime)
                {
                    // A read result of -1 (end of stream) or 0 both end the loop, so leftover
                    // buffered bytes are sent after it.
                    nRead = bodyAsStream.read(buf);
                    if (nRead <= 0)
                    {
                        logger.debug("Reach the empty line in chunked body");
                        break;
                    }
                }
                // On the first pass nRead is still 0, and firstTime alone triggers the metadata
                // send before any body byte is read.
                if ( bb.remaining() < nRead  || (firstTime) ) {
                    objectName.setLength(0);
                    objectName.append(baseObjectName);
                     if (!firstTime)
                     {
                        objectName.append("_chunked_part_" + partNumber.toString());
                        bb.flip();
                        byte[] tmp = new byte[bb.limit() - bb.position()];
                        bb.get(tmp);
                        
                         // Setting which chunk to write
                        msg.put("buf", tmp);
                     }
                     else
                     {
                        // PUT object metadata request
                        byte[] tmp = new byte[0];
                        msg.put("buf", tmp);
                     }
                     msg.put("object", objectName.toString());
                     try
                     {
                         Map<String, ?> respObj = sendRequestToConnectorAndCollectResponse(msg, chanId, mdoc, true, port);
                         status = ( (Long) respObj.get( "status" ) ).intValue();
                         if ( respObj.containsKey( "content" ) ) {
                             respBuf = (byte[]) respObj.get( "content" );
                         }
                         if ( mdoc.length() > 0 ) {
                             respBuf = mdoc.getBytes();
                         }
                         // Any status of 400 or above, from the metadata PUT or from a part, ends
                         // the upload at once with the connector's status and content.
                         if ( status >= 400 ) {
                             return Response.status( status ).entity( respBuf );
                         }
                    }
                    catch (Exception e )
                    {
                        if ( e.getMessage() != null && e.getMessage().indexOf( "500" ) > -1 ) {
                            return Response.status( 500 ).entity(e.getMessage().split( ":" )[1].getBytes());
                        }
                        else
                            return Response.status( 500 ).entity((new String("Unexpected error detected").getBytes()));
                    }
                    finally
                    {
                        if (!firstTime)
                        {
                            // The buffer is cleared only after a data part, because the metadata
                            // pass never filled it.
                            bb.clear();
                        }
                    }
                    if (!firstTime)
                    {
                        // The part number advances only for data parts, so the first data part is
                        // part_0.
                        partNumber++;
                    }
                }
                // The bytes just read are stored after any flush, so they begin the next part
                // instead of being lost.
                if (!firstTime)
                    bb.put(buf, 0, nRead);
                firstTime = false;
            } catch ( IOException e ) {
                // Reading the chunked body failed
                nRead = -1;
                // An IOException while reading the chunked body ends the upload with a 400. Parts
                // already sent are not touched here.
                logger.error( e.getMessage(), e );
                return Response
                        .status( 400 )
                        .entity("Did not receive all bytes in chunked body. Last empty line missing".getBytes());
            }
        }

        // Remaining space below capacity means buffered bytes are still unsent. A 20 MiB body with
        // full reads ends with a full buffer, and that is sent here as part_1.
        if ( bb.remaining() < CHUNKED_METADATA_SIZE  ) {
            logger.info( "|" + chanId + "| " + "Writing last part for chunked PUT " );
            objectName.setLength(0);
            objectName.append(baseObjectName);
            objectName.append("_chunked_part_" + partNumber.toString());
            msg.put("object", objectName.toString());

            bb.flip();
            byte[] tmp = new byte[bb.limit() - bb.position()];
            bb.get(tmp);
            
            // Setting which chunk to write
            msg.put("buf", tmp);
              try
              {
                 Map<String, ?> respObj = sendRequestToConnectorAndCollectResponse(msg, chanId, mdoc, true, port);
                 status = ( (Long) respObj.get( "status" ) ).intValue();
                 if ( respObj.containsKey( "content" ) ) {
                     respBuf = (byte[]) respObj.get( "content" );
                 }
                 if ( mdoc.length() > 0 ) {
                     respBuf = mdoc.getBytes();
                 }
            }
            catch (Exception e )
            {
                if ( e.getMessage() != null && e.getMessage().indexOf( "500" ) > -1 ) {
                    return Response.status( 500 ).entity(e.getMessage().split( ":" )[1].getBytes());
                }
                else
                    return Response.status( 500 ).entity((new String("Unexpected error detected").getBytes()));
            }
            finally
            {
                // Clearing here resets the buffer after the last part, whether that send succeeded
                // or failed.
                bb.clear();
            }
        }
        // status always holds a connector reply here: at least the metadata PUT has been answered,
        // because every failure path returned earlier.
        response = Response.status( Response.Status.fromStatusCode( status ) );
        if ( respBuf != null ) {
            response = response.entity( respBuf );
        }
        return response;
    }

    // Orders the addresses as my ip1, other ip1, my ip2, other ip2, skipping any that are missing.
    // Consecutive retries therefore alternate between the two routing entries. The result is null
    // when no address is found.
    private String[] getRemoteIps( NIWARoutingTableEntry myNriEntry, NIWARoutingTableEntry otherNriEntry ) {
        String[] ips = null;
        List<String> l = new ArrayList<String>();

        if ( myNriEntry != null && myNriEntry.getIp1() != null ) {
            l.add( myNriEntry.getIp1().getHostAddress() );
        }
        if ( otherNriEntry != null && otherNriEntry.getIp1() != null ) {
            l.add( otherNriEntry.getIp1().getHostAddress() );
        }
        if ( myNriEntry != null && myNriEntry.getIp2() != null ) {
            l.add( myNriEntry.getIp2().getHostAddress() );
        }
        if ( otherNriEntry != null && otherNriEntry.getIp2() != null ) {
            l.add( otherNriEntry.getIp2().getHostAddress() );
        }

        if ( l.size() > 0 ) {
            ips = l.toArray( new String[l.size()] );
        }

        return ips;
    }

    // Holds the parameters of one connector attempt for the sender and receiver tasks. It is an
    // inner class, so its subclasses log through the enclosing instance's logger.
    public class timedSocketCall {
        public String[] ips = null;
        public int port = 0;
        public int attempt = 0;
        public HashMap<String, Object> msg = null;
        public Socket sock = null;
        public String chan_id = "";

        public timedSocketCall( String[] ips_p
                , int port_p
                , int attempt_p
                , HashMap<String, Object> msg_p
                , Socket sock_p
                , String chanId_p) {
            this.ips = ips_p;
            this.port = port_p;
            this.attempt = attempt_p;
            this.msg = msg_p;
            this.sock = sock_p;
            this.chan_id = chanId_p;
        }
    }

    // This task writes the encoded message to the attempt's socket.
    public class requestSender extends timedSocketCall implements Callable {
        public requestSender( String[] ips_p
                , int port_p
                , int attempt_p
                , HashMap<String, Object> msg_p
                , Socket sock_p
                , String chanId_p) {
            super( ips_p, port_p, attempt_p, msg_p, sock_p, chanId_p );
        }

        /**
         * A write failure is logged and reported as false rather than thrown. An exception from
         * getOutputStream still reaches the caller through the Future.
         */
        public Boolean call() throws Exception {
            OutputStream oStream = null;
            oStream = sock.getOutputStream();

            try {
                oStream.write( TNetstring.dump( msg, TNetstring.ASCII ) );
            } catch(Exception e)
            {
                logger.info(e.getMessage());
                StringWriter errors = new StringWriter();
                e.printStackTrace( new PrintWriter( errors ) );
                logger.info(errors.toString());
                return false;
            }
            return true;
        }
    }

    // This task reads one complete tnetstring frame from the attempt's socket and keeps it in
    // connectorResp.
    public class requestReceiver extends timedSocketCall implements Callable {
        public byte[] connectorResp = null;
        public requestReceiver( String[] ips_p
                , int port_p
                , int attempt_p
                , HashMap<String, Object> msg_p
                , Socket sock_p
                , String chanId_p) {
            super( ips_p, port_p, attempt_p, msg_p, sock_p, chanId_p );
        }

        public byte[] call() throws Exception {
            int i = -1;
            InputStream is = sock.getInputStream();
            byte[] buf = new byte[1024];
            i = -1;
            // Reads the length prefix the same way as performQueryCloudRequest: byte by byte until
            // the colon, end of stream, or 21 bytes.
            do {
                i += 1;
                buf[i] = (byte) is.read();
            } while ( i < 20 && buf[i] != -1 && buf[i] != 0x3A );

            int msgLen = -1;
            try {
                // The frame size is the declared payload length plus i + 1 header bytes plus one
                // type byte. For the prefix 12: that is 16 bytes. A parse failure becomes 0 so
                // that the check below rejects it.
                msgLen = TNetstring.detectSize( buf ) + i + 2;
            } catch ( Exception tnE) {
                logger.info(tnE.getMessage());
                StringWriter errors = new StringWriter();
                tnE.printStackTrace( new PrintWriter( errors ) );
                logger.info(errors.toString());
                msgLen = 0;
            }

            if ( msgLen <= 0 ) {
                logger.info("|" + chan_id + "|Error reading response length.");
                throw new Exception( "Error reading response length." );
            } else {
                connectorResp = new byte[msgLen];
                System.arraycopy( buf, 0, connectorResp, 0, i + 1 );

                int nRead = -1;
                // Keeps reading until the whole frame has arrived. A read error is mapped to -1 so
                // that it ends in the same exception as end of stream.
                for ( int rxed = i + 1; rxed < msgLen; rxed += nRead ) {
                    try {
                        nRead = is.read( connectorResp, rxed, msgLen - rxed );
                    } catch(Exception e) {
                        logger.info(e.getMessage());
                        StringWriter errors = new StringWriter();
                        e.printStackTrace( new PrintWriter( errors ) );
                        logger.info(errors.toString());
                        nRead = -1;
                    }

                    if ( nRead == -1 ) {
                        logger.info("|" + chan_id + "| " + "Could not read the declared number of bytes from connector.");
                        throw new Exception( "Could not read the declared number of bytes from connector." );
                    }
                }
            }
            return connectorResp;
        }
    }

    // A cache entry holding an authentication entity and its last token. Each update resets
    // dateOfCreation, so isExpired measures the time since the last update, not since the entry
    // was created.
    public class AuthenticationEntityWrapperForCache
    {
        /**
         * The limit is 60 * 60 * 8 = 28800 seconds.
         */
        private final int EIGHT_HOURS_LIMIT_SECS = 60*60*8;
		private NIWAAuthenticationEntity authEntityCached;
		private LocalDateTime dateOfCreation;
		/**
		 * Stays null until updateToken or updateAuthEntity runs, and handleRequest treats a null
		 * token like an empty one and logs in again.
		 */
		private String new_token;

		AuthenticationEntityWrapperForCache(NIWAAuthenticationEntity authEntity )
		{
			this.authEntityCached = authEntity;
			this.dateOfCreation = LocalDateTime.now();
		}

		/**
		 * Replacing the entity also empties the token, so the next auth request for these
		 * credentials performs a fresh login.
		 */
		public void updateAuthEntity(NIWAAuthenticationEntity authEntity )
		{
			this.authEntityCached = authEntity;
			this.dateOfCreation = LocalDateTime.now();
			this.new_token =  "";
			logger.info("Creation time for new AuthEntity: " + getCreationTimeForAuthEntity());
		}

		/**
		 * Storing a token restarts the eight-hour age of the entry.
		 */
		public void updateToken(String token )
		{
			this.new_token = token;
			this.dateOfCreation = LocalDateTime.now();
			logger.info("Creation time for new Token: " + getCreationTimeForAuthEntity());
		}
		public boolean isExpired() {
			boolean isExpired = false;

			LocalDateTime now = LocalDateTime.now();
            // SECONDS.between drops fractions of a second, and only an age strictly greater than
            // 28800 seconds counts as expired.
            long timeLimit = ChronoUnit.SECONDS.between(dateOfCreation, now);
            if(timeLimit > EIGHT_HOURS_LIMIT_SECS)
                isExpired = true;
			return isExpired;
		}

		public NIWAAuthenticationEntity getAuthEntity() {
			return authEntityCached;
		}

		public String getCreationTimeForAuthEntity() {
			return dateOfCreation.format(DateTimeFormatter.ISO_DATE_TIME);
		}
		public String getToken() {
			return new_token;
		}
	}
}
