/*
 * Stand-in for the application server's bean holder: one bean instance with the home it came
 * from, its primary key, and the context handed to it.
 */
package com.ibm.ejs.container;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

public abstract class BeanO implements javax.ejb.EJBContext {
    protected final EJSHome home;
    protected Object bean;
    protected Object primaryKey;
    private boolean rollbackOnly;

    protected BeanO(EJSHome home, Object bean) {
        this.home = home;
        this.bean = bean;
    }

    public Object getEnterpriseBean() {
        return bean;
    }

    public EJSHome getHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public EJBObject getEJBObject() {
        return home.remoteWrapper(new BeanId(home, primaryKey));
    }

    public EJBLocalObject getEJBLocalObject() {
        return home.localWrapper(new BeanId(home, primaryKey));
    }

    public EJBHome getEJBHome() {
        return (EJBHome) home.remoteHomeWrapper;
    }

    public EJBLocalHome getEJBLocalHome() {
        return (EJBLocalHome) home.localHomeWrapper;
    }

    public Properties getEnvironment() {
        return new Properties();
    }

    public Identity getCallerIdentity() {
        return null;
    }

    /**
     * A real EJB container returns the authenticated caller's principal; this stub names the JVM's
     * user.name system property instead.
     */
    public Principal getCallerPrincipal() {
        return () -> System.getProperty("user.name");
    }

    public boolean isCallerInRole(Identity role) {
        return false;
    }

    /**
     * Unlike a container, which checks the caller's security roles, this stub answers false for
     * every role.
     */
    public boolean isCallerInRole(String role) {
        return false;
    }

    public UserTransaction getUserTransaction() {
        throw new IllegalStateException("container-managed transactions");
    }

    public void setRollbackOnly() {
        rollbackOnly = true;
    }

    public boolean getRollbackOnly() {
        return rollbackOnly;
    }

    public TimerService getTimerService() {
        throw new IllegalStateException("no timer service");
    }

    public Object lookup(String name) {
        try {
            return new javax.naming.InitialContext().lookup(name);
        } catch (javax.naming.NamingException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
