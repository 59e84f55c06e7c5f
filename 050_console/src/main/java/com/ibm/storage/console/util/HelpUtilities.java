package com.ibm.storage.console.util;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.adaptor.SsgPsPage;
import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;
import com.ibm.storage.console.help.ps.wcl.WEAssistant;
import com.ibm.storage.console.help.ps.wcl.WEController;
import com.ibm.storage.console.help.ps.wcl.WERequestor;
import com.ibm.storage.console.help.ps.wcl.WEToolbarUtil;
import com.ibm.storage.console.servlet.Console;

/**
 * Utilities for Help system
 */
public class HelpUtilities {

    /**
     * Frame id of the help assistant; getAssistantFrameId returns this same constant.
     */
    public static final String HELP_ASSISTANT_FRAMEID = "assistant";
    
    /**
     * One descriptor is shared by the controller, assistant, toolbar helper and every requestor
     * that setHelp creates.
     */
    private static final HelpDescriptor des = new HelpDescriptor();
    static {
        // This block runs before controller, assistant and toolbarUtil below are built, because
        // static initializers execute in source order. Moving those fields above this block would
        // construct them before the path is set.
        des.setEclipsePath("/help/");  
    }
    private static WEController controller = new WEController(des);
    private static WEAssistant assistant = new WEAssistant(des);
    private static WEToolbarUtil toolbarUtil = new WEToolbarUtil(des);
    
    
    /**
     * Returns id for HelpAssistent frame
     */
    public static final String getAssistantFrameId() {
        return HELP_ASSISTANT_FRAMEID;
    }
    
    /**
     * Returns HelpAssistent perspective frame
     */
    public static WFrame getAssistantFrame(String frametitle,
                                            String titleframetitle,
                                            String contentframetitle,
                                            String closealt,
                                            ICommandListener closelistener,
                                            String closetarget) {
        return assistant.getAssistantFrame(
            frametitle, 
            titleframetitle, 
            contentframetitle, 
            closealt, 
            closelistener, 
            closetarget);
    }

    /**
     * Returns button event name of HelpAssistant Frame close button
     */
    public static String getCloseButtonName() {
        return "closeTA";
    }

    /**
     * Sets help requestor to the page
     *
     * @param   page        WPage
     * @param   helppath    eclipse plugin name
     * @param   helpid      help file id
     */
    public static void setHelp(WPage page, String helppath, String helpid) {
        final String CLASS = "HelpUtilities";
        final String METHOD = "setHelp(WPage,String,String)";
        SsgLogUtilities.logEntry(CLASS, METHOD, 
            new StringBuffer()
                .append(page.getID()).append(": ")
                .append(helppath).append(", ")
                .append(helpid).toString());
        
        // Set contextual help requestor
        WERequestor helpRequestor = new WERequestor(des);
        // Each call creates a new requestor, but every requestor uses the shared descriptor.
        helpRequestor.setHelp(helppath, helpid);
        // SsgPsPage pages take the requestor as their help header. Any other page gets it added as
        // a plain component.
        if (page instanceof SsgPsPage) {
            ((SsgPsPage)page).setHelpHeader(helpRequestor);
        }
        else {
            page.add(helpRequestor);
        }
        
        SsgLogUtilities.logExit(CLASS, METHOD, null);
    }


    /**
     * Sets help launcher
     *
     * @param   page    WPage
     * @param   button  button to launch help assistant
     */
    public static void setHelpLauncher(WPage page, WImageButton button) {
        // Set assistant link
        page.add(toolbarUtil.getToolbarHeader());
        button.setOnClick(toolbarUtil.getShowCallJS());
    }

    /**
     * Sets javascript code to specified WHyperlink object regarding to
     * specified help topic name
     *
     * @param   link    WHyperlink
     * @param   topic   help topic.<br>
     *  This method loads HTML named &lt;topic&gt;.html for the help content.
     */
    public static void setLinkHelp(WHyperlink link, String topic) {
        String plugin = Console.getHelpPluginName();
        // The topic is given without an extension and ".html" is appended, so "overview" loads
        // "overview.html".
        link.setOnClick("window.showHelp(\"" + 
                                 plugin + "\", \"" + topic + ".html\");");
    }
    
