package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.skins.base.BasePageStyleInfo;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;

import java.util.Locale;

/**
 * This class is a custom banner frame for the console infrastructure. The banner title is taken from the
 * user's application, or read from the application.xml file if no user exists.
 */
public class BannerPage extends WPage
{
	
	/**
	 * Set only by the user constructor; when it stays null, createBannerPage takes the title from
	 * application.xml instead.
	 */
	User m_user = null;
	
	/**
	 * Creates the banner for a console user.
	 * 
	 * @param user The console user object.
	 */
	public BannerPage(User user) 
	{
		// This must be assigned before createBannerPage runs, because that method checks m_user to
		// choose where the title comes from.
		m_user = user;
		createBannerPage(user.getLocale());
	}
	
	/**
	 * Creates the banner without a console user.
	 * 
	 * @param locale The locale to use for the banner.
	 */
	public BannerPage(Locale locale) 
	{
		createBannerPage(locale);
	}	

	private void createBannerPage(Locale locale)
	{
		SsgConsoleResource res = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", locale);
		setTitle(res.getMessage("FRAME_BANNER"));
		
		WBoxLayout layout = new WBoxLayout("horizontal");
        		
		// Get the component images
		ImageUrlResource bannerLeftRes = new ImageUrlResource("banner_title.gif", locale);
		// Only the left title image is looked up by locale; the tile and right images are the same
		// for every language.
		ImageUrlResource bannerTileRes = new ImageUrlResource("ssg/banner_tile.gif");
		ImageUrlResource bannerRightRes = new ImageUrlResource("ssg/banner_right.gif");
		
		BasePageStyleInfo pageStyle = new BasePageStyleInfo();
		
		pageStyle.setStyleValue("page1", "margin-left", "0px");
		pageStyle.setStyleValue("page1", "margin-right", "0px");
		pageStyle.setStyleValue("page1", "margin-top", "0px");
		// The tile image repeats as the page background behind both images, and the zero margins
		// let it reach the frame edges.
		pageStyle.setStyleValue("page1", "background-image", "url(" + bannerTileRes.getFilePart() +")");
		setStyleInfo( pageStyle );
												
		// If no user exists, read the branding title from the application.xml file.
		String title = "";
		
		if (m_user == null)
		{
			ApplicationTemplate appTemplate = new ApplicationTemplate(new FileResource("application.xml", locale, 0));
			title = appTemplate.instantiate().getTitle();
		}
		else
		{		
			title = m_user.getApplication().getTitle();	     		
		}
        
		WImage bannerLeft = new WImage(bannerLeftRes.getFilePart());
		bannerLeft.setID("banner_left");
		// The title appears only as alt text on the left image, so screen readers and text
		// browsers show the application title here.
		bannerLeft.setAltText(title);

		WImage bannerRight = new WImage(bannerRightRes.getFilePart());
		bannerRight.setID("banner_right");
		bannerRight.setAltText("Acme");
        														
		layout.add(bannerLeft);		
		layout.add(bannerRight);
		// Right alignment pushes this image to the far edge, which leaves the tiled background
		// visible between the two images.
		layout.setAlignment(bannerRight, "right");
				
		add(layout);
	}
}
