/*
 * Stacks a DTitleBanner row above a content panel inside a GridBagLayout, optionally putting the
 * content panel in a scroll pane that scrolls only vertically. The overridden setLayout, add and
 * setBackground act on the inner content panel, not on this outer panel, so callers fill and style
 * this panel as if it were the content area. The banner setters and getLinkLabelInstance pass
 * straight through to the banner. When setGradientFill turns the gradient on, paintComponent fills
 * the whole panel with a vertical gradient behind the content.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 
 * This panel is a simple class that draws a image in front of a
 * blank panel
 */
public class DBannerPanel extends JPanel {
	private static final long serialVersionUID = -8684093879156862576L;

	private DTitleBanner bannerPanel	 	= null;
	private JPanel mainPanel 				= null;
	private GridBagConstraints constraints 	= new GridBagConstraints();
	private GridBagLayout gridbagLayout		= new GridBagLayout();
	private boolean bUseGradientFill 		= false;
	private Color topColor					= null;
	private Color bottomColor				= null;
	
    /**
     * Builds the banner on top of the main panel, optionally wrapped in a scroll pane
     */
    public DBannerPanel( String mainTitle, String subTitle, ImageIcon bannerImage, boolean useScroll ) {
        super();
        
        // super.setLayout is needed because the overridden setLayout only targets mainPanel, which
        // is still null at this point and would make the call do nothing.
        super.setLayout( gridbagLayout );
        
        bannerPanel = new DTitleBanner( bannerImage );
        mainPanel	= new JPanel();
        
        // Banner row: REMAINDER ends the row, and zero weights keep the banner at its preferred
        // height while fill BOTH stretches it across the width.
        constraints.gridwidth 	= GridBagConstraints.REMAINDER;
        constraints.gridheight	= 1;
        constraints.anchor		= GridBagConstraints.WEST;
        constraints.weightx		= 0.0;
        constraints.weighty		= 0.0;
        constraints.insets		= new Insets( 0, 0, 0, 0 );
        constraints.fill 		= GridBagConstraints.BOTH;
        super.add( bannerPanel, constraints );
        
        // The same constraints object is reused, so the content keeps REMAINDER and fill BOTH but
        // takes all extra space through its weights of 1.0.
        constraints.weightx		= 1.0;
        constraints.weighty		= 1.0;
        
        if( useScroll ) {
        	// With horizontal scrolling off, the content width follows the viewport, and only
        	// height overflow scrolls.
        	super.add( new JScrollPane( mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
        					constraints );
        	
        } else {
        	super.add( mainPanel, constraints );
        }
        
        bannerPanel.setMainTitle( mainTitle );
        bannerPanel.setSubTitle( subTitle );
        
        bannerPanel.setFocusable( false );
        mainPanel.setFocusable( false );
       
    }


	public void setBannerMainTitle( String mainTitle ) {
		bannerPanel.setMainTitle( mainTitle );
	}
	

	public void setBannerSubTitle( String subTitle ) {
		bannerPanel.setSubTitle( subTitle );
	}
	

	public void setBannerLinkTitle( String linkTitle ) {
		bannerPanel.setLinkTitle( linkTitle );
	}
	

	public void setSubTitlePosition( Dimension offset ) {
		bannerPanel.setSubTitlePosition( offset );
	}
	
	public DLinkLabel getLinkLabelInstance() {
		return( bannerPanel.getLinkLabel() );
	}
	

	/**
	 * Only the content panel is coloured; the outer panel keeps its own background. Any call made
	 * before mainPanel exists is ignored.
	 */
	public void setBackground( Color bg ) {
		if( mainPanel != null ) {
			mainPanel.setBackground( bg );
		}
	}
	
	
	/*
	 * Paints a vertical gradient behind the panel when gradient fill is on
	 */
	protected void paintComponent( Graphics g ) {
	    Graphics2D g2 = (Graphics2D) g;
	    
	    g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );        
	    
	    // With the gradient off, this override paints nothing, since super.paintComponent is not
	    // called.
	    if( bUseGradientFill ) {
	    	
	    	// The content panel is made non-opaque so the gradient painted here shows through it.
	    	mainPanel.setOpaque( false );
	    	
	    	Rectangle2D.Double bgRect = new Rectangle2D.Double( 0, 0, getWidth(), getHeight() );

	    	Area bgArea = new Area( bgRect );
	    	   
	    	// The colour runs from topColor at y=0 to bottomColor at y=getHeight(), acyclic; with
	    	// a height of 200, the row at y=100 is an even blend of the two.
	    	g2.setPaint( new GradientPaint( 0, 0, topColor, 0, getHeight(), bottomColor, false ) );
	    	g2.fill( bgArea );      	
	    }
	   
	}
	

	public void setGradientFill( boolean bOn, Color top, Color bottom ) {
		bUseGradientFill = bOn;
		topColor = top;
		bottomColor = bottom;
		
		// A null colour falls back to white on top and light gray at the bottom, so paintComponent
		// never builds a GradientPaint from a null colour.
		if( topColor == null )
			topColor = Color.WHITE;   	
		
		if( bottomColor == null )
			bottomColor = Color.LIGHT_GRAY;
	}
	
	
	/**
	 * Setting the layout of the MainPanel 
	 * @param layout
	 */
	public void setLayout( LayoutManager layout ) {
		if( mainPanel != null ) {
			// A BoxLayout is bound to the container it was built for, so a new Y_AXIS one is made
			// for mainPanel; the axis of the layout passed in is ignored.
			if( layout instanceof BoxLayout ) {
				// If the layout is a BoxLayout we need
				// to pass a mainPanel pointer, other
				// exceptions are thrown
				mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );
			} else {
				mainPanel.setLayout( layout );	
			}
		}
	}
	
	
	/**
	 * The check stops mainPanel from being added into itself. The method returns mainPanel, not c.
	 */
	public Component add( Component c ) {
		if( mainPanel != c ) {
			mainPanel.add( c );
		}
		
		return mainPanel;
	}
	
	
	public void add( Component c, Object constraints ) {
		if( mainPanel != null ) {
			mainPanel.add( c, constraints );
		}
	}
	
}
