package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.ec.svc.SVCECConstants;
import com.ibm.storage.hw.events.DeviceBoxEvent;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.events.MessageEventException;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Methods to Handle the state notification.
 * 
 */
public class DeviceChangeBean implements MessageDrivenBean, MessageListener {
  private MessageDrivenContext          fMessageDrivenCtx;
  public RASTraceLogger                 tLog                    = null;
  private Context                       jndiContext             = null;
  private DriverLocalHome               driverHome              = null;
  private CmdProcessorHomeLocal         cmdProcessorHome        = null;

  /**
   * jndi name of the DriverHome
   */
  private static final String           DRIVER_HOME             = "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";

  /**
   * jdni name of the CmdProcessorHome
   */
  public static final String            CMDPROCESSOR_HOME       = "local:ejb/ejb/com/ibm/storage/rm/ejb/CmdProcessorHome";

  /**
   * Wildcard character used in query string
   */
  public static final String            WILDCARD                = "%";
  /**
   * separator string used in query string
   */
  public static final String            DOUBLECOLON             = "::";

  
  public DeviceChangeBean() {
  }

  public MessageDrivenContext getMessageDrivenContext() {
    return fMessageDrivenCtx;
  }

  /* (non-Javadoc)
   * @see javax.ejb.MessageDrivenBean#setMessageDrivenContext(javax.ejb.MessageDrivenContext)
   */
  public void setMessageDrivenContext(MessageDrivenContext ctx) {
    fMessageDrivenCtx = ctx;

  }

