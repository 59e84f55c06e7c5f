/*
 * Connects over HTTPS to the cluster chosen in the shared SavedConfigurations and reads its status
 * page line by line to store the Server A and Server B addresses. It then builds a class loader
 * over the local classpath plus a JAR served by the chosen server, and runs that JAR's main entry
 * point. The constructor installs JVM-wide HttpsURLConnection defaults: an SSL socket factory
 * whose trust manager accepts any chain, and a hostname verifier that accepts any host.
 * downloadCopyServiceJar resolves config.getServerA or getServerB, which
 * connectAndRetrieveServerAandServerBInfo sets from the page.
 */
package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Handles HTTPS communications to the cluster.  Tries to connect to the
 * CsStart page and parses out the Server A and Server B IP addresses.  Also
 * downloads the webCS JAR from the cluster and starts it.
 */
public class CommunicationHandler {
	// Retrieve logger instance
	private final static Logger logger = 
		LogManager.getLogManager().getLogger("wbCSApp.log");
	private static final String SERVER_IPS_DISPLAYED_PATH =
        "/cgi/rsCSctrl/CsStart";
	/**
	 * Marker text only; the address is taken from the line just before the line containing it, not
	 * from the marker line itself.
	 */
	private static final String SERVERA_KEY = 
		"Currently configured Active serverA";
	private static final String SERVERB_KEY = 
		"Currently configured Active serverB";
	/**
	 * The trailing "!/" makes the jar: URL point at the archive root, so URLClassLoader searches
	 * it as a JAR.
	 */
	private static final String JAR_PATH =
        "/ibm2105/renroZo.jar!/";
    
    private SavedConfigurations config;
    
    /**
     * Initializes the CommunicationHandler with the SavedConfigurations passed
     * in.
     * @param config the SavedConfigurations to be used
     */
	public CommunicationHandler(SavedConfigurations config) {
    	this.config = config;
    	Security.addProvider(Security.getProvider("SunJSSE"));
    	// Both calls replace static defaults for every HttpsURLConnection in the JVM, not only for
    	// this instance.
    	trustAllCertificates();
    	setHostNameVerifier();
	}
	
