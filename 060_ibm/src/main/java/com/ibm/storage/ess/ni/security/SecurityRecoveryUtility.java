/*
 * Command-line recovery tool for the security repository. It turns the arguments into request
 * packets, sends them to the ESSNI server over a socket and reports each reply. When no socket can
 * be opened, it instead resets the default admin and secadmin accounts directly in the local
 * repository. The -l and -i options are handled first and on their own, before any connection is
 * attempted. The constructor does all the work; the instance fields carry the parsed -f flag, the
 * connection that a forced reset reuses, and the repository handles used by the listing and
 * offline reset paths.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.agent.hmc.NIIPSecServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The constructor runs the whole command and may end the JVM through System.exit on several paths,
 * so an instance is only built from main.
 */
public class SecurityRecoveryUtility {
    
    /**
     * maximum number of command line arguments accepted
     */
    private static final int MAX_NUMBER_OF_REQUESTS = 3;
    
    /**
     * connection manage for essni communication
     */
    private NIConnectionManager connManager = null;
    
    /**
     * handler to local database
     */
    NISecurityDatabaseManager databaseManager = null;
    
    /**
     * handler to repository
     */
    NISecurityDatabaseHelper dbHelper = null;
    
    /**
     * true = no confirmation will be asked
     */
    private boolean isForced = false;

