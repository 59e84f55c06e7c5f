package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.util.SsgPsUtilities;

/**
 * ProgressBar is used to display busy/progress/in-motion symbol.
 */
public class ConsoleProgressBar extends WContainer
{
	// The vertical layout that holds the message and progress icon
	private WBoxLayout m_progressLayout = new WBoxLayout("vertical");
	
	private WHeadMarkup m_markup = null;

	private WImage m_progressImage = null;
	
	private WTextComponent m_progressInfo = null;

	/**
     * Constructor to create the progress message area.
     */
    public ConsoleProgressBar()
    {
    	m_progressLayout.setGap(2);

		// Need an initial message to set up the first custom component
		m_progressInfo = SsgPsUtilities.createTextComponent("");
	    // This text component is added once; start and stop change only its text, so it stays
	    // above the icon in the vertical layout.
	    m_progressLayout.add(m_progressInfo);
	                
	    this.add(m_progressLayout);        
	}

    /**
     * Start the timer based on a meta refresh after displaying a message. 
     */
    public void start(String label, String alttext, WPage page, int refreshint)
    {
		m_progressInfo.setText(label);

    	// Remove the old one
		if ((m_progressImage != null) && (m_progressLayout.contains(m_progressImage)))
			m_progressLayout.remove(m_progressImage);
		
		// A new icon is created on each call, and the old one was removed above, so the layout
		// never holds more than one icon.
		m_progressImage = new WImage(new ImageUrlResource("ssg/progress_indeterminate.gif").getFilePart());
		m_progressImage.setAltText(alttext);
		m_progressLayout.add(m_progressImage);

		// Remove the previous meta refresh so the page holds only one
		if ((m_markup != null) && (page.contains(m_markup)))
			page.remove(m_markup);
		
		m_markup = new WHeadMarkup();
		// refreshint is in seconds, and with no URL the browser reloads the same page; for
		// example, 5 reloads it every five seconds until stop removes this tag.
		m_markup.setMarkup("<META http-equiv=\"Refresh\" content=\"" + refreshint + "\">", RendererInfo.HTML_ALL);
		page.add(m_markup);
    }

    /**
     * Stop the timer based on a meta refresh, removing the current image. 
     */
    public void stop(String label, String alttext, WPage page)
    {
    	m_progressInfo.setText(label);

    	// Remove the old one
		if ((m_progressImage != null) && (m_progressLayout.contains(m_progressImage)))
			m_progressLayout.remove(m_progressImage);

		m_progressImage = new WImage(new ImageUrlResource("ssg/progress_stopped.gif").getFilePart());
		m_progressImage.setAltText(alttext);
		m_progressLayout.add(m_progressImage);
		
		if ((m_markup != null) && (page.contains(m_markup)))
	    {
	    	page.remove(m_markup);
			// Removing the refresh tag ends the timed reloads, and clearing the field leaves stop
			// and start with nothing stale to remove.
			m_markup = null;
	    }
    }
}
