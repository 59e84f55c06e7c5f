/*
 * Builds the request for a backup/archive query: the constructor appends, in a fixed order, the
 * protocol version, the is64AgentServer value, the node name, the fields of an imBackQryIn and
 * four zero placeholders.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryIn;

/**
 *   This verb is used to handle the direct request backup/archive query
 */
public class VerbDiBackQry extends Verb
{
  /**
   * Only this package and subclasses can build the request; query must not be null, because its
   * fields are read directly.
   */
  protected VerbDiBackQry(imBackQryIn query,String strNodeName, short is64AgentServer)
  {
    super(EXTENDED_VERB,VB_DI_BackQry);

    elementList.addElement(new TwoByteInt(VB_Version));
    elementList.addElement(new TwoByteInt(is64AgentServer));
    elementList.addElement(new VChar(strNodeName));
    elementList.addElement(new VChar(query.fsName));
    elementList.addElement(new FourByteInt(query.fsID));
    elementList.addElement(new OneByteInt(query.objType));
    elementList.addElement(new VChar(query.hl));
    elementList.addElement(new VChar(query.ll));
    elementList.addElement(new FourByteInt(query.copyGroup));
    elementList.addElement(new FourByteInt(query.mgmtClass));
    elementList.addElement(new VChar(query.owner));
    // objState, defunct and ordering are narrowed to byte and keep only their low 8 bits, so 300
    // would become 44.
    elementList.addElement(new OneByteInt((byte) query.objState));
    elementList.addElement(new OneByteInt((byte) query.defunct));
    elementList.addElement(new OneByteInt((byte) query.ordering));
    elementList.addElement(new VDate(query.pitRestDate));
    elementList.addElement(new TwoByteInt(query.codePage));
    elementList.addElement(new FourByteInt(0));   //maxFioPkt
    elementList.addElement(new FourByteInt(0));   //fileSize
    elementList.addElement(new FourByteInt(0));   //iFio
    elementList.addElement(new FourByteInt(0));   //fioDescr
  }
}
