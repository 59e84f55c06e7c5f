/*
 * Builds and parses the fixed header that comes before a verb on the stream. A standard header is
 * four bytes: a two-byte length, a one-byte verb code and a magic byte. An extended header keeps
 * that four-byte form as a marker with verb 8 and length 0, then adds a four-byte verb code and a
 * four-byte length. The extended flag is fixed at construction and decides the form getBytes
 * writes, the form parseHeader accepts, how setLength reads bytes and what size reports.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

public class VerbHeader implements VerbConst, RCConst
{
  /**
   * The index constants below are byte offsets in the header array; the extended fields start
   * right after the four standard bytes.
   */
  final short STANDARD_VERB_HEADER_LENGTH = 4;
  final short EXTENDED_VERB_HEADER_LENGTH = 12;

  final short STANDARD_VERB_LENGTH_SIZE = 2;
  final short EXTENDED_VERB_LENGTH_SIZE = 4;

  final short IX_STANDARD_HEADER_LENGTH = 0;
  final short IX_STANDARD_HEADER_VERBCODE = 2;
  final short IX_STANDARD_HEADER_MAGIC = 3;
  final short IX_EXTENDED_HEADER_VERBCODE = 4;
  final short IX_EXTENDED_HEADER_LENGTH = 8;

  private int length, verb;
  private boolean extended;
  /**
   * Written at, and expected at, offset 3 of every header in both forms.
   */
  private byte magic = (byte)0xA5;

  public VerbHeader( boolean extended, int verb )
  {
    this.extended = extended;
    this.verb = verb;
  }

  public byte[] getBytes()
  {
    // size() picks 4 or 12 bytes, which gives the extended branch room for offsets 4 to 11.
    byte[] barray = new byte[ this.size() ];
    barray[IX_STANDARD_HEADER_MAGIC] = magic;
    if( this.extended )
    {
      // verb code 8 with zero length marks an extended header
      barray[IX_STANDARD_HEADER_VERBCODE]=8;
      barray[IX_STANDARD_HEADER_LENGTH]=0;
      barray[IX_STANDARD_HEADER_LENGTH+1]=0;
      byte[] ba = new byte[4];
      DCommUtils.SetFour(ba, 0, verb);
      System.arraycopy( ba, 0, barray, IX_EXTENDED_HEADER_VERBCODE, ba.length);
      // ba is reused for the length, which works only because the verb bytes were already copied
      // into barray on the line above.
      DCommUtils.SetFour(ba, 0, length);
      System.arraycopy( ba, 0, barray, IX_EXTENDED_HEADER_LENGTH, ba.length);
    }
    else
    {
      // The standard form keeps only the low 8 bits of verb and the low 16 bits of length, so a
      // verb of 300 is written as 44.
      barray[IX_STANDARD_HEADER_VERBCODE]=(byte)verb;
      byte[] ba = new byte[2];
      DCommUtils.SetTwo(ba, 0, (short)length);
      System.arraycopy( ba, 0, barray, IX_STANDARD_HEADER_LENGTH, ba.length);
    }
    return barray;
  }

  public final int getLength()
  {
    return length;
  }


  public final int getVerbCode()
    {
    return verb;
  }

  /**
   * Reads one header from stream and returns 0 on success. It returns 181 on a repeated end of
   * stream, a wrong magic byte or a form that does not match this object. It returns -51 on an
   * interrupted read, -60 on other I/O errors and 182 on any other exception. verb and length are
   * assigned only on the success paths.
   */
  public short parseHeader( BufferedInputStream stream)
  {
	  int allDataRead = 0;
	  int nTotalLen = 0;
	  int len = 4; // standard header length
	  boolean bAllowEOF = true; // first packet may have no data

	  // allocate buffer to receive data off the wire
	  byte[] bbuf  = new byte[ len ];
	  try
	      {
	      // read in any data available
	      do {
	    	  // read may deliver fewer bytes than asked, so the loop asks for the remainder until
	    	  // all four have arrived. One end-of-stream result is counted as zero bytes and
	    	  // retried, and a second returns 181. Reads of 2, -1, 2 succeed, while 2, -1, -1 give
	    	  // 181.
	    	  allDataRead = stream.read(bbuf,nTotalLen,(len-nTotalLen));
	          if (allDataRead == -1) {
	              if (bAllowEOF) {
	            	  bAllowEOF = false;
	            	  allDataRead = 0;
	              }
	              else {
	            	  return 181;
	              }
	    	  }
	          nTotalLen += allDataRead;

	        } while (nTotalLen < 4);

	        // Check if magic byte received from socket not match.
	        if (magic != bbuf[IX_STANDARD_HEADER_MAGIC]) {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	            DFcgTrace.trPrintf ("   *** in parseHeader: Verb magic code not match.");
	            DFcgTrace.trPrintf ("   ***                 magic code = " + Integer.toHexString(bbuf[IX_STANDARD_HEADER_MAGIC]));
	          }
	          return 181;
	        }

	        // Since the magic code match, proceed parse verb header.
	        int iverb = bbuf[IX_STANDARD_HEADER_VERBCODE] & 0xFF;
	        byte[] templen = new byte[STANDARD_VERB_LENGTH_SIZE];
	        System.arraycopy(bbuf,IX_STANDARD_HEADER_LENGTH,templen,0,templen.length);
	        int ilen  = (int) DCommUtils.GetTwo(templen[0],templen[1]);

	        // An extended object that sees the 8/0 marker reads the real verb and length from the
	        // next eight bytes, using a fresh buffer and a fresh end-of-stream allowance.
	        if(this.extended && iverb == 8 && ilen == 0) {
	          len              = 8; // extended part: verb code and length
	          nTotalLen        = 0;
	          bbuf  = new byte[ len ];
	          bAllowEOF = true;

	          // read in any data available
	          do {
	        	  allDataRead = stream.read(bbuf,nTotalLen,(len-nTotalLen));
	              if (allDataRead == -1) {
	                  if (bAllowEOF) {
	                	  bAllowEOF = false;
	                	  allDataRead = 0;
	                  }
	                  else {
	                      return 181;
	                  }
	        	  }
	                  nTotalLen += allDataRead;

	            } while (nTotalLen < len);

	          this.verb = DCommUtils.GetFour(bbuf[0], bbuf[1], bbuf[2], bbuf[3]);
	          this.length = DCommUtils.GetFour(bbuf[4], bbuf[5], bbuf[6], bbuf[7]);
	          } else if (this.extended || iverb == 8 || ilen == 0) {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	            DFcgTrace.trPrintf ("   *** in parseHeader: Verb header not expected");
	          }
	          return 181;
	          }
	          else {
	          // A plain standard header: verb and length are taken as read.
	          this.verb = iverb;
	          this.length = ilen;
	          }
	        }
	      catch (java.io.InterruptedIOException err) {
	        // InterruptedIOException and SocketException are IOException subclasses. Catching them
	        // first gives them their own handling: -51 here and -60 for a socket error, as for
	        // other I/O errors.
	        System.out.println("In ParseHeader: " + err);
	        err.printStackTrace();
	        // A read timeout, raised as SocketTimeoutException, is an InterruptedIOException and
	        // also ends here.
	        return -51;
	      }
	      catch (java.net.SocketException serr) {
	    	  // a socket error is reported as an I/O failure
	    	  return -60;
	      }
	      catch (java.io.IOException err) {
	        System.out.println("In ParseHeader: " + err);
	        err.printStackTrace();
	        return -60;
	      }
	      catch (Exception err) {
	        System.out.println("In ParseHeader: " + err);
	        err.printStackTrace();
	        return 182; // can't parse the verb header
	      }
	      return 0;
	   }

  public void setLength( byte[] b ) throws ArrayIndexOutOfBoundsException
    {
    if( extended )
    {
      // Takes the first four bytes as the extended length, or the first two as the standard one. A
      // shorter array throws ArrayIndexOutOfBoundsException to the caller.
      this.length = DCommUtils.GetFour( b[0], b[1], b[2], b[3]);
      }
    else
    {
      this.length = (int)DCommUtils.GetTwo( b[0], b[1]);
      }
    }

  public void setLength( int i )
  {
    if( extended )
    {
      this.length = i;
      }
    else
    {
      // The short cast wraps values above 32767, so 40000 is stored as -25536; getBytes later
      // writes the same low 16 bits.
      this.length = (short) i;
      }
    }


  public int size() {
    // getBytes sizes its array from this value, so it must agree with the offsets declared above.
    if( extended )
      return EXTENDED_VERB_HEADER_LENGTH;
      else return STANDARD_VERB_HEADER_LENGTH;
    }

}
