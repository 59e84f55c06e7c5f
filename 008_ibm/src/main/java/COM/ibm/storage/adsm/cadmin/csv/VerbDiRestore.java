/*
 * Builds the outgoing restore request from an imRestoreIn and a node id by appending one typed
 * element per field to elementList. The order of the addElement calls is the order of the fields
 * in the request. Groups run from the path and restore type, through version ids, restore order
 * and option flags, then the point-in-time date, NT and tape options, then image fields. An
 * object-set group and four reserved words end the request. No response is read here.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/*
 * This class represents the DiRestore verb
 */
public class VerbDiRestore extends Verb implements RCConst
{
	/**
	 * Construct this VerbDiRestore object.
	 * 
	 * @param in - the imRestoreIn
	 * @param nodeId - the nodeID
	 */
	protected VerbDiRestore (imRestoreIn in, short nodeId)
    {
		super(true, 71936);

		// Each later field's position depends on the calls before it, so inserting, removing or
		// reordering a line shifts everything after it; in must be non-null because its fields are
		// read directly.
		elementList.addElement (new TwoByteInt	(1));								// r32_formatVersion
		elementList.addElement (new TwoByteInt	(nodeId));							// r32_nodeId
		elementList.addElement (new VChar		(in.fs));							// r32_fs
		elementList.addElement (new VChar		(in.hl));							// r32_hl
		elementList.addElement (new VChar		(in.ll));							// r32_ll
		elementList.addElement (new VChar		(in.destination));					// r32_destination
		elementList.addElement (new OneByteInt	(in.restoreType));							// r32_restoreType
		elementList.addElement (new FourByteInt	(in.dsmObjectType));						// r32_dsmObjectType
		elementList.addElement (new OneByteInt	(in.finished));
		elementList.addElement (new FourByteInt	(in.fsID));
		// The version id goes out as two four-byte slots with the Hi field first; imageSizeHi/Lo
		// and groupObjIdHi/Lo below use the same Hi-then-Lo order.
		elementList.addElement (new FourByteInt	(in.versIdHi));
		elementList.addElement (new FourByteInt	(in.versIdLo));
		// Five restore-order words are sent as given, and baseRestoreOrder1 to 5 further down
		// repeat this five-slot layout.
		elementList.addElement (new FourByteInt	(in.restoreOrder1));
		elementList.addElement (new FourByteInt	(in.restoreOrder2));
		elementList.addElement (new FourByteInt	(in.restoreOrder3));
		elementList.addElement (new FourByteInt	(in.restoreOrder4));
		elementList.addElement (new FourByteInt	(in.restoreOrder5));
		elementList.addElement (new OneByteInt	(in.objState));
		// The cast needs objInfo to hold a byte array or null at run time, or construction fails
		// with a ClassCastException; the same objInfo is appended again later in the os_objInfo
		// slot.
		elementList.addElement (new VChar		((byte [])in.objInfo));
		elementList.addElement (new OneByteInt	(in.fullyWildcarded));
		elementList.addElement (new OneByteInt	(in.wildcarded));
		elementList.addElement (new OneByteInt	(in.procSubDirs));
		elementList.addElement (new OneByteInt	(in.restEntireFileSpace));
		elementList.addElement (new OneByteInt	(in.restoreVolInfo));
		elementList.addElement (new OneByteInt	(in.replaceFile));
		elementList.addElement (new OneByteInt	(in.overwrite));
		elementList.addElement (new OneByteInt	(in.restoreIfNewer));
		elementList.addElement (new OneByteInt	(in.dirsOnly));
		elementList.addElement (new OneByteInt	(in.filesOnly));
		elementList.addElement (new OneByteInt	(in.preservePath));

		// Each VDate here and below takes its date straight from the matching imRestoreIn field.
		elementList.addElement (new VDate		(in.pitDate));						// r32_pitDate
		elementList.addElement (new OneByteInt	(in.skipNTPermissions));
		elementList.addElement (new OneByteInt	(in.skipNTSecurity));
		elementList.addElement (new OneByteInt	(in.tapePrompt));
		elementList.addElement (new VChar		(in.description));
		elementList.addElement (new FourByteInt	(in.restHives));
		elementList.addElement (new OneByteInt	(in.regActivate));
		
		// Image fields follow: the size as a Hi/Lo pair, the incremental and delete-files flags,
		// then the image insert date.
		elementList.addElement (new FourByteInt	(in.imageSizeHi));
		elementList.addElement (new FourByteInt	(in.imageSizeLo));
		elementList.addElement (new OneByteInt	(in.imageIncremental));
		elementList.addElement (new OneByteInt	(in.imageDeleteFiles));
		elementList.addElement (new VDate		(in.imageInsertDate));

		// Object-set group: name, location flag, group type, group object id, object info, base
		// restore orders and insert date, in that order.
		elementList.addElement (new VChar		(in.objectSetName));
		elementList.addElement (new OneByteInt	(in.bsIsLocal));						// os_bsWasLocal
		elementList.addElement (new OneByteInt	(in.groupType));						// os_groupType
		elementList.addElement (new FourByteInt	(in.groupObjIdHi));					// os_groupObjID
		elementList.addElement (new FourByteInt	(in.groupObjIdLo));					// os_groupObjID
		elementList.addElement (new VChar		((byte [])in.objInfo));				// os_objInfo
		elementList.addElement (new FourByteInt	(in.baseRestoreOrder1));
		elementList.addElement (new FourByteInt	(in.baseRestoreOrder2));
		elementList.addElement (new FourByteInt	(in.baseRestoreOrder3));
		elementList.addElement (new FourByteInt	(in.baseRestoreOrder4));
		elementList.addElement (new FourByteInt	(in.baseRestoreOrder5));
		elementList.addElement (new VDate		(in.insDate));							// os_insDate

		// Four zero reserved words close the request.
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
    }

}
