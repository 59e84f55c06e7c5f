package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * EssPage extension class for the Advanced Ops Queries results
 */
public class AdvOpsQueriesResultPage extends EssPage {

	/** <CODE>WGridLayout</CODE> object reference for the global layout column/field. */
	private WGridLayout globalLayout;
	
	/** <CODE>WTextComponent</CODE> object reference for the data text label in the panel results */
	private WTextComponent displayedDataText;
	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#getContextForFavorites(  )
	 */
	@Override
	public Hashtable getContextForFavorites() {
		/** @todo : returns the context for the favorites */
		return null;
	}
	
	/**
	 * Created on first use and then reused, so the config and position methods share one
	 * component.
	 */
	public WTextComponent getDisplayedDataText() {
		if (null == this.displayedDataText) {
			this.displayedDataText = new WTextComponent();
		}
		return this.displayedDataText;
	}
	
	/**
	 * Created on first use and then reused; create returns this same object.
	 */
	public WGridLayout getGlobalLayout() {
		if (null == this.globalLayout) {
			this.globalLayout = new WGridLayout();
		}
		return this.globalLayout;
	}
	
	/** @todo Add data element */
	public void configDisplayedDataText() {
		getDisplayedDataText().setText("XXX");
	}
	
	public void configGlobalLayout() {
		// A single-cell grid; positionDisplayedDataText fills its only cell at 0, 0, so any
		// further control needs larger counts here.
		getGlobalLayout().setColumnCount(1);
		getGlobalLayout().setRowCount(1);
		getGlobalLayout().setGap(20);
	}
	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#create(  )
	 */
	@Override
	public WContainer create( ) {		
		// The grid is sized before the text cell is added to it.
		configGlobalLayout();
		configDisplayedDataText();
		positionDisplayedDataText(getGlobalLayout());
		return getGlobalLayout();
	}

	/**
	 * Method used to position the Text control object displayedDataText
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionDisplayedDataText(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds(0, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionSomeData", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getDisplayedDataText(), constr);
	}
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#refresh(  )
	 */
	@Override
	public void refresh( ) {
		
	}
}
