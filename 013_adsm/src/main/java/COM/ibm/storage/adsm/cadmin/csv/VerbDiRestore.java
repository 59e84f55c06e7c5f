/*
 * Builds a restore request from an imRestoreIn plus a separate subFS value. The constructor is the
 * only member. It appends one typed element per request field, so the order of the addElement
 * calls defines the request layout, and inserting or moving one call shifts every field after it.
 * Fields split into Hi and Lo parts are appended as two FourByteInts, Hi first.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiRestore extends Verb implements RCConst
{
   /**
    * Protected, so only this package or a subclass can build the request; restIn must not be null,
    * since every element reads a field from it.
    */
   protected VerbDiRestore( imRestoreIn restIn, short subFS )
   {
      super( true, 71936 );
      // Slot 0 is the version, always 1, as in the reply verbs of this package.
      elementList.addElement( new TwoByteInt( 1 ) );
      elementList.addElement( new VChar( restIn.nodeName ) );     
      // subFS comes from the argument rather than from restIn, and it sits between nodeName and
      // fs.
      elementList.addElement( new TwoByteInt( subFS ) );          
      elementList.addElement( new VChar( restIn.fs ) );           
      elementList.addElement( new VChar( restIn.hl ) );           
      elementList.addElement( new VChar( restIn.ll ) );           
      elementList.addElement( new VChar( restIn.destination ) );
      elementList.addElement( new OneByteInt( restIn.restoreType ) );
      elementList.addElement( new FourByteInt( restIn.dsmObjectType ) );
      elementList.addElement( new OneByteInt( restIn.finished ) );
      elementList.addElement( new FourByteInt( restIn.fsID ) );
      // versIdHi must precede versIdLo; swapping the two lines would swap the halves sent for the
      // version identifier.
      elementList.addElement( new FourByteInt( restIn.versIdHi ) );
      elementList.addElement( new FourByteInt( restIn.versIdLo ) );     
      elementList.addElement( new FourByteInt( restIn.restoreOrder1 ) );     
      elementList.addElement( new FourByteInt( restIn.restoreOrder2 ) );  
      elementList.addElement( new FourByteInt( restIn.restoreOrder3 ) );  
      elementList.addElement( new FourByteInt( restIn.restoreOrder4 ) );  
      elementList.addElement( new FourByteInt( restIn.restoreOrder5 ) );  
      elementList.addElement( new OneByteInt( restIn.objState ) );
      // The cast selects the byte-array VChar constructor; a runtime value that is not a byte[]
      // throws ClassCastException here.
      elementList.addElement( new VChar( (byte[]) restIn.objInfo ) );
      elementList.addElement( new OneByteInt( restIn.fullyWildcarded ) );
      elementList.addElement( new OneByteInt( restIn.wildcarded) );
      elementList.addElement( new OneByteInt( restIn.procSubDirs ) );
      elementList.addElement( new OneByteInt( restIn.restEntireFileSpace ) );
      elementList.addElement( new OneByteInt( restIn.restoreVolInfo ) );
      elementList.addElement( new OneByteInt( restIn.replaceFile ) );
      elementList.addElement( new OneByteInt( restIn.overwrite ) );
      
      elementList.addElement( new OneByteInt( restIn.restoreIfNewer ) );
      elementList.addElement( new OneByteInt( restIn.dirsOnly ) );
      elementList.addElement( new OneByteInt( restIn.filesOnly ) );
      elementList.addElement( new OneByteInt( restIn.preservePath ) );
      
      // Each VDate slot wraps one date field of restIn: pitDate, imageInsertDate, insDate,
      // fromDate and toDate.
      elementList.addElement( new VDate( restIn.pitDate ) );
      elementList.addElement( new OneByteInt( restIn.skipNTPermissions ) );
      elementList.addElement( new OneByteInt( restIn.skipNTSecurity ) );
      elementList.addElement( new OneByteInt( restIn.tapePrompt ) );
      elementList.addElement( new VChar( restIn.description ) );
      elementList.addElement( new FourByteInt( restIn.restHives ) );
      elementList.addElement( new OneByteInt( restIn.regActivate ) );
      // imageSizeHi precedes imageSizeLo, following the same Hi-first order as the version
      // identifier.
      elementList.addElement( new FourByteInt( restIn.imageSizeHi ) );
      elementList.addElement( new FourByteInt( restIn.imageSizeLo ) );
      elementList.addElement( new OneByteInt( restIn.imageIncremental ) );
      elementList.addElement( new OneByteInt( restIn.imageDeleteFiles ) );
      elementList.addElement( new VDate( restIn.imageInsertDate ) );      
      elementList.addElement( new VChar( restIn.objectSetName ) );
      elementList.addElement( new OneByteInt( restIn.bsIsLocal ) );
      elementList.addElement( new OneByteInt( restIn.groupType ) );
      // groupObjIdHi precedes groupObjIdLo, again Hi first.
      elementList.addElement( new FourByteInt( restIn.groupObjIdHi ) );
      elementList.addElement( new FourByteInt( restIn.groupObjIdLo ) );
      // objInfo is appended a second time here with the same cast, so it occupies two positions in
      // the request.
      elementList.addElement( new VChar( (byte[]) restIn.objInfo ) );
      elementList.addElement( new FourByteInt( restIn.baseRestoreOrder1 ) );
      elementList.addElement( new FourByteInt( restIn.baseRestoreOrder2 ) );
      elementList.addElement( new FourByteInt( restIn.baseRestoreOrder3 ) );
      elementList.addElement( new FourByteInt( restIn.baseRestoreOrder4 ) );
      elementList.addElement( new FourByteInt( restIn.baseRestoreOrder5 ) );
      elementList.addElement( new VDate( restIn.insDate ) );       
      elementList.addElement( new OneByteInt( restIn.isGroupLeader ) );
      elementList.addElement( new FourByteInt( restIn.tocSetToken ) );
      elementList.addElement( new FourByteInt( restIn.nlsMsgId ) );
      elementList.addElement( new VChar( restIn.groupPathName ) );
      elementList.addElement( new FourByteInt( restIn.wasType ) );
      elementList.addElement( new VChar( restIn.wasInstanceName ) );
      elementList.addElement( new OneByteInt( restIn.bIsWasFile ) );
      elementList.addElement( new OneByteInt( restIn.bActivatedb ) );
      elementList.addElement( new OneByteInt( restIn.bApplyLogs ) );
      elementList.addElement( new FourByteInt( restIn.actionType ) );
      
      elementList.addElement( new VChar( restIn.domCfgPath ) );
      elementList.addElement( new VChar( restIn.optFilePath ) );
      // qryRespData uses the same byte-array cast as objInfo, with the same ClassCastException
      // rule.
      elementList.addElement( new VChar( (byte[]) restIn.qryRespData ) );
      elementList.addElement( new FourByteInt( restIn.backDelType ) );
      
      elementList.addElement( new VChar( restIn.virtualFS ) );
      // vituralHL is the field name as it appears in imRestoreIn.
      elementList.addElement( new VChar( restIn.vituralHL ) );
      elementList.addElement( new OneByteInt( restIn.eventType ) );
      
      elementList.addElement( new VChar( restIn.requestToken ) ); 
      
      elementList.addElement( new FourByteInt( restIn.vssBitMap ) );
      
      elementList.addElement( new VDate( restIn.fromDate ));
      elementList.addElement( new VDate( restIn.toDate ));
      // isFromToSet is appended after fromDate and toDate; keep these three in this order.
      elementList.addElement( new OneByteInt( restIn.isFromToSet ));
      elementList.addElement( new OneByteInt( restIn.bLockGroup ));
      elementList.addElement( new OneByteInt( restIn.bIsolateGroup ));
      elementList.addElement( new OneByteInt( restIn.bInplace ));
      elementList.addElement( new VChar( restIn.altDb2DbName ) );     
      elementList.addElement( new VChar( restIn.altDb2DbPath ) );     
      elementList.addElement( new VChar( restIn.altDb2DbLogPath ) );     
      elementList.addElement( new VChar( restIn.altDb2DbContPath ) ); 
      elementList.addElement( new OneByteInt( restIn.bIsFSCaseSensitive ) ); 
      elementList.addElement( new OneByteInt( restIn.bIsMacHfsFS ) ); 
      elementList.addElement( new VChar( restIn.owner ) ); 
      // The four trailing FourByteInt slots are always 0 and take no input from restIn.
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
   }
}
