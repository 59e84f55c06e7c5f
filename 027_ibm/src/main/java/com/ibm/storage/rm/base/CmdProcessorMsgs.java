package com.ibm.storage.rm.base;

/**
 * CmdProcessorMsgs messages.
 * <ul>
 * <li>Messages start with IWNR</li>
 * <li>Informational messages end in I, Error messages end in E, and Warning messages end in W.</li>
 * </ul>
 */
public class CmdProcessorMsgs extends RMMsg {

    // CreateCopySet command

    /** Exceptional Msg: An informational message that is returned when the copy set has been created */
    public final static String CREATECOPYSET_CMD_SUCCESSFUL = "IWNR1000I";
    /** Error Msg: Error message that is returned when the create copy set command results in an error */
    public final static String CREATECOPYSET_CMD_ERRORS = "IWNR1001E";
    /** Error Msg: Could not find the local EJBs for a CreateCopySet operation */
    public final static String CREATECOPYSET_LOCAL_EJBS_NOT_FOUND = "IWNR1002E";
    /** Error Msg: Specified session does not exist */
    public final static String CREATECOPYSET_SESSION_DOES_NOT_EXIST = "IWNR1003E";
    /** Error Msg: Returned when a copy set EJB cannot be created because a duplicate entry exception is thrown */
    public final static String COPYSET_EJB_CREATION_ERROR_DUPLICATE_ENTRY = "IWNR1004E";
    /** Error Msg: Returned when a copy set EJB cannot be created */
    public final static String COPYSET_EJB_CREATION_ERROR = "IWNR1005E";
    /** Error Msg: Returned when a CoordinatorElement EJB cannot be created because a duplicate entry exception is
     * thrown */
    public final static String POINT_EJB_CREATION_ERROR_DUPLICATE_ENTRY = "IWNR1006E";
    /** Error Msg: Returned when a CoordinatorElement EJB cannot be created */
    public final static String POINT_EJB_CREATION_ERROR = "IWNR1007E";
    /** Exceptional Msg: An informational message that is returned when the copy set has been created */
    public final static String COPYSET_CREATION_SUCCESSFUL = "IWNR1008I";
    /** Error Msg: Thrown if an incorrect number of VolumeIds are passed in as parameters for the CreateCopySet command */
    public final static String INCORRECT_NUMBER_OF_VOLS_FOR_COPYSET = "IWNR1009E";
    /** Error Msg: Returned when a pair EJB cannot be created because a duplicate entry exception is thrown */
    public final static String PAIR_EJB_CREATION_ERROR_DUPLICATE_ENTRY = "IWNR1010E";
    /** Error Msg: Returned when a pair EJB cannot be created */
    public final static String PAIR_EJB_CREATION_ERROR = "IWNR1011E";
    /** Error Msg: Returned when a pair EJB cannot be created and there is an error constructing the VolumeID objects */
    public final static String UNABLE_TO_CONSTRUCT_VOLID_OBJ = "IWNR1012E";
    /** Error Msg: Returned when a driver EJB cannot be created because a duplicate entry exception is thrown */
    public final static String DRIVER_EJB_CREATION_ERROR_DUPLICATE_ENTRY = "IWNR1013E";
    /** Error Msg: Returned when a driver EJB cannot be created */
    public final static String DRIVER_EJB_CREATION_ERROR = "IWNR1014E";
    /** Error Msg: Returned when the call to the driver for create copyset returns a non-zero return code */
    public final static String CREATECOPYSET_CALL_IN_DRIVER_FAILED = "IWNR1015E";
    /** Error Msg: Returned when there was a error calling the driver for create copyset */
    public final static String CREATECOPYSET_CALL_TO_DRIVER_FAILED = "IWNR1016E";
    /** Error Msg: Returned if the calling service didn't register the name of the helper class, thus the CmdProcessor
     * couldn't figure out which driver to use */
    public final static String UNABLE_TO_DETERMINE_DRIVER_NAME = "IWNR1017E";

    // CreateSession command

    /** Error Msg: Could not find the local EJBs for a CreateSession operation */
    public final static String CREATESESSION_LOCAL_EJBS_NOT_FOUND = "IWNR1018E";
    /** Error Msg: Returned when a session EJB cannot be created because a duplicate entry exception is thrown */
    public final static String SESSION_EJB_CREATION_ERROR_DUPLICATE_ENTRY = "IWNR1019E";
    /** Error Msg: Returned when a session EJB cannot be created */
    public final static String SESSION_EJB_CREATION_ERROR = "IWNR1020E";
    /** Exceptional Msg: An informational message that is returned when the session has been created */
    public final static String CREATESESSION_CMD_SUCCESSFUL = "IWNR1021I";

    // DestroySession command

    /** Exceptional Msg: An informational message that is returned when the session number has successfully been
     * destroyed */
    public final static String DESTROYSESSION_CMD_SUCCESSFUL = "IWNR1022I";
    /** Error Msg: An error message that is returned when the local EJBs could not be found */
    public final static String DESTROYSESSION_LOCAL_EJBS_NOT_FOUND = "IWNR1023E";
    /** Error Msg: An error message that is returned when the session could not be found */
    public final static String DESTROYSESSION_SESSION_NOT_FOUND = "IWNR1024E";
    /** Error Msg: An error message that is returned when the session receive a RemoveException while the session EJB
     * is being destroyed */
    public final static String DESTROYSESSION_SESSION_REMOVE_FAILED = "IWNR1025E";

    // RunCommand (RunCmd) command

