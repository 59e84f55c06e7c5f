/*
 * Drives a progress bar in percent, either with clamped real progress or with a looping step for
 * work of unknown length.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.vap.reuse.dialog.ProgressBar;

public class DProgressBar extends ProgressBar
{

  private boolean isIndeterminate = false;
  private int currentPercent = 0;

  /**
   * Steps 5 per call and wraps past 100, so 100 goes to 105, which becomes 5.
   */
  public void ciAdvanceIndeterminateProgress()
  {
    currentPercent += 5;
    if (currentPercent > 100)
      currentPercent -= 100;
    this.setCurrentOpCount(currentPercent);
  }

  /**
   * Clamps the value to 0..100 first; 130 shows as 100 and -4 shows as 0.
   */
  public void ciAdvanceProgressBar( int percentCompletedVal )
  {
    if (percentCompletedVal > 100)
       percentCompletedVal = 100;
    else if (percentCompletedVal < 0)
       percentCompletedVal = 0;
    this.setCurrentOpCount(percentCompletedVal);
  }

  public void ciClearBar()
  {
    this.setCurrentOpCount(0);
  }
}
