package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * Performance Management Storage GaugePropertiesBean
 * This bean is used to display the gauge ui and return the current gauge definition
  */
public class GaugePropertiesBean extends GaugeCreateBean implements TaskSelectionListener
{
	private Hashtable 							m_components;
	private Hashtable 							m_metrics;
	private PMGaugeDefinBean					m_gaugeBean;
	private static String						COMP_DELIM			= "#";
	private String								m_deviceName = null;
	private boolean 							m_initComponent;
	private boolean								m_initMetric;
	private boolean								m_initTree;


	/**
	 * Constructor for class GaugePropertiesBean
	 * @param gaugeDefin The gauge definition
	 * @param device The device the gauge belongs to
	 * @param proxy the interface to the the performance management subsystem
	 * @exception PMConsoleException
	 */
	public GaugePropertiesBean(PMGaugeDefinBean gaugeDefin, Device device, PSEJBProxy proxy)
		 throws PMConsoleException
	{
		m_components 	= new Hashtable();
		m_metrics 		= new Hashtable();
		m_rb 			= new PMPkg().getBundle(Locale.getDefault());

		GaugeCreateDisplay display		= null;
		boolean exception				= false;
		// Gauges of type "EXCEP" get their display built in exception mode.
		if(gaugeDefin.getGaugeType().equals("EXCEP"))
		{
			exception = true;
		}
		
		String type 					= device.getDeviceType();
		
		// The device type must be ESS, SVC, DS8000, DS6000 or SFS. Any other type leaves the
		// display null, and the addDisplay call below throws NullPointerException.
		if ( type.equals("ESS"))
		{
			display = new GaugeCreateDisplayESS(device, proxy, m_metrics, m_components, this,exception);
		}
		else if ( type.equals("SVC"))
		{
			display = new GaugeCreateDisplaySVC(device, proxy, m_metrics, m_components, this,exception);
		}
		else if (type.equals("DS8000") || device.getDeviceType().equals("DS6000"))
		{
			display = new GaugeCreateDisplayDS(device, proxy, m_metrics, m_components, this,exception);
		}
		else if ( device.getDeviceType().equals("SFS"))
		{
			display = new GaugeCreateDisplaySFS(device, proxy, m_metrics, m_components, this,exception);
		}

		m_gaugeBean		= gaugeDefin;
		addDisplay(display.getDeviceID(), display);
		setProxy(proxy);
		setCurrentDisplay(display);

		// While these flags are false, the first selection queries return the saved gauge's
		// selection. After that, the superclass answers.
		m_initTree		= false;
		m_initMetric	= false;
		m_initComponent	= false;
	}

	/**
	 * Sets the new gauge name
	 *
	 * @param  String the tentative new gauge name
	 */
	public void setChangedName(String newName) 
	{
	    // Renames the wrapped definition directly; the change reaches the store on the next
	    // saveToStore.
	    m_gaugeBean.setGaugeName(newName);
	}
	
	



