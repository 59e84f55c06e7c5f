/*
 * Drives a console wizard panel that creates a performance or exception gauge definition and sends
 * it to the server. Construction asks the server which devices have collection tasks, builds one
 * display object per device for each gauge type, and makes one of them current. The framework then
 * reads and writes the bean's getters and setters: the device, type and tree-node choices switch
 * the current display and its tree level, and the table getters read their rows from that display.
 * saveToStore pulls the current UI values in, validates the component, metrics, name and time
 * range, and submits a PMGaugeDefinBean through the proxy.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.storage.storwatch.pmgr.PMServiceConstants;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

public class GaugeCreateBean extends PMPanelBean implements TaskSelectionListener
{
	/***************************************************************************
	 * static member vars
	 **************************************************************************/

	private static String COMP_DELIM = "#";

	/***************************************************************************
	 * member var's
	 **************************************************************************/

	protected ResourceBundle				m_rb			= (new PMPkg()).getBundle(Locale.getDefault());
	protected String						m_user;

	private Calendar						m_cDateEnd;										// (r/w)
	private Calendar						m_cDateStart;									// (r/w)
	private Calendar						m_cTimeEnd;										// (r/w)
	private Calendar						m_cTimeStart;									// (r/w)
	private ColumnDescriptor[]				m_cdMetricsStructure;
	private Device							m_devsExc[];
	private Device							m_devsPerf[];
	private GaugeCreateDisplay				m_currentDisplay;								// (r)
	/**
	 * m_components and m_metrics are handed to every display built in buildDisplays, so all
	 * displays share these two tables.
	 */
	private Hashtable						m_components			= new Hashtable();
	/**
	 * Maps each display's device label to its device-ID key; getDeviceList fills it.
	 */
	private Hashtable						m_deviceDisplayList		= new Hashtable();
	/**
	 * Holds the display set for the current gauge type; loadDevices points it at m_exc_displays or
	 * m_perf_displays, so it shares those tables rather than copying them.
	 */
	private Hashtable						m_displays				= new Hashtable();
	private Hashtable						m_exc_displays			= new Hashtable();
	private Hashtable						m_metrics				= new Hashtable();
	private Hashtable						m_perf_displays			= new Hashtable();
	/**
	 * Row indexes chosen in the component table; vaildateComponent needs exactly one.
	 */
	private int[]							m_iComponentSelection; 							// r/w
	private int[]							m_iMetricsSelection; 	 						// r/w
	private ItemDescriptor[][]				m_idComponent;									// (r/w)
	private ItemDescriptor[][]				m_idMetrics;									// (r/w)
	private NodeDescriptor[]				m_ndGaugeTreeSelection;							// (r/w)
	private NodeDescriptor[]				m_rootNode; 									// (r)
	private PMGaugeDefinBean				m_gaugeDefinition;								// (r/w)
	private PSEJBProxy						m_proxy;										// (r/w)
	private String							m_sDescripition;								// (r/w)
	private String							m_sDevice;	  									// (r/w)
	private String							m_sDisplayGroupGaugeSelection[];				// (r,w) gauge definition option
	private String							m_sGaugeTreeParent;								// (r/w)			
	private String							m_sName;										// (r/w)
	private String							m_sType;										// (r/w)
	/**
	 * Names the gauge-tree node whose rows the component and metric tables show; setCurrentDisplay
	 * resets it to the display's default tree name.
	 */
	private String							m_treeLevel				= "0";					// (r/w)

	private	String[]	m_sDataRadioGroupSelection; 									// (r/w)
	private	ValueDescriptor[]			m_vdDevice;										// (r)
	public	ValueDescriptor[]			m_vdType;	   									// (r)
	public	boolean						m_isExceptionDevice; 							// (w)
	public	boolean						m_noDevicesExist;								// (w)
	/**
	 * True only when the display option group has exactly one entry selected.
	 */
	private	boolean 					m_displayGauge 			= false;				// (r,w) 
	private	double						m_dSamples;										// (r/w)

		
	
	public GaugeCreateBean()
	{}

	/**
	 * Keeps the exception and performance device lists and the proxy before calling
	 * loadDevices(true), because buildDisplays reads all three. On this first call no type is set
	 * yet, so getType falls back to the first type entry and the performance displays are chosen.
	 */
	public GaugeCreateBean(Device devices[],
							Device dPdevice[],
							PSEJBProxy proxy) throws PMConsoleException{

		m_rb			= (new PMPkg()).getBundle(Locale.getDefault());
		m_devsExc		= devices;
		m_devsPerf		= dPdevice;
		m_proxy			= proxy;

		loadDevices(true);	// build and set a display 
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Returns the text between "component." and the next dot. Example: for "x.component.7.label",
	 * indexOf gives 2, adding the length 10 gives 12, the next dot is found at 13, and the result
	 * is "7". The ID must be at least one character long, because the search for the closing dot
	 * starts one character past its start.
	 */
	public static String getComponentIndex(String sKey){
		String sComp = "component.";
		int nKey = sKey.indexOf(sComp);
		nKey += sComp.length();
		int nID = sKey.indexOf(".", nKey + 1);
		String id = sKey.substring(nKey, nID);
		return id;
	}							   


	/* Component Table */
	public void setComponentRowAt(int gauges_comp_row, ItemDescriptor[] idcList)
	throws IllegalUserDataException
	{

		// The cache is sized from the current display's row count. updateTables sets it back to
		// null, so it is rebuilt at the new size after each device or tree change. A negative row
		// index is ignored.
		if (m_idComponent == null)
			m_idComponent = new ItemDescriptor[getComponentRowCount()][];

		if (gauges_comp_row >= 0)
			m_idComponent[gauges_comp_row] = idcList;

	}

	/**
	 * Rows are read from the current display for the current tree level, not from the cache that
	 * the setter fills.
	 */
	public ItemDescriptor[] getComponentRowAt(int gauges_comp_row)
	{
		return m_currentDisplay.getComponentsRows(m_treeLevel)[gauges_comp_row];
	}

	public int getComponentRowCount()
	{
		// Exception gauges have no component table, so the framework is told there are no rows.
		if (m_isExceptionDevice)
			return 0;

		return m_currentDisplay.getComponentRowNumber(m_treeLevel);
	}

	public int getComponentRowStatus()
	{
		// row status code of the table model
		return 3;
	}

	public ColumnDescriptor[] getComponentRowStructure()
	{
		String method = "getComponentRowStructure";
		E(true, method);
		E(false, method);
		return m_currentDisplay.getComponentColumnDescriptor(m_treeLevel);
	}

	public void setComponentSelection(int[] selectedRows)
	throws IllegalUserDataException
	{
		m_iComponentSelection = selectedRows;
	}

	public int[] getComponentSelection()
	{
		// An empty or missing selection falls back to row 0 and is stored, so later reads and
		// vaildateComponent see the same row.
		if (m_iComponentSelection == null || m_iComponentSelection.length == 0)
			return m_iComponentSelection = new int[] { 0 };

		return m_iComponentSelection;
	}

	public Device getCurrentDevice()
	{
		return m_currentDisplay.getDevice();
	}

	public void setDataRadioGroupSelection(String s[])
	throws IllegalUserDataException
	{
		String method = "setDataRadioGroupSelection";
		E(true, method);
		// An empty selection array is ignored and the previous selection is kept.
		if (s.length > 0){
			m_sDataRadioGroupSelection = s;
			D(method, "Data Radio Group Selected: " + s[0]);
		}
		E(false, method);
	}

	public String[] getDataRadioGroupSelection()
	{
		return m_sDataRadioGroupSelection;
	}

	/* Date Input Panel */
	public void setDateEnd(Calendar cDateEnd)
	throws IllegalUserDataException
	{
		// Copies only year, month and day into the current display's end calendar, which is
		// changed in place; the time of day is set separately by setTimeEnd.
		m_cDateEnd=cDateEnd;
		if(m_currentDisplay!=null){
			this.setDate(m_currentDisplay.getEndDate(), cDateEnd);
		}
	}

	public Calendar getDateEnd()
	{
		// The display's calendar is the true value, so the field is overwritten with it on every
		// read.
		m_cDateEnd= m_currentDisplay.getEndDate();
		return m_cDateEnd;
	}

	public void setDateStart(Calendar cDateStart)
	throws IllegalUserDataException
	{
		m_cDateStart=cDateStart;
		if(m_currentDisplay!=null){
			this.setDate(m_currentDisplay.getStartDate(), cDateStart);
		}
	}

	public Calendar getDateStart()
	{
		m_cDateStart=m_currentDisplay.getStartDate();
		return m_cDateStart;
	}

	/* Description Pane*/
	public void setDescripition(String sDescripition)
	throws IllegalUserDataException
	{
		m_sDescripition = sDescripition;
	}

	public String getDescripition()
	{
		// A null description is read back as an empty string; leading and trailing blanks are
		// trimmed off.
		if (m_sDescripition == null || m_sDescripition.length() < 1)
			m_sDescripition = "";

		return m_sDescripition.trim();
	}

	/* Device */
	public void setDevice(String sDevice)
	throws IllegalUserDataException
	{
		String method = "setDevice";
		E(true, method);
		m_sDevice = sDevice;

		//identify the selected GaugeCreateDisplay
		Enumeration devs = m_displays.keys();
		while (devs.hasMoreElements()) {
			String key = (String) devs.nextElement();
			if (sDevice.indexOf(key) > 0){
				this.setCurrentDisplay((GaugeCreateDisplay)m_displays.get(key));
			}			
		}

		// m_currentDisplay is set here either by the loop or by an earlier loadDevices, and
		// stays null when no device of this type exists.
		if (m_currentDisplay != null) {
			D(method,"Set current device to: "+m_currentDisplay.getDeviceIDLabel());
			updateTables();
		}
		E(false, method);

	}

	public String getDevice()
	{
		String method = "getDevice";
		E(true, method);
		E(false, method);
		return m_sDevice;
	}

	public ValueDescriptor[] getDeviceList(){
		String method = "getDeviceList";
		E(true, method);
		String key;
		
		// With no displays for the current type, the localized "no exception devices" text becomes
		// the device value and the single list entry.
		if(m_displays.isEmpty()){
			PMPkg pmPkg = new PMPkg();
			String sno = pmPkg.getString("NO_EXCEPTION_DEVICES");
			this.setDevice(sno);
			return new ValueDescriptor[] { new ValueDescriptor("NO_EXCEPTION_DEVICES", sno)};
		}
		else{
			Enumeration enu = m_displays.keys();
			this.m_vdDevice = new ValueDescriptor[m_displays.size()];
			int a = 0;
			while(enu.hasMoreElements()){
				key = (String) enu.nextElement();
				GaugeCreateDisplay tempg = (GaugeCreateDisplay) m_displays.get(key);
				// Records the label-to-key mapping for each device while the labels are built.
				m_deviceDisplayList.put(tempg.getDeviceIDLabel(), key);
				String sLabel;
				Device device = tempg.getDevice();
				PMPerfDeviceBean bean = device.getPMPerfDeviceBean();
				boolean isCollecting = bean.isCollecting();
				String sCollecting;
				if (isCollecting) {
					sCollecting = m_rb.getString("COLLECTING");
				} else {
					sCollecting = m_rb.getString("NOT_COLLECTING");			
				}
				DateFormat format = DateFormat.getDateInstance();			
				String sFromDate = format.format(bean.getFromDate());
				String sToDate = format.format(bean.getToDate());
				String sCollectionRange = m_rb.getString("COLLECTION_RANGE");
				// The COLLECTION_RANGE pattern is filled with the device label, the collecting
				// status and the collection from and to dates, in that order.
				sLabel = MessageFormat.format(sCollectionRange, new String[] {tempg.getDeviceIDLabel(), sCollecting, sFromDate, sToDate});
				m_vdDevice[a++] = new ValueDescriptor(key, sLabel);
			}
			if (m_vdDevice == null|| m_vdDevice.length< 1){
				m_vdDevice = new ValueDescriptor[1];
				m_vdDevice[0] = new ValueDescriptor("", "");
			}
			// The first entry in the list becomes the selected device, which also sets the current
			// display through setDevice.
			this.setDevice(m_vdDevice[0].getTitle());
		}
		return m_vdDevice;
	}
	
	public void setDisplayGroupGaugeSelection(String selectedDisplayOption[])throws IllegalUserDataException
	{
		String method = "setDisplayGroupGaugeSelection";
		E(true, method);
		m_sDisplayGroupGaugeSelection = selectedDisplayOption;
		// Exactly one checked option turns display-after-create on; zero entries turn it off.
		if (m_sDisplayGroupGaugeSelection.length == 1)
			m_displayGauge = true;
		else
			m_displayGauge = false;
		D(method, "Display gauge: " + m_displayGauge);
		E(false, method);
	}

	public String[] getDisplayGroupGaugeSelection()
	{
		return m_sDisplayGroupGaugeSelection;
	}

	public boolean isExceptionGauge()
	{
		// The type is stored as its display title, so it is mapped back to the "EXCEP" key before
		// the test.
		if (this.getTypeKey().compareTo("EXCEP")==0) {
		    return true;
		}
		return false;
	}

	/* Gauge Definition */
	public void setGaugeDefiniton(PMGaugeDefinBean gaugeDef)
	{
		m_gaugeDefinition = gaugeDef;
	}

	public PMGaugeDefinBean getGaugeDefiniton()
	{
		return m_gaugeDefinition;
	}

	/* GaugeTree */
	public NodeDescriptor[] getGaugeTreeChildren()
	{	
		return m_currentDisplay.getGaugeTreeChildren();
	}

	public void setGaugeTreeSelection(NodeDescriptor[] gaugeTreeSelection)
	{
		String sMethod = "setGaugeTreeSelection";
	    E(true, sMethod);

	    m_ndGaugeTreeSelection = gaugeTreeSelection;

		E(true, sMethod);
	}

	public NodeDescriptor[] getGaugeTreeSelection()
	{
		String sMethod = "getGaugeTreeSelection";
		E(true, sMethod);
	    E(false, sMethod);

		// Any earlier selection is replaced with the node for the current tree level; with no
		// earlier selection the display's default tree node is used. If the display has no such
		// node, an empty array is returned.
		if(m_ndGaugeTreeSelection != null && m_ndGaugeTreeSelection.length != 0)
	    	m_ndGaugeTreeSelection = new NodeDescriptor[]{m_currentDisplay.getNode(m_treeLevel)};
		else
	    	m_ndGaugeTreeSelection = new NodeDescriptor[]{m_currentDisplay.getNode(m_currentDisplay.getDefaultTreeName())};
	    	
		if (m_ndGaugeTreeSelection == null || m_ndGaugeTreeSelection.length < 1 || m_ndGaugeTreeSelection[0] == null)
			m_ndGaugeTreeSelection = new NodeDescriptor[0];

		return m_ndGaugeTreeSelection;
	}

	public void setGaugeTreeTreeParent(String sGaugeTreeParent)
	{
		String sMethod = "setGaugeTreeTreeParent";
	    E(true, sMethod);
		m_sGaugeTreeParent = sGaugeTreeParent;
		D(sMethod, "m_sGaugeTreeParent set to : " + m_sGaugeTreeParent);
	    E(false, sMethod);


	}

	public String getGaugeTreeTreeParent()
	{
		String sMethod = "getGaugeTreeTreeParent";
	    E(true, sMethod);
	    D(sMethod, "m_sGaugeTreeParent: " + m_sGaugeTreeParent);
	    E(false, sMethod);
	    return m_sGaugeTreeParent;
	}

	/* Metric Table */
	public void setMetricsRowAt(int gauges_metric_row, ItemDescriptor[] idcList)
	throws IllegalUserDataException
	{
		// Same lazy sizing as setComponentRowAt: the cache is cleared in updateTables and rebuilt
		// from the current display's metric row count.
		if (m_idMetrics == null) 
			m_idMetrics = new ItemDescriptor[getMetricsRowCount()][];
		
		if (gauges_metric_row >= 0)
			m_idMetrics[gauges_metric_row] = idcList;
	}

	public ItemDescriptor[] getMetricsRowAt(int gauges_metric_row)
	{	
		ItemDescriptor[][] id = m_currentDisplay.getMetricRows(m_treeLevel);
		return (id[gauges_metric_row]);
	}

	public int getMetricsRowCount()
	{	
		return m_currentDisplay.getMetricRowNumber(m_treeLevel);
	}

	public int getMetricsRowStatus()
	{	
		String method = "getMetricsRowStatus";
		E(true, method);
		E(false, method);
		// row status code of the table model
		return 3;
	}

	public ColumnDescriptor[] getMetricsRowStructure()
	{
		String method = "getMetricsRowStructure";
		E(true, method);
		E(false, method);
		return m_cdMetricsStructure;
	}


	public void setMetricsSelection(int[] selectedRows)
	throws IllegalUserDataException
	{
		m_iMetricsSelection = selectedRows;
	}

	public int[] getMetricsSelection()
	{
		// An empty or missing selection falls back to row 0 and is stored.
		if (m_iMetricsSelection == null || m_iMetricsSelection.length == 0)
			return m_iMetricsSelection = new int[] { 0 };

		return m_iMetricsSelection;
	}

	/* Name Panel */
	public void setName(String sName)
	throws IllegalUserDataException
	{
		m_sName = sName;
	}

	public String getName()
	{
		return m_sName;
	}

	/* other gets and sets */
	public void setProxy(PSEJBProxy proxy)
	{
		m_proxy = proxy; 
	}

	public PSEJBProxy getProxy()
	{
		return m_proxy; 
	}

	public NodeDescriptor[] getRootTreeNode()
	{
		return m_rootNode;
	}

	public void setSamples(double samples)
	throws IllegalUserDataException
	{
		this.m_dSamples = samples; 
	}

	public double getSamples()
	{
		return m_dSamples; 
	}

	/* Time Input Panel */
	public void setTimeEnd(Calendar timeEnd)
	throws IllegalUserDataException
	{
		m_cTimeEnd=timeEnd;
		if(m_currentDisplay!=null){
			// Copies only the time-of-day fields into the display's end calendar, in place.
			this.setTime(m_currentDisplay.getEndDate(), timeEnd);
		}
	}

	public Calendar getTimeEnd()
	{
		m_cTimeEnd=m_currentDisplay.getEndDate();
		return m_cTimeEnd;
	}

	public void setTimeStart(Calendar timeStart)
	throws IllegalUserDataException
	{
		m_cTimeStart=timeStart;
		if(m_currentDisplay!=null){
			this.setTime(m_currentDisplay.getStartDate(), timeStart);
		}
	}

	public Calendar getTimeStart()
	{
		m_cTimeStart=m_currentDisplay.getStartDate();
		return m_cTimeStart;
	}

	/* Type Pane */
	public void setType(String type)
	throws IllegalUserDataException
	{
		String method = "setType";
		E(true, method);
		m_sType = type;
		E(false, method);
	}

	public String getType()
	{
		String method = "getType";
		E(true, method);
		E(false, method);

		// Builds the type list on first use. With no type stored, the title of entry 0
		// (performance) is returned, so a new bean starts as a performance gauge.
		if (m_vdType == null || m_vdType.length == 0)
			getTypeList();

		if (m_sType == null)
			return m_vdType[0].getTitle();

		return m_sType;
	}

	public ValueDescriptor[] getTypeList()
	{
		String method = "getTypeList";
		E(true, method);

		// Rebuilt on every call: index 0 is always the performance type and index 1 the exception
		// type, each keyed by its code with a localized title.
		m_vdType = new ValueDescriptor[2];
		// Load Performance
		String sDisp = m_rb.getString("gauges.type.PERF");
		m_vdType[0] = new ValueDescriptor("PERF", sDisp);

		// Load Exception
		sDisp = m_rb.getString("gauges.type.EXCEP");
		m_vdType[1] = new ValueDescriptor("EXCEP", sDisp);

		E(false, method);
		return m_vdType;
	}

	public void setUser(String user){
		m_user = user;
	}

	public boolean displayGauge() {
		return m_displayGauge;
	}
	
	public void load()
	{
	}

	/**
	 * With init true the displays are built from the server first; with false only the display set
	 * for the current type is chosen again. Returns false and sets m_noDevicesExist when that type
	 * has no devices; otherwise the first display from the table's enumeration becomes current.
	 */
	public boolean loadDevices(boolean init)
	throws PMConsoleException
	{
		String method = "loadDevices";
		E(true, method);

		if(getTypeKey().equals("PERF"))
			m_isExceptionDevice = false;		
		else 
			m_isExceptionDevice = true;

		if(init)
			buildDisplays();

		if(m_isExceptionDevice)
			m_displays = m_exc_displays;
		else 
			m_displays = m_perf_displays;

		m_noDevicesExist = false;
		if (m_displays.isEmpty()){
			m_noDevicesExist = true;
			return false;
		}

		//identify the selected GaugeCreateDisplay
		Enumeration enu = m_displays.elements();
		this.setCurrentDisplay((GaugeCreateDisplay)enu.nextElement());
		E(false, method);
		return true;
	}

	/**
	 * Puts every input back to its starting value: empty text and selections, empty tables, all
	 * date and time fields set to now, and a sample count of 1.
	 */
	public void loadFromStore()
	throws PMConsoleException
	{
		//resets the data
		m_sGaugeTreeParent = "";
		m_ndGaugeTreeSelection = new NodeDescriptor[0];
		m_sType = "";
		m_vdType = new ValueDescriptor[0];
		m_sDevice = "";
		m_vdDevice = new ValueDescriptor[0];
		m_sName = "";
		m_sDescripition = "";


		m_idMetrics = new ItemDescriptor[0][0];
		
		m_cdMetricsStructure = new ColumnDescriptor[0];
		m_iMetricsSelection = new int[0];

		m_idComponent = new ItemDescriptor[0][0];
		m_iComponentSelection = new int[0];

		m_sDataRadioGroupSelection = new String[0]; // (r/w)
		m_cDateStart = Calendar.getInstance();
		m_cDateEnd = Calendar.getInstance();
		m_cTimeStart = Calendar.getInstance();
		m_cTimeEnd = Calendar.getInstance();
		m_dSamples = 1.0;

		//sets definition option
		m_sDisplayGroupGaugeSelection = new String[0];
	}

	/* Save Gauge */
	public void save()
	{
	}

	/**
	 * The order matters: UI values are stored into the bean first, then the performance-only
	 * component and metric checks run. After that the device and type fields are filled, the name
	 * is checked locally and by the server, the time range is validated, and the gauge is
	 * submitted. Any failure throws PMConsoleException before addGauge, and the gauge definition
	 * is set only after addGauge returns.
	 */
	public void saveToStore()
	throws PMConsoleException
	{
		String method = "saveToStore( )" ;

		E(true, method);

		PMGaugeDefinBean gauge = new PMGaugeDefinBean();

		//refresh the model
		refreshModel();

		// Exception gauges have no component or metric choices, so those IDs are sent as null.
		if(!isExceptionGauge()){
			String metrics[] = validateMetrics();
			Component component = vaildateComponent();
			gauge.setMetricId(metrics);
			gauge.setSubComponentId(component.getID());
			gauge.setSubComponentType(component.getType());
		}
		else{
			gauge.setSubComponentId(null);
			gauge.setSubComponentType(null);
			gauge.setMetricId(null);
		}

		gauge.setDeviceId(this.getCurrentDisplay().getDeviceID());
		gauge.setGaugeDescription(getDescripition());
		gauge.setGaugeType(getTypeKey());
		gauge.setDeviceType(m_currentDisplay.getDeviceType());

		PSEJBProxy proxy = getProxy(); 

		D("saveToStore", "user:" + m_user);
		gauge.setCreatedBy(m_user);
		gauge.setModifiedBy(m_user);
		
		try {
			String sGaugeName = getName();
			// An empty name is refused before the server is asked whether the name is valid.
			if (sGaugeName == null || sGaugeName.length() < 1)
				throw new PMConsoleException("gauge.name.valid");
			boolean check = proxy.isValidGaugeName(sGaugeName); 
			if (check == false)
				throw new PMConsoleException("gauge.name.valid");
			gauge.setGaugeName(sGaugeName);
		}catch (SOAPException soape) {
			D(method, "Proxy threw exception: " + soape.getLocalizedMessage());
			D(method, soape);
			throw new PMConsoleException(soape);
		}catch (Exception e){
			D(method, e);
			throw new PMConsoleException("gauge.name.valid",e);
		}	

		setGaugeTimeCollection(gauge);
		
		Date date = Calendar.getInstance().getTime();
		gauge.setLastModfiedDate(date);
		

		try{
			proxy.addGauge(gauge,m_user);			
			setGaugeDefiniton(gauge);
		}catch(SOAPException se){
			D(method, "Proxy threw an exception:" + se.getLocalizedMessage());
			D(method, se);
			throw new PMConsoleException(se);
		}catch(Exception e){
			D(method, e);
			throw new PMConsoleException("gauges.create.error",e);
		}

		E(false, method);
		
	}


	/**
	 * A gauge-tree click changes the tree level only when the current display has metric rows for
	 * the clicked node; the tables are refreshed either way.
	 */
	public void selectionChanged(TaskSelectionEvent tse)
	{
		String sMethod = "selectionChanged";
		E(true, sMethod);

	    D(sMethod, "action: " + tse.toString());

	    String sElementName = tse.getElementName();
	    UserTaskManager utm = (UserTaskManager) tse.getSource();

	    if (sElementName.compareTo("GaugeTree") == 0)
	    {
	    	String[] selected = utm.getSelectedElementNames("GaugeTree");
				
			if ( selected.length > 0 ) {				
				 if ( m_currentDisplay.getMetricRows( selected[0]  ) != null ){
					 m_treeLevel =  selected[0];
				 }
			}
	    	
	    	updateTables();
	    }
	    else if(sElementName.compareTo("Metrics") == 0 || 
	    		sElementName.compareTo("Component") == 0){
	    }

	    E(false, sMethod);
	}

	public void verifyChanges()
	throws IllegalUserDataException
	{
	}

	/***************************************************************************
	 * protected methods
	 **************************************************************************/

	protected void setCurrentDisplay(GaugeCreateDisplay currentDisplay){
		// The display must not be null. Each display starts at its own default tree level, so any
		// earlier level is dropped.
		m_currentDisplay=currentDisplay;
		m_treeLevel = m_currentDisplay.getDefaultTreeName();
	}

	protected GaugeCreateDisplay getCurrentDisplay(){
		return m_currentDisplay;
	}

	protected void setGaugeTimeCollection(PMGaugeDefinBean gauge)
	throws PMConsoleException {
		String method  = "setGaugeTimeCollection";

		gauge.setBRealTime(false);
		// Element 0 of the radio selection ending in "1" selects a real-time gauge, which needs a
		// whole sample count of at least 1. Example: 2.5 is truncated to 2.0 for the comparison,
		// so it fails the whole-number check; 0.5 fails the check for a value below 1 first.
		if(this.getDataRadioGroupSelection()[0].endsWith("1")){
			gauge.setBRealTime(true);
			double dSamples = getSamples();
			double dSamInt = (int) dSamples;

			if (dSamples < 1)
				throw new PMConsoleException("common.greaterthan0");

			if (dSamples != dSamInt)
				throw new PMConsoleException("common.doubletoint.error");

			Double dS = new Double(dSamples);
			// A fractional count is refused above, so intValue keeps the whole number.
			gauge.setNumIntervals(dS.intValue());
		}else{
			Calendar startDate = m_currentDisplay.getStartDate();
			Calendar endDate   = m_currentDisplay.getEndDate();

			// Exception gauges cover whole days: the start is moved to 00:00:00 and the end to
			// 23:59:59 of their dates, and both are written back to the display.
			if ( isExceptionGauge() )
			{
				startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE),0,0,0);
				m_currentDisplay.setStartDate(startDate);
				endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE),23,59,59);
				m_currentDisplay.setEndDate(endDate);
			}
			
			Calendar collectionstartDate = m_currentDisplay.getStartCollection();
			Calendar collectionendDate   = m_currentDisplay.getEndCollection();

			Calendar currentDate = Calendar.getInstance();

			D(method, "Start Date: " +GaugeCreateDisplay.calendarToDate(startDate).toString());
			D(method, "Start Collection Date: " +GaugeCreateDisplay.calendarToDate(collectionstartDate).toString());
			D(method, "End Date: " +GaugeCreateDisplay.calendarToDate(endDate).toString());
			D(method, "End Collection Date: " +GaugeCreateDisplay.calendarToDate(collectionendDate).toString());
			D(method, "Current Date: " +GaugeCreateDisplay.calendarToDate(currentDate).toString());

			gauge.setBRealTime(false);
			// The log line reads a result of -1 as the first date being later than the second. So
			// the checks refuse, in order: a start before the collection start (when one is
			// known), a start after the end, and an end after now.
			if(collectionstartDate != null && PMUtilities.compareDates(collectionstartDate,startDate) == -1){
				D(method, "Error:" + collectionstartDate.getTime().toString() + " >" + startDate.getTime().toString());
				String sStartCollectionDate;
				sStartCollectionDate = PMServiceConstants.pm_sqlDateFormat.format(collectionstartDate.getTime());
				D(method, "Exception: date =" + sStartCollectionDate);
				throw new PMConsoleException("gauge.display.fromDate.after", sStartCollectionDate);

			} else if (PMUtilities.compareDates(startDate, endDate)==-1){
				throw new PMConsoleException("gauge.display.fromDate.after.toDate");
			} else if(PMUtilities.compareDates(endDate, currentDate)==-1){
				throw new PMConsoleException("gauge.display.toDate.future");
			}
	
			gauge.setFromDateTime(GaugeCreateDisplay.calendarToDate(startDate));
			gauge.setToDateTime(GaugeCreateDisplay.calendarToDate(endDate));
		}
		
	}
	
	/**
	 * Skips the segment after "metrics." and returns the next one. Example: in
	 * "gauges.metrics.io.42.name" the dot after "metrics" is at 14, the search skips "io" to reach
	 * 18, the next dot is at 20, and the result is "42".
	 */
	protected String getMetricKey(String sKey){
		
		String M = "metrics.";
		int MIndex = sKey.indexOf(M);
		
		MIndex += M.length()-1;
		MIndex = sKey.indexOf(".",(MIndex+1)) + 1; //excludes .
		
		int end = sKey.indexOf(".",MIndex);
		
		return sKey.substring(MIndex,end);
	}
	
	protected void setTreeLevel(String treeLevel){
		this.m_treeLevel = treeLevel;
		
		// For SVC displays, tree level "3" is stored as the I/O-group virtual-disk tree name.
		if(m_currentDisplay != null && m_currentDisplay instanceof GaugeCreateDisplaySVC){
			if( m_treeLevel.compareTo("3")==0)
				m_treeLevel = GaugeCreateDisplaySVC.TREE_IOGROUP_VDISK;
		}			
	}

	protected String getTreeLevel(){
		return m_treeLevel;
	}
	
	protected String getTypeKey(){
		// Maps the stored type title back to its key through m_vdType; returns null when no title
		// matches.
		String type = getType() ;
		for (int i=0; i<m_vdType.length; i++) {
			ValueDescriptor vd = m_vdType[i];

			if (type.compareTo(vd.getTitle()) == 0)
				return vd.getName();
		}
		return null;
	}

	protected void addDisplay(String key, GaugeCreateDisplay newGCD)
	{
		m_displays.put(key, newGCD);
	}

	protected Calendar convertDateToCalendar(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	protected int convertIntervalToSamples(int intervals)
	{
		return intervals;
	}
	
	protected int convertSamplesToInterval(int intervals)
	{
		return intervals;
	}

	// sets the table values
	protected void refreshModel()
	throws IllegalUserDataException
	{
		String methodName = "refreshModel(  )";
		E(true, methodName);

		UserTaskManager utm;

		// Pushes the panel's current UI values into this bean's setters. Nothing happens when no
		// task manager exists or the task is not running. A rejected value is logged and not
		// rethrown, so saveToStore goes on with the values that were stored.
		utm = getUtm();
		try{
			if ( utm == null || !utm.isInvoked() )
				return;

			// The type is stored first so that isExceptionGauge decides which elements follow on
			// the type just chosen.
			utm.storeElement("Type");	
			
			if ( isExceptionGauge() )
			{
					// Exception gauges store only the type, radio, date, time, name and
					// description elements; the tables are left out.
					utm.storeElement("RadioButton1");
					utm.storeElement("RadioButton2");
					utm.storeElement("TimeStart");
					utm.storeElement("TimeEnd");
					utm.storeElement("DateStart");
					utm.storeElement("DateEnd");
					utm.storeElement("Name");
					utm.storeElement("Description");
			}
			else
			{
				utm.storeAllElements();
			}			
		}catch(com.ibm.ui.framework.IllegalUserDataException se){
			D(methodName, se);
		}
		E(false, methodName);
	}
	
	protected void updateTables(){
		String sMethod = "updateTables";
		E(true, sMethod);

	    UserTaskManager utm = getUtm();

	    utm.refreshElement("Component");
	    utm.refreshElement("Metrics");
	    utm.refreshElement("GaugeTree");
		
		utm.refreshElement("TimeEnd");
		utm.refreshElement("TimeStart");
		utm.refreshElement("DateEnd");
		utm.refreshElement("DateStart");
		
		// The row caches are dropped so that the row setters reallocate them and the validators
		// reload them from the new display.
		m_idMetrics = null;
		m_idComponent = null;		

	    E(false, sMethod);
		
	}
	
	protected Component vaildateComponent()	
	throws PMConsoleException{
			
		int MAX_SIZE = 1;
		
		String key;
		int[] compSelection = m_iComponentSelection;
		
		// When the cache is empty or was never filled by the framework, rows are read from the
		// current display for the current tree level.
		if(m_idComponent == null || m_idComponent.length < 1 || m_idComponent[0] == null){
			m_idComponent = m_currentDisplay.getComponentsRows(m_treeLevel);
		}			
		
		// A selection other than one row is refused here unless the table itself has exactly one
		// row.
		if (compSelection != null && compSelection.length != MAX_SIZE
				&& m_idComponent.length != MAX_SIZE){				
			throw new PMConsoleException ("gauges.create.components.selection.none");
		}
				
		//selected component
		if (compSelection != null && compSelection.length == 1){
		    ItemDescriptor[] item = m_idComponent[compSelection[0]];
			String name = item[0].getName();	      
			// The component name is the text after the last dot of the first cell's name, and the
			// component type is the current tree level.
			name = name.substring(name.lastIndexOf(".") + 1).trim();
			key = m_treeLevel;        
			
			Component c = new Component(name, key);
			return c;
			
		}else{
			throw new PMConsoleException ("gauges.create.components.selection");
		}
			
	}
	
	protected String[] validateMetrics()
	throws PMConsoleException{
		
		String key;
		int[] metractions;			
		metractions = m_iMetricsSelection;
	    
		Vector vMetrics = new Vector();
		
		// At least one metric row must be selected.
		if (metractions == null || metractions.length < 1)
		{
			throw new PMConsoleException ("gauges.create.metrics.selection");
		}
		else {
		
			//selected metrics
			if (m_idMetrics == null || m_idMetrics.length < 1 || m_idMetrics[0] == null)
				m_idMetrics = m_currentDisplay.getMetricRows(m_treeLevel);
			
			if (metractions.length == 1){
				key = getMetricKey(m_idMetrics[metractions[0]][0].getName());
				return new String[]{key};
			}else{
				// Several metrics can be combined only when column 2 of every selected row has the
				// same title as the first one. Example: rows {0,3} pass only if both rows show the
				// same column-2 title.
				String base   = m_idMetrics[metractions[0]][2].getTitle();
	    		vMetrics.add(getMetricKey(m_idMetrics[metractions[0]][0].getName()));
	    		
			    for (int i = 1; i < metractions.length; i++) {
			    	String compare  = m_idMetrics[metractions[i]][2].getTitle();
			    	if(base.compareTo(compare) == 0){	    		
			    		vMetrics.add(getMetricKey(m_idMetrics[metractions[i]][0].getName()));
			    	}else{
		    			throw new PMConsoleException ("gauge.create.metrics.valid");
			    	}		    
			    }
		   	}
		}
		return (String[])vMetrics.toArray(new String[0]);
	}
	
	/***************************************************************************
	 * private methods
	 **************************************************************************/
	private void setDate(Calendar gaugeDate,Calendar pageDate){

		// Copies only the calendar date; the hour, minute and second of gaugeDate are kept.
		gaugeDate.set(Calendar.MONTH,pageDate.get(Calendar.MONTH));
		gaugeDate.set(Calendar.DAY_OF_MONTH,pageDate.get(Calendar.DAY_OF_MONTH));
		gaugeDate.set(Calendar.YEAR,pageDate.get(Calendar.YEAR));
	}

	/**
	 * Collects the selected rows of the named framework element, in selection order.
	 */
	private ItemDescriptor[][] getSelectedRows(String sElementName){

	    UserTaskManager utm = getUtm();
	    ItemDescriptor[][] itemDesc;

	    int[] rows = utm.getSelectedRows(sElementName);
	    itemDesc = new ItemDescriptor[rows.length][];

	    for (int i = 0; i < rows.length; i++) {
		itemDesc[i] = utm.getRow(sElementName, rows[i]);
	    }

	    return itemDesc;
	}

	private void setTime(Calendar gaugeTime,Calendar pageTime){
		// HOUR is the 12-hour field, so AM_PM is copied too in order to keep the full time of day.
		gaugeTime.set(Calendar.HOUR,pageTime.get(Calendar.HOUR));
		gaugeTime.set(Calendar.MINUTE,pageTime.get(Calendar.MINUTE));
		gaugeTime.set(Calendar.SECOND,pageTime.get(Calendar.SECOND));
		gaugeTime.set(Calendar.AM_PM,pageTime.get(Calendar.AM_PM));
	}

	private void buildDisplays()
	throws PMConsoleException
	{
		int i;

		// get the devices that have collection tasks from the server
		Device devices_exc[] = hasCollectionTasks(m_proxy, m_devsExc, true);
		Device devices_perf[] = hasCollectionTasks(m_proxy, m_devsPerf, false);


		// Fails when neither gauge type has any device with a collection task.
		if(devices_exc.length == 0 && devices_perf.length == 0){
			throw new PMConsoleException("gauges.create.nodevices");
		}

		for(i=0;i< devices_exc.length;i++){
			GaugeCreateDisplay gcd = null;

			// A display class is picked by device type; the last argument marks exception
			// displays. Displays are keyed by device ID, so a repeated ID replaces the earlier
			// display.
			if (devices_exc[i].getDeviceType().equals("ESS")){
				gcd = new GaugeCreateDisplayESS(devices_exc[i], m_proxy, m_metrics, m_components, this, true);
			} else if(devices_exc[i].getDeviceType().equals("SVC")){
				gcd = new GaugeCreateDisplaySVC(devices_exc[i], m_proxy, m_metrics, m_components, this, true);
			} else if(devices_exc[i].getDeviceType().equals("SFS")){
				gcd = new GaugeCreateDisplaySFS(devices_exc[i], m_proxy, m_metrics, m_components, this, true);
			}else if ((devices_exc[i].getDeviceType().equals("DS6000")) || (devices_exc[i].getDeviceType().equals("DS8000"))){
				gcd = new GaugeCreateDisplayDS(devices_exc[i], m_proxy, m_metrics, m_components, this, true);
			}

			m_exc_displays.put(gcd.getDeviceID(), gcd);
		}

		for(i=0;i< devices_perf.length;i++){
			GaugeCreateDisplay gcd = null;

			if (devices_perf[i].getDeviceType().equals("ESS")){
				gcd = new GaugeCreateDisplayESS(devices_perf[i], m_proxy, m_metrics, m_components, this, false);
			} else if(devices_perf[i].getDeviceType().equals("SVC")){
				gcd = new GaugeCreateDisplaySVC(devices_perf[i], m_proxy, m_metrics, m_components, this, false);
			} else if((devices_perf[i].getDeviceType().equals("DS6000")) || (devices_perf[i].getDeviceType().equals("DS8000"))){
				gcd = new GaugeCreateDisplayDS(devices_perf[i], m_proxy, m_metrics, m_components, this, false);
			} else if(devices_perf[i].getDeviceType().equals("SFS")){
				gcd = new GaugeCreateDisplaySFS(devices_perf[i], m_proxy, m_metrics, m_components, this, false);
			}

			m_perf_displays.put(gcd.getDeviceID(), gcd);
		}

	}

	//checks that the devices has collection tasks
	private Device[] hasCollectionTasks(PSEJBProxy proxy,
			Device devices[],
			boolean isException)
	throws PMConsoleException{
		Vector vec = new Vector();
		Vector vec_bean = new Vector();
		PMPerfDeviceBean perf_beans[] = null;


		Hashtable devHash = new Hashtable();

		try{
			// Server beans are fetched for four device types: ESS, SVC, DS8000 and DS6000.
			PMPerfDeviceBean[] ess_beans	= proxy.getPerfDevices("ESS", 
					isException);
			
			PMPerfDeviceBean[] svc_beans	= proxy.getPerfDevices("SVC",
					isException);
			
			PMPerfDeviceBean[] ds8_beans	= proxy.getPerfDevices("DS8000",
					isException);
			
			PMPerfDeviceBean[] ds6_beans	= proxy.getPerfDevices("DS6000",
			        isException);

			//to Vector    	   
    	  	List asList =  Arrays.asList(ess_beans);
    	  		
    	  	vec_bean.addAll(asList);
    	  	
    	  	asList =  Arrays.asList(svc_beans);
    	  	vec_bean.addAll(asList);
    	  	asList = Arrays.asList(ds8_beans);
    	  	vec_bean.addAll(asList);
    	  	asList = Arrays.asList(ds6_beans);
    	  	vec_bean.addAll(asList);
    	  	perf_beans = (PMPerfDeviceBean[]) vec_bean.toArray(new PMPerfDeviceBean[0]);

			for(int i = 0; i < perf_beans.length;i++){

				// Indexes the server beans by device ID; a later bean with the same ID replaces an
				// earlier one.
				devHash.put(perf_beans[i].getDeviceID(), perf_beans[i]);    			
			}

			// Keeps only the local devices the server knows, in their original order, and attaches
			// each matching server bean to its device. A null device array gives an empty result.
			if(devices != null){
				for(int j = 0 ; j < devices.length; j++){
					PMPerfDeviceBean d = ((PMPerfDeviceBean) devHash.get(devices[j].getDeviceID()));

					if(d != null) {
						devices[j].setPMDevice(d);
						vec.add(devices[j]);
					}
				}
			}
			            			
			Device d[] = new Device[vec.size()];

			for(int i=0;i<d.length;i++){
				d[i]=(Device)vec.elementAt(i);
			}

			return d;
		}catch(SOAPException se){        		
			// SOAP errors are wrapped as they are; any other failure becomes a CANT_PERFORM_ACTION
			// error.
			throw new PMConsoleException(se);        	
		}catch(Exception e){
			throw new PMConsoleException("CANT_PERFORM_ACTION", e);
		}
	}
 
 	/**
 	 * The sub-component chosen for a gauge: its ID parts split from the component name, and its
 	 * type taken from the tree level.
 	 */
 	protected class Component
	{		
 		private String   m_id[];
 		private String  m_deviceType;
 		
 		Component(String id,String type)
 		{
 			m_deviceType = type;
 			m_id		= buildID(id);
 		}
 		
 		public String[]  getID(){
 			return m_id;
 		}
 		
 		public String getType(){
 			// Cuts the type at its first hyphen when the hyphen is not the first character; for
 			// example "2-x" becomes "2". The shortened value is stored.
 			if(m_deviceType != null && m_deviceType.indexOf("-") > 0){
 				m_deviceType = m_deviceType.substring(0,m_deviceType.indexOf("-"));
 			}
 			return m_deviceType;
		}
		
 		/**
 		 * Splits the ID on "#". For tree level "2" the first part is dropped: "A#B#C" gives
 		 * ["B","C"], while other levels give ["A","B","C"].
 		 */
 		private String[] buildID(String id){
 			Vector vId = new Vector();
 			StringTokenizer token = new StringTokenizer(id ,GaugeCreateBean.COMP_DELIM);
 			
 			// for tree level "2" the first token is skipped
 			if(m_deviceType.equals("2"))
 				token.nextToken();
 					
 			
 			while(token.hasMoreTokens()){
 				String tid = token.nextToken();
 				vId.add(tid);
 			}
 			return (String[]) vId.toArray(new String[0]);
		}
	}
}
