package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

/**
 * Announces the size of the preference XML to follow.
 */
public class VerbDiSetPref extends Verb {
	
	/**
	 * The size is the only element; no XML is carried here.
	 */
	public VerbDiSetPref(int xmlSize) {
		super( true, 120320 );
	      elementList.addElement( new FourByteInt( xmlSize ) );	// size of the XML being sent across
	}
}
