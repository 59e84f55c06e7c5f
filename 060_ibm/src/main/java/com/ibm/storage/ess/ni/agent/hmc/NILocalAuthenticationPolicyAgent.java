package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class defines Network Interface command agent (Proxy) implementation
 * for local authentication policy interface. This agent contains a local
 * {@link NILocalAuthenticationPolicyImpl} instance to implement the
 * interface methods.
 * <p>
 *
 * @ingroup glmui_pp
 */

public class NILocalAuthenticationPolicyAgent extends
			NIAuthenticationPolicyAgent implements NILocalAuthenticationPolicy
{

	private static final long serialVersionUID = 1L;

	/* local authentication policy object */
	private NILocalAuthenticationPolicyImpl localPolicy;

	/* local user accounts list */
	private Vector userAccountsList;

	/* local authentication policy settings entry */
	private NISecurityTableEntry settingsEntry;

	/* logger */
	private static final Logger logger = NILoggerFactory
	      .getLogger (NILocalAuthenticationPolicyAgent.class);

	/* user scope authorizer */
	private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer ();

	/* old user names mapped to their new names, or to "" when the account was
	 * deleted or lost its global administrator rights
	 */
	private Map localUserNameNeedToBeUpdated;

	/**
	 * This method adds the specified object to the specified vector in its
	 * natural order. Objects are supposed to implement Comparable interface.
	 *
	 * @param listToUse
	 *           The vector to sort.
	 *
	 * @param objectToUse
	 *           The object to add to the vector.
	 *
	 * @throws ClassCastException
	 *            Thrown if the objects in the list do not implement
	 *            the Comparable interface.
	 *
	 * @return
	 *        true if the object has been added successfully
	 */
	private boolean addToList (Vector listToUse, Object objectToUse)
	{
		boolean result = true;

		/* find object in list by mean of binary search */
		int index = Collections.binarySearch (listToUse, objectToUse);
		// Binary search only works if the vector is already sorted by the objects' natural order.
		// A negative index means the object is absent and encodes where it belongs.
		if (index < 0)
		{
			/* the list does not contain the object : insert it into its sorted
			 * position
			 */
         index = Math.abs (index + 1);

         /* Before adding the object to the list, clear set method called
			 * by MC to set attributes which must not be modifiable from outside
			 * of the package
			 */
	      ((NIResourceImpl)objectToUse).clearSetMethods ();

			listToUse.add (index, objectToUse);
		}
		else
		{
			/* the vector already contains the object */
			result = false;
		}

		return result;
	}

	/**
	 * This method removes an object from the specified vector.
	 *
	 * @param listToUse
	 *           The vector from which the object is to be removed.
	 *
	 * @param objectToUse
	 *           The object to search and remove in the vector.
	 *
	 * @return
	 *         <code> true </code> if removal is successful
	 *         <code> false </code> otherwise
	 */
	private boolean removeFromList (Vector listToUse, Object objectToUse)
	{
		boolean result = true;

		/* find object in the list */
		int index = Collections.binarySearch (listToUse, objectToUse);

		if (index >= 0)
		{
			/* now remove object from list */
			listToUse.remove (index);
		}
		else
		{
			// A missing object is logged and reported as false. Callers in this class ignore the
			// return value.
			logger.error ("removeFromList failed");
			result = false;
		}

		return result;
	}

	/**
	 * This method finds an object in specified vector
	 *
	 * @param listToUse
	 *           the vector where the object would be searched
	 *
	 * @param objectToSearch
	 *           the object to be searched
	 *
	 * @return the index of the searched object in the specified vector,
	 *             or a negative value if the object cannot be found
	 */
	private int findInList (Vector listToUse, Object objectToSearch)
	{
		/* find object in list by mean of binary search */
		int index = Collections.binarySearch (listToUse, objectToSearch);

		// A negative value means not found, and it encodes the insertion point in the same way as
		// binarySearch.
		return index;
	}

	/**
	 * This is the initiate method of super class
	 * {@link NIAuthenticationPolicyAgent}
	 *
	 * This method sets the policy object on the agent.
	 *
	 * @param policy
	 *           The authentication policy object to be set on the agent.
	 *
	 * @compnp glmui_pp, proxypolicyinitiate
	 */
	public void initiate (NIAuthenticationPolicy policy)
	{

		// The policy must be an NILocalAuthenticationPolicyImpl, or the cast throws. All later
		// edits go to the vector and settings entry obtained here.
		localPolicy = (NILocalAuthenticationPolicyImpl)policy;
		userAccountsList = localPolicy.getUserAccountsVector ();
		settingsEntry = localPolicy.getSecuritySettings();
		// The rename and removal map starts empty on every initiate, so it reflects only the edits
		// made since then.
		localUserNameNeedToBeUpdated = new HashMap();
	}

	/**
	 * This is the getUpdatedPolicy method of super class
	 * {@link NIAuthenticationPolicyAgent}
	 *
	 * This method will be invoked locally to get the internal policy object
	 * containing all modifications, once security actions have been applied.
	 *
	 * @return
	 *          The internal authentication policy object containing all
	 *          modifications, or null if no security actions were applied.
	 *
	 * @compnp glmui_pp, proxyupdatepolicy
	 */
	public NIAuthenticationPolicy getUpdatedPolicy ()
	{
		NIAuthenticationPolicy policy = null;

		// This returns null when no security actions were applied, so callers must read null as
		// "nothing to apply". Otherwise a new policy is built from the edited account list and
		// settings entry.
		if (securityActionsApplied)
		{
			policy = new NILocalAuthenticationPolicyImpl (
				localPolicy.getID (), userAccountsList, localPolicy.isActive (), settingsEntry);
		}
		return policy;
	}

	/**
	 * This is the addUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to add a new
	 * user account to the local authentication policy. The specified
	 * user account will be added if it does not already exist and if the
	 * authorization criteria are obeyed.
	 *
	 * If additional authorization resources are being used, the
	 * account object will be further tested to see if its 'user
	 * groups' and 'resource scope' fields are valid on the target
	 * system.
	 *
	 * @param account
	 *           the new user account to be added. This object contains
	 *           the user name, password and additional authorization
	 *           information.
	 *
	 * @apicp glmui_pp
	 */
	public void addUserAccount (NIUserAccount account)
	{
		String accountName;

		/* check user account object validity */
		if ((account == null) || ((accountName = account.getName ()) == null))
		{
			result = -1099689716;
		}
		/* check user account name format validity */
		else if (NISecurityUtil.isUserAccountNameFormatValid (accountName) == false)
		{
			result = -1099689680;
		}
		else
		{
			try
			{
				// The current thread must be an NICommandProcessor, or this cast throws
				// ClassCastException.
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
				      .currentThread ()).getAuthorizationInfo ();

				/* check authorization criteria with dual control supervisor */
				NIDualControlSupervisor.authorizeUserAccount (authInfo, account);
			}
			catch (NIUnauthorizedServerException e)
			{
				// These methods return void and report errors through the inherited result and
				// serverException fields. An authorization failure sets only serverException and
				// stops before any change to the list.
				serverException = e;

				return;
			}

			/* check password format validity */
			String newPassword = ((NIUserAccountImpl)account).getPassword ();
			if (NIPasswordRules.isPasswordFormatValid (
				newPassword, accountName, settingsEntry.getPasswordMinLength ()) == true)
			{
				/* check user resource scope validity, if a default user resource
				 * scope is defined, it will be used instead of the specified one
				 */
				NIUserScopeRules.applyDefaultUserScope (account);
				int code = NIUserScopeRules.validateUserScopeFormat (
					account.getResourceScope ());

				// Scope authorization is checked only when the format is valid, so a malformed
				// scope reports its format code and not the authorization code.
				if ((code == 0) && (userScopeAuthorizer.isAuthorized (account) != true))
				{
					code = -1099688428;
				}

				if (code == 0)
				{
					/* verify user groups if necessary */
					String[] groups = verifyUserGroups (account.getUserGroups ());

					/* always create a brand new account to be saved */
					NIUserAccount accountToSave = new NIUserAccountImpl (accountName,
					   newPassword, groups, account.getResourceScope ());

					/* find the saved account by mean of binary search */
					int index = Collections.binarySearch (userAccountsList, accountToSave);

					if (index < 0)
					{
						/* prepare added account for MC commit */
						((NIUserAccountImpl)accountToSave).setPasswordExpired (true);

						/* the list does not contain the account : insert it
						 * into its sorted position
						 */
                  index = Math.abs (index + 1);
						userAccountsList.add (index, accountToSave);
					}
					else
					{
						/* user account already exists */
						result = -1099689598;
					}
				}
				else
				{
					result = code;
				}
			}
			else
			{
				result = -1099689725;
			}
		}
	}

	/**
	 * This is the assignUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to assign
	 * an existing user account to an existing user group. Nothing
	 * is to be done if the user account already belongs to the user group.
	 * <p>
	 *
	 * The specified user account will be modified if it already
	 * exists and if the authorization criteria are obeyed.
	 * <p>
	 *
	 * If additional authorization resources are being used, the
	 * account object will be further tested to see if the specified
	 * 'user group' field is valid on the target system. In this case,
	 * a user group that is unmodifiable or not defined on target
	 * system will be deemed invalid.
	 *
	 * @param userName
	 *           name of the user account to be modified.
	 *
	 * @param userGroup
	 *           name of the user group.
	 *
	 * @apicp glmui_pp
	 */
	public void assignUserAccount (String userName, String userGroup)
	{
		if ((userName == null) || (userGroup == null))
		{
			serverException = new NIParameterInvalidServerException (
				2, null,
				"the userName/userGroup cannot be null");
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl userToModify = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, userToModify);

			if (index >= 0)
			{
				/* obtains user account object from list */
				userToModify = (NIUserAccountImpl)userAccountsList.get (index);

				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
				   .currentThread ()).getAuthorizationInfo ();

				/* check if this request comes from current administrator
				 * or not
				 */
			    if (authInfo != null && authInfo.getUserName().equals(userName))
				{
			    	/* can not modify current administrator attribute */
					result = -1099688412;

					return;
				}

				try
				{
					/* check access attributes with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, userToModify);
					NIDualControlSupervisor.authorizeUserGroup (authInfo, userGroup);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (userToModify) == true)
				{
					/* verify user group format if necessary */
					String[] groupToTest =
					{
					   userGroup
					};
					String[] groupToKeep = verifyUserGroups (groupToTest);

					/* the specified group should be valid */
					if ((groupToKeep != null) && (groupToKeep.length > 0))
					{
						/* prepare modified account for MC commit */
						userToModify.addUserGroup (userGroup);
						userAccountsList.set (index, userToModify);
					}
					else
					{
						result = -1099689599;
					}
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the deleteUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to delete an
	 * existing user account from the authentication policy. The specified
	 * account will be deleted if it already exists and if the authorization
	 * criteria are obeyed.
	 *
	 * @param userName
	 *           name of the user account.
	 *
	 * @apicp glmui_pp
	 */
	public void deleteUserAccount (String userName)
	{
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
		   .currentThread ()).getAuthorizationInfo ();

		if (userName == null)
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the userName cannot be null");
		}
		/* test if the administration is enabled */
		else if (localPolicy.isActive () && authInfo.getUserName ().equals (userName))
		{
			/* The administrator is not authorized to delete (modify) its account */
			result = -1099688424;
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl userToDelete = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, userToDelete);

			if (index >= 0)
			{
				/* obtains user account object from list */
				userToDelete = (NIUserAccountImpl)userAccountsList.get (index);

				try
				{
					/* check deletion criteria with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, userToDelete);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (userToDelete) == true)
				{
					/* delete account from list */
					userAccountsList.remove (index);
					// A deleted account is mapped to "" so that users of the map can tell it no
					// longer exists under any name.
					localUserNameNeedToBeUpdated.put(userName, "");
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the lockUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to lock an existing
	 * user account. The specified user account will be locked if it already
	 * exists and if the authorization criteria are obeyed.
	 *
	 * @param userName
	 *           name of the account to be locked.
	 *
	 * @apicp glmui_pp
	 */
	public void lockUserAccount (String userName)
	{
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
		   .currentThread ()).getAuthorizationInfo ();

		if (userName == null)
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the userName cannot be null");
		}
		/* test if the administration is enabled */
		else if (localPolicy.isActive () && authInfo.getUserName ().equals (userName))
		{
			/* The administrator is not authorized to lock (modify) its account */
			result = -1099688415;
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl userToLock = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, userToLock);

			if (index >= 0)
			{
				/* obtains user account object from list */
				userToLock = (NIUserAccountImpl)userAccountsList.get (index);

				try
				{
					/* check locking criteria with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, userToLock);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (userToLock) == true)
				{
					/* prepare locked account for MC commit */
					userToLock.setAccountLocked (true);
					userAccountsList.set (index, userToLock);
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the modifyUserAccountName method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to modify
	 * the name of an existing user account.
	 * <p>
	 *
	 * The specified user account will be modified only if the new
	 * name does not already match an existing user account and if the
	 * authorization criteria are obeyed.
	 *
	 * @param newUserName
	 *           the new name for this account.
	 *
	 * @param oldUserName
	 *           name of the account to be modified.
	 *
	 * @apicp glmui_pp
	 */
	public void modifyUserAccountName (String oldUserName, String newUserName)
	{
		if ((oldUserName == null) || (newUserName == null))
		{
			serverException = new NIParameterInvalidServerException (
				2, null,
				"the oldUserName/newUserName cannot be null");
		}
		/* check user account name format validity */
		else if (NISecurityUtil.isUserAccountNameFormatValid (newUserName) == false)
		{
			result = -1099689680;
		}
		else
		{
			/* prepare internal user account object for comparison */
			NIUserAccountImpl oldUser = new NIUserAccountImpl (oldUserName, "");
			NIUserAccountImpl newUser = new NIUserAccountImpl (newUserName, "");

			/* find both old and new user accounts in list */
			int indexOfOldUser = findInList (userAccountsList, oldUser);
			int indexOfNewUser = findInList (userAccountsList, newUser);

			// The rename goes ahead only when the old name exists and the new one does not.
			// Renaming an account to its own name finds the new name already present and reports
			// the duplicate code instead of doing nothing.
			if ((indexOfOldUser >= 0) && (indexOfNewUser < 0))
			{
				/* obtain old user account object from accounts list */
				oldUser = (NIUserAccountImpl)userAccountsList.get (indexOfOldUser);

				try
				{
					NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
					   .currentThread ()).getAuthorizationInfo ();

					/* check modification criteria with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, oldUser);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (oldUser) == true)
				{
					// The account is removed, renamed and then re-added because its sorted
					// position depends on its name. Renaming it in place would leave it at the old
					// slot and break every later binary search.
					removeFromList (userAccountsList, oldUser);
					oldUser.setName (newUserName);

					addToList (userAccountsList, oldUser);
					// This records old name to new name in the map returned by
					// getLocalUserNameNeedToBeUpdated. Renaming the same account again adds a
					// second entry keyed by the intermediate name; it does not rewrite the first
					// entry.
					localUserNameNeedToBeUpdated.put(oldUserName, newUserName);
				}
				else
				{
					result = -1099688423;
				}
			}
			else if (indexOfOldUser < 0)
			{
				result = -1099689600;
			}
			else
			{
				result = -1099689598;
			}
		}
	}

	/**
	 * This is the modifyUserAccountPassword method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to modify
	 * the password of an existing user account. The specified user account
	 * will be modified if it already exists and if the authorization criteria
	 * are obeyed.
	 *
	 * @param userName
	 *           name of the account to be modified.
	 *
	 * @param newPassword
	 *           the new password for this account.
	 *
	 * @apicp glmui_pp
	 */
	public void modifyUserAccountPassword (String userName, String newPassword)
	{
		if ((userName == null) || (newPassword == null))
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the userName/newPassword cannot be null");
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl accountToModify = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, accountToModify);

			if (index >= 0)
			{
				/* obtain user account object from local user accounts list */
				accountToModify = (NIUserAccountImpl)userAccountsList.get (index);

				NIAuthorizationInfo authInfo;
				try
				{
					authInfo = (((NICommandProcessor)Thread.currentThread ())
					   .getAuthorizationInfo ());

					/* check access criteria with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, accountToModify);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (accountToModify) == true)
				{
					/* check if the user meets minimum password age policy before
					 * attempting to change password
					 */
					boolean passwordAbleToChange = NISecurityUtil.meetPasswordMinAgePolicy (
						authInfo, accountToModify);
					if (passwordAbleToChange)
					{
						/* check new password format validity */
						boolean passwordFormatValid = NIPasswordRules.isPasswordFormatValid (
							newPassword, userName, settingsEntry.getPasswordMinLength ());
						if (passwordFormatValid)
						{
							// The new password is stored only if it differs from the account's
							// recent passwords as judged by isPasswordNew.
							boolean passwordNew = accountToModify.isPasswordNew (newPassword);

							/* check that the new password is new compared to the latest
							 * ones used
							 */
							if (passwordNew)
							{
								/* prepare modified account for MC commit */
								accountToModify.setPassword (newPassword);
								userAccountsList.set (index, accountToModify);
							}
							else
							{
								result = -1099689724;
							}
						}
						else
						{
							result = -1099689725;
						}
					}
					else
					{
						result = -1099688406;
					}
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the setUserAccountList method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to initialize the
	 * local user accounts list.
	 *
	 * @param newAccountList
	 *           the new local user accounts list.
	 *
	 * @apicp glmui_pp
	 */
	@SuppressWarnings("unchecked")
	public void setUserAccountList (NIUserAccount[] newAccountList)
	{
		if (newAccountList == null)
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the new accounts list cannot be null");
		}
		else
		{
			/* clear old user accounts list */
			userAccountsList.clear ();

			// The loop stops at the first account that fails verification and leaves that code in
			// result. Accounts before it stay in the list, and the failing one and all after it
			// are dropped. An empty array leaves the list empty and result unchanged, because
			// verifyUserAccount is never called.
			for (int i = 0; ((i < newAccountList.length) &&
			      ((result = verifyUserAccount (newAccountList[i])) == 0)); i++)
			{
				/* force updating password on next login */
				((NIUserAccountImpl)newAccountList[i]).setPasswordExpired (true);

				/* add user account to list */
				userAccountsList.add (newAccountList[i]);
			}
			// The loop appends accounts in array order, and every lookup in this class uses binary
			// search. The list must be re-sorted here, or later finds, adds and renames would miss
			// accounts or put them in the wrong place.
			Collections.sort (userAccountsList);
		}
	}

	/**
	 * This method will be invoked by the application to verify integrity
	 * of specified user account.
	 *
	 * @param userAccount
	 *           the user account to verify.
	 *
	 * @return
	 *         0 if the user account is correct, otherwise an error code
	 *         telling whether the user account object is null or the user
	 *         password is not valid
	 */
	private int verifyUserAccount (NIUserAccount userAccount)
	{
		// A null account passes this cast and is caught by the null check below. Only the name and
		// the password format are verified here; groups and scope are not checked.
		NIUserAccountImpl userToVerify = (NIUserAccountImpl)userAccount;
		int verificationResult = 0;

		/* checks user account object */
		if ((userToVerify == null) || (userToVerify.getName () == null))
		{
			verificationResult = -1099689716;
		}
		else
		{
			/* checks user password */
			if (NIPasswordRules.isPasswordFormatValid (userToVerify.getPassword (),
				userToVerify.getName (), settingsEntry.getPasswordMinLength ()) == false)
			{
				verificationResult = -1099689725;
			}
		}

		return verificationResult;
	}

	/**
	 * This is the unassignUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to remove
	 * an existing user account from an existing user group.
	 * Nothing is to be done if the user account does not already
	 * belongs to the specified user group.
	 * <p>
	 *
	 * The specified user account will be modified if it already
	 * exists and if the authorization criteria are obeyed.
	 * <p>
	 *
	 * If additional authorization resources are being used, the
	 * account object will be further tested to see if the specified
	 * 'user groups' field is valid on the target system. In this
	 * case, a user group that is unmodifiable or not defined on
	 * target system will be deemed invalid.
	 *
	 * @param userName
	 *           name of the user account to be modified.
	 *
	 * @param userGroup
	 *           name of the user group.
	 *
	 * @apicp glmui_pp
	 */
	public void unassignUserAccount (String userName, String userGroup)
	{
		if ((userName == null) || (userGroup == null))
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the userName/userGroup cannot be null");
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl userToModify = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, userToModify);

			if (index >= 0)
			{
				/* obtains user account object from list */
				userToModify = (NIUserAccountImpl)userAccountsList.get (index);

				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
				   .currentThread ()).getAuthorizationInfo ();

				/* check if this request comes from current administrator
				 * or not
				 */
			    if (authInfo != null && authInfo.getUserName().equals(userName))
				{
					/* can not modify current administrator attribute */
					result = -1099688412;

					return;
				}

				try
				{
					/* check access attributes with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, userToModify);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check if the current administrator attempts to remove Administrator user group */
				if (localPolicy.isActive () && authInfo != null
			       && userName.equals(authInfo.getUserName())) {
					String groupToTest = "Administrator";

					if (authInfo.authorizedAs(groupToTest) && groupToTest.equals(userGroup)) {
						result = -1099688415;
						return;
					}

					groupToTest = "SecurityAdministrator";
					if (authInfo.authorizedAs(groupToTest) && groupToTest.equals(userGroup)) {
						result = -1099688415;
						return;
					}

				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (userToModify) == true)
				{
					/* verify user group format if necessary */
					String[] groupToTest =
					{
					   userGroup
					};
					String[] groupToKeep = verifyUserGroups (groupToTest);

					/* the specified group should be valid */
					if ((groupToKeep != null) && (groupToKeep.length > 0))
					{
						/* prepare modified account for MC commit */
						boolean canBeLocalAdminBeforeModify = userToModify.isAdministratorWithGlobalScope();

						userToModify.removeUserGroup (userGroup);

						boolean canBeLocalAdminAfterModify = userToModify.isAdministratorWithGlobalScope();

						// The mapping to "" is recorded only when removing the group strips global
						// administrator status. Removing any other group records nothing.
						if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
							localUserNameNeedToBeUpdated.put(userName, "");
						}

						userAccountsList.set (index, userToModify);
					}
					else
					{
						result = -1099689599;
					}
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the unlockUserAccount method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to unlock an
	 * existing user account.
	 * <p>
	 *
	 * The specified user account will be unlocked if it already
	 * exists and if the authorization criteria are obeyed.
	 * <p>
	 *
	 * @param userName
	 *           name of the account to be unlocked.
	 *
	 * @apicp glmui_pp
	 */
	public void unlockUserAccount (String userName)
	{
		if (userName == null)
		{
			serverException = new NIParameterInvalidServerException (
				2, null, "the userName cannot be null");
		}
		else
		{
			/* try to find user account in list */
			NIUserAccountImpl userToUnlock = new NIUserAccountImpl (userName, "");
			int index = Collections.binarySearch (userAccountsList, userToUnlock);

			if (index >= 0)
			{
				/* obtains user account object from list */
				userToUnlock = (NIUserAccountImpl)userAccountsList.get (index);

				try
				{
					NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
					   .currentThread ()).getAuthorizationInfo ();

					/* check unlocking criteria with dual control supervisor */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, userToUnlock);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (userToUnlock) == true)
				{
					/* prepare unlocked account for MC commit */
					userToUnlock.setAccountLocked (false);
					userAccountsList.set (index, userToUnlock);
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This is the getDaysToExpire method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * gather and check the number of days after which the password
	 * will expire, from the local authentication policy settings.
	 * <p>
	 *
	 * @return
	 *          The number of days.
	 *
	 * @apicp glmui_pp
	 */
	public int getDaysToExpire ()
	{
		try
		{
			// When the policy refuses access, the exception is logged and -1 is returned. Callers
			// must not read -1 as a real setting.
			return localPolicy.getDaysToExpire ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			return -1;
		}
	}

	/**
	 * This is the getMaxFailedLogins method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * gather and check the number of failed logins that will be
	 * tolerated before the account will be disabled, from the
	 * local authentication policy settings.
	 * <p>
	 *
	 * @return
	 *          The number of failed logins.
	 *
	 * @apicp glmui_pp
	 */
	public int getMaxFailedLogins ()
	{
		try
		{
			return localPolicy.getMaxFailedLogins ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			return -1;
		}
	}

	/**
	 * This is the getPasswordHistory method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * gather and check the number of the latest used passwords
	 * that can not be reused, from the local authentication
	 * policy settings.
	 * <p>
	 *
	 * @return
	 *          The number of latest passwords that can not be reused.
	 *
	 * @apicp glmui_pp
	 */
	public int getPasswordHistory ()
	{
		try
		{
			return localPolicy.getPasswordHistory ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			return -1;
		}
	}

	/**
	 * This is the getPasswordMinAge method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * gather and check the number of days before the user must
	 * wait to change password, from the local authentication
	 * policy settings.
	 * <p>
	 *
	 * @return
	 *          The number of days.
	 *
	 * @apicp glmui_pp
	 */
	public int getPasswordMinAge ()
	{
		try
		{
			return localPolicy.getPasswordMinAge ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			return -1;
		}
	}

	/**
	 * This is the getPasswordMinLength method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * gather and check the minimum length of the password, from
	 * the local authentication policy settings.
	 * <p>
	 *
	 * @return
	 *          The minimum length of the password.
	 *
	 * @apicp glmui_pp
	 */
	public int getPasswordMinLength ()
	{
		try
		{
			return localPolicy.getPasswordMinLength ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			return -1;
		}
	}

	/**
	 * This is the getUserAccounts method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to get
	 * the local user accounts list.
	 *
	 * @return
	 *          The local user accounts list.
	 *
	 * @apicp glmui_pp
	 */
	public NIUserAccount[] getUserAccounts ()
	{
		try
		{
			return localPolicy.getUserAccounts ();
		}
		catch (NIUnauthorizedServerException e)
		{
			logger.throwable (e);

			// When access is refused, an empty array is returned instead of null.
			return new NIUserAccount[0];
		}
	}

	/**
	 * This is the setDaysToExpire method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * set and check the number of days after which the password
	 * will expire to the local authentication policy settings.
	 * <p>
	 *
	 * @param daysToExpire
	 *           the number of days
	 *
	 * @apicp glmui_pp
	 */
	public void setDaysToExpire (int daysToExpire)
	{
		// An invalid value leaves the current setting unchanged and only sets result. The other
		// setters below follow the same rule.
		if (settingsEntry.isValidDaysToExpire (daysToExpire) == true)
		{
			/* new value is ok : set it */
			settingsEntry.setDaysToExpire (daysToExpire);
		}
		else
		{
			result = -1099688410;
		}
	}

	/**
	 * This is the setMaxFailedLogins method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * set and check the number of failed logins that will be
	 * tolerated before the account will be disabled to the
	 * local authentication policy settings.
	 * <p>
	 *
	 * @param maxFailedLogins
	 *           the number of failed logins
	 *
	 * @apicp glmui_pp
	 */
	public void setMaxFailedLogins (int maxFailedLogins)
	{
		if (settingsEntry.isValidMaxFailedLogins (maxFailedLogins) == true)
		{
			/* new value is ok : set it */
			settingsEntry.setMaxFailedLogins (maxFailedLogins);
		}
		else
		{
			result = -1099688411;
		}
	}

	/**
	 * This is the setPasswordHistory method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * set and check the number of the latest used passwords
	 * that can not be reused to the local authentication
	 * policy settings.
	 * <p>
	 *
	 * @param passwordHistory
	 *           the number of latest passwords that can not
	 *           be reused.
	 *
	 * @apicp glmui_pp
	 */
	public void setPasswordHistory (int passwordHistory)
	{
		if (settingsEntry.isValidPasswordHistory (passwordHistory) == true)
		{
			/* new value is ok : set it */
			settingsEntry.setPasswordHistory (passwordHistory);
		}
		else
		{
			result = -1099688407;
		}
	}

	/**
	 * This is the setPasswordMinAge method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * set and check the number of days before the user must
	 * wait to change password to the local authentication
	 * policy settings.
	 * <p>
	 *
	 * @param passwordMinAge
	 *           the number of days.
	 *
	 * @apicp glmui_pp
	 */
	public void setPasswordMinAge (int passwordMinAge)
	{
		if (settingsEntry.isValidPasswordMinAge (passwordMinAge) == true)
		{
			/* new value is ok : set it */
			settingsEntry.setPasswordMinAge (passwordMinAge);
		}
		else
		{
			result = -1099688409;
		}
	}

	/**
	 * This is the setPasswordMinLength method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be invoked by the application to both
	 * set and check the minimum length of passwords to the
	 * local authentication policy settings.
	 * <p>
	 *
	 * @param passwordMinLength
	 *           the minimun length of user account password.
	 *
	 * @apicp glmui_pp
	 */
	public void setPasswordMinLength (int passwordMinLength)
	{
		if (settingsEntry.isValidPasswordMinLength (passwordMinLength) == true)
		{
			/* new value is ok : set it */
			settingsEntry.setPasswordMinLength (passwordMinLength);
		}
		else
		{
			result = -1099688408;
		}
	}

	/**
	 * This is the resetPasswordSettings method of super class
	 * {@link NILocalAuthenticationPolicy}
	 *
	 * This method will be called by the application to reset
	 * local authentication policy password settings to default
	 * values.
	 *
	 * @apicp glmui_pp
	 */
	public void resetPasswordSettings ()
	{
		// This resets only the password settings, in place on the shared settings entry. User
		// accounts are not touched.
		settingsEntry.resetPasswordSettings ();
	}

	/**
	 * This method will be invoked by the application to get
	 * ID associated to current policy.
	 *
	 * @return
	 *          The ID of the policy.
	 *
	 * @apicp glmui_pp
	 */
	public NIResourceID getID ()
	{
		return localPolicy.getID ();
	}

	/**
	 * This method will be invoked by the application to check
	 * activation status of current policy.
	 *
	 * @return
	 *          <code> true </code> if this authentication policy is active.
	 *          <code> false </code> if this authentication policy is inactive.
	 *
	 * @apicp glmui_pp
	 */
	public boolean isActive ()
	{
		return localPolicy.isActive ();
	}

	/**
	 * This method will be invoked by the application to set
	 * ID associated to current policy.
	 *
	 * @param newID
	 *            The policyID to be used.
	 *
	 * @compnp None
	 */
	public void setID (NIResourceID newID)
	{
		localPolicy.setID (newID);
	}

	/**
	 * This is the authenticateAdminAccount method of super class
	 * {@link NIAuthenticationPolicyAgent}
	 *
	 * This method will be invoked to authenticate administrator
	 * authentication information.
	 *
	 * @param adminAuthInfo
	 * 			administrator authentication information.
	 *
	 * @throws NIAuthenticationFailureException
	 * 			if authentication fails.
	 *
	 * @throws NIUnauthorizedServerException
	 * 			if administrator is not authorized.
	 */
	public void authenticateAdminAccount(NIAuthenticationInfo adminAuthInfo)
			throws NIAuthenticationFailureException, NIUnauthorizedServerException {

		// When no security actions were applied, the method returns without checking the
		// credentials at all.
		if (securityActionsApplied) {
			boolean isAdmin = false;
			/* try to find user account in list */
			NIUserAccountImpl userAccount = new NIUserAccountImpl(adminAuthInfo.getUsername(), "");
			int index = Collections.binarySearch (userAccountsList, userAccount);

			// An unknown name and a wrong password throw different failure codes.
			if (index < 0) {
				/* user name does not exist */
				throw new NIAuthenticationFailureException (2);
			}

			userAccount = (NIUserAccountImpl)userAccountsList.get (index);

			/* checks user password */
			if (!userAccount.checkPassword(adminAuthInfo.getPassword())) {
				throw new NIAuthenticationFailureException (1);
			}

			/* administrator must have global scope */
			boolean isGlobalScope = "*".equals(userAccount.getResourceScope());

			/* administrator must have administrator user group */
			String[] userGroups = userAccount.getUserGroups();
			// A null group array leaves isAdmin false, so that account is refused.
			if (userGroups != null) {
				for (int i = 0; i < userGroups.length; i++) {
					if ("Administrator".equals(userGroups[i])) {
						isAdmin = true;
						break;
					}
				}
			}

			// Both conditions are required: an Administrator without global scope is refused, and
			// so is a global account outside that group.
			if (!isAdmin || !isGlobalScope) {
				/*current user is not authorized */
				throw new NIUnauthorizedServerException(2,
						-1099688426);
			}

		}
	}

	@Override
	protected Vector getUserSecurityActions(NIAuthenticationPolicy authPolicy) {
		// The argument is ignored; the actions always come from the policy set in initiate.
		return localPolicy.getSecurityActions();
	}

	@Override
	public void modifyUserResourceScope(String userName, String newResourceScope){
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread ()).getAuthorizationInfo ();

		/* if HMC resource scope is not defined properly => not authorized to modify userScope */
		newResourceScope = NIUserScopeRules.convertNullUserScope(newResourceScope);
		int code = NIUserScopeRules.validateUserScopeFormat(newResourceScope);

		if ((code == 0) && (userScopeAuthorizer.isAuthorized (newResourceScope) != true))
		{
			code = -1099688423;
		}

		// The scope is checked before the name, so a bad scope reports its own code even when
		// userName is null.
		if (code != 0)
		{
			 result = code;
		}
		else if (userName == null)
		{
			result = -1099689716;
		}
		/* test if the administration is enabled */
		else if (localPolicy.isActive () && authInfo.getUserName ().equals (userName))
		{
			/* The administrator is not authorized to modify its account */
			result = -1099688415;
		}
		else
		{
			/* try to find user account in list */
			int index = Collections.binarySearch (userAccountsList, new NIUserAccountImpl (userName, ""));

			if (index >= 0)
			{
				/* obtains user account object from list */
				NIUserAccountImpl account = (NIUserAccountImpl)userAccountsList.get (index);

				try
				{
					/* check modification criteria with dual control supervisor  */
					NIDualControlSupervisor.authorizeUserAccount (authInfo, account);
				}
				catch (NIUnauthorizedServerException e)
				{
					serverException = e;

					return;
				}

				/* check user resource scope validity */
				if (userScopeAuthorizer.isAuthorized (account) == true)
				{
					boolean canBeLocalAdminBeforeModify = account.isAdministratorWithGlobalScope();

					account.setResourceScope(newResourceScope);

					boolean canBeLocalAdminAfterModify = account.isAdministratorWithGlobalScope();

					// An entry is recorded only when the account goes from global administrator to
					// not. Scope changes that keep it an administrator, or that make it one, leave
					// the map unchanged.
					if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
						localUserNameNeedToBeUpdated.put(userName, "");
					}

					userAccountsList.set (index, account);
				}
				else
				{
					result = -1099688423;
				}
			}
			else
			{
				result = -1099689600;
			}
		}
	}

	/**
	 * This delegates straight to the policy and catches nothing, unlike getDaysToExpire, which
	 * logs and returns -1.
	 */
	public int getDaysToExpireNoAuEx (){
		return localPolicy.getDaysToExpireNoAuEx();
	}

	public int getMaxFailedLoginsNoAuEx (){
		return localPolicy.getMaxFailedLoginsNoAuEx();
	}

	public int getPasswordHistoryNoAuEx (){
		return localPolicy.getPasswordHistoryNoAuEx();
	}

	public int getPasswordMinAgeNoAuEx (){
		return localPolicy.getPasswordMinAgeNoAuEx();
	}

	public int getPasswordMinLengthNoAuEx (){
		return localPolicy.getPasswordMinLengthNoAuEx();
	}

	/**
	 * @return the localUserNameNeedToBeUpdated
	 */
	public Map getLocalUserNameNeedToBeUpdated() {
		// The live map is returned, so a caller's changes to it also change the agent's own
		// record.
		return localUserNameNeedToBeUpdated;
	}
}
