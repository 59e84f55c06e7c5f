package com.ibm.rsct.util;

/**
 * This class is used to pass messaging data to CuException objects.
 */
public class CuErrorArg {

    static final String sccs_id =
    "sccs @(#)57        1.7  src/rsct/java/com/ibm/rsct/util/CuErrorArg.java, rsct.java.util, rsct_rveg 1/17/01 15:13:02";

    /**
     * Both static strings are unused by the code here.
     */
    static final String copyright =
    "(C) Copyright Example Vendor 2000";

    /**
     * CuErrorArg constructor.
     *
     * @param cu_error_arg_type the type of the cu_error_arg_value parameter
     * @param cu_error_arg_value the value of the argument
     */
    public CuErrorArg (int cu_error_arg_type, Object cu_error_arg_value)
    {
	// Both fields are stored as given, with no range check on the type and no null check on the
	// value.
	this.cu_error_arg_type = cu_error_arg_type;
        this.cu_error_arg_value = cu_error_arg_value;
    }

    /**
     * Gets a CuErrorArg object's type.
     *
     * @return the argument type
     */
    public int getArgType ()
    {
        return cu_error_arg_type;
    }

    /**
     * Gets a CuErrorArg object's value.
     *
     * @return the argument value
     */
    public Object getArgValue ()
    {
        return cu_error_arg_value;
    }

    /**
     * Empty finalizer; this class owns no native resource to release.
     */
    protected void finalize() throws Throwable
    {
    }

    // Fields
    protected int cu_error_arg_type;
    protected Object cu_error_arg_value;

    // CU_ERROR_ARG types
    public static final int CU_ERROR_ARG_INT = 0;
    public static final int CU_ERROR_ARG_LONG = 1;
    public static final int CU_ERROR_ARG_LONG_LONG = 2;
    public static final int CU_ERROR_ARG_DOUBLE = 3;
    public static final int CU_ERROR_ARG_UNUSED_ID = 4;
    public static final int CU_ERROR_ARG_CHAR_STR = 5;
    public static final int CU_ERROR_ARG_VOID_PTR = 6;
}
