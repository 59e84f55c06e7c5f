/*
 * Builds and runs the network-settings step of the add-storage-unit wizard. Lazy getters create
 * two processor-card address fields, gateway, mask, two DNS fields and a max-transmission field.
 * initComp lays these fields out, refresh fills them from step beans, and validate copies the
 * typed values back into AddStorageUnitConfigNetStepBean. setStepBean must run before refresh or
 * validate, since both read the bean without a null check; AddStorageUnitRasWizard.initSteps sets
 * the bean and then calls initComp. The two address fields are disabled and are filled from the
 * property step's bean, so they show values entered on the earlier step.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class AddStorageUnitConfigNetStep extends EssWizardStep
{

	/**
	 * Identifiers handed to PsUtilities when each entry field is created.
	 */
	private static final String ASU_IP1_ENTRY = "ASU_IP1_ENTRY" ;
	private static final String ASU_IP2_ENTRY = "ASU_IP2_ENTRY" ;
	private static final String ASU_GATEWAY1_ENTRY = "ASU_GATEWAY1_ENTRY" ;
	private static final String ASU_MASK1_ENTRY = "ASU_MASK1_ENTRY" ;
	private static final String ASU_ALTDNSIP_ENTRY = "ASU_ALTDNSIP1_ENTRY" ;
	private static final String ASU_PRDNSIP_ENTRY = "ASU_PRDNSIP_ENTRY" ;
	private static final String ASU_MAXTRANS_ENTRY = "ASU_MAXTRANS_ENTRY" ;

	/**
	 * Shared with AddStorageUnitRasModel, which supplies it through initSteps; validate writes
	 * into it and refresh reads from it.
	 */
	private AddStorageUnitConfigNetStepBean stepBean;

	private WBoxLayout mainLayout;
	private WIPSingleTextEntry altDnsIpTextEntry;
	private WIPSingleTextEntry gateway1TextEntry;
	private WIPSingleTextEntry ip1TextEntry;
	private WIPSingleTextEntry ip2TextEntry;
	private WIPSingleTextEntry mask1TextEntry;
	private WIPSingleTextEntry prDnsIpTextEntry;
	private WNumberTextEntry maxtransTextEntry;

	/**
	 * Each getter builds its component once and then returns the same instance, so initComp,
	 * refresh and validate all act on one component per field.
	 */
	public WIPSingleTextEntry getAltDnsIpTextEntry()
	{
		LogUtilities.logEntry(this, "getAltDnsIpTextEntry()", null);
		if (null == altDnsIpTextEntry) {
			altDnsIpTextEntry = PsUtilities.createIpTextEntry(ASU_PRDNSIP_ENTRY, getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_DNS_IP"), false, false);
			altDnsIpTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getAltDnsIpTextEntry()", null);
		return altDnsIpTextEntry;
	}

	/**
	 * The last flag differs from the DNS and address fields (true here), and the same value is
	 * passed for the mask field.
	 */
	public WIPSingleTextEntry getGateway1TextEntry()
	{
		LogUtilities.logEntry(this, "getGateway1TextEntry()", null);
		if (null == gateway1TextEntry) {
			gateway1TextEntry = PsUtilities.createIpTextEntry(ASU_GATEWAY1_ENTRY,
																getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_GATEWAY_ADDR1"),
																false,
																true);
			gateway1TextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getGateway1TextEntry()",null);
		return gateway1TextEntry;
	}

	public WIPSingleTextEntry getIp1TextEntry()
	{
		LogUtilities.logEntry(this, "getIp1TextEntry()", null);
		if (null == ip1TextEntry) {
			ip1TextEntry = PsUtilities.createIpTextEntry( ASU_IP1_ENTRY,getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_IP_ADDR1"), false, false);
			// Disabled because refresh fills this field from the property step's bean rather than
			// from user input.
			ip1TextEntry.setEnabled(false);
			ip1TextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getIp1TextEntry()", null);
		return ip1TextEntry;
	}

	public WIPSingleTextEntry getIp2TextEntry()
	{
		LogUtilities.logEntry(this, "getIp2TextEntry()", null);
		if (null == ip2TextEntry) {
			ip2TextEntry = PsUtilities.createIpTextEntry(ASU_IP2_ENTRY, getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_IP_ADDR2"), false, false);
			ip2TextEntry.setEnabled(false);
			ip2TextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getIp2TextEntry()", null);
		return ip2TextEntry;
	}

	public WBoxLayout getMainLayout()
	{
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (mainLayout == null) {
			mainLayout = new WBoxLayout();
			mainLayout.setGap(10);
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	public WIPSingleTextEntry getMask1TextEntry()
	{
		LogUtilities.logEntry(this, "getMask1TextEntry()", null);
		if (null == mask1TextEntry) {
			mask1TextEntry = PsUtilities.createIpTextEntry(ASU_MASK1_ENTRY,
																getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_MASK_ADDR1"),false,true);
			mask1TextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getMask1TextEntry()",null);
		return mask1TextEntry;
	}

	public WNumberTextEntry getMaxtransTextEntry()
	{
		LogUtilities.logEntry(this, "getMaxtransTextEntry()", null);
		if (null == maxtransTextEntry) {
			// Accepts whole numbers from 1 to 9000. An empty field is stored as 0 by validate, and
			// refresh treats 0 as no value.
			maxtransTextEntry = PsUtilities.createNumberTextEntry(ASU_MAXTRANS_ENTRY,getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_MAX_TRANS"),4,false);
			maxtransTextEntry.setSize(20);
			maxtransTextEntry.setMinVal(1);
			maxtransTextEntry.setMaxVal(9000);
			maxtransTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getMaxtransTextEntry()", null);
		return maxtransTextEntry;
	}

	public WIPSingleTextEntry getPrDnsIpTextEntry()
	{
		LogUtilities.logEntry(this, "getPrDnsIpTextEntry()", null);
		if (null == prDnsIpTextEntry) {
			prDnsIpTextEntry = PsUtilities.createIpTextEntry(ASU_ALTDNSIP_ENTRY,
																getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_DNS_IP"),
																false,
																false);
			prDnsIpTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getPrDnsIpTextEntry()", null);
		return prDnsIpTextEntry;
	}
	
	public void setStepBean(AddStorageUnitConfigNetStepBean stepBean)
	{
		this.stepBean = stepBean;
	}
	
	public AddStorageUnitConfigNetStepBean getStepBean()
	{
		return stepBean;
	}
		
	/**
	 * Casts the hosting page, so this step works only inside an AddStorageUnitRasWizard; any other
	 * page throws ClassCastException.
	 */
	public AddStorageUnitRasModel getWizardModel()
	{
		return ((AddStorageUnitRasWizard)getPage()).getModel();
	}
	
	/**
	 * Only sets the title, description and tab text. The returned layout stays empty until
	 * initComp adds the fields to it.
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this, "create()", null);
		setTitle(getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_STEP_TITLE"));
		setDescription(getPage().getString("RFU_ADD_STORAGE_UNIT_CONFIG_NET_STEP_DESCRIPTION"));
		setTabText(getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_STEP_TAB_TITLE"));
		LogUtilities.logExit(this, "create()", null);

		return getMainLayout();
	}

	public void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", null);
		LogUtilities.logExit(this, "finalize()", null);
	}

	public void initComp()
	{
		LogUtilities.logEntry(this, "initComp()", null);
		
		// An empty text component sits before the entry with a gap of 20, which sets the field off
		// from its label in altDnsLayout.
		WBoxLayout prDnsIpLayout = new WBoxLayout("horizontal");		
		prDnsIpLayout.setGap(20);
		prDnsIpLayout.add(PsUtilities.createTextComponent(""));
		prDnsIpLayout.add(getPrDnsIpTextEntry());
		
		WBoxLayout prDnsLayout = new WBoxLayout();
		prDnsLayout.add(PsUtilities.createTextComponent( getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_PR_DNS")+":"));
		prDnsLayout.add(prDnsIpLayout);
		
		
		WBoxLayout altDnsIpLayout = new WBoxLayout("horizontal");		
		altDnsIpLayout.setGap(20);
		altDnsIpLayout.add(PsUtilities.createTextComponent(""));
		altDnsIpLayout.add(getAltDnsIpTextEntry());
		
		WBoxLayout altDnsLayout = new WBoxLayout();
		altDnsLayout.add(PsUtilities.createTextComponent( getPage().getString("RLB_ADD_STORAGE_UNIT_CONFIG_NET_ALT_DNS")+":"));
		altDnsLayout.add(altDnsIpLayout);
		
		// Three rows by two columns give six cells for six components. The order of the add calls
		// below decides where each one appears.
		WGridLayout gridLayout = new WGridLayout(3,2);
		gridLayout.setGap(10);
		gridLayout.add(getIp1TextEntry());
		gridLayout.add(getIp2TextEntry());
		gridLayout.add(getGateway1TextEntry());
		gridLayout.add(getMask1TextEntry());
		gridLayout.add(prDnsLayout);
		gridLayout.add(altDnsLayout);

		getMainLayout().add(gridLayout);
		// The max-transmission field goes below the grid rather than into a cell.
		getMainLayout().add(getMaxtransTextEntry());
	
		LogUtilities.logExit(this, "initComp()", null);
	}

	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh()", null);
		// Both addresses come from the property step's bean. validate then copies them into this
		// step's bean as ip1 and ip2.
		getIp1TextEntry().setText(getWizardModel().getPropStepBean().getProcessorCard1IP());
		getIp2TextEntry().setText(getWizardModel().getPropStepBean().getProcessorCard2IP());
		getGateway1TextEntry().setText(getStepBean().getGateway1());
		getMask1TextEntry().setText(getStepBean().getMask1());
		getPrDnsIpTextEntry().setText(getStepBean().getPrDnsIp());
		getAltDnsIpTextEntry().setText(getStepBean().getAltDnsIp());
		// Zero means unset, so the field keeps whatever text it already has. A stored 1500, for
		// example, is shown as "1500".
		int mtu = getStepBean().getMaxTransUnit();
		if (mtu != 0) {
			getMaxtransTextEntry().setText(Integer.toString(mtu));
		}
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		LogUtilities.logEntry(this, "validate()", null);
		
		// Each current value is cast to String and trimmed; a null value here would throw
		// NullPointerException.
		String currIp1 = ((String)getIp1TextEntry().getCurrentValue()).trim();
		String currIp2 = ((String)getIp2TextEntry().getCurrentValue()).trim();
		String currGateway = ((String)getGateway1TextEntry().getCurrentValue()).trim();
		String currMask = ((String)getMask1TextEntry().getCurrentValue()).trim();
		String currPrDns = ((String)getPrDnsIpTextEntry().getCurrentValue()).trim();
		String currAltDns = ((String)getAltDnsIpTextEntry().getCurrentValue()).trim();
		String currMaxTransUnit = ((String)getMaxtransTextEntry().getCurrentValue()).trim();
				
		LogUtilities.log(this, "validate", "Ip1 = "+currIp1+", Ip2 = "+currIp2+", Gateway = "+currGateway+", Mask = "+currMask+", PrDns = "+currPrDns+", AltDns = "+currAltDns+", MaxTransUnit = "+currMaxTransUnit);
		
		getStepBean().setIp1(currIp1);
		getStepBean().setIp2(currIp2);
		getStepBean().setGateway1(currGateway);
		getStepBean().setMask1(currMask);
		getStepBean().setPrDnsIp(currPrDns);
		getStepBean().setAltDnsIp(currAltDns);
		// A blank field stores 0. Text that Integer.parseInt rejects, such as "abc", leaves the
		// bean's previous value (for example 1500) in place.
		if (currMaxTransUnit.length() > 0) {
			try {
				getStepBean().setMaxTransUnit(Integer.parseInt(currMaxTransUnit));					
			} catch (NumberFormatException nfe) {
				//do nothing
			}
		} else {
			getStepBean().setMaxTransUnit(0);
		}
		LogUtilities.logExit(this, "validate()", null);
		// Returns true whatever was entered, so values are never refused at this point; only the
		// fields' own limits restrict them.
		return true;
	}

}
