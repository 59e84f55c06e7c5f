package com.ibm.storage.mdm.console.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.batik.swing.JSVGCanvas;
import org.junit.Test;
import org.w3c.dom.svg.SVGDocument;

/**
 * The database panel's pie chart: its values are drawn as one slice each on the chart canvas.
 */
public class DBPieChartTest {

    @Test(timeout = 20000)
    public void drawsOneSlicePerValue() throws Exception {
        DBPieChart chart = new DBPieChart(new String[] { "30", "70" });

        chart.load("DBPieChart");

        JSVGCanvas canvas = (JSVGCanvas) chart.render("DBPieChart", null);
        SVGDocument svg = canvas.getSVGDocument();
        assertNotNull(svg);
        assertEquals(2, svg.getElementsByTagName("path").getLength());
    }
}
