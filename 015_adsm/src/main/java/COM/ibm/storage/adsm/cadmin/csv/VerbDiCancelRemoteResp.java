/*
 * Decodes the response to a cancel of a remote image operation into an imCancelRemoteRespRet and
 * turns it into a status code. getElements reads the vote and abort reason, joins the two
 * four-byte byte-count fields into one long, and returns 0 for a committed vote with no reason, or
 * the reason code otherwise. When the DEBUG_IM trace flag is on, the call is traced at entry and
 * before it returns.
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

/**
 * Return values for cancel remote image operation
 */

public class VerbDiCancelRemoteResp extends Verb {

    /**
     * Positions in the element list built by the constructor: version 0, vote 1, abortReasonCode
     * 2, and the two byte-count fields at 3 and 4; the pads follow at 5 to 8.
     */
    final byte IX_verbVersion = 0;
    final byte IX_vote = IX_verbVersion + 1;
    final byte IX_abortReasonCode = IX_vote + 1;
    final byte IX_bytesMovedHi = IX_abortReasonCode + 1;
    final byte IX_bytesMovedLo = IX_bytesMovedHi + 1;

    // Vote values
    final byte VOTE_COMMIT = 1;		//  commit the operation
	
    protected VerbDiCancelRemoteResp() {
        super(true, 97280);

        elementList.addElement(new TwoByteInt(1));		//  init to current version
        elementList.addElement(new OneByteInt(0));			//  -  vote
        elementList.addElement(new OneByteInt(0));			//  -  abortReasonCode
        elementList.addElement(new FourByteInt(0));			//  -  bytesMovedHi
        elementList.addElement(new FourByteInt(0));			//  -  bytesMovedLo
        elementList.addElement(new FourByteInt(0));			//  pad0
        elementList.addElement(new FourByteInt(0));			//  pad1
        elementList.addElement(new FourByteInt(0));			//  pad2
        elementList.addElement(new FourByteInt(0));			//  pad3
    }

    /**
     * ret receives vote, abortReasonCode and totalBytes, so it must not be null.
     */
    public short
    getElements(
        imCancelRemoteRespRet ret
    ) {
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) ) {
        DFcgTrace.trPrintf("VerbDiCancelRemoteResp (getElements): Entry");
        }
        int	ix = 0;
        short status;

        // Get the version
        short version =(short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        ret.vote = ((OneByteInt)elementList.getElement(IX_vote)).getInt();
        ret.abortReasonCode = ((OneByteInt)elementList.getElement(IX_abortReasonCode)).getInt();
        ((FourByteInt)elementList.getElement(IX_bytesMovedHi)).getInt();
        ((FourByteInt)elementList.getElement(IX_bytesMovedLo)).getInt();
        // The raw bytes of both fields, bytesMovedHi first, are passed to EightByteInt, and its
        // long value becomes totalBytes.
        byte[] hiBytes = ((FourByteInt)elementList.getElement(IX_bytesMovedHi)).getBytes();
        byte[] loBytes = ((FourByteInt)elementList.getElement(IX_bytesMovedLo)).getBytes();
        EightByteInt totalBytes = new EightByteInt(hiBytes, loBytes);
        ret.totalBytes = totalBytes.getLong();

        // Examples: vote 1 with reason 0 gives 0; vote 1 with reason 5 gives 5; vote 0 with reason
        // 0 also gives 0, because the else branch returns the reason code, cast to short.
        if(ret.vote == VOTE_COMMIT  && ret.abortReasonCode == 0) {
	status = 0;
        } else {
            status = (short)ret.abortReasonCode;
        }
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) ) {
        DFcgTrace.trPrintf("VerbDiCancelRemoteResp (getElements): "
                +" status = " + ret.vote
                +" reasonCode          = " + ret.abortReasonCode);
        }

        return status;
    }
}
