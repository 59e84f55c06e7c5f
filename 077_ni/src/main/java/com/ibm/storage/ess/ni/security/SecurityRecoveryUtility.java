/*
 * Command-line recovery tool for the HMC security database, with all work done in the constructor.
 * It first handles the standalone -l option (list accounts, custom groups and policy mappings) and
 * the standalone -i option (stop IPSec daemons). It then turns the remaining arguments into
 * NIRecoveryToolPacket requests: a single activate-policy packet when -a comes first, otherwise
 * reset, sync, terminate, test or deactivate packets. If the ESSNI server accepts a client socket,
 * it sends a packet count and then each packet, reads one response per request in order, and
 * closes the connection before reporting. If the server is unreachable, only -r is carried out, by
 * rewriting the default accounts directly in the local database.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.agent.hmc.NIIPSecServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPolicyPacket;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Recovers a hmc or resyncs two hmc security systems together
 */
public class SecurityRecoveryUtility {

	/**
	 * Upper bound on the argument count that verifyAndSetupParmeters accepts; for example "-r
	 * admin -s" is three arguments.
	 */
	private static final int MAX_NUMBER_OF_REQUESTS = 3;
	/**
	 * Connection to the ESSNI server, created in the constructor and reused by forceReset to open
	 * a second socket.
	 */
	private NIConnectionManager connManager = null;
	/**
	 * Obtained only on the -l path and the offline -r path; insertOrUpdateUserAccount needs
	 * dbHelper set before it runs.
	 */
	NISecurityDatabaseManager databaseManager = null;
    NISecurityDatabaseHelper dbHelper = null;
    /**
     * Set by -f during parsing; when true, the sync confirmation is skipped and a peer-unavailable
     * reset goes straight to forceReset without a prompt.
     */
    private boolean isForced = false;
    /**
     * Action words accepted after -a; handleActivateParams maps them to packet options 64, 128 and
     * 256.
     */
    private static final String ACTIVATE_ACTION_ENABLE = "enable";
    // property to turn on/off MFA
    private static final String ACTIVATE_ACTION_MFA_ON = "mfaon";
    private static final String ACTIVATE_ACTION_MFA_OFF = "mfaoff";
    
