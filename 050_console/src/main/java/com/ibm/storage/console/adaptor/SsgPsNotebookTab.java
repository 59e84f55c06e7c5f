/*
 * Base for one tab of a notebook page. A subclass builds its content in create(), which init runs
 * before registering the tab as its own page validator. The framework's validate(TriggerContext,
 * …) call therefore reaches the no-argument validate, which allows by default. Owner page and user
 * are injected from outside. Session flags and shared data are stored as attributes on that User,
 * so they are visible to any code holding the same User. L and M read texts from two lazily built
 * SsgConsoleResource objects for the resource bundle and message bundle named by console
 * application attributes. Navigation and task control are passed on to the user and the page.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.notebook.WNotebookPage;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.gui.ConsoleMessageBox;
import com.ibm.storage.console.gui.ConsoleMessageHelpListener;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Properties;

public abstract class SsgPsNotebookTab extends WNotebookPage implements
		IValidator {

	public abstract void create();

	public void setPage(SsgPsPage page) {
		m_page = page;
	}

	public void setUser(User user) {
		m_user = user;
	}

	public boolean apply() {
		return true;
	}

	public void destroy() {
		final String methodName = "destroy";

		SsgLogUtilities.logEntry(this, methodName, null);

		super.destroy();
		removeAll();

		SsgLogUtilities.logExit(this, methodName, null);
	}

	public SsgPsNotebookTab findTab(String tabclassname) {
		// The cast requires the owning page to be a PsNotebookPage; another SsgPsPage type throws
		// ClassCastException here and in getTab.
		return ((PsNotebookPage) m_page).findTab(tabclassname);
	}

	/**
	 * create runs first, so the tab's components exist before it starts validating.
	 */
	public void init() {
		create();
		addPageValidator(this);
	}

	public void refresh() {

	}

	/**
	 * Each showMessage overload uses m_messageBox directly rather than getMessageBox, so a message
	 * box must already have been created. It hides the box and then adds the new message.
	 */
	public void showMessage(String msgkey) {
		m_messageBox.hide();
		m_messageBox.addMessage(msgkey);
	}

	public void showMessage(String msgkey, Object[] inserts) {
		m_messageBox.hide();
		m_messageBox.addMessage(msgkey, inserts);
	}

	public void showMessage(SsgConsoleException cex) {
		m_messageBox.hide();
		m_messageBox.addMessage(cex);
	}

	public void showMessage(IBMErrorString errorobj) {
		m_messageBox.hide();
		m_messageBox.addMessage(errorobj);
	}

	public void showMessage(String msgid, String msg) {
		m_messageBox.hide();
		m_messageBox.addMessage(msgid, msg);
	}

	public boolean validate() {
		return true;
	}

	public boolean validate(TriggerContext tc, WComponent comp, Object object) {
		return validate();
	}

	/**
	 * Stores Boolean true under the flag name. unsetFlag stores false instead of removing the
	 * attribute.
	 */
	protected final void setFlag(String sessionflag) {
		final String methodName = "setFlag";

		SsgLogUtilities.logEntry(this, methodName, sessionflag);

		getUser().setAttribute(sessionflag, new Boolean(true));

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final boolean isFlagSet(String sessionflag) {
		return (getUser().isSessionVariableSet(sessionflag));
	}

	protected String getMessageBundleName() {
		return (Console.getAppAttributeValue("resource_message"));
	}

	protected final SsgPsPage getPage() {
		return m_page;
	}

	protected String getResourceBundleName() {
		return (Console.getAppAttributeValue("resource"));
	}

	protected final void setSharedData(String sparam, Object svalue) {
		final String methodName = "setSharedData";

		SsgLogUtilities.logEntry(this, methodName, sparam);

		getUser().setAttribute(sparam, svalue);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final Object getSharedData(String sparam) {
		return (getUser().getAttribute(sparam));
	}

	protected final SsgPsNotebookTab getTab(String classname) {
		return ((PsNotebookPage) m_page).getTab(classname);
	}

	protected final User getUser() {
		return m_user;
	}

	/**
	 * Resource texts come from a bundle built on first use with the user's locale and then cached,
	 * so a later locale change is not picked up. setUser must precede the first call.
	 */
	protected final String L(String id) {
		return (getResource().getMessage(id));
	}

	protected final String L(String id, Object arg1) {
		return (getResource().getMessage(id, arg1));
	}

	protected final String L(String id, Object arg1, Object arg2) {
		return (getResource().getMessage(id, arg1, arg2));
	}

	protected final String L(String id, Object arg1, Object arg2, Object arg3) {
		return (getResource().getMessage(id, arg1, arg2, arg3));
	}

	protected final String L(String id, Object[] args) {
		return (getResource().getMessage(id, args));
	}

	protected final String M(String id) {
		return (getMessageResource().getMessage(id));
	}

	protected final String M(String id, Object arg1) {
		return (getMessageResource().getMessage(id, arg1));
	}

	protected final String M(String id, Object arg1, Object arg2) {
		return (getMessageResource().getMessage(id, arg1, arg2));
	}

	protected final String M(String id, Object arg1, Object arg2, Object arg3) {
		return (getMessageResource().getMessage(id, arg1, arg2, arg3));
	}

	protected final String M(String id, Object[] args) {
		return (getMessageResource().getMessage(id, args));
	}

	protected final void closeTask(String taskid) {
		final String methodName = "closeTask";

		SsgLogUtilities.logEntry(this, methodName, taskid);

		getUser().closeTask(taskid);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	/**
	 * The page class name doubles as the task id. The property tells the launched PsAdaptor which
	 * page class to show.
	 */
	protected final void launchPage(String tasktitle, String pageclassname) {
		final String methodName = "launchPage";

		SsgLogUtilities.logEntry(this, methodName, pageclassname);

		Properties properties = new Properties();

		properties.setProperty("PsAdaptor.pageClassname", pageclassname);
		getUser().launchTask(pageclassname, tasktitle,
				"com.ibm.storage.console.adaptor.PsAdaptor", properties);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final void launchTask(String taskid) {
		final String methodName = "launchTask";

		SsgLogUtilities.logEntry(this, methodName, taskid);

		getUser().launchTask(taskid);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final void switchPage(String pageclassname, TriggerContext tc) {
		final String methodName = "switchPage";

		SsgLogUtilities.logEntry(this, methodName, pageclassname);

		getPage().switchPage(pageclassname, tc);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final void switchPage(SsgPsPage page, TriggerContext tc) {
		final String methodName = "switchPage";

		SsgLogUtilities.logEntry(this, methodName, page.getClass().getName());

		getPage().switchPage(page, tc);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final void unsetFlag(String sessionflag) {
		final String methodName = "unsetFlag";

		SsgLogUtilities.logEntry(this, methodName, sessionflag);

		getUser().setAttribute(sessionflag, new Boolean(false));

		SsgLogUtilities.logExit(this, methodName, null);
	}

	protected final void unsetSharedData(String sparam) {
		final String methodName = "unsetSharedData";

		SsgLogUtilities.logEntry(this, methodName, sparam);

		getUser().removeAttribute(sparam);

		SsgLogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Builds a default box without a command listener only when none exists yet.
	 */
	protected ConsoleMessageBox getMessageBox() {

		if (m_messageBox == null) {

			createMessageBox();

		}

		return (m_messageBox);

	}

	/**
	 * Replaces any existing box. The help-link listener takes the current user and page, so
	 * setUser and setPage should come first.
	 */
	protected ConsoleMessageBox createMessageBox(ICommandListener cmdlistener,
			String oklabel) {
		m_messageBox = new ConsoleMessageBox(getMessageBundleName(), getUser()
				.getLocale(), cmdlistener, oklabel);
		m_messageBox.setIDLinkListener(new ConsoleMessageHelpListener(
				getUser(), getPage()));
		return (m_messageBox);
	}

	protected ConsoleMessageBox createMessageBox() {
		m_messageBox = new ConsoleMessageBox(getMessageBundleName(), getUser()
				.getLocale());
		m_messageBox.setIDLinkListener(new ConsoleMessageHelpListener(
				getUser(), getPage()));
		return (m_messageBox);
	}

	/**
	 * Built once per tab with the user's locale at first use; m_user must be set by then.
	 */
	private SsgConsoleResource getMessageResource() {
		if (m_msgResource == null) {
			m_msgResource = new SsgConsoleResource(getMessageBundleName(),
					m_user.getLocale());
		}
		return m_msgResource;
	}

	private SsgConsoleResource getResource() {
		if (m_resource == null) {
			m_resource = new SsgConsoleResource(getResourceBundleName(),
					m_user.getLocale());
		}
		return m_resource;
	}

	/**
	 * Caches for M and L, filled on first lookup and otherwise left null.
	 */
	protected SsgConsoleResource m_msgResource = null;
	protected SsgConsoleResource m_resource = null;
	private ConsoleMessageBox m_messageBox = null;
	private SsgPsPage m_page = null;
	private User m_user = null;
}
