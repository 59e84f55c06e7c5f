/*
 * Builds an identify element list: version 1, the protocol level, two boolean flags as one-byte
 * values, two empty VChar slots and four zero four-byte slots.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
* Identify verb carrying the protocol level and the two level flags.
*/
public class VerbDiIdentify extends Verb
{
	public VerbDiIdentify(short protLevel, boolean ignoreVerbLevel, boolean forceDowngrade)
	{
		super(true, 66560);

		elementList.addElement(new TwoByteInt(1)); //ver
		elementList.addElement(new TwoByteInt(protLevel));
		// Both booleans go straight into OneByteInt constructors, in argument order.
		elementList.addElement(new OneByteInt(ignoreVerbLevel));
		elementList.addElement(new OneByteInt(forceDowngrade));
		elementList.addElement(new VChar());
		elementList.addElement(new VChar());
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
	}
}
