package com.ibm.rsct.rmcjni;

/*
 * A list of all integer codes for the McErrNum objects
 */
public class McErrNumIds {

    /**
     * Identification strings kept as package-private constants; nothing in these files reads them.
     */
    static final String sccs_id = "sccs @(#)40        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McErrNumIds.java, rsct.java.rmcjni, rsct_rveg 2/12/03 13:41:36";
    static final String copyright = "(C) Copyright Example Vendor 2000";

	/**
	 * Each category base sets only bits 16 to 19, and every code in a group ORs a small number
	 * into the low 16 bits, so masking with 0xFFFF0000 recovers the group base. For example,
	 * 0x00030000 | 0x00000011 gives 0x00030011, the node number error.
	 */
	public static final int RMC_GENERR_CMD_SPEC				= 0x00030000;	/* rmc error command specific offset */

	/**
	 * Low values in this group are not contiguous; 0x03 to 0x10, 0x12, 0x13, 0x15 to 0x17 and 0x19
	 * to 0x1D are unused, so a new code must not reuse a listed value by accident.
	 */
	public static final int RMC_EOKBUTOTHERERROR 			= RMC_GENERR_CMD_SPEC | 0x00000001;	/* request succeeded, but another error was also returned */
	public static final int RMC_ECLASSNOTDEFINED 			= RMC_GENERR_CMD_SPEC | 0x00000002;	/* specified resource class does not exist */
	public static final int RMC_ESELSTRBADNODNUM 			= RMC_GENERR_CMD_SPEC | 0x00000011;	/* bad node number in node selection string */
	public static final int RMC_ESELSTRBADNEXPR 			= RMC_GENERR_CMD_SPEC | 0x00000014;	/*  bad node list expr. in node selection string */
	public static final int RMC_EMISSINGCLASSNAME 			= RMC_GENERR_CMD_SPEC | 0x00000018;	/* class name or resource name not present */
	public static final int RMC_ECMDNOTSUPPORTED 			= RMC_GENERR_CMD_SPEC | 0x0000001E;	/* command not supported by RM */
	public static final int RMC_EDUPATTRNAM 				= RMC_GENERR_CMD_SPEC | 0x0000001F;	/* attribute definition for same attribute is already in command */
	public static final int RMC_EEXPRNODATTRNAME 			= RMC_GENERR_CMD_SPEC | 0x00000020;	/* missing attribute name in persistent predicate */
	public static final int RMC_EEXPRMISSING 				= RMC_GENERR_CMD_SPEC | 0x00000021;	/* persistent predicate missing */
	public static final int RMC_ERAEXPRISNULL 				= RMC_GENERR_CMD_SPEC | 0x00000022;	/* R/A expression is null */
	public static final int RMC_EEXPRDIFFATTRS 				= RMC_GENERR_CMD_SPEC | 0x00000023;	/* Persistent and Dynamic predicate attribute values */
	public static final int RMC_EATTRMISSING 				= RMC_GENERR_CMD_SPEC | 0x00000024;	/* Attribute missing for this command */
	public static final int RMC_EBADATTRNAM 				= RMC_GENERR_CMD_SPEC | 0x00000025;	/* Bad attribute name on input */
	public static final int RMC_ENOREGEVENT 				= RMC_GENERR_CMD_SPEC | 0x00000026;	/* No registered event is present */
	public static final int RMC_EBADREGID 					= RMC_GENERR_CMD_SPEC | 0x00000027;	/* Bad registration ID number */
	public static final int RMC_ENOPATTRSDEFINED 			= RMC_GENERR_CMD_SPEC | 0x00000028;	/* No persistent attributes are defined */
	public static final int RMC_ENODATTRSDEFINED 			= RMC_GENERR_CMD_SPEC | 0x00000029;	/* No dynamic attributes are defined */
	public static final int RMC_ENOCPATTRSDEFINED 			= RMC_GENERR_CMD_SPEC | 0x0000002a;	/* No constant persistent attrs are defined */
	public static final int RMC_ENOCDATTRSDEFINED 			= RMC_GENERR_CMD_SPEC | 0x0000002b;	/* No constant dynamic attrs are defined */
	public static final int RMC_EBADRSRCHANDLE 				= RMC_GENERR_CMD_SPEC | 0x0000002c;	/* Specified resource handle is bad */
	public static final int RMC_ENOLOCATORATTR 				= RMC_GENERR_CMD_SPEC | 0x0000002d;	/* Specified resource does not have a locator attribute */
	public static final int RMC_EBADATTRTYPE 				= RMC_GENERR_CMD_SPEC | 0x0000002e;	/* Specified attribute type or attribute combo type is bad */
	public static final int RMC_ENORSRCFORCMD 				= RMC_GENERR_CMD_SPEC | 0x0000002f;	/* No attributes for specified command name */
	public static final int RMC_EEXPRNOTFORQUANTUM 			= RMC_GENERR_CMD_SPEC | 0x00000030;	/* Specified Expression is not quantum-based */
	public static final int RMC_ERAEXPRNOTALLOWED 			= RMC_GENERR_CMD_SPEC | 0x00000031;	/* Rearm expression not allowed with a quantum-based Expression */
	public static final int RMC_ENOQUERYQUANTUM 			= RMC_GENERR_CMD_SPEC | 0x00000032;	/* Neither an Expression or quantum-based rearm Expression has been specified */
	public static final int RMC_EALLQUANTUM 				= RMC_GENERR_CMD_SPEC | 0x00000033;	/* The "-a" flag may not be specified with a quantum-based Expression */
	public static final int RMC_ENOATTRIBUTES 				= RMC_GENERR_CMD_SPEC | 0x00000034;	/* No attributes specified for command */
	public static final int RMC_EMAYNOTSETPATTRS 			= RMC_GENERR_CMD_SPEC | 0x00000035;	/* Persistent attribute-setting may not be turned on */
	/**
	 * Values from 0x30 up are contiguous through 0x49; a new command-specific code would take the
	 * next free low value below 0x10000 to stay inside this group.
	 */
	public static final int RMC_ENOVALOTHERERROR 			= RMC_GENERR_CMD_SPEC | 0x00000036;	/* No IPv6 data included in returned xetResource data packet, but error code other than just RM_ENODATA was returned */
	public static final int RMC_EBADSDUSEARG 				= RMC_GENERR_CMD_SPEC | 0x00000037;	/* Structure Data argument is bad */
	public static final int RMC_EBADNAMECOUNT 				= RMC_GENERR_CMD_SPEC | 0x00000038;	/* Name count is equal to zero */
	public static final int RMC_ESDNOTDEFINED 				= RMC_GENERR_CMD_SPEC | 0x00000039;	/* Structured Data definition does not exist */
	public static final int RMC_EATTRNOTSD 					= RMC_GENERR_CMD_SPEC | 0x0000003a;	/* Attribute not defined as type structured data */
	public static final int RMC_EACTIONMISSING 				= RMC_GENERR_CMD_SPEC | 0x0000003b;	/* Action specification missing */
	public static final int RMC_EBADACTIONNAM 				= RMC_GENERR_CMD_SPEC | 0x0000003c;	/* Bad action name */
	public static final int RMC_ENOACTIONSDINPUT 			= RMC_GENERR_CMD_SPEC | 0x0000003d;	/* No action structured data in request*/
	public static final int RMC_ENOACTIONSDRESPONSE 		= RMC_GENERR_CMD_SPEC | 0x0000003e;	/* No action struct data in response */
	public static final int RMC_EBADVVUSEARG 				= RMC_GENERR_CMD_SPEC | 0x0000003f;	/* VV use argument is bad */
	public static final int RMC_EAACNOTDEFINED 				= RMC_GENERR_CMD_SPEC | 0x00000040;	/* a responses entry action command is not defined */
	public static final int RMC_EBADLOCATORVALUE 			= RMC_GENERR_CMD_SPEC | 0x00000041;	/* bad value for locator field */
	public static final int RMC_ESELSTRNOSELECT 			= RMC_GENERR_CMD_SPEC | 0x00000042;	/* no select string present */
	public static final int RMC_ESELSTRBADNAMEXPR 			= RMC_GENERR_CMD_SPEC | 0x00000043;	/* bad node name list expr. in node selection string */
	public static final int RMC_EINVALSCOPE 				= RMC_GENERR_CMD_SPEC | 0x00000044;	/* invalid value for selection string scope */
	public static final int RMC_EINVALNODENAMEARG 			= RMC_GENERR_CMD_SPEC | 0x00000045;	/* invalid node_name argument */
	public static final int RMC_ENOCLUSTERNODES 			= RMC_GENERR_CMD_SPEC | 0x00000046;	/* can't determine what the cluster nodes are */
	public static final int RMC_ENOTSUBDIVIDED 				= RMC_GENERR_CMD_SPEC | 0x00000047;	/* security group identifier scope in locator is not subdivided, so cannot add an identifier to the group */
	public static final int RMC_EINVALLOCATORVALUE 			= RMC_GENERR_CMD_SPEC | 0x00000048;	/* invalid value in locator field */
	public static final int RMC_EACCESSFORSESSION 			= RMC_GENERR_CMD_SPEC | 0x00000049;	/* user/node does not have access for requested session type */
		
