/*
 * Provides an abstract page that hosts a notebook of tabs with OK, Apply and Cancel actions.
 * init() builds the notebook before the superclass init runs, and subclasses add tabs through
 * addTab, which creates each tab once and caches it by class name. Notebook commands arrive in
 * commandPerformed: OK and Apply run applyNotebook over all tabs, while OK and Cancel destroy the
 * page and return to the parent page or close the task. Switching tabs fires propertyChange, which
 * refreshes the new tab and its help. Any method that uses m_notebook needs init() to have run
 * first.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.skins.base.BasePageStyleInfo;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/** @javabean.class
*                name="PsNotebook"
*                extends="com.ibm.storage.console.adaptor.SsgPsPage"
*                abstract="true"
*                template="true"
*                displayname="Page Site Notebook Page"
*                shortdescription="Page Site Notebook Page javabean."
*/
public abstract class PsNotebookPage extends SsgPsPage
{

    /**
     * Command names passed to addUserAction in createNotebook and matched again in
     * commandPerformed.
     */
    public static final String ACTION_OK = "button_action_ok";
    public static final String ACTION_APPLY = "button_action_apply";
    private static final String ACTION_CANCEL = "button_action_cancel";

    /**
     * Hides OK and Apply and relabels Cancel as Close; the button still sends ACTION_CANCEL, so it
     * leaves the page without applying.
     */
    public void setCloseOnly()
    {
        WButton okButton = getNotebook().getInputComponent(ACTION_OK);
        WButton applyButton = getNotebook().getInputComponent(ACTION_APPLY);
        WButton cancelButton = getNotebook().getInputComponent(ACTION_CANCEL);
        
        okButton.setVisible(false);
        applyButton.setVisible(false);
        SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", getUser().getLocale());
        cancelButton.setText(msgutil.getMessage("COMMON_BUTTON_CLOSE"));
    }
    
    /**
     * Help is chosen by the class name of the tab now in front, so it changes as the user switches
     * tabs.
     */
    public void setHelp()
    {
        SsgLogUtilities.logEntry(this, "setHelp()", null);

        SsgPsNotebookTab curtab = (SsgPsNotebookTab)m_notebook.getCurrentPage();
        setHelp(curtab.getClass().getName());

        SsgLogUtilities.logExit(this, "setHelp()", null);
    }
    
    public final WNotebook getNotebook()
    {
        return m_notebook;
    }
    /**
     * Unlike setCloseOnly, the OK and Apply buttons stay visible but are disabled; Cancel still
     * works.
     */
    public void setReadonly()
    {
        WButton okButton = getNotebook().getInputComponent(ACTION_OK);
        WButton applyButton = getNotebook().getInputComponent(ACTION_APPLY);
        
        okButton.setEnabled(false);
        applyButton.setEnabled(false);
        
    }
    public void commandPerformed(CommandEvent ce)
    {
        SsgLogUtilities.logEntry(this, "commandPerformed", null);
        TriggerContext tc = ce.getTriggerContext();
        Object source = ce.getSource();
        SsgLogUtilities.log(this, "commandPerformed", "Source class: "+source.getClass().getName());
        // Commands from any source other than the notebook are ignored.
        if (source instanceof WNotebook)
        {
	        String action = ce.getCommandName();
                SsgLogUtilities.log(this, "commandPerformed", "Action: "+action);
	        if(action != null)
	        {
		        // OK leaves the page only when every tab applied; on failure the failing tab is
		        // left in front so the user can correct it.
		        if (action.equals(ACTION_OK))
		        {
			        //apply notebook, if successful return to the parent page or close the task
			        if(applyNotebook())
			        {
			            // The page is destroyed before control moves on, so it is released whether
			            // it goes to the parent page or the task closes.
			            destroy();
			           
			            if(getParentPage()!=null)
				        {
				        switchPage(getParentPage(),tc);
				        }
				        else
				        {
				        closeTask(getTaskId());
				        }
			        }

		        }
		        else if (action.equals(ACTION_APPLY))
		        {
                    // Apply stays on the page; its result is not checked, but a failing tab is
                    // still brought to the front by applyNotebook.
                    applyNotebook();
		        } 
		        else if (action.equals(ACTION_CANCEL))
		        {
			        //destroy notebook, return to the parent page or close the task
			        destroy();
			       
                
			        if(getParentPage()!=null)
				        {
				        switchPage(getParentPage(),tc);
				        }
				        else
				        {
				        closeTask(getTaskId());
				        }
		        } 
	        }
        }
        SsgLogUtilities.logExit(this, "commandPerformed", null);
    }

    public void destroy()
    {
        SsgLogUtilities.logEntry(this, "destroy", null);
        super.gc_destroy();
        SsgLogUtilities.logExit(this, "destroy", null);
    }

