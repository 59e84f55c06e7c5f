/*
 * Draws a pie chart from an array of value strings and shows it in a Batik canvas for the UI
 * framework. load() parses the pie template and adds one data set per value under a single
 * category. It passes the result through the SVG generator, re-parses the serialized SVG as an
 * SVGDocument and installs it on the canvas. render() then returns that canvas.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.etools.svgwidgets.SVGGenerator;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class DBPieChart implements ElementManager, PMConstants {

    /**
     * Constructor
     * @param data the pie slice values
     */
    public DBPieChart(String[] data) {
        m_data = data;
        // One canvas per chart, and load() replaces its document.
        m_canvas = new JSVGCanvas();
    }

    /**
     * This method loads the SVG data into memory
     * @param elemName
     * @exception com.ibm.ui.framework.TaskManagerException
     */
    public void load(String elemName) throws TaskManagerException {
        final String methodName = "load( String )";
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
        Document graphicDocument = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Unlike the line chart, the generator's base here is the "svg" resource folder.
            com.ibm.etools.svgwidgets.SVGGenerator widget = new SVGGenerator(this.getClass().getResource("svg").toString());
            Document documentLine = builder.parse(this.getClass().getResourceAsStream("svg/pie_template.xml"));

            addData(documentLine);

            graphicDocument = widget.generateGraphicDocument(documentLine, false);
            String svgString = widget.serializeGeneratedDocumentToString(graphicDocument);

            // 2.  Create in-memory ByteArrayInputStream
            byte[] pie = svgString.getBytes();
            ByteArrayInputStream bis = new ByteArrayInputStream(pie);

            // 3.  Create the SVG image type
            String parser = XMLResourceDescriptor.getXMLParserClassName();
            SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
            Document docFromString = f.createDocument(null, bis);
            SVGDocument svgdoc = (SVGDocument) docFromString;
            SVGUtil.removeECMAContent(svgdoc);
            m_canvas.setSVGDocument(svgdoc);
            m_canvas.flushImageCache();

        } catch (Exception e) {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, e);
        }
        ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
    }
    /**
     * this method returns the rendered data
     */
    public Object render(String elemName, UserTaskManager utm) throws TaskManagerException {
        return m_canvas;
    }
    public void store(String elemName) throws TaskManagerException { 
    }

    /**
     * This method is called from load()
     * this loads the data into the SVG Widget
     * @param doc the pie template document
     */
    private void addData(Document doc) {

        // Each value becomes its own data set ("s0", "s1", ...) holding one data point in the
        // shared category "c1", so each value makes one slice. An empty array adds the category
        // but no slices.
        Element categories = SVGUtil.getElement(doc, "categories");
        Element category = doc.createElement("category");
        category.setAttribute("id", "c1");
        categories.appendChild(category);

        Element dataSets = SVGUtil.getElement(doc, "dataSets");
        for (int i = 0; i < m_data.length; i++) {
            Element ds = doc.createElement("dataSet");
            ds.setAttribute("id", "s" + i);
            Element dp = doc.createElement("dataPoint");
            dp.setAttribute("categoryId", "c1");
            dp.setAttribute("value", m_data[i]);
            ds.appendChild(dp);
            dataSets.appendChild(ds);
        }

    }
    private JSVGCanvas m_canvas = null;
    /**
     * The constructor always replaces this initial array with the one it is given.
     */
    private String[] m_data = new String[2];

}
