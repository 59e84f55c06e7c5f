package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.resource.PathResource;

/**
 * Abstract cell which can contain link and image, as well as text.
 *
 * @see com.ibm.storage.console.gui.BaseTableCellInfo
 */
public abstract class BaseAWCell extends AWCell
{
  /**
   * Creates a BaseAWCell object.
   */
  public BaseAWCell ()
  {
  }


  /**
   * Returns WHyperlink component.
   *
   * @return WHyperlink component
   */
  public WHyperlink getHyperlink ()
  {
    // Each component is created on first request and reused afterwards. Every call on the same
    // cell returns the same instance.
    if (null == hyperlink)
    {
      hyperlink = new WHyperlink();
    }
    return hyperlink;
  }


  /**
   * Returns WImage component.
   *
   * @return WImage component
   */
  public WImage getImage ()
  {
    if (null == image)
    {
      image = new WImage();
      // The image is bound to this cell's own PathResource when it is first built. Later setPath
      // calls through getPathResource() change the image source without replacing the image.
      image.setResource(getPathResource());
    }
    return image;
  }


  /**
   * Returns the resource for the image.
   *
   * @return the resource
   */
  public PathResource getPathResource ()
  {
    // Created on demand. getImage() also calls this, so the image and this getter always share one
    // instance.
    if (null == pathResource)
    {
      pathResource = new PathResource();
    }
    return pathResource;
  }


  /**
   * Returns WTextComponent.
   *
   * @return WTextComponent
   */
  public WTextComponent getTextComponent ()
  {
    if (null == textComponent)
    {
      textComponent = new WTextComponent();
    }
    return textComponent;
  }


  /**
   * Sets the alignment for the cell value.
   *
   * @param align one of <CODE>BaseTableCellInfo.ALIGN_LEFT</CODE>,
   * <CODE>BaseTableCellInfo.ALIGN_RIGHT</CODE> and <CODE>
   * BaseTableCellInfo.ALIGN_CENTER</CODE>
   *
   * @see com.ibm.storage.console.gui.BaseTableCellInfo#ALIGN_LEFT
   * @see com.ibm.storage.console.gui.BaseTableCellInfo#ALIGN_CENTER
   * @see com.ibm.storage.console.gui.BaseTableCellInfo#ALIGN_RIGHT
   */
  public void setValueAlignment (int align)
  {
    valueAlignment = align;
  }


  /**
   * Returns the alignment for the cell value.
   *
   * @return the cell value alignment
   */
  public int getValueAlignment ()
  {
    return valueAlignment;
  }


  /**
   * Restores the original state.
   */
  abstract public void reassembleCell ();


  /**
   * Sets the cell link enabled status.
   *
   * @param val true - link enabled, false - link disabled
   */
  public void setCellLinkEnabled (boolean val)
  {
    cellLinkEnabled = val;
  }


  /**
   * Returns the cell link enabled status.
   *
   * @return the cell link enabled status
   */
  public boolean isCellLinkEnabled ()
  {
    return cellLinkEnabled;
  }


  /**
   * Sets the column link enabled status.
   *
   * @param val true - column link enabled, false - column link disabled
   */
  public void setColumnLinkEnabled (boolean val)
  {
    columnLinkEnabled = val;
  }


  /**
   * Returns the column link enabled status.
   *
   * @return the column link enabled status
   */
  public boolean isColumnLinkEnabled ()
  {
    return columnLinkEnabled;
  }


  /**
   * Resets all the components internally maintained to null values.
   */
  public void resetComponents ()
  {
    // Clears values but keeps the component objects, so the binding between the image and its path
    // resource survives a reset.
    getTextComponent().setText(null);
    getHyperlink().setText(null);
    getHyperlink().setURL(null);
    getHyperlink().setTarget(null);
    getHyperlink().setTriggerParameters(null);
    // Only the cell link flag is cleared here. columnLinkEnabled and valueAlignment keep their
    // values.
    setCellLinkEnabled(false);
    getImage().setAltText(null);
    getPathResource().setPath(null);
    // Detaches all child components. The cached components stay in their fields, so they can be
    // added again later.
    removeAll();
  }


  private PathResource pathResource = null;
  private WHyperlink hyperlink = null;
  private WImage image = null;
  private WTextComponent textComponent = null;

  /*
   * A flag signifying whether any of the currently contained components
   * are actually clickable. In cases where the cell contains only the
   * HTML text from the WTextComponent then this flag can be set to false.
   */
  private boolean cellLinkEnabled = false;
  private boolean columnLinkEnabled = false;

  /*
   * Generic value alignment for cell
   */
  private int valueAlignment = BaseTableCellInfo.ALIGN_LEFT;
}
