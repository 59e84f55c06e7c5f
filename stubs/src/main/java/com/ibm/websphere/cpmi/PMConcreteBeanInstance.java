/*
 * Stand-in for the application server's CMP persistence runtime (cpmi): a concrete bean instance.
 */
package com.ibm.websphere.cpmi;

public interface PMConcreteBeanInstance extends PMConcreteBean {
}
