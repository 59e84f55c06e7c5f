/*
 * Builds a remote-operation progress request from an earlier begin reply: version 1, that reply's
 * procedure token and mover type, then four zero slots.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiRemoteOpProgress extends Verb
{

  protected VerbDiRemoteOpProgress( imRemoteOpBeginRespRet xRet, short remoteMoverType)
  {
    super(true, 96256);

    elementList.addElement(new TwoByteInt((short) 1));

    // Both values are taken from xRet, so xRet must already be filled from the begin reply before
    // this request is built.
    elementList.addElement(new VChar(xRet.procToken));
    elementList.addElement(new OneByteInt(xRet.remoteMoverType));

    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }
}
