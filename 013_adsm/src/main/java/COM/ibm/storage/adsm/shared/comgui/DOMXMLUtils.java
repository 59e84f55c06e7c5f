package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A set of utilities used for creating, converting and manipulating DOM trees.
 */
public class DOMXMLUtils
{
    
    /**
     * Parses the input stream into a DOM document.
     *
     * @param in_inputStreamNode the stream holding the XML
     * @return Document the parsed document, or null on failure
     */
    @SuppressWarnings("javadoc")
	public Document getDOMTreeFromStream (InputStream in_inputStreamNode)
    {
        // Stays null unless parsing succeeds. Every exception goes to standard error rather than
        // the trace, so the caller sees only null.
        Document            a_document        = null;
        DocumentBuilder     a_documentBuilder;
        // A new factory is made per call, and with its defaults parsing is not namespace-aware.
        DocumentBuilderFactory a_factory       =  DocumentBuilderFactory.newInstance();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DOMXMLUtils (getDOMTreeFromStream): Enter");
        }//end if

        // If the parser does not recognise one of these features, setFeature throws
        // ParserConfigurationException and no parse is tried.
        try
        {
            // do not resolve external entities or DTDs
            a_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            a_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            a_factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Entity references stay as nodes instead of being replaced by their text.
            a_factory.setExpandEntityReferences(false);
            // Factory settings apply to builders created after them, so this must follow the
            // setFeature calls.
            a_documentBuilder = a_factory.newDocumentBuilder();
            a_document = a_documentBuilder.parse(in_inputStreamNode);
        }
        catch (SAXException a_saxException)
        {
            if (a_saxException.getException() != null)
            {
                 a_saxException.getException().printStackTrace();
            }
            else
            {
                a_saxException.printStackTrace();
            }
        }
        catch (ParserConfigurationException a_parserException)
        {
            a_parserException.printStackTrace();
        }
        catch (IOException a_ioException)
        {
            a_ioException.printStackTrace();
        }
        catch (Exception an_exception)
        {
            an_exception.printStackTrace();
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DOMXMLUtils (getDOMTreeFromStream): Exit");
        }//end if
        return (a_document);
    }//end getDOMTreeFromStream
    /**
     * This method is used for serializing a DOM tree. 
     * This is done by using the identity transform to serialize the tree 
     * into an output stream. 
     *  
     * @param rootNode is the DOM document for serialization
     * @param outputStreamNode is a stream node represented as a java.io.OutputStream
     * @return short Always returns zero; transform errors are only traced.
     */
    @SuppressWarnings("javadoc")
	public short writeDOMTreeToStream (Document rootNode, OutputStream  outputStreamNode)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DOMXMLUtils (writeDOMTreeToStream): Enter");
        }//end if

        // use the identity transform to serialize the tree or subtree
        Transformer  serializer;
        Source       source;
        try{
            // Transform errors are reported only through the trace, and only when DEBUG_COMGUI is
            // enabled.
            source     = new DOMSource (rootNode);
            // The identity transformer copies the tree unchanged, with output properties left at
            // their defaults.
            serializer = TransformerFactory.newInstance().newTransformer ();
            serializer.transform (source,
                                  new StreamResult (outputStreamNode));
        }catch(TransformerException tran_error)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                 DFcgTrace.trPrintf("DOMXMLUtils (writeDOMTreeToStream): Transformer Exception: " + tran_error);
            }//end if
        }

        //write complete
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DOMXMLUtils (writeDOMTreeToStream): Exit");
        }//end if
        return 0;
    }//end writeDOMTreeToStream
    
    /**
     * Traces a DOM Tree
     * @param in_inputRootDocument The root document for the tree to be traced
     */
    @SuppressWarnings("javadoc")
	public void traceTree(Document in_inputRootDocument)
    {
        // The whole walk sits inside the flag check, so with tracing off the tree is not visited.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DOMXMLUtils (traceTree): Enter");

            DFcgTrace.trPrintf("============================================================================================================\nDOM XML Tree (org.w3c.dom.Document) \n------------------------------------------------------------------------------------------------------------");
            traceNode(in_inputRootDocument,"");
            DFcgTrace.trPrintf("============================================================================================================\n============================================================================================================");
            
            DFcgTrace.trPrintf("DOMXMLUtils (traceTree): Exit");
        }//end if


    }
    
    static void traceNode(Node an_inputNode, String an_indentString)
    {
        String a_nodeValue;
        
        // Print out the DOM tree.
        if (an_inputNode == null)
        {
            // A null node ends the recursion quietly. Recursion depth follows tree depth.
            return;
        }//end if
        NodeList children = an_inputNode.getChildNodes();
        NamedNodeMap  attributesMap = an_inputNode.getAttributes();
        // -1 leaves the attribute loop empty for nodes whose getAttributes() is null, which is
        // every node except elements.
        int a_numberOfAttribute = -1;

        a_nodeValue = an_inputNode.getNodeValue();
        
        // The flag is tested again at each level because traceNode is package-visible and can be
        // called directly.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            if (attributesMap != null)
            {
                a_numberOfAttribute = attributesMap.getLength();
            }//end if
            
            if (a_nodeValue == null)
            {
                a_nodeValue = "";
            }//end if
            else
            {
                // Elements have a null value and print bare. Text and attribute nodes print as
                // <name>=value.
                a_nodeValue = "=" + a_nodeValue;
            }//end if
            DFcgTrace.trPrintf(an_indentString+"  <" + an_inputNode.getNodeName() + ">" + a_nodeValue);
    
            // Attributes print before child nodes, each marked "(A)|--", and every level adds to
            // the indent.
            for (int i = 0; i < a_numberOfAttribute; i++)
            {
                Node attributeNode = attributesMap.item(i);
                traceNode(attributeNode, an_indentString+"  (A)|--");
            }//end for
    
            for (int i = 0; i < children.getLength(); i++)
            {
                Node subNode = children.item(i);
                traceNode (subNode, an_indentString+"   ");
            }//end for
        }//end if
    }
}