  public void ejbCreate() {
    // The trace log must be set before setJNDIContext runs, because a naming failure there is
    // logged through tLog.
    tLog = Trace.getTraceLog();
    setJNDIContext();

  }
  public void setJNDIContext() {
	// The context is created only once; after a failed attempt it stays null, so the next call
	// tries again.
	if (jndiContext==null) {
      try {
        jndiContext = new InitialContext();
      } catch (NamingException ne) {
          tLog.exception(8L,this,"Unable to get Initial Context",ne);
      }
	}  
  }
  /**
   * set the DriverHome instance variable.
   * <p>
   * Uses the jndiContext to lookup up the driver home.
   * 
   * @throws NamingException
   */
  public void setDriverHome() throws NamingException  {
    // The home is looked up once and cached for later messages.
    if ( driverHome == null )  {
      setJNDIContext();
      if (jndiContext == null) {
        throw new NamingException("Unable to get Initial Context");
      }
      driverHome = (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
    }
	  
  }

  /**
   * gets a CmdProcessor local interface for running commands.
   * 
   * @return CmdProcessor local interface.
   * @throws NamingException
   * @throws CreateException
   */
  public CmdProcessorLocal getCmdProcessor() throws NamingException, CreateException {
    if ( cmdProcessorHome == null ) {
      setJNDIContext();
      if (jndiContext == null) {
        throw new NamingException("Unable to get Initial Context");
      }
      cmdProcessorHome = (CmdProcessorHomeLocal) jndiContext
      .lookup(CMDPROCESSOR_HOME);
    }
    // The home is cached, but every call creates a new CmdProcessor.
    return cmdProcessorHome.create();

  }
  
  /* (non-Javadoc)
   * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
   */
  public void onMessage(Message msg) {
    tLog.entry(4096L,"DeviceChangeBean","onMessage");
    if (msg != null) {
      try {

        ObjectMessage objMsg = (ObjectMessage) msg;
        Relationship rel = null;
        MessageEvent msgEvent = null;
        DeviceBoxEvent[] deviceEventArray = null;
        DeviceBoxEvent deviceEvent = null;


        try {
          msgEvent = (MessageEvent) objMsg.getObject();
          // only arrays of device box events are processed

          if (msgEvent.getEventObject() instanceof DeviceBoxEvent[]) {
            deviceEventArray = (DeviceBoxEvent[]) msgEvent.getEventObject();

            // Events are handled one by one, and a box type other than SVC or "ESS" is only
            // traced.
            for (int i = 0; i < deviceEventArray.length; i++) {
              deviceEvent = deviceEventArray[i];

              if (deviceEvent.getDeviceBoxType().equals(SVCECConstants.deviceTypeConstant())) {
                processSVCChange(deviceEvent);
          
              } else if (deviceEvent.getDeviceBoxType().equals("ESS")) {
                processESSChange(deviceEvent);
               
              } else {
                tLog.trace(8192L, this, "onMessage", "devicetype " + deviceEvent.getDeviceBoxType() + " is not a supported devicetype");
              }
            }
          }

        } catch (MessageEventException mee) {
          tLog.exception(8L,this, "MessageEventException caught", mee);
        }

      } catch (JMSException jmse) {
        tLog.exception(8L,this, "JMS error occured processing message",jmse);
      }
    } else {
      tLog.trace(8192L,this, "onMessage", "msg was null");
    }
    tLog.exit(4096L,"DeviceChangeBean","onMessage");
  }

  /* (non-Javadoc)
   * @see javax.ejb.MessageDrivenBean#ejbRemove()
   */
  public void ejbRemove() {
  }
  /**
   * processes the event generated for an SVC device by checking the state of all related drivers.
   * 
   * @param deviceEvent
   */
  private void processSVCChange(DeviceBoxEvent deviceEvent) {
   
	    tLog.entry(4096L,"DeviceChangeBean","onMessage");
        String deviceQueryString = getSVCDriverQueryString(deviceEvent.getDeviceBoxName());
	    // SVC boxes check driver state whatever the box status, unlike ESS boxes.
	    Collection driverCollection = findAllDrivers(deviceEvent, deviceQueryString);
	    if (driverCollection != null && driverCollection.size() != 0) {
	      Iterator drivers = driverCollection.iterator();
	      DriverLocal driver = null;
	      while (drivers.hasNext()) {
		      driver = (DriverLocal) drivers.next();
		      // The RMException is caught per driver so that one failing driver does not keep the
		      // remaining drivers from being checked.
		      try {
		    	driver.checkState();
		      } catch (RMException rme) {
                  tLog.exception(8L,this, "Error calling checkState() on SVC driver", rme);
              }
		      
		    }
	    }
        tLog.exit(4096L,"DeviceChangeBean","onMessage");

  }  
  
  /**
   * processes the event generated for an ESS device. A missing device freezes all
   * continuous synch sessions, a found device checks the state of its drivers.
   * 
   * @param deviceEvent
   */
  private void processESSChange(DeviceBoxEvent deviceEvent) {
    tLog.entry(4096L,"DeviceChangeBean","onMessage");
    // Status 1 goes to the missing handling and 2 to the found handling; any other status is
    // ignored for ESS boxes.
    if (deviceEvent.getDeviceBoxStatus() == 1) {
        processESSMissing(deviceEvent);
    }  else if (deviceEvent.getDeviceBoxStatus() == 2){
        processESSFound(deviceEvent);
    } 
	  
    tLog.exit(4096L,"DeviceChangeBean","onMessage");
	  
  }
  
    /**
     * @param deviceEvent
     */
    private void processESSMissing(DeviceBoxEvent deviceEvent) {
        int i = 0;

        String deviceQueryString = getESSDriverQueryString(deviceEvent.getDeviceBoxName());
        Collection driverCollection = findAllDrivers(deviceEvent, deviceQueryString);
        if (driverCollection == null || driverCollection.size() == 0) {
            tLog.trace(8192L, this, "processESSMissing", "no drivers found for that device");
            return;
        }
        // Each session is frozen only once, even when several drivers of the missing box share it.
        String[] uniqueSessionList = getUniqueSessionList(driverCollection);
        if (uniqueSessionList == null || uniqueSessionList.length == 0) {
            return;
        }
        try {
            // One CmdProcessor serves every freeze; if the lookup or create fails, no session is
            // frozen and only the exception is logged.
            CmdProcessorLocal cmdProcessor = getCmdProcessor();
            for (i = 0; i < uniqueSessionList.length; i++) {
                RMCmdResult results = cmdProcessor.runCommand(uniqueSessionList[i], "freeze");
                // A failed freeze does not stop the loop; its outcome is only written to the log.
                results.writeToLog();
            }
        } catch (NamingException ne) {
            tLog.exception(8L, this, "Error getting cmdProcessor", ne);
        } catch (CreateException ce) {
            tLog.exception(8L, this, "Error creating cmdProcessor", ce);
        }
    }
  
    /**
     * @param deviceEvent
     */
    private void processESSFound(DeviceBoxEvent deviceEvent) {
        String deviceQueryString = getESSDriverQueryString(deviceEvent.getDeviceBoxName());
        Collection driverCollection = findAllDrivers(deviceEvent, deviceQueryString);
        if (driverCollection == null || driverCollection.size() == 0) {
            return;
        }
        Iterator drivers = driverCollection.iterator();
        DriverLocal driver = null;
        while (drivers.hasNext()) {
            driver = (DriverLocal) drivers.next();
            // Caught per driver for the same reason, so every found driver gets its state checked.
            try {
                driver.checkState();
            } catch (RMException rme) {
                tLog.exception(8L, this, "Error calling checkState() on ESS driver", rme);
            }
        }
    }
  /**
   * finds all drivers matching the query. If the lookup or the search fails it logs 
   * the exception and returns null.
   * 
   * @param deviceEvent
   * @param driverQuery
   * @return Collection containing all related drivers
   */
  private Collection findAllDrivers(DeviceBoxEvent deviceEvent, String driverQuery) {
    Collection driverCollection = null;
    try {
		setDriverHome();
	    try {
	        driverCollection =  driverHome.findDriverByBox(driverQuery);
	    } catch (FinderException fe) {
	        tLog.exception(8L,this, "Error finding drivers", fe);
	    }
	} catch (NamingException e) {
        tLog.exception(8L,this, "Error getting driverhome", e);
	}
	// Null means the lookup or the search failed; callers treat null and an empty collection alike
	// and do nothing.
	return driverCollection;
}
  
  /**
   * builds the driver query from the part before the first colon and the part after the second colon
   * 
   * @param box
   */
  private  String getESSDriverQueryString(String box) {
    String queryString = null;
    
    // A box name of "X:Y:Z" yields the query "X%Z%::%": the middle part is replaced by a wildcard
    // and any "::" suffix is matched. A name with no colon makes indexOf return -1, and
    // substring(0,-1) throws StringIndexOutOfBoundsException.
    int firstColon = box.indexOf(":");
    String begToFirstColon = box.substring(0,firstColon);
    // With only one colon, secondColon is -1, so secondColonToEnd becomes the whole box name;
    // "X:Y" gives "X%X:Y%::%".
    int secondColon = box.indexOf(":",firstColon +1);
    String secondColonToEnd = box.substring(secondColon+1,box.length());
    queryString =  begToFirstColon + WILDCARD + secondColonToEnd + WILDCARD + DOUBLECOLON + WILDCARD;
    tLog.trace(8192L,this,"getESSDriverQueryString","query string for driver search is "+queryString);
    return queryString;
    
  }
  
  /**
   * builds the driver query from the part before the first colon and the part after the second colon
   * 
   * @param box
   */
  private  String getSVCDriverQueryString(String box) {
    String queryString = null;
    
    // Builds the same query shape as getESSDriverQueryString, so "X:Y:Z" gives "X%Z%::%", and a
    // name without a colon throws here too.
    int firstColon = box.indexOf(":");
    String begToFirstColon = box.substring(0,firstColon);
    int secondColon = box.indexOf(":",firstColon +1);
    String secondColonToEnd = box.substring(secondColon+1,box.length());
    queryString =  begToFirstColon + WILDCARD + secondColonToEnd + WILDCARD + DOUBLECOLON + WILDCARD;
    tLog.trace(8192L,this,"getSVCDriverQueryString","query string for driver search is "+queryString);
    return queryString;
    
  }
  /**
   * for a collection of drivers find all the unique continuous synch session names
   * 
   * @param driverCollection The collection of drivers to check for sesionNames
   * @return String[] of session names, or null if there are none
   */
  private String[] getUniqueSessionList( Collection driverCollection ) {
    String[] sessions = null;
    Vector driverVector = new Vector();
    Iterator drivers = null;
    DriverLocal driver = null;

    if (driverCollection != null) {
      drivers = driverCollection.iterator();
      while (drivers.hasNext()) {
        driver = (DriverLocal) drivers.next();
        // Names are checked against the list before the copy rule test, and only ContinuousSynch
        // names are ever added, so each session is listed once, in first-seen order.
        if(!driverVector.contains(driver.getSessionName())){
          if(driver.getSession().getCopyRules().getName().equals("ContinuousSynch")) {
            driverVector.add(driver.getSessionName());
          }
        }
      
      }
        
    }
           
    
    // Returns null, not an empty array, when no ContinuousSynch session is found; the caller tests
    // for both.
    if (driverVector.size() != 0) {
      // The typed array argument makes toArray return a String[] and not an Object[], so the cast
      // holds.
      sessions = (String[]) driverVector.toArray(new String[0]);
    }
    
    
    return sessions;
  }
}