    /**
     * -l is checked before -i, so an argument list holding both is rejected with the -l message.
     */
    public SecurityRecoveryUtility(String[] args) {
        
        
        
        // handleUserQuery returns true both when it printed the listing and when -l was mixed with
        // other options, so either way nothing else runs.
        if (handleUserQuery(args)) {
            return;
        }
        
        // Same contract as the -l check: true means -i was present, whether the daemons were
        // stopped, left running or the arguments were rejected.
        if (handleStopIPSecDaemon(args)) {
            return;
        }

        // check for correct number of arguments
        List requestList;
        try {
             // Throws for a bad count or an unknown or misplaced flag. On success the list holds
             // one packet per request in argument order, and -f only sets isForced.
             requestList = verifyAndSetupParmeters(args);
        }
        catch (InvalidParameterException e) {
            System.out.println(e.getMessage());
            // Printed after the specific reason from the exception; nothing is sent and the run
            // ends normally.
            System.out.println("Usage: [-s] Synchronize, [-r] Reset [admin|secadmin], [-t] terminate, "+
                               "[-l] list users, [-f] turn off prompt, [-p] test connection to peer hmc, "+
                               "[-i] stop ipsec daemons" + "[-d] deactive warning and error system events");
            
            return;
        }

        connManager = new NIConnectionManager();
        // The socket attempt decides the mode: success takes the server path below, and failure
        // takes the offline path in the else branch, which only supports reset locally.
        boolean isESSNIAvailable = connManager.createClientSocket();
        if (isESSNIAvailable) {
            // sync command needs confirmation unless forced
            Iterator it = requestList.iterator();
            // Each sync request (type 3) needs a Y/y answer unless -f was given; otherwise it is
            // dropped from the list. The first byte of the reply is the answer; the rest of the
            // typed line is read and discarded.
            while (it.hasNext()) {
                NIRecoveryToolPacket packet = (NIRecoveryToolPacket) it.next();
                if (packet.getRequestType() == 3 && !isForced) {
                    System.out.print("[ Warning ]: \n" +
                    		"\tYou are attempting to resync user accounts. It's strongly recommended not to do\n" +
                    		"\tunless you clearly know the user accounts have been out of sync between two HMCs.\n" +
                    		"[ Question ]: \n" +
                    		"\tDo you still want to continue ? Please answer [Y/N]: ");
                    try {
                        int answer = System.in.read();
                        int next = answer;
                        while (next != '\n' && next != -1) {
                            next = System.in.read();
                        }
                        
                        // Any first byte other than Y or y, including an empty line or end of
                        // input, drops the request; Iterator.remove is used because the list is
                        // being walked.
                        if (answer != 'Y'  && answer != 'y')
                            it.remove();
                        
                    } catch (IOException e) {
                        // On a read error the request stays in the list and is sent.
                        e.printStackTrace();
                    }
                }
            }
            

            // if only sync command but not allowed
            if (requestList.size() == 0) {
                // Reached when every request was a declined sync, or when -f was the only
                // argument; the already open connection is closed before exit 0.
                connManager.closeConnection();
                System.exit(0);
                return;
            }

            // send requests
            connManager.writeNumberOfPacketsToExpect(requestList.size());
            // The count is written before the packets, and exactly that many replies are then read
            // back, one per request.
            for (int i = 0; i < requestList.size(); i++) {
                connManager.writePacket((NIRecoveryToolPacket) requestList.get(i));
            }

            // get response
            ArrayList resposeList = new ArrayList(requestList.size());
            for (int i = 0; i < requestList.size(); i++) {
                // All requests are written before any reply is read, and the connection is closed
                // before replies are reported, so forceReset later has to open a new socket.
                resposeList.add(connManager.readPacket());

            }

            // close connection
            connManager.closeConnection();


            // process responses
            for (int i = 0; i < resposeList.size(); i++) {
                NIRecoveryToolPacket returnPacket = (NIRecoveryToolPacket) resposeList.get(i);
                // A code of 0 means success, and the message is chosen by the request type echoed
                // in the reply; types 2, 4, 6 and 7 have their own text, and the only other type
                // sent is sync (3).
                if (returnPacket.getCode() == 0) {
                    if (returnPacket.getRequestType() == 2) {
                        System.out.println("SecurityRecoveryUtility: Reset command was successful");
                    } else if (returnPacket.getRequestType() == 4) {
                        System.out.println("SecurityRecoveryUtility: Termination command was successful");
                    } else if (returnPacket.getRequestType() == 6) {
                        System.out.println("SecurityRecoveryUtility: Test peer connection command was successful");
                    } else if (returnPacket.getRequestType() == 7) {
                        System.out.println("SecurityRecoveryUtility: Deactivate system events command was successful");
                    } else {
                        System.out.println("SecurityRecoveryUtility: Synchronization command was successful");
                    }
                } else {
                    // This branch compares the reply's request type, not its code, against the
                    // constant; on a match only a message is printed, and processing goes on to
                    // the next reply without exiting.
                    if (returnPacket.getRequestType() == -1099689711) {
                        System.out.println(
                            "SecurityRecoveryUtility: Synchronization command is not allowed on DS6000. " +
                            getErrorString(returnPacket.getCode())
                            );
                    }                    
                    else {
                    	// Every other failure ends the run at the first failing reply, so replies
                    	// after it are not reported; the exit code stays 1 unless a forced reset
                    	// succeeds or the user declines it.
                    	int exitCode = 1;
                    	if (returnPacket.getRequestType() == 2) {
                    		int errorCode = returnPacket.getCode();
                    		// peer HMC unavailable
                    		if (errorCode == -1099689723) {
                    			// A fresh packet rebuilt from the reply's type and options, so the
                    			// forced retry targets the same accounts, for example option 2 for
                    			// -r admin.
                    			NIRecoveryToolPacket request = new NIRecoveryToolPacket(
                    					returnPacket.getRequestType());
                    			request.addOption(returnPacket.getOptions());
                    			if (isForced) {
                        			// With -f the forced retry runs without asking.
                        			exitCode = forceReset(request);
                    			} else {
	                    			System.out.print("[ Warning ]:\n" +
			                    		"\tYou are attempting to reset user accounts while peer HMC is unavailable. \n" +
			                    		"\tDoing so will cause the two HMC security databases to get out of sync and\n" +
			                    		"\tall user accounts on peer HMC will be deleted and synced up with this HMC\n" +
			                    		"\twhen peer HMC becomes available again. It is suggested that ESSNI on peer\n" +
			                    		"\tHMC become available before allowing this action to be performed.\n" +
			                    		"[ Question ]:\n" +
			                    		"\tDo you still want to continue ? Please answer [Y/N]: ");
			                    	try {
			                            // Only the first byte of the answer is read here;
			                            // declining sets exit code 0.
			                            int answer = System.in.read();
			                            
			                            if (answer == 'Y'  || answer == 'y')
			                                exitCode = forceReset(request);
			                            else {
			                            	exitCode = 0;
			                            }
			                        } catch (IOException e) {
			                            // On a read error exitCode stays 1.
			                            e.printStackTrace();
			                        }
                    			}                    			
                    		} else {                    		
                    			// Any other reset error prints the code in hex and exits with 1.
                    			System.out.println("SecurityRecoveryUtility: Reset command failed."
                    					 + getErrorString(errorCode));
                    		}
                    	}
                    	else if (returnPacket.getRequestType() == 6) {
                            System.out.println("SecurityRecoveryUtility: Test peer connection command failed. " +
                                getErrorString(returnPacket.getCode())
                            );
                        }
                        else {
                            // Shared text for every failing type other than 2 and 6, which covers
                            // types 3, 4 and 7.
                            System.out.println("SecurityRecoveryUtility: Synchronization command failed. " +
                                getErrorString(returnPacket.getCode())
                                );
                        }
                    	System.exit(exitCode);
                    }
                }                    
            }
        }
        else {
            // ESSNI unavailable: reset is done locally, other commands fail


            for (int i = 0; i < args.length; i++) {
                // Offline reset with an optional following account name, consumed the same way as
                // in verifyAndSetupParmeters. For example, '-r secadmin' sets account to secadmin
                // and skips the name, while '-r -f' leaves account null and resets both.
                if (args[i].equals("-r")) {
                    // reset command
                    String account = null;
                    if (i < args.length - 1) {
                        if (args[i + 1].equals("admin")) {
                            account = "admin";
                            i++;
                        } else if (args[i + 1].equals("secadmin")) {
                            account = "secadmin";
                            i++;
                        }
                    }

                    // The repository is opened here only when the server is down;
                    // getDatabaseManager creates the singleton, which fills in missing default
                    // settings, groups and accounts, and getDatabaseHelper returns its helper.
                    databaseManager = NISecurityDatabaseManager.getDatabaseManager();
                    dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
                    int result = 0;
                    // reset admin account
                    if (account == null || "admin".equals(account)) {                        
                        
                        // Built with the default name as its password and the Administrator group,
                        // the same values populateDefaultUserAccountForGroup uses; it is inserted
                        // if missing, otherwise passed to updateUserAccount under the same name.
                        NIUserAccount defaultAdmin = NIResourceFactory.newUserAccount("admin","admin",
                                                            new String [] {"Administrator"}
                                                            ,"*");
                        if (dbHelper.getUserAccount(defaultAdmin.getName()) == null) {
                            // no existing default admin account lets create it
                            result = dbHelper.insertUserAccount(defaultAdmin);
                        }
                        else {
                            // admin account exist. Let's reset the password
                            result = dbHelper.updateUserAccount(defaultAdmin.getName(), defaultAdmin);
                        }
                    }
                    // reset secadmin account
                    if (result == 0  && (account == null || "secadmin".equals(account))) {
                       // Runs only if the admin step returned 0 or was skipped, so a failing admin
                       // insert or update also skips secadmin and the later policy steps.
                       NIUserAccount  defaultSecurityAdmin = NIResourceFactory.newUserAccount("secadmin","secadmin",
                               new String [] {"SecurityAdministrator"}
                               ,"*");
                       
                       if (dbHelper.getUserAccount(defaultSecurityAdmin.getName()) == null) {
                           // no existing default security admin account lets create it
                           result = dbHelper.insertUserAccount(defaultSecurityAdmin);
                       }
                       else {
                           // security admin account exist. Let's reset the password
                           result = dbHelper.updateUserAccount(defaultSecurityAdmin.getName(), defaultSecurityAdmin);
                       }
                    }
                    if (result == 0) { // reset local reset policy to true
                        // Its return value is not checked, so result still reflects the account
                        // steps.
                        dbHelper.updateSingleLocalResetField(true);
                    }
                    if (result == 0) { // activate local policy if inactive
                        // The local authentication policy is activated only if it is inactive; its
                        // ID is cast to NIAuthenticationPolicyID for activatePolicy, and a
                        // non-zero return turns the run into a failure.
                        NILocalAuthenticationPolicy localPolicy = dbHelper.getLocalPolicy();
                        if (!localPolicy.isActive()) {
                            result = dbHelper.activatePolicy(
                            	(NIAuthenticationPolicyID )localPolicy.getID());
                        }
                    }
                    
                    if (result ==  0) {
                        System.out.println("SecurityRecoveryUtility: Reset successful.");                            
                    }
                    else {
                        // Failure prints the last non-zero code in hex and exits 1 at once, so
                        // later arguments are not handled; success continues the loop.
                        System.out.println("SecurityRecoveryUtility: Reset failed, return code = " + Integer.toHexString(result));
                        System.exit(1);
                    }
                } else if (args[i].equals("-t")) {
                    // Every option other than -r and -f ends offline mode with exit code 1 as soon
                    // as it is reached.
                    System.out.println("SecurityRecoveryUtility: Termination failed, ESSNI server is either already down or unavailable");
                    System.exit(1);
                } else if (args[i].equals("-f")) {
                    // -f only turns off prompts; nothing to do in offline mode
                } else {
                    // Reached for -s, -p and -d, since any argument the parser rejects never gets
                    // this far; each of them prints the synchronization message.
                    System.out.println("SecurityRecoveryUtility: Synchronizaton failed, ESSNI server not available");
                    System.exit(1);
                }
            }
        }


    }

