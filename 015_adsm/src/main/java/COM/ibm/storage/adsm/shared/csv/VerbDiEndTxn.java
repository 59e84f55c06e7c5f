package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

/**
 * The transaction control verb.
 *
 */
public class VerbDiEndTxn extends Verb {
	/**
	 * i.e. commit the transaction
	 */
	final byte VOTE_COMMIT	= 1;

	/**
	 * i.e. abort the transaction
	 */
	final byte VOTE_ABORT	= 2;

	/**
	 *  Version number of this verb
	 */
	final byte	IX_verbVersion	    	= 0;     
	/**
	 * Vote is at index 1 and reason at index 2, matching the addElement order below.
	 */
	final byte 	IX_vote				  	= 1;  
	final byte 	IX_reason			   	= 2;   

	/**
	 * @summary		Constructor
	 */
	public VerbDiEndTxn()
	{
		super(true, 68608);
		elementList.addElement( new TwoByteInt(	1) );    // this.verbVersion
		elementList.addElement( new OneByteInt(	0) );    // this.vote
		elementList.addElement( new TwoByteInt(	0) );    // this.reason
		// The four trailing FourByteInt elements have no IX_ constant and are not read.
		elementList.addElement( new FourByteInt(	0) );
		elementList.addElement( new FourByteInt(	0) );
		elementList.addElement( new FourByteInt(	0) );
		elementList.addElement( new FourByteInt(	0) );
	}


	/**
	 * @summary	returns 0 on a commit vote with reason 0, else the reason code
	 */
	public short getElements()
	{

		short rc = 0;
				 
		// get the verb version
		short verbVersion = (short)((TwoByteInt) elementList.getElement( IX_verbVersion )).getInt();

		// determine how the transaction completed
		byte vote = (byte)((OneByteInt) elementList.getElement( IX_vote )).getInt();
		short reason = (short)((TwoByteInt) elementList.getElement( IX_reason )).getInt();	
  
		// Success needs both a commit vote and reason 0; a commit with a nonzero reason returns
		// that reason.
		if ( vote == VOTE_COMMIT && reason == 0 ) {
			//--- commit vote and reason code zero so all is good!
			return( 0 );
		}
		
		// Any other vote returns the reason unchanged, even when it is 0.
		rc = reason;
			
		// trace reason codes other than 121, 2, 0 and 956
		if (rc != 121 && rc != 2 && rc != 0 && rc != 956) {
            // Tracing needs both DEBUG_IM and DEBUG_IM_DUMP to be enabled.
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) &&
                    DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM_DUMP ))
            {
                DFcgTrace.trPrintf( "   === diEndTxnVerb reason = "+  rc  );    
            }
        }
		
		return rc;
    }

}
