package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imcwAppInitRespRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DOMXMLUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

import java.io.ByteArrayInputStream;

public class VerbDicwAppInitResp extends Verb
{
	/**
	 * Positions in elementList; each must match the order in which the constructor adds elements.
	 */
	final byte IX_verbVersion      = 0;
	final byte IX_cwHandle         = 1;
	final byte IX_cwPageLayout     = 2;
	final byte IX_cwMessageText    = 3;
	final byte IX_reserved1        = 4;
	final byte IX_reserved2        = 5;
	final byte IX_reserved3        = 6;
	final byte IX_reserved4        = 7;

	public VerbDicwAppInitResp()
	{
		super(true, 115968);

		// Element order is the layout read through the IX_ constants: version, handle, page
		// layout, message text, then four reserved ints.
		elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new VChar());
		elementList.addElement(new VChar());
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
	}

	/**
	 * Copies the parsed response into retData; the return code is always 0.
	 */
	public short getElements(imcwAppInitRespRet retData)
	{
          short  retCode = 0;
          DOMXMLUtils utils = new DOMXMLUtils();
 
          // Trace entry
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
              DFcgTrace.trPrintf("VerbDicwAppInitResp (getElements): Entry");
          }
 
          // Get the page layout.
          // This will be a DOMTree containing an XML doc.
          String XMLDOMString = ((VChar) elementList.getElement(IX_cwPageLayout)).toString();
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) 
          {
            DFcgTrace.trPrintf("VerbDicwAppInitResp (getElements): XMLDOMString.length()="+XMLDOMString.length());
          }

          // An empty page layout leaves cwPageLayout null, so callers must allow for having no DOM
          // tree.
          retData.cwPageLayout = null;
          if (XMLDOMString.length() > 0) {
        	  
        	//Get the XMLpage Layout as Array of Bytes   
        	byte [] sigXMLpageAsByteArray = ((VChar) elementList.getElement(IX_cwPageLayout)).getContent();
        	
        	//Get the DOM Tree from Byte stream containing the XMLPage layout
        	retData.cwPageLayout = utils.getDOMTreeFromStream(new ByteArrayInputStream(sigXMLpageAsByteArray));

          } 
 
          // Process the other data returned
 
          // Get the cwSessionHandle and convert to an int
          retData.cwHandle = ((FourByteInt) elementList.getElement(IX_cwHandle)).getInt();


          // Get the client Wizard INIT response message.
          retData.cwMessageText = ((VChar) elementList.getElement(IX_cwMessageText)).toString();

	  // Trace exit
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                        DFcgTrace.trPrintf("VerbDicwAppInitResp (getElements): Exit" + retData.toString());
          }
              
	  return(retCode);
	}
}
