package com.ibm.storage.pmutil.event;

import com.ibm.storage.storwatch.pmgr.PMGRMessagesUtil;
import com.ibm.storage.storwatch.pmgr.PMUtil;
import com.syrerio.twg.alertmgr.TWGBaseEvent;
import com.syrerio.twg.alertmgr.TWGDetail;
import com.syrerio.twg.alertmgr.TWGEventCommand;
import com.syrerio.twg.alertmgr.TWGPublishCommand;
import com.syrerio.twg.alertmgr.TWGPublishDetail;
import com.syrerio.twg.alertmgr.TWGPublishEventType;
import com.syrerio.twg.alertmgr.TWGPublishException;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeException;

import java.io.FileInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class provides for the initialization and sending of MDM events.  
 *
 */

public class EventSender 
{
    /** Used to track the single instance of this class initialized, if any. */
    static private EventSender instance = null;
    /** The service node through which the local device publishes events. */
    private ServiceNode sn;
    /** Locale of this message sender instance. */
    private Locale locale;
    /** Resource bundles known to this event sender, keyed by bundle key values from the internal event propertied file, 
     *  whose values are the bundle names. */
	private Hashtable availBundles;
	/** The events handled by this event sender, keyed by symbolic event
	 *  names whose values are instances of <em>SendableEvent</em>. */
	private Hashtable availEvents;
	
	/** The hashtable containing the List of events for each topicName, each List keyed by the SendableEvent key
	 *  (same key as used in <em>availEvents</em> */
	private Hashtable internalEventTopics = null;
	
	/** Internal event session which will be used to create senders (<em>InternalEventSender</em>) for
	 *  each internal event topic utilized. */
	private EventSession eventSession = null;
    
	/** Whether events have been published. */
    private boolean published; 
    private DeviceType[] deviceTypes = null;
    /**
     * Describes how a device variable maps to a drilldown type. shortName is matched against
     * ThresholdDrilldown entries, prefixStr is stripped from the front of the variable, and
     * urlEnabled stays false until the type is listed.
     */
    public class DeviceType implements Serializable 
    {
        private String shortName;
        private String prefixStr;
        private boolean urlEnabled = false;
        
        public DeviceType(String shortName, String prefixStr)
        {
            this.shortName = shortName;
            this.prefixStr = prefixStr;
        }
        /**
         * @return Returns the shortName.
         */
        public String getShortName() {
            return shortName;
        }
        /**
         * @param shortName The shortName to set.
         */
        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
        /**
         * @return Returns the prefixStr.
         */
        public String getPrefixStr() {
            return prefixStr;
        }
        /**
         * @param prefixStr The prefixStr to set.
         */
        public void setPrefixStr(String prefixStr) {
            this.prefixStr = prefixStr;
        }
        /**
         * @return Returns the urlEnabled.
         */
        public boolean isUrlEnabled() {
            return urlEnabled;
        }
        /**
         * @param urlEnabled The urlEnabled to set.
         */
        public void setUrlEnabled(boolean urlEnabled) {
            this.urlEnabled = urlEnabled;
        }
    }

    /** Message utility used for logging and tracing. */
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");
	private static boolean ishttpPort = false;
	private static String httpPort = "";
	
