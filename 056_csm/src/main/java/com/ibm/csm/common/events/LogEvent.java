/*
 * One server log message as a LogEventListener receives it: a message ID with its insert strings,
 * a numeric type, the component and user, a timestamp, an ID and a count of children.
 * RMUtil.insertDate can append the timestamp's text form to the inserts as one more message
 * argument.
 */
package com.ibm.csm.common.events;

public class LogEvent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String component;
    private long id;
    /**
     * Stored and returned as the same array, not a copy.
     */
    private String[] inserts;
    private String msgID;
    private int msgType;
    /**
     * Only a count; this class holds no child events itself.
     */
    private int numChildren;
    private java.util.Date timestamp;
    private String user;

    public String getComponent() {
        return component;
    }

    public long getId() {
        return id;
    }

    public String[] getInserts() {
        return inserts;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getNumChildren() {
        return numChildren;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }

    public String getUser() {
        return user;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInserts(String[] inserts) {
        this.inserts = inserts;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
