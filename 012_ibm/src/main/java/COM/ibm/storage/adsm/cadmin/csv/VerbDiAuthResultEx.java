/*
 * Builds a verb whose elements are a version, two access dates, two one-byte result codes and four
 * four-byte fillers, added in a fixed order.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiAuthResultEx extends Verb 
{
	/**
	 * Each index equals the position where the constructor appends that element, so reordering the
	 * additions breaks these lookups.
	 */
	static final byte IX_verbVersion = 0;
	static final byte IX_lastAccessNode = 1;
	static final byte IX_lastAccessUserid = 2;
	static final byte IX_resultCodeNode = 3;
	static final byte IX_resultCodeUserid = 4;

	protected VerbDiAuthResultEx()
	{
		super(true, 82176);
		
		// Version starts at 1, codes and fillers at 0.
		elementList.addElement(new TwoByteInt(1)); /* verb version */
		elementList.addElement(new VDate()); /* last access node */
		elementList.addElement(new VDate()); /* last access userid */
		elementList.addElement(new OneByteInt(0)); /* result code node */
		elementList.addElement(new OneByteInt(0)); /* result code userid */
		elementList.addElement(new FourByteInt(0)); /* filler1 */
		elementList.addElement(new FourByteInt(0)); /* filler2 */
		elementList.addElement(new FourByteInt(0)); /* filler3 */
		elementList.addElement(new FourByteInt(0)); /* filler4 */
	}
}