	/**
	 * This replaces the getComponentSelection() of the super class. 
	 * If we are at this code for the first time i.e. the component tree has not been changed
	 * then the selected component is fetched from the saved bean and listed here.
	 * From next time on, however, this super class method is called. 
	 */
	public int[] getComponentSelection()
	{
		String methodName = "getComponentSelection";
		E(true, methodName);
		if(!m_initComponent)
		{
			//get the components of the saved gauge
			String[] components = m_gaugeBean.getSubComponentId();
			
			//prepare the structure to hold the selected components
			int[] selected = new int[1];
			int index =0;
			int num = getComponentRowCount();
			
			//from the saved components prepare a key for comparison with the values in the table
			String key = "";
			// The saved component IDs are joined with "#", for example {"A","B","C"} becomes
			// "A#B#C". At least one ID is required, because the last element is read after the
			// loop.
			for( int i=0; i<components.length-1; i++)
			{
			    key = key + components[i] + COMP_DELIM ;
			}
			key = key + components[components.length-1];
			
			//loop through the table descriptors to see if their values match the key
			for ( int i=0; i<num; i++)
			{
			    ItemDescriptor[] descriptors = getComponentRowAt(i);
			    // parse the returned string to find substring name of component
			    String rowKey = descriptors[0].getName();
			    // Only the part of the row name after the last "." is compared.
			    int delimIndex = rowKey.lastIndexOf(".");
			    rowKey = rowKey.substring(delimIndex+1);
			    String deviceType = m_gaugeBean.getDeviceType();
			    // For ESS, DS6000 and DS8000 with subcomponent type "2", the row key has an extra
			    // leading segment. For example, "X#A#B" becomes "A#B".
			    if( (deviceType.equals("ESS")|| deviceType.equals("DS6000") || deviceType.equals("DS8000")) && m_gaugeBean.getSubComponentType().equals("2"))
			    {
			        //drop everything up to and including the first delimiter before comparing with the key
			        int delim = rowKey.indexOf("#");
			        rowKey = rowKey.substring(delim+1);
			    }
			    rowKey = rowKey.trim();
			    key = key.trim();
			    if ( rowKey.compareTo(key) == 0 )
			    {
			        // The first matching row wins. If no row matches, the array is still returned
			        // with its default 0, which selects the first row.
			        selected[index++] = i;
					m_initComponent = true;
			        return selected;
			    }
			}
			m_initComponent = true;
			E(false, methodName);
			return selected;
		}
		else //called already for the first time i.e. selected component changed 
		{
			E(false, methodName);
			return super.getComponentSelection(); 
		}
	}


	public void setDevice( String name)
	{
	    m_deviceName = name;
	}
	
	
	public String getDevice()
	{
		Device device = getCurrentDisplay().getDevice();
		PMPerfDeviceBean bean = device.getPMPerfDeviceBean();
		boolean collecting = bean.isCollecting();
		String collectionString;
		
		if(collecting)
			collectionString = m_rb.getString("COLLECTING");
		else
			collectionString = m_rb.getString("NOT_COLLECTING");
		
		// The collection range dates are formatted in the default locale's date style.
		DateFormat f = DateFormat.getDateInstance();
		String start = f.format(bean.getFromDate());
		String end   = f.format(bean.getToDate());
		
		String label = MessageFormat.format(
			   m_rb.getString("COLLECTION_RANGE"),
			   new String[] { getCurrentDisplay().getDeviceIDLabel(), collectionString, start, end});
		return label;
	}

	
	public String getGaugeName()
	{
		return(m_gaugeBean.getGaugeName());
	}

	
   /**
	* Returns only the node at the current tree level, so that the selection
	* in the component tree cannot be changed.
	*/
	public NodeDescriptor[] getGaugeTreeSelection()
	{
        String m = "getGaugeTreeSelection";
        E(true, m);
		E(false, m);
		// Only the node at the current tree level is returned.
		return(new NodeDescriptor[] {getCurrentDisplay().getNode(getTreeLevel())});
	}

	public int[] getMetricsSelection()
	{
		if(!m_initMetric)
		{
			String[] metrics 	= m_gaugeBean.getMetricId();
			int[] selected		= new int[getMetricsRowCount()];
			int index			= 0;
			int num				= getMetricsRowCount();
			for(int i=0; i<num; i++)
			{
				ItemDescriptor[] descriptors = getMetricsRowAt(i);
				for(int j=0; j<metrics.length; j++)
				{
					// A row matches when its name contains the metric ID after the first
					// character; a match at position 0 is not counted.
					if(descriptors[0].getName().indexOf(metrics[j]) > 0)
					{
						selected[index++] = i;
						break;
					}
				}
			}
			int[] result		= new int[index];
			System.arraycopy(selected, 0, result, 0, index);
			m_initMetric 		= true;
			return(result);
		}
		else
		{
			return(super.getMetricsSelection());
		}
	}


	public ValueDescriptor[] getTypeList()
	{
		String methodName = "getTypeList";
		E(true, methodName);
		// Only the saved gauge's own type is offered. Any type other than PERF is shown as EXCEP.
		m_vdType 						= new ValueDescriptor[1];

		//we only allow viewing here
		if(m_gaugeBean.getGaugeType().equals("PERF"))
		{
			String label;
			label = m_rb.getString("gauges.type.PERF");
			m_vdType[0] = new ValueDescriptor("PERF", label);
		}
		else//exception
		{
			String label;
			label = m_rb.getString("gauges.type.EXCEP");
			m_vdType[0] = new ValueDescriptor("EXCEP", label);
		}
			
		E(false, methodName);
		return(m_vdType);
	}

