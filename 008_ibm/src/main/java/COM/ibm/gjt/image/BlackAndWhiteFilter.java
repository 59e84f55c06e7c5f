package COM.ibm.gjt.image;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

/**
 * This filter converts an image to black and white.
 */
public class BlackAndWhiteFilter extends RGBImageFilter {

  public BlackAndWhiteFilter() {
    // The filter's operation does not depend on the
    // pixel's location, so IndexColorModels can be
    // filtered directly.
    canFilterIndexColorModel = true;
  }

  /**
   * Set the red, green and blue to the average of the three
   * components.  Also save the alpha value.
   */
  public int filterRGB(int x, int y, int rgb) {
    DirectColorModel dcm =
        (DirectColorModel)ColorModel.getRGBdefault();
    int a = dcm.getAlpha(rgb);
    int r = dcm.getRed(rgb);
    int g = dcm.getGreen(rgb);
    int b = dcm.getBlue(rgb);
    // Plain unweighted mean, truncated by integer division: r=255, g=0, b=0 gives 85.
    int gray = (r + g + b) / 3;
    // Alpha stays in the top byte, and the same gray value fills red, green and blue.
    return (a << 24 | gray << 16 | gray << 8 | gray);
  }
}
