/*
 * Turns internal security events into system event records: user account changes, logins and
 * logouts, lockouts, authentication policy changes, custom roles and certificate additions.
 * generateFromEvent is the only public entry point. It sorts each event by type and either builds
 * the record inline or hands it to one of four private helpers. The policy helper returns a single
 * record or null; the user-account helpers return lists. Every record is an NISystemEventImpl
 * built from a numeric code, a level, an Object array of raw values and a String array of display
 * text. The two arrays hold the same items in the same order.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyActivatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyRenamedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyStateChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyTestedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResetEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResynchronizedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISecurityCertificateEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyResetEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyResynchronizedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountSecurityControlEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserDisconnectedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserFailedLoginAndLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoggedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoggedOutEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoginFailedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoginInEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Event generator for the security area. It inherits agent handling from
 * NIAbstractSystemEventGenerator and adds only the event-to-record mapping below.
 */
public class NISecuritySystemEventGenerator extends NIAbstractSystemEventGenerator
{
	/**
	 * Hands the agent to the base class; this class keeps no state of its own.
	 */
	public NISecuritySystemEventGenerator(NISystemEventAgent agent)
	{
		super(agent);
	}
	
	/**
	 * Returns null only for a null event. Otherwise it returns a list that may be empty, for
	 * example when the event type matches no branch or the event belongs to a CIM agent account.
	 * The instanceof tests are checked in order and the first match wins.
	 */
	@Override
	public List generateFromEvent(NIEventImpl event)
	{
		if (event == null)
		{
			return null;
		}
		
		// An event that matches no branch leaves this list empty rather than producing null.
		List systemEvents = new ArrayList();
		// The database helper is looked up for every event, although only the account branch below
		// uses it here.
		NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
		// Account events whose username is a CIM agent account are excluded. For such an event
		// this condition is false, so control moves on to the remaining else-if tests.
		if ((event instanceof NIUserAccountEventImpl) &&
			 !dbHelper.isCIMAgentUserAccount(((NIUserAccountEventImpl)event).getUsername()))
		{
			// The three subtypes routed to helpers are tested before the created and deleted
			// checks. An event matching several of these types is handled by the first one in this
			// order.
			if (event instanceof NIUserAccountSecurityControlEventImpl)
			{
				systemEvents.addAll(generateSystemEventFromNIUserAccountSecurityControlEvent(event));
			}
			else if (event instanceof NIUserAccountModifiedEventImpl)
			{
				systemEvents.addAll(generateSystemEventFromNIUserAccountModifiedEvent(event));	
			}
			else if (event instanceof NIUserLoggedEventImpl)
			{
				systemEvents.addAll(generateSystemEventFromNIUserLoggedEvent(event));	
			}
			else if(event instanceof NIUserAccountCreatedEventImpl)
			{
				// Creation records carry username, role and scope. The same three values go into
				// both arrays unchanged.
				NIUserAccountCreatedEventImpl userCreatedEvent = (NIUserAccountCreatedEventImpl)event;
				systemEvents.add(new NISystemEventImpl(121,
  		                   1,
  		                   new Object[] { userCreatedEvent.getUsername(),
					                      userCreatedEvent.getUserRole(),
					                      userCreatedEvent.getUserScope()},
					       new String[]{userCreatedEvent.getUsername(),
						                userCreatedEvent.getUserRole(),
						                userCreatedEvent.getUserScope()}));
			}
			else if( event instanceof NIUserAccountDeletedEventImpl )
			{
				// Deletion records carry only the username.
				NIUserAccountDeletedEventImpl userDelEvent = (NIUserAccountDeletedEventImpl)event;
				systemEvents.add(new NISystemEventImpl(122,
                        1,
                        new Object[] { userDelEvent.getUsername() },
                        new String[]{ userDelEvent.getUsername() }));
			}
		}
		else if (event instanceof NIAuthenticationPolicyEvent)
		{
			// The policy helper returns null when it builds no record, for example for a
			// tested-policy event from a CIM agent account. Such a null is not added to the list.
			NISystemEvent authpolEvent = generateEventFromNIAuthenticationPolicyEvent((NIAuthenticationPolicyEvent)event);
			if(authpolEvent!= null)
			{
				systemEvents.add(authpolEvent);
			}
		}
		else if (event instanceof NICustomRoleEvent)
		{
			// A custom-role event that is neither the created nor the deleted implementation falls
			// through with no record.
			if(event instanceof NICustomRoleCreatedEventImpl)
			{
				NICustomRoleCreatedEventImpl customRoleCreatedEvent = (NICustomRoleCreatedEventImpl)event;
				// Permissions are stored as the raw object in the Object array and rendered with
				// toString() for the String array.
				systemEvents.add(new NISystemEventImpl(300,
                                                      1,
                                                      new Object[] { customRoleCreatedEvent.getRoleName(),
						                                             customRoleCreatedEvent.getRoleDescription(),
						                                             customRoleCreatedEvent.getPermissions()},
						                              new String[]{customRoleCreatedEvent.getRoleName(),
						                                           customRoleCreatedEvent.getRoleDescription(),
						                                           customRoleCreatedEvent.getPermissions().toString()}));
			}
			else if(event instanceof NICustomRoleDeletedEventImpl)
			{
				NICustomRoleDeletedEventImpl customRoleDeletedEvent = (NICustomRoleDeletedEventImpl)event;
				// Deletion records keep the role's name and description.
				systemEvents.add(new NISystemEventImpl(301,
                                                       1,
						                               new Object[] { customRoleDeletedEvent.getRoleName(),
							                                          customRoleDeletedEvent.getRoleDescription() },
         						                       new String[]{ customRoleDeletedEvent.getRoleName(),
								                      customRoleDeletedEvent.getRoleDescription() }));
			}
		}
		else if (event instanceof NISecurityCertificateEvent)
		{
			// Any certificate event is treated the same way. Only its new-certificate count is
			// recorded.
			NISecurityCertificateEvent addedCertificatesEvent = (NISecurityCertificateEvent)event;
			// The count is boxed for the Object array and printed in decimal for the String array,
			// so a count of 3 becomes Integer 3 and "3".
			systemEvents.add(new NISystemEventImpl(325,
                                                   1,
                                                   new Object[] { Integer.valueOf(addedCertificatesEvent.getNewCertificateCount()) },
                                                   new String[]{ String.valueOf(addedCertificatesEvent.getNewCertificateCount()) } )
					);
		}
  
		// Holds zero or one records: each branch above adds at most one.
		return systemEvents;		
	}

