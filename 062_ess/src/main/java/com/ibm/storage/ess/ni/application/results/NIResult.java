package com.ibm.storage.ess.ni.application.results;

/**
 * <p>
 * This interface represents the status result of a remote method invocation
 * and provides constants for commonly used status values.
 * The NIS always returns an NIResult. If a remote method fails, an exception
 * is returned instead. An NIResult is returned if successful.
 * </p>
 */
public interface NIResult {
	/** Successful return code. */
	public static final int REASON_SUCCESS = 0x0;

	/** Unknown error code. */
	public static final int REASON_UNKNOWN = 0x1;

	/** Generic error code. */
	public static final int REASON_FAILURE = 0x00000002;

	/** Invalid parameters were passed to the method */
	public static final int REASON_INVALID_PARAMETERS = 0xbe740003;

	/** The copy services server hosted on the CSM node had an error */
	public static final int REASON_COPY_SERVICES_SERVER_FAILURE = 0xbe740004;

	/**
	 * A resource requested in an operation was not found on the CSM node
	 * or in the configuration directory of the CSM node.
	 */
	public static final int REASON_RESOURCE_NOT_FOUND = 0xbe740005;

	/** A fatal error occurred internally to RMC */


	public static final int REASON_INTERNAL_ERROR_RMC = 0xbe740006;

	/** A fatal error occurred internally to the CS device manager. */
	public static final int REASON_INTERNAL_ERROR_CS = 0xbe740007;

	/** Node Agent 0 currently is not responding */                                                                               

	public static final int REASON_NODE_AGENT_0_FAILED = 0xbe740008;

	/** Node Agent 1 currently is not responding */

	public static final int REASON_NODE_AGENT_1_FAILED = 0xbe740009;

	/** The node is currently not online or pingable */

	public static final int REASON_NODE_OFFLINE = 0xbe74000a;

	/** The peer storage server is not defined */

	public static final int REASON_PEER_NOT_DEFINED = 0xbe74000b;
	
	/** A warmstart has already been processed within the last five minutes */

	public static final int REASON_WARMSTART_ISSUED_WITHIN_LAST_FIVE_MINUTES = 0xbe74000c;
	
	/** The SNMP address given for the MM is invalid */

	public static final int INVALID_SNMP_ADDRESS_FOR_MM = 0xbe74000d;

	/** The volume storage type does not match */

	public static final int VOLUME_STGTYPE_MISMATCH = 0xbe74000e;

	/** 10 pkrs have already been processed within the last 24 hours */

	public static final int REASON_PKR_ISSUED_TEN_TIMES_WITHIN_TWENTY_FOUR_HOURS = 0xbe740010;
	
	/** A pkr has already been processed within the last five minutes */

	public static final int REASON_PKR_ISSUED_WITHIN_LAST_FIVE_MINUTES = 0xbe740011;

	/**Hyperlink port not exist on Z receiver */

	public static final int Z_HYPER_LINK_PORT_NOT_EXIST = 0xbe740012;
	
	/** A warmstart occurred */

	public static final int WARMSTART_OCCURRED = 0x00000f00;
	
	/** Action cancelled by lack of resources  */

	public static final int ACTION_CANCELLED_BY_LACK_OF_RESOURCES = 0x00000f01;	
	
	/** Invalid Request  */

	public static final int INVALID_REQUEST = 0x00000f22;
	
	/** Component is Busy  */

	public static final int COMPONENT_BUSY = 0x00000f23;
	
	/** Pipe was Full  */

	public static final int PIPE_FULL = 0x00000f24;
	
	/** The machine was not IMLED  */

	public static final int MACHINE_NOT_IMLED = 0x00000f25;
	
	/** Pipe Fence  */

	public static final int PIPE_FENCE = 0x00000f26;
	
	/** Error */

	public static final int ERROR = 0x00000f27;
	
	/** CI connection error */

	public static final int CI_CONNECTION = 0x00000f28;
	
	/** The function code has timed out without a notification being signalled*/

	public static final int FUNCTIONAL_CODE_TIMEOUT = 0xbe700000;

	/**
	 * Indicates whether the result represents a successful operation.
	 *
	 * @return <code>true</code> if the command succeeded, <code>false</code>
	 * otherwise.
	 */
	public boolean	isSuccessful();

	/**
	 * The return code provided by the operation that is represented by this
	 * result.
	 * The return code is reported regardless of whether the operation succeeded
	 * or failed. If the result represents a failed operation, the return code
	 * describes the reason for the failure.
	 *
	 * @return The return code provided by the operation that is represented by
	 *  this result.
	 */
	public int getCode();

}
