/*
 * Runs a servlet-hosted service manager that, once the container calls init(), starts a background
 * thread. That thread loads setup properties, may register with an agent manager through
 * reflection, deploys the services listed in a properties file and starts the autostart ones. It
 * then sleeps in a monitoring loop, checking each deployed service's run status every interval
 * until it is interrupted. All service state lives in static fields (the service table, the
 * autostart list, the daemon thread and the manager's own Status), so every instance and request
 * thread sees the same data. POSTs go to the SOAP RPC router inside a per-request session context,
 * a GET renders an HTML status page, and destroy() stops the services, ends the thread and removes
 * the deployed-services file.
 */
package com.syrerio.sanmgmt.middleware;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.Service;
import com.syrerio.sanmgmt.middleware.data.SessionContext;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.ServiceManager;
import org.apache.soap.server.http.RPCRouterServlet;
import org.apache.soap.server.http.ServerHTTPUtils;

/**
 *
 * Service Manager is a daemon. It can also be invoked as a servlet. It maintains all the services
 * it controls in a Hashtable serviceTable.  
 *
 */


public class TSNMServiceManager extends RPCRouterServlet implements Runnable, IService, IServiceManager, ICliDispatcher {


   /**
    * License information.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + 
                                          "5608-TC1\n" + 
                                          "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" + 
                                          "US Government Users Restricted Rights - Use, duplication \n" + 
                                          "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Name of the system property holding the base directory; config files are read from its conf
    * subdirectory and the deployed-services file sits under its servlet/webapps/ITSRM
    * subdirectories.
    */
   public static final String BASE_DIR = "tsnm.baseDir";
   public static final String CONFIG_DIR = "conf";
   /**
    * File under the conf directory from which deployServices() builds the service list.
    */
   public static final String SERVICE_LIST = "services.properties";
   public static final String SERVLET_DIR = "servlet";
   public static final String WEBAPPS_DIR = "webapps";
   public static final String TSNM_WEBAPPS_DIR = "ITSRM";
   /**
    * Deleted each time services are redeployed and again at shutdown, so a copy from an earlier
    * run does not survive a restart of this manager.
    */
   public static final String DS_FILE = "DeployedServices.ds";

   /**
    * Milliseconds between monitor passes when setup.properties gives no usable positive
    * monitorInterval.
    */
   public static final long DEFAULT_MONITOR_INTERVAL = 60000;

   private static final String TSNM_VERSION_CONSTANT = "2.1.0.47";

   /**
    * Loaded by name in run() so the class only has to be present on the manager side; if it is
    * missing, registration fails and is only traced.
    */
   public static final String AGENT_MGR_CLIENT = "com.syrerio.sanmgmt.endpoint.manager.AgentManagerClientWrapper";
   private static final String setupFile = "setup.properties";

   // Property keys from setup.properties
   public static final String MONITOR_INTERVAL = "monitorInterval";
   /**
    * The value of this key in setup.properties decides whether run() registers with the agent
    * manager; only "manager", in any letter case, does.
    */
   public static final String TSNM_TYPE = "tsnm.type";
   public static final String TSNM_TYPE_MGR = "manager";

   /**
    * Guards startup() so a second call returns false instead of starting another daemon thread;
    * shutdown() clears it again.
    */
   private static boolean started = false;

   /**
    * Maps each service id to its Service object; rebuilt by deployServices() and read by the
    * status page, the per-service operations and the monitor loop, which may run on different
    * threads.
    */
   private static Hashtable serviceTable = new Hashtable();
   /**
    * Ids of autostart services whose deploy() returned true, in deploy order; startupAllServices()
    * walks it forward and shutdownAllServices() walks it backward.
    */
   private static Vector autoStartServices = new Vector();
   /**
    * Thread running run(); shutdown() interrupts it and waits for it to end.
    */
   private static Thread daemonThread;

   /**
    * The manager's own status; startup moves its run status through 9, 4 and 8, and shutdown
    * through 11 and 10.
    */
   private static Status status = new Status(5, 6);
   /**
    * Filled by run() and refilled by monitor(); Properties.load adds and overwrites keys but never
    * removes old ones.
    */
   private Properties setupProps = new Properties();

   /**
    * Set by init() and returned by getInstance(); stays null until the container initializes the
    * servlet.
    */
   private static TSNMServiceManager instance = null;

   private static ServletConfig servletConfig = null;
   private static ServletContext servletContext = null;
   
   /**
    * Taken from the servlet context in init() and used by getTargetObject() to build service
    * objects.
    */
   public static ServiceManager soapServiceManager = null;

   public static String agentMangerConfig = null;
   
