/*
 * Builds a disk-information query holding a protocol version of 1 and the disk index as a two-byte
 * value, followed by four zero four-byte slots.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiDiskInfoQry extends Verb
{

  public VerbDiDiskInfoQry( short diskIndex)
  {
    super(true, 82432);

    //protocol version
    elementList.addElement(new TwoByteInt((short) 1));
    elementList.addElement(new TwoByteInt(diskIndex));
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
  }

}
