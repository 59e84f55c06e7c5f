/*
 * Builds canvas items for a list in two ways. One takes two images and a name: paint shows one
 * image or the other by the show flag, with the name below it trimmed to fit the image width. The
 * other takes a type and a name and draws them as one text row. Fonts and colors come from static
 * fields of rsTorrivoApplet. setStatus flips show and repaints. paint picks the text row when
 * hname is null, and only the text constructor leaves it null.
 */
package torrivo.tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import torrivo.panels.rsTorrivoApplet;

public class rsListItem extends Canvas 
{
	
    private static final Color bg_color = rsTorrivoApplet.bg_color1;
    private String hostname;
    private String hname;
    private String hosttype;
    private int hardtype;
    private short htype;
    private int horder;
    
    
  private boolean show = false;
  
  private Image im1,im2;

  private Font item_font = rsTorrivoApplet.tbl_font2;
  private Font head_font = rsTorrivoApplet.hdr_font1;
  private Color header_color = rsTorrivoApplet.hdr_color1; 
  private Color text_color   = rsTorrivoApplet.txt_color1;
  
  
  
  public rsListItem(Image im1, Image im2, String name, short type,int order) 
    {
      this.im1 = im1;
      this.im2 = im2;
      hostname = name;
      hname = name;
      htype = type;
      horder= order;
      
     Dimension minsize;
      Font f = item_font; 
      FontMetrics fm = getFontMetrics(f);
      int boldStrWidth  = fm.stringWidth(name);
      int htmin = fm.getHeight() + 1;

      minsize = new Dimension();
	
      // Width comes from im1 alone; getWidth returns -1 while the image is still loading, and then
      // any name is shortened.
      minsize.width = im1.getWidth(this);
	
      // Shorten the name if it is wider than the image
      if (minsize.width < boldStrWidth)
	  {
	      // First try is five characters plus "...", so "storagehost" becomes "stora..."; if that
	      // is still wider than the image, four characters are used, and nothing shorter is tried.
	      hname = name.substring(0,Math.min(5, name.length())) + "...";
	      
	      int hlsWidth = fm.stringWidth(hname);
	   
	    if (minsize.width < hlsWidth)
		{
		    hname = name.substring(0,Math.min(4, name.length())) + "...";
		}
	  }	     	      
      

      // Height is one text line plus one pixel, the image height and three more pixels, matching
      // paint, which draws the image at y 2 and the text just below it.
      minsize.height = htmin + im1.getHeight(this)+3;
      setSize(minsize.width, minsize.height);
    }
  
  public rsListItem(String type,String name,int index) 
    {
      hostname = name;
      hardtype = index;
     Dimension minsize;
      Font f = item_font; 
      FontMetrics fm = getFontMetrics(f);
 
      int boldStrWidth1  = fm.stringWidth(type);
      int boldStrWidth2  = fm.stringWidth(name);
      int htmin = fm.getHeight() + 1;

      // Width is fixed at 320 whatever the text; height is one text line plus one pixel.
      minsize = new Dimension(320, htmin);

     setSize(minsize.width,minsize.height);
		 
     // Types longer than 25 characters keep their first 20 plus four dots; types of 21 to 25
     // characters are kept whole.
     if(type.length() > 25)
	 	hosttype= new String(type.substring(0,20) + "....");
	
	 else
		 hosttype = type;
    }
  /**
   * Calls paint directly, skipping the background clear that the default update does first.
   */
  public void update(Graphics g) 
    {
      paint(g);
    }
  
  public String getName() 
    {
      return hostname;
    }
  
  public int gethardtype() 
    {
      return hardtype;
    }
  
  public short getType() 
    {
      return htype;
    }
  
  public String getInfo() 
    {
      // Joins the numeric type and the possibly shortened name, so type 3 and "stora..." give "3
      // stora..."; for text-row items hname is null, and the result ends in "null".
      String s = htype + " " +hname;
      return s;
    }
  public boolean getStatus() 
    {
      return show;
    }
  
  public boolean setStatus() 
    {
      // Flips show instead of setting it and returns the new value, switching the item between its
      // two images or between red and normal text.
      if (show)	show = false;
      else show = true;
      repaint();
      return show;
    }
  
  
  public int getOrder() 
  {
    return horder;
  }
  
  public void setOrder(int i) 
  {
    horder=i;
  }



        
  public void paint(Graphics g) 
    {
      if (hname == null)
      {
          paintname(g);
          return;
      }
    	
	  g.setFont(item_font);  
          FontMetrics f = getFontMetrics(item_font) ;
         
	  int th = f.getHeight();
          
      if (show)
	  {
		g.drawImage(im2,2,2,this);
	 
      }
      else 
	  {
		g.drawImage(im1,2,2,this);
	  }
      
      // Baseline is the image height plus 2 plus the font ascent, so the text starts just below
      // the image drawn at y 2.
      g.drawString(hname,0,im1.getHeight(this) + 2 + f.getAscent());		
    
    }
  
  /**
   * paint calls this for items built with the text constructor. It draws the type at x 0 and the name at x 150, in red when selected.
   */
  public void paintname(Graphics g) 
    {

      if (show)
      {
	  	   g.setColor(Color.red);
      }
      else 
      {
      	  // Only the unselected branch sets the background; a selected item keeps whatever
      	  // background it had.
      	  setBackground(bg_color);
	  	  g.setColor(text_color);
      }
      
    
      g.setFont(item_font);  
      FontMetrics f = getFontMetrics(item_font) ;
      int th = f.getHeight();
      g.drawString(hosttype,0,th );
	  g.drawString(hostname,150,th );		
      
      
    }
}
