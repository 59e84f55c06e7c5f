/*
 * Decodes a volume-information message into the volume order and number of an rCallBackData. The
 * constructor fixes the layout as a version, two one-byte fields and five pads, and getElements
 * copies the two bytes out, widened to short.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiGetVolumeInfo extends Verb {

    /**
     * These indices match the constructor order; the five pads at positions 3 to 7 are not read.
     */
    final byte IX_verbVersion = 0;
    final byte IX_volumeOrder = IX_verbVersion + 1;
    final byte IX_volumeNumber = IX_volumeOrder + 1;
		
    public VerbDiGetVolumeInfo() {
        super(true, 87296);

	elementList.addElement(new TwoByteInt(1));		//  init to current version
	elementList.addElement(new OneByteInt(0));			//  -   volOrder	
	elementList.addElement(new OneByteInt(0));			//  -   volNumber
	elementList.addElement(new FourByteInt(0));			//  pad0
	elementList.addElement(new FourByteInt(0));			//  pad1
	elementList.addElement(new FourByteInt(0));			//  pad2
	elementList.addElement(new FourByteInt(0));			//  pad3
	elementList.addElement(new FourByteInt(0));			//  pad4
    }

    /**
     * A null data is accepted: in that case nothing is copied, and the result is 0, as it is on
     * every call.
     */
    public short
    getElements(
	rCallBackData data
    ) {
	int	ix = 0;
	
	// Get the version
	short version = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
	if (data != null) {
		data.volOrder = (short) ((OneByteInt) elementList.getElement(IX_volumeOrder)).getInt();
		data.volNumber = (short) ((OneByteInt) elementList.getElement(IX_volumeNumber)).getInt();
	}
	return (short)ix;
    }    
}
