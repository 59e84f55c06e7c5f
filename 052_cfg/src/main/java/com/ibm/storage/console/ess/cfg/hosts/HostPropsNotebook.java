package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * The Host Properties Notebook page.
 * 
 */

public class HostPropsNotebook extends EssNotebookPage
{
    private HostPropsTab[] propertiesTabs;

    /** 
     * Returns the local fields to be stored in a favorites set; none are stored.
     */
    public Hashtable getContextForFavorites()
    {
        // Returns a new empty table on each call, so a favorites set stores no local fields for
        // this page.
        return new Hashtable();
    }


    /** 
     * Provide access to the model.
     * 
     * @return the HostPropsModel
     */
    public HostPropsModel getModel()
    {
        return (HostPropsModel) m_model;
    }

    /** 
     * To create all WebControls contained within and their root WebContainer.
     * 
     * @return the WContainer
     */
    public WContainer create()
    {
        LogUtilities.logEntry(this, "create()", null);
                
        // The notebook must be initialised before tabs are added to it or it is returned.
        initNotebook();
        setCloseOnly();
        
        // Must run before the tabs are initialised. getPropertiesTableModel compares this name and
        // fails on null.
        getModel().setApplicationName(getApplicationName());
        
        // Tab i shows attachment i of the model. The array length equals the count from the last
        // populate.
        propertiesTabs = new HostPropsTab[getModel().getHostAttachCount()];
        
        LogUtilities.log(this, "create:", "number of host attachments = "+getModel().getHostAttachCount());
        
        if (getModel() == null )
        {
            LogUtilities.log(this, "create()",":model = null!");
        }
        
        // create the tabs
        for(int tabIndex = 0; tabIndex < getModel().getHostAttachCount(); tabIndex++)
        {
            LogUtilities.log(this, "create()",":adding new tab: "+tabIndex);
            
            // create hostAttach record tab
            propertiesTabs[tabIndex] = new HostPropsTab(new Integer(tabIndex));

            propertiesTabs[tabIndex].setPage(this);
            // A tab whose init fails with a ConsoleException is not added; its error is shown
            // on the page.
            try
            {
                propertiesTabs[tabIndex].init();
                addTab(propertiesTabs[tabIndex]);
            }
            catch(ConsoleException e)
            {
                LogUtilities.log(this, "create()", ":init of tab " + tabIndex + " failed: " + e);
                addMessage(e);
            }
        }

        // "activate" the first page
        if (getModel().getHostAttachCount() > 0)
        {
            // With zero attachments, no tab exists and none is selected.
            getNotebook().setCurrentPage(propertiesTabs[0]);
        }
      
        LogUtilities.logExit(this, "create()", null);
        
        return getNotebook();
    }


    /**
     * Notifies the component that model data has changed, requiring
     * it to refresh ("redraw") itself.
     */
    public void refresh()
    {
        LogUtilities.logEntry(this, "refresh(  )", "");

        // Tabs are rebuilt only if create has already run. Otherwise refresh does nothing but log.
        if (null != propertiesTabs)
        {           
          for(int tabIndex = 0; tabIndex <  propertiesTabs.length; tabIndex++)
          {               
              // The old tabs are removed before the array is replaced, because afterwards no
              // reference to them remains.
              removeTab(propertiesTabs[tabIndex]);
          }
            
            propertiesTabs = new HostPropsTab[getModel().getHostAttachCount()];
          
          LogUtilities.log(this, "refresh:", "number of host attachments = "+getModel().getHostAttachCount());
            
          if (getModel() == null )
          {
              LogUtilities.log(this, "refresh()",":model = null!");
          }
            
          // create the tabs
          for(int tabIndex = 0; tabIndex < getModel().getHostAttachCount(); tabIndex++)
          {
              LogUtilities.log(this, "refresh()",":adding new tab: "+tabIndex);
              
              // create hostAttach record tab
              propertiesTabs[tabIndex] = new HostPropsTab(new Integer(tabIndex));
  
              propertiesTabs[tabIndex].setPage(this);
              try
              {
                  propertiesTabs[tabIndex].init();
                  addTab(propertiesTabs[tabIndex]);
              }
              catch(ConsoleException e)
              {
                  LogUtilities.log(this, "refresh()", ":init of tab " + tabIndex + " failed: " + e);
                  addMessage(e);
              }
          }
         
            // "activate" the first page
          if (getModel().getHostAttachCount() > 0)
            getNotebook().setCurrentPage(propertiesTabs[0]);
        }

        LogUtilities.logExit(this, "refresh(  )", "");
    }
}