    /**
     * Stops the IPSec daemons if -i is the only argument.
     * @param args command line arguments
     * @return true if the -i option was given
     */
    private boolean handleStopIPSecDaemon(String[] args) {
        // check for -i (stop IPSec daemons)
        boolean stopIPSec = false;
        // Scans all arguments, so -i in any position counts.
        for (int i = 0; i < args.length; i++) 
            if (args[i].equals("-i")) {
                stopIPSec = true;
                break;
            }

        // -i must be the only argument; mixed with others it prints the error and still returns
        // true so the constructor stops.
        if (stopIPSec && args.length != 1) {
            System.out.println("SecurityRecoveryUtility: -i option not compatable with any other option.");
            return true;
        }

        if (stopIPSec) {
        	// The daemons are left running when the agent reports they are used for VPN; the
        	// method returns true either way.
        	if (NIIPSecServiceAgent.isIPSecDaemonUsedByVPN()){
        		System.out.println("SecurityRecoveryUtility: Cannot stop IPSec server since it's in use for vpn");
        	}
        	else 
        		NIIPSecServiceAgent.stopIPSecDaemons();
        }
        return stopIPSec;
    }

    /**
     * Resends the reset request with the forced option.
     * @param request the reset request
     * @return exit code, 0 on success
     */
    private int forceReset(NIRecoveryToolPacket request) {
        // Starts at 1, so both a failing reply and a failed socket attempt return 1.
        int exitCode = 1;
        System.out.println("SecurityRecoveryUtility: Trying to force to reset...");
        // Adds option 1 to the account options already copied from the failed reply; this is what
        // distinguishes the retry from the original request.
        request.addOption(1);
        // A new socket is needed because the constructor closed the first connection before
        // processing replies.
        if (connManager.createClientSocket()){
            // Same exchange as the batch send: a count of 1, one packet and one reply.
            connManager.writeNumberOfPacketsToExpect(1);
            connManager.writePacket(request);
            NIRecoveryToolPacket response = connManager.readPacket();
            int errorCode = response.getCode();
            if (errorCode == 0) {
                System.out.println("SecurityRecoveryUtility: Force to reset successfully.");
                exitCode = 0;
            }
            else
                System.out.println("SecurityRecoveryUtility: Unable to force to reset. " + getErrorString(errorCode));
                
            // Closed only on the path that opened it.
            connManager.closeConnection();
        }
        else {
        	System.out.println("SecurityRecoveryUtility: ESSNI unavailable now, unable to perfrom forced reset.");
        }
        return exitCode;
    }

