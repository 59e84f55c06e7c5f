package com.ibm.storage.console.help.eclipse.webclient;

/**
 * Where the help server is: the path of the help web application (ending in a slash) that the
 * requestor, controller, assistant and toolbar scripts address.
 */
public class HelpDescriptor implements java.io.Serializable
{
    /** Name of the servlet context attribute or init parameter that holds the help path. */
    public static final String ECLIPSE_PATH_PARAMETER = "help.eclipsePath";

    private String eclipsePath = "/help/";

    public String getEclipsePath()
    {
        return eclipsePath;
    }

    public void setEclipsePath(String path)
    {
        eclipsePath = path == null ? "/help/" : (path.endsWith("/") ? path : path + "/");
    }

    /** The address of a topic of a plugin on the help server. */
    public String getTopicURL(String plugin, String topic)
    {
        return eclipsePath + "topic/" + plugin + "/" + topic;
    }
}
