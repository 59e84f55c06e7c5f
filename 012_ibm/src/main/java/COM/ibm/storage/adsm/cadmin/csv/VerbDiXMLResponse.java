/*
 * Holds a generic reply made of a leading four-byte value and a variable-length block, and returns
 * that block's raw bytes.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiXMLResponse extends Verb
{
  static final byte XMLBLOCK = 1;

  public VerbDiXMLResponse()
  {
    super( true, 98816);

    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement( new VChar() );

  }
 
  public byte[] getXMLData()
  {
    byte b[] = null;
    
    // XMLBLOCK is 1, the second element added; the leading integer is not returned.
    return ( ((VChar) elementList.getElement(XMLBLOCK) ).getContent());
  }
}
