/*
 * Decodes an object-information reply into an imObjInfoQryRet. The constructor registers eighteen
 * typed element slots. getElements reads thirteen of those slots by index, casting each one to the
 * type placed at that position. It turns the two one-byte flags into booleans and hands the date
 * slot to VDate.toDate. When DEBUG_IM tracing is on, it logs every copied field.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiObjInfoQryResp extends Verb
{  
   /**
    * Each index must name a slot of the type that getElements casts to; for example, pointing
    * IX_bVolMountPoint at slot 9, a FourByteInt, would make the OneByteInt cast throw
    * ClassCastException.
    */
   static final byte IX_verbVersion    =  0;
   static final byte IX_attributes     =  1;
   static final byte IX_eaSize         =  2;
   static final byte IX_aclSize        =  3;
   static final byte IX_allocSize      =  4;
   static final byte IX_userName       =  5;
   static final byte IX_groupName      =  6;
   static final byte IX_changeDate     =  7;
   static final byte IX_shortName      =  8;
   static final byte IX_nameSpace      =  9;
   static final byte IX_bVolMountPoint = 10;
   static final byte IX_typeCode       = 11;
   static final byte IX_creatorCode    = 12;
   static final byte IX_bFileLock      = 13;

   public VerbDiObjInfoQryResp()
   {
      super( true, 80128 );
      elementList.addElement( new TwoByteInt( 1 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new VDate() );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new OneByteInt( 0 ) );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new OneByteInt( 0 ) );
      // The four FourByteInt slots at positions 14 to 17 have no index constant and are never
      // read.
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
   }
   
   public short getElements( imObjInfoQryRet data )
   {
      // status is never changed, so this method always returns 0.
      int          status = 0;
      FourByteInt fbi;
      VDate vd;
      OneByteInt obi;
      
      // fbi and obi are reused for each slot; each read fetches a fresh element by index, so no
      // value carries over from the previous field.
      fbi               = (FourByteInt) ( elementList.getElement( IX_attributes ) );
      data.attributes   = fbi.getInt();
      fbi               = (FourByteInt) ( elementList.getElement( IX_eaSize ) );
      data.eaSize       = fbi.getInt();
      fbi               = (FourByteInt) ( elementList.getElement( IX_aclSize ) );
      data.aclSize      = fbi.getInt();
      fbi               = (FourByteInt) ( elementList.getElement( IX_allocSize) );
      data.allocSize    = fbi.getInt();
      data.userName     = elementList.getElement( IX_userName ).toString();
      data.groupName    = elementList.getElement( IX_groupName ).toString();
      // Every access goes by index, so the order of these reads does not matter; only the slot
      // layout in the constructor does.
      vd                = (VDate) ( elementList.getElement( IX_changeDate ) );
      data.changeDate   = vd.toDate();
      data.shortName    = elementList.getElement( IX_shortName ).toString();
      fbi               = (FourByteInt) ( elementList.getElement( IX_nameSpace ) );
      data.nameSpace    = fbi.getInt();
      obi               = (OneByteInt) ( elementList.getElement( IX_bVolMountPoint ) );
      // Any non-zero byte counts as true, so both 1 and 255 give true and only 0 gives false.
      data.bVolMountPoint = ( obi.getInt() != 0 );
      data.typeCode     = elementList.getElement( IX_typeCode ).toString();
      data.creatorCode  = elementList.getElement( IX_creatorCode ).toString();
      obi               = (OneByteInt) ( elementList.getElement( IX_bFileLock ) );
      data.bFileLock    = ( obi.getInt() != 0 );
      
      // The trace strings are built only when the flag is on, so the normal path does no string
      // concatenation.
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) ) {
         DFcgTrace.trPrintf( "VerbDiObjInfoQryResp.java: getElements(corrCEntry_t)" );
         DFcgTrace.trPrintf( "attributes           = " + data.attributes );
         DFcgTrace.trPrintf( "eaSize               = " + data.eaSize );
         DFcgTrace.trPrintf( "aclSize              = " + data.aclSize );
         DFcgTrace.trPrintf( "allocSize            = " + data.allocSize );
         DFcgTrace.trPrintf( "userName             = " + data.userName );
         DFcgTrace.trPrintf( "groupName            = " + data.groupName );
         DFcgTrace.trPrintf( "changeDate           = " + data.changeDate );
         DFcgTrace.trPrintf( "shortName            = " + data.shortName );
         DFcgTrace.trPrintf( "nameSpace            = " + data.nameSpace );
         DFcgTrace.trPrintf( "bVolMountPoint       = " + data.bVolMountPoint );
         DFcgTrace.trPrintf( "typeCode             = " + data.typeCode );
         DFcgTrace.trPrintf( "creatorCode          = " + data.creatorCode );
         DFcgTrace.trPrintf( "bFileLock            = " + data.bFileLock );
      }
      
      return ( (short)status );
   }
}
