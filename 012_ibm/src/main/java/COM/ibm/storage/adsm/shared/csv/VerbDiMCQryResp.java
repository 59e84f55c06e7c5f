/*
 * Unpacks a management class query reply held in elementList into an imMCQryRet. The constructor
 * adds the elements in the fixed order that the IX constants index, and getElements reads them
 * back by those positions. It always takes the class name, description, number and default flag.
 * It takes each copy group's fields only when that group's presence flag is nonzero. Fields of an
 * absent group are left as theObj already held them, so a reused result object keeps values from
 * its previous use.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;

public class VerbDiMCQryResp extends Verb
{
  /**
   * Positions into elementList; each must equal the order of its addElement call, and the cast in
   * getElements must match the element type there. Positions 5 and 19 are presence flags that gate
   * the backup and archive blocks following them.
   */
  static final byte IX_verbVersion        = 0;
  static final byte IX_mcName               = 1;
  static final byte IX_mcDesc               = 2;
  static final byte IX_mcNum                = 3;
  static final byte IX_defaultMC            = 4;
  static final byte IX_baCopyGroup          = 5; 
  static final byte IX_bacgName             = 6;
  static final byte IX_bacgNum              = 7;
  static final byte IX_bafrequency          = 8;
  static final byte IX_baverDataExst        = 9;
  static final byte IX_baverDataDltd        = 10;
  static final byte IX_baretXtraVers        = 11;
  static final byte IX_baretOnlyVers        = 12;
  static final byte IX_bacopySer            = 13;
  static final byte IX_bacopyMode           = 14;
  static final byte IX_badestName           = 15;
  static final byte IX_babLanFreeDest       = 16;
  static final byte IX_babSrvFreeDest       = 17;
  static final byte IX_babNonNativeDest     = 18;
  static final byte IX_arCopyGroup          = 19;
  static final byte IX_arcgName             = 20;
  static final byte IX_arcgNum              = 21;
  static final byte IX_arfrequency          = 22;
  static final byte IX_arRetention          = 23;
  static final byte IX_arcopySer            = 24;
  static final byte IX_arcopyMode           = 25;
  static final byte IX_ardestName           = 26;
  static final byte IX_arbLanFreeDest       = 27;
  static final byte IX_arbSrvFreeDest       = 28;
  static final byte IX_arbNonNativeDest     = 29;
  static final byte IX_smTechnique          = 30;
  static final byte IX_migRegBackup         = 31;
  static final byte IX_autoMigNonUse        = 32;

  public VerbDiMCQryResp()
  {
    super( true, 79616 );
    // Positions 1 to 18 hold the class fields and the backup group, and 19 to 29 the archive
    // group, matching the IX constants in order.
    elementList.addElement( new TwoByteInt(1) ); 
    elementList.addElement( new VChar("") );
    elementList.addElement( new VChar("") );
    elementList.addElement( new FourByteInt( 0 ) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new VChar("") );
    elementList.addElement( new FourByteInt( 0 ) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new VChar("") );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new VChar("") );
    elementList.addElement( new FourByteInt( 0 ) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new VChar("") );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    // Positions 30 to 32 line up with IX_smTechnique, IX_migRegBackup and IX_autoMigNonUse.
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );
    elementList.addElement( new FourByteInt(0) );
    elementList.addElement( new FourByteInt(0) );
    elementList.addElement( new FourByteInt(0) );
    elementList.addElement( new FourByteInt(0) );
  }

  /**
   * Fills theObj from the current element values and returns 0 in every case, since result is
   * never reassigned; theObj must be non-null. Values from TwoByteInt and OneByteInt are cast to
   * short, so a two-byte value of 40000 would land as -25536.
   */
  public short getElements( imMCQryRet theObj )
  {
    short index, result = 0;

    index = (short)((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

    theObj.mcName               = elementList.getElement(IX_mcName).toString();
    theObj.mcDesc               = elementList.getElement( IX_mcDesc).toString();
    theObj.mcNum                = ((FourByteInt) elementList.getElement(IX_mcNum)).getInt() ;
    // Each flag is true for any nonzero element value; the whole int is tested with no byte cast
    // first.
    theObj.defaultMC            = ((OneByteInt) elementList.getElement(IX_defaultMC)).getInt() != 0;
    theObj.baCopyGroup          = ((OneByteInt) elementList.getElement(IX_baCopyGroup)).getInt() != 0;
    // When the backup flag is 0, positions 6 to 18 are not read at all. For example, a reply with
    // baCopyGroup 0 leaves bacgName and the other backup fields exactly as theObj had them.
    if( theObj.baCopyGroup ) 
    {
      theObj.bacgName             = elementList.getElement(IX_bacgName).toString();
      theObj.bacgNum              = ((FourByteInt) elementList.getElement(IX_bacgNum)).getInt() ;
      theObj.bafrequency          = (short)((TwoByteInt) elementList.getElement(IX_bafrequency)).getInt();
      theObj.baverDataExst        = (short)((TwoByteInt) elementList.getElement(IX_baverDataExst)).getInt();
      theObj.baverDataDltd        = (short)((TwoByteInt) elementList.getElement(IX_baverDataDltd)).getInt();
      theObj.baretXtraVers        = (short)((TwoByteInt) elementList.getElement(IX_baretXtraVers)).getInt();
      theObj.baretOnlyVers        = (short)((TwoByteInt) elementList.getElement(IX_baretOnlyVers)).getInt();
      theObj.bacopySer            = (short)((OneByteInt) elementList.getElement(IX_bacopySer)).getInt();
      theObj.bacopyMode           = (short)((OneByteInt) elementList.getElement(IX_bacopyMode)).getInt();
      theObj.badestName           = elementList.getElement(IX_badestName).toString();
      theObj.babLanFreeDest       = ((OneByteInt) elementList.getElement(IX_babLanFreeDest)).getInt() != 0;
      theObj.babSrvFreeDest       = ((OneByteInt) elementList.getElement(IX_babSrvFreeDest)).getInt() != 0;
      theObj.babNonNativeDest     = ((OneByteInt) elementList.getElement(IX_babNonNativeDest)).getInt() != 0;
    }
    // The archive flag is read whatever the backup flag was, so the two groups are independent.
    // With arCopyGroup 0, positions 20 to 29 are skipped the same way.
    theObj.arCopyGroup          = ((OneByteInt) elementList.getElement(IX_arCopyGroup)).getInt() != 0;
    if( theObj.arCopyGroup) 
    {
      theObj.arcgName             = elementList.getElement(IX_arcgName).toString();
      theObj.arcgNum              = ((FourByteInt) elementList.getElement(IX_arcgNum)).getInt() ;
      theObj.arfrequency          = (short)((TwoByteInt) elementList.getElement(IX_arfrequency)).getInt();
      theObj.arRetention          = (short)((TwoByteInt) elementList.getElement(IX_arRetention)).getInt();
      theObj.arcopySer            = (short)((OneByteInt) elementList.getElement(IX_arcopySer)).getInt();
      theObj.arcopyMode           = (short)((OneByteInt) elementList.getElement(IX_arcopyMode)).getInt();
      theObj.ardestName           = elementList.getElement(IX_ardestName).toString();
      theObj.arbLanFreeDest       = ((OneByteInt) elementList.getElement(IX_arbLanFreeDest)).getInt() != 0;
      theObj.arbSrvFreeDest       = ((OneByteInt) elementList.getElement(IX_arbSrvFreeDest)).getInt() != 0;
      theObj.arbNonNativeDest     = ((OneByteInt) elementList.getElement(IX_arbNonNativeDest)).getInt() != 0;
    }    
    return result;
  }

}
