/*
 * Builds a preference-save request from a four-byte token and the preference bytes, wrapped as a
 * variable-length character element.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiSetPref extends Verb
{
  public VerbDiSetPref( byte array[], int prefToken)
  {
    super(true, 98560);
    elementList.addElement(new FourByteInt( prefToken ));
    elementList.addElement( new VChar(array) );
  }
}
