/*
 * A command-line test client for the daemon-handling REST service over HTTPS. main first builds a
 * Jersey client from a truststore and a client keystore and stores it in the static field, which
 * getAstringRest then uses to fetch a plain-text test resource. It next round-trips one Daemon
 * through Jackson JSON and prints the result. Finally, each program argument selects a
 * daemon-handling request, sent with the same two-daemon container and printed with its status and
 * body.
 */
package com.ibm.storage.snapshot.configuration.testclient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.storage.snapshot.configuration.restserver.api.DaemonHandlingListParameterContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.DaemonHandlingSingelParameterContainer;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.SslConfigurator;

public class ClientTest {

	/**
	 * Keystore and truststore paths are relative, so they resolve against the directory the client
	 * is started from.
	 */
	private static final String HTTPS_CLIENT_KEYSTORE_JKS = "httpsKeys/client_keystore.jks";
	private static final String HTTPS_CLIENT_KEYSTORE_PW = "<keystore-password>";
	private static final String HTTPS_TRUSTSTORE_PW = "<truststore-password>";
	private static final String HTTPS_TRUSTSTORE_JKS = "httpsKeys/cacerts.jks";
	private static final String HTTPS_SERVER = "https://localhost:8000";

	private static final String HOST_LOCAL = "/localhost";
	private static final String DAEMON_HANDLING = "/daemonhandling";
	
	/**
	 * Shared by main and getAstringRest; it stays null until main builds it, so getAstringRest can
	 * only run after that step.
	 */
	private static Client client;
	
