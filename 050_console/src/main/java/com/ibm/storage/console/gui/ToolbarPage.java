package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.skins.base.BasePageStyleInfo;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

/**
 * Full-width toolbar page with home, banner toggle, refresh, sign-out and a separator on the left,
 * and the task-assist toggle and help on the right. It handles commands from every button except
 * help.
 */
public class ToolbarPage extends WPage implements ICommandListener {

    public ToolbarPage(WclFacade wcl, MainPage mainPage, User user){
        
        m_user = user;
        
        /* 
         * Our toolbar interacts with the main page widget and therefore needs 
         * access to it
         */
        m_mainPage = mainPage;
        
        // The page style is registered before any content is added.
        setPageStyle();
        
        /* The container for the entire tool bar */
        WBoxLayout outerLayout = new WBoxLayout("horizontal");
        // At 100% width, aligning the two groups left and right pushes them to opposite edges.
        outerLayout.setWidth("100%");
        add(outerLayout);
        
        /* The layouts for the left and right side of the toolbar */
        WBoxLayout leftLayout = new WBoxLayout("horizontal");
        leftLayout.setWidth(BOX_LAYOUT_WIDTH);
        leftLayout.setGap(10);
        WBoxLayout rightLayout = new WBoxLayout("horizontal");
        rightLayout.setWidth(BOX_LAYOUT_WIDTH);
        rightLayout.setGap(10);
        /* Add the left and right side of the toolbar */
        outerLayout.add(leftLayout);
        outerLayout.setAlignment(leftLayout, "left");
        outerLayout.add(rightLayout);
        // The buttons are created next. That must happen before the help launcher is set, because
        // m_helpButton stays null until createButtons runs.
        outerLayout.setAlignment(rightLayout, "right");
        
        /* Create the buttons that go in the tool bar */
        createButtons(leftLayout, rightLayout);
        
        /* 
         * This creates the InfoCenter or "?" button and setups into the page
         */
        // Set up help launcher to display InfoCenter
        HelpUtilities.setHelpLauncher(this, m_helpButton);
        
        // The logout page is only used when sign-out is clicked, where its URL becomes the
        // redirect target.
        m_logoutPage = new LogoutPage(0, user.getLocale());
    }

    public void commandPerformed(CommandEvent ce) {
        // Every source must be a ToolbarButton or the cast throws ClassCastException. Buttons are
        // told apart only by their construction name.
        ToolbarButton source = (ToolbarButton) ce.getSource();
        
        /* If the user wants to go to the Welcome page */
        if (source.getName().equals("home")) {
            m_mainPage.getWorkAreaPage().showWelcomePage();
        } 
        /* If the user clicked the refresh button */
        else if (source.getName().equals("refresh")) {
            m_mainPage.refresh();
        } 
        /* If the user requested to change the banner for the GUI. */ 
        else if (source.getName().equals("bannerToggle")) {
            // Index 0 is closebanner.gif and 1 is bnnropen1616.gif. The button's own listener,
            // registered first, changes the index on every click.
            if (source.getCurrentImage() == 0) {
              m_mainPage.showBanner();
            } else {
              m_mainPage.hideBanner();
            }
        }
        /* If the user requested to sign out */ 
        else if (source.getName().equals("signout")) {
            try {
                // Redirects the browser to the logout page. Any failure building the URL goes to
                // throwUnexpectedError instead of out to the caller.
                TriggerContext tc = ce.getTriggerContext();
                tc.setRedirectPath(m_logoutPage.getURL(tc));
            } catch (Exception e) {
                SsgLogUtilities.throwUnexpectedError(this,
                        "commandPerformed(CommandEvent)",
                        "Unable to redirect to logout page!", e);
            }
        }
        /* if the user toggles task assist */
        else if (source.getName().equals("taToggle") ||
                source.getName().equals("closeTA")) {
            m_mainPage.getWorkAreaPage().toggleHelp();
        }
    }
    
