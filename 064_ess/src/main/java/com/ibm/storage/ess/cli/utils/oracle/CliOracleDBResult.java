package com.ibm.storage.ess.cli.utils.oracle;

/**
 * CliOracleDBResult is a detailed information for summary of an Oracle database file
 */	
public class CliOracleDBResult
{
    private String   m_name       = null;
    private int      m_fileType   = 0;
    private String   m_volume     = null;
    private int      m_resultCode = 0;	
	
	/**
	 * Restates the field defaults, so a new result reads as successful with file type 0.
	 */
	public CliOracleDBResult ()
	{
	    m_name       = null;
	    m_fileType   = 0;
	    m_volume     = null;
	    m_resultCode = 0;
	}

    /**
     * Get the file type of database file.
     * @return file type
     */
    public int getFileType () 
    {
        return m_fileType;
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
     * Get a volume ID for a logical volume.
     * @return volume ID.
     */
    public String getVolume () 
    {
        return m_volume;
    }
	
    /**
     * Set the volume ID .
     * @param volume  volume ID.
     */
    public void setVolume (String volume)
    {
        m_volume = volume;
    }
    
    
    /**
     * Get the name of database file.
     * @return name.
     */
    public String getName () 
    {
        return m_name;
    }

    /**
     * Set the name .
     * @param name name.
     */
    public void setName (String name)
    {
        m_name = name;
    }	
    
    
    /**
     * Only a return code of exactly 0 counts as success. Any other value, negative ones included,
     * is a failure.
     */
    public boolean isSuccessful ()
    {        
        if ( m_resultCode == 0 )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    
    public void setReturnCode (int code)
    {
        m_resultCode = code;
    }
    
    
    public int getReturnCode ()
    {
        return m_resultCode;
    }
	
	
    /**
     * Ends with a newline so several results can be appended one per line.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer ();
        sb.append ( "name=" + getName ()
                           + " type=" + getFileType ()
                           + " volume=" + m_volume
                           + " ret=" + getReturnCode()
                           + "\n");
       
        return sb.toString ();
    }
    
    

}
