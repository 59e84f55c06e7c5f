/*
 * Supplies the runtime environment of the fabric subagent inside a common endpoint: where its
 * native libraries live, its home directory, its listening port and environment-variable lookup.
 * Every location is computed lazily on first call and cached in a static field, so all instances
 * share one set of values until reset clears them. Call init first: it creates the trace logger
 * that loadLibrary writes to and loads the native library that backs getEnv.
 */
package com.syrerio.sanmgmt;

import com.ibm.log.Level;
import com.syrerio.agent.configurator.ConfigurationService;
import com.syrerio.agent.nativemgr.NativeManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.io.File;
import java.io.IOException;

public class EndpointAgentEnvironment extends AgentEnvironment {
  /**
   * Set to 1 only after the native library has loaded, so a failed load leaves it at 0 and the
   * next init tries again.
   */
  static int agentNativeEnvironmentLibLoaded = 0;
  private static String binDirectory = null;
  private static String endpointDir = null;
  private static String homeDir = null;
  private static int port = -1;
  private static ILogger traceLogger;
  private static ILogger msgLogger;
  private final static String TRACE_NAME = "san.EndpointTrace";
  /**
   * endpointAgentEnvironmentClass is still null when this runs, so classForName caches this class
   * there. CLASS_NAME is always "com.syrerio.sanmgmt.EndpointAgentEnvironment".
   */
  private final static String CLASS_NAME = EndpointAgentEnvironment.class.getName();
  /**
   * Caches the FabricActivator class that binDirectory resolves, so the class lookup by name runs
   * only once; reset leaves it in place.
   */
  static Class fabricActivatorClass;

  /**
   * Creates the trace logger before anything else, because loadLibrary writes to it, and installs
   * a system security context as the default.
   */
  public void init() throws UnsatisfiedLinkError {
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "init");
    SecurityContext.setDefaultContext(new SystemSecurityContext());
    StringBuffer sb = new StringBuffer();

    // The flag is static, so the library is loaded once per class loader, however many instances
    // call init.
    if(agentNativeEnvironmentLibLoaded != 1) {
      loadLibrary("AgentNativeEnvironment");
      agentNativeEnvironmentLibLoaded = 1;
    }

    traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME,"init");
  }

  /**
   * Implemented in the AgentNativeEnvironment library, so it can only be called after init has
   * loaded that library.
   */
  public static native String getEnv(String envVariableName);

  /**
   * Builds an absolute path because System.load, unlike System.loadLibrary, needs one; for example
   * "AgentNativeEnvironment" maps to "libAgentNativeEnvironment.so" on Linux and is joined to
   * binDirectory() with the platform separator.
   */
  public void loadLibrary(String libraryName) {
    StringBuffer pathToLib = new StringBuffer();

    try {
      libraryName = System.mapLibraryName(libraryName);
      traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, "loadLibrary", "Loading: " + libraryName);
      pathToLib.append(binDirectory());
      pathToLib.append(File.separatorChar);
      pathToLib.append(libraryName);

      System.load(pathToLib.toString());
    } catch(UnsatisfiedLinkError ex) {
      traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "start", ex, "Failed to load library: " + pathToLib.toString());
      throw ex;
    }
  }

  /**
   * Clearing the caches makes the next call to each accessor recompute its value;
   * fabricActivatorClass and the library-loaded flag are kept.
   */
  public void reset() {
    binDirectory = null;
    endpointDir = null;
    homeDir = null;
    port= -1;
  }

  /**
   * -1 marks "not yet read"; the first call asks ConfigurationService and caches the answer.
   */
  public int listeningPort() {
    if (port == -1)
      port = ConfigurationService.getPort();
    return port;
  }

  /**
   * For an endpoint directory "/opt/ep" this yields "/opt/ep/subagents/TPC/Fabric/", ending in a
   * separator so file names can be appended directly.
   */
  public String homeDirectory() {
    if (homeDir == null) {
      StringBuffer path = new StringBuffer(endpointDir());
      path.append(File.separator).append("subagents");
      path.append(File.separator).append("TPC");
      path.append(File.separator).append("Fabric");
      path.append(File.separator);
      homeDir = path.toString();
    }
    return homeDir;
  }

  /**
   * Uses the JVM working directory as the endpoint directory.
   */
  public String endpointDir() {
    if (endpointDir == null)
      endpointDir = System.getProperty("user.dir");
    return endpointDir;
  }

  /**
   * Takes the native library directory to be the bundle location of the FabricActivator class, as
   * reported by NativeManager.
   */
  public String binDirectory() {
    if (binDirectory == null)
    binDirectory =
      NativeManager.getBundleLocation(
        (fabricActivatorClass == null) ?
          fabricActivatorClass = classForName("com.syrerio.sanmgmt.endpoint.agent.FabricActivator") :
          fabricActivatorClass);
    return binDirectory;
  }

  public int environmentType() {
    return Environment.COMMON_ENDPOINT_SUBAGENT;
  }

  /**
   * Reads the variable through NativeManager, not through the native getEnv declared above.
   */
  public String getEnvValue(String envVariableName) throws IOException {
    String envValue = NativeManager.getEnvironmentVariable(envVariableName);
    return envValue;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so binDirectory can use
   * it inline without a try block.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }
}
