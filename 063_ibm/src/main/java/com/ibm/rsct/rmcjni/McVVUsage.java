package com.ibm.rsct.rmcjni;

/**
 *
 *
 * The usage type of a valid value description
 * 
 **/
public class McVVUsage extends McOption {

/**
 * The usage codes run from 0 to 11 with no gaps, and each isFor method tests for exactly one code,
 * so an int outside that range makes every test return false. A new code needs both a constant and
 * a matching isFor method.
 */
static final String sccs_id =
    "sccs @(#)41        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McVVUsage.java, rsct.java.rmcjni, rsct_rveg 2/2/01 11:26:41";

static final String copyright = "(C) Copyright Example Vendor 2000";

/**
 * For class persistent attribute
 **/
public final static int MC_VV_USAGE_PATTR_RSRC_CLASS    = 0; 
/** For resource persistent attribute **/
public final static int MC_VV_USAGE_PATTR_RESOURCE      = 1; 
/** For class dynamic attribute **/
public final static int MC_VV_USAGE_DATTR_RSRC_CLASS    = 2; 
/** For resource dynamic attribute **/
public final static int MC_VV_USAGE_DATTR_RESOURCE      = 3; 

/** Validate arguments (i.e., input data) to a resource action **/
public final static int MC_VV_USAGE_RSRC_ACTION_INPUT   = 4; 
/** Validate arguments (i.e., input data) to a class action **/
public final static int MC_VV_USAGE_CLASS_ACTION_INPUT  = 5; 
/** 
 * Validate arguments to mc_error_to_sd when converting error data into a
 * structured data type
 */
public final static int MC_VV_USAGE_ERROR_INPUT         = 6; 

/**
 * Constraint define arguments
 */
public final static int MC_VV_USAGE_DEFINE_ARG          = 7; 

/**
 * Constraint undefine arguments
 */
public final static int MC_VV_USAGE_UNDEFINE_ARG        = 8; 

/**
 * Online request arguments
 */
public final static int MC_VV_USAGE_ONLINE_ARG          = 9; 

/**
 * Offline request arguments
 */
public final static int MC_VV_USAGE_OFFLINE_ARG         = 10; 

/**
 * Reset request arguments
 */
public final static int MC_VV_USAGE_RESET_ARG           = 11; 

/**
 *  The java constructor for McVVUsage.
 *
 *  @param m_ivvu  an integer that defines the usage type
 */    
    public McVVUsage(int m_ivvu) { super(m_ivvu); }

/**
 * The method determines if this usage is for a class persistent attribute
 */
    public boolean isForClassPAtrr()     { return _iOption==MC_VV_USAGE_PATTR_RSRC_CLASS; }

/**
 * The method determines if this usage is for a resource persistent attribute
 */
    public boolean isForRsrcPAtrr()      { return _iOption==MC_VV_USAGE_PATTR_RESOURCE;  }

/**
 * The method determines if this usage is for a class dynamic attribute
 */
    public boolean isForClassDAtrr()     { return _iOption==MC_VV_USAGE_DATTR_RSRC_CLASS; }

/**
 * The method determines if this usage is for a resource dynamic attribute
 */
    public boolean isForRsrcDAtrr()      { return _iOption==MC_VV_USAGE_DATTR_RESOURCE; }

/**
 * The method determines if this usage is for input
 * to a resource action
 */
    public boolean isForRsrcActionInput() { return _iOption==MC_VV_USAGE_RSRC_ACTION_INPUT; }

/**
 * The method determines if this usage is for a class action input
 */
    public boolean isForClassActionInput(){ return _iOption==MC_VV_USAGE_CLASS_ACTION_INPUT; }

/**
 * The method determines if this usage is for an input to mc_error_to_sd.
 */
    public boolean isForErrorInput()      { return _iOption==MC_VV_USAGE_ERROR_INPUT; }

/**
 * The method determines if this usage is for a constraint define arguments.
 */
    public boolean isForDefineArg()      { return _iOption==MC_VV_USAGE_DEFINE_ARG; }

/**
 * The method determines if this usage is for a constraint undefine
 * argument
 */
    public boolean isForUndefineArg()      { return _iOption==MC_VV_USAGE_UNDEFINE_ARG; }

/**
 * The method determines if this usage is for a arguments of a request
 * to bring the resource online.
 */
    public boolean isForOnlineArg()      { return _iOption==MC_VV_USAGE_ONLINE_ARG; }

/**
 * The method determines if this usage is for a arguments of a request
 * to take the resource offline.
 */
    public boolean isForOfflineArg()      { return _iOption==MC_VV_USAGE_OFFLINE_ARG; }

/**
 * The method determines if this usage is for a arguments of a request
 * to reset the resource.
 */
    public boolean isForResetArg()      { return _iOption==MC_VV_USAGE_RESET_ARG; }
}
