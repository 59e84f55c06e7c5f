package com.ibm.storage.console.gui;

import com.ibm.psw.wcc.taskbar.WccAllTasksButton;
import com.ibm.psw.wcc.taskbar.WccTaskbar;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.HelpUtilities;

/**
 * Toolbar built on WccTaskbar, with the All Tasks button on the left and, on the right, the banner
 * toggle, sign-out, a separator and help. This object receives commands from the banner toggle
 * button.
 */
public class Taskbar extends WccTaskbar implements ICommandListener {

    public Taskbar(WclFacade wcl, MainPage mainPage, User user){
        
        SsgConsoleResource res = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",
                user.getLocale());
        m_user = user;        
        /* 
         * Our toolbar interacts with the main page widget and therefore needs 
         * access to it
         */
        m_mainPage = mainPage;
        
        /* Create the "All Tasks" button */
        m_allTasksButton = new WccAllTasksButton();
        setLeftWidth("36");
        getLeftContainer().add(m_allTasksButton);
        
        WContainer rightContainer = getRightContainer();
        // The right group is laid out horizontally with 10 pixels between items. Items appear in
        // the order they are added below.
        setRightWidth("140");
        WBoxLayout rightLayout = new WBoxLayout("horizontal");
        rightLayout.setWidth(BOX_LAYOUT_WIDTH);
        rightLayout.setGap(10);
        rightContainer.add(rightLayout);
                
        /* Button to toggle between open and closed banner */
        ToolbarButton bannerToggleButton = new ToolbarButton(
                "bannerToggle", 
                res.getMessage(TOOLTIP_BANNER_TOGGLE),
                new ImageUrlResource[] {
                  new ImageUrlResource("ssg/closebanner.gif"),
                  new ImageUrlResource("ssg/openbanner.gif")
                },
                this);

        /* Button to logoff */
        LogoutToolbarButton signoutButton = new LogoutToolbarButton(
                "signout",
                res.getMessage(TOOLTIP_SIGNOUT),
                new ImageUrlResource("ssg/signout.gif"),
                user);
        signoutButton.setInForm(false);
        
        /* button to launch infocenter */
        ToolbarButton helpButton = new ToolbarButton(
                "help", res.getMessage(TOOLTIP_INFOCENTER),
                new ImageUrlResource("ssg/infocenter.gif"),
                null);
        
        rightLayout.add(bannerToggleButton);
        rightLayout.add(signoutButton);
        rightLayout.add(new WImage(new ImageUrlResource("ssg/tb_seperator_16.gif").getFilePart()));
        // The help button is built with no command listener, so its clicks only advance its own
        // image and never reach commandPerformed. HelpUtilities wires it below.
        rightLayout.add(helpButton);
        
        /* This creates the InfoCenter or "?" button and setups into the page. */
        // Set up help launcher to display InfoCenter
        HelpUtilities.setHelpLauncher((WPage) rightContainer, helpButton);
        
    }
    
    /**
     * Returns the same button that the constructor placed in the left container.
     */
    public WccAllTasksButton getAllTasksButton(){
        return (m_allTasksButton);
    }
    
    public void commandPerformed(CommandEvent ce) {
        // Every source must be a ToolbarButton or the cast throws ClassCastException. Buttons are
        // told apart only by the name given at construction.
        ToolbarButton source = (ToolbarButton) ce.getSource();
                
        /* If the user clicked the refresh button */
        if (source.getName().equals("refresh")) {
            m_mainPage.refresh();
        } 
        /* If the user requested to change the banner for the GUI. */ 
        else if (source.getName().equals("bannerToggle")) {
            // Index 0 is closebanner.gif and 1 is openbanner.gif. The button's own listener
            // changes the index on every click and was registered before this one.
            if (source.getCurrentImage() == 0) {
              m_mainPage.showBanner();
            } else {
              m_mainPage.hideBanner();
            }
        }
        /* If the user requested to sign out */ 
        else if (source.getName().equals("signout")) {
            // This is handled by the LogoutToolbarButton defined above.
        }
        /* if the user toggles task assist */
        else if (source.getName().equals("taToggle") ||
                source.getName().equals("closeTA")) {
            m_mainPage.getWorkAreaPage().toggleHelp();
        }
    }
    
    public void toggleTaButton() {
     }
    
    
    private LogoutPage m_logoutPage = null;
    
    /* 
     * Our toolbar interacts with the main page widget and therefore needs 
     * access to it in order to call methods. 
     */
    private MainPage m_mainPage = null;
    
    private ToolbarButton m_taButton = null;

    /* The currently logged in user */
    private User m_user = null;
    
    private WccAllTasksButton m_allTasksButton = null;
    
    //constants 
    private static final String BOX_LAYOUT_WIDTH = "null";
        private static final String TOOLTIP_BANNER_TOGGLE = "TOOLTIP_BANNERTOGGLE";
        private static final String TOOLTIP_SIGNOUT = "TOOLTIP_SIGNOUT";
        private static final String TOOLTIP_INFOCENTER = "TOOLTIP_INFOCENTER";

}
