package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiFSDelete extends Verb {
	
	/**
	 * Seven fields, numbered from 1 with the version first. The order is the layout, so keep it
	 * when editing.
	 */
	protected VerbDiFSDelete() {
		super(true, 10240);
		elementList.addElement(new TwoByteInt(1));        //SHORT	version 	1
	    elementList.addElement(new FourByteInt(0));             // ULONG	fsId 	2
	    elementList.addElement(new OneByteInt(0));               //BOOL	fSExport	3
	    elementList.addElement(new FourByteInt(0));             // ULONG	array_idx 	4
	    elementList.addElement(new FourByteInt(0));             // ULONG	offset	5
	    elementList.addElement(new FourByteInt(0));             // ULONG	cookie	6
	    elementList.addElement(new FourByteInt(0));             // ULONG	info_cookie	7
	}

	/** Delete request for a file space of the session's own node, with no access check. */
	public VerbDiFSDelete(int fsID, byte type) {
		this(fsID, type, null, false);
	}

	/**
	 * Delete request of the later agents (the file-space delete code, answered by a response
	 * verb): version 2, the file space id and type, the node the file space belongs to, and
	 * whether the agent checks access first.
	 */
	public VerbDiFSDelete(int fsID, byte type, String nodeName, boolean accessCheck) {
		super(true, VB_DI_FSDelete);
		elementList.addElement(new TwoByteInt(2));
		elementList.addElement(new FourByteInt(fsID));
		elementList.addElement(new OneByteInt(type));
		elementList.addElement(new VChar(nodeName == null ? "" : nodeName));
		elementList.addElement(new OneByteInt(accessCheck ? 1 : 0));
	}
}