    /**
     * @param errorCode the returned error code
     * @return text describing the error code
     */
    private String getErrorString(int errorCode) {
        // Builds for example ' ErrorCode = 0xFF.' for 255; negative codes print as eight hex
        // digits because Integer.toHexString uses the two's complement bits. The leading space
        // lets callers append the result straight after their own text.
        StringBuffer buffer = new StringBuffer(" ErrorCode = ");
        buffer.append("0x").append(
            Integer.toHexString(errorCode).toUpperCase()).append(".");
        switch (errorCode) {
            // Only the peer-unavailable code gets extra text; any other code gets just the hex
            // form.
            case -1099689723:
                buffer.append(" Peer HMC is unavailable for now. ");
                break;
        }        
        return buffer.toString();
    }

    /**
     * Lists the user accounts and ESS policy mappings if -l is the only argument.
     * @param args command line arguments
     * @return true if the -l option was given
     */
    private boolean handleUserQuery(String[] args) {
        // check for -l (List User Accounts)
        boolean queryUsers = false;
        // Any -l position counts; with other arguments the method prints an error and returns true
        // without listing.
        for (int i = 0; i < args.length; i++) 
            if (args[i].equals("-l")) {
                queryUsers = true;
                break;
            }

        if (queryUsers && args.length != 1) {
            System.out.println("SecurityRecoveryUtility: -l option not compatable with any other option.");
            return true;
        }

        if (queryUsers) {
            // The listing reads the local repository through the database manager rather than a
            // socket, so it does not depend on the server being up.
            databaseManager = NISecurityDatabaseManager.getDatabaseManager();
            dbHelper = NISecurityDatabaseManager.getDatabaseHelper();            

           // Each account prints its name, login data, lock state and groups joined by ', ', for
           // example [Administrator, Monitor]; an empty group array prints [].
           List users = dbHelper.getAllUserAccounts();
           Iterator it = users.iterator();
           while (it.hasNext()) {
               NIUserAccount user = (NIUserAccount)it.next();
               System.out.println("Username = " + user.getName());
               System.out.println("  LastAuthenticatedDate = " + user.getLastAuthenticatedDate());
               System.out.println("  NumFailedLogins = " + user.getNumFailedLogins());
               System.out.println("  PasswordChangedDate = " + user.getPasswordChangedDate());
               System.out.println("  isAccountLocked = " + user.isAccountLocked());

               System.out.print("  UserGroups = [");
               String[] groups = user.getUserGroups();

               for (int i = 0; i < groups.length; i++)
               {
                  System.out.print(groups[i]);
                  System.out.print( i < groups.length - 1 ? ", " : "");
               }

               System.out.println("]");
           }           
           
           // Only policies that are NIEssAuthenticationPolicy are listed, cast to the
           // implementation class to read both mapping tables; other policy kinds are skipped.
           List policys = dbHelper.getPolicys();
           Iterator iterator = policys.iterator();
           while(iterator.hasNext()){
               NIAuthenticationPolicy policy = (NIAuthenticationPolicy)iterator.next();
               if(policy instanceof NIEssAuthenticationPolicy){
                   NIEssAuthenticationPolicyImpl essPolicy =  (NIEssAuthenticationPolicyImpl)policy;
                   Map userGroupMappings = essPolicy.getUserGroupMappings();
                   Map userNameMappings = essPolicy.getUserNameMappings();
                   Set userGroupSet = userGroupMappings.entrySet();

                   System.out.println("essPolicyName = " + essPolicy.getID());
                   Iterator userGroupIterator = userGroupSet.iterator();

                   while (userGroupIterator.hasNext())
                   {
                     Map.Entry entry = (Map.Entry) userGroupIterator.next();
                     // Each group mapping value is a String array of repository groups, printed in
                     // the same comma-separated form.
                     String[] userGroupsInRepository = (String[]) entry.getValue();

                     System.out.print("  dsGroup = " + entry.getKey());
                     System.out.print(", userGroupsInRepository = [");
                     for (int i = 0; i < userGroupsInRepository.length; i++)
                     {
                       System.out.print(userGroupsInRepository[i]);
                       System.out.print(i < userGroupsInRepository.length - 1 ? ", " : "");
                     }

                     System.out.println("]");
                   }

                   Set userNameSet = userNameMappings.entrySet();
                   Iterator userNameIterator = userNameSet.iterator();

                   while (userNameIterator.hasNext())
                   {
                     Map.Entry entry = (Map.Entry) userNameIterator.next();
                     String[] userNamesInRepository = (String[]) entry.getValue();

                     // Name mappings print with the same dsGroup label, each key followed by its
                     // repository user names.
                     System.out.print("  dsGroup = " + entry.getKey());
                     System.out.print(", userNamesInRepository = [");
                     for (int i = 0; i < userNamesInRepository.length; i++)
                     {
                       System.out.print(userNamesInRepository[i]);
                       System.out.print(i < userNamesInRepository.length - 1 ? ", " : "");
                     }

                     System.out.println("]");
                   } 
               }
           }
           
            
        }
        return queryUsers;
    }