    /**
     * This sets the style for the page container
     */
    private void setPageStyle(){
        BasePageStyleInfo pageStyle = new BasePageStyleInfo();
                
        pageStyle.setStyleValue("page1", "background-color", 
                "#DEDEE2");
        pageStyle.setStyleValue("page1", "color", 
                "#000000");
        // In CSS the four border colours are top, right, bottom, left: a white top edge, sides
        // that match the background, and a blue bottom edge.
        pageStyle.setStyleValue("page1", "border-color", 
                "#FFFFFF #DEDEE2 #718FB8 #DEDEE2");
        pageStyle.setStyleValue("page1", "border-style", 
                "solid");
        pageStyle.setStyleValue("page1", "border-width", 
                "1px");
        pageStyle.setStyleValue("page1", "margin-left", 
                "0px");
        pageStyle.setStyleValue("page1", "margin-top", 
                "0px");
        // Only the right margin is nonzero. The 3px top padding leaves a gap between the top
        // border and the buttons.
        pageStyle.setStyleValue("page1", "margin-right", 
                "3px");
        pageStyle.setStyleValue("page1", "margin-bottom", 
                "0px");
        pageStyle.setStyleValue("page1", "padding-top", 
                "3px");
        pageStyle.setStyleValue("page1", "padding-bottom", 
                "0px");
        // Register my styles with the page
        setStyleInfo(pageStyle);       
    }
    
    
    /**
     * Create all the toolbar buttons that we are going to show and add them to 
     * the toolbar layouts
     */
    private void createButtons(WBoxLayout leftLayout, WBoxLayout rightLayout) {
        
        // Tooltips are read from the ConsoleResources bundle in the user's locale.
        SsgConsoleResource res = new SsgConsoleResource(
                "com.ibm.storage.console.message.ConsoleResources",
                m_user.getLocale());
        
        /* The button to go home */
        m_homeButton = new ToolbarButton(
                "home", 
                res.getMessage("TOOLTIP_HOME"),
                new ImageUrlResource("ssg/tb_home_24.gif"),
                this);

        /* Button to toggle between open and closed banner */
        m_bannerToggleButton = new ToolbarButton(
                "bannerToggle", 
                res.getMessage("TOOLTIP_BANNERTOGGLE"),
                new ImageUrlResource[] {
                  new ImageUrlResource("ssg/closebanner.gif"),
                  new ImageUrlResource("ssg/bnnropen1616.gif")
                },
                this);

        /* The button to refresh the GUI */
        m_refreshButton = new ToolbarButton(
                "refresh", 
                res.getMessage("TOOLTIP_REFRESH"),
                new ImageUrlResource("ssg/tb_refresh_24.gif"),
                this);

        /* Button to logoff */
        m_signoutButton = new ToolbarButton(
                "signout",
                res.getMessage("TOOLTIP_SIGNOUT"),
                new ImageUrlResource("ssg/signout.gif"),
                this);
                 
        /* Button to display task assist */
         m_taButton = new ToolbarButton(
                "taToggle", 
                res.getMessage("TOOLTIP_TATOGGLE"),
                new ImageUrlResource("ssg/panelassist.gif"),
                this);
                         
        /* button to launch infocenter */
        m_helpButton = new ToolbarButton(
                "help", res.getMessage("TOOLTIP_INFOCENTER"),
                new ImageUrlResource("ssg/infocenter.gif"),
                null);
        
        // On screen the left group follows the order added here: home, banner toggle, refresh,
        // sign-out, then the separator image.
        leftLayout.add(m_homeButton);
        leftLayout.add(m_bannerToggleButton);
        leftLayout.add(m_refreshButton);
        leftLayout.add(m_signoutButton);
        leftLayout.add(new WImage(new ImageUrlResource("ssg/tb_seperator_16.gif").getFilePart()));
        
        rightLayout.add(m_taButton);
        // The help button has no command listener, so commandPerformed never receives it.
        // HelpUtilities handles it instead.
        rightLayout.add(m_helpButton);
        
    }
    
    
    /* Used for the logout page */
    private LogoutPage m_logoutPage = null;
    
    /* 
     * Our toolbar interacts with the main page widget and therefore needs 
     * access to it in order to call methods. 
     */
    private MainPage m_mainPage = null;
    
    /* The buttons that will appear on the tool bar */
    private ToolbarButton m_bannerToggleButton = null;
    private ToolbarButton m_helpButton = null;
    private ToolbarButton m_homeButton = null;
    private ToolbarButton m_refreshButton = null;
    private ToolbarButton m_signoutButton = null;
    private ToolbarButton m_taButton = null;

    /* The currently logged in user */
    private User m_user = null;
        
    private static final String BOX_LAYOUT_WIDTH = "null";
}
