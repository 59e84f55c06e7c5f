package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

/**
 * Verb carrying the vote and the reason code of an
 * end-of-transaction response.
 *
 * This class inherits most of the functionality by extending the Verb class.
 * After the construction of a Verb object only the constructor and
 * the access methods of the inherited Verb class are required
 * to build a verb and extract information from it.
 */
public class VerbDiEndTxn extends Verb{
  /**
   * Constants for the voting options
   */
  final byte VOTE_COMMIT = (byte) 1;
  /**
   * These are the vote values compared against the vote read from the response.
   */
  final byte VOTE_ABORT = (byte) 2;

  /**
   * Index number for this verb's various data elements
   */
  final byte IX_verbVersion = 0;
  final byte IX_vote = 1;
  final byte IX_reason = 2;

  /**
   * Constructor that sets up the verb's data elements and adds them to the
   * elementList which is a Vector object. The Object is of class element which
   * is a superclass of DataTypes such as TwoByteInt,VChar,OneByteInt and VData.
   *
   * Each element has an index (IX) necessary for retrieving and storing the
   * value belonging to that index from the element list.
   *
   * @see getElements()
   */
  public VerbDiEndTxn(){
    // Only elements 0 to 2 have IX constants; the order below fixes their positions.
    super(true,68608);

    elementList.addElement(new TwoByteInt(1));
    elementList.addElement(new OneByteInt(0));  // vote is out param from server
    elementList.addElement(new TwoByteInt(0));  // reason is out param from server
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  /**
   * Gets the reason code of the end-of-transaction response from the verb.
   */
  public short getElements(){
    
        short verbVersion                  = (short)((TwoByteInt)(TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        byte vote                   = (byte) ((OneByteInt)(OneByteInt)elementList.getElement(IX_vote)         ).getInt();
        short reason                = (short)((TwoByteInt)(TwoByteInt)elementList.getElement(IX_reason)       ).getInt();


        // The inner test also excludes reason 0, so the vote alone never triggers a trace: only a
        // nonzero reason other than 121, 2 or 956 is printed, and only when both DEBUG_IM and
        // DEBUG_IM_DUMP are enabled.
        if((vote!=VOTE_COMMIT)||(reason!=0)) {
          if( (reason != 121) &&
              (reason !=2 )    &&
              (reason !=0 )    &&
              (reason !=956 )  &&
              DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_DUMP)){
               DFcgTrace.trPrintf("   === diEndTxnVerb reason = "+reason);
				}
            }
  

		// Only the reason leaves this method; the vote is used for nothing but the trace test
		// above.
		return reason;
  }
}
