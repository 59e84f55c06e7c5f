package COM.ibm.storage.adsm.shared.csv;

/* Verb for the date, time and number format query response.
 */

public class VerbDiQueryDTNFormatResp extends Verb implements GlobalConst, SessConst
{
/**
 * Positions in elementList; each must match the order of the addElement calls in the constructor.
 */
static final byte
	IX_verbVersion        = 0,
	IX_dateFormatOption   = 1,
	IX_timeFormatOption   = 2,
	IX_numberFormatOption = 3;

/*------------------------------------------------------------------------------
 * Creates this verb, and initializes the elements.
 *----------------------------------------------------------------------------*/
public VerbDiQueryDTNFormatResp()
{
	super(true, 102400);

	//A Vector of CSV Elements already provides the necessary element ordering to form a RPB for the verb
	elementList.addElement(new TwoByteInt(1));		//verbVersion
	elementList.addElement(new OneByteInt(0));   	//dateFormatOption
	elementList.addElement(new OneByteInt(0));		//timeFormatOption
	elementList.addElement(new OneByteInt(0));	//numberFormatOption

	//include padding to represent unused server fields at the end
	elementList.addElement(new FourByteInt(0));
	// The two trailing four-byte fields are never read by getElements, but they keep the element
	// layout complete.
	elementList.addElement(new FourByteInt(0));
}

/*------------------------------------------------------------------------------
 * Collect the elements into the Object.
 * @param  o          [IN]	the object to collect the elements into
 *----------------------------------------------------------------------------*/
public void getElements( DTNFormatOptions o, Session session)
{
	//read the fields into the object
	o.dateFormatOption =   (byte)((OneByteInt)elementList.getElement(IX_dateFormatOption)).getInt();
	// Each format option is a one-byte element narrowed to byte before being stored.
	o.timeFormatOption =   (byte)((OneByteInt)elementList.getElement(IX_timeFormatOption)).getInt();
	o.numberFormatOption = (byte)((OneByteInt)elementList.getElement(IX_numberFormatOption)).getInt();
}
}
