/*
 * Turns one security-related NIEventImpl into zero or more NISystemEvent objects for the agent
 * passed to the superclass. generateFromEvent is the single entry point: it sorts the input into
 * user-account events and authentication-policy events and hands each kind to a private helper.
 * User-account events are first checked against the security database helper, and those for the
 * CIM agent account produce nothing. Every system event is built the same way: a numeric code, a
 * second integer argument, an Object array of raw values and a parallel String array with the same
 * items in the same order. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyActivatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyRenamedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyStateChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyTestedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResetEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResynchronizedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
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
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own; each call works only from its event argument and the security
 * database helper it looks up on every call.
 */
public class NISecuritySystemEventGenerator  extends NIAbstractSystemEventGenerator {

    /**
     * This class is used to generate System events for the region security.
     *
     * @param agent the agent this generator is part of.
     */
    public NISecuritySystemEventGenerator(NISystemEventAgent agent) {
        // Hands the agent to the superclass; this class stores no separate reference to it.
        super(agent);
    }
    /**
     * This method is the interface to generate a list of System Event according of
     * a given events.
     *
     * @param event the event from wich we want to generate a corresponding system event.
     * @return list of system event.
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        // A null event returns null rather than an empty list, so callers must handle both a null
        // result and an empty one.
        if(event==null){ return null; }
            // Raw list of NISystemEvent objects; it stays empty when the event matches none of the
            // branches below.
            List systemEvents=new ArrayList();
            NISystemEvent authpolEvent;


            // The helper is looked up on every call, before dispatch, because the first branch
            // needs it to filter out CIM agent accounts.
            com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper dbHelper =
            com.ibm.storage.ess.ni.security.NISecurityDatabaseManager.getDatabaseHelper();


            // When isCIMAgentUserAccount reports true for the username, this whole branch is
            // skipped and control moves on to the policy check, so the CIM agent's account
            // activity yields no user-account system events here.
            if((event instanceof NIUserAccountEventImpl)
                    && !dbHelper.isCIMAgentUserAccount(((NIUserAccountEventImpl)event).getUsername())){
                // Branches are tested in order and only the first match runs, so an event whose
                // class satisfies more than one instanceof test is handled by the earliest one.
                if(event instanceof NIUserAccountSecurityControlEventImpl) {
                    // The helper builds its own list, which is appended here; the same pattern is
                    // used for modified and logged events.
                    systemEvents.addAll(generateSystemEventFromNIUserAccountSecurityControlEvent(event));
                }
                else if(event instanceof NIUserAccountModifiedEventImpl) {
                    systemEvents.addAll(generateSystemEventFromNIUserAccountModifiedEvent(event));
                }
                else if(event instanceof NIUserLoggedEventImpl){
                    systemEvents.addAll(generateSystemEventFromNIUserLoggedEvent(event));
                }
                else if(event instanceof NIUserAccountCreatedEventImpl){
                    NIUserAccountCreatedEventImpl userCreatedEvent = (NIUserAccountCreatedEventImpl)event;

                    // Both arrays hold username, role and scope in that order, which keeps the
                    // value array and its string form aligned position by position.
                    systemEvents.add(new NISystemEventImpl(121,
                                                    1,
                                                    new Object[]{userCreatedEvent.getUsername(), userCreatedEvent.getUserRole(), userCreatedEvent.getUserScope()},
                                                    new String[]{userCreatedEvent.getUsername(), userCreatedEvent.getUserRole(),userCreatedEvent.getUserScope()}));

                }
                else if(event instanceof NIUserAccountDeletedEventImpl){
                    NIUserAccountDeletedEventImpl userDelEvent = (NIUserAccountDeletedEventImpl)event;


                    // A deletion carries only the username, so both arrays have a single entry.
                    systemEvents.add(new NISystemEventImpl(122,
                                                            1,
                                                            new Object[]{userDelEvent.getUsername()},
                                                            new String[]{userDelEvent.getUsername()}));
                }

            }
            else if(event instanceof NIAuthenticationPolicyEvent){
                // The policy helper yields at most one event, and null when no branch matches or
                // when a tested event belongs to the CIM agent account.
                authpolEvent = generateEventFromNIAuthenticationPolicyEvent((NIAuthenticationPolicyEvent)event);
                // The null check keeps null entries out of the returned list.
                if(authpolEvent != null)
                    systemEvents.add(authpolEvent);
            }


            // Past the initial null check the result is never null, but it may be empty.
            return systemEvents;
    }

    /**
     * This method generates a system event based on an authentication policy event
     *
     * @param event authentication policy event
     * @return the system event, or null if none applies
     */
    private NISystemEvent generateEventFromNIAuthenticationPolicyEvent( NIAuthenticationPolicyEvent event) {
        // Stays null when the event's type matches none of the branches, and that null is what the
        // caller filters out.
        NISystemEvent systemEvent = null;

        // Checks run top to bottom and the first matching interface wins, so the order matters for
        // any event class that implements more than one of them.
        if (event instanceof NIAuthenticationPolicyRenamedEvent) {
            NIAuthenticationPolicyRenamedEvent renamedEvt = (NIAuthenticationPolicyRenamedEvent)event;
            // Old name comes before new name in both arrays.
            systemEvent = new NISystemEventImpl(
                    8,
                    1,
                    new Object[] {renamedEvt.getOldName(), renamedEvt.getNewName()},
                    new String[] {renamedEvt.getOldName(), renamedEvt.getNewName()});
        } else if (event instanceof NIRemoteAuthenticationPolicyCreatedEvent){
            NIRemoteAuthenticationPolicyCreatedEvent createEvt = (NIRemoteAuthenticationPolicyCreatedEvent)event;
            // Requires getPolicy() to return an NIEssAuthenticationPolicyImpl so that
            // getAuthenticationServiceURLs is reachable; any other class raises ClassCastException
            // here.
            NIEssAuthenticationPolicyImpl policy = (NIEssAuthenticationPolicyImpl)createEvt.getPolicy();
            String policyName =  ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
            // The raw URL list goes into the value array unchanged, while a parallel list of
            // strings is built for the text array.
            java.util.List serviceURLs = policy.getAuthenticationServiceURLs();
            java.util.List url = new java.util.ArrayList();
            // Each element must be a java.net.URL, because it is cast before toString; two entries
            // become two strings.
            for(int i=0;i<serviceURLs.size();i++) {
               url.add(((java.net.URL)serviceURLs.get(i)).toString());
            }

            // The string side renders the URL list with List.toString, so two URLs appear as one
            // bracketed, comma-separated string beside the policy name.
            systemEvent = new NISystemEventImpl(
                    93,
                    1,
                    new Object[] {policy.getID(), serviceURLs},
                    new String[] {policyName, url.toString()});
        } else if (event instanceof NIAuthenticationPolicyTestedEvent) {
            // A test event carries the policy name, the user name and the test result, and all
            // three are repeated in both arrays.
            NIAuthenticationPolicyTestedEvent testedEvt = (NIAuthenticationPolicyTestedEvent)event;

            // If username is same as CIM Agent username, then do not send system event
            com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper dbHelper =
                com.ibm.storage.ess.ni.security.NISecurityDatabaseManager.getDatabaseHelper();
            // If the tested user is the CIM agent account, systemEvent stays null and the caller
            // adds nothing.
            if(!dbHelper.isCIMAgentUserAccount(testedEvt.getUserName())) {

                systemEvent = new NISystemEventImpl(
                    10,
                    1,
                    new Object[] {testedEvt.getAuthPolicyName(), testedEvt.getUserName(), testedEvt.getTestResult()},
                    new String[] {testedEvt.getAuthPolicyName(), testedEvt.getUserName(), testedEvt.getTestResult()});
            }
        } else if (event instanceof NIAuthenticationPolicyActivatedEvent) {
            NIAuthenticationPolicyActivatedEvent activatedEvent = (NIAuthenticationPolicyActivatedEvent)event;
            // Requires getOldPolicy() to be a policy whose getID() is an NIAuthenticationPolicyID.
            // The value array holds new policy then old policy, and the string array mirrors that
            // with the new name from getAuthPolicyName and the old name read through the old
            // policy's ID.
            systemEvent = new NISystemEventImpl(
                    7,
                    1,
                    new Object[] {activatedEvent.getNewPolicy(), activatedEvent.getOldPolicy()},
                    new String[] {activatedEvent.getAuthPolicyName(), ((NIAuthenticationPolicyID)activatedEvent.getOldPolicy().getID()).getPolicyName()});
        } else if (event instanceof NIRemoteAuthenticationPolicySettingsModifiedEvent) {
            // Settings-modified and deleted events need only the policy name, which is read
            // through the base interface, so no cast is required.
            systemEvent = new NISystemEventImpl(
                    95,
                    1,
                    new Object[] {event.getAuthPolicyName()},
                    new String[] {event.getAuthPolicyName()});
        } else if (event instanceof NIRemoteAuthenticationPolicyDeletedEvent) {
            systemEvent = new NISystemEventImpl(
                    94,
                    1,
                    new Object[] {event.getAuthPolicyName()},
                    new String[] {event.getAuthPolicyName()});
        } else if(event instanceof NILocalAuthenticationPolicyPasswdSettingModifiedEvent){
            // The cast gives access to the password settings, which are stored as numbers and
            // rendered as text.
            NILocalAuthenticationPolicyPasswdSettingModifiedEvent evt = (NILocalAuthenticationPolicyPasswdSettingModifiedEvent)event;
            // Each int is boxed for the value array and stringified for the text array in the same
            // order. For example 90 days, 3 failed logins, minimum age 1, minimum length 8 and
            // history 5 give Integer 90, 3, 1, 8, 5 and "90", "3", "1", "8", "5" after the policy
            // name.
            systemEvent = new NISystemEventImpl(
                    64,
                    1,
                    new Object[] {evt.getAuthPolicyName(),
                        new Integer(evt.getDaysToExpire()),
                        new Integer(evt.getNumFailedLoginsAllowed()),
                        new Integer(evt.getMinAge()),
                        new Integer(evt.getMinLength()),
                        new Integer(evt.getHistoryLength())},
                    new String[] {evt.getAuthPolicyName(),
                        String.valueOf(evt.getDaysToExpire()),
                        String.valueOf(evt.getNumFailedLoginsAllowed()),
                        String.valueOf(evt.getMinAge()),
                        String.valueOf(evt.getMinLength()),
                        String.valueOf(evt.getHistoryLength())});
        } else if(event instanceof NILocalAuthenticationPolicyResetEvent){
            // The value array needs getPolicy from the implementation class, so the event must be
            // an NILocalAuthenticationPolicyResetEventImpl; the resynchronized branch below has
            // the same requirement for its own Impl.
            systemEvent = new NISystemEventImpl(
                    65,
                    1,
                    new Object[] {((NILocalAuthenticationPolicyResetEventImpl)event).getPolicy()},
                    new String[] {event.getAuthPolicyName()});
        } else if(event instanceof NILocalAuthenticationPolicyResynchronizedEvent){
            systemEvent = new NISystemEventImpl(
                    66,
                    1,
                    new Object[] {((NILocalAuthenticationPolicyResynchronizedEventImpl)event).getPolicy()},
                    new String[] {event.getAuthPolicyName()});
        } else if(event instanceof NIRemoteAuthenticationPolicyMappingAddedEvent){
            NIRemoteAuthenticationPolicyMappingAddedEvent evt = (NIRemoteAuthenticationPolicyMappingAddedEvent) event;
            // Five fields in the order name, role, scope, group, user. The removed branch below
            // uses the same layout and differs only in its first argument.
            systemEvent = new NISystemEventImpl(
                            67,
                            1,
                            new Object[] {evt.getAuthPolicyName(), evt.getPolicyRole(), evt.getPolicyScope(), evt.getGroupName(), evt.getUserName()},
                            new String[] {evt.getAuthPolicyName(), evt.getPolicyRole(), evt.getPolicyScope(), evt.getGroupName(), evt.getUserName()});
        } else if(event instanceof NIRemoteAuthenticationPolicyMappingRemovedEvent) {
            NIRemoteAuthenticationPolicyMappingRemovedEvent evt = (NIRemoteAuthenticationPolicyMappingRemovedEvent) event;
            systemEvent = new NISystemEventImpl(
                            102,
                            1,
                            new Object[] {evt.getAuthPolicyName(), evt.getPolicyRole(), evt.getPolicyScope(), evt.getGroupName(), evt.getUserName()},
                            new String[] {evt.getAuthPolicyName(), evt.getPolicyRole(), evt.getPolicyScope(), evt.getGroupName(), evt.getUserName()});
        } else if(event instanceof NIAuthenticationPolicyStateChangedEvent){
            NIAuthenticationPolicyStateChangedEvent evt = (NIAuthenticationPolicyStateChangedEvent) event;
            // The only branch in this method that takes its second argument from the event, via
            // getSeverity, instead of the constant 1. An old state of 1 and a new state of 2
            // become Integer 1 and 2 and "1" and "2".
            systemEvent = new NISystemEventImpl(
                            9,
                            evt.getSeverity(),
                            new Object[] {evt.getAuthPolicyName(), new Integer(evt.getOldState()), new Integer(evt.getNewState())},
                            new String[] {evt.getAuthPolicyName(), String.valueOf(evt.getOldState()), String.valueOf(evt.getNewState())});
        } else if(event instanceof NIRemoteAuthenticationPolicyLocalAdminChangedEvent) {
            NIRemoteAuthenticationPolicyLocalAdminChangedEvent evt = (NIRemoteAuthenticationPolicyLocalAdminChangedEvent) event;
            // The boolean is boxed for the value array and appears as "true" or "false" in the
            // string array, between the policy name and the local admin value.
            systemEvent = new NISystemEventImpl(
                            234,
                            1,
                            new Object[] {evt.getAuthPolicyName(), new Boolean(evt.isLocalAdminEnabled()), evt.getLocalAdmin()},
                            new String[] {evt.getAuthPolicyName(), String.valueOf(evt.isLocalAdminEnabled()), evt.getLocalAdmin()});
        }

        // Returns the single event built above, or null.
        return systemEvent;
    }

