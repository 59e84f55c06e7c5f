/*
 * Holds one system event: its type, severity, parameter copies, event and last-update times, and
 * the resource it concerns. A static initializer scans the nested types declared in NISystemEvent
 * for an int TYPE constant and builds TypeMap, indexed by that value. getEventClass maps this
 * event's type through TypeMap, falling back to NISystemEvent.UnknownSystemEvent. The constructor
 * and isInternalEvent then read further static fields of that class by reflection. The first
 * parameter becomes the resource, and resourcePlainText is regenerated whenever the resource
 * changes. Times are stored as Dates plus the default time zone ID captured at construction, and
 * getTime and getLastUpdatedTime rebuild Calendars in that zone.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NISystemEventImpl
	implements NISystemEvent, Cloneable, Serializable
{

	private static final Logger logger =
		NILoggerFactory.getLogger(NISystemEventImpl.class);

	private static final long serialVersionUID = 1L;

	private NISystemEventID systemEventID;
	private NIESSID essID;

	private int eventType;
	private int severity;
	private Object[] parameters;
    private String[] formattedParameters;
	private boolean isAutoDeactivated;

	private Date date;
	private Date lastUpdatedTime;
	private String timeZoneID;

	private boolean isInternalEvt;
	private boolean isDeleteEvt;
	private int[] inactiveTypes;
	private Object resource;
	private boolean isSettingPreviousEventsInactiveNeededBeforeAddToDB = true;

	/**
	 * The plain text version of the resource ID. This field should be updated
	 * whenever the resource field is updated
	 */
	private String resourcePlainText;

	/**
	 * Assigned only in the constructor and used only there; being transient, it is null on a
	 * deserialized copy.
	 */
	private transient Class evtTypeClass;

	/**
	 * SimpleDateFormat keeps mutable state, so this shared instance is only used inside a block
	 * synchronized on it, in toString.
	 */
	private static final SimpleDateFormat dateFormatter =
		new SimpleDateFormat(
			"yyyy/MM/dd'T'HH:mm:ss");

	/**
	 * Slot n holds the nested type of NISystemEvent whose TYPE equals n; values that no nested
	 * type declares leave their slot null.
	 */
	private static final Class[] TypeMap;

	static
	{
		// The first pass only finds the largest TYPE value so the array can be sized; the second
		// pass fills it.
		Class[] classes = NISystemEvent.class.getDeclaredClasses();
		int maxTypeValue = 0;

		for (int i = 0; i < classes.length; i++)
		{
			try
			{
				// getDeclaredField throws NoSuchFieldException instead of returning null, so
				// nested types without a TYPE field are skipped by the empty catch below.
				Field type = classes[i].getDeclaredField("TYPE");
				if (type != null && type.getType() == int.class)
				{
					// For a static field the object argument to getInt is ignored.
					int typeValue = type.getInt(classes[i]);
					if (typeValue > maxTypeValue)
					{
						maxTypeValue = typeValue;
					}
				}
			}
			catch (SecurityException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
			catch (NoSuchFieldException e)
			{
				// ignore NoSuchFieldException
			}
			catch (IllegalArgumentException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
			catch (IllegalAccessException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
		}

		// One more than the largest value, so that value is a valid index; TYPE values 3 and 7
		// give a length of 8, with indices 0 to 2 and 4 to 6 left null.
		TypeMap = new Class[maxTypeValue + 1];

		for (int i = 0; i < classes.length; i++)
		{
			try
			{
				Field type = classes[i].getDeclaredField("TYPE");
				if (type != null && type.getType() == int.class)
				{
					int typeValue = type.getInt(classes[i]);
					// If two nested types declare the same TYPE, the one reached later in this
					// loop overwrites the earlier one.
					TypeMap[typeValue] = classes[i];
				}
			}
			catch (SecurityException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
			catch (NoSuchFieldException e)
			{
				// ignore NoSuchFieldException
			}
			catch (IllegalArgumentException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
			catch (IllegalAccessException e)
			{
				logger.error(
					"error getting the TYPE value of sub-interface "
						+ classes[i]);
				logger.throwable(e);
			}
		}
	}

	/**
	 * The constructor initializes the system event with the given date.
	 * The first parameter, if any, is taken as the event's resource.
	 * @param eventType
	 * @param severity
	 * @param parameters
     * @param formattedParameters
	 * @param eventDate
	 */
	public NISystemEventImpl(
		int eventType, int severity, Object[] parameters,
		String[] formattedParameters, Date eventDate)
	{
		this.eventType = eventType;
		this.severity = severity;
		// With null or empty parameters, resource, parameters and resourcePlainText all stay null;
		// getResourcePlainText later fills in "".
		if (parameters != null &&
			parameters.length > 0)
		{
			this.resource = parameters[0];
			this.resourcePlainText = generateResourcePlainText();

			// Copying the array means later changes to the caller's array do not reach this event,
			// though the elements themselves are shared.
			this.parameters = new Object[parameters.length];
			System.arraycopy(
				parameters, 0,
				this.parameters, 0, parameters.length);
		}
        if (formattedParameters != null &&
        	formattedParameters.length > 0)
        {
        	this.formattedParameters = new String[formattedParameters.length];
        	System.arraycopy(
        		formattedParameters, 0,
        		this.formattedParameters, 0, formattedParameters.length);
        }
		this.date = eventDate;
		this.lastUpdatedTime = eventDate;
		// The zone is fixed at construction, so getTime keeps showing the event in this zone even
		// if the default changes later.
		this.timeZoneID = TimeZone.getDefault().getID();

		// eventType must already be set here, because getEventClass indexes TypeMap with it.
		evtTypeClass = getEventClass();
		try
		{
			// Reads a static int[] from the event's class; a class without that field leaves
			// inactiveTypes null, and the other failures are logged and also leave it null.
			Field associateEvtList = evtTypeClass.getDeclaredField("ASSOCIATE_EVTS_FOR_SET_INACTIVE");
			inactiveTypes = (int[]) associateEvtList.get(evtTypeClass);
		}
		catch (IllegalArgumentException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface "
					+ evtTypeClass);
			logger.throwable(e);
		}
		catch (IllegalAccessException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface "
					+ evtTypeClass);
			logger.throwable(e);
		}
		catch (SecurityException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface "
					+ evtTypeClass);
			logger.throwable(e);
		}
		catch (NoSuchFieldException e)
		{
			inactiveTypes = null;
		}
	}

	public NISystemEventImpl(
		int eventType, int severity, Object[] parameters,
		String[] formattedParameters)
	{
		this(eventType, severity, parameters, formattedParameters, new Date());
	}

    public NISystemEventImpl(
        int eventType, int severity)
    {
        this(eventType, severity, null, null);
    }

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getID()
	 */
	public NISystemEventID getID()
	{
		return systemEventID;
	}

	public void setID(NISystemEventID id)
	{
	    this.systemEventID = id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getESSID()
	 */
	public NIESSID getESSID()
	{
		return essID;
	}

	public void setESSID(NIESSID essID)
	{
		this.essID = essID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getEventType()
	 */
	public int getEventType()
	{
		return eventType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getSeverity()
	 */
	public int getSeverity()
	{
		return severity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getParameter(int)
	 */
	public Object getParameter(int paraIdx)
	{
		// A negative or too large index returns null rather than throwing.
		if (parameters == null)
		{
			return null;
		}
		else if (paraIdx >= 0 && paraIdx < parameters.length)
		{
			return parameters[paraIdx];
		}
		else
		{
			return null;
		}
	}

	public String getFormattedParam(int paraIdx)
    {
        // Null or empty formatted parameters were never copied, so every index returns null in
        // that case.
        if (formattedParameters == null)
        {
            return null;
        }
        else if (paraIdx >= 0 && paraIdx < formattedParameters.length)
        {
            return formattedParameters[paraIdx];
        }
        else
        {
            return null;
        }
    }

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#isAutoDeactivated()
	 */
	public boolean isAutoDeactivated()
	{
		return isAutoDeactivated;
	}

	public void setSeverity(int severity)
	{
		this.severity = severity;
	}

	public void setAutoDeactivated(boolean isAutoDeactivated)
	{
		this.isAutoDeactivated = isAutoDeactivated;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NISystemEvent#getTime()
	 */
	public Calendar getTime()
	{
		// The Calendar is rebuilt on each call in the zone captured at construction, so callers
		// may change it without affecting this event.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
		c.setTime(date);
		return c;
	}

	public Calendar getLastUpdatedTime()
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
		c.setTime(lastUpdatedTime);
		return c;
	}

	public void setLastUpdatedTime(Date lastUpdatedTime)
	{
		this.lastUpdatedTime = lastUpdatedTime;
	}

	public Class getEventClass()
	{
		Class cls = null;
		// Types beyond the table, or slots no nested type filled, fall back to UnknownSystemEvent;
		// with a TypeMap of length 8, eventType 9 gives the unknown class.
		if (eventType < TypeMap.length)
		{
			cls = TypeMap[eventType];
		}
		if (cls == null)
		{
			cls = NISystemEvent.UnknownSystemEvent.class;
		}
		return cls;
	}

	public Object getResource()
	{
		return this.resource;
	}

	public String getResourcePlainText()
	{
		// Computed lazily for events built without parameters, where the constructor never set it.
		if (this.resourcePlainText == null)
		{
			this.resourcePlainText = generateResourcePlainText();
		}
		return this.resourcePlainText;
	}

	private String generateResourcePlainText()
	{
		String plainText = null;

		// The checks run in order, so a resource that is both an NIHardwareResourceID and an
		// NIResource gets its display ID. A null resource, a null ID or a null text all end up as
		// "".
		if (resource == null)
		{
			plainText = "";
		}
		else if (resource instanceof NIHardwareResourceID)
		{
			NIHardwareResourceID id = (NIHardwareResourceID) resource;
			plainText = id.getDisplayID();
		}
		else if (resource instanceof NIResource)
		{
			NIResourceID id = ((NIResource) resource).getID();
			if (id == null)
			{
				plainText = "";
			}
			else
			{
				plainText = id.toString();
			}
		}
		else
			plainText = resource.toString();

		if (plainText == null)
		{
			plainText = "";
		}
		return plainText;
	}

	public void setResource(Object o)
	{
	    this.resource = o;
	    // Regenerating here keeps resourcePlainText in step with resource, as the field's comment
	    // requires.
	    this.resourcePlainText = generateResourcePlainText();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("System Event: ").append(
			"ID: " + this.systemEventID + ";");
		sb.append(" essid: " + this.essID + ";");
		sb.append(" eventType: " + this.eventType + ";");
		sb.append(" severity: " + this.severity + ";");
		sb.append(" isAutoDeactivated: " + this.isAutoDeactivated + ";");

		synchronized (dateFormatter)
		{
			if (this.date != null)
			{
				sb.append(" Date: ").append(
					dateFormatter.format(this.date) + ";");
			}

			if (this.lastUpdatedTime != null)
			{
				sb.append(" LastUpdatedTime: ").append(
					dateFormatter.format(this.lastUpdatedTime) + ";");
			}
		}

		// Appends the zone name and the offset that applied at the event's own time.
		if (this.date != null)
		{
			sb.append(", "
				+ getTimeZoneInfo(this.timeZoneID, this.date.getTime())
				+ ";");
		}
		sb.append(" id: " + getID() + ";");

		// parameters is only non-null when it has at least one element, so the loop always reaches
		// the closing bracket.
		if (this.parameters != null)
		{
			sb.append(" parameters: [ ");
			for (int i = 0; i < this.parameters.length; i++)
			{
				sb.append(this.parameters[i]);
				if (i == this.parameters.length - 1)
				{
					sb.append(" ]");
				}
				else
				{
					sb.append(", ");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Formats the zone's offset at the given instant as signed hours and unsigned minutes. An
	 * offset of -5 h 30 min (-19800000 ms) gives hours -5, since integer division truncates toward
	 * zero, and minutes (-1800000 / 60000) = -30, flipped to 30. The result is "-5 hr 30 min"; +5
	 * h 30 min gives "+5 hr 30 min".
	 */
	public static String getTimeZoneInfo(String timeZoneID, long time)
	{
		int msPerMinute = 60 * 1000;
		int msPerHour = 60 * msPerMinute;
		StringBuffer buff = new StringBuffer();
		buff.append("Time Zone: " + timeZoneID);
		TimeZone tz = TimeZone.getTimeZone(timeZoneID);
		// getOffset includes any daylight-saving shift in force at that instant, and an unknown
		// zone ID yields GMT, so the offset is then 0.
		int offset = tz.getOffset(time);
		buff.append(", Offset: ");

		int hours = offset / msPerHour;
		if (hours > 0)
		{
			buff.append("+");
		}
		buff.append(hours + " hr ");

		int min = (offset % msPerHour) / msPerMinute;
		if (min < 0)
		{
			min *= -1;
		}
		buff.append(min + " min");

		return buff.toString();
	}

	public int[] getInactiveEvtTypes()
	{
		return this.inactiveTypes;
	}

	public boolean isDeleteEvt()
	{
		return this.isDeleteEvt;
	}

	public boolean isInternalEvent()
	{
		// The IS_INTERNAL_EVT field is read again on every call and the result is stored in
		// isInternalEvt. A missing field gives false, and the logged failures return whatever
		// value was stored before, false initially.
		Class evtType = getEventClass();
		try
		{
			Field isInternal = evtType.getDeclaredField("IS_INTERNAL_EVT");
			this.isInternalEvt = isInternal.getBoolean(evtType);
		}
		catch (IllegalArgumentException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface " + evtType);
			logger.throwable(e);
		}
		catch (IllegalAccessException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface " + evtType);
			logger.throwable(e);
		}
		catch (SecurityException e)
		{
			logger.error(
				"error getting the TYPE value of sub-interface " + evtType);
			logger.throwable(e);
		}
		catch (NoSuchFieldException e)
		{
			this.isInternalEvt = false;
		}
		return this.isInternalEvt;
	}

	public int getParameterNum()
	{
		// Reports 0 both for no parameters and for an empty array, because the constructor copies
		// only a non-empty one.
		return this.parameters == null ? 0 : this.parameters.length;
	}

	/**
	 * Defaults to true until the setter clears it.
	 */
	public boolean isSettingPreviousEventsInactiveNeededBeforeAddToDB()
	{
		return isSettingPreviousEventsInactiveNeededBeforeAddToDB;
	}

	public void setSettingPreviousEventsInactiveNeededBeforeAddToDB(boolean isSettingPreviousEventsInactiveNeededBeforeAddToDB)
	{
		this.isSettingPreviousEventsInactiveNeededBeforeAddToDB = isSettingPreviousEventsInactiveNeededBeforeAddToDB;
	}
}