	/**
	 * Connect to the cluster and retrieve the Server A IP and Server B IP
	 * information.
	 * @return returns true if the retrieval was successful, false otherwise
	 */
    public boolean connectAndRetrieveServerAandServerBInfo() {
    	boolean success = false;
    	((LoggerInterface) logger).debug_general("Entering...");
    	
		BufferedReader in = null;
		try {
			// getHostName on the resolved address may return a reverse-looked-up name, so the URL
			// host can differ from the text the user entered.
			InetAddress currentSelectedDomain = 
				InetAddress.getByName(config.getCurrentSelectedDomain());
			((LoggerInterface) logger).debug_general("InetAddress  currentSelectedDomain created from " 
					+ config.getCurrentSelectedDomain());
			((LoggerInterface) logger).debug_general("InetAddress  currentSelectedDomain hostname = " 
					+ currentSelectedDomain.getHostName());
			
			URL url= new URL("https://" + currentSelectedDomain.getHostName()
					+ SERVER_IPS_DISPLAYED_PATH);
			((LoggerInterface) logger).debug_general("URL created...");
		  
			in = 
				new BufferedReader(new InputStreamReader(url.openStream()));
			String data = "";
			String previous = "";
			// previous always holds the line read before data. With lines "hostA", "...Active
			// serverA...", "hostB", "...Active serverB...", Server A becomes "hostA", Server B
			// becomes "hostB", and the loop stops.
			while ((data = in.readLine()) != null) {
				if (data.indexOf(SERVERA_KEY) != -1) {
					((LoggerInterface) logger).debug_general("previousa = " + previous);
					config.setServerA(previous);
				} else if (data.indexOf(SERVERB_KEY) != -1) {
					((LoggerInterface) logger).debug_general("previousb = " + previous);
					config.setServerB(previous);
					break;
				}
				previous = data;
			}
			in.close();
			((LoggerInterface) logger).debug_general("Server A and B info succesfully parsed...");
			// Set whenever the page is read without an IOException, even if neither marker
			// appears; in that case the stored servers keep their earlier values.
			success = true;
			
		} catch (UnknownHostException e) {
			logger.throwable(e);
		} catch (MalformedURLException e) {
			logger.throwable(e);
		} catch (IOException e) {
			logger.throwable(e);
		} finally {
			// Covers paths that throw before the close inside the try; closing an already closed
			// reader has no further effect.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
		return success;
    }
    
    /**
     * Retrieve renroZo.jar from the cluster and invoke the main method.
     * @param password password that the user entered
     * @return whether the operation was successful or not
     */

    public boolean downloadCopyServiceJar(String password) {
    	boolean success = false;
    	((LoggerInterface) logger).debug_general("Entering...");
    	// Installs a JVM-wide default authenticator built from the selected user and the entered
    	// password. URL connections consult it when a server asks for credentials, including the
    	// HTTPS JAR fetch below.
    	Authenticator.setDefault(new MyAuthenticator(config
				.getCurrentSelectedUser(), password));
		try {
			InetAddress currentSelectedDomain = null;
			if (config.isServerARadioButtonSelected()) {
				currentSelectedDomain = 
					InetAddress.getByName(config.getServerA());
				((LoggerInterface) logger).debug_general("InetAddress created frpm server A " + 
						config.getServerA());
			} else {
				((LoggerInterface) logger).debug_general("InetAddress created frpm server B " + 
						config.getServerB());
				currentSelectedDomain = 
					InetAddress.getByName(config.getServerB());
			}
	
			String classpath = System.getProperty("java.class.path");
			String delim = System.getProperty("path.separator");
			StringTokenizer st = new StringTokenizer(classpath, delim);
			Vector urlsV = new Vector();
			URL urlCSJar;
			while (st.hasMoreTokens()) {
				// Each classpath entry is wrapped as a JAR URL. With separator ":", "a.jar:b.jar"
				// gives jar:file:a.jar!/ and then jar:file:b.jar!/.
				urlCSJar = new URL("jar:file:" + st.nextToken() + "!/");
				urlsV.add(urlCSJar);
			}
			urlCSJar = new URL("jar:https://" + currentSelectedDomain
					.getHostName() + JAR_PATH);
			urlsV.add(urlCSJar);
			((LoggerInterface) logger).debug_general("URLS created...");
			URL[]urls = new URL[urlsV.size()];
			urls = (URL[]) urlsV.toArray(urls);
			// A null parent means only these URLs, after the bootstrap classes, are searched in
			// order. Local classpath entries therefore come before the remote JAR.
			URLClassLoader classLoader = new URLClassLoader(urls, null);
			((LoggerInterface) logger).debug_general("classLoader created...");
	
			Class applet = 
				classLoader.loadClass("renroZo.CopyServicesApp");
			((LoggerInterface) logger).debug_general("loaded CopyServicesApp...");
			
			// The String[] is wrapped in an Object[] so invoke passes it as main's single
			// argument, the chosen server's host name, rather than spreading it.
			Object argsArray[]= {new String[] {currentSelectedDomain
					.getHostName()}};
								
			Method method = applet.getMethod("main",
					new Class[] {String[].class});
			// The receiver is null because main is static. Any exception thrown by main arrives
			// wrapped in InvocationTargetException, and success is set only after main returns.
			method.invoke(null, argsArray);
			((LoggerInterface) logger).debug_general("main method invoked...");
			success = true;
			
		} catch (UnknownHostException e) {
			logger.throwable(e);
		} catch  (MalformedURLException e) {
			logger.throwable(e);
        } catch (ClassNotFoundException e) {
        	((LoggerInterface) logger).debug_general("here..");
        	logger.throwable(e);
         } catch (SecurityException e) {
        	 logger.throwable(e);
         } catch (IllegalArgumentException e) {
			logger.throwable(e);
          } catch (NoSuchMethodException e) {
			logger.throwable(e);
         } catch (IllegalAccessException e) {
			logger.throwable(e);
         } catch (InvocationTargetException e) {
			logger.throwable(e);
         } catch (Throwable t) {
        	 // Also absorbs Errors such as linkage failures while loading the remote classes; in
        	 // every caught case the method returns false.
        	 logger.throwable(t);
         }
		return success;
    }

    /**
     * Builds an SSLContext whose only trust manager returns without checking any chain. Its socket
     * factory becomes the default for later HttpsURLConnections.
     */
    public static void trustAllCertificates() {
    	((LoggerInterface) logger).debug_general("Entering");
		// Create a trust manager that does not validate certificate chains
		TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return null;
			}
			public void checkClientTrusted(X509Certificate[] certs, String authType) 
				throws CertificateException {
				return;
			}
			public void checkServerTrusted(X509Certificate[] certs, String authType)
				throws CertificateException {
				return;
			}

			public boolean isClientTrusted(X509Certificate[] arg0) 
			{
				return true;
			}

			public boolean isServerTrusted(X509Certificate[] arg0) 
			{
				return true;
			}
		}};
		
		// Install the all-trusting trust manager
		try {
			// If "SSL" is unavailable or init fails, the exception is logged and the previous
			// default factory stays in place.
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init (null, trustAllCerts, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			((LoggerInterface) logger).debug_general("DefaultSSLSocketFactory set.");
		} catch (NoSuchAlgorithmException e) {
			logger.throwable(e);
		} catch (KeyManagementException e) {
			logger.throwable(e);
		}
	}
    
    
	/**
	 * Installs a default hostname verifier that returns true for every host, so a certificate name
	 * that differs from the URL host does not stop the connection.
	 */
	public static void setHostNameVerifier() {
		((LoggerInterface) logger).debug_general("Entering");
		// Create all-trusting host name verifier
		HostnameVerifier hv = new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		};
		// Install the all-trusting host name verifier:
		HttpsURLConnection.setDefaultHostnameVerifier(hv);
		((LoggerInterface) logger).debug_general("DefaultHostnameVerifier set.");
	}
}