    /**
     * This generates a collection of user events for the NIUserLoggedEvent
     *
     * @param event NIUserLoggedEvent to be converted
     * @return a list of user events
     */
    private List generateSystemEventFromNIUserLoggedEvent(NIEventImpl event){

        // Like the other private helpers, this returns null for null or wrong-typed input, and an
        // empty list for a matching type that has no sub-branch.
        if(event==null){ return null; }

        if((event instanceof NIUserLoggedEventImpl)==false){ return null; }

        // A place to store the list of user events
        List systemEvents=new ArrayList();

        // Always true once the guard above has passed; inside it, only the first matching subtype
        // produces an event.
        if(event instanceof NIUserLoggedEventImpl){
            if(event instanceof NIUserLoginFailedEventImpl){
                // A failed login always produces exactly one event, and its lock state decides
                // which of the two forms is used.
                NIUserLoginFailedEventImpl loginFailedEvent = (NIUserLoginFailedEventImpl)event;

                // A locked account gives a second argument of 2, otherwise 1; the fields are the
                // same in both cases. An attempt number of 3 becomes Integer 3 and the text "3".
                if(loginFailedEvent.isLocked()) {
                    systemEvents.add(new NISystemEventImpl(127,
                                    2,
                                    new Object[]{loginFailedEvent.getUsername(), loginFailedEvent.getReason(),
                                    Boolean.valueOf(loginFailedEvent.isLocked()), new Integer(loginFailedEvent.getAttempNumber()), loginFailedEvent.getPolicy()},
                                    new String[]{loginFailedEvent.getUsername(), loginFailedEvent.getReason(),
                                    String.valueOf(loginFailedEvent.isLocked()), String.valueOf(loginFailedEvent.getAttempNumber()), loginFailedEvent.getPolicy().getPolicyName()}));
                } else {
                    // Builds the attempt text by string concatenation, which gives the same text
                    // as String.valueOf, so both forms match field for field.
                    systemEvents.add(new NISystemEventImpl(127,
                                    1,
                                    new Object[]{loginFailedEvent.getUsername(), loginFailedEvent.getReason(),
                                    Boolean.valueOf(loginFailedEvent.isLocked()), new Integer(loginFailedEvent.getAttempNumber()), loginFailedEvent.getPolicy()},
                                    new String[]{loginFailedEvent.getUsername(), loginFailedEvent.getReason(),
                                    String.valueOf(loginFailedEvent.isLocked()), ""  + loginFailedEvent.getAttempNumber(), loginFailedEvent.getPolicy().getPolicyName()}));
                }
            }
            else if(event instanceof NIUserLoggedOutEventImpl){
                NIUserLoggedOutEventImpl logoutEvent = (NIUserLoggedOutEventImpl) event;

                // The user address may be null. The value array keeps the null, while the string
                // array gets an empty string instead of a host address.
                java.net.InetAddress userAddress = logoutEvent.getUserAddress();
                String userAddressString = ((userAddress == null)? "" : userAddress.getHostAddress());

                // Eight items per array. getHMC() is called twice, once boxed and once prefixed
                // with "HMCID: ", so a result of 2 gives Integer 2 and "HMCID: 2".
                systemEvents.add(new NISystemEventImpl(125,
                                    1,
                                    new Object[]{ logoutEvent.getUsername(),
                                                  logoutEvent.getClientAddress(),
                                                  logoutEvent.getClientType(),
                                                  logoutEvent.getClientVersion(),
                                                  logoutEvent.getPolicy(),
                                                  userAddress,
                                                  new Integer(com.ibm.storage.ess.ni.security.common.NISecurityUtil.getHMC()),
                                                  logoutEvent.getClientToken()},
                                    new String[]{ logoutEvent.getUsername(),
                                                  logoutEvent.getClientAddress().getHostAddress(),
                                                  logoutEvent.getClientType(),
                                                  logoutEvent.getClientVersion(),
                                                  logoutEvent.getPolicy().getPolicyName(),
                                                  userAddressString,
                                                  "HMCID: " + com.ibm.storage.ess.ni.security.common.NISecurityUtil.getHMC(),
                                                  logoutEvent.getClientToken()}));
            }
            else if(event instanceof NIUserLoginInEventImpl){
                // A login carries the same fields as a logout plus role and scope after the
                // username, which makes ten items per array.
                NIUserLoginInEventImpl loginInEvent = (NIUserLoginInEventImpl) event;

                java.net.InetAddress userAddress = loginInEvent.getUserAddress();
                // Uses the same null handling as the logout branch: an empty string in the text
                // array when no user address is present.
                String userAddressString = ((userAddress == null)? "" : userAddress.getHostAddress());

                // The order is username, role, scope, client address, type, version, policy, user
                // address, HMC id and token, and it is the same in both arrays.
                systemEvents.add(new NISystemEventImpl(126,
                                    1,
                                    new Object[]{loginInEvent.getUsername(),
                                                 loginInEvent.getUserRole(),
                                                 loginInEvent.getUserScope(),
                                                 loginInEvent.getClientAddress(),
                                                 loginInEvent.getClientType(),
                                                 loginInEvent.getClientVersion(),
                                                 loginInEvent.getPolicy(),
                                                 userAddress,
                                                 new Integer(com.ibm.storage.ess.ni.security.common.NISecurityUtil.getHMC()),
                                                 loginInEvent.getClientToken()},
                                    new String[]{loginInEvent.getUsername(),
                                                 loginInEvent.getUserRole(),
                                                 loginInEvent.getUserScope(),
                                                 loginInEvent.getClientAddress().getHostAddress(),
                                                 loginInEvent.getClientType(),
                                                 loginInEvent.getClientVersion(),
                                                 loginInEvent.getPolicy().getPolicyName(),
                                                 userAddressString,
                                                 "HMCID: " + com.ibm.storage.ess.ni.security.common.NISecurityUtil.getHMC(),
                                                 loginInEvent.getClientToken()}));
            }
        }

        return systemEvents;
    }

