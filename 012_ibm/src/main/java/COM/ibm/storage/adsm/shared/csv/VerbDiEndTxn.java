/*
 * Holds the fields of an end-of-transaction verb and reduces them to one short result. getElements
 * reads the vote and reason by index and returns 0 for a commit with reason 0, or else returns the
 * reason itself.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

public class VerbDiEndTxn extends Verb
{
	final byte VOTE_COMMIT=1;
	final byte VOTE_ABORT=2;

	final byte IX_verbVersion = 0;
	final byte IX_vote        = 1;
	final byte IX_reason      = 2;

	/**
	 * Initializes new instance of VerbDiEndTxn
	 */
	public VerbDiEndTxn( ) 
	{
		// Seven elements are appended, but only the first three have index constants and are read.
		super( true, 68608 );
	    elementList.addElement( new TwoByteInt( 1 ));
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new TwoByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	}

	public short getElements( )
	{
		byte		vote;
		short		reason;

		// Get verb version (not used)
		((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

		vote = (byte) ((OneByteInt)elementList.getElement(IX_vote)).getInt();
		reason = (short) ((TwoByteInt)elementList.getElement(IX_reason)).getInt();

		if(vote == VOTE_COMMIT && reason == 0)
		{
			return 0;
		}

		// Reasons 0, 2, 121 and 956 are returned without tracing. Any other reason, for example 5,
		// is printed only when both debug flags are on and is then returned. An abort with reason
		// 0 still returns 0.
		if( reason != 121 
            && reason != 2
            && reason != 0
            && reason != 956 )
        {
            if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM )
                 && DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM_DUMP ))
                DFcgTrace.trPrintf("   === diEndTxnVerb reason = " + reason );
        }
		return reason;

	} // end of getElements( )
}
