/*
 * Turns one node of a file-system tree into a set of display strings for an object information
 * view: name, path, kind, size, dates, management class, include-exclude data, retention state,
 * filespace ID and Unicode flag. The constructor calls cgFillObjectInfo, which first resets the
 * fields to "-", then copies the tree's funcType and switches on the node's type code to set the
 * kind label and pick up the node's client and server attribute records. Volume, NAS volume and
 * WebSphere filespace nodes are handed to helpers that read the node's correlation entry.
 * Afterwards the collected attributes supply backup date, retention, size, dates and management
 * class. All results are left in public fields, and the helpers read the funcType field, so it
 * must be set before they run.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgNASVolNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.DcgWASFilespaceNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.ObjDiGetIEInfoResp;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.util.Date;

/**
 * Implements the constant interfaces so that the message keys (DSI_..., DSJ_..., CLI_...) and
 * codes they declare can be used without qualification; the instance is filled once, in the
 * constructor, and then only read.
 */
public class DcgObjectInformation implements GlobalConst, dstypes, DFcgNLSMsgs, RCConst
{   // BEGIN CLASS DcgObjectInformation

    //  public variables
    public short funcType;      // function type taken from the tree
    //  fields to hold all the data to be presented in the SubWindow

    public String objName;
    /**
     * Set only for directory and file nodes (types 2 and 3) from the tree's relevant path for the
     * node's link; every other node type shows "-".
     */
    public String objPath;
    /**
     * Usually a localized kind label; the volume-style helpers replace it with a filespace-type
     * message, and type 46 uses the literal strings "Full" or "Differential".
     */
    public String objKind;
    /**
     * For type 3 and 59 nodes the formatted client file size; for volume-style nodes with a local
     * correlation entry a usage message built from capacity and percent used.
     */
    public String objSize;
    public String objStoredSize;
    /**
     * Management class name from the client attribute record, kept as "-" when the record, its mc
     * or the mc name is null.
     */
    public String objMCName;
    /**
     * Creation, modification and access dates are each formatted only when the attribute date is
     * not the minus-infinite marker; otherwise "-" remains.
     */
    public String objCreateDate;
    public String objModDate;
    public String objAccessDate;
    /**
     * "-" when there are no server attributes or no expiration date, the localized "Never" text
     * when the date is minus infinite, else the formatted date.
     */
    public String objExpireDate;
    /**
     * Filled from one of three sources: server insDate for the listed function types, the client
     * dlb for types 59 and 71 in a server tree, or Date.toString of the correlation entry's backup
     * completion date.
     */
    public String objBackDate;
    public String objOwner;
    
    /**
     * Copied from the client attribute's inexstat when include-exclude data is fetched; otherwise
     * it keeps the default 33 set by cgFillObjectInfo.
     */
    public short ieStatus;
    /**
     * Source file of the matching include-exclude rule, filled only when a pattern was found, so
     * it is "-" whenever iePattern is "-".
     */
    public String ieSource;
    public String iePattern;
    // data retention information
    public String dataRetInitiation;
    public String dataRetObjHeld;
	/**
	 * Decimal filespace ID from the correlation table; set only on the server-side branch of the
	 * volume-style helpers.
	 */
	public String objFsID;
	/**
	 * Localized yes/no, from the description node's code page or from the correlation entry's code
	 * page.
	 */
	public String objUnicode;
    
    // static constants
    public static final short OBJKIND_MAX = 50;
    
    /**
     * Placeholder shown for any value that is not available; cgFillIEInfo also compares iePattern
     * against it to decide whether a source file applies.
     */
    public static final String OBJFIELD_NA = "-";
    

    /**
     * The constructor overwrites the current-time value with DDateUtils' minus-infinite date.
     */
    public Date zeroDate = new Date();
    
    /**
     * Constructor
     */
    