    /**
     * Builds the request packets from the command line arguments.
     * @param args command line arguments
     * @return list of request packets
     * @throws InvalidParameterException if the arguments are not valid
     */
    private List verifyAndSetupParmeters(String[] args) throws InvalidParameterException {
        // Raw arguments are counted, so '-r admin -f' uses all three slots even though it makes
        // only one packet.
        ArrayList requests = new ArrayList();
        // Zero or more than three arguments are rejected before any flag is read.
        if (args.length > MAX_NUMBER_OF_REQUESTS || args.length == 0) {
            throw new InvalidParameterException(
                "SecurityRecoveryUtility: Specify one, two or" + " three arguments"         
                );
        } else {
            NIRecoveryToolPacket packet;
            for (int i = 0; i < args.length; i++) {
                // -f makes no packet; it only suppresses the sync prompt and the peer-unavailable
                // reset prompt.
                if (args[i].equals("-f")) {
                    isForced = true;
                }
                else if (args[i].equals("-r")) {
                    // Reset is request type 2. Its option picks the accounts: 2 for admin, 4 for
                    // secadmin, and 6 when no name follows or the next argument is something else.
                    // For example, '-r secadmin' gives option 4, and i skips past 'secadmin'.
                    packet = new NIRecoveryToolPacket(2);
                    if (i == args.length -1)
                    	// reset both accounts when no account is named
                    	packet.addOption(6);
                    else {
                    	if (args[i + 1].equals("admin")) {
	                        packet.addOption(2);
	                        i++;
	                    } else if (args[i + 1].equals("secadmin")) {
	                        packet.addOption(4);
	                        i++;
	                    } else {
	                    	// The following argument is not consumed, so it is parsed as a flag of
	                    	// its own on the next pass and rejected if unknown.
	                    	packet.addOption(6);
	                    }
                    }
                    requests.add(packet);


                    // sync flag
                } else if (args[i].equals("-s")) {
                    // Sync is type 3 and is the one request the constructor asks the user to
                    // confirm.
                    packet = new NIRecoveryToolPacket(3);
                    requests.add(packet);


                    // verify termiante flag
                } else if (args[i].equals("-t")) {
                    // -t, -p and -d must each be the only argument; for example '-t -f' throws
                    // here.
                    if (args.length != 1) {
                        throw new InvalidParameterException(
                            "SecurityRecoveryUtility: Do not specify the termiante flag,"
                            + " with other flags"
                            );
                    }

                    packet = new NIRecoveryToolPacket(4);
                    requests.add(packet);


                    // verify peer tester flag
                } else if (args[i].equals("-p")) {
                    if (args.length != 1) {
                        throw new InvalidParameterException(
                            "SecurityRecoveryUtility: Do not specify the test peer connection flag,"
                            + " with other flags"
                            );
                    }

                    // Type 6 is the peer test that the reply handling reports separately.
                    packet = new NIRecoveryToolPacket(6);
                    requests.add(packet);
                    
                // verify deactive system event flag
                } else if (args[i].equals("-d")) {
                    if (args.length != 1) {
                        throw new InvalidParameterException(
                            "SecurityRecoveryUtility: Do not specify the deactive systemevnt flag,"
                            + " with other flags"
                            );
                    }

                    // Type 7 deactivates system events.
                    packet = new NIRecoveryToolPacket(7);
                    requests.add(packet);

                } else {
                    // Any other text, including 'admin' or 'secadmin' not directly after -r, is
                    // rejected.
                    throw new InvalidParameterException(
                        "SecurityRecoveryUtility: Not a recognized argument " + args[i]
                        );

                }
            }

            return requests;
        }
    }

    
    /**
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // All work happens in the constructor; the instance is then discarded.
        new SecurityRecoveryUtility(args);
    }

}
