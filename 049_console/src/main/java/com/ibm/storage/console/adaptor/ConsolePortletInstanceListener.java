package com.ibm.storage.console.adaptor;

import java.io.Serializable;
import java.util.Vector;

/**
 * Kept in the portlet session (ConsoleConstants.PORTLETDESTROYEDLISTENER_SV): the pages of the
 * portlet instance, which are destroyed with it, and the dirty flag that makes the portlet refresh
 * its page after an event.
 */
public class ConsolePortletInstanceListener implements Serializable
{
    private final Vector m_pages = new Vector();
    private boolean m_dirty;

    public synchronized void setDirty()
    {
        m_dirty = true;
    }

    public synchronized void addPortletDestroyedListener(PsPage page)
    {
        if (!m_pages.contains(page))
        {
            m_pages.add(page);
        }
    }

    public synchronized void removePortletDestroyedListener(PsPage page)
    {
        m_pages.remove(page);
    }
}
