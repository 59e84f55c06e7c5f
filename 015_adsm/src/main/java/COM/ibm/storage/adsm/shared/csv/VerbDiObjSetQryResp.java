/*
 * Holds the reply to an object-set query as an ordered list of typed elements and copies the
 * decoded values into an imObjSetQryRet. The constructor sets each position's element type with
 * placeholder values, and the IX_ constants name positions 0 to 8. getElements reads those
 * positions by index and casts each to the type the constructor placed there, so a mismatch
 * between the two raises a ClassCastException.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;

public class VerbDiObjSetQryResp extends Verb
{
    /**
     * IX_ values must match the order of the addElement calls in the constructor; IX_retention = 8
     * names the ninth element added.
     */
    final byte  IX_verbVersion      = 0;  // Version Version of Verb
    final byte  IX_objectSetName   = 1;  // Name of object
    final byte  IX_objectSetType   = 2;  // Type of obj (BS-BLOCK or PICT-BLOCK )
    final byte  IX_tocExists		= 3;  // Flag if TOC exists
    final byte  IX_fsNameList     = 4;  // FS Paths 
    final byte  IX_command        = 5;  // List of SQL commands
    final byte  IX_langAttr		    = 6;  // Language Attr
    final byte  IX_insDate        = 7;  // Object Insert Date
    final byte  IX_retention      = 8;  // Retention

    protected VerbDiObjSetQryResp()
    {
        super( true, 86528 );

        elementList.addElement( new TwoByteInt ( 1 ) );                    // Version
        elementList.addElement( new VChar     ( "" ) );                    // objectSetName 
        elementList.addElement( new OneByteInt   ( 0 ) );                  // objectSetType 
        elementList.addElement( new OneByteInt   ( 0 ) );                  // tocExists
        elementList.addElement( new VChar     ( "" ) );                    // hostPath List
        elementList.addElement( new VChar     ( "" ) );                    // SQL Command List            
        elementList.addElement( new VChar     ( "" ) );                    // Language Attr               
        elementList.addElement( new VDate       ( ) );                    // Date object inserted
        elementList.addElement( new FourByteInt   ( 0 ) );               // Retention 
        // Positions 9 to 12 have no IX_ constant, and getElements never reads them.
        elementList.addElement( new FourByteInt   ( 0 ) );               // msgCat Return
        elementList.addElement( new FourByteInt   ( 0 ) );               // msgSet Return 
        elementList.addElement( new FourByteInt   ( 0 ) );               // msgNum Return 
        elementList.addElement( new FourByteInt   ( 0 ) );               // numFormatParms Number of Parms
    }

    /**
     * Fills objectSetInfo, which must not be null, from positions 1 to 8. It returns 0 in every
     * case because rc is never changed.
     */
    public short getElements( imObjSetQryRet objectSetInfo )
    {
        int rc = 0;
        short verbVersion      = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        objectSetInfo.objectSetName  = elementList.getElement(IX_objectSetName).toString();
        objectSetInfo.objectSetType  = (short)(((OneByteInt)elementList.getElement(IX_objectSetType)).getInt());
        objectSetInfo.tocExists      = (short)(((OneByteInt)elementList.getElement(IX_tocExists)).getInt());
        objectSetInfo.fsNameList    = elementList.getElement(IX_fsNameList).toString();
        objectSetInfo.command      = elementList.getElement(IX_command).toString();
        objectSetInfo.langAttr		= elementList.getElement(IX_langAttr).toString();
        objectSetInfo.insDate     = ((VDate)elementList.getElement(IX_insDate)).toDate();
        objectSetInfo.retention    = ((FourByteInt)elementList.getElement(IX_retention)).getInt();

        return( (short)rc );
    }

}
