/*
 * Reads the reply to a set-preferences request, whose only slot is an XML size that getXMLSize
 * returns as an int.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiSetPrefResp extends Verb {

	static final byte XMLSIZE = 0;
	
	public VerbDiSetPrefResp() {
		super( true, 120576 );
	    elementList.addElement( new FourByteInt( 0 ) );
	}

	public int getXMLSize() {
	      return ((FourByteInt) elementList.getElement( XMLSIZE )).getInt();			
	}
}
