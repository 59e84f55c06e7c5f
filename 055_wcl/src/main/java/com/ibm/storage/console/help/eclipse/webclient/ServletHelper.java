package com.ibm.storage.console.help.eclipse.webclient;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;

/**
 * Finds the help descriptor of a web application: the one kept in the servlet context, else one
 * made from the context's help path parameter (kept for the next caller).
 */
public final class ServletHelper
{
    private static final String ATTRIBUTE = HelpDescriptor.class.getName();

    private ServletHelper()
    {
    }

    public static HelpDescriptor findDescriptor(Servlet servlet)
    {
        return findDescriptor(servlet.getServletConfig().getServletContext());
    }

    public static synchronized HelpDescriptor findDescriptor(ServletContext app)
    {
        Object d = app.getAttribute(ATTRIBUTE);
        if (d instanceof HelpDescriptor)
        {
            return (HelpDescriptor) d;
        }
        HelpDescriptor descriptor = new HelpDescriptor();
        String path = app.getInitParameter(HelpDescriptor.ECLIPSE_PATH_PARAMETER);
        if (path != null)
        {
            descriptor.setEclipsePath(path);
        }
        app.setAttribute(ATTRIBUTE, descriptor);
        return descriptor;
    }
}