    /**
     * Construct an event sender.  Event type definitions are
     * registered via a properties file whose path (including the base name of the file)
     * is specified by <code>configFile</code>.  For each event type, a corresponding "*.num"
     * property identifies the number of event types defined.  Each event type definition is
     * comprised of two properties:  For item <code>n</code> (0 &le; <code>n</code> &lt; 
     * number of event types):
     * <ul>
     * <li>Symbolic name of the event: <em>EVENT</em><code>.</code><em>n</em><code>.key</code>.
     * <li>Definition of the event: 
     * <em>EVENT</em><code>.</code><em>n</em><code>.val</code>.
     * </ul>
     * Bundles used to support the event type definitions are registered similarly.
     * @param sn The service manager to which events are sent for publishing.
     * @param locale Locale of the event sender instance.
     * @param configFile Pathname of the configuration file identifying the public events this
     * sender may transmit.
     */
    public EventSender(ServiceNode sn, Locale locale, String configFile)
    {
    	// If configFile is null or cannot be read, props stays empty and the sender is built with
    	// no bundles and no events. The error is only printed.
    	Properties props = new Properties();
        this.sn = sn;
        this.locale = locale;
        
        try {
        	if (configFile != null) {
        		FileInputStream in = new FileInputStream(configFile);
        		try {
        			props.load(in);
        		}
        		finally {
        			in.close();
        		}
        	}
        }
        catch (Exception e) {
        	System.err.println (e);
        	e.printStackTrace();    	
        }
        	
        availBundles = new Hashtable();        
        int n = 0;
        String s;
        // A missing or non-numeric count leaves n at 0. Entries lacking a key or a value are
        // skipped without stopping the loop, and a repeated key keeps the value from the later
        // index.
        if ((s = props.getProperty("Bundles.num")) != null) {
	        try {
	        	n = Integer.parseInt(s);
	        }
	        catch (NumberFormatException e) {}
	        
	        for (int i = 0; i < n; i++) {
	        	String bnKey = props.getProperty("Bundles." + i + ".key");
	        	String bn = null;
	        	if (bnKey != null)
	        		bn = props.getProperty("Bundles." + i + ".val");
	        	if (bn != null)
	                availBundles.put(bnKey, bn);
	        }
        }
        
        availEvents = new Hashtable();        
        n = 0;
        // The same rules apply as for bundles. Each defined event is wrapped in a SendableEvent
        // under its key.
        if ((s = props.getProperty("Events.num")) != null) {
	        try {
	        	n = Integer.parseInt(s);
	        }
	        catch (NumberFormatException e) {}
	        
	        for (int i = 0; i < n; i++) {
	        	String eeKey = props.getProperty("Events." + i + ".key");
	        	String ee = null;
	        	if (eeKey != null)
	        		ee = props.getProperty("Events." + i + ".val");
	        	if (ee != null)
	                availEvents.put(eeKey, new SendableEvent(eeKey, ee));
	        }
        }
	        
	    
	    // Events with a topic are grouped per topic, and all events on one topic share a single
	    // InternalEventSender. Events without a topic get no internal sender here.
	    for (Enumeration en = availEvents.keys(); en.hasMoreElements(); ) {
	    	String eeKey = (String)en.nextElement();
	    	String topicName;
	    	String eventTempKey = eeKey; 
	    	System.out.println("eventTempKey=" + eventTempKey);
	    	SendableEvent te = (SendableEvent)availEvents.get(eeKey);	    		                
	        if ((topicName = te.getTopicName()) != null && topicName.length() > 0) {

	        	/*This internalEventTopics hashtable will contain the List of events for each topicName,
	        	 * each List in the hashtable will contain a set of SendableEvent objects (the key 
	        	 * for each object is the same key as used in availEvents; in that way for each
	        	 * event received we can access the event rather easily (we would still need to have
	        	 * an event detection thread for each topic).
	        	 */
	        
	        	Hashtable internalEvents;
	        	if (internalEventTopics == null)
	        			internalEventTopics = new Hashtable();
	        	// The session is created lazily from the same properties on the first topic event.
	        	// If creation returns null, it is attempted again for each later topic event, and
	        	// those events keep no internal sender.
	        	if (eventSession == null)
	        			eventSession = EventSession.createInstance(props);
	        	if (eventSession != null) {
	        		InternalEventSender  internalEventSndr;
	        		// The table registered here is handed to the new sender by reference, so
	        		// events put into it later for the same topic are visible to that sender.
	        		if ((internalEvents = (Hashtable) internalEventTopics.get(topicName)) == null) {
	        			// If this is a new topic, create a new list of events associated with the topic
	        			internalEvents = new Hashtable();
	        			internalEventTopics.put(topicName, internalEvents);

	        			/*
	        			 * When we put the events on a topic, we create a session and publisher for the topic, then
	        			 * have all events for that topic flow through that session and publisher
	        			 */
	        			internalEventSndr = eventSession.createEventSender(topicName);
	        			
	        								
	        			internalEventSndr.setAvailEvents(internalEvents);
	        			internalEventSndr.setEventSession(eventSession);
	        		}
	        		else {
	        			// If we are already sending events on this topic, we can used established publisher and session
	        			internalEventSndr = eventSession.getEventSender(topicName);
	        		}
	        		te.setInternalSender(internalEventSndr);
		                
	        		internalEvents.put(te.getKey(), te);
	        	}
	        	else {
	        		System.out.println("EventSender.ctor:  Error: EventSession for internal events creation failed.");
	        	}
	        }
	        else { 
	        	/*
	        	 * Start up a thread that simulates an MDRM event 
	        	 */
	        	if(eventTempKey.equals("testEvent")){
	        		try {
	        		PMTestEventThread t1 = new PMTestEventThread();
	        		t1.start();			
	        		}
	        		catch(Exception e) {
	        		System.out.println("Error in sending test event in EventSender");
	            	Object[] substVars = {e};
	            	PMGRMsg.writeLog('E', "EventSender", "EventSender", "GPC003971E", substVars);
	            	PMGRMsg.writeTrace("EventSender", "EventSender", e);
	            	continue;
	        		}
	        	}
	        }
	    }
        
        // Indicate that events have not been published, even though they may be
        // in the event dispatch table.
        this.published = false;
        
        // The order of this table matters. When no prefix matches the device variable, send falls
        // back to entry 0, so ESS with its null prefix must stay first. A null prefix never
        // matches.
        deviceTypes = new DeviceType[]
                                     {
                new DeviceType("ESS", null),
                new DeviceType("SVC", "SVC device S/N "),
                new DeviceType("SFS", "SFS device S/N ")
                                     };
        // The value is a comma list of device short names, optionally in parentheses. "(SVC,SFS)"
        // becomes "SVC,SFS" and enables URLs for SVC and SFS. Unknown names are ignored, and
        // matching is case-sensitive.
        String thrdRptName  = (String)PMUtil.readPMProperties().get("ThresholdDrilldown");
        /* The structure of this key is ThresholdDrilldown=device type,device type
         * where device type can be ESS, SVC or SFS. Looks like this when filled:
         * ThresholdDrilldown=(SVC,SFS)
         */
        if (thrdRptName != null){
        	// Only the leading parenthesis is checked. The last character is then dropped on the
        	// assumption that it is the closing one.
        	if( thrdRptName.length() > 1 && thrdRptName.charAt(0) == '(')
        		thrdRptName = thrdRptName.substring(1,thrdRptName.length()-1);//parse between the parenthesis
           StringTokenizer st = new StringTokenizer(thrdRptName, ",");              
           int i;
           while (st.hasMoreTokens()) 
           {
               thrdRptName = (st.nextToken()).trim();
               for(i = 0; i < deviceTypes.length; i++)
               {
                   if (thrdRptName.equals(deviceTypes[i].getShortName()))
                   {
                       deviceTypes[i].setUrlEnabled(true);
                   }
               }
           }
        }
    }
    