    /** Exceptional Msg: An informational message that is returned when the state machine action completed successfully */
    public final static String RUNCMD_SUCCESSFUL = "IWNR1026I";
    /** Error Msg: An error message that is returned when the state machine action has returned an error */
    public final static String RUNCMD_FAILED = "IWNR1027E";
    /** Error Msg: Returned when the runCommand() operation attempts to retrieve local EJBs and any of them could not
     * be found */
    public final static String RUNCOMMAND_EJBS_NOT_FOUND = "IWNR1028E";
    /** Error Msg: Returned when the session ID doesn't exist in the operation */
    public final static String RUNCOMMAND_SESSION_DOES_NOT_EXIST = "IWNR1029E";
    /** Error Msg: Returned when the session EJB has no current state that matches in the command map in the xml file */
    public final static String RUNCOMMAND_INPUT_STATE_NOT_IN_COPYRULES = "IWNR1030E";
    /** Error Msg: Returned when the label or command passed in as a parameter is not allowed in this state */
    public final static String RUNCOMMAND_INPUT_CMD_NOT_ALLOWED_IN_CURR_STATE = "IWNR1031E";
    /** Error Msg: Returned when an unknown exception occurs within the action class when executing */
    public final static String RUNCOMMAND_UNKNOWN_ERROR_FOR_ACTION = "IWNR1033E";
    /** Error Msg: Thrown by the helper classes if the parsing of the VolumeID input fails */
    public final static String UNABLE_TO_CONSTRUCT_VOLID_OBJ_SOURCE_WRONG_FORMAT = "IWNR1034E";
    /** Error Msg: Thrown by the helper classes if the parsing of the VolumeID input fails */
    public final static String UNABLE_TO_CONSTRUCT_VOLID_OBJ_TARGET_WRONG_FORMAT = "IWNR1035E";
    /** Error Msg: If the VolumeID parse fails due to an unknown reason... */
    public final static String UNABLE_TO_CONSTRUCT_VOLID_OBJ_SOURCE_REASON_UNKNOWN = "IWNR1036E";
    /** Error Msg: If the VolumeID parse fails due to an unknown reason... */
    public final static String UNABLE_TO_CONSTRUCT_VOLID_OBJ_TARGET_REASON_UNKNOWN = "IWNR1037E";
    /** Error Msg: Returned when an operation fails for all copy sets */
    public final static String OPERATION_FAILED_FOR_ALL_COPYSETS = "IWNR1038E";
    /** Error Msg: An error message that is returned when there was an error adding a source to an EC group so a new
     * copyset cannot be created */
    public final static String CREATECOPYSET_ERROR_ADDING_SOURCES_TO_GROUP_EC_LOC = "IWNR1039E";
    /** Error Msg: Error message that is returned when there was an error adding a source to an EC group so a new copy
     * set cannot be created because the call fails */
    public final static String CREATECOPYSET_ERROR_ADDING_SOURCES_TO_GROUP_EC_CALL = "IWNR1040E";
    /** Error Msg: Error message that is returned when there was an error adding a source to an EC group so a new copy
     * set cannot be created because of an unknown reason */
    public final static String CREATECOPYSET_ERROR_ADDING_SOURCES_TO_GROUP_UNKNOWN = "IWNR1041E";
    /** Error Msg: returned during CreateCopySet when the target resource addition to the driver fails because of an EC
     * error */
    public final static String CREATECOPYSET_FAILED_DRIVER_CREATION_TARGET_EC_ERROR = "IWNR1042E";
    /** Error Msg: Returned during CreateCopySet when attempting to determine the host world location ID for a host info
     * element fails */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_ELEMENT_ERR = "IWNR1043E";
    /** Error Msg: Returned during CreateCopySet when trying to determine the host world location ID of an element fails
     * because there is no owner for the element */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_NO_OWNER_ERR = "IWNR1044E";
    /** Error Msg: An error message that is returned during CreateCopySet when trying to determine the host world
     * location ID of an element fails because the EC location is unknown */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_ECLOC_UNKNOWN = "IWNR1045E";
    /** Error Msg: An error message that is returned during CreateCopySet when trying to determine the host world
     * location ID of an element fails because of an EC proxy error */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_ECPROXY_ERROR = "IWNR1046E";
    /** Error Msg: An error message that is returned during CreateCopySet when trying to mark the target resource as in
     * use during CreateCopySet because the driver call failed with a SOAP error */
    public final static String FAILED_MARKING_TARGET_IN_USE_SOAP_ERROR = "IWNR1047E";
    /** Error Msg: An error message that is returned during CreateCopySet when trying to mark the target resource as in
     * use during CreateCopySet because the driver call failed with a unknown error */
    public final static String FAILED_MARKING_TARGET_IN_USE_UNKNOWN_ERROR = "IWNR1048E";
    /** Error Msg: An error message that is returned during VerifyCopySet when a copy set is invalid for the given
     * session state */
    public final static String VERIFY_COPYSET_FAILED_INVALID = "IWNR1049E";

    // ModifyCopySet (redefineCopySet) command
    /** Error Msg: An error message that is returned during ModifyCopySet when the redefine fails */
    public final static String REDEFINE_FAILED = "IWNR1050E";

    /** Error Msg: An error message that is returned during CreateCopySet when trying to determine the host world
     * location ID of an element fails because of an EC SOAP error */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_ECSOAP_ERROR = "IWNR1051E";
    /** Error Msg: An error message that is returned during CreateCopySet when trying to determine the host world
     * location ID of an element fails because of an unknown error */
    public final static String CREATECOPYSET_FAILED_DETERMINING_HWLOC_UNKNOWN_ERROR = "IWNR1052E";
    /** Error Msg: the command processor cannot determine the next state from the current state due to an unknown state */
    public final static String TRANSACTION_ERROR_UNKNOWN_STATE = "IWNR1053E";
    /** Error Msg: On pair state change, an error occurred processing the state changes */
    public final static String PAIR_STATE_CHANGE_PROCESSING_ERROR = "IWNR1054E";
    /** Error Msg: On pair state change, an error occurred looking up the state change handler for the task */
    public final static String PAIR_STATE_CHANGE_PROCESSING_LOOKUP_ERROR = "IWNR1055E";
    /** Wrn Msg: During create copy set, a proxy error occurred getting the group information from EC */
    public final static String CREATECOPYSET_GET_GROUPS_PROXY_ERROR = "IWNR1056W";
    /** Error Msg: During create copy set, an unknown error occurred getting the group information from EC */
    public final static String CREATECOPYSET_GET_GROUPS_UNKNOWN_ERROR = "IWNR1057E";

    // Destroy CopySet command
    /** Info Msg: returned when the copy set is successfully destroyed */
    public final static String DESTROYCOPYSET_CMD_SUCCESSFUL = "IWNR1058I";
    /** Error Msg: Could not find the local EJBs for a DestroyCopySet operation */
    public final static String DESTROYCOPYSET_LOCAL_EJBS_NOT_FOUND = "IWNR1059E";

    // getRules operation messages
    /** info Msg: the getRules() operation finished successfully */
    public final static String GET_RULES_SUCCESSFUL = "IWNR1062I";
    // error Msg: the getRules() operation couldn't find any rules with that position/frameworkname
    public final static String NO_RULES_RETURNED = "IWNR1064E";

    // replicate group operation messages
    /** Info Msg: the replicate group operation finished successfully */
    public final static String REPLICATE_GROUP_SUCCESSFUL = "IWNR1066I";
    /** Error Msg: the replicate group operation failed */
    public final static String REPLICATE_GROUP_FAILED = "IWNR1067E";

    // utility messages