    /**
     * This generates a collection of user events for the NIUserAccountSecurityControlEvent
     *
     * @param event NIUserAccountSecurityControlEvent to be converted
     * @return a list of user events
     */
    private List generateSystemEventFromNIUserAccountSecurityControlEvent(NIEventImpl event){

        // Returns null for a null or wrong-typed event. For a matching type with no sub-branch
        // below, the result is an empty list.
        if(event==null){ return null; }

        if((event instanceof NIUserAccountSecurityControlEventImpl)==false){ return null; }

        // A place to store the list of user events
        List systemEvents=new ArrayList();


        if(event instanceof NIUserAccountSecurityControlEventImpl){

            // A failed login that also locks the account uses a second argument of 2, matching the
            // locked branch of the login-failure handler. An attempt number of 5 becomes Integer 5
            // and "5".
            if(event instanceof NIUserFailedLoginAndLockedEventImpl){
                NIUserFailedLoginAndLockedEventImpl currEvent = (NIUserFailedLoginAndLockedEventImpl)event;

                systemEvents.add(new NISystemEventImpl(198,
                                    2,
                                    new Object[]{currEvent.getUsername(), currEvent.getLoginFailedReason(), new Integer(currEvent.getAttemptNumber())},
                                    new String[]{currEvent.getUsername(), currEvent.getLoginFailedReason(), String.valueOf(currEvent.getAttemptNumber())}));
            }
            else if(event instanceof NIUserLockedEventImpl){
                // Lock and unlock events each carry only the username, with a second argument of
                // 1.
                NIUserLockedEventImpl currEvent = (NIUserLockedEventImpl)event;

                systemEvents.add(new NISystemEventImpl(124,
                                        1,
                                        new Object[]{currEvent.getUsername()},
                                        new String[]{currEvent.getUsername()}));
            }
            else if(event instanceof NIUserUnlockedEventImpl){
                NIUserUnlockedEventImpl currEvent = (NIUserUnlockedEventImpl)event;

                systemEvents.add(new NISystemEventImpl(132,
                                        1,
                                        new Object[]{currEvent.getUsername()},
                                        new String[]{currEvent.getUsername()}));
            }
            else if(event instanceof NIUserDisconnectedEventImpl){
                // A disconnect records who was disconnected, from where, by which client and
                // policy, why, and by whom, followed by the user address.
                NIUserDisconnectedEventImpl currEvent = (NIUserDisconnectedEventImpl)event;

                java.net.InetAddress userAddress = currEvent.getUserAddress();
                // The user address is handled as in the login helpers: null stays in the value
                // array and becomes an empty string in the text array.
                String userAddressString = ((userAddress == null)? "" : userAddress.getHostAddress());

                // Eight items per array, with reason and originator placed before the user
                // address.
                systemEvents.add(new NISystemEventImpl(123,
                                        1,
                                        new Object[]{currEvent.getUsername(),
                                                     currEvent.getClientAddress(),
                                                     currEvent.getClientType(),
                                                     currEvent.getClientVersion(),
                                                     currEvent.getPolicy(),
                                                     currEvent.getDisconnectedReason(),
                                                     currEvent.getOriginator(), userAddress},
                                        new String[]{currEvent.getUsername(),
                                                     currEvent.getClientAddress().getHostAddress(),
                                                     currEvent.getClientType(),
                                                     currEvent.getClientVersion(),
                                                     currEvent.getPolicy().getPolicyName(),
                                                     currEvent.getDisconnectedReason(),
                                                     currEvent.getOriginator(), userAddressString}));
            }
        }

        return systemEvents;
    }

