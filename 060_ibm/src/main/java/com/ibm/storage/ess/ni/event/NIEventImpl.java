/*
 * Base event holding a timestamp, the default time-zone ID captured at construction, and an ID
 * made of the ESS server name or "<null>" plus a global counter. Subclasses build their listener
 * type lists by prepending to the single NIEventListener entry returned here. It also records how
 * many times it was processed, a client list and a flag about that list for its callers. Custom
 * serialization carries the zone inside a Calendar on the stream and turns it back into only the
 * ID when read.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.eventManager.server.NIClientList;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * @see NIEvent
 */

public class NIEventImpl implements NIEvent, NICommunication, Serializable
{
    private static final Logger logger = NILoggerFactory.getLogger(NIEventImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all events and changed only inside the synchronized nextID.
     */
    private static int counter = 0;

    protected Date date = null;
    protected Calendar calendar = null;
    protected String timeZoneID;
    protected String eventID;

    private static volatile Class[] listenerTypes = null;
    /**
     * One formatter is shared by all events, so toString locks it while formatting.
     */
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

    private int processedTimes= 0;
    
    private boolean isRegisteredClientListNull=false;
    
    private NIClientList clientList;
    
    public boolean isRegisteredClientListNull() {
		return isRegisteredClientListNull;
	}

	public void setRegisteredClientListNull(boolean isRegisteredClientListNull) {
		this.isRegisteredClientListNull = isRegisteredClientListNull;
	}

	public void increaseProcessedTimes() 
    {
    	processedTimes++;
    }
    
    public int getProcessedTimes()
    {
    	return processedTimes;
    }

    /**
     * Default constructor.
     */
    public NIEventImpl()
    {
        date = new Date();
        calendar = null;
        // The zone is fixed when the event is made, so a later change of the default zone does not
        // alter this event's time or offset.
        timeZoneID = TimeZone.getDefault().getID();
        createEventID();
    }

    /**
     * Constructor.
     */
    public NIEventImpl(Date eventDate)
    {
        date = eventDate;
        calendar = null;
        timeZoneID = TimeZone.getDefault().getID();
        createEventID();
    }

    /**
     * @see NIEvent#getID
     */
    public String getID(){
	return eventID;
    }


    /**
     * @see NIEvent#getDate()
     */
    public Date getDate()
    {	 
        return date;
    }

    /**
     * @see NIEvent#getTime()
     */
    public Calendar getTime()
    {
        // A new Calendar is built on each call, in the event's own zone, so callers that change it
        // cannot affect the event.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
        c.setTime(date);
        return c; 
    }

    /**
     * @see NIEvent#toString()
     */
    public String toString()
    {
        String className = this.getClass().getName();

        StringBuffer sb = new StringBuffer();
        // Keeps only the simple class name, so an event with ID "<null>:7" in UTC reads "Event:
        // NIEventImpl Date: …, Time Zone: UTC, Offset: 0 hr 0 min eid: <null>:7".
        sb.append("Event: ").append(className.substring(className.lastIndexOf('.') + 1));
        if (this.date != null)
        {	
            synchronized (dateFormatter)
            {
                sb.append(" Date: ").append(dateFormatter.format(date));
            }
        }
        sb.append(", "+getTimeZoneInfo()+" eid: "+getID());


        return sb.toString();
    }

    /**
     * @see NIEvent#getListenerTypes()
     */
    public Class[] getListenerTypes()
    {
        if (listenerTypes == null)
        {
            // Built lazily without locking; concurrent callers may each build it, but every build
            // holds the same single entry.
            listenerTypes = new Class[] { NIEventListener.class };
        }
        return listenerTypes;
    }

    /**
     * @see NICommunication#setData(byte[])
     */
    public void setData(byte[] dataArray)
    {
        return;
    }

    /**
     * @see NIEvent#getSnmpTraps()
     */
    public Vector getSnmpTraps()
    {
        return null;
    }

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.event.NIEvent#getSubEvents()
	 */
	public NIEventImpl[] getSubEvents(){
		return null;
	}   
	/**
	 * @return an NIEvent made up from the parameters in the EVENT
	 */
	public NIEvent convertTo2107()
	{
		return this;
	}

    /**
     * Returns 1 on the first call; once counter is 2147483646 the next increment gives 2147483647
     * % 2147483647 = 0, so it wraps without overflowing.
     */
    private static synchronized int nextID()
    {
        // Allow generation of ids from 0 to 2^31-2
        counter = ( ++counter ) % ( Integer.MAX_VALUE );
        return counter;
    }

    private void createEventID()
    {
        int id = nextID();
        String serverName = "";
        // The server name is looked up only on 2107 or 1750 agents; elsewhere it stays empty and
        // the ID gets the "<null>" prefix, as in "<null>:42".
        if(NIAgentProperties.is2107() || NIAgentProperties.is1750()){
            serverName = NIMessageRouterMetaData.getEssServerName();
        }
        if(serverName.length()!=0){
            eventID = serverName+":"+id;
        }
        else{
            eventID = "<null>"+":"+id;
        }
    }
    
    private String getTimeZoneInfo()
    {
        if(timeZoneID != null)
        {
            final int msPerMinute = 1000 * 60;
            final int msPerHour = msPerMinute * 60;

            StringBuffer buff = new StringBuffer();
            buff.append("Time Zone: "+timeZoneID);

            TimeZone tz = TimeZone.getTimeZone(timeZoneID);
            // The offset at the event's own date includes any daylight saving shift, and without a
            // date the raw offset is used.
            int offset = (date != null) ? tz.getOffset(date.getTime()) : tz.getRawOffset();
            buff.append(", Offset: ");

            // Integer division truncates toward zero: an offset of -5400000 ms gives hours -1 and
            // min -1800000 / 60000 = -30, printed as 30, so the text reads "-1 hr 30 min".
            int hours = offset / msPerHour;
            if(hours > 0)
                buff.append("+");
            buff.append(hours+" hr ");

            int min = (offset % msPerHour)/msPerMinute;
            if(min < 0)
                min *= -1;
            buff.append(min+" min");
            return buff.toString();
        }
        return "Unsupported for legacy";
    }

    /**
     * A Calendar present in the stream supplies the zone ID and is then dropped, so only the ID is
     * kept in memory.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        if(calendar != null)
        {
            timeZoneID = calendar.getTimeZone().getID();
            calendar = null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException, ClassNotFoundException
    {
        synchronized(this)
        {
            // The Calendar exists only while writing, so the stream carries the zone with the
            // date; the lock keeps two writes of the same event from clearing it mid-write.
            if(timeZoneID != null)
            {
                calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
                calendar.setTime(date);
            }
            out.defaultWriteObject();
            calendar = null;
        }
    }

	public NIClientList getClientList()
	{
		return clientList;
	}

	public void setClientList(NIClientList clientList)
	{
		this.clientList = clientList;
	}
}
