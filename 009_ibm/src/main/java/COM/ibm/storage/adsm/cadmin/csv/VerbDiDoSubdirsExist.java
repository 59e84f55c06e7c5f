/*
 * Builds a subdirectory-existence request as an ordered element list: version 1, then the fs, hl
 * and ll path parts as empty strings, two one-byte flags and four zeroed loop-check fields, each
 * tagged with its position in the trailing comments.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class  VerbDiDoSubdirsExist extends Verb {
    protected VerbDiDoSubdirsExist() {
        super(true, 8192);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(""));      // fs				1
        elementList.addElement(new VChar(""));      // hl				2
        elementList.addElement(new VChar(""));      // ll				3
        elementList.addElement(new OneByteInt(0));  // dirsOnly			4
        elementList.addElement(new OneByteInt(0));  // do.subdirs		5
        elementList.addElement(new FourByteInt(0)); // loopchk.recLevel	6
        elementList.addElement(new FourByteInt(0)); // loopchk.fsID		7
        elementList.addElement(new FourByteInt(0)); // loopchk.dirObjID	8
        elementList.addElement(new FourByteInt(0)); // loopchk.timeSt	    9
    }
}
