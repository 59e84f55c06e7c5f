/*
 * Stand-in for the CIM object manager core's SLP service provider type: a class named in the
 * parameter file that gives the language and attribute list the agent registers with.
 */
package com.ibm.cim;

public interface CIMOMServiceProvider {

    void initialize() throws Exception;

    String getLang();

    String getAttr();
}
