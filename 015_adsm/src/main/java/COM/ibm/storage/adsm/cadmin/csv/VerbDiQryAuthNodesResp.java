/*
 * Decodes one authorized-node query response, laid out as a version, a single node-name string and
 * four padding ints. getElements stores the name in the given imQryAuthNodesRet and returns 0.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiQryAuthNodesResp extends Verb {

    final byte IX_verbVersion = 0;
    final byte IX_node = IX_verbVersion + 1;
	
    protected VerbDiQryAuthNodesResp() {
        super(true, 95744);

        elementList.addElement(new TwoByteInt(1));		//  init to current version
        elementList.addElement(new VChar(""));				//  node
        elementList.addElement(new FourByteInt(0));			//  padding 
        elementList.addElement(new FourByteInt(0));			//  padding 
        elementList.addElement(new FourByteInt(0));			//  padding 
        elementList.addElement(new FourByteInt(0));			//  padding 
    }

    public short
    getElements(
	imQryAuthNodesRet ret
    ) {
	int	ix = 0;

	// Get the version
	short version = (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();
	// The name is read through toString of the element at index 1, which is the only field after
	// the version that is not padding.
	ret.node = elementList.getElement(IX_node).toString();
	return (short)ix;
    }			
}
