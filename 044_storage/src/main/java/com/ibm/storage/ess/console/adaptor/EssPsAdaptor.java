/*
 * Wraps a console PsAdaptor so ESS pages can reach cached and shared data, domain managers, page
 * switches and task launches through one interface. Every call goes through the wrapped adaptor
 * and its user, and the int mode set at construction decides both the data scope passed to
 * DataUtilities and whether base task ids get the realtime (mode 1) or simulated prefix. Domain
 * managers are built once per user name, stored in the application context and reused, with both
 * getters locking one class-wide object. Launching a task caches its parent and origin under the
 * new task id, which later lets setDirty flag the parent. Most navigation methods end by showing a
 * page and setting the trigger context redirect path to that page's URL.
 */
package com.ibm.storage.ess.console.adaptor;

import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ActionItem;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.adaptor.PageAdaptor;
import com.ibm.storage.console.adaptor.PsAdaptor;
import com.ibm.storage.console.adaptor.SsgPsPage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.DomainManagerRepository;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.gui.Taskbar;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.DataUtilities;
import com.ibm.storage.console.util.EssPsUtilities;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.util.xml.ApplicationBean;
import com.ibm.storage.ess.console.util.xml.LaunchedTasksBean;
import com.ibm.storage.ess.console.xml.launched.Task;
import com.ibm.storage.ess.domain.SsgSecurityRepository;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

public class EssPsAdaptor implements IEssConsole {
	/**
	 * The wrapped adaptor; every method reaches the user, current action and pages through it, so
	 * it must be non-null before any other call.
	 */
	private PsAdaptor m_adaptor;
	/**
	 * Passed as the scope to DataUtilities and checked by getTaskId, where 1 selects realtime task
	 * ids and any other value the simulated ones.
	 */
	private int m_mode;

	public EssPsAdaptor(PsAdaptor adaptor, int mode) {
		setAdaptor(adaptor);
		setMode(mode);
	}

	public void setAdaptor(PsAdaptor adaptor) {
		m_adaptor = adaptor;
	}

	public PsAdaptor getAdaptor() {
		return m_adaptor;
	}

	/**
	 * Stores the value under sparam for the wrapped adaptor's user and the current mode, so the
	 * same key in another mode is a separate entry.
	 */
	public void setCachedData(String sparam, Object svalue) {
		SsgLogUtilities.logEntry(this, "setSharedData()", null);
		DataUtilities.setCachedData(sparam, svalue, getAdaptor().getUser(),
				getMode());
		SsgLogUtilities.logExit(this, "setSharedData()", null);
	}

	public Object getCachedData(String sparam) {
		SsgLogUtilities.logEntry(this, "getSharedData()", null);
		return DataUtilities
				.getCachedData(sparam, getAdaptor().getUser(), getMode());
	}

	/**
	 * Reads the "<action>.parent" entry that launchTaskInContext cached and sets "<parent>.dirty"
	 * to true; for example a task launched from action P marks "P.dirty". A task not launched that
	 * way has no parent entry, and nothing changes.
	 */
	public void setDirty(TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "setDirty()", null);
		Object obj = getCachedData(getAdaptor().getActionName() + ".parent");
		if (obj != null)
			setCachedData(((String) obj) + ".dirty", new Boolean(true));

