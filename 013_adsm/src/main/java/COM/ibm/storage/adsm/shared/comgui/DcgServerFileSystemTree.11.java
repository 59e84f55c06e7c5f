package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;

public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs {
	protected	IMBase				IM;							// Pointer to IM object
	private		Session			    sess;						// sess object
	private		serverTreeQueryAttr_t qryAttr;					// query attribute
	private		corrSTable_t		corrTable;
	private		DFcgTreeLink		treeNode;					// current treenode
	protected	boolean				isAltUser;					// true for an alternate user session
	protected	String				altHl;						// high level name of the alternate user query
	public static int				token;
	public static boolean		isImageBkset;

	/*-------------------------------------------------------------------------
	 * Function:	cgIsDirSelectable
	 * 
	 * Description:	Check is it possible to choose directory for restore or not.
	 *              true if file system does not represent NAS file server or 
	 *              corrEntry_t.nasFlParams.bAllowDirSelection flag is true.
	 *              This flag could be false if directory selection is disabled.
	 * 
	 * Return Value: true if directory can be selected, otherwise false.
	 * 
	 *-------------------------------------------------------------------------*/
	public boolean cgIsDirSelectable(DFcgTreeLink itemLink) {
		corrEntry_t entry_t;
		DcgNASVolNode curNode;
		boolean bAllowSelection = true;		// default: allow selection
		// Only nodes at NAS file level can be restricted. Selection is refused unless the
		// correlation entry carries NAS parameters that allow directory selection.
		if (cgIsNasFileLevel(itemLink)) {
			bAllowSelection = false;		// do not allow selection
			curNode = (DcgNASVolNode)cgGetDataItem(cgGetVolNode(itemLink));
			entry_t = corrTable.ctFindItem(curNode.fsID, null, cgGetMachineNodeName(itemLink));
			if ((entry_t != null) && (entry_t.nasFlParams != null))
				bAllowSelection = entry_t.nasFlParams.bAllowDirSelection;
		}
		return bAllowSelection;
	}
	
	/*-------------------------------------------------------------------------
	 * Function:	cgRemoveNasImageNodes
	 * 
	 * Description: Remove all image nodes from tree
	 * 
	 *-------------------------------------------------------------------------*/
	public void cgRemoveNasImageNodes() {
		DFcgTreeLink volNode, imageTypeNode, imageNodesRoot, imageNode;
		
		volNode = cgGetRoot();
		// Nothing is removed unless the root has type 41.
		if (cgGetNodeType(volNode) != 41)
			return;
		
		for(imageTypeNode = cgGetChild(volNode); imageTypeNode != null; 
				imageTypeNode = cgGetSibling(imageTypeNode)) {
			if (cgGetNodeType(imageTypeNode) == 38) {
				imageNodesRoot = cgGetChild(imageTypeNode);
				for (imageNode = imageNodesRoot; imageNode != null;
						imageNode = cgGetSibling(imageNode)) {
					// Only the first type-45 node under each type-38 node is emptied.
					if (cgGetNodeType(imageNode) == 45) {
						cgRemoveChildren(imageNode);
						break;
					}
				}
			}
		}
	}
	
	public void cgRemoveDomNodes() {
		DFcgTreeLink volNode, domVolTypeNode, domNas, imageNode;
		
		volNode = cgGetRoot();
		if (cgGetNodeType(volNode) != 41)
			return;
		
		for(domVolTypeNode = cgGetChild(volNode); domVolTypeNode != null; 
				domVolTypeNode = cgGetSibling(domVolTypeNode)) {
			if (cgGetNodeType(domVolTypeNode) == 56) {
				domNas = cgGetChild(domVolTypeNode);
				for (;domNas != null; domNas = cgGetSibling(domNas)) {
					for (imageNode = cgGetChild(domNas); imageNode != null; imageNode = cgGetSibling(imageNode)) {
						if (cgGetNodeType(imageNode) == 57) {
							cgRemoveChildren(imageNode);
						} 
					}
				}
			}
		}
		
	}

	/*-------------------------------------------------------------------------
	 * Function:	GetAltDirectoryName
	 * 
	 * Description:	Return the directory part of name that follows the
	 *              alternate user's high level name, up to the next delimiter.
	 *-------------------------------------------------------------------------*/
	protected String GetAltDirectoryName(String name, char delimiter) {
		// The search starts one character past the high level name, so a delimiter directly after
		// it stays in the result. Example: altHl "/home" (length 5), name "/home/a/b", delimiter
		// '/': indexOf from 6 finds 7, giving "/a". altHl must be set and name at least as long as
		// altHl, or substring throws.
		int pos = name.indexOf(delimiter, altHl.length() + 1);
		String dirName;
		if (pos == -1) {
			dirName = name.substring(altHl.length());
		} else {
			dirName = name.substring(altHl.length(), pos);
		}
		return dirName;
	}

	/* -------------------------------------------------------------------------
	 * Function:    cgGetDirDelimiter
	 * 
	 * Description: get the delimiter stored in the given volume node
	 * 
	 * Return Value: char, or 0 if the node is not a volume node
	 *-------------------------------------------------------------------------*/	
	public char cgGetDirDelimiter(DFcgTreeLink currentNode) {
		DcgVolNode volData = null;
		corrEntry_t entry = null;
		// 0 is returned when the node data is not a DcgVolNode or has no fsIdent.
		char delimiter = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf ("DcgServerFileSystemTree (cgGetDirDelimiter):Entering");

		if (cgGetDataItem(currentNode) instanceof DcgVolNode) {
			volData=(DcgVolNode)cgGetDataItem(currentNode);
			if (volData != null) {
				// fsIdent is expected to hold a corrEntry_t; anything else throws
				// ClassCastException.
				entry=(corrEntry_t) volData.fsIdent;
			}
			if (entry != null) {
				delimiter=entry.dirDelimiter;
			}
		}

		return delimiter;
	}
 	
	/*-------------------------------------------------------------------------
	 * Function:	cgGetBackupsetImageFileEntries
	 * 
	 * Description:	Query the server for the objects below treeNode; the bits
	 *              of nodeType select which kinds of objects are queried.
	 * 
	 * Return Value: 0 on success, otherwise the error code
	 *-------------------------------------------------------------------------*/
	public short cgGetBackupsetImageFileEntries(DFcgTreeLink treeNode,
			short nodeType, DFcgTreeLink parentNode)
			throws NullPointerException {
		short rc;						// return code
		cgGetFilespacePathRet owner;
		Object fsIdent = null;
		String fileSpace, pathName;
		char ll1;
		int fsID;
		short codePage;
		String ll;
		String NodeName;
		short restoreState = 1;

		owner = new cgGetFilespacePathRet();
		fsIdent = null; // Pointer to fs ident
		fileSpace = null; // UserInfo filespace name
		pathName = null; // UserInfo pathname
		// Saved here because the image branches above change qryAttr.activeState for the queries
		// that follow.
		restoreState = qryAttr.activeState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());

		this.treeNode = treeNode;
		NodeName = cgGetMachineNodeName(treeNode);

		// Obtain IM filespace information.
		imBackQryIn in_par = new imBackQryIn();

		in_par.copyGroup = 0;
		in_par.mgmtClass = 0;
		in_par.defunct = 1; // allow defunct items
		in_par.ordering = 1;// order items by name
		in_par.isNas = false;

		// NAS image parameters are filled only when neither bit 0x10 nor bit 0x20 of nodeType is
		// set. They come from the correlation entry of the volume above treeNode.
		if (cgIsNasFileLevel(treeNode) == true
				&& ((nodeType & 0x30) == 0)) {
			// if parent node is a nas image fill the params
			DcgNASVolNode nasVol = (DcgNASVolNode) ((DcgNASVolNode) cgGetDataItem(cgGetVolNode(treeNode)));
			corrEntry_t ctEnt = corrTable.ctFindItem(nasVol.fsID, null,
					cgGetMachineNodeName(treeNode));
			if (ctEnt == null) {
				return 124;
			}
			// Images and the ToC are loaded only when expanding the node whose data item has type
			// 39. Deeper nodes reuse the tocSetToken already stored in ctEnt.nasFlParams.
			if (cgGetDataItem(treeNode).nodeType == 39) {
				rc = cgLoadNasImages(ctEnt);
				if (rc != 0) {
					// rc 3034 from cgLoadNasImages ends the expansion without reporting an error.
					if (rc == 3034)
						rc = 0;
					return rc;
				}
				// if there are any images --> load the ToC
				if (ctEnt.nasFlParams.imageTable.length > 0) {
					// load the ToC for the current image
					ctEnt.nasFlParams.loadToc(((DcgRestoreController) controller).treeView, IM);
					if (ctEnt.nasFlParams.loadTocRc != 0) {
						rc = ctEnt.nasFlParams.loadTocRc;
						return rc;
					}
				} else {
					return 0;
				}
			}
			in_par.tocSetToken = ctEnt.nasFlParams.tocSetToken;
			System.out.println("tocSetToken = " + in_par.tocSetToken);
			
			in_par.isNas = true;

			// Selection mode 3 queries with activeState 255; every other mode uses 1. restoreState
			// puts the original value back before the normal exit.
			if (ctEnt.nasFlParams.selectionMode == 3) {
				qryAttr.activeState = 255;
			} else {
				qryAttr.activeState = 1;
			}
		}
		else if( cgIsBackupSetFileLevel(treeNode) == true && ((nodeType & 4) == 0)) {
			// if parent node is a backup set image fill the params
			DcgVolNode nasVol = (DcgVolNode) ((DcgVolNode) cgGetDataItem(cgGetVolNode(treeNode)));
			corrEntry_t ctEnt = corrTable.ctFindItem(nasVol.fsID, null,
					cgGetMachineNodeName(treeNode));
			if (ctEnt == null) {
				return 124;
			}
			if (cgGetDataItem(treeNode).nodeType == 21) {
				rc = cgLoadNasImages(ctEnt);
				if (rc != 0) {
					if (rc == 3034)
						rc = 0;
					return rc;
				}
				// if there are any images --> load the ToC
				if (ctEnt.nasFlParams.imageTable.length > 0) {
					// load the ToC for the current image
					ctEnt.nasFlParams.loadToc(((DcgRestoreController) controller).treeView, IM);
					if (ctEnt.nasFlParams.loadTocRc != 0) {
						rc = ctEnt.nasFlParams.loadTocRc;
						return rc;
					}
				} else {
					return 0;
				}
			}
			in_par.tocSetToken = ctEnt.nasFlParams.tocSetToken;
			System.out.println("tocSetToken = " + in_par.tocSetToken);
			
			if (ctEnt.nasFlParams.selectionMode == 3) {
				qryAttr.activeState = 255;
			} else {
				qryAttr.activeState = 1;
			}
						
		}
		else{
			// Neither image branch applies, so the static token is used; its value is shared by
			// every instance.
			in_par.tocSetToken = token;
			}
			
		// use the filespace path of the parent node if given,
		// otherwise that of the tree node
		if (parentNode != null) {
			owner = cgGetFilespacePath(parentNode, true, null);
		} else {
			owner = cgGetFilespacePath(treeNode, true, null);
		}
		fileSpace = owner.fileSpace;
		pathName = owner.pathName;
		// An empty path keeps the later concat and the hl assignment from failing on null.
		if (pathName == null)
			pathName = new String();
		rc = owner.rc;
		fsIdent = owner.fsIdent;

		// fileSpace and fsIdent are used below only after the path lookup has succeeded.
		if (rc != 0)
			return (rc);

		if (sess.sessGetBool((short) 64)) {
			fileSpace.concat(pathName);
		}
		String concatFS = fileSpace.concat(pathName);

		corrEntry_t entry_t = null;
		// fsID and the case and HFS flags come from the first correlation entry for NodeName,
		// while the code page comes from the fsIdent of the resolved path.
		entry_t = corrTable.ctGetNextItem(null, NodeName);
		fsID = corrTable.ctGetfsID(entry_t);
		codePage = corrTable.ctGetCodePage((corrEntry_t) fsIdent);
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(concatFS, 0, loadCallbackData);

		// Query the backup server for the past backups
		Character ll3 = new Character(sess.sessGetChar((short) 1));

		in_par.nodeName = NodeName;
		in_par.hl = pathName;
		// Alternate user whenever either pair of session strings differs (65 against 38, or 8
		// against 39).
		if (!(sess.sessGetString((short) 65).equals(sess
				.sessGetString((short) 38)) && sess.sessGetString((short) 8)
				.equals(sess.sessGetString((short) 39)))) {
			// this is ALTERNATE USER SESSION
			isAltUser = true;
			// altHl keeps hl before the owner character is appended; GetAltDirectoryName relies on
			// its length.
			altHl = new String(in_par.hl);
			in_par.hl = in_par.hl.concat(ll3.toString());
		}
		in_par.fsName = fileSpace;
		in_par.fsID = fsID;
		in_par.codePage = codePage;
 		in_par.owner = ll3.toString();
 		in_par.pitRestDate = qryAttr.pitDate;
 		in_par.isFromToSet = qryAttr.isFromToSet;
 		in_par.toDate = qryAttr.toDate;
  		in_par.fromDate = qryAttr.fromDate;
		in_par.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(entry_t);
		in_par.bIsMacHfsFS = corrTable.ctGetMacHfsFS(entry_t);

		// Bit 4 selects the objType 2 query; ll is the filespace delimiter followed by the owner
		// character.
		if ((nodeType & 4) != 0) {
			// change query attribute
			in_par.objType = 2;
			in_par.objState = qryAttr.activeState;
			ll1 = ((corrEntry_t) fsIdent).dirDelimiter;
			ll = new String(ll1 + ll3.toString());
			in_par.ll = ll;
			rc = IM.imBackQry(in_par, this);
			// rc 121 and 2 are accepted as non-errors. Any other code shows an alert and returns
			// at once, so the later queries in this method are skipped.
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		if (((nodeType & 2) != 0) && ((funcType != 97) || (funcType != 98))) {
			// query the active objects next
			ll1 = ((corrEntry_t) fsIdent).dirDelimiter;
			ll = new String(ll1 + ll3.toString());
			in_par.ll = ll;
			in_par.objType = 1;
			// For a DcgBackDelController, objState follows the back-delete type; an unknown type
			// falls back to 1.
			if ((controller instanceof DcgBackDelController)) {
				switch (((DcgBackDelController) controller).getBackDelType()) {
				case 0:
					in_par.objState = 1;
					break;
				case 1:
					in_par.objState = 2;
					break;
				case 2:
					in_par.objState = 255;
					break;
				default:
					in_par.objState = 1;
				}
			} else {
				in_par.objState = qryAttr.activeState;
			}
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		// Bit 0x800 reloads the correlation table unless isImageBkset is set. ll here starts with
		// session character 58 instead of the filespace delimiter.
		if ((nodeType & 0x800) != 0) {
			if (!isImageBkset)
				rc = corrTable.ctGetTable((short) 255, NodeName);
			if (rc != 0)
				return rc;
			in_par.objType = 6;
			ll = new String(new Character(sess.sessGetChar((short) 58)).toString()
					+ ll3.toString());
			in_par.ll = ll;
			if ((controller instanceof DcgBackDelController)) {
				switch (((DcgBackDelController) controller).getBackDelType()) {
				case 0:
					in_par.objState = 1;
					break;
				case 1:
					in_par.objState = 2;
					break;
				case 2:
					in_par.objState = 255;
					break;
				default:
					in_par.objState = 1;
				}
			} else {
				in_par.objState = qryAttr.activeState;
			}
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}
		
		// An exact match, not a bit test. 48 is 0x30, which has none of the bits 4, 2 or 0x800, so
		// this is the only query run for that value. It also skips the NAS parameter branch above,
		// which requires both 0x10 and 0x20 to be clear.
		if (nodeType == 48) {
			in_par.fsName = fileSpace;
			in_par.objType = 253;
			ll = new String(new Character(sess.sessGetChar((short) 58)).toString()
					+ ll3.toString());
			in_par.ll = ll;
			in_par.objState = qryAttr.activeState;
			in_par.isNas = true;
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		qryAttr.activeState = restoreState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf(
							"DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());
		return 0;
	}// end of function

		/* ==========================================================================
		 * Function: isNodeOfSameType
		 * 
		 * Description: Check, that the selected nodes at the level of targetAs
		 * have the same type as targetAs.
		 * 
		 * @param root
		 *            node whose children are checked
		 * @param targetAs -
		 *            node whose type the others must match
		 * @param inUp -
		 *            is targetAs reached from its parent
		 * @param skipper -
		 *            not used
		 * 
		 * @return null if all selected nodes match the node type of targetAs otherwise
		 * returns the name of the first node which does not match target node
		 * ==========================================================================
		 */

		private String isNodeOfSameType(DFcgTreeLink root,
				DFcgTreeLink targetAs, boolean inUp, DFcgTreeLink skipper) {
			DFcgTreeLink NextNode;
			short targetType;
			String retVal = null;

			int curAllState;
			curAllState = 1;

			// goto the beginning
			NextNode = cgGetChild(root);
			targetType = cgGetNodeType(targetAs);
			// With clientView 1 and targetAs not reached from its parent, the scan starts at the
			// first sibling of targetAs instead of the first child of root.
			if ((DcgSharedBaseController.agentInfo.clientView == 1) && !inUp) {
				// start with same subnode
				NextNode = cgGetChild(cgGetParent(targetAs));

			}
			while ((NextNode != null) && (retVal == null)) {
				// do not test targetAs and estimate only selected members
				if (NextNode != targetAs) {
					int curState = cgGetSelectionState(NextNode);
					// Unselected nodes are never compared; the first selected node of another type
					// ends the scan and its name is returned.
					if ((curState != 0) && (targetType != cgGetNodeType(NextNode))) {
						// difference in nodes has been found
						retVal = new String(cgGetNodeName(NextNode));
					} else if (curState == 0) {
						curAllState = 0;
					}
				}
				NextNode = cgGetSibling(NextNode);
			}
			while ((NextNode != null) && (curAllState == 1)) {
				if ((cgGetSelectionState(NextNode) == 0)
						&& (targetAs != NextNode))
					curAllState = 0;
				NextNode = cgGetSibling(NextNode);
			}
			return retVal;
		}

		/**
		 * Builds month, day, year, hour, minute, second without separators in the local calendar.
		 * Every field but the year is zero-padded to two digits, and the hour is 0 to 23. A null
		 * date gives null.
		 */
		private String ciGetDate(Date nodeDate) {
			Calendar date = new GregorianCalendar();

			if (nodeDate != null) {
				date.setTime(nodeDate);
				StringBuffer month = new StringBuffer();

				// Calendar.MONTH is zero-based, hence the +1.
				int iMonth = date.get(Calendar.MONTH) + 1;
				if (iMonth < 10) {
					month.append(0);
				}
				month.append(iMonth);

				int iDay = date.get(Calendar.DAY_OF_MONTH);
				if (iDay < 10) {
					month.append(0);
				}
				month.append(iDay);

				month.append(date.get(Calendar.YEAR));

				int iHour = date.get(Calendar.HOUR_OF_DAY);
				if (iHour < 10) {
					month.append(0);
				}
				month.append(iHour);

				int iMinute = date.get(Calendar.MINUTE);
				if (iMinute < 10) {
					month.append(0);
				}
				month.append(iMinute);

				int iSecond = date.get(Calendar.SECOND);
				if (iSecond < 10) {
					month.append(0);
				}
				month.append(iSecond);

				return new String(month.toString());
			}

			return null;
		}

		/*------------------------------------------------------------------------------
		 * Function:    checkBSetNodesSelection
		 * 
		 * Description: Disallow restoring object set combining it with other
		 * object types.
		 * 
		 * Return Value:  true, if the current node can be selected
		 * 
		 *------------------------------------------------------------------------------ */
	 	private boolean checkBSetNodesSelection(DFcgTreeLink currentNode) {
	 		boolean isOk = true;
	 		short nodeType, parentType;
	 		
	 		nodeType = cgGetNodeType(currentNode);
	 		parentType = 0; 
	 		// Types 19, 20, 8 and 12 are always refused. Types 16 and 85 are refused only when
	 		// their parent has type 20. Every refusal shows an alert.
	 		if ((nodeType == 19) 
	 				|| (nodeType == 20) 
	 				|| (nodeType == 8)
	 				|| (nodeType == 12)) {
	 			isOk = false;
	 		} else if ((nodeType == 16) 
	 				|| (nodeType == 85)) {
	 			DFcgTreeLink pNode = cgGetParent(currentNode);
	 			if (pNode != null)
	 				parentType = cgGetNodeType(pNode);
	 			if (parentType == 20) {
	 				isOk = false;
	 			}
	 		}
	 		if (!isOk) {
	 			DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(
						DFcgNLS.nlmessage(DSI_ObjectSet_Unsupported_Selection), 
						1, 
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 		} 
	 		return isOk;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    checkBSetMultiSelection
		 * 
		 * Description: Check that the current node may be selected together with
		 * the nodes already selected: all of them must belong to the same backup
		 * set and be of the same object type.
		 * 
		 * Return Value:  true, if the current node can be selected
		 * 
		 *------------------------------------------------------------------------------ */
	 	private boolean checkBSetMultiSelection(DFcgTreeLink currentNode, boolean deepLevel) {
	 		int typeLevel;
	 		int bsetLevel;
	 		// deepLevel moves both the type level and the backup-set level one nesting level down.
	 		if (deepLevel) {
	 			typeLevel = 8;
	 			bsetLevel = 7;
	 		} else {
	 			typeLevel = 7;
	 			bsetLevel = 6;
	 		}
	 		DFcgTreeLink selNode = currentNode;
	 		if (!checkBSetNodesSelection(currentNode)) {
	 			return false;
	 		}
	 		// A node that is already selected passes without the backup-set checks.
	 		if (cgGetSelectionState(currentNode) != 0) {
	 			return true;
	 		}
	 		cgSelectionRet ret = cgGetNextSelection(null, false);
	 		// With nothing selected yet, any node may start the selection.
	 		if (!ret.found) {
	 			return true;
	 		}
	 		short nodeType = cgGetNodeType(currentNode);
	 		// Another backup set node cannot join an existing selection.
	 		if (nodeType == 21) {
	 			if (cgGetSelectionState(currentNode) == 0) {
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 		} else {
	 			// A type-3 node is checked through its parent; selNode keeps the original for the
	 			// message.
	 			if (nodeType == 3) {
	 				selNode = currentNode;
	 				currentNode = cgGetParent(selNode);
	 				if (currentNode == null) {
	 					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 						String name = selNode != null ? selNode.getName() : "null";
	 						DFcgTrace.trPrintf("checkBSetMultiSelection(): error: failed to determine parent node for the '"
	 								+ name + "' one.");
	 					}
	 					return false;
	 				}
	 			}
	 			int curToken = cgGetDataItem(currentNode).tocSetToken;
	 			int selToken = cgGetDataItem(ret.retNode).tocSetToken;
	 			// A token of 0 skips the backup-set and object type comparisons.
	 			if (curToken == 0) {
	 				return true;
	 			}
	 			// all selected nodes must belong to the same backup set
	 			if (curToken != selToken) {
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 			// The object type node sits on typeLevel and must have a type-21 backup set
	 			// ancestor on bsetLevel; otherwise the node is refused without an alert.
	 			DFcgTreeLink typeNode = findParentNode(currentNode, typeLevel);
	 			if (typeNode == null) {
	 				return false;
	 			}
	 			DFcgTreeLink bsetNode = findParentNode(typeNode, bsetLevel);
	 			if ((bsetNode == null) || (cgGetNodeType(bsetNode) != 21)) {
	 				return false;
	 			}
	 			// The first selected child of the backup set gives the object type already chosen.
	 			DFcgTreeLink selTypeNode = findSelectedChildNode(bsetNode);
	 			if (selTypeNode == null) {
	 				return false;
	 			}
	 			// the object type must match that of the selection already made
	 			if (cgGetNodeType(typeNode) != cgGetNodeType(selTypeNode)) {
	 				Object[] args = {new String(cgGetNodeName(selNode)), new String(cgGetNodeName(selTypeNode))};
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSJ_INCOMPATIBLE_OBJECTS, args), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 		}
	 		return true;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    findParentNode
		 * 
		 * Description: Walk up from startNode to the node on the given nesting level.
		 * 
		 * Return Value:  the node found, or null
		 * 
		 *------------------------------------------------------------------------------ */
	 	private DFcgTreeLink findParentNode(DFcgTreeLink startNode, int level) {
	 		int curLevel = cgGetNestingLevel(startNode);
	 		DFcgTreeLink curNode = startNode;
	 		// startNode itself is returned if it is on the requested level. The walk stops once
	 		// the level drops below the target.
	 		while ((curNode != null) && (curLevel >= level)) {
	 			if (cgGetNestingLevel(curNode) == level) {
	 				return curNode;
	 			}
	 			curNode = cgGetParent(curNode);
	 			curLevel = cgGetNestingLevel(curNode);
	 		}
	 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 			String name = startNode != null ? startNode.getName() : "null";
	 			DFcgTrace.trPrintf("checkBSetMultiSelection(): error: failed to find parent node for the '" + name
	 					+ "' one on the " + level + " level");
	 		}
	 		return null;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    findSelectedChildNode
		 * 
		 * Description: Find the first selected child of parentNode.
		 * 
		 * Return Value:  the selected child, or null
		 * 
		 *------------------------------------------------------------------------------ */
	 	private DFcgTreeLink findSelectedChildNode(DFcgTreeLink parentNode) {
	 		// Children are scanned in sibling order; the first with a nonzero selection state
	 		// wins.
	 		for (DFcgTreeLink child = cgGetChild(parentNode); child != null; child = cgGetSibling(child)) {
	 			if (cgGetSelectionState(child) != 0) {
	 				return child;
	 			}
	 		}
	 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 			String name = parentNode != null ? parentNode.getName() : "null";
	 			DFcgTrace.trPrintf("findSelectedChildNode(): error: no selected nodes were found under the '" + name
	 					+ "' one.");
	 		}
	 		return null;
	 	}
}
