package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

/*
 * This class represents the DiObjSetQry verb
 */
public class VerbDiObjSetQry extends Verb
{
	/**
	 * Constructs this VerbDiObjSetQry object.
	 * 
	 * @param owner - the owner
	 * @param nodeID - the nodeID
	 * @param in - an imObjSetQryIn containing other items to be sent to the server
	 */
	protected VerbDiObjSetQry (String owner, short nodeID, imObjSetQryIn in)
    {
		// Fields are appended in layout order: formatVersion 1 comes first and four zero reserved
		// words close the list.
		super(true, 86272);

		elementList.addElement (new TwoByteInt	(1));									// formatVersion
		elementList.addElement (new TwoByteInt	(nodeID));							// nodeID
		elementList.addElement (new VChar		(owner));						// owner
		// owner and nodeID come from the arguments and the rest from in; a null in throws
		// NullPointerException here.
		elementList.addElement (new VChar		(in.descr));							// description
		elementList.addElement (new VChar		(in.bsLocation));									// bsLocation
		elementList.addElement (new OneByteInt	(in.deviceType));					// deviceType
		elementList.addElement (new VChar		(in.objectSetName));								// objectSetName
		elementList.addElement (new TwoByteInt	(in.nodeTypeIsLocal));							// nodeTypeIsLocal
		elementList.addElement (new FourByteInt	(0));								// reserved
		elementList.addElement (new FourByteInt	(0));								// reserved
		elementList.addElement (new FourByteInt	(0));								// reserved
		elementList.addElement (new FourByteInt	(0));								// reserved
    }

}
