/*
 * Stand-in for the application server's admin service: the node this server runs on.
 */
package com.ibm.websphere.management;

public interface AdminService {
    String getNodeName();
}