    public DcgObjectInformation(DFcgBaseNode fsNode, DFcgTreeLink theLink, DcgFileSystemTree fsTree)
    {
        // Constructor
        DDateUtils.dateSetMinusInfinite(zeroDate);
        // instantiate the object
        objName          = new String();            
        objPath          = new String();  
        objKind          = new String();   
        objSize          = new String();
        objStoredSize    = new String();
        objMCName        = new String();
        objCreateDate    = new String();
        objModDate       = new String();
        objAccessDate    = new String();
        objExpireDate    = new String();
        objBackDate      = new String();
        ieSource         = new String();
        iePattern        = new String();
        // The two retention fields need these empty strings, because cgFillObjectInfo writes them
        // only when server attributes exist and writes dataRetObjHeld only for objHeld 0, 1 or 2.
        dataRetInitiation = new String();
        dataRetObjHeld   = new String();
        // initialize all the fields by calling cgFillObjectInfo with
        // the arguments
        cgFillObjectInfo(fsNode, theLink, fsTree);
    }
        
    
    
    /**
     * Maps a type code to a label: 0 gives a client options file name chosen by platform, 1 to 3
     * give localized messages, and any other value gives "-". It reads the static
     * DcgBaseController.agentInfo, which must already be set.
     */
    String cgGetIEFileName(short dsmType)
    {
        // you have to know how to contruct it according to the IEtype
        String platform = DcgBaseController.agentInfo.agentPlatformName;
        String fileName = null;
        
        switch (dsmType)
        {
            // startsWith is case-sensitive, so only platform names beginning exactly with "AIX",
            // "SUN" or "Mac" get "dsm.sys"; a name starting with anything else gets "dsm.opt".
            case 0: if (platform.startsWith("AIX") ||
                        platform.startsWith("SUN") ||
                        platform.startsWith("Mac")) {
                         fileName = "dsm.sys";
                    } else {
                         fileName = "dsm.opt";
                    }
                    break;
            case 1: fileName = DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE);
                    break;
            case 2: fileName = DFcgNLS.nlmessage(DSI_OS_LABEL);
                    break;
            case 3: fileName = DFcgNLS.nlmessage(DSI_GENERIC_TITLE);
                    break;
            default: fileName = OBJFIELD_NA;
                    break;
        }
        
