package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;

/**
 * Element order is the request layout. Inserting or moving one element shifts every later field.
 */
public class VerbDiObjSetDescQry extends Verb
{
    /**
     * imObjSetDescQry is dereferenced for seven fields, so it must not be null.
     */
    protected VerbDiObjSetDescQry( String nodeName, String password, short descType, imObjSetDescQryIn imObjSetDescQry ) 
    {
        super( true, 84224 );

        elementList.addElement( new TwoByteInt ( 1 ) );
        elementList.addElement( new TwoByteInt ( descType ) );                        // Descriptor type
        elementList.addElement( new VChar ( nodeName ) );                              // Node Name
        elementList.addElement( new VChar ( imObjSetDescQry.descr ) );                 // Description
        elementList.addElement( new VChar ( imObjSetDescQry.bsLocation ) );            // BS Location 
        elementList.addElement( new TwoByteInt ( imObjSetDescQry.descNodeType ) );     // BS Node Type
        elementList.addElement( new OneByteInt ( imObjSetDescQry.deviceType ) );       // BS Device Type
        elementList.addElement( new OneByteInt ( imObjSetDescQry.queryType ) );        // Query Type
        elementList.addElement( new VChar ( password ) );                               // Password
        elementList.addElement( new VDate ( imObjSetDescQry.insDateLowerBound ) );     // Obj Set Lower Bound
        elementList.addElement( new VDate ( imObjSetDescQry.insDateUpperBound ) );     // Obj Set Upper Bound
        // The last four elements are zero placeholders named for values returned rather than sent.
        elementList.addElement( new FourByteInt ( 0 ) );                              // Contains Wildcard Char
        elementList.addElement( new FourByteInt ( 0 ) );                              // Return Owner
        elementList.addElement( new FourByteInt ( 0 ) );                              // Return Node Type
        elementList.addElement( new FourByteInt ( 0 ) );                              // Return Device Type
    }
}
