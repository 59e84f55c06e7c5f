/*
 * Stand-in for the CIM client library's date-time value (the CIM text form yyyymmddhhmmss.mmmmmmsutc).
 */
package com.ibm.cim;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CIMDateTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    public CIMDateTime() {
        this(new Date());
    }

    public CIMDateTime(Date date) {
        this.value = new SimpleDateFormat("yyyyMMddHHmmss.SSS'000+000'").format(date);
    }

    public CIMDateTime(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
