/*
 * Wraps one NIImageHostAttachment so that attachments can be sorted by identifier.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;

public class NIImageHostAttachmentBean implements Comparable
{
	
    public NIImageHostAttachmentBean(NIImageHostAttachment iha)
    {
        super();
        m_imageHostAttachment = iha;
    }

    public NIImageHostAttachment getImageHostAttachment()
    {
        return m_imageHostAttachment;
    }
    
    public int compareTo(Object arg)
    {
        int nRetVal = -1;
        if (arg instanceof NIImageHostAttachmentBean)
        {
        	if (null != m_imageHostAttachment)
        	{
        		// Compares the argument's identifier with this one's, the reverse of natural
        		// order, so sorting yields descending identifiers.
        		nRetVal = ((NIImageHostAttachmentBean)arg).getImageHostAttachment().getIdentifier().compareTo(getImageHostAttachment().getIdentifier());
        	}
        }
        return nRetVal;
    }

    private NIImageHostAttachment m_imageHostAttachment = null;
}
