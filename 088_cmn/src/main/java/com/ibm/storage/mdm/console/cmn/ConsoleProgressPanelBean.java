/*
 * Holds the two texts a progress panel shows: the job message and the long-running notice.
 * ConsoleProgressPanel fills both while it builds the panel. Later, updateLabels rewrites the job
 * message and then refreshes the JobLabel element. Load, save and verify do nothing, so the values
 * exist only in this object.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;

public class ConsoleProgressPanelBean extends MdmPanelBean 
{
    
	public Capabilities getCapabilities() 
	{
		return null;
	}
	
    /** 
     * Set JobMsg.
     */
    public void setJobMsg(String param) throws IllegalUserDataException
    {
        m_sJobMsg = param;
    }
    
    /** 
     * Return JobMsg.
     */
    public String getJobMsg()
    {
        return m_sJobMsg;
    }

	
   
    /** 
     * Set LongRunningLabel.
     */
    public void setLongRunningLabel(String param) throws IllegalUserDataException
    {
        m_sLongRunningLabel = param;
    }
    
    /** 
     * Return LongRunningLabel.
     */
    public String getLongRunningLabel()
    {
        return m_sLongRunningLabel;
    }


	public void load() 
	{

	}

	public void loadFromStore() throws ConsoleException 
	{


	}

	public void save() 
    {

	}

	public void saveToStore() throws ConsoleException 
	{

	}
	
	public void verifyChanges() throws IllegalUserDataException 
	{

	}
	
    
    private String m_sJobLabel;
	
    /**
     * Holds the bare task name set by setBean, or the formatted job label once updateLabels has
     * run.
     */
    private String m_sJobMsg; //statictext

    /**
     * Set to an empty string for panels that are not long-running, so the label shows no text.
     */
    private String m_sLongRunningLabel; //statictext

    private String m_sJobString; //statictext
}
