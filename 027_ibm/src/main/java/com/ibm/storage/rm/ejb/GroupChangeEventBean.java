/*
 * Consumes JMS object messages carrying element-catalog events about group membership, and for
 * each event asks the replication manager to generate pairings or destroy copysets. onMessage
 * unwraps the message into an ECEvent and dispatches on its reason code. Both handlers first build
 * a RepMgrClient, then call getGroupServices to ask the service provider proxy which services
 * belong to the group, and act only on services whose host equals the hostname in the
 * ReplicationMgr properties. Connection settings come from two property bundles whose passwords
 * are decrypted with a lazily built Schryption. Proxies, readers and the JNDI context are cached
 * in instance fields and built on first use, and failures are written to the log as RMCmdResult
 * entries rather than thrown to the container.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.events.ECEvent;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.events.MessageEventException;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.proxy.RepMgrClient;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;

import java.util.MissingResourceException;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.ProxyException;

/**
 * This is a message-driven Bean that listens for group change events.
 * 
 */
public class GroupChangeEventBean implements MessageDrivenBean, 
	    MessageListener {
	/**
	 * Container-supplied context stored by setMessageDrivenContext and only handed back by
	 * getMessageDrivenContext.
	 */
	private MessageDrivenContext fMessageDrivenCtx; 
	// key for decrypting the stored passwords
	private static final byte rbpk[] = { /* KEY_PLACEHOLDER */ };

	/**
	 * JNDI name of the local command-processor home looked up by setCmdProcessor.
	 */
	private static final String CMDPROCESSOR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CmdProcessorHome";
	private static final String PAIRING_GENERATOR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairingGeneratorHome";
	
	/**
	 * Bundle names passed to PropertyReader: EC holds the service-provider connection settings and
	 * RM the replication-manager ones, each read as hostname, portnumber, username and encrypted
	 * password.
	 */
	private String EC_PROPERTIES_FILE = "ElementCatalog";	
	private String RM_PROPERTIES_FILE = "ReplicationMgr";
	private boolean isPairingGeneratorHomeSet = false;
	private PropertyReader ecpr = null;
	private PropertyReader rmpr = null;
	private ServiceProviderProxy serviceProvider = null;
	private PairingGeneratorLocalHome pairingGeneratorHome = null;
	private RepMgrClient repMgrClient = null;	
	private PairingGeneratorLocal pg = null;
	private CmdProcessorHomeLocal cmdProcessorHome = null;
	private CmdProcessorLocal cmdProcessor = null;
	private Context jndiContext = null;
	/** the trace log (tlog) member variable is used for debug logging in this instance methods. **/        
	public RASTraceLogger tLog = null;
	
	/**
	 * Decryptor built once from rbpk by getSchryption and reused for every password decrypted by
	 * this instance.
	 */
	private Schryption schr = null;
	
	public javax.ejb.MessageDrivenContext getMessageDrivenContext() { 
		return (fMessageDrivenCtx); 
	}
	
	public void setMessageDrivenContext(
	    javax.ejb.MessageDrivenContext ctx) { 
		fMessageDrivenCtx = ctx; 
	}
	
	/**
	 * Loads the ElementCatalog bundle only while ecpr is null; on PropertyException the failure is
	 * logged and ecpr stays null, so callers must check it, and a later call tries again. The
	 * catch logs through tLog, so ejbCreate must have set it first.
	 */
	public void setECPR(){
		if(ecpr == null) {
			try {
				ecpr = new PropertyReader(EC_PROPERTIES_FILE);
			} catch (PropertyException pe) {
				tLog.exception(8L, this, "ejbCreate: error getting ec resource bundle", pe);
			}
		}
	}
	
	/**
	 * Same lazy load for the ReplicationMgr bundle into rmpr; a null rmpr after this call means
	 * the bundle could not be read.
	 */
	public void setRMPR(){
		if(rmpr == null) {
			try {
				rmpr = new PropertyReader(RM_PROPERTIES_FILE);
			} catch (PropertyException pe) {
				tLog.exception(8L, this, "ejbCreate: error getting rm resource bundle", pe);
			}
		}
	}
		
	/**
	 * tLog is fetched first because each following setter logs through it on failure. None of
	 * these failures stops creation; the affected field is left null and rebuilt on demand by
	 * later calls.
	 */
	public void ejbCreate() {
		tLog=Trace.getTraceLog();
		setJNDIContext();
		setECPR();
		setRMPR();	
	}
	
	/**
	 * Creates the JNDI context once; on NamingException it stays null and the failure is only
	 * logged.
	 */
	private void setJNDIContext() {
		if(jndiContext == null) {
			try {
				jndiContext = new InitialContext();
			} catch (NamingException ne) {
				tLog.exception(8L, this, "Unable to get Initial Context", ne);
			}
		}
	}
	
	/**
	 * Looks up the local home and creates one command processor the first time only; both are
	 * kept, so later calls do nothing. Lookup and create errors pass to the caller.
	 */
	private void setCmdProcessor() throws CreateException, NamingException {
		if(cmdProcessorHome == null) {	
			setJNDIContext();
			cmdProcessorHome = (CmdProcessorHomeLocal) jndiContext.lookup(CMDPROCESSOR_HOME); 
			cmdProcessor = cmdProcessorHome.create();			
		}
	}
	
	/**
	 * Builds the RepMgrClient used by both event handlers. The port text is parsed with new
	 * Integer, so a non-numeric value throws NumberFormatException, which the handlers' catch of
	 * Exception turns into a logged result.
	 */
	private void setPairingGenerator() throws ProxyException {
		if(repMgrClient == null) {
			setRMPR();
			if(rmpr != null){
				repMgrClient=new RepMgrClient(rmpr.getPropertyValue("hostname"),
						new Integer(rmpr.getPropertyValue("portnumber")),
						rmpr.getPropertyValue("username"),decryptString(rmpr.getPropertyValue("password")));
			}	
		}
	}
	
	/**
	 * Open a service provider proxy.
	 * @throws ECLocationUnknownException
	 * @throws proxy.soap.ibm.mdm.ProxyException
	 * @return the ServiceProviderProxy.
	 */
	private ServiceProviderProxy setServiceProvider() throws ECLocationUnknownException, ProxyException {		
		// Built only once; the password is decrypted before the proxy is constructed, so a
		// decryption failure surfaces as ProxyException, while a missing EC bundle gives
		// ECLocationUnknownException.
		if(serviceProvider == null) {
			setECPR();
			if(ecpr == null)
	            throw new ECLocationUnknownException("EC properties file not found");
	        serviceProvider = new ServiceProviderProxy( ecpr.getPropertyValue("hostname"), 
	            	new Integer(ecpr.getPropertyValue("portnumber")),
	            	ecpr.getPropertyValue("username"), decryptString(ecpr.getPropertyValue("password")) );
		}
		// The proxy is also kept in serviceProvider, which getGroupServices reads directly instead
		// of using this return value.
		return(serviceProvider);
	}

    /**
     * Gets the RMHostname attribute of the GroupChangeEventBean
     * @return The hostname property from the ReplicationMgr properties, or null if they cannot be read.
     * @throws MissingResourceException If the property cannot be found.
     */
	private String getRMHostname()  throws MissingResourceException {
		// Returns null when the ReplicationMgr bundle cannot be loaded.
		String toReturn=null;
		setRMPR();
		if(rmpr != null){
			toReturn=rmpr.getPropertyValue("hostname");
		}
		return(toReturn);
	}
	
	/**
	 * Wraps Schryption creation failures in ProxyException, so code building proxies handles a
	 * single exception type for both creation and decryption.
	 */
	private void getSchryption() throws ProxyException{
		try{
		
			if(schr == null){
				schr = new Schryption(new String(rbpk)); 
			}	
		}catch(SchryptionCreateException ex){
			ex.printStackTrace();
			throw(new ProxyException("Failed to open the encryption mechanism for the password: "+ex.getMessage())); 
		}
	}
	
	/**
	 * Returns the decrypted text; decryption errors become ProxyException with the original
	 * message appended.
	 */
	private String decryptString(String str) throws ProxyException{
		try{
			getSchryption();
			str=schr.deschrypt(str);
		}catch(SchryptionException ex){
			throw(new ProxyException("Error decrypting the password: "+ex.getMessage()));
		}
		return str;
	}
	
	/**
     * @see MessageListener#onMessage(Message)
     */
    public void onMessage(Message msg) {
		// Entry and exit traces bracket each path through onMessage.
		tLog.entry(4096L, "GroupChangeEventBean", "onMessage");
		if(msg != null) {
			try {
				// get the message object
				ObjectMessage objMsg = (ObjectMessage)msg;				
				
				// extracts the event from the message
				ECEvent ecEvent = null;
				// Kept separate so the ClassCastException handler can tell which cast failed: null
				// means the payload was not a MessageEvent, otherwise the wrapped event was not an
				// ECEvent.
				MessageEvent msgEvent = null;
				try{
				    msgEvent = (MessageEvent)objMsg.getObject();
				    ecEvent =(ECEvent)msgEvent.getEventObject();
				    
				}catch(ClassCastException cce){
				    try{
				        // Re-fetches the object that failed the cast, only to log its class.
				        Object obj = (msgEvent == null) ? objMsg.getObject() : msgEvent.getEventObject();
				        tLog.trace(8192L, this, "onMessage", "Object sent to Topic was not a Relationship object - Class Cast Exception caught" +
				                "..class is " + obj.getClass());
				    }catch(MessageEventException mee){
				        tLog.trace(8192L, this, "onMessage", "MessageEventexception caught");
			            return;
				    }
					tLog.exit(4096L, "GroupChangeEventBean", "onMessage");
				    return;
				}catch(MessageEventException mee){
				    tLog.exception(8L, this, "MessageEventException caught", mee);
				    tLog.trace(8192L, this, "onMessage", "MessageEventexception caught");
					tLog.exit(4096L, "GroupChangeEventBean", "onMessage");
				    return;
				}
				// Dispatch by reason string: the 1000I code goes to processGroupAdd, the 1001I
				// code to processGroupRemove, and any other reason is ignored.
				if(ecEvent.getReseason().equals("EC_JMS_EVENT1000I")) {
					processGroupAdd(ecEvent);
				}else if (ecEvent.getReseason().equals("EC_JMS_EVENT1001I")){
					processGroupRemove(ecEvent);
				}
			} catch(JMSException jmse) {
				// Errors reading the message body are only logged; onMessage then returns
				// normally.
				tLog.exception(8L, this, "JMS error occured processing message", jmse);
			}	
		}else{ 
			tLog.trace(8192L, this, "onMessage", "msg was null");
		}
		tLog.exit(4096L, "GroupChangeEventBean", "onMessage");
    }

    public void ejbRemove() {
    }

	/**
	 * Setup failure logs IWNR1204E with the group ID and the changed items; a service lookup
	 * failure logs the RMException's own message ID and inserts; each failing generatePairings
	 * call logs IWNR1202E and the loop moves on to the next service.
	 */
	private void processGroupAdd(ECEvent ecEvent){
		tLog.entry(4096L, "GroupChangeEventBean", "processGroupAdd");
			try {
				setPairingGenerator();
			}catch (Exception e){
				tLog.exception(8L, this, "error getting pairingGenerator", e);
				RMCmdResult results = new RMCmdResult("IWNR1204E" , new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
				results.writeToLog();
				tLog.exit(4096L, "GroupChangeEventBean", "processGroupAdd");
				return;
			}
			Service services[] = null;
			try{
				services = getGroupServices(ecEvent);
			}catch(RMException rme){
				(new RMCmdResult(rme.getMessageID(),rme.getInserts())).writeToLog();
				tLog.exit(4096L, "GroupChangeEventBean", "processGroupAdd");
				return;
			}
			
			//iterate thru the service list and generate pairings for the group
			if(services != null){
				// Example: with RM hostname "hostA" and services on hostA and hostB, only the
				// hostA service name is passed to generatePairings.
				String hostname = getRMHostname();
				for(int i=0; i <services.length; i++) {
					Service service = services[i];
					if(service.getHostName().equals(hostname)) {
						try {
						    repMgrClient.generatePairings(service.getServiceName());
						}catch (Exception e){
							tLog.exception(8L, this, "error calling generate pairings", e);
							RMCmdResult results = new RMCmdResult("IWNR1202E" , 
						    		new String[]{ecEvent.getEntityID(),service.getServiceName(),elementsIntoOneString(ecEvent.getItemsChanged())});
						    results.writeToLog();
						}
					}
				}
			}
			tLog.exit(4096L, "GroupChangeEventBean", "processGroupAdd");
	}
	
	/**
	 * Destroys copysets for the changed items on every matching local service, with the same
	 * failure pattern as processGroupAdd but IWNR1198E for setup and IWNR1201E per service. Any
	 * result returned by destroyCopyset is written to the log.
	 */
	private void processGroupRemove(ECEvent ecEvent){
			tLog.entry(4096L, "GroupChangeEventBean", "processGroupRemove");
			try {
				setPairingGenerator();
			}catch (Exception e){
				tLog.exception(8L, this, "error getting cmdProcessor", e);
				RMCmdResult results = new RMCmdResult("IWNR1198E" , new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
				results.writeToLog();
				tLog.exit(4096L, "GroupChangeEventBean", "processGroupRemove");
				return;
			}
			Service services[] = null;
			try{
				services = getGroupServices(ecEvent);
			}catch(RMException rme){
				(new RMCmdResult(rme.getMessageID(),rme.getInserts())).writeToLog();
				tLog.exit(4096L, "GroupChangeEventBean", "processGroupRemove");
				return;
			}	
			
			//iterate thru the service list and remove copysets for the group
			if(services != null){
				String hostname = getRMHostname();
				// Without the RM hostname nothing is destroyed.
				if(hostname != null){
					for(int i=0; i <services.length; i++) {
						Service service = services[i];
						if(service.getHostName().equals(hostname)) {
							// The event's changed items are passed as the copyset sources.
							String sources[] = ecEvent.getItemsChanged();
							try {
								RMCmdResult rmResults = repMgrClient.destroyCopyset(service.getServiceName(),sources);
								rmResults.writeToLog();
							}catch (Exception e){
								tLog.exception(8L, this, "error calling destroy copysets", e);
								RMCmdResult results = new RMCmdResult("IWNR1201E" , 
							    		new String[]{ecEvent.getEntityID(),service.getServiceName(),elementsIntoOneString(sources)});
							    results.writeToLog();
							}
						}
					}
				}
			}	
			tLog.exit(4096L, "GroupChangeEventBean", "processGroupRemove");
	}
	
	/**
	 * Joins the items with commas and no spaces, adding the separator before each element after
	 * the first: {"v1","v2","v3"} gives "v1,v2,v3".
	 */
	private String elementsIntoOneString(String elements[]){
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i <elements.length;i++){
			if(i>0)sb.append(",");
			sb.append(elements[i]);
		}
		return sb.toString();
	}
	
	// Return the services for the group in the event
	private Service[] getGroupServices(ECEvent ecEvent) throws RMException{	
		// Returns null when the group has no services, otherwise the entities as Service[]; each
		// failure becomes an RMException whose message ID and inserts the handlers log directly.
		Service services[] = null;
		try {	
			// The return value is ignored; the call only ensures serviceProvider is built, and its
			// ECLocationUnknownException or ProxyException map to IWNR1200E or IWNR1203E in the
			// outer catches.
			setServiceProvider();	
			ElementCatalogResult ecResult = null;
			try {
				//call the service provider
				tLog.trace(8192L, this, "onMessage", "Group = "+ecEvent.getEntityID());
				
				ecResult = serviceProvider.getServicesForGroup(ecEvent.getEntityID());
				tLog.trace(8192L, this, "onMessage", "getServicesForGroup:" + ecResult);
			}catch (SOAPException se){
				//soap error
				tLog.exception(8L, this, "soap error calling serviceProvider", se);
				// SOAP faults give IWNR1199E with the fault message; any other exception from the
				// call gives IWNR1206E.
				throw new RMException("IWNR1199E", new String[]{ecEvent.getEntityID(),se.getMessage(),elementsIntoOneString(ecEvent.getItemsChanged())});	
			}catch (Exception e){	    	
				//unknown exception
				tLog.exception(8L, this, "unknown exception calling serviceProvider", e);
				throw new RMException("IWNR1206E", new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
			}
			if(ecResult == null){
				throw new RMException("IWNR1205E", new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
			}
			// A positive result type is treated as an error. The first ECResult's message key
			// becomes the EC error ID in IWNR1207E; with no results or a null key, the generic
			// IWNR1205E is thrown, the same code used for a null result.
			if(ecResult.getResultType() > 0 ) {
				boolean errorKnown=false;
				ECResult allResults[] = ecResult.getECresults(); 
				if(allResults != null) {
					String ecMessageID = allResults[0].getMsgKey(); //the first result holds the error info
					if(ecMessageID != null) {
						errorKnown=true;
						throw new RMException("IWNR1207E", new String[]{ecEvent.getEntityID(),ecMessageID,elementsIntoOneString(ecEvent.getItemsChanged())});
					}
				}
				if(!errorKnown){
					throw new RMException("IWNR1205E", new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
				}
			
			}else{
				Entity[] entities = ecResult.getEntities();
				// An empty entity array yields null, which both handlers treat as nothing to do.
				if(entities.length == 0) {
					return null;
				}
				// The whole array is cast, so its runtime type must be Service[]; holding Service
				// elements is not enough.
				services = (Service[])ecResult.getEntities();
			}	
	    } catch(ECLocationUnknownException ecue) {
			tLog.exception(8L, this, "error getting serviceProvider", ecue);
			throw new RMException("IWNR1200E", new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
		}catch (ProxyException pe){
			tLog.exception(8L, this, "error setting up serviceProvider", pe);
			  throw new RMException("IWNR1203E", new String[]{ecEvent.getEntityID(),elementsIntoOneString(ecEvent.getItemsChanged())});
		}    
		return services;
	}
}
