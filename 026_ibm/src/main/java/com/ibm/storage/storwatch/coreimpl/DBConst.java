package com.ibm.storage.storwatch.coreimpl;

import java.sql.Date;

/**
 * Table and column names shared by the database classes. Interface fields are implicitly public
 * static final, so an implementing class such as IndexGenerationImpl can use them unqualified.
 * DatabaseImplUtility concatenates names like these into SQL text, so each value must match the
 * schema spelling exactly.
 */
public interface DBConst {

    // Table CUSRS
    static final String CUSRS      =    "CUSRS";

    // Columns for table CUSRS
    static final String CUSRS_ID   =    "I_USER";
    static final String CUSRS_PW   =    "I_PASSWORD";
    static final String CUSRS_PW_EXPIRATION_DATE  = "D_PASSWORD_EXPIR";
    static final String CUSRS_NAME =    "I_USER_NAME";
    static final String CUSRS_EMAIL=    "I_USER_E_MAIL";
    static final String CUSRS_LSTUPDD = "D_LAST_UPDATE";
    static final String CUSRS_LSTUPDU = "I_LAST_UPDATE";
    static final String CUSRS_ADMIN =   "F_ADMIN";
    static final String CUSRS_ACCESS =   "USER_ACCESS";     // Access flag

    // Table CUAUT
    static final String CUAUT      =    "CUAUT";

    // Columns for table CUAUT
    static final String CUAUT_USER =    "I_USER";
    static final String CUAUT_ROLE =    "I_USER_ROLE";

    // Table CUSRV
    static final String CUSRV        =   "CUSRV";

    // Columns for table CUSRV
    static final String CUSRV_TYPE  =   "C_SERVICE_TYPE";
    static final String CUSRV_METATAG = "I_META_TAG";
    static final String CUSRV_NAME =    "X_DISPLAY_NAME";

    // Table CUSPT
    static final String CUSPT      =   "CUSPT";

    // Columns for table CUSPT
    static final String CUSPT_TYPE =   "C_SERVICE_TYPE";
    static final String CUSPT_PORT =   "N_PORT";

    // Table CSCHD
    static final String CSCHD      =   "CSCHD";

    // Columns for table CSCHD
    static final String CSCHD_CREATOR= "I_USER";
    static final String CSCHD_TYPE   = "C_SCHD_TASK_TYPE";  // Task type code
    static final String CSCHD_ID   = "I_SCHD_TASK";
    static final String CSCHD_INTVL= "C_SCHD_TASK_INTVL";
    static final String CSCHD_NAME = "X_SCHD_TASK_NAME";
    static final String CSCHD_STRTD= "D_SCHD_START";
    static final String CSCHD_NXTSCHDD  = "D_NEXT_SCHD_START";  // Next task start date
    static final String CSCHD_EVERYNTH  = "N_EVERY_NTH";
    static final String CSCHD_DAYS = "N_DAYS_ARRAY";
    static final String CSCHD_MOREPARAMS = "X_SCHD_MORE_PARAM";
    // Schedule history sequence # of last run
    static final String CSCHD_LSTSEQ  = "I_LAST_SCHD_SEQ";
    // Schedule task expiration date
    static final String CSCHD_EXPIRE  = "D_SCHD_TASK_EXPIR";
    // Private flag
    static final String CSCHD_PRIVATE = "F_PRIVATE";
    // Trace flag
    static final String CSCHD_TRACE   = "F_TRACE";
    // Cycle length
    static final String CSCHD_CYCLE = "I_CYCLE_LENGTH";
    // Window length
    static final String CSCHD_WINDOW = "I_WINDOW_LENGTH";

    // Table CSCHH
    static final String CSCHH      = "CSCHH";

    // Columns for table CSCHH
    static final String CSCHH_CREATOR= "I_USER";
    static final String CSCHH_TASKTYPE  = "C_SCHD_TASK_TYPE";  // Task type code
    /**
     * Same column name as CSCHD_ID, so a history row carries the identifier of the schedule it
     * came from.
     */
    static final String CSCHH_SCHDID    = "I_SCHD_TASK";
    /**
     * I_SCHH_TASK_SEQ is the run sequence number. It appears under the same name in CSRVH, CNGRH,
     * CDSTT, CDSSD, CBSTT and CMSGS, which lets a single run be matched across those tables.
     */
    static final String CSCHH_SEQ   = "I_SCHH_TASK_SEQ";
    static final String CSCHH_STATUS= "C_SCHD_TASK_STATUS";
    static final String CSCHH_RPTNAME = "X_RPT_FILE_NAME";
    static final String CSCHH_STRTD = "D_SCHD_TASK_START";
    static final String CSCHH_CMPLD = "D_SCHD_TASK_COMPLT";
    static final String CSCHH_PARAM = "X_SCHD_MORE_PARAM";
    static final String CSCHH_NAME  = "X_SCHD_TASK_NAME";
    // Private flag
    static final String CSCHH_PRIVATE  = "F_PRIVATE";
    // Trace flag
    static final String CSCHH_TRACE    = "F_TRACE";

