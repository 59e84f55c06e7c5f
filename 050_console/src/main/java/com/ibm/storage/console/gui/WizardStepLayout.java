package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;

/**
 * This is a layout used for all of the wizard pages steps (not
 * including the success, completion, or summary pages).  Essentially 
 * it is the same as WBoxLayout except that it has a margin around 
 * it's edges so the contents of it do not run into the edges of the
 * browser window.
 *
 */
public class WizardStepLayout extends WBoxLayout {
    
    /**
     * Create a non-nested layout, which means that the direction is 
     * always vertical.
     */
    public WizardStepLayout() {
        // All components will actually be added to an internal vertical layout 
        m_internalBox = new WBoxLayout("vertical");
        
        // This will put 20 pixels of margin on the left, right and top of the layout
        AStyleInfo layoutStyle = new BaseSimpleLayoutStyleInfo();
        // The margins go on the internal box, not on this layout, and no bottom margin is set.
        layoutStyle.setStyleValue("lyt1", "margin-left", "20px");
        layoutStyle.setStyleValue("lyt1", "margin-right", "20px");
        layoutStyle.setStyleValue("lyt1", "margin-top", "20px");
        // The internal box is added with super.add, because the overridden add would try to put
        // the box into itself. Every later add goes into the box, left aligned.
        m_internalBox.setStyleInfo(layoutStyle);
        
        // Fit into the width to the browser window.
        m_internalBox.setWidth("96%");
        
        // This layout just holds onto the internal box
        super.add(m_internalBox);
    }
    
    /**
     * Overrides WBoxLayout.add().  Instead of adding this component to itself,
     * internally it adds it's components to the layout that holds onto all
     * the components.
     * 
     * @param comp 
     */
    public void add(WComponent comp) {
        // Just add it to the internal box instead
        m_internalBox.add(comp);
        
        // Keep everything left aligned
        m_internalBox.setAlignment(comp, 
                "left");
    }
    
    /* The internal box that all components will actually be added to */ 
    private WBoxLayout m_internalBox = null;
}
