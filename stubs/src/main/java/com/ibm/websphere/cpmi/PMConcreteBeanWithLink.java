/*
 * Stand-in for the application server's CMP persistence runtime (cpmi): a concrete bean with relationships.
 */
package com.ibm.websphere.cpmi;

public interface PMConcreteBeanWithLink extends PMConcreteBean {
}
