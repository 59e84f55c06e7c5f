/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): told by a bean's setters which field changed.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

public interface CBEntityChangeNotification {
    void markDirty(int field, Object oldValue, Object newValue);
}
