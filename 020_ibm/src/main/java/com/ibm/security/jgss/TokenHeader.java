/*
 * Reads and writes the framing around a GSS-API initial context token: the 0x60 tag, a DER length,
 * the mechanism OID, then the mechanism's own token bytes. The parsing constructors read the tag,
 * length and OID from a byte array or stream, and work out how many inner token bytes follow. When
 * asked, they also read those bytes. The (Oid, byte[]) constructor builds the reverse case, and
 * asn1Encode joins OID and token under the same tag and length. encodedLength is shared state that
 * only the encode methods set, and every exception and debug message comes from the static strings
 * table.
 */
package com.ibm.security.jgss;

import com.ibm.security.jgss.i18n.I18NException;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

public class TokenHeader
{
  /////////////////////////////////////////////////////////////////////
  //                                                                 //
  // Constants, variables, and constructors                          //
  //                                                                 //
  /////////////////////////////////////////////////////////////////////

  private static final byte reservedByte = 0x00;

  /**
   * Outer tag of an initial context token, 0x60; parseHeader checks for the same value written as
   * 96, and asn1Encode builds it from class and form bits.
   */
  private static final byte gssTokenTag = 0x60;

  /**
   * Mechanism OID, taken from the header when parsing or from the caller when encoding; asn1Encode
   * refuses to run while it is null.
   */
  private Oid mechanism;

  /**
   * Inner token bytes; when parsing, these stay null unless readToken was true, and they are empty
   * when the parsed inner length is 0.
   */
  private byte[] mechToken;

  /**
   * Inner token length derived by parseHeader as the header length minus the OID's DER size; it is
   * negative when the header used the indefinite length form.
   */
  private int mechTokenLen;

  /**
   * Byte count of the last encoding built by asn1Encode; stays 0 for a header that was only
   * parsed.
   */
  private int encodedLength;

  private Debug debug;

  /**
   * Parses only the header, leaving mechToken null; a null array is rejected with FAILURE before
   * any parsing.
   */
  public TokenHeader(byte[] tokenBytes)
    throws GSSException
  {
    // Initialize data attributes.
    mechanism = null;
    mechToken = null;
    mechTokenLen = 0;
    encodedLength = 0;

    // Create instance of helper class.
    debug = new Debug();

    if (tokenBytes != null) {
      parse(new ByteArrayInputStream(tokenBytes), false);
    }
    else {
      I18NException.throwGSSException(
        GSSException.FAILURE,
        0, 
        strings[0]);
    }
  }

  /**
   * Same as the single-argument array form, but readToken true also reads and checks the inner
   * token that follows the OID.
   */
  public TokenHeader(byte[] tokenBytes, boolean readToken)
    throws GSSException
  {
    // Initialize data attributes.
    mechanism = null;
    mechToken = null;
    mechTokenLen = 0;
    encodedLength = 0;

    // Create instance of helper class.
    debug = new Debug();

    if (tokenBytes != null) {
      parse(new ByteArrayInputStream(tokenBytes), readToken);
    }
    else {
      I18NException.throwGSSException(
        GSSException.FAILURE, 
        0, 
        strings[4]);
    }
  }

  /**
   * Reads only the header, leaving the stream positioned at the first inner token byte; the caller
   * can read getMechTokenLen() bytes from there. A null stream fails in parseHeader with
   * DEFECTIVE_TOKEN rather than FAILURE.
   */
  public TokenHeader(InputStream input)
    throws GSSException
  {
    // Initialize data attributes.
    mechanism = null;
    mechToken = null;
    mechTokenLen = 0;
    encodedLength = 0;

    // Create instance of helper class.
    debug = new Debug();

    parse(input, false);
  }

  /**
   * Stream form with optional token read; with readToken false, the stream is left just past the
   * OID.
   */
  public TokenHeader(InputStream input, boolean readToken)
    throws GSSException
  {
    // Initialize data attributes.
    mechanism = null;
    mechToken = null;
    mechTokenLen = 0;
    encodedLength = 0;

    // Create instance of helper class.
    debug = new Debug();

    parse(input, readToken);
  }

