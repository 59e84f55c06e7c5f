/*
 * Gives a page notebook behaviour by forwarding each notebook call to a lazily created
 * EssNotebook, which holds the WNotebook and its tabs through NotebookBase. EssNotebook handles
 * the notebook's command events: OK applies every tab and closes the task on success, Apply
 * applies without closing, and Cancel closes at once. Applying walks the tabs in order, stops at
 * the first that fails and selects it so the user sees the problem. Help comes from the class name
 * of the selected tab, falling back to the first tab's help.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.NotebookBase;
import com.ibm.storage.console.adaptor.PsNotebookTab;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;

public abstract class EssNotebookPage extends EssPage implements IEssNotebook 
{
	/**
	 * The outer page is kept apart from the page handed to NotebookBase; getNotebookPage passes
	 * the same page for both.
	 */
	public static class EssNotebook extends NotebookBase implements IEssNotebook 
	{
		public EssNotebook (EssNotebookPage outerPage, EssPage essPage)
                {
                    super (essPage);
                    this.outerPage = outerPage;
                }
		/**
		 * Returns the help of the current notebook page,
		 * or the help of the first tab if it cannot be determined.
		 */
		public String getHelp ()
                {
                    try {
                    // Any exception while reading the current tab, of whatever kind, leads to the
                    // first tab's help instead of failing.
                    String currentPage = getNotebook ().getPageAt (getNotebook ().getCurrentPageIndex ()).getClass ().getName ();
                    LogUtilities.log (this, "getHelp()", currentPage);
                    return outerPage.getConsoleResource ().getHelp (currentPage);
                    }
                    catch (Exception ex) {
                        LogUtilities.logExit(this, "getHelp", "Set the help for the first tab");
                        return outerPage.getConsoleResource ().getFirstHelp ();
                    }
				
		}

		/**
		 * Tabs are applied in index order and the loop stops at the first one that does not
		 * succeed. For example, with three tabs where tab 1 returns false, tab 0 is applied, tab 1
		 * becomes current, tab 2 is never applied, and the result is false. A ConsoleException
		 * also selects the failing tab but is rethrown; MultipleConsoleExceptions are attached to
		 * that tab as messages and give false.
		 */
		public synchronized boolean applyNotebook (CommandEvent cEvent) throws ConsoleException
		{
                    LogUtilities.logEntry (this, "applyNotebook", null);
                    boolean ret = true;
                    for (int i = 0; i < getNotebook ().getPageCount (); i++) 
                    {

                        // Every page in the notebook must be a PsNotebookTab, or this cast throws
                        // ClassCastException.
                        PsNotebookTab tab = (PsNotebookTab)getNotebook ().getPageAt (i);
                        try 
                        {
                            if (!tab.apply (cEvent)) 
                            {

                                getNotebook ().setCurrentPageIndex (i);
                                ret = false;
                                break;
                            }
                        }
                        catch (ConsoleException ce)
                        {
                            getNotebook ().setCurrentPageIndex (i);
                            throw ce;
                        }
                        catch (MultipleConsoleExceptions mce)
                        {
                            getNotebook ().setCurrentPageIndex (i);
                            tab.addMessage (mce);
                            ret = false;
                            break;
                        }
                    }
                    LogUtilities.logExit (this, "applyNotebook", null);
                    return ret;
		}

		public void browserRefresh (TriggerContext tc) 
                {
                    LogUtilities.logEntry (this, "browserRefresh () ", "EssNotebook");
                    for (int i = 0; i < getNotebook ().getPageCount (); i++) 
                    {
                        // Here the cast is to the narrower EssNotebookTab, so refreshing needs
                        // every tab to be one.
                        EssNotebookTab tab = (EssNotebookTab)getNotebook ().getPageAt (i);
                        tab.browserRefresh (tc); 
                    }  
	            LogUtilities.logExit (this, "browserRefresh () ", "");
		}

		/**
		 * 
		 * @param ce	The command event
		 */
		public void commandPerformed (CommandEvent ce) {
                    LogUtilities.logEntry (this, "commandPerformed", null);
                    Object source = ce.getSource ();
                    LogUtilities.log (this, "commandPerformed", "Source class: " + source.getClass ().getName ());
                    if (source instanceof WNotebook) {
                        String action = ce.getCommandName ();
                        LogUtilities.log (this, "commandPerformed", "Action: " + action);
                        // A null command name is skipped and nothing is done.
                        if (action != null) {
                            if (action.equals ("button_action_ok")) {
                                try {
                                    // The page is cast to EssNotebookPage, whose applyNotebook
                                    // forwards back to its own EssNotebook; the task closes only
                                    // when every tab applied.
                                    if (((EssNotebookPage)getPage ()).applyNotebook (ce)) {
                                        getPage ().closeTask (ce);
                                    }
                                }
                                catch (ConsoleException e) {
                                    // On an error the task stays open and a message page is shown
                                    // instead.
                                    getPage ().showMessagePage (ce, e);
                                }
                            } else if (action.equals ("button_action_apply")) {
                                // The result is ignored for Apply, since the task stays open
                                // either way and a failing tab is already selected.
                                try {
                                    ((EssNotebookPage)getPage ()).applyNotebook (ce);
                                }
                                catch (ConsoleException e) {
                                    getPage ().showMessagePage (ce, e);
                                }
                            } else if (action.equals ("button_action_cancel")) {
                                // Cancel closes the task without applying any tab.
                                getPage ().closeTask (ce);
                            }
                        } 
                    } 
                    LogUtilities.logExit (this, "commandPerformed", null);
		}
		private final EssNotebookPage outerPage;
	} //notebook close
    
	public void setCloseOnly()
	{
		getNotebookPage ().setCloseOnly ();
	}



	/**
	 * Does nothing; help is resolved on demand by getHelp.
	 */
	public void setHelp()
	{
	}


	public String getHelp()
	{
		return getNotebookPage ().getHelp();
	}

	public WNotebook getNotebook()
	{
		return getNotebookPage ().getNotebook();
	}

	public void setNotebookPage (EssNotebook notebookPage)
	{
		this.notebookPage = notebookPage;
	}

	/**
	 * The first call creates the EssNotebook with this page in both roles; a notebook set earlier
	 * through setNotebookPage is kept.
	 */
	public EssNotebook getNotebookPage()
	{
                LogUtilities.logEntry (this, "getNotebookPage", null);
		if (null == notebookPage)
			setNotebookPage (new EssNotebook (this, this));

		return notebookPage;
	}

	public void setReadonly()
	{
		getNotebookPage ().setReadonly ();
	}

	public PsNotebookTab getTab (String tabclassname) throws ConsoleException
	{
		return getNotebookPage ().getTab (tabclassname);
	}

	public void addTab (PsNotebookTab tab)
	{
		getNotebookPage ().addTab (tab);
	}


	public void addTab (String tabclassname) throws ConsoleException
	{
		getNotebookPage ().addTab (tabclassname);
	}


	public boolean applyNotebook (CommandEvent cEvent) throws ConsoleException
	{
		return getNotebookPage ().applyNotebook (cEvent);
	}

	public void browserRefresh (TriggerContext tc)
	{
            LogUtilities.logEntry (this, "browserRefresh () ", "EssNotebookPage");
            getNotebookPage ().browserRefresh (tc);
            LogUtilities.logExit (this, "browserRefresh () ","");
	}

	public void commandPerformed (CommandEvent ce)
	{
		getNotebookPage ().commandPerformed (ce);
	}

	public boolean containsTab (PsNotebookTab tab)
	{
		return getNotebookPage ().containsTab (tab);
	}

	public WNotebook createNotebook()
	{
		return getNotebookPage ().createNotebook();
	}

	public void enableApplyButton (boolean isEnable)
	{
		getNotebookPage ().enableApplyButton (isEnable);
	}

	public PsNotebookTab findTab (String tabclassname)
	{
		return getNotebookPage ().findTab (tabclassname);
	}

	public void initNotebook()
	{
		getNotebookPage ().initNotebook();
	}

	public void propertyChange (PropertyChangeEvent e)
	{
		getNotebookPage ().propertyChange (e);
	}

	public void refresh()
	{
		getNotebookPage ().refresh();
	}

	public void removeTab (PsNotebookTab tab)
	{
		getNotebookPage ().removeTab (tab);
	}

	/**
	 * Protected so subclasses can supply their own EssNotebook; left null until first use.
	 */
	protected EssNotebook notebookPage;

}
