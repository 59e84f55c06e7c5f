/*
 * Bridges a configuration wizard to the IM interface held in inData, turning each wizard call
 * (init, get options, set options, terminate) into one IM request. Every request carries the
 * plugin ID, and all but init also carry the handle that a successful cwAppInit stores, so
 * cwAppInit must succeed before the other calls. Option and layout XML going out is marshalled in
 * place: text of elements marked ENCRYPT="DES56" is encrypted with the session key and Base64
 * encoded, and text marked ENCODING="base64" is only encoded. XML coming back is unmarshalled the
 * reverse way. Before marshalling, set-options first tags encstring current values for encryption.
 */
package COM.ibm.storage.adsm.configwiz.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.imProcessOptionsIn;
import COM.ibm.storage.adsm.cadmin.comgui.imProcessOptionsRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imcwAppInitIn;
import COM.ibm.storage.adsm.cadmin.comgui.imcwAppInitRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imcwAppTermIn;
import COM.ibm.storage.adsm.cadmin.comgui.imcwAppTermRespRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DESCrypt;
import COM.ibm.storage.adsm.shared.comgui.DOMXMLUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgBase64Encoder;
import COM.ibm.storage.adsm.shared.comgui.SecurityConst;
import COM.ibm.storage.adsm.shared.csv.VerbConst;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeIterator;

public class TSMCWController implements ConfigurationWizard,VerbConst,SecurityConst
{

    /**
     * Cast to IM for every server call and for the session key, so it must be an IM or each call
     * throws ClassCastException.
     */
    private Object inData;
    /**
     * Stays 0 until a cwAppInit returns 0, then holds the server's handle for get, set and term
     * requests.
     */
    private int handle;
    /**
     * Sent unchanged as pluginID in every request this controller builds.
     */
    private int plugin;



    /**
     * Stores both values without checking them; nothing is sent until a cwApp method is called.
     */
    public TSMCWController(int plugin, Object inData)
    {
        this.plugin = plugin;
        this.inData = inData;
    }


