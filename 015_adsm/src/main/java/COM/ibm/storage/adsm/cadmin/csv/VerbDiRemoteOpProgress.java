/*
 * Builds an outgoing progress report for a remote image operation. The constructor copies the
 * process token from a begin response and sets the total, estimate, percent-complete and status
 * fields to zero.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

/**
 * Progress report for a remote image operation
 */

public class VerbDiRemoteOpProgress extends Verb {
	
    protected VerbDiRemoteOpProgress(imRemoteOpBeginRespRet ret, short status) {
        super(true, 96256);

        elementList.addElement(new TwoByteInt(1));		//  init to current version
        // The cast requires ret.procToken to hold a byte array, as stored by
        // VerbDiRemoteOpBeginResp.getElements; any other type throws ClassCastException.
        elementList.addElement(new VChar((byte[]) ret.procToken));				//   procToken
        elementList.addElement(new FourByteInt(0));			//  total0
        elementList.addElement(new FourByteInt(0));			//  estimated  0
        elementList.addElement(new FourByteInt(0));			//  percent complete 0
        elementList.addElement(new FourByteInt(0));			//  status = 0
    }
}