    /**
     * The resource group base is one step above the command group base in bits 16 to 19, so codes
     * from the two groups never collide while their low parts stay below 0x10000.
     */
    public static final int RMC_GENERR_RESOURCE             = 0x00040000;   /* rmc error offset for resource */
    
	/**
	 * Resource codes run contiguously from 0x01 to 0x19; for example, RMC_EACCESS is 0x00040000 |
	 * 0x10 = 0x00040010.
	 */
	public static final int RMC_ERSRCNOTDEFINED             = RMC_GENERR_RESOURCE | 0x00000001;     /* resource not defined */
    public static final int RMC_ERSRCUNDEFINED              = RMC_GENERR_RESOURCE | 0x00000002;     /* undefining a resource is not supported */
    public static final int RMC_ESHAREDMEMORY               = RMC_GENERR_RESOURCE | 0x00000003;     /* error in shared memory operation */
    public static final int RMC_ERSRCSTALE                  = RMC_GENERR_RESOURCE | 0x00000004;     /* resource data in local repository is stale */
    public static final int RMC_EEVALUATIONERROR            = RMC_GENERR_RESOURCE | 0x00000005;     /* general error in evaluating expression */
    public static final int RMC_EMISSINGPATTRVALUES         = RMC_GENERR_RESOURCE | 0x00000006;     /* missing persistent attribute values */
    public static final int RMC_ENODENOTAVAILABLE           = RMC_GENERR_RESOURCE | 0x00000007;     /* node not available */
    public static final int RMC_ENORSRCSFOUND               = RMC_GENERR_RESOURCE | 0x00000008;     /* no instances of resource class found */
    public static final int RMC_ENOSELECTDONE               = RMC_GENERR_RESOURCE | 0x00000009;     /* one or more selections not attempted */
    public static final int RMC_ERMNOTAVAILABLE             = RMC_GENERR_RESOURCE | 0x0000000a;     /* resource manager not available */
    public static final int RMC_ERMTERMWITHRSP              = RMC_GENERR_RESOURCE | 0x0000000b;     /* resource manager terminated and response received */
    public static final int RMC_ERMTERMWITHNORSP            = RMC_GENERR_RESOURCE | 0x0000000c;     /* resource manager terminated and response not received */
    public static final int RMC_ENOENUMRSP                  = RMC_GENERR_RESOURCE | 0x0000000d;     /* no enumerate response received from resource manager */
    public static final int RMC_EENUMERROR                  = RMC_GENERR_RESOURCE | 0x0000000e;     /* internal error in enumeration process */
    public static final int RMC_ENODESCRIPTIONS             = RMC_GENERR_RESOURCE | 0x0000000f;     /* no resources that satisfy specification exist */
    public static final int RMC_EACCESS                     = RMC_GENERR_RESOURCE | 0x00000010;     /* an access problem has occurred */
    public static final int RMC_ENODEOUT                    = RMC_GENERR_RESOURCE | 0x00000011;     /* node is not accepting rsrc requests */
	public static final int RMC_EDATTRNOTSUPPORTED          = RMC_GENERR_RESOURCE | 0x00000012;     /* requested dynamic attribute not supported */
	public static final int RMC_EMISSINGDATTRVALUES         = RMC_GENERR_RESOURCE | 0x00000013;     /* missing dynamic attribute values */
	public static final int RMC_ERSRCNOTAVAILABLE           = RMC_GENERR_RESOURCE | 0x00000014;     /* no response from either node or s.v.; try again */
	public static final int RMC_EMONITRINGSUSPENDED         = RMC_GENERR_RESOURCE | 0x00000015;     /* resource monitoring suspended */
	public static final int RMC_EMONITRINGNOTSTARTD         = RMC_GENERR_RESOURCE | 0x00000016;     /* monitoring command received for monitor not started; try again */
	public static final int RMC_ECLASSNOTINSTALLED          = RMC_GENERR_RESOURCE | 0x00000017;     /* class not installed */
	public static final int RMC_ENOENUMNODE           		= RMC_GENERR_RESOURCE | 0x00000018;     /* client connected to rmcd and NodeNameList sent */
	public static final int RMC_EMONITRINGNODATA        	= RMC_GENERR_RESOURCE | 0x00000019;     /* Expression may be true, but quantum data not available*/

		
    /**
     * The expression and selection bases have no codes defined under them here; they only reserve
     * the 0x0005xxxx and 0x0006xxxx ranges.
     */
    public static final int RMC_GENERR_EXPR                 = 0x00050000;   /* rmc exception offset for expressions */

