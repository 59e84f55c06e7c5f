package com.ibm.storage.console.help.eclipse.webclient;

/**
 * Script markup that asks the help window for a topic: the include defines showHelp(plugin, topic)
 * and viewHelp(plugin, topic) (show opens the help window if needed, view only updates an open
 * one) and the request, show and view calls use them.
 */
public class HTMLRequestor
{
    private final HelpDescriptor descriptor;
    private String pluginID;

    public HTMLRequestor(HelpDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public String getEclipsePath()
    {
        return descriptor.getEclipsePath();
    }

    public String getPluginID()
    {
        return pluginID;
    }

    public void setPluginID(String plugin)
    {
        pluginID = plugin;
    }

    static String js(String s)
    {
        if (s == null)
        {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
        {
            if (c == '\\' || c == '\'' || c == '"')
            {
                b.append('\\');
            }
            if (c == '<')
            {
                b.append("\\x3c");
                continue;
            }
            b.append(c);
        }
        return b.toString();
    }

    /** The functions the calls below use. */
    public String getRequestorInclude()
    {
        return "<script type=\"text/javascript\">\n"
            + "window.helpTopicURL = function(p, t) { return '" + js(getEclipsePath()) + "topic/' + p + '/' + t; };\n"
            + "window.showHelp = function(p, t) { window.helpWindow = window.open(window.helpTopicURL(p, t), 'help'); };\n"
            + "window.viewHelp = function(p, t) { if (window.helpWindow && !window.helpWindow.closed) {"
            + " window.helpWindow.location.href = window.helpTopicURL(p, t); } };\n"
            + "</script>";
    }

    /** The call that shows a topic of the requestor's plugin. */
    public String getRequestCall(String topic)
    {
        return getRequestCall(pluginID, topic);
    }

    public String getRequestCall(String plugin, String topic)
    {
        return "window.showHelp('" + js(plugin) + "', '" + js(topic) + "');";
    }

    /** The include and the topic that the page's help refers to. */
    public String getRequest(String topic)
    {
        return getRequestorInclude() + "\n<script type=\"text/javascript\">window.helpTopic = window.helpTopicURL('"
            + js(pluginID) + "', '" + js(topic) + "');</script>";
    }

    public String getShowCall(String topic)
    {
        return getShowCall(pluginID, topic);
    }

    /** The include and a call that shows the topic when the page loads. */
    public String getShowCall(String plugin, String topic)
    {
        return getRequestorInclude() + "\n<script type=\"text/javascript\">" + getRequestCall(plugin, topic) + "</script>";
    }

    public String getViewCall(String topic)
    {
        return getViewCall(pluginID, topic);
    }

    /** The include and a call that shows the topic in a help window already open. */
    public String getViewCall(String plugin, String topic)
    {
        return getRequestorInclude() + "\n<script type=\"text/javascript\">window.viewHelp('" + js(plugin) + "', '"
            + js(topic) + "');</script>";
    }
}
