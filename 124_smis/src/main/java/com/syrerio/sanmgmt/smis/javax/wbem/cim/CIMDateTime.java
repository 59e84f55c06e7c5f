/*
 * Wraps the datetime string without parsing or validating it; equality and hashing compare the
 * text, with a null string treated as the text "null".
 */
package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * A CIM datetime value, kept in its 25-character string form
 * (yyyymmddhhmmss.mmmmmmsutc or an interval ddddddddhhmmss.mmmmmm:000).
 */
public class CIMDateTime implements Serializable
{
    private String dateTime;

    public CIMDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Only the ":000" suffix is checked; length and digits are not.
     */
    public boolean isInterval() {
        return this.dateTime != null && this.dateTime.endsWith(":000");
    }

    /**
     * String.valueOf lets two values holding null compare equal instead of throwing.
     */
    public boolean equals(Object obj) {
        return (obj instanceof CIMDateTime) && String.valueOf(((CIMDateTime)obj).dateTime).equals(String.valueOf(this.dateTime));
    }

    public int hashCode() {
        return String.valueOf(this.dateTime).hashCode();
    }

    public String toString() {
        return this.dateTime;
    }
}
