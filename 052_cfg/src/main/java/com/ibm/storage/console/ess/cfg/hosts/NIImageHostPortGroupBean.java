package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;

/**
 * Wraps one NIImageHostPortGroup, which may be null. compareTo returns -1 unless it is given an
 * NIImageHostPortGroup (or a bean wrapping one) and the wrapped group is non-null.
 */
public class NIImageHostPortGroupBean implements Comparable
{
    public NIImageHostPortGroupBean(NIImageHostPortGroup ihpg)
    {
        super();
        m_imagePortGroup = ihpg;
    }

    public NIImageHostPortGroup getImageHostPortGroup()
    {
        return m_imagePortGroup;
    }
    
    public int compareTo(Object arg)
    {
        int nRetVal = -1;
        
        if (arg instanceof NIImageHostPortGroupBean)
        {
        	arg = ((NIImageHostPortGroupBean)arg).getImageHostPortGroup();
        }
         
        if (arg instanceof NIImageHostPortGroup)
        {
        	if (null != m_imagePortGroup)
        	{
        		nRetVal = ((NIImageHostPortGroup)arg).getIdentifier().compareTo(m_imagePortGroup.getIdentifier());
        	}
        }
        return nRetVal;
    }

    private NIImageHostPortGroup m_imagePortGroup = null;
}
