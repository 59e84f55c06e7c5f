/*
 * Holds a preference-XML chunk as a size slot followed by a content slot. getElements is not used
 * here; instead getChunkOfData cuts a byte array into pieces, and setChunkContent or the
 * two-argument constructor loads each piece into the slots.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiPrefChunk extends Verb
{
   /**
    * Slot indices for the chunk size and the XML bytes.
    */
   static final byte SIZE = 0;
   static final byte XML  = 1;
   
   public VerbDiPrefChunk()
   {
      super( true, 119808 );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new VChar() );
   }

   public VerbDiPrefChunk( byte[] prefXMLChunk, int chunkSize )
   {
      super( true, 119808 );
      elementList.addElement( new FourByteInt( chunkSize ) );
      elementList.addElement( new VChar( prefXMLChunk ) );
   }

   public int setChunkContent( byte [] chunk, int chunkSize )
   {
      int cs = 0;
      
      // A null chunk leaves both slots unchanged, and in every case the method returns 0.
      if( chunk != null ) {
         ( (FourByteInt) elementList.getElement( SIZE ) ).setInt( chunkSize );
         ( (VChar) elementList.getElement( XML ) ).setContent( chunk );
      }      
      return cs;
   }
   
   public int setChunkSize( int chunkSize )
   {
      int cs = 0;
      
      ( (FourByteInt) elementList.getElement( SIZE ) ).setInt( chunkSize );

      return cs;
   }
   
   public byte [] getChunkOfData( byte [] data, final int previousChunk, final int chunkNum )
   {
      // room left in a 32768-byte verb after the header and the size element
      int chunkSize = 32768 - chunkNum -
                      ( (FourByteInt) elementList.getElement( SIZE ) ).getBytes().length;
      byte [] chunkData = null;
      int remLen;
      
      // Null data yields null, as does an offset at or past the end of the array.
      if( data != null ) {
         // previousChunk is the offset already consumed. For example, chunkNum 10 with a 4-byte
         // size encoding gives chunkSize 32754. From 40000 bytes, offset 0 yields 32754 bytes,
         // offset 32754 yields the last 7246 bytes, and offset 40000 yields null.
         remLen = data.length - previousChunk;
         if( remLen <= 0 )
            chunkData = null;
         else {
            if( remLen > chunkSize )
               chunkData = new byte[ chunkSize ];
            else
               chunkData = new byte[ remLen ];
            System.arraycopy( data, previousChunk, chunkData, 0, chunkData.length );
         }
      }
      
      return chunkData;
   }
}
