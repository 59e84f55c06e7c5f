/*
 * Decodes a begin-restore response into client restore options. The constructor lays out the
 * expected elements in order with default values, the Verb base fills them from a received
 * message, and getElements copies each field into the given clientOptions object. The IX constants
 * are positions in that element list, so the constructor order and the constants must change
 * together.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

/**
 * Return values for begin restore
 */

public class VerbDiBeginRestoreResp extends Verb {

    /**
     * Each index equals the position at which the constructor adds the matching element:
     * verbVersion is 0, the eleven one-byte option fields sit at 1 through 11, dfltEvtLogRestDest
     * is 12 and imageDeleteFiles ends the named fields at 14.
     */
    final byte IX_verbVersion = 0;
    final byte IX_replace = IX_verbVersion + 1;
    final byte IX_tapePrompt = IX_replace + 1;
    final byte IX_procSubDirs = IX_tapePrompt + 1;
    final byte IX_skipNTPermissions = IX_procSubDirs + 1;
    final byte IX_skipNTSecurity = IX_skipNTPermissions + 1;
    final byte IX_replaceForced = IX_skipNTSecurity + 1;
    final byte IX_tapePromptForced = IX_replaceForced + 1;
    final byte IX_procSubDirsForced = IX_tapePromptForced + 1;
    final byte IX_skipNTPermsForced = IX_procSubDirsForced + 1;
    final byte IX_skipNTSecForced = IX_skipNTPermsForced + 1;
    final byte IX_arDelPermitted = IX_skipNTSecForced + 1;
    final byte IX_dfltEvtLogRestDest = IX_arDelPermitted + 1;
    final byte IX_imageIncremental = IX_dfltEvtLogRestDest + 1;
    final byte IX_imageDeleteFiles = IX_imageIncremental + 1;
		
	
    protected VerbDiBeginRestoreResp() {
	super(true, 71680);

	// Each placeholder gives its slot a type: a two-byte version, one-byte flags, one
	// variable-length string and four four-byte pads. getElements casts each slot to exactly this
	// type, so a mismatch throws ClassCastException.
	elementList.addElement(new TwoByteInt(1));		//init to current version
	elementList.addElement(new OneByteInt(0));			//  replace
	elementList.addElement(new OneByteInt(0));			//  tapePrompt
	elementList.addElement(new OneByteInt(0));			//  procSubDirs
	elementList.addElement(new OneByteInt(0));			//  skipNTPermissions
	elementList.addElement(new OneByteInt(0));			//  skipNTSecurity
	elementList.addElement(new OneByteInt(0));			//  replaceForced
	elementList.addElement(new OneByteInt(0));			//  tapePromptForced
	elementList.addElement(new OneByteInt(0));			//  procSubDirsForced
	elementList.addElement(new OneByteInt(0));			//  skipNTPermsForced
	elementList.addElement(new OneByteInt(0));			//  skipNTSecForced
	elementList.addElement(new OneByteInt(0));			//  arDelPermitted
	elementList.addElement(new VChar(""));				//  dfltEvtLogRestDest
	elementList.addElement(new OneByteInt(0));			//  imageIncremental
	elementList.addElement(new OneByteInt(0));			//  imageDeleteFiles
	// The four pad slots at positions 15 to 18 are not read by getElements.
	elementList.addElement(new FourByteInt(0));			//  pad0
	elementList.addElement(new FourByteInt(0));			//  pad1
	elementList.addElement(new FourByteInt(0));			//  pad2
	elementList.addElement(new FourByteInt(0));			//  pad3
    }

    /**
     * Writes every decoded field into ro and overwrites its previous values, so ro must not be
     * null; the result is 0 on every call.
     */
    public short
    getElements(
	clientOptions ro
    ) {
	int	ix = 0;

	// Get the version
	short version = (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

	// replace, tapePrompt and procSubDirs keep their byte value, so a 2 stays 2, while the fields
	// below become booleans where any nonzero byte, such as 2, gives true.
	ro.replace = (byte)((OneByteInt)elementList.getElement(IX_replace)).getInt();
	ro.tapePrompt = (byte)((OneByteInt)elementList.getElement(IX_tapePrompt)).getInt();
	ro.procSubDirs = (byte)((OneByteInt)elementList.getElement(IX_procSubDirs)).getInt();
	ro.skipNTPermissions = (((OneByteInt)elementList.getElement(IX_skipNTPermissions)).getInt() != 0);
	ro.skipNTSecurity = (((OneByteInt)elementList.getElement(IX_skipNTSecurity)).getInt() != 0);
	ro.replaceForced = (((OneByteInt)elementList.getElement(IX_replaceForced)).getInt() != 0);
	ro.tapePromptForced = (((OneByteInt)elementList.getElement(IX_tapePromptForced)).getInt() != 0);
	ro.procSubDirsForced = (((OneByteInt)elementList.getElement(IX_procSubDirsForced)).getInt() != 0);
	ro.skipNTPermsForced = (((OneByteInt)elementList.getElement(IX_skipNTPermsForced)).getInt() != 0);
	ro.skipNTSecForced = (((OneByteInt)elementList.getElement(IX_skipNTSecForced)).getInt() != 0);
	ro.arDelPermitted = (((OneByteInt)elementList.getElement(IX_arDelPermitted)).getInt() != 0);
        // The string field is read through toString rather than a cast, so the element at index 12
        // only needs to render itself as text.
        ro.dfltEvtLogRestDest = elementList.getElement(IX_dfltEvtLogRestDest).toString();
	ro.imageIncremental = (((OneByteInt)elementList.getElement(IX_imageIncremental)).getInt() != 0);
	ro.imageDeleteFiles = (((OneByteInt)elementList.getElement(IX_imageDeleteFiles)).getInt() != 0);
	
	return (short)ix;
    }			

}
