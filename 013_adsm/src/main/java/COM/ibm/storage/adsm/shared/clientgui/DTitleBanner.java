/*
 * Paints a banner from images and places a main title, a link label and a subtitle over it. The
 * three-argument constructor picks one of three modes: default images loaded by DDsmImageLoader,
 * one left image tiled across the width, or caller-supplied left, right and fill images. The
 * layout manager is null, so paint positions the labels with setBounds on every pass and then
 * draws them through super.paint. Their bounds come from stored positions or from fixed defaults
 * that widen with the fill area. Title setters trigger a repaint, while position setters only
 * store values for the next paint.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Creates a banner object.
 * This graphical object is sized depending on the size of the image pixmap
 */
public class DTitleBanner extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private ImageIcon Lbanner;
	private ImageIcon Rbanner;
	private ImageIcon FillBanner;
	private JLabel 	mainTitle;
	private JLabel 	subTitle;
	private DLinkLabel linkLabel = null;
	/**
	 * Each position Dimension carries x in its width and y in its height; null means paint uses
	 * fixed default bounds.
	 */
	private Dimension mainTitlePosition = null;
	private Dimension subTitlePosition 	= null;
	private Dimension linkTitlePosition = null;
	/**
	 * Sizes of the end images, read once in the constructor; RimageW is 0 in tile mode, so the
	 * banner size then ignores a right image.
	 */
	private int LimageW;
	private int LimageH;
	private int RimageW;
	/**
	 * True only when just a left image is given; paint then tiles that image instead of drawing
	 * left, fill and right.
	 */
	private boolean bTileImage			= false;
	private Font bold12Font 			= new Font("SansSerif",Font.BOLD,12);
	private Font bold17Font 			= new Font("SansSerif",Font.BOLD,17); 
	
	
	public DTitleBanner()
	{
		this(null, null, null);
	}
	
	/*
	 * uses the given left image tiled across the whole banner width
	 */
	public DTitleBanner (ImageIcon LeftBanner)
	{
		this(LeftBanner, null, null);
	}
	
	public DTitleBanner(ImageIcon LeftBanner, ImageIcon RightBanner, ImageIcon FillBanner)
	{
		// All three null loads the default images, and only a left image selects tiling. Any other
		// mix uses the given images as they are, and RightBanner must then be non-null because its
		// width is read.
		if(LeftBanner == null && RightBanner == null && FillBanner == null)
		{
			Lbanner = DDsmImageLoader.getImageIcon("banner_left.PNG");			
			Rbanner = DDsmImageLoader.getImageIcon("banner_right.PNG");			
			this.FillBanner = DDsmImageLoader.getImageIcon("banner_fill.PNG");			
			RimageW     = Rbanner.getIconWidth();		
		}
		else if(LeftBanner != null && RightBanner == null && FillBanner == null)
		{
			bTileImage	= true;
			Lbanner     = LeftBanner;
			RimageW	    = 0;
		}
		else
		{
			Lbanner  	  = LeftBanner;
			Rbanner       = RightBanner;
			this.FillBanner = FillBanner;
			RimageW	      = Rbanner.getIconWidth();
		}
		
		// The left image is needed in every mode; the banner's minimum and preferred height come
		// from it.
		LimageW     = Lbanner.getIconWidth();
		LimageH     = Lbanner.getIconHeight();

		this.setOpaque(false);
		// With no layout manager the labels have no bounds until paint sets them.
		this.setLayout(null);
		this.setBackground(Color.BLACK);
				
		this.setMinimumSize(new Dimension(LimageW + RimageW, LimageH));
		this.setPreferredSize(new Dimension(LimageW + RimageW, LimageH));
		
		mainTitle  	= new JLabel();
		subTitle	= new JLabel();
		
		linkLabel = new DLinkLabel();
		mainTitle.setForeground(Color.WHITE);
		subTitle.setForeground(Color.WHITE);
		linkLabel.setFontColor(Color.WHITE);
		linkLabel.setForeground(Color.WHITE);
		mainTitle.setFont(bold17Font);
		subTitle.setFont(bold12Font);
		linkLabel.setFont(bold12Font);
		linkLabel.setAlignmentX(0.0f);

		
		this.add(mainTitle,	   null);
		this.add(linkLabel,	   null);
		this.add(subTitle,	   null);
		
	}
	
	
	/**
	 * Sets the title of this banner.
	 * @param title The title. 
	 */
	public void setMainTitle(String title)
	{
		// A null title leaves the text unchanged but still repaints.
		if(title != null && this.mainTitle != null)
			mainTitle.setText(title);
		
		repaint();
		
	}
	
	/**
	 * Sets the LinkLabel title of this banner.
	 * @param title The title. 
	 */
	public void setLinkTitle(String title)
	{
		if(title != null && this.linkLabel != null)
			linkLabel.setText(title);
		
		repaint();
		
	}
	
	public void setSubTitle(String title)
	{
		if(title != null && this.subTitle != null)
			subTitle.setText(title);
		
		repaint();
	}
	
	public void setMainTitlePosition(Dimension xy)
	{
		// Stored only, with no repaint, so it takes effect on the next paint.
		mainTitlePosition = xy;
	}
	
	public void setSubTitlePosition(Dimension xy)
	{
		subTitlePosition  = xy;
	}
	// draws the banner images and places the title labels before painting the children
	public void paint(Graphics grf)
	{
		int fillwidth = 0;
	
		if(!bTileImage)
		{
			if(Lbanner != null && Rbanner != null && FillBanner != null)
			{
				grf.drawImage(Lbanner.getImage(), 0,0, this);
				// this will establish the actual fill needed
				fillwidth = this.getWidth() - LimageW - RimageW;
				
				if(fillwidth > 0)
					grf.drawImage(FillBanner.getImage(), LimageW, 0, fillwidth, LimageH, this); 
		
				grf.drawImage(Rbanner.getImage(), LimageW + fillwidth, 0, this);
			}
		}
		else
		{
			// Copies of the left image go every LimageW pixels from x 0 until the width is
			// covered; the last copy may run past the edge.
			for(int iTiled=0; iTiled<this.getWidth(); iTiled+=LimageW)
				grf.drawImage(Lbanner.getImage(), iTiled, 0, this);
		}

		Dimension pnlSize = this.getSize();
		
		if(mainTitle != null)
		{	
			// A set position gives a width ending 5 pixels short of the right image; for example
			// width 600, x 80 and right 150 give 365. Without one, the default width 290 grows
			// with fillwidth, which stays 0 in tile mode.
			if(mainTitlePosition != null)
			{
				int x = (int)mainTitlePosition.getWidth();
				int y = (int)mainTitlePosition.getHeight();
				mainTitle.setBounds(x,y,(int)pnlSize.getWidth() - x - RimageW - 5,20);
			}
			else
				mainTitle.setBounds(62, 14, 290 + fillwidth, 20);
		}
		
		if(linkLabel != null)
		{	
			// The link label is sized to its measured text width plus 5 pixels, so its bounds
			// follow its text on each paint.
			FontMetrics fm = this.getFontMetrics(linkLabel.getFont());			
			Rectangle2D rect = fm.getStringBounds(linkLabel.getText(), grf);

			if(linkTitlePosition != null)
			{
				int x = (int)subTitlePosition.getWidth();
				int y = (int)subTitlePosition.getHeight();
				linkLabel.setBounds(x,y,(int)rect.getWidth() + 5,16);
			}
			else
				linkLabel.setBounds(63, 32, (int)rect.getWidth() + 5, 16);
		}
		
		if(subTitle != null)
		{
			if(subTitlePosition != null)
			{
				int x = (int)subTitlePosition.getWidth();
				int y = (int)subTitlePosition.getHeight();
				// The subtitle stretches to 5 pixels short of the panel edge, leaving no room for
				// the right image.
				subTitle.setBounds(x,y, (int)pnlSize.getWidth() - x - 5, 14);
			}
			else
				subTitle.setBounds(63, 38, 290 + fillwidth, 14);
		}

		// The antialiasing hint is set on grf before super.paint, which then paints the labels
		// over the images drawn above.
		Graphics2D g2=(Graphics2D)grf;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(grf);
	}
	
	public DLinkLabel getLinkLabel()
	{
		return linkLabel;
	}
	

	
}
