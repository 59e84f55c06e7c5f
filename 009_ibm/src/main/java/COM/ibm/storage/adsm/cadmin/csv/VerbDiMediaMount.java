/*
 * Turns a media-mount element list into an rCallBackData. The constructor fixes a 14-slot layout,
 * and getElements copies the device class, volume, file-space id, source and destination path
 * parts and the skip-tape flag out of it by the IX_ positions, which must match the constructor's
 * order.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;

public class VerbDiMediaMount extends Verb {
   final byte IX_verbVersion               = 0;
   final byte IX_devClassName              = 1;
   final byte IX_volumeName                = 2;
   final byte IX_fsID                      = 3;
   final byte IX_srcHL                     = 4;
   final byte IX_srcLL                     = 5;
   final byte IX_destFS                    = 6;
   final byte IX_destHL                    = 7;
   final byte IX_destLL                    = 8;
   final byte IX_skipTapeVolumeSupported   = 9;

    /**
     * Always returns 0. The device class name lands in tapeDeviceName and the volume in
     * tapeVolumeName, while the source high and low parts land in hl and ll.
     */
    public short getElements (rCallBackData tcbData) {

		int result = 0;
		short verbVersion = (short)((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt();

		tcbData.tapeDeviceName = elementList.getElement (IX_devClassName).toString();
		tcbData.tapeVolumeName = elementList.getElement (IX_volumeName).toString();
		tcbData.fsID = ((FourByteInt)elementList.getElement (IX_fsID)).getInt();
		tcbData.hl = elementList.getElement (IX_srcHL).toString();
		tcbData.ll = elementList.getElement (IX_srcLL).toString();
		tcbData.destFS = elementList.getElement(IX_destFS).toString();
		tcbData.destHL = elementList.getElement (IX_destHL).toString();
		tcbData.destLL = elementList.getElement (IX_destLL).toString();
		// The value is narrowed to a byte before the test, so only its low eight bits decide the
		// flag: 1 gives true and 0 gives false.
		tcbData.skipTapeVolumeSupported = (byte)((OneByteInt)elementList.getElement (IX_skipTapeVolumeSupported)).getInt() != 0;

        return (short)result;
    } // getElements

    /**
     * Strings start as empty VChar values and numbers as zero. Slot 9 is the one-byte flag,
     * followed by four unnamed four-byte zeros that getElements never reads.
     */
    protected VerbDiMediaMount () {
        super (true, 11776);

        elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
		elementList.addElement (new OneByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
    } // ctor

} // end class VerbDiMediaMount
