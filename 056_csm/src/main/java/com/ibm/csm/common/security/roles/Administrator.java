/*
 * A role type that adds no fields or methods to CSMUserRole.
 */
package com.ibm.csm.common.security.roles;

public class Administrator extends com.ibm.csm.common.CSMUserRole {

    private static final long serialVersionUID = 1L;


}
