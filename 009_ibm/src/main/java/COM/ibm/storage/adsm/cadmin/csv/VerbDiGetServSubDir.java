package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiGetServSubDir extends Verb
{
    /**
     * Slots marked in and returned share one list, so each keeps one fixed position.
     */
    protected VerbDiGetServSubDir() {
        super(true, 7168);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(0));	// (returned) filespaceType
        elementList.addElement(new VChar(""));      		// (subdirName in)
        elementList.addElement(new FourByteInt(0)); 		// (timeStamp returned)
        elementList.addElement(new OneByteInt(0));  		// (hasSubdir returned)
        elementList.addElement(new VChar(""));      		// (virtFS in)
        elementList.addElement(new VChar(""));       	// (virtHL in)
        elementList.addElement(new FourByteInt(0)); 		// (nodeID in)
        elementList.addElement(new FourByteInt(0)); 		// (consecutive)

        elementList.addElement(new VChar(""));      		// (retAttrib.objInfo[17] netware)
        elementList.addElement(new OneByteInt(0));  		// (retAttrib.inexstat netware)
	    elementList.addElement(new OneByteInt(0));		// (retAttrib.owner_id netware)
		elementList.addElement(new OneByteInt(0));		// netwareOwnerNetAddr
	    elementList.addElement(new VDate());		// (retAttrib.fileCreation)
		elementList.addElement(new FourByteInt(0));		// firstIndex
		elementList.addElement(new FourByteInt(0));		// lastIndex
		elementList.addElement(new FourByteInt(0));		// doMorePath_pos (reply netware)
		// This four-byte slot ends the layout; anything inserted before it shifts every later
		// position.
		elementList.addElement(new FourByteInt(0));    //file system interface bit field
    }
    
       
}
