package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The class <code>NISnmpTrap</code> is the base of all SNMP traps and
 * contains shared data and formatting helpers, i.e., zero padding of
 * hexadecimal numbers, model number extraction and date formatting.
 */
public class NISnmpTrap implements Serializable
{
	private static final Logger logger = NILoggerFactory
		.getLogger(NISnmpTrap.class);

	/**
	 * Year/month/day, 24-hour time and time zone name.
	 */
	public static final String SNMP_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss z";
	
    protected static final String IBM = ""; 
    
    protected String hmcIP;
    
    private boolean isAccumulated = false;
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Subclasses must override this with a non-null name, because NISNMPManager calls equals on
     * the result.
     */
    public String getTrapName()
    {
    	return null;
    }
    
    public short getTrapCode()
    {
    	return 0;
    }
    
    /**
	 * Flag used by the SNMP Manager to denote whether it needs to accumulate
	 * this trap or not.
	 */
    public void setAccumulated()
    {
    	isAccumulated = true;
    }
    
	/**
	 * Returns whether this trap has been accumulated or not.
	 * 
	 * @return the accumulated flag
	 */
	public boolean isAccumulated()
	{
		return isAccumulated;
	}
	
	/**
	 * @param hmcIP
	 *            The hmcIP to set.
	 */
	public void setHmcIP(String hmcIP)
	{
		this.hmcIP = hmcIP;
	}
	
	/**
	 * @return Returns the hmcIP.
	 */
	public String getHmcIP()
	{
		// Reports "Unknown" when no HMC IP was set.
		return hmcIP == null ? "Unknown" : hmcIP;
	}
	
	/**
	 * Builds a string by pre-pending zeros to the left of the incoming
	 * string, "baseNumber," up to the amount of fieldWidth.
	 * 
	 * @return String -- the padded string
	 */
	protected String leftPadZeros(String baseNumber,int fieldWidth)
	{
		StringBuffer strbuff = new StringBuffer();

		// Longer input is never truncated. ("1A", 4) gives "001A"; ("12345", 4) stays "12345".
		if (baseNumber.length()<fieldWidth)
		{
			int padLength = fieldWidth - baseNumber.length();

			for (int i=0;i<padLength;i++)
			{
				strbuff.append("0");
			}
		}

		strbuff.append(baseNumber);

		return strbuff.toString();
	}
	
	/**
	 * Extracts the model number (characters 5 to 7) from the MTMS string.
	 * 
	 * @return String -- the model number, or "XXX" if it cannot be extracted
	 */
	protected String extractModelNumber(String mtms)
	{
		String modelNumber = "XXX";
		
		if (mtms!=null)
		{
			try
			{
				// Takes the characters at indices 5, 6 and 7. A string shorter than 8 characters
				// leaves "XXX".
				modelNumber = mtms.substring(5,8);
			}
			catch(IndexOutOfBoundsException e)
			{
				logger.throwable(e);
			}
		}
		else
		{
			logger.error("String mtms is null.");
		}
		
		return modelNumber;
	}
	
	protected String formatDate(Date curTime)
    {    		
    	// Uses the default locale formatter, overrides its pattern and formats in the default time
    	// zone.
    	SimpleDateFormat sdf = (SimpleDateFormat)
    	DateFormat.getDateTimeInstance();		
		sdf.applyPattern(SNMP_DATE_FORMAT); 
		String formattedDate = sdf.format(curTime);
		
		return formattedDate;
    }
}
