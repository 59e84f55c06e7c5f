package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;

/**
 * Encapsulates the layout used inside Wizard Steps.
 */
public class WizardStepLayout extends WBoxLayout
{
   /**
    * Constructs a new WizardStepLayout.
    */
   public WizardStepLayout()
   {        
       super();
       // All step content goes into this inner vertical box; the outer layout holds only this box.
       this.m_internalBox = new WBoxLayout("vertical");
       AStyleInfo layoutStyle = new BaseSimpleLayoutStyleInfo();
       // Margins of 20px left and right and none at the top, applied to the inner box.
       layoutStyle.setStyleValue("lyt1", "margin-left", "20px");
       layoutStyle.setStyleValue("lyt1", "margin-right", "20px");
       layoutStyle.setStyleValue("lyt1", "margin-top", "0px");

       m_internalBox.setStyleInfo(layoutStyle);
       
       /*
        * keeps the box as large as the parents container (without scrolls)
        * (if we set no value for width, the box will be as small as the text in labels and buttons)
        */
       m_internalBox.setWidth("96%");
       
       // super.add is required because add is overridden to put components into the inner box;
       // calling add here would add the box to itself.
       super.add(m_internalBox);
   } // WizardStepLayout
    
   /**
    * Adds the component to the internal box, aligned to the left.
    */
   public void add(WComponent comp){
       m_internalBox.add(comp);
       
       // Each component is aligned left as it is added.
       m_internalBox.setAlignment(comp,"left"); 
   } // add
   
   private WBoxLayout  m_internalBox = null;
   
} // class
