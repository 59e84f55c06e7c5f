package com.ibm.storage.mdm.console.cmn;

import com.ibm.storage.mdm.common.CmdResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Splits a bundle message into id and text, then fills in the result's inserts.
 */
public class Message {

	private CmdResult m_result = null;
	private String m_id;
	private String m_key;
	private String m_message;
	
	public Message(CmdResult result, MdmResourceBundle bundle)
	{
		m_result = result;
		
        // Get the full message text, with id and timestamp
		// If an ebid is used a substitutable parm must
		// be inserted for the base ebid.
        String msg = bundle.getString(result.getMsgKey());
        
        // If there are substitutions then get a copy of
        // an array of the parms.
		
        ArrayList parmList = null;
        if (result.getInserts() != null && result.getInserts().length > 0) {
		    // Copied into a mutable list so a date can be put in front.
		    parmList = new ArrayList(Arrays.asList(result.getInserts()));
        }
        else
        	parmList =  new ArrayList();
           
        // If UI CmdResult then we already have id and message.
        
        if (result instanceof UICmdResult)
        {
        	UICmdResult uiCmdResult = (UICmdResult) result;
        	m_id = uiCmdResult.getID();
        	m_message = uiCmdResult.getMessage();
        }
        // If there is a timestamp event use case and the ebid message
        // is of the form [{0}]
        else if (msg.indexOf("[{0}]") > 0)
        {
        	// In this case there is no date inserted into the event
        	// so get from the base date or default to current date.
        	if (null != result.getBaseDate())
        		parmList.add(0, result.getBaseDate().toString());	
        	else
        	{
        		Date date = new Date();
        		parmList.add(0, date.toString());	
        	}
        	
            // Extract message id. and message text

            m_id = msg.substring(0,msg.indexOf("[")).trim();
            // For example, "ABC1 [{0}] Done {1}" gives id "ABC1" and text " Done {1}". The date
            // fills {0}, so the result's inserts start at {1}. The placeholder must follow an id,
            // as indexOf > 0 requires.
            m_message = msg.substring(msg.indexOf("]")+1);
        }
        else
        {
            // Extract message id. and message text
            int index2 = -1;
        	// The text must contain ": ", or index2 stays -1 and substring throws. For example,
        	// "XYZ2: Failed {0}" gives id "XYZ2" and text "Failed {0}".
        	index2 = msg.indexOf(": ");
            m_id = msg.substring(0, index2);
            m_message = msg.substring(index2+2);
        }
        
        // Do the necessary parm substitution
        m_message = MessageFormat.format(m_message, (String[]) parmList.toArray(new String[0]));
        
        // If first char is blank then truncate
        if (m_message.startsWith(" "))
            m_message = m_message.substring(1);
        
        	
	}
	
	public String getMessageID() {
		return m_id;
	}
	
	public String getMessageString() {
		return m_message;
	}
	
	public String toString()
	{
		String result = new StringBuffer()
		.append(m_id).append(": ").append(m_message)
		.toString();
		
	  	return result;
	}
	
	/**
	 * Message level  
	 * @return int
	 */
	protected int getType()
	{
		// The level comes from the id's last letter: C gives 4, E 1, W 3, I 2, and anything else
		// 5.
		String msgId = getMessageID();
		
		if (msgId.endsWith("C"))
			return 4;
		else
		if (msgId.endsWith("E"))
			return 1;
		else
		if (msgId.endsWith("W"))
			return 3;
		else
		if (msgId.endsWith("I"))
			return 2;
		else
			return 5;
	}
}
