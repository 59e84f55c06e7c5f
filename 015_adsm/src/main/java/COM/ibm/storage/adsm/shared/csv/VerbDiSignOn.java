package COM.ibm.storage.adsm.shared.csv;

public class VerbDiSignOn extends Verb
{
    /**
     *
     * @param password Password that is sent to server for validation
     */
    public VerbDiSignOn( String nodeName, String nodeArch, String password, short objectSetVerInd
			 , String clientVersion, short clientHostPlatform
			 , String crossPlatFSList, byte[] clientToken)
    {
        super( true, 67072 );

        elementList.addElement( new TwoByteInt  ( 1 ) );
        // nodeName is uppercased before sending. A null nodeName or nodeArch throws
        // NullPointerException here.
        elementList.addElement( new VChar( nodeName.toUpperCase() ) ); // Node Name
        // nodeArch goes in as bytes in the platform default charset, unlike the other strings,
        // which are passed as String.
        elementList.addElement( new VChar( nodeArch.getBytes() ) );    // Node Architecture
        elementList.addElement( new VChar( password ) );// Password
        // objectSetVerInd and clientHostPlatform are shorts placed into one-byte elements.
        elementList.addElement( new OneByteInt( objectSetVerInd ) );    // Object Set Version indicator
    	elementList.addElement( new VChar( clientVersion ) );                    // Client API Version
    	elementList.addElement( new OneByteInt( clientHostPlatform ) );
    	elementList.addElement( new VChar( crossPlatFSList ) );                    // Cross-platform filespace list
        elementList.addElement( new VByteArray( clientToken ) );         // Agent token to be returned to agent
        elementList.addElement( new FourByteInt( 0 ) );                 // msgCat Return
        elementList.addElement( new FourByteInt( 0 ) );                 // msgSet Return
        elementList.addElement( new FourByteInt( 0 ) );                 // msgNum Return
        elementList.addElement( new FourByteInt( 0 ) );                 // numFormatParms Number of Parms
    }
}
