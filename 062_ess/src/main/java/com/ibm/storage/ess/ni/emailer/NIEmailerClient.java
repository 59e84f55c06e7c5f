package com.ibm.storage.ess.ni.emailer;

import com.ibm.hwmca.fw.eventmon.email.Emailer;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.util.NIVendorManager;

import java.util.List;

/**
 * NIEmailerClient class to send out Email messages on the MM.
 * The SMTP server, port and email recipient address are taken
 * from the NIStoragePlex resource queried through the
 * Domain Service resource manager.
 *
 */
public class NIEmailerClient {
    private String[] emailAddress;
    private String smtpAddress;
    private boolean emailEnabled;
    private int smtpPort;
    private static NIEmailerClient emailInstance;
    private  NIDomainService domainService;
    private  static final Logger logger = NILoggerFactory.getLogger(NIEmailerClient.class);
    private boolean isMM = false;

    // The private singleton emailer client constructor; agent type 3 marks the MM
    private NIEmailerClient() {
        // Read once at construction, so the singleton keeps this result for its whole lifetime.
        isMM = (NIAgentProperties.getAgentType() == 3);
    }

    // Singleton grabber method
    public static NIEmailerClient getInstance() {
        // Created lazily on the first call; every later call returns the same instance.
        if (null == emailInstance) {
            logger.debug_general("Instatation of EmailerClient");
            emailInstance = new NIEmailerClient();
        }
        return emailInstance;
    }

    /**
     * Sends an e-mail, with the given subject and body
     * @param subject the subject of the email message. If no subject is
     * desired pass an empty string.
     * @param body The body of the email message. If the body is empty pass
     * in an empty string.
     */
    public void send(String subject, String body) {
    	if (isMM) {
    		Emailer emailer = null;

    		// Query the Domain Service resource manager for the NIStoragePlex resource
    		this.setSmtpContactInformation();

    		// Make sure email enabled is checked and there is at least one email address to send to
    		if  (this.emailEnabled && this.emailAddress != null && this.emailAddress.length > 0 ) {
    			try {
    				emailer = new Emailer(smtpAddress, smtpPort);
    				String subjectPrefix = NIVendorManager.getVendorMgr().getEmailSubjectPrefix();
    				// A null or empty prefix leaves the subject unchanged.
    				if (subjectPrefix != null && subjectPrefix.length() > 0) {
    					subject = subjectPrefix + subject;
    				}
    				// Only the first configured address receives the message; any others are not
    				// used.
    				emailer.send(this.emailAddress[0], NIVendorManager.getVendorMgr().getEmailSender(), subject, body);
    				logger.debug_general("Email Sent OK!");
    			} catch (Exception e) {
    				// Send failures are logged
    				logger.throwable(e);
    			}
    		}
    		else
    		{
    			logger.debug_general("NIEmailerClient: email is Disabled or  No emailAddress object to send to");
    		}
    	}
    	else {
    		logger.debug_general("NIEmailerClient: trying to send on non MM machine ");
    	}
    }

    /**
     * Set the Domain Service resource manager for emailer client
     * @param ds - Resource Manager
     */
    public void setDomainService(NIDomainService ds) {
    	if (null == ds) {
    		logger.debug_general("NIEmailerClient: DomainService is null");
    	}
    	this.domainService = ds;
    	// Until a later query reads the plex, send() sees email as disabled, so the placeholder
    	// address array is never sent to.
    	this.emailEnabled = false; //initialize with bad value
    	this.emailAddress = new String[10]; //initialize with bad value
    }

    /**
     * Queries the Domain Service resource manager for the StoragePlex if configured,
     * and sets the SMTP settings and Email address for sending email notifications
     * @return the configured SNMP host addresses, or null if none are known
     */
    private String[] setSmtpContactInformation() {
    	NIStoragePlex storagePlex = null;
    	String[] configuredHosts = null;

    	if (this.domainService !=  null) {
    		try {
    			logger.debug_general("Performing domainServices query");
    			NIConfigQueryResult cfq = this.domainService.getStoragePlex();
    			// When the query returns several resources, only the first is used.
    			if((null != cfq) && cfq.isSuccessful() && (null != cfq.getResourceList()) && (cfq.getResourceList().size() > 0) ) {
    				List results = cfq.getResourceList();
    				storagePlex = (NIStoragePlex) results.get(0);
    			}
    		}
    		catch (Exception e) {
    			logger.throwable(e);
    		}

    		//If the Plex has been created then find the SMTP/E-Mail information
    		if (storagePlex != null)  {
    			// The email and SMTP fields are updated only when this SNMP address list is
    			// non-null. A plex with no SNMP hosts leaves the previous email settings in place.
    			configuredHosts = storagePlex.getSNMPAddresses();

    			if(configuredHosts == null) {
    				logger.debug_general("Do not have any configured hosts to send emails");
    			}
    			else {
    				for(int i=0; i<configuredHosts.length; i++) {
    					logger.debug_general("configuredHosts["+i+"] = "+configuredHosts[i]);
    				}

    				this.emailEnabled = storagePlex.isEmailNotifyEnabled() ;
    				// A missing sender address disables email even when the plex has notification
    				// turned on.
    				if (NIVendorManager.getVendorMgr().getEmailSender()==null) {
    					this.emailEnabled = false;
    					logger.debug_general("Email notification is disabled because sender email address is not configured.");
    				}
    				this.emailAddress = storagePlex.getEmailAddresses();
    				NISMTPSettings smtpSettings = storagePlex.getSMTPSettings();

    				// Without SMTP settings, the server address and port keep their previous
    				// values.
    				if (smtpSettings == null) {
    					logger.debug_general("NULL SMTP Settings");
    				}
    				else {
    					this.smtpPort = smtpSettings.getSMTPPort();
    					this.smtpAddress = smtpSettings.getSMTPServer().getHostAddress();
    					String addr = "";
    					if (this.emailAddress != null && this.emailAddress.length > 0) {
    						addr = this.emailAddress[0];
    					}
    					logger.debug_general("emailAddress: " + addr +
    							" SMTP: " + this.smtpAddress + "SMTP Port:" + this.smtpPort);
    				}
    			}
    		}
    	}
    	else {
    		logger.error("DomainServices not set in NIEmailerClient");
    	}

    	// Null when there is no domain service, the query fails or finds no plex, or the plex has
    	// no SNMP addresses.
    	return configuredHosts;
    }
}
