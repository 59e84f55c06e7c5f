/*
 * Reads the client wizard's terminate response: the constructor lays out a version field of 1, a
 * variable-length message text and four reserved four-byte integers, and getElements copies the
 * message text into the caller's result object.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imcwAppTermRespRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDicwAppTermResp extends Verb
{
	/**
	 * Each IX_ constant is an element's position in elementList, so it must match the order of the
	 * addElement calls in the constructor.
	 */
	final byte IX_verbVersion      = 0;
	final byte IX_cwMessageText    = 1;
	final byte IX_reserved1        = 2;
	final byte IX_reserved2        = 3;
	final byte IX_reserved3        = 4;
	final byte IX_reserved4        = 5;

	public VerbDicwAppTermResp()
	{
		super(true, 116480);

		elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new VChar());
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
	}

	public short getElements(imcwAppTermRespRet retData)
	{
          short  retCode = 0;
 
          // Trace entry
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
              DFcgTrace.trPrintf("VerbDicwAppTermResp (getElements): Entry");
          }


          // Get the client Wizard APPTERM response message.
          retData.cwMessageText = ((VChar) elementList.getElement(IX_cwMessageText)).toString();

          // Trace exit and return
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
              DFcgTrace.trPrintf("VerbDicwAppTermResp (getElements): " + retData.toString());
          }
    	
          // retCode is never changed, so callers always receive 0.
          return(retCode);
	}
}