	/**
	 * Loads the data from the persistent store.
	 * @exception PMConsoleException
	 */
	public void loadFromStore() throws PMConsoleException
	{
		GaugeCreateDisplay display = getCurrentDisplay();
		Device check = display.getDevice();

		setName(m_gaugeBean.getGaugeName());
		setDescripition(m_gaugeBean.getGaugeDescription());

		setType(m_rb.getString("gauges.type." + m_gaugeBean.getGaugeType()));

		setDevice(check.getDeviceDisplayName());

		// Real-time gauges show the device's collection range. Other gauges show the range stored
		// in the gauge itself.
		if(m_gaugeBean.isBRealTime())
		{
			setSamples(m_gaugeBean.getNumIntervals());
			setDataRadioGroupSelection(new String[] { "RadioButton1" });
			PMPerfDeviceBean bean = check.getPMPerfDeviceBean();
			setDateStart(convertDateToCalendar(bean.getFromDate()));
			setDateEnd(convertDateToCalendar(bean.getToDate()));
			setTimeStart(convertDateToCalendar(bean.getFromDate()));
			setTimeEnd(convertDateToCalendar(bean.getToDate()));
		}
		else
		{
			setDataRadioGroupSelection(new String[] { "RadioButton2" });
			setDateStart(convertDateToCalendar(m_gaugeBean.getFromDateTime()));
			setDateEnd(convertDateToCalendar(m_gaugeBean.getToDateTime()));
			setTimeStart(convertDateToCalendar(m_gaugeBean.getFromDateTime()));
			setTimeEnd(convertDateToCalendar(m_gaugeBean.getToDateTime()));
		}

		// The tree level comes from the saved subcomponent type, so getGaugeTreeSelection returns
		// the node at that level.
		setTreeLevel(m_gaugeBean.getSubComponentType());
	}



	/**
	 * Save  gauge
	 *
	 * @exception PMConsoleException
	 */
	public void saveToStore() throws PMConsoleException
	{
	    String methodName = "saveToStore";
	    E(true, methodName);
	    // The model is refreshed first so the getters below read the values currently shown.
	    refreshModel();
	
	    m_gaugeBean.setGaugeDescription(getDescripition());
	    setGaugeTimeCollection(m_gaugeBean);
	
	    // Exception gauges keep their stored metrics, component, type and device type. Only the
	    // description, time range, user fields and date are updated.
	    if(!isExceptionGauge())
	    {
			String[] metrics = validateMetrics();
			GaugeCreateBean.Component component = vaildateComponent();
		
			 
			m_gaugeBean.setMetricId(metrics);
			m_gaugeBean.setSubComponentId(component.getID());
			m_gaugeBean.setSubComponentType(component.getType());
			m_gaugeBean.setGaugeType(getTypeKey());
			m_gaugeBean.setDeviceType(getCurrentDisplay().getDeviceType());
	    }
	
	    m_gaugeBean.setGaugeDescription( getDescripition());
	    // Both the creator and the modifier are set to the current user.
	    m_gaugeBean.setCreatedBy(m_user);
	    m_gaugeBean.setModifiedBy(m_user);
	    m_gaugeBean.setLastModfiedDate(Calendar.getInstance().getTime());
	
	    try
	    {
	           // The edited definition is stored through addGauge, and the local definition is
	           // replaced only after that call succeeds.
	           getProxy().addGauge(m_gaugeBean,m_user);
	           setGaugeDefiniton(m_gaugeBean);
	    }
	    catch(SOAPException e)
	    {
	           D(methodName, e);
	           throw new PMConsoleException(e);
	    }
	    catch(Exception e)
	    {
	           D(methodName, e);
	           throw new PMConsoleException("gauges.properties.error", e);
	    }
	
	    E(false, methodName);
	}

}
