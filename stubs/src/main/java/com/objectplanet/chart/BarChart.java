/*
 * Stores most settings in fields and paints only plain vertical bars: resize() reshapes the
 * series-by-sample value array while keeping the old values, and paint() scales every bar against
 * the larger of range 0 and the biggest value.
 */
package com.objectplanet.chart;

import java.awt.*;
import java.util.HashMap;
import java.util.Map;

// Stand-in for the third-party bar chart component (outside code that can't be had):
// only the members the space-management GUI calls. It keeps the series values, labels and
// colours that are set and draws plain bars from them.
public class BarChart extends Component
{
    private int seriesCount = 1;
    private int sampleCount;
    private double[][] values = new double[1][0];
    private final double[] rangeMax = new double[2];
    private Color[] sampleColors;
    private String[] barLabels, sampleLabels, legendLabels;
    private boolean barLabelsOn, valueLabelsOn, legendOn, multiColorOn, valueLinesOn, sampleScrollerOn, defaultGridLinesOn;
    private boolean threeDModeOn;
    private int threeDDepth, barAlignment, barType, valueLabelStyle, legendPosition;
    private double barWidth = 0.6;
    private Color valueLinesColor = Color.lightGray, chartBackground = Color.white;
    private final Map<String, String> labels = new HashMap<>();
    private final Map<Integer, BarChart> overlays = new HashMap<>();
    private final Map<String, Object[]> targetLines = new HashMap<>();

    /**
     * Returns a fixed text in this stub; the real class reports its release version.
     */
    public static String getVersion() { return "stand-in"; }
    public void setSeriesCount(int n) { seriesCount = n; resize(); }
    public void setSampleCount(int n) { sampleCount = n; resize(); }
    private void resize()
    {
        double[][] v = new double[Math.max(seriesCount, 1)][Math.max(sampleCount, 0)];
        for (int s = 0; s < Math.min(v.length, values.length); s++)
            System.arraycopy(values[s], 0, v[s], 0, Math.min(v[s].length, values[s].length));
        values = v;
    }
    public void setRange(int index, double max) { if (index >= 0 && index < rangeMax.length) rangeMax[index] = max; repaint(); }
    /**
     * Does nothing in this stub, so all samples are always painted; the real chart shows only the
     * given window of samples.
     */
    public void setVisibleSamples(int first, int count) { }
    public void setBarAlignment(int a) { barAlignment = a; }
    public void setBarType(int t) { barType = t; }
    public void set3DModeOn(boolean on) { threeDModeOn = on; }
    public void set3DDepth(int d) { threeDDepth = d; }
    public void setBarWidth(double w) { barWidth = w; }
    public void setRangeAdjusterOn(int index, boolean on) { }
    public void setRangeAdjusterPosition(int index, int pos) { }
    public void setSampleScrollerOn(boolean on) { sampleScrollerOn = on; }
    public void setSampleValues(int series, double[] v)
    {
        if (series >= values.length) { seriesCount = series + 1; resize(); }
        if (v.length > sampleCount) { sampleCount = v.length; resize(); }
        System.arraycopy(v, 0, values[series], 0, v.length);
        repaint();
    }
    public void setSampleValue(int series, int sample, double v)
    {
        if (series < values.length && sample < values[series].length) { values[series][sample] = v; repaint(); }
    }
    public void setMultiColorOn(boolean on) { multiColorOn = on; }
    public void setSampleColors(Color[] c) { sampleColors = c; }
    public void setSampleColor(int i, Color c)
    {
        if (sampleColors == null || sampleColors.length <= i) {
            Color[] n = new Color[i + 1];
            if (sampleColors != null) System.arraycopy(sampleColors, 0, n, 0, sampleColors.length);
            sampleColors = n;
        }
        sampleColors[i] = c;
    }
    public void setValueLinesOn(boolean on) { valueLinesOn = on; }
    public void setValueLinesColor(Color c) { valueLinesColor = c; }
    public void setBarLabelsOn(boolean on) { barLabelsOn = on; }
    public void setBarLabels(String[] l) { barLabels = l; }
    public void setSampleLabels(String[] l) { sampleLabels = l; }
    public void setValueLabelsOn(boolean on) { valueLabelsOn = on; }
    public void setValueLabelStyle(int s) { valueLabelStyle = s; }
    public void setLabel(String key, String text) { labels.put(key, text); }
    public void setLabelAngle(String key, int angle) { }
    public void setLegendOn(boolean on) { legendOn = on; }
    public void setLegendLabels(String[] l) { legendLabels = l; }
    public void setLegendPosition(int p) { legendPosition = p; }
    public void setOverlayChart(int index, BarChart chart) { overlays.put(index, chart); }
    public BarChart getOverlayChart(int index) { return overlays.get(index); }
    public void setChartBackground(Color c) { chartBackground = c; }
    public void setDefaultGridLinesOn(boolean on) { defaultGridLinesOn = on; }
    public void setTargetValueLine(String name, double value, Color c, int style)
    {
        targetLines.put(name, new Object[] { value, c });
        repaint();
    }

    public Dimension getPreferredSize() { return new Dimension(300, 200); }

    /**
     * Draws no legend, value labels, grid or value lines, 3D depth, overlay charts or axis labels,
     * though the setters store them; the real chart renders these.
     */
    public void paint(Graphics g)
    {
        int w = getWidth(), h = getHeight();
        g.setColor(chartBackground); g.fillRect(0, 0, w, h);
        double max = rangeMax[0];
        for (double[] s : values) for (double v : s) max = Math.max(max, v);
        if (max <= 0 || sampleCount == 0) return;
        int slot = w / Math.max(sampleCount, 1);
        int bw = Math.max(1, (int) (slot * barWidth) / Math.max(values.length, 1));
        for (int i = 0; i < sampleCount; i++) {
            for (int s = 0; s < values.length; s++) {
                int bh = (int) ((h - 20) * values[s][i] / max);
                Color c = sampleColors != null && (multiColorOn ? i : s) < sampleColors.length ? sampleColors[multiColorOn ? i : s] : Color.blue;
                g.setColor(c == null ? Color.blue : c);
                g.fillRect(i * slot + s * bw + 2, h - 15 - bh, bw, bh);
            }
            g.setColor(Color.black);
            if (barLabelsOn && barLabels != null && i < barLabels.length && barLabels[i] != null) g.drawString(barLabels[i], i * slot + 2, h - 2);
        }
        for (Object[] t : targetLines.values()) {
            int y = h - 15 - (int) ((h - 20) * (Double) t[0] / max);
            g.setColor((Color) t[1]); g.drawLine(0, y, w, y);
        }
    }
}
