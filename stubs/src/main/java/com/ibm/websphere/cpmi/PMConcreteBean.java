/*
 * Stand-in for the application server's CMP persistence runtime (cpmi): the view of a generated concrete bean.
 */
package com.ibm.websphere.cpmi;

public interface PMConcreteBean {
    PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo();
}
