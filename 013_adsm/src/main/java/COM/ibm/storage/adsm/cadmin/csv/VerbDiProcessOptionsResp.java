/*
 * Decodes the reply to an options request. getElements parses the XML slot into a DOM tree only
 * when that slot is non-empty. It then copies the message text and fills an
 * imProcessOptionsRespRet.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imProcessOptionsRespRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DOMXMLUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

import java.io.ByteArrayInputStream;

/**
 * Synopsis: DiProcessOptionsResp
 *
 * Description: Verb definition of the options XML and message text
 * returned in response to an options request.
 *
 */
public class VerbDiProcessOptionsResp extends Verb
{  
   /**
    * Slot positions matching the constructor; the version slot and the four reserved FourByteInt
    * slots are never read.
    */
   final byte IX_verbVersion   =   0;
   final byte IX_XMLforOptions =   1;
   final byte IX_MessageText   =   2;
   final byte IX_reserved1     =   3;
   final byte IX_reserved2     =   4;
   final byte IX_reserved3     =   5;
   final byte IX_reserved4     =   6;

   public VerbDiProcessOptionsResp()
   {
      super( true, 116992 );
      elementList.addElement( new TwoByteInt( 1 ) );
      elementList.addElement( new VChar() );
      elementList.addElement( new VChar() );      
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
      elementList.addElement( new FourByteInt( 0 ) );
   }
   
   public short getElements( imProcessOptionsRespRet data )
   {
      // cs is never changed, so getElements always returns 0, even when no XML came back.
      int cs            = 0;
      byte[] content    = null;
      DOMXMLUtils utils = new DOMXMLUtils();
      String XMLDOMString;
      

      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) ) {
         DFcgTrace.trPrintf( "VerbDiProcessOptionsResp (getElements): Entry" );
      }
            
      // This string form serves only to test for emptiness and for the trace output.
      XMLDOMString = ( (VChar) (elementList.getElement( IX_XMLforOptions )) ).toString();
      
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) ) {
         DFcgTrace.trPrintf( "VerbDiProcessOptionsResp (getElements): XMLDOMString.length()=" + XMLDOMString.length() );
      }
      
      // The tree is cleared first, so an empty XML slot leaves null rather than a value from an
      // earlier use of data.
      data.XMLforOptions = null;
      
	  if (XMLDOMString.length() > 0) {
		  // The raw content bytes, not the string, go to the parser through a
		  // ByteArrayInputStream, so the parser decodes them itself.
		  content = ( (VChar)(elementList.getElement( IX_XMLforOptions )) ).getContent();
		  data.XMLforOptions = utils.getDOMTreeFromStream( new ByteArrayInputStream( content ) );
	  }

      // The message text is copied whether or not any XML was present.
      data.MessageText    = ( (VChar)(elementList.getElement( IX_MessageText )) ).toString();
      
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_IM ) ) {
         DFcgTrace.trPrintf( "VerbDiProcessOptionsResp (getElements): Exit" + data.toString() );
      }
      
      return( (short)cs );
   }
}
