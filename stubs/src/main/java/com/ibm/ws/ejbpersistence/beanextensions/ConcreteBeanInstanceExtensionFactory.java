/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): gives each concrete bean instance its extension.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

public class ConcreteBeanInstanceExtensionFactory {
    public static ConcreteBeanInstanceExtension getInstance(ConcreteBean bean) {
        return new ConcreteBeanInstanceExtension(bean);
    }
}
