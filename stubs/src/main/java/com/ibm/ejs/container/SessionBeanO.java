/*
 * Stand-in for the application server's session bean holder. The SessionContext its bean gets
 * answers every EJBContext call from this holder.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.ejb.SessionContext;

/**
 * Holds a session bean; its SessionContext proxy forwards each call to the same-named BeanO
 * method, else throws IllegalStateException.
 */
public class SessionBeanO extends BeanO {
    public SessionBeanO(EJSHome home, Object bean, Object key) {
        super(home, bean);
        primaryKey = key;
    }

    public SessionContext getSessionContext() {
        final BeanO self = this;
        return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
                new Class[] { SessionContext.class }, (proxy, method, args) -> {
                    try {
                        return BeanO.class.getMethod(method.getName(), method.getParameterTypes())
                                .invoke(self, args);
                    } catch (NoSuchMethodException e) {
                        throw new IllegalStateException(method.getName() + " is not supported");
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