    /** Error Msg: an error occurred associating a group with a session */
    public final static String ERROR_ASSOCIATING_GROUP_AND_SESSION = "IWNR1068E";
    /** Error Msg: utility message for interacting with the EC */
    public final static String ASSOCIATE_SESSION_AND_GROUP_CALL_ERROR = "IWNR1069E";
    /** Error Msg: the session wasn't in the defined state */
    public final static String DESTROYSESSION_FAILED_SESSION_NOT_IN_DEFINED_STATE = "IWNR1070E";
    /** Warning Msg: the pair wasn't properly removed from the database during CreateCopySet */
    public final static String COPYSET_FAILURE_PAIR_NOT_REMOVED = "IWNR1071W";
    /** Warning Msg: the point wasn't properly removed from the database during CreateCopySet */
    public final static String COPYSET_FAILURE_POINT_NOT_REMOVED = "IWNR1072W";
    /** error Msg: a copyset doesn't contain the correct number of pairs or points */
    public final static String COPYSET_DOES_NOT_CONTAIN_CORRECT_NUMBER_OF_ELEMENTS = "IWNR1073E";
    /** Error Msg: unknown error registering the RM service in the EC */
    public final static String SERVICE_REGISTER_UNKNOWN_ERROR = "IWNR1075E";
    /**
     * Like every constant here, this is a public static final String initialised with a literal.
     * That makes it a compile-time constant, so each class that references it has the string
     * copied into its own class file. If the value changes, every referencing class must be
     * recompiled, or it keeps reporting the old ID. This entry and the four below it form one run
     * of E-suffixed IDs, from IWNR1076E to IWNR1080E. The run follows
     * SERVICE_REGISTER_UNKNOWN_ERROR (IWNR1075E) and keeps the numbers consecutive.
     */
    public final static String SERVICE_REGISTER_CALL_ERROR = "IWNR1076E";
    /**
     * This is an error-severity ID (final letter E) in the service register group. Its number,
     * 1077, sits between the register call error (1076) and the first unregister ID (1078). Keep
     * this value different from every other constant in the class, so one ID never stands for two
     * conditions.
     */
    public final static String SERVICE_REGISTER_ERROR = "IWNR1077E";
    /**
     * This is the first of three unregister IDs (1078 to 1080), all of error severity.
     * SERVICE_UNREGISTER_ERROR_NOT_IN_EC (IWNR1137W), further down, is also an unregister message
     * but ends in W. So not every unregister condition shares this severity, and a new unregister
     * ID needs its own suffix chosen, not copied from here.
     */
    public final static String SERVICE_UNREGISTER_CALL_ERROR = "IWNR1078E";
    /**
     * This is an error-severity ID in the unregister run. The name differs from
     * SERVICE_REGISTER_ERROR only by "UN", so a wrong pick between the two would report the
     * opposite operation. The numbers differ too: 1077 for register, 1079 for unregister.
     */
    public final static String SERVICE_UNREGISTER_ERROR = "IWNR1079E";
    /**
     * This is the last of the register and unregister run. Its suffix is E, like
     * SERVICE_REGISTER_UNKNOWN_ERROR (1075), the matching register-side entry. IDs added to this
     * group should take a free number. Reusing 1075 to 1080 would give two constants the same
     * string.
     */
    public final static String SERVICE_UNREGISTER_UNKNOWN_ERROR = "IWNR1080E";

    /** Error Message for when the destroy session command fails */
    public final static String DESTROYSESSION_CMD_FAILED = "IWNR1081E";
    /** Error Message for when the user entered no rules as input when calling 'create session' */
    public final static String CREATECOPYSET_FAILED_NO_GROUP_ENTERED_BY_USER = "IWNR1082E";
    /** Error Message for when the user didn't enter any rules and the call to the EC to retrieve groups fails */
    public final static String CREATECOPYSET_FAILED_ERROR_RETRIEVING_GROUPS = "IWNR1083E";
    /** Error Message for when the user didn't enter any rules and the EC location is unknown */
    public final static String CREATECOPYSET_FAILED_EC_LOCATION_UNKNOWN = "IWNR1084E";
    /** Error Message for when the user didn't enter any rules and the call to the EC fails */
    public final static String CREATECOPYSET_FAILED_EC_CALL_ERROR = "IWNR1085E";
    /** Error Message for when the user didn't enter any rules and an unknown error occurs when adding resources to
     * groups in the EC while trying to create a copy set */
    public final static String CREATECOPYSET_FAILED_UNKNOWN_ADD_TO_GROUP_ERROR = "IWNR1086E";
    /** Error Message for when the user didn't enter any rules and the source provided was of a different hw/lpar than
     * the target */
    public final static String CREATECOPYSET_FAILED_SRC_TGT_DIFF_HW = "IWNR1087E";
    /** Error Message for when the user didn't enter any rules and no groups were found */
    public final static String CREATECOPYSET_FAILED_NO_GROUP_FOUND = "IWNR1088E";
    /** Error Message for when the create copy set command fails to add the source element to a group */
    public final static String CREATECOPYSET_CMD_ERROR_ADDING_SOURCES_TO_GROUP = "IWNR1089E";
    /** Information Message for when the create copy set command adds the source element to a group */
    public final static String CREATECOPYSET_CMD_SUCCESSFUL_ADDING_SOURCES_TO_GROUP = "IWNR1090I";
    /** Error Message for when marking a target in use fails due to a EC error */
    public final static String FAILED_MARKING_TARGET_IN_USE_EC_ERROR = "IWNR1091E";

    /** Error Message for when the destroy copy set command is given a copy set that does not exist */
    public final static String DESTROYCOPYSET_FAILED_COPYSET_DOES_NOT_EXIST = "IWNR1092E";
    /** Error Message for when the destroy copy set command fails */
    public final static String DESTROYCOPYSET_CMD_FAILED = "IWNR1093E";
    // Information Message for when the destroy copy set successfully removes it
    public final static String DESTROYCOPYSET_REMOVE_SUCCESSFUL = "IWNR1095I";
    /** Error Message for when the destroy copy set command fails to remove the source element from a group if it is the
     * last element in a group */
    public final static String DESTROYCOPYSET_REMOVE_SOURCES_FAILURE_SOAP_ERROR = "IWNR1096E";
    /** Error Message for when the destroy copy set command fails to remove the source element from a group if it is the
     * last element in a group */
    public final static String DESTROYCOPYSET_REMOVE_SOURCES_FAILURE_EC_UNKNOWN = "IWNR1097E";
    /** Error Message for when the destroy copy set command fails to remove the source element from a group if it is the
     * last element in a group */
    public final static String DESTROYCOPYSET_REMOVE_SOURCES_FAILURE_PROXY_ERROR = "IWNR1098E";
    /** Error Message for when the destroy copy set command fails to retrieve groups */
    public final static String DESTROYCOPYSET_REMOVE_SOURCES_GET_GROUPS_CALL_ERROR = "IWNR1099E";
    /** Error Message for when the destroy copy set command fails to remove the source element from a group if it is the
     * last element in a group */
    public final static String DESTROYCOPYSET_REMOVE_SOURCES_UNKNOWN_ERROR = "IWNR1100E";
    /** Warning Message for when the destroy copy set command fails to mark the targets not in use due to an EC error. */
    public final static String DESTROYCOPYSET_TARGETS_FAILURE_EC_UNKNOWN = "IWNR1101W";
    /** Warning Message for when the destroy copy set command fails to mark the targets not in use due to an EC error. */
    public final static String DESTROYCOPYSET_TARGETS_FAILURE_PROXY_ERROR = "IWNR1102W";
    /** Warning Message for when the destroy copy set command fails to mark the targets not in use due to an EC error. */
    public final static String DESTROYCOPYSET_TARGETS_FAILURE_SOAP_ERROR = "IWNR1103W";
    /** Warning Message for when the destroy copy set command fails to mark the targets not in use due to an EC error. */
    public final static String DESTROYCOPYSET_TARGETS_FAILURE_UNKNOWN_ERROR = "IWNR1104W";