   /**
    * Created fresh in each init() and handed to the agent manager's register method in run().
    */
   private static AgentManagerData amData = null;
           
   /**
    * Does nothing; all setup waits for init(), which the servlet container calls once a config is
    * in place.
    */
   public TSNMServiceManager() {

   }

  static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";    
  static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";    
  protected static ILogger    msgLogger   = null;
  protected static ILogger    traceLogger = null;
  static final String TRACE_NAME = "san.TSNMServiceManagerTrace";
  static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

  static {
    // Runs once when the class is loaded, before any instance or static method is used.
    Environment.getEnv(1);
  }


	/**
	 * Returns the static state to its initial values without touching amData, the loggers or the
	 * daemon thread, so calling it while the thread runs leaves that thread active with a fresh,
	 * empty service table.
	 */
	public static void initStaticVars(){
		started = false;

		serviceTable = new Hashtable();
		autoStartServices = new Vector();

		status = new Status(5, 6);

		instance = null;

		servletConfig = null;
		servletContext = null;

		soapServiceManager = null;
	}


   /**
    * Order matters: the loggers must exist before startup() because every method below calls
    * traceLogger.isLogging(), and the servlet context and SOAP service manager must be stored
    * before the daemon thread or a request can reach getTargetObject().
    */
   public void init() throws ServletException {
      super.init();

      amData = new AgentManagerData();
      
      instance = this;

      // The loggers are static and stay null until these lines run, so nothing may log before
      // init().
      msgLogger = LogManagerFactory.getMessageLogger(TSNMServiceManager.MESSAGE_NAME);
      traceLogger = LogManagerFactory.getTraceLogger(TSNMServiceManager.TRACE_NAME);
      msgLogger.setMessageFile(TSNMServiceManager.BUNDLENAME);
		
      (this).servletConfig = getServletConfig();
      (this).servletContext = (this).servletConfig.getServletContext();

      (this).soapServiceManager = ServerHTTPUtils.getServiceManagerFromContext((this).servletContext);

      // Install the system security context as the default SecurityContext.
      SecurityContext.setDefaultContext(new SystemSecurityContext());
      
      // Called last; it only starts the daemon thread, so init() returns before services are
      // deployed.
      startup();

   }




// HttpServlet methods
   /**
    *
    * This method is for debugging purposes only.  It allows one to invoke
    * the servlet from a browser to get status information
    */

   public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
  	   // Builds the page from the shared service table, which the daemon thread may be rebuilding
  	   // at the same moment.
  	   String methodName = "doGet";

	  if (traceLogger.isLogging()) {
		traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
	  }

 	  res.setContentType("text/html");	
	  PrintWriter out = res.getWriter();
      out.println("<html><head><title>IBM TotalStorage Productivity Center Service Manager for Fabric</title></head>");
      out.println("<body><h1>IBM TotalStorage Productivity Center Service Manager for Fabric</h1>");
      out.println("<h2>General Information</h2>");
      // Runs outside the try below, so if the local host name cannot be resolved the
      // UnknownHostException leaves doGet and the page stays incomplete.
      out.println("<li><b>Host:</b> " + InetAddress.getLocalHost().toString() + "</li>");
      out.println("<li><b>Operating System:</b> " + System.getProperties().getProperty("os.name") + " " 
                                             + System.getProperties().getProperty("os.version") + " " 
                                             + System.getProperties().getProperty("os.arch") + "</li>");
      out.println("<li><b>JRE:</b> " + System.getProperties().getProperty("java.vendor") + " " 
                                             + System.getProperties().getProperty("java.version") + "</li>");
      out.println("<li><b>CLASSPATH:</b> " + System.getProperties().getProperty("java.class.path") + "</li>");
      out.println("<h2>Services</h2>");

