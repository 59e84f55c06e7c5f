package com.ibm.storage.console.help.eclipse.webclient;

/**
 * The addresses of the help assistant (the help server's own pages in a frame of the console),
 * for a skin and optionally opened at a topic.
 */
public class HTMLAssistant
{
    private final HelpDescriptor descriptor;

    public HTMLAssistant(HelpDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public String getEclipsePath()
    {
        return descriptor.getEclipsePath();
    }

    public String getAssistantURL(String skin)
    {
        return getEclipsePath() + "index.jsp?skin=" + encode(skin);
    }

    public String getAssistantURL(String skin, String plugin, String topic)
    {
        return getAssistantURL(skin) + "&topic=" + encode("/" + plugin + "/" + topic);
    }

    private static String encode(String s)
    {
        try
        {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
