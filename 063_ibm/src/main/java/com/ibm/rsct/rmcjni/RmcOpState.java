package com.ibm.rsct.rmcjni;

/**
 *
 *
 * Java representation of enum rmc_opstate_t
 * <p>
 * Contains the operational state of a resource:
 *
 * RMC_OPSTATE_UNKNOWN            Operational state is undetermined
 * RMC_OPSTATE_ONLINE             Resource is online and available for use
 * RMC_OPSTATE_OFFLINE            Resource is offline and cannot be used
 * RMC_OPSTATE_FAILED_OFFLINE     Resource is offline due to error
 * RMC_OPSTATE_STUCK_ONLINE       Resource cannot be offlined by RM
 *                                without manual cleanup.
 * RMC_OPSTATE_PENDING_ONLINE     A request to make resource online was
 *                                received and RM is trying to make
 *                                resource online.
 * RMC_OPSTATE_PENDING_OFFLINE    A request to make resource offline was
 *                                received and RM is trying to make
 *                                resource offline.
 * RMC_OPSTATE_MIXED              Mixed operational state
 *************************
 */ 

public class RmcOpState extends McOption {

  static final String sccs_id = "sccs @(#)46        1.1  src/rsct/java/com/ibm/rsct/rmcjni/RmcOpState.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:37:09";

  static final String copyright = "(C) Copyright Example Vendor 2001";

/*  Java representation of rmc_opstate_t */

public final static int RMC_OPSTATE_UNKNOWN         = 0;
/**
 * The codes run from 0 to 7. This class has no isXxx tests, so callers compare the option value
 * against these constants themselves.
 */
public final static int RMC_OPSTATE_ONLINE          = 1;
public final static int RMC_OPSTATE_OFFLINE         = 2;
public final static int RMC_OPSTATE_FAILED_OFFLINE  = 3;
public final static int RMC_OPSTATE_STUCK_ONLINE    = 4;
public final static int RMC_OPSTATE_PENDING_ONLINE  = 5;
public final static int RMC_OPSTATE_PENDING_OFFLINE = 6;
public final static int RMC_OPSTATE_MIXED           = 7;

 /**
 * The java constructor for RmcOpState. 
 *
 * @param option The value for operational state.
 */

 public RmcOpState (int option)
 { 
   super(option); 
  } 

} /* end of class RmcOpState */
