/*
 * Receives hardware notifications as text on a loopback TCP port and turns them into
 * hardware-changed events and system events, which go to an event forwarder and a system event
 * queue. run accepts connections on its own thread and gives each one a HardwareEventHandler
 * thread, which reads the whole message, calls processEvents and answers with one urgent byte.
 * processEvents chooses a branch from the notification type in the "heartbeat:" header. Property
 * changes become NIHardwareChangedEventImpl objects, built by cloning the current resource and
 * restoring its old values; array-site and serviceable-event changes become NISystemEventImpl
 * objects. The domain service agent and the resolved ESS ID are static and shared by all
 * instances, and property-change and array-site notifications are handled only when
 * NIHMCUtil.isHMCLeader returns true.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIPhysConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.resource.hardware.NIBatteryServiceModuleImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDCUPSImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIRPCCardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageSystemImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHMCUtil;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHardwareSystemEventGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//this class will be in charge of listening hardware events from HMC
//and process the events including generating customized events 
//and forward events to EM or system events queue

public class NIHardwareEventListener implements Runnable 
{
	
    private static Logger logger = NILoggerFactory.getLogger(NIHardwareEventListener.class);
    
    private static final int HARDWARE_EVENT_PORT = 3901;
    
    //property names found in hardware event strings
    private static final String ATTR_SERVICEABLE_EVENT_NUMBER = "Number of Open Serviceable Events";
  
    /**
     * Property names matched case-insensitively in generateHardwareChangedEvent: items and
     * extentions carry comma-separated child id lists, and a State entry triggers the
     * combined-resource handling.
     */
    private static final String ATTR_ITEMS = "items";
    private static final String ATTR_EXTENTIONS = "extentions";
    private static final String ATTR_CALL_HOME_STATUS = "CallHomeStatus";
    
    private static final String ATTR_STATE = "State";
    
    /**
     * Static, so one shutDown stops the accept loop of every instance; nothing here sets it back
     * to true.
     */
    private static boolean running = true;
    
    //socket to listen event from hardware events
    private ServerSocket hwEvtSock;
    
    //system event queue
    private NISystemEventQueue sysEvtQueue;
    
    /**
     * Every generator in this list runs on every hardware-changed event; the constructor adds one
     * NIHardwareSystemEventGenerator.
     */
    private List sysEvtGenerators = new ArrayList();
 

    /**
     * Created in the constructor but started only by start(), so constructing a listener opens no
     * socket.
     */
    private Thread thread;
    
    private NIEventForwarder forwarder;
    
    /**
     * Static and set through initDomainServiceAgent; while it is null, setESSID only logs and
     * leaves essID null.
     */
    private static NIDomainServiceAgent dsa = null;
    
    /**
     * Resolved lazily and shared by all instances; array-site system events embed it in their
     * NIMArrayID as it stands, null if it was never resolved.
     */
    private static NIESSID essID = null;
    
    /**
     * Notification types compared case-insensitively against the second field of the heartbeat
     * header, e.g. "heartbeat:ArraySiteAdd:X;".
     */
    private static final String NOTIFICATION_PROPERTY_CHANGE = "PropertyChange";
    private static final String NOTIFICATION_SERVICEABLE_EVENT_PROPERTY_CHANGE = "ServiceableEventPropertyChange";
    private static final String NOTIFICATION_ARRAYSITE_ADD = "ArraySiteAdd";
    private static final String NOTIFICATION_ARRAYSITE_DELETE = "ArraySiteDelete";
    
  
    /**
     * Keyed by the hardware resource Class object, holding one system event type code per
     * implementation class; filled once by the static block below.
     */
    private static Hashtable rsrcToSystemEvtType = new Hashtable();
	

    static 
    {
		// system event type codes per hardware resource class

    	rsrcToSystemEvtType.put(NIStorageSystemImpl.class, new Integer(194));
    	rsrcToSystemEvtType.put(NINodeImpl.class, new Integer(155));
    	rsrcToSystemEvtType.put(NIHMCImpl.class, new Integer(158));
    	rsrcToSystemEvtType.put(NIStorageEnclosureImpl.class, new Integer(161));
    	rsrcToSystemEvtType.put(NIStorageDriveImpl.class, new Integer(164));
    	rsrcToSystemEvtType.put(NIIOEnclosureImpl.class, new Integer(185));
    	rsrcToSystemEvtType.put(NIRPCCardImpl.class, new Integer(176));
    	rsrcToSystemEvtType.put(NIHACardImpl.class, new Integer(167));
    	rsrcToSystemEvtType.put(NIIOPortImpl.class, new Integer(191));
    	rsrcToSystemEvtType.put(NIDCUPSImpl.class, new Integer (173));
    	rsrcToSystemEvtType.put(NIBatteryServiceModuleImpl.class, new Integer(179));
    	rsrcToSystemEvtType.put(NIDACardImpl.class, new Integer(182));
    }

    
    
    /**
     * Call this before instances are created or connections handled so the ESS ID can be found;
     * the agent is stored statically and shared.
     */
    public static void initDomainServiceAgent(NIDomainServiceAgent domainService)
    {
    	dsa = domainService;
    
    }
    
    //constructor
    public NIHardwareEventListener(NISystemEventQueue evtQ)
    {
    
		//generate system events for hardware resources 
        sysEvtGenerators.add(new NIHardwareSystemEventGenerator(NISystemEventAgent.getSystemEventAgent()));

		// The queue receives every system event built here, while the forwarder receives only
		// hardware-changed events.
		sysEvtQueue = evtQ;
             
		forwarder = NIEventServerImpl.getForwarder();
		
		// Once a lookup succeeds the ID is kept for the process; a failed or skipped lookup leaves
		// it null, so the next constructor or connection tries again.
		if (essID == null)
		{
			setESSID();
		}
		
		thread = new Thread(this);
		
    }
    
    /**
     * Takes the ID of the first ESS in the domain service agent's list. On a failed query, an
     * empty list, a null agent or an NIServerException it leaves essID unchanged and only logs.
     */
    private static void setESSID()
    {
    	try
		{
			if(dsa != null)	
			{
				NIConfigQueryResult result = dsa.getESSs();
				if (result.isSuccessful() && result.getResourceList().size() > 0 )
				{
					essID = (NIESSID)(((NIESS)result.getResourceList().get(0)).getID());
				}
			}
			else
			{
				logger.debug_general("Unable to set ess id because domain service agent is null.");
			}
		}
		catch (NIServerException e)
		{
			logger.debug_general("Unable to set ess id");
			logger.throwable(e);
		}
    }
    
    /**
     * isAlive is false both before the first start and after run has returned, so a call after the
     * thread has ended reaches Thread.start again and throws IllegalThreadStateException; call it
     * once.
     */
    public void start()
    {
    	if(!thread.isAlive())
		 	thread.start();
    }
            
    /**
     * Serviceable events are initialized before the socket opens; a failure there, like a bind
     * failure, is caught by the outer handler, which logs it and ends run without accepting
     * connections.
     */
    public void run()
    {        
		try

		{
			NIHardwareResourceQueryAdapter.initServiceableEvts();
			// Backlog 0 makes ServerSocket use its default queue length, and a null host name
			// resolves to the loopback address, so only local senders can connect.
			hwEvtSock = new ServerSocket(HARDWARE_EVENT_PORT, 0, InetAddress.getByName(null));
            logger.debug_general("Hardware event listener is started up..."); 
			while (running && !hwEvtSock.isClosed())
			{
			    try
			    {
			        // Blocks until a sender connects; each connection gets its own handler thread,
			        // so a slow sender does not hold up the loop.
			        Socket client = hwEvtSock.accept();
			        new HardwareEventHandler(client).start(); 
			    }
			    catch(IOException e)
			    {
			        // shutDown closes the socket, which makes accept throw; running is false by
			        // then, so that expected exception is not logged and the loop condition ends
			        // the thread.
			        if (running)
			            logger.error("Hardware event listener accept error: " + e.getMessage());
			    }
			}
		}
		catch(Exception e)
		{
		    logger.error("Hardware event listener error: " + e.getMessage()); 
		}
    }
    
    /**
     * Returns the text between the first and second colon of the first heartbeat header, or null
     * when none is found; for "heartbeat:PropertyChange:R1;..." it returns "PropertyChange". A
     * null result falls through to the last branch of processEvents, which only logs.
     */
    private static String getNotificationType(String evtStr)
    {
        String type = null;
        String objExp = "heartbeat:([^:;]+):[^;:]+;";

        Pattern pattern = Pattern.compile(objExp);
        Matcher matcher =   pattern.matcher(evtStr);        

        if(matcher.find())
            type = matcher.group(1);
        return type;
    }
    
    /**
     * Dispatches on the notification type. Property-change and array-site notifications are
     * processed only on the leader. Serviceable-event notifications are also processed elsewhere,
     * but only when an event fetched here is not cross-HMC. Everything built is forwarded or
     * enqueued here; nothing is returned.
     */
    private void processEvents(String evtStr)throws IOException
    {
        String type = getNotificationType(evtStr);
        logger.debug_general("event type: " + type);
       
        boolean isLeader = NIHMCUtil.isHMCLeader();
        
        if(NOTIFICATION_PROPERTY_CHANGE.equalsIgnoreCase(type))
        {
			if (isLeader)
			{
	        	//generate NIHardwareChangedEvent
	          	NIHardwareChangedEventImpl[] evt = generateHardwareChangedEvent(evtStr);
	
	           	//return for error 
	          	if (evt != null)
	           	{
					// Combined-resource events come first in the array and the event for the
					// notified resource comes last, so they are forwarded and enqueued in that
					// order.
					for (int m = 0; m < evt.length; m++)
					{
			        	// The old resource is null when neither a child list nor an attribute with
			        	// a non-null old value changed; the guard protects only the debug line.
			        	if (evt[m].getNewResource() != null && evt[m].getOldResource() != null)
			           		logger.debug_general("Generated NIHardwareChangedEvent for : " + evt[m].getID() + " " + evt[m].getOldResource().getComponentName() );
			        	
			        	
			        	//forward nihardwareevt
			        	forwarder.forwardEvent(evt[m]);

			        	//generating system event and enqueue them
			        	for (int i = 0; i < sysEvtGenerators.size(); i++)
			        	{
			        	    // A generator may return several system events for one change, and
			        	    // each one is enqueued in order.
			        	    List sysEvts = ((NISystemEventGenerator)sysEvtGenerators.get(i)).generateFromEvent(evt[m]);
			        	    
			        	    for (int j = 0; j < sysEvts.size(); j++)
			        	    {
			        	    	sysEvtQueue.enqueueSystemEvent((NISystemEventImpl)sysEvts.get(j));
			        	    }
			        	}
			        	
					}
	        	}
			}
        }
        else if ((NOTIFICATION_ARRAYSITE_ADD.equalsIgnoreCase(type)) || (NOTIFICATION_ARRAYSITE_DELETE.equalsIgnoreCase(type)))
        {
        	
			if (isLeader)
			{
		        
            	// Returns null when the payload lacks the {arraySite:n} part, and then nothing is
            	// queued.
            	NISystemEventImpl sysEvt = generateArraySiteSystemEvent(evtStr);
            	if (sysEvt != null)
            	{
                    sysEvtQueue.enqueueSystemEvent(sysEvt);
            	}		
			}
        }
        else if(NOTIFICATION_SERVICEABLE_EVENT_PROPERTY_CHANGE.equalsIgnoreCase(type))
        {	
        	
        	//find new and old status from evtStr
			String propExp = "property:[^;:]+;oldValue:[^;:]*;newValue:[^;:]*;";
			// Each match is one property triple, e.g.
			// "property:Status;oldValue:null;newValue:open;". Splitting on ';' and then ':' gives
			// the name, old value and new value. An empty value such as "oldValue:;" splits into
			// one piece, so the variable keeps its earlier value (null at first).
			Pattern propPattern = Pattern.compile(propExp);
			Matcher m = propPattern.matcher(evtStr);
			String oldSEStatus = null, newSEStatus = null;
			String OldCallHomeStatus=null, newCallHomeStatus=null;
			// Status from null to open marks a newly opened serviceable event and open to close
			// marks a closed one; CallHomeStatus from attempting to successful or failed marks a
			// finished call home. All values are compared case-insensitively.
			boolean seOpen = false;
			boolean seClose = false;
			boolean callHomeCompleted = false;
			while(m.find())
			{
			    String[] propGroup = m.group().split(";");
			    String property = propGroup[0].split(":")[1];
			    
				if ("Status".equalsIgnoreCase(property))
				{
				    if(propGroup[1].split(":").length > 1)
					    oldSEStatus = propGroup[1].split(":")[1];
				    if(propGroup[2].split(":").length > 1)
				        newSEStatus = propGroup[2].split(":")[1];
					if("null".equalsIgnoreCase(oldSEStatus) && "open".equalsIgnoreCase(newSEStatus)){
						seOpen = true;
					}
					else if ("open".equalsIgnoreCase(oldSEStatus) && "close".equalsIgnoreCase(newSEStatus)){
						seClose=true;
					}
				} else if ("CallHomeStatus".equalsIgnoreCase(property)) {
				    if(propGroup[1].split(":").length > 1)
					   OldCallHomeStatus = propGroup[1].split(":")[1];
				    if(propGroup[2].split(":").length > 1)
				       newCallHomeStatus = propGroup[2].split(":")[1];
					if("attempting".equalsIgnoreCase(OldCallHomeStatus) &&
						("successful".equalsIgnoreCase(newCallHomeStatus) || "failed".equalsIgnoreCase(newCallHomeStatus))){
						callHomeCompleted =true;
					}					
				}
			}
			
        	// seNum stays 0 when the header id is not all digits:
        	// "heartbeat:ServiceableEventPropertyChange:42;" gives 42, while a non-numeric id
        	// gives 0.
        	int seNum = 0;
        	NIServiceableEvent evt = null;
        	
			//extract the serviceable event number
			String objExp = "heartbeat:[^:;]+:(\\d+);";
			Pattern objP = Pattern.compile(objExp);
			Matcher objM =   objP.matcher(evtStr);

			if(objM.find())
			{
			    seNum = Integer.parseInt(objM.group(1));
			}
			
			//get a serviceableEvent only when needed
			if (callHomeCompleted|| seOpen){
				// The event is fetched only for opens and call-home completions; a lookup failure
				// is logged and leaves evt null, and the generators below turn a null event into
				// no events.
				try
				{					    
				    evt = NIHardwareResourceQueryAdapter.getServiceableEventByNumber(seNum);
				    
				}
				catch(IOException e)
				{
				    logger.error( "can not get serviceable event by number: " + seNum + ".");
				}
			}
			
			// For a close alone, evt is never fetched and stays null, so a non-leader produces
			// nothing for it, while the leader builds the closed event from seNum.
			if (isLeader || (evt != null && !evt.isCrossHMC())){// generate system events on the leader, or for events that are not crossHMC
				List sysEvts = new ArrayList();
				
				// The three flags are independent, so one notification carrying both a Status and
				// a CallHomeStatus change can queue several events, in the order call-home, open,
				// close.
				if (callHomeCompleted){
					List events = generateCallHomeCompleteSystemEvent(evt);
					if (events != null){
						sysEvts.addAll(events);
					}
				}
				if (seOpen){
					List events = generateCustomerNotificationSystemEvent(evt);
					if (events != null){
						sysEvts.addAll(events);
					}
				}
				if (seClose){
					List events = generateCustomerNotificationClosedSystemEvent(seNum);
					if (events != null){
						sysEvts.addAll(events);
					}
				}
   
				for (int i =0; i< sysEvts.size(); i ++){
					sysEvtQueue.enqueueSystemEvent((NISystemEventImpl)sysEvts.get(i));
				}
			}
        }
        else
        {
		    logger.debug_general("can not identify event type from raw string " + evtStr);
        }
    }
    
    /**
     * Builds the changed events for a property-change notification. It loads the current resource
     * by the id in the header as the new state. It then rebuilds an old state by cloning that
     * resource and restoring the old child lists and old attribute values from the property
     * triples. Returns null when the header is missing, the lookup fails or returns null, or no
     * property triple is present.
     */
    private static NIHardwareChangedEventImpl[] generateHardwareChangedEvent(String evtStr)
    {
    	NIHardwareChangedEventImpl [] eventArray = null;
    	String objExp = "heartbeat:[^:;]+:[^;:]+;";
    	String propExp = "property:[^;:]+;oldValue:[^;:]*;newValue:[^;:]*;";
    	Pattern objPattern = Pattern.compile(objExp);
		Matcher objM =   objPattern.matcher(evtStr);
        
		String displayId = null;
		if(objM.find())
		{
			// Splitting "heartbeat:PropertyChange:R1-I2;" on ':' leaves "R1-I2;" at index 2, and
			// removing the ';' gives the display id "R1-I2".
			displayId = objM.group().split(":")[2];
			
		    if(displayId != null)
		        displayId = displayId.replaceAll(";", "");
		    
		}
		else
		    return null;

		NIHardwareResource newRsrc = null;
		NIAbstractHardwareResource oldRsrc = null;
		
		try
		{
		    // The adapter derives the SFID from the display id; an IOException here ends
		    // processing with null.
		    newRsrc = NIHardwareResourceQueryAdapter.getHardwareResourceByID(
		            NIHardwareResourceQueryAdapter.getSFID(displayId), displayId, false);
		}
		catch (IOException e)
		{
			logger.debug_general("Can not get hardware object "+displayId);
			return null;
		}
		
		if (newRsrc == null)
		{
			logger.warning("Can not get hardware object for " + displayId + "maybe no support");
			return null;
		}
				
		
		//find specialty attributes: State, FRU etc from evtStr
		Pattern propPattern = Pattern.compile(propExp);
		Matcher m =   propPattern.matcher(evtStr);
		Hashtable changedAttrs = new Hashtable();

		// The serviceable-event counts stay 0 unless a "Number of Open Serviceable Events" triple
		// supplies them; oldValue:2 and newValue:3 give 2 and 3, and an empty side keeps 0.
		int oldSeNum = 0;
		int newSeNum = 0;
		boolean propFound = false;
		while(m.find())
		{
		    propFound = true;
		    String[] propGroup = m.group().split(";");
		    String name=null, oldVal=null, newVal=null;
		    
		    name = propGroup[0].split(":")[1];
		    
		    if(propGroup[1].split(":").length > 1)
		        oldVal = propGroup[1].split(":")[1];
		    
		    if(propGroup[2].split(":").length > 1)
		        newVal = propGroup[2].split(":")[1];

		    if (name.equalsIgnoreCase(ATTR_SERVICEABLE_EVENT_NUMBER))
		    {
		    	if (oldVal != null)
		    		oldSeNum = Integer.parseInt(oldVal);
		    	if (newVal != null)
		    		newSeNum = Integer.parseInt(newVal);
		    }
		    else if (name.equalsIgnoreCase(ATTR_ITEMS) || name.equalsIgnoreCase(ATTR_EXTENTIONS))
		    {
		    	String [] oldObjects = null;
		    	String [] newObjects = null;
		    	
		    	// Child lists are comma-separated ids: " A,B " becomes [A, B] after the trim, and
		    	// an empty value leaves the array null.
		    	if (oldVal != null)
		    	    oldObjects = oldVal.trim().split(",");
		    	if (newVal != null)
		    	    newObjects = newVal.trim().split(",");
		    	
		    	ArrayList newAdded = new ArrayList ();
		    	
		    	if (newRsrc == null)
		    	{
		    		logger.warning("Couldn't get new resource from RAS");
		    		return null;
		    	}
		    	
		    	// The old resource is a clone taken before the new children are attached, so it
		    	// keeps the resource's other fields while carrying the old child id list. A later
		    	// items or extentions triple re-clones and replaces it.
		    	oldRsrc = (NIAbstractHardwareResource)(newRsrc.clone());
		    	
		    	oldRsrc.setChildrenIdList(oldObjects);
		    	
		    	// Collects ids that are in the new list but not in the old one, by exact string
		    	// comparison; with no old list, every new id counts as added. For old [A,B] and
		    	// new [A,C], only C is fetched. Removed ids need no fetch because the old clone
		    	// already records the old list.
		    	for (int i = 0; newObjects != null && i < newObjects.length; i++)
		    	{
		    	    boolean find = false;
		    	    if (oldObjects != null)
		    	    {
		    	        for (int j = 0; j < oldObjects.length; j++)
		    	        {
		    	            if (newObjects[i].equals(oldObjects[j]))
		    	            {
		    	                find = true;
		    	                break;
		    	            }
		    	        }
    	        
		    	        if (!find)
		    	        {
		    	            newAdded.add(newObjects[i]);
		    	        }
		    	    }
		    	    else
		    	    {
		    	        newAdded.add(newObjects[i]);
		    	    }
		    	}
		    	
		    	if (newAdded.size() > 0)
		    	{
		    		//attach the newly added children to the resource
		    		newRsrc = buildNewResourceWithChildren(newRsrc, newAdded);
		    	}
		    	
		    	((NIAbstractHardwareResource)newRsrc).setChildrenIdList(newObjects);
		    }
		    else //if we check any other property
		    {	
		        //remember the old value to rebuild the old object
			    if( oldVal == null || oldVal.equalsIgnoreCase("null"))
			    {	
			    	// A null or literal "null" old value leaves nothing to restore, so the old
			    	// resource keeps the current value for that attribute.
			    	continue;
			    }
			    else
			    {
		    		// Only old values are kept, because the new values are already in the freshly
		    		// loaded resource.
		    		changedAttrs.put(name, oldVal);
			    }
		    }
		    		    
		}
		
		// Reuses the clone made for a child-list change when there is one, so the old child list
		// and the old attributes end up on the same object.
		if (changedAttrs.size() > 0)
		{
		    if(newRsrc != null)
		    {
			    if (oldRsrc == null)
			        oldRsrc = (NIAbstractHardwareResource)(newRsrc.clone());
		        oldRsrc.setSpecialAttrs(changedAttrs);
		    }
		}
		
		if (propFound == true)
		{
		    ArrayList eventList = new ArrayList();
		    
	        if(changedAttrs.containsKey(ATTR_STATE) && newRsrc instanceof NIAbstractHardwareResource)
	        {
	            // Only a State change with a recorded old value reaches this point. The first
	            // combined element decides the case. If it is the notified resource, only that
	            // resource's old state becomes -2. Otherwise each combined resource gets its own
	            // event with old state -2 and an unchanged serviceable-event count, and the
	            // notified resource's old state is set to its current state.
	            NIHardwareResource [] newRsrcArray = ((NIAbstractHardwareResource)newRsrc).getCombinedHardwareResource();
	            if(newRsrcArray != null)
	            {
    	            NIHardwareResource[] oldRsrcArray = new NIHardwareResource[newRsrcArray.length];
    	                
                    if (((NIAbstractHardwareResource)newRsrcArray[0]).isCombined())
                    {
                        
                        if (newRsrcArray[0] == newRsrc)
                        {//the resource itself is the first combined one: only mark the old state as inaccessible
                            oldRsrc.setState(-2);
                        }
                        else 
                        {//else we need to reset OLD state to each of the dropped and build other HardwareChangedEvents.
                            for (int i = 0; i < newRsrcArray.length; i++)
                            {
                                oldRsrcArray[i] = (NIAbstractHardwareResource)(newRsrcArray[i].clone());
                                //Setting old state to Inaccessible disregarding actual state
                                ((NIAbstractHardwareResource)oldRsrcArray[i]).setState(-2);
                                //Build new HardwareChanged events
                                eventList.add(new NIHardwareChangedEventImpl(oldRsrcArray[i], newRsrcArray[i], newRsrcArray[i].getServiceableEventNum(), newRsrcArray[i].getServiceableEventNum()));
                            }
                            //For the current HardwareChangedEvent, setting the state in the oldRsrc with the current state of the component.
                            oldRsrc.setState(newRsrc.getState());
                        }
                    }
	            }
	        }
		    
		    // The notified resource's event is added last, after any combined-resource events.
		    eventList.add(new NIHardwareChangedEventImpl(oldRsrc, newRsrc, oldSeNum, newSeNum));
		    
		    eventArray = new NIHardwareChangedEventImpl[eventList.size()];
		    eventArray = (NIHardwareChangedEventImpl[])eventList.toArray(eventArray);
		    return eventArray;
		}
		else
		    return null;
    }
    
    /**
     * Adds the given child ids as child objects to the resource and fetches their children.
     * 
     * */
    private static NIHardwareResource buildNewResourceWithChildren(NIHardwareResource newRsrc, ArrayList children)
    {
    	// Each new child is fetched under the parent's SFID with the parent passed in; a failed or
    	// null fetch is logged or skipped, and the remaining ids are still processed.
    	for (int i = 0; i < children.size(); i++)
    	{
    		String child = (String)children.get(i);
    		NIAbstractHardwareResource childObj = null;
    		
    		try
    		{
    			childObj = (NIAbstractHardwareResource)NIHardwareResourceQueryAdapter.getHardwareResourceByID(newRsrc.getSFID(), child, newRsrc, true);
    		}
    		catch (IOException e)
    		{
    			logger.error("Failed to fetch child Objects.");
    			logger.throwable(e);
    		}
    		if (childObj != null)
    		{
    			((NIAbstractHardwareResource) newRsrc).addChild(childObj);
    		}
    	}

    	//fetch grandchildren
    	for (int i = 0; i < newRsrc.getChildren().size(); i++)
    	{
		    // This loop walks every child of the resource, not only the ones added above, and asks
		    // NIPhysConfigServiceAgent to fill in their children; a failure is logged for that
		    // child and the loop continues.
		    try
			{
    			NIPhysConfigServiceAgent.fetchChildrenObj((NIAbstractHardwareResource)(newRsrc.getChildren().get(i)));
			}
    		catch (IOException e)
    		{
      			logger.error("Failed to fetch child Objects.");
    			logger.throwable(e);
    		}
    	}

		// Returns the same object that was passed in, now with the added children attached.
		return newRsrc;
    }
    
    /**
     * Builds one system event for an array-site notification such as
     * "heartbeat:ArraySiteAdd:X;{arraySite:5}". An add gives type 199 and a delete gives 200, each
     * with severity 1 and an NIMArrayID built from essID and site 5. Returns null when the payload
     * does not match or the type is neither an add nor a delete.
     */
    private static NISystemEventImpl generateArraySiteSystemEvent(String evtStr)
    { 
    	NISystemEventImpl sysEvt = null;
        
		String arraySiteregex = "heartbeat:([^:;]+):[^:;]+;\\{array[S,s]ite:(\\d+)\\}";
		Pattern pattern = Pattern.compile(arraySiteregex);
		Matcher matcher = pattern.matcher(evtStr) ;
				
		if(matcher.find())
		{
            String operation = matcher.group(1);

	        if ((operation.equalsIgnoreCase(NOTIFICATION_ARRAYSITE_ADD))|| (operation.equalsIgnoreCase(NOTIFICATION_ARRAYSITE_DELETE)))
	        {

        	    int sysEvtType = operation.equalsIgnoreCase("ArraySiteAdd")
				    ? 199 
				    : 200;
		        	//get the array site number
		        int arraySiteNumber = Integer.valueOf(matcher.group(2)).intValue();
		        NIMArrayID mArrayID = new NIMArrayID(essID,arraySiteNumber);
		        sysEvt = new NISystemEventImpl(
			        sysEvtType,
			        1,
			        new Object[]{mArrayID},
			        new String[]{NISystemEventConverter.fromNIMArrayID(mArrayID)});
	        }
		}
		
		return sysEvt;
    }

    /**
     * Returns null for a null event and an empty list when the call-home status is neither 2 nor
     * 3. Otherwise it returns one type 232 event whose severity is 1 for status 2 and 3 for status
     * 3.
     */
    private static List generateCallHomeCompleteSystemEvent(NIServiceableEvent evt)
    { 
    	List sysEvts = new ArrayList(1);
    	
    	if(evt == null)
    	{    		
    		return null;
    	}
    	
    	// only for call home successful (2) or failed (3)
    	int chstatus = evt.getCallHomeStatus();
    	if(chstatus == 2
    		|| chstatus == 3)
    	{    		
    		int severity = (chstatus == 2)
    			? 1 
    			: 3;

    		String problemNum = evt.getProblemNum();
    		String refCode = evt.getRefCode();
    		String seText = evt.getSeText();
    		
    		// create the event
    		
			int setype = 232; 
			
			// Arguments go in the order status, problem number, reference code, text, unlike the
			// open event, which puts the status third.
			NISystemEventImpl sysEvt = new NISystemEventImpl(
					setype,
					severity,
					new Object[]{new Integer(chstatus), problemNum, refCode, seText},
					new String[]{String.valueOf(chstatus), problemNum, refCode, seText}
				);
			
			sysEvts.add(sysEvt);
    	}

		return sysEvts;
    }
    
    /**
     * Returns null for a null event and an empty list unless getStatus is 0 and getType is 1;
     * otherwise it returns one type 230 event with severity 2.
     */
    private static List generateCustomerNotificationSystemEvent(NIServiceableEvent evt)
    { 
    	List sysEvts = new ArrayList(1);

    	if(evt == null)
    	{
    		return null;
    	}
    	
    	if(evt.getStatus() == 0 &&
    			(evt.getType() == 1
    				|| evt.getType() == 1))
    	{    		
    		int chstatus = evt.getCallHomeStatus();
    		int severity = 2; //customer notification events have warning severity
    		String problemNum = evt.getProblemNum();
    		String refCode = evt.getRefCode();
    		String seText = evt.getSeText();
    		int setype = 230;    				
    		
			NISystemEventImpl sysEvt = new NISystemEventImpl(
					setype,
					severity,
					new Object[]{problemNum, refCode, new Integer(chstatus), seText},
					new String[]{problemNum, refCode, String.valueOf(chstatus), seText}
				);
			
			sysEvts.add(sysEvt);
    	}

		return sysEvts;
    }

    /**
     * Takes the serviceable-event number from the notification header. Returns null for 0, which
     * is also what processEvents passes when the header id is not numeric, and otherwise one type
     * 231 event carrying the number.
     */
    private static List generateCustomerNotificationClosedSystemEvent(int problemNum)
    { 
    	List sysEvts = new ArrayList(1);

    	if(problemNum == 0)
    	{
    		return null;
    	}
 
    	int setype = 231; 		

		NISystemEventImpl sysEvt = new NISystemEventImpl(
				setype,
				1, // severity will be INFO
				new Object[]{Integer.valueOf(problemNum)},
				new String[]{Integer.toString(problemNum)});
			
		sysEvts.add(sysEvt);
    	

		return sysEvts;
    }

 
    public synchronized void shutDown()
    {
		// Running is cleared before the socket is closed, so the accept exception this causes in
		// run is not logged as an error. Handler threads that are already running are not stopped
		// and finish their current message.
		running = false;
		// Closing the server socket ends the blocking accept, which an interrupt does not
		try
		{
			// hwEvtSock is null until run has opened it; in that case only the flag and the
			// interrupt take effect.
			if (hwEvtSock != null)
				hwEvtSock.close();
		}
		catch (IOException e)
		{
			logger.debug_general("Hardware event listener error during closing the socket: " + e.getMessage());
		}
        thread.interrupt();
        logger.debug_general("NIHardwareEventListener: shutting down");
    }
    
    
	/**
	 * Handles one connection on its own thread: one message per connection, read until the sender
	 * ends its output, then acknowledged and closed.
	 */
	private class HardwareEventHandler extends Thread
    {
		private Socket client;
	
	
	    public HardwareEventHandler(Socket client)
		{
		    this.client = client;
		}

	    private void closeClient()
	    {
	        try
	        {
	            client.close();
	        }
	        catch(IOException e)
	        {
	            logger.debug_general(e.getMessage());
	        }
	    }
	
	    public void run()
		{
		    BufferedReader br = null;
		    	    
		    try
		    {
		        // With a 60-second read timeout, a sender that stays silent makes readLine throw
		        // SocketTimeoutException, an IOException, so the partial message is dropped and
		        // the socket closed.
		        client.setSoTimeout(60000); //sotimeout: 1 mins, in millisec
		        br = new BufferedReader(
		        new InputStreamReader(client.getInputStream())); 
		    }
		    catch(IOException e)
		    {
		        logger.debug_general(e.getMessage()); 
		        // If setup fails, the socket is closed here and br stays null, so the rest of run
		        // is skipped.
		        closeClient();
		    }
		    				    		
		    if(br != null)
		    {
				try
				{
				    String line;
				    // Retries the ESS ID lookup on each connection while the ID is still null, so
				    // an agent registered after construction is picked up before array-site events
				    // are built.
				    if (essID == null)
					{
				    	setESSID();
					}
				    
				    StringBuffer result = new StringBuffer();
				    		  
				    // Lines are appended without separators, so "heartbeat:A:B;" and
				    // "property:x;oldValue:1;newValue:2;" arriving on two lines are parsed as one
				    // string.
				    while((line = br.readLine()) != null)
				    {       	
					    result.append(line);
					    
				    }

				    // A message that is only whitespace is neither processed nor acknowledged.
				    if(!result.toString().trim().equals(""))
				    {
				    	logger.debug_general("Hardware event thread received message : " + result);
				    	// The urgent byte goes out only after processing returns, so if
				    	// processEvents throws an IOException no acknowledgement is sent.
				    	processEvents(result.toString());
					    //send back one byte to the sender
					    client.sendUrgentData(0);
				    }
				}
			    catch(IOException e)
			    {
			        logger.debug_general("Hardware event client disconnected...");
			    }
			    finally
			    {
			        // Runs on every path, so each connection is closed after it is handled, after
			        // a timeout, or after a read error.
			        closeClient();
			    }

			}
     	}
    }
    
    
   
}
