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

/**
 * The NISystemEventImpl class represents the implementation of the 
 * NISystemEvent interface.
 *
 * @see NISystemEvent
 */
public class NISystemEventImpl implements NISystemEvent, Cloneable, Serializable {
    /**
     * The opening type lookup and the constructor log reflection failures here and continue
     * instead of failing.
     */
    private final static Logger logger = NILoggerFactory.getLogger(NISystemEventImpl.class); 

    /** Serial Version UUID  */
	private static final long serialVersionUID = 1L;

	/** The system event ID.*/
    private NISystemEventID  systemEventID;
    private NIESSID essID;
    /** The event type.*/
    private  int eventType;
    /** The severity of the event.*/
    private int severity;
    private boolean isAutoDeactivated;
    /** The parameters of the event.*/
    private Object[] parameters;
    /** The formatted parameters of the events */
    private String[] formattedParameters;
    /** The timestamp when the event occured */
    private Date date;
    /*
    This instance variabel is used to store the time when the ESS NI product detect 
    the events if OP_EXT property is set to DS_AUTO_EVENT instead of the time stamp 
    when the ESS does, or changes the status of the events if OP_EXT property is set 
    to DS_NEW_AUTO_EVENT. So for the auto events other than the one with DS_ID as the resource,
    date member will be the same as lastUpdateTime member.
    */
    private Date lastUpdatedTime;
    
    private String timeZoneID;
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss");
    private boolean isInternalEvt;
    private boolean isDeleteEvt;
    private int[] inactiveTypes;
    /**
     * The resource is the first parameter of the parameters array. It should be an instance
     * of com.ibm.storage.ess.ni.identifiers.NIHardwareResourceID or NIResource. 
     */
    private Object resource;
    private String resourcePlainText;
    private transient Class evtTypeClass;
    private static final Class[] TypeMap;
    
    // Maps each TYPE value of the NISystemEvent sub-interfaces to its sub-interface class
    static {
		// The first pass finds the largest int TYPE among the nested types of NISystemEvent so the
		// lookup array can be sized. The second pass fills it. Nested types without an int TYPE
		// field are skipped silently.
		int max = 0;
		Class[] classes = NISystemEvent.class.getDeclaredClasses();
		for (int i = 0; i < classes.length; i++) {
			try {
				Field f = classes[i].getDeclaredField("TYPE");
				if (f != null && f.getType() == Integer.TYPE) {
					int t = f.getInt(classes[i]);
					if (t > max)
						max = t;
				}
			} catch (SecurityException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			} catch (IllegalAccessException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			}

		}
		// Sized max + 1 so the largest TYPE is a valid index. Indices that no sub-interface claims
		// stay null. For example, TYPE values 1, 4 and 7 give length 8 with 0, 2, 3, 5 and 6
		// empty.
		TypeMap = new Class[max + 1];
		for (int i = 0; i < classes.length; i++) {
			try {
				Field f = classes[i].getDeclaredField("TYPE");
				if (f != null && f.getType() == Integer.TYPE) {
					int t = f.getInt(classes[i]);
					// TYPE values must not be negative, since they are used directly as indices.
					// If two sub-interfaces share a value, the one later in getDeclaredClasses
					// order wins.
					TypeMap[t] = classes[i];
				}
			} catch (SecurityException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			} catch (IllegalAccessException e) {
				logger.error("error getting the TYPE value of sub-interface " + classes[i]);
				logger.throwable(e);
			}
		}
	}
    
   

