/*
 * Decodes the reply to a remote-cancel request. The constructor lays out the expected element
 * slots. getElements then copies the vote, the reason code and the moved-byte count from those
 * slots into an imCancelRemoteRespRet. It also folds the vote and the reason code into one status
 * value that it returns.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imCancelRemoteRespRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.EightByteInt;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiCancelRemoteResp extends Verb
{
   /**
    * Slot positions in elementList, which must match the order of the constructor's addElement
    * calls; a shifted index makes a cast in getElements throw ClassCastException.
    */
   final byte IX_verbVersion      =  0;
   final byte IX_vote             =  1;
   final byte IX_abortReasonCode  =  2;
   final byte IX_bytesMovedHi     =  3;
   final byte IX_bytesMovedLo     =  4;
   
   /**
    * A vote equal to this value, together with a zero reason code, gives status 0.
    */
   final byte VOTE_COMMIT         =  0x1;
   
   protected VerbDiCancelRemoteResp()
   {
      super( true, 97280 );
      elementList.addElement( new TwoByteInt( 1 ) );
      elementList.addElement( new OneByteInt( 0 ) );
      elementList.addElement( new OneByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      // The four FourByteInt slots at positions 5 to 8 have no index constant, and getElements
      // never reads them.
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
   }
   
   public short getElements( imCancelRemoteRespRet data )
   {
      int cs = 0;
      int          status;
      
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) )
         DFcgTrace.trPrintf( "VerbDiCancelRemoteResp (getElements): Entry" );
            
      // data is filled in place, so the caller's object already holds every copied field when the
      // status comes back.
      data.vote             = ( (OneByteInt) elementList.getElement( IX_vote ) ).getInt();
      data.abortReasonCode  = ( (OneByteInt) elementList.getElement( IX_abortReasonCode) ).getInt();
      // The high and low halves are passed as byte arrays, high first, and joined into one long,
      // so a count above the range of a single four-byte field keeps its value.
      data.totalBytes       = new EightByteInt( ( (FourByteInt) elementList.getElement( IX_bytesMovedHi ) ).getBytes(),
                                                ( (FourByteInt) elementList.getElement( IX_bytesMovedLo ) ).getBytes() ).getLong();
      
      /*
       * Translate the vote and reason code into an error status
       */
      if( (data.vote == VOTE_COMMIT) && (data.abortReasonCode == 0) )
         status = 0;
      else
         status = data.abortReasonCode; 
      
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) )
         DFcgTrace.trPrintf( "VerbDiCancelRemoteResp (getElements):  " +
                             "status = " + data.vote + " " +
                             "reasonCode          = " + data.abortReasonCode );

      // Worked cases: vote 1 with reason 0 gives 0, vote 1 with reason 5 gives 5, and vote 0 with
      // reason 0 also gives 0, because the else branch returns the reason code itself. The cast
      // keeps the low 16 bits of status.
      return ((short)status);
   }
}
