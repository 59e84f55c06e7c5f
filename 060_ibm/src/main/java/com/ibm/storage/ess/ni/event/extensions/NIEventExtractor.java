package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIEventExtractor implements NIEventExtractionConstants
  {
    private static final Logger logger = NILoggerFactory.getLogger( NIEventExtractor.class );

    /**
     * Reads four bytes from offset. With bytes 00 00 01 02, big-endian gives 258 and little-endian
     * gives 33619968.
     */
    public static int extractInt( byte[] data, int offset, boolean bigEndian )
    {
      // when bigEndian is set, the first byte is the most significant one
      if ( bigEndian )
      {
        // The top byte is not masked, so its sign bit becomes the result's sign. The lower bytes
        // are masked with 0xFF to keep sign extension out of the high bits.
        return ( data[offset] << 24 ) | ( ( data[offset + 1] & 0xFF ) << 16 )
            | ( ( data[offset + 2] & 0xFF ) << 8 ) | ( data[offset + 3] & 0xFF );
      }
      return ( data[offset + 3] << 24 ) | ( ( data[offset + 2] & 0xFF ) << 16 )
          | ( ( data[offset + 1] & 0xFF ) << 8 ) | ( data[offset] & 0xFF );
    }

    public static long extractLong( byte[] data, int offset, boolean bigEndian )
    {
      // when bigEndian is set, the first byte is the most significant one
      if ( bigEndian )
      {
        // Each byte is widened to long before shifting, since an int shift uses the count mod 32
        // and would turn 56 into 24.
        return ( (long) data[offset] << 56 ) | ( (long) ( data[offset + 1] & 0xFF ) << 48 )
            | ( (long) ( data[offset + 2] & 0xFF ) << 40 ) | ( (long) ( data[offset + 3] & 0xFF ) << 32 )
            | ( (long) ( data[offset + 4] & 0xFF ) << 24 ) | ( (long) ( data[offset + 5] & 0xFF ) << 16 )
            | ( (long) ( data[offset + 6] & 0xFF ) << 8 ) | ( data[offset + 7] & 0xFF );
      }
      return ( (long) data[offset + 7] << 56 ) | ( (long) ( data[offset + 6] & 0xFF ) << 48 )
          | ( (long) ( data[offset + 5] & 0xFF ) << 40 ) | ( (long) ( data[offset + 4] & 0xFF ) << 32 )
          | ( (long) ( data[offset + 3] & 0xFF ) << 24 ) | ( (long) ( data[offset + 2] & 0xFF ) << 16 )
          | ( (long) ( data[offset + 1] & 0xFF ) << 8 ) | ( data[offset] & 0xFF );
    }

    /**
     * Stops at the first zero byte or after maxlen bytes, whichever comes first, and decodes with
     * the platform default charset. A leading zero byte yields an empty string.
     */
    public static String extractString( byte[] data, int offset, int maxlen )
    {
      int len = 0;
      while ( len < maxlen )
      {
        if ( data[offset + len] == 0x00 )
        {
          break;
        }
        len++;
      }
      return new String( data, offset, len );
    }

    /**
     * this function takes an index to a boolean (4 bytes) and returns false
     * if all four bytes are zero, true otherwise
     */
    public static boolean extractBooleanZeroFalse( byte[] data, int offset )
    {
      boolean value = true;
      int returnValue = ( (int) data[offset] & 0xFF ) | ( (int) data[offset + 1] & 0xFF )
          | ( (int) data[offset + 2] & 0xFF ) | ( (int) data[offset + 3] & 0xFF );
      if ( returnValue == 0 )
      {
        value = false;
      }
      return ( value );
    }

    /**
     * this function takes an index to a boolean (4 bytes) and returns true
     * if all four bytes are zero, false otherwise
     */
    public static boolean extractBooleanZeroTrue( byte[] data, int offset )
    {
      boolean value = false;
      int returnValue = ( (int) data[offset] & 0xFF ) | ( (int) data[offset + 1] & 0xFF )
          | ( (int) data[offset + 2] & 0xFF ) | ( (int) data[offset + 3] & 0xFF );
      if ( returnValue == 0 )
      {
        value = true;
      }
      return ( value );
    }
  }
