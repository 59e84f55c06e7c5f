/*
 * Stand-in for the application server's bean identity: the home a bean belongs to and its
 * primary key (null for session beans).
 */
package com.ibm.ejs.container;

public class BeanId implements java.io.Serializable {
    private final transient EJSHome home;
    private final Object primaryKey;

    public BeanId(EJSHome home, Object primaryKey) {
        this.home = home;
        this.primaryKey = primaryKey;
    }

    public EJSHome getHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public boolean equals(Object o) {
        if (!(o instanceof BeanId)) {
            return false;
        }
        BeanId b = (BeanId) o;
        return b.home == home && (primaryKey == null ? b.primaryKey == null : primaryKey.equals(b.primaryKey));
    }

    public int hashCode() {
        return System.identityHashCode(home) ^ (primaryKey == null ? 0 : primaryKey.hashCode());
    }
}
