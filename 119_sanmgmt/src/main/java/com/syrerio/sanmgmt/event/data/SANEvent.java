package com.syrerio.sanmgmt.event.data;

import com.syrerio.snmp.SnmpTrap;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An event of the SAN manager as the event service publishes it: its creation time, the SNMP
 * trap to send (if any) and the event for the enterprise console (TEC) in its attributes and its
 * serialized text form "Class;attr='value';...;END".
 */
public class SANEvent implements Serializable {
    private static final long serialVersionUID = 20001130L;

    /** The trap to send, or null. */
    public SnmpTrap sanTrap = null;

    /** The TEC event text, or null when the event has no TEC attributes. */
    public String serializedTEC = null;

    protected String tecMessage = null;

    private final long creationTime = System.currentTimeMillis();
    private String tecClass = null;
    private String hostName = null;
    private String tecIPAddress = null;
    private String tecSource = null;
    private String tecFunction = null;
    private String tecMessageId = null;
    private String tecSeverity = null;
    private Hashtable tecAttributes = new Hashtable();

    public SANEvent() {
    }

    public SANEvent(SnmpTrap trap) {
        this.sanTrap = trap;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getTECMessage() {
        return tecMessage;
    }

    public void setTECMessage(String message) {
        this.tecMessage = message;
    }

    public String getHostName() {
        return hostName;
    }

    public String getTECIPAddress() {
        return tecIPAddress;
    }

    public String getTECFunction() {
        return tecFunction;
    }

    public String getTECMessageId() {
        return tecMessageId;
    }

    public Hashtable getTECAttributes() {
        return tecAttributes;
    }

    /**
     * Sets the TEC attributes and builds serializedTEC from them; attributes may be null.
     */
    public void setTECAttributes(String eventClass, String hostName, String ipAddress, String source,
            String function, String messageId, String message, String severity, Hashtable attributes) {
        this.tecClass = eventClass;
        this.hostName = hostName;
        this.tecIPAddress = ipAddress;
        this.tecSource = source;
        this.tecFunction = function;
        this.tecMessageId = messageId;
        this.tecMessage = message;
        this.tecSeverity = severity;
        this.tecAttributes = (attributes == null) ? new Hashtable() : attributes;

        StringBuffer sb = new StringBuffer(eventClass);
        append(sb, "source", source);
        append(sb, "hostname", hostName);
        append(sb, "origin", ipAddress);
        append(sb, "sub_source", function);
        append(sb, "msg_catalog", messageId);
        append(sb, "msg", message);
        append(sb, "severity", severity);
        for (Enumeration e = this.tecAttributes.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            append(sb, String.valueOf(key), String.valueOf(this.tecAttributes.get(key)));
        }
        sb.append(";END");
        this.serializedTEC = sb.toString();
    }

    private static void append(StringBuffer sb, String name, String value) {
        if (value != null) {
            sb.append(';').append(name).append("='").append(value.replace("'", "''")).append('\'');
        }
    }

    public String toString() {
        return getClass().getName() + "(" + (tecClass != null ? tecClass + ": " : "") + tecMessage + ")";
    }
}
