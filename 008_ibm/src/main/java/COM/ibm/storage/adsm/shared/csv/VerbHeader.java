package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

public class VerbHeader implements VerbConst, RCConst {
    // Standard Verb header: 2-byte length, 1-byte verb, 1-byte magic code
    // Extended Verb header: 2-byte zero, 1-byte verb code, 1-byte magic
    // code, 4-byte verb code, 4-byte length
    private boolean extended = false; // Assume we're not using extended
    // header until told otherwise
    private byte magic = (byte) '\245';
    private int length; // length of Verb.Allow up to 4G for extended
    // Verb.
    private int verb;

    final short STANDARD_VERB_HEADER_LENGTH = 4;
    final short EXTENDED_VERB_HEADER_LENGTH = 12;
    final short STANDARD_VERB_LENGTH_SIZE = 2;
    final short EXTENDED_VERB_LENGTH_SIZE = 4;
    final short IX_STANDARD_HEADER_LENGTH = 0;
    final short IX_STANDARD_HEADER_VERBCODE = 2;
    final short IX_STANDARD_HEADER_MAGIC = 3;
    final short IX_EXTENDED_HEADER_VERBCODE = 4;
    final short IX_EXTENDED_HEADER_LENGTH = 8;

    public VerbHeader(boolean theExtended, int theVerb) {
	// Standard Verb header: 2-byte length, 1-byte verb, 1-byte magic code
	// Extended Verb header: 2-byte zero, 1-byte verb code, 1-byte magic
	// code, 4-byte verb code, 4-byte length

	extended = theExtended;
	verb = theVerb;
    }

    public byte[] getBytes() {
      // convert the int header to byte array, ready for CV
	byte bytes[] = new byte[size()];

	bytes[3] = magic;
	if (extended) {
	    // Byte 2 set to 8 with zero length bytes is the marker parseHeader checks to know an
	    // extension follows, so a standard verb code must never be 8.
	    bytes[2] = 8;
	    bytes[0] = 0;
	    bytes[1] = 0;

	  // Set verb code, 4 bytes holds int.
	    byte[] verbCode = new byte[4];
	    DCommUtils.SetFour (verbCode, 0, verb);
	    System.arraycopy(verbCode, 0, bytes, 4,
		    verbCode.length);

	  // set length, 4 bytes holds int.
	    byte[] verbLength = new byte[4];
	    DCommUtils.SetFour (verbLength, 0, length);
	    System.arraycopy (verbLength, 0, bytes, 8,
			      verbLength.length);

	} else {
	    // Only the low 8 bits of the verb survive; for example 0x1234 is sent as 0x34.
	    bytes[2] = (byte) verb;

	  // set length, 2 bytes holds short.
	    byte[] verbLength = new byte[2];
	    DCommUtils.SetTwo (verbLength, 0, (short)(length));
	    System.arraycopy (verbLength, 0, bytes, 0, verbLength.length);
	}

	return bytes;
    }

    public int getLength () {
	return length;
    }

    public int getVerbCode () {
	return verb;
    }