        return fileName;
    }
    
    
    // ------------------------------------------------------------------------
    private void cgFillIEInfo(Attrib theAttrib,
                               short ieType,
                               IMBase theIM,
                               String objName)
    {
        // Reads inexstat from theAttrib before asking the IM, so theAttrib must be non-null; the
        // IM call fills resp with the matching pattern and its source file for the given function
        // type, include-exclude type and object name.
        ObjDiGetIEInfoResp resp = new ObjDiGetIEInfoResp();
        // fill with general node information
        ieStatus = theAttrib.inexstat;
        // call to the IM
        theIM.imGetIEInfo(theAttrib,funcType,ieType,objName,resp);
        // An empty pattern means no rule matched: for example resp.iePattern "" gives iePattern
        // "-" and therefore ieSource "-", while a non-empty pattern gives ieSource the response's
        // srcFile.
        if (resp.iePattern.length() > 0)
        	iePattern = resp.iePattern;
        else
        	iePattern = OBJFIELD_NA;
        if (!iePattern.equals(OBJFIELD_NA))
            ieSource = resp.srcFile;
        else
            ieSource = OBJFIELD_NA;
    }   
    // ------------------------------------------------------------------------




    
    private void cgFillObjectInfo(DFcgBaseNode theNode, 
                                DFcgTreeLink theLink, 
                                DcgFileSystemTree fsTree)
    {
        // theAttrib and serverAttrib collect the node's client and server attribute records inside
        // the switch; the blocks after it run only for node types that set them, which decides
        // what size, date, retention and management class data is shown.
        Attrib theAttrib = null;
        ServerAttrib serverAttrib = null;
        // fill defaults
        funcType = 33;
        objName = OBJFIELD_NA;
        objMCName = OBJFIELD_NA;
        objPath = OBJFIELD_NA;
        objKind = OBJFIELD_NA;
        objSize = OBJFIELD_NA;
        objStoredSize = OBJFIELD_NA;
        objCreateDate = OBJFIELD_NA;
        objModDate = OBJFIELD_NA;
        objAccessDate = OBJFIELD_NA;
        objExpireDate = OBJFIELD_NA;
        objBackDate = OBJFIELD_NA;
        objFsID = OBJFIELD_NA;
        objUnicode = OBJFIELD_NA;
        ieStatus = 33;
        ieSource = OBJFIELD_NA;
        iePattern = OBJFIELD_NA;
        objOwner = OBJFIELD_NA;        
        
        // With a null node every field keeps its default and fsTree is never read.
        if (theNode != null)
        {   // we have a node to show
            
            
            // Must come before the switch: the IE checks below and the volume, NAS and WebSphere
            // helpers all read the funcType field, not the tree.
            funcType = fsTree.funcType;

           objName = theNode.name;
            
            // Type codes without a case leave objKind "-" and collect no attributes; each case
            // that reads cAttrib or sAttrib casts the node to DcgCommonFSNode, so nodes of those
            // types must be of that class.
            switch (theNode.nodeType)
            {
                case 1:
                {
                    // The helper casts the node to DcgVolNode and sets kind, size, backup date,
                    // filespace ID and Unicode from the correlation entry; no attributes are
                    // collected, so the later blocks are skipped.
                    cgFillVolInfo(theNode, fsTree);
                    
                    break;
                }
                case 2:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DIRECTORY);
                    // Passes the current objPath, which is still "-" at this point, as the second
                    // argument.
                    objPath = fsTree.cgGetNodeRelevantPath(theLink, objPath);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    // Include-exclude data is fetched only for function types 0 and 3; a directory
                    // is queried with its path alone and ieType 2.
                    if ((funcType == 0) || (funcType == 3))
                    {
                        cgFillIEInfo(theAttrib, (short) 2, fsTree.getIM(), objPath);
                    }
                    break;
                }
                case 3:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_FILE);
                    objPath = fsTree.cgGetNodeRelevantPath(theLink, objPath);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    if ((funcType == 0) || (funcType == 3))
                    {
                        // A file is queried with ieType 1 and path plus name joined by plain
                        // concatenation, with no separator added.
                        cgFillIEInfo(theAttrib,(short) 1,fsTree.getIM(),objPath+objName);
                    }
                    break;
                }
                case 4:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME_LOCAL);
                    break;
                }
                case 5:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_NETWORK);
                    break;
                }
                case 6:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_REMOVABLE);
                    break;
                }
                case 7:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_MACHINE);
                    break;
                }
                case 8:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DESCRIPTION);
                    // A code page of 0 shows No and any other value shows Yes; the owner string is
                    // copied as is, so a null owner leaves objOwner null.
                    if (((DcgDescriptionNode)theNode).codePage == 0)
                        objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);
                    else
                        objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
                    objOwner = ((DcgDescriptionNode)theNode).owner;
                    break;
                }
                case 9:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME_RAW);
                    break;
                }
                case 10:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_EVENTLOG);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 11:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_CLUSTERDB);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 12:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEMEDIA);
                    break;
                }
                case 13:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_SYSTEMOBJECT);
                    break;
                }
                case 14:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_ACTIVEDIR);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 15:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_RSM);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 17:
                {
                    objKind = DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 19:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL);
                    break;
                case 20:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE);
                    break;
                case 21:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSET);
                    break;
                case 28:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_SYSVOL);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 29:
                {
                    objKind = DFcgNLS.nlmessage(DSI_CONN_FS_FRS);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 30:
                {
                    objKind = DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 31:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_COMPLUSDB);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 33:
                {
                    objKind = DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                }
                case 34:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_REGISTRY);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 35:
                    objKind = DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 36:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_WMIDB);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 37:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_AFSDFS);
                    break;
                case 38:
                {
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_NAS_MACHINE);
                    break;
                }
                case 39:
                {
                    // The helper runs first and may set objKind to a filespace-type message; the
                    // next line replaces it with the NAS volume label, while the size, backup
                    // date, filespace ID and Unicode values the helper set are kept.
                    cgFillNasVolInfo(theNode, fsTree);
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME_NAS);
                    break;
                }
                case 41:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_ROOT);
                    break;
                case 44:
                	// The name is replaced by a fixed string; objKind stays "-" unless the
                	// WebSphere helper finds a correlation entry and sets the filespace type.
                	objName = "Websphere Filespace Node";
                	cgFillWasFilespaceInfo(theNode,fsTree);
                    break;
                case 46:
                    // With server attributes present, objType 20 shows "Full" and any other value
                    // "Differential"; without them objKind stays "-".
                    objName = "Webshpere group leader node";
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    if (serverAttrib != null)
                    {
                        if (serverAttrib.objType == 20)
                            objKind = "Full";
                        else
                            objKind = "Differential";
                    }
                    break;
                case 47:
                    // Only the name is fixed here; the attribute records are picked up so the
                    // retention, date and management-class blocks after the switch still apply.
                    objName = "Webshpere Volume node";
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;    
                case 50:
                    objKind = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 51:
                    objKind = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    serverAttrib = ((DcgCommonFSNode)theNode).sAttrib;
                    break;
                case 56:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_MACHINE);
                    break;
                case 57:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_SERVER);
                    break;
                case 58:
                case 67:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DIR);
                    break;
                case 59:
                    // Looks up the parent of this link and its data item; a parent of type 61
                    // gives the log label, any other parent the database label. The node is
                    // assumed to have a parent item.
                    if(fsTree.cgGetDataItem(fsTree.cgGetParent(theLink)).nodeType == 61 )
                        objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_LOG);
                    else
                        objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DB);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    // Only cAttrib is read for this type, so serverAttrib stays null and the
                    // insDate block below is skipped; the backup date comes from dlb, and only
                    // when the tree is a server tree.
                    if((fsTree instanceof DcgServerFileSystemTree) && theAttrib != null)
                    	objBackDate = DFcgNLS.dateTimeFormatter.format(theAttrib.dlb);
                    break;
                case 60:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_RESTORE);
                    break;
                case 61:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_RESTORELOG);
                    break;
                case 62:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_ACTIVATE);
                    break;
                case 63:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_NODE);
                    break;
                case 64:
                case 65:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DATADIR);
                    break;
                case 66:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER);
                    break;
                case 69:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DB2CLASS);
                    break;    
                case 70:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DB2GROUP);
                    break;
                case 71:
                    objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DB2NSF);
                    theAttrib = ((DcgCommonFSNode)theNode).cAttrib;
                    // Same dlb rule as type 59, but type 71 is not in the size check below, so its
                    // size stays "-".
                    if((fsTree instanceof DcgServerFileSystemTree) && theAttrib != null)
                    	objBackDate = DFcgNLS.dateTimeFormatter.format(theAttrib.dlb);
                	break;
            }
            // now, after all object kind related stuff is done, check if we
            // have a serverAttrib and if yes, fill object backup date and
			// data retention information
            if((serverAttrib != null))
            {       
                // The same six function types that make the volume and WebSphere helpers use the
                // server correlation table.
                if (funcType == 5 ||
                        funcType == 22 ||
                        funcType == 6 ||
                        funcType == 4 ||
                        funcType == 36 ||
                        funcType == 35) {
                    objBackDate = DFcgNLS.dateTimeFormatter.format(serverAttrib.insDate);
                }

                // retentionInitiated 1 shows started, 2 shows pending, and any other value shows
                // the unknown message.
                switch (serverAttrib.retentionInitiated) {

                    case 1:
                        dataRetInitiation = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_STARTED);
                        break;
                    case 2:
                        dataRetInitiation = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_PENDING);
                        break;
                    default:
                        dataRetInitiation = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
                        break;
                }
                // objHeld 0 shows the unknown message, 1 No and 2 Yes; any other value leaves
                // dataRetObjHeld as it was.
                switch (serverAttrib.objHeld) {
                    case 0:
                        dataRetObjHeld = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
                        break;
                    case 1:
                        dataRetObjHeld = DFcgNLS.nlmessage(DSI_GENERIC_NO);
                        break;
                    case 2:
                        dataRetObjHeld = DFcgNLS.nlmessage(DSI_GENERIC_YES);
                        break;
                    default:
                        break;
                }

            }
            
            // Without client attributes, size, dates, expiration and management class all keep
            // their "-" defaults.
            if (theAttrib != null)
            {
                // check for system object
                if ((cgIsSystemObjectNode(theNode.nodeType)) || (theNode.nodeType == 51) || (theNode.nodeType == 50))
                {
                    // use MC name for system folder
                    if ((theAttrib.mc != null) && (theAttrib.mc.mcName != null))
                        objMCName = theAttrib.mc.mcName;
                }
                else
                {   // normal files
                    
                    // Size is shown only for type 3 and 59 nodes, so directories and other types
                    // keep "-".
                    if ((theNode.nodeType == 3) ||
                        (theNode.nodeType == 59))
                    {           
                        objSize = DNumUtils.numFormatUint64ToMegKB(((DcgCommonFSNode)theNode).cAttrib.fileSize);
                    }
                    // check dates
                    if (!DDateUtils.dateIsMinusInfinite(theAttrib.fileCreation))
                        objCreateDate = DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode)theNode).cAttrib.fileCreation);
                    if (!DDateUtils.dateIsMinusInfinite(theAttrib.fileModified))
                        objModDate = DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode)theNode).cAttrib.fileModified);
                    if (!DDateUtils.dateIsMinusInfinite(theAttrib.fileLastAccessed))
                        objAccessDate = DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode)theNode).cAttrib.fileLastAccessed);
                    // The else binds to the inner if: a null expDate leaves "-", a minus-infinite
                    // one gives "Never", and otherwise the node's sAttrib.expDate, the same record
                    // as serverAttrib, is formatted.
                    if((serverAttrib != null) && (serverAttrib.expDate != null))
                    	if (!DDateUtils.dateIsMinusInfinite(serverAttrib.expDate))
                    		objExpireDate = DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode)theNode).sAttrib.expDate);
                    	else
                    		objExpireDate = DFcgNLS.nlmessage(CLI_Never);
                    // get MC name
                    if ((theAttrib.mc != null) && (theAttrib.mc.mcName != null))
                        objMCName = theAttrib.mc.mcName;
                }
            }
        }   
        // everything assigned, get out
    }
    
    
    //---------------------------------------------------------------------
    /**
    * This method fills the Object Information Table for the Volume nodes
    * trying to access to at least the FsID.
    * @param  theNode 
    * @param  fsTree
    */
    
    public void cgFillVolInfo(DFcgBaseNode theNode, DcgFileSystemTree fsTree)
    {
		// Two sources are used: for the six server function types, the server tree's correlation
		// table and a corrEntry_t in fsIdent; otherwise a corrCEntry_t in fsIdent with capacity
		// and usage. If the table or entry is null, nothing is changed and the fields keep their
		// values.
		corrCEntry_t savedCorrEntry;
    	corrEntry_t corrEntry;
    	java.util.Date serverDate = new Date(); 
    	
      	DcgVolNode fsNode = (DcgVolNode)theNode; 
      	
    	// For these function types fsTree is cast to DcgServerFileSystemTree, so it must be one,
    	// or a ClassCastException is thrown.
    	if((funcType == 5) ||
           (funcType == 22) ||
		   (funcType == 6) ||
           (funcType == 4) ||
           (funcType == 36) ||
           (funcType == 35))
    	{    
    		DcgServerFileSystemTree serverTree = (DcgServerFileSystemTree)fsTree;
    		corrSTable_t corrTable = serverTree.cgGetCorrTable();
    		if(corrTable != null)
    		{	  
     			corrEntry = (corrEntry_t)fsNode.fsIdent;
    			if(corrEntry != null) 
    			{
    				Date lastBackDate;
    	            // The filespace type is obtained through a static accessor and inserted into
    	            // the localized filespace-type message.
    	            objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE, new Object[]{corrSTable_t.ctGetFilespaceType(corrEntry)});
     	            lastBackDate = corrSTable_t.ctGetBackCompleteDate(corrEntry);
    	            // Unlike the other dates, the backup completion date is rendered with
    	            // Date.toString rather than the NLS formatter, and it is skipped when minus
    	            // infinite.
    	            if (!DDateUtils.dateIsMinusInfinite(lastBackDate))
    	                objBackDate = lastBackDate.toString();  
    	            objFsID = Integer.toString(corrTable.ctGetfsID(corrEntry));
    	            // A code page equal to 0x7000 shows Yes and any other value No.
    	            if (corrTable.ctGetCodePage(corrEntry) == 0x7000)
    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
    	            else

    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);
    	    	}	
    		}
    	}
    	else
    	{
    		// Here fsIdent must hold a corrCEntry_t; no filespace ID, backup date or Unicode value
    		// is set on this branch.
    		savedCorrEntry = (corrCEntry_t)fsNode.fsIdent;
    		if(savedCorrEntry != null)
    		{
   		        objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE,
                        new Object[]{savedCorrEntry.fsType}); 
                String savedCapacity =  DNumUtils.numFormatUint64ToMegKB(savedCorrEntry.capacity); 
                String savedPercentUsed =  Integer.toString(savedCorrEntry.percentUsed);
    	        // For example a percentUsed of 42 becomes the string "42", and the message
    	        // receives the formatted capacity and that string as its two arguments.
    	        objSize = DFcgNLS.nlmessage(DSI_OBJINFO_USAGE_STR, new Object[]{savedCapacity, savedPercentUsed});
    		}
    	}              
    }

 
    //---------------------------------------------------------------------
    /**
    * This method fills the Object Information Table for the WebSphere Filespace node
    * trying to access to at least the FsID.
    * @param  theNode 
    * @param  fsTree
    */
    
    public void cgFillWasFilespaceInfo(DFcgBaseNode theNode, DcgFileSystemTree fsTree)
    {
		// Applies the same steps as cgFillVolInfo, including the same six server function types,
		// but casts the node to DcgWASFilespaceNode; cgFillObjectInfo calls it for type 44 nodes.
		corrCEntry_t savedCorrEntry;
    	corrEntry_t corrEntry;
    	java.util.Date serverDate = new Date(); 
    	
      	DcgWASFilespaceNode fsNode = (DcgWASFilespaceNode)theNode; 
      	
    	if((funcType == 5) ||
           (funcType == 22) ||
		   (funcType == 6) ||
           (funcType == 4) ||
           (funcType == 36) ||
           (funcType == 35))
    	{    
    		DcgServerFileSystemTree serverTree = (DcgServerFileSystemTree)fsTree;
    		corrSTable_t corrTable = serverTree.cgGetCorrTable();
    		if(corrTable != null)
    		{	  
     			corrEntry = (corrEntry_t)fsNode.fsIdent;
    			if(corrEntry != null) 
    			{
    				Date lastBackDate;
    	            objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE, new Object[]{corrSTable_t.ctGetFilespaceType(corrEntry)});
     	            lastBackDate = corrSTable_t.ctGetBackCompleteDate(corrEntry);
    	            if (!DDateUtils.dateIsMinusInfinite(lastBackDate))
    	                objBackDate = lastBackDate.toString();  
    	            objFsID = Integer.toString(corrTable.ctGetfsID(corrEntry));
    	            if (corrTable.ctGetCodePage(corrEntry) == 0x7000)
    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
    	            else

    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);
    	    	}	
    		}
    	}
    	else
    	{
    		savedCorrEntry = (corrCEntry_t)fsNode.fsIdent;
    		if(savedCorrEntry != null)
    		{
   		        objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE,
                        new Object[]{savedCorrEntry.fsType}); 
                String savedCapacity =  DNumUtils.numFormatUint64ToMegKB(savedCorrEntry.capacity); 
                String savedPercentUsed =  Integer.toString(savedCorrEntry.percentUsed);
    	        objSize = DFcgNLS.nlmessage(DSI_OBJINFO_USAGE_STR, new Object[]{savedCapacity, savedPercentUsed});
    		}
    	}              
    }

    
	//---------------------------------------------------------------------
	/**
	 * This method return true if the passed argument is a System Object node
	 * @param  nodeType - the type of the node
	 * @return boolean
	 */
	
	private static boolean cgIsSystemObjectNode(int nodeType)
	{
		// Returns true for exactly 13 codes, which are the switch cases in cgFillObjectInfo that
		// pick up both attribute records from 10 to 36; every other code returns false, including
		// 50 and 51.
		boolean retVal = false;
		switch(nodeType)
		{
			case 10:
			case 11:
			case 14:
			case 15:
			case 17:
			case 28:
			case 29:
			case 30:
			case 31:
			case 33:
			case 34:
			case 35:
			case 36:
				retVal = true;
		}
		return retVal;
	}
	
	//---------------------------------------------------------------------
    /**
    * This method fills the Object Information Table for the NASVolume nodes
    * trying to access to at least the FsID.
    * @param  theNode 
    * @param  fsTree
    */
    
    public void cgFillNasVolInfo(DFcgBaseNode theNode, DcgFileSystemTree fsTree)
    {
		// Same steps as cgFillVolInfo with a DcgNASVolNode cast, but the server branch is taken
		// for function types 5, 22, 6, 4 and 35 only; under funcType 36 the local branch runs and
		// fsIdent is cast to corrCEntry_t.
		corrCEntry_t savedCorrEntry;
    	corrEntry_t corrEntry;
    	java.util.Date serverDate = new Date(); 
    	
      	DcgNASVolNode fsNode = (DcgNASVolNode)theNode; 
      	
    	if((funcType == 5) ||
           (funcType == 22) ||
		   (funcType == 6) ||
           (funcType == 4) ||
           (funcType == 35))
    	{    
    		DcgServerFileSystemTree serverTree = (DcgServerFileSystemTree)fsTree;
    		corrSTable_t corrTable = serverTree.cgGetCorrTable();
    		if(corrTable != null)
    		{	  
     			corrEntry = (corrEntry_t)fsNode.fsIdent;
    			if(corrEntry != null) 
    			{
    				Date lastBackDate;
    	            objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE, new Object[]{corrSTable_t.ctGetFilespaceType(corrEntry)});
     	            lastBackDate = corrSTable_t.ctGetBackCompleteDate(corrEntry);
    	            if (!DDateUtils.dateIsMinusInfinite(lastBackDate))
    	                objBackDate = lastBackDate.toString();  
    	            objFsID = Integer.toString(corrTable.ctGetfsID(corrEntry));
    	            if (corrTable.ctGetCodePage(corrEntry) == 0x7000)
    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
    	            else

    	            	objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);
    	    	}	
    		}
    	}
    	else
    	{
    		savedCorrEntry = (corrCEntry_t)fsNode.fsIdent;
    		if(savedCorrEntry != null)
    		{
   		        objKind = DFcgNLS.nlmessage(DSI_OBJINFO_FILESPACE_TYPE,
                        new Object[]{savedCorrEntry.fsType}); 
                String savedCapacity =  DNumUtils.numFormatUint64ToMegKB(savedCorrEntry.capacity); 
                String savedPercentUsed =  Integer.toString(savedCorrEntry.percentUsed);
    	        // Only the local branch sets objSize, so a NAS volume shown under a server
    	        // function type keeps the "-" size.
    	        objSize = DFcgNLS.nlmessage(DSI_OBJINFO_USAGE_STR, new Object[]{savedCapacity, savedPercentUsed});
    		}
    	}              
    }
}   // END CLASS DcgObjectInformation
