/*
 * Holds the reply to an object-set description query as an ordered list of typed elements and
 * copies the decoded values into an imObjSetDescQryRet. The constructor fixes each position's
 * element type with placeholder values. The IX_ constants name those positions, and getElements
 * reads them by index, casting each to the type the constructor placed there, so a mismatch raises
 * a ClassCastException.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;

public class VerbDiObjSetDescQryResp extends Verb
{
    /**
     * Each IX_ value is the position of the element added in the same order in the constructor, so
     * adding or reordering an element means renumbering these.
     */
    final byte  IX_verbVersion      = 0;  // Version Version of Verb
    final byte  IX_descr            = 1;  // Description
    final byte  IX_fsName           = 2;  // File Space Name for BS-BLOCK
    final byte  IX_fsID             = 3;  // File Space ID
    final byte  IX_owner            = 4;  // Owner
    final byte  IX_insDate          = 5;  // Object Set Instance Date
    final byte  IX_descrVer         = 6;  // Object Set Version

    protected VerbDiObjSetDescQryResp()
    {
        super( true, 86016 );

        elementList.addElement( new TwoByteInt ( 1 ) );                   // IX_verbVersion
        elementList.addElement( new VChar ( "" ) );                       // IX_descr
        elementList.addElement( new VChar ( "" ) );                       // IX_fsName
        elementList.addElement( new FourByteInt ( 0 ) );                 // IX_fsID 
        elementList.addElement( new VChar ( "" ) );                       // IX_owner 
        elementList.addElement( new VDate ( ) );                          // IX_insDate 
        elementList.addElement( new OneByteInt ( 0 ) );                   // IX_descrVer 
        // Four more four-byte slots fill positions 7 to 10; no IX_ constant names them and
        // getElements never reads them.
        elementList.addElement( new FourByteInt ( 0 ) );                 // Extra Element 
        elementList.addElement( new FourByteInt ( 0 ) );                 // Extra Element
        elementList.addElement( new FourByteInt ( 0 ) );                 // Extra Element 
        elementList.addElement( new FourByteInt ( 0 ) );                 // Extra Element 
    }

    /**
     * Copies positions 1 to 6 into objectSetDesc, which must not be null; rc is never changed, so
     * the result is 0 in every case.
     */
    public short getElements( imObjSetDescQryRet objectSetDesc )
    {
        int rc = 0;
        short verbVersion               = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        objectSetDesc.descr             = elementList.getElement(IX_descr).toString();
        objectSetDesc.fsName            = elementList.getElement(IX_fsName).toString();
        objectSetDesc.fsID              = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
        objectSetDesc.owner             = elementList.getElement(IX_owner).toString();
        objectSetDesc.insDate           = ((VDate)elementList.getElement(IX_insDate)).toDate();
        // The element's int is narrowed to byte, so a value above 127 would come out negative.
        objectSetDesc.descrVer          = (byte)(((OneByteInt)elementList.getElement(IX_descrVer)).getInt());

        return( (short)rc );
    }

}