	/**
	 * Builds at most one record for a policy event and returns null if nothing applies. A null
	 * comes back when the event type is unrecognised, when a tested event belongs to a CIM agent
	 * account, or when a created policy is of none of the three known kinds.
	 */
	private NISystemEvent generateEventFromNIAuthenticationPolicyEvent(NIAuthenticationPolicyEvent event)
	{
		// Stays null unless one of the branches below assigns it.
		NISystemEvent systemEvent = null;
		if (event instanceof NIAuthenticationPolicyRenamedEvent)
		{
			NIAuthenticationPolicyRenamedEvent renamedEvt = (NIAuthenticationPolicyRenamedEvent)event;
			systemEvent = new NISystemEventImpl(8,
					                            1,
					                            new Object[] { renamedEvt.getOldName(), renamedEvt.getNewName() },
					                            new String[]{renamedEvt.getOldName(), renamedEvt.getNewName()}); 
		}
		else if (event instanceof NIRemoteAuthenticationPolicyCreatedEvent)
		{
		  // The created policy is cast to one of three concrete policy kinds. Whichever cast
		  // succeeds decides the branch below, and all three produce code 93.
		  NIRemoteAuthenticationPolicyCreatedEvent createEvt = (NIRemoteAuthenticationPolicyCreatedEvent)event;
		  NIEssAuthenticationPolicyImpl essPolicy = null;
		  NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = null;
                  NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = null;
		  if ( createEvt.getPolicy() instanceof NIEssAuthenticationPolicyImpl )
		  {
	  	    essPolicy = (NIEssAuthenticationPolicyImpl)createEvt.getPolicy();
		  }
		  else if ( createEvt.getPolicy() instanceof NINativeLdapAuthenticationPolicyImpl )
		  {
		    nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl)createEvt.getPolicy();
		  }
		  else if ( createEvt.getPolicy() instanceof NIRSASecurIDAuthenticationPolicyImpl)
    	          {
		    rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl)createEvt.getPolicy();
		  }
		  
