package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentListener;

/**
 * Horizontal slider built from a Scrollbar, with a numeric label above it and fixed 0% and 100%
 * marks below.
 */
public class DSlider extends Panel implements Adjustable
{
  protected Scrollbar scrollbar;
  protected Label valueLabel;
  
  protected Panel scalePanel;
  protected Label scale0;
  protected Label scale100;
  
  /**
   * Thumb width in scrollbar units. The constructor also adds it to the maximum so the value can
   * still reach that maximum.
   */
  protected int thumbSize = 5;

  public DSlider(int initValueV1, int visible, int minimum, int maximum)
  {
    // create a label
    String initText = Integer.toString(initValueV1);
    valueLabel = new Label(initText, Label.CENTER);
    
    // create the scrollbar
    scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, initValueV1, visible, minimum, maximum + thumbSize);
    
    // create the scale label panel for 0% and 100%
    scalePanel = new Panel();
    scalePanel.setLayout( new BorderLayout());
    
    // The marks read 0% and 100% whatever minimum and maximum are passed.
    scale0 = new Label("0%", Label.LEFT);
    scale100 = new Label("100%", Label.RIGHT);
    scalePanel.add(scale0, BorderLayout.WEST);
    scalePanel.add(scale100, BorderLayout.EAST);
    
    // set the layout
    this.setLayout(new BorderLayout());
    
    this.add(valueLabel, BorderLayout.NORTH);
    this.add(scrollbar, BorderLayout.CENTER);
    this.add(scalePanel, BorderLayout.SOUTH);
    
    // Replaces the visible amount given to the constructor. An AWT Scrollbar value tops out at its
    // maximum minus the visible amount. With minimum 0, maximum 100 and thumbSize 5, the scrollbar
    // maximum is 105 and the value still reaches 100.
    scrollbar.setVisibleAmount( thumbSize );
  }

    /**
     * Adds an adjustment listener to the scrollbar.
     *
     * @param adjustmentListener     a listener for capturing and handling
     *                               adjustment events.
     */
     
    public void addAdjustmentListener(java.awt.event.AdjustmentListener adjustmentListener)
    {
      scrollbar.addAdjustmentListener(adjustmentListener);
    }

    /**
     * Returns the block increment.
     *
     * @return the block increment.
     */
     
    public int getBlockIncrement()
    {
      return scrollbar.getBlockIncrement();
    }

    /**
     * Returns the maximum value.
     *
     * @return the maximum value.
     */
     
    public int getMaximum()
    {
      return scrollbar.getMaximum();
    }

    /**
     * Returns the minimum value.
     *
     * @return the minimum value.
     */
    
    public int getMinimum()
    {
      return scrollbar.getMinimum();
    }

   /**
    * Returns the orientation.
    *
    * @return the orienttion.
    */
    
    public int getOrientation()
    {
      return scrollbar.getOrientation();
    }

    /**
     * Returns the scrollbar component.
     *
     * @return the scrollbar component.
     */
    
    public Scrollbar getScrollBar()
    {
      return scrollbar;
    }
    
    /**
     * Returns the unit increment.
     *
     * @return the unit increment.
     */
     
    public int getUnitIncrement()
    {
      return scrollbar.getUnitIncrement();
    }

    /**
     * Returns the adjustable value.
     *
     * @return the adjustable value.
     */
    
    public int getValue()
    {
      return scrollbar.getValue();
    }
    
    /**
     * Returns the value label component.
     *
     * @return the value label component.
     */
    
    public Label getValueLabel()
    {
      return valueLabel;
    }
    
    /**
    * Returns the visible amount.
    *
    * @return the visible amount.
    */
    
    public int getVisibleAmount()
    {
      return scrollbar.getVisibleAmount();
    }

    /**
     * Removes an adjustment listener from the scrollbar.
     *
     * @param adjustmentListener     a listener for capturing and handling
     *                               adjustment events.
     */
    
    public void removeAdjustmentListener(java.awt.event.AdjustmentListener adjustmentListener)
    {
      scrollbar.removeAdjustmentListener(adjustmentListener);
    }

    /**
     * Sets the block increment.
     *
     * @param increment     the block increment.
     */
    
    public void setBlockIncrement(int increment)
    {
      scrollbar.setBlockIncrement(increment);
    }

    /**
     * Sets the maximum value.
     *
     * @param maximum     the maximum value.
     */
     
    public void setMaximum(int maximum)
    {
      // Passed through as is, without thumbSize added. After this call the highest reachable value
      // is the new maximum minus the visible amount.
      scrollbar.setMaximum(maximum);
    }

    /**
     * Sets the minimum value.
     *
     * @param minimum     the minimum value.
     */
     
    public void setMinimum(int minimum)
    {
      scrollbar.setMinimum(minimum);
    }

   /**
     * Sets the orienatatio.
     *
     * @param orientation     an integer identifying the orientation.
     *                        The orientation must be either: Scrollbar.HORIZONTAL
     *                        or Scrollbar.VERTICAL.
     */
     
    public void setOrientation(int orientation)
    {
      scrollbar.setOrientation(orientation);
    }

    /**
     * Sets the unit increment.
     *
     * @param increment     the unit increment.
     */
     
    public void setUnitIncrement(int increment)
    {
      scrollbar.setUnitIncrement(increment);
    }

    /**
     * Sets the adjustable value.
     *
     * @param value     the adjustable value.
     */
     
    public void setValue(int value)
    {
      // The scrollbar clamps values outside its range, but the label shows the number as passed.
      // Nothing in this class updates the label when the user drags the thumb.
      scrollbar.setValue(value);
      valueLabel.setText(Integer.toString(value));
    }
    /**
     * Sets the visible amount.
     *
     * @param amount     the visible amount.
     */
    
    public void setVisibleAmount(int amount)
    {
      // The maximum is not adjusted here, so a larger visible amount lowers the highest reachable
      // value by the same amount.
      scrollbar.setVisibleAmount(amount);
    }
}
