/*
 * Receives CIM indications, updates the locally stored entity beans to match them, logs each
 * indication and forwards it as an event through DMServerComm when credentials are available. Each
 * public handler stores its handling type and runs extractInstance, which fills the shared
 * m-fields with the indication's class, time, identifier and source object path and maps the
 * source class to bean types. Later steps read those fields, so extraction must come first.
 * handleInstanceIndication creates, refreshes or removes the bean for the source instance.
 * handlePCFUProcessIndication gathers the hardware IDs that may see a volume and passes them to a
 * host-info collector, and handleProcessIndication only logs and forwards.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.server.communication.DMEventConstants;
import com.ibm.storage.mdm.dm.server.communication.DMServerComm;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

// This class processes CIM indications.  All processing  
// is done by the ejbs.
//
// Level            Comment
// --------------------------
// 1               Transaction entry
// 2               Transaction exit
// 3               Exception
// 4               Method entry/exit.  Data values.
// 5               Major branches
// 6               Input/output
// 7               Internal control flow
// 8               Any other data

public class DMIndicationBean extends BaseSessionBean
{
    // constants
    private static String CIM_INST_CREATION = "CIM_InstCreation";
    private static String CIM_INST_MODIFICATION = "CIM_InstModification";
    /**
     * Only the deletion name is compared against the indication class below; any other class name
     * takes the create-or-refresh path in handleInstanceIndication.
     */
    private static String CIM_INST_DELETION = "CIM_InstDeletion";
    private static String CIM_PROCESS_INDICATION = "CIM_ProcessIndication";
    /**
     * Marks an unmapped source class or a primary key that could not be found; values are tested
     * against it with equals.
     */
    private static String UNKNOWN = "UNKNOWN";

    /**
     * The handling types are ordered. extractInstance reads the source instance only for values
     * above PROCESS_INDICATION_HANDLING, and parses the PCFU keys only for
     * PCFU_INSTANCE_INDICATION_HANDLING.
     */
    final private int PROCESS_INDICATION_HANDLING = 1;
    final private int NORMAL_INSTANCE_INDICATION_HANDLING = 2;
    final private int PCFU_INSTANCE_INDICATION_HANDLING = 3;
    
    // instance variables
    private int mHandlingType = 0;
    /**
     * mCR is only meaningful while gotCredentials is true; retrieveDirectorCredentials sets both
     * together and leaves mCR null on failure.
     */
    private Credentials mCR = null;
    private boolean gotCredentials = false;
    /**
     * Set true for only two of the mapped source classes. This makes handleInstanceIndication also
     * refresh RAID capability data after creating the bean.
     */
    private boolean needCapabilities = false;

    private String mIndTime = null;
    private String mIndClass = null;
    private String mIndIdentifier = null;
    private String mIndSourceCOP = null;
    private String mIndSourceClass = null;
    /**
     * mEjbType is the bean type for the source instance itself and mSSEjbType is that of the
     * storage system owning it; both become UNKNOWN when the source class is not mapped.
     */
    private String mEjbType = null;
    private String mSSEjbType = null;
    
    /**
     * Filled only in PCFU handling, from the indication identifier and the two keys of the source
     * object path, with backslashes stripped from the two paths.
     */
    private String mPCFUmethod = null;
    private String mPCFUvolumeCOP = null;
    private String mPCFUcontrollerCOP = null;
    
    /**
     * Holds the primary key of the bean matching the source path. It is set to UNKNOWN when the
     * lookup throws, and is replaced by the key returned from bean creation.
     */
    private String mEjbPK = null;


    /*
     *extract used class and set instance variables.
     *
     * @param CIMInstance - indication instance
     *
     * @return boolean - true for success, false for failure.
     *
     */
    private boolean extractInstance(CIMInstance indication) 
    {
	// Extract the CIM indication
	if (indication == null) {
	    // Returns before touching any field, so values set by an earlier call stay in place.
	    return false;
	}

	mIndClass = indication.getClassName().trim();
	// The cast requires IndicationTime to hold a CIMDateTime; only the string form of that object
	// is kept.
	mIndTime = ((CIMDateTime)indication.getProperty("IndicationTime").getValue().getValue()).toString();
	mIndIdentifier = indication.getProperty("IndicationIdentifier").getValue().getValue().toString();
	
	// Only handling types above process handling read SourceInstance and resolve bean types;
	// process handling stops after the three common fields.
	if (mHandlingType > PROCESS_INDICATION_HANDLING) {
	    mIndSourceCOP = indication.getProperty("SourceInstance").getValue().getValue().toString();
	    mIndSourceClass = getClassFromCOP(mIndSourceCOP);
	    // Reset on every call so a pool flag from an earlier indication does not carry over.
	    needCapabilities = false;

	    // determine the bean type to use and the bean type of the owning storage system
	    if (mIndSourceClass.equals("IBMTSSVC_Cluster")) {
		mEjbType = "DMSVC";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSSVC_StoragePool")) {
		mEjbType = "DMSVCPOOL";
		mSSEjbType = "DMSVC";
		needCapabilities = true;
	    } else if (mIndSourceClass.equals("IBMTSSVC_StorageVolume")) {
		mEjbType = "DMSVCVDISK";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSSVC_BackendVolume")) {
		mEjbType = "DMSVCMDISK";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSSVC_BackendController")) {
		mEjbType = "DMSVCBackendController";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSSVC_FCPort")) {
		mEjbType = "DMSVCFCPort";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSSVC_ProtocolControllerForUnit")) {
		mEjbType = "DMHostInfo";
		mSSEjbType = "DMSVC";
	    } else if (mIndSourceClass.equals("IBMTSESS_StorageSystem")) {
		mEjbType = "DMESS";
		mSSEjbType = "DMESS";
	    } else if (mIndSourceClass.equals("IBMTSESS_VolumeSpace")) {
		mEjbType = "DMESSLSS";
		mSSEjbType = "DMESS";
		needCapabilities = true;
	    } else if (mIndSourceClass.equals("IBMTSESS_Volume")) {
		mEjbType = "DMESSVOL";
		mSSEjbType = "DMESS";
	    } else if (mIndSourceClass.equals("IBMTSESS_PrimordialStoragePool")) {
		mEjbType = "DMESSPrimordialPool";
		mSSEjbType = "DMESS";
	    } else if (mIndSourceClass.equals("IBMTSESS_FCPort")) {
		mEjbType = "DMESSFCPort";
		mSSEjbType = "DMESS";
	    } else if (mIndSourceClass.equals("LSISSI_StorageSystem")) {
		mEjbType = "DMSSI";
		mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("LSISSI_StoragePool")) {
		mEjbType = "DMSSIStoragePool";
         	mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("LSISSI_StorageVolume")) {
		mEjbType = "DMSSIVOL";
		mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("LSISSI_StorageProcessorSystem")) {
		mEjbType = "DMSSIStorageProcessorSystem";
		mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("LSISSI_FCPort")) {
		mEjbType = "DMSSIFCPort";
		mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("LSISSI_ParentStoragePool")) {
		mEjbType = "DMSSIPrimordialPool";
		mSSEjbType = "DMSSI";
	    } else if (mIndSourceClass.equals("STC_Cluster")) {
		mEjbType = "DMSFS";
		mSSEjbType = "DMSFS";
	    } else if (mIndSourceClass.equals("STC_AvailableLUNs")) {
		mEjbType = "DMSFSAvailableLUN";
		mSSEjbType = "DMSFS";
	    } else if (mIndSourceClass.equals("STC_Volume")) {
		mEjbType = "DMSFSVolume";
		mSSEjbType = "DMSFS";
	    } else {
		mEjbType = UNKNOWN;
		mSSEjbType = UNKNOWN;
	    }
	    
	    // for PCFU, get volume name and protocol controller name
	    if (mHandlingType == PCFU_INSTANCE_INDICATION_HANDLING) {
		// The identifier and source path are parsed as text, and each value starts one character
		// past its key, which skips the opening quote. For Method="Create" the start lands on C
		// and the end is the next quote, giving Create.
		String methodDelim = "Method=";
		String dependentDelim = "Dependent=";
		String antecedentDelim = "Antecedent=";
		int index = -1;
	    
		index = mIndIdentifier.indexOf(methodDelim) + methodDelim.length() + 1;
		mPCFUmethod = mIndIdentifier.substring(index, mIndIdentifier.indexOf("\"", index));
		
		// For a source path ending Dependent="V",Antecedent="C", the volume part runs from just
		// after the first quote to two characters before Antecedent=. This cuts the closing quote
		// and the comma, giving V.
		index = mIndSourceCOP.indexOf(dependentDelim) + dependentDelim.length() + 1;
		mPCFUvolumeCOP = removeBackslashesFromString(mIndSourceCOP.substring(index, mIndSourceCOP.indexOf(antecedentDelim, index) - 2));
		
		// The controller part runs from just after the quote following Antecedent= to one before
		// the end, dropping the final quote; in the example this gives C.
		index = mIndSourceCOP.indexOf(antecedentDelim) + antecedentDelim.length() + 1;
		mPCFUcontrollerCOP = removeBackslashesFromString(mIndSourceCOP.substring(index, mIndSourceCOP.length() - 1));
	    }
	    
	    // A false return signals an unmapped class, but the fields set above, including the
	    // UNKNOWN bean types, stay visible to the caller.
	    if ((mEjbType.equals(UNKNOWN)) || (mSSEjbType.equals(UNKNOWN)) || (mIndSourceClass.equals(UNKNOWN))) {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"extractInstance",
			" Failed to determine the bean type, device type, or source class name for " + mIndSourceCOP});
		}
		return false;
	    }
	}

	// Process handling reaches here whenever the indication is non-null and nothing throws, since
	// it does no source lookup.
	return true;
    }

    /** 
     * Handles a CIM process indication.
     *
     * @param String - connection host
     * @param String - namespace
     * @param String - connection port
     * @param CIMInstance - indication instance
     * @param int - handling type
     *
     * @return boolean - true for success, false for failure.
     *
     */
    public boolean handleProcessIndication(String host, String namespace, String port, CIMInstance indication, int handlingType)
    {
	// The entry trace calls indication.toString(), so a null indication throws here when level 4
	// tracing is on, even though extractInstance itself returns false for null.
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
		this,
		"handleProcessIndication",
		host,
		namespace,
		port,
		indication.toString(),
		String.valueOf(handlingType)});
	}
	
	// The extraction result is not checked: logging and forwarding run even for an unmapped
	// source, and the method returns true either way.
	mHandlingType = handlingType;
        extractInstance(indication);
	
	// Credentials are fetched again on each call, so gotCredentials reflects the current state
	// before the event is forwarded.
	retrieveDirectorCredentials();
	
        // Log the message and forward it to Director if credentials are available
	BeanBase.getLogHelper().logMessage(1L, 6, "HWN021202I", new Object[] {
	    mIndClass,
	    host,
	    namespace,
	    port,
	    mIndTime,
	    mIndIdentifier});
	
	if (gotCredentials) {
	    // The event is sent only when a service node can be set up with the stored host name, user
	    // and password. A failure here is traced but does not change the return value.
	    if (DMServerComm.establishServiceNode(mCR.getHostName(), mCR.getUserId(), mCR.getPassword())) {
		DMServerComm.sendEventToServer("HWN021202I", new String[] {mIndClass, host, namespace, port, mIndTime, mIndIdentifier}, DMEventConstants.SEVERITY_INFO);
	    } else {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"handleProcessIndication",
			" Failed to establish service node for sending indication event to Director."});
		}
	    }
	}
	
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {
		this,
		"handleProcessIndication"});
	}
	
	return true;
    }

    /** 
     * Handles a CIM instance indication by creating, updating or removing the matching ejb.
     *
     * @param String - connection host
     * @param String - namespace
     * @param String - connection port
     * @param CIMInstance - indication instance
     * @param int - handling type
     *
     * @return boolean - true for success, false for failure.
     *
     */
    public boolean handleInstanceIndication(String host, String namespace, String port, CIMInstance indication, int handlingType)
    {
	CIMObjectPath indicationPath = null;
	CIMClient cc = null;
	boolean allSuccess = true;
	boolean temp = true;
        StorageConfigurationService sc = null;
	// The handling type must be set before extraction because extractInstance branches on it.
	mHandlingType = handlingType;
	
	extractInstance(indication);
	
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
		this,
		"handleInstanceIndication",
		host,
		namespace,
		port,
		indication.toString(),
		String.valueOf(handlingType)});
	}

	mHandlingType = handlingType;
        // The result of this second extraction alone gates the bean work below.
        temp = extractInstance(indication);
	retrieveDirectorCredentials();
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		this,
		"handleInstanceIndication",
		mIndClass + " received on port +" + port + " from " + host + " in name space " + namespace,
		mIndClass + " IndicationIdentifier=" + mIndIdentifier,
		mIndClass + " IndicationTime=" + mIndTime,
		mIndClass + " SourceInstance=" + mIndSourceCOP});
	}

	// establish CIM connection - useful for all collector calls below
	cc = connectCIMClient(host, namespace);
	    
	// look up the primary key of the ejb for the source instance
	try {
	    // Any exception from the home lookup or the finder, including no matching entity, leaves
	    // mEjbPK as UNKNOWN. A deletion then treats the bean as already gone.
	    BaseEntityLocalHome beHome = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
	    BaseEntityLocal be = null;
	    be = beHome.findByCIMObjectPath(mIndSourceCOP);
	    mEjbPK = be.getDmPrimaryKey();
	} catch (Exception e) {
	    mEjbPK = UNKNOWN;
	    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		    this,
		    "handleInstanceIndication",
		    " Failed to find ejb for " + mIndSourceCOP + " , primary key is " + mEjbPK});
	    }
	}

	// When extraction failed, the bean work is skipped but allSuccess stays true, so the result
	// reflects only the steps that ran.
	if (temp) {
	    // create a storageconfigurationservice object
	    sc = new StorageConfigurationService(mEjbPK, mCR, getSessionContext());

	    // need to delete associated ejb if event is delete event
	    if (mIndClass.equals(CIM_INST_DELETION) && (mEjbPK.equals(UNKNOWN))) {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"handleInstanceIndication",
			" Failed to delete ejb, ejb obviously deleted or not existing before for " + mIndSourceCOP});
		}
	    } else if (mIndClass.equals(CIM_INST_DELETION)) {
		// The key is checked again through the configuration service before removal. A null result
		// means the bean is already gone and leaves allSuccess unchanged.
		BaseEntityLocal ble = sc.validateEjbExistance(mEjbPK, null);
		
		if (ble != null) {
		    try {
			// If remove throws even though the bean existed, the method returns false.
			ble.remove();
		    } catch (Exception e) {
			allSuccess = false;
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
				this,
				"handleInstanceIndication",
				" Failed to remove the ejb, although it existed: " + mEjbPK});
			}
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
			    BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
				e});
			}
		    }
		} else {
		    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			    this,
			    "handleInstanceIndication",
			    " Failed to delete ejb, ejb obviously deleted or not existing before for " + mIndSourceCOP});
		    }
		}
	    } else {
		    // Creation, modification and any other indication class take this path. The current
		    // instance is read from the CIMOM, so the bean is built from what getInstance returns
		    // rather than from the indication.
		    try {
			// The path is built from the source class and namespace, and parse is then given the
			// full source path text.
			indicationPath = new CIMObjectPath(mIndSourceClass, namespace);
			indicationPath.parse(mIndSourceCOP);
			CIMInstance ci = cc.getInstance(indicationPath, false, true);
			
			if (ci == null) {
			    allSuccess = false;
			    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
				    this,
				    "handleInstanceIndication",
				    " Failed to retrieve the cim instance for " + mIndSourceCOP});
			    }
			} else {
			    //
			    // Create new object. Not necessary to differentiate between created and existing one.
			    //
			    mEjbPK = sc.createBean(mSSEjbType, mEjbType, ci, UNKNOWN, host, namespace);
			    // A null key from createBean marks failure. That null replaces the earlier key and
			    // appears in the message and event below.
			    if (mEjbPK == null) {
				allSuccess = false;
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
					this,
					"handleInstanceIndication",
					" Failed to create the new bean of type " + mEjbType + " for " + mIndSourceCOP});
				}
			    }		    
			}
			
			// update capabilities if necessary
			if (needCapabilities) {
			    // Capabilities are refreshed even if the instance fetch or bean creation failed,
			    // as long as nothing threw.
			    DMStoragePoolLocal dmsp = null;
			    BaseEntityLocalHome dmle = null;
			    DMStorageControllerLocalHome dmscle = null;
			    DMStoragePoolLocalHome dmsple = null;
			    DMReferenceLocalHome dmrle = null;
			    
			    try {
				dmle = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
				dmscle = (DMStorageControllerLocalHome)BeanBase.getHome("DMStorageController");
				dmsple = (DMStoragePoolLocalHome)BeanBase.getHome("DMStoragePool");
				dmrle = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
			    
				// find the pool for this capability
				dmsp = (DMStoragePoolLocal)dmle.findByCIMObjectPath(mIndSourceCOP);
			    
				// The pool entity is found by the source path and cast to the pool interface. An
				// entity of another type throws ClassCastException, which the catch below counts
				// as a failure.
				RAIDInfoCollector ric = new RAIDInfoCollector(dmscle, dmsple, dmrle);
				CmdResult cmdResult = ric.collectRAIDInformation(dmsp);
				
				// HWN020001I is treated as the success key. Any other key is only traced and
				// leaves allSuccess unchanged, unlike an exception.
				if (!cmdResult.getMsgKey().equals("HWN020001I")) {
				    BeanBase.getLogHelper().logTrace(8L, 4, new Object[] {
					"Error in capabilities data update for device " + mEjbPK + " with error " + cmdResult.getMsgKey()});
				}
			    } catch (Exception e) {
				allSuccess = false;
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				    BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
					e});
				}
				
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				    BeanBase.getLogHelper().logTrace(8L, 8, new Object[] {
					this,
					"handleInstanceIndication",
					" Indication handling failed to update capabilities for " + mIndSourceCOP + " , primary key is " + mEjbPK});
				}
			    }
			}
		    } catch (Exception ce) {
			// Any exception from parse, getInstance or bean creation is caught here, so the
			// client is still closed below.
			allSuccess = false;
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
			    BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
				ce});
			}
		    }
	    }
	} 
	// log the message
	BeanBase.getLogHelper().logMessage(1L, 6, "HWN021201I", new Object[] {
	    mIndClass,
	    host,
	    namespace,
	    port,
	    mIndTime,
	    mIndSourceClass,
	    mEjbPK,
	    mEjbType});

	// Forwarding uses the same service-node check as the process handler and never affects the
	// return value.
	if (gotCredentials) {
	    if (DMServerComm.establishServiceNode(mCR.getHostName(), mCR.getUserId(), mCR.getPassword())) {
		DMServerComm.sendEventToServer("HWN021201I", new String[] {mIndClass, host, namespace, port, mIndTime, mIndSourceClass, mEjbPK, mEjbType}, DMEventConstants.SEVERITY_INFO);
	    } else {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"handleInstanceIndication",
			" Failed to establish service node for sending indication event to Director."});
		}
	    }
	}
	
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {
		this,
		"handleInstanceIndication"});
	}
	
	// cleanup and return
	if (cc != null) {
	    // Closing only when the client is non-null covers connectCIMClient returning null after a
	    // failed connection.
	    cc.close();
	    cc = null;
	}

	return allSuccess;
    }

    /** 
     * Handles a protocol controller for unit indication by updating the host information.
     *
     * @param String - connection host
     * @param String - namespace
     * @param String - connection port
     * @param CIMInstance - indication instance
     * @param int - handling type
     *
     * @return boolean - true for success, false for failure.
     *
     */
    public boolean handlePCFUProcessIndication(String host, String namespace, String port, CIMInstance indication, int handlingType)
    {
	CIMClient cc = null;
	boolean allSuccess = true;
	
	extractInstance(indication);
	
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
		this,
		"handlePCFUProcessIndication",
		host,
		namespace,
		port,
		indication.toString(),
		String.valueOf(handlingType)});
	}

	// extractInstance must run with PCFU handling here so that mPCFUvolumeCOP and
	// mPCFUcontrollerCOP are filled; those fields drive every lookup below.
	mHandlingType = handlingType;
        extractInstance(indication);
	retrieveDirectorCredentials();
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		this,
		"handlePCFUProcessIndication",
		mIndClass + " received on port +" + port + " from " + host + " in name space " + namespace,
		mIndClass + " IndicationIdentifier=" + mIndIdentifier,
		mIndClass + " IndicationTime=" + mIndTime,
		mIndClass + " SourceInstance=" + mIndSourceCOP});
	}

	// establish CIM connection once for all queries below
	cc = connectCIMClient(host, namespace);
	    
	// find the key to the volume that is impacted
	String volumePK = UNKNOWN;
	try {
	    // An unfound volume only leaves volumePK as UNKNOWN for the message. The volume is looked
	    // up again inside the collector block, where a failure does count.
	    BaseEntityLocalHome beHome = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
	    BaseEntityLocal be = null;
	    be = beHome.findByCIMObjectPath(mPCFUvolumeCOP);
	    volumePK = be.getDmPrimaryKey();
	} catch (Exception e) {
	    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		    this,
		    "handlePCFUProcessIndication",
		    " Failed to find volume ejb for " + mPCFUvolumeCOP + " , primary key is " + volumePK});
	    }
	}
	
	// allSuccess has not been changed at this point, so the host collection always runs.
	if (allSuccess) {
	      // find the list of cim hosts that can see the volume
		CIMObjectPath cop = new CIMObjectPath(getClassnameFromCOP(mPCFUcontrollerCOP), namespace);
		Vector result = new Vector();

		// The associations walk from the protocol controller to each authorized privilege. From
		// each privilege they reach the hardware IDs it names directly, and the hardware IDs held
		// in collections it names.
		try {
		    // create parseable COP from string
		    cop.parse(mPCFUcontrollerCOP);
		    
		    // now launch association queries to get SHIs
		    Enumeration eas = cc.associatorNames(cop, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege");
		    
		    // each iteration represents an authorized privilege
		    while (eas.hasMoreElements()) {
			CIMObjectPath curCOP = (CIMObjectPath)(eas.nextElement());
			    
			// Hardware IDs named directly by the privilege are added without a duplicate check.
			Enumeration acls = cc.associators(curCOP, "CIM_AuthorizedSubject", "CIM_StorageHardwareID", null, null, true, false, null);
			    
			while (acls.hasMoreElements()) {
			    result.add((CIMInstance)acls.nextElement());
			}
  
			Enumeration acols = cc.associatorNames(curCOP, "CIM_AuthorizedSubject", 
							       "CIM_SystemSpecificCollection", null, null);
			    
			while (acols.hasMoreElements()) {
			    CIMObjectPath nextAssociation = (CIMObjectPath)acols.nextElement();
			    Enumeration ais = cc.associators(nextAssociation, "CIM_MemberOfCollection", "CIM_StorageHardwareID", 
							     "Collection", "Member", true, false, null);
			    while (ais.hasMoreElements()) {
				CIMInstance ci = (CIMInstance)ais.nextElement();
				// Collection members are compared with everything gathered so far and skipped if
				// they equal an instance already in the list.
				if (!result.contains(ci)) {
				    result.add(ci);
				}
			    }
			}
		    }

		// now that we have the info, launch collector query
		DMHostInfoLocalHome dmhle = (DMHostInfoLocalHome)BeanBase.getHome("DMHostInfo");
		BaseEntityLocalHome dmle = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
		DMReferenceLocalHome dmrle = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
		String cmPK = null;

		// get the pk of the storage controller owning the volume
		DMVolumeLocal dmvl = (DMVolumeLocal)dmle.findByCIMObjectPath(mPCFUvolumeCOP);
		DMStoragePoolLocal dmspl = dmvl.getDmstoragepool();
		DMStorageControllerLocal dmscl = dmspl.getDmstoragecontroller();
		cmPK = dmscl.getDmPrimaryKey();

		HostInfoCollector hic = new HostInfoCollector(dmhle, dmle, dmrle);
		// The collector gets the controller key and the gathered list, which is empty when no
		// privileges or hardware IDs were found.
		CmdResult cmdResult = hic.collectHostInformation(cmPK, result);
		
		// A key other than HWN020001I is only traced and leaves allSuccess true.
		if (!cmdResult.getMsgKey().equals("HWN020001I")) {
		    BeanBase.getLogHelper().logTrace(8L, 4, new Object[] {
			"Error in host info data update for device " + cmPK});
		}
	    } catch (Exception e) {
		allSuccess = false;
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
		    BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
			e});
		}
			
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(8L, 8, new Object[] {
			this,
			"handlePCFUProcessIndication",
			" Failed to handle ProtocolControlForUnit indication for " + mIndSourceCOP + " , primary key is " + volumePK});
		}
	    }
	}
	
	// log the message
	BeanBase.getLogHelper().logMessage(1L, 6, "HWN021201I", new Object[] {
	    mIndClass,
	    host,
	    namespace,
	    port,
	    mIndTime,
	    mIndSourceClass,
	    volumePK,
	    mEjbType});

	// In this handler the volume key, not mEjbPK, fills the key slot of the message and the event.
	if (gotCredentials) {
	    if (DMServerComm.establishServiceNode(mCR.getHostName(), mCR.getUserId(), mCR.getPassword())) {
		DMServerComm.sendEventToServer("HWN021201I", new String[] {mIndClass, host, namespace, port, mIndTime, mIndSourceClass, volumePK, mEjbType}, DMEventConstants.SEVERITY_INFO);
	    } else {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"handlePCFUProcessIndication",
			" Failed to establish service node for sending indication event to Director."});
		}
	    }
	}
	
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {
		this,
		"handlePCFUProcessIndication"});
	}
	
	// cleanup and return
	if (cc != null) {
	    cc.close();
	    cc = null;
	}

	return allSuccess;
    }

    /**
     * Prints the class name and then each property as name=value to standard output, writing null
     * for a property without a value.
     */
    private void printIndicationsProperties(CIMInstance ci) {
	Vector props = ci.getProperties();
	String value;

	System.out.println("Indication: " + ci.getClassName());
	for (int i = 0; i < props.size(); i++) {
	    CIMProperty curProp = (CIMProperty)(props.elementAt(i));
 
	    if (curProp.getValue() != null) {
		value = curProp.getValue().toString();
	    } else {
		value = "null";
	    }
	    
	    System.out.println(curProp.getName() + "=" + value);	    
	}
    }

    /**
     * Get class name of class from COP
     */
    private String getClassFromCOP(String classInst) {
	// A null path is returned as null rather than raising an error here.
	if (classInst == null) {
	    return classInst;
	}
	
	// Text before the first dot is taken as the class name; for example, STC_Volume.Name="x" gives
	// STC_Volume. With no dot, or a dot at the very start, the whole string is returned.
	int endIndex = classInst.indexOf(".");

	if (endIndex > 0) {
	    return classInst.substring(0, endIndex);
	} else {
	    return classInst;
	}
    }

    /**
     * Reads the same three PCFU values as extractInstance into a three-element array: method name,
     * volume path and controller path. The fixed offsets 8, 11 and 12 are each key's length plus
     * one, which skips the opening quote. The volume part ends one character before ,Antecedent=
     * to drop its closing quote, and both paths then lose their backslashes.
     */
    private String[] getPCFUInfo(CIMInstance ci) {

	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
		this,
		"getPCFUInfo",
		ci});
	}

	String[] result = new String[3];
	CIMProperty des = null;
	String destmp = null;
	int index = -1;

	String prop = "IndicationIdentifier";
	des = ci.getProperty(prop);
	destmp = des.getValue().getValue().toString();
	index = destmp.indexOf("Method=") + 8;
	result[0] = destmp.substring(index, destmp.indexOf("\"", index));

	prop = "SourceInstance";
	des = ci.getProperty(prop);
	destmp = des.getValue().getValue().toString();
	index = destmp.indexOf("Dependent=") + 11;
	result[1] = destmp.substring(index, destmp.indexOf(",Antecedent=", index) - 1);

	index = destmp.indexOf("Antecedent=") + 12;
	result[2] = destmp.substring(index, destmp.length() - 1);

	result[1] = removeBackslashesFromString(result[1]);
	result[2] = removeBackslashesFromString(result[2]);

 	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {
		this,
		"getPCFUInfo"});
	}

	return result;
    }

    /**
     * Returns the input with every backslash removed; for example, a\"b becomes a"b. The text is
     * copied into a StringWriter and read back one character at a time through a StringReader. If
     * reading fails, the original string is returned unchanged, and a null input throws at the
     * first length call.
     */
    private String removeBackslashesFromString(String param) {
        StringWriter sw = new StringWriter();

        for (int i = 0; i < param.length(); i++) {
            sw.write(param.charAt(i));
        }

        StringReader sr = new StringReader(sw.toString());
        StringBuffer result = new StringBuffer("");
        int temp = 0;

        try {
            while ((temp = sr.read()) != -1) {
                if (temp != '\\') {
                    result.append((char)temp);
                }
            }
        } catch (IOException ioe) {
	    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		    this,
		    "removeBackslashesFromString",
		    " Failed to remove backslashes from " + param + " because of " + ioe.toString()});
	    }
            return param;
        }

        return result.toString();
    }

    /**
     * Get class name of class from COP
     */
    private String getClassnameFromCOP(String con) {
	// This uses the same split as getClassFromCOP, but con must not be null because indexOf is
	// called on it directly.
	String result = null;
	int endIndex = con.indexOf(".");

	if (endIndex > 0) {
	    result = con.substring(0, endIndex);
	} else {
	    result = con;
	}
	
	return result;
    }

    /**
     * Set the mCR and gotCredentials instance variables
     */
    private void retrieveDirectorCredentials() {

	// Cleared first so that a failure on this call is never hidden by a success from an earlier
	// one.
	gotCredentials = false;

	// obtain credentials for subsequent ejb finds
	try {
	    // A fresh Credentials object is passed to BeanBase.getCredentials, and its boolean result
	    // alone decides success.
	    mCR = new Credentials();

	    if (BeanBase.getCredentials(mCR)) {
		gotCredentials = true;
		return;
	    }
	} catch (Exception e) {
	    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
		BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
		    e});
	    }
	}

	// Both a false result and an exception end here, leaving mCR null to match gotCredentials
	// being false.
	mCR = null;
	if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
	    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
		this,
		"retrieveDirectorCredentials",
		" Failed to retrieve credentials."});
	}
    }

    // method to retrieve userid and password from stored ejbs, call the utility method to create the CIMClient
    // default to using the Director credentials, if null
    private CIMClient connectCIMClient(String host, String namespace) {
	DMCIMOMLocal dmce = null;
	DMCIMOMLocalHome cimHome = null;
	CIMClient cc = null;
	
	try {
	    cimHome = (DMCIMOMLocalHome)BeanBase.getHome("DMCIMOM");
	    dmce = cimHome.findByPrimaryKey(host.substring(host.indexOf('/') + 2));

	    // obtain the user id and password
	    String userId = dmce.getUsername();
	    String password = dmce.getPasswordClearCase();

	    // validate retrieved userid and password
	    if ((userId == null) || (userId.trim().length() == 0)) {
		 // An empty stored user is replaced by the stored credentials only when they were fetched;
		 // this relies on each handler calling retrieveDirectorCredentials before connecting.
		 // Otherwise the connection is attempted with the empty user.
		 if (gotCredentials) {
		     userId = mCR.getUserId();
		     password = mCR.getPassword();
		 }
	    }
	    
	    // now connect
	    cc = BeanBase.createCimClient(host, namespace, userId, password, false, -1);
	} catch (Exception e) {
	    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
		BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {
		    e});
	    }

	    // if it fails, use the Director credentials, we may be able to do something with the data
	    if (gotCredentials) {
		// If the record lookup or the connection throws, one more attempt is made with the stored
		// credentials. With no credentials, cc stays null and callers must cope with a null
		// client.
		String userId = mCR.getUserId();
		cc = BeanBase.createCimClient(host, namespace, userId, mCR.getPassword(), false, -1);

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"connectCIMClient",
			" Failed to retrieve userid and password for CIMOM " + host + " - trying with credential user " + userId});
		}
	    } else {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
		    BeanBase.getLogHelper().logTrace(4L, 8, new Object[] {
			this,
			"connectCIMClient",
			" Failed to retrieve userid and password for CIMOM " + host});
		}
	    }
	}

	return cc;
    }
    
    /**
     * The lifecycle callbacks are empty, and no client is kept open between calls because each
     * handler closes its own.
     */
    public void ejbActivate() {
    }
    public void ejbPassivate() {
    }
    public void ejbRemove() {
    }
}
