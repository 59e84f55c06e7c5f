package com.ibm.storage.pmutil.event;

import java.io.Serializable;

/**
 * Describes an event type and provides sending of an event message.
 */
public class SendableEvent implements Serializable {

    private String family;    // Family designation; may be empty
    private String type;
    private String subtype;
    private String template;
    private String topicName;

    private short severity;

    private String text_key;  // text message: the GPCxxxx code
    private String bundle_key;  // text message: the bundle class

    private int numSubstVars;  // number of variables in message text

    private String detail_label;  // Label for detail report
    private String detail_ref_key;

    /**
     * Fields that indicate whether this event requires drill-down processing
     * For threshold events, the detail reference is the name of the device.
     * (the device is pointed to by a var)
     * The fields that affect this processing are to enable or disable
     * drill-down handling for a particular type of event, and
     * which variable is used for the device ID in an event.
     */
    private boolean thresholdDrilldownApplicable;
    /**
     * Index of the substitution variable that holds the device ID; 0 when the record leaves it
     * empty.
     */
    private int thresholdDrilldownDeviceVar;


    private String key;     // lookup key uniquely identifying this event type

    // Internal sender for this event.
    private InternalEventSender internalSender;

    // Parsing positions used by nextValue
    private transient int currPos;
    private transient int nextPos;

    /**
     * Creates an empty event.
     */
    public SendableEvent() { }


    /**
     * Create SendableEvent from event table record.
     */
    public SendableEvent(String key, String info) {
        // Parses info as comma-separated fields in this order: family, type, subtype, severity,
        // text_key, bundle_key, numSubstVars, detail_label, detail_ref_key, drill-down flag,
        // drill-down device var, topicName, template. Leading blanks of each field are dropped;
        // trailing blanks are kept.
        this.key = key;
        if(info != null) {
            try {
                // Starting at -1 tells nextValue not to skip a comma before the first field, so a
                // record beginning with a comma has an empty family.
                nextPos = -1;      // initialize for nextValue method
                nextValue(info);
                family = new String(info.substring(currPos,nextPos));
                // "-" stands for an empty family.
                if (family.equals("-")) family = "";
                nextValue(info);
                type = new String(info.substring(currPos,nextPos));
                nextValue(info);
                subtype = new String(info.substring(currPos,nextPos));
                nextValue(info);
                // An empty numeric field leaves the value at 0. A malformed number stops parsing,
                // and the later fields keep null or 0. When the record has too few fields, the
                // missing strings become "" rather than null.
                if (nextPos > currPos)
                    severity = Short.parseShort(info.substring(currPos,nextPos));
                nextValue(info);
                text_key = new String(info.substring(currPos,nextPos));
                nextValue(info);
                bundle_key = new String(info.substring(currPos,nextPos));
                nextValue(info);
                if (nextPos > currPos)
                    numSubstVars = Integer.parseInt(info.substring(currPos,nextPos));
                nextValue(info);
                detail_label = new String(info.substring(currPos,nextPos));

                nextValue(info);
                detail_ref_key = new String(info.substring(currPos,nextPos));

                nextValue(info);
                String temp =
                    new String(info.substring(currPos,nextPos));
                // Only an exact uppercase "Y" turns drill-down on; "y" or "YES" leave it off.
                if (temp.equals("Y"))
                    thresholdDrilldownApplicable = true;
                else
                    thresholdDrilldownApplicable = false;

                nextValue(info);
                if (nextPos > currPos)
                    thresholdDrilldownDeviceVar =
                        Integer.parseInt(info.substring(currPos,nextPos));

                nextValue(info);
                topicName = new String(info.substring(currPos,nextPos));

                // Commas end a field, so the template, the last field, is stored with ';' and
                // converted here: "a;b;c" becomes "a,b,c".
                nextValue(info);
                // Convert ; used in template to the , separator.
                StringBuffer sb = new StringBuffer();
                String t1 =  new String(info.substring(currPos,nextPos));
                for (int i = 0; i < t1.length(); i++) {
                    if (t1.charAt(i) == ';')
                        sb.append(',');
                    else
                        sb.append(t1.charAt(i));
                }
                template = sb.toString();
            } catch (NumberFormatException e) {
                System.out.println("SendableEvent: Malformed number in event table record for key " + key + ": " + e);
            }
        }
    }


    /** Returns the contents of bundle_key. */
    public String getBundle_key() { return bundle_key; }

    /** Returns the contents of detail_label. */
    public String getDetail_label() { return detail_label; }

    /** Returns the contents of detail_ref_key. */
    public String getDetail_ref_key() { return detail_ref_key; }

