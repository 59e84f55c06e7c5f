/*
 * Builds a directory-listing request from an imDirEntriesIn and a level. Elements follow a fixed
 * order: version 1, the level, the three path parts, six one-byte selection flags taken from in,
 * then four zeroed reference-check fields. The in argument must be non-null, since its fields are
 * read directly.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.shared.comgui.imDirEntriesIn;

public class VerbDiGetDirEntries extends Verb {

    public VerbDiGetDirEntries(imDirEntriesIn in, short level) {
        super(true, 7680);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(level));
        elementList.addElement(new VChar(in.fs));
        elementList.addElement(new VChar(in.hl));
        elementList.addElement(new VChar(in.ll));
        elementList.addElement(new OneByteInt(in.dirsOnly));
        elementList.addElement(new OneByteInt(in.filesOnly));
        elementList.addElement(new OneByteInt(in.isWildcarded));
        elementList.addElement(new OneByteInt(in.isFullyWildcarded));
        elementList.addElement(new OneByteInt(in.subdirObjs));
        elementList.addElement(new OneByteInt(in.funcType));
        elementList.addElement(new FourByteInt(0));		// refchk.recLevel
        elementList.addElement(new FourByteInt(0));		// refChk.fsID
        elementList.addElement(new FourByteInt(0));		// refChk.dirob
        elementList.addElement(new FourByteInt(0));   // refChk.timeSt
        
    }
}
