package COM.ibm.storage.adsm.shared.csv;

public class VerbDiResponse extends Verb
{
    final byte  IX_verbVersion      = 0;  // Version Version of Verb
    final byte  IX_resultCode	     = 1;  // Result code return from server

    /**
     * resultCode goes into position 1 as a TwoByteInt, after the version at position 0.
     */
    public VerbDiResponse( short resultCode )
    {
        super( true, 73728 );

        elementList.addElement( new TwoByteInt( 1 ) );                   // Version
        elementList.addElement( new TwoByteInt( resultCode ) );          // The result code
        elementList.addElement( new FourByteInt( 0 ) );                 // msgCat Return
        elementList.addElement( new FourByteInt( 0 ) );                 // msgSet Return
        elementList.addElement( new FourByteInt( 0 ) );                 // msgNum Return
        elementList.addElement( new FourByteInt( 0 ) );                 // numFormatParms Number of Parms
    }

    /**
     * Returns the element at IX_resultCode narrowed to short, not a status of this call.
     */
    public short getElements()
    {
        short verbVersion        = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        return( (short)((TwoByteInt)elementList.getElement(IX_resultCode)).getInt() );
    }

}