    /** Returns the contents of family. */
    public String getFamily() { return family; }

    public String getKey() { return key; }

    /** Returns the contents of numberOfSubstitutionVars */
    public int getNumSubstVars() { return numSubstVars; }

    /** Returns the contents of severity. */
    public short getSeverity() { return severity; }

    /** Returns the contents of subtype. */
    public String getSubtype() { return subtype; }

    /** Returns the contents of text_key. */
    public String getText_key() { return text_key; }

    /** Returns the contents of type. */
    public String getType() { return type; }

    /** Returns the contents of thresholdDrilldownApplicable. */
    public boolean isThresholdDrilldownApplicable() {
        return thresholdDrilldownApplicable;
    }

    /** Returns the contents of thresholdDrilldownDeviceVar. */
    public int getThresholdDrilldownDeviceVar() {
        return thresholdDrilldownDeviceVar;
    }

    /** Returns topic name */
    public String getTopicName() { return topicName; }

    public InternalEventSender getInternalSender() { return internalSender; }

    /** Sets the contents of bundle_key. */
    public void setBundle_key(String bundle_key) {
        this.bundle_key = bundle_key;
    }

    /** Sets the contents of detail_label. */
    public void setDetail_label(String detail_label) {
        this.detail_label = detail_label;
    }

    /** Sets the contents of detail_ref_key. */
    public void setDetail_ref_key(String detail_ref_key) {
        this.detail_ref_key = detail_ref_key;
    }

    /** Sets the contents of family. */
    public void setFamily(String family) { this.family = family; }

    public void setKey(String key) { this.key = key; }

    /** Sets the contents of numberOfSubstitutionVars.*/
    public void setNumSubstVars(int numSubstVars)  { this.numSubstVars = numSubstVars; }

    /** Sets the contents of severity. */
    public void setSeverity(short severity) { this.severity = severity; }

    /** Sets the contents of subtype. */
    public void setSubtype(String subtype) { this.subtype = subtype; }

    /** Sets the contents of text_key. */
    public void setText_key(String text_key) {
        this.text_key = text_key;
    }

    /** Sets the contents of type. */
    public void setType(String type) {
        this.type = type;
    }

    /** Sets the contents of thresholdDrilldownApplicable. */
    public void setThresholdDrilldownApplicable(boolean thresholdDrilldownApplicable) {
        this.thresholdDrilldownApplicable = thresholdDrilldownApplicable;
    }

    /** Sets the contents of thresholdDrilldownDeviceVar. */
    public void setThresholdDrilldownDeviceVar(int thresholdDrilldownDeviceVar) {
        this.thresholdDrilldownDeviceVar = thresholdDrilldownDeviceVar;
    }

    /** Set topic name */
    public void setTopicName(String topicName) { this.topicName = topicName; }

    public void setInternalSender(InternalEventSender internalSender) {
        this.internalSender = internalSender;
    }

    /**
     * Get the template that defines the order and content
     * of substitution variables to be included in the event
     * message.
     * @return the template from the event table
     */
    public String getTemplate() { return template; }

    public void setTemplate(String template) { this.template = template; }


    /**
     * Sends this event through the EventSender.
     * All other data comes from the table (this instance).
     * @param substituteValues The substitution values to use in the message.
     * @return Results of send attempt.
     */
    public boolean send(Object[] substituteValues) {
        boolean result = false;

        // When no EventSender instance is available, nothing is sent and false is returned.
        EventSender sender = EventSender.getInstance();

        if (sender != null)
            result = sender.send(this, substituteValues);

        return result;
    }

    /**
     * Continue walking through the list of comma separated values, starting
     * with the next one. This method is used in preparing the message.
     * @return true if the value contains a decimal point, else false.
     */
    private final boolean nextValue(String s) {
        // Scans s from nextPos; afterwards s.substring(currPos, nextPos) is the field. On "A, B"
        // the first call gives [0,1) "A", and the second skips the comma and blank and gives [3,4)
        // "B". The returned flag is true when the field contains a '.'.
        boolean decimalPoint = false;  // assume integer

        currPos = nextPos;
        // Advance to next value if the next thing is a comma
        if(currPos < 0)
            currPos = 0;
        else if(currPos < s.length() && s.charAt(currPos) == ',')
            currPos++;

        // Skip beyond any leading blanks
        while(currPos < s.length() && s.charAt(currPos) == ' ')
            currPos++;

        nextPos = currPos;
        // Advance to next comma or end of string
        while(nextPos < s.length() && (s.charAt(nextPos) != ','))
            if(s.charAt(nextPos++) == '.')
                decimalPoint = true;

        return decimalPoint;
    }

}
