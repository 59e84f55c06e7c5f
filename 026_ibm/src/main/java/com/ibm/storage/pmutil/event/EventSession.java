package com.ibm.storage.pmutil.event;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds infrastructure-specific session information
 * information and senders
 *
 */
public abstract class EventSession {
    /**
     * Maps each topic string to its InternalEventSender. It stays null until set here or until a
     * subclass creates it on the first createEventSender.
     */
    protected Hashtable senders;
    protected String infrastructureType;
    protected String masterResourceName;
    protected boolean initialized;

    /**
     * Parse cursor for nextValue. After each call, the current value is str.substring(currPos,
     * nextPos). Set nextPos to 0 before reading the first value.
     */
    protected transient int currPos;
    protected transient int nextPos;
    
    /**
     * Gets the sender for a topic from the table
     * of EventSenders
     *
     * @param topic  the topic
     * @return   the sender
     */
    public InternalEventSender getEventSender(String topic) {
        return (InternalEventSender) senders.get(topic);
    }
    /**
     * Gets the senders
     *
     * @return the senders
     */
    public Hashtable getSenders() {
        return senders;
    }
    /**
     * Sets the senders
     *
     * @param senders The senders to set
     */
    public void setSenders(Hashtable senders) {
        this.senders = senders;
    }
    /**
     * Gets the infrastructureType
     *
     * @return the infrastructureType
     */
    public String getInfrastructureType() {
        return infrastructureType;
    }
    /**
     * Gets the masterResourceName
     *
     * @return the masterResourceName
     */
    public String getMasterResourceName() {
        return masterResourceName;
    }
    /**
     * Sets the infrastructureType
     *
     * @param infrastructureType The infrastructureType to set
     */
    public void setInfrastructureType(String infrastructureType) {
        this.infrastructureType = infrastructureType;
    }

    /**
     * Indicates if the class has been initialized
     *
     * @return  true if initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets the initialized flag
     *
     * @param initialized  true if initialized
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Sets the masterResourceName
     *
     * @param masterResourceName The masterResourceName to set
     */
    public void setMasterResourceName(String masterResourceName) {
        this.masterResourceName = masterResourceName;
    }

    /**
     * Creates the session class named by the first value of the
     * "IntEvent.vals" property and initializes it from that property.
     *
     * @param props  the properties
     * @return       the session, or null if it could not be created
     */
    public static EventSession createInstance(Properties props)
    {
        EventSession sess = null;
        // The value must be present. Its first comma-delimited value selects the session subclass.
        String vals = (String)props.get("IntEvent.vals");
		int pos;
		Class sessCls = null;
		String infType = null, clsName = null;

        // Stops at the first comma or at the end. For "JMS,tcf" pos ends at 3, giving "JMS".
        for (pos = 0; pos < vals.length() && vals.charAt(pos) != ','; ++pos) {
        }
		infType = new String(vals.substring(0,pos));  //don't include the comma
		// An empty first value, as in ",tcf", skips the class lookup, so null is returned.
		if (infType.length() > 0) {
			// For "JMS" this names EventSession_JMS. That class must extend EventSession and have
			// an accessible no-argument constructor.
			clsName = new StringBuffer().append("com.ibm.storage.pmutil.event.EventSession_").append(infType).toString();
            try {
                sessCls = Class.forName(clsName);
            }
            catch(ClassNotFoundException cex) {
                System.out.println(new StringBuffer().append("Error: Class ").append(clsName).append(" not found").toString());
            }
        }

        // Every failure above leaves sessCls null, so creation is skipped. Errors are only
        // printed.
        if (sessCls != null) {
            try {
                sess = (EventSession)sessCls.newInstance();
            }
            catch(IllegalAccessException iae) {
                System.out.println(new StringBuffer().append("Error: IllegalAccessException instantiating class ").append(clsName).toString());
            }
            catch(InstantiationException ie) {
                System.out.println(new StringBuffer().append("Error: InstantiationException creating class ").append(clsName).toString());
            }
        }

        if (sess != null) {
            // The full property string is passed, not the remainder. The subclass parses from the
            // first value again.
            if (!sess.initSetupValues((String)props.get("IntEvent.vals"))) {
                sess = null;
                System.out.println("Error instantiating class for sending of internal events");
            }
        }

        // Null means the class was not found, could not be instantiated, or rejected the values.
        return sess;
    }
    /**
     * Create a new EventSender object and register it with the EventSession
     *
     * @param topic  the topic on which events with this EventSender are sent
     * @return  the created sender
     */
    public abstract InternalEventSender createEventSender(String topic);

    /**
     * Initializes from a comma delimited string
     *
     * @param values  the string
     */
    protected abstract boolean initSetupValues(String values);

    /**
     * Initializes the EventSession
     *
     * Do this separate from the new() to allow for
     * a test to see if initialization succeeded.
     * @return      true if initialized all setup values else false
     */
    public abstract boolean initialize();

    /**
     * Gets the next value in the delimited string beginning at the current value.
     * The value lies between currPos and nextPos afterwards.
     *
     * @param str  the string from which values are parsed
     * @return     true if the value contains a '.'
     */
    protected final boolean nextValue(String str) {
        boolean dot = false;
        // The previous call left nextPos on the delimiting comma or at the end of the string.
        currPos = nextPos;
        // When currPos is 0 this is the first value, so a leading comma is not skipped and yields
        // an empty value.
        if (currPos != 0 && currPos < str.length() && str.charAt(currPos) == ',') {
            ++currPos;
        }
        // Leading blanks are skipped. Trailing blanks before the comma stay in the value.
        for (;currPos < str.length() && str.charAt(currPos) == ' '; ++currPos) {
        }
        // For "JMS, tcf": the first call gives 0..3 ("JMS"). The second skips the comma and the
        // blank, giving 5..8 ("tcf"). Past the end, both positions equal the length and the value
        // is empty.
        for (nextPos = currPos; nextPos < str.length() && str.charAt(nextPos) != ','; ++nextPos) {
           if (str.charAt(nextPos) == '.') {
                dot = true;
           }
        }
        return dot;
    }
};
