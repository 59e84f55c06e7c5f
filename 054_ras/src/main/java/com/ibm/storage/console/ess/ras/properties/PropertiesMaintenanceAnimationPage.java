/*
 * Shows a maintenance animation image above a replay button in a two-row grid. create builds the
 * grid once from the model's path resource. refresh drops the cached image, empties the grid and
 * rebuilds both cells, so a changed path resource in the model is picked up. getImage lazily
 * builds the image through getModel, which casts the page's model to
 * PropertiesMaintenanceAnimationModel, so the page must hold that model type before create or
 * refresh runs.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class PropertiesMaintenanceAnimationPage extends EssPage {

    /**
     * Two rows by one column: row 0 holds the image and row 1 the replay button. It is created
     * lazily by getMainLayout.
     */
    private WGridLayout mainLayout = null;
    
    /**
     * Cached image; null means the next getImage call builds a new one from the model's current
     * path resource.
     */
    private WImage image = null;
    
    /* (non-Javadoc)
     * @see com.ibm.storage.console.adaptor.Page#getContextForFavorites()
     */
    public Hashtable getContextForFavorites() {
        LogUtilities.logEntry(this,
            "getContextForFavorites()",
            null);
        LogUtilities.logExit(this,
            "getContextForFavorites()",
            null);
        return null;
    }
/****************************************************************************
 * @return the animation image, created from the model's path resource
 ***************************************************************************/
    public WImage getImage() throws ConsoleException {
        if (image == null)
        {
            // The path resource is read at this moment, so later changes in the model take effect
            // only after the cache is cleared, as refresh does.
            this.image = new WImage(this.getModel().getPathResource());		        
            image.setBorder("1");
       }
        return image;
    }
/****************************************************************************
 * @param newImage                                                  
 ***************************************************************************/
    public void setImage(WImage newImage) throws ConsoleException {
        this.image = newImage;		
    }

    public void refresh() throws ConsoleException {
        LogUtilities.logEntry(this,"refresh()","Marlowe");
        //remove the resource for the image to be updated
        this.setImage(null);
        // Removes the cells added by create or an earlier refresh before both are added again.
        getMainLayout().removeAll();
        
        //add the new image to the mainLayout
        getMainLayout().add(this.getImage(),new GridLayoutCell(0, 0, 1, 1, "center"));
        // getImage here returns the cached image just added, so the logged resource is the one
        // shown.
        LogUtilities.log(this,"refresh()","Resource=" + 
            getImage().getResource().toString());
        
        //  add button
        WButton replay = 
            PsUtilities.createButton(
                "ok", 
                getConsoleResource().getString(
                    "RAS_PROPERTIES_MAINTENANCE_REPLAY"),true);
        // Each refresh attaches a new listener to a newly created button; the listener only logs
        // entry and exit.
        replay.addCommandListener(new ReplayButtonListener());
        getMainLayout().add(replay,new GridLayoutCell(1,0,1,1,"center"));
        LogUtilities.logExit(this,"refresh()",null);
    }
/****************************************************************************
 * @return the main grid layout of the page
 ***************************************************************************/
    public WGridLayout getMainLayout() throws ConsoleException{
        LogUtilities.logEntry(this,"getMainLayout()",null);
        if (null == mainLayout)
        {
	    mainLayout = new WGridLayout(2,1);
            mainLayout.setGap(10);
        }
        LogUtilities.logExit(this,"getMainLayout()",null);
        
        return mainLayout;
    }
 /****************************************************************************
  * @return the animation model of the page
  ***************************************************************************/
    public PropertiesMaintenanceAnimationModel getModel() throws ConsoleException
    {
	// The cast throws ClassCastException if the page was given a model of another type.
	return (PropertiesMaintenanceAnimationModel) m_model;
    }
    
  /****************************************************************************
   * @return the main layout holding the image and the replay button
   ***************************************************************************/
   public WContainer create() throws ConsoleException {
       LogUtilities.logEntry(
           this,
           "create()",
           "URL="+this.getModel().getPathResource());
       
       // Add the image to main layout
       getMainLayout().add(this.getImage(),new GridLayoutCell(0, 0, 1, 1, "center"));
        
       //  add button
       WButton replay = 
           PsUtilities.createButton(
               "ok", 
               getConsoleResource().getString(
                   "RAS_PROPERTIES_MAINTENANCE_REPLAY"),true);
       replay.addCommandListener(new ReplayButtonListener());
       // Places the button at row 1, column 0, spanning one row and one column, centered below the
       // image.
       getMainLayout().add(replay,new GridLayoutCell(1,0,1,1,"center"));
       
       LogUtilities.logExit(this,"create()",null);
       // Returns the field directly; it is non-null here because getMainLayout ran above.
       return mainLayout;
    }
   /**
    * Listener for replay button
    */
   private class ReplayButtonListener implements ICommandListener {
       public void commandPerformed(CommandEvent cEvent) {
           LogUtilities.logEntry(this,
               "commandPerformed( CommandEvent cEvent )",
               null);
           LogUtilities.logExit(this,
               "commandPerformed( CommandEvent cEvent )",
               null);
       }
   }
}
