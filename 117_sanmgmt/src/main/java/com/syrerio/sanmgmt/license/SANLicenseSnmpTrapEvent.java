package com.syrerio.sanmgmt.license;

import com.syrerio.sanmgmt.event.data.SANEventUtil;
import com.syrerio.sanmgmt.license.data.LicenseSnmpTrapTec;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.TimeTicks;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicPublisher;

/**
 * Create SAN Trap.
 */
public class SANLicenseSnmpTrapEvent {

  protected transient ILogger traceLogger = null;
  protected transient ILogger msgLogger = null;   
  
  /**
   * Context factory
   */
  private Factory factory = null;

  /**
   * Resource bundle name 
   */
  static final String BUNDLENAME = "com.syrerio.sanmgmt.license.resources.SANLicenseService";

  /**
   * Trace logger name 
   */
  private static final String TRACE_NAME = "san" + ".SANlicenseSnmpTrapTrace";
  
  /**
   * Message logger name 
   */
  private static final String MESSAGE_NAME = "san" + ".SANlicenseSnmpTrapLog";
  
  /**
   * List of policy controllers 
   */
  List policyControllers = null;

  /**
   * Maximum idle setting
   */
  static final int _maxIdle = 25;
  
  /* Set Generic Trap to type 6, interpreted as "Enterprise - Use Specific Id" */
  int genericTrap = 6;

  static final int _priority = 5;

  private TopicPublisher peSNMPpublisher = null;

  /**
   * Template message
   */
  private Message template = null;

  /**
   * Publisher ID
   */
  private static String publisherName = "SANLicenseService";

  static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
      + "5608-TC1\n" + "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Serial version UID of the last update
   */
  static final long serialVersionUID = 20001130L;

  /**
   * Create a SnmpTrap.
   * 
   * @return          The created SNMPTrap
   */
  public SnmpTrap createSnmpTrap() {
    SnmpTrap myTrap = new SnmpTrap(); 
    return myTrap;
  }
  
  /**
   * Create a SnmpTrap.
   * 
   * @param host_IPAddress  host machine's IP address
   * @param oid             The trap oid
   * @param specific  The trap specific
   * @param myVarBind The trap vector
   * @return          The created SNMPTrap
   */
  public SnmpTrap createSnmpTrap(IPAddress host_IPAddress, OID oid, int specific, Vector myVarBind) {
    // Write an entry to the Trace logger: this trap is being created
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    if (traceLogger.isLogging())
        traceLogger.message(IRecordType.TYPE_OBJ_CREATE, this, "createSnmpTrap", "Creating SANTrap object");

    // Set up the message logger for errors.
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    msgLogger.setMessageFile(BUNDLENAME);

    SnmpTrap myTrap =  new SnmpTrap();

    /* Set Generic Trap to type 6, interpreted as "Enterprise - Use Specific Id" */
    myTrap.genericTrap = genericTrap;
    myTrap.enterprise = oid; 
    /* set specific ID for this trap */
    myTrap.specificTrap = specific;
    myTrap.agentAddr = host_IPAddress;
    /* Convert milliseconds to centiseconds for the trap time stamp */
    long timeAtTrap = System.currentTimeMillis();
    myTrap.timeStamp = new TimeTicks(timeAtTrap / 10);

    // add variable bindings
    if (myVarBind != null) {
      Enumeration enumeration = myVarBind.elements();
      while (enumeration.hasMoreElements()) {
        Object[] myvars = (Object[])enumeration.nextElement();
        if (myvars[1] == null) {
          myTrap.addVarBind((String)myvars[0]);
        } else {
          myTrap.addVarBind( (String)myvars[0], (Serializable)myvars[1]);
        }
      }
    }
    
    try{
      // Create the topic factory used for publishing
      factory = FactoryFactory.createFactory(2, null);
    } catch (Exception jex) {
      msgLogger.exception(IRecordType.TYPE_ERR, this, "createSnmpTrap", jex);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "createSnmpTrap", jex);
      }
    } 

    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, "createSnmpTrap",
          "End of processing SAN trap.");
    }

    return myTrap;
  }


  /**
   * Send SNMP Trap
   * 
   * @param trap  SnmpTrap
   * @param event Event information for building SnmpTrapTec 
   */
  public synchronized void sendTrap(SnmpTrap trap, LicenseSnmpTrapTec event) {
    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ENTRY, this, "sendTrap",
          "Prepare to send an SNMP Trap.");
    }
    try {
      LicenseSnmpTrapTec snmpEvent = new LicenseSnmpTrapTec(trap);
      Hashtable attributes = event.getTECAttributes();
      snmpEvent.setTECAttributes("SANManagerStatusEvent", event.getHostName(),
          event.getTECIPAddress(), "IBM TotalStorage Productivity Center for Fabric", event.getTECFunction(),
          event.getTECMessageId(), event.getTECMessage(), "HARMLESS",
          attributes);
      
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, this, "sendTrap",
            "Prepare to publish the SNMP trap event.");
      }
      
      // filter only with this specific domain
      template = factory.createMessage(null);
      template.setStringProperty("SANDomainID", SANEventUtil.getDomainName());	
      template.setStringProperty("publisherID", publisherName);
      
      Message publishedEvent = factory.createMessage(snmpEvent);
      publishedEvent.setJMSPriority(2);
      
      peSNMPpublisher = factory.createPublisher(snmpEvent.getClass().getName(), template);
      peSNMPpublisher.publish(publishedEvent);
    } catch (JMSException jex) {
      msgLogger.exception(IRecordType.TYPE_ERR, this, "constructor", jex);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "sendTrap", jex);
      }
    } finally {
        try {
        	if (peSNMPpublisher != null)
        		peSNMPpublisher.close();
        	if (factory != null)
        		factory.close();
        } catch (Exception e) {
        	msgLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), "publish", "SANLicenseService_ErrorPublishingLicenseChangeEvent");
        	if (traceLogger.isLogging()) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "publish", e);
        	}
        }
    }

    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_EXIT, this, "sendTrap",
          "End of sending the SNMP Trap.");
    }
  }
}
