/*
 * Describes a node as a hardware resource: LIC release and bundle strings, processor type,
 * configuration and core count, memory, node number and name, plus CEC, partition and LPAR state
 * given both as int codes and as reference-code or state strings. Each family of int codes here
 * has its own numbering and starting point, so a value must be compared against constants of the
 * matching family; 0x01, for example, means CEC_STATE_OPERATING, PARTITION_STATUS_RUNNING,
 * LPAR_STATE_OFFLINE or PROC_TYPE_POWER7, depending on the getter.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NINode extends NIHardwareResource {

    /**
     * Node state codes have gaps: 0x00, 0x02, 0x03, 0x05, 0x06, 0x0a and 0x0c, plus 0x13 declared
     * further down and -1 for unknown.
     */
    public static final int STATE_UNKNOWN = -0x01;
    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;
    public static final int STATE_SERVICE_INITAIALIZING = 0x05;
    public static final int STATE_INITIALIZING = 0x0a;
    public static final int STATE_CODE_UPDATE_INITIATED = 0x0c;

    /**
     * Values for getProcessorConfig rise from 1 to 4 with the way count; 0 is UNDEFINED.
     */
    public static final int PROC_CONFIG_UNDEFINED = 0x00;
    public static final int PROC_CONFIG_DUAL_TWO_WAY = 0x01;
    public static final int PROC_CONFIG_DUAL_FOUR_WAY = 0x02;
    public static final int PROC_CONFIG_DUAL_EIGHT_WAY = 0x03;
    public static final int PROC_CONFIG_DUAL_SIXTEEN_WAY = 0x04;

    /**
     * Processor type codes for getProcessorType; 0 names POWER7_PLUS and is not a default.
     */
    public final static int PROC_TYPE_POWER7_PLUS = 0x00;
    public final static int PROC_TYPE_POWER7 = 0x01;
    /**
     * @deprecated use the PROC_TYPE_POWER8 instead
     */
    @Deprecated
    public final static int PROC_TYPE_POWER8_ENT = 0x02;
    /**
     * @deprecated use the PROC_TYPE_POWER8 instead
     */
    @Deprecated
    public final static int PROC_TYPE_POWER8_BUSINESS = 0x03;
    public final static int PROC_TYPE_POWER8 = 0x04;

    /**
     * -1, since 0 is taken by POWER7_PLUS.
     */
    public final static int PROC_TYPE_UNDEFINED = -1;

    /**
     * A further node state code, 0x13, declared apart from the others above.
     */
    public static final int STATE_DRIVE_SERVICE_REQUIRED = 0x13;

    /**
     * Unknown processor core number
     */
    public static final int PROC_CORE_COUNT_UNKNOWN = 0x00;

    // CEC state values
    public final static int CEC_STATE_OPERATING = 0x01;

    /**
     * CEC codes for getCECState run without gaps from 0x01 to 0x10; no CEC constant is 0.
     */
    public final static int CEC_STATE_POWER_OFF = 0x02;

    public final static int CEC_STATE_INITIALIZING = 0x03;

    public final static int CEC_STATE_PENDING_AUTH = 0x04;

    public final static int CEC_STATE_FAILED_AUTH = 0x05;

    public final static int CEC_STATE_ERROR = 0x06;

    public final static int CEC_STATE_ERROR_DUMP_PROGRESS = 0x07;

    public final static int CEC_STATE_ERROR_TERMINATED = 0x08;

    public final static int CEC_STATE_ON_DEMAND_RECOVERY = 0x09;

    public final static int CEC_STATE_POWERING_OFF = 0x0A;

    public final static int CEC_STATE_STANDBY = 0x0B;

    public final static int CEC_STATE_INCOMPLETE = 0x0C;

    public final static int CEC_STATE_NO_CONNECTION = 0x0D;

    public final static int CEC_STATE_RECOVERY = 0x0E;

    public final static int CEC_STATE_SERVICE_PROC_FAIL_IN_PROG = 0x0F;

    public final static int CEC_STATE_VERSION_MISMATCH = 0x10;

    /**
     * Partition codes for getPartitionState run from 0x01 to 0x0a; as with the CEC states, 0 is
     * unnamed.
     */
    public final static int PARTITION_STATUS_RUNNING = 0x01;

    public final static int PARTITION_STATUS_STARTING = 0x02;

    public final static int PARTITION_STATUS_OPEN_FIRMWARE = 0x03;

    public final static int PARTITION_STATUS_NOT_ACTIVATED = 0x04;

    public final static int PARTITION_STATUS_NOT_AVAILABLE = 0x05;

    public final static int PARTITION_STATUS_SHUTTING_DOWN = 0x06;

    public final static int PARTITION_STATUS_ERROR = 0x07;

    public final static int PARTITION_STATUS_HARDWARE_DISCOVERY = 0x08;

    public final static int PARTITION_STATUS_MIGRATING_RUNNING = 0x09;

    public final static int PARTITION_STATUS_MIGRATING_NOT_ACTIVATED = 0x0a;

    /**
     * LPAR codes for getLPARState start at 0, unlike the CEC and partition families.
     */
    public final static int LPAR_STATE_ONLINE = 0x00;

    public final static int LPAR_STATE_OFFLINE = 0x01;
    
    public final static int LPAR_STATE_QUIESCING = 0x02;

    String getLICRelease();

    String getLICBundle();

    int getProcessorType();

    /**
     * Get the processor number of way configuration
     * @return int (values declare on this interface starting with
     *         PROC_CONFIG_X)
     */
    int getProcessorConfig();

    int getTotalMemory();

    int getNodeNum();

    /**
     * Returns the number of processor cores in the system
     */
    int getProcessorCoreCount();

    /**
     * Returns the node name
     */
    String getNodeName();

    /**
     * this method returns the CEC system reference code
     */
    String getCECRefCode();

    /**
     * Returns the CEC state value
     */
    int getCECState();

    /**
     * Return the CEC state string
     */
    String getServerState();

    /**
     * Returns the partition state reference code
     */
    String getPartitionRefCode();

    /**
     * Retrieve the partition state value
     */
    int getPartitionState();

    /**
     * Returns the LPAR state
     */
    int getLPARState();

}