    /**
     * This generates a collection of user events for the NIUserAccountModifiedEvent
     *
     * @param event NIUserAccountModifiedEvent to be converted
     * @return a list of user events
     */
    private List generateSystemEventFromNIUserAccountModifiedEvent (NIEventImpl event){

        // Returns null for a null or wrong-typed event, and otherwise a list holding zero or one
        // event.
        if(event==null){ return null; }

        if((event instanceof NIUserAccountModifiedEventImpl)==false){ return null; }

        // A place to store the list of user events
        List systemEvents=new ArrayList();

        // This cast cannot fail, because of the instanceof guard above.
        NIUserAccountModifiedEventImpl userAccountModifiedEvent = (NIUserAccountModifiedEventImpl)event;

        // The modification type picks the code. Types 1 and 2 carry only the username, type 3 adds
        // old and new role (3 gives code 131), and type 4 adds old and new scope.
        switch(userAccountModifiedEvent.getType()){
            case 1:
                systemEvents.add(new NISystemEventImpl(129,
                                                       1,
                                                       new Object[]{userAccountModifiedEvent.getUsername()},
                                                       new String[]{userAccountModifiedEvent.getUsername()}));
                break;
                
            case 2:
                systemEvents.add(new NISystemEventImpl(128,
                                                       1,
                                                       new Object[]{userAccountModifiedEvent.getUsername()},
                                                       new String[]{userAccountModifiedEvent.getUsername()}));
                break;
                
            case 3:
                systemEvents.add(new NISystemEventImpl(131,
                                                       1,
                                                       new Object[]{userAccountModifiedEvent.getUsername(), userAccountModifiedEvent.getOldRole(), userAccountModifiedEvent.getNewRole()},
                                                       new String[]{userAccountModifiedEvent.getUsername(), userAccountModifiedEvent.getOldRole(), userAccountModifiedEvent.getNewRole()}));
                break;
                
            case 4:
                systemEvents.add(new NISystemEventImpl(130,
                                                       1,
                                                       new Object[]{userAccountModifiedEvent.getUsername(), userAccountModifiedEvent.getOldScope(), userAccountModifiedEvent.getNewScope()},
                                                       new String[]{userAccountModifiedEvent.getUsername(), userAccountModifiedEvent.getOldScope(), userAccountModifiedEvent.getNewScope()}));
                break;
                
            // Any other type value leaves the list empty, and the empty list is still returned
            // rather than null.
            default: break;
        }
       

        // Returns the list, which holds either one system event or none.
        return systemEvents;
    }
}
