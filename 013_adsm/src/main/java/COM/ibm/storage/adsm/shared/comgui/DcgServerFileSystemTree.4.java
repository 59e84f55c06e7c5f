package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBStatusOutput;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDescriptionNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DLoadToc;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;
import java.util.Date;

import javax.swing.JFrame;

/**
 * A filesystem tree whose entries come from server queries: backup set filespaces, archive
 * descriptions and DRCD image objects.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst,SessConst, ctConstants, dstypes, DFcgNLSMsgs
{
	protected IMBase              IM;
	private   Session             sess;
	private   serverTreeQueryAttr_t   qryAttr;
	private   corrSTable_t            corrTable;
	private   DFcgTreeLink            treeNode;
		
	/* aids us in determining if backup set is
	   restore from image type
	 */
	public boolean isImageRestore;

	public LinkedList_t   descrList;
	public String         chaAnyString;

    public static int    token;
	/**
	 * Static and shared by all instances; it selects image file entries instead of filespaces.
	 */
	public static boolean isImageBkset;


	/**************************************************************************
	*
	* cgGetBackupSetFilespaceEntries()
	*
	* Get the Volume entries for a backup set
	*
	**************************************************************************
	 */

	public short cgGetBackupSetFilespaceEntries(DFcgTreeLink   treeNode, short queryFlag)
	{
		cgGetFilespacePathRet  frv = null;
		ExpressParams loadTocParms = new ExpressParams();

		DFcgTreeLink  backupSetNode;
		DFcgBaseNode  fsNode = cgGetDataItem(treeNode);
		corrEntry_t   fsIdent = new corrEntry_t();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		    DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetBackupSetFilespaceEntries):Entering",
									         IM.imGetSessID() );
		}

		///////////////////////////////////////////////////////////////////////////
		// Get the node names
		///////////////////////////////////////////////////////////////////////////
		DFcgBaseNode  machineNode = cgGetDataItem(cgGetMachineNode(treeNode));
		backupSetNode = treeNode;

		DcgBackupSetNode bsNode=(DcgBackupSetNode)cgGetDataItem(backupSetNode);
		int selectedState = cgGetSelectionState(backupSetNode);

		// A null callback means none is registered; the status bar gets the backup set name with
		// 0.
		if (loadCallback != null) { //if null, not registered
			DcgStatusBar.cgLoadTreeCallback(bsNode.name, 0, loadCallbackData);
		}
		DLoadToc loadTocDialog; 
		// Any controller that is not a DcgRestoreMediaController is cast to DcgRestoreController,
		// so the controller must be one of the two.
		if (controller instanceof DcgRestoreMediaController) { 
			loadTocDialog = new DLoadToc(((DcgRestoreMediaController)controller).treeView, bsNode.ObjIdHi, bsNode.ObjIdLo,
										 machineNode.name, IM, loadTocParms);
		} else {
			loadTocDialog = new DLoadToc(((DcgRestoreController)controller).treeView, bsNode.ObjIdHi, bsNode.ObjIdLo,
										 machineNode.name, IM, loadTocParms);
		}
		loadTocDialog.display();
		// A nonzero TOC load code is returned before the table or the tree is touched.
		if (loadTocParms.loadTocRc != 0) {
			return((short)loadTocParms.loadTocRc);
		}
		// token is static, so each backup set load overwrites the value for every instance. The
		// child nodes below are tagged with it even when it is not positive.
		token=loadTocParms.getTocSetToken();
		//tag the node (bset) with tocset token of the fs
		if (token > 0) {
		    cgSetBackupSetTocSetToken(bsNode, token);
		}

		// The old table is dropped before the reload, so it stays gone even when ctGetTable below
		// fails and the method returns early.
		corrTable.ctRemTable(); 	// delete the current table

		short rc = corrTable.ctGetTable(queryFlag, machineNode.name, token);
		if (rc != 0) {
			return(rc);
		}

		if (!isImageBkset) {        // only add filespaces if not an image backup set

			corrEntry_t fs = corrTable.ctGetNextItem(null, machineNode.name);

			while (fs != null) {
				// Filespaces whose name starts with "SYSTEM" (case-sensitive) take this branch
				// only when clustering is off and session flag 88 is false. An entry that matches
				// no inner case adds no node but is still advanced at the bottom of the loop.
				if ( !DcgSharedBaseController.agentInfo.isClusterEnabled && fs.fileSpace.startsWith("SYSTEM") && !sess.sessGetBool((short) 88)) {
					if (DMiscUtils.clmCheckNodeType(0,DcgSharedBaseController.agentInfo,funcType) && !DcgSharedBaseController.agentInfo.isDotNET)	{
						DcgSysObjectNode newNode = cgCreateSysObjectNode(
							DFcgNLS.nlmessage( DSI_CONN_FS_SYSTEMOBJECT ), selectedState 
			   										);
						newNode.tocSetToken = token;
						cgInsChild(treeNode, (DFcgBaseNode)newNode);
					}
					else if (DcgSharedBaseController.agentInfo.isDotNET && !isImageRestore && DMiscUtils.clmCheckNodeType(17, DcgSharedBaseController.agentInfo, funcType))
					{	 /*need to add the node for .net*/
						// The match ignores case. Other SYSTEM entries on this path add nothing.
						if (fs.fileSpace.equalsIgnoreCase("SYSTEM STATE"))
						{	 /* creating sysstate node  */
							DcgSysStateNode newNode = cgCreateSysStateNode( DFcgNLS.nlmessage( CLI_SYSOBJ_SYSTEMSTATE), selectedState );
							/* storing the tocsettoken into the new node */
							newNode.tocSetToken = token;
							cgInsChild(treeNode,(DFcgBaseNode)newNode );
						}
						else if (fs.fileSpace.equalsIgnoreCase("SYSTEM SERVICES")) {			  
						   /* creating system services  */
						   DcgSysServiceNode newNode = cgCreateSysServiceNode(DFcgNLS.nlmessage( CLI_SYSOBJ_SYSTEMSERVICES), selectedState);
						   newNode.tocSetToken = token;
						   cgInsChild(treeNode,(DFcgBaseNode)newNode);
						}
					}
				} else {
					//bypass the TSMVfs, API:DominoData, WASND and WAS
					if (fs.fsType.equals("TSMVFS") ||
					    fs.fsType.equals("WASND")  ||
					    fs.fsType.equals("WAS")    ||
					    fs.fsType.equals("API:DominoData") ) {
						// continue skips the advance at the end of the loop, so each skipped entry
						// must fetch the next item itself or the loop would never end.
						fs=corrTable.ctGetNextItem(fs, machineNode.name);
						continue;
					}
					//bypass ASR
					else if (fs.fileSpace.equals("ASR")) {
						fs=corrTable.ctGetNextItem(fs, machineNode.name);
						continue;
					}
					else {
						// The volume node inherits the bset flags of the backup set node it is
						// inserted under.
						DcgVolNode volNode= cgCreateVolNode(fs,selectedState);

						//tag the fs node with the tocsettokenset
						volNode.tocSetToken= token;
												  
						//tag the fs node with type bset
						volNode.isBset=fsNode.isBset;
						//               tag the fs node  with backup set type
						volNode.isFileBset=fsNode.isFileBset;          
						volNode.isImgBset=fsNode.isImgBset;
						cgInsChild(treeNode,(DFcgBaseNode)volNode); 
					}
				}
				fs = corrTable.ctGetNextItem(fs, machineNode.name);
			}
		} 
		else { /* image backup set: get the image file entries */

			   // 2048 is the 0x800 query bit also tested in cgGetDRCDImage.
			   cgGetBackupsetImageFileEntries(treeNode, (short) 2048, null);
		}
	
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		    DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetBackupSetFilespaceEntries):Exiting",
									         IM.imGetSessID() );
		}
		// 0 is also returned when every entry was skipped and nothing was inserted.
		return((short)0);
	}


   public short cgGetBackupSetName(DFcgTreeLink treeNode, String bsName)
	{
		if (bsName != null)
		{
			bsName = chaAnyString;
		}
		treeNode = cgGetBackupSetNode(treeNode);
		if (treeNode != null)
		{
			DFcgBaseNode fsNode = cgGetDataItem(treeNode);

			if (bsName != null)
				bsName = fsNode.name;
		}
		return ((short) 0);
	}


	/*************************************************************************
	  cgGetBackupSetNode()
	*************************************************************************/
	public DFcgTreeLink cgGetBackupSetNode(DFcgTreeLink treeNode)
	{
		// Walks up through the parents to the first node of type 21. It returns null when the root
		// is passed without a match. Every link on the way must have a data item.
		while (treeNode != null)
	 	{
	 	// Get the node type
		DFcgBaseNode node = (DFcgBaseNode) cgGetDataItem(treeNode);

		// Return the backup set node if you find it
		if (node.nodeType == 21)
				return treeNode;

		// You didn't find the node yet.. keep looking
		treeNode = cgGetParent(treeNode);
	 	}
	 	return (DFcgTreeLink) null;
	}

	/*************************************************************************
	  cgGetCorrTable()
	*************************************************************************/
	public corrSTable_t cgGetCorrTable()
	{
		return corrTable;
	}

	/**************************************************************************
	*
	* cgGetDescriptionEntries(DFcgTreeLink treeNode)
	* This method gets the description entries
	* NOTE: This is not similar to cgGetDescriptionNode, which will find the description node
	* for the selected node.
	* Return:                   0 for OK;
	*                          all other values are error codes
	**************************************************************************
	*/

	public short cgGetDescriptionEntries(DFcgTreeLink treeNode)
	{
		int completeList=0;

		BackupSetLocation_t backupSetLocation = null;

		int imbsLocationQueryType = 1;

		int backupSetNodeType = 0;
	 	Date fromdt = new Date(),todt = new Date();
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Entering");
		}

		DFcgBaseNode backupNode = cgGetDataItem(treeNode);

		// 5 is returned when the link has no data item.
		if (backupNode == null) {
			return 5;
		}
		int nodeState = cgGetSelectionState(treeNode);

		// This is the same data item as backupNode. The bset flags copied to each description come
		// from it, not from a remote node that may replace backupNode below.
		DFcgBaseNode machineNode = cgGetDataItem(treeNode);

		// With enhanced backup sets, a machine node is replaced by a remote backup-sets node,
		// whose node type then drives the location lookup and descriptType.
		if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled && backupNode instanceof DcgMachineNode) {
	    	backupNode = cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage( DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), nodeState);
		}
                    /* findout if we have local (PB only) or PB + remote
                       info to use
                     */

		if (backupNode.nodeType == 19) {
			backupSetLocation = ((DcgRestoreController)controller).cgGetBSLocation();
			backupSetNodeType = 1;
		}

		String desiredDescType = chaAnyString;    /* any */

		// A null or unnamed location is replaced by a default one, so deviceType and name below
		// are read from an object that is never null.
		if ((backupSetLocation == null) || (backupSetLocation.name.equals("")) ) {
			backupSetLocation = new BackupSetLocation_t();
		}

		// Device type 1 maps to query type 2; every other type, including that of a default
		// location, maps to 1.
		switch (backupSetLocation.deviceType) {
				case 1:
					imbsLocationQueryType = 2;
					break;
				default:
					imbsLocationQueryType = 1;
					break;
		}

		// The insert-date range runs from minus to plus infinity, so no description is filtered
		// out by date.
		DDateUtils.dateSetMinusInfinite(fromdt);           /* init to the lowest date possible */
		DDateUtils.dateSetPlusInfinite(todt);

		imObjSetDescQryIn imObjSetDescQryIn = new imObjSetDescQryIn();
		imObjSetDescQryIn.descr                    = desiredDescType;
		imObjSetDescQryIn.bsLocation               = backupSetLocation.name;
		imObjSetDescQryIn.descNodeType             = (short)backupSetNodeType;
		imObjSetDescQryIn.deviceType               = (short)imbsLocationQueryType;
		imObjSetDescQryIn.insDateLowerBound        = fromdt;
		imObjSetDescQryIn.insDateUpperBound        = todt;
		imObjSetDescQryIn.queryType                = 8;
	    
		// A fresh list is made before each query, which is given this tree. If the list is null
		// afterwards, the result is 102.
		descrList = new LinkedList_t();
		DcgBStatusOutput bStatusOut =new DcgBStatusOutput();
			short rc = IM.imObjSetDescQry(imObjSetDescQryIn, this, bStatusOut );
		// These three codes return at once and leave descrList as filled. Other nonzero codes are
		// only traced; no nodes are built and rc is still returned at the end.
		if (rc == 42 || rc == 43 || rc == 935) {
			return(rc);
		}
		else if (rc != 0) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): imObjSetDescQry got rc = "  + rc, IM.imGetSessID());
			}
		}

		if ( descrList == null ) { //if still null, abort
			rc = 102;
		} else if (rc == 0) {  /* create the description nodes */
	    	llNode_t listNode = null;
			int numItems = descrList.GetNumItems(descrList);
			// The first GetNextItem call, with a null node, starts at the head of the list.
			for (int i=1; i<=numItems; i++)	{
				listNode = descrList.GetNextItem(descrList, listNode);
	
				/* build the description node and append it to the tree */
				archiveDescription_t imadRet = (archiveDescription_t) descrList.GetData(listNode);
					DcgDescriptionNode descriptionNode =
				cgCreateDescriptionNode(imadRet.description, nodeState, imadRet.descriptVersion, imadRet.insertDate);
				// A missing node stops the loop with 102. Nodes already inserted stay in the tree,
				// and the list is still cleared.
				if (descriptionNode == null) {
					rc = 102;
					break;
				}

				descriptionNode.isBset = machineNode.isBset;
				descriptionNode.isFileBset =
				machineNode.isFileBset;
	    	    descriptionNode.isImgBset= machineNode.isImgBset;

					// Node type 19 gives descriptType 2, 20 gives 3 and any other type gives 1.
					if (backupNode.nodeType == 19) {
						descriptionNode.descriptType = 2;
					} else if (backupNode.nodeType == 20) {				
						descriptionNode.descriptType = 3;

					} else {
						descriptionNode.descriptType = 1;
					}

				cgInsChild(treeNode, (DFcgBaseNode)descriptionNode);
			}
			// The list is emptied and released only on the path that built the nodes.
			descrList.DeleteAllItems(descrList);
			descrList = null;
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Exiting");
		}
						
		return((short)rc);
	}

	/*****************************************************************************
	*
	* cgGetDescriptionNode()
	*
	*****************************************************************************
	*/
	public DFcgTreeLink cgGetDescriptionNode(DFcgTreeLink treeNode)
	{
		// Same upward walk, stopping at node type 8.
		while (treeNode != null) {
			// Get the node type
			DFcgBaseNode node = cgGetDataItem(treeNode);

			// Return the description node if you find it
			if (node.nodeType == 8) {
				return treeNode;
			}
			// You didn't find the node yet.. keep looking
			treeNode = cgGetParent(treeNode);
		}
		return (DFcgTreeLink) null;
	}

	/*****************************************************************************
	*
	* cgGetDescriptionQryType()
	*
	*****************************************************************************
	*
	* Get the query restore type desired for this part of the TOC
	*
	*****************************************************************************
	*/
	public short cgGetDescriptionQryType(DFcgTreeLink treeNode)
	{
		// Get the node
		DFcgBaseNode node = cgGetDataItem(treeNode);

		if (node == null) {
			return ((short) 0);
		}

		// Types 19 and 20 map to query type 8, the type used for description queries. A missing
		// node or any other type gives 0.
		switch(((DFcgBaseNode) node).nodeType)
		{
			case 19:
			case 20: {
				return ((short) 8);
			}
		}
		return ((short) 0);
	}                                    
                       

	/**************************************************************************
	*
	* cgGetDRCDImage()
	*
	* Get the image backup corresponding to DRCD backups of a given volume
	*
	**************************************************************************
	*/

	public short cgGetDRCDImage(DFcgTreeLink treeNode, short queryFlag)
	{
		cgGetFilespacePathRet frv = new cgGetFilespacePathRet();
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());
		}

		// Stored so that cgGetMachineNodeName below reads the same node.
		this.treeNode = treeNode;

		       /* Get the complete path for the selected image volume */
		frv=cgGetFilespacePath(treeNode, true, null);
		String  filespace = (String)frv.fileSpace;
		String path = (String)frv.pathName;

		// if we have no path, use an empty one
					if (path == null) {
						path = (String) new String();
					}
		short rc = (short)frv.rc;
		corrEntry_t fsIdent = (corrEntry_t) frv.fsIdent;
		// rc is checked only after the filespace and path are read. A nonzero rc returns before
		// any callback or query.
		if (rc != 0) {
			return(rc);
		}
		String name = "";
		if (sess.sessGetBool((short) 64)) {
			name = filespace.concat(path);
					} else {
			name = filespace.concat(path);
					}

		String fullName = filespace.concat(path);
		// get the filespace id
		int fsID = corrTable.ctGetfsID(fsIdent);

							
		if (loadCallback != null) { // if null, not registered
			DcgStatusBar.cgLoadTreeCallback(fullName, 0, loadCallbackData);
		}

		// The owner is session char 1 as a one-character string.
		String c=new Character(this.sess.sessGetChar((short) 1)).toString();

		String owner = c;
		// we need a couple of parameters from machine node..
		String nodeName = this.cgGetMachineNodeName(this.treeNode);

		/* Query the objects of this volume when bit 0x4 is set */

		if ((queryFlag & 4) != 0) {

			imBackQryIn imBackQryIn = new imBackQryIn();  /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.objType = 16;
			imBackQryIn.hl = path;
			// ll is the filespace delimiter followed by the owner char; a delimiter '/' and owner
			// 'x' give "/x".
			c=new Character(fsIdent.dirDelimiter).toString();
			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;
			imBackQryIn.isFromToSet = qryAttr.isFromToSet;
			imBackQryIn.toDate = qryAttr.toDate;
			imBackQryIn.fromDate = qryAttr.fromDate;
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);

			rc = IM.imBackQry(imBackQryIn, this);
			// Return codes 0, 121 and 2 count as success. Any other code shows an alert and
			// returns at once, so the queries for later flag bits are skipped.
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rc, sess.getSessID());
				}
			//the imBackQryRequest failed
			//make the array of inserts
			Object[] errorStrArray = new Object[2];

			//set the values of the element array in the inserts
			//of the error String
			errorStrArray[0] = "<?>";
			errorStrArray[1] = "<?>";
			//format the msg using the errorStr array
			String errorStr =
			DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
			// msg alertbox to Alert the user
			DMessageAlertBox alertBox =
			new DMessageAlertBox(new JFrame());
			alertBox.msgAlertBoxString(errorStr, 1,
			DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

			//return the rc
			return rc;
			}
		}


	/* Query again when bit 0x2 is set */
		if (((queryFlag & 2) != 0) && 
				(funcType != 97 || funcType != 98))
		{

			imBackQryIn imBackQryIn = new imBackQryIn(); /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.hl = path;
			c=new Character(fsIdent.dirDelimiter).toString();
			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;
			imBackQryIn.isFromToSet = qryAttr.isFromToSet;
			imBackQryIn.toDate = qryAttr.toDate;
			imBackQryIn.fromDate = qryAttr.fromDate;
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);
			imBackQryIn.objType = 16;

			rc = IM.imBackQry(imBackQryIn, this);
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + rc, sess.getSessID());
				}
				//the imBackQryRequest failed
				//make the array of inserts
				Object[] errorStrArray = new Object[2];

				//set the values of the element array in the inserts
				//of the error String
				errorStrArray[0] = "<?>";
				errorStrArray[1] = "<?>";
				//format the msg using the errorStr array
				String errorStr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
				// msg alertbox to Alert the user
				DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
				alertBox.msgAlertBoxString(errorStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

				//return the rc
				return rc;
			}
		}

		/* When bit 0x800 is set, reload the corrTable for the node and query again */

		if ((queryFlag & 0x800) != 0) {

			// Bit 0x800 reloads the table with flag 255 for this node before querying. fsID and
			// fsIdent were read before this reload and are reused unchanged.
			rc = corrTable.ctGetTable((short) 255, nodeName);
			if (rc != 0) {
				return(rc);
			}

			imBackQryIn imBackQryIn = new imBackQryIn();  /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.hl = path;

			// This query builds ll from session char 58 instead of the filespace delimiter.
			c=new Character(sess.sessGetChar((short) 58)).toString();

			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;  
			imBackQryIn.isFromToSet = qryAttr.isFromToSet; 
			imBackQryIn.toDate = qryAttr.toDate; 
			imBackQryIn.fromDate = qryAttr.fromDate; 
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);  
			imBackQryIn.objType = 16;
								

			rc = IM.imBackQry(imBackQryIn, this);	
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rc, sess.getSessID());
				}
				//the imBackQryRequest failed
				//make the array of inserts
				Object[] errorStrArray = new Object[2];

				errorStrArray[0] = "<?>";
				errorStrArray[1] = "<?>";
				//format the msg using the errorStr array
				String errorStr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
				// msg alertbox to Alert the user
				DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
				alertBox.msgAlertBoxString(errorStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

				//return the rc
				return rc;
			}
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting", sess.getSessID());
		}
		// Also returned when queryFlag has none of the bits 0x4, 0x2 or 0x800 set.
		return((short)0);
	}
}
