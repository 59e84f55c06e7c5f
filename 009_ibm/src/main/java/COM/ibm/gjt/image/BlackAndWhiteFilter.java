/*
 * Turns each pixel gray by averaging its red, green and blue channels, keeping alpha unchanged.
 */
package COM.ibm.gjt.image;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

public class BlackAndWhiteFilter extends RGBImageFilter
{

    public int filterRGB(int x, int y, int rgb)
    {
        DirectColorModel directcolormodel = (DirectColorModel)ColorModel.getRGBdefault();
        int alpha = directcolormodel.getAlpha(rgb);
        // Integer division truncates: red 200, green 100, blue 51 sum to 351, and 351 / 3 gives
        // 117 for all three channels.
        int gray = (directcolormodel.getRed(rgb) + directcolormodel.getGreen(rgb) + directcolormodel.getBlue(rgb)) / 3;
        return alpha << 24 | gray << 16 | gray << 8 | gray;
    }

    public BlackAndWhiteFilter()
    {
        // The result ignores x and y, so RGBImageFilter may filter an indexed model's palette once
        // instead of every pixel.
        canFilterIndexColorModel = true;
    }
}
