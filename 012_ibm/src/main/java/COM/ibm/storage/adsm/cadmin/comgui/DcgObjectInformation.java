/*
 * Turns a selected tree node into the display strings of an object-information view: name, kind,
 * path, size, dates, management class, filespace ID, Unicode flag and IE pattern and source. The
 * constructor runs cgFillObjectInfo, which first resets every field to "-" and then branches on
 * the node's nodeType. That switch sets the kind, reads the node's client (cAttrib) and server
 * (sAttrib) attributes, hands volume, NAS volume and WAS filespace nodes to their own fill
 * methods, and queries the tree's IMBase for files and directories. The funcType field is copied
 * from the tree before any of this and chooses server-side or client-side data. Results stay in
 * public fields; any field a branch does not reach stays "-".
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

// Collects the display attributes of the selected tree object
public class DcgObjectInformation implements GlobalConst, dstypes,
		DFcgNLSMsgs, RCConst {

	 /**
	  * Builds the whole result at construction time, so the object is fully filled when the
	  * constructor returns and holds no link to the node or tree afterwards.
	  */
	 public DcgObjectInformation(DFcgBaseNode selectedNode, DFcgTreeLink selectedLink, DcgFileSystemTree fsTree) {
		// zeroDate is handed to DDateUtils.dateSetMinusInfinite before any fill runs.
		DDateUtils.dateSetMinusInfinite(zeroDate);
		// These empty strings are only a starting state. cgFillObjectInfo replaces all of them
		// with OBJFIELD_NA, and it also sets objFsID and objUnicode, which are not initialised
		// here.
		objName = new String();
		objPath = new String();
		objKind = new String();
		objSize = new String();
		objStoredSize = new String();
		objMCName = new String();
		objCreateDate = new String();
		objModDate = new String();
		objAccessDate = new String();
		objBackDate = new String();
		ieSource = new String();
		iePattern = new String();
		cgFillObjectInfo(selectedNode, selectedLink, fsTree);
	} //constructor

	 /**
	  * Maps an IE pattern type to a source name for display. For type 0, a platform name starting
	  * with "AIX" or "SUN" gives "dsm.sys" and any other name gives "dsm.opt". Types 1 to 3 return
	  * localized messages, and any other value returns "-".
	  */
	 String cgGetIEFileName(short iePatternType) {

		// agentPlatformName is read from the shared controller state and must be non-null here,
		// since startsWith is called on it.
		String platformName = DcgBaseController.agentInfo.agentPlatformName;
		String fileName;
		switch (iePatternType) {
		case 0:
			if (platformName.startsWith("AIX") || platformName.startsWith("SUN"))
				fileName = "dsm.sys";
			else
				fileName = "dsm.opt";
			break;
		case 1:
			fileName = DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE);
			break;
		case 2:
			fileName = DFcgNLS.nlmessage(DSI_OS_LABEL);
			break;
		case 3:
			fileName = DFcgNLS.nlmessage(DSI_GENERIC_TITLE);
			break;
		default:
			fileName = "-";
		}

		return fileName;
	} //DcgObjectInfo.cgGetIEFileName

	 /**
	  * Asks the IMBase for the IE statements of one object and stores the pattern and source shown
	  * for it. The caller picks the pattern type: cgFillObjectInfo passes 2 for directories with
	  * the path, and 1 for files with the path joined to the name.
	  */
	 private void cgFillIEInfo(Attrib cAttribs, short iePatternType,
			IMBase im, String name) {

		// A fresh response object is filled in place by imGetIEInfo. Its iePattern is dereferenced
		// afterwards, so it must be non-null once the call returns.
		ObjDiGetIEInfoResp response = new ObjDiGetIEInfoResp();

		// ieStatus is taken from the client attributes before the query, so it is set even when
		// the query returns no pattern.
		ieStatus = cAttribs.inexstat;

		//retrieve ie statements for object from server
		im.imGetIEInfo(cAttribs, funcType, iePatternType, name, response);

		//fill ie pattern field
		if (response.iePattern.length() > 0)
			iePattern = response.iePattern;
		else iePattern = "-";

		//fill ie source
		if (!(iePattern.equals("-")))
			ieSource = response.srcFile;
		else {
			// An empty pattern becomes "-", and then the source is also forced to "-". A pattern
			// that is literally "-" from the server is treated the same way, so no srcFile is
			// shown for it.
			ieSource = "-";
		}

	} /* DcgObjectInformation.cgFillIEInfo() */

	 /**
	  * Resets all display fields, then fills those that apply to the node's type. cAttribs and
	  * sAttribs stay null unless a case reads them, and only non-null ones feed the backup-date
	  * and size/date/class steps after the switch.
	  */
	 private void cgFillObjectInfo(DFcgBaseNode selectedNode, DFcgTreeLink selectedLink, DcgFileSystemTree fsTree) {
		Attrib cAttribs = null;
		ServerAttrib sAttribs = null;

		// 33 is the funcType kept when selectedNode is null; it is replaced by the tree's value
		// otherwise.
		funcType = 33;

		/* initialize fields to predefined string */
		objName		= OBJFIELD_NA;
		objMCName	= OBJFIELD_NA;
		objPath		= OBJFIELD_NA;
		objKind		= OBJFIELD_NA;
		objSize		= OBJFIELD_NA;
		objStoredSize = OBJFIELD_NA;
		objCreateDate = OBJFIELD_NA;
		objModDate	= OBJFIELD_NA;
		objAccessDate = OBJFIELD_NA;
		objBackDate = OBJFIELD_NA;
		// objFsID and objUnicode are only changed later by the volume, WAS and description
		// branches.
		objFsID		= OBJFIELD_NA;
		objUnicode	= OBJFIELD_NA;

		// ieStatus stays 33 unless cgFillIEInfo runs, which only happens for nodes of type 2 or 3
		// under funcType 0 or 3.
		ieStatus	= 33;
		ieSource 	= OBJFIELD_NA;
		iePattern	= OBJFIELD_NA;


		// A null node leaves every field "-". fsTree is not used before this check, so it may be
		// null in that case.
		if (selectedNode == null)
			return;

		// funcType has to be set before the switch, because cgFillVolInfo, cgFillNasVolInfo and
		// cgFillWasFilespaceInfo read the field, not the tree.
		funcType = fsTree.funcType;
		objName = selectedNode.name;

		//build up object type, attributes, and path
		//based on node data type
		switch (selectedNode.nodeType) {
			case 1:
				// Type 1 gets its kind, size, dates, filespace ID and Unicode flag from
				// cgFillVolInfo. cAttribs stays null, so the size/date block below is skipped.
				cgFillVolInfo(selectedNode, fsTree);
				break;
			case 2:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_DIRECTORY);
				// objPath is still "-" at this point and is passed as the second argument to
				// cgGetNodeRelevantPath.
				objPath = fsTree.cgGetNodeRelevantPath(selectedLink, objPath);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;

				//build the pattern and opt file path
				//issue the query to fill the ieStatuses field

				if (funcType == 0
					|| funcType == 3)
					cgFillIEInfo(cAttribs, (short) 2, fsTree.getIM(),
					objPath);

				break;
			case 3:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_FILE);
				// Files follow the directory steps, but their IE query uses pattern type 1 and the
				// full object name rather than the path alone.
				objPath = fsTree.cgGetNodeRelevantPath(selectedLink, objPath);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;

				//build the pattern and opt file path
				//issue the query to fill the ieStatuses field
				if (funcType == 0
					|| funcType == 3) {
					//qualify the file name with its path
					String	qualifiedName =
						new StringBuffer()
							.append(objPath)
							.append(objName)
							.toString();
					// The name is objPath and objName joined directly with no separator. For
					// example, path "/a/" and name "b.txt" give "/a/b.txt", so whether a separator
					// appears depends on the path's own ending.
					cgFillIEInfo(cAttribs, (short) 1, fsTree.getIM(),
						qualifiedName);
				}
				break;
			case 5:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_NETWORK);
				break;
			case 7:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_MACHINE);
				break;
			case 4:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_VOLUME_LOCAL);
				break;
			case 6:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_REMOVABLE);
				break;
			case 8:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DESCRIPTION);
				// Description nodes show Unicode "No" when codePage is 0 and "Yes" for any other
				// value.
				if (((DcgDescriptionNode) selectedNode).codePage == 0)
					objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);
				else
					objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
				break;
			case 9:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_VOLUME_RAW);
				break;
			case 12:
				objKind = DFcgNLS
						.nlmessage(DSI_OBJINFO_TYPE_PORTABLEMEDIA);
				break;
			case 13:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_SYSTEMOBJECT);
				break;
			case 10:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_EVENTLOG);
				// This and the following system-type cases all read both attribute sets. Types 10
				// to 36 in this group match cgIsSystemObjectNode, and 50 and 51 are tested by
				// hand, so below they show only the management class and the backup date.
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 11:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_CLUSTERDB);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 31:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_COMPLUSDB);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 36:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_WMIDB);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 33:
				objKind = DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 34:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_REGISTRY);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 17:
				objKind = DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 35:
				objKind = DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 29:
				objKind = DFcgNLS.nlmessage(DSI_CONN_FS_FRS);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 30:
				objKind = DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 15:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_RSM);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 14:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_ACTIVEDIR);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 28:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_SYSVOL);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 50:
				objKind = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 51:
				objKind = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;
			case 19:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL);
				break;
			case 20:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE);
				break;
			case 21:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_PORTABLEBACKUPSET);
				break;
			case 38:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_NAS_MACHINE);
				break;
			case 39:
				// The NAS fill also sets objKind from the filespace type, but the next line
				// overwrites it, so only its size, dates, ID and Unicode values remain. Changing
				// this order would change the kind shown.
				cgFillNasVolInfo(selectedNode, fsTree);
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME_NAS);
				break;
			case 56:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_MACHINE);
				break;
			case 57:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_SERVER);
				break;
			case 59:
				// a database under a log restore node is a log
				if (fsTree.cgGetDataItem(fsTree.cgGetParent(selectedLink)).nodeType == 61) {
					objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_LOG);
				} else {
					objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DB);
				}
				// Only cAttribs is read for type 59, so the sAttribs backup-date step below never
				// runs for it. Its backup date comes from cAttribs.dlb, and only when the tree is
				// a server tree.
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				if (fsTree instanceof DcgServerFileSystemTree && cAttribs != null) {
				   objBackDate = DFcgNLS.dateTimeFormatter.format(cAttribs.dlb);
				}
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
			case 58:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DIR);
				break;
			case 67:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_DIR);
				break;
			case 66:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER);
				break;
			case 41:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_ROOT);
				break;	
			case 37:
				objKind = DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_AFSDFS);
				break;			
			case 44:
				// objName is replaced by a fixed label, and kind and size come from
				// cgFillWasFilespaceInfo.
				objName = "Websphere Filespace Node";
				cgFillWasFilespaceInfo(selectedNode, fsTree);
				break;
			case 46:
				objName = "Webshpere group leader node";
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				if (sAttribs != null) {
					// A server objType of 20 shows kind "Full" and any other value shows
					// "Differential". With null sAttribs, objKind stays "-".
					if (sAttribs.objType == 20)
						objKind = "Full";
					else objKind = "Differential";
				}
				break;	
			case 47:
				objName = "Webshpere Volume node";
				cAttribs = ((DcgCommonFSNode) selectedNode).cAttrib;
				sAttribs = ((DcgCommonFSNode) selectedNode).sAttrib;
				break;			

			// Node types not listed keep objKind "-" and only get objName.
			default:

		} //end of switch

		// server-side views show the last backup date
		if (sAttribs != null) {
			// funcType 5, 22, 6, 4 and 36 select server-side data here and in cgFillVolInfo and
			// cgFillWasFilespaceInfo. Under these, the server insertion date is shown as the
			// backup date.
			if (funcType == 5
				|| funcType == 22
				|| funcType == 6
				|| funcType == 4
				|| funcType == 36)
				objBackDate = DFcgNLS.dateTimeFormatter.format(sAttribs.insDate);
		}


		if (cAttribs != null) {

			/* system objects only show the management class */
			if (cgIsSystemObjectNode(selectedNode.nodeType)
				|| selectedNode.nodeType == 50
				|| selectedNode.nodeType == 51) {
				if (cAttribs.mc != null && cAttribs.mc.mcName != null)
					objMCName = cAttribs.mc.mcName;
			} else { //  show size, create/mod/access dates
				// Size is shown only for files and type 59 nodes. Other non-system nodes with
				// client attributes show only dates and class.
				if (selectedNode.nodeType == 3
					|| selectedNode.nodeType == 59)
					objSize =
						DNumUtils.numFormatUint64ToMegKB(((DcgCommonFSNode) selectedNode)
							.cAttrib
							.fileSize);

				//do not print default timestamp from the server
				if (!DDateUtils.dateIsMinusInfinite(cAttribs.fileCreation))
					objCreateDate =
						DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode) selectedNode)
							.cAttrib
							.fileCreation);
				if (!DDateUtils.dateIsMinusInfinite(cAttribs.fileModified))
					objModDate =
						DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode) selectedNode)
							.cAttrib
							.fileModified);
				if (!DDateUtils.dateIsMinusInfinite(cAttribs.fileLastAccessed))
					objAccessDate =
						DFcgNLS.dateTimeFormatter.format(((DcgCommonFSNode) selectedNode)
							.cAttrib
							.fileLastAccessed);

				//add storage mgmt class / mc info
				if (cAttribs.mc != null && cAttribs.mc.mcName != null)
					objMCName = cAttribs.mc.mcName;

			} //end if
		} //end cAttribs not null
	}

	 /**
	  * Fills kind, backup date, filespace ID and Unicode flag from the server's correspondence
	  * table in server views, or kind and capacity/usage from the client entry otherwise. Each
	  * early return leaves the remaining fields "-".
	  */
	 public void cgFillVolInfo(DFcgBaseNode selectedNode,
								DcgFileSystemTree fsTree) {
		corrCEntry_t volAttribs = null;
		corrEntry_t volSAttribs = null;
		corrSTable_t corrTable = null;

		// This initial Date is only a placeholder; the server branch replaces it before reading
		// it.
		Date fromDate = new Date();

		DcgVolNode volNode = (DcgVolNode) selectedNode;
		if (funcType == 5
			|| funcType == 22
			|| funcType == 6
			|| funcType == 4
			|| funcType == 36) {
			// The server-view branch needs fsTree to be a DcgServerFileSystemTree, or the cast
			// throws.
			corrTable = ((DcgServerFileSystemTree) fsTree).cgGetCorrTable();
			if (corrTable == null)
				return;
			// fsIdent is cast to the server entry type here and to the client entry type in the
			// else branch, so its class has to match the branch that funcType selects.
			volSAttribs = (corrEntry_t) volNode.fsIdent;
			if (volSAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { corrSTable_t.ctGetFilespaceType(volSAttribs) });
			fromDate = corrSTable_t.ctGetBackCompleteDate(volSAttribs);
			//do not print default timestamp from the server
			if (!DDateUtils.dateIsMinusInfinite(fromDate))
				objBackDate = fromDate.toString();

			objFsID = Integer.toString(corrTable.ctGetfsID(volSAttribs));
			// Unicode shows "Yes" only when the table reports code page 28672.
			if (corrTable.ctGetCodePage(volSAttribs) == 28672)
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
			else
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);

		} else {
			volAttribs = (corrCEntry_t) volNode.fsIdent;
			if (volAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { volAttribs.fsType });

			String filespaceCapacityStr =
				DNumUtils.numFormatUint64ToMegKB(volAttribs.capacity);
			String filespacePercentUsedStr =
				Integer.toString(volAttribs.percentUsed);

			// Usage is one localized message whose first argument is the formatted capacity and
			// whose second is percentUsed as an integer string. For example, 42 percent becomes
			// "42".
			objSize =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_USAGE_STR,
					new Object[] { filespaceCapacityStr, filespacePercentUsedStr });
		}

	}

	 /**
	  * Works like cgFillVolInfo, applied to a DcgWASFilespaceNode. It uses the same funcType set
	  * to choose server or client data and the same early returns that leave fields "-".
	  */
	 public void cgFillWasFilespaceInfo(DFcgBaseNode selectedNode,
										DcgFileSystemTree fsTree) {

		corrCEntry_t fsAttribs;
		corrEntry_t fsSAttribs;
		corrSTable_t corrTable;

		Date fromDate = new Date();

		DcgWASFilespaceNode wasNode = (DcgWASFilespaceNode) selectedNode;
		if (funcType == 5
			|| funcType == 22
			|| funcType == 6
			|| funcType == 4
			|| funcType == 36) {
			corrTable = ((DcgServerFileSystemTree) fsTree).cgGetCorrTable();
			if (corrTable == null)
				return;
			fsSAttribs = (corrEntry_t) wasNode.fsIdent;
			if (fsSAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { corrSTable_t.ctGetFilespaceType(fsSAttribs)});
			fromDate = corrSTable_t.ctGetBackCompleteDate(fsSAttribs);
			//do not print default timestamp from the server
			if (!DDateUtils.dateIsMinusInfinite(fromDate))
				objBackDate = fromDate.toString();

			objFsID = Integer.toString(corrTable.ctGetfsID(fsSAttribs));
			if (corrTable.ctGetCodePage(fsSAttribs) == 28672)
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
			else
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);

		} else {
			// client-side view: use the local filespace entry
			fsAttribs = (corrCEntry_t) wasNode.fsIdent;
			if (fsAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { fsAttribs.fsType });

			String filespaceCapacityStr =
				DNumUtils.numFormatUint64ToMegKB(fsAttribs.capacity);
			String filespacePercentUsedStr =
				Integer.toString(fsAttribs.percentUsed);

			objSize =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_USAGE_STR,
					new Object[] { filespaceCapacityStr, filespacePercentUsedStr });
		}

	}

	 /**
	  * Lists the 13 node types whose nodes show only the management class. Types 50 and 51 are
	  * handled in the same way by the caller but are not in this list.
	  */
	 private static boolean cgIsSystemObjectNode(int type) {
		switch (type) {
			case 10 :
			case 11 :
			case 14 :
			case 15 :
			case 17 :
			case 28 :
			case 29 :
			case 30 :
			case 31 :
			case 33 :
			case 34 :
			case 35 :
			case 36 :
				return true;
			default :
				return false;
		}
	}

	 /**
	  * Works like cgFillVolInfo for NAS volume nodes, except that only funcType 5, 22, 6 and 4
	  * select the server branch. Under 36 the client entry is read instead. The objKind set here
	  * is later overwritten by cgFillObjectInfo.
	  */
	 public void cgFillNasVolInfo(DFcgBaseNode selectedNode,
								DcgFileSystemTree fsTree) {
		corrCEntry_t volAttribs = null;
		corrEntry_t volSAttribs = null;
		corrSTable_t corrTable = null;

		Date fromDate = new Date();

		DcgNASVolNode volNode = (DcgNASVolNode) selectedNode;
		if (funcType == 5
			|| funcType == 22
			|| funcType == 6
			|| funcType == 4) {
			corrTable = ((DcgServerFileSystemTree) fsTree).cgGetCorrTable();
			if (corrTable == null)
				return;
			volSAttribs = (corrEntry_t) volNode.fsIdent;
			if (volSAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { corrSTable_t.ctGetFilespaceType(volSAttribs) });
			fromDate = corrSTable_t.ctGetBackCompleteDate(volSAttribs);
			//do not print default timestamp from the server
			if (!DDateUtils.dateIsMinusInfinite(fromDate))
				objBackDate = fromDate.toString();

			objFsID = Integer.toString(corrTable.ctGetfsID(volSAttribs));
			if (corrTable.ctGetCodePage(volSAttribs) == 28672)
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_YES);
			else
				objUnicode = DFcgNLS.nlmessage(DSI_GENERIC_NO);

		} else {
			volAttribs = (corrCEntry_t) volNode.fsIdent;
			if (volAttribs == null)
				return;
			objKind =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_FILESPACE_TYPE,
					new Object[] { volAttribs.fsType });

			String filespaceCapacityStr =
				DNumUtils.numFormatUint64ToMegKB(volAttribs.capacity);
			String filespacePercentUsedStr =
				Integer.toString(volAttribs.percentUsed);

			objSize =
				DFcgNLS.nlmessage(
					DSI_OBJINFO_USAGE_STR,
					new Object[] { filespaceCapacityStr, filespacePercentUsedStr });
		}

	}

	public static final short OBJKIND_MAX = 50;
	/**
	 * "-" marks any value not available for display. cgFillIEInfo compares against the same
	 * literal.
	 */
	public static final String OBJFIELD_NA = "-";

	/**
	 * Copied from the tree, this field decides between server-side and client-side data in every
	 * fill method and whether IE information is queried.
	 */
	public short funcType;
	public String objName;
	public String objPath;
	public String objKind;
	public String objSize;
	public String objStoredSize;
	public String objMCName;
	public String objCreateDate;
	public String objModDate;
	public String objAccessDate;
	public String objBackDate;
	/**
	 * This is the inexstat value from the client attributes when IE information was queried, and
	 * 33 otherwise.
	 */
	public short ieStatus;
	public String ieSource;
	public String iePattern;
	public String objFsID;
	public String objUnicode;
	/**
	 * This Date is passed to DDateUtils.dateSetMinusInfinite in the constructor.
	 */
	public Date zeroDate = new Date();

}