    /** Information Message for when the redefine copy set command succeeds. */
    public final static String REDEFINE_SUCCESSFUL = "IWNR1105I";
    /** Error Message for when the redefine copy set command fails because it is not in a defined state. */
    public final static String REDEFINE_FAILED_NOT_DEFINED_STATE = "IWNR1106E";

    /** Error Message for when the new sources do not match the existing sources. */
    public final static String REDEFINE_FAILED_SOURCES_DONT_MATCH = "IWNR1107E";
    /**
     * Error Message for when the CopySetHome can't be found.
     */
    public final static String REDEFINE_FAILED_COPYSET_HOME_NOT_FOUND = "IWNR1108E";
    /**
     * Error Message for when the copy set with the given id can't be found.
     */
    public final static String REDEFINE_FAILED_COPYSET_NOT_FOUND = "IWNR1109E";

    /** Error Message for when the old copy set can't be destroyed. */
    public final static String REDEFINE_FAILED_ERROR_REMOVING_COPYSET = "IWNR1110E";

    /** Information Message for when the verify command succeeds. */
    public final static String VERIFY_CMD_SUCCESSFUL = "IWNR1111I";

    /** Information Message for when a copy set is verified successfully. */
    public final static String VERIFY_COPYSET_SUCCESSFUL = "IWNR1112I";
    /** Error Message for when the copy set can't be found */
    public final static String VERIFY_COPYSET_FAILED_NOT_FOUND = "IWNR1113E";
    /** Error Message for when the CopySetHome is not found */
    public final static String VERIFY_COPYSET_FAILED_HOME_NOT_FOUND = "IWNR1114E";
    /** Error Message for when the verify fails (general case) */
    public final static String VERIFY_CMD_FAILED = "IWNR1115E";

    /** Info Message for when modifyPool succeeds */
    public final static String MODIFYPOOL_CMD_SUCCESSFUL = "IWNR1116I";
    /** Error Message for when the session home can't be found */
    public final static String MODIFYPOOL_FAILED_SESSION_HOME_NOT_FOUND = "IWNR1117E";
    /** Error Message for when the session can't be found */
    public final static String MODIFYPOOL_FAILED_SESSION_NOT_FOUND = "IWNR1118E";
    /** Error Message for when something goes wrong */
    public final static String MODIFYPOOL_CMD_FAILED = "IWNR1119E";

    /** Info Message for when modifyPoolVerify succeeds */
    public final static String MODIFYVERIFY_CMD_SUCCESSFUL = "IWNR1121I";
    /** Error Message for when the session home can't be found */
    public final static String MODIFYVERIFY_CMD_FAILED_SESSION_HOME_NOT_FOUND = "IWNR1122E";
    /** Error Message for when the session can't be found */
    public final static String MODIFYVERIFY_CMD_FAILED_SESSION_NOT_FOUND = "IWNR1123E";

    /** Info Message for when modifyDescription succeeds */
    public final static String MODIFYDESCRIPTION_CMD_SUCCESSFUL = "IWNR1124I";
    /** Error Message for when the session home can't be found */
    public final static String MODIFYDESCRIPTION_CMD_FAILED_SESSION_HOME_NOT_FOUND = "IWNR1125E";
    /** Error Message for when the session can't be found */
    public final static String MODIFYDESCRIPTION_CMD_FAILED_SESSION_NOT_FOUND = "IWNR1126E";

    /** Message for when the call to the proxy fails */
    public final static String CREATECOPYSET_FAILED_CREATION_EC_UNKNOWN = "IWNR1127E";
    /**
     * Failed creation because the service provider call threw a proxy error
     */
    public final static String CREATECOPYSET_FAILED_SPROVIDER_CREATION_PROXY_ERROR = "IWNR1128E";

    /** Message for when the replicate group encounters a proxy error */
    public final static String REPLICATEGROUP_FAILED_PROXY_ERROR = "IWNR1131E";

    /** Error message for when the state change handler home can't be looked up. */
    public final static String PAIR_STATE_CHANGE_PROCESSING_LOOKUP_HOME_ERROR = "IWNR1132E";
    /**
     * Error message for when data needed by the command processor in the pair state change event is null or
     * unreferenceable
     */
    public final static String PAIR_STATE_CHANGE_EVENT_PROCESSING_ERROR_NO_CMD_PROC = "IWNR1133E";
    /** Error message for when the command processor encounters an exception during state change event processing */
    public final static String PAIR_STATE_CHANGE_EVENT_PROCESSING_ERROR = "IWNR1134E";

    /**
     * Error message for errors calling the service provider that was given in the start session call
     */
    public final static String CREATESESSION_FAILED_PROXY_FOR_SERVICE_ERROR = "IWNR1135E";

    /**
     * Message indicating the failure to retrieve all necessary hardware information in order to perform the create
     * copyset command
     */
    public final static String CREATECOPYSET_FAILED_HW_RETRIEVAL_ERROR = "IWNR1136E";

    /** Warning message for when the service to unregister is not in the EC. */
    public final static String SERVICE_UNREGISTER_ERROR_NOT_IN_EC = "IWNR1137W";
    /** Warning message for when cleaning up a driver fails. */
    public final static String CLEANUP_DRIVER_ERROR = "IWNR1138W";
    /** Warning message for when the local EJBs for the replicate group operation can't be found. */
    public final static String REPLICATEGROUP_LOCAL_EJBS_NOT_FOUND = "IWNR1139W";
    /** Warning message for when the local EJBs for the replicate group operation can't be created. */
    public final static String REPLICATEGROUP_LOCAL_EJBS_NOT_CREATED = "IWNR1140W";
    /** Error message for when the session given to the redefine copy set operation doesn't exist. */
    public final static String REDEFINECOPYSET_SESSION_DOESNT_EXIST = "IWNR1141E";
    /** Error message for when the session given to the verify copy set operation doesn't exist. */
    public final static String VERIFYCOPYSET_SESSION_DOESNT_EXIST = "IWNR1142E";
    /** Error message for when the session given to the destroy copy set operation doesn't exist. */
    public final static String DESTROYCOPYSET_SESSION_DOESNT_EXIST = "IWNR1143E";

