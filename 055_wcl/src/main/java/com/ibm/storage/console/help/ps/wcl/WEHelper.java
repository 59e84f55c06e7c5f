package com.ibm.storage.console.help.ps.wcl;

import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.frame.WInternalFrame;
import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;
import com.ibm.storage.console.help.eclipse.webclient.ServletHelper;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;

/**
 * Helper for easy usage of HTML Help Framework in WCL projects.
 *
 */
public class WEHelper
{

    /** Prevent instantiation */
    protected WEHelper() {}

    /**
     * Creates a frame for HTML assistant
     * 
     * @param _servlet
     *            the currently used servlet
     * @return the constructed frame
     */
    public static WFrame getAssistantFrame(Servlet _servlet)
    {
        // Every factory call looks up the descriptor again and builds a new wrapper. Nothing is
        // cached between calls.
        return createAssistant(_servlet).getAssistantFrame();
    }

    /**
     * Creates a frame for HTML assistant
     * 
     * @param _app
     *            the servlet context to use
     * @return the constructed frame
     */
    public static WFrame getAssistantFrame(ServletContext _app)
    {
        return createAssistant(_app).getAssistantFrame();
    }

    /**
     * The click method name comes before the title, matching the WEAssistant overload it calls.
     * The method name gets "(  );" appended, so pass only the function name.
     */
    public static WFrame getAssistantFrame(Servlet _servlet, String _clickMethodName, String _title)
    {
        return createAssistant(_servlet).getAssistantFrame(_clickMethodName, _title);
    }

    /** Creates an internal frame for HTML assistant */
    public static WInternalFrame getAssistantInternalFrame(Servlet _servlet)
    {
        return createAssistant(_servlet).getAssistantInternalFrame();
    }

    /**
     * There is no ServletContext overload that takes a click method name and title. Those variants
     * exist only for Servlet.
     */
    public static WInternalFrame getAssistantInternalFrame(ServletContext _app)
    {
        return createAssistant(_app).getAssistantInternalFrame();
    }

    public static WInternalFrame getAssistantInternalFrame(Servlet _servlet, String _clickMethodName, String _title)
    {
        return createAssistant(_servlet).getAssistantInternalFrame(_clickMethodName, _title);
    }

    /** Constructs an applet utility */
    public static WEAppletUtil createAppletUtil(Servlet _servlet)
    {
        // All create methods share one pattern: resolve the descriptor, then pass it to the
        // wrapper's constructor.
        return new WEAppletUtil(findDescriptor(_servlet));
    }

    /** Constructs an applet utility */
    public static WEAppletUtil createAppletUtil(ServletContext _app)
    {
        return new WEAppletUtil(findDescriptor(_app));
    }

    /** Constructs an assistant */
    public static WEAssistant createAssistant(Servlet _servlet)
    {
        return new WEAssistant(findDescriptor(_servlet));
    }

    /** Constructs an assistant */
    public static WEAssistant createAssistant(ServletContext _app)
    {
        return new WEAssistant(findDescriptor(_app));
    }

    /** Constructs an controller */
    public static WEController createController(Servlet _servlet)
    {
        return new WEController(findDescriptor(_servlet));
    }

    /** Constructs an controller */
    public static WEController createController(ServletContext _app)
    {
        return new WEController(findDescriptor(_app));
    }

    /** Constructs a command requestor */
    public static WERequestor createRequestor(Servlet _servlet)
    {
        return new WERequestor(findDescriptor(_servlet));
    }

    /** Constructs a command requestor */
    public static WERequestor createRequestor(ServletContext _app)
    {
        return new WERequestor(findDescriptor(_app));
    }

    /** Constructs a command requestor for given topic path */
    public static WERequestor createRequestor(Servlet _servlet, String _finalTopic)
    {
        // The descriptor is resolved first, then the descriptor-based overload below sets the
        // topic.
        return createRequestor(findDescriptor(_servlet), _finalTopic);
    }

    /** Constructs a command requestor for given topic path */
    public static WERequestor createRequestor(ServletContext _app, String _finalTopic)
    {
        return createRequestor(findDescriptor(_app), _finalTopic);
    }

    /** Constructs a command requestor for given topic path and plugin id */
    public static WERequestor createRequestor(Servlet _servlet, String _plugin, String _finalTopic)
    {
        return createRequestor(findDescriptor(_servlet), _plugin, _finalTopic);
    }

    /** Constructs a command requestor for given topic path and plugin id */
    public static WERequestor createRequestor(ServletContext _app, String _plugin, String _finalTopic)
    {
        return createRequestor(findDescriptor(_app), _plugin, _finalTopic);
    }

    /** Constructs a command requestor for given descriptor and topic path */
    public static WERequestor createRequestor(HelpDescriptor _descriptor, String _finalTopic)
    {
        WERequestor requestor = new WERequestor(_descriptor);
        // setTopic also generates the requestor's head markup right away, so the returned object
        // is ready to render.
        requestor.setTopic(_finalTopic);
        return requestor;
    }

    /** Constructs a command requestor for given descriptor, plugin id and topic path */
    public static WERequestor createRequestor(HelpDescriptor _descriptor, String _plugin, String _finalTopic)
    {
        WERequestor requestor = new WERequestor(_descriptor);
        // setHelp sets the plugin id before the topic. The markup built in setTopic is then
        // created with that plugin id already in place.
        requestor.setHelp(_plugin, _finalTopic);
        return requestor;
    }

    /** Constructs a toolbar util */
    public static WEToolbarUtil createToolbarUtil(Servlet _servlet)
    {
        return new WEToolbarUtil(findDescriptor(_servlet));
    }

    /** Constructs a toolbar util */
    public static WEToolbarUtil createToolbarUtil(ServletContext _app)
    {
        return new WEToolbarUtil(findDescriptor(_app));
    }

    /** Finds the descriptor for given servlet */
    public static HelpDescriptor findDescriptor(Servlet _servlet)
    {
        // Every factory here resolves its descriptor through these two methods. What happens when
        // none is found is decided by ServletHelper.
        return ServletHelper.findDescriptor(_servlet);
    }

    /** Finds the descriptor for given servlet context */
    public static HelpDescriptor findDescriptor(ServletContext _app)
    {
        return ServletHelper.findDescriptor(_app);
    }

}
