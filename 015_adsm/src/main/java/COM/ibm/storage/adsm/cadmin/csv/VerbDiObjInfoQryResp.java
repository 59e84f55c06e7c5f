/*
 * Decodes an object-information query response into an imObjInfoQryRet. The constructor sets the
 * expected element types in order, the Verb base fills them from the message, and getElements
 * reads each one by its static index and stores it in the result object. Attributes and sizes stay
 * as four-byte ints, names are read as strings, the change date is converted through VDate, and
 * the mount-point byte becomes a boolean.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiObjInfoQryResp extends Verb {

    /**
     * These are static because the positions are the same for every instance. They must match the
     * constructor order: the four four-byte fields occupy 1 to 4, the two names 5 and 6, the date
     * 7, shortName 8, nameSpace 9 and bVolMountPoint 10.
     */
    static final byte IX_verbVersion = 0;
    static final byte IX_attributes = IX_verbVersion + 1;
    static final byte IX_eaSize  = IX_attributes + 1;
    static final byte IX_aclSize = IX_eaSize + 1;
    static final byte IX_allocSize = IX_aclSize + 1;
    static final byte IX_userName = IX_allocSize + 1;
    static final byte IX_groupName = IX_userName + 1;
    static final byte IX_changeDate = IX_groupName + 1;
    static final byte IX_shortName = IX_changeDate + 1;
    static final byte IX_nameSpace = IX_shortName + 1;
    static final byte IX_bVolMountPoint = IX_nameSpace + 1;
		
	
    public VerbDiObjInfoQryResp() {
        super(true, 80128);
 
        elementList.addElement(new TwoByteInt(1));		//  init to current version
        elementList.addElement(new FourByteInt(0));			//  attributes
        elementList.addElement(new FourByteInt(0));			//  eaSize
        elementList.addElement(new FourByteInt(0));			//  aclSize
        elementList.addElement(new FourByteInt(0));			//  allocSize
	elementList.addElement(new VChar(""));				//  userName
        elementList.addElement(new VChar(""));				//  groupName
        elementList.addElement(new VDate());				//  changeDate
        elementList.addElement(new VChar(""));				//  shortName
        elementList.addElement(new TwoByteInt(0));			//  nameSpace
        elementList.addElement(new OneByteInt(0));			//  bVolMountPoint
        elementList.addElement(new FourByteInt(0));			//  pad0
        elementList.addElement(new FourByteInt(0));			//  pad1
        elementList.addElement(new FourByteInt(0));			//  pad2
        elementList.addElement(new FourByteInt(0));			//  pad3
    }

    /**
     * ret must not be null; every listed field is overwritten, and the result is 0 on every call.
     */
    public short
    getElements(
	imObjInfoQryRet ret
    ) {
	int	ix = 0;

	// Get the version
	short version = (short) ((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

        ret.attributes = ((FourByteInt)elementList.getElement(IX_attributes)).getInt();
        ret.eaSize     = ((FourByteInt)elementList.getElement(IX_eaSize)).getInt();
        ret.aclSize    = ((FourByteInt)elementList.getElement(IX_aclSize)).getInt();
        ret.allocSize  = ((FourByteInt)elementList.getElement(IX_allocSize)).getInt();
        ret.userName   = elementList.getElement(IX_userName).toString();
        ret.groupName  = elementList.getElement(IX_groupName).toString();
        ret.changeDate = ((VDate)elementList.getElement(IX_changeDate)).toDate();
        
        ret.shortName = elementList.getElement(IX_shortName).toString();
        // The two-byte value is narrowed to short.
        ret.nameSpace = (short)((TwoByteInt)elementList.getElement(IX_nameSpace)).getInt();  
        // Any nonzero byte, for example 1, gives true; only 0 gives false.
        ret.bVolMountPoint = 
        ((OneByteInt)elementList.getElement(IX_bVolMountPoint)).getInt() != 0;
        
	return (short)ix;
    }			
}
