/*
 * A canvas that shows one image at its top-left corner, sized to the image when built, and holds a
 * menu id for callers to read back.
 */
package torrivo.tools;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class rsMainItem extends Canvas 
{

	private int menuid;
	private Image im;
  
	rsMainItem(Image im, int menuid) 
	{
      this.im = im;
      this.menuid = menuid;
      Dimension minsize;

      minsize = new Dimension();
      // The image must already be loaded, since getWidth and getHeight return -1 while its size is
      // unknown.
      minsize.width = im.getWidth(this);
      minsize.height = im.getHeight(this);
      setSize(minsize.width, minsize.height);
    }
  
  public int getId() 
  {
    return menuid;
  }
  
  /**
   * Skips the background clear of the default update and only redraws the image.
   */
  public void update(Graphics g) 
  {
    paint(g);
  }
  
  public void paint(Graphics g) 
  {
	g.drawImage(im,0,0,this);
  }
}
