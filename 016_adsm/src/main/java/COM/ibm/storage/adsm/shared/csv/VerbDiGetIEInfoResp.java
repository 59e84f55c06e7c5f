/*
 * Holds a response made of a version element, two strings and four integers. getElements copies
 * only the two strings, positions 1 and 2, into an ObjDiGetIEInfoResp as iePattern and srcFile.
 */
package COM.ibm.storage.adsm.shared.csv;

public
class VerbDiGetIEInfoResp
    extends Verb
{
  final byte IX_verbVersion = 0;
  final byte IX_iePattern = 1;
  final byte IX_srcFile = 2;

  public
  VerbDiGetIEInfoResp()
  {
    super(true, 67328);

    this.elementList.addElement(new TwoByteInt(1)); //verbVersion

    this.elementList.addElement(new VChar("")); //iePattern
    this.elementList.addElement(new VChar("")); //srcFile
    this.elementList.addElement(new FourByteInt(0));
    this.elementList.addElement(new FourByteInt(0));
    this.elementList.addElement(new FourByteInt(0));
    this.elementList.addElement(new FourByteInt(0));

  }

  public
  short getElements( ObjDiGetIEInfoResp emp )
  {
 
    int status = 0;
    short verbVersion = (short) ((TwoByteInt)
                      (TwoByteInt) elementList.getElement(0)).getInt();
    // The literal positions 1 and 2 equal IX_iePattern and IX_srcFile.
    emp.iePattern       = elementList.getElement((byte) 1).toString();
    emp.srcFile         = elementList.getElement((byte) 2).toString();
    // status is never changed after it is set to 0, so the method always returns 0.
    return ( (short) status);
  }
}
