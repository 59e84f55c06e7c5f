/*
 * Builds an object-set query request as an ordered list of typed elements, taken from the node
 * name, the descriptor type and the fields of an imObjSetQryIn.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;

public class VerbDiObjSetQry extends Verb
{
    /**
     * imObjSetQry must not be null because its fields are read directly. The order and widths here
     * form the request layout and must not shift; for example, descType goes in as two bytes and
     * deviceType as one.
     */
    protected VerbDiObjSetQry( String nodeName, short descType, imObjSetQryIn imObjSetQry ) 
    {
        super( true, 86272 );

        elementList.addElement( new TwoByteInt ( 1 ) );
        elementList.addElement( new TwoByteInt ( descType ) );                                  // objectSetType
        elementList.addElement( new VChar ( nodeName ) );                                        // filespaceName
        elementList.addElement( new VChar ( imObjSetQry.descr ) );                               // objectSetDesc
        elementList.addElement( new VChar ( imObjSetQry.bsLocation ) );                          // bsLocation 
        elementList.addElement( new OneByteInt ( imObjSetQry.deviceType ) );                     // deviceType
        elementList.addElement( new VChar ( imObjSetQry.objectSetName ) );                       // objectSetName
        elementList.addElement( new TwoByteInt ( imObjSetQry.nodeTypeIsLocal ) );                // nodeTypeIsLocal
        // The last four elements start at zero and are labelled as the returned message catalog,
        // set, number and parameter count.
        elementList.addElement( new FourByteInt ( 0 ) );                                       // msgCat Return
        elementList.addElement( new FourByteInt ( 0 ) );                                       // msgSet Return 
        elementList.addElement( new FourByteInt ( 0 ) );                                       // msgNum Return 
        elementList.addElement( new FourByteInt ( 0 ) );                                       // numFormatParms Number of Parms
    }
}