  /**
   * The header must be parsed first, because readMechToken relies on the mechTokenLen it sets.
   */
  private void parse(InputStream input, boolean readToken)
    throws GSSException
  {
    try {
      // Parse the header in "InitialContextToken".
      parseHeader(input);

      if (readToken == true) {
        // Read the actual token.
        readMechToken(input);
      }
    }
    catch (GSSException gssException)
    {
      throw gssException;
    }
  }

  /**
   * Building side, for a later asn1Encode; mechTokenLen is not set here and keeps the field
   * default of 0, since only parsing fills it.
   */
  public TokenHeader(Oid oid, byte[] token)
    throws GSSException
  {
    // Initialize data attributes.
    encodedLength = 0;

    // Create instance of helper class.
    debug = new Debug();

    // Create token header.
    mechanism = oid;
    mechToken = token;
  }

  /////////////////////////////////////////////////////////////////////
  //                                                                 //
  // BER/DER encoding methods                                        //
  //                                                                 //
  /////////////////////////////////////////////////////////////////////

  public void asn1Encode(OutputStream output)
    throws GSSException
  {
    // A null stream is rejected before encoding, so no work is done for it.
    try {
      if (output == null) {
        I18NException.throwGSSException(
          GSSException.FAILURE, 
          0, 
          strings[21]);
      }
    }
    catch (GSSException gssException)
    {
      throw gssException;
    }

    // Also sets encodedLength; the assignment below repeats the same value just before writing.
    byte[] encoded = asn1Encode();

    if (encoded != null) {
      try {
        encodedLength = encoded.length;

        output.write(encoded);
        output.flush();
      }
      catch (Exception exception)
      {
        I18NException.throwGSSException(
          GSSException.FAILURE, 
          0, 
          strings[20],
          new String[] { 
            exception.toString() });
      }
    }
  }

  /**
   * Both the OID and the token must be set; either missing gives FAILURE before any encoding is
   * done.
   */
  public byte[] asn1Encode()
    throws GSSException
  {
    // Sanity checks.
    try {
      if (mechanism == null) {
        throw new GSSException(
          GSSException.FAILURE, 
          0, 
          strings[15]);
      }
    }
    catch (GSSException gssException)
    {
      throw gssException;
    }

    try {
      if (mechToken == null) {
        throw new GSSException(
          GSSException.FAILURE, 
          0, 
          strings[14]);
      }
    }
    catch (GSSException gssException) {
      throw gssException;
    }

    try
    {
      // Get the DER encoding of the mechanism OID.
      byte[] oidBytes = mechanism.getDER();

      debug.out(6, this.strings[16]);
      debug.out(6, oidBytes);
      debug.out(6, this.strings[13]);
      debug.out(6, mechToken);

      // Content is the OID's complete DER encoding, tag and length included, followed by the raw
      // token, which is what parseHeader expects to read back.
      byte[] content = new byte[mechToken.length + oidBytes.length];
      System.arraycopy(oidBytes, 0, content, 
        0, oidBytes.length);
      System.arraycopy(mechToken, 0, content, oidBytes.length, 
        mechToken.length);

      DerOutputStream derOut = new DerOutputStream();
      // Application class (64), constructed, number 0 gives tag 0x60, and the stream writes the
      // tag, the DER length of content, then content. For example, an 11-byte OID and a 200-byte
      // token give 211 content bytes, encoded as 0x60 0x81 0xD3 followed by the content.
      derOut.write(
          DerValue.createTag((byte) 64, true, (byte)0), 
          content);

      byte[] encodedToken = derOut.toByteArray();
      debug.out(6, this.strings[12]);
      debug.out(6, encodedToken);

      // Recorded so getEncodedLength can report the size without re-encoding.
      encodedLength = encodedToken.length;
      return encodedToken; 
    } 
    catch (Exception exception) { I18NException.throwGSSException(
        11, 0, this.strings[11], new String[] { 
        exception.toString() }); return null;
    }
  }