		  // Each policy kind stores its ID object and its server URL list in the Object array. The
		  // String array gets the policy name and the list's text.
		  if ( essPolicy != null )
		  {
		    String policyName = ((NIAuthenticationPolicyID)essPolicy.getID()).getPolicyName();
		    List serviceURLs = essPolicy.getAuthenticationServiceURLs();
		    // The ESS policy's list holds URL objects, so each one is converted with toString()
		    // before the list itself is printed. Two entries x and y therefore render as "[x, y]".
		    List url = new ArrayList();
		    for(int i = 0; i < serviceURLs.size();i++){
			url.add(((URL)serviceURLs.get(i)).toString());
		    }   
		    systemEvent = new NISystemEventImpl(93,
					  1,
					  new Object[] { essPolicy.getID(), serviceURLs },
					  new String[]{ policyName, url.toString()});
		  }
		  else if ( nativeLdapPolicy != null )
		  {
		    String policyName = ((NIAuthenticationPolicyID)nativeLdapPolicy.getID()).getPolicyName();
		    // The LDAP list is already typed as List<String>, so no per-element conversion is
		    // needed before printing.
		    List<String> ldapURLs = nativeLdapPolicy.getLdapServerURLs();
		    systemEvent = new NISystemEventImpl(93,
					  1,
					  new Object[] { nativeLdapPolicy.getID(), ldapURLs },	
					  new String[]{ policyName, ldapURLs.toString()} );                                      
		  } else if (rsaPolicy != null) {
			String policyName = ((NIAuthenticationPolicyID)rsaPolicy.getID()).getPolicyName();
			// The RSA server URLs are also a List<String> and are printed the same way as the LDAP
			// ones.
			List<String> rsaURLs = rsaPolicy.getRsaServerURL();
			systemEvent = new NISystemEventImpl(93,
					  1,
					  new Object[] { rsaPolicy.getID(), rsaURLs },	
					  new String[]{ policyName, rsaURLs.toString()} );
		  }
                                        
		}
		else if (event instanceof NIAuthenticationPolicyTestedEvent)
		{
			NIAuthenticationPolicyTestedEvent testedEvt = (NIAuthenticationPolicyTestedEvent)event;
			NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
			// The test result is recorded only when the tested username is not a CIM agent
			// account. Otherwise this method returns null.
			if(!dbHelper.isCIMAgentUserAccount(testedEvt.getUserName()))
			{
				systemEvent = new NISystemEventImpl(10,
                                                 1,
                                                 new Object[] {  testedEvt.getAuthPolicyName(),
                                                                 testedEvt.getUserName(),
                                                                 testedEvt.getTestResult()},
                                                 new String[]{ testedEvt.getAuthPolicyName(),
						                                       testedEvt.getUserName(),
						                                       testedEvt.getTestResult()} );
			}
		}
		else if (event instanceof NIAuthenticationPolicyActivatedEvent)
		{
			NIAuthenticationPolicyActivatedEvent activatedEvent = (NIAuthenticationPolicyActivatedEvent)event;
			// Raw values are the new policy then the old policy. The display strings are the
			// event's policy name and the old policy's name read from its ID.
			systemEvent = new NISystemEventImpl(7,
                                                1,
                                                new Object[] { activatedEvent.getNewPolicy(), activatedEvent.getOldPolicy() },
                                                new String[]{ activatedEvent.getAuthPolicyName(),
					                                          ((NIAuthenticationPolicyID)activatedEvent.getOldPolicy().getID()).getPolicyName()} );
		}
		else if (event instanceof NIRemoteAuthenticationPolicySettingsModifiedEvent)
		{
			// Both the settings-modified and the deleted branches record only the policy name,
			// under codes 95 and 94.
			systemEvent = new NISystemEventImpl(95,
                                                1,
                                                new Object[] { event.getAuthPolicyName() },
                                                new String[]{ event.getAuthPolicyName() } );
		}
		else if (event instanceof NIRemoteAuthenticationPolicyDeletedEvent)
		{
			 systemEvent = new NISystemEventImpl(94,
                                                 1,
                                                 new Object[] { event.getAuthPolicyName() },
                                                 new String[]{ event.getAuthPolicyName() } );
		}
		else if (event instanceof NILocalAuthenticationPolicyPasswdSettingModifiedEvent)
		{
			 NILocalAuthenticationPolicyPasswdSettingModifiedEvent evt = (NILocalAuthenticationPolicyPasswdSettingModifiedEvent) event;
	         // The five password settings are boxed for the Object array and printed in decimal
	         // for the String array. For example, a days-to-expire value of 90 becomes Integer 90
	         // and "90".
	         systemEvent = new NISystemEventImpl(64,
                                                 1,
		                                         new Object[]{
                                                 evt.getAuthPolicyName(),
                                                 new Integer(evt.getDaysToExpire()),
                                                 new Integer(evt.getNumFailedLoginsAllowed()),
                                                 new Integer(evt.getMinAge()),
                                                 new Integer(evt.getMinLength()),
                                                 new Integer(evt.getHistoryLength())
                                                 },
                                                 new String[]{
                                                 evt.getAuthPolicyName(),
                                                 String.valueOf(evt.getDaysToExpire()),
                                                 String.valueOf(evt.getNumFailedLoginsAllowed()),
                                                 String.valueOf(evt.getMinAge()),
                                                 String.valueOf(evt.getMinLength()),
                                                 String.valueOf(evt.getHistoryLength())
                                                 });
		}
	    else if (event instanceof NILocalAuthenticationPolicyResetEvent)
	    {	    	
	    	// The instanceof test is on the interface, but getPolicy() is read through a cast to
	    	// the Impl class. This branch therefore expects the Impl class.
	    	systemEvent = new NISystemEventImpl(65,
                                                1,
                                                new Object[]{((NILocalAuthenticationPolicyResetEventImpl)event).getPolicy()},
                                                new String[]{event.getAuthPolicyName()});
	    }
		else if (event instanceof NILocalAuthenticationPolicyResynchronizedEvent)
		{		    
		    // Same pattern as the reset branch, using code 66 and the resynchronized Impl class.
		    systemEvent = new NISystemEventImpl(66, 
                                                1, 
                                                new Object[]{((NILocalAuthenticationPolicyResynchronizedEventImpl)event).getPolicy()}, 
                                        		new String[]{event.getAuthPolicyName()});
		}
		else if (event instanceof NIRemoteAuthenticationPolicyMappingAddedEvent) {
			NIRemoteAuthenticationPolicyMappingAddedEvent evt = (NIRemoteAuthenticationPolicyMappingAddedEvent) event;
			// Mapping-added and mapping-removed records share the same five fields in the same
			// order: policy name, role, scope, group and user. Only the code differs, 67 versus
			// 102.
			systemEvent = new NISystemEventImpl(67,
							                    1,
							                    new Object[]{evt.getAuthPolicyName(),
							         				     evt.getPolicyRole(),
							                             evt.getPolicyScope(),
							                             evt.getGroupName(),
							                             evt.getUserName()},
							                    new String[]{evt.getAuthPolicyName(),
							        				         evt.getPolicyRole(),
							                                 evt.getPolicyScope(),
							                                 evt.getGroupName(),
							                                 evt.getUserName()});
		} else if (event instanceof NIRemoteAuthenticationPolicyMappingRemovedEvent) {
			NIRemoteAuthenticationPolicyMappingRemovedEvent evt = (NIRemoteAuthenticationPolicyMappingRemovedEvent) event;
			systemEvent = new NISystemEventImpl(102,
							                    1,
							                    new Object[]{evt.getAuthPolicyName(),
							        				         evt.getPolicyRole(),
							                                 evt.getPolicyScope(),
							                                 evt.getGroupName(),
							                                 evt.getUserName()},
							                    new String[]{evt.getAuthPolicyName(),
							        				         evt.getPolicyRole(),
							                                 evt.getPolicyScope(),
							                                 evt.getGroupName(),
							                                 evt.getUserName()});
		} else if (event instanceof NIAuthenticationPolicyStateChangedEvent) {
			NIAuthenticationPolicyStateChangedEvent evt = (NIAuthenticationPolicyStateChangedEvent) event;
			// This is the only place where the level comes from the event (getSeverity()) instead
			// of a literal. Old and new states are stored as boxed ints and as decimal text.
			systemEvent = new NISystemEventImpl(9,
				                                evt.getSeverity(),
				                                new Object[]{evt.getAuthPolicyName(),
							        			             new Integer(evt.getOldState()),
							                                 new Integer(evt.getNewState())},
							                    new String[]{evt.getAuthPolicyName(),
							        				         String.valueOf(evt.getOldState()),
							                                 String.valueOf(evt.getNewState())});
		} else if (event instanceof NIRemoteAuthenticationPolicyLocalAdminChangedEvent){
			NIRemoteAuthenticationPolicyLocalAdminChangedEvent evt = (NIRemoteAuthenticationPolicyLocalAdminChangedEvent) event;
			// The local-admin flag is boxed as a Boolean and printed as "true" or "false", next to
			// the policy name and local admin value.
			systemEvent =  new NISystemEventImpl(234,
	                 							 1,
	                 							 new Object[]{ evt.getAuthPolicyName(),
	                 	      							       new Boolean(evt.isLocalAdminEnabled()),
	                 				      						   evt.getLocalAdmin() },
	                 				     	 new String[]{      evt.getAuthPolicyName(),
	                 				      					String.valueOf(evt.isLocalAdminEnabled()),
	                 				      					evt.getLocalAdmin() } );
		}
	
		// Only one branch can assign systemEvent, so this returns that single record or null.
		return systemEvent;
	}

	/**
	 * Builds the record for a login failure, logout or login. It returns null for a null event or
	 * a non-logged event. generateFromEvent calls it only after the type check, so that path never
	 * gets null.
	 */
	private List generateSystemEventFromNIUserLoggedEvent(NIEventImpl event)
	{
		if (event == null)
		{
			return null;
		}
		if (!(event instanceof NIUserLoggedEventImpl))
		{
			return null;
		}
		
		// A logged event that is none of the three handled subtypes yields an empty list.
		List systemEvents = new ArrayList();
		if (event instanceof NIUserLoggedEventImpl)
		{
			// Both login-failure branches use code 127 with identical fields. The only difference
			// is the level argument: 2 when the account is locked, 1 otherwise.
			if (event instanceof NIUserLoginFailedEventImpl)
			{
				NIUserLoginFailedEventImpl loginFailedEvent = (NIUserLoginFailedEventImpl)event;
	
	      		// A lockout raises the level to 2. The lock flag becomes "true" or "false" and the
	      		// attempt count becomes plain digits.
	      		if(loginFailedEvent.isLocked()){
	    			systemEvents.add(new NISystemEventImpl(127,
                                                           2,
									   new Object[] { loginFailedEvent.getUsername(),
											  loginFailedEvent.getReason(),
											  Boolean.valueOf(loginFailedEvent.isLocked()),
											  new Integer(loginFailedEvent.getAttempNumber()),
											  loginFailedEvent.getPolicy()},
									   new String[]{ loginFailedEvent.getUsername(),
											 loginFailedEvent.getReason(),
											 String.valueOf(loginFailedEvent.isLocked()),
                                                                                         String.valueOf(loginFailedEvent.getAttempNumber()),
											 loginFailedEvent.getPolicy().getPolicyName()}));
	    		}
	    		else {
	    			// The display attempt count is built by string concatenation here. It gives
	    			// the same digits as String.valueOf in the locked branch, so 3 becomes "3".
	    			systemEvents.add(new NISystemEventImpl(127,
                                                           1,
                                                           new Object[] { loginFailedEvent.getUsername(),
										  loginFailedEvent.getReason(),
										  Boolean.valueOf(loginFailedEvent.isLocked()),
										  new Integer(loginFailedEvent.getAttempNumber()),
										  loginFailedEvent.getPolicy() },
									new String[]{ loginFailedEvent.getUsername(),
										      loginFailedEvent.getReason(),
										      String.valueOf(loginFailedEvent.isLocked()),
										      "" + loginFailedEvent.getAttempNumber(),
										      loginFailedEvent.getPolicy().getPolicyName()}));
	    		}
	    	}
			else if (event instanceof NIUserLoggedOutEventImpl)
			{
				NIUserLoggedOutEventImpl logoutEvent = (NIUserLoggedOutEventImpl)event;
				// The user address may be null. The Object array keeps the null, and the String
				// array gets "" instead of calling getHostAddress().
				InetAddress userAddress = logoutEvent.getUserAddress(); 
				String userAddressString = (userAddress == null)?"":userAddress.getHostAddress();
				// The client address is stored as an object and shown as its host address. The HMC
				// value is fetched twice: once boxed and once as display text with the "HMCID: "
				// prefix, so a value of 2 shows as "HMCID: 2".
				systemEvents.add(new NISystemEventImpl(125,
                                                       1,
                                                       new Object[] { logoutEvent.getUsername(),logoutEvent.getClientAddress(),
					                                          		  logoutEvent.getClientType(),
					                                                  logoutEvent.getClientVersion(), logoutEvent.getPolicy(),
					                                                   userAddress,new Integer( NISecurityUtil.getHMC()),logoutEvent.getClientToken()
					                                                   
					                                                   },
					                                            new String[]{ logoutEvent.getUsername(), logoutEvent.getClientAddress().getHostAddress(),
											  logoutEvent.getClientType(),
											  logoutEvent.getClientVersion(),
											  logoutEvent.getPolicy().getPolicyName(), 
											  userAddressString,"HMCID: " + NISecurityUtil.getHMC(),logoutEvent.getClientToken()
										      }));
			}
			else if (event instanceof NIUserLoginInEventImpl) {
				// Login records extend the logout layout with the user's role and scope, placed
				// after the username.
				NIUserLoginInEventImpl loginInEvent = (NIUserLoginInEventImpl) event;
				InetAddress userAddress = loginInEvent.getUserAddress();
				// Same null handling as logout: a missing user address is shown as an empty
				// string.
				String userAddressString = (userAddress == null) ? ""
						: userAddress.getHostAddress();
				// The ten fields are in the same order in both arrays. The HMC display string uses
				// the same "HMCID: " prefix as logout.
				systemEvents
						.add(new NISystemEventImpl(
							126,
                            1,
							new Object[] {
									loginInEvent.getUsername(),
									loginInEvent.getUserRole(),
									loginInEvent.getUserScope(),
									loginInEvent.getClientAddress(),
									loginInEvent.getClientType(),
									loginInEvent.getClientVersion(),
									loginInEvent.getPolicy(),
									userAddress, new Integer(NISecurityUtil.getHMC()),loginInEvent.getClientToken() },
							new String[] {
									loginInEvent.getUsername(),
									loginInEvent.getUserRole(),
									loginInEvent.getUserScope(),
									loginInEvent.getClientAddress()
											.getHostAddress(),
									loginInEvent.getClientType(),
									loginInEvent.getClientVersion(),
									loginInEvent.getPolicy().getPolicyName(),
									userAddressString,"HMCID: " + NISecurityUtil.getHMC(), loginInEvent.getClientToken() }));
			}
	   }
	   
	   // Holds at most one record, because the branches above are mutually exclusive.
	   return systemEvents;
	}
  
	/**
	 * Builds the record for a lock-related or disconnect event. The guards return null only for
	 * null or a foreign type, which generateFromEvent never passes.
	 */
	private List generateSystemEventFromNIUserAccountSecurityControlEvent(NIEventImpl event)
	{
		if (event == null)
		{
			return null;
		}
		if (!(event instanceof NIUserAccountSecurityControlEventImpl))
		{
			return null;
		}
	  	
		List systemEvents = new ArrayList();
	  	if (event instanceof NIUserAccountSecurityControlEventImpl)
	    {
	    	if (event instanceof NIUserFailedLoginAndLockedEventImpl)
	    	{
	    		NIUserFailedLoginAndLockedEventImpl currEvent= (NIUserFailedLoginAndLockedEventImpl)event;
	    		// A failed login that caused a lock is recorded with level 2. The attempt number
	    		// is boxed and printed in decimal.
	    		systemEvents.add(new NISystemEventImpl(198,
                                                       2,
                                                       new Object[] { currEvent.getUsername(), currEvent.getLoginFailedReason(),new Integer(currEvent.getAttemptNumber()) },
                                                       new String[]{ currEvent.getUsername(), currEvent.getLoginFailedReason(), String.valueOf(currEvent.getAttemptNumber()) }));
	    	}
	    	else if (event instanceof NIUserLockedEventImpl)
	    	{
	    		NIUserLockedEventImpl currEvent = (NIUserLockedEventImpl)event;
	    		// Lock and unlock records carry only the username, under codes 124 and 132.
	    		systemEvents.add(new NISystemEventImpl(124,
                                                       1,
                                                       new Object[] { currEvent.getUsername() },
                                                       new String[]{ currEvent.getUsername() }));
	    	}
	    	else if (event instanceof NIUserUnlockedEventImpl)
	    	{
	    		NIUserUnlockedEventImpl currEvent = (NIUserUnlockedEventImpl)event;
	    		systemEvents.add(new NISystemEventImpl(132, 
                                                       1,
                                                       new Object[] { currEvent.getUsername() },
                                                       new String[]{ currEvent.getUsername() }));
	    	}
	    	else if (event instanceof NIUserDisconnectedEventImpl)
	    	{
	    		NIUserDisconnectedEventImpl currEvent = (NIUserDisconnectedEventImpl)event;
				InetAddress userAddress = currEvent.getUserAddress(); 
				// A null user address becomes "" in the String array while the Object array keeps
				// the null. The client address, by contrast, always goes through getHostAddress().
				String userAddressString = (userAddress == null)?"":userAddress.getHostAddress();
	    		// The disconnect record adds the disconnect reason and the originator to the usual
	    		// client fields. The policy is shown by its name.
	    		systemEvents.add(new NISystemEventImpl(123, 
                                                       1,
                                                       new Object[] { currEvent.getUsername(),currEvent.getClientAddress(),
				                                          currEvent.getClientType(),
				                                          currEvent.getClientVersion(),currEvent.getPolicy(),currEvent.getDisconnectedReason(),currEvent.getOriginator(), 
				                                          userAddress },
				                    new String[]{ currEvent.getUsername(), currEvent.getClientAddress().getHostAddress(),
					                              currEvent.getClientType(), 
					                              currEvent.getClientVersion(),
					                              currEvent.getPolicy().getPolicyName(), 
					                              currEvent.getDisconnectedReason(),
					                              currEvent.getOriginator(), 
	    							  userAddressString } ));
	    	}
	    }
	    
	    // Stays empty for a security-control subtype that none of the four branches matches.
	    return systemEvents;
	}

	/**
	 * Maps the modified event's type code to one record. Types 1 to 5 are handled, and any other
	 * value leaves the list empty.
	 */
	private List generateSystemEventFromNIUserAccountModifiedEvent(NIEventImpl event)
	{
		if (event == null)
	    {
	    	return null;
	    }
	    if (!(event instanceof NIUserAccountModifiedEventImpl))
	    {
	    	return null;
	    }
	    List systemEvents = new ArrayList();
	    // This method reads only the type code and the matching old and new values; the other
	    // getters are not used.
	    NIUserAccountModifiedEventImpl userAccountModifiedEvent = (NIUserAccountModifiedEventImpl)event;
	    // the type tells which attribute of the account was modified
	    switch (userAccountModifiedEvent.getType())
	    {
	    	// Types 1 and 2 record only the username, under codes 129 and 128.
	    	case 1:
	    		systemEvents.add(new NISystemEventImpl(129, 
	    				                               1,
	    				                               new Object[] { userAccountModifiedEvent.getUsername() },
	    				                               new String[]{ userAccountModifiedEvent.getUsername() }));
	    		break;
	    	case 2:
	    		systemEvents.add(new NISystemEventImpl(128, 
	    				                               1,
	    				                               new Object[] { userAccountModifiedEvent.getUsername() },
	    				                               new String[]{ userAccountModifiedEvent.getUsername() }) );
	    		break;                                              
	    	// Type 3 records the old and new role and type 4 the old and new scope. Both keep the
	    	// values as they are in both arrays.
	    	case 3:
	    		systemEvents.add(new NISystemEventImpl(131, 
	    				                               1,
	    				                               new Object[] { userAccountModifiedEvent.getUsername(),
	    				                                              userAccountModifiedEvent.getOldRole(),
	    				                                              userAccountModifiedEvent.getNewRole() },
	    				                               new String[]{ userAccountModifiedEvent.getUsername(),
	    				                            		         userAccountModifiedEvent.getOldRole(),
	    				                            		         userAccountModifiedEvent.getNewRole() }) );
	    		break;                                              
	    	case 4:
	    		systemEvents.add(new NISystemEventImpl(130,
                                                       1,
                                                       new Object[] { userAccountModifiedEvent.getUsername(),
                                                                      userAccountModifiedEvent.getOldScope(),
                                                                      userAccountModifiedEvent.getNewScope() },
                                                       new String[]{ userAccountModifiedEvent.getUsername(),
                                                                     userAccountModifiedEvent.getOldScope(),
                                                                     userAccountModifiedEvent.getNewScope() }) );
	    		break;                                              
	    	case 5:
	    		// Access modes are stored as raw objects and displayed with toString().
	    		systemEvents.add(new NISystemEventImpl(312,
                                                       1,
                                                       new Object[] { userAccountModifiedEvent.getUsername(),
                                                                      userAccountModifiedEvent.getOldAccessMode(),
                                                                      userAccountModifiedEvent.getNewAccessMode() },
                                                       new String[]{ userAccountModifiedEvent.getUsername(),
                                                                     userAccountModifiedEvent.getOldAccessMode().toString(),
                                                                     userAccountModifiedEvent.getNewAccessMode().toString() }) );
	    		break; 
	    	// Unknown type codes add nothing, so the caller receives an empty list for them.
	    	default:
	    		break;
	    }
	    
		// Returns an empty list or a single record, never null once the type check has passed.
		return systemEvents;
	}
}
