package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableCellStringComparator;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * "User administration" page. Displays the user administration table with the user account info for each user, and
 * provides the actions: Add user, Modify user, Delete user, Unlock user, Lock user, User account, Password settings,
 * LDAP settings and Manage LDAP groups.
 */
public class MainUserAdministrationPage
    extends EssPage
{
	/* Entity methods */
	/**
	 * Returns the model for the page. This method is not synchronized because the model is unchanged during the page's
	 * life time, and the object accessed is also not changed.
	 * 
	 * @return MainUserAdministrationModel
	 */
	public MainUserAdministrationModel getModel()
	{
		final String method_name = "getModel()"; //$NON-NLS-1$
		// The cast assumes m_model holds a MainUserAdministrationModel; any other model type fails
		// here with a ClassCastException. Every model call on this page goes through this method.
		final MainUserAdministrationModel model = ((MainUserAdministrationModel) m_model);
		LogUtilities.logExit(this, method_name, unExpectNULLReturn("model", model)); //$NON-NLS-1$
		return model;
	}


	/**
	 * Creates the page layout: storage complex list, refresh component and user administration table.
	 * 
	 * @return WContainer
	 * @throws ConsoleException
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$

		/* General setting */
		final WBoxLayout layout = new WBoxLayout("vertical"); //$NON-NLS-1$
                layout.setGap(20);                

		/* Add StorageComplexList */
		layout.add(getI_storageComplexList());

		/* Add RefreshComponent, and set it to manage of page level */
		final WRefreshComponent rc = PsUtilities.getRefreshComponent(this, 
													    "CML_TXT_REFRESH_BUTTON",
														"CML_LABEL_REFRESH_DATETIME"); //$NON-NLS-1$
		// The refresh component is placed in the layout and also registered with the page, so it
		// works at page level rather than only for itself.
		layout.add(rc);
		setRefreshComponent(rc);

		/* Add UserAdministrationTable */
		layout.add(getI_userAdministrationTable());

		// The layout is both added to this page and returned to the caller.
		add(layout);
		LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$

		return layout;
	}


	/**
	 * refresh the page on load
	 * 
	 * @throws ConsoleException
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh()", null); //$NON-NLS-1$

		// The administrator flag is read again before the actions are recomputed, because most
		// action visibility depends on it. Only MultipleConsoleExceptions are caught here; a
		// ConsoleException goes to the caller.
		try
		{
			/* Get isGuiUserAdministrator */
			i_isGuiUserAdministrator = getModel().isAdministrator(getUserName());

			/* Set actions for UserAdministrationTable */
			setUserAdministrationTableActions(getI_userAdministrationTable());

			/* Sort the user administration table */
			sortUserAdminTable(getI_userAdministrationTable());
		}
		catch (MultipleConsoleExceptions e)
		{
			// Earlier messages are cleared so only the errors from this refresh are shown.
			removeAllMessages();
			addMessage(e);
		}
		LogUtilities.logExit(this, "refresh()", null); //$NON-NLS-1$
	}


	/**
	 * Refresh the page when page button is click
	 */
	public void refreshCurrentPage(final TriggerContext tc)
	{
		final String method_name = "refreshCurrentPage(TriggerContext tc)"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("tc", tc)); //$NON-NLS-1$

		try
		{
			// A ConsoleException is shown on a message page tied to tc; MultipleConsoleExceptions
			// are added as page messages instead.
			super.refreshPage();
		}
		catch (ConsoleException e)
		{
			removeAllMessages();
			showMessagePage(tc, e);
		}
		catch (MultipleConsoleExceptions e)
		{
			removeAllMessages();
			addMessage(e);
		}
		LogUtilities.logExit(this, method_name, null);
	}


        /*
         * This page provides no favorites context.
         */
        public Hashtable getContextForFavorites()
        {
            // Null means this page has no favorites context.
            return null;
        }


	/**
	 * Release all UI objects created in the page for other direct children
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources()", null); //$NON-NLS-1$

		// The getters recreate these when they are null, so a later call builds a new table, list
		// and listener. The administrator flag is not reset here.
		i_userAdministrationTable = null;
		i_storageComplexList = null;
		i_actionCommandListener = null;

		LogUtilities.logExit(this, "releaseResources()", null); //$NON-NLS-1$
	}


	/**
	 * Sort the table in ascending order by user name column
	 * 
	 * @param table
	 *            EssTable
	 * @throws ConsoleException
	 */
	public void sortUserAdminTable(final EssTable table)
	    throws ConsoleException
	{
		final String method_name = "sortUserAdminTable( EssTable table )"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("table", table)); //$NON-NLS-1$

		/* comparated column name */
		final String columnHeader = getString("RAS_COLUMN_USER_ADMINISTRATION_USER_NAME"); //$NON-NLS-1$

		/* Get the index of comparated column in the in-memory model */
		final EssTableModel tableModel = (EssTableModel) table.getModel();
		// The column is found by its localized header text, so this string has to match the header
		// the table model was built with.
		final int columnIndexNumber = tableModel.getColumnIndex(columnHeader);

		/* Get the comparated column */
		final EssTableColumn tableColumn = (EssTableColumn) tableModel.getColumns().get(columnIndexNumber);

		/* Set the comparator for the column, and sort it in asending order */
		table.setStringComparatorForColumn(columnHeader,
						   new EssTableCellStringComparator(tableColumn, getLocale()));
		// setSortedColumn takes a view index, so the model index is converted first; the two
		// differ when view columns are reordered or hidden. True sorts ascending.
		table.setSortedColumn(table.convertColumnIndexToView(columnIndexNumber), true);
		LogUtilities.logExit(this, method_name, null); //$NON-NLS-1$
	}


	/**
	 * Whether the current user among all selected users
	 * 
	 * @return boolean
	 */
	private boolean isCurrentUserSelected() throws ConsoleException
	{
		// The model decides, from the logged-in user name, whether that user is among the selected
		// rows.
		final boolean isSelected = getModel().isCurrentUserSelected(getUserName());
		LogUtilities.logExit(this, "isCurrentUserSelected()", //$NON-NLS-1$
				     new StringBuffer().append("isSelected=").append(isSelected).toString()); //$NON-NLS-1$
		return isSelected;
	}


	/* UI components methods */
	/**
	 * Listener for the table actions, created on first use
	 * 
	 * @return ActionCommandListener
	 */
	public ActionCommandListener getI_actionCommandListener()
	{
		final String method_name = "getI_actionCommandListener()"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);
		// One listener instance serves all nine table actions; it is created on first use and
		// reused after that.
		if (null == i_actionCommandListener)
		{
			i_actionCommandListener = new ActionCommandListener();
		}
		LogUtilities.logExit(this, method_name, null);
		return i_actionCommandListener;
	}


	/**
	 * Storage complex list
	 * 
	 * @return WComboBox: the storage complex list
	 */
	public WComboBox getI_storageComplexList()
	    throws ConsoleException
	{
		final String method_name = "getI_storageComplexList()"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);
		if (null == i_storageComplexList)
		{
			// Built once and bound to the model's storage complex list model; later calls return
			// the same combo box.
			i_storageComplexList = UserAdministrationUtilities.createStoragePlexesList("sPlexList", //$NON-NLS-1$
												   this,
												   getModel().getI_sPlexListModel());
		}
		LogUtilities.logExit(this, method_name, null);
		return i_storageComplexList;
	}


	/**
	 * UserManage Table for user administration
	 * 
	 * @return EssTable
	 */
	private EssTable getI_userAdministrationTable()
	    throws ConsoleException
	{
		final String method_name = "getI_userAdministrationTable()"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);
		// The table is built only on the first call. Every call still hides the filter row and
		// recomputes the action visibility below.
		if (null == i_userAdministrationTable)
		{
			/* Table feature flags */
			final int tbFeatures = 1967;

			i_userAdministrationTable = new EssTable(getModel().getI_userAccountTableModel(),
								 tbFeatures,
								 new ColumnLinksCommandListener(),
								 getLocale(),
								 getConsole());

			// Actions are registered here, before any visibility is set, so the visibility calls
			// below can find them by command name.
			addUserAdministrationTableActions(i_userAdministrationTable);
			i_userAdministrationTable.setRowsPerPage(10);
			i_userAdministrationTable.setSelectionMode(0);
			// Sorted once at creation; refresh() sorts again on each page load.
			sortUserAdminTable(i_userAdministrationTable);

			/* Add listener for selection on the table */
			i_userAdministrationTable.getModel().addListSelectionListener(new IExtendedListSelectionListener()
			{

				public void valueChanged(final ExtendedListSelectionEvent ev)
				{
					final String method_name = "valueChanged( ExtendedListSelectionEvent ev )"; //$NON-NLS-1$
					LogUtilities.logEntry(this, method_name, fp("ev", ev)); //$NON-NLS-1$

					try
					{
						// Modify, Delete, Lock and Unlock depend on how many rows are selected and
						// which user they hold, so visibility is recomputed on every selection
						// change.
						setUserAdministrationTableActions(i_userAdministrationTable);
					}
					catch (ConsoleException cEx)
					{
						/* refresh listener is not triggerd by a user. so a trigger context is not set. */
						if (ev.getContext() instanceof TriggerContext)
						{
							removeAllMessages();
							showMessagePage((TriggerContext) ev.getContext(), cEx);
						}
					}
					catch (MultipleConsoleExceptions e)
					{
						removeAllMessages();
						addMessage(e);
					}
					LogUtilities.logExit(this, method_name, null);

				}
			});
		}

		/* Hide the filter row for this table */
		i_userAdministrationTable.setFilterRowVisible(false);

		/* Refresh the table actions */
		try
		{
			// This runs on every getter call, so each call asks the model for the administrator
			// flag again.
			i_isGuiUserAdministrator = getModel().isAdministrator(getUserName());
			setUserAdministrationTableActions(i_userAdministrationTable);
		}
		catch (MultipleConsoleExceptions e)
		{
			removeAllMessages();
			addMessage(e);
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_userAdministrationTable",
									   i_userAdministrationTable)); //$NON-NLS-1$
		return i_userAdministrationTable;
	}


	/**
	 * Set the user administration table actions enable according to the user group and user account type.
	 * 
	 * @param userAdministrationTable
	 *            EssTable
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	private void setUserAdministrationTableActions(final EssTable userAdministrationTable)
	    throws ConsoleException,
	            MultipleConsoleExceptions
	{
		final String method_name = "setUserAdministrationTableActions( EssTable userAdministrationTable )"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("userAdministrationTable", //$NON-NLS-1$
									   userAdministrationTable));

		/* Get the selected row number, and the emtity number of the table */
		final int selectionLen = userAdministrationTable.getSelectedRowCount();
		// Example: with 2 rows selected, selectionLen is 2. Modify, Lock and Unlock need exactly
		// 1, so they stay hidden, while Delete, which needs more than 0, can still show.
		final int numberRows = userAdministrationTable.getRowCount();

		// Every action below requires isDummyDomainNotUsed, so no action is visible while the
		// dummy domain is in use.
		final boolean isDummyDomainNotUsed = !getModel().isI_isDummyDomainUsed();
		LogUtilities.log(this, method_name, fp("isDummyDomainNotUsed", new Boolean(isDummyDomainNotUsed))); //$NON-NLS-1$

		LogUtilities.log(this, method_name, fp("i_isGuiUserAdministrator", new Boolean(i_isGuiUserAdministrator))); //$NON-NLS-1$

		// Add, Modify, Delete, Unlock, Lock and User account also require the local repository;
		// Password settings and the LDAP actions do not. Modify and User account do not test the
		// administrator flag; Modify passes the flag on when it is launched.
		final boolean isESNNILocalSecurityRepository = getModel().isESSNILocalRepositoryUsed();
		LogUtilities.log(this, method_name, fp("isESNNILocalSecurityRepository",//$NON-NLS-1$
						       new Boolean(isESNNILocalSecurityRepository)));

		/* Add User action should be visible only if current user is an Administrator */
		/*
		 * CS:if the dummy domain is used, "modify, unlock, lock, and User account" also unavailable
		 */
		userAdministrationTable.setUserActionVisible("AddUser", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
									 isESNNILocalSecurityRepository && // is local
												// security
												// repository
							                        isDummyDomainNotUsed &&
							         (selectionLen == selectionLen)));
		/* Modify User is available only when one item is selected */
		userAdministrationTable.setUserActionVisible("ModifyUser", //$NON-NLS-1$
							     (isESNNILocalSecurityRepository && // is local
												// security
												// repository
									 (numberRows > 0) &&
							(selectionLen == 1) &&
							isDummyDomainNotUsed));
		/*
		 * Delete User should not be visible unless it is an Administrator, the current user is not selected, the
		 * table has rows and at least one row is selected
		 */
		userAdministrationTable.setUserActionVisible("DeleteUser", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
							         (!isCurrentUserSelected()) &&	// current user not
												// in selected list
									 isESNNILocalSecurityRepository && // is local
												// security repository
									 (numberRows > 0) && isDummyDomainNotUsed &&
							         (selectionLen > 0)));
		/*
		 * UnlockUser should be visible only if it is an Administrator, it is local security repository, the item is
		 * locked, and just one item selected
		 */
		userAdministrationTable.setUserActionVisible("UnlockUser", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
									 isESNNILocalSecurityRepository && // is local
												// security
												// repository
									 numberRows > 0 && isDummyDomainNotUsed &&
									 // set visible if just one selected, even it
									 // is the current user
							         selectionLen == 1 && isUserLocked())); // locked
		/*
		 * LockUser should be visible only if it is an Administrator, it is local security repository, the item is
		 * not locked, and just one item selected
		 */
		userAdministrationTable.setUserActionVisible("LockUser", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
									 isESNNILocalSecurityRepository && // is local
												// security
												// repository
									 numberRows > 0 && isDummyDomainNotUsed &&
									 // set visible if just one selected
							         selectionLen == 1 && (!isUserLocked()))); // not locked
		/*
		 * User account action; the selection condition never holds, so it stays hidden
		 */
		userAdministrationTable.setUserActionVisible("UserAccount", //$NON-NLS-1$
							     (isESNNILocalSecurityRepository && // is local
												// security
												// repository
									 isDummyDomainNotUsed
									 && (selectionLen != selectionLen)));
		/*
		 * Password settings are visible to an Administrator when the dummy domain is not used
		 */
		userAdministrationTable.setUserActionVisible("PasswordSettings", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
								isDummyDomainNotUsed &&
							         (selectionLen == selectionLen)));// any selection
		/*
		 * LDAP settings; the selection condition never holds, so it stays hidden
		 */
		userAdministrationTable.setUserActionVisible("LDAPSettings", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
								isDummyDomainNotUsed && // dummy domain not used
							         (selectionLen != selectionLen)));
		
		/*
		 * Manage LDAP groups; the selection condition never holds, so it stays hidden
		 */
		userAdministrationTable.setUserActionVisible("ManageLDAPGroups", //$NON-NLS-1$
							     (i_isGuiUserAdministrator && // is Administrator
												// group
								isDummyDomainNotUsed && // dummy domain not used
							         (selectionLen != selectionLen)));
		// The && chains short-circuit, so isCurrentUserSelected() and isUserLocked() query the
		// model only when every condition before them holds. Unlock tests isUserLocked() and Lock
		// tests its negation, so with an unchanged model at most one of the two is visible.
		LogUtilities.logExit(this, method_name, null);
	} // setUserAdministrationTableActions


	/**
	 * To check whether the selected user is locked
	 * 
	 * @return locked
	 */
	private boolean isUserLocked()
	    throws ConsoleException
	{
		// The model answers for its own selection. The only caller reaches this after selectionLen
		// == 1 has held, so exactly one row is selected.
		final boolean isLocked = getModel().isUserLocked();
		LogUtilities.logExit(this, "isUserLocked(  )", new StringBuffer().append("isLocked=").append(isLocked).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		return isLocked;
	}


	/**
	 * Add actions for the user administration table: Add user, Modify user, Unlock user, Lock user, Delete user, User
	 * account, Password settings, LDAP settings, Manage LDAP groups
	 * 
	 * @param userAdministrationTable
	 *            EssTable
	 */
	private void addUserAdministrationTableActions(final EssTable userAdministrationTable)
	{
		final String method_name = "addUserAdministrationTableActions( EssTable userAdministrationTable )"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("userAdministrationTable", //$NON-NLS-1$
									   userAdministrationTable));
		// These command names are the ones matched in setUserAdministrationTableActions and in
		// ActionCommandListener. A name changed here must also change in both of those places.
		userAdministrationTable.addUserAction(getString("RAS_ACTION_ADD_USER"), //$NON-NLS-1$
						      "AddUser", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_MODIFY_USER"), //$NON-NLS-1$
						      "ModifyUser", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_UNLOCK_USER"), //$NON-NLS-1$
						      "UnlockUser", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_LOCK_USER"), //$NON-NLS-1$
						      "LockUser", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_DELETE"), //$NON-NLS-1$
						      "DeleteUser", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_USERACCOUNT"), //$NON-NLS-1$
						      "UserAccount", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_PASSWORDSETTINGS"), //$NON-NLS-1$
						      "PasswordSettings", //$NON-NLS-1$
						      "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						      getI_actionCommandListener());
		userAdministrationTable.addUserAction(getString("RAS_ACTION_LDAPSETTINGS"), //$NON-NLS-1$
						  "LDAPSettings", //$NON-NLS-1$
						  "WTABLE_ACTION_ITEM", //$NON-NLS-1$
						  getI_actionCommandListener());

		userAdministrationTable.addUserAction(getString("RAS_ACTION_MANAGELDAPGROUPS"), //$NON-NLS-1$
							  "ManageLDAPGroups", //$NON-NLS-1$
							  "WTABLE_ACTION_ITEM", //$NON-NLS-1$
							  getI_actionCommandListener());
		LogUtilities.logExit(this, method_name, null);
	} // addUserAdministrationTableActions


	/**
	 * These helpers build the parameter text passed to LogUtilities, delegating to
	 * UserAdministrationUtilities.
	 */
	private String fp(final String name, final Object param)
	{
		return UserAdministrationUtilities.fp(name, param);
	}


	private String unExpectNULLReturn(final String name, final Object param)
	{
		return UserAdministrationUtilities.unExpectNULLReturn(name, param);
	}


	private String unExpectNULLValue(final String name, final Object param)
	{
		return UserAdministrationUtilities.unExpectNULLValue(name, param);
	}


	/**
	 * Listener for the commands of the user administration table actions.
	 */
	public class ActionCommandListener
	    implements ICommandListener
	{
		public void commandPerformed(final CommandEvent cEvent)
		{
			final String method_name = "commandPerformed( CommandEvent cEvent )"; //$NON-NLS-1$
			LogUtilities.logEntry(this, method_name, unExpectNULLValue("cEvent", cEvent)); //$NON-NLS-1$

			/* Get the command name of the triggered action */
			final String cmdName = cEvent.getCommandName();
			LogUtilities.log(this, method_name, fp("cmdName", cmdName)); //$NON-NLS-1$

			/* Add user */
			if (cmdName.equals("AddUser")) //$NON-NLS-1$
			{
				try
				{
					final Hashtable params = new Hashtable();
					// Add user receives only the current domain ID; no selected user is passed.
					params.put("ESS_DOMAINID_CS", getModel().getI_currentEssDomainID()); //$NON-NLS-1$
					LogUtilities.log(this, method_name, fp("params", params)); //$NON-NLS-1$
					launchTaskInContext(cEvent, "useradministration.AddUserAdapter", params); //$NON-NLS-1$

				}
				catch (ConsoleException cEx)
				{
					removeAllMessages();
					showMessagePage(cEvent, cEx);
				}
			}
			else
				/* Modify a selected user */
				if (cmdName.equals("ModifyUser")) //$NON-NLS-1$
				{
					try
					{
						// The model builds the launch parameters from the administrator flag.
						// Modify is offered to non-administrators too, so the flag travels with
						// the launch.
						launchTaskInContext(cEvent, "useradministration.ModifyUserAdapter",//$NON-NLS-1$
								    getModel().getParamsForLaunchTaskInContext(
										i_isGuiUserAdministrator));
					}
					catch (ConsoleException cEx)
					{
						removeAllMessages();
						showMessagePage(cEvent, cEx);
					}
				}
				else
					/* Delete selected users */
					if (cmdName.equals("DeleteUser")) //$NON-NLS-1$
					{
						/* Confirmation message for deleting the selected users */
						final String[] paramMessage = new String[1];
						ConsoleMessage consoleMessage = null;

						// Nothing is deleted at this point; the users are removed only when OK is
						// pressed in this confirmation.
						consoleMessage = new ConsoleMessage(RasGuiMessageConstants.DELETE_USERACCOUNTS_CONFIRM,
										    paramMessage);

						consoleMessage.addButton("OK", "OK_BUTTON", new ICommandListener() //$NON-NLS-1$ //$NON-NLS-2$
						{
							public void commandPerformed(final CommandEvent cEvent)
							{
								final String method_name = "commandPerformed( CommandEvent cEvent)"; //$NON-NLS-1$
								LogUtilities.logEntry(this, method_name, unExpectNULLValue("cEvent",
													   cEvent)); //$NON-NLS-1$

								/* First close message window */
								closeMessagePage(cEvent);

								/* Delete the selected users, then refresh the table actions */
								try
								{
									// Deleting changes both the rows and the selection, so action
									// visibility is recomputed right after.
									getModel().getI_userAccountTableModel().deleteSelectedUsers();
									setUserAdministrationTableActions(getI_userAdministrationTable());
								}
								catch (ConsoleException e)
								{
									removeAllMessages();
									showMessagePage(cEvent, e);
								}
								catch (MultipleConsoleExceptions e)
								{
									removeAllMessages();
									addMessage(e);
								}
								LogUtilities.logExit(this, method_name, null);
							}
						});
						consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", new ICommandListener() //$NON-NLS-1$ //$NON-NLS-2$
						{
							public void commandPerformed(final CommandEvent cEvent)
							{
								final String method_name = "commandPerformed( CommandEvent cEvent)"; //$NON-NLS-1$
								LogUtilities.logEntry(this, method_name, unExpectNULLValue("cEvent",
													   cEvent)); //$NON-NLS-1$

								// Cancel only closes the confirmation and leaves the users and the
								// selection unchanged.
								closeMessagePage(cEvent);
							}
						});

						removeAllMessages();
						showMessagePage(cEvent, consoleMessage);
						LogUtilities.logExit(this, method_name, null);
					}
					else
						/* Open the password settings */
						if (cmdName.equals("PasswordSettings")) //$NON-NLS-1$
						{
							try
							{
									final Hashtable params = new Hashtable();
								// Password settings receive only the current domain ID, the same
								// as Add user.
								params.put("ESS_DOMAINID_CS", getModel().getI_currentEssDomainID()); //$NON-NLS-1$
								launchTaskInContext(cEvent, "useradministration.PasswordSettingsAdapter", //$NON-NLS-1$
										    params);
							}
							catch (ConsoleException cEx)
							{
								removeAllMessages();
								showMessagePage(cEvent, cEx);
							}
						}
						else
							/* Unlock a locked user */
							if (cmdName.equals("UnlockUser")) //$NON-NLS-1$
							{
								try
								{
									// After the unlock, visibility is recomputed so that Lock
									// replaces Unlock for the same selected user.
									getModel().getI_userAccountTableModel().unlockSelectedUser();

									setUserAdministrationTableActions(getI_userAdministrationTable());
								}
								catch (ConsoleException cEx)
								{
									removeAllMessages();
									showMessagePage(cEvent, cEx);
								}
								catch (MultipleConsoleExceptions cEx)
								{
									removeAllMessages();
									addMessage(cEx);
								}
							}
							else
								if (cmdName.equals("LockUser")) //$NON-NLS-1$
								{
									try
									{
										/* Lock the selected (one) user */
										getModel().getI_userAccountTableModel().lockSelectedUser();
										// Recomputed so that Unlock replaces Lock for the now
										// locked user.
										setUserAdministrationTableActions(getI_userAdministrationTable());
									}
									catch (ConsoleException cEx)
									{
										/* add display message handler */
										removeAllMessages();
										showMessagePage(cEvent, cEx);
									}
									catch (MultipleConsoleExceptions cEx)
									{
										/* add display message handler */
										removeAllMessages();
										addMessage(cEx);
									}
								}
			LogUtilities.logExit(this, method_name, null);
		}
	}


	/**
	 * Listener for the links in the user name and user group/role columns; opens the modify user task for the
	 * clicked user.
	 */
	public class ColumnLinksCommandListener
	    implements ICommandListener
	{
		/**
		 * Launches the modify user task for the user of the clicked link
		 * 
		 * @param cEvent
		 *            the command event
		 */
		public void commandPerformed(final CommandEvent cEvent)
		{
			final String method_name = "commandPerformed( CommandEvent cEvent )"; //$NON-NLS-1$
			LogUtilities.logEntry(this, method_name, unExpectNULLValue("cEvent", cEvent)); //$NON-NLS-1$

			/* Get the username parameter */
			final String userNameIDKey = cEvent.getTriggerContext().getRequest().getParameter(
					"PARAMETER_USERNAME"); //$NON-NLS-1$

			/* Get the name of the clicked column */
			final String columnName = cEvent.getTriggerContext().getRequest().getParameter(
					"PARAMETER_COLUMN_NAME"); //$NON-NLS-1$

			/*
			 * If the link is on column "User Name" or "User Group/Role", and its key value is not null
			 */
			if (columnName.equals("RAS_COLUMN_USER_ADMINISTRATION_USER_NAME") || columnName.equals("RAS_COLUMN_USER_ADMINISTRATION_USER_GROUP_ROLE")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				Comparable userName = null;
				// The request carries a row key, not the user name, and the name is resolved
				// through the table model. The column is matched here by resource key, unlike
				// sortUserAdminTable, which matches by the localized header.
				if (null != userNameIDKey)
				{
					final Hashtable params = new Hashtable();

					/* add the userName to the params, which got by userNameIDKey */
					try
					{
						userName = getModel().getI_userAccountTableModel().getIdByKey(userNameIDKey);
					}
					catch (ConsoleException e)
					{
						removeAllMessages();
						showMessagePage(cEvent, e);
						LogUtilities.logExit(this, method_name, null);
						return;
					}

					// The user name is passed under USERNAME_CS as a one-element Vector.
					final Vector vectorUserNames = new Vector();
					vectorUserNames.add(userName);
					params.put("USERNAME_CS", vectorUserNames); //$NON-NLS-1$
					// This is the administrator flag as of the last refresh or table lookup.
					params.put("ADMINISTRATOR_CS", new Boolean(i_isGuiUserAdministrator)); //$NON-NLS-1$
					params.put("ESS_DOMAINID_CS", getModel().getI_currentEssDomainID()); //$NON-NLS-1$
					LogUtilities.log(this, method_name, fp("params", params)); //$NON-NLS-1$
					try
					{
						/* this adapter need parameter */
						launchTaskInContext(cEvent, "useradministration.ModifyUserAdapter", params); //$NON-NLS-1$
					}
					catch (ConsoleException e)
					{
						removeAllMessages();
						showMessagePage(cEvent, e);
					}
				}
			}
			LogUtilities.logExit(this, method_name, null);
		}
	} // ColumnLinksCommandListener


	/* Data attributes */
	private ActionCommandListener i_actionCommandListener = null;
	private EssTable i_userAdministrationTable;
	private WComboBox i_storageComplexList;
	/**
	 * Stays false until refresh() or the table getter reads it, so administrator-only actions are
	 * hidden before then.
	 */
	private boolean i_isGuiUserAdministrator = false;
}
