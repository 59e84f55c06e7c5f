/*
 * Builds a performance chart as SVG and shows it in a Batik canvas that the UI framework asks for
 * as a custom element. The constructor records from the bean whether exception data is shown.
 * load() then fills one of two chart templates with the bean's metrics, dates and values: a line
 * chart for performance data, or a bar chart for exception counts. It runs the result through the
 * SVG generator, shrinks the legend font, re-parses it as an SVGDocument and installs it on the
 * canvas. render() hands back that same canvas. A renderer listener shows a progress panel over
 * the panel passed to setPanel while the canvas renders, and closes it when rendering ends.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.etools.svgwidgets.SVGGenerator;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.svg.SVGDocument;

public class CustomSVGClass implements ElementManager, PMConstants {

    /**
     * Supplies every chart input and the lookup maps that turn the first metric into its unit.
     */
    GaugeDisplayBean m_bean;
    /**
     * A single canvas is created per instance and reused, so each load() replaces the document
     * shown in the canvas that render() has already returned.
     */
    JSVGCanvas svgCanvas = new JSVGCanvas();
    /**
     * Fixed at construction, this chooses the bar-chart path in load() over the line-chart path.
     */
    boolean isException;

    /**
     * Read only when rendering is being prepared, so setPanel must be called before a document is
     * rendered for the progress panel to open over it.
     */
    PMGaugeDisplayPanel m_panel;
    ConsoleProgressPanel m_progressPanel;

    /**
     * Constructor
     * @param GaugeDisplayBean bean
     */

    public CustomSVGClass(GaugeDisplayBean bean) {
        // Pairs a progress panel with each render: it opens when rendering is prepared and closes
        // on completion, cancellation or failure, so it never stays open after a render that ends
        // in any of those ways.
        svgCanvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter() {
            public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
                m_progressPanel = ConsoleUtilities.showProgressPanel(m_panel, "GAUGE_PROGRESS_CHART");
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "gvtRenderingPrepare", "gvtRenderingPrepare IS CALLED");
            }

            public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "gvtRenderingCompleted", "gvtRenderingCompleted IS CALLED");                
                // The null check covers an end event that arrives when no progress panel was
                // opened.
                if (m_progressPanel != null)
                    ConsoleProgressPanel.closeProgressPanel(m_progressPanel);

            }

            public void gvtRenderingCancelled(GVTTreeRendererEvent e) {
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "gvtRenderingCancelled", "gvtRenderingCancelled IS CALLED");
                if (m_progressPanel != null)
                    ConsoleProgressPanel.closeProgressPanel(m_progressPanel);

            }

            public void gvtRenderingFailed(GVTTreeRendererEvent e) {
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "gvtRenderingFailed", "gvtRenderingFailed IS CALLED");
                if (m_progressPanel != null)
                    ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
            }
        });
        m_bean = bean;
        // Copied once, so a later change to the bean's exception flag does not switch the chart
        // type.
        isException = bean.isException();
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, "constructor", "constructor ");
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

            // The generator takes the URL of the "colors" resource next to this class as its base.
            SVGGenerator widget = new SVGGenerator(this.getClass().getResource("colors").toString());

            //no data available
            ResourceBundle rb = new PMPkg().getBundle(Locale.getDefault());
            // Falls back to the English bundle when none exists for the default locale, so the
            // message keys below still resolve.
            if (rb == null)
                rb = new PMPkg().getBundle(Locale.ENGLISH);
            String no_data = rb.getString("no.data.available");

            if (!isException) {
                Document documentLine = builder.parse(this.getClass().getResourceAsStream("svg/line_template.xml"));
                SVGUtil.setNumberFormat(documentLine);
                String[] metrics = m_bean.getSVGMetrics();
                Date[] dates = m_bean.getSVGDates();
                String[][] values = m_bean.getSVGValues();

                String unit = "";
                // The y-axis unit comes from the first metric only: its display name is mapped
                // back to a key, and the key to a unit. If no key is found, unit stays empty and
                // the default y label is used.
                if (metrics != null && metrics.length != 0) {
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "we have a metric");
                    String mKey = (String) m_bean.m_metricsReverse.get(metrics[0]);
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "mKey=" + mKey);
                    if (mKey != null)
                        unit = (String) m_bean.m_metricUnits.get(mKey);
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "unit=" + unit);
                }

                if (dates != null && dates.length != 0) {
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "dates is not null");
                    // These take the first and last entries as the earliest and latest samples.
                    Date minDate = dates[0];
                    Date maxDate = dates[dates.length-1];
                    // Adds one line per metric, all sharing the same dates, with values[i] holding
                    // the series for metrics[i].
                    for (int i = 0; i < metrics.length; i++) {
                        SVGUtil.addCoordinateDataSet(documentLine, metrics[i], dates, values[i]);
                    }
                    // In real-time mode the x range is exactly the span of the returned samples.
                    if (m_bean.isRealTime()) {
                        SVGUtil.setMinMaxUnit(documentLine, minDate, maxDate, 3);
                    } else {
                        Calendar start = (Calendar) m_bean.getFromDateTime().clone();
                        Calendar end = (Calendar) m_bean.getToDateTime().clone();
                        // move the start time onto the end date to compare the times of day
                        start.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE));
                        if (start.before(end)) {
                            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load custom control", "start time before end time");
                            SVGUtil.setMinMaxUnit(
                                documentLine,
                                m_bean.getFromDateTime().getTime(),
                                m_bean.getToDateTime().getTime(),
                                3);
                            // Widens the range to the last sample when data runs past the
                            // requested end, so no points fall off the right edge.
                            if (maxDate.after(m_bean.getToDateTime().getTime())) {
                                SVGUtil.setMinMaxUnit(
                                    documentLine,
                                    m_bean.getFromDateTime().getTime(),
                                    maxDate,
                                    3);
                            }
                        } else {
                            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load custom control", "start time after end time");
                            end.add(Calendar.DAY_OF_MONTH, 1);
                            SVGUtil.setMinMaxUnit(
                                documentLine,
                                m_bean.getFromDateTime().getTime(),
                                end.getTime(),
                                3);
                            if (maxDate.after(end.getTime())) {
                                SVGUtil.setMinMaxUnit(
                                    documentLine,
                                    m_bean.getFromDateTime().getTime(),
                                    maxDate,
                                    3);
                            }
                        }
                    }
                } else {
                    // With no dates, the axis still spans the requested window, so an empty chart
                    // shows the right time range.
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "dates is null");
                    SVGUtil.setMinMaxUnit(
                        documentLine,
                        m_bean.getFromDateTime().getTime(),
                        m_bean.getToDateTime().getTime(),
                        3);
                }

                String title = rb.getString("chart.performance.title");
                SVGUtil.setAttribute(documentLine, "titleBar", "label", title);
                // An empty gauge gets the "no data" text added to the same title, which replaces
                // the label set just above.
                if (m_bean.m_emptyGauge)
                    SVGUtil.setAttribute(documentLine, "titleBar", "label", title + no_data);

                String legend = rb.getString("chart.performance.legend");
                SVGUtil.setAttribute(documentLine, "legend", "title", legend);

                String yLabel = rb.getString("chart.performance.ylabel");
                // A known metric unit replaces the generic y-axis label.
                if (!unit.equals(""))
                    yLabel = unit;

                SVGUtil.setAttribute(documentLine, "primaryDependentAxis", "label", yLabel);

                String xLabel = rb.getString("chart.performance.xlabel");
                SVGUtil.setAttribute(documentLine, "independentAxis", "label", xLabel);

                graphicDocument = widget.generateGraphicDocument(documentLine, false);
            } else {
                Document documentChart = builder.parse(this.getClass().getResourceAsStream("svg/barchart_template.xml"));
                SVGUtil.setNumberFormat(documentChart);
                String[] thresholds = m_bean.getSVGMetrics();
                Date[] dates = m_bean.getSVGDates();
                String[][] values = m_bean.getSVGValues();

                // Without dates or thresholds, no range or datasets are added, but categories and
                // labels are still set below.
                if (dates == null || thresholds == null || thresholds.length == 0) {
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "load", "dates is null");
                } else {
                    //fix range
                    int length = values[0].length;
                    // sum[j] adds up all series at category j, giving the height of stacked column
                    // j. Each value string is parsed as an integer, and a non-numeric value
                    // throws, which the outer catch handles.
                    int[] sum = new int[length];
                    for (int i = 0; i < values.length; i++) {
                        for (int j = 0; j < values[i].length; j++) {
                            sum[j] = sum[j] + (new Integer(values[i][j])).intValue();
                        }
                    }
                    int max = -1;
                    for (int i = 0; i < sum.length; i++) {
                        if (sum[i] > max)
                            max = sum[i];
                    }
                    // Adds ten percent headroom using integer division, for example a tallest
                    // column of 40 gives an axis maximum of 44. When the largest column sum is 0,
                    // the template's range is kept.
                    max += (max / 10);
                    if (max != 0) {
                        SVGUtil.setMinMaxUnit(documentChart, 0, max);
                    }
                    //now that minmax is finished, add datasets

                    for (int i = 0; i < thresholds.length; i++) {
                        // Dataset ids are "s0", "s1", and so on, in threshold order, and each is
                        // labelled with its threshold name.
                        SVGUtil.addDataPointDataSet(documentChart, values[i], "s" + i, thresholds[i]);
                    }
                }
                SVGUtil.addCategories(documentChart, dates);

                String title = rb.getString("chart.exception.title");
                SVGUtil.setAttribute(documentChart, "titleBar", "label", title);
                if (m_bean.m_emptyGauge)
                    SVGUtil.setAttribute(documentChart, "titleBar", "label", title + no_data);

                String legend = rb.getString("chart.exception.legend");
                SVGUtil.setAttribute(documentChart, "legend", "title", legend);

                String yLabel = rb.getString("chart.exception.ylabel");
                SVGUtil.setAttribute(documentChart, "primaryDependentAxis", "label", yLabel);

                String xLabel = rb.getString("chart.exception.xlabel");
                SVGUtil.setAttribute(documentChart, "independentAxis", "label", xLabel);
                graphicDocument = widget.generateGraphicDocument(documentChart, false);
            }

            String svgString = widget.serializeGeneratedDocumentToString(graphicDocument);

            //set the legend font size to 7
            String legendPrefix = ".legendData {font-weight:normal; font-style:normal; font-size:";
            // Changes the single character that follows the legend font-size prefix to "7", so
            // "font-size:9" becomes "font-size:7".
            int start = svgString.indexOf(legendPrefix);
            try {
                String newSvgString = svgString.substring(0, (start + legendPrefix.length())) + "7" + svgString.substring((start + legendPrefix.length() + 1));

                StringReader bis = new StringReader(newSvgString);
                String parser = XMLResourceDescriptor.getXMLParserClassName();
                SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
                Document docFromString = f.createDocument(null, bis);

                SVGDocument svgdoc = (SVGDocument) docFromString;
                // Scripting content is removed before the document goes to the canvas.
                SVGUtil.removeECMAContent(svgdoc);
                svgCanvas.setSVGDocument(svgdoc);
                svgCanvas.flushImageCache();
            } catch (Exception e) {
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, e);
                StringReader bis = new StringReader(svgString);
                String parser = XMLResourceDescriptor.getXMLParserClassName();
                SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
                Document docFromString = f.createDocument(null, bis);

                SVGDocument svgdoc = (SVGDocument) docFromString;
                SVGUtil.removeECMAContent(svgdoc);
                svgCanvas.setSVGDocument(svgdoc);
                svgCanvas.flushImageCache();
            }
        } catch (Exception e) {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, e);
        }
        ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
    }

    /**
     * this method returns the rendered data
     */
    public Object render(String elemName, UserTaskManager utm) throws TaskManagerException {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, "RENDER", "RENDER CUSTOM");
        // Returns the canvas itself, so load() must already have run for it to show a chart.
        return svgCanvas;
    }

    public void store(String elemName) throws TaskManagerException {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, "STORE", "STORE CUSTOM");
    }

    public void setPanel(PMGaugeDisplayPanel panel) {
        m_panel = panel;
    }

}
