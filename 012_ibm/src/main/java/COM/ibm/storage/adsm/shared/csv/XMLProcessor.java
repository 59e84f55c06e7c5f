package COM.ibm.storage.adsm.shared.csv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Turns the XML that the agent sends (preferences, options) into a JDOM tree and back.
 */
public class XMLProcessor
{
    /** Returns the parsed document, or null when the bytes are not well-formed XML. */
    public Document getDOMTreeFromStream(ByteArrayInputStream in)
    {
        try {
            return new SAXBuilder().build(in);
        } catch (JDOMException e) {
            System.out.println("XMLProcessor (getDOMTreeFromStream): " + e);
        } catch (IOException e) {
            System.out.println("XMLProcessor (getDOMTreeFromStream): " + e);
        }
        return null;
    }

    /** Writes the document as UTF-8 XML; 0 on success, -1 when it cannot be written. */
    public short writeDOMTreeToStream(Document doc, ByteArrayOutputStream out)
    {
        if (doc == null)
            return -1;
        try {
            new XMLOutputter(Format.getRawFormat().setEncoding("UTF-8")).output(doc, out);
            return 0;
        } catch (IOException e) {
            System.out.println("XMLProcessor (writeDOMTreeToStream): " + e);
            return -1;
        }
    }
}
