/*
 * Stand-in for the application server's wrapper base: every generated wrapper (bean or home,
 * remote or local) holds the container, the home and the bean identity it dispatches to.
 */
package com.ibm.ejs.container;

public abstract class EJSWrapperBase {
    public EJSContainer container;
    protected EJSHome home;
    protected BeanId beanId;
    boolean homeWrapper;

    void init(EJSContainer container, EJSHome home, BeanId beanId, boolean homeWrapper) {
        this.container = container;
        this.home = home;
        this.beanId = beanId;
        this.homeWrapper = homeWrapper;
    }

    public BeanId getBeanId() {
        return beanId;
    }
}