    // Table CNODE
    static final String CNODE      = "CNODE";

    // Columns for table CNODE
    static final String CNODE_IP   = "I_IP_ADDR";
    static final String CNODE_NAME = "I_NODE_NAME";
    static final String CNODE_ENTITY = "I_NODE_ENTITY";
    static final String CNODE_SDEVSEQ = "I_STOR_DV_SEQ_LAST";

    // Table CNGRP
    static final String CNGRP      = "CNGRP";

    // Columns for table CNGRP
    static final String CNGRP_NAME = "I_NODE_GROUP";
    static final String CNGRP_DESC = "X_NODE_GROUP_DESC";
    static final String CNGRP_CREATOR= "I_USER";
    static final String CNGRP_LSTUPDD = "D_LAST_UPDATE";
    static final String CNGRP_LSTUPDU = "I_LAST_UPDATE";

    // Table CNGDI
    static final String CNGDI      = "CNGDI";

    // Columns for table CNGDI
    static final String CNGDI_GROUP = "I_NODE_GROUP";
    static final String CNGDI_IPADDR = "I_IP_ADDR";

    // Table CSIPA
    static final String CSIPA      = "CSIPA";

    // Columns for table CSIPA
    static final String CSIPA_IP   = "I_IP_ADDR";

    // Table CSSTY
    static final String CSSTY      = "CSSTY";

    // Columns for table CSSTY
    static final String CSSTY_TYPE = "C_SERVICE_TYPE";
    static final String CSSTY_PORT = "N_PORT";

    // Table CSRVH
    static final String CSRVH       =   "CSRVH";

    // Columns for table CSRVH
    static final String CSRVH_NODE  =   "I_NODE_ENTITY";
    static final String CSRVH_TYPE  =   "C_SERVICE_TYPE";
    static final String CSRVH_SCHHSEQ    = "I_SCHH_TASK_SEQ";
    static final String CSRVH_PORT  =   "N_PORT";
    static final String CSRVH_STATUS=   "C_SERV_TYPE_STATUS";
    static final String CSRVH_VERSION=  "I_SERVICE_VERSION";
    static final String CSRVH_PROTOCOL= "C_PROTOCOL";
    static final String CSRVH_SUBTYPE=  "C_SERVICE_SUBTYPE";

    // Table CNGRH
    static final String CNGRH      =   "CNGRH";

    // Columns for table CNGRH
    static final String CNGRH_NODE  =   "I_NODE_ENTITY";
    static final String CNGRH_NODEGROUP  =   "I_NODE_GROUP";
    static final String CNGRH_SCHHSEQ    = "I_SCHH_TASK_SEQ";

    // Table CIGEN
    static final String CIGEN = "CIGEN";

    // Columns for table CIGEN
    static final String CIGEN_NAME = "I_INDEX_NAME";
    /**
     * IndexGenerationImpl casts the second value of a queried CIGEN row to Integer and treats it
     * as this column. The value is the last index handed out, not the next one.
     */
    static final String CIGEN_INDEX= "N_LAST_USED_INDEX";

    // Table CDSTT
    static final String    CDSTT = "CDSTT";

    // Columns for table CDSTT
    static final String    CDSTT_SEQ       = "I_SCHH_TASK_SEQ";
    static final String    CDSTT_NODETRIED = "N_NODES_TRIED";
    static final String    CDSTT_SERVPER   = "N_SERVICES_PER";
    static final String    CDSTT_ACTNODE   = "N_ACTIVE_NODES";
    static final String    CDSTT_ACTSERV   = "N_ACTIVE_SERVICES";

    // Table CDSSD
    static final String    CDSSD = "CDSSD";

    // Columns for table CDSSD
    static final String    CDSSD_SEQ       = "I_SCHH_TASK_SEQ";
    static final String    CDSSD_SERVTYPE  = "C_SERVICE_TYPE";
    static final String    CDSSD_SERVSTAT  = "C_SERV_TYPE_STATUS";
    static final String    CDSSD_NFOUND    = "N_FOUND";

    // Table CBSTT
    static final String    CBSTT = "CBSTT";

    // Columns for table CBSTT
    static final String    CBSTT_SEQ       = "I_SCHH_TASK_SEQ";
    static final String    CBSTT_TABLE     = "C_TABLE_NAME";
    static final String    CDSTT_ROWS      = "I_NUM_ROWS";

    // Table CMSGS
    static final String CMSGS = "CMSGS";

