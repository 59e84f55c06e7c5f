/*
 * Decodes the response to a query on a remote image operation into an imRemoteOpQryRespRet. The
 * constructor fixes the order and type of twenty-one named elements and four pads, the Verb base
 * fills them from the received message, and getElements copies each element into the result by its
 * IX position. Two counts, bytes moved and total bytes, each arrive as a pair of four-byte fields;
 * both halves are kept, and each pair is also joined into one long. Entry is traced when the
 * DEBUG_IM flag is on.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet;
import COM.ibm.storage.adsm.shared.csv.EightByteInt;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/**
 * Return values for query remote image operation
 */

public class VerbDiRemoteOpQryResp extends Verb {

    /**
     * Each constant is the slot the constructor adds for that field: processID is 1, the fields
     * through destLL run to 11, elapsedTime is 12, bytesMovedHi 13, bytesMovedLo 14,
     * totalBytesInOpHi 15, totalBytesInOpLo 16, nodeName 17, status 18, percentComplete 19 and
     * initiatingAdmin 20. Inserting an element shifts every later constant, and a stale constant
     * makes getElements cast the wrong slot.
     */
    final byte IX_verbVersion = 0;
    final byte IX_processID = IX_verbVersion + 1;
    final byte IX_procStartTime = IX_processID + 1;
    final byte IX_procToken = IX_procStartTime + 1;
    final byte IX_remoteMoverType = IX_procToken + 1;
    final byte IX_operationType = IX_remoteMoverType + 1;
    final byte IX_sourceFsName = IX_operationType + 1;
    final byte IX_sourceHL = IX_sourceFsName + 1;
    final byte IX_sourceLL = IX_sourceHL + 1;
    final byte IX_destFsName = IX_sourceLL + 1;
    final byte IX_destHL = IX_destFsName + 1;
    final byte IX_destLL = IX_destHL + 1;
    final byte IX_elapsedTime = IX_destLL + 1;
    final byte IX_bytesMovedHi = IX_elapsedTime + 1;
    final byte IX_bytesMovedLo = IX_bytesMovedHi + 1;
    final byte IX_totalBytesInOpHi = IX_bytesMovedLo + 1;
    final byte IX_totalBytesInOpLo = IX_totalBytesInOpHi + 1;
    final byte IX_nodeName = IX_totalBytesInOpLo + 1;
    final byte IX_status = IX_nodeName + 1;
    final byte IX_percentComplete = IX_status + 1;
    final byte IX_initiatingAdmin = IX_percentComplete + 1;

	
    protected VerbDiRemoteOpQryResp() {
        super(true, 97024);

        elementList.addElement(new TwoByteInt(1));		//  init to current version
        elementList.addElement(new FourByteInt(0));			//  processId
        elementList.addElement(new VDate());				//  procStartTime
        elementList.addElement(new VChar(""));				//  procToken
        elementList.addElement(new OneByteInt(0));			//  remoteMoverType
        elementList.addElement(new OneByteInt(0));			//  operationType
        elementList.addElement(new VChar(""));				//  sourceFsName
        elementList.addElement(new VChar(""));				//  sourceHL
        elementList.addElement(new VChar(""));				//  sourceLL
        elementList.addElement(new VChar(""));				//  destFsName
        elementList.addElement(new VChar(""));				//  destHL
        elementList.addElement(new VChar(""));				//  destLL
        elementList.addElement(new FourByteInt(0));			//  elapsedTime
        elementList.addElement(new FourByteInt(0));			//  bytesMovedHi
        elementList.addElement(new FourByteInt(0));			//  bytesMovedLo
        elementList.addElement(new FourByteInt(0));			//  totalBytesInOpHi
        elementList.addElement(new FourByteInt(0));			//  totalBytesInOpLo
        elementList.addElement(new VChar(""));				//  nodeName
        elementList.addElement(new OneByteInt(0));			//  status
        elementList.addElement(new OneByteInt(0));			//  percentComplete
        elementList.addElement(new VChar(""));				//  initiatingAdmin
        // The four pads at positions 21 to 24 are not read by getElements.
        elementList.addElement(new FourByteInt(0));			// pad0
        elementList.addElement(new FourByteInt(0));			// pad1
        elementList.addElement(new FourByteInt(0));			// pad2
        elementList.addElement(new FourByteInt(0));			// pad3
    }

