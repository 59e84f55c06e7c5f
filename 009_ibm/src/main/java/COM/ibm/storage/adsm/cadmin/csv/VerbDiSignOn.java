/*
 * Builds a sign-on request from the caller's values. It holds thirteen elements in a fixed order,
 * led by protocol version 1 and ending with four zero integers.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiSignOn extends Verb {

public VerbDiSignOn(String userName, String password, String currentRel, short platform, String fsString, short hlaPort, String ipAddress, byte[] rCVersion)
  {
   super(true, 1536);
   elementList.addElement(new TwoByteInt(1));                       // protocolVer
   // The node name is upper-cased before it is stored, so names that differ only in case give the
   // same element; a null userName throws NullPointerException.
   elementList.addElement(new VChar(userName.toUpperCase()));       // nodeName
   // The password is stored as the bytes from String.getBytes(), which encodes with the platform
   // default charset.
   elementList.addElement(new VChar(password.getBytes()));          // password
   elementList.addElement(new VChar(currentRel));                   // currentRel
   elementList.addElement(new OneByteInt(platform));                // platform
   elementList.addElement(new VChar(fsString));                     // fsstring
   elementList.addElement(new OneByteInt(hlaPort));                 // hlaPort
   elementList.addElement(new VChar(ipAddress));                    // ipAddress
   elementList.addElement(new VByteArray(rCVersion));               // rCVersion
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
   elementList.addElement(new FourByteInt(0));
}


}