    /** Error message indicating that the replicate group operation failed due to a service provider error. */
    public final static String REPLICATE_GROUP_FAILED_SERVICE_PROVIDER_ERROR = "IWNR1144E";

    /** Error message indicating the failure to retrieve driver info for the service provider. */
    public final static String CREATECOPYSET_FAILED_EPROVIDER_CREATION_PROXY_ERROR = "IWNR1145E";

    /** Error message indicating that the broker failed to remove a pair record from the database. */
    public final static String PAIR_FAILED_DB_REMOVAL = "IWNR1146E";
    /** Error message indicating that the broker failed to remove a point record from the database. */
    public final static String POINT_FAILED_DB_REMOVAL = "IWNR1147E";
    /** Failed to remove a source from a group that is planned to be destroyed anyway */
    public final static String REMOVE_SOURCE_FROM_GROUP_ERROR = "IWNR1148E";
    /** Message indicating that a copyset was found invalid, but the cleanup operation failed; appended to previous. */
    public final static String COPYSET_INVALID_FAILED_CLEANUP = "IWNR1149E";
    /** Error Message for when the copy set id given to the copy set database manager fails to find a pairs/points */
    public final static String COPYSET_FAILED_DB_REMOVAL = "IWNR1150E";

    // Replicate Group EJB message definitions
    /** Error message indicating that the replicate group operation failed due to null rules. */
    public final static String REPLICATE_GROUP_FAILED_NULL_RULES = "IWNR1151E";
    /** Error message indicating that the replication group operation failed due to a null group name. */
    public final static String REPLICATE_GROUP_FAILED_NULL_GROUPNAME = "IWNR1152E";
    /** Error message indicating that the replication group operation failed due to a null session name. */
    public final static String REPLICATE_GROUP_FAILED_NULL_SESSIONNAME = "IWNR1153E";
    /** Error message indicating that the create copy set operation failed due to a null session. */
    public final static String CREATECOPYSET_FAILED_NULL_SESSION = "IWNR1154E";
    /** Error message indicating that the create operation failed to result in any copysets. */
    public final static String CREATECOPYSET_COMPLETE_NO_COPYSETS = "IWNR1155E";
    /** Error message indicating that the destroy session operation failed due to a null session name. */
    public final static String DESTROYSESSION_FAILED_NULL_SESSIONNAME = "IWNR1156E";
    /** Error message indicating that the destroy copy sets operation failed due to a null session. */
    public final static String DESTROYCOPYSET_FAILED_NULL_SESSION = "IWNR1157E";
    /** Error message indicating that the destroy copy sets operation failed due to null copy sets. */
    public final static String DESTROYCOPYSET_FAILED_NULL_COPYSETS = "IWNR1158E";
    /** Error message indicating that the recreate copy set operation failed due to a null session. */
    public final static String RECREATE_COPYSET_FAILED_NULL_SESSION = "IWNR1159E";
    /** Error message indicating that the verify copy set operation failed due to a null session. */
    public final static String VERIFY_COPYSET_FAILED_NULL_SESSION = "IWNR1160E";
    /** Error message indicating that the verify copy set operation failed due to null copy sets. */
    public final static String VERIFY_COPYSET_FAILED_NULL_COPYSETS = "IWNR1161E";
    /** Error message indicating that the runcommand operation failed due to a null session. */
    public final static String RUNCOMMAND_FAILED_NULL_SESSION = "IWNR1162E";
    /** Error message indicating that the runcommand operation failed due to a null command. */
    public final static String RUNCOMMAND_FAILED_NULL_CMD = "IWNR1163E";
    /** Error message indicating that the modifypool operation failed due to a null session. */
    public final static String MODIFYPOOL_FAILED_NULL_SESSION = "IWNR1164E";
    /** Error message indicating that the modifypool operation failed due to null pool location criteria. */
    public final static String MODIFYPOOL_FAILED_NULL_CRITERIA = "IWNR1165E";
    /** Error message indicating that the modifypoolverify operation failed due to a null session. */
    public final static String MODIFYVERIFY_FAILED_NULL_SESSION = "IWNR1166E";
    /** Error message indicating that the update description operation failed due to a null session. */
    public final static String MODIFYDESCRIPTION_FAILED_NULL_SESSION = "IWNR1167E";
    /** Error message indicating that the update description operation failed due to a null description. */
    public final static String MODIFYDESCRIPTION_FAILED_NULL_DESCRIPTION = "IWNR1168E";
    /** Error message indicating that the recreate operation failed due to a null copyset id. */
    public final static String RECREATECOPYSET_FAILED_NULL_COPYSETID = "IWNR1169E";
    /** Error message indicating that the recreate operation failed because the new copy sets were null. */
    public final static String RECREATECOPYSET_FAILED_NULL_NEWCOPYSET = "IWNR1170E";
    /** Warning message indicating that the copy set was invalid for an unknown reason. */
    public final static String CREATECOPYSET_INVALID_FOR_UNKNOWN_REASON = "IWNR1171W";
    /** Warning message indicating that no volumes were specified for the create operation. */
    public final static String CREATECOPYSET_NO_VOLUMES_SPECIFIED = "IWNR1172W";
    /** Error message indicating that the replicatgroup operation failed to cleanup properly. */
    public final static String REPLICATEGROUP_FAILED_SESSION_CLEANUP = "IWNR1173E";
    /** Error message indicating that the runcommand operation failed because the command was not valid. */
    public final static String RUNCOMMAND_CMD_NOT_VALID = "IWNR1174E";
    /** Warning message indicating that marking the targets immediately post copyset-destroy failed. */
    public final static String DESTROYCOPYSET_TARGETS_FAILED_TARGET_UDPATE = "IWNR1175W";
    /** Error message indicating that the session-group association operation failed due to a check error. */
    public final static String ERROR_ASSOCIATING_GROUP_AND_SESSION_GRP_CHECK_FAILED = "IWNR1176E";
    /** Error message indicating that the session-group association operation failed due to the group already
     * associated with a session. */
    public final static String ERROR_ASSOCIATING_GROUP_AND_SESSION_ALREADY_A_GROUP = "IWNR1177E";
    /** Error message indicating that the replicate group operation failed because rules were not supported. */
    public final static String REPLICATE_GROUP_FAILED_RULES_NOT_SUPPORTED = "IWNR1178E";
    /** Error message indicating problems communicating with the EC during group check. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_EC_UNKNOWN = "IWNR1179E";
    /** Error message indicating problems setting up the EC communications proxy for checking the group. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_COMM_SETUP_ERROR = "IWNR1180E";
    /** Error message indicating problems communicating with the EC for group check. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_EC_ERROR = "IWNR1181E";
    /** Error message indicating that the group was not found in the EC during replicate group. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_GRP_NOT_FOUND = "IWNR1182E";
    /** Error message indicating that the group was of an invalid type for replicate group operations. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_INVALID_TYPE = "IWNR1183E";
    /** Error message indicating that the group check operation failed to call the EC. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_CALL_ERROR = "IWNR1184E";
    /** Error message indicating that the group check operation failed due to an unknown error. */
    public final static String REPLICATE_GROUP_FAILED_GRP_CHECK_UNKNOWN_ERROR = "IWNR1185E";
    /** Warning message indicating that the pool criteria input by the user was invalid because the key was not a
     * String. */
    public final static String INVALID_POOL_CRITERIA_INPUT_KEY_NOT_STRING = "IWNR1186W";
    /** Warning message indicating that the pool criteria input by the user was invalid because the location key was not
     * in a valid sequence. */
    public final static String INVALID_POOL_CRITERIA_KEY_NOT_VALID_SEQUENCE = "IWNR1187W";
    /** Warning message indicating that the pool criteria input by the user was invalid because it was not location
     * criteria. */
    public final static String INVALID_POOL_CRITERIA_NOT_LOCATION_CRITERIA = "IWNR1188W";
    /** Warning message indicating that the pool criteria input by the user was invalid. */
    public final static String INVALID_POOL_CRITERIA_INPUT_NOT_POOL_CRITERIA = "IWNR1189W";
    /** Warning message indicating that the pool criteria input by the user was invalid because the sequence key was not
     * valid. */
    public final static String INVALID_POOL_CRITERIA_SEQ_NOT_GIVEN_CRITERIA = "IWNR1190W";
    /** Error message indicating that the pair compatibility check operation failed due to a PG not found. */
    public final static String PAIR_COMPATIBILITY_CHECK_FAILED_PG_NOT_FOUND = "IWNR1191E";
    /** Error message indicating that the pair compatibility check operation failed because the PG wasn't created. */
    public final static String PAIR_COMPATIBILITY_CHECK_FAILED_PG_NOT_CREATED = "IWNR1192E";
    /** Error message indicating that the replicate group operation failed because the group name was too long. */
    public final static String REPLICATE_GROUP_FAILED_GROUPNAME_TOO_LONG = "IWNR1193E";
    /** Error message indicating that the replicate group operation failed because the session name was too long. */
    public final static String REPLICATE_GROUP_FAILED_SESSIONNAME_TOO_LONG = "IWNR1194E";
    /** Error message indicating that the replicate group operation failed because the description was too long. */
    public final static String REPLICATE_GROUP_FAILED_DESCRIPTION_TOO_LONG = "IWNR1195E";
    /** Error message indicating that the replicate group operation failed because the group was already in a session. */
    public final static String REPLICATE_GROUP_FAILED_GRP_ALREADY_IN_SESS = "IWNR1196E";
    /** Error message indicating that the modify description operation failed because the description was too long. */
    public final static String MODIFYDESCRIPTION_FAILED_DESCRIPTION_TOO_LONG = "IWNR1197E";