    /**
     * ret must not be null; all its listed fields are overwritten, and the method returns 0
     * whatever status was decoded.
     */
    public short
    getElements(
	imRemoteOpQryRespRet ret
    ) {
	int	ix = 0;
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) ) {
        DFcgTrace.trPrintf("VerbDiRemoteOpQryResp (getElements): Entry");
        }
	
	// Get the version
	short version = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        
        // Reads go by index, so the order of the assignments below, such as procToken after
        // remoteMoverType, does not have to follow the element order.
        ret.processID = ((FourByteInt)elementList.getElement(IX_processID)).getInt();
	ret.procStartTime = ((VDate)elementList.getElement(IX_procStartTime)).toDate();
	ret.remoteMoverType = (short)((OneByteInt)elementList.getElement(IX_remoteMoverType)).getInt();
	// The token is read with getContent rather than toString, which keeps its raw content in the
	// same way as VerbDiRemoteOpBeginResp.
	ret.procToken = ((VChar)elementList.getElement(IX_procToken)).getContent();
	ret.operationType = (short)((OneByteInt)elementList.getElement(IX_operationType)).getInt();
        ret.sourceFsName = elementList.getElement(IX_sourceFsName).toString();
        ret.sourceHL = elementList.getElement(IX_sourceHL).toString();
        ret.sourceLL = elementList.getElement(IX_sourceLL).toString();
        ret.destFsName = elementList.getElement(IX_destFsName).toString();
        ret.destHL = elementList.getElement(IX_destHL).toString();
        ret.destLL = elementList.getElement(IX_destLL).toString();
	ret.elapsedTime = ((FourByteInt)elementList.getElement(IX_elapsedTime)).getInt();
	ret.bytesMovedHi = ((FourByteInt)elementList.getElement(IX_bytesMovedHi)).getInt();
	ret.bytesMovedLo = ((FourByteInt)elementList.getElement(IX_bytesMovedLo)).getInt();
        // The raw bytes of bytesMovedHi, then bytesMovedLo, build an EightByteInt whose long value
        // goes to kbytesMoved.
        byte[] hiBytes = ((FourByteInt)elementList.getElement(IX_bytesMovedHi)).getBytes();
        byte[] loBytes = ((FourByteInt)elementList.getElement(IX_bytesMovedLo)).getBytes();
        EightByteInt bytesMoved = new EightByteInt(hiBytes, loBytes);
        ret.kbytesMoved = bytesMoved.getLong();
	ret.totalBytesInOpHi = ((FourByteInt)elementList.getElement(IX_totalBytesInOpHi)).getInt();
	ret.totalBytesInOpLo = ((FourByteInt)elementList.getElement(IX_totalBytesInOpLo)).getInt();
        // hiBytes and loBytes are reused for the second pair, and the total-bytes long is built
        // the same way into totalBytes.
        hiBytes = ((FourByteInt)elementList.getElement(IX_totalBytesInOpHi)).getBytes();
        loBytes = ((FourByteInt)elementList.getElement(IX_totalBytesInOpLo)).getBytes();
        EightByteInt totalBytes = new EightByteInt(hiBytes, loBytes);
        ret.totalBytes = totalBytes.getLong();
	ret.nodeName = elementList.getElement(IX_nodeName).toString();
	// status and percentComplete are single bytes widened to short.
	ret.status = (short)((OneByteInt)elementList.getElement(IX_status)).getInt();
	ret.percentComplete = (short)((OneByteInt)elementList.getElement(IX_percentComplete)).getInt();
	ret.initiatingAdmin = elementList.getElement(IX_initiatingAdmin).toString();

	return (short)ix;
    }			
}
