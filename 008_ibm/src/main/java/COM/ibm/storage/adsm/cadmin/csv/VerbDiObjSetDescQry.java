package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/*
 * This class represents the DiObjSetDescQry verb
 */
public class VerbDiObjSetDescQry extends Verb
{
	/**
	 * Construct this VerbDiObjSetDescQry object.
	 * 
	 * @param fsName - string - name of fileset
	 * @param owner - string - owner
	 * @param nodeId - short - nodeId
	 * @param in - an imObjSetDescQryIn containing additional items to be sent to the server
	 */
	protected VerbDiObjSetDescQry (String fsName, String owner, short nodeId, imObjSetDescQryIn in)
    {
		// Builds the request as an ordered element list; each addElement appends the next field,
		// so the order below is the field layout.
		super(true, 84224);

		// The format version is fixed at 1 and does not depend on any argument.
		elementList.addElement (new TwoByteInt	(1));									// formatVersion
		elementList.addElement (new TwoByteInt	(nodeId));								// nodeId
		elementList.addElement (new VChar		(fsName));								// fsName
		// in is dereferenced for several fields, so a null in throws NullPointerException.
		elementList.addElement (new VChar		(in.descr));							// description
		elementList.addElement (new VChar		(in.bsLocation));						// bsLocation
		elementList.addElement (new TwoByteInt	(in.descNodeType));						// descNodeType
		elementList.addElement (new OneByteInt	(in.deviceType));						// deviceType
		elementList.addElement (new OneByteInt	(in.queryType));						// queryType
		elementList.addElement (new VChar		(owner));								// owner
		elementList.addElement (new VDate		(in.insDateLowerBound));				// insDateLowerBound
		elementList.addElement (new VDate		(in.insDateUpperBound));				// insDateUpperBound
		// The four reserved words are always sent as zero.
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
    }

}
