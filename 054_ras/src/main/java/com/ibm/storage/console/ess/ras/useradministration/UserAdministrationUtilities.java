/*
 * Static helpers that administer user accounts on a storage domain through its NI security
 * service. They list, query, create, delete, lock, unlock, rename and regroup accounts, and read
 * or set password-expiry days and the failed-login limit. Each remote operation first gets the
 * service from getDomainSecurityService, which connects the domain when its connection check
 * fails. An unsuccessful result code is turned into a ConsoleException wrapped in
 * MultipleConsoleExceptions, and an NIServerException into a ConsoleException, and both are handed
 * to LogUtilities.throwError. Most operations wrap their work in LogUtilities entry logging,
 * building a tag with format and parameter text with fp or the null-marker helpers.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.services.NISecurityService;

public class UserAdministrationUtilities {
	/**
	 * Read through format to prefix each method's log tag in square brackets.
	 */
	private static String user_name = "";

	/**
	 * Class name passed to every LogUtilities call as the logging source.
	 */
	private static final String __CLASS__ = "UserAdministrationUtilities";
	
	/**
	 * Repeating XOR key that encryptPassword applies character by character.
	 */
	private static final String key = "XOR_KEY_PLACEHOLDER";

	/**
	 * Fetches the account with getUserAccount and returns true only when one of its group IDs
	 * equals "Administrator" exactly, so the test is case-sensitive. A null domain gives a null
	 * account, and then the result is false.
	 */
	public static boolean isAdministrator(String userName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		// format brackets user_name ahead of the method name, and the parameter signature is
		// appended to form the full tag used for entry and exit logging.
		String short_name = format(user_name, "isAdministrator");
		String method_name = short_name.concat("(String userName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("domain",
				domain)).toString());

		boolean isAdministrator = false;

		NIUserAccount userAccount = getUserAccount(userName, domain);
		if (null != userAccount) {
			String[] groupIDs = userAccount.getUserGroups();
			// The loop does not stop at the first match, so every group is scanned; once set, the
			// flag is never cleared by a later group.
			for (int i = 0; i < groupIDs.length; i++) {
				if (groupIDs[i].equals("Administrator")) {
					isAdministrator = true;
				}
			}
		}
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("isAdministrator=").append(isAdministrator).toString());
		return isAdministrator;
	}

	/**
	 * Returns the names of all accounts in the domain as an array. A null domain returns null
	 * without contacting any service, and no exit log is written in that case.
	 */
	public static String[] getAllUserNames(EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "getAllUserNames)");
		String method_name = short_name.concat("(EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, fp("domain", domain));

		String[] userNames = null;
		if (domain != null) {
			try {
				NIUserAccountsQueryResult result = getDomainSecurityService(domain).queryUserAccounts();
				MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
				// An unsuccessful query code is mapped to a console exception with no insert text
				// and reported through throwError.
				if (!result.isSuccessful()) {
					int retCode = result.getCode();
					String insert = "";
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException(ce);
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}
				// The list from the query is copied into a String array; toArray with a
				// zero-length array allocates one of the exact size.
				userNames = (String[]) (result.getUserAccountNames().toArray(new String[0]));
			} catch (NIServerException ex) {
				LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}
			LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("userNames=").append(userNames).toString());

		}
		return userNames;
	}
	
	/**
	 * Parses value as a decimal int before contacting the service. A non-numeric value raises
	 * NumberFormatException, which the NIServerException handler does not catch. A failed result
	 * has its return code turned into a ConsoleException with no insert text.
	 */
	public static void setDaysPasswordWillExpire(String value, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "setDaysPasswordWillExpire");
		String method_name = short_name.concat("(String value,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("value", value)).append(fp("domain", domain))
				.toString());

		NISecurityResult result = null;
		try {
			result = getDomainSecurityService(domain).setDaysToExpire(Integer.parseInt(value));
			if (!result.isSuccessful()) {
				MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
				if (!result.isSuccessful()) {
					int retCode = result.getCode();
					String insert = "";
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException(ce);
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}
			}

		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}

	/**
	 * Queries the domain's password-expiry setting. daysToExpire starts at 0, and 0 is what
	 * returns whenever no value is read from a result.
	 */
	public static int getDaysPasswordWillExpire(EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "getDaysPasswordWillExpire");
		String method_name = short_name.concat("(EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, fp("domain", domain));

		NIDaysToExpireQueryResult result = null;
		int daysToExpire = 0;
		try {
			result = getDomainSecurityService(domain).queryDaysToExpire();
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = "";
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
			daysToExpire = result.getDaysToExpire();
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("daysToExpire=").append(daysToExpire).toString());
		return daysToExpire;
	}


	/**
	 * Returns the NI security service for the domain, connecting first when checkConnection
	 * reports no connection. The connect is tried once; if the second check still fails, a
	 * FATAL_ERROR ConsoleException naming the domain is reported. The result is null when the
	 * domain exposes no NI services, and the calling methods invoke the returned service directly.
	 */
	public static NISecurityService getDomainSecurityService(EssDomain domain) throws ConsoleException, NIAuthenticationFailureException,
			NIUnavailableServerException {
		String short_name = format(user_name, "getDomainSecurityService");
		String method_name = short_name.concat("(EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, fp("domain", domain));

		NISecurityService securityService = null;
		// Connecting happens only when the check fails, so an already connected domain is not
		// reconnected. Loops in createUser, deleteUser and modifyUserGroups call this once per
		// item, repeating the check each time.
		if (!domain.checkConnection()) {
			domain.connect();
			if (!domain.checkConnection()) {
				LogUtilities.throwError(__CLASS__, short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR, new StringBuffer(
						"Doesn't have a valid conection to the domain ").append(domain).toString()));
			}
		}

		// getNIServices is null-checked before the security service is requested, leaving
		// securityService null otherwise.
		if (null != domain.getNIServices()) {
			securityService = domain.getNIServices().getSecurityService();

		}
		// unExpectNULLReturn yields marker text only for a null service, so a found service passes
		// null as the exit text.
		LogUtilities.logExit(__CLASS__, method_name, unExpectNULLReturn("securityService", securityService));
		return securityService;
	}



	/**
	 * The domain argument is logged but not queried, so the result does not depend on the domain
	 * or its connection.
	 */
	public static boolean isESSNILocalRepositoryUsed(EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "isESSNILocalRepositoryUsed");
		String method_name = short_name.concat("(EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, fp("domain", domain));

		// always reported as using the local repository
		boolean isLocalRepositoryUsed = true;
		
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append("isLocalRepositoryUsed=").append(
				isLocalRepositoryUsed).toString());
		return isLocalRepositoryUsed;
	}


	/**
	 * Resolves a domain ID against the manager. A null ID yields null, an ID equal to the local
	 * domain's ID yields the local domain, and any other ID is looked up with getDomain. For
	 * example, passing the local domain's own ID skips the lookup entirely. domainManager is
	 * dereferenced, so it must be non-null.
	 */
	public static EssDomain getEssDomain(EssDomainManager domainManager, EssDomainID domainID) {
		String short_name = format(user_name, "getEssDomain");
		String method_name = short_name.concat("(EssDomainManager domainManager,EssDomainID domainID)");
		// unExpectNULLValue adds text only when domainManager is null, flagging it in the entry
		// log; a non-null manager adds nothing.
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(unExpectNULLValue("domainManager", domainManager))
				.append(fp("domainID", domainID)).toString());

		EssDomain domain = domainManager.getLocalDomain();
		if (null != domainID) {
			// The IDs are compared with equals, so a distinct but equal ID object still selects
			// the local domain.
			if (!domain.getId().equals(domainID)) {
				domain = domainManager.getDomain(domainID);
			}
		} else {
			domain = null;
		}
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("domain=").append(domain).toString());
		return domain;
	}

	/**
	 * Parses value as an int and sets it as the domain's maximum failed-login count. A parse
	 * failure raises NumberFormatException outside the NIServerException handler. An unsuccessful
	 * result is reported through throwError with no insert text.
	 */
	public static void setFailedLoginsAllowed(String value, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "setFailedLoginsAllowed");
		String method_name = short_name.concat("(String value,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("value", value)).append(fp("domain", domain))
				.toString());

		NISecurityResult result = null;
		try {
			result = getDomainSecurityService(domain).setMaxFailedLogins(Integer.parseInt(value));
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = "";
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}

		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}

	/**
	 * Reads the domain's maximum failed-login count. failedLogins starts at 3, and 3 is what
	 * returns whenever no value is read from a result.
	 */
	public static int getFailedLoginsAllowed(EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "getFailedLoginsAllowed");
		String method_name = short_name.concat("(EssDomain domain )");
		LogUtilities.logEntry(__CLASS__, method_name, fp("domain", domain));

		NIMaxFailedLoginsQueryResult result = null;
		int failedLogins = 3;
		try {
			result = getDomainSecurityService(domain).queryMaxFailedLogins();
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = "";
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
			failedLogins = result.getMaxFailedLogins();
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("failedLogins=").append(failedLogins).toString());
		return failedLogins;
	}

	/**
	 * Queries one account by name and returns its detail record. With a null domain it returns
	 * null without contacting any service and writes no exit log. isAdministrator and deleteUser
	 * both rely on that null to skip their work.
	 */
	public static NIUserAccount getUserAccount(String userName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "getUserAccount");
		String method_name = short_name.concat("(String userName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("domain", domain))
				.toString());

		NIUserAccount account = null;
		NIUserAccountQueryResult result = null;
		if (domain != null) {

			try {
				result = getDomainSecurityService(domain).queryUserAccount(userName);
				MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
				if (!result.isSuccessful()) {
					int retCode = result.getCode();
					String insert = "";
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException(ce);
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}

				// Read after the success check, so the detail comes from a query that reported
				// success.
				account = result.getUserAccountDetail();

			} catch (NIServerException ex) {
				LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}
			LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("account=").append(account).toString());

		}

		return account;
	}



	/**
	 * Builds a combo box over the storage-complex list model, labelled from the page's resource
	 * key, and attaches a command listener built with the box and the page. page and listModel are
	 * dereferenced, so both must be non-null even though their nulls are logged.
	 */
	public static WComboBox createStoragePlexesList(String id, EssPage page, SPlexListModel listModel) {
		String short_name = format(user_name, "createStoragePlexesList");
		String method_name = short_name.concat("(String id,EssPage page,SPlexListModel listModel)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(unExpectNULLValue("page", page)).append(
				unExpectNULLValue("listModel", listModel)).toString());

		WComboBox sPlexList = PsUtilities.createComboBox(id, page.getString("RAS_LABEL_STORAGE_COMPLEXES"), listModel);
		Comparable[] selectedIds = listModel.getSelectedIds();
		// Only a single selection is published to shared data. One selected EssDomainID is stored
		// under "ESS_DOMAINID_CS", while two selected IDs, or one ID of another Comparable type,
		// store nothing.
		if (1 == selectedIds.length) {
			if (selectedIds[0] instanceof EssDomainID) {
				EssDomainID essDomainID = (EssDomainID) selectedIds[0];
				if (null != essDomainID) {
					page.setSharedData("ESS_DOMAINID_CS", essDomainID);
				}
			}

		}
		sPlexList.addCommandListener(new StorageComplexListCommandListener(sPlexList, page));
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("sPlexList=").append(sPlexList).toString());

		return sPlexList;

	}




	/**
	 * Creates the account from name and password, then assigns it to each role in turn. An
	 * account-creation failure is reported with the user name as insert. Role failures are
	 * gathered in one container so every role is attempted before they are reported together.
	 * roles is read without a null check, so callers pass an array, possibly empty.
	 */
	public static void createUser(String userName, String password, String[] roles, EssDomain domain) throws ConsoleException,
			MultipleConsoleExceptions {
		String short_name = format(user_name, "createUser");
		String method_name = short_name.concat("(String userName,"+"String password"+ "String[] roles,EssDomain domain)");
		// The password argument is replaced by a mask in the entry log.
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("pass", "********")).append(fp("roles", roles)).append(
				fp("domain", domain)).toString());

		NIUserAccount userAccount = NIResourceFactory.newUserAccount(userName, password);
		LogUtilities.log("[**User admin**]"+__CLASS__, short_name, fp("userAccount", userAccount));

		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		try {
			NISecurityResult result = getDomainSecurityService(domain).addUserAccount(userAccount);
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = userName;
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}

			// A fresh container keeps the role failures apart from the account-creation failure
			// above.
			mce = new MultipleConsoleExceptions();
			for (int i = 0; i < roles.length; i++) {
				result = getDomainSecurityService(domain).assignUserAccount(userName, roles[i]);
				if (!result.isSuccessful()) {
					int retCode = result.getCode();
					// Role failures carry no insert text, unlike the creation failure, so their
					// messages do not name the role.
					String insert = "";
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException(ce);
				}
			}
			// Reported only when at least one assignment failed; an empty roles array or all
			// successes reports nothing.
			if (mce.getSize() > 0) {
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
				
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit(__CLASS__, method_name, null);
	}

	/**
	 * Looks the account up first; a null account, as from a null domain, changes nothing.
	 * Otherwise every group of the account is unassigned, and the failures are collected and
	 * reported together with the group name as insert. The account is then deleted, and a delete
	 * failure reports the user name.
	 */
	public static void deleteUser(String userName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "deleteUser");
		String method_name = short_name.concat("(String userName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("domain", domain))
				.toString());

		try {

			NIUserAccount account = getUserAccount(userName, domain);
			if (null != account) {

				String[] roles = account.getUserGroups();
				NISecurityResult result = null;

				MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
				// Each unassign calls getDomainSecurityService again, which re-checks the
				// connection for every group.
				for (int i = 0; i < roles.length; i++) {
					result = getDomainSecurityService(domain).unassignUserAccount(userName, roles[i]);
					if (!result.isSuccessful()) {
						int retCode = result.getCode();
						String insert = roles[i];
						ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
						mce.addConsoleException(ce);
					}
				}

				if (mce.getSize() > 0) {
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}

				// The delete call comes after the unassign loop and its failure report, so the
				// groups are released first.
				result = getDomainSecurityService(domain).deleteUserAccount(userName);

				mce = new MultipleConsoleExceptions();
				if (!result.isSuccessful()) {
					int retCode = result.getCode();
					String insert = userName;
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException(ce);
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}



	/**
	 * Formats one parameter for log text as {name = [value]} followed by CR LF. The value goes
	 * through StringBuffer.append(Object), so null prints as "null". Example: fp("userName",
	 * "bob") gives "{userName = [bob]}\r\n".
	 */
	public static String fp(String name, Object param) {
		return new StringBuffer("{").append(name).append(" = ").append("[").append(param).append(
				"]").append("}").append('\r').append('\n').toString();
	}



	/**
	 * Locks the named account through the security service; a failed result is reported with the
	 * user name as insert.
	 */
	public static void lockUser(String userName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "lockUser");
		String method_name = short_name.concat("(String userName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("domain", domain))
				.toString());

		try {
			NISecurityResult result = getDomainSecurityService(domain).lockUserAccount(userName);
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = userName;
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}

		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit(__CLASS__, method_name, null);
	}


	/**
	 * Assigns the user to each group in assignGroups, then removes it from each group in
	 * unassignGroups; either array may be null to skip that phase. Within a phase every group is
	 * attempted, and failures tagged with their group names are reported together when the phase
	 * ends. An NIServerException leaves the current phase's loop and is reported through
	 * throwError.
	 */
	public static void modifyUserGroups(String userName, String[] assignGroups, String[] unassignGroups, EssDomain domain)
			throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "modifyUserGroups");
		String method_name = short_name.concat("(String userName,String[] assignGroups,String[] unassignGroups,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(
				fp("assignGroups", assignGroups)).append(fp("unassignGroups", unassignGroups)).append(fp("domain", domain)).toString());

		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		if (null != assignGroups) {
			try {
				for (int i = 0; i < assignGroups.length; i++) {
					NISecurityResult result = getDomainSecurityService(domain).assignUserAccount(userName, assignGroups[i]);
					if (!result.isSuccessful()) {
						int retCode = result.getCode();
						String insert = assignGroups[i];
						ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
						mce.addConsoleException(ce);
					}
				}
				// Reported only when some assignment failed; an empty or fully successful array
				// reports nothing.
				if (mce.getSize() > 0) {
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}

			} catch (NIServerException ex) {
				LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}

		}

		if (null != unassignGroups) {
			try {
				// Reset so that unassign failures are not mixed with the assign phase's failures.
				mce = new MultipleConsoleExceptions();
				for (int i = 0; i < unassignGroups.length; i++) {
					NISecurityResult result = getDomainSecurityService(domain).unassignUserAccount(userName, unassignGroups[i]);
					if (!result.isSuccessful()) {
						int retCode = result.getCode();
						String insert = unassignGroups[i];
						ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
						mce.addConsoleException(ce);
					}
				}
				if (mce.getSize() > 0) {
					LogUtilities.throwError(__CLASS__, short_name, "", mce);
				}
			} catch (NIServerException ex) {
				LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));

			}
		}

		LogUtilities.logExit(__CLASS__, method_name, null);
	}
	
	/**
	 * Renames oldUserName to newUserName in one service call; a failure is reported with the old
	 * name as insert.
	 */
	public static void modifyUserName(String oldUserName, String newUserName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "modifyUserName");
		String method_name = short_name.concat("(String oldUserName,String newUserName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("oldUserName", oldUserName)).append(fp("newUserName", newUserName)).append(
				fp("domain", domain)).toString());

		try {
			NISecurityResult result = getDomainSecurityService(domain).modifyUserAccountName(oldUserName, newUserName);
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = oldUserName;
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}
	/**
	 * Sets a new password for the account in one service call. The entry log masks the password,
	 * and a failure reports the user name as insert.
	 */
	public static void modifyUserPassword(String userName, String newPassword, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "modifyUserPassword");
		String method_name = short_name.concat("(String userName,String newUserName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("pass", "********")).append(
				fp("domain", domain)).toString());

		try {
			NISecurityResult result = getDomainSecurityService(domain).modifyUserAccountPassword(userName, newPassword);
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = userName;
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}
	
	   /**
	    * Returns "<<name: UNEXPECTED NULL VALUE>>" when param is null and null otherwise, so it
	    * yields text only for the unexpected case; getDomainSecurityService uses it as its exit
	    * text.
	    */
	   public static String unExpectNULLReturn(String name, Object param) {
	        String value = null;
	        if (null == param) {
	            value = new StringBuffer("<<").append(name).append(": UNEXPECTED NULL VALUE").append(">>").toString();
	         
	        }

	        return value;
	    }

	    /**
	     * Works like fp but only for null. A null param gives "{name = [<<NULL>>]}" plus CR LF,
	     * while a non-null param returns a zero-length string that adds nothing when appended to
	     * an entry log.
	     */
	    public static String unExpectNULLValue(String name, Object param) {
	        String value = "";
	        if (null == param) {
	            value = new StringBuffer("{").append(name).append(" = ").append("[").append("<<NULL>>").
	            append("]").append("}")
	            .append('\r').append('\n').toString();
	         
	        }

	        return value;
	    }


	    /**
	     * Unlocks the named account through the security service; a failed result is reported with
	     * the user name as insert.
	     */
	    public static void unlockUser(String userName, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "unlockUser");
		String method_name = short_name.concat("(String userName,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userName", userName)).append(fp("domain", domain)).toString());
		
		try {
			NISecurityResult result = getDomainSecurityService(domain).unlockUserAccount(userName);
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = userName;
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name,EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}


		LogUtilities.logExit(__CLASS__, method_name, null);
	}

	
	/**
	 * Reports whether userAccountName occurs anywhere in password as an exact, case-sensitive
	 * substring, using indexOf. Example: password "xbobx" with name "bob" gives pos 1, so true,
	 * while name "Bob" gives -1, so false. Both arguments are dereferenced and must be non-null.
	 */
	static boolean containsUserName(String password,String userAccountName){
		String short_name = format(user_name, "containsUserName");
		String method_name = short_name.concat("(String password,String userAccountName )");
		// Only a mask stands in for the password in the entry log.
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("password", "********")).append(fp("userAccountName", userAccountName)).toString());
		boolean contains = false;
		int pos =  password.indexOf(userAccountName);
		if(pos>=0) contains = true;
		LogUtilities.logExit(__CLASS__, method_name, new StringBuffer().append("contains=").append(contains).toString());
		return contains; 
	}
	
	// XORs each character with the key, repeating the key as needed
	static String encryptPassword(String str)
	   {

		  // Index j walks the key and wraps to 0 at lenKey, so character i uses key position i mod
		  // lenKey; a 5-character input with a 3-character key uses positions 0,1,2,0,1. XOR is
		  // its own inverse, so applying the method to its output restores the input, and the
		  // length never changes.
		  StringBuffer sb = new StringBuffer(str);
	      int lenStr = str.length();
	      int lenKey = key.length();

	      for(int i=0, j=0; i<lenStr; i++, j++)
	      {
	         if(j >=lenKey) j = 0;
	         sb.setCharAt(i,(char)(str.charAt(i)^key.charAt(j)));
	      }
	     
	     return sb.toString();
	   }

	/**
	 * Reads the account named by userInfoBean from the service and copies its last-authenticated
	 * date, failed-login count, password-changed date, groups and lock state into the bean; no
	 * change is sent to the service. A failed query is reported with the bean's user name as
	 * insert.
	 */
	static void saveUserDetails(UserAccountBean userInfoBean, EssDomain domain) throws ConsoleException, MultipleConsoleExceptions {
		String short_name = format(user_name, "saveUserDetails");
		String method_name = short_name.concat("(UserAccountBean userInfoBean,EssDomain domain)");
		LogUtilities.logEntry(__CLASS__, method_name, new StringBuffer().append(fp("userInfoBean", userInfoBean)).append(fp("domain", domain)).toString());
		
		NIUserAccount detail = null;
		try {
			NIUserAccountQueryResult result = getDomainSecurityService(domain).queryUserAccount(userInfoBean.getUserName());
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			if (!result.isSuccessful()) {
				int retCode = result.getCode();
				String insert = userInfoBean.getUserName();
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				mce.addConsoleException(ce);
				LogUtilities.throwError(__CLASS__, short_name, "", mce);
			}
			detail = result.getUserAccountDetail();
			LogUtilities.log(__CLASS__, method_name, fp("detail", detail));
			// These setters run only after the detail is read, and each one overwrites one bean
			// field with the server's value.
			userInfoBean.setLastAuthenticatedDate(detail.getLastAuthenticatedDate());
			userInfoBean.setNumFailedLogins(detail.getNumFailedLogins());
			userInfoBean.setPasswordChangedDate(detail.getPasswordChangedDate());
			userInfoBean.setUserGroups(detail.getUserGroups());
			userInfoBean.setAccountLocked(detail.isAccountLocked());

		} catch (NIServerException ex) {
			LogUtilities.throwError(__CLASS__, short_name, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(__CLASS__, method_name, null);
	}
	
	/**
	 * Builds a log tag "[user]method", treating a null argument as empty text; for example
	 * format("admin", "lockUser") yields "[admin]lockUser".
	 */
	private static String format(String user, String method) {
		if (null == user) {
			user = "";
		}
		if (null == method) {
			method = "";
		}
		return new StringBuffer("[").append(user).append("]").append(method).toString();
	}

}
