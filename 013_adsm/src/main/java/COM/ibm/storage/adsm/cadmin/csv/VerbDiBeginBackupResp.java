/*
 * Describes the reply to a begin-backup request and unpacks it into an imBeginBackupRet. The
 * constructor adds, in index order, a version number, eight option values, a Forced flag for each,
 * the archive description and two more flags, then three FourByteInt zeros. The static IX_
 * constants name positions 0 to 19 of that list. getElements turns most one-byte values into
 * booleans and copies the two strings.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBeginBackupResp extends Verb
{
	// Element numbers start at 0 not 1.
	static final byte IX_verbVersion = 0;

	/**
	 * Positions 1 to 8 hold option values and positions 9 to 16 the matching Forced flags in the
	 * same order, so the flag for index n sits at n + 8. For example, compression is at 1 and
	 * compressionForced at 9.
	 */
	static final byte IX_compression               = 1;
	static final byte IX_compressAlways            = 2;
	static final byte IX_skipNTPermissions         = 3;
	static final byte IX_skipNTSecurity            = 4;
	static final byte IX_incrSpeed                 = 5;
	static final byte IX_tapePrompt                = 6;
	static final byte IX_backupRegistry            = 7;
	static final byte IX_domainList                = 8;
	static final byte IX_compressionForced         = 9;
	static final byte IX_compressAlwaysForced      = 10;
	static final byte IX_skipNTPermsForced         = 11;
	static final byte IX_skipNTSecForced           = 12;
	static final byte IX_incrSpeedForced           = 13;
	static final byte IX_tapePromptForced          = 14;
	static final byte IX_backupRegForced           = 15;
	static final byte IX_domainForced              = 16;
	static final byte IX_archDescription           = 17;
	static final byte IX_archSymLink               = 18;
	static final byte IX_backupImageTOC            = 19;

    protected VerbDiBeginBackupResp()
    {
        // The order and types added here must match the IX_ constants. Element 8 is the VChar
        // domain list and element 17 the VChar archive description, and every other element from 1
        // to 19 is a OneByteInt.
        super(true, 74752);

		elementList.addElement(new TwoByteInt (1));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new VChar (""));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new VChar (""));
		elementList.addElement(new OneByteInt (0));
		elementList.addElement(new OneByteInt (0));

		// These three FourByteInt elements follow index 19, and getElements never reads them.
		elementList.addElement(new FourByteInt (0));
		elementList.addElement(new FourByteInt (0));
		elementList.addElement(new FourByteInt (0));
	}

	public short getElements(imBeginBackupRet brs)
	{
		short retCode = 0;

		// Any nonzero byte counts as true, so a value of 2 at IX_compression sets compression to
		// true just as 1 would.
		brs.compression          = ((OneByteInt) (OneByteInt) elementList.getElement(IX_compression)).getInt()                   != 0;
		brs.compressAlways       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_compressAlways)).getInt()                != 0;
		brs.skipNTPermissions    = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTPermissions)).getInt()             != 0;
		brs.skipNTSecurity       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTSecurity)).getInt()                != 0;
		// incrSpeed is the only value kept as the raw byte rather than tested against zero, so a
		// value of 2 arrives as 2.
		brs.incrSpeed      = (byte) ((OneByteInt) (OneByteInt) elementList.getElement(IX_incrSpeed)).getInt();
		brs.tapePrompt           = ((OneByteInt) (OneByteInt) elementList.getElement(IX_tapePrompt)).getInt()                    != 0;
		brs.backupRegistry       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_backupRegistry)).getInt()                != 0;
		brs.domainList           =                             elementList.getElement(IX_domainList).toString();
		brs.compressionForced    = ((OneByteInt) (OneByteInt) elementList.getElement(IX_compressionForced)).getInt()             != 0;
		brs.compressAlwaysForced = ((OneByteInt) (OneByteInt) elementList.getElement(IX_compressAlwaysForced)).getInt()          != 0;
		brs.skipNTPermsForced    = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTPermsForced)).getInt()             != 0;
		brs.skipNTSecForced      = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTSecForced)).getInt()               != 0;
		brs.incrSpeedForced      = ((OneByteInt) (OneByteInt) elementList.getElement(IX_incrSpeedForced)).getInt()               != 0;
		brs.tapePromptForced     = ((OneByteInt) (OneByteInt) elementList.getElement(IX_tapePromptForced)).getInt()              != 0;
		brs.backupRegForced      = ((OneByteInt) (OneByteInt) elementList.getElement(IX_backupRegForced)).getInt()               != 0;
		brs.domainForced         = ((OneByteInt) (OneByteInt) elementList.getElement(IX_domainForced)).getInt()                  != 0;
		brs.archDescription      =                             elementList.getElement(IX_archDescription).toString();
		brs.archSymLink          = ((OneByteInt) (OneByteInt) elementList.getElement(IX_archSymLink)).getInt()                   != 0;
		brs.backupImageTOC       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_backupImageTOC)).getInt()                != 0;

		// retCode is never changed after its declaration, so the method returns 0 in every case.
		return retCode;
	}
}