  public Oid getMechanism()
  {
    return mechanism;
  }

  public int getMechTokenLen()
  {
    return mechTokenLen;
  }

  public byte[] getMechToken()
  {
    return mechToken;
  }

  /**
   * Predicts the encoded size without building it: OID DER size plus token length, plus the length
   * field, plus one tag byte. An 11-byte OID and a 200-byte token give 211, a 2-byte length field,
   * so 214 in total, matching what asn1Encode produces.
   */
  static int totalLength(Oid oid, int tokenLength)
    throws GSSException
  {
    int length = oid.getDER().length;
    length += tokenLength;

    return length + lengthFieldSize(length) + 1;
  }

  /**
   * DER length field size: short form for lengths under 128, else one count byte plus 1 to 4 value
   * bytes. 300 needs 0x82 0x01 0x2C, so 3.
   */
  private static int lengthFieldSize(int length) {
    if (length < 128)
      return 1;
    if (length < 256)
      return 2;
    if (length < 65536)
      return 3;
    if (length < 16777216) {
      return 4;
    }
    return 5;
  }

  /////////////////////////////////////////////////////////////////////
  //                                                                 //
  // BER/DER decoding methods                                        //
  //                                                                 //
  /////////////////////////////////////////////////////////////////////

  private void parseHeader(InputStream input)
    throws GSSException
  {
    // Reads tag, length and OID in that order; any non-GSS exception is wrapped as
    // DEFECTIVE_TOKEN, while GSSExceptions pass through unchanged.
    byte tag = -1;
    byte[] oidBytes = null;

    try
    {
      if (input == null) {
        I18NException.throwGSSException(
          GSSException.DEFECTIVE_TOKEN, 
          0, 
          strings[9]);
      }
    }
    catch (GSSException nullStreamException)
    {
      throw nullStreamException;
    }

    try {
      // The single tag byte must be present before the length; the end of the stream yields -1,
      // which fails the check below.
      tag = (byte)input.read();

      try {
        if (tag != 96) {
          I18NException.throwGSSException(
            GSSException.DEFECTIVE_TOKEN, 
            0, 
            strings[8], 
            new String[] { 
                Byte
                .toString(tag) });
        }
      }
      catch (GSSException tagException)
      {
        throw tagException;
      }

      // The length covers the OID and the inner token together, but not the tag and length bytes
      // themselves.
      int length = readLength(input);

      debug.out(10, strings[7] + length);

      // Consumes exactly one DER element, the OID, from the stream; the inner token bytes that
      // follow remain unread.
      DerValue derValue = new DerValue(input);

      oidBytes = derValue.toByteArray();
      mechanism = new Oid(oidBytes);

      debug.out(10, strings[5] + mechanism);

      // For example, a header length of 17 with an 11-byte OID encoding leaves 6 inner token
      // bytes.
      mechTokenLen = (length - oidBytes.length);

      debug.out(10, strings[10] + mechTokenLen);
    }
    catch (GSSException gssException)
    {
      throw gssException;
    }
    catch (Exception exception) {
      I18NException.throwGSSException(
        GSSException.DEFECTIVE_TOKEN, 
        0, 
        strings[6],
        new String[] { 
        exception
        .toString() });
    }
  }
  