    // Columns for table CMSGS
    static final String    CMSGS_ID = "I_MSGID";                   // Identifier of message
    static final String    CMSGS_SEVERITY = "C_SEVERITY";          // Severity
    static final String    CMSGS_DISSUED = "D_ISSUED";             // Date/time record was issued
    static final String    CMSGS_MSGTYPE = "C_MSGTYPE";            // Message type
    static final String    CMSGS_COMPONENT = "I_COMPONENT";        // Component identifier
    static final String    CMSGS_SEQ = "I_SCHH_TASK_SEQ";          // Task sequence number
    static final String    CMSGS_THREADID = "I_THREADID";          // Thread identifier
    static final String    CMSGS_MSG = "X_MESSAGE";                // Message text
    static final String    CMSGS_EVENTID = "EVENTID";              // Event identifier
    static final String    CMSGS_CORRELATEKEY = "CORRELATEKEY"; // Correlation key

    // Table CUPRF
    static final String CUPRF = "CUPRF";

    // Columns for table CUPRF
    static final String    CUPRF_ID = "I_USER";
    static final String    CUPRF_KEY = "I_PRF_KEY";
    static final String    CUPRF_DATA = "X_PRF_DATA";


    // Table CSWCS
    static final String CSWCS = "CSWCS";

    // Columns for table CSWCS
    static final String    CSWCS_KEY = "I_CFG_KEY";
    static final String    CSWCS_DATA = "X_CFG_DATA";


    // Table CURLE
    static final String CURLE = "CURLE";

    // Columns for table CURLE
    static final String    CURLE_ROLE = "I_USER_ROLE";
    static final String    CURLE_DESC = "X_ROLE_DESC";
    static final String    CURLE_LSTUPDD= "D_LAST_UPDATE";
    static final String    CURLE_LSTUPDU= "I_LAST_UPDATE";


    // Table CURTA
    static final String CURTA = "CURTA";

    // Columns for table CURTA
    static final String    CURTA_ROLE = "I_USER_ROLE";
    static final String    CURTA_AUTHFUN = "C_AUTH_FUNC";

    // Authority types for C_AUTH_FUNC
    static final String    AUTH_OTHER_USERS = "AU";
    static final String    DEFINE_ROLES = "DR";
    static final String    DEFINE_NODE_GROUPS = "DG";
    static final String    DEFINE_MGMT_SCOPE = "MS";
    static final String    LAUNCH_WEB = "LW";

    // Schedule types
    static final String    SCHED_DB_CONS = "DB";
    static final String    SCHED_NODE_DISC = "ND";

    // Other schedule types
    static final String    FORCEOFF_ACTIVE_USERS = "FO";

    // Task interval codes
    static final String    ONETIME_TASK = "ONE";
    static final String    DAY_OF_WEEK_TASK = "DWK";
    static final String    DAY_OF_MONTH_TASK = "DMO";
    static final String    EVERY_N_DAYS_TASK = "EVN";

    // Task status codes
    static final String    ABORTED_TASK = "AB";
    /**
     * SERVICE_ACTIVE uses the same "AC" value. The two can only be told apart by the column they
     * are compared against.
     */
    static final String    ACTIVE_TASK = "AC";
    static final String    COMPLETE_TASK = "CM";

    // Task type codes
    static final String    NODE_DISC_TASK =  "NDT";
    /**
     * Task type codes are three letters, whereas the schedule types above are two. "DBC" and "DB"
     * are separate codes, not interchangeable.
     */
    static final String    DATABASE_PURGE_TASK = "DBC";

    // Component
    static final String    SWCS_COMPONENT = "CORE";

    // Admin
    static final String IS_ADMIN          = "Y";
    static final String IS_NOT_ADMIN      = "N";

    // Access
    static final String IS_ACCESS         = "Y";
    static final String IS_NOT_ACCESS     = "N";

    // Services
    static final String KONA = "KS";

    // Service statuses
    static final String SERVICE_ACTIVE = "AC";
    static final String SERVICE_INACTIVE = "IN";
    /**
     * This status is ten characters while the others are two. Storing it needs a column at least
     * that wide.
     */
    static final String SERVICE_OUTOFSCOPE = "OUTOFSCOPE";

    // Protocols
    static final String HTTPS_PROTOCOL = "S";
    static final String HTTP_PROTOCOL = "H";

    /**
     * Declared apart from the CIGEN column list, and its value is neither of CIGEN's two columns.
     */
    static final String CIGEN_NODEENTL = "I_NODE_ENTITY_LAST";

    // Expiration date used for user accounts that never expire
    static final String NEVER_EXPIRES_STRING = "9999-01-01";
    /**
     * valueOf requires yyyy-[m]m-[d]d. A malformed string would fail during interface
     * initialization, and every class reading NEVER_EXPIRES would see that failure. All users
     * share this single mutable Date instance, so it must never be modified.
     */
    static final java.sql.Date NEVER_EXPIRES = java.sql.Date.valueOf(NEVER_EXPIRES_STRING);

    static final String copyright = "(c) Copyright IBM Corporation 1999";

}