    /**
     * Only looks up the cache; returns null for a tab that getTab never created.
     */
    public SsgPsNotebookTab findTab(String tabclassname)
    {
        return (SsgPsNotebookTab) m_notebookTabs.get(tabclassname);
    }

    /**
     * Initalize the notebook style information
     */
    public void init()
    {
        BasePageStyleInfo pageStyle = new BasePageStyleInfo();
        pageStyle.setStyleValue("page1", "margin-left","0px");
        pageStyle.setStyleValue("page1", "margin-top", "0px");
        this.setStyleInfo(pageStyle);
        // The notebook and its actions must exist before the superclass init runs; the margins are
        // set to zero.
        createNotebook();
        super.init();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        SsgLogUtilities.logEntry(this, "propertyChange", null);

        String prop = e.getPropertyName();
        // Other property names are ignored.
        if(prop.equals ("pageChanged"))
        {
            SsgPsNotebookTab tab = (SsgPsNotebookTab)m_notebook.getCurrentPage();
            tab.refresh();
            setHelp();
        }

        SsgLogUtilities.logExit(this, "propertyChange", null);
    }

    public void refresh()
    {
        SsgLogUtilities.logEntry(this, "refresh()", null);

        // Only the tab in front is refreshed; other tabs are refreshed when they come to the front
        // through propertyChange.
        SsgPsNotebookTab curtab = (SsgPsNotebookTab)m_notebook.getCurrentPage();
        curtab.refresh();

        SsgLogUtilities.logExit(this, "refresh()", null);
    }


    protected final synchronized SsgPsNotebookTab getTab(String tabclassname)
    {
        SsgPsNotebookTab tab = null;
        // Each tab class is created once per page and reused. It is cached before init(), so a
        // nested getTab for the same class during init gets this instance; if creation or init
        // fails, it is removed and an error is thrown. The class needs a public no-argument
        // constructor.
        if( (tab = (SsgPsNotebookTab) m_notebookTabs.get(tabclassname))== null)
        {
            //Create NotebookTab
            try
            {
                Class c = Class.forName(tabclassname);
                tab = (SsgPsNotebookTab)c.newInstance();
                tab.setUser(getUser());
                tab.setPage(this);
                m_notebookTabs.put(tabclassname, tab);
                tab.init();
            }
            catch(Exception e)
            {
                m_notebookTabs.remove(tabclassname);
                SsgLogUtilities.throwUnexpectedError(this, "getNotebookTab(String)", "Unable to dynamically load notebbok page class \"" + tabclassname + "\".", e);
            }

        }
        return tab;
    }


    protected final void addTab(String tabclassname)
    {
        this.addTab(getTab(tabclassname));
    }

    protected final void addTab(SsgPsNotebookTab tab)
    {
        m_notebook.addPage(tab);
    }

    /**
     * Create the notebook and adds the standard actions.
     */
    private final WNotebook createNotebook()
    {
        m_notebook = SsgPsUtilities.createNotebook();
        // Registering as listener is what routes tab switches to propertyChange.
        m_notebook.addPropertyChangeListener(this);
        SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",getUser().getLocale());
        
        m_notebook.addUserAction(ACTION_OK,msgutil.getMessage("COMMON_BUTTON_OK"), this, true);
        m_notebook.addUserAction(ACTION_APPLY, msgutil.getMessage("COMMON_BUTTON_APPLY"), this, true);
        m_notebook.addUserAction(ACTION_CANCEL, msgutil.getMessage("COMMON_BUTTON_CANCEL"), this, false);
        return m_notebook;
    }

    /**
     * If a page fails to validate inputs, then that page is brought to the front and apply halts
     */
    private synchronized boolean applyNotebook()
    {
        SsgLogUtilities.logEntry(this, "applyNotebook", null);
        boolean ret = true;
        // Tabs are applied in index order and the first failure stops the loop. Example: with
        // three tabs where the one at index 1 fails, index 0 is applied, index 1 is made current,
        // index 2 is never applied, and false is returned. An empty notebook returns true.
        for(int i=0; i<m_notebook.getPageCount();i++)
        {
	        SsgPsNotebookTab tab = (SsgPsNotebookTab) m_notebook.getPageAt(i);
	        if(!tab.apply())
	        {
	            m_notebook.setCurrentPageIndex(i);
	            ret = false;
	        }
	        if(!ret) break;
        }
        SsgLogUtilities.logExit(this, "applyNotebook", String.valueOf(ret));
        return ret;
    }

    /**
     * Tab cache keyed by class name, filled by getTab.
     */
    private Hashtable m_notebookTabs = new Hashtable();
    /**
     * Null until init() calls createNotebook.
     */
    private WNotebook m_notebook = null;

}
