/*
 * Holds a management-class record as a fixed, ordered list of typed elements and copies their
 * values into an imMCQryRet. The constructor builds the list with default values so that each
 * position matches one IX_ constant. getElements then reads each position and casts it to the
 * element class created there. The backup group (indices 6–18) is copied only when its one-byte
 * flag at index 5 is nonzero, and the archive group (indices 20–31) only when its flag at index 19
 * is nonzero.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;

public class VerbDiMCQryResp extends Verb {
    /* element indices of this verb */
    static final byte IX_verbVersion = 0;  //TWO_BYTE_UNSIGNED
    static final byte IX_mcName = 1;       //VCHAR
    static final byte IX_mcDesc = 2;       //VCHAR (optional)
    static final byte IX_mcNum = 3;        //FOUR_BYTE
    static final byte IX_defaultMC = 4;    //BBOOL
    static final byte IX_baCopyGroup = 5;  //BBOOL
    static final byte IX_bacgName = 6;     //VCHAR (opt if baCopyGroup == 0)
    static final byte IX_bacgNum = 7;      //FOUR_BYTE (optional)
    static final byte IX_bafrequency = 8;  //TWO_BYTE (optional)
    /**
     * Indices 9 through 19 carry no type note. Going by the constructor, 9–12 are two-byte, 15 is
     * a VChar, and 13, 14 and 16–19 are one-byte.
     */
    static final byte IX_baverDataExst = 9;
    static final byte IX_baverDataDltd = 10;
    static final byte IX_baretXtraVers = 11;
    static final byte IX_baretOnlyVers = 12;
    static final byte IX_bacopySer = 13;
    static final byte IX_bacopyMode = 14;
    static final byte IX_badestName = 15;
    static final byte IX_babLanFreeDest = 16;
    static final byte IX_babSrvFreeDest = 17;
    static final byte IX_babNonNativeDest = 18;
    static final byte IX_arCopyGroup = 19;
    static final byte IX_arcgName = 20;    //VCHAR (opt if arCopyGroup == 0)
    static final byte IX_arcgNum = 21;     //FOUR_BYTE (optional)
    static final byte IX_arfrequency = 22; //TWO_BYTE (optional)
    static final byte IX_arRetention = 23; //FOUR_BYTE (optional)
    static final byte IX_arRetainInit = 24; //TWO_BYTE (optional)
    static final byte IX_arRetainMin = 25; //FOUR_BYTE (optional)
    static final byte IX_arcopySer = 26;   //ONE_BYTE (optional)
    static final byte IX_arcopyMode = 27;  //ONE_BYTE (optional)
    /**
     * Going by the constructor, ardestName is a VChar.
     */
    static final byte IX_ardestName = 28;
    static final byte IX_arbLanFreeDest = 29;//ONE_BYTE
    static final byte IX_arbSrvFreeDest = 30;//ONE_BYTE
    static final byte IX_arbNonNativeDest = 31;//ONE_BYTE
    static final byte IX_smTechnique = 32;  //ONE_BYTE
    static final byte IX_migRegBackup = 33; //ONE_BYTE
    static final byte IX_autoMigNonUse = 34; //TWO_BYTE (optional)
 
    /**
     * Builds the element list in index order with placeholder values: version 1, empty strings and
     * zeros. getElements casts each position to the element class created here, so changing a type
     * or the order without matching the casts makes getElements throw ClassCastException.
     */
    public VerbDiMCQryResp() {
        super( true, 79616 );
        elementList.addElement( new TwoByteInt( 1 ) );    // 0: verb version
        elementList.addElement( new VChar("") );          // 1: mcName
        elementList.addElement( new VChar("") );          // 2: mcDesc
        elementList.addElement( new FourByteInt(0) );     // 3: mcNum
        elementList.addElement( new OneByteInt(0) );      // 4: defaultMC boolean
        elementList.addElement( new OneByteInt(0) );      // 5: baCopyGroup boolean
        elementList.addElement( new VChar("") );          // 6: bacgName
        elementList.addElement( new FourByteInt(0) );     // 7: bacgNum ordinal number of copy group
        elementList.addElement( new TwoByteInt(0) );      // 8: bafrequency
        elementList.addElement( new TwoByteInt(0) );      // 9: baverDataExst
        elementList.addElement( new TwoByteInt(0) );      // 10: baverDataDltd
        elementList.addElement( new TwoByteInt(0) );      // 11: baretXtraVers
        elementList.addElement( new TwoByteInt(0) );      // 12: baretOnlyVers
        elementList.addElement( new OneByteInt(0) );      // 13: bacopySer
        elementList.addElement( new OneByteInt(0) );      // 14: bacopyMode
        elementList.addElement( new VChar("") );          // 15: badestName
        elementList.addElement( new OneByteInt(0) );      // 16: bLanFree
        elementList.addElement( new OneByteInt(0) );      // 17: bSrvFree
        elementList.addElement( new OneByteInt(0) );      // 18: bNonNativeDest
        elementList.addElement( new OneByteInt(0) );      // 19: arCopyGroup boolean
        elementList.addElement( new VChar("") );          // 20: arcgName
        elementList.addElement( new FourByteInt(0) );     // 21: arcgNum ordinal number of copy group
        elementList.addElement( new TwoByteInt(0) );      // 22: arfrequency
        elementList.addElement( new FourByteInt(0) );     // 23: arRetention
        elementList.addElement( new TwoByteInt(0) );      // 24: arRetainInit
        elementList.addElement( new FourByteInt(0) );     // 25: arRetainMin
        elementList.addElement( new OneByteInt(0) );      // 26: arcopySer
        elementList.addElement( new OneByteInt(0) );      // 27: arcopyMode
        elementList.addElement( new VChar("") );          // 28: ardestName
        elementList.addElement( new OneByteInt(0) );      // 29: bLanFree
        elementList.addElement( new OneByteInt(0) );      // 30: bSrvFree
        elementList.addElement( new OneByteInt(0) );      // 31: bNonNativeDest
        elementList.addElement( new OneByteInt(0) );      // 32: smTechnique
        elementList.addElement( new OneByteInt(0) );      // 33: migRegBackup
        elementList.addElement( new TwoByteInt(0) );      // 34: autoMigNonUse
        elementList.addElement( new FourByteInt(0) );     // 35
        elementList.addElement( new FourByteInt(0) );     // 36
        elementList.addElement( new FourByteInt(0) );     // 37
        elementList.addElement( new FourByteInt(0) );     // 38
  }
    /**
     * Copies the element values into qobj field by field and always returns 0. Fields of a copy
     * group whose flag is zero are not written, so they keep whatever qobj held before the call.
     */
    public short getElements ( imMCQryRet qobj ) {
        int rc = 0 ;
        short verbVer;
        verbVer = (short) ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

        qobj.mcName = elementList.getElement(IX_mcName).toString();
        qobj.mcDesc = elementList.getElement(IX_mcDesc).toString();
        // mcNum is a four-byte element stored as an int as read; unlike the two-byte fields it
        // needs no narrowing cast.
        qobj.mcNum = ((FourByteInt)elementList.getElement(IX_mcNum)).getInt();
        // One-byte flags become booleans by comparing with zero, so any nonzero value, not just 1,
        // reads as true.
        qobj.defaultMC = ((OneByteInt)elementList.getElement(IX_defaultMC)).getInt() != 0;
        qobj.baCopyGroup = ((OneByteInt)elementList.getElement(IX_baCopyGroup)).getInt() != 0;
    // The backup fields at indices 6–18 are read only inside this branch. With the flag at zero,
    // their element values are ignored even if they were set.
    if( qobj.baCopyGroup )
        {
        qobj.bacgName = elementList.getElement(IX_bacgName).toString();
        qobj.bacgNum = ((FourByteInt)elementList.getElement(IX_bacgNum)).getInt();
        // Two-byte values are narrowed with a short cast, so a value above 32767 wraps negative: a
        // getInt() of 40000 becomes (short) -25536.
        qobj.bafrequency = (short) ((TwoByteInt)elementList.getElement(IX_bafrequency)).getInt();
        qobj.baverDataExst =  (short) ((TwoByteInt)elementList.getElement(IX_baverDataExst)).getInt();
        qobj.baverDataDltd =  (short) ((TwoByteInt)elementList.getElement(IX_baverDataDltd)).getInt();
        qobj.baretXtraVers =  (short) ((TwoByteInt)elementList.getElement(IX_baretXtraVers)).getInt();
        qobj.baretOnlyVers =  (short) ((TwoByteInt)elementList.getElement(IX_baretOnlyVers)).getInt();
        // The short cast keeps any value from -32768 to 32767 unchanged, which covers the whole
        // one-byte range.
        qobj.bacopySer = (short) ((OneByteInt)elementList.getElement(IX_bacopySer)).getInt();
        qobj.bacopyMode = (short) ((OneByteInt)elementList.getElement(IX_bacopyMode)).getInt();
        qobj.badestName = elementList.getElement(IX_badestName).toString();
        qobj.babLanFreeDest = ((OneByteInt)elementList.getElement(IX_babLanFreeDest)).getInt() != 0;
        qobj.babSrvFreeDest = ((OneByteInt)elementList.getElement(IX_babSrvFreeDest)).getInt() != 0;
        qobj.babNonNativeDest = ((OneByteInt)elementList.getElement(IX_babNonNativeDest)).getInt() != 0;
        }
    // The archive flag is read whether or not a backup group was present, so the two groups are
    // copied independently.
    qobj.arCopyGroup =  ((OneByteInt)elementList.getElement(IX_arCopyGroup)).getInt() != 0;
    if( qobj.arCopyGroup )
        {
        qobj.arcgName = elementList.getElement(IX_arcgName).toString();
        qobj.arcgNum = ((FourByteInt)elementList.getElement(IX_arcgNum)).getInt();
        qobj.arfrequency = (short) ((TwoByteInt)elementList.getElement(IX_arfrequency)).getInt();
        // arRetention and arRetainMin are four-byte elements stored as int without narrowing,
        // unlike the two-byte fields around them.
        qobj.arRetention = ((FourByteInt)elementList.getElement(IX_arRetention)).getInt();
        qobj.arRetainInit = (short) ((TwoByteInt)elementList.getElement(IX_arRetainInit)).getInt();
        qobj.arRetainMin = ((FourByteInt)elementList.getElement(IX_arRetainMin)).getInt();
        qobj.arcopySer = (short) ((OneByteInt)elementList.getElement(IX_arcopySer)).getInt();
        qobj.arcopyMode = (short) ((OneByteInt)elementList.getElement(IX_arcopyMode)).getInt();
        qobj.ardestName = elementList.getElement(IX_ardestName).toString();
        qobj.arbLanFreeDest = ((OneByteInt)elementList.getElement(IX_arbLanFreeDest)).getInt() != 0;
        qobj.arbSrvFreeDest = ((OneByteInt)elementList.getElement(IX_arbSrvFreeDest)).getInt() != 0;
        qobj.arbNonNativeDest = ((OneByteInt)elementList.getElement(IX_arbNonNativeDest)).getInt() != 0;
        }

        return (short) rc;
    }
}