  /**
   * Reads exactly mechTokenLen bytes after the header. A negative length is rejected at once, with
   * -1 reported as the count read.
   */
  private void readMechToken(InputStream input)
    throws GSSException
  {
    // Read the mechanism token.
    int bytesRead = -1;

    if (mechTokenLen < 0) {
      I18NException.throwGSSException(
        GSSException.DEFECTIVE_TOKEN, 
        0, 
        strings[3],
        new Integer[] { 
        new Integer(
        mechTokenLen), 
        new Integer(bytesRead) });
    }

    try {
      // Collect the mechanism token as it arrives, so that storage
      // grows with the data actually present in the stream.
      int chunkSize = Math.min(mechTokenLen, 8192);
      // Storage grows only with data that actually arrives, so a large declared length on a short
      // stream does not allocate it all up front; a length of 0 skips the loop and yields an empty
      // array.
      ByteArrayOutputStream collected = new ByteArrayOutputStream(chunkSize);
      byte[] chunk = new byte[chunkSize];
      int total = 0;
      // Each read asks for no more than what remains, so bytes past the inner token stay in the
      // stream.
      while (total < mechTokenLen) {
        int count = input.read(chunk, 0, 
          Math.min(chunk.length, mechTokenLen - total));
        // The end of the stream stops collection early; the shortfall is caught by the count check
        // below.
        if (count < 0) {
          break;
        }
        collected.write(chunk, 0, count);
        total += count;
      }
      bytesRead = total;
      this.mechToken = collected.toByteArray();
    }
    catch (Exception exception) {
      I18NException.throwGSSException(
        GSSException.DEFECTIVE_TOKEN, 
        0, 
        strings[1],
          new String[] { 
        exception
        .toString() });
    }

    try
    {
      // Any difference between the bytes received and the header's length makes the token
      // DEFECTIVE_TOKEN, reporting both numbers.
      if (bytesRead != mechTokenLen) {
        I18NException.throwGSSException(
          GSSException.DEFECTIVE_TOKEN, 
          0, 
          strings[3],
          new Integer[] { 
          new Integer(
          mechTokenLen), 
          new Integer(bytesRead) });
      }
    }
    catch (Exception lengthException)
    {
      throw lengthException;
    }

    debug.out(6, strings[2]);
    debug.out(6, mechToken);
  }

  /**
   * Reads the first length byte and hands it on; I/O errors become DEFECTIVE_TOKEN, and a
   * GSSException from decoding passes through.
   */
  private int readLength(InputStream input)
    throws GSSException
  {
    try
    {
      int firstByte = input.read();
      return decodeLength(firstByte, input); } catch (GSSException gssException) {
      throw gssException;
    } catch (Exception exception) {
      I18NException.throwGSSException(
        GSSException.DEFECTIVE_TOKEN, 
        0, 
        strings[17],
          new String[] { 
        exception
        .toString() }); }
    return -1;
  }

  /**
   * Decodes a DER length given its first byte. The short form (high bit clear) is the value
   * itself, so 0x05 gives 5. The long form gives a count of value bytes in the low 7 bits, read
   * big-endian from the stream.
   */
  private int decodeLength(int firstByte, InputStream input)
    throws GSSException
  {
    int length = -1;
    int octetCount = -1;

    if ((firstByte & 0x80) == 0) {
      length = firstByte;
    }
    else {
      octetCount = firstByte & 0x7F;

      try {
        // A count of 0 is the indefinite length form, which yields -1 here; readMechToken later
        // rejects that as a negative length.
        if (octetCount == 0) return -1;
      }
      catch (Exception zeroException)
      {
        throw zeroException;
      }

      try
      {
        // More than four value bytes cannot fit in an int, so such lengths are refused. End of
        // stream at the first byte gives 0x7F here and also fails.
        if ((octetCount < 0) || (octetCount > 4)) {
          I18NException.throwGSSException(
            GSSException.DEFECTIVE_TOKEN, 
            0, 
            strings[19],
            new Integer[] { 
            new Integer(
            octetCount) });
        }
      }
      catch (Exception rangeException)
      {
        throw rangeException;
      }

      try
      {
        // For example, 0x82 0x01 0x2C gives count 2, then 0x01, then (0x01 << 8) + 0x2C = 300.
        for (length = 0; octetCount > 0; octetCount--) {
          length <<= 8;
          length += (0xFF & input.read());
        }
      }
      catch (Exception readException)
      {
        I18NException.throwGSSException(
          GSSException.DEFECTIVE_TOKEN, 
          0, 
          strings[18],
          new String[] { 
          readException
          .toString() }); } return length;
    }
    return length;
  }

