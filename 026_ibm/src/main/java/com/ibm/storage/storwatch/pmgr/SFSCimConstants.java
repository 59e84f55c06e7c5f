/*
 * Holds, as interface constants, the CIM class and property names the performance collector
 * queries, plus default connection values and numeric return codes. Every field in an interface is
 * implicitly public static final, so a class that implements it reads the names unqualified.
 */
package com.ibm.storage.storwatch.pmgr;

/**
 * Manifest constants for CIM Schema Objects - the mini-MOF
 */
public interface SFSCimConstants
{
     /**
      * The doubled backslashes are Java escapes, so at runtime the namespace string holds single
      * backslashes: \root\cimv2.
      */
     static final String DEFAULT_NAMESPACE = "\\root\\cimv2";
     /**
      * Default port for the CIM object manager connection, kept as an int so it can be used as a
      * port number without parsing.
      */
     static final int DEFAULT_CIMOMPORT = 5989;

    static final int MINIMUM_VOLUMES = 1;

    /**
     * Return codes fall into two groups, 3700 to 3705 and 3710 to 3711. Each value is distinct, so
     * a caller can tell which step failed from the number alone.
     */
    static final int RC_CONNECT_FAILED = 3700;
    static final int RC_CIM_CLUSTER_MASTER = 3701;
    static final int RC_CIM_KEY_EMPTY = 3702;
    static final int RC_CIM_CONFIG_TABLE = 3703;
    static final int RC_CIM_TASKSEQ = 3704;
    static final int RC_CIM_VALIDATE_DEVICE = 3705;

    static final int RC_CONNECT_FAILED_USERID = 3710;
    static final int RC_CONNECT_FAILED_USERID1 = 3711;

    /*
     * clustering service object
     */
    static final String CLASS_CIM_ClusteringService = "CIM_ClusteringService";
    /**
     * The C_ constants name properties of CIM_ClusteringService and of the CIM_Cluster class
     * below.
     */
    static final String C_CurrentVersion = "CurrentVersion";
    static final String C_CommittedVersion = "CommittedVersion";
  
    /*
     * end object
     */


    static final String CLASS_CIM_Cluster = "CIM_Cluster";
    static final String C_ClusterId = "ClusterId";
    static final String C_ConfiguredNumberOfNodes =
        "ConfiguredNumberOfNodes";
    static final String C_CurrentNumberOfNodes = "CurrentNumberOfNodes";
    static final String C_MachineModel = "MachineModel";
    static final String C_Revision = "C_Revision";

    /**
     * M_ constants name STC_MasterMetrics and its properties, and the S_ constants below do the
     * same for STC_TankMetrics. SystemName and ServiceName therefore appear twice with equal
     * values, once for each class.
     */
    static final String M_STC_MasterMetrics = "STC_MasterMetrics";
 
    static final String M_SystemName = "SystemName";
    static final String M_ServiceName = "ServiceName";
    static final String M_TotalSystemMetaActivity =
        "TotalSystemMetaActivity";
    static final String M_TotalSystemMetaUpdateActivity =
        "TotalSystemMetaUpdateActivity";

    static final String M_TotalSystemBuffers = "TotalSystemBuffers";
    static final String M_CleanSystemBuffers = "CleanSystemBuffers";
    static final String M_DirtySystemBuffers = "DirtySystemBuffers";
    static final String M_FreeSystemBuffers = "FreeSystemBuffers";
    
    /*
     * end object
     */

    /*
     * tank metrics object
     */
    static final String S_STC_TankMetrics = "STC_TankMetrics";
    static final String S_SystemName = "SystemName";
    static final String S_ServiceName = "ServiceName";
    static final String S_TotalUserMetaActivity =
        "TotalUserMetaActivity";
    static final String S_TotalUserMetaUpdateActivity =
        "TotalUserMetaUpdateActivity";

    static final String S_SessionLocks = "SessionLocks";
    static final String S_DataLocks = "DataLocks";
    static final String S_ByteRangeLocks = "ByteRangeLocks";

    /**
     * Per-tank buffer properties mirror the system-wide M_ buffer names, without the System infix.
     */
    static final String S_TotalBuffers = "TotalBuffers";
    static final String S_CleanBuffers = "CleanBuffers";
    static final String S_DirtyBuffers = "DirtyBuffers";
    static final String S_FreeBuffers = "FreeBuffers";
}
