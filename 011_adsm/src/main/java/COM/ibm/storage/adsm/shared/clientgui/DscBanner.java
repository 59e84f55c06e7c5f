/*
 * Builds a banner panel that shows a bold white-on-black text label between two images, and opens
 * a web link when the panel is clicked. Both constructors fill the parent, link and
 * application-type fields and then run the shared initializer. The click handler reads those
 * fields only when a click happens, so later setter calls change what a click opens.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DscBanner extends JPanel implements DscrIConst, DFcgNLSMsgs
{

    /**
     * These three values are passed unchanged to DscBrowser.displayURL on every click.
     */
    protected Object p_Parent  = null;
    protected String p_sWebSiteLink = "www.vendor.example/software/products";
    protected int    p_iApplicationType = 1;

    JLabel             jlblBannerLeft  = new JLabel();
    JLabel             jlblBannerText  = new JLabel();
    JLabel             jlblBannerRight = new JLabel();
    
    // Trace variables
    protected String   p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1); //NON-NLS-1
    /**
     * Field initializers run in order, so p_sClassName is already set here; for this class,
     * "COM.ibm.storage.adsm.shared.clientgui.DscBanner" is cut after its last dot to give the
     * prefix "Entering DscBanner.".
     */
    protected String   ENTERING     = "Entering " + p_sClassName + "."; //NON-NLS-1
    protected String   INSIDE       = "" + p_sClassName + "."; //NON-NLS-1
    
    //////////////////////////////////////////////////////////////////////////////
    // Constructs: default
    //////////////////////////////////////////////////////////////////////////////
    public DscBanner() {

        // Trace output is written only while the GUI debug flag is enabled.
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DscBanner()" ); //NON-NLS-1
        
        // Any exception from the initializer is printed and swallowed, so the constructor still
        // returns a panel that may be only partly built.
        try
        {
            jbInit();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // Constructs: params to specify
    //////////////////////////////////////////////////////////////////////////////
    public DscBanner(Object Parent, String WebSiteLink, int iApplicationType ) {

       if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
           DFcgTrace.trPrintf( ENTERING + "DscBanner(Parent, " + WebSiteLink + ", " + iApplicationType + ")" ); //NON-NLS-1

       // The fields are stored before the initializer runs.
       p_Parent   = Parent;
       p_sWebSiteLink    = WebSiteLink;
       p_iApplicationType = iApplicationType;

       try
       {
           jbInit();
       }
       catch( Exception e )
       {
           e.printStackTrace();
       }
    }

    private void jbInit() throws Exception
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "initialize()" ); //NON-NLS-1
        
        // The border layout gives the text label the centre, so it stretches while the two images
        // keep their natural width.
        setLayout(new BorderLayout());
        
        // Set Tivoli Icon on both sides of text
        jlblBannerLeft.setIcon( DDsmImageLoader.getImageIcon( "tivoli_banner_left.gif" ) );
        jlblBannerRight.setIcon( DDsmImageLoader.getImageIcon( "tivoli_banner_right.gif" ) );
        
        // Set banner text
        jlblBannerText.setText( DFcgNLS.nlmessage( DSI_SM_BANNER_TEXT ) );
        // A label is not opaque by default, and without this call its black background would not
        // be painted.
        jlblBannerText.setOpaque( true );
        jlblBannerText.setFont( new Font( "SanSerif", Font.BOLD, 18 ) );
        jlblBannerText.setForeground( Color.white );
        jlblBannerText.setBackground( Color.black );
        
        // Clicking the banner opens the web site link
        addMouseListener( new MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
              // The wait cursor stays up until displayURL returns on the event thread, and then
              // the default cursor is restored.
              setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
              DscBrowser.displayURL( p_Parent, p_sWebSiteLink, p_iApplicationType  );
              setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
           }
           public void mouseEntered(MouseEvent e) {
              setCursor( new Cursor( Cursor.HAND_CURSOR ) );
           }
           public void mouseExited(MouseEvent e) {
              setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
           }
        });  
        
        // Line-relative positions follow the component orientation, so the two images swap sides
        // in right-to-left locales.
        add(jlblBannerLeft, BorderLayout.BEFORE_LINE_BEGINS);
        add(jlblBannerText, BorderLayout.CENTER);
        add(jlblBannerRight, BorderLayout.AFTER_LINE_ENDS);
    }
    
    public void setBannerText( final String text ) {
        jlblBannerText.setText( text );
    }
    
    public void setBannerLeftIcon( final ImageIcon Icon ) {
        jlblBannerLeft.setIcon( Icon );
    }
    
    public void setBannerRightIcon( final ImageIcon Icon ) {
        jlblBannerRight.setIcon( Icon );
    }
    
    /**
     * The new link takes effect on the next click, because the click handler reads this field each
     * time.
     */
    public void setWebSiteLink( String  WebSiteLink ) {
       p_sWebSiteLink = WebSiteLink;
    }
    
}  // ends DscBanner
