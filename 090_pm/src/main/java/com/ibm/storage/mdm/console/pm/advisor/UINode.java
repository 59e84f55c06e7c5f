/*
 * Holds a name and type for an advisor node, either read from an AdvisorNode or given directly.
 * The key and the display name are the same name, so nodes with equal names share a key.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.pm.data.AdvisorNode;

public class UINode
{
    private AdvisorNode m_node;
    private String m_name;
    private short m_type;

    public UINode(AdvisorNode data)
    {
        m_node = data;

        // The name is the ID the node reports for its own type.
        m_name = m_node.getId(m_node.getType());

        m_type = m_node.getType();

        init();
    }

    /**
     * No AdvisorNode is kept, so getAdvisorNode returns null.
     */
    public UINode(String name, short type)
    {
        m_name = name;
        m_type = type;
    }

    public AdvisorNode getAdvisorNode()
    {
        return m_node;
    }

    public String getDisplayName()
    {
        return m_name;
    }

    public String getKey()
    {
        return m_name;
    }

    public short getType()
    {
        return m_type;
    }

    private void init()
    {
        if (!AdvisorConfiguration.runServer())
        {
        }
    }
}
