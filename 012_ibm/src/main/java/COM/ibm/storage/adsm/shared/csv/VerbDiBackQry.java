package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryIn;

/**
 * Backup query request. Elements are kept in the order they are added, at the positions noted
 * beside each call.
 */
public class VerbDiBackQry extends Verb
{

  /*
   * Constructor creates an ELList populated from the backup query input.
   * @param bqi - backup query input (file space, names, owner, state, dates, code page).
   * @param name - name placed in the verb.
   * @param verbVersion - version placed in the verb.
   */
  protected VerbDiBackQry(imBackQryIn bqi,String name,short verbVersion)
  {
    // Element 0 is always 1; the caller's verbVersion goes in element 1.
    super(EXTENDED_VERB,VB_DI_BackQry);

    elementList.addElement(new TwoByteInt(1));      // 0
    elementList.addElement(new TwoByteInt(verbVersion));  // 1
    elementList.addElement(new VChar(name));      // 2
    elementList.addElement(new FourByteInt(bqi.fsID));    // 3
    elementList.addElement(new OneByteInt(bqi.objType));  // 4
    elementList.addElement(new VChar(bqi.hl));      // 5
    elementList.addElement(new VChar(bqi.ll));      // 6
    elementList.addElement(new FourByteInt(bqi.copyGroup));    // 7
    elementList.addElement(new FourByteInt(bqi.mgmtClass));    // 8
    elementList.addElement(new VChar(bqi.owner));    // 9
    // Each byte cast keeps only the low eight bits, so a value outside -128..127 wraps.
    elementList.addElement(new OneByteInt((byte)bqi.objState)); // 10
    elementList.addElement(new OneByteInt((byte)bqi.defunct));  // 11
    elementList.addElement(new OneByteInt((byte)bqi.ordering));   // 12
    elementList.addElement(new VDate(bqi.pitRestDate));      // 13
    elementList.addElement(new TwoByteInt(bqi.codePage));    // 14
    // Elements 15 to 18 are always zero.
    elementList.addElement(new FourByteInt(0));      // 15
    elementList.addElement(new FourByteInt(0));      // 16
    elementList.addElement(new FourByteInt(0));      // 17
    elementList.addElement(new FourByteInt(0));      // 18

  }
}
