/*
 * Stand-in for the application server's CMP persistence runtime (cpmi): what the persistence runtime keeps per bean instance.
 */
package com.ibm.websphere.cpmi;

public interface PMConcreteBeanInstanceInfo {
    javax.ejb.EntityContext getEntityContext();
}