    /**
     * Return a reference to the instance of the event sender.
     * @return Event sender instance.
     */
    public static EventSender getInstance()
    {
    	return EventSender.instance;
    }
	
    /**
     * Return a reference to an open bundle if it is registered in the 
     * message registry's message table.
     * @param bundleKey Symbolic name of the desired bundle.
     * @return Resource bundle when found, otherwise null.
     */
    public ResourceBundle getAvailBundle(String bundleKey)
    {
       	// Return the percolated resource bundle.
    	String bundleName = (String)this.availBundles.get(bundleKey);
    	// The result is null only for an unregistered key. A registered name that cannot be loaded
    	// throws MissingResourceException.
    	return bundleName != null ? ResourceBundle.getBundle(bundleName, locale) : null;    
     }
  
    /**
     * Return an event whose attribute information can then be percolated as
     * an event notification.
     * @param eventKey Symbolic name of the event whose definition is to be returned.
     * @return Desired event when found in the message table, otherwise null.
     */
    public SendableEvent getAvailEvent(String eventKey)
    {
       	// Return the percolated event.
    	return (SendableEvent)this.availEvents.get(eventKey);    
     }

	/**
	 * Accessor for <em>locale</em>.
	 * @return Locale of this notification parser instance.
	 */
	public Locale getLocale() 
	{
		return locale;
	}

	/**
	 * Accessor for event published flag.
	 * @return True if events have been published, otherwise false.
	 */
	public boolean isPublished() 
	{
		return published;
	}
	
	/**
	 * Accessor for this event sender's service node object.
	 * @return Service node for this instance of event sender.
	 */
    public ServiceNode getSn() 
    {
		return sn;
	}

    /**
	 * Mutator for locale object.
	 * @param locale Locale to be used by this notification parser
	 * instance.
	 */
	public void setLocale(Locale locale) 
	{
		this.locale = locale;
	}

    /**
	 * Mutator for <em>published</em>.
	 */
	public void setPublished(boolean published) 
	{
		this.published = published;
	}

