/*
 * What one CIM request asks of a provider: the class, the namespace, whether only paths are
 * wanted, and for an association request its class, the source object and the source's role.
 */
package com.ibm.provider.common;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMObjectPath;

public class RequestContext {
    public CIMClass cimClass;
    public String nameSpace;
    public boolean pathOnly;
    public boolean isAssociation;
    public CIMClass assocClass;
    public CIMObjectPath sourceCOP;
    public String sourceRole;
}