    /** The Contructor.
     * @param eventType  The event type.
     * @param severity  The severity of the event.
     * @param parameters  The parameters of the event.
     * @param formattedParameters  The formatted parameters of the event.
     * @param eventDate  The timestamp of the event.
     */
    public NISystemEventImpl(int eventType,
                   int severity,
                   Object[] parameters, String[] formattedParameters, Date eventDate) {
        this.eventType = eventType;
        this.severity = severity;
        // The first parameter becomes the resource. Null or empty parameters leave both resource
        // and parameters null, so getParameterNum returns 0.
        if (parameters != null && parameters.length > 0) {
            /**@todo NI API should not care what the enent parameters are, for checking and limiting on what are parameters of the event,
             * a checker should be added in Domain Dependent package for that job */ 
            this.resource = parameters[0];
            // Must follow the resource assignment, since the plain text is derived from that
            // field.
            this.resourcePlainText = generateResourcePlainText();
            // The array is copied so later changes to the caller's array do not reach the event.
            // The elements themselves are shared.
            this.parameters = new Object[parameters.length]; 
            System.arraycopy(parameters, 0, this.parameters, 0, parameters.length);
        }
        // An empty array is stored as null, so getFormattedParam then returns null for every
        // index.
        if (formattedParameters != null && formattedParameters.length > 0) {
            this.formattedParameters = new String[formattedParameters.length];
            System.arraycopy(formattedParameters, 0, this.formattedParameters, 0, formattedParameters.length);
        }
        this.date = eventDate;
        // Both timestamps start equal. Only lastUpdatedTime can be moved later, through
        // setLastUpdatedTime.
        this.lastUpdatedTime = eventDate;
        // The zone of the constructing JVM is kept by ID. Calendars returned later use that zone,
        // not the default zone of the reader.
        this.timeZoneID = TimeZone.getDefault().getID();
        // Never null: unknown types map to UnknownSystemEvent. The reflective lookup below depends
        // on it.
        evtTypeClass = getEventClass();
        
        // ASSOCIATE_EVTS_FOR_SET_INACTIVE is optional on the event's sub-interface. When it is
        // absent, or the read fails, inactiveTypes stays null.
        try {
        	Field associateEvtList = evtTypeClass.getDeclaredField("ASSOCIATE_EVTS_FOR_SET_INACTIVE");
        	// The field is static, so the object argument to get is ignored.
        	inactiveTypes = (int[])associateEvtList.get(evtTypeClass);
		} catch (IllegalArgumentException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtTypeClass);
        	logger.throwable(e);
		} catch (IllegalAccessException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtTypeClass);
        	logger.throwable(e);
		} catch (SecurityException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtTypeClass);
        	logger.throwable(e);
		} catch (NoSuchFieldException e) {
			inactiveTypes = null;
		}
    }
    
    /** The Contructor, using the current time as the timestamp of the event.
     * @param eventType  The event type.
     * @param severity  The severity of the event.
     * @param parameters  The parameters of the event.
     * @param formattedParameters  The formatted parameters of the event.
     */
	public NISystemEventImpl(int eventType, int severity, Object[] parameters, String[] formattedParameters) {
		this(eventType, severity, parameters, formattedParameters, new Date());
	}

    public NISystemEventImpl(int eventType, int severity) {
    	this(eventType, severity, null, null);
    }

    /** 
     * @return The system event ID.
     */
    public NISystemEventID getID() {
        return systemEventID;
    }

    public void setID(NISystemEventID id) {
        this.systemEventID = id;
    }
    /**
     * @return Returns the essID.
     */
    public NIESSID getESSID() {
        return essID;
    }

    /**
     * @param essID The essID to set.
     */
    public void setESSID(NIESSID essID) {
        this.essID = essID;
    }

    /**
     * Get the event type.
     * @return The event type.
     */
    public  int getEventType() {
        return eventType;
    }

    public int getSeverity() {
        return severity;
    }

    /**
     * get one parameter of the event by its index.
     *
     * @param paraIdx The index of a parameter.
     * @return Object The parameter object.
     */
    public Object getParameter(int paraIdx) {
        // A missing array or an out-of-range index returns null rather than throwing. This cannot
        // be told apart from a null element.
        if (parameters == null) return null;
        if (paraIdx < 0 || paraIdx >= parameters.length) return null;
        return parameters[paraIdx];
     }

    /**
     * get one formatted parameter of the event by its index.
     *
     * @param paraIdx The index of a formatted parameter.
     * @return String The formatted parameter.
     */
    public String getFormattedParam(int paraIdx) {
        if (formattedParameters == null) return null;
        if (paraIdx < 0 || paraIdx >= formattedParameters.length) return null;
        return formattedParameters[paraIdx];
    }

	public void setSeverity(int severity) {
		this.severity = severity;
	}
    
    public boolean isAutoDeactivated() {
        return isAutoDeactivated;
    }
    
    public void setAutoDeactivated(boolean isAutoDeactivated) {
        this.isAutoDeactivated = isAutoDeactivated;
    }
    
    /**
     * Get the time when the event occurred.
     * @return The time of the event as Calendar object.
     */
    public Calendar getTime() {
        // A fresh Calendar on every call, so callers may change it freely. It holds the same
        // instant as date, viewed in the stored zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
        c.setTime(date);
        return c;
    }

    /**
     * Get the time when the event LastUpdatedTime property last updated
     * @return Ther last updated time of the event
     */
    public Calendar getLastUpdatedTime() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
        c.setTime(lastUpdatedTime);
        return c;
    }
    
    public void setLastUpdatedTime(Date lastUpdatedTime)
    {
       this.lastUpdatedTime = lastUpdatedTime;
    }
    
    /**
     * Get the event class
     * @return the event class object
     */
    public Class getEventClass() {
    	Class cls = null;
    	// Types past the end of the map and gaps inside it both fall back to UnknownSystemEvent.
    	if (eventType<TypeMap.length) cls = TypeMap[eventType];
    	if (cls==null) {
    		cls = UnknownSystemEvent.class;
    	}
    	return cls;
    }
        
    /**
     * @return Returns the resource.
     */
    public Object getResource() {
        return resource;
    }
    
    public String getResourcePlainText() {
        // Built lazily when the constructor had no parameters and so never set it. The result is
        // then "" for a null resource.
        if ( this.resourcePlainText == null )
            this.resourcePlainText = generateResourcePlainText();
        return this.resourcePlainText;
    }
    /* 
     * Convert resource object to a plain text, for display only
     */
    private String generateResourcePlainText() {
        // Hardware IDs use their display ID, NIResource its ID, and anything else toString. A null
        // from any of these becomes "", so callers never get null.
        String plainText;
        if ( this.resource == null )
            plainText = "";
        else if ( this.resource instanceof NIHardwareResourceID )
            plainText = ((NIHardwareResourceID)resource).getDisplayID();
        else if ( this.resource instanceof NIResource ) {
            NIResourceID id = ((NIResource)resource).getID();
            if ( id == null )
                plainText = "";
            else 
                plainText = id.toString();
        }
        else
            plainText = this.resource.toString();
        
        if ( plainText == null )
            plainText = ""; // if getDisplayID return null, return an empty string instead;
        return plainText;
    }
    
    /**
     * @param resource The resource to set.
     */
    public void setResource(Object resource) {
        this.resource = resource;
        // Recomputed at once so the cached text follows the new resource. parameters[0] is left
        // unchanged.
        this.resourcePlainText = generateResourcePlainText();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("System Event: ").append("ID: "+systemEventID+";");
        sb.append(" essid: "+essID+";");
        sb.append(" eventType: "+eventType+";");
        sb.append(" severity: "+severity+";");
        sb.append(" isAutoDeactivated: "+isAutoDeactivated+";");
        // dateFormatter has no zone set, so both dates print in the JVM default zone. The zone
        // info appended next uses the stored zone.
        synchronized (dateFormatter) {
            if (date!=null) sb.append(" Date: ").append(dateFormatter.format(date)+";");
            if (lastUpdatedTime!=null) sb.append(" LastUpdatedTime: ").append(dateFormatter.format(lastUpdatedTime)+";");
        }
        if (date!=null) sb.append(", " + NISystemEventImpl.getTimeZoneInfo(timeZoneID, date.getTime()) + ";");
        sb.append(" id: " + getID()+";");
        if (parameters!=null) {
        	sb.append(" parameters: [ "); 
	        for (int i=0; i<parameters.length; i++) {
	        	sb.append(parameters[i]);
	        	if (i==parameters.length-1) sb.append(" ]"); else sb.append(", ");
	        }
        }
        return sb.toString();
    }
    
    /**
     * Worked example: an offset of -19800000 ms gives hours -5 and minute remainder -30, printed
     * as "-5 hr 30 min". +19800000 ms prints "+5 hr 30 min".
     */
    public static String getTimeZoneInfo(String timeZoneID, long time) {
      final int msPerMinute = 60000,
      	msPerHour = 60*msPerMinute;
      StringBuffer buff = new StringBuffer();
      
       // Ex: Time Zone: CST, Offset: -6 hr 0 min
       buff.append("Time Zone: " + timeZoneID);
       TimeZone tz = TimeZone.getTimeZone(timeZoneID);
       // getOffset for the given instant includes any daylight-saving shift in force at that time.
       int offset = tz.getOffset(time);
       buff.append(", Offset: " );
       // Integer division truncates toward zero, so hour and minute both keep the offset's sign.
       // The minute sign is dropped below.
       int hours = offset / msPerHour;
       if (hours >0)
            buff.append("+");
       buff.append((offset / msPerHour)+ " hr " );
       int min = (offset % msPerHour) / msPerMinute;  
       if (min < 0)
          min = min*-1;          
       buff.append (min + " min");               
       
       return buff.toString();
    }
    
    public int[] getInactiveEvtTypes() {
		return inactiveTypes;
	}
    
    public boolean isDeleteEvt() {
    	return isDeleteEvt;
    }

	public boolean isInternalEvent() {
    	// Read on every call. A missing IS_INTERNAL_EVT means false. Other failures return the
    	// value left from the last successful call, initially false.
    	Class evtType = getEventClass();
    	try {
			Field isInternal = evtType.getDeclaredField("IS_INTERNAL_EVT");
			isInternalEvt = isInternal.getBoolean(evtType);
		} catch (IllegalArgumentException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtType);
        	logger.throwable(e);
		} catch (IllegalAccessException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtType);
        	logger.throwable(e);
		} catch (SecurityException e) {
			logger.error("error getting the TYPE value of sub-interface "+evtType);
        	logger.throwable(e);
		} catch (NoSuchFieldException e) {
			isInternalEvt = false;
		}
		return isInternalEvt;
    }
	
	public int getParameterNum() {
		return parameters == null ? 0 : parameters.length;
	}
}
