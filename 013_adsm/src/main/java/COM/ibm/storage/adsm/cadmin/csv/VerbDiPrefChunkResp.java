/*
 * Reads a preference-chunk reply. The size slot gives the chunk length, and getChunkData asks the
 * inherited dataBlock for that many bytes and returns whatever array it gives.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiPrefChunkResp extends Verb {

   static final byte SIZE = 0;
   
   public VerbDiPrefChunkResp() {
      super( true, 119808 );
      elementList.addElement( new FourByteInt( 0 ) );
   }

   public int getChunkLength() {
      return ((FourByteInt) elementList.getElement( SIZE )).getInt();
   }

   public byte[] getChunkData( int size ) {
      byte [] data = null;
      data = dataBlock.getBytes( size );
      return data;
   }
}
