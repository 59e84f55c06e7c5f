package com.syrerio.sanmgmt.endpoint.manager;

import com.ibm.log.Level;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agent.utils.MessageFormatter;
import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.GUIDHelper;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.sanmgmt.Constants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Wraps the AgentManagerClient for use by the TSNMServiceManager code.
 *
 */
public class AgentManagerClientWrapper {
	private AgentManagerClient amClient = null;
	
	protected static ILogger traceLogger = null;
	
	protected static ILogger msgLogger = null;
	
	static final String TRACE_NAME  = "san.TSNMServiceManagerTrace";
	
	static final String MESSAGE_NAME  = "san.TSNMServiceManagerLog";

	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

	static {
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);
	}
	
	/**
	 * Constructor for AgentManagerClientWrapper.
	 */
	public AgentManagerClientWrapper() {
		// The base directory is tsnm.baseDir followed by AGENT_MGR_CONFIG_DIR. If tsnm.baseDir is
		// unset, StringBuffer.append writes the text "null". The same buffer is extended below, so
		// the bundle path is that directory plus separator plus "nls".
		StringBuffer sb = new StringBuffer();
		sb.append(System.getProperty("tsnm.baseDir"));
		sb.append(Constants.AGENT_MGR_CONFIG_DIR);
		System.setProperty("com.syrerio.agent.BaseDirectory",sb.toString());		
		try {
			// Set path to message bundle (assume English).			
			sb.append(File.separator);
			sb.append("nls");
			MessageFormatter.getResourceBundle(sb.toString(), "com.syrerio.agent.log.coreMsgs");
			
			ManagerDescription desc = resourceMgrDescription();
			amClient = new AgentManagerClient("TPCFabric",desc);
		} catch (Exception e) {
			traceLogger.exception(Level.ERROR, this.getClass(),
						"AgentManagerClientWrapper",e);
		}			
	}
	
	/**
	 * Register this manager with the Agent Manager.
	 * 
	 * @param amData AgentMangerData object to store AM related data.
	 */
	public void register(AgentManagerData amData) {
		// registerResourceManager catches its own errors, so the following steps run even when
		// registration failed.
		if (amClient == null) {
			traceLogger.exception(Level.ERROR, this.getClass(), "register",
					new IllegalStateException("Agent Manager client was not created."),
					"Failed to register with the Agent Manager.");
			return;
		}
		try { 
			amClient.registerResourceManager();
			Properties amProperties = amClient.loadRegProps();
			amClient.updateAgentMgrData(amData,amProperties);
			
			// Now define the basedir and then setup the SSL configuration so DFC can 
			// communicate to the OSGi Service Manager.
			new ConfigurationConstants();
			// The base directory is switched before reading the config path, so the SSL setup uses
			// the agent config file under agentMangerConfig.
			ConfigurationConstants.setBaseDirectory(TSNMServiceManager.agentMangerConfig);
			String file = ConfigurationConstants.getAgentConfigFile();			
			OSGIServiceProxyFactory.setSSLConfiguration(file);				
		}
		catch( IOException e ) {
			traceLogger.exception(Level.DEBUG_MIN, this.getClass(),
					"register", e, "Failed to load the Agent Manager configuration.");
		}
		catch( Exception e ) {
			msgLogger.message(Level.ERROR, this.getClass(), 
					"register", "TSNMServiceManager_WrongTrustStorePass");
			traceLogger.exception(Level.ERROR, this.getClass(),
					"register", e, "Failed to update the SSL configuration.");
		}
	}
	
	/**
	 * Return the default configuration for the Fabric manager.
	 * 
	 * @return A resource manager description object.
	 */
    private ManagerDescription resourceMgrDescription() {
    	// Builds the Fabric manager description with version 1.0. It has exactly one active SOAP
    	// access point that requires both client and server authentication.
    	ManagerDescription mgrDesc = new ManagerDescription();
		
		mgrDesc.setID(GUIDHelper.getInstanceId());

		mgrDesc.setVersion(2);
		
		// Set major and minor version in the form of x.y. x is the major version and y
		// is the minor version
		mgrDesc.setMajorReleaseNum(1);
		mgrDesc.setMinorReleaseNum(0);			
		
		mgrDesc.setProductName("IBM TotalStorage Productivity Center");
		
		// Feature name should be the official name of the resource
		mgrDesc.setFeatureName("IBM TotalStorage Productivity Center for Fabric");		
		mgrDesc.setOwnerContactDesc("IBM Support");			

		mgrDesc.setAdminState(2);

		AgentAccessPoint aap = new AgentAccessPoint();

		aap.setProtocol(AgentAccessPoint.PROTOCOL_SOAP);
		aap.setClientAuth(true);
		aap.setServerAuth(true);
		aap.setActive(true);			

		AgentAccessPoint[] aapa = new AgentAccessPoint[1];
		aapa[0] = aap;
		mgrDesc.setAgentAccessPoints(aapa);
		
		return mgrDesc; 
    }	
}