    public short parseHeader (BufferedInputStream bufIn) {
	// read verb header from network
      // return 0 if sucessful;
      // return error code otherwise.

	int total_read = 0	;
	int readin = 0; // bytes actually read from socket layer

      // Allow the input stream to return -1 once for the verb header.
	boolean eofIsGood = true;

      // the standard verb header comes in the first read and the extension in the second
      // read
	byte[] stdVerbHdr = new byte[4];  // 4 bytes
	byte[] xVerbHdr   = new byte[8];  // 8 bytes
	byte[] intConvert = new byte[4];
	short  shortLength;
	byte   shortVerb;

	short rc = (short) 0;

	try {
	    // A read may return fewer bytes than asked, so it loops until all 4 have arrived. One -1
	    // is tolerated and reading continues; a second -1 returns 181.
	    do {
		readin = bufIn.read (stdVerbHdr,
				     (total_read),
				     4 - total_read);
		if (readin == -1) {
		    if (eofIsGood) {
    			// First Eof for the header is good; keep the loop
			eofIsGood = false;
			readin = 0;
		    } else {
			return (181);
		    }
		}
		total_read += readin;
	    } while (total_read < 4);

	  // First 4 bytes should contain a 2 byte length (shortLength or    0), a 1 byte verb code
	  // (shortVerb or 0x08), and a 1 byte magic code (should be 0xA5)
	  // Byte[2] ( or shortVerb ) <== verb code
	  // Byte[3] ( or magic)      <== magic code

	    if (magic != stdVerbHdr[3]) {
		// The header is rejected before any field is stored, so verb and length keep their
		// previous values.
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
		    DFcgTrace.trPrintf("   *** in parseHeader: Verb magic code " +
				   "not match.");
		    DFcgTrace.trPrintf("   ***                 magic code " +
				   "= " +
				   Integer.toHexString (stdVerbHdr[3]));
		}
		return (181);
	    }
	    shortVerb = stdVerbHdr[2];
	    // Check for extended verb header
	    System.arraycopy(stdVerbHdr, 0, intConvert, 0, intConvert.length);
	    shortLength = DCommUtils.GetTwo(intConvert[0], intConvert[1]);
	    // Only two header shapes are accepted. Extended mode needs marker byte 8 with a zero
	    // length, and standard mode needs a verb other than 8 with a nonzero length. Any other
	    // mix, such as a standard header on an extended connection or a zero-length standard verb,
	    // returns 181.
	    if (extended
			&& (shortVerb == 8)
			&& (shortLength == 0)) {
	      // Continue with the extended verb header
		total_read = 0;
		// The extension read gets its own single tolerated EOF.
		eofIsGood = true;
		do {
		    readin = bufIn.read (xVerbHdr,
					 (total_read),
					 8 - total_read);
		    if (readin == -1) {
			if (eofIsGood) {
    			  // First Eof for the header is good; keep the loop
			    eofIsGood = false;
			    readin = 0;
			} else {
			    return (181);
			}
		    }
		    total_read += readin;
		} while (total_read < 8);

	      // Retrieve the verb code and length from the extension:
	      // 4 bytes verb code
	      // 4 bytes length
	        byte[] verbCode = new byte[4];
	        System.arraycopy(xVerbHdr, 0, verbCode,
			0, verbCode.length);
	        // The verb comes from extension bytes 0-3 and the length from bytes 4-7, matching
	        // offsets 4 and 8 written by getBytes.
	        verb = DCommUtils.GetFour(verbCode[0], verbCode[1],
			verbCode[2], verbCode[3]);

	        byte[] verbLength = new byte[4];
	        System.arraycopy (xVerbHdr, 4, verbLength,
			  0, verbLength.length);
	        length = DCommUtils.GetFour(verbLength[0],
				verbLength[1],
				verbLength[2],
				verbLength[3]);
	    } else if ((!extended)
		       && (shortVerb != 8)
			       && (shortLength != 0)) {
		verb = shortVerb & 0xFF;
		length = (int) shortLength;
	    } else {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
		    DFcgTrace.trPrintf("   *** in parseHeader: Verb header not " +
				   "expected");
		}
		return (181);
	    }
	} catch (InterruptedIOException iioe) {
	    System.out.println ("In ParseHeader: " + iioe);
	    // InterruptedIOException must be caught before IOException, its superclass. Results are 0
	    // for success, 181 for protocol or EOF errors, -51 for interruption, -60 for other I/O
	    // errors and 182 for anything else.
	    return (-51);
	} catch (IOException ioe) {
	    System.out.println ("In ParseHeader: " + ioe);
	    return (-60);
	} catch (Exception e) {
	    System.out.println ("In ParseHeader: " + e);
	    return (182);
	}
	return (rc);
    }

    /**
     * The array must hold at least 4 bytes in extended mode and 2 in standard mode, or indexing
     * throws.
     */
    public void setLength (byte[] value) {
	// fills out the the processed (ie. in host-byte order)
	// number of bytes following
	if (extended) {
	  // length is of type int
	    length = DCommUtils.GetFour(value[0], value[1],
			     value[2], value[3]);
	} else {
	  // length is of type short
	    length = DCommUtils.GetTwo(value[0], value[1]);
	}
    }

    /**
     * In standard mode the cast keeps the low 16 bits, sign-extended. For example 70000 becomes
     * 4464 and 40000 becomes -25536.
     */
    public void setLength (int value) {
      // the value passed in is an int or a short depending on if it's extended
	if (extended) {
	  // value should be int
	    length = value;
	} else {
	  // value should be short
	    length = (short) value;
	}
    }

    public int size () {
      // return the length of the header (in bytes)
      // (4 for standard headers, 12 for extended headers)
	if (extended) {
	    return 12;
	} else {
	    return 4;
	}
    }
}