    /** Error message indicating that the processing of the group event failed to create the command processor */
    public final static String GROUP_CHANGE_EVENT_FAILED_CMD_PROCESSOR_NOT_CREATED = "IWNR1198E";
    /** Error message indicatinng that a SOAP error occurred while retrieving groups from the service provider in order
     * to process the group state change event */
    public final static String GROUP_CHANGE_EVENT_FAILED_SOAP_ERR_CALLING_SRVC_PRV = "IWNR1199E";
    /** Error message indicatinng that the EC locaiton was unknown while attempting to retrieve groups during the group
     * state change event processing */
    public final static String GROUP_CHANGE_EVENT_FAILED_EC_LOC_UNK = "IWNR1200E";
    /** Error message indicating that the command processor failed to destroy a copyset during group state change event
     * processing */
    public final static String GROUP_CHANGE_EVENT_FAILED_ERR_DESTROY_COPYSET = "IWNR1201E";
    /** Error message indicating that the event generator failed to generate during group state change event
     * processing */
    public final static String GROUP_CHANGE_EVENT_FAILED_ERR_GENERATE = "IWNR1202E";
    /** Error message indicating that an unknown error occurred during group state change event processing associated
     * with setting up for retrieving groups from the service provider */
    public final static String GROUP_CHANGE_EVENT_FAILED_ERROR_SETTING_UP_PROVIDER = "IWNR1203E";
    /** Error message indicating that the generator wasn't created properly during group state change event
     * processing */
    public final static String GROUP_CHANGE_EVENT_FAILED_GENERATOR_NOT_CREATED = "IWNR1204E";
    /** Error message indicating that the group state change event processing failed due to an unknown EC error while
     * looking for groups in the service provider. */
    public final static String GROUP_CHANGE_EVENT_FAILED_UNK_EC_ERR_IN_SRVC_PRV_CALL = "IWNR1205E";
    /** Error message indicating that the group state change event processing failed during a call to the service
     * provider due to an unknown failure */
    public final static String GROUP_CHANGE_EVENT_FAILED_UNK_ERR_CALLING_SRVC_PRV = "IWNR1206E";
    /** Error message indicating that the group state change event processing failed due to an EC error while looking
     * for groups in the service provider. */
    public final static String GROUP_CHANGE_EVENT_FAILED_EC_ERR_IN_SRVC_PRV_CALL = "IWNR1207E";

    /** Error message for when a destroy session fails because of an unknown EC problem */
    public static final String DESTROYSESSION_EC_UNKNOWN = "IWNR1208E";
    /** Error message for when a destroy session fails during the setup necessary to call EC */
    public static final String DESTROYSESSION_ERROR_SETTING_UP_CALL = "IWNR1209E";

    /** Message indicating a use error that the create operation failed because no drivers were found to service the
     * incoming request */
    public final static String OPERATION_FAILED_NO_DRIVERS = "IWNR1210W";
    /** Message indicating that a copy set was added but is invalid */
    public static final String COPYSET_ADDED_BUT_INVALID = "IWNR1211E";