  /**
   * Set only by the encode methods; a parsed header reports 0.
   */
  public int getEncodedLength()
  {
    return encodedLength;
  }

  /**
   * Message table indexed by the numbers used in every exception and debug call above; it is
   * filled once by the static block.
   */
  private static final String strings[];

  /**
   * Each pass of the outer loop XORs one character array with a five-value key that repeats by
   * position, then stores the result. The pass starts at slot 0 through the default case and fills
   * slots in order.
   */
  static
  {
    // Decode the message table used for exceptions and debug output.
    String[] table = new String[22];
    int index = 0;
    String encoded = "";
    int next = -1;
    outer: while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      if (length <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int offset = pos;
          while (true) {
            char ch = work[offset];
            int key;
            switch (pos % 5) {
              case 0:
                key = 59;
                break;
              case 1:
                key = 83;
                break;
              case 2:
                key = 28;
                break;
              case 3:
                key = 66;
                break;
              default:
                key = 100;
                break;
            }
            work[offset] = (char) (ch ^ key);
            pos++;
            if (limit != 0) {
              break;
            }
            work = buffer;
            offset = limit;
          }
          state = 1;
          continue;
        }
        if (limit <= pos) {
          String decoded = new String(buffer).intern();
          // current selects the slot to store and the next one to fill. Case 20 fills slot 21, the
          // last, then publishes the table and ends the loop.
          switch (current) {
            case 0:
              table[index] = decoded;
              index = 2;
              encoded = "";
              next = 1;
              continue outer;
            case 1:
              table[index] = decoded;
              index = 3;
              encoded = "";
              next = 2;
              continue outer;
            case 2:
              table[index] = decoded;
              index = 4;
              encoded = "";
              next = 3;
              continue outer;
            case 3:
              table[index] = decoded;
              index = 5;
              encoded = "";
              next = 4;
              continue outer;
            case 4:
              table[index] = decoded;
              index = 6;
              encoded = "";
              next = 5;
              continue outer;
            case 5:
              table[index] = decoded;
              index = 7;
              encoded = "";
              next = 6;
              continue outer;
            case 6:
              table[index] = decoded;
              index = 8;
              encoded = "";
              next = 7;
              continue outer;
            case 7:
              table[index] = decoded;
              index = 9;
              encoded = "";
              next = 8;
              continue outer;
            case 8:
              table[index] = decoded;
              index = 10;
              encoded = "";
              next = 9;
              continue outer;
            case 9:
              table[index] = decoded;
              index = 11;
              encoded = "";
              next = 10;
              continue outer;
            case 10:
              table[index] = decoded;
              index = 12;
              encoded = "";
              next = 11;
              continue outer;
            case 11:
              table[index] = decoded;
              index = 13;
              encoded = "";
              next = 12;
              continue outer;
            case 12:
              table[index] = decoded;
              index = 14;
              encoded = "";
              next = 13;
              continue outer;
            case 13:
              table[index] = decoded;
              index = 15;
              encoded = "";
              next = 14;
              continue outer;
            case 14:
              table[index] = decoded;
              index = 16;
              encoded = "";
              next = 15;
              continue outer;
            case 15:
              table[index] = decoded;
              index = 17;
              encoded = "";
              next = 16;
              continue outer;
            case 16:
              table[index] = decoded;
              index = 18;
              encoded = "";
              next = 17;
              continue outer;
            case 17:
              table[index] = decoded;
              index = 19;
              encoded = "";
              next = 18;
              continue outer;
            case 18:
              table[index] = decoded;
              index = 20;
              encoded = "";
              next = 19;
              continue outer;
            case 19:
              table[index] = decoded;
              index = 21;
              encoded = "";
              next = 20;
              continue outer;
            case 20:
              table[index] = decoded;
              strings = table;
              break outer;
            default:
              table[index] = decoded;
              index = 1;
              encoded = "";
              next = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }
}
