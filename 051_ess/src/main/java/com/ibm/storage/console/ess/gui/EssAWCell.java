package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.storage.console.gui.BaseAWCell;

import java.awt.Color;

/**
 * Purpose: This class is a cell of an EssAWTable
 * 
 */
public class EssAWCell extends BaseAWCell {
  private AStyleInfo hyperlinkStyle = null;
  private Color bgColor = null;
  private Color fgColor = null;
  private String displayedValue = null;
  
  /**
   * Constructor: registers the given link listener on the hyperlink, if set.
   */
  public EssAWCell(ICommandListener parLinkListener) {
    // First the link listener is registered if is set
    if (null != parLinkListener) {
      getHyperlink().addCommandListener(parLinkListener);
    }
  }

  /**
   * Purpose: Gets bgColor
   * 
   * @return Returns a Color
   */
  public Color getBgColor() {
    return bgColor;
  }

  /**
   * Purpose: Sets bgColor and fgColor
   * 
   * @param parBgColor
   * @param parFgColor
   */
  public void setColors(Color parBgColor, Color parFgColor) {
    // Both colors are replaced together; reassembleCell uses them only when neither is null.
    setBgColor(parBgColor);
    setFgColor(parFgColor);
  }

  /**
   * Purpose: Sets displayedValue
   * 
   * @param displayedValue
   *          The displayedValue to set.
   */
  public void setDisplayedValue(String displayedValue) {
    this.displayedValue = displayedValue;
  }

  /**
   * Purpose: Gets displayedValue
   * 
   * @return Returns a String
   */
  public String getDisplayedValue() {
    return displayedValue;
  }

  /**
   * Purpose: Gets fgColor
   * 
   * @return Returns a Color
   */
  public Color getFgColor() {
    return fgColor;
  }

  /**
   * Purpose: Sets hyperLinkStyle
   * 
   * @param parStyleInfo
   */
  public void setHyperlinkStyle(AStyleInfo parStyleInfo) {
    this.hyperlinkStyle = parStyleInfo;
  }

  /**
   * Purpose: Gets hyperlinkStyle
   * 
   * @return Returns a AStyleInfo
   */
  public AStyleInfo getHyperlinkStyle() {
    // The style is created on first use, so this never returns null, and later calls reuse and
    // recolor the same instance.
    if (null == hyperlinkStyle) {
      hyperlinkStyle = new BaseComponentStyleInfo();
    }
    return hyperlinkStyle;
  }

  /**
   * Purpose: sets a new set of the displayed cell components
   */
  public void reassembleCell() {
    // All children are removed first, so calling this again rebuilds the cell instead of adding
    // duplicates.
    removeAll();
    // Now add all existing Components
    // backcolor and forecolor of the composite must be set. Because it can use the cell color otherwise
    if (null != getBgColor() && null != getFgColor()) {
      setBackgroundColor(getBgColor());
      setForegroundColor(getFgColor());
    }
    setHorizontalAlignment(getValueAlignment());
    
    // The cast assumes the image's resource is a PathResource; the image is added only when that
    // path is non-null.
    if (null != ((PathResource)getImage().getResource()).getPath()) {
      add(getImage());
    }
    // A null or empty value adds neither the hyperlink nor the text component, so the cell shows
    // at most the image.
    if (null != getDisplayedValue() && getDisplayedValue().length() > 0) {
      if (isColumnLinkEnabled() && isCellLinkEnabled()) {
        // just use the Hyperlink
        add(getHyperlink());
        getHyperlink().setText(getDisplayedValue());
        // Set the colors of the hyperlink if they are set for the cell
        if (null != getBgColor() && null != getFgColor()) {
          // Both colors go under the same "lnk1" key, and only when both cell colors are set;
          // otherwise the hyperlink keeps whatever style it already has.
          getHyperlinkStyle().setBackgroundColor("lnk1",getBgColor());
          getHyperlinkStyle().setForegroundColor("lnk1",getFgColor());
          getHyperlink().setStyleInfo(getHyperlinkStyle());
        }
      } 
      else {
        // add the hyperlink and the text. Only one might shown different from null
        add(getHyperlink());
        add(getTextComponent());
        getTextComponent().setText(getDisplayedValue());
      }
    }
  
    
  }

  /**
   * This method resets the components.
   */
  public void resetComponents() {
    super.resetComponents();
    // After a reset, reassembleCell applies no colors and adds no text until new values are set.
    setHorizontalAlignment(0);
    setBgColor(null);
    setFgColor(null);
    setDisplayedValue(null);
    // Only the hyperlink's reference to the style is cleared; the hyperlinkStyle field keeps its
    // object and its last colors.
    getHyperlink().setStyleInfo(null);
  }

  /**
   * Purpose: Sets bgColor
   * 
   * @param bgColor
   *          The bgColor to set.
   */
  private void setBgColor(Color bgColor) {
    this.bgColor = bgColor;
  }

  /**
   * Purpose: Sets fgColor
   * 
   * @param fgColor
   *          The fgColor to set.
   */
  private void setFgColor(Color fgColor) {
    this.fgColor = fgColor;
  }

}
