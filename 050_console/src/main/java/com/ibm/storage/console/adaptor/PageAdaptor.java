package com.ibm.storage.console.adaptor;

import com.ibm.storage.console.ActionItem;
import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.HashMap;

/**
 * A PageAdaptor is instantiated for every open task.
 * Execution of the adaptor is provided through the render method
 * which is overridden by each subclass.
 */
public abstract class PageAdaptor
{
    /**
     * Subclasses need a public no-argument constructor, because createPageAdaptor builds them with
     * Class.newInstance.
     */
    protected PageAdaptor(){}
    
    /**
     * The createPageAdaptor method is used to dynamically laod a Page
     * Adaptor site using its className.
     * @param pageAdaptorClassName name of adaptor class to load
     * @return The object instance of the adaptor
     */
    public static PageAdaptor createPageAdaptor(String pageAdaptorClassName)
    {
        SsgLogUtilities.logEntrySSG("PageAdaptor", "createPageAdaptor(String)", pageAdaptorClassName);
        PageAdaptor pa = null;
        try
        {
            // The name must be fully qualified. A class that is not a PageAdaptor fails at the
            // cast below and lands in the general catch.
            Class paClass = Class.forName(pageAdaptorClassName);
            pa = (PageAdaptor)paClass.newInstance();
        }
        catch(ClassNotFoundException cex)
        {
            // ClassNotFoundException is caught before the general case so the log tells a missing
            // class from one that failed to instantiate.
            SsgLogUtilities.throwUnexpectedError("PageAdaptor","createPageAdaptor(String)","could not find the page adaptor "+pageAdaptorClassName, cex);
        }
        catch(Exception ex)
        {
            SsgLogUtilities.throwUnexpectedError("PageAdaptor","createPageAdaptor(String)","could not load the page adaptor "+pageAdaptorClassName, ex);
        }
        // A fresh instance has no action item yet, so this logs "" as the action name.
        SsgLogUtilities.logExitSSG("PageAdaptor", "createPageAdaptor(String)",pa.getActionName());
        return pa;
    }
    
    /**
     * Add the action to the adaptor.
     * The adaptor will use the information in the action to instantiate the page.
     * @param actionItem the ActionItem of the current action.
     */
    public final void setActionItem(ActionItem actionItem)
    {
        // The setters are final so subclasses cannot intercept how the adaptor is wired.
        m_actionItem = actionItem;
    }

    /**
     * Add the current user to the adaptor.
     * @param user the current user
     */
    public final void setUser(User user)
    {
        m_user = user;
    }
    
    /**
     * Add HashMap of parameters to the adaptor.
     * @param params HashMap of parameters
     */
    public final void addParameters(HashMap params)
    {
        // Entries are copied into this adaptor's own map, and incoming keys overwrite existing
        // ones of the same name.
        m_parameters.putAll(params);
    }
    public void destroy()
    {
        
    }
    /**
     * Called at the start of the task. This method can be implemented in the adapator
     * extending class if it does not need access to the request or response object.
     * This is called for all adaptors.
     * 
     * @param consoleContext The ConsoleContext
     */
    public void init(ConsoleContext consoleContext)
    {
    }
    
    /**
     * Called at the start of the task. The render of the adaptor should do the work to initilize the task.
     * This is called for all adaptors.
     * 
     * @param consoleContext The ConsoleContext
     */
    public void render(ConsoleContext consoleContext)
    {
        // The base render always reports an error, so every concrete adaptor must override it.
        SsgLogUtilities.throwUnexpectedError(this, "render", "PageAdaptor's render method should never be called", null);
    }
    
    /**
     * Get the ActionItem.
     * @return the ActionItem
     */
    protected final ActionItem getActionItem(){return m_actionItem;}
    /**
     * Get the Action Name for the current action.
     * @return the action name.
     */
    public final String getActionName()
    {
        // This returns "" rather than null when no action is set, so callers can log or compare
        // without a null check.
        if(m_actionItem != null)
	        return m_actionItem.getName();
        else
            return "";
    }
    
    /**
     * Get the Action Title for the current action.
     * @return the action title.
     */
    public final String getActionTitle()
    {
        if(m_actionItem != null)
            return m_actionItem.getTitle();
        else
            return "";
    }
    
    /**
     * Store a parameter name-value pair to be used by the adaptor.
     *
     * @param key The parameter name.
     * @param value The parameter value.
     * @return the previous value of the parameter or null if there was none.
     */
    protected String setParameter(String key, String value)
    {
        // getParameter casts every value to String. A non-String value stored through
        // addParameters makes that cast throw.
        return (String)m_parameters.put(key, value);
    }
    
/**
 * Get a parameter value from the collection of parameters.
 *
 * @param key The parameter name
 * @return A String containing the parameter value or null if the parameter with the name could not be found.
 */
protected String getParameter(String key)
    {
        return (String)m_parameters.get(key);
    }
    
    /**
     * Get the current user for the current action.
     * @return the user object
     */
    public final User getUser(){return m_user;}
    
    /**
     * Get the collection of parameters.
     * @return the collection of parameters.
     */
    public HashMap getParameters()
    {
        // This is the live map, not a copy. PsAdaptor hands it to every page it creates, so
        // changes are shared.
        return m_parameters;
    }
    
    /** The ActionItem of the current action */
    private ActionItem m_actionItem = null;
    /** Parameter hashmap */
    private HashMap m_parameters = new HashMap();
    /** store the user Object */
    private User m_user = null;   
}