	public SecurityRecoveryUtility(String[] args){
		// -l and -i must each be the only argument, so they are checked before any parsing; either
		// one returns here whether it ran or was rejected.
		if (handleUserQuery(args)){
			return;
		} 
		if (handleStopIPSecDaemon(args)){
			return;
		}
		List requestList;
		try {
			// handleActivateParams returns an empty list only when args do not start with -a, and
			// only then are the other flags parsed.
			requestList = handleActivateParams(args);
			if (requestList.isEmpty()){
				requestList = verifyAndSetupParmeters(args);
			}
		} catch (InvalidParameterException e) {
			// Both parsers report bad input with InvalidParameterException; its message is printed
			// before the usage text and no connection is attempted.
			System.out.println(e.getMessage());
			System.out.println("Usage: [-s] Synchronize, " +
								"[-r] Reset [admin|secadmin|engineering|service], " + 
								"[-t] terminate, " +
								"[-l] list users, " +
								"[-f] turn off prompt," +
								"[-a] activate auth policy [initialPolicy], " +
								"[-p] test connection to peer hmc, " +
								"[-i] stop ipsec daemons" +
								"[-d] deactive warning and error system events");
			return;
		}

		connManager = new NIConnectionManager();
		// A false result means the server is not reachable, which selects the offline branch at
		// the end.
		boolean isESSNIAvailable = connManager.createClientSocket();
		if (isESSNIAvailable){
			//we will need to double check user's wish to perfrom SYNC
			for (Iterator it = requestList.iterator(); it.hasNext();){
				NIRecoveryToolPacket packet = (NIRecoveryToolPacket)it.next();
				// request type 3 is a synchronization request
				if (packet.getRequestType() == 3 && !isForced){
					System.out.print("[ Warning ]: \n\tYou are attempting to resync user accounts. It's strongly recommended not to do" +
							"\n\tunless you clearly know the user accounts have been out of sync between two HMCs.");
					System.out.print("\n[ Question ]: \n\tDo you still want to continue ? Please answer [Y/N]: ");
					try {
						// Only the first character of the reply decides. The loop drains the rest
						// of the line, up to a newline or end of stream, so the next prompt does
						// not read leftovers. An IOException leaves the packet in the list.
						int answer = System.in.read();
						int next = answer;
						while (next != '\n' && next != -1){
							next = System.in.read();
						}
						if (answer != 'Y' && answer != 'y'){
							it.remove();
							continue;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// If every request was declined, nothing is sent and the process ends with status 0.
			if (requestList.size() == 0){
				connManager.closeConnection();
				System.exit(0);
				return;
			}
			
			// The count goes first, and all packets are written before any response is read.
			// Responses are therefore matched to requests by position, with one blocking
			// readPacket each.
			connManager.writeNumberOfPacketsToExpect(requestList.size());
			for (int j = 0; j< requestList.size(); j++){
				connManager.writePacket((NIRecoveryToolPacket)requestList.get(j));
			}
			ArrayList resposeList = new ArrayList(requestList.size());
			for (int j = 0; j< requestList.size(); j++){
				resposeList.add(connManager.readPacket());
			}
			connManager.closeConnection();

			// Responses are reported in request order. Any failure other than the not-allowed
			// synchronization case ends the process through System.exit, so later responses are
			// not reported.
			for (int j = 0; j < resposeList.size(); j++){
				NIRecoveryToolPacket returnPacket = (NIRecoveryToolPacket)resposeList.get(j);
				// Code 0 means success. Any request type other than 2, 4, 6, 7 or 8 prints the
				// synchronization message.
				if (returnPacket.getCode() == 0){
					// request types: 2 reset, 4 terminate, 6 test peer connection
					if (returnPacket.getRequestType() == 2){
						System.out.println("SecurityRecoveryUtility: Reset command was successful");
					} else if (returnPacket.getRequestType() == 4){
						System.out.println("SecurityRecoveryUtility: Termination command was successful");
					} else if (returnPacket.getRequestType() == 6){
						System.out.println("SecurityRecoveryUtility: Test peer connection command was successful");
					} else if (returnPacket.getRequestType() == 7){
						System.out.println("SecurityRecoveryUtility: Deactivate system events command was successful");
					} else if (returnPacket.getRequestType() == 8){
						System.out.println("SecurityRecoveryUtility: Activate policy command was successful");
					} else {
						System.out.println("SecurityRecoveryUtility: Synchronization command was successful");
					}
				} else {
					// The server answers with this request type when a synchronization is not
					// allowed. It is only printed, without exiting, so the remaining responses are
					// still handled.
					if (returnPacket.getRequestType() == -1099689711){
						System.out.println("SecurityRecoveryUtility: Synchronization command is not allowed on DS6000. " + getErrorString(returnPacket.getCode()));
					} else {
						// Stays 1 unless a forced reset succeeds or the user declines it.
						int exitCode = 1;
						if (returnPacket.getRequestType() == 2){
							int errorCode = returnPacket.getCode();
							
							// -1099689723: peer HMC is unavailable
							if (errorCode == -1099689723){
								//let's prompt for forced to reset
								NIRecoveryToolPacket request = new NIRecoveryToolPacket(returnPacket.getRequestType());
								request.addOption(returnPacket.getOptions());
								if (isForced){
									exitCode = forceReset(request);
								} else {
									System.out.print("[ Warning ]:\n\tYou are attempting to reset user accounts while peer HMC is unavailable. " +
									"\n\tDoing so will cause the two HMC security databases to get out of sync and" +
									"\n\tall user accounts on peer HMC will be deleted and synced up with this HMC" +
									"\n\twhen peer HMC becomes available again. It is suggested that ESSNI on peer" +
									"\n\tHMC become available before allowing this action to be performed.");
									System.out.print("\n[ Question ]:\n\tDo you still want to continue ? Please answer [Y/N]: ");
									try {
										// Unlike the sync prompt, only one character is read here
										// and the line is not drained. Any answer other than Y or
										// y gives exit status 0, and an IOException keeps status
										// 1.
										int answer = System.in.read();
										if (answer == 'Y' || answer == 'y'){
											exitCode = forceReset(request);
										} else {
											exitCode = 0;
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							} else {
								System.out.println("SecurityRecoveryUtility: Reset command failed." + getErrorString(errorCode));
							}
						} else if (returnPacket.getRequestType() == 6){
							System.out.println("SecurityRecoveryUtility: Test peer connection command failed. " + getErrorString(returnPacket.getCode()));
						} else {
							System.out.println("SecurityRecoveryUtility: Synchronization command failed. " + getErrorString(returnPacket.getCode()));
						}
						// Reached for every failure in this branch, including a declined forced
						// reset, which exits with 0.
						System.exit(exitCode);
					}
				}
			}
		} else {
			//ESSNI is not ruuning do reset/terminate on the databases instead
			for (int j = 0; j < args.length; j++){
				if (args[j].equals("-r")){
					String account = null;
					// A following argument is consumed only if it is one of the four known account
					// names, so it is not read as a flag. Otherwise account stays null and all
					// four accounts are reset.
					if (j < args.length - 1){
						if (args[j + 1].equals("admin")){
							account = "admin"; j++;
						} else if (args[j + 1].equals("secadmin")){
							account = "secadmin"; j++;
						} else if (args[j + 1].equals("engineering")){
							account = "engineering"; j++;
						} else if (args[j + 1].equals("service")){
							account = "service"; j++;
						}
					}
					
					 // The database is opened here, once for each -r encountered.
					 databaseManager = NISecurityDatabaseManager.getDatabaseManager();
					 dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
					 int result = 0;
					 
					 // Accounts are reset in the order admin, secadmin, service, engineering, and
					 // the chain stops at the first non-zero result.
					 if (account == null){
						 result = insertOrUpdateUserAccount("admin");
						 if (result == 0){
							 result = insertOrUpdateUserAccount("secadmin");
						 }
						 if (result == 0){
							 result = insertOrUpdateUserAccount("service");
						 }
						 if (result == 0){
							 result = insertOrUpdateUserAccount("engineering");
						 }
					 }
					 else {
						 result = insertOrUpdateUserAccount(account);
					 }
					 	// The reset flag is set and the local policy activated only while result
					 	// is still 0. A non-zero code from any step skips the later steps, is
					 	// printed in hex, and exits with status 1.
					 	if (result == 0)
					 	dbHelper.updateSingleLocalResetField(true);
					 	if (result ==0){
				 			NILocalAuthenticationPolicy localPolicy = dbHelper.getLocalPolicy();
				 			if (localPolicy.isActive() == false)
				 			{
					 			result = dbHelper.activatePolicy((NIAuthenticationPolicyID)localPolicy.getID());
				 			}
					 	}
				 		if (result == 0){
							System.out.println("SecurityRecoveryUtility: Reset successful.");
						} else {
							System.out.println("SecurityRecoveryUtility: Reset failed, return code = " + Integer.toHexString(result));
							System.exit(1);
						}						
				} else if (args[j].equals("-t")){
					System.out.println("SecurityRecoveryUtility: Termination failed, ESSNI server is either already down or unavailable");
					System.exit(1);
				} else if (args[j].equals("-f")){
					// -f only turns off prompts; nothing to do in offline mode
				} else {
					System.out.println("SecurityRecoveryUtility: Synchronizaton failed, ESSNI server not available");
					System.exit(1);
				}
			}
		}
	}

	/**
	 * Builds the default account for one of the four fixed names, each with its own preset
	 * password, group and scope. It inserts the account when no account of that name exists and
	 * overwrites it otherwise. Any other name does nothing and returns 0. The helper's return code
	 * is passed back, and the caller treats 0 as success.
	 */
	private int insertOrUpdateUserAccount(String account){
		int result = 0;
		if ( "admin".equals(account) || "secadmin".equals(account) || "service".equals(account) || "engineering".equals(account)){
			String password = "";
			String userGroup = "";
			String userScope = "";
			
			if ("admin".equals(account)){
				password = "<admin-default-password>";
				userGroup = "Administrator";
				userScope = "*";
			} else if ("secadmin".equals(account)){
				password = "<secadmin-default-password>";
				userGroup = "SecurityAdministrator";
				userScope = "*";
			} else if ("service".equals(account)){
				password = "<service-default-password>";
				userGroup = "esshmcserv";
				userScope = "PUBLIC";
			} else if ("engineering".equals(account)){
				password = "<engineering-default-password>";
				userGroup = "esshmcpe";
				userScope = "PUBLIC";
			}
			
			NIUserAccount defaultUser = NIResourceFactory.newUserAccount(account, password, new String[]{userGroup}, userScope);
			
			if (dbHelper.getUserAccount(defaultUser.getName()) == null){
				result = dbHelper.insertUserAccount(defaultUser);
			}else{
				result = dbHelper.updateUserAccount(defaultUser.getName(), defaultUser);
			}
		}
		return result;
	}
	/**
	 * Returns true whenever -i is present, so the constructor stops. If -i is mixed with other
	 * arguments, only an error is printed. The daemons are left running while NIIPSecServiceAgent
	 * reports them in use for VPN.
	 */
	private boolean handleStopIPSecDaemon(String[] args){
		boolean stopIPSec = false;
		for (int i = 0; i < args.length; i++){
			if (args[i].equals("-i")){
				stopIPSec = true;
				break;
			}
		}
		if (stopIPSec && args.length != 1){
			System.out.println("SecurityRecoveryUtility: -i option not compatable with any other option.");
			return true;
		}
		
		if (stopIPSec){
			if(NIIPSecServiceAgent.isIPSecDaemonUsedByVPN()){
				System.out.println("SecurityRecoveryUtility: Cannot stop IPSec server since it's in use for vpn");
			} else {
				NIIPSecServiceAgent.stopIPSecDaemons();
			}
		}
		return stopIPSec;
	}
	
	/**
	 * Opens a fresh connection, because the first one is already closed, and sends the single
	 * request. Returns 0 only when the server answers with code 0; a failed socket or any error
	 * code gives 1.
	 */
	private int forceReset(NIRecoveryToolPacket request) {
		int exitCode = 1;
		System.out.println("SecurityRecoveryUtility: Trying to force to reset...");
		// option 1 forces the reset
		request.addOption(1);
		if (connManager.createClientSocket()){
			connManager.writeNumberOfPacketsToExpect(1);
			connManager.writePacket(request);
			NIRecoveryToolPacket response = connManager.readPacket();
			int errorCode = response.getCode();
			if (errorCode == 0){
				System.out.println("SecurityRecoveryUtility: Force to reset successfully.");
				exitCode = 0;
			} else {
				System.out.println("SecurityRecoveryUtility: Unable to force to reset. " + getErrorString(errorCode));
			}
			connManager.closeConnection();
		} else {
			// ESSNI must has been brought down in between, unlikely though
			System.out.println("SecurityRecoveryUtility: ESSNI unavailable now, unable to perfrom forced reset.");
		}
		return exitCode;
	}

	/**
	 * Formats the code as uppercase hex with a text suffix only for the peer-unavailable code; for
	 * example 255 gives " ErrorCode = 0xFF." and -1 gives "0xFFFFFFFF".
	 */
	private String getErrorString(int errorCode) {
		StringBuffer buffer = new StringBuffer(" ErrorCode = ");
		buffer.append("0x").append(Integer.toHexString(errorCode).toUpperCase()).append(".");
		switch (errorCode){
			case -1099689723:
				buffer.append(" Peer HMC is unavailable for now. ");
				break;
		}
		return buffer.toString();
	}

	/* returns true if the user queries user accounts */
	private boolean handleUserQuery(String[] args){
		boolean queryUsers = false;
		for (int i = 0; i < args.length; i++){
			if (args[i].equals("-l")){
				queryUsers = true;
				break;
			}
		}
		
		// As with -i, a mixed use prints an error and still returns true, so nothing else runs.
		if (queryUsers && args.length != 1){
			System.out.println("SecurityRecoveryUtility: -l option not compatable with any other option.");
			return true;
		}
		
		// Prints every account, then the custom groups, then each policy's mappings. Only ESS and
		// native LDAP policies have their mappings printed; other policy kinds are passed over.
		if (queryUsers){
			databaseManager = NISecurityDatabaseManager.getDatabaseManager();
			dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
			List users = dbHelper.getAllUserAccounts();
			for (Iterator it = users.iterator(); it.hasNext();){
				NIUserAccount user = (NIUserAccount)it.next();
				System.out.println("\nUsername = " + user.getName());
				System.out.println("  LastAuthenticatedDate = " + user.getLastAuthenticatedDate());
				System.out.println("  NumFailedLogins = " + user.getNumFailedLogins());
				System.out.println("  PasswordChangedDate = " + user.getPasswordChangedDate());
				System.out.println("  isAccountLocked = " + user.isAccountLocked());
				System.out.println("  AccessMode = " + user.getAccessMode());
				System.out.print("  UserGroups = [");
				String [] groups = user.getUserGroups();
				for (int i = 0; i < groups.length; i++){
					System.out.print(groups[i]);
					System.out.print((i<groups.length -1)?", ":"");
				}
				System.out.println("]");
			}
			
			// Each returned entry is cast to NIUserGroupImpl to read its permissions; a null or
			// empty list prints the not-found line instead.
			List cutomRolesList = dbHelper.getAllUserGroups(true);
			if(cutomRolesList != null && !cutomRolesList.isEmpty()){
				for (Iterator iterator = cutomRolesList.iterator(); iterator.hasNext();)
				{	
					NIUserGroupImpl group = (NIUserGroupImpl) iterator.next();
					System.out.println("\ndsCustomGroup = " + group.getName());
					List<NICustomRolesPermissions> permissions = group.getPermissions();
					System.out.println("  permissions = " + permissions.toString());
				}
			} else {
				System.out.println("\ndsCustomGroups = [ No dsCustomGroups found ]");
			}
			
			List policys = dbHelper.getPolicys();
			for (Iterator iterator = policys.iterator(); iterator.hasNext();){
				NIAuthenticationPolicy policy = (NIAuthenticationPolicy)iterator.next();
				if (policy instanceof NIEssAuthenticationPolicy){
					// The interface check is followed by a cast to the implementation class, which
					// provides the two mapping getters.
					NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl)policy;
					// Both maps hold String[] values keyed by group, and the user-name mappings
					// are also labelled dsGroup in the output.
					Map userGroupMappings = essPolicy.getUserGroupMappings();
					Map userNameMappings = essPolicy.getUserNameMappings();
					Set userGroupSet = userGroupMappings.entrySet();
					System.out.println("\nessPolicyName = " + essPolicy.getID());
					for (Iterator userGroupIterator = userGroupSet.iterator(); userGroupIterator.hasNext();){
						Map.Entry entry = (Map.Entry)userGroupIterator.next();
						String [] userGroupsInRepository = (String [])entry.getValue();
						System.out.print("  dsGroup = " + entry.getKey());
						System.out.print(", userGroupsInRepository = [");
						for (int i = 0; i < userGroupsInRepository.length; i++){
							System.out.print(userGroupsInRepository[i]);
							System.out.print((i<userGroupsInRepository.length -1)?", ":"");
						}
						System.out.println("]");
					}
					
					Set userNameSet = userNameMappings.entrySet();
					for (Iterator userNameIterator = userNameSet.iterator(); userNameIterator.hasNext();){
						Map.Entry entry = (Map.Entry)userNameIterator.next();
						String [] userNamesInRepository = (String [])entry.getValue();
						System.out.print("  dsGroup = " + entry.getKey());
						System.out.print(", userNamesInRepository = [");
						for (int i = 0; i < userNamesInRepository.length; i++){
							System.out.print(userNamesInRepository[i]);
							System.out.print((i<userNamesInRepository.length -1)?", ":"");
						}
						System.out.println("]");
					}
				} else if (policy instanceof NINativeLdapAuthenticationPolicy){
					NINativeLdapAuthenticationPolicyImpl nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl)policy;
					System.out.println("\nnativePolicyLdapName = " + nLdapPolicy.getID());
					HashMap<String, String[] > groupMappings = nLdapPolicy.getGroupMappings();
					// Either map may be null or empty, in which case its section is skipped.
					if (groupMappings != null && !groupMappings.isEmpty()){
						for (String essniGroup : groupMappings.keySet()){
							System.out.print("  dsGroup = " + essniGroup);
							System.out.print(", userGroupsInRepository = [");
							String[] extGroups = groupMappings.get(essniGroup);
							for (int i = 0; i < extGroups.length; i++){
								System.out.print(extGroups[i]);
								System.out.print((i<extGroups.length -1)?", ":"");
							}
							System.out.println("]");
						}
					}
					
					HashMap<String, String[] > userMappings = nLdapPolicy.getUserMappings();
					if(userMappings != null && !userMappings.isEmpty()){
						for (String essniGroup : userMappings.keySet()){
							System.out.print("  dsGroup = " + essniGroup);
							System.out.print(", userNamesInRepository = [");
							String[] extUsers = userMappings.get(essniGroup);
							for (int i = 0; i < extUsers.length; i++){
								System.out.print(extUsers[i]);
								System.out.print((i<extUsers.length -1)?", ":"");
							}
							System.out.println("]");
						}
					}
				}
			}
		}
		
		return queryUsers;
	}

	/**
	 * Turns -r [account], -s, -t, -p and -d into one packet each, in argument order, and -f only
	 * sets isForced. -t, -p and -d must stand alone. Zero arguments, more than three, or any
	 * unknown argument throws.
	 */
	private List verifyAndSetupParmeters(String[] args) 
		throws InvalidParameterException {
		
		ArrayList requests = new ArrayList();
		
		if (args.length > MAX_NUMBER_OF_REQUESTS || args.length == 0){
			throw new InvalidParameterException("SecurityRecoveryUtility: Specify one, two or three arguments");
		}
		for (int j = 0; j < args.length; j++){
			if (args[j].equals("-f")){
				this.isForced = true;
			} else if (args[j].equals("-r")) {
				NIRecoveryToolPacket packet = new NIRecoveryToolPacket(2);
				//check if we have a reset type specified, default is ALL (62)
				if (j == args.length - 1){
					//We are at the end and we don't have another arg
					packet.addOption(62);
				} else if (args[j + 1].equals("admin")){
					packet.addOption(2);
					j++;
				} else if (args[j + 1].equals("secadmin")){
					packet.addOption(4);
					j++;
				} else if (args[j + 1].equals("service")) {
					packet.addOption(16);
					j++;
				} else if (args[j + 1].equals("engineering")) {
					packet.addOption(8);
					j++;
				} else {
					packet.addOption(62);
				}
				requests.add(packet);
			} else 	if (args[j].equals("-s")){
				NIRecoveryToolPacket packet = new NIRecoveryToolPacket(3);
				requests.add(packet);
			} else if (args[j].equals("-t")){
				if (args.length != 1){
					throw new InvalidParameterException("SecurityRecoveryUtility: Do not specify the termiante flag, with other flags");
				}
				NIRecoveryToolPacket packet = new NIRecoveryToolPacket(4);
				requests.add(packet);
			} else if (args[j].equals("-p")){
				if (args.length != 1){
					throw new InvalidParameterException("SecurityRecoveryUtility: Do not specify the test peer connection flag, with other flags");
				}
				NIRecoveryToolPacket packet = new NIRecoveryToolPacket(6);
				requests.add(packet);
			} else if (args[j].equals("-d")) {
				if (args.length != 1){
					throw new InvalidParameterException("SecurityRecoveryUtility: Do not specify the deactive systemevnt flag, with other flags");
				}
				NIRecoveryToolPacket packet = new NIRecoveryToolPacket(7);
				requests.add(packet);
			} else {
				throw new InvalidParameterException("SecurityRecoveryUtility: Not a recognized argument " + args[j]);
			}
		}
		return requests;
	}
	
	
	/**
	 * Returns an empty list unless args[0] is -a. Otherwise it builds one type-8 policy packet:
	 * options come from the action word after each -a, and the name comes from -pol. For example,
	 * "-a mfaon -pol P" adds option 128 and name P. It throws when an action is missing or
	 * unknown, when -pol has no non-blank value, or when no -pol was given.
	 */
	private List handleActivateParams(String[] args){
		boolean pol = false;
		ArrayList requests = new ArrayList();
		if (args.length == 0 || !(args[0].equals("-a"))){
			return requests;
		}

		// request type 8 activates a policy
		NIRecoveryToolPolicyPacket packet = new NIRecoveryToolPolicyPacket(8);
		
		for (int i = 0; i < args.length; i++){
			if (args[i].equals("-a")){
				// options: 64 enable policy, 128 MFA on, 256 MFA off
				if (i == args.length - 1){
					throw new InvalidParameterException("SecurityRecoveryUtility: No action specified " + args[i]);
				}
				if(args[i+1].equals(ACTIVATE_ACTION_ENABLE)){
					System.out.println("Action Enable policy");
					packet.addOption(64);
					i++;
				} else if(args[i+1].equals(ACTIVATE_ACTION_MFA_ON) ) {
					System.out.println("Action turning MFA ON");
					packet.addOption(128);
					i++;
				} else if(args[i+1].equals(ACTIVATE_ACTION_MFA_OFF)){
					System.out.println("Action turning MFA OFF");
					packet.addOption(256);
					i++;
				}
				else {
					throw new InvalidParameterException("SecurityRecoveryUtility: Not a recognized action " + args[i++]);
				}
			}
			// Arguments other than -a, -pol and their values are passed over without error.
			if (args[i].equals("-pol")){
				if (i == args.length - 1 || args[i+1].trim().isEmpty()){
					throw new InvalidParameterException("SecurityRecoveryUtility: No policy specified " + args[i++]);
				}
				else {
					System.out.println("Policy passed: " + args[i+1]);
					// A repeated -pol overwrites the name set earlier, so the last one wins.
					packet.setPolicyName(args[i+1]);
					i++;
					pol = true;
				}
			}
		}
		if (pol){
			requests.add(packet);
			return requests;
		}
	                  throw new InvalidParameterException("SecurityRecoveryUtility: need -pol");
	}

	
	/**
	 * All parsing and execution happen in the constructor; a non-zero exit status comes only from
	 * its System.exit calls.
	 */
	public static void main(String [] args){
		new SecurityRecoveryUtility(args);
	}
	
}
