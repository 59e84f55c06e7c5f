/*
 * Converts between java.util.Date and a 7-byte date layout: the year in two bytes (most
 * significant first, via TwoByteInt), then month, day, hour, minute and second in one byte each. A
 * null Date, a minus-infinite Date, a null array and the no-argument constructor all give all-zero
 * bytes, and a plus-infinite Date sets both year bytes to -1. DDateUtils decides which dates count
 * as infinite. toDate checks isValid and turns anything invalid into a minus-infinite Date.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.DDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class VDate extends DataType 
{
	TwoByteInt      year;
	OneByteInt      month;      // 1 - 12
	OneByteInt      day;        // 1 - 31
	OneByteInt      hour;       // 0 - 23
	OneByteInt      minute;     // 0 - 59
	OneByteInt      second;     // 0 - 59
        
    /**
     * Constructor
     *
     */
    public VDate() 
    { 
        super(6); 
        byte[] bytes = {0,0, 0,0,0,0,0};
        setBytes(bytes);
    }
    
    /**
     * Constructor  
     *
     */
    public VDate(byte bytes[]) 
    { 
        super(6); 
        if (bytes != null)
            setBytes(bytes);
        else
        {
            byte[] b = {0,0,0,0,0,0,0};
            setBytes(b);
        }
    }

    /**
     * Constructor  
     *
     */
    public VDate(Date date) 
    { 
        super(6); 
        byte b[] = {0,0,0,0,0,0,0};
        byte b2[] = {-1,-1,0,0,0,0,0};
        
        if (date != null)
        {
	        // The calendar uses the default time zone, so the fields hold local time, and toDate
	        // reads them back the same way.
	        Calendar cal = new GregorianCalendar();
			cal.setTime(date);

			if (DDateUtils.dateIsMinusInfinite(date))
				setBytes(b);
			else if (DDateUtils.dateIsPlusInfinite(date))
				setBytes(b2);
			else
			{
		        year = new TwoByteInt(cal.get(Calendar.YEAR));
			    // Calendar.MONTH counts from 0, so January is stored as 1, and toDate subtracts
			    // the 1 again.
			    month = new OneByteInt(cal.get(Calendar.MONTH)+1);
			    day = new OneByteInt(cal.get(Calendar.DATE));
			    hour = new OneByteInt(cal.get(Calendar.HOUR_OF_DAY));
			    minute = new OneByteInt(cal.get(Calendar.MINUTE));
			    second = new OneByteInt(cal.get(Calendar.SECOND));
			}
        }
        else
	        setBytes(b);
    }

    /**
     * Get the data structure bytes
     *
     */
    public byte[] getBytes()
    { 
        // The buffer size comes from size(), and append skips any field that does not fit whole.
        VByteArray vba = new VByteArray(this.size());
        
        vba.append(year.getBytes());
        vba.append(month.getBytes());
    	vba.append(day.getBytes());
    	vba.append(hour.getBytes());
    	vba.append(minute.getBytes());
    	vba.append(second.getBytes());
    	
    	return vba.getBytes();
    }

    /**
     * Is valid
     *
     */
    public boolean isValid()
    {
        // Only the range of each field is checked, one field at a time, and the first field out of
        // range returns false.
        if (year.getInt() < 1900)
            return false;
        
        int l = month.getInt();
    	if (l < 1 || l > 12)
            return false;

	    l = day.getInt();
    	if (l < 1 || l > 31)
            return false;

	    l = hour.getInt();
    	if (l < 0 || l > 23)
            return false;

	    l = minute.getInt();
    	if (l < 0 || l > 59)
            return false;

	    l = second.getInt();
    	if (l < 0 || l > 59)
            return false;

        return true;
    }
    
    /**
     * Set bytes
     *
     */
    public void setBytes(byte[] b)
    {
    	int size = size();
        
        byte[] ba = new byte[2];
        System.arraycopy(b, 0, ba, 0, 2);
        
        // b needs at least 7 bytes: 0 and 1 hold the year, 2 the month, 3 the day, 4 the hour, 5
        // the minute and 6 the second.
        year = new TwoByteInt(ba);
        month = new OneByteInt(b[2]);
        day = new OneByteInt(b[3]);
        hour = new OneByteInt(b[4]);
        minute = new OneByteInt(b[5]);
        second = new OneByteInt(b[6]);
        
    }
    
    public Date toDate()
    {
    	if (isValid() == false)
    	{
    		Date date = new Date();
    		DDateUtils.dateSetMinusInfinite(date);
		    return date;
    	}
    	else
    	{
			Calendar calendar = new GregorianCalendar();
			calendar.set(year.getInt(), 
						 month.getInt() - 1,
						 day.getInt(),
						 hour.getInt(),
						 minute.getInt(),
						 second.getInt());
			// set() does not clear milliseconds, so they are cleared here to keep the result
			// stable for the same stored date.
			calendar.set(Calendar.MILLISECOND, 0);
			return calendar.getTime();
    	}
    }	
}// End of VDate.java
