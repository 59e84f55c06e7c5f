/*
 * Decodes the response that starts a remote image operation into an imRemoteOpBeginRespRet. The
 * constructor defines the expected element types in order, and getElements copies each element to
 * the result by its IX position: ids and codes as ints, names and paths as strings, and the start
 * time through VDate. The operation's byte count arrives as two four-byte fields, which are kept
 * separately and also joined into one long. The process token is kept as raw content, and
 * VerbDiRemoteOpProgress later sends it back.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.shared.csv.EightByteInt;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

/**
 * Return values for remote image operation
 */

public class VerbDiRemoteOpBeginResp extends Verb {

    /**
     * Positions must follow the constructor's order: processId 1, procStartTime 2, procToken 3,
     * the two one-byte types 4 and 5, six path strings 6 to 11, totalBytesInOpHi 12 and
     * totalBytesInOpLo 13, nodeName 14, initiatingAdmin 15, resultCode 16 and abortReasonCode 17.
     * The pads at 18 to 21 are not read.
     */
    final byte IX_verbVersion = 0;
    final byte IX_processId = IX_verbVersion + 1;
    final byte IX_procStartTime = IX_processId + 1;
    final byte IX_procToken = IX_procStartTime + 1;
    final byte IX_remoteMoverType = IX_procToken + 1;
    final byte IX_operationType = IX_remoteMoverType + 1;
    final byte IX_sourceFsName = IX_operationType + 1;
    final byte IX_sourceHL = IX_sourceFsName + 1;
    final byte IX_sourceLL = IX_sourceHL + 1;
    final byte IX_destFsName = IX_sourceLL + 1;
    final byte IX_destHL = IX_destFsName + 1;
    final byte IX_destLL = IX_destHL + 1;
    final byte IX_totalBytesInOpHi = IX_destLL + 1;
    final byte IX_totalBytesInOpLo = IX_totalBytesInOpHi + 1;
    final byte IX_nodeName = IX_totalBytesInOpLo + 1;
    final byte IX_initiatingAdmin = IX_nodeName + 1;
    final byte IX_resultCode = IX_initiatingAdmin + 1;
    final byte IX_abortReasonCode = IX_resultCode + 1;
	
	
    protected VerbDiRemoteOpBeginResp() {
        super(true, 96000);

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
        elementList.addElement(new FourByteInt(0));			//  totalBytesInOpHi
        elementList.addElement(new FourByteInt(0));			//  totalBytesInOpLo
        elementList.addElement(new VChar(""));				//  nodeName
        elementList.addElement(new VChar(""));				//  initiatingAdmin
        elementList.addElement(new OneByteInt(0));			//  resultCode
        elementList.addElement(new OneByteInt(0));			//  abortReasonCode
        elementList.addElement(new FourByteInt(0));			//  pad0
        elementList.addElement(new FourByteInt(0));			//  pad1
        elementList.addElement(new FourByteInt(0));			//  pad2
        elementList.addElement(new FourByteInt(0));			//  pad3
    }

    /**
     * ret must not be null; every listed field is overwritten, and the result is 0 on every call.
     */
    public short
    getElements(
	imRemoteOpBeginRespRet ret
    ) {
	int	ix = 0;
	
	// Get the version
	short version = (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();
		
	ret.processId = ((FourByteInt)elementList.getElement(IX_processId)).getInt();
	ret.procStartTime = ((VDate)elementList.getElement(IX_procStartTime)).toDate();
	// getContent is used instead of toString and keeps the token's raw content.
	// VerbDiRemoteOpProgress casts this value to byte[], so any change to how it is read here must
	// still yield a byte array.
	ret.procToken = ((VChar)elementList.getElement(IX_procToken)).getContent();
	ret.remoteMoverType = ((OneByteInt)elementList.getElement(IX_remoteMoverType)).getInt();
	ret.operationType = ((OneByteInt)elementList.getElement(IX_operationType)).getInt();
	ret.sourceFsName = elementList.getElement(IX_sourceFsName).toString();
        ret.sourceHL = elementList.getElement(IX_sourceHL).toString();
        ret.sourceLL = elementList.getElement(IX_sourceLL).toString();
        ret.destFsName = elementList.getElement(IX_destFsName).toString();
        ret.destHL = elementList.getElement(IX_destHL).toString();
        ret.destLL = elementList.getElement(IX_destLL).toString();
        ret.totalBytesInOpHi = ((FourByteInt)elementList.getElement(IX_totalBytesInOpHi)).getInt();
        ret.totalBytesInOpLo = ((FourByteInt)elementList.getElement(IX_totalBytesInOpLo)).getInt();
        // Both halves are also stored as ints above. Their raw bytes, totalBytesInOpHi first, go
        // to EightByteInt so that totalBytes holds the whole count as one long.
        byte[] hiBytes = ((FourByteInt) elementList.getElement(IX_totalBytesInOpHi)).getBytes();
        byte[] loBytes = ((FourByteInt) elementList.getElement(IX_totalBytesInOpLo)).getBytes();
        EightByteInt eightInt = new EightByteInt (hiBytes, loBytes);
        ret.totalBytes = eightInt.getLong();
        ret.nodeName = elementList.getElement(IX_nodeName).toString();
        ret.initiatingAdmin = elementList.getElement(IX_initiatingAdmin).toString();
        ret.resultCode = ((OneByteInt)elementList.getElement(IX_resultCode)).getInt();
        ret.abortReasonCode = ((OneByteInt)elementList.getElement(IX_abortReasonCode)).getInt();			
				
	return (short)ix;
    }
			
		
}
