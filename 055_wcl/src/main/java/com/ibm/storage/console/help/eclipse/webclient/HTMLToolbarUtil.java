package com.ibm.storage.console.help.eclipse.webclient;

/**
 * Script markup for the help buttons of a toolbar: showHelpAssistant() opens the help window at
 * the page's help topic; with a toggle button, toggleHelp() opens or closes it and swaps the
 * button's image.
 */
public class HTMLToolbarUtil
{
    private final HelpDescriptor descriptor;

    public HTMLToolbarUtil(HelpDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public String getEclipsePath()
    {
        return descriptor.getEclipsePath();
    }

    public String getToolbarInclude()
    {
        return "<script type=\"text/javascript\">\n"
            + "window.showHelpAssistant = function() { var t = window.helpTopic || top.helpTopic;"
            + " window.helpWindow = window.open(t ? t : '" + HTMLRequestor.js(getEclipsePath()) + "index.jsp', 'help'); };\n"
            + "</script>";
    }

    public String getToolbarInclude(String buttonName, String openImage, String closeImage)
    {
        return getToolbarInclude() + "\n<script type=\"text/javascript\">\n"
            + "window.toggleHelp = function() { var b = document.getElementsByName('" + HTMLRequestor.js(buttonName) + "')[0];"
            + " var img = b ? b.getElementsByTagName('img')[0] : null;"
            + " if (window.helpWindow && !window.helpWindow.closed) { window.helpWindow.close();"
            + " if (img) { img.src = '" + HTMLRequestor.js(openImage) + "'; } }"
            + " else { window.showHelpAssistant(); if (img) { img.src = '" + HTMLRequestor.js(closeImage) + "'; } } };\n"
            + "</script>";
    }

    public String getShowCall()
    {
        return "showHelpAssistant(); return false;";
    }

    public String getToggleCall()
    {
        return "toggleHelp(); return false;";
    }
}
