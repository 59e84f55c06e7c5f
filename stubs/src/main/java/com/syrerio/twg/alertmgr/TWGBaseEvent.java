// Stand-in for the director framework's event (com.syrerio.twg.alertmgr.TWGBaseEvent).
package com.syrerio.twg.alertmgr;

import com.syrerio.twg.libs.DataValue;
import java.io.Serializable;
import java.util.Locale;

public class TWGBaseEvent implements Serializable {

    private String family;
    private String[] eventClasses;
    private short severity;
    private byte[] lui;
    private byte[] internalCode;
    private String message;
    private Locale locale;
    private DataValue[] data;
    private Object details;
    private int category;

    public TWGBaseEvent(String family, String[] eventClasses, short severity, byte[] lui, byte[] internalCode,
            String message, Locale locale, DataValue[] data, Object details, int category) {
        this.family = family;
        this.eventClasses = eventClasses;
        this.severity = severity;
        this.lui = lui;
        this.internalCode = internalCode;
        this.message = message;
        this.locale = locale;
        this.data = data;
        this.details = details;
        this.category = category;
    }

    public String getFamily() { return family; }
    public String[] getEventClasses() { return eventClasses; }
    public short getSeverity() { return severity; }
    public String getMessage() { return message; }
    public DataValue[] getData() { return data; }
}
