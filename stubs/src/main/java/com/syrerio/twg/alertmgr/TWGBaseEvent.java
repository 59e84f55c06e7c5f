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

    private String textKeyword;
    private String bundleName;

    /** An event whose substitution values are plain strings. */
    public TWGBaseEvent(String family, String[] eventClasses, short severity, byte[] lui, byte[] internalCode,
            String message, Locale locale, String[] data, Object details, int category) {
        this(family, eventClasses, severity, lui, internalCode, message, locale, toValues(data), details, category);
    }

    private static DataValue[] toValues(String[] data) {
        if (data == null) return null;
        DataValue[] values = new DataValue[data.length];
        for (int i = 0; i < data.length; i++) values[i] = new com.syrerio.twg.libs.TWGString(data[i]);
        return values;
    }

    /** The bundle and key the event text was taken from, so it can be shown in other locales. */
    public void setTextKeywordAndBundleName(String textKeyword, String bundleName) {
        this.textKeyword = textKeyword;
        this.bundleName = bundleName;
    }

    public String getTextKeyword() { return textKeyword; }
    public String getBundleName() { return bundleName; }
}
