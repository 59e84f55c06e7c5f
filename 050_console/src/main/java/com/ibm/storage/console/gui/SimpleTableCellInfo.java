/*
 * Holds what one table cell shows: display text, an optional icon path with alt text, an
 * alignment, and either a link URL or link parameters. The renderers read these through the
 * getters and use the URL first, falling back to the parameters. Alignment defaults to left, and
 * only the (String, int) constructor changes it.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;

import java.util.Enumeration;
import java.util.Properties;

/**
 *  Holder for the values in a simple table cell.
 */
public class SimpleTableCellInfo
{

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 1;

    public SimpleTableCellInfo(String displayval)
    {
        m_value = displayval;
    }

    public SimpleTableCellInfo(String displayval, String iconpath)
    {
        m_value = displayval;
        m_iconPath = iconpath;
    }

    public SimpleTableCellInfo(String displayval, String iconpath, String iconalttext)
    {
        m_value = displayval;
        m_iconPath = iconpath;
        m_iconAltText = iconalttext;
    }

    public SimpleTableCellInfo(String displayval, int alignment)
    {
        m_value = displayval;
        m_alignment = alignment;
    }

    public int getAlignment()
    {
    	return m_alignment;
    }

    public String getIconAltText()
    {
        return m_iconAltText;
    }

    public String getIconPath()
    {
        return m_iconPath;
    }

    /**
     * Scans every parameter name in the trigger context and returns the value for the first
     * case-sensitive match, or null when none matches.
     */
    public static String getLinkParameterValue(TriggerContext tc, String paramName)
    {
        for (Enumeration pnames = tc.getParameterNames(); pnames.hasMoreElements();)
        {
            String pname = (String) pnames.nextElement();
            if (pname.equals(paramName))
                return tc.getParameter(pname);
        }
        return null;
    }

    public void setLink(String url)
    {
        m_link = url;
    }

    public String getLink()
    {
        return m_link;
    }

    /**
     * The Properties object itself is returned, so changes made by the caller alter this cell's
     * link parameters.
     */
    public Properties getLinkParameters()
    {
        return m_linkParams;
    }

    public String getValue()
    {
        return m_value;
    }

    /**
     * Properties rejects null names or values with a NullPointerException.
     */
    public void addLinkParameter(String name, String value)
    {
        m_linkParams.put(name, value);
    }

    /**
     * Returns the display value unchanged, so it can be null.
     */
    public String toString()
    {
        return getValue();
    }

    private Properties m_linkParams = new Properties();
    private String m_iconAltText = null;
    private String m_iconPath = null;
    private String m_link = null;
    private String m_value = null;
    private int m_alignment = ALIGN_LEFT;

}
