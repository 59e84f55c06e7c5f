/*
 * Decodes a disk-information reply, copying the disk name, the serial string, the LUN and the
 * error field from fixed element slots into an imDiskInfoQryRet.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imDiskInfoQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiDiskInfoQryResp extends Verb
{
   /**
    * Slot positions, which must follow the constructor's addElement order; the version slot and
    * the four trailing FourByteInt slots are never read.
    */
   static final byte IX_verbVersion      =  0;
   static final byte IX_diskName         =  1;
   static final byte IX_serial           =  2;
   static final byte IX_LUN              =  3;
   static final byte IX_error            =  4;

   public VerbDiDiskInfoQryResp()
   {
      super( true, 82688 );
      elementList.addElement( new TwoByteInt( 1 ) ); 
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new VChar( "" ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
   }
   
   public short getElements( imDiskInfoQryRet data )
   {
      // status is never reassigned, so getElements always returns 0, and a non-zero error reaches
      // the caller only through data.error.
      int          status = 0;
      FourByteInt fbi;
      
      // The two VChar slots are read through toString, so no cast is needed for them.
      data.diskName      = elementList.getElement( IX_diskName ).toString();
      data.serial        = elementList.getElement( IX_serial ).toString();
      fbi                = (FourByteInt) ( elementList.getElement( IX_LUN ) );
      data.LUN           = fbi.getInt();
      fbi                = (FourByteInt ) ( elementList.getElement( IX_error ) );
      data.error            = fbi.getInt();
      return( (short)status );
   }
}
