package com.ibm.storage.console.help.eclipse.webclient;

/**
 * Script markup for the page that controls the help window: on unload the help window the
 * console opened is closed.
 */
public class HTMLController
{
    private final HelpDescriptor descriptor;

    public HTMLController(HelpDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public String getEclipsePath()
    {
        return descriptor.getEclipsePath();
    }

    public String getControllerInclude()
    {
        return getControllerInclude(null);
    }

    /** The controller functions; implFunction, when given, is also called on load. */
    public String getControllerInclude(String implFunction)
    {
        return "<script type=\"text/javascript\">\n"
            + "window.helpControllerLoad = function() { window.helpPath = '" + HTMLRequestor.js(getEclipsePath()) + "';"
            + (implFunction != null ? " " + implFunction + "();" : "") + " };\n"
            + "window.helpControllerUnload = function() { if (window.helpWindow && !window.helpWindow.closed) {"
            + " window.helpWindow.close(); } };\n"
            + "</script>";
    }

    public String getControllerLoadCall()
    {
        return "helpControllerLoad();";
    }

    public String getControllerUnloadCall()
    {
        return "helpControllerUnload();";
    }
}
