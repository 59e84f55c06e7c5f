/*
 * Sets out the typed slots of an object-set query response and copies them into an imObjSetQryRet.
 * The constructor appends placeholder strings, zeros and a blank date to elementList in a fixed
 * order. getElements fetches each slot by position through the IX_ constants and casts it to the
 * element type added there. A field added or moved in the constructor needs its IX_ value and its
 * cast updated to match.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/*
 * This class represents the DiObjSetQryResp verb
 */
public class VerbDiObjSetQryResp extends Verb
{
	/**
	 * Construct this VerbDiObjSetQryResp object.
	 */
	protected VerbDiObjSetQryResp(	)
    {
		super(true, 86528);

		// Position is the index: formatVersion 0, objectSetName 1, objectSetType 2, tocExists 3,
		// fsNameList 4, command 5, langAttr 6, insDate 7, Retention 8.
		elementList.addElement (new TwoByteInt	(1));									// formatVersion
		elementList.addElement (new VChar		(""));									// objectSetName
		elementList.addElement (new OneByteInt	(0));									// objectSetType
		elementList.addElement (new OneByteInt	(0));									// tocExists
		elementList.addElement (new VChar		(""));									// fsNameList
		elementList.addElement (new VChar		(""));									// command
		elementList.addElement (new VChar		(""));									// langAttr
		elementList.addElement (new VDate		());										// insDate
		elementList.addElement (new FourByteInt	(0));									// Retention
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
		elementList.addElement (new FourByteInt	(0));									// reserved
    }

	final byte IX_verbVersion=0;
	final byte IX_objectSetName=1;
	final byte IX_objectSetType=2;
	final byte IX_tocExists=3;
	final byte IX_fsNameList=4;
	final byte IX_command=5;
	final byte IX_langAttr=6;
	final byte IX_insDate=7;
	/**
	 * IX_retention is the last indexed slot; the four reserved slots at positions 9 to 12 are not
	 * read.
	 */
	final byte IX_retention=8;

	public short getElements(imObjSetQryRet ret)
	{
		int rc=0;
		short verbVersion= (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();
		ret.objectSetName=elementList.getElement(IX_objectSetName).toString();
		// The OneByteInt values come back as int and are cast to short for objectSetType and
		// tocExists.
		ret.objectSetType=(short)((OneByteInt) elementList.getElement(IX_objectSetType)).getInt();
		ret.tocExists=(short)((OneByteInt) elementList.getElement(IX_tocExists)).getInt();
		ret.fsNameList=elementList.getElement(IX_fsNameList).toString();
		ret.command=elementList.getElement(IX_command).toString();
		ret.langAttr=elementList.getElement(IX_langAttr).toString();
		ret.insDate=((VDate) elementList.getElement(IX_insDate)).toDate();
		ret.retention=((FourByteInt) elementList.getElement(IX_retention)).getInt();
		// rc stays 0 on every path, so the return value never signals a failure.
		return (short)rc;
	}
}
