/*
 * Sets out the typed slots of an object-set description query response and copies them into an
 * imObjSetDescQryRet. The constructor fills elementList with empty strings, zeros and a blank date
 * in a fixed order. getElements reads those slots back by position through the IX_ constants, so
 * the constructor and the constants must change together.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/*
 * This class represents the DiObjSetDescQryResp verb
 */
public class VerbDiObjSetDescQryResp extends Verb
{
	/**
	 * Construct this VerbDiObjSetDescQryResp object.
	 */
	protected VerbDiObjSetDescQryResp(	)
    {
		super(true, 86016);

		// Position is the index: formatVersion is 0, description 1 and fsName 2, matching IX_descr
		// and IX_fsName; the four reserved slots at positions 7 to 10 have no index and are never
		// read.
		elementList.addElement (new TwoByteInt	(1));									// formatVersion
		elementList.addElement (new VChar		(""));									// description
		elementList.addElement (new VChar		(""));									// fsName
		elementList.addElement (new FourByteInt	(0));									// fsID
		elementList.addElement (new VChar		(""));									// owner
		elementList.addElement (new VDate		());										// insDate
		elementList.addElement (new OneByteInt	(0));									// descrVer
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
    }

	final byte IX_verbVersion=0;
	final byte IX_descr=1;
	final byte IX_fsName=2;
	final byte IX_fsID=3;
	final byte IX_owner=4;
	final byte IX_insDate=5;
	final byte IX_descrVer=6;

	public short getElements(imObjSetDescQryRet ret)
	{
		int rc=0;
		short verbVersion= (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

		ret.descr=elementList.getElement(IX_descr).toString();
		ret.fsName=elementList.getElement(IX_fsName).toString();
		ret.fsID=((FourByteInt) elementList.getElement(IX_fsID)).getInt();
		ret.owner=elementList.getElement(IX_owner).toString();
		ret.insDate=((VDate) elementList.getElement(IX_insDate)).toDate();
		// getInt yields an int that is cast to byte, so only its low eight bits reach descrVer.
		ret.descrVer=(byte)((OneByteInt) elementList.getElement(IX_descrVer)).getInt();


		// rc is never changed, so every call returns 0; a slot of the wrong element type would
		// surface as a ClassCastException instead.
		return (short)rc;
	}
}
