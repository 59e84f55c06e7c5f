/*
 * Stand-in for the application server's local wrapper base. The EJBLocalObject and
 * EJBLocalHome calls that the generated wrappers do not carry themselves are answered here.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class EJSLocalWrapper extends EJSWrapperBase {
    public EJBLocalHome getEJBLocalHome() {
        return (EJBLocalHome) home.localHomeWrapper;
    }

    public Object getPrimaryKey() {
        return beanId.getPrimaryKey();
    }

    public void remove() throws RemoveException {
        home.removeBean(beanId);
    }

    public boolean isIdentical(EJBLocalObject other) {
        return other instanceof EJSWrapperBase && beanId.equals(((EJSWrapperBase) other).beanId);
    }

    public void remove(Object primaryKey) throws RemoveException {
        home.removeBean(new BeanId(home, primaryKey));
    }
}