      try {
          if (0 == serviceTable.size()) {
             out.println("<p>No services are deployed</p>");
          }
          else {
             out.println("<table border>");
             out.println("<tr><td><b>Name</b></td><td><b>Version</b></td><td><b>Install Status</b></td><td><b>Run Status"
                 + "</b></td><td><b>Autostart</b></td><td><b>Description</b></td></tr>");
             // Hashtable enumeration order is unspecified, so rows do not follow the order in
             // services.properties.
             Enumeration keys = serviceTable.keys();
             while (keys.hasMoreElements()) {
                 Service service = (Service)serviceTable.get((String)keys.nextElement());
                 // A failure in one row is logged and the loop moves on, which can leave that
                 // row's cells partly written.
                 try {
                   out.println("<tr>");
                   out.println("<td>");
                   out.println(service.id);
                   out.println("</td>");
                   out.println("<td>");
                   // Services that are not available show only their id, deploy status and
                   // autostart flag; version, run status and description read "Unavailable".
                   if (service.isAvailable()) {
                      out.println(service.getVersion());
                   }
                   else {
                      out.println("Unavailable");
                   }
                   out.println("</td>");
                   out.println("<td>");
                   out.println(service.getDeployStatusAsText());
                   out.println("</td>");
                   out.println("<td>");
                   if (service.isAvailable()) {
                      out.println(service.getStatus().getRunStatusAsText());
                   }
                   else {
                      out.println("Unavailable");
                   }
                   out.println("</td>");
                   out.println("<td>");
                   if (service.autostart) {
                      out.println("Yes");
                   }
                   else {
                      out.println(" ");
                   }
                   out.println("</td>");
                   out.println("<td>");
                   if (service.isAvailable()) {
                      out.println(service.getDescription());
                   }
                   else {
                      out.println("Unavailable");
                   }
                   out.println("</td>");
                   out.println("</tr>");
                 }
                 catch (Exception e) {
                   msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());  
                   msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);  
              	   if (traceLogger.isLogging()) {
                     traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
               	   }
                 }
             }
             out.println("</table>");
          }
      } catch (Exception e) {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());  
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);  
 	    if (traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
    	}
      }

			          // Written whether or not the table succeeded, so the document is always
			          // closed.
			          out.println("</body></html>");
			   		 
		 	 if (traceLogger.isLogging()) {
		       traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass(), methodName);
		 	 }

   }

   /**
    * Every SOAP call passes through here, so the code the router reaches can look up the caller's
    * session and roles in SessionContext.
    */
   public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
      // Add the session to a known thread-local context.
      SessionContext.addSession(req);

      try {
         // Now that we've added the session context, we can invoke the parent's
         // doPost method.
         super.doPost(req, resp);
      }
      finally {
         // In a finally block so the session is removed even when the router throws; otherwise a
         // pooled thread would carry this request's session into the next one.
         SessionContext.removeSession(req);
      }
   }

   /**
    * Container shutdown hook; stops the services and the daemon thread before removing the
    * deployed-services file.
    */
   public void destroy() {
      String methodName = "destroy";
      if (traceLogger.isLogging()) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass(), methodName);
      }

      shutdown();

      // shutdown() has already removed the file; when it no longer exists this call only traces
      // its entry and exit.
      deleteDSFile();

      if (traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass(), methodName);
      }

      return;
   }
   
    /**
     * Service Manager main loop
     */
    public void run() {
       // getName() of this class returns null, so trace records from this method carry a null
       // class name.
       String className = this.getName();
       String methodName = "run";
       
     	 if (traceLogger.isLogging()) {
	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			    	}
       
       // Without the base-directory property the setup file is not read and registration is
       // skipped, but services are still deployed.
       String baseDir = System.getProperty(TSNMServiceManager.BASE_DIR);

       String tsnmType;
       if (baseDir != null) {
          String propBaseFn = baseDir + File.separator + CONFIG_DIR + File.separator;
          // The return code is not checked; a missing or unreadable file leaves setupProps without
          // the type key, so tsnmType is null and no registration happens.
          readProps(propBaseFn+TSNMServiceManager.setupFile, setupProps);
          tsnmType = setupProps.getProperty(TSNM_TYPE);

          // Register with the agent manager only on the manager side.
          if(TSNM_TYPE_MGR.equalsIgnoreCase(tsnmType)) {
        	  try {
				// Builds the client with its no-argument constructor and calls
				// register(AgentManagerData) reflectively, passing the shared amData.
				Class client = Class.forName(AGENT_MGR_CLIENT);
				Constructor clientConst = client.getConstructor(null);
				Object clientInst = clientConst.newInstance(null);
				Class args[] = new Class[1];
				args[0] = AgentManagerData.class;
				Object[] argObjs = {amData};
				Method m = client.getMethod("register", args);
				m.invoke(clientInst, argObjs);
			} catch (Exception e) {
				// Any failure, including a missing client class, is traced at debug level only and
				// startup carries on.
				traceLogger.exception(Level.DEBUG_MIN, className, methodName, e);
			}

          }

       } else {
          traceLogger.text(Level.DEBUG_MIN, className, methodName, "Failed to get the system property: " + TSNMServiceManager.BASE_DIR);
       }
       
       // Deploy services.
       deployServices();

       // Startup autostart services.
       status.setRunStatus(4);

       // Starts each autostart id in deploy order; failures are logged per service and do not stop
       // the rest.
       startupAllServices();

       // Monitor services for status change.
       status.setRunStatus(8);

       // Blocks until the thread is interrupted, so run() returns only after shutdown() interrupts
       // it.
       monitor();

     	 if (traceLogger.isLogging()) {
	traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass(), methodName);
			    	}

    }
    
    
   /**
    * Performs the server side of a Diffie-Hellman exchange: decodes and decrypts the client's
    * X.509-encoded public key, generates a key pair with the same DH parameters, derives the
    * shared secret and stores a DES key from it in SessionContext. Returns the server's public
    * key, encrypted and Base64-encoded, or null after logging the remote host when any step fails.
    */
   public String handshake(String clientPublicKey) {
      String serverPublicKeyEncEncrypted = null;
      
      try {
         // Create a key agreement based on DH keypair generated by the server, according
         // to the parameter spec defined in the client's public key.
         
         KeyAgreement serverKeyAgree=null;
         PublicKey clientPubKey=null; 
         try {
            // Decrypt the clientPublicKey key.
            byte[] clientPubKeyEnc = MiddlewareCrypto.decrypt(Base64.decode(clientPublicKey));
            
            // Client initiates the agreement and sends its public key to server.
            // Server initializes its DH keys using the client's public key parameters.
            
            // The client's public key is received in encoded format.  The X509EncodedKeySpec
            // is used for this.
            
            // Server uses the encoded key bytes to initialize a X509EncodedKeySpec.  Then the 
            // server uses a KeyFactory to construct a PublicKey object from the key specification.
            
            KeyFactory serverKeyFac = KeyFactory.getInstance("DH");
            // X509EncodedKeySpec expects the encoded SubjectPublicKeyInfo form that getEncoded()
            // produces on the client side.
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(clientPubKeyEnc);
            clientPubKey = serverKeyFac.generatePublic(x509KeySpec);
            
            // Now the server uses the client's public key to initialize the server's
            // DH KeyPair.
            DHParameterSpec dhParamSpec = ((DHPublicKey)clientPubKey).getParams();
            
            // Server generator generates DH keypair using client's DH params.
            KeyPairGenerator serverKpairGen = KeyPairGenerator.getInstance("DH");
            // Using the client's parameters is required; DH agreement only works when both sides
            // share the same prime and generator.
            serverKpairGen.initialize(dhParamSpec);
            KeyPair serverKpair = serverKpairGen.generateKeyPair();
            
            // Server gets its own DH public key in encoded format.  This will be sent
            // to the client.
            byte[] serverPubKeyEnc = serverKpair.getPublic().getEncoded();
            
            // Encrypt the public key before returning it.
            serverPublicKeyEncEncrypted = Base64.encode(MiddlewareCrypto.encrypt(serverPubKeyEnc));
            
            // Server initializes its key agreement with its own private key.
            serverKeyAgree = KeyAgreement.getInstance("DH");
            serverKeyAgree.init(serverKpair.getPrivate());
            
         } catch (Exception e) {
            // Failures from either inner block are rethrown as RuntimeException and reach the
            // outer catch, which logs them and returns null.
            throw new RuntimeException("Failed to create Server key pair: " + e.toString());
         }
         
         // Server finishes the key agreement, generates the secret key to share with the client.
         try {
            // Execute the second phase of the DH key agreement, creating a DES secret key
            // that is shared with the client.
            
            serverKeyAgree.doPhase(clientPubKey, true);
            // DES takes 8 key bytes, so only the first 8 bytes of the shared secret are used; the
            // client must take the same bytes to arrive at the same key.
            SecretKey serverSecretKey = new SecretKeySpec(serverKeyAgree.generateSecret(), 0, 8, "DES");
            SessionContext.setSecretKey(serverSecretKey);
            SessionContext.successfulHandshake();
         } 
         catch (Exception e) {
            throw new RuntimeException("Failed to create Key Agreement: " + e.toString());
         }
      }
      catch (Exception e) {
         // Needed because the encrypted server key was already set before the second phase; a
         // failure there must not hand the client a key the server never stored.
         serverPublicKeyEncEncrypted = null;
         String hostname = SessionContext.getRemoteHostname();
         msgLogger.message(IRecordType.TYPE_ERR, this, "handshake", "TSNMServiceManager_ServerAuthenticationFailed", hostname);
      }
      
      return serverPublicKeyEncEncrypted;
   }

   
   
    // ICliDispatcher methods follow.

    public int getRoleBitmap() {

		// Bit 1 is set for itsrmAdmin and bit 2 for itsrmViewer, so a user in both roles gets 3
		// and a user in neither gets 0.
		int returnVal = 0;

        if ( SessionContext.isUserInRole("itsrmAdmin") ) {
			returnVal = returnVal | 1;
		}
		if ( SessionContext.isUserInRole("itsrmViewer") ) {
			returnVal = returnVal | 2;
		}

		return returnVal;
    }
    
    // IServiceManager methods follow.
    
    public boolean startup(String serviceName) {
        boolean status = false;
        String methodName = "startup";

		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}

        // An unknown name returns false without logging; a null name throws NullPointerException
        // from the Hashtable.
        if (serviceTable.containsKey(serviceName)) {
           Service service = (Service)serviceTable.get(serviceName);
           try {
              // True only when the service reports a successful start; an exception is logged and
              // reported as false.
              if (service.startup()) {
                 status = true;
              }
           }
           catch (Exception e) {
              Object[] inserts = new Object[2];
              inserts[0] = serviceName;
              inserts[1] =  e.toString();
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ExcErrStartingSvc", inserts);  
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);  
           }
        }

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}

        return status;
    }

    public boolean shutdown(String serviceName) {
        boolean status = false;
        String methodName = "shutdown";
    	if ( traceLogger.isLogging() ) {
    	    traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
    	}


        if (serviceTable.containsKey(serviceName)) {
           Service service = (Service)serviceTable.get(serviceName);
           try {
              if (service.shutdown()) {
                 status = true;
              }
           }
           catch (Exception e) {
              Object[] inserts = new Object[2];
              inserts[0] = serviceName;
              inserts[1] =  e.toString();
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ExcErrStoppingSvc", inserts);
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
           }
        } else {
          // Unlike startup(String), an unknown name is logged as not deployed.
          msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName, "TSNMServiceManager_SvcNotDeployed", serviceName);
        }

    	if ( traceLogger.isLogging() ) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
    	}

        return status;
    }

    public Status getStatus(String serviceName) {
        Status status = null;
        String methodName = "getStatus";

		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}

        // Returns null when the name is unknown or the service throws while reporting.
        if (serviceTable.containsKey(serviceName)) {
           Service service = (Service)serviceTable.get(serviceName);
           try {
              status = service.getStatus();
           }
           catch (Exception e) {
              Object[] inserts = new Object[2];
              inserts[0] = serviceName;
              inserts[1] =  e.toString();
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ExcGettingStatus", inserts);
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
           }
        }

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}

       return status;
    }
    
    // Not supported; always returns false.
    public boolean deploy(String id, String name, int scope, boolean autostart, boolean stat, int order) {
        return false;
    
    }
    
    public boolean undeploy(String serviceName) {
        boolean status = false;
        String methodName = "undeploy";

		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}

        if (serviceTable.containsKey(serviceName)) {
           Service service = (Service)serviceTable.get(serviceName);
           // Exceptions from service.undeploy() are not caught here and pass to the caller.
           status = service.undeploy();
        }

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}


        return status;
    }

   
    // IService Methods follow

    public synchronized boolean startup() {
        String methodName = "startup";
        if ( traceLogger.isLogging() ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
        }

        // Only allow the service manager to be started once
        if (started) {
           return false;
        }
        started = true;
        // Set before the thread starts, so once startup() returns the status never shows its
        // initial value.
        status.setRunStatus(9);

        
        // Display startup information on the console.
        StringBuffer startupMsg = new StringBuffer();
        Date startDate = new Date();
        startupMsg.append(DateFormat.getDateInstance(DateFormat.SHORT).format(startDate));
        startupMsg.append(" ");
        startupMsg.append(DateFormat.getTimeInstance(DateFormat.LONG).format(startDate));
        startupMsg.append("  Starting IBM TotalStorage Productivity Center for Fabric");
        
        System.err.println(startupMsg.toString());


        // Create and run daemon thread
        daemonThread = new Thread (this);
        daemonThread.start();

        if ( traceLogger.isLogging() ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        }

        return true;
    }
    
    
    public synchronized boolean shutdown() {
    	// Set to 11 before the services are stopped, so a status query made during shutdown sees
    	// this value rather than 8.
    	status.setRunStatus(11);
        String methodName = "getStatus";
        if ( traceLogger.isLogging() ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
        }
        
        // Invoke shutdown for all auto started services
        shutdownAllServices();
        
        // Interrupt and wait for monitor() to terminate
        if (daemonThread != null) {
          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_InterruptingMonitor");
          // interrupt() either wakes monitor() out of sleep or makes its next Thread.interrupted()
          // check true; join() then waits until run() has returned.
          daemonThread.interrupt();
          try {
             daemonThread.join();
          }
          catch(Exception e) {
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());  
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          }
        }

        status.setRunStatus(10);
        // Cleared so startup() may start the manager again.
        started = false;
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ShuttingDown");
        
        // Display shutdown information on the console.
        StringBuffer shutdownMsg = new StringBuffer();
        Date stopDate = new Date();
        shutdownMsg.append(DateFormat.getDateInstance(DateFormat.SHORT).format(stopDate));
        shutdownMsg.append(" ");
        shutdownMsg.append(DateFormat.getTimeInstance(DateFormat.LONG).format(stopDate));
        shutdownMsg.append("  Stopped IBM TotalStorage Productivity Center for Fabric");
        
        System.err.println(shutdownMsg.toString());
        

        // Make sure we cleanup the DeployedServices.ds file
        deleteDSFile();

        if ( traceLogger.isLogging() ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        }
        
        // Reports success even when the join was interrupted.
        return true;
    }
    
    /**
     * Returns null, unlike the other IService accessors; run() uses this value as its trace class
     * name.
     */
    public String getName() {
       return null;
    }
    
    public String getVersion() {
       return TSNMServiceManager.TSNM_VERSION_CONSTANT;
    }
    
    /**
     * saveState, restore and remove do nothing and report success.
     */
    public boolean saveState() {
       return true;
    }
    
    public boolean restore() {
       return true;
    }
    
    public boolean remove() {
       return true;
    }
    
    public String getDescription() {
       return "Framework";
    }

    /**
     * Returns the shared static Status object itself, so callers see later updates to it.
     */
    public Status getStatus() {
       return status;
    }
    
    public String getStats() {
       return null;
    }
    
    /**
     * Hands the call to CliDispatcher with this manager as the target.
     */
    public String dispatch(String methodName, String[] args) {
		return CliDispatcher.dispatch(this, methodName, args);
    }

	/**
	 * Null before the container has called init().
	 */
	public static TSNMServiceManager getInstance() {
		return instance;
	}
    
	/**
	 * Gives the SOAP router an instance of the service registered under targetObjectURI, built
	 * through the shared SOAP service manager. A descriptor scope of 0 gives null, as does any
	 * failure, including an unknown URI, whose null service throws a NullPointerException that the
	 * Throwable catch absorbs.
	 */
	public Object getTargetObject(String targetObjectURI) {
		Object obj = null;

		try {
           Service service = (Service)serviceTable.get(targetObjectURI);
		   
		   DeploymentDescriptor dd = service.getDeploymentDescriptor();
			  
		   if (dd.getScope() != 0) {
			  // A new DummyHttpSession is passed because this lookup runs outside any HTTP
			  // request; it keeps no attributes.
			  HttpSession session = new DummyHttpSession();
			  SOAPContext soapContext = new SOAPContext();
			  // Loads service classes through the web application's class loader rather than this
			  // class's loader.
			  soapContext.setClassLoader(ServerHTTPUtils.getServletClassLoaderFromContext(servletContext));
			  
			  obj = ServerHTTPUtils.getTargetObject(soapServiceManager, dd, targetObjectURI, this, session, soapContext, servletContext);
		   }
		}
		catch(Throwable e) {
		   // Any failure results in a null object.
		}

		return obj;
	}

    /**
     * This is the main monitor loop
     */
 
   private void monitor() {
      Long monitorIntervalLong=null;
      long monitorInterval;
      String methodName="monitor";
      // Defaults to an empty string, so without the property the path begins at File.separator
      // followed by conf.
      String baseDir = System.getProperty(TSNMServiceManager.BASE_DIR,"");
      String propBaseFn = baseDir + File.separator + CONFIG_DIR + File.separator;

      if ( traceLogger.isLogging() ) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, this, "monitor");
      } 

      
      try {
         // Re-read setup.properties in case it has changed.
         readProps(propBaseFn+TSNMServiceManager.setupFile, setupProps);
         String mi = setupProps.getProperty(TSNMServiceManager.MONITOR_INTERVAL);
         // A missing key yields a null string, and Long.valueOf(null) throws
         // NumberFormatException, which the catch turns into the default.
         monitorIntervalLong = Long.valueOf(mi);
         // The property is in seconds: a value of 30 gives 30000 ms, while 0 or a negative value
         // falls back to 60000.
         monitorInterval = monitorIntervalLong.longValue() * 1000;
         if (monitorInterval <= 0) {
            monitorInterval = TSNMServiceManager.DEFAULT_MONITOR_INTERVAL;
         }
      }
      catch(Exception e) {
         monitorInterval = TSNMServiceManager.DEFAULT_MONITOR_INTERVAL;
      }

      Long time = new Long(monitorInterval/1000);


      // Logs the interval in seconds, e.g. 60 for the default.
      msgLogger.message(IRecordType.TYPE_WARN, this, methodName, "TSNMServiceManager_Monitoring", new Long(monitorInterval/1000));

      // Thread.interrupted() clears the flag; the loop ends here when the interrupt arrives
      // between sleeps, or through the InterruptedException from sleep below.
      while (!Thread.interrupted()) {
         try {
			Thread.sleep(monitorInterval);
		 } catch (InterruptedException ie) {
			if ( traceLogger.isLogging() ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "monitor");
      }
      
            // Returns directly, so the exit message after the loop is logged only when the
            // interrupt is noticed by the while test.
            return;
		 } catch (Exception e) {
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());  
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		 }

         // Monitor all services - report any that are critical or stopped.
         Enumeration keys = (serviceTable.keys());
         while (keys.hasMoreElements()) {
            String serviceName = (String)keys.nextElement();
            Service service = (Service)serviceTable.get(serviceName);

            // Only report status for deployed services
            if (service.isDeployed() && service.isAvailable()) {
               Status status = service.getStatus();
               Object[] inserts = new Object[2];
               inserts[0] = serviceName;
               inserts[1] = (status != null) ? status.getRunStatusAsText() : null;

               // Check service status - log if critical
               if (status != null) {
                  // Run status 2 and run status 10 both mark the service unavailable and log it;
                  // any other value is left alone.
                  if (status.getRunStatus() == 2) {
                     // Mark the service as unavailable
                     service.unavailable();
                     msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_StatusMsg", inserts);
                  } else if (status.getRunStatus() == 10) {
                     // Special case - if the service's status is STOPPED, this means
                     // the user explicitly shut it down via the API, so we should mark
                     // it as unavailable.
                     service.unavailable();
                     msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_StatusMsg", inserts);
                  }
               }

            }
         }
      } 

      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_MonitorExits");
     
      if ( traceLogger.isLogging() ) {
         traceLogger.exit(IRecordType.TYPE_EXIT, this, "monitor");
      }
      
      return;
   }
   
    /**
     * Rebuilds the service table from scratch: earlier entries and autostart ids are dropped
     * before services.properties is read again.
     */
    private void deployServices() {

      String propFileName = System.getProperties().getProperty(BASE_DIR) + File.separator + CONFIG_DIR + File.separator + SERVICE_LIST;
      String methodName = "deployServices";


   	  if ( traceLogger.isLogging() ) {
  		traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
	  }


      // Removed first so the deployed-services file can only reflect this deployment pass.
      deleteDSFile();
      serviceTable.clear();
      autoStartServices.clear();
      
      try {
          // Any exception here or in a deploy call ends the loop; services handled before it stay
          // in the table, and those after it are never added.
          Service services[] = Service.createServices(propFileName);
          for (int i=0; i<services.length; i++) {
              // Services with the same id overwrite one another, keeping the later one.
              serviceTable.put(services[i].id, services[i]);
        
            if (services[i].autostart) {
               // Only autostart services that deploy successfully are queued for startup; a failed
               // deploy leaves the service in the table but never started.
               if (services[i].deploy()) {
                  autoStartServices.add(services[i].id);
               }
            }
            else {
               // Non-autostart services are deployed too, and their result is ignored.
               services[i].deploy();
            }
         }
      } catch (Exception e) {
          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());  
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }


   	  if ( traceLogger.isLogging() ) {
  		traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	  }


    }
  
    private void startupAllServices() {
      String methodName = "startupAllServices";

   	 	if ( traceLogger.isLogging() ) {
   			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
   	 	}

      if ((null != autoStartServices) && (0 != autoStartServices.size())) {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_StartingAutostartSvc");
        for (int i=0; i<autoStartServices.size(); i++) {
	        // Return values are ignored; startup(String) already logs any exception.
	        startup((String)autoStartServices.get(i));
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_AllAutostartSvcStarted");
      }
      else {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_NoAutostartSvc");
      }

   	  if ( traceLogger.isLogging() ) {
  		traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	  }


    }
  

   /**
    * Shuts down the auto started services in reverse start order and marks them unavailable.
    */
   private void shutdownAllServices() {
    
    boolean status = false;
    String methodName = "shutdownAllServices"; 

	if ( traceLogger.isLogging() ) {
		traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
	}

        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ShuttingDownSvcs");
        // Walking backward stops the services started last before the ones started ahead of them.
        for (int i=autoStartServices.size()-1; i>=0; i--) {
            // Don't blow away ourselves!
           Service service = (Service)serviceTable.get((String)autoStartServices.get(i));
           // An entry with id ServiceManager is not shut down but is still marked unavailable
           // below.
           if (!"ServiceManager".equals(service.id)) {
              if (service.isAvailable()) {
                 service.shutdown();
              }
           }
           
           // Mark the service as unavailable in any case
           service.unavailable();
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_ShutDownSvcs");
    
	if ( traceLogger.isLogging() ) {
		traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	}

    
   
    }
    
    /**
     * Returns the autostart flag of a known service and false for an unknown one.
     */
    private boolean isAutoStart(String service) {
    	String methodName = "isAutoStrart";
        
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}

    	if (serviceTable.containsKey(service)) {
    		return ((Service)serviceTable.get(service)).autostart;
    	}

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}
    	
    	return false;
    }
    
    /**
     * Delete the DeployedServices.ds file.
     */
   private void deleteDSFile() { 
   
   	 String methodName="deleteDSFile";

     if ( traceLogger.isLogging() ) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
     }

     String dsFileName = null;
     // Builds baseDir/servlet/webapps/ITSRM/DeployedServices.ds; without the base-directory
     // property the string begins with "null".
     dsFileName = System.getProperties().getProperty(BASE_DIR)
		 + File.separator + SERVLET_DIR + File.separator  
		 + WEBAPPS_DIR + File.separator 
		 + TSNM_WEBAPPS_DIR + File.separator 
		 + DS_FILE;
     System.out.println("dsFileName = " + dsFileName);

     File dsFile = new File(dsFileName);
     // An absent file is not an error; only a delete attempt is logged, with its success or
     // failure.
     if (dsFile.exists()) {
     if (dsFile.delete()) {
         msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_DeletedFile", dsFileName);
       }
       else {
         msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_CouldNotDeleteFile", dsFileName);
       }
     }
		
     if ( traceLogger.isLogging() ) {
     		traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
     }

		 }
	
	/**
	 * Loads propFn into loadProps and returns 0 on success or -1 on any failure, which is logged;
	 * the stream is closed in every case.
	 */
	private int readProps(String propFn, Properties loadProps) {
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this,"readConnectionProps", "entered");
		}
		FileInputStream in = null;
		int retCode =0;
		
		try {
			// Load the properties from the given file.
			String propFile = propFn;
			
				in = new FileInputStream(propFile);
				// Loads into the caller's Properties without clearing it, so keys from an earlier
				// load survive when the file later drops them.
				loadProps.load(in);
			
			if (traceLogger.isLogging()) {
				// With tracing on, every key and value in loadProps is traced, not only those just
				// read.
				Iterator i = loadProps.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					String value = loadProps.getProperty(key);
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,"readConnectionProps", "SAN DB Connection parm: " + key + " = " + value);
				}
			}
			msgLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(),
					"readConnectionProps", "TSNMServiceManager_successfulReadingParms",
					propFn);
			
		} catch (Exception e) {		
			msgLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(),
					"readConnectionProps", "TSNMServiceManager_errorReadingParms",
					propFn);
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "readConnectionProps", e);
			retCode = -1;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "readConnectionProps", e);
				}
			}			
			in = null;
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, this,"readConnectionProps", "exited");
			}		
		}	
		return retCode;		
	}
	  
	/** Get agent manager data
	 * @return AgentManagerData Object
	 */
	  public AgentManagerData  getAgentManger() {
		  
		  return amData;
	}

	  
	  /**
	   * Lets getTargetObject() pass an HttpSession without a request: each getter returns null, 0
	   * or false and each setter discards its argument, so nothing stored in it can be read back.
	   */
	  private class DummyHttpSession implements HttpSession {
		public long getCreationTime() {
		   return 0L;
		}

		public String getId() {
		   return null;
		}

		public long getLastAccessedTime() {
			return 0L;
		}

		public ServletContext getServletContext() {
			return null;
		}

		public void setMaxInactiveInterval(int i) { }

		public int getMaxInactiveInterval() {
			return 0;
		}

		public HttpSessionContext getSessionContext() {
			return null;
		}

		public Object getAttribute(String str) {
			return null;
		}

		public Object getValue(String str) {
			return null;
		}

		public Enumeration getAttributeNames() {
			return null;
		}

		public String[] getValueNames() {
			return null;
		}

		public void setAttribute(String str, Object obj) { }

		public void putValue(String str, Object obj) { }

		public void removeAttribute(String str) { }

		public void removeValue(String str) { }
        
		public void invalidate() { }

		public boolean isNew() {
			return false;
		}

    }
}
