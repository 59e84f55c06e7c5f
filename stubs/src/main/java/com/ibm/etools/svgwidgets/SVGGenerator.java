/*
 * Stand-in for the maker's SVG chart generator (com.ibm.etools.svgwidgets.SVGGenerator): turns a
 * chart description into an SVG document. The description's root element names the chart type
 * (attribute type: line, bar or pie); titleBar/@label is the title; data/dataSets holds one
 * dataSet per series, with coordinates (value1 = x, value2 = y) for a line chart or dataPoints
 * (categoryId, value) for bars and pie slices; primaryDependentAxis/@min and @max fix the value
 * range where given. Drawn plainly: title, axes, one polyline, bar or slice per value, legend.
 * The series colors come from palette.txt (one color a line) in the resource folder, if it has one.
 */
package com.ibm.etools.svgwidgets;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SVGGenerator {

    private static final String SVG_NS = "http://www.w3.org/2000/svg";
    private static final int WIDTH = 600;
    private static final int HEIGHT = 400;
    private static final int LEFT = 60;
    private static final int TOP = 40;
    private static final int PLOT_W = 400;
    private static final int PLOT_H = 300;
    private static final String[] DEFAULT_COLORS = { "#1f77b4", "#ff7f0e", "#2ca02c", "#d62728" };

    private final String[] colors;

    /** @param resourceBase the folder (URL) of the generator's resources */
    public SVGGenerator(String resourceBase) {
        List colors = new ArrayList();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                new java.net.URL(resourceBase + "/palette.txt").openStream(), "UTF-8"))) {
            for (String l; (l = in.readLine()) != null;)
                if (l.trim().length() > 0)
                    colors.add(l.trim());
        } catch (java.io.IOException e) {
            colors.clear();
        }
        this.colors = colors.isEmpty() ? DEFAULT_COLORS : (String[]) colors.toArray(new String[0]);
    }

    public Document generateGraphicDocument(Document chart, boolean interactive) throws Exception {
        Element root = chart.getDocumentElement();
        Document svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element top = svg.createElementNS(SVG_NS, "svg");
        top.setAttribute("width", String.valueOf(WIDTH));
        top.setAttribute("height", String.valueOf(HEIGHT));
        svg.appendChild(top);
        Element title = first(chart, "titleBar");
        if (title != null)
            text(svg, top, WIDTH / 2, 20, title.getAttribute("label"), "middle");

        List series = new ArrayList();
        NodeList sets = chart.getElementsByTagName("dataSet");
        for (int i = 0; i < sets.getLength(); i++)
            series.add(sets.item(i));
        String type = root.getAttribute("type");
        if ("pie".equals(type))
            drawPie(svg, top, series);
        else
            drawPlot(svg, top, chart, series, "line".equals(type));
        return svg;
    }

    public String serializeGeneratedDocumentToString(Document svg) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        t.transform(new DOMSource(svg), new StreamResult(out));
        return out.toString();
    }

    private void drawPie(Document svg, Element top, List series) {
        double total = 0;
        double[] values = new double[series.size()];
        for (int i = 0; i < values.length; i++) {
            Element p = first((Element) series.get(i), "dataPoint");
            values[i] = (p == null) ? 0 : number(p.getAttribute("value"));
            total += values[i];
        }
        double cx = LEFT + PLOT_W / 2.0, cy = TOP + PLOT_H / 2.0, r = PLOT_H / 2.0;
        double angle = 0;
        for (int i = 0; i < values.length && total > 0; i++) {
            double sweep = 2 * Math.PI * values[i] / total;
            Element path = svg.createElementNS(SVG_NS, "path");
            path.setAttribute("d", "M" + cx + "," + cy + " L" + (cx + r * Math.cos(angle)) + "," + (cy + r * Math.sin(angle))
                    + " A" + r + "," + r + " 0 " + (sweep > Math.PI ? 1 : 0) + ",1 " + (cx + r * Math.cos(angle + sweep)) + ","
                    + (cy + r * Math.sin(angle + sweep)) + " Z");
            path.setAttribute("fill", colors[i % colors.length]);
            top.appendChild(path);
            angle += sweep;
        }
        legend(svg, top, series);
    }

    private void drawPlot(Document svg, Element top, Document chart, List series, boolean line) {
        // value range of all series, widened by the dependent axis's own min and max
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, xmin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE;
        int categories = 0;
        for (int i = 0; i < series.size(); i++) {
            Element s = (Element) series.get(i);
            NodeList points = s.getElementsByTagName(line ? "coordinates" : "dataPoint");
            categories = Math.max(categories, points.getLength());
            for (int j = 0; j < points.getLength(); j++) {
                Element p = (Element) points.item(j);
                double y = number(p.getAttribute(line ? "value2" : "value"));
                min = Math.min(min, y);
                max = Math.max(max, y);
                if (line) {
                    double x = number(p.getAttribute("value1"));
                    xmin = Math.min(xmin, x);
                    xmax = Math.max(xmax, x);
                }
            }
        }
        Element axis = first(chart, "primaryDependentAxis");
        if (axis != null && axis.getAttribute("min").length() > 0)
            min = number(axis.getAttribute("min"));
        if (axis != null && axis.getAttribute("max").length() > 0)
            max = number(axis.getAttribute("max"));
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (min == max)
            max = min + 1;
        line(svg, top, LEFT, TOP + PLOT_H, LEFT + PLOT_W, TOP + PLOT_H);
        line(svg, top, LEFT, TOP, LEFT, TOP + PLOT_H);
        text(svg, top, LEFT - 5, TOP + PLOT_H, format(min), "end");
        text(svg, top, LEFT - 5, TOP + 10, format(max), "end");
        if (axis != null)
            text(svg, top, 15, TOP + PLOT_H / 2, axis.getAttribute("label"), "start");
        Element xAxis = first(chart, "independentAxis");
        if (xAxis != null)
            text(svg, top, LEFT + PLOT_W / 2, HEIGHT - 15, xAxis.getAttribute("label"), "middle");

        for (int i = 0; i < series.size(); i++) {
            Element s = (Element) series.get(i);
            String color = colors[i % colors.length];
            NodeList points = s.getElementsByTagName(line ? "coordinates" : "dataPoint");
            StringBuffer polyline = new StringBuffer();
            for (int j = 0; j < points.getLength(); j++) {
                Element p = (Element) points.item(j);
                double y = TOP + PLOT_H - PLOT_H * (number(p.getAttribute(line ? "value2" : "value")) - min) / (max - min);
                if (line) {
                    double x = LEFT + (xmax > xmin ? PLOT_W * (number(p.getAttribute("value1")) - xmin) / (xmax - xmin) : PLOT_W / 2.0);
                    polyline.append(x).append(',').append(y).append(' ');
                } else {
                    double slot = (double) PLOT_W / Math.max(categories, 1);
                    double width = slot / (series.size() + 1);
                    Element bar = svg.createElementNS(SVG_NS, "rect");
                    bar.setAttribute("x", String.valueOf(LEFT + j * slot + i * width));
                    bar.setAttribute("y", String.valueOf(y));
                    bar.setAttribute("width", String.valueOf(width));
                    bar.setAttribute("height", String.valueOf(TOP + PLOT_H - y));
                    bar.setAttribute("fill", color);
                    top.appendChild(bar);
                }
            }
            if (line && polyline.length() > 0) {
                Element pl = svg.createElementNS(SVG_NS, "polyline");
                pl.setAttribute("points", polyline.toString().trim());
                pl.setAttribute("fill", "none");
                pl.setAttribute("stroke", color);
                top.appendChild(pl);
            }
        }
        legend(svg, top, series);
    }

    private void legend(Document svg, Element top, List series) {
        for (int i = 0; i < series.size(); i++) {
            Element s = (Element) series.get(i);
            int y = TOP + 15 * i;
            Element box = svg.createElementNS(SVG_NS, "rect");
            box.setAttribute("x", String.valueOf(LEFT + PLOT_W + 20));
            box.setAttribute("y", String.valueOf(y));
            box.setAttribute("width", "10");
            box.setAttribute("height", "10");
            box.setAttribute("fill", colors[i % colors.length]);
            top.appendChild(box);
            String label = s.getAttribute("label");
            text(svg, top, LEFT + PLOT_W + 35, y + 9, label.length() > 0 ? label : s.getAttribute("id"), "start");
        }
    }

    private static void line(Document svg, Element top, double x1, double y1, double x2, double y2) {
        Element l = svg.createElementNS(SVG_NS, "line");
        l.setAttribute("x1", String.valueOf(x1));
        l.setAttribute("y1", String.valueOf(y1));
        l.setAttribute("x2", String.valueOf(x2));
        l.setAttribute("y2", String.valueOf(y2));
        l.setAttribute("stroke", "black");
        top.appendChild(l);
    }

    private static void text(Document svg, Element top, double x, double y, String s, String anchor) {
        Element t = svg.createElementNS(SVG_NS, "text");
        t.setAttribute("x", String.valueOf(x));
        t.setAttribute("y", String.valueOf(y));
        t.setAttribute("text-anchor", anchor);
        t.setAttribute("font-size", "11");
        t.setTextContent(s);
        top.appendChild(t);
    }

    private static Element first(Document d, String tag) {
        NodeList l = d.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static Element first(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(double d) {
        return (d == Math.rint(d)) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
