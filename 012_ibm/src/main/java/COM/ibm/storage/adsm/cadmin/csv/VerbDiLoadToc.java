/*
 * Builds a request that sends a table-of-contents block: version 1, a one-byte type, the data
 * bytes and a four-byte token, followed by eight zero four-byte slots.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiLoadToc extends Verb
{
  protected VerbDiLoadToc( byte tocType, byte[] tocData, int tocToken)
  {
    super( true, 99072);

    elementList.addElement( new TwoByteInt( (short) 1) );
    elementList.addElement( new OneByteInt( tocType) );
    // The element order here is the layout that gets sent. Moving the data block would shift the
    // token and every slot after it.
    elementList.addElement( new VChar(tocData) );
    elementList.addElement( new FourByteInt( tocToken) );

    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));
    elementList.addElement( new FourByteInt( 0 ));

  }
}
