/*
 * Builds a request with protocol version 1, then the node name and password as raw byte arrays,
 * without any case change, then four zero integers.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiVerUpd extends Verb {

public VerbDiVerUpd(byte[] nodeName, byte[] password)
  {
   super(true, 13312);
   elementList.addElement(new TwoByteInt(1));       // protocolVer
   elementList.addElement(new VChar(nodeName));     // nodeName
   elementList.addElement(new VChar(password));     // password
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
}

}