		SsgLogUtilities.logExit(this, "setDirty()", null);
	}

	/**
	 * Returns the user's offline domain manager, reusing the repository cached in the application
	 * context or building, connecting and caching a new one. In both branches a stored local
	 * domain connection exception is rethrown instead of returning the manager.
	 */
	public EssDomainManagerOffline getEssDomainManagerOffline(TriggerContext tc)
			throws ConsoleException {
		// Sets the class-wide lock on first use and synchronizes on it; the online getter uses the
		// same lock, so the check-then-create steps of both getters never interleave.
		synchronized (essPsAdaptorClass == null ? essPsAdaptorClass = EssPsAdaptor.class : essPsAdaptorClass) {
			SsgLogUtilities.logEntry(this, "getEssDomainManagerOffline()", null);
			EssDomainManagerOffline essDomainManager = null;
			String dmKey = "ESSDOMAINMANAGER_OFFLINE_USR";

			try {
				// The attribute is keyed by dmKey and the user name together, so each user name
				// has its own repository.
				if (ApplicationContext.getContext().getAttribute(dmKey,
						getAdaptor().getUser().getName()) != null) {
					DomainManagerRepository domainManagerRepository = (DomainManagerRepository) ApplicationContext.getContext()
							.getAttribute(dmKey,
									getAdaptor().getUser().getName());
					essDomainManager = (EssDomainManagerOffline) domainManagerRepository
							.getDomainManager();

					ConsoleException localDomainException = essDomainManager
							.getLocalDomainConnectionException();

					if (localDomainException != null) {
						throw localDomainException;
					} else {
						String userId = getAdaptor().getUser().getID();

						// The repository records the user IDs sharing its manager; the check keeps
						// each ID listed once.
						if (!domainManagerRepository.containsUserId(userId)) {
							domainManagerRepository.addUserId(userId);
						}
					}

					SsgLogUtilities.log(this, "getEssDomainManagerOffline()",
							"Return an existing instance");
				} else {
					// The new manager gets credentials from getSecurityRepository, that is the
					// user's name and password at this moment.
					essDomainManager = new EssDomainManagerOffline(
							getSecurityRepository(tc), getAdaptor().getUser()
									.getName(), ApplicationBean
									.getApplicationName());

					DomainManagerRepository domainManagerRepository = new DomainManagerRepository(
							essDomainManager);

					domainManagerRepository.addUserId(getAdaptor().getUser()
							.getID());

					ConsoleException localDomainException = essDomainManager
							.getLocalDomainConnectionException();

					// The local domain exception is checked before connect, so a manager whose
					// local domain failed is neither connected nor cached.
					if (localDomainException != null) {
						throw localDomainException;
					} else {
						essDomainManager.connect();
					}

					// The repository is stored only once the manager is connected, so a failed
					// connection is tried again on the next call for this user.
					ApplicationContext.getContext().setAttribute(dmKey,
							domainManagerRepository,
							getAdaptor().getUser().getName());

					SsgLogUtilities.log(this, "getEssDomainManagerOffline()",
							"Create a new instance");
				}
			} catch (ConsoleException e) {
				LogUtilities.throwError(this, "getEssDomainManagerOffline()",
						e);
			} catch (Exception e) {
				LogUtilities
						.throwError(this, "getEssDomainManagerOffline()",
								new ConsoleException(
										ConsoleConstants.FATAL_ERROR, e
												.getMessage()));
			}

			SsgLogUtilities.logExit(this, "getEssDomainManagerOffline()", null);
			return essDomainManager;
		}
	}

	/**
	 * Same flow as the offline getter under its own key, so one user name can hold an offline and
	 * an online manager at the same time.
	 */
	public EssDomainManagerOnline getEssDomainManagerOnline(TriggerContext tc)
			throws ConsoleException {
		synchronized (essPsAdaptorClass == null ? essPsAdaptorClass = EssPsAdaptor.class : essPsAdaptorClass) {
			SsgLogUtilities.logEntry(this, "getEssDomainManagerOnline()", null);
			EssDomainManagerOnline essDomainManager = null;
			String dmKey = "ESSDOMAINMANAGER_ONLINE_USR";

			try {
				if (ApplicationContext.getContext().getAttribute(dmKey,
						getAdaptor().getUser().getName()) != null) {
					DomainManagerRepository domainManagerRepository = (DomainManagerRepository) ApplicationContext.getContext()
							.getAttribute(dmKey,
									getAdaptor().getUser().getName());
					essDomainManager = (EssDomainManagerOnline) domainManagerRepository
							.getDomainManager();

					ConsoleException localDomainException = essDomainManager
							.getLocalDomainConnectionException();

					if (localDomainException != null) {
						throw localDomainException;
					} else {
						String userId = getAdaptor().getUser().getID();

						if (!domainManagerRepository.containsUserId(userId)) {
							domainManagerRepository.addUserId(userId);
						}
					}

					SsgLogUtilities.log(this, "getEssDomainManagerOnline()",
							"Return an existing instance");
				} else {
					essDomainManager = new EssDomainManagerOnline(
							getSecurityRepository(tc), getAdaptor().getUser().getName(),
							ApplicationBean.getApplicationName());

					DomainManagerRepository domainManagerRepository = new DomainManagerRepository(
							essDomainManager);

					domainManagerRepository.addUserId(getAdaptor().getUser().getID());

					ConsoleException localDomainException = essDomainManager
							.getLocalDomainConnectionException();

					if (localDomainException != null) {
						throw localDomainException;
					} else {
						essDomainManager.connect();
					}

					ApplicationContext.getContext().setAttribute(dmKey,
							domainManagerRepository,
							getAdaptor().getUser().getName());

					SsgLogUtilities.log(this, "getEssDomainManagerOnline()",
							"Create a new intsnace");
				}
			} catch (ConsoleException e) {
				LogUtilities.throwError(this, "getEssDomainManagerOnline()", e);
			} catch (Exception e) {
				LogUtilities
						.throwError(this, "getEssDomainManagerOnline()",
								new ConsoleException(
										ConsoleConstants.FATAL_ERROR, e
												.getMessage()));
			}

			SsgLogUtilities.logExit(this, "getEssDomainManagerOnline()", null);
			return essDomainManager;
		}
	}

	public void setHelp(String pluginId, String helpPage) {
		SsgLogUtilities.logEntry(this, "setHelp()", new StringBuffer().append(
				pluginId).append(", ").append(helpPage).toString());
		// With no current page the help setting is skipped.
		if (getAdaptor().getCurrentPage() != null) {
			HelpUtilities.setHelp(getAdaptor().getCurrentPage(), pluginId,
					helpPage);
		}
		SsgLogUtilities.logEntry(this, "setHelp()", null);
	}

	public String getRootContext() {
		return Console.getAppAttributeValue("root_context");
	}

	/**
	 * A new repository is built on every call from the user's current name and password; managers
	 * already cached keep the repository they were created with.
	 */
	public ISecurityRepository getSecurityRepository(TriggerContext tc) {
		return new SsgSecurityRepository(getAdaptor().getUser().getName(),
				getAdaptor().getUser().getPassword());
	}

	/**
	 * Shared data is stored through DataUtilities with the same user and mode scoping as cached
	 * data.
	 */
	public void setSharedData(String sparam, Object svalue) {
		SsgLogUtilities.logEntry(this, "setSharedData()", null);
		DataUtilities.setSharedData(sparam, svalue, getAdaptor().getUser(),
				getMode());
		SsgLogUtilities.logExit(this, "setSharedData()", null);
	}

	public Object getSharedData(String sparam) {
		SsgLogUtilities.logEntry(this, "getSharedData()", null);
		return DataUtilities
				.getSharedData(sparam, getAdaptor().getUser(), getMode());
	}

	/**
	 * Only the user object's password changes; cached domain managers are not rebuilt.
	 */
	public void changePassword(String password) {
		User user = getAdaptor().getUser();
		user.setPassword(password);
	}

	/**
	 * Closes open tasks of the user's application that match the mode filter. Each action item is
	 * skipped if it is "welcome", is the current task while closeCurrentTask is false, appears in
	 * tasks, or has no page adaptor. Example with mode 1: an action
	 * "com.ibm.storage.ess.console.simulated.A" is skipped, while
	 * "com.ibm.storage.ess.console.realtime.B" is closed.
	 */
	public void closeAllTasksByMode(TriggerContext tc, int tasksMode,
			boolean closeCurrentTask, String[] tasks) {
		String method_name = "closeAllTasksByMode()";
		SsgLogUtilities.logEntry(this, method_name, null);
		String currentTaskId = getAdaptor().getActionName();
		SsgLogUtilities.log(this, "closeAllTasksByMode()",
				(new StringBuffer()).append(">>currenttaskId = ").append(
						currentTaskId).append(">>mode =").append(tasksMode)
						.toString());

		Application application = getAdaptor().getUser().getApplication();
		ActionItem[] actionItems = application.getActionItems();

		for (int cnt = 0; cnt < actionItems.length; cnt++) {
			ActionItem actionItem = actionItems[cnt];
			String actionName = actionItem.getName();
			boolean found = false;

			if (actionName.equals("welcome")) {
				continue;
			}

			if (!closeCurrentTask && actionName.equals(currentTaskId)) {
				continue;
			}

			// tasks is an exclusion list; null or empty excludes nothing.
			if (tasks != null && tasks.length > 0) {
				for (int ind = 0; ind < tasks.length; ind++) {
					if (actionName.equals(tasks[ind])) {
						found = true;
						break;
					}
				}

				if (found) {
					continue;
				}
			}

			PageAdaptor pageAdaptor = actionItem.getPageApator();

			if (pageAdaptor == null) {
				continue;
			}

			// Mode 1 closes the non-simulated tasks, mode 2 the non-realtime
			// ones; any other mode closes nothing
			if (tasksMode == 1) {
				if (actionName.indexOf(".simulated.") > 0) {
					continue;
				}
			} else if (tasksMode != 2 || actionName.indexOf(".realtime.") > 0) {
				continue;
			}

			getAdaptor().getUser().closeTask(actionName);
		}

		SsgLogUtilities.logExit(this, "closeTask()", null);
	}

	/**
	 * Switches to the message page's parent before destroying the message page, so the redirect
	 * points at the parent.
	 */
	public void closeMessagePage(TriggerContext tc) {
		EssMessagePageAdaptor msgPage = (EssMessagePageAdaptor) getAdaptor()
				.getPage("com.ibm.storage.ess.console.adaptor.EssMessagePageAdaptor");
		switchPage(msgPage.getParentPage(), tc);
		msgPage.destroy();
	}

	public void closeTask(TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "closeTask()", null);
		String taskId = getAdaptor().getActionName();
		SsgLogUtilities.log(this, "closeTask()", (new StringBuffer()).append(
				"taskId = ").append(taskId).toString());
		getAdaptor().getUser().closeTask(taskId);
		SsgLogUtilities.logExit(this, "closeTask()", null);
	}

	/**
	 * params must hold a LongRunningTaskRunnable under "LONG_RUNNING_TASK". The parent page is
	 * found, its title is copied to the runnable, params go to the adaptor, and a fresh indicator
	 * page is refreshed, shown and made the redirect target.
	 */
	public void launchLongRunningTask(TriggerContext tc, HashMap params)
			throws ConsoleException {
		SsgLogUtilities.logEntry(this, "refreshCurrentPage()", "");

		// Get parent page
		LongRunningTaskRunnable runnable = (LongRunningTaskRunnable) params
				.get("LONG_RUNNING_TASK");
		String baseParentPageID = runnable.getParentTaskId();

		EssPsPageAdaptor parentPage = null;

		// With no parent task id, the currently active page counts as the parent.
		if (baseParentPageID == null) {
			// Get the parent page as currently active page
			parentPage = (EssPsPageAdaptor) getAdaptor().getCurrentPage();
		} else {
			// Get the parent page according to the page ID with 'realtime' or
			// 'simulated' prefix
			String parentPageId = getTaskId(baseParentPageID);
			Task task = LaunchedTasksBean.getTaskByPageID(parentPageId);

			// A task with no class name, or no task at all, falls back to the default class name.
			String className = task != null ? task.getClassName() : null;
			if (className == null) {
				className = LaunchedTasksBean.getDefaultClassname();
			}

			// Get the parent page based on ID
			if (task != null) {
				EssPsPageAdaptor page = null;

				// An open page of that class is reused; otherwise getPage supplies one.
				if (getAdaptor().getPageByClassName(className) != null) {
					parentPage = (EssPsPageAdaptor) getAdaptor()
							.getPageByClassName(className);
				} else {
					parentPage = (EssPsPageAdaptor) getAdaptor()
							.getPage(className);
				}
			}
		}

		// Copy the parent page title to the long running task
		String taskTitle = parentPage != null ? parentPage.getTitle() : null;
		runnable.setParentTaskTitle(taskTitle);

		// Hand the task parameters to the adaptor
		getAdaptor().addParameters(params);

		// Destroy the long running task page if it exists
		SsgPsPage indicatorPage = getAdaptor()
				.getPageByClassName(
						"com.ibm.storage.ess.console.longrunningtask.EssLongRunningTaskAdapter");

		// An indicator page left from an earlier launch is destroyed before the page is fetched
		// again below.
		if (indicatorPage != null) {
			indicatorPage.destroy();
		}

		// Show long running task page
		EssPsPageAdaptor longRunningTaskPage = (EssPsPageAdaptor) getAdaptor()
				.getPage(
						"com.ibm.storage.ess.console.longrunningtask.EssLongRunningTaskAdapter");

		// Refresh failures are only printed, so the indicator page is still shown and redirected
		// to.
		try {
			longRunningTaskPage.getEssPage().refreshPage();
		} catch (SsgConsoleException e) {
			e.printStackTrace();
		} catch (ConsoleException e) {
			e.printStackTrace();
		} catch (MultipleConsoleExceptions e) {
			e.printStackTrace();
		}

		getAdaptor().showPage(longRunningTaskPage);
		tc.setRedirectPath(longRunningTaskPage.getURL(tc));
	}

	/**
	 * Same as launchTaskInContext with no initial parameters.
	 */
	public void launchTask(String baseTaskId, TriggerContext tc)
			throws ConsoleException {
		SsgLogUtilities.logEntry(this, "launchTask()",
				(new StringBuffer()).append("Base taskId id = ").append(
						baseTaskId).toString());
		launchTaskInContext(baseTaskId, tc, null);
		SsgLogUtilities.logExit(this, "launchTask()", null);
	}

	/**
	 * Maps the base id to the mode's task id, caches the current action as its parent and
	 * "launched_from_panel" as its origin, caches params under the task id itself, then launches
	 * it. Example: mode 1 and base "X" give "com.ibm.storage.ess.console.realtime.X", whose
	 * ".parent" entry holds the current action name.
	 */
	public void launchTaskInContext(String baseTaskId, TriggerContext tc,
			Hashtable params) throws ConsoleException {
		SsgLogUtilities.logEntry(this, "launchTaskInContext()",
				(new StringBuffer()).append("Base task id = ").append(
						baseTaskId).append("Has init params: ").append(
						params != null ? "yes" : "not")
						.toString());

		String taskId = getTaskId(baseTaskId);

		SsgLogUtilities.log(this, "launchTaskInContext()",
				(new StringBuffer()).append("Task id = ").append(taskId)
						.toString());

		// Store information needed by the new task
		setCachedData(taskId + ".parent", getAdaptor().getActionName());
		setCachedData(taskId + ".launched_from", "launched_from_panel");

		// Without params nothing is written under the bare task id, so any earlier entry there
		// stays.
		if (params != null)
			setCachedData(taskId, params);

		// Launch a navigation or non-navigation task
		if (EssPsUtilities.isNavigationTask(taskId)) {
			SsgLogUtilities.log(this, "launchTaskInContext()", "Launch a task");
			getAdaptor().getUser().launchTask(taskId);
		} else {
			SsgLogUtilities.log(this, "launchTaskInContext()", "Launch a page");
			launchPage(taskId);
		}
		SsgLogUtilities.logExit(this, "launchTaskInContext()", null);
	}

	/**
	 * Sets the current page again and redirects to its URL so the browser reloads it; the current
	 * page must be an EssPsPageAdaptor.
	 */
	public void refreshCurrentPage(TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "refreshCurrentPage()", "");
		EssPsPageAdaptor essPsPageAdaptor = (EssPsPageAdaptor) getAdaptor()
				.getCurrentPage();
		getAdaptor().setPage(essPsPageAdaptor);
		SsgLogUtilities.logExit(this, "refreshCurrentPage()", "beforeSetRedirectPath");
		tc.setRedirectPath(essPsPageAdaptor.getURL(tc));
		return;
	}

	/**
	 * Collects the message, the current page's class name as parent, the mode, and the current
	 * page's console resource and help id, hands them to the adaptor, then shows the message page
	 * and redirects to it.
	 */
	public void showMessagePage(TriggerContext tc, MessageInfo messageInfo)
			throws ConsoleException {
		HashMap params = new HashMap();
		params.put("message.page.messageInfo", messageInfo);
		params.put("message.page.parent", getAdaptor().getCurrentPage()
				.getClass().getName());
		// The mode is stored as a decimal string, for example 2 becomes "2".
		params.put("message.page.mode", (new StringBuffer()).append("").append(
				getMode()).toString());
		EssPsPageAdaptor essPsPageAdaptor = (EssPsPageAdaptor) getAdaptor()
				.getCurrentPage();
		EssPage essPage = null;
		// Any failure fetching the EssPage becomes a FATAL_ERROR ConsoleException after the stack
		// trace is printed.
		try {
			essPage = essPsPageAdaptor.getEssPage();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConsoleException(ConsoleConstants.FATAL_ERROR, e
					.getMessage());
		}
		ConsoleResource consoleResource = essPage.getConsoleResource();
		String helpID = essPage.getHelp();
		params.put("MESSAGE_PAGE_CONSOLE_RESOURCE", consoleResource);
		params.put("MESSAGE_PAGE_HELP_ID", helpID);
		getAdaptor().addParameters(params);
		EssMessagePageAdaptor msgPage = (EssMessagePageAdaptor) getAdaptor()
				.getPage("com.ibm.storage.ess.console.adaptor.EssMessagePageAdaptor");
		getAdaptor().showPage(msgPage);
		tc.setRedirectPath(msgPage.getURL(tc));
		return;
	}

	public void swapPleaseWait(TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "swapPleaseWait()", "");
		EssPsPageAdaptor essPsPageAdaptor = (EssPsPageAdaptor) getAdaptor()
				.getCurrentPage();
		// Swaps the current page with no parameters.
		essPsPageAdaptor.swap(null);
		SsgLogUtilities.logExit(this, "swapPleaseWait()", "");
		return;
	}

	public void swapByEvents(TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "swapByEvents()", "");
		EssPsPageAdaptor essPsPageAdaptor = (EssPsPageAdaptor) getAdaptor()
				.getCurrentPage();
		essPsPageAdaptor.swapByEvents();
		SsgLogUtilities.logExit(this, "swapByEvents()", "");
		return;
	}

	/**
	 * Fetches the page by id, shows it and redirects to its URL.
	 */
	public void switchPage(String pageId, TriggerContext tc) {
		SsgLogUtilities.logEntry(this, "switchPage()",
				(new StringBuffer()).append("pageId = ").append(pageId)
						.toString());
		SsgPsPage page = getAdaptor().getPage(pageId);
		getAdaptor().showPage(page);
		tc.setRedirectPath(page.getURL(tc));
		SsgLogUtilities.logExit(this, "switchPage()", null);
	}

	/**
	 * Looks up the launched-task entry by the mode-prefixed page id. When found, params are cached
	 * under the current action name and the page for its class becomes current and the redirect
	 * target; with no entry nothing changes and no redirect is set.
	 */
	public void switchToParentPage(String basePageId, TriggerContext tc,
			Hashtable params) throws ConsoleException {
		SsgLogUtilities.logEntry(this, "switchToParentPage()",
				(new StringBuffer()).append("pageId = ").append(basePageId)
						.toString());

		// Original page
		String pageId = getTaskId(basePageId);
		Task task = LaunchedTasksBean.getTaskByPageID(pageId);

		String className = task != null ? task.getClassName() : null;
		if (className == null) {
			className = LaunchedTasksBean.getDefaultClassname();
		}

		if (task != null) {
			String actionName = getAdaptor().getActionName();

			if (params != null)
				setCachedData(actionName, params);

			EssPsPageAdaptor page = null;

			// Only an already open page gets swap(params); a page newly built by getPage is shown
			// as is.
			if (getAdaptor().getPageByClassName(className) != null) {
				page = (EssPsPageAdaptor) getAdaptor().getPageByClassName(
						className);
				getAdaptor().setPage(page);
				tc.setRedirectPath(page.getURL(tc));
				page.swap(params);
			} else {
				page = (EssPsPageAdaptor) getAdaptor().getPage(className);
				getAdaptor().setPage(page);
				tc.setRedirectPath(page.getURL(tc));
			}
		}

		SsgLogUtilities.logExit(this, "switchPage()", null);
	}

	/**
	 * Like switchToParentPage, but the entry is found by pageId plus "Adapter" through getTask,
	 * with no mode prefix; for example "Foo" looks up "FooAdapter".
	 */
	public void switchPage(String pageId, TriggerContext tc, Hashtable params)
			throws ConsoleException {
		SsgLogUtilities.logEntry(this, "switchPage()",
				(new StringBuffer()).append("pageId = ").append(pageId)
						.toString());

		// Original page
		String taskId = (new StringBuffer()).append(pageId).append("Adapter")
				.toString();
		Task task = LaunchedTasksBean.getTask(taskId);

		String className = task != null ? task.getClassName() : null;
		if (className == null) {
			className = LaunchedTasksBean.getDefaultClassname();
		}

		if (task != null) {
			String actionName = getAdaptor().getActionName();

			if (params != null)
				setCachedData(actionName, params);

			EssPsPageAdaptor page = null;

			if (getAdaptor().getPageByClassName(className) != null) {
				page = (EssPsPageAdaptor) getAdaptor().getPageByClassName(
						className);
				getAdaptor().setPage(page);
				tc.setRedirectPath(page.getURL(tc));
				page.swap(params);
			} else {
				page = (EssPsPageAdaptor) getAdaptor().getPage(className);
				getAdaptor().setPage(page);
				tc.setRedirectPath(page.getURL(tc));
			}
		}

		SsgLogUtilities.logExit(this, "switchPage()", null);
	}

	private void setMode(int mode) {
		m_mode = mode;
	}

	private int getMode() {
		return m_mode;
	}

	/**
	 * Example: in mode 2 the base id "Y" becomes "com.ibm.storage.ess.console.simulated.Y".
	 */
	private String getTaskId(String basicTaskId) {
		SsgLogUtilities.logEntry(this, "getTaskId()", basicTaskId);
		String taskId = null;

		// Mode 1 uses the realtime task ids, every other mode the simulated ones
		if (getMode() == 1) {
			taskId = (new StringBuffer()).append(
					"com.ibm.storage.ess.console.realtime.").append(
					basicTaskId).toString();
		} else {
			taskId = (new StringBuffer()).append(
					"com.ibm.storage.ess.console.simulated.").append(
					basicTaskId).toString();
		}

		SsgLogUtilities.logExit(this, "getTaskId()", taskId);
		return taskId;
	}

	/**
	 * With no launched-task entry for the id nothing is launched. Otherwise the title comes from
	 * the task's title key, resolved in the user's locale, and the task launches through the
	 * PsAdaptor class.
	 */
	private void launchPage(String pageId) {
		SsgLogUtilities.logEntry(this, "launchPage", pageId);

		Task task = LaunchedTasksBean.getTask(pageId);
		if (task != null) {
			String appPageId = task.getPageId();
			SsgLogUtilities.log(this, "launchPage()",
					(new StringBuffer()).append("appPageId = ").append(
							appPageId).toString());

			String className = task.getClassName();
			if (className == null)
				className = LaunchedTasksBean.getDefaultClassname();

			SsgLogUtilities.log(this, "launchPage()",
					(new StringBuffer()).append("className = ").append(
							className).toString());

			String taskTitle = "";
			SsgConsoleResource resource = new SsgConsoleResource(
					LaunchedTasksBean.getResource(), getAdaptor().getUser()
							.getLocale());
			taskTitle = resource.getMessage(task.getTitleKey());

			SsgLogUtilities.log(this, "launchPage()",
					(new StringBuffer()).append("Title = ").append(taskTitle)
							.toString());

			// The page class, default or from the entry, is passed to the launched adaptor through
			// this property.
			Properties properties = new Properties();
			properties
					.setProperty("PsAdaptor.pageClassname", className);
			getAdaptor().getUser().launchTask(pageId, taskTitle,
					"com.ibm.storage.console.adaptor.PsAdaptor", properties);
		}

		SsgLogUtilities.logExit(this, "launchPage", null);
	}

	/**
	 * When the taskbar has a button whose "Application.taskId" property equals taskId,
	 * "<taskId>.update_model" is cached as true; without such a button nothing is set.
	 */
	private void refreshModel(String taskId) {
		SsgLogUtilities.logEntry(this, "refreshModel()", taskId);

		Taskbar taskbar = getAdaptor().getUser().getConsolePage().getTaskbar();
		WccTaskbarButton taskBtn = taskbar.findButtonWithProperty(
				"Application.taskId", taskId);

		if (taskBtn != null) {
			SsgLogUtilities.logEntry(this, "refreshModel()",
					"Refresh the model");
			setCachedData(taskId + ".update_model", new Boolean(true));
		}

		SsgLogUtilities.logExit(this, "refreshModel()", null);
	}


	/**
	 * Class-wide lock shared by both domain manager getters, assigned on first use.
	 */
	static Class essPsAdaptorClass; /* synthetic field */
}