	/**
	 * Initialize the holder of the information necessary to send events.
	 * @param sn Service manager through which events are published.
	 * @param locale Locale required to operate on the bundles this sender knows about.
	 * @param ssReg Path containing the file + file base name used to identify
	 * a properties configuration file identifying the public events this sender
	 * may transmit.
	 */
	public static void initialize(ServiceNode sn, Locale locale, String ssReg)
	{
    	EventSender en = null;
		// Each call builds a new sender and replaces the shared instance. getInstance returns null
		// until the first call.
		en = new EventSender(sn, locale, ssReg);
		if ((en != null) && (en.availEvents != null))
			EventSender.instance = en;
	    else {
	        System.err.println("EventSender.initialize: Failed to create");
	    }   	
	}
	
	/**
	 * Create the event families and event definitions for every event that has been
	 * configured for this event sender, and initialize the internal senders of events
	 * that are sent on a topic.
	 * @return True if at least one event detail was published, otherwise false.
	 */
	public boolean publish() 
	{
		// This becomes true once any detail is published. Later return-code failures do not clear
		// it; only exceptions do.
		boolean ret = false;
		TWGPublishCommand publishCommand = null;

        // Open all possible bundles so they are instantiated when the event definition
        // requires them.
      	Hashtable resBundles = new Hashtable();
      	TWGPublishEventType event = null;
      	
      	TWGPublishDetail detailMessage = null;


   	// Instantiate resource bundle objects corresponding to all bundles registered.
        for (Enumeration rb = this.availBundles.keys(); rb.hasMoreElements(); ) {
        	String key = (String) rb.nextElement();
        	resBundles.put(key, ResourceBundle.getBundle((String)availBundles.get(key), locale));
        }   
        
        // Iterate over the entire hash table of events establishing EDRs and EDs in BDS as
        // necessary.
        for (Enumeration e = this.availEvents.keys(); e.hasMoreElements(); ) {
        	String eventKey = (String) e.nextElement();
            SendableEvent ee = (SendableEvent)this.availEvents.get(eventKey);
            if (ee.getFamily().length() > 0) {
            	try {
            	   	// Publish and event type for non-internal event, getting the previously open and instantiated bundle
            		// to do so.
            		
            		System.out.println("EventSender.publish: Publishing event (" + ee.getFamily() + ", " + 
            				ee.getType() + ", " + ee.getSubtype() + ", " + ee.getText_key() + ", " + ee.getDetail_label() +
            				", " + ee.getDetail_ref_key() + ")");
            		
                   	String[] types = {ee.getType(), ee.getSubtype()};
                   	event = new TWGPublishEventType(
                       ee.getFamily(),
                       types,
                       1,
                       types,
                       (String)this.availBundles.get(ee.getBundle_key()),
                       0);
                   	publishCommand = new TWGPublishCommand(event);
                   	this.sn.SendCommand(publishCommand);
                   	
                   	// The detail is published only after its event type was accepted. A nonzero
                   	// return code is logged and the loop moves on to the next event.
                   	if (publishCommand.ReturnCode() != 0) {
                   		System.out.println("EventSender.publish: Attempt to publish event types failed with return code " + 
                   				publishCommand.ReturnCode());
                   	}
                   	else {
                   		ResourceBundle bn = (ResourceBundle)resBundles.get(ee.getBundle_key());
                   		
                   		   // Add the detail to a publish detail command.
                        detailMessage = new TWGPublishDetail(
                            ee.getFamily(),
                            types,
                            this.locale);
                        // The detail identifier is family.type.subtype.Detail; for example, family
                        // F, type T and subtype S give "F.T.S.Detail". Its text comes from the
                        // event's bundle under detail_ref_key.
                        detailMessage.addDetail(
                            new TWGDetail(
                                ee.getFamily() + "." + 
                                ee.getType() + "." +
                                ee.getSubtype() + ".Detail",
                                ee.getDetail_label(),
                                bn.getString(ee.getDetail_ref_key()),
                                9));
                                
                        // Publish the event type detail.
                        publishCommand = new TWGPublishCommand(detailMessage);
                        this.sn.SendCommand(publishCommand);
                        	                       	
                        if (publishCommand.ReturnCode() != 0) {
                       		System.out.println("EventSender.publish: Attempt to publish event detail failed with " +
                       				"return code " + publishCommand.ReturnCode());
                       	}
                        else {
                        	ret = true;
                        }
		           }
                }
                catch (ServiceNodeException snex)
                {
                	// Any of these exceptions returns false at once, leaving the remaining events
                	// unpublished and their internal senders uninitialized.
                	ret = false;
                	System.out.println("Error sending publish command for MDRM events - " + snex);
                	return ret;
                }
                catch (InterruptedException intex){
                	ret = false;
                	System.out.println("Error sending publish command for MDRM events - " + intex);
                	return ret;
                }
                catch (TWGPublishException exc) {
                	ret = false;
                	System.out.println("Error sending publish command for MDRM events - " + exc);
                	return ret;
                }
            }
            	
            // Internal sender setup runs for every topic event, whether or not it also has an MDM
            // family. A failure is logged but does not change the result.
            if ((ee.getTopicName() != null) && (ee.getTopicName().length() > 0)) {
            	if (ee.getInternalSender() != null && !ee.getInternalSender().initialize()) {
            		System.out.println("EventSender.publish:  Error initializing infrastructure interfacing for " + 
            				"sending of internal events");
            	}
            }
		}
        
        return ret;
	}

