package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.image.RGBImageFilter;

/**
 * Image filter that lightens every pixel by a percentage, for the highlighted areas of the hub
 * image (DHubCanvas.getHighlightImage): each colour channel moves that percentage of the way to
 * white; alpha is kept.
 */
public class DHighlightFilter extends RGBImageFilter {

    private int percent;

    public DHighlightFilter(int percent) {
        this.percent = percent;
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        int a = rgb & 0xff000000;
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        r += (255 - r) * percent / 100;
        g += (255 - g) * percent / 100;
        b += (255 - b) * percent / 100;
        return a | (r << 16) | (g << 8) | b;
    }
}
