package renroZo;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas that shows one image at its natural size.
 */
public class rsImageCanvas extends Canvas
{
	private Image image;

	public rsImageCanvas(Image image)
	{
		this.image = image;
	}

	public Dimension getPreferredSize()
	{
		int width = (image != null) ? image.getWidth(this) : -1;
		int height = (image != null) ? image.getHeight(this) : -1;
		// An image that did not load has no size: keep a small visible place for it.
		return new Dimension(width > 0 ? width : 10, height > 0 ? height : 10);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		if (image != null)
		{
			g.drawImage(image, 0, 0, this);
		}
	}
}