    public static final int RMC_GENERR_SELECT                  = 0x00060000;   /* rmc error offset for selection strings */

    /**
     * The security group uses 0x0007xxxx. RMC_EAUTHORIZATION, for example, is 0x00070003.
     */
    public static final int RMC_GENERR_SECURITY                = 0x00070000;   /* rmc error offset for security subsystem */
	public static final int RMC_ESUBSECURITY                = RMC_GENERR_SECURITY | 0x00000001;     /* Problem generating the key for the encoded password. */
	public static final int RMC_EAUTHENTICATE               = RMC_GENERR_SECURITY | 0x00000002;     /* Problem with security authentication */
	public static final int RMC_EAUTHORIZATION              = RMC_GENERR_SECURITY | 0x00000003;    /* Problem with security authorization  */

    /* Errors for IBM.RMCd */
    public static final int RM_SUCCESS = 0;       		/* Success */
	/**
	 * The RM_ codes are written in decimal. 65536 is 0x00010000, so this series fills the
	 * 0x0001xxxx range below the RMC_GENERR bases and does not overlap them. RM_EINVDATATYPE,
	 * 65556, is 0x00010014.
	 */
	public static final int RM_ESRVCNOTAVAIL = 65536;	/* Service not available */
	public static final int RM_ENOMEM = 65537;			/* Insufficient memory */
	public static final int RM_ERESNOTACCESIBLE = 65538; /* Resource not accessible by RMCd */
	public static final int RM_EABORTJOIN = 65539;		/* Resource aborted join request */
	public static final int RM_ETOOMANY = 65540;		/* Requestor already has max number of handles */
	public static final int RM_EATTRREADONLY = 65541;	/* Attributes are read-only */
	public static final int RM_EINVATTRID = 65542;		/* Invalid attribute ID */
	public static final int RM_EINVALIDCLASS = 65543;	/* Invalid resource class handle */
	public static final int RM_EINVALIDHANDLE = 65544;	/* Invalid resource handle */
	public static final int RM_EINVCLASSNAME = 65545;	/* Invalid resource class name */
	public static final int RM_EINVRESHANDLE = 65546;	/* Invalid resource handle */
	public static final int RM_ELOCATIONUNKNOWN = 65547;	/* Unable to get location from resource */
	public static final int RM_EDEFNOTSUP = 65548;		/* Resource manager does not support resource attribute definition */
	public static final int RM_EUNDEFNOTSUP = 65549;	/* Resource manager does not support resource undefinition */
	public static final int RM_EACTIONNOTSUP = 65550;	/* Resource manager does not support requested action */
	public static final int RM_EDATAPARMBAD = 65551;	/* Data parameter bad in Resource Manager */
	public static final int RM_ECONTROLNOTSUP = 65552;	/* Resource manager does not support resource control */
	public static final int RM_ECONSIDINV = 65553;		/* Resource manager used for contacting RMCd is invalid */
	public static final int RM_EUNKNOWN = 65554;		/* Resource manager has encountered unknown error */
	public static final int RM_ECMDGRP = 65555;			/* Unable to join command group */
	public static final int RM_EINVDATATYPE = 65556;	/* Invalid attribute type */
	
	
    /**
     * 16777217 is 0x01000001, so this series sits at 0x01xxxxxx, well above every other range in
     * this class; it runs through 0x0100001D.
     */
    public static final int RM_EINIT = 16777217; /* Initialization error */
    public static final int RM_ENOTINIT = 16777218; /* Not initialized */
    public static final int RM_EAUTH = 16777219; /* Authorization error */
    public static final int RM_ERMRUNNING = 16777220; /* A daemon is already active */
    public static final int RM_EQUIESCED = 16777221; /* The daemon is in the process of being shutdown */
    public static final int RM_ENOTQUIESCED = 16777222; /* The daemon is not in the process of being shutdown */
    public static final int RM_EINTERNAL = 16777223; /* Internal error */
    public static final int RM_ECDBVERSION = 16777224; /* Bad CDB version */
    public static final int RM_ENAMETOOLONG = 16777225; /* Name too long */
    public static final int RM_EBADCDB  = 16777226; /* Error reading the CDB */
    public static final int RM_EINVPARM  = 16777227; /* Invalid parameters */
    public static final int RM_EINVLIBTOKEN = 16777228; /* Invalid library token */
    public static final int RM_EINVRMNAME = 16777229; /* The resource manager name is invalid */
    public static final int RM_EINVRSPOBJ = 16777230; /* The response object contains invalid data */
    public static final int RM_ENODESCRIPTOR = 16777231; /* The resource could not be instantiated */
    public static final int RM_EINVDESCRIPTOR = 16777232; /* The resource has been deleted, or a generation number mismatch */
    public static final int RM_ENOCONN = 16777233; /* The requester is unknown and has no outstanding bundled calls */
    public static final int RM_ESYSCALL = 16777234; /* System call failure */
    public static final int RM_ENOTREQUESTED = 16777235; /* The requested assignment expired */
    public static final int RM_ERSPOVERFLOW = 16777236; /* The response block was too small to hold the full response */
    public static final int RM_ERSPEMPTY = 16777237; /* end of response list reached */
    public static final int RM_EINVRSPMETHOD = 16777238; /* Internal only */
    public static final int RM_EINVOBJHANDLE = 16777239; /* The specified object handle is bad */
    public static final int RM_ENOTMONITORED = 16777240; /* Attribute values are not being monitored */
    /**
     * RM_ENOTENABLED has the same description text as RM_ENOTMONITORED, but its value differs, so
     * callers must compare values, not messages.
     */
    public static final int RM_ENOTENABLED = 16777241; /* Attribute values are not being monitored */
    public static final int RM_EUNMATCHEDMETHOD = 16777242; /* Internal only */
    public static final int RM_EINVALIDVALUEPTR = 16777243; /* Bad input value pointer */
    public static final int RM_EINVALIDSDTYPE = 16777244; /* Structured data type invalid */	
    public static final int RM_EINVALIDCATEGORY = 16777245; /* Category type invalid */

}