	public static void main(String[] args) {

		// The truststore decides which server certificates are accepted; the keystore supplies the
		// client's own key and certificate for the TLS handshake.
		SslConfigurator sslConfig = SslConfigurator.newInstance().trustStoreFile(HTTPS_TRUSTSTORE_JKS)
				.trustStorePassword(HTTPS_TRUSTSTORE_PW).keyStoreFile(HTTPS_CLIENT_KEYSTORE_JKS)
				.keyPassword(HTTPS_CLIENT_KEYSTORE_PW);
		SSLContext sslContext = sslConfig.createSSLContext();
		client = ClientBuilder.newBuilder().sslContext(sslContext).build();

		getAstringRest();

		
		System.out.println("try Dameon handling");
		
		final String TEST_DAEMON="orajv1-acsd";
		final String TEST_DAEMON2="orajv1-bla2";
		final String TEST_RESOURCES_BINARIES="testResources/binaries";
		final String DAEMON_RELATIV= TEST_RESOURCES_BINARIES + "/testDaemon";
		final String DAEMON_RELATIV2= TEST_RESOURCES_BINARIES + "/testDaemon2";
		// Relative binary paths become absolute against the working directory, e.g. started in
		// /opt/x this gives /opt/x/testResources/binaries/testDaemon.
		Path daemonPath = Paths.get(DAEMON_RELATIV);
		final String DAEMON_ABSOLUT = daemonPath.toAbsolutePath().toString();
		final String DAEMON_ABSOLUT2 =Paths.get(DAEMON_RELATIV2).toAbsolutePath().toString();
	
		final String baseUrl =  HTTPS_SERVER + DAEMON_HANDLING + HOST_LOCAL;
		
		// daemon pairs the second name with the second binary and daemon2 the first; both go into
		// one list container, in that order, with the binaries directory.
		Daemon daemon = new Daemon(TEST_DAEMON2,DAEMON_ABSOLUT2 );
		Daemon daemon2 = new Daemon(TEST_DAEMON,DAEMON_ABSOLUT );
		List<Daemon> daemons = new Vector<>();
		daemons.add(daemon);
		daemons.add(daemon2);
		DaemonHandlingListParameterContainer daemonContainer = new DaemonHandlingListParameterContainer(TEST_RESOURCES_BINARIES, daemons);
		
		ObjectMapper mapper = new ObjectMapper();
		String jasonS = "";
		// If serialization fails, jasonS stays empty, so the following readValue throws and its
		// IOException is only printed.
		try {
			 jasonS = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(daemon);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		System.out.println(jasonS);
		try {
			// Reading the JSON back and printing the name checks that Daemon maps both ways.
			final Daemon newDaemon = mapper.readValue(jasonS, Daemon.class);
			System.out.println(newDaemon.getName());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Response response ;
		String url;
		
		// Arguments run in the order given, so "install start status" performs three requests in
		// sequence; unrecognized arguments fall to default and are skipped.
		for (String arg : args) {
			// Upper-casing makes the command match case-insensitive.
			arg = arg.toUpperCase();
			switch (arg) {
			// Install is the only operation sent as POST; uninstall, start and stop send the same
			// container with PUT.
			case "INSTALL":
				System.out.println("\t-Install Daemon");
				url= baseUrl + "/installDaemons";
				System.out.println("\t\tURL="+url);
				response = client.target(url)
						.request("text/plain")
						.post(Entity.json(daemonContainer));
				// readEntity consumes the response body as a String, so it can be read only once
				// per response.
				System.out.println("\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus() + " " + response.readEntity(String.class));
				break;
			case "UNINSTALL":
				System.out.println("\t-Uninstall Daemon");
				url= baseUrl + "/uninstallDaemons";
				System.out.println("\t\tURL="+url);
				response = client.target(url)
						.request("text/plain")
						.put(Entity.json(daemonContainer));
				System.out.println("\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus() + " " + response.readEntity(String.class));
				break;
			case "START":
				System.out.println("\t-Start Daemon");
				url= baseUrl + "/startDaemons";
				System.out.println("\t\tURL="+url);
				response = client.target(url)
						.request("text/plain")
						.put(Entity.json(daemonContainer));
				System.out.println("\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus() + " " + response.readEntity(String.class));
				break;
			case "STOP":
				System.out.println("\t-Stop Daemon");
				url= baseUrl + "/stopDaemons";
				System.out.println("\t\tURL="+url);
				response = client.target(url)
						.request("text/plain")
						.put(Entity.json(daemonContainer));
				System.out.println("\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus() + " " + response.readEntity(String.class));
				break;
			// Status takes one daemon per request, so each daemon gets its own single-parameter
			// container and a separate PUT.
			case "STATUS":
				System.out.println("\t-get status of Daemons");
				url= baseUrl + "/getStateOfDaemon";
				System.out.println("\t\tURL="+url);
				
				DaemonHandlingSingelParameterContainer daemon1Container = new DaemonHandlingSingelParameterContainer(TEST_RESOURCES_BINARIES, daemon);
				DaemonHandlingSingelParameterContainer daemon2Container = new DaemonHandlingSingelParameterContainer(TEST_RESOURCES_BINARIES, daemon2);
				
				response = client.target(url)
						.request("text/plain")
						.put(Entity.json(daemon1Container));	
				System.out.println("\t\t-get status of " + daemon1Container.getDaemon().getName());
				System.out.println("\t\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus());
				System.out.println("\t\t\t" + response.readEntity(String.class));
				
				response = client.target(url)
						.request("text/plain")
						.put(Entity.json(daemon2Container));	
				System.out.println("\t\t-get status of " + daemon2Container.getDaemon().getName());
				System.out.println("\t\t\t" +response.getStatusInfo().toString()+ " " + response.getStatus());
				System.out.println("\t\t\t" + response.readEntity(String.class));
				break;		
			default:
				break;
			}
		}			
	}

	/**
	 * Sends a GET for /jason/test accepting text/plain and prints the HTTP status code followed by
	 * the body.
	 */
	private static void getAstringRest() {
		System.out.println("get some text from server (plain text)");
		WebTarget webTarget = client.target(HTTPS_SERVER + "/jason/test");

		Invocation.Builder invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN_TYPE);
		Response response = invocationBuilder.get();
		System.out.println(response.getStatus());
		System.out.println(response.readEntity(String.class));
	
	}
}