    /**
     * Sets contextual help header
     *
     * @param   page        WPage
     * @param   msgid       Message ID
     */
    public static void setMessageHelp(WPage page, String msgid) {
        String plugin = Console.getHelpPluginName();
        // The message ID is lowercased into a topic file name, e.g. "ABC123E" gives
        // "msg_abc123e.html". A null msgid throws here.
        setHelp(page, plugin, "msg_" + msgid.toLowerCase() + ".html");
    }
        

    /**
     * Sets contextual help header
     *
     * @param   page        WPage
     * @param   classname   Panel class name 
     *  (either full class name or only class name. e.g.
     *  "com.ibm.storage.console.cimop.newPanel.Panel1" or "Panel1")
     */
    public static void setPanelHelp(WPage page, String classname) {
        String plugin = Console.getHelpPluginName();
        // A mapping value may be "plugin:helpid" to point into another plugin. Only the first
        // colon splits it, so "p1:a:b.html" gives plugin "p1" and id "a:b.html". A value without a
        // colon is used whole under the console plugin. An unmapped class leaves helpid null, and
        // setHelp is still called with it.
        String helpid = Console.getHelpMappings().getProperty(classname);
        if (helpid != null) {
            int delim = helpid.indexOf(':');
            if (delim != -1) {
                plugin = helpid.substring(0, delim);
                helpid = helpid.substring(delim + 1);
            }
        }
        
        setHelp(page, plugin, helpid);
    }


    /**
     * Sets showhelp javascript to the message.
     *
     * @param   msginfo   MessageInfo associated to the message.
     */
    public static void setShowHelpScript(MessageInfo msginfo) {
        String msgTopic = "msg_" + msginfo.getMsgID().toLowerCase();
        String plugin = Console.getHelpPluginName();
        // The same topic naming as setMessageHelp, but quoted with single quotes. ID "ABC123E"
        // gives window.showHelp('<plugin>', 'msg_abc123e.html');
        String script = "window.showHelp('" + plugin + "', '" + msgTopic + ".html');";
        msginfo.setIDLinkScript(script);
    }


    /**
     * Initializes HelpAssistant root page
     *
     * @param   helproot    WPage
     * @param   frameset    WFramesetLayout
     */
    public static void initHelpRootPage(
    	WPage helproot, WFramesetLayout frameset) {

        final String CLASS = "HelpUtilities";
        final String METHOD = "initHelpRootPage(WPage,WFramesetLayout)";
        
        SsgLogUtilities.logEntry(CLASS, METHOD, null);
        
        // Set controller to returns help information
        helproot.add(controller.getControllerHeader());

        // Add page instruction to register or deregister help frame
        StringBuffer buf = new StringBuffer();
        buf.append("<script language=\"JavaScript\">\n");
        buf.append("function doLoad() {\n");
        // doLoad and doUnload are defined here and bound to the frameset below. The names in this
        // markup must match the strings passed to setOnLoad and setOnUnload.
        buf.append(controller.getControllerLoadCallJS());
        buf.append("}\n");
        buf.append("function doUnload() {\n");
        buf.append(controller.getControllerUnloadCallJS());
        buf.append("}\n");
        buf.append("</script>\n");
        WHeadMarkup headmarkup = new WHeadMarkup();
        headmarkup.setMarkup(buf.toString(), RendererInfo.HTML_ALL);
        helproot.add(headmarkup);
        // The controller's load call runs when the frameset loads, and its unload call runs when
        // the frameset unloads.
        frameset.setOnLoad("doLoad();");
        frameset.setOnUnload("doUnload();");
        
        SsgLogUtilities.logExit(CLASS, METHOD, null);
    }
}
