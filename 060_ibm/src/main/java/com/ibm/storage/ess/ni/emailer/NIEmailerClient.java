/*
 * Sends a notification email through SMTP, but only on an agent whose type is 3. getInstance
 * lazily creates one shared instance, and setDomainService must supply the domain service first,
 * because the storage plex query that fills the enabled flag, recipients, server address and port
 * runs through it. Each send refreshes those fields through setSmtpContactInformation, then mails
 * only the first recipient, logging any failure instead of throwing it.
 */
package com.ibm.storage.ess.ni.emailer;

import com.ibm.hwmca.fw.eventmon.email.Emailer;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.List;

public class NIEmailerClient
{
	private String [] emailAddress;
	private String smtpAddress;
	private boolean emailEnabled;
	private int smtpPort;
	private static NIEmailerClient emailInstance = null; 
	private NIDomainService domainService;
	private static final Logger logger = NILoggerFactory.getLogger(NIEmailerClient.class);
	private boolean isMM = false;

	
	private NIEmailerClient()
	{
      // Decided once, when the single instance is built, so send never sees a later change of
      // agent type.
      isMM = (NIAgentProperties.getAgentType() == 3);
	}
	
	public static NIEmailerClient getInstance() 
	{
		/*Singleton Pattern*/
		if (emailInstance == null){
			
			logger.debug_general("Instatation of EmailerClient");
			emailInstance = new NIEmailerClient();
		}
		return emailInstance;
	}
	

	public void send(String subject, String body)
	{
     if(isMM)
    {
		Emailer emailer = null;
		// Reloads the settings on every call so the latest storage plex configuration is used; the
		// SNMP address array it returns is not needed here.
		setSmtpContactInformation();

		/*There is no point to inialize object if email is not enabled or if these is no destination address*/

		if((emailEnabled) && (emailAddress != null) && (emailAddress.length > 0)){
			try
			{
			   emailer = new Emailer( smtpAddress, smtpPort );
			   // Only the first entry of the address array gets the message, and the sender
			   // address is fixed.
			   emailer.send( emailAddress[0], "notification@sender.example", subject, body );
			   logger.debug_general("Email Sent OK!");
			}
			catch ( Exception e )
			{
				// Any failure to connect or send is logged and swallowed, so callers cannot tell
				// whether mail went out.
				logger.throwable(e);
			}		
		}
		else{
			logger.debug_general("NIEmailerClient: email is Disabled or  No emailAddress object to send to"); 
		}	
		
	}
    else
       logger.debug_general("NIEmailerClient: trying to send on non MM machine "); 
	}

	/**
	 * Stores the service even when it is null, and resets emailEnabled to false and the addresses
	 * to ten null entries, so send mails nothing until a query turns email on.
	 */
	public void setDomainService(NIDomainService ds){
       if(ds == null)
        logger.debug_general("NIEmailerClient: DomainService is null"); 
		domainService = ds;
		emailEnabled = false;
		emailAddress = new String[10];
	}
	
	

	private  String [] setSmtpContactInformation()
	{
		NIStoragePlex storagePlex = null;
		 String  [] configuredHosts = null;
		/*Get SMTP contact info */   
		if(domainService != null ) 
		{
			try
			{
				logger.debug_general("Performing domainServices query");
				NIConfigQueryResult cfq = domainService.getStoragePlex();
				// Only a successful, non-empty result is used, and only its first resource is
				// taken as the storage plex; otherwise storagePlex stays null and the email fields
				// keep their earlier values.
				if ((cfq != null) && (cfq.isSuccessful()) && (cfq.getResourceList() != null) && (cfq.getResourceList().size() > 0))
				{
					List results = cfq.getResourceList();
					storagePlex = (NIStoragePlex)results.get(0);
				}    
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}

			if( storagePlex != null){

				configuredHosts = storagePlex.getSNMPAddresses();
				// The email settings are read only when SNMP addresses exist; with none,
				// enablement and recipients stay as before.
				if (configuredHosts == null) {
					logger.debug_general("Do not have any configured hosts to send emails");
				} else {

					for (int i=0; i < configuredHosts.length; i++){
						logger.debug_general("configuredHosts[" + i + "] = " + configuredHosts[i]);
					}


					emailEnabled = storagePlex.isEmailNotifyEnabled();
					emailAddress = storagePlex.getEmailAddresses();
					NISMTPSettings smtpSettings = storagePlex.getSMTPSettings();

					// Without SMTP settings the server address and port keep their previous
					// values.
					if (smtpSettings == null) {
						logger.debug_general("NULL SMTP Settings");
					} else {

						smtpPort = smtpSettings.getSMTPPort();
						smtpAddress = smtpSettings.getSMTPServer().getHostAddress();
						String addr ="";
						if(emailAddress!=null && emailAddress.length>0){
							addr = emailAddress[0];
						}
						logger.debug_general("emailAddress: " + addr + " SMTP: " + smtpAddress + "SMTP Port:" + smtpPort);
					}
				}
			}

		}
		else
		{

			logger.error("DomainServices not set in NIEmailerClient");             
		}
		return configuredHosts;
	}	
	
}
