/*
 * Stand-in for the application server's remote wrapper base. The EJBObject and EJBHome calls
 * that the generated wrappers do not carry themselves are answered here from the home. A handle
 * is serializable: it names the home and the bean's key, and finds the bean again in this JVM's
 * container.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSWrapper extends EJSWrapperBase {
    public EJSWrapper() throws RemoteException {
    }

    public EJBHome getEJBHome() throws RemoteException {
        return (EJBHome) home.remoteHomeWrapper;
    }

    public Object getPrimaryKey() throws RemoteException {
        return beanId.getPrimaryKey();
    }

    public void remove() throws RemoteException, RemoveException {
        home.removeBean(beanId);
    }

    public Handle getHandle() throws RemoteException {
        return new BeanHandle(home.beanName, beanId.getPrimaryKey());
    }

    static class BeanHandle implements Handle {
        private static final long serialVersionUID = 1L;
        private final String beanName;
        private final Object primaryKey;

        BeanHandle(String beanName, Object primaryKey) {
            this.beanName = beanName;
            this.primaryKey = primaryKey;
        }

        public EJBObject getEJBObject() throws RemoteException {
            EJSHome home = EJSContainer.getDefaultContainer().getHome(beanName);
            if (home == null) {
                throw new java.rmi.NoSuchObjectException(beanName + " is not deployed");
            }
            return home.remoteWrapper(new BeanId(home, primaryKey));
        }
    }

    public boolean isIdentical(EJBObject other) throws RemoteException {
        return other instanceof EJSWrapperBase && beanId.equals(((EJSWrapperBase) other).beanId);
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        handle.getEJBObject().remove();
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        home.removeBean(new BeanId(home, primaryKey));
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        return home.getEJBMetaData();
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return home.getHomeHandle();
    }
}