    /** Error message indicating that the getsessioninfo operation failed due to a null session. */
    public final static String GETSESSIONINFO_FAILED_NULL_SESSION = "IWNR1212E";
    /** Error message indicating that the getallcopysets operation failed due to a null session. */
    public final static String GETALLCOPYSETS_FAILED_NULL_SESSION = "IWNR1213E";
    /** Error message indicating that the getnonapprovedcopysets operation failed due to a null session. */
    public final static String GETNONAPPROVEDCOPYSETS_FAILED_NULL_SESSION = "IWNR1214E";
    /** Error message indicating that the getinvalidcopysets operation failed due to a null session. */
    public final static String GETINVALIDCOPYSETS_FAILED_NULL_SESSION = "IWNR1215E";
    /** Error message indicating that the getpairinfo operation failed due to a null session. */
    public final static String GETPAIRINFO_FAILED_NULL_SESSION = "IWNR1216E";
    /** Error message indicating that the getpairinfobycopyset operation failed due to a null session. */
    public final static String GETPAIRINFOBYCOPYSET_FAILED_NULL_SESSION = "IWNR1217E";
    /** Error message indicating that the getavailablecommands operation failed due to a null session. */
    public final static String GETAVAILABLECOMMANDS_FAILED_NULL_SESSION = "IWNR1218E";
    /** Error message indicating that the getsequenceinfo operation failed due to a null session. */
    public final static String GETSEQUENCEINFO_FAILED_NULL_SESSION = "IWNR1219E";

    /**
     * This ID ends in I, so it is informational, even though the neighbouring 12xx IDs are almost
     * all errors. Severity comes only from the final letter, never from the numeric block a value
     * sits in. Adding "MODIFYPOOL_" and an outcome word to the name does not make it an error.
     */
    public final static String MODIFYPOOL_LOC_CRIT_CHANGED = "IWNR1220I";

    /** Warning message when a source gets added to the group in EC, but is found invalid and has to be removed */
    public final static String CREATECOPYSET_CLEANUP_SRC_ERROR = "IWNR1221W";

    /**
     * This pairs with REDEFINE_MULTI_FAILED on the next constant. The two share a stem, and their
     * numbers are consecutive: 1222 here ends in I, and 1223 ends in E. The only difference in the
     * string is the number and the severity letter. Anything that compares these IDs must compare
     * the whole string, not a prefix such as "IWNR122".
     */
    public final static String REDEFINE_MULTI_SUCCESSFUL = "IWNR1222I";

    /**
     * This is the error partner of REDEFINE_MULTI_SUCCESSFUL (IWNR1222I). The final E marks it as
     * an error. The multi-copy-set redefine outcomes use this pair, while the single redefine uses
     * REDEFINE_SUCCESSFUL (IWNR1105I) and REDEFINE_FAILED (IWNR1050E). Keep the two families
     * apart, because their numbers do not follow a common pattern.
     */
    public final static String REDEFINE_MULTI_FAILED = "IWNR1223E";

    /**
     * This is an error-severity ID (suffix E). It shares the REDEFINE_FAILED_ prefix with
     * IWNR1050E and IWNR1106E to IWNR1110E, but the number puts it in the 12xx block with the
     * other multi-redefine IDs. A name prefix says nothing about which numeric block an ID belongs
     * to.
     */
    public final static String REDEFINE_FAILED_CLEAN_OLD_ERROR = "IWNR1224E";

    /**
     * The name contains FAILED, but the ID ends in W. Under the rule in the class comment, that
     * makes this a warning, not an error. Severity is read from the last letter of the string, not
     * from the constant name. Renaming the constant leaves the severity unchanged, and changing
     * the letter changes the severity without any change to the name.
     */
    public final static String RECREATE_COPYSET_FAILED_SAME_VOLUMES = "IWNR1225W";

    /**
     * This is an error-severity ID. It is the highest number in the 12xx run, at 1226. After this,
     * the IDs jump to the 15xx block, which starts at 1500, and then to the 19xx block for the
     * replication manager. A new message for this part of the class would take a number after 1226
     * and keep the IWNR prefix and a single trailing I, E or W, as the class comment requires. It
     * must not use a number already in the 15xx or 19xx blocks, because the value would then
     * collide with an existing constant.
     */
    public final static String CREATE_FAILED_KEY_NOT_RETRIEVED = "IWNR1226E";

