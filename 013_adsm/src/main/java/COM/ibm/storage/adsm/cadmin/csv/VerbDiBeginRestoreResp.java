/*
 * Describes the reply to a begin-restore request and copies its fields into a clientOptions. The
 * constructor lays out a TwoByteInt version, fourteen values at positions 1 to 14, and four
 * trailing FourByteInt zeros. getElements reads positions 1 to 14 through the IX_ indexes and
 * ignores the rest.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBeginRestoreResp extends Verb
{
    // Element numbers start at 0 not 1.
    final byte IX_verbVersion       = 0;

    /**
     * Positions 1 to 5 hold option values and positions 6 to 10 their Forced flags in the same
     * order, so the flag for index n is at n + 5. For example, replace is at 1 and replaceForced
     * at 6.
     */
    final byte IX_replace            = 1;
    final byte IX_tapePrompt         = 2;
    final byte IX_procSubDirs        = 3;
    final byte IX_skipNTPermissions  = 4;
    final byte IX_skipNTSecurity     = 5;

    final byte IX_replaceForced            = 6;
    final byte IX_tapePromptForced         = 7;
    final byte IX_procSubDirsForced        = 8;
    final byte IX_skipNTPermsForced        = 9;
    final byte IX_skipNTSecForced          = 10;
    final byte IX_arDelPermitted           = 11;

    /**
     * This is the only string in the reply, and the constructor puts a VChar at position 12 to
     * match. Every other value position from 1 to 14 is a OneByteInt.
     */
    final byte IX_dfltEvtLogRestDest = 12;

    final byte IX_imageIncremental = 13;
    final byte IX_imageDeleteFiles = 14;

    /**
     * The placeholders fix each position's type. Their zero values are what getElements would copy
     * from a newly built object.
     */
    protected VerbDiBeginRestoreResp()
    {
        super(true, 71680);

        elementList.addElement(new TwoByteInt (1));
        elementList.addElement(new OneByteInt (0));
        elementList.addElement(new OneByteInt (0));
        elementList.addElement(new OneByteInt (0));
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

        elementList.addElement(new FourByteInt (0));
        elementList.addElement(new FourByteInt (0));
        elementList.addElement(new FourByteInt (0));
        elementList.addElement(new FourByteInt (0));
    }

    public short getElements(clientOptions cos)
    {
        short retCode = 0;

        // replace, tapePrompt and procSubDirs keep the raw byte, so a value of 2 is stored as 2.
        // Every later one-byte field becomes true for any nonzero value.
        cos.replace                 = (byte) ((OneByteInt) (OneByteInt) elementList.getElement(IX_replace)).getInt();
        cos.tapePrompt              = (byte) ((OneByteInt) (OneByteInt) elementList.getElement(IX_tapePrompt)).getInt();
        cos.procSubDirs             = (byte) ((OneByteInt) (OneByteInt) elementList.getElement(IX_procSubDirs)).getInt();
        cos.skipNTPermissions       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTPermissions)).getInt()    != 0;
        cos.skipNTSecurity          = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTSecurity)).getInt()       != 0;
        cos.replaceForced           = ((OneByteInt) (OneByteInt) elementList.getElement(IX_replaceForced)).getInt()        != 0;
        cos.tapePromptForced        = ((OneByteInt) (OneByteInt) elementList.getElement(IX_tapePromptForced)).getInt()     != 0;
        cos.procSubDirsForced       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_procSubDirsForced)).getInt()    != 0;
        cos.skipNTPermsForced       = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTPermsForced)).getInt()    != 0;
        cos.skipNTSecForced         = ((OneByteInt) (OneByteInt) elementList.getElement(IX_skipNTSecForced)).getInt()      != 0;
        cos.arDelPermitted          = ((OneByteInt) (OneByteInt) elementList.getElement(IX_arDelPermitted)).getInt()       != 0;
        cos.dfltEvtLogRestDest      =                             elementList.getElement(IX_dfltEvtLogRestDest).toString();
        cos.imageIncremental        = ((OneByteInt) (OneByteInt) elementList.getElement(IX_imageIncremental)).getInt()     != 0;
        cos.imageDeleteFiles        = ((OneByteInt) (OneByteInt) elementList.getElement(IX_imageDeleteFiles)).getInt()     != 0;

        // retCode is never reassigned, so 0 is returned in every case.
        return retCode;
    }
}
