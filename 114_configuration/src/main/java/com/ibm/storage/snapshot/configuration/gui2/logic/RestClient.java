/*
 * Lets the configuration GUI drive a REST server that it starts in this same process on localhost,
 * with one typed Java method per server endpoint. getInstance builds the single shared instance;
 * its constructor calls the server's main method and then builds an SSL-configured JAX-RS client,
 * storing it and the base URL in static fields that every later request uses. Each public method
 * builds a path and sends it through one of four verb helpers or straight through the client. It
 * then reads the body on success, or throws a RestClientException carrying the server's text or a
 * localised message together with the HTTP status. setupConfigWizard posts the wizard library path
 * and initialisation data once per instance, tracked by a flag, and the profile, section,
 * parameter and password calls talk to that initialised wizard.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.configuration.GenericProfileAccess;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageNotFoundException;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MigrationStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemDetailsWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.RestHTTPserver;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RemoteSystemPropertiesContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface;
import com.ibm.storage.snapshot.configuration.restserver.api.WizardAPIUTLContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.WizardApiParameterContainer;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.NotAllUtlFilesUpdatedException;
import com.ibm.storage.snapshot.configuration.restserver.flowlogic.FlowLogic;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.InstanceType;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Path;
import java.nio.file.Paths;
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
 * Every endpoint wrapper is an instance method, but the connection state (client and URL_START) is
 * static, so it belongs to whichever instance getInstance created.
 */
public class RestClient {
	/**
	 * Relative paths, so both store files are resolved against the working directory of the
	 * process when initClient builds the SSL context.
	 */
	private static final String HTTPS_CLIENT_KEYSTORE_JKS = "httpsKeys/client_keystore.jks";
	/**
	 * Both passwords here are handed to SslConfigurator in initClient: this one as the key
	 * password of the client keystore, the next one as the truststore password.
	 */
	private static final String HTTPS_CLIENT_KEYSTORE_PW = "CHANGE_ME";
	private static final String HTTPS_TRUSTSTORE_PW = "CHANGE_ME";
	private static final String HTTPS_TRUSTSTORE_JKS = "httpsKeys/cacerts.jks";
	/**
	 * Created once in initClient and shared by every request; it stays null until the first
	 * getInstance call has constructed an instance, so no endpoint method can work before that.
	 */
	private static Client client;
	/**
	 * Public and mutable: it must hold the wanted port before the first successful getInstance
	 * call, because construction reads it both to start the server and to build URL_START. Changes
	 * after that have no effect on the running client.
	 */
	public static int HTTP_PORT = 8000;
	private final static String HOST = "https://localhost:";
	private static String URL_START;

	private final static String URL_CONFIG_NO_SLASH = "/Configuration";
	/**
	 * Both forms are needed: the UtlFileRepo calls append "/UtlFileRepo" to the form without a
	 * slash, while the wizard and section paths append segments straight to this slash-terminated
	 * form, e.g. /Configuration/Profile/Initialize.
	 */
	private final static String URL_CONFIG = URL_CONFIG_NO_SLASH + "/";

	/**
	 * Per-instance flag. initClient resets it to false, and it becomes true only after every step
	 * of setupConfigWizard has succeeded. A failure leaves it false, so the next call repeats the
	 * whole initialisation.
	 */
	private boolean isConfigWizardSetUp;

	/**
	 * Read and written only under the class lock in getInstance; it stays null for as long as
	 * construction keeps failing.
	 */
	private static RestClient instance = null;
	private static final ExtLogger logger = ExtLogger.create(RestClient.class);

	/**
	 * new client instance and start http server
	 * 
	 * @throws Exception
	 *             in case of error
	 */
	protected RestClient() throws Exception {
		// Uses the static port, so the server listens on the same port that initClient afterwards
		// writes into URL_START.
		initClient(HTTP_PORT);
	}