    // --------------------------------------------
    /** Informational Msg: Information message for the GetSessionInfo exceptional command. */
    public final static String GET_SESS_INFO_SUCCESSFUL = "IWNR1500I";
    /** Error Msg: the session home couldn't be found in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_SESSION_HOME_NOT_FOUND = "IWNR1501E";
    /** Error Msg: the session couldn't be found in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_SESSION_NOT_FOUND = "IWNR1502E";
    /** Error Msg: all the info couldn't be retrieved in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_NOT_ALL_INFO_RETRIEVED = "IWNR1503E";
    /** Error Msg: the copy set home couldn't be found in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_COPYSET_HOME_NOT_FOUND = "IWNR1504E";
    /** Error Msg: getting the nonverified copy set info failed in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_FIND_NONVERIFIED_ERROR = "IWNR1505E";
    /** Error Msg: getting the invalid copy set info failed in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_FIND_INVALID_ERROR = "IWNR1506E";
    /** Error Msg: getting the driver information failed in the getsessioninfo exceptional operation. */
    public final static String GET_SESS_INFO_FAILED_DRIVERS_NOT_FOUND = "IWNR1507E";
    /** Information Msg: Information message for the GetAllCopySetsInfo command. */
    public final static String GET_ALL_COPYSETS_SUCCESSFUL = "IWNR1508I";
    /** Error Msg: the session home couldn't be found in the getcopysetinfo helper class. */
    public final static String GET_ALL_COPYSETS_FAILED_HOMES_NOT_FOUND = "IWNR1509E";
    /** Error Msg: getting the copy sets from the copysethandler failed in the getcopysetinfo helper class. */
    public final static String GET_ALL_COPYSETS_FAILED_COPYSETS_NOT_FOUND = "IWNR1510E";
    /** Information Msg: Information message for the GetNonverifiedCopySetsInfo command. */
    public final static String GET_NONVERIFIED_COPYSETS_SUCCESSFUL = "IWNR1511I";
    /** Error Msg: the session home couldn't be found in the getcopysetinfo helper class. */
    public final static String GET_NONVERIFIED_COPYSETS_FAILED_HOMES_NOT_FOUND = "IWNR1512E";
    /** Error Msg: getting the copy sets from the copysethandler failed in the getcopysetinfo helper class. */
    public final static String GET_NONVERIFIED_COPYSETS_FAILED_COPYSETS_NOT_FOUND = "IWNR1513E";
    /** Information Msg: Information message for the GetInvalidCopySetsInfo command. */
    public final static String GET_INVALID_COPYSETS_SUCCESSFUL = "IWNR1514I";
    /** Error Msg: the session home couldn't be found in the getcopysetinfo helper class. */
    public final static String GET_INVALID_COPYSETS_FAILED_HOMES_NOT_FOUND = "IWNR1515E";
    /** Error Msg: getting the copy sets from the copysethandler failed in the getcopysetinfo helper class. */
    public final static String GET_INVALID_COPYSETS_FAILED_COPYSETS_NOT_FOUND = "IWNR1516E";
    /** Information Msg: Information message for the GetPairInfo command. */
    public final static String GET_PAIRINFO_SUCCESSFUL = "IWNR1517I";
    /** Error Msg: the session home couldn't be found for GetPairInfo. */
    public final static String GET_PAIRINFO_FAILED_HOMES_NOT_FOUND = "IWNR1518E";
    /** Error Msg: getting the pairs from the pairhandler failed for GetPairInfo. */
    public final static String GET_PAIRINFO_FAILED_PAIRS_NOT_FOUND = "IWNR1519E";
    /** Error Msg: the user provided a sequence id for getpairinfo but the sequence doesn't exist */
    public final static String GET_PAIRINFO_FAILED_SEQ_DOESNT_EXIST = "IWNR1520E";
    /** Error Msg: the EC location is unknown - retrieving the number of members in a group for the GetSessionInfo
     * command. */
    public final static String GET_SESS_INFO_FAILED_GROUPCOUNT_EC_LOC_UNKNOWN = "IWNR1521E";
    /** Error Msg: the group entries query failed in the GetSessionInfo command. */
    public final static String GET_SESS_INFO_FAILED_GROUPCOUNT_ENTRIES_QUERY_FAILED = "IWNR1522E";
    /** Error Msg: the group query failed in the GetSessionInfo command. */
    public final static String GET_SESS_INFO_FAILED_GROUPCOUNT_GROUP_QUERY_FAILED = "IWNR1523E";
    /** Error Msg: proxy error retrieving the number of resources in each group in GetSessionInfo. */
    public final static String GET_SESS_INFO_FAILED_GROUPCOUNT_PROXY_ERROR = "IWNR1524E";
    /** Error Msg: an unknown error occurred in GetSessionInfo while retrieving the number of resources in each group. */
    public final static String GET_SESS_INFO_FAILED_GROUPCOUNT_UNKNOWN_ERROR = "IWNR1525E";
    /** Error Msg: the session home couldn't be found in the getavailablecommands exceptional command. */
    public final static String GET_AVAIL_CMDS_FAILED_HOMES_NOT_FOUND = "IWNR1526E";
    /** Error Msg: the session couldn't be found in the getavailablecommands exceptional command. */
    public final static String GET_AVAIL_CMDS_FAILED_SESSION_NOT_FOUND = "IWNR1527E";
    /** Information Msg: Information message for the GetAvailableCommandsInfo command. */
    public final static String GET_AVAIL_CMDS_SUCCESSFUL = "IWNR1528I";
    /** Error Msg: there is no state for the session in the getavailablecommands command. */
    public final static String GET_AVAIL_CMDS_FAILED_STATE_NOT_FOUND = "IWNR1529E";
    /** Information Msg: Information message for the GetSequenceInfo command. */
    public final static String GET_SEQ_INFO_SUCCESSFUL = "IWNR1530I";
    /** Error Msg: the session home couldn't be found in the getsequenceinfo exceptional command. */
    public final static String GET_SEQ_INFO_FAILED_SESSION_HOME_NOT_FOUND = "IWNR1531E";
    /** Error Msg: the session couldn't be found in the getsequenceinfo exceptional command. */
    public final static String GET_SEQ_INFO_FAILED_SESSION_NOT_FOUND = "IWNR1532E";
    /** Error Msg: retrieving the sequence information failed in the getsequenceinfo exceptional command. */
    public final static String GET_SEQ_INFO_FAILED = "IWNR1533E";
    /** Information Msg: Information message for GetPairInfoByCopyset. */
    public final static String GET_PAIRINFO_BY_COPYSET_SUCCESSFUL = "IWNR1534I";
    /** Error Msg: the session home couldn't be found for GetPairInfoByCopyset. */
    public final static String GET_PAIRINFO_BY_COPYSET_FAILED_HOMES_NOT_FOUND = "IWNR1535E";
    /** Error Msg: the copyset couldn't be found for GetPairInfoByCopyset. */
    public final static String GET_PAIRINFO_BY_COPYSET_FAILED_COPYSET_NOT_FOUND = "IWNR1536E";
    /** Error Msg: the sequence doesn't exist in the GetSequenceInfo command. */
    public final static String GET_SEQ_SEQ_NOT_DEFINED = "IWNR1537E";
    /** Error Msg: the session isn't found in the GetAllCopySets command. */
    public final static String GET_ALL_COPYSETS_FAILED_SESSION_NOT_FOUND = "IWNR1538E";
    /** Error Msg: the session isn't found in the GetInvalidCopySets command. */
    public final static String GET_INVALID_COPYSETS_FAILED_SESSION_NOT_FOUND = "IWNR1539E";
    /** Error Msg: the session isn't found in the GetNonApprovedCopySets command. */
    public final static String GET_NONAPPROVED_COPYSETS_FAILED_SESSION_NOT_FOUND = "IWNR1540E";
    /** Error Msg: the session isn't found in the GetPairInfo command. */
    public final static String GET_PAIRINFO_BY_SEQ_FAILED_SESSION_NOT_FOUND = "IWNR1541E";
    /** Error Msg: the session isn't found in the GetPairInfoByCopySet command. */
    public final static String GET_PAIRINFO_BY_COPYSET_FAILED_SESSION_NOT_FOUND = "IWNR1542E";
    /** Error Msg: the copyset provided isn't valid in the GetPairInfoByCopySet command. */
    public final static String GET_PAIRINFO_BY_COPYSET_FAILED_CS_NOT_VALID = "IWNR1543E";

    // Replication MGR messages
    /** Information message displayed when the RepMGR is starting up */
    public final static String REPMGR_STARTUP_VERSION = "IWNR1900I";
    /** Information message displayed when the RepMGR is stopping */
    public final static String REPMGR_STOPPED = "IWNR1901I";
    /** Error message displayed when the RepMGR fails to start up because the homes can't be found */
    public final static String REPMGR_STARTUP_FAILED_HOMES_NOT_FOUND = "IWNR1902E";
    /** Error message displayed when the driver query fails during RepMGR start up */
    public final static String REPMGR_STARTUP_FAILED_DRIVER_QUERY_ERROR = "IWNR1903E";
}
