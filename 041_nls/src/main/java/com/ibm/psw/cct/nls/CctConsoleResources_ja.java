package com.ibm.psw.cct.nls;

import java.util.ListResourceBundle;

/**
 * The console resource bundle.  
 */
public class CctConsoleResources_ja extends ListResourceBundle {
    
    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\nExample Presentation Services\n(C)Copyright Example Corp 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

	/**
	 * Base name for getBundle. A Japanese locale selects this class, and keys absent here fall
	 * back to the parent bundle for that name.
	 */
	public final static String BUNDLENAME = "com.ibm.psw.cct.nls.CctConsoleResources";

    /**
     * Defines the resource key for the image used on the sign out button located
     * on the console.  The image is located in the cct/images directory.
     */   
    public final static String IMG_SIGN_OUT_BUTTON= "IMG_SIGN_OUT_BUTTON";
    
    /**
     * Defines the resource key for the alt text bound to the image used on the sign out button located
     * on the console.
     */           
    public final static String ALT_TEXT_SIGN_OUT_BUTTON= "ALT_TEXT_SIGN_OUT_BUTTON";
    
    /**
     * Defines the resource key for the toolbar page title
     */           
    public final static String TOOLBAR_PAGE_TITLE = "TOOLBAR_PAGE_TITLE";
    
    /**
     * Defines the resource key for the portfolio and canvas page title
     */           
    public final static String PORTFOLIO_CANVAS_PAGE_TITLE = "PORTFOLIO_CANVAS_PAGE_TITLE";
    
    /**
     * Defines the resource key for the console reload page title
     */           
    public final static String RELOAD_PAGE_TITLE = "RELOAD_PAGE_TITLE";
    
    /**
     * Defines the resource key for the navigator (aka task manager) page title
     */           
    public final static String TASK_MANAGER_TITLE = "TASK_MANAGER_TITLE";
    
    /**
     * Defines the resource key for the product banner area title
     */           
    public final static String BANNER_AREA_TITLE = "BANNER_AREA_TITLE";
    
    /**
     * Defines the resource key for the portfolio area title
     */           
    public final static String PORTFOLIO_AREA_TITLE = "PORTFOLIO_AREA_TITLE";
    
    
    /**
     * The content of the resource bundle: the sign out button image and its alt text,
     * and the titles of the console pages and areas.
     */
    private static final Object[][] contents_ = 
    {
            { IMG_SIGN_OUT_BUTTON, "/cct/images/sig1.gif" },
            { ALT_TEXT_SIGN_OUT_BUTTON, "サインオフ" },
            { TOOLBAR_PAGE_TITLE, "ツールバー" },
            { PORTFOLIO_CANVAS_PAGE_TITLE, "ポートフォリオとキャンバス・エリア" },
            { RELOAD_PAGE_TITLE, "コンソール再ロード・ページ" },
            { TASK_MANAGER_TITLE, "タスク・マネージャー" },
            { BANNER_AREA_TITLE, "製品バナー・エリア" },
            { PORTFOLIO_AREA_TITLE, "ポートフォリオ・エリア" },
            { "", "" }
    };

    /**
     * ListResourceBundle reads this array once, on the first lookup. A null key or value there
     * throws NullPointerException, and a repeated key keeps its last value.
     */
    public Object[][] getContents() {
        return contents_;
    }
} // CctConsoleResources