	/**
	 * Send any notification to this event sender's service node for dissemination via MDM, its email, snmp, 
	 * other internal JMS recipients, etc.
	 * @param eventKey String indicating the event key to be used for locating definition of the event being sent.
	 * @param substVars Array of substitution variables used to customize the published event.
	 * @return True if the event is successfully sent, otherwise false.
	 */
	public boolean send(String eventKey, Object[] substVars)
	{
		boolean ret = false;

		
		SendableEvent ee;
		// An unknown key returns false without logging.
		if ((ee = this.getAvailEvent(eventKey)) != null)
			ret = this.send(ee, substVars);
		
		return ret;
	}
	
	/**
	 * Send any notification to this event sender's service node for dissemination via MDM, its email, snmp, 
	 * other internal JMS facilities, etc.
	 * @param ee Definition of the event being sent.
	 * @param substVars Array of substitution variables used to customize the published event.
	 * @return True if the event is successfully sent, otherwise false.
	 */
	public boolean send(SendableEvent ee, Object[] substVars)
	{
		// This starts as true, so an event with neither an MDM family nor an internal sender
		// reports success. Only failures clear it.
		boolean ret = true;
        TWGBaseEvent baseEvent = null;
        boolean urlLoaded = false;
        // Convert the substVars Object array to String[].
        String [] strArray = new String [substVars.length];
        for (int i = 0; i < substVars.length; i++)
            strArray[i] = substVars[i].toString();
            
        String s = null;
        String deviceID = null;

        int varNum = ee.getThresholdDrilldownDeviceVar();
        // This applies only when the event's device variable index lies within the supplied
        // variables. An out-of-range index goes straight to the blank placeholder.
        if (ee.isThresholdDrilldownApplicable() && varNum < strArray.length && strArray[varNum] != null)
        {
            int j, prefixLen = 0;
            // The first type whose prefix starts the variable wins, and that prefix's length is
            // stripped before splitting.
            for (j = 0; j < deviceTypes.length; j++)
            {
                String prefix = deviceTypes[j].getPrefixStr();
                if (prefix != null && strArray[varNum].startsWith(prefix)){
                	prefixLen = prefix.length();
                	break;
                }
            }
            // Without a matching prefix the first device type applies.
            if (j >= deviceTypes.length)
            	j = 0;
            // A URL is built only for device types named in ThresholdDrilldown. For any other type
            // the blank placeholder is appended.
            if (deviceTypes[j].isUrlEnabled())
            {
                if (prefixLen > 0)
                    deviceID = strArray[varNum].substring(prefixLen);
                else
                    deviceID = strArray[varNum];
                // Split the remainder at the first comma or space. The part before goes into s and
                // the trimmed part after goes into deviceID. With the prefix "SVC device S/N " and
                // the variable "SVC device S/N 1234, node1", stripping the prefix leaves "1234,
                // node1", which gives s = "1234" and deviceID = "node1".
                j = 0;
                while (j < deviceID.length()) 
                {
                    if (deviceID.charAt(j) == ',' || deviceID.charAt(j) == ' ')
                    {
                        s = deviceID.substring(0,j);//device type
                        deviceID = (deviceID.substring(j + 1)).trim();//computer name
                        break;
                    }
                    j++;
                }
                // If there is no separator, the whole remainder becomes s and the comp parameter
                // is sent empty.
                if (s == null){
                	s = deviceID;
                	deviceID = "";
                }
                String [] strArray1 = null;
                int k;
                String hostAddr = null;
                // If the local address cannot be resolved, no URL is built and the blank
                // placeholder below is used instead.
                try { 
                    hostAddr = (InetAddress.getLocalHost()).getHostAddress();
                }
                catch (Exception exc){
                	exc.printStackTrace();
                }
                if (hostAddr != null)
                {
                    strArray1 = new String [strArray.length + 1];
                    for (k = 0; k < strArray.length; k++) 
                        strArray1[k] = strArray[k];
                    strArray1[k] = "(" + "http://" + hostAddr + ":" + getHttpPort() + "/ThresholdReportWebProject" + "/" + "ThresholdReport" + "?type=" + URLEncoder.encode(strArray1[0]) + "&device=" + URLEncoder.encode(s) + "&comp=" + URLEncoder.encode(deviceID) + "&time=" + URLEncoder.encode(strArray1[1] ) + ")"; 
                    strArray = strArray1;
                    urlLoaded = true;
                }
            }
        }
        // Whenever drilldown applies, exactly one trailing variable is appended: the bracketed URL
        // built above or, when no URL was built, a single space. Templates can therefore always
        // refer to the position just past the caller's variables.
        if (ee.isThresholdDrilldownApplicable() && !urlLoaded)
        {
            String [] strArray1 = null;
            int k;
            strArray1 = new String [strArray.length + 1];
            for (k = 0; k < strArray.length; k++) 
                strArray1[k] = strArray[k];
            strArray1[k] = " ";
            strArray = strArray1;          
        }
		
		// An empty family marks an internal-only event. getFamily must not return null.
		if (ee.getFamily().length() > 0) {

			// The event is for non-internal event sending.
            // Now instantiate a base event a use it to send this event.
            String eventMessage = ResourceBundle.getBundle((String)this.availBundles.get(ee.getBundle_key()), locale).getString(ee.getText_key());            
                           
            // Instantiate the base_event object to be sent.
            String[] typeAndSubtype = {ee.getType(), ee.getSubtype()};
            
            try {
    			baseEvent = new TWGBaseEvent(			
    					ee.getFamily(),
    					typeAndSubtype,
    					ee.getSeverity(),
    			        ServiceNode.LocalUniqueID(),
    			        ServiceNode.LocalUniqueID(),
    			        eventMessage,
    			        locale,
    						strArray,
    					null,
    						0);
    			baseEvent.setTextKeywordAndBundleName(ee.getText_key(),(String)this.availBundles.get(ee.getBundle_key()));
    			TWGEventCommand eventCommand = new TWGEventCommand(baseEvent);
    			// No return code is checked here, so success only means the command was submitted
    			// without an exception.
    			sn.SendAsynchCommand(eventCommand);
    		}        
            catch (ServiceNodeException en) {
            	ret = false;
            	System.out.println("Error sending MDRM events to Director - " + en);
            }
            catch (InterruptedException e) {
            	ret = false;
               	System.out.println("Error sending MDRM events to Director - " + e);
            }
		}
			
		InternalEventSender eventSndr;
				
		if ((eventSndr = ee.getInternalSender()) != null) {
			// The internal sender gets the caller's original substVars, not strArray, so the
			// drilldown URL or blank placeholder never reaches internal recipients. A failure here
			// turns an otherwise successful MDM send into false, but it never turns false into
			// true.
			boolean internalSendRet = eventSndr.send(ee, substVars);
			if (ret)
				ret = internalSendRet;
			if (!internalSendRet)
				System.out.println("EventSender.send:  Error sending an internal event");
		} else
			System.out.println("EventSender.send: Internal event sender is null");
			
		return ret;
	}
	 public static String  getHttpPort ()
	    {
		// read HTTPPort property from DM

		    if (EventSender.ishttpPort == false)
		        	{
		        	    System.out.println("Begin try to get HTTPPort from DM");
		        		EventSender.httpPort = PMUtil.getMDMProperty("MDM.HTTPPort");
		        		System.out.println("HTTPPort from DM = " + EventSender.httpPort);
		        	    if (EventSender.httpPort == null || EventSender.httpPort.length()==0)
		        	        {
		        	            EventSender.httpPort = "9080";//default Http port to be use in URL
		        	            System.out.println("could not get HTTPPort from DM, the default 9080 httpPort is used ");
		        	            
		        	        }
		        	    EventSender.ishttpPort  = true;
		        	}
		    return (EventSender.httpPort );
	    		
	    }

}