    /**
     *    This is the op code to initialize the configuration wizard so that the
     * module can then return the page layouts to the client.
     **/
    public int cwAppInit(cwAppInitIn_t in_t, cwAppInitOut_t out_t) {

        // log the call
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppInit): \n" +
                               "// --------------------------------------------------\n" +
                               "//                    is starting...                 \n" +
                               "// --------------------------------------------------\n");
        }

        // local declarations
        int myRC = 0;
        imcwAppInitIn    in  =  new imcwAppInitIn();
        imcwAppInitRespRet ret =  new imcwAppInitRespRet();
        // local declarations

        in.pluginID = plugin;
        // The wizard ID is fixed at 0 for every init request.
        in.cwID = 0;

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf( "TSMCWController (cwAppInit):  imcwAppInit() is called...  " +
                                 "InitIn:" + in.toString());
        }


        // call the server
        myRC = ((IM)inData).imcwAppInit(in, ret);

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf( "TSMCWController (cwAppInit):  imcwAppInit() complete - myRC=" + myRC + " " +
                                 "InitOut:" + ret.toString());
            // The tree is traced before unmarshalling, so the trace shows the encoded and
            // encrypted text as received.
            DOMXMLUtils foo = new DOMXMLUtils();
            foo.traceTree(ret.cwPageLayout);
        }

        // On a non-zero return nothing is copied into out_t and the handle keeps its previous
        // value.
        if (myRC == 0)
        {
            // Saved so that later get, set and term calls address this same wizard session.
            this.handle = ret.cwHandle;
            out_t.CWPageLayout = ret.cwPageLayout;
            out_t.Message = ret.cwMessageText;
            if (out_t.CWPageLayout != null)
            {
                // Decodes the layout in place, so the caller gets plain text in the same Document
                // the server returned.
                unMarshallProcess(out_t.CWPageLayout);
            }
        }

        // log completion progress and return.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppInit): \n"+
                               "// --------------------------------------------------\n" +
                               "//                  has Completed.                   \n" +
                               "// --------------------------------------------------\n");
        }

        return myRC;

    }


    /**
     *    This is the op code to retrieve the current options from the module.
     **/
    public int cwAppGetOptions(cwAppGetOptionsIn_t in_t, cwAppGetOptionsOut_t out_t)
    {
        // log the call
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppGetOptions): \n" +
                               "// --------------------------------------------------\n" +
                               "//                        is starting...            \n" +
                               "// --------------------------------------------------\n");
        }

        // local declarations
        int myRC = 0;
        imProcessOptionsIn      in  =  new imProcessOptionsIn();
        imProcessOptionsRespRet ret =  new imProcessOptionsRespRet();
        // local declarations

        in.pluginID = plugin;
        // Relies on a prior successful cwAppInit; otherwise the default 0 is sent.
        in.Handle = handle;
        // 0 = get options
        in.Action = 0;
        // Encodes the caller's own Document in place, so after the call in_t.Options holds encoded
        // text. Without prepareDocument here, only elements the caller already marked with ENCRYPT
        // or ENCODING are converted.
        if (in_t.Options != null)
            marshallProcess(in_t.Options);
        in.XMLforOptions = in_t.Options;

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf( "TSMCWController (cwAppGetOptions):  imProcessOptions(Get) is called...  " +
                                 "ProcOptsIn:" + in.toString());
            // Traced after marshalling, so the log shows what is actually sent.
            DOMXMLUtils foo = new DOMXMLUtils();
            foo.traceTree(in.XMLforOptions);
        }

        // call the server
        myRC = ((IM)inData).imProcessOptions(in, ret);

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf( "TSMCWController (cwAppGetOptions):  imProcessOptions(Get) complete - myRC=" + myRC + " " +
                                 "ProcOptsOut:" + ret.toString());
            DOMXMLUtils foo = new DOMXMLUtils();
            foo.traceTree(ret.XMLforOptions);
        }

        // Options and message are passed back only when the server returns 0.
        if (myRC == 0)
        {
            out_t.Options = ret.XMLforOptions;
            out_t.Message = ret.MessageText;
            if (out_t.Options != null)
            {
                // Turns marked elements back into plain text so the caller sees readable values.
                unMarshallProcess(out_t.Options);
            }
        }

        // log completion progress and return.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppGetOptions): \n"+
                               "// --------------------------------------------------\n" +
                               "//                       has Completed.              \n" +
                               "// --------------------------------------------------\n");
        }

        return myRC;
    }

    public int cwAppSetOptions(cwAppSetOptionsIn_t in_t, cwAppSetOptionsOut_t out_t)
    {

        // log the call
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppSetOptions): \n" +
                               "// --------------------------------------------------\n" +
                               "//                        is starting...            \n" +
                               "// --------------------------------------------------\n");
        }

        // local declarations
        int myRC = 0;
        imProcessOptionsIn      in  =  new imProcessOptionsIn();
        imProcessOptionsRespRet ret =  new imProcessOptionsRespRet();
        // local declarations


        in.pluginID = plugin;
        in.Handle = handle;
        // 1 = set options
        in.Action = 1;

        // Order matters: prepareDocument adds ENCRYPT="DES56" to encstring current values first,
        // so that marshallProcess then encrypts them. Reversed, those values would be sent as
        // plain text.
        if (in_t.Options != null)
        {
            prepareDocument(in_t.Options);
            marshallProcess(in_t.Options);
        }
        // The same Document object is sent, now holding encrypted and encoded text in place of the
        // caller's values.
        in.XMLforOptions = in_t.Options;

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppSetOptions):  imProcessOptions(Get) is called...  " +
                              "ProcOptsIn:" + in.toString());
            DOMXMLUtils foo = new DOMXMLUtils();
            foo.traceTree(in.XMLforOptions);
        }

        // call the server
        myRC = ((IM)inData).imProcessOptions(in, ret);

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf( "TSMCWController (cwAppSetOptions):  imProcessOptions(Get) complete - myRC=" + myRC + " " +
                                 "ProcOptsOut:" + ret.toString());
            DOMXMLUtils foo = new DOMXMLUtils();
            foo.traceTree(ret.XMLforOptions);
        }

        if (myRC == 0)
        {
            out_t.Options = ret.XMLforOptions;
            out_t.Message = ret.MessageText;
            // Reverses the marshalling on the reply, decrypting any element the server marked
            // ENCRYPT="DES56".
            if (out_t.Options != null)
                unMarshallProcess(out_t.Options);
        }

        // log completion progress and return.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppSetOptions): \n"+
                               "// --------------------------------------------------\n" +
                               "//                        has Complete.              \n" +
                               "// --------------------------------------------------\n");
        }

        return myRC;
    }
    /**
     * Terminate the module.
     */
    public int cwAppTerm( cwAppTermIn_t in_t, cwAppTermOut_t out_t )
    {
        // log the call
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppTerm): \n" +
                               "// --------------------------------------------------\n" +
                               "//                    is starting...                 \n" +
                               "// --------------------------------------------------\n");
        }

        // local declarations
        int myRC = 0;
        imcwAppTermIn    in  =  new imcwAppTermIn();
        imcwAppTermRespRet ret =  new imcwAppTermRespRet();
        // local declarations

        // set up the in structure
        in.pluginID        = plugin;
        in.cwHandle        = handle;
        // Only 0 and 1 are copied across; any other Action leaves cwAction as the new request
        // object holds it.
        if (in_t.Action == 0)
        {
            in.cwAction = 0;
        }
        else if (in_t.Action ==1)
        {
            in.cwAction = 1;
        }

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppTerm):  imcwAppTerm() is called...  " +
                               "TermIn:" + in.toString());
        }

        // call the op code
        myRC = ((IM)inData).imcwAppTerm(in, ret);

        // fill in the out structure
        if (myRC == 0)
        {
            // The message is copied only on success, and the handle is not cleared after
            // termination.
            out_t.Message = ret.cwMessageText;
        }

        // log in/out data
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppTerm):  imcwAppTerm() complete - myRC=" + myRC + " " +
                                "TermOut:" + ret.toString());
        }

        // log completion progress and return.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (cwAppTerm): \n" +
                               "// --------------------------------------------------\n" +
                               "//                  has Completed.                   \n" +
                               "// --------------------------------------------------\n");
        }

        return myRC;
    }

    /**
     * Hands this controller, as the ConfigurationWizard, to a new ConfigEngine and runs it on the
     * calling thread.
     */
    public void runConfigurationWizard()
    {
        // This will run the configuration wizard.

        ConfigEngine engine = new ConfigEngine(this);

        engine.run();
    }




    /**
     * True only when the element has an ENCODING attribute whose value is "base64" in any letter
     * case; a missing attribute gives false.
     */
    private boolean isBase64Encoded(Element e)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (isBase64Encoded): Starting isBase64Encoded(" + e.getTagName() + ")\n");
        }
        Attr valueAttr;
        valueAttr = e.getAttributeNode ("ENCODING");
        if (valueAttr != null && valueAttr.getValue().equalsIgnoreCase("base64"))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                DFcgTrace.trPrintf("TSMCWController (isBase64Encoded): Completed\n" );
            }
            return true;
        }
        else
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                DFcgTrace.trPrintf("TSMCWController (isBase64Encoded): Completed\n" );
            }
            return false;
        }
    }

    /**
     * True only when the ENCRYPT attribute equals "DES56" ignoring case; any other value, or none,
     * gives false.
     */
    private boolean isEncrypted(Element e)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (isEncrypted): Starting isEncrypted(" + e.getTagName() + ")\n" );
        }
        Attr valueAttr;
        valueAttr = e.getAttributeNode ("ENCRYPT");
        if (valueAttr != null && valueAttr.getValue().equalsIgnoreCase("DES56"))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                DFcgTrace.trPrintf("TSMCWController (isEncrypted): Completed\n" );
            }
            return true;
        }
        else
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                DFcgTrace.trPrintf("TSMCWController (isEncrypted): Completed\n" );
            }
            return false;
        }
    }

    /**
     * Thin wrapper over DcgBase64Encoder that adds trace lines; marshallProcess always encodes
     * through it.
     */
    private String encodeToBase64(byte[] inBytes)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("Starting encodeToBase64()\n" );
        }
        String retVal = DcgBase64Encoder.encodeToBase64(inBytes);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("Completed encodeToBase64()\n" );
        }
        return retVal;
    }

    private byte[] decodeFromBase64(String inText)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("Starting decodeFromBase64()\n" );
        }
        byte[] retVal = DcgBase64Encoder.decodeFromBase64(inText);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("Completed decodeFromBase64()\n" );
        }
        return retVal;
    }

    /**
     * Encrypts with DESCrypt mode 1 under the key held by the IM session, so the session must
     * exist before options are marshalled. The input must not be null, since its length is read.
     */
    private byte[] encryptText(byte[] inText)
    {
    	byte[] retVal = null;
        DESCrypt crypt = new DESCrypt();
        byte[] clrVal = inText;

        // mode 1 = encrypt, keyed with the session key
        retVal = crypt.cipherData((short) 1,((IM)inData).sessObj.sessGetSessKey(),clrVal,clrVal.length);
        return retVal;
    }

    /**
     * Mirror of encryptText with mode 0; it must use the same session key that encrypted the data,
     * or the output is not the original text.
     */
    private byte[] decryptText(byte[] inText)
    {
    	byte[] retVal = null;
        DESCrypt crypt = new DESCrypt();
        byte[] clrVal = inText;

        // mode 0 = decrypt, keyed with the session key
        retVal = crypt.cipherData((short) 0,((IM)inData).sessObj.sessGetSessKey(),clrVal,clrVal.length);
        return retVal;
    }

    /**
     * Walks every element and rewrites marked text in place: encrypted elements become
     * Base64(encrypt(bytes)), encoded ones become Base64(bytes). Nothing is returned; the change
     * lives in inDoc.
     */
    private void marshallProcess(Document inDoc)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (marshallProcess): is Starting\n" );
        }
        // A null document is a no-op, which lets callers pass an absent options tree.
        if (inDoc == null)
            return;

        // Iterate over the elements of the document looking for elements
        // that are to be encoded in Base64 or Base64 encoded AND encrypted.

        DocumentTraversal docTrav = (DocumentTraversal) inDoc;
        // 3 is the DOM NodeFilter SHOW_ELEMENT and SHOW_ATTRIBUTE bits together; attributes are
        // not child nodes, so the walk yields elements, which the cast below relies on.
        NodeIterator nodeIter = docTrav.createNodeIterator(inDoc,
                                                           3,
                                                           null,
                                                           true);
        Node currentNode;

        while((currentNode = nodeIter.nextNode()) != null)
        {
            Element currentEntry;
            currentEntry = (Element)currentNode;



            boolean IsEncrypted = false;
            boolean IsBase64Encoded = false;
            IsEncrypted = isEncrypted(currentEntry);
            // ENCRYPT takes precedence: an element marked for encryption is never checked for
            // ENCODING, and it still ends up Base64 encoded after encryption.
            if (IsEncrypted == false)
                IsBase64Encoded = isBase64Encoded(currentEntry);
            if (IsEncrypted == true || IsBase64Encoded == true)
            {
                // Only an element whose first child is a text node is converted, and only that
                // first text node; an empty element, or one starting with a child element, is left
                // alone.
                if (currentNode.hasChildNodes() &&
                    currentNode.getFirstChild().getNodeType() == Node.TEXT_NODE)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    {
                        DFcgTrace.trPrintf("TSMCWController (marshallProcess): " +
                                           "entryElement TagName: " + currentEntry.getTagName() + "\n" );
                    }
                    String outText = null;
                    Text nodeValue = (Text)currentEntry.getFirstChild();
                    String inText = nodeValue.getNodeValue();
                    if (IsEncrypted)
                    {
                        // Example: <DATA ENCRYPT="DES56">abc</DATA> takes the bytes of "abc",
                        // encrypts them with the session key and replaces the text with the Base64
                        // of the cipher bytes.
                        outText = encodeToBase64(encryptText(inText.getBytes()));
                    }
                    else
                    {
                        // Text is turned into bytes with the platform default charset, so the
                        // unmarshalling side must use the same default to get the text back.
                        outText = encodeToBase64(inText.getBytes());
                    }
                    // Overwrites the text node itself, so the encoded value replaces the original
                    // in the caller's tree.
                    nodeValue.setNodeValue(outText);
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (marshallProcess): has Completed.\n" );
        }
    }

    /**
     * Inverse of marshallProcess over the same elements: Base64 is decoded first and then, for
     * ENCRYPT elements, the bytes are decrypted, reversing the encrypt-then-encode order.
     */
    private void unMarshallProcess(Document inDoc)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (unMarshallProcess): is Starting\n" );
        }
        if (inDoc == null)
            return;

        // Iterate over the elements of the document looking for elements
        // that are encoded in Base64 or are Base64 encoded AND encrypted.

        DocumentTraversal docTrav = (DocumentTraversal) inDoc;
        NodeIterator nodeIter = docTrav.createNodeIterator(inDoc,
                                                           3,
                                                           null,
                                                           true);
        Node currentNode;

        while((currentNode = nodeIter.nextNode()) != null)
        {
            Element currentEntry;
            currentEntry = (Element)currentNode;



            boolean IsEncrypted = false;
            boolean IsBase64Encoded = false;
            IsEncrypted = isEncrypted(currentEntry);
            if (IsEncrypted == false)
                IsBase64Encoded = isBase64Encoded(currentEntry);
            if (IsEncrypted == true || IsBase64Encoded == true)
            {
                if (currentNode.hasChildNodes() &&
                    currentNode.getFirstChild().getNodeType() == Node.TEXT_NODE)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    {
                        DFcgTrace.trPrintf("TSMCWController (unMarshallProcess): " +
                                           "entryElement TagName: " + currentEntry.getTagName() + "\n" );
                    }
                    byte[] outText;
                    Text nodeValue = (Text)currentEntry.getFirstChild();
                    String inText = nodeValue.getNodeValue();
                    // Decoding must come before decryption, because the cipher bytes were Base64
                    // encoded last when marshalled.
                    outText = decodeFromBase64(inText);
                    if (IsEncrypted)
                    {
                        byte[] decrText;
                        decrText = decryptText(outText);
                        // Bytes become text through the platform default charset, matching the
                        // getBytes call used when marshalling.
                        nodeValue.setNodeValue(new String(decrText));
                    }
                    else
                    {
                        nodeValue.setNodeValue(new String(outText));
                    }
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (unMarshallProcess): has Completed.\n" );
        }
    }

    /**
     * Marks values for encryption only; marshallProcess does the actual conversion. It finds each
     * OPTION whose TYPE is "encstring" in any case and sets ENCRYPT="DES56" on its DATA elements
     * that sit directly under CURRENT_VALUE.
     */
    private void prepareDocument(Document inDoc)
    {
        if (inDoc == null)
        {
            return;
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (prepareDocument): is Starting\n" );
        }
        //
        // This method will iterate the document looking for DATA fields
        // that are marked as encstring type.
        //     When it encounters an encstring type field it will
        // add the ENCRYPT="DES56" attribute to any of the DATA section
        // of the current values.
    	//
        int optionCount;
        // Matches OPTION elements at any depth, in document order.
        NodeList optionList = inDoc.getElementsByTagName("OPTION");
        if (optionList == null)
            return;

        // Runs until item returns null, which happens once the index passes the last element.
        for(optionCount = 0; optionList.item(optionCount) != null; optionCount++)
        {
            Element optionElement = (Element)optionList.item(optionCount);
            Attr    typeAttr;
            typeAttr = optionElement.getAttributeNode ("TYPE");
            if ( typeAttr != null && typeAttr.getValue().equalsIgnoreCase("encstring"))
            {
                Element currentElement;
                // Also searches at any depth, so DATA nested in any child of this OPTION is
                // checked.
                NodeList nodeList = optionElement.getElementsByTagName("DATA");
                if (nodeList == null)
                    return;
                int nodeCount;
                for(nodeCount=0; nodeList.item(nodeCount) != null; nodeCount++)
                {
                    currentElement = (Element)nodeList.item(nodeCount);
                    // Only the direct parent's name counts, ignoring case; DATA under any other
                    // parent stays unmarked. setAttribute overwrites an existing ENCRYPT value.
                    if (currentElement.getParentNode().getNodeName().equalsIgnoreCase("CURRENT_VALUE"))
                        currentElement.setAttribute("ENCRYPT","DES56");
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("TSMCWController (prepareDocument): has Completed\n" );
        }
    }
}
