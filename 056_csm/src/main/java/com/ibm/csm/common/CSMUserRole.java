/*
 * A serializable user role that holds no state beyond its serial version.
 */
package com.ibm.csm.common;

public class CSMUserRole implements java.io.Serializable {

    private static final long serialVersionUID = 1L;


}