	/**
	 * Lazily builds the single instance under the class lock, so concurrent first callers cannot
	 * start the server twice. If the constructor throws, the stack trace is printed, instance
	 * stays null and null is returned. The next call tries the whole construction again, so
	 * callers must be ready to receive null.
	 */
	public static RestClient getInstance() {
		RestClient result;
		synchronized (RestClient.class) {
			if (instance == null) {
				try {
					instance = new RestClient();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			result = instance;
		}
		return result;
	}

	/**
	 * start the local http server and init the client
	 * 
	 * @param port
	 *            the port handed to the http server
	 * @throws Exception
	 *             in case of error
	 */
	private void initClient(final long port) throws Exception {
		logger.entry();
		// The server gets its port and the flavor of the running process as two command-line style
		// arguments, e.g. {"8000", flavor} for the default port.
		String[] args = new String[2];
		args[0] = port + "";
		args[1] = CurrentSPSFlavor.getSpsFlavor().toString();
		// The server is started before any SSL setup, so it is already launched if building the
		// SSL context below fails and the constructor throws.
		RestHTTPserver.main(args);
		// Both stores are read as PKCS12. The truststore decides which server certificates the
		// client accepts, and the keystore supplies the client's own certificate if the server
		// asks for one during the TLS handshake.
		SslConfigurator sslConfig = SslConfigurator.newInstance().trustStoreType("PKCS12")
				.trustStoreFile(HTTPS_TRUSTSTORE_JKS).trustStorePassword(HTTPS_TRUSTSTORE_PW).keyStoreType("PKCS12")
				.keyStoreFile(HTTPS_CLIENT_KEYSTORE_JKS).keyPassword(HTTPS_CLIENT_KEYSTORE_PW);

		// The store files are opened here, so a missing file or a wrong password makes the
		// constructor throw at this point rather than on the first request.
		SSLContext sslContext = sslConfig.createSSLContext();
		logger.trace(" client - using protocol: " + sslContext.getProtocol());
		logger.trace(" client - SSL provider info: " + sslContext.getProvider().getInfo());

		// The SSL context is the only setting given to the builder; timeouts and other options
		// keep the defaults of the JAX-RS implementation.
		client = ClientBuilder.newBuilder().sslContext(sslContext).build();
		// A freshly started server has not had the wizard initialised, so the flag starts out
		// false.
		isConfigWizardSetUp = false;
		// Built from HTTP_PORT rather than the port argument; the two agree only because the
		// constructor passes HTTP_PORT.
		URL_START = HOST + HTTP_PORT;
		logger.exit();
	}

	private Invocation.Builder getInvocationBuilder(final String URL, final String mediaType) {
		WebTarget webTarget = client.target(URL_START + URL);
		Invocation.Builder invocationBuilder = webTarget.request(mediaType);
		return invocationBuilder;
	}

	/**
	 * The verb helpers return the raw Response without looking at the status. Each public method
	 * decides which statuses count as success and whether to read the body or close it.
	 */
	private Response postCall(final String mediaType, final String URL, final Entity<?> entity) {
		Invocation.Builder invocationBuilder = getInvocationBuilder(URL, mediaType);
		Response response = invocationBuilder.post(entity);
		return response;
	}

	private Response putCall(final String mediaType, final String URL, final Entity<?> entity) {
		Invocation.Builder invocationBuilder = getInvocationBuilder(URL, mediaType);
		Response response = invocationBuilder.put(entity);
		return response;
	}

	private Response getCall(final String mediaType, final String URL) {
		Invocation.Builder invocationBuilder = getInvocationBuilder(URL, mediaType);
		Response response = invocationBuilder.get();
		return response;
	}

	private Response deleteCall(final String mediaType, final String URL) {
		Invocation.Builder invocationBuilder = getInvocationBuilder(URL, mediaType);
		Response response = invocationBuilder.delete();
		return response;
	}

	/**
	 * Unlike the other calls, no status is checked: the body is read as a JSON map of strings
	 * whatever status the server answers with.
	 */
	public Map<String, String> getSPSFlavours() {
		final String URL_RESTCALL = "/instance/flavors";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_RESTCALL);
		GenericType<Map<String, String>> moList = new GenericType<Map<String, String>>() {
		};
		Map<String, String> result = response.readEntity(moList);
		return result;
	}

	/**
	 * Any 2xx status counts as success. On failure the server's body text is appended to the
	 * localised migration message, and the status is kept in the exception.
	 */
	public InstanceMigrationContainer getTargetMigrationInstance() throws RestClientException {
		final String URL_RESTCALL = "/instance/current";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_RESTCALL);
		GenericType<InstanceMigrationContainer> result = new GenericType<InstanceMigrationContainer>() {
		};
		// Read only inside the success branch, so the body is deserialised only when the server
		// reports 2xx; otherwise it is read as plain text for the message.
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			InstanceMigrationContainer instance = response.readEntity(result);
			return instance;
		} else {
			throw new RestClientException(MigrationStrings.getMigrationErrorGetInstanceInfo() + " "
					+ response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * The flavor of the running process is the last path segment, so the server is asked only
	 * about instances of that flavor. Success and error handling match getTargetMigrationInstance.
	 */
	public List<InstanceMigrationContainer> getSPSInstanceList() throws RestClientException {
		final String URL_RESTCALL = "/instance/getInstanceList/" + CurrentSPSFlavor.getSpsFlavor().toString();
		Response response = getCall(MediaType.APPLICATION_JSON, URL_RESTCALL);
		GenericType<List<InstanceMigrationContainer>> result = new GenericType<List<InstanceMigrationContainer>>() {
		};
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<InstanceMigrationContainer> resultList = response.readEntity(result);
			return resultList;
		} else {
			throw new RestClientException(MigrationStrings.getMigrationErrorGetInstanceInfo() + " "
					+ response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Sends the whole container as JSON. On 2xx the body is discarded by closing the response,
	 * because nothing is returned to the caller.
	 */
	public void migrateInstance(InstanceMigrationContainer instanceToMigrate) throws RestClientException {
		final String URL_RESTCALL = "/instance/migrate";
		Response response = postCall(MediaType.APPLICATION_JSON, URL_RESTCALL,
				Entity.entity(instanceToMigrate, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Unlike most calls here, success means exactly 200, so a 201 or 204 answer is treated as
	 * failure. The instance directory travels as the plain-text request body.
	 */
	public void handleInstance(String instanceDir) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/handleInstance/" + CurrentSPSFlavor.getSpsFlavor().toString();
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL,
				Entity.entity(instanceDir, MediaType.TEXT_PLAIN));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			throw new RestClientException("Copy to Instance failed: " + response.readEntity(String.class),
					response.getStatus());
		}
		response.close();
	}

	/**
	 * The container is filled by position: hostname, the fixed user root, device class, an empty
	 * fourth field, the password, the absolute path in the sixth and eighth slots, and empty
	 * strings in the remaining slots. Only status 200 counts as success.
	 */
	public void installNewBackupSystem(final String hostname, final String password, final Path path,
			final String deviceClass) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/installNewBackupSystem/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, "root", deviceClass, "",
				password, path.toAbsolutePath().toString(), "", path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getInstallNewRemoteSystemText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * Same container layout as installNewBackupSystem, except that the caller supplies the user ID
	 * instead of the fixed root. The failure text is built inline here, not from the localised
	 * strings.
	 */
	public void updateBackupSystem(final String hostname, final String password, final Path path,
			final String deviceClass, final String userID) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/updateBackupSystem/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, userID, deviceClass, "",
				password, path.toAbsolutePath().toString(), "", path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			throw new RestClientException(
					"Updating backup system " + hostname + " failed: " + response.readEntity(String.class),
					response.getStatus());
		}
		response.close();
	}

	/**
	 * Sends the same request body as updateBackupSystem; only the path segment and the localised
	 * failure text differ.
	 */
	public void startBackupSystem(final String hostname, final String password, final Path path,
			final String deviceClass, final String userID) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/startBackupSystem/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, userID, deviceClass, "",
				password, path.toAbsolutePath().toString(), "", path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getStartRemoteSystemFailedText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * Mirrors startBackupSystem, with the stopBackupSystem path and the localised stop-failure
	 * text.
	 */
	public void stopBackupSystem(final String hostname, final String password, final Path path,
			final String deviceClass, final String userID) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/stopBackupSystem/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, userID, deviceClass, "",
				password, path.toAbsolutePath().toString(), "", path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getStopRemoteSystemFailedText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * The user comes from the JVM property user.name, which is the operating-system account
	 * running this process. The device class slot is left empty; the path still fills the sixth
	 * and eighth slots.
	 */
	public void setupSSHKeys(final String hostname, final String password, final Path path) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/setupSSHKeys/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname,
				System.getProperty("user.name"), "", "", password, path.toAbsolutePath().toString(), "",
				path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getSSHRemoteSystemFailedText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * Uses the slots differently from the other remote-system calls: device class is empty, type
	 * goes in the fourth slot, and the sixth slot holds profilePath. The absolute path of path
	 * fills only the eighth slot.
	 */
	public void deleteRemoteSystem(final String hostname, final String password, final Path path, final String type,
			final String userID, final String profilePath) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/deleteRemoteSystem/" + hostname;
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, userID, "", type, password,
				profilePath, "", path.toAbsolutePath().toString(), "");
		Response response = putCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getDeleteRemoteSystemFailedText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * The status is checked before the body is deserialised, and only 200 is accepted, so any
	 * other status never reaches the list conversion.
	 */
	public List<RemoteSystemPropertiesContainer> getRemoteSystems() throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/getRemoteSystems";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_RESTCALL);
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			throw new RestClientException(
					"Getting remote systems list failed: " + response.readEntity(String.class),
					response.getStatus());
		}
		GenericType<List<RemoteSystemPropertiesContainer>> moList = new GenericType<List<RemoteSystemPropertiesContainer>>() {
		};
		List<RemoteSystemPropertiesContainer> remoteSystems = response.readEntity(moList);
		return remoteSystems;
	}

	/**
	 * setupConfigWizard also calls this as its last step; there the returned flow is ignored and
	 * only a thrown exception matters. The error text carries the full URL, the server's text and
	 * the status.
	 */
	public FlowLogic.ConfigFlow getConfigFlow() throws RestClientException {
		final String URL_CONFIG_FLOW = "/flowLogic/configFlow";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_CONFIG_FLOW);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			return response.readEntity(FlowLogic.ConfigFlow.class);
		} else {
			throw new RestClientException(URL_START + URL_CONFIG_FLOW + " failed: "
								  + response.readEntity(String.class) + " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * Same success rule and error format as getConfigFlow, with the body read as the flavor enum.
	 */
	public RestAPIInstanceHandlingInterface.SPSFlavor getFlavorFromProfile() throws RestClientException {
		final String URL_FLAVOR_FROM_PROFILE = "/flowLogic/flavorFromProfile";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_FLAVOR_FROM_PROFILE);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			return response.readEntity(RestAPIInstanceHandlingInterface.SPSFlavor.class);
		} else {
			throw new RestClientException(URL_START + URL_FLAVOR_FROM_PROFILE + " failed: "
								  + response.readEntity(String.class) + " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * The body is deserialised straight into a Path, so the client's registered providers must be
	 * able to build a Path from the server's JSON.
	 */
	public Path getProfilePath() throws RestClientException {
		final String URL_PROFILE_PATH = "/flowLogic/profilePath";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_PROFILE_PATH);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			return response.readEntity(Path.class);
		} else {
			throw new RestClientException(URL_START + URL_PROFILE_PATH + " failed: "
								  + response.readEntity(String.class) + " RC=" + response.getStatus(), response.getStatus());
		}
	}
	/**
	 * setup the config wizard with the given data
	 * 
	 * @param instanceDir
	 *            the path to the instance home dir
	 * @param isOffload
	 *            create for offload
	 * @param isCloning
	 *            create for cloning
	 * @throws RestClientException
	 *            in case of error
	 * @throws PortInUseExeception
	 *            if the port specified with acsd is in use
	 */
	public void setupConfigWizard(final String instanceDir, final boolean isOffload, final boolean isCloning)
			throws RestClientException, PortInUseExeception {
		// The unused javadoc flags aside, the method's effect depends only on instanceDir and the
		// flavor of the running process.
		logger.entry();

		// Both wizard calls go under /Configuration/Profile: first the library path, then
		// initialisation, and that order is kept below.
		final String URL_SET_LIB = URL_CONFIG + "Profile" + "/" + "Librarypath";
		final String URL_INIT = URL_CONFIG + "Profile" + "/" + "Initialize";
		final String wizardLibPath;
		final GenericProfileAccess.ProfileType profType;
		final GenericProfileAccess.ApplicationType appType;
		// Every path the wizard receives comes from this directory: instanceDir, a slash and the
		// ACS directory name. The wizard library name is appended below it, and the profile file
		// name inside it is used for the init data.
		final String instancePathAcs = instanceDir + "/" + InstanceType.getAcsdirectoryname();
		wizardLibPath = instancePathAcs + "/"
				+ com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName();
		// The application type follows the flavor of the running process, while the profile type
		// is always PS in this method.
		appType = FlowLogic.getAppTypeFromFlavor(CurrentSPSFlavor.getSpsFlavor());
		profType = GenericProfileAccess.ProfileType.PS;
		// do the config wizard init ... as a precondition for all
		// other following calls
		if (!isConfigWizardSetUp) {
			// initialize the wizard
			Response response = postCall(MediaType.TEXT_PLAIN, URL_SET_LIB, Entity.entity(wizardLibPath, MediaType.TEXT_PLAIN));
			// Any status outside 200–299 stops here, before initialisation, so the server never
			// gets init data without a library path, and the flag stays false.
			if ((response.getStatus() < 200) || (response.getStatus() >= 300)) {
				throw new RestClientException(URL_START + URL_SET_LIB + " failed for wizardLibPath: " + wizardLibPath
						+ " :" + response.readEntity(String.class) + ", RC=" + response.getStatus(), response.getStatus());
			}
			response.close();
			// The profile file path is built with Paths.get and made absolute, so a relative
			// instanceDir is resolved against this process's working directory. The directory
			// field itself is passed exactly as built.
			final WizardApiParameterContainer initData = new WizardApiParameterContainer(instancePathAcs, appType,
					profType, Paths.get(instancePathAcs, InstanceType.getProfileFileName()).toAbsolutePath().toString());
			// Accept is text/plain although the body is JSON from Entity.json; the reply is read,
			// as text, only when the call fails.
			response = postCall(MediaType.TEXT_PLAIN, URL_INIT, Entity.json(initData));
			logger.trace("response.getStatus() = " + response.getStatus());
			if ((response.getStatus() < 200) || (response.getStatus() >= 300)) {
				String responseText = response.readEntity(String.class);
				logger.trace("response.readEntity() = " + responseText);
				throw new RestClientException(URL_START + URL_INIT + " failed: " + responseText,
						response.getStatus());
			}
			response.close();
			// The returned flow is discarded. The call confirms that the initialised wizard
			// answers, and if it throws, the flag below is never set.
			getConfigFlow();
			// Set only after all three calls have succeeded, so later calls on this instance skip
			// the block; only a new instance would run it again.
			isConfigWizardSetUp = true;
		}
		logger.exit();
		return;
	}

	/**
	 * delete the given section with the given id in ACS
	 * 
	 * @param section
	 *            the section to delete
	 * @param sectionID
	 *            the id of the section to delete
	 * @throws RestClientException
	 */
	public void deleteSection(final ProfileValues.SECTION section, final String sectionID) throws RestClientException {
		// The section's toString value and the ID are used as they are, with no lowercasing, e.g.
		// ID X gives /Configuration/Profile/Sections/<section>/X. A 2xx answer is closed and its
		// body discarded.
		final String URL_DELETE_SECTION = URL_CONFIG + "Profile/Sections/" + section.toString() + "/" + sectionID;
		Response response = deleteCall(MediaType.APPLICATION_JSON, URL_DELETE_SECTION);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add delete section: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * set up GSKit for the given flavor
	 * 
	 * @param flavorString
	 *            the flavor
	 * @throws RestClientException
	 *             in case of error
	 */
	public void setupGsKit(final String flavorString) throws RestClientException {
		// The "local" segment is fixed in the path, and the flavor string is sent as the
		// plain-text body.
		final String URL_RESTCALL = "/instance/setupGsKit/local";
		Response response = postCall(MediaType.TEXT_PLAIN, URL_RESTCALL, Entity.entity(flavorString, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Each boolean becomes an upper-cased path segment: isForOffload true and isAsm false give
	 * .../Sections/<client section>/name/TRUE/FALSE.
	 */
	public List<ProfileParameter> addClientSection(final String name, final boolean isForOffload, final boolean isAsm)
			throws RestClientException {
		final String isOffloadString = isForOffload + "";
		final String isAsmString = isAsm + "";
		final String URL_ADD_SECTION = URL_CONFIG + "Profile/Sections/" + ProfileValues.SECTION.CLIENT.toString() + "/"
				+ name + "/" + isOffloadString.toUpperCase() + "/" + isAsmString.toUpperCase();
		// The POST carries a null text body and its answer is not read. The returned list comes
		// from a second GET, so a successful add can still fail on that read with its own
		// exception.
		Response response = postCall(MediaType.APPLICATION_JSON, URL_ADD_SECTION,
				Entity.entity(null, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			// getProfileSectionParameters lowercases the section name, whereas the POST path above
			// uses the enum's toString unchanged.
			List<ProfileParameter> profileParams = getProfileSectionParameters(
					ProfileValues.SECTION.CLIENT.toString(), name);
			return profileParams;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add Client section: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * The storage type string is appended unchanged as the last segment. As in the other add
	 * methods, the returned parameters are fetched afterwards with a GET.
	 */
	public List<ProfileParameter> addDeviceClass(final String name, final String stroageTypeString)
			throws RestClientException {
		final String URL_ADD_SECTION = URL_CONFIG + "Profile/Sections/"
				+ ProfileValues.SECTION.DEVICE_CLASS.toString() + "/" + name + "/" + stroageTypeString;
		Response response = postCall(MediaType.APPLICATION_JSON, URL_ADD_SECTION,
				Entity.entity(null, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParams = getProfileSectionParameters(
					ProfileValues.SECTION.DEVICE_CLASS.toString(), name);
			return profileParams;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add DeviceClass: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * Only one flag is sent, upper-cased: isAsm true gives .../name/TRUE.
	 */
	public List<ProfileParameter> addCloningSection(final String name, final boolean isAsm) throws RestClientException {
		final String isAsmString = isAsm + "";
		final String URL_ADD_SECTION = URL_CONFIG + "Profile/Sections/" + ProfileValues.SECTION.CLONING.toString() + "/"
				+ name + "/" + isAsmString.toUpperCase();
		Response response = postCall(MediaType.APPLICATION_JSON, URL_ADD_SECTION,
				Entity.entity(null, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParams = getProfileSectionParameters(ProfileValues.SECTION.CLONING.toString(),
					name);
			return profileParams;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add DeviceClass: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * The cloning flag becomes the last segment in the same way, e.g. false gives .../name/FALSE.
	 */
	public List<ProfileParameter> addOracleSection(final String name, final boolean isForCloning)
			throws RestClientException {
		final String isForCloningString = isForCloning + "";
		final String URL_ADD_SECTION = URL_CONFIG + "Profile/Sections/" + ProfileValues.SECTION.ORACLE.toString() + "/"
				+ name + "/" + isForCloningString.toUpperCase();
		Response response = postCall(MediaType.APPLICATION_JSON, URL_ADD_SECTION,
				Entity.entity(null, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParams = getProfileSectionParameters(ProfileValues.SECTION.ORACLE.toString(),
					name);
			return profileParams;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add DeviceClass: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * The literal text "null" fills the slot where the other section types put a flag, so the path
	 * keeps the same shape.
	 */
	public List<ProfileParameter> addOffloadSection(final String name) throws RestClientException {
		final String URL_ADD_SECTION = URL_CONFIG + "Profile/Sections/" + ProfileValues.SECTION.OFFLOAD.toString() + "/"
				+ name + "/" + "null";
		Response response = postCall(MediaType.APPLICATION_JSON, URL_ADD_SECTION,
				Entity.entity(null, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParams = getProfileSectionParameters(ProfileValues.SECTION.OFFLOAD.toString(),
					name);
			return profileParams;
		} else {
			throw new RestClientException(
					response.getStatus() + " Failed to add Offload section: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * On failure only the status is reported; the server's body text is not put into the message.
	 */
	public List<String> getProfileSections() throws RestClientException {
		final String URI_SECTIONS = URL_CONFIG + "getsections";
		Response response = getCall(MediaType.APPLICATION_JSON, URI_SECTIONS);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			GenericType<List<String>> moList = new GenericType<List<String>>() {
			};
			List<String> sectionsList = response.readEntity(moList);
			return sectionsList;
		} else {
			throw new RestClientException("Could not get Profile sections RC=" + response.getStatus(),
					response.getStatus());
		}
	}

	/**
	 * STORAGE passwords are keyed by device class name, and every other type by its type name plus
	 * section name, e.g. type T and section S give /Configuration/Password/Set/T/S. isPasswordSet,
	 * getPassword and validatePassword use the same split.
	 */
	public void setPassword(final Password password) throws RestClientException {
		String URI_SETPW;
		if (password.getType() == RestAPIconfigWizardInterface.PasswordType.STORAGE) {
			URI_SETPW = "/Configuration/Password/Set/STORAGE/" + password.getDeviceClassName();
		} else {
			URI_SETPW = "/Configuration/Password/Set/" + password.getType().toString() + "/"
					+ password.getSectionName();
		}
		// The password travels as the plain-text request body, not in the URL.
		Response response = putCall(MediaType.TEXT_PLAIN, URI_SETPW, Entity.entity(password.getPassword(), MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException("Failed to validate Password:" + URI_SETPW + " " + response.getStatus() + " "
					+ response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * add and validate a value to the given parameter in the given section (in the
	 * current ACS process)
	 * 
	 * @param section
	 *            the section
	 * @param ID
	 *            the id of the section
	 * @param paramName
	 *            the name of the profile parameter
	 * @param values
	 *            the values to set and validate
	 * @return a profile parameter object
	 * @throws RestClientException
	 */
	public ProfileParameter addProfileParameterInstance(final String section, final String ID, final String paramName,
			final List<String> values) throws RestClientException {
		// The section is lowercased, but the ID and parameter name are not; a null ID turns into
		// the text "null" through string concatenation. The values go as a JSON array, and on
		// success the server's resulting parameter is returned.
		final String URI_SECTIONPRAMS = "/Configuration/Profile/Parameter/Instance/Add/" + section.toLowerCase() + "/"
				+ ID + "/" + paramName;
		Response response = putCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS, Entity.entity(values, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			return response.readEntity(new GenericType<ProfileParameter>() {
			});
		} else {
			throw new RestClientException(
					"Could not add ProfileParameterInstance " + URI_SECTIONPRAMS + " RC=" + response.getStatus(),
					response.getStatus());
		}
	}

	/**
	 * The whole parameter object is posted as JSON to a fixed path, so the object is the only
	 * thing that tells the server what to remove.
	 */
	public void removeProfileParameterInstance(final ProfileParameter paramToDelete) throws RestClientException {
		final String URI_SECTIONPRAMS = "/Configuration/Profile/Parameter/Instance/Remove";
		Response response = postCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS, Entity.entity(paramToDelete, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(
					"Could not add ProfileParameterInstance " + URI_SECTIONPRAMS + " RC=" + response.getStatus(),
					response.getStatus());
		}
	}

	/**
	 * get from the wizard the profile parameter specified by the param
	 * 
	 * @param section
	 *            the section in which to look
	 * @param ID
	 *            the id, if empty, "null" is used for the call
	 * @param paramName
	 *            the name of the profile parameter to get
	 * @return the {@link ProfileParameter}
	 * @throws RestClientException
	 *             if the call fails
	 */
	public ProfileParameter getProfileParameter(final String section, String ID, final String paramName)
			throws RestClientException {
		// Null and empty both map to the literal segment "null", so ("GLOBAL", "", "ACSD")
		// requests /Configuration/Profile/Parameter/global/null/ACSD once the section is
		// lowercased.
		if ((ID == null) || ID.isEmpty()) {
			ID = "null";
		}
		final String URI_SECTIONPRAMS = "/Configuration/Profile/Parameter/" + section.toLowerCase() + "/" + ID + "/"
				+ paramName;
		Response response = getCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			ProfileParameter profileParameter = response.readEntity(new GenericType<ProfileParameter>() {
			});
			return profileParameter;
		} else {
			throw new RestClientException("Could not get Profilesections parameters for section " + URI_SECTIONPRAMS
					+ " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * get the list of parameter of the section with the given section and id
	 * 
	 * @param section
	 *            the section
	 * @param ID
	 *            the id, if empty, "null" is used for the call
	 * @return the list of {@link ProfileParameter}
	 * @throws RestClientException
	 *             in case of error
	 */
	public List<ProfileParameter> getProfileSectionParameters(final String section, String ID) throws RestClientException {
		// Each add-section method calls this right after its POST; e.g. ("CLIENT", null) becomes
		// /Configuration/Profile/Sections/client/null.
		if ((ID == null) || ID.isEmpty()) {
			ID = "null";
		}
		final String URI_SECTIONPRAMS = "/Configuration/Profile/Sections/" + section.toLowerCase() + "/" + ID;
		Response response = getCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParameterList = response.readEntity(new GenericType<List<ProfileParameter>>() {
			});
			return profileParameterList;
		} else {
			throw new RestClientException("Could not get Profilesections parameters for section " + URI_SECTIONPRAMS
					+ " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * get the list of parameter of the given section type, example return list with
	 * flashcopy device class object IDs
	 * 
	 * @param sectionType
	 *            the section type
	 * @return a List of objects of the given section type
	 * @throws RestClientException
	 *             in case of error
	 */
	public List<String> getProfileSectionsOfType(final ProfileValues.SECTION sectionType) throws RestClientException {
		// Unlike getProfileSectionParameters, the section name keeps its toString case and no ID
		// segment is appended; the body is read as a list of strings.
		final String URI_SECTIONPRAMS = "/Configuration/Profile/Sections/" + sectionType.toString();
		Response response = getCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<String> sectionIDs = response.readEntity(new GenericType<List<String>>() {
			});
			return sectionIDs;
		} else {
			throw new RestClientException("Could not get Profilesections parameters for section " + URI_SECTIONPRAMS
					+ " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * get the parameters of a special section from the profile configuration repo
	 * 
	 * @param utlFile
	 *            the utl file
	 * @param sectionType
	 *            the section enum
	 * @return a list of {@link ProfileParameter}
	 * @throws RestClientException
	 *             in case of fail
	 */
	public List<ProfileParameter> getProfileSectionParametersOfUtl(final File utlFile,
			final ProfileValues.SECTION sectionType) throws RestClientException {
		// The file is named only by its absolute path, sent as the text body of a POST; no file
		// content reaches the server from here.
		final String URI_SECTIONPRAMS = "/Configuration/Profile/External/" + sectionType.toString();
		Response response = postCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS,
				Entity.entity(utlFile.getAbsolutePath(), MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParameterList = response.readEntity(new GenericType<List<ProfileParameter>>() {
			});
			return profileParameterList;
		} else {
			throw new RestClientException(
					"Could not get profile parameter out of section " + sectionType.toString() + " for utl file "
							+ utlFile.getAbsolutePath() + " " + URI_SECTIONPRAMS + " RC=" + response.getStatus(),
					response.getStatus());
		}
	}

	/**
	 * save a utl file with profile parameter given by the list of
	 * {@link ProfileParameter}
	 * 
	 * @param utlFile
	 *            the name of th utl file
	 * @param profileParameterList
	 *            the list of {@link ProfileParameter}
	 * @throws RestClientException
	 */
	public void saveUtlFile(final File utlFile, final List<ProfileParameter> profileParameterList)
			throws RestClientException {
		// The absolute path and the parameter list travel together in one JSON container, and only
		// the status decides success.
		final String URI_SECTIONPRAMS = "/Configuration/Profile/External/Change";
		WizardAPIUTLContainer container = new WizardAPIUTLContainer(utlFile.getAbsolutePath(), profileParameterList);
		Response response = putCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS, Entity.entity(container, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException("Could not save UTL file " + utlFile.getAbsolutePath() + " "
					+ URI_SECTIONPRAMS + " RC=" + response.getStatus(), response.getStatus());
		}
	}

	/**
	 * Uses a separate lowercase endpoint under /Configuration/getprofile, with the device class
	 * name as the last segment.
	 */
	public List<ProfileParameter> getProfileSectionParametersDeviceClass(final String deviceClassName)
			throws RestClientException {
		final String URI_SECTIONPRAMS = "/Configuration/getprofile/deviceclass/" + deviceClassName;
		Response response = getCall(MediaType.APPLICATION_JSON, URI_SECTIONPRAMS);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			List<ProfileParameter> profileParameterList = response.readEntity(new GenericType<List<ProfileParameter>>() {
			});
			return profileParameterList;
		} else {
			throw new RestClientException(
					"Could not get Profilesections parameters for Device Class " + URI_SECTIONPRAMS + " RC="
							+ response.getStatus(),
					response.getStatus());
		}
	}

	/**
	 * The flag is sent as a JSON boolean body, and a 2xx answer is closed without being read.
	 */
	public void startInstance(final boolean startOffloadDaemon) throws RestClientException {
		final String URL_START_INSTANCE = "/flowLogic/startInstance";
		Response response = putCall(MediaType.APPLICATION_JSON, URL_START_INSTANCE, Entity.entity(startOffloadDaemon, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * JAX-RS put always needs an entity, so an empty plain-text body is sent.
	 */
	public void stopInstance() throws RestClientException {
		final String URL_SAVE_PROFILE = "/flowLogic/stopInstance";
		Response response = putCall(MediaType.TEXT_PLAIN, URL_SAVE_PROFILE, Entity.entity("", MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	public Daemon.DaemonState getInstanceState(final boolean includeOffloadDaemon) throws RestClientException {
		// The flag is put into the query string by concatenation; Boolean.toString yields only
		// true or false, so nothing there needs escaping.
		final String URL_GET_INSTANCE_STATE = "/flowLogic/getInstanceState?includeOffloadDaemon=" + Boolean.toString(includeOffloadDaemon);
		logger.trace(URL_GET_INSTANCE_STATE);
		Response response = getCall(MediaType.APPLICATION_JSON, URL_GET_INSTANCE_STATE);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			Daemon.DaemonState instanceState = response.readEntity(Daemon.DaemonState.class);
			logger.trace(instanceState);
			return instanceState;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Reads the body as the daemon type enum, with the same status rule and error message as
	 * getInstanceState.
	 */
	public Daemon.DaemonType getDaemonType() throws RestClientException {
		final String URL_GET_DAEMON_TYPE = "/flowLogic/getDaemonType";
		Response response = getCall(MediaType.APPLICATION_JSON, URL_GET_DAEMON_TYPE);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			Daemon.DaemonType daemonType = response.readEntity(Daemon.DaemonType.class);
			logger.trace(daemonType);
			return daemonType;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * validate all profile parameters from the list of {@link ProfileParameter}
	 * of the given section in the current profile of the running config wizard.
	 * 
	 * @param parameters
	 *            the list of profile parameters to validate
	 * @param sectionName
	 *            the name of the section to validate
	 * @param sectionID
	 *            thie id of thi section to validate, null or empty if no id is
	 *            named
	 * @throws RestClientException
	 *             if any parameter is not supported or not set correct
	 */
	public void setAndValidateSection(final List<ProfileParameter> parameters, final String sectionName,
			String sectionID) throws RestClientException {
		logger.trace(sectionName);
		logger.trace(sectionID);
		logger.trace(parameters);
		// Null and empty IDs become the literal segment "null", matching the read calls.
		if ((sectionID == null) || sectionID.isEmpty()) {
			sectionID = "null";
		}
		// Here the section name is used exactly as given, not lowercased as in
		// getProfileSectionParameters, so callers must pass the case the server expects.
		final String URI_SETSECTIONPRAMS = "/Configuration/Profile/Sections/" + sectionName + "/" + sectionID;
		logger.trace(URI_SETSECTIONPRAMS);
		// The whole list goes in one PUT, and on failure the server's text alone becomes the
		// exception message.
		Response response = putCall(MediaType.APPLICATION_JSON, URI_SETSECTIONPRAMS, Entity.entity(parameters, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * set the given profile parameter to validate
	 * 
	 * @param parameterName
	 *            the name of the profile parameter to set
	 * @param parameterValues
	 *            the list of values to set
	 * @param section
	 *            the section in which the parameter should be set
	 * @param sectionID
	 *            the section id, if no ID is given, null or empty is allowed
	 * @throws RestClientException
	 *             if the call fails
	 */
	public void setAndValidateProfileParameter(final String parameterName, final List<String> parameterValues,
			final String section, String sectionID) throws RestClientException {
		logger.entry();
		logger.trace(section);
		logger.trace(sectionID);
		logger.trace(parameterName);
		logger.trace(parameterValues);
		if ((sectionID == null) || sectionID.isEmpty()) {
			sectionID = "null";
		}
		// Same path shape as getProfileParameter, but the section keeps its case: ("ACSD", values,
		// "GLOBAL", null) gives /Configuration/Profile/Parameter/GLOBAL/null/ACSD.
		final String URI_SETSECTIONPRAMS = "/Configuration/Profile/Parameter/" + section + "/" + sectionID + "/"
				+ parameterName;
		// The values go as a JSON array, and any 2xx answer means the server accepted them.
		Response response = putCall(MediaType.APPLICATION_JSON, URI_SETSECTIONPRAMS, Entity.entity(parameterValues, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * The target path travels as the plain-text body; on failure the server's text is the whole
	 * message.
	 */
	public void saveProfile(final String pathToStore) throws RestClientException {
		final String URL_SAVE_PROFILE = "/Configuration/Profile/Save";
		Response response = putCall(MediaType.TEXT_PLAIN, URL_SAVE_PROFILE, Entity.entity(pathToStore, MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Builds the target itself instead of going through putCall. It sends the same container
	 * layout as updateBackupSystem with a text/plain Accept type and accepts only status 200.
	 */
	public void installNewCloneSystem(final String hostname, final String password, final Path path,
			final String deviceClass, final String userID) throws RestClientException {
		final String URL_RESTCALL = "/flowLogic/installNewCloneSystem/" + hostname;
		WebTarget webTarget = client.target(URL_START + URL_RESTCALL);
		Invocation.Builder invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
		RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(hostname, userID, deviceClass, "",
				password, path.toAbsolutePath().toString(), "", path.toAbsolutePath().toString(), "");
		invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
		Response response = invocationBuilder.put(Entity.json(props));
		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			String exceptionString = RemoteSystemDetailsWindowStrings.getInstallNewRemoteSystemText(hostname)
					+ response.readEntity(String.class);
			throw new RestClientException(exceptionString, response.getStatus());
		}
		response.close();
	}

	/**
	 * request() is given no Accept type, so the server chooses the response format; the UtlFile is
	 * sent as JSON.
	 */
	public void addUtlFile(UtlFile utlFile) throws RestClientException {
		logger.entry();
		logger.trace(utlFile);
		logger.trace("URL:" + URL_START + URL_CONFIG_NO_SLASH + "/UtlFileRepo");
		Response response = client.target(URL_START + URL_CONFIG_NO_SLASH + "/UtlFileRepo").request()
				.post(Entity.json(utlFile));
		logger.trace(Integer.valueOf(response.getStatus()));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	public void removeUtlFile(UtlFile utlFile) throws RestClientException {
		logger.entry();
		logger.trace(utlFile);

		// The file is named by a query parameter that the client encodes, so characters such as
		// spaces in the path reach the server intact.
		WebTarget webTarget = client.target(URL_START + URL_CONFIG_NO_SLASH + "/UtlFileRepo")
				.queryParam("pathOfUtlFile", utlFile.getAbsoluteFilePath());
		Response response = webTarget.request().delete();
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * Reads the whole repository as a JSON list of UtlFile objects, which is traced before it is
	 * returned.
	 */
	public List<UtlFile> getUtlFiles() throws RestClientException {
		logger.entry();
		Response response = client.target(URL_START + URL_CONFIG_NO_SLASH + "/UtlFileRepo")
				.request(MediaType.APPLICATION_JSON).get();
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			GenericType<List<UtlFile>> utlFileList = new GenericType<List<UtlFile>>() {
			};
			List<UtlFile> result = response.readEntity(utlFileList);
			logger.trace(result);
			return result;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * validate that the password for the given type and section is set
	 * 
	 * @param password
	 *            the password specification {@link Password}
	 * @return true if the password is set, else false
	 * @throws RestClientException
	 *             if the call fails
	 */
	public boolean isPasswordSet(final Password password) throws RestClientException {
		String URI_ISPWSET;
		// Same STORAGE versus section split as setPassword, with Defined in place of Set.
		if (password.getType() == RestAPIconfigWizardInterface.PasswordType.STORAGE) {
			URI_ISPWSET = "/Configuration/Password/Defined/STORAGE/"
					+ password.getDeviceClassName();
		} else {
			URI_ISPWSET = "/Configuration/Password/Defined/" + password.getType().toString() + "/"
					+ password.getSectionName();
		}
		Response response = getCall(MediaType.APPLICATION_JSON, URI_ISPWSET);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			// Read as a primitive boolean and unboxed, so the server must answer with a JSON true
			// or false.
			boolean isPasswordSet = response.readEntity(Boolean.TYPE).booleanValue();
			return isPasswordSet;
		} else {
			throw new RestClientException("Failed to get Password state:" + URI_ISPWSET + " " + response.getStatus()
					+ " " + response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * get the password for the given type and section is set
	 * 
	 * @param password
	 *            the password specification {@link Password}
	 * @return the password
	 * @throws RestClientException
	 *             if the call fails
	 */
	public String getPassword(final Password password) throws RestClientException {
		String URI_ISPWSET;
		if (password.getType() == RestAPIconfigWizardInterface.PasswordType.STORAGE) {
			URI_ISPWSET = "/Configuration/Password/Get/STORAGE/" + password.getDeviceClassName();
		} else {
			URI_ISPWSET = "/Configuration/Password/Get/" + password.getType().toString() + "/"
					+ password.getSectionName();
		}
		Response response = getCall(MediaType.APPLICATION_JSON, URI_ISPWSET);
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			// Returned exactly as the server's text body, with no further processing.
			String passwordGet = response.readEntity(String.class);
			return passwordGet;
		} else {
			throw new RestClientException("Failed to get Password:" + URI_ISPWSET + " " + response.getStatus() + " "
					+ response.readEntity(String.class), response.getStatus());
		}
	}

	/**
	 * validate that the password for the given type is right
	 * 
	 * @param password
	 *            the password specification {@link Password} to validate
	 * @throws RestClientException
	 *             if the password is not correct or the service is unreachable
	 */
	public void validatePassword(final Password password) throws RestClientException {
		String URI_VALPW;
		if (password.getType() == RestAPIconfigWizardInterface.PasswordType.STORAGE) {
			URI_VALPW = "/Configuration/Password/Validate/STORAGE/"
					+ password.getDeviceClassName();
		} else {
			URI_VALPW = "/Configuration/Password/Validate/" + password.getType().toString() + "/"
					+ password.getSectionName();
			logger.trace(URI_VALPW);
		}
		// Same URL split as setPassword, with Validate, but sent as a POST with the password as
		// the plain-text body. Only the non-STORAGE path is traced.
		Response response = postCall(MediaType.APPLICATION_JSON, URI_VALPW, Entity.entity(password.getPassword(), MediaType.TEXT_PLAIN));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException("Failed to validate Password: " + response.readEntity(String.class),
					response.getStatus());
		}
	}

	/**
	 * get the message of the given message number without parameters to replace
	 * 
	 * @param messageNumber
	 *            the message number of the message to get
	 * @return the String representation of the message
	 * @throws RestClientException
	 *             if the service that provides the message is not available
	 * @throws MessageNotFoundException
	 *             if the message was not found
	 */
	public String getMessage(final int messageNumber) throws RestClientException, MessageNotFoundException {
		// Delegates with a null list, which goes to the server as a JSON body for null.
		return getMessage(messageNumber, null);
	}

	/**
	 * get the message of the given message number with placeholders replaced with
	 * the given parameters
	 * 
	 * @param messageNumber
	 *            the message number of the message to get
	 * @param parameterList
	 *            the parameters to replace the placeholders with
	 * @return the String representation of the message
	 * @throws RestClientException
	 *             if the service that provides the message is not available
	 * @throws MessageNotFoundException
	 *             if the message was not found
	 */
	public String getMessage(final int messageNumber, List<String> parameterList)
			throws RestClientException, MessageNotFoundException {
		final String URI_MESSAGE = "/Configuration/Getmessage/" + messageNumber;
		Response response = postCall(MediaType.TEXT_PLAIN, URI_MESSAGE, Entity.entity(parameterList, MediaType.APPLICATION_JSON));
		// Status 400 is tested first and reported as MessageNotFoundException. Any other non-2xx
		// status becomes a RestClientException carrying only the status: 400 means not found, 500
		// raises RestClientException, and 200 returns the text.
		if (response.getStatus() == 400) {
			response.close();
			throw new MessageNotFoundException("Message \"" + messageNumber + "\" not found", response.getStatus());
		}
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			return response.readEntity(String.class);
		} else {
			response.close();
			throw new RestClientException(
					"Could not get message " + messageNumber + ": " + response.getStatus(), response.getStatus());
		}
	}

	public Map<Integer, String> getMessages(final List<Integer> messageNumerList) throws Exception {
		throw new Exception("Not implemented yet");
	}

	/**
	 * validate the port specifed in the ACSD profile parameter
	 * 
	 * @throws RestClientException
	 */
	public void validateAcsdPortIsFree() throws RestClientException {
		// Reads the current ACSD value from the GLOBAL section and writes it straight back, so the
		// server's validation runs on the stored value. A rejected value arrives as the
		// RestClientException from setAndValidateProfileParameter.
		final String ACSD_PROFILE_KEY = "ACSD";
		// Goes through the singleton from getInstance rather than this instance. The read
		// lowercases the section name, while the write below keeps its case.
		final ProfileParameter acsdParam = RestClient
				.getInstance().getProfileParameter(ProfileValues.SECTION.GLOBAL.toString(), "null", ACSD_PROFILE_KEY);
		logger.trace(acsdParam);
		RestClient.getInstance().setAndValidateProfileParameter(ACSD_PROFILE_KEY, acsdParam.getValue(),
				ProfileValues.SECTION.GLOBAL.toString(), "null");
	}

	/**
	 * Sends the UtlFile as JSON. On failure the message is the server's text followed directly by
	 * the status code.
	 */
	public void addGlobalSectionToUtlFile(final UtlFile utlFile) throws RestClientException {
		Response response = putCall(MediaType.APPLICATION_JSON, URL_CONFIG + "Profile/External/" + "Add/Global",
				Entity.entity(utlFile, MediaType.APPLICATION_JSON));
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class) + response.getStatus(),
					response.getStatus());
		}
	}

	public void addGlobalSectionToAllUtlFile() throws RestClientException, NotAllUtlFilesUpdatedException {
		// An empty string declared as JSON is sent, because JAX-RS put always needs an entity.
		Response response = putCall(MediaType.APPLICATION_JSON, URL_CONFIG + "Profile/External/" + "Add/Global/All",
				Entity.entity("", MediaType.APPLICATION_JSON));
		// Status 412 is checked before the general 2xx test and raises
		// NotAllUtlFilesUpdatedException with the server's text, so callers can tell a partial
		// update from other failures such as 500, which gives RestClientException.
		if (response.getStatus() == Response.Status.PRECONDITION_FAILED.getStatusCode()) {
			throw new NotAllUtlFilesUpdatedException(response.readEntity(String.class));
		}
		if ((response.getStatus() >= 200) && (response.getStatus() < 300)) {
			response.close();
			return;
		} else {
			throw new RestClientException(response.readEntity(String.class), response.getStatus());

		}
	}

}
