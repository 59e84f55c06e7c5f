package com.ibm.storage.ess.cli.utils.oracle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * CliOracleDBSummary is a detailed information for summary of an Oracle database file
 */	
public class CliOracleDBSummary implements CliDatabaseSummary
{
    private String   m_name  = null;
    private int      m_fileType = 0;
    private int      m_state = 0;
    private int      m_reason = 0;
    private int      m_errorAction = 0;
    /**
     * m_sfiIDs, m_volumeIDs and m_sfi_volumeIDs are parallel. Each setSfiVolume call appends one
     * entry to all three, so index i refers to the same pair in each, and toString relies on their
     * equal lengths.
     */
    private List     m_deviceName = new ArrayList ();
    private List     m_sfiIDs = new ArrayList ();
    private List     m_volumeIDs = new ArrayList ();
    private List     m_sfi_volumeIDs = new ArrayList ();
	
	public CliOracleDBSummary (){}

	
    /**
     * Get the name of database file.
     * @return name.
     */
    public String getName () 
    {
        return m_name;
    }

	
    /**
     * Get the file type of database file.
     * @return file type which can be one of 
     * 		FILETYPE_TABLESPACE ,
     * 		FILETYPE_CONTROL_FILE ,
     * 		FILETYPE_REDOLOG_FILE, 
     * 		FILETYPE_LOGICAL_VOLUME
     */
    public int getFileType () 
    {
        return m_fileType;
    }



    /**
     * Get the current state of validation for a database file.
     * @return state which can be one of 
     * 		VALIDATION_STATE_ENABLED ,
     * 		VALIDATION_STATE_DISABLED ,
     * 		VALIDATION_STATE_INCONSISTENT,
     * 		...	
     */
    public int getState () 
    {
        return m_state ;
    }
    
    public int getReason()
    {
        return m_reason;
    }
    
    /**
     * Get an error action for a database file.
     * @return error action which can be one of
     * 		ERROR_ACTION_LOGONLY,
     * 		ERROR_ACTION_REJECT_IO,
     * 		...
     */
    public int getErrorAction () 
    {
        return m_errorAction ;
    }
    
    
    /**
     * Get list of device name containing the database file.
     * @return List of device name.
     */
    public List getDeviceNames ()
    {
        // Returns the live list, not a copy, so changes made by the caller show up here.
        return m_deviceName;
    }
    
    
    /**
     * Get list of combined IDs "SFI-ID/Volume-ID" containing the database file.
     * @return List of combined IDs.
     */
    public List getVolumeIDs ()
    {
        return m_sfi_volumeIDs;
    }
   
    
    //////////////////////
    //                  //
    //     Setter       //
    //                  //
    //////////////////////
   
    
    /**
     * Set the name .
     * @param name name.
     */
    public void setName (String name)
    {
        m_name = name;
    }
    
	
    /**
     * Set the file type.
     * @param fileType file type.
     */
    public void setFileType (int fileType)
    {
        m_fileType = fileType;
    }

    
    /**
     * Accepts the strings of CliUtilityCommon.convertFileType, including "all" as 0. An unknown
     * string leaves the current type unchanged and returns false. file must not be null.
     */
    public boolean setFileType (String file)
    {
        int type = CliUtilityCommon.convertFileType (file);
        
        if ( -1 != type)
        {
            m_fileType = type;
            
            return true;
        }
        
        return false;
    }
    
    public void setState (int state)
    {
        m_state = state;
    }


    public void setReason (int reason)
    {
        m_reason = reason;
    }
    
    
    public void setErrorAction (int action)
    {
        m_errorAction = action;
    }
    

    public void setDeviceName (List deviceName)
    {
        // Stores the given list itself, so later changes to it by the caller are seen here.
        m_deviceName = deviceName;
    }

    
    public void setSfiVolume (String sfiID, String volumeID)
    {
        m_sfiIDs.add (sfiID);
        m_volumeIDs.add (volumeID);
        m_sfi_volumeIDs.add (sfiID + "/" + volumeID);
    }
    
    public void setSfiVolume (String sfiVolume)
    {
        // The argument must contain a "/", or reading sv[1] throws. With more than one, as in
        // "a/b/c", only "a" and "b" go to the split lists while the combined list keeps the whole
        // string.
        String []sv = sfiVolume.split("/");
        
        m_sfiIDs.add (sv[0]);
        m_volumeIDs.add (sv[1]);
        m_sfi_volumeIDs.add (sfiVolume);
    }
    
    /**
     * Matching ignores case, and duplicate entries are allowed. The argument must not be null.
     */
    public boolean containSfi(String sfi)
    {
        for (int cnt = 0; cnt < m_sfiIDs.size (); cnt++)
        {
            String s = (String) m_sfiIDs.get (cnt);
            
            if (sfi.equalsIgnoreCase (s))
                return true;    
        }
        
        return false;
    }
    
    public boolean containVolume(String volume)
    {
        for (int cnt = 0; cnt < m_volumeIDs.size (); cnt++)
        {
            String s = (String) m_volumeIDs.get (cnt);
            
            if (volume.equalsIgnoreCase (s))
                return true;    
        }
        
        return false;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer ();
        sb.append ( "name=" + getName ()
                           + " type=" + getFileType ()
                           + " state=" + getState ()
                           + " reason=" + getReason ()
                           + " e/a=" + getErrorAction()
                           + "\n");
        sb.append ("  s/v:");
        for (Iterator i = m_sfiIDs.iterator (), j = m_volumeIDs.iterator (); i.hasNext (); )
        {
            String sfiID = (String) i.next ();
            String volumeID = (String) j.next ();
            sb.append (sfiID + "/" + volumeID + "  ");
        }
        sb.append ("\n");

        sb.append ("  dev:");
        for (Iterator i = m_deviceName.iterator (); i.hasNext (); )
        {
            String device = (String) i.next ();
            sb.append (device + "  ");
        }
        sb.append ("\n");
        
        return sb.toString ();
    }
    
    

}
