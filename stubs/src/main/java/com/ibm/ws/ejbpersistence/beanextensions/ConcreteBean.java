/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): what the runtime calls on a generated concrete bean.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

public interface ConcreteBean extends com.ibm.websphere.cpmi.PMConcreteBean, javax.ejb.EntityBean {
    void hydrate(Object data);

    void resetCMP();

    void resetCMR();

    Object createPrimaryKey();

    int getNumberOfFields();
}
