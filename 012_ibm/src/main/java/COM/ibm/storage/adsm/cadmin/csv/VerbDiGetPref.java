/*
 * Builds a preference-fetch request from a zero four-byte value and an empty variable-length
 * character element.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiGetPref extends Verb
{
  public VerbDiGetPref( )
  {
    super(true, 98048);
    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement( new VChar() );
  }
}
