/*
 * Defines the layout of a thirty-element response. Version 1 comes first, then one- and four-byte
 * integers, variable-length strings and dates, each starting at zero, empty or a default value.
 * The class has no accessors, so any reader must index elementList by position. Reordering, adding
 * or removing an addElement call shifts every later position.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiServSubDirResp extends Verb
{

	protected VerbDiServSubDirResp()
	{
		// Passes true and this class's own number to Verb, as each message class here passes its
		// own.
		super(true, 7424);
		elementList.addElement(new TwoByteInt(1)); // version
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new OneByteInt(0));
		// VDate elements are created without an initial value, unlike the integer and string
		// slots.
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());
		elementList.addElement(new OneByteInt(0));

		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());

		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));

	} // end VerbDiServSubDirResp

} // end class
