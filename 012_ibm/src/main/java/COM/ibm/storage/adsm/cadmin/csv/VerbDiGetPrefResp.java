/*
 * Holds the reply to a preference fetch and hands back the raw bytes of its variable-length block.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiGetPrefResp extends Verb
{
  /**
   * Index of the VChar element, which is the second element added in the constructor.
   */
  static final byte XMLBLOCK = 1;

  public VerbDiGetPrefResp()
  {
    super( true, 98304);

    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement( new VChar() );

  }
 
  public byte[] getXMLData()
  {
    byte b[] = null;
    return ( ((VChar) elementList.getElement(XMLBLOCK) ).getContent());
  }
}
