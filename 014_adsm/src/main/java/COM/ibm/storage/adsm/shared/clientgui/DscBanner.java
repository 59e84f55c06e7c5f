/*
 * Builds a banner panel from two image panels side by side. The left one stretches to fill the
 * space and holds a label with localized text and an icon; the right one keeps its own size.
 * Clicking the label opens the current web link through DscBrowser, passing the parent and
 * application type. Hovering underlines the text, tries to show the link in the parent's status
 * bar and switches to a hand cursor; leaving reverses these steps. Both constructors end in init,
 * and the setters later swap text, icon, backgrounds or link.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.view.DhgvHsmMain;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import com.ibm.ps.uil.util.UilTranslucentImagePanelBean;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DscBanner extends JPanel implements DscrIConst, DFcgNLSMsgs
{

	/**
	 * Passed to DscBrowser.displayURL on click and cast to DhgvHsmMain on hover; it stays null
	 * when the no-argument constructor is used.
	 */
	protected Object							p_Parent				= null;

	// indicates application type, i.e. TSM BA, HSM or Journal
	protected int								p_iApplicationType			= 1;

	private UilTranslucentImagePanelBean		p_LeftPanel;
	private UilTranslucentImagePanelBean		p_CenterPanel;
	private UilTranslucentImagePanelBean		p_RightPanel;

	private String								p_sWebLink				= null;

	private JLabel								jlblText				= new JLabel();

	/**
	 * Simple name of the runtime class, taken after the last dot, so "a.b.DscBanner" gives
	 * "DscBanner"; subclasses get their own name in trace output.
	 */
	protected String							p_sClassName=this.getClass().getName().substring(this.getClass().getName().lastIndexOf( "." ) + 1) ;
	protected String							ENTERING				= "Entering " + p_sClassName + "." ;
	protected String							INSIDE					= "" + p_sClassName + "." ;

	/**
	 * constructor
	 */
	public DscBanner()
	{

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		{
			DFcgTrace.trPrintf(ENTERING + "DscBanner()" );
		}

		// Any exception from init is only printed, and the constructor still returns normally.
		try
		{
			init();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	/**
	 * constructor
	 * @param parent - object creating the DscBanner
	 * @param iApplicationType  - indicates application type, i.e. TSM BA, HSM or Journal
	 */
	public DscBanner(Object parent, int iApplicationType)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		{
			DFcgTrace.trPrintf(ENTERING + "DscBanner(Parent, " +  iApplicationType + ")" );
		}

		// The listener reads these fields when each event fires, not when it is created.
		p_Parent = parent;
		p_iApplicationType = iApplicationType;

		try
		{
			init();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Initialization method.
	 */
	private void init() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		{
			DFcgTrace.trPrintf(ENTERING + "init()" );
		}

    	setLayout(new GridBagLayout());

    	p_LeftPanel = new UilTranslucentImagePanelBean();
    	p_LeftPanel.setLayout(new GridBagLayout());
    	p_LeftPanel.setBackgroundImage(DDsmImageLoader.getImageIcon("tivoli_banner_left.gif"));
    	p_LeftPanel.setDisplayMode(UilTranslucentImagePanelBean.MODE_RESIZE_IMAGE);

    	// set the default web-link
    	p_sWebLink = DFcgNLS.nlmessage(DSW_HSM_HOMEPAGE);

    	jlblText.setText(DFcgNLS.nlmessage(DSI_SM_BANNER_TEXT));
    	jlblText.setFont(new Font("SanSerif", Font.PLAIN, 18));
    	jlblText.setForeground(Color.WHITE);
    	jlblText.setOpaque(false);
    	jlblText.setIcon(DDsmImageLoader.getImageIcon("tivoli.png"));
    	jlblText.addMouseListener(new MouseAdapter()
    	{
			public void mouseClicked(MouseEvent e)
			{
		    	DscBrowser.displayURL(p_Parent, p_sWebLink, p_iApplicationType);
			}

			public void mouseEntered(MouseEvent e)
			{
				// If the parent is not a DhgvHsmMain, or is null, the cast fails and is swallowed;
				// the underline set just before it stays in place.
				try
				{
					jlblText.setText("<html><u>" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_BANNER_TEXT) + "</u></html>");
					((DhgvHsmMain)(p_Parent)).setStatusText(p_sWebLink);
				}
				catch (Exception exception)
				{
				}

				// The anonymous MouseAdapter has no setCursor, so this call changes the cursor of
				// the enclosing DscBanner.
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e)
			{
				// Drops the hover underline by resetting the label to the localized banner
				// message.
				jlblText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_BANNER_TEXT));

				try
				{
					((DhgvHsmMain)(p_Parent)).restoreStatusText();
				}
				catch (Exception exception)
				{
				}
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

    	p_RightPanel = new UilTranslucentImagePanelBean();
    	p_RightPanel.setBackgroundImage(DDsmImageLoader.getImageIcon("tivoli_banner_right.gif"));
    	p_RightPanel.setDisplayMode(UilTranslucentImagePanelBean.MODE_RESIZE_PANEL);


    	// Label sits in cell (0,0) with horizontal weight 1 and fill BOTH, inset 10 pixels from
    	// the left edge.
    	p_LeftPanel.add(jlblText, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
		    										  GridBagConstraints.WEST, GridBagConstraints.BOTH,
		    										  new Insets(0, 10, 0, 0), 0, 0));

    	// Weights of 1.0 in both directions give the left panel all extra width and height.
    	add(p_LeftPanel, 	new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
			     			 				   GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			     			 				   new Insets(0, 0, 0, 0), 0, 0));

    	// With zero weights and fill NONE, the right panel keeps its preferred size, centred in
    	// column 1.
    	add(p_RightPanel,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				  									GridBagConstraints.CENTER, GridBagConstraints.NONE,
				  									new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Set the banner text.
     * @param sBannerText - DscBanner left text
     */
    public void setBannerText(String sBannerText)
    {
    	jlblText.setText(sBannerText);
    }

    /**
     * Set the banner logo.
     * @param imageIcon - icon shown next to the banner text
     */
    public void setLogo(ImageIcon imageIcon)
    {
    	jlblText.setIcon(imageIcon);
    }

    /**
     * Set the background image of the left panel.
     * @param imageIcon - background image
     */
    public void setLeftBackgroundImage(ImageIcon imageIcon)
    {
    	p_LeftPanel.setBackgroundImage(imageIcon);
    }

    /**
     * Set the background image of the right panel.
     * @param imageIcon - background image
     */
    public void setRightBackgroundImage(ImageIcon imageIcon)
    {
    	p_RightPanel.setBackgroundImage(imageIcon);
    }

    /**
     * Set URL opened when the banner text is clicked.
     * @param sLink - web link
     */
    public void setBannerLink(String sLink)
    {
    	// Takes effect on the next click, since the listener reads p_sWebLink only at click time.
    	p_sWebLink = sLink;
    }
}
