package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;

/**
 * -----------------------------------------------------------------------------
 *	Server filesystem tree.  This is a multi-level tree that 
 *	shows the filesystems for a server(Volume node), their
 *	files and directories(File and Dir nodes).
 * -----------------------------------------------------------------------------
 */

public class DcgServerFileSystemTree
	extends		DcgFileSystemTree
	implements		RCConst, GlobalConst, SessConst
{
	/**
	 * REPOS_BACKUP is 11.
	 */
	public static final short REPOS_BACKUP = 11;

	private 	Session				sess;
	private 	serverTreeQueryAttr_t		qryAttr;
	private		corrSTable_t			corrTable;
	private		IM				servIm;
	private		cgTreeLink_t			treeNode;	
	private		int				numLoaded;  			


	public DcgServerFileSystemTree(
		short			treeType,
		IM				im, 
		Session			sess)
	{
		// pass the tree type to the super-class
		super(sess, treeType);
		servIm = im;
		this.sess = sess;
		qryAttr = new serverTreeQueryAttr_t();
		// Query only active versions until cgSetQueryAttributes supplies other settings; 255 asks
		// for active and inactive together.
		qryAttr.activeState = 1;
        
	    //create correspondence table for server fs through IM
	    corrTable = new corrSTable_t(sess,
								     sess.sessGetString( 
								       	(short) 65 ), 
								     servIm);
		// no nodes loaded ...													 
		this.numLoaded = 0;										 

		// Called last, so qryAttr, corrTable and numLoaded are already set when the tree is passed
		// to the IM.
		im.imMCQry(this);
	}


	// ---------------------------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------
	//	       c g C r e a t e V o l N o d e
	// ---------------------------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------


	public DcgVolNode cgCreateVolNode(
		corrEntry_t			fsIdent,
		int				nodeSelState)
	{ 
		DcgVolNode		volNode;
		String			routineName = "DcgServerFileSystemTree (cgCreateVolNode): ";
		
		volNode = new DcgVolNode();

		volNode.name = corrTable.ctGetFilespaceName(fsIdent);
		// The caller gets null if the correspondence table has no filespace name for this entry.
		if ( volNode.name == null )
			return null;

		volNode.fsIdent 		= fsIdent;

		volNode.cAttrib		= new Attrib();
		volNode.sAttrib		= new ServerAttrib();

		// for backup browser:
		volNode.nodeType         	= 1;	// volume node
		volNode.isCollapsable    	= true;
		volNode.isExpanded       	= false;
		volNode.isLoaded		= false;
		volNode.isVisible        	= true;
		volNode.previouslyExpanded 	= false;
		volNode.areChildrenLoaded 	= false;
		volNode.isMatch			= false;
		volNode.arePetsLoaded = false;

		// Only selection states other than 1 and 2 are copied; for 1 or 2 the node keeps its
		// default state and just a debug trace is written.
		if (  (nodeSelState != 1) 
		    &&(nodeSelState != 2)  )
			volNode.selectionState   = nodeSelState;
		else
			if ( DDsmApplet.DEBUG_COMGUI )
			{
				DcgGlobalSoup.trObject.trPrint(
				routineName + "ERROR last if is FALSE!");
			}

		return volNode;
	}


	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g S e t Q u e r y A t t r i b u t e s
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------

	public void cgSetQueryAttributes(serverTreeQueryAttr_t qryAttr)
	{
		this.qryAttr = qryAttr;
	}


	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g G e t N o d e E n t r i e s
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------


	public short cgGetNodeEntries(
		cgTreeLink_t		treeNode,
		short			req)
	{
		short 			rc = 0;
		DcgBaseNode		node;
		String 			routineName = "DcgServerFileSystemTree (cgGetNodeEntries): ";
		
		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(
					routineName + "Entering",
					sess.getSessID());
		}

		node = (DcgBaseNode) cgGetDataItem(treeNode);
		// Types 1, 2 and 3 query backup objects under the node, type 7 lists filespaces, and any
		// other type is only traced and returns 0.
		switch (node.nodeType)
		{
		case 1:		// volume
		case 2:		// directory
		case 3:		// file
			if ( DDsmApplet.DEBUG_COMGUI )
			{
				DcgGlobalSoup.trObject.trPrint(
						routineName + "node type is VOL, DIR, or FILE",
						sess.getSessID());
			}
			// The bits in req choose the queries: 1 for directories, 2 for files.
			rc = cgGetFileEntries(treeNode, req);
		break;

		case 7:		// machine
			if ( DDsmApplet.DEBUG_COMGUI )
			{
				DcgGlobalSoup.trObject.trPrint(
						routineName + "node type is MACHINE",
						sess.getSessID());
			}
			rc = cgGetFilespaceEntries(treeNode);
				break;

		default:
				DcgGlobalSoup.trObject.trPrint(
				routineName + "unknown node type " + node.nodeType,
						sess.getSessID());
				break;
		}
		
		return rc;
	}

	// ---------------------------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------
	// c g P r e p a r e N o d e s F o r O p e r a t i o n
	// ---------------------------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------

	// Loads a machine root that is selected together with its children
	// and then marks it as partly selected. Returns the load rc.
        public short cgPrepareNodesForOperation()

	{
		short rc = (short)0;
	    	cgTreeLink_t tree = cgGetRoot();
		if ( cgGetNodeType(tree) == 7 
			&& cgGetSelectionState(tree) == 3   )
		{
		// If the load fails, the selection state stays at 3 and the load rc is returned.
		rc = cgLoadNode(tree, false, false);
		if (rc == 0)
			cgSetSelectionState(tree, 2, false);

		}
		return rc;
	
	}




	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g B a c k Q r y C a l l B a c k 
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  --------------------------------------------------- 
				

	public void cgBackQryCallBack(
		imBackQryRet	ret )
	{
		String			volName = new String();
		String 			routineName = 
			"DcgServerFileSystemTree (cgBackQryCallBack): ";
		DcgFileNode     fileNode;
		DcgDirNode      dirNode;
		cgGetFilespacePathRet           retFileSpacePath;


		Attrib                  cAttrib         = null;
		ServerAttrib            sAttrib         = null;
		cgTreeLink_t    x               = null;
		cgTreeLink_t    prevFile        = null;
		boolean insertNode = true;
		String 			llName;
		int selectionState;
		
		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(
					routineName + "fsID = "+ ret.fsID + 
				" hl = " + ret.hl + " ll = " + ret.ll,
						sess.getSessID());

		}

		cAttrib = new Attrib();
		sAttrib = new ServerAttrib();
		retFileSpacePath = new cgGetFilespacePathRet();

		// Each child built by this callback inherits the selection state of the node being
		// expanded, which cgGetFileEntries stores in treeNode before querying.
		selectionState = cgGetSelectionState(treeNode);

		
		sAttrib.fsID = ret.fsID;
		sAttrib.versIdHi = ret.versIdHi;		
		sAttrib.versIdLo = ret.versIdLo;
		sAttrib.objType = ret.objType;
		sAttrib.active = ret.objState;
		sAttrib.insDate = ret.insDate;
		sAttrib.expDate = ret.expDate;
		sAttrib.restoreOrder1 = ret.restoreOrder1;
		sAttrib.restoreOrder2 = ret.restoreOrder2;
		sAttrib.restoreOrder3 = ret.restoreOrder3;
		sAttrib.restoreOrder4 = ret.restoreOrder4; 
		sAttrib.restoreOrder5 = ret.restoreOrder5;

		cAttrib.objInfo = ret.objInfo;
		cAttrib.mcNum = ret.mgmtClass;
		cgSetMCName(cAttrib,true);
		cAttrib.cgNum = ret.copyGroup;
		cAttrib.inexstat = (short) ret.inexstat;
		cAttrib.fileCreation = ret.createDate;
		cAttrib.fileLastAccessed = ret.lastAccessDate;
		cAttrib.fileModified	= ret.lastModifiedDate;
		cAttrib.dlb	= ret.insDate;
		// The high word counts units of 2^32 (1048576 * 4096), so fileSizeHi = 1 and fileSizeLo =
		// 5 give 4294967301 bytes.
		cAttrib.fileSize = (long)ret.fileSizeLo + 1048576L * 4096L * (long)ret.fileSizeHi;

		llName = ret.ll.toString();
		/*
		 * If they have asked for both active and inactive files,
		 *      is this directory already in the tree?
		 *      if so do not insert it again.
		 */
		 
		if (qryAttr.activeState == 255)
		{
			//cgIsDirUnique() - if dir already there get its link.
			// else null.
			//cgGetDataItem() - gets data from link.
			x = cgIsDirUnique(treeNode, llName);  
			if (x != null)
			{
				// Dir already on the list
				insertNode = false;
				// Keep the attributes of the version with the earlier insertion date
				DcgCommonFSNode dirEntry = (DcgDirNode ) cgGetDataItem(x);

				// If the dates are equal, the attributes already in the tree are kept.
				if ( ret.insDate.before(dirEntry.sAttrib.insDate) )
				{
					// Both attribute objects are replaced together, so server and client
					// attributes always come from the same version.
					dirEntry.sAttrib = sAttrib;
					dirEntry.cAttrib = cAttrib;
				}
			}
		}

		/*
		 * process backup dir card
		 */
		if (ret.objType == 2)
		{
			/*
			 * insert the dir if it is not already in the tree
			 */
			if (insertNode)
			{
				String dirName = ret.ll.toString();
				dirNode = 
					cgCreateDirNode(dirName, cAttrib, sAttrib, 
						true, selectionState);
				if (dirNode != null)
				{
					if ( x == null )
					{
						cgInsChild(treeNode, dirNode);
					}
					else
					{
						cgInsSibling(x, dirNode);
					}
					if ( loadCallback != null )    
					{
						// The progress label is the high-level name plus the directory name, and
						// the count grows by one for each inserted node.
						loadCallback.cgLoadTreeCallback(
							ret.hl + dirName,  
							++numLoaded, loadCallbackData);
					}
				}
			}
		}
		else
		{
			/*
			 * this is an object card, insert it
			 */
			if (ret.objType == 1)
			{
				// insert the file at the end.

				String filename = ret.ll;
				fileNode = cgCreateFileNode(filename,
								cAttrib, sAttrib, 
								         selectionState);

				if ( prevFile == null)
				{
					cgInsPet(treeNode, fileNode); 
				}
				else
				{
					cgInsSibling(prevFile, fileNode); 
				}

				if ( loadCallback != null )    
				{
					// File progress labels are prefixed with the filespace id, unlike directory
					// labels.
					loadCallback.cgLoadTreeCallback(
						ret.fsID + ret.hl + filename, 
						++numLoaded, loadCallbackData);
				}

			}
		} // end else not a dir
	}	// end cgBackQryCallBack

	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g G e t F i l e s p a c e E n t r i e s
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------

	public short cgGetFilespaceEntries(
		cgTreeLink_t		treeNode )
	{
		corrEntry_t			corrEntry = null;
		DcgVolNode			newVolNode;
		DcgBaseNode		node;
		String				routineName = "DcgServerFileSystemTree (cgGetFilespaceEntries): ";
		int				parentSelState = 0;
		int i = 0;
		
		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(
						routineName + "Entering",
						sess.getSessID());
		}
		node = (DcgBaseNode) cgGetDataItem(treeNode);
		parentSelState = cgGetSelectionState(treeNode);
		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(routineName +
							"parentSelState="+parentSelState,
								sess.getSessID());
		}
	
		// populate the filespace table
	    short rc = corrTable.ctGetTable();
	    // If the table cannot be fetched, nothing is inserted and the table's rc is returned.
	    if ( rc != 0 )
	    {
	    	return  rc;
	    }

	    	//	skim through table and populate f/s tree further

		corrEntry = corrTable.ctGetNextItem(corrEntry);
		while ( corrEntry != null )
		{
			newVolNode = cgCreateVolNode((corrEntry), parentSelState);
			cgInsChild(treeNode, newVolNode);
			if ( loadCallback != null )
			{
				// The parent's name is reported once per filespace, always with a count of 0.
				loadCallback.cgLoadTreeCallback(node.name, 0, 
					loadCallbackData);
			}
			corrEntry = corrTable.ctGetNextItem(corrEntry);
		}
		return 0;
	} // cgGetFilespaceEntries


	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g A p p e n d V o l               
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------

	public cgAppendVolRet cgAppendVol(
		cgTreeLink_t		node,     
		String				path,       // ignored in this instance 
		Object				fileSpace )    // ignored in this instance 
	{         
		cgAppendVolRet		zRet;
		DcgVolNode			treeFileSpace;
	            
		zRet = new cgAppendVolRet();
		treeFileSpace   = (DcgVolNode) cgGetDataItem(node);
		// The path and fileSpace arguments play no part; the result comes only from the volume
		// node's correspondence entry, and rc is always 0.
		zRet.fileSpace  = corrSTable_t.ctGetFsAccess ((corrEntry_t)treeFileSpace.fsIdent);
		zRet.fsIdent    = treeFileSpace.fsIdent;
		zRet.rc         = 0;
		return zRet;
	}


	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g G e t F i l e E n t r i e s
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------

	public short cgGetFileEntries(
		cgTreeLink_t			treeNode,
		short					req)
	{
		cgGetFilespacePathRet	retFileSpacePath;
		Object					fsIdent;
		String					fileSpacePH;
		String					path;
		String					requestedPath;
		String					fileSpaceRootStr;
		int 			fsID;
		short					rc;
		imBackQryIn				qryIn;
		Character               charParam;
		String					sessCharParamLl;
		String 					routineName = "DcgServerFileSystemTree (cgGetFileEntries): ";

		// getting full f/s handle
		retFileSpacePath = new cgGetFilespacePathRet();

		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(
				routineName + "Entering", sess.getSessID());
		}

		// Must be set before imBackQry, because cgBackQryCallBack inserts its results under this
		// field.
		this.treeNode=treeNode;
		retFileSpacePath = cgGetFilespacePath(treeNode, true);
		fileSpaceRootStr = retFileSpacePath.fileSpace; 
		fileSpacePH = retFileSpacePath.pathName;
		// A null path name from the filespace lookup is treated as an empty path.
		if ( fileSpacePH == null )
			path = new String();
		else
			path = fileSpacePH;

		rc = retFileSpacePath.rc;
		fsIdent = retFileSpacePath.fsIdent;
	    
    	    	//	if the call failed return nodes control to main window
		if ( rc != 0 )
			return rc;

	    	//	prepend fs's root to path string
		if ( sess.sessGetBool( (short) 64 ))
			requestedPath = fileSpaceRootStr.concat(path);
		else
			requestedPath = path;

		// The progress text always includes the filespace root, whatever session flag 64 is set
		// to.
		fileSpaceRootStr = fileSpaceRootStr.concat(path);
		fsID = corrTable.ctGetfsID((corrEntry_t) fsIdent);
		if ( loadCallback != null )    
		{
			loadCallback.cgLoadTreeCallback(fileSpaceRootStr, 
											0, loadCallbackData);
		}
	    
		// This session character is used twice below: after the delimiter in the low-level name,
		// and as the owner.
		charParam = new Character( sess.sessGetChar( (short) 1 ));
		sessCharParamLl = charParam.toString();
		/*
		 * Query directories and/or files depending on the
		 * bits set in the request
		 */

		// directory BACKUPS
		if ((req & 1) != 0)
		{
			/*
			 * build input structure to service request
			 */
			qryIn = new imBackQryIn();
			qryIn.fsID = fsID;
			qryIn.objType = 2;
			qryIn.hl = path;
			Character cc = new Character( ((corrEntry_t) fsIdent).dirDelimiter);
			// The low-level name is the filespace's own directory delimiter followed by the
			// session character.
			qryIn.ll = cc.toString()+ sessCharParamLl;
			qryIn.copyGroup = 0;
			qryIn.mgmtClass = 0;
			qryIn.owner = sessCharParamLl;
			// The active state and point-in-time date come from qryAttr, so both queries follow
			// the last cgSetQueryAttributes call.
			qryIn.objState = qryAttr.activeState;
			qryIn.defunct = 1;
			qryIn.ordering = 1;
			qryIn.pitRestDate = qryAttr.pitDate;
			/*
			 * call the service
			 */
			rc = servIm.imBackQry(qryIn, this);
			/*
			 * handle errors
			 */
			if ((rc != 0)
				&& (rc != 121)
					&& (rc != 2))
			{
				if ( DDsmApplet.DEBUG_COMGUI )
				{
					DcgGlobalSoup.trObject.trPrint(
							routineName +
							"after 1st call to imBackQry, rc = "
							+ rc,
							sess.getSessID());
				}
				DMessageAlertBox mab = 
					new DMessageAlertBox(new Frame());
				mab.msgAlertBoxString(
				DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),
				new Object [] { "<?>", "<?>" }),
				1,
				DDsmNLS.rb.getString(
				"DSI_GENERIC_TITLE"));
				// An error on the directory query returns before the file query runs, so no files
				// are loaded.
				return rc;
			} 

		}
		/*
		 * This query is for file name BACKUPS
		 */
		if ((req & 2) != 0)
		{
 			/*
			 * build input structure to service request
			 */
			qryIn = new imBackQryIn();
			qryIn.fsID = fsID;
			qryIn.hl = path;
			Character cc = new Character( ((corrEntry_t) fsIdent).dirDelimiter);
			qryIn.ll = cc.toString()+ sessCharParamLl;
			qryIn.copyGroup = 0;
			qryIn.mgmtClass = 0;
			qryIn.owner = sessCharParamLl;
			qryIn.objState = qryAttr.activeState;
			qryIn.defunct = 1;
			qryIn.ordering = 1;
			qryIn.pitRestDate = qryAttr.pitDate;
			// Apart from objType 1, the fields match those of the directory query.
			qryIn.objType = 1;
			//Query -- results in calls to cgBackQryCallBack()
			rc = servIm.imBackQry(qryIn, this);
			/*
			 * handle errors
			 */
			if ((rc != 0)
				&& (rc != 121)
					&& (rc != 2))
			{
				if ( DDsmApplet.DEBUG_COMGUI )
				{
					DcgGlobalSoup.trObject.trPrint(
						routineName +
						"after 2st call to imBackQry, rc = "
						+ rc,
							sess.getSessID());
				}
				DMessageAlertBox mab = 
					new DMessageAlertBox(new Frame());
				mab.msgAlertBoxString(
					DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),
						new Object [] { "<?>", "<?>" }),
						1,
				DDsmNLS.rb.getString(
					"DSI_GENERIC_TITLE"));
				return rc;
			} 
		}	// end if files requested
		if ( DDsmApplet.DEBUG_COMGUI )
		{
			DcgGlobalSoup.trObject.trPrint(
				routineName + "Exiting", sess.getSessID());
		}
		return 0;
	}	// end cgGetFileEntries


	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  c g G e t C o r r T a b l e
	//  ---------------------------------------------------
	//  ---------------------------------------------------
	//  ---------------------------------------------------

	public corrSTable_t cgGetCorrTable()
	{
		return corrTable;
	}

}
