/*
 * Holds an include/exclude response of a version, two strings and four zero four-byte slots.
 * getElements copies only the pattern and source-file strings into an ObjDiGetIEInfoResp.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
* Response verb carrying include/exclude pattern information.
*/
public class VerbDiGetIEInfoResp extends Verb
{
	final byte IX_verbVersion = 0;
	final byte IX_iePattern = 1;
	final byte IX_srcFile = 2;

        /**
         *Constructor for the VerbDiGetIEInfoResp class.
         */
	public VerbDiGetIEInfoResp()
	{
		super(true, 67328);
		elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new VChar(""));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
	}

	/**
	 * Reads slots 1 and 2 by position through toString and returns 0. A null ret throws
	 * NullPointerException.
	 */
	public short getElements(ObjDiGetIEInfoResp ret)
	{
        int returnCode = 0;
        short verbVersion;

        verbVersion = (short) ((TwoByteInt) (elementList.getElement(IX_verbVersion))).getInt();
		ret.iePattern = elementList.getElement(IX_iePattern).toString();
		ret.srcFile = elementList.getElement(IX_srcFile).toString();
	
		return (short) returnCode;
	}
}
