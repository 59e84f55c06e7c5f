/*
 * Holds the reply to a remote cancel request as an ordered list of typed elements and unpacks it
 * for the caller. The constructor adds default elements in the order that the IX_ indexes expect.
 * getElements reads the vote, the abort reason and the two four-byte halves of the moved-byte
 * count into an imCancelRemoteRespRet, and turns the vote and reason into a short return code.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imCancelRemoteRespRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.EightByteInt;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiCancelRemoteResp extends Verb
{
  /**
   * Each index is a position in elementList, fixed by the order of the addElement calls in the
   * constructor; getElements never reads IX_verbVersion.
   */
  final byte IX_verbVersion = 0;
  final byte IX_vote = 1;
  final byte IX_abortReasonCode = 2;
  final byte IX_bytesMovedHi = 3;
  final byte IX_bytesMovedLo = 4;

  final byte VOTE_COMMIT = 1;

  // CONSTRUCTOR(S)
  protected VerbDiCancelRemoteResp()
  {
    super(true, 97280);
    elementList.addElement(new TwoByteInt((short) 1));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    // The four zero integers after the two byte-count halves fill slots that getElements never
    // reads.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  // METHOD(S)

  // get the vote, reason code and byte count from the response
  public short getElements(imCancelRemoteRespRet xRet) 
  {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
      DFcgTrace.trPrintf("VerbDiCancelRemoteResp (getElements): Entry");

    short rc = 0;

    xRet.vote = ((OneByteInt)elementList.getElement(IX_vote)).getInt();
    xRet.abortReasonCode = ((OneByteInt)elementList.getElement(IX_abortReasonCode)).getInt();
    // The high half's bytes are passed first and the low half's second, and EightByteInt joins
    // them into the single long stored in totalBytes.
    xRet.totalBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_bytesMovedHi)).getBytes(),
                                   ((FourByteInt)elementList.getElement(IX_bytesMovedLo)).getBytes()).getLong();

    // A vote other than 1, or any nonzero reason, makes the reason the return code. So vote 0 with
    // reason 0 still returns 0, and vote 1 with reason 5 returns 5.
    if ((xRet.vote != VOTE_COMMIT) || (xRet.abortReasonCode != 0))
      rc = (short)xRet.abortReasonCode;
  
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
    {
      DFcgTrace.trPrintf("VerbDiCancelRemoteResp (getElements):  status = " + xRet.vote + 
               " reasonCode          = " + xRet.abortReasonCode);
    }

    return rc;

  }

}
