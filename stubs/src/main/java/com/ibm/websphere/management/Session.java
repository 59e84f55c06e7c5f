/*
 * Stand-in for the application server's configuration session: changes made in it stay apart
 * from the saved configuration until the session is saved.
 */
package com.ibm.websphere.management;

public class Session implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static long next;

    private final long id;

    public Session() {
        synchronized (Session.class) {
            id = ++next;
        }
    }

    public long getId() {
        return id;
    }

    public boolean equals(Object o) {
        return o instanceof Session && ((Session) o).id == id;
    }

    public int hashCode() {
        return Long.hashCode(id);
    }

    public String toString() {
        return "Session" + id;
    }
}
