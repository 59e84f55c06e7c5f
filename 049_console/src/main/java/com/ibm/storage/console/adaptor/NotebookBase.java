package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class NotebookBase implements INotebookBase, PropertyChangeListener, ICommandListener 
{
/* *****************************************************************************
 * This class serves as the base class for Notebook Panes.  It defines
 * the base funtion of a Notebook.  It has funtions to defines standard 
 * naming for notebook buttons and methods to add application tabs.
 * *****************************************************************************/

	protected static final String ACTION_OK     = "button_action_ok";
	protected static final String ACTION_APPLY  = "button_action_apply";
	protected static final String ACTION_CANCEL = "button_action_cancel";
	
	PsPage m_page;
	
/**
 * Without a page, getPage returns null, and anything that reads console resources, such as
 * createNotebook, needs setPage first.
 */
public NotebookBase()
{
	super();
}

public NotebookBase(PsPage page) 
{
	super( );
	setPage( page );
}

/**
 * Hides the OK and Apply buttons and renames the Cancel button to 'Close'.
 */
public void setCloseOnly()
{
	LogUtilities.logEntry(this, "setCloseOnly()", null);
	
	WButton okButton = 
		getNotebook().getInputComponent( ACTION_OK );
	
	WButton applyButton = 
		getNotebook().getInputComponent(ACTION_APPLY);
	
	WButton cancelButton = 
		getNotebook().getInputComponent(ACTION_CANCEL);
	
	// These buttons exist only after createNotebook has added the user actions under these names.
	okButton.setVisible(false);
	applyButton.setVisible(false);
	cancelButton.setText(getPage().getConsoleResource().getString(ConsoleConstants.COMMON_BUTTON_CLOSE));
	
	LogUtilities.logExit(this, "setCloseOnly()", null);
}

public void setHelp() 
{
	LogUtilities.logEntry(this, "setHelp()", null);
	
    // Help follows the current tab's class name. m_notebook is read directly here, so getNotebook
    // or createNotebook must already have run.
    PsNotebookTab curtab =
		(PsNotebookTab)m_notebook.getCurrentPage();
	
    getPage().setHelp(curtab.getClass().getName());
	
	LogUtilities.logExit(this, "setHelp()", null);
}

/**
 * Get the notebook
 */
public WNotebook getNotebook() 
{
	// Created lazily on first use. setHelp, addTab, removeTab, refresh and containsTab read
	// m_notebook directly and rely on this having run first.
	if( null==m_notebook )
	{
		m_notebook = new WNotebook();
	}
	return m_notebook;
}

 
public void setPage( PsPage page )
{
	m_page=page;
}

public PsPage getPage()
{
	return m_page;
}
 
/**
 * Disables the OK and Apply buttons.
 */
public void setReadonly()
{
	LogUtilities.logEntry(this, "setReadonly()", null);
	
	WButton okButton = 
		getNotebook().getInputComponent( ACTION_OK );
	
	WButton applyButton = 
		getNotebook().getInputComponent(ACTION_APPLY);
	
	okButton.setEnabled(false);
	applyButton.setEnabled(false);
	
	LogUtilities.logExit(this, "setReadonly()", null);
}

/**
 * Finds a notebook tab by its class name.  If the tab is not found an
 * instance is created, cached and initialized.
 * @param tabClassName String
 * @return PsNotebookTab
 */
public synchronized PsNotebookTab getTab(String tabClassName)
{
	// Synchronized so two requests cannot both create and cache an instance of the same tab class.
	PsNotebookTab tab = null;
	LogUtilities.logEntry(this, "getTab", null);
	
	// is this tab already loaded
	if( (tab=(PsNotebookTab)m_notebookTabs.get(tabClassName) ) == null )
	{

		// we get here when the tab is not already loaded
		try
		{
			// dynamically load the tab class, create it, cache it, and then init it
			Class c = Class.forName(tabClassName);
			// The tab class needs an accessible no-argument constructor and must be a
			// PsNotebookTab, or the failure goes to the catch below.
			tab = (PsNotebookTab)c.newInstance();
			tab.setPage(getPage());
			// The tab is cached before init(); if init() fails it is taken out of the cache again
			// below, so a later call creates and initializes a new instance.
			m_notebookTabs.put(tabClassName,tab);
			tab.init();
		}
		 catch( Exception e )
		{
			// Every failure, whether a missing class, a failed cast or a failing init, is reported
			// with the class name.
			m_notebookTabs.remove(tabClassName);
			LogUtilities.throwUnexpectedError(this, "getNotebookTab(String)",
				"Unable to dynamically load notebbok page class \""
					+ tabClassName + "\".", e);
			}
		}
	LogUtilities.logExit(this, "getTab", null);
	return tab;
}
/**
 * Use the WNotebook.addPage() method to add the page.
 * @param tab PsNotebookTab
 */
public void addTab(PsNotebookTab tab)
{
	m_notebook.addPage(tab);
}

/**
 * Use the WNotebook.removePage() method to remove  the page.
 * @param tab PsNotebookTab
*/
public void removeTab(PsNotebookTab tab)
{
	m_notebook.removePage(tab);
}


/**
 * By default, calling this method will add the notebook tab component 
 * to the notebook.
 * @param tabClassName String
 * @throws ConsoleException
 * @see IWizardBase#addStep(String)
*/
public void addTab(String tabClassName) throws ConsoleException
{
	// Because getTab caches, adding the same class twice passes the same tab object to addPage
	// both times.
	addTab(getTab(tabClassName));
}

/**
 * Get the notebook ready for display.
 * @return WNotebook 
 *        The notebook to use for display.
 */
public WNotebook createNotebook()
{
	// The action names below are the keys setCloseOnly, setReadonly and enableApplyButton use to
	// find the buttons. The labels come from the page's console resources, so a page must be set.
	getNotebook().addPropertyChangeListener(this);
	getNotebook().addUserAction(ACTION_OK, getPage().getConsoleResource().getString(ConsoleConstants.COMMON_BUTTON_OK), this, true);
	getNotebook().addUserAction(ACTION_APPLY, getPage().getConsoleResource().getString(ConsoleConstants.COMMON_BUTTON_APPLY), this, true);
	getNotebook().addUserAction( ACTION_CANCEL, getPage().getConsoleResource().getString(ConsoleConstants.COMMON_BUTTON_CANCEL), this, false);
	return getNotebook();
}

/**
 * Make sure to destroy the notebook to clean up the resources.
 *
 */
public void destroy()
{
	LogUtilities.logEntry(this, "destroy", null);
	// This destroys the owning page, not only the notebook.
	getPage().destroy();
	LogUtilities.logExit(this, "destroy", null);
}

public void enableApplyButton(boolean isEnable)
{
	LogUtilities.logEntry(this, "enableApplyButton()", null);
	
	WButton applyButton =
		getNotebook().getInputComponent(ACTION_APPLY);
	
	applyButton.setEnabled(isEnable);
	
	LogUtilities.logExit(this, "setReadonly()", null);
	
	
}

public PsNotebookTab findTab(String tabClassName)
{
	return (PsNotebookTab)m_notebookTabs.get(tabClassName);
}

/**
 * Initialize the notebook to start display by creating it.
 * 
 */
public void initNotebook() 
{	
	LogUtilities.logEntry(this, "initNotebook", null);
	
	createNotebook();
	
	LogUtilities.logExit(this, "initNotebook", null);
}

/**
 * This is the property change listener.
 * @param e PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent e)
{
	LogUtilities.logEntry(this, "propertyChange", null);
	
	String prop = e.getPropertyName();

	// Only pageChanged is handled. The newly current tab is refreshed first, and then the help is
	// switched to that tab.
	if ( prop.equals( "pageChanged" ) )
	{
		PsNotebookTab tab =
			(PsNotebookTab)getNotebook().getCurrentPage();
		tab.refresh();
		
		setHelp();
	}	
	
	LogUtilities.logExit(this, "propertyChange", null);

}

/**
 * If the notebook is currently showing then this define the behavior
 * for refreshing the notebook.  This is done by refreshing the active
 * tab in the notebook.
 */
public void refresh()
{
	LogUtilities.logEntry(this, "refresh()", null);

	PsNotebookTab curtab =
		(PsNotebookTab)m_notebook.getCurrentPage();
	curtab.refresh();

	LogUtilities.logExit(this, "refresh()", null);
}

public boolean containsTab(PsNotebookTab tab)
{
	boolean result = false;
	
	// The tab argument must not be null, since equals is called on it.
	Enumeration tabs = m_notebook.getPages();
	
	while (tabs.hasMoreElements()==true)
	{
		PsNotebookTab currentTab = (PsNotebookTab)tabs.nextElement();
		
		if (tab.equals(currentTab))
		{
			result = true;
			break;
		}
		
	}
	return result;
}

/**
 * A tab removed with removeTab stays cached here, so a later getTab returns the same object.
 */
private Hashtable m_notebookTabs  = new Hashtable();
private WNotebook       m_notebook         = null;

}
