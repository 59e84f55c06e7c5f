/*
 * Stand-in for the application server's per-call support object: it carries the bean instance
 * taken by preInvoke and the exception a wrapper records, so postInvoke can finish the call.
 */
package com.ibm.ejs.container;

public class EJSDeployedSupport {
    BeanO beanO;
    Throwable checked;
    Throwable unchecked;
    boolean local;

    public void setCheckedException(Exception ex) {
        checked = ex;
    }

    public void setUncheckedException(Throwable ex) {
        unchecked = ex;
    }

    public void setUncheckedLocalException(Throwable ex) {
        unchecked = ex;
        local = true;
    }

    public Throwable getException() {
        return unchecked != null ? unchecked : checked;
    }
}
