package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.storwatch.pmgr.PMDataRowBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DateItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TimeItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * Console panel bean for one gauge. It holds the gauge definition, fetches display data through
 * the proxy, and turns it into table rows, column descriptors and SVG arrays. Performance and
 * exception gauges are built by separate methods.
 */
public class GaugeDisplayBean extends PMPanelBean
{

private PMGaugeDefinBean m_bean;
public Device m_device;
private PMGaugeDisplayBean m_displayBean;
private PSEJBProxy m_proxy;
private ResourceBundle m_rb;
private String m_RefreshDate;
public String STR_NA;
private Calendar m_cDateFrom;
private Calendar m_cDateTo;
private Calendar m_cTimeFrom;
private Calendar m_cTimeTo;
private Calendar m_startDateTime;
private String m_sComponent;
private String m_sComponentID;
private String m_sDate;
private String m_sDateTime;
private String m_sDescription;
private String m_sID;
private String m_sName;
private String m_sThresholds;
private ColumnDescriptor m_cdGaugesStructure[];
private ColumnFilterDescriptor m_cfdGauges[];
private ColumnSortDescriptor m_csdGauges[];
private ValueDescriptor m_gaugeCurrentMetrics[];
private int m_iGaugesSelection[];
private ItemDescriptor m_idGauges[][];
private ValueDescriptor m_vdMetrics[];
private ValueDescriptor m_vdMetricsSelection[];
private int m_objCount;
private NumberFormat m_formatter;

private int m_rowCount;
// Hashtable used to associate metric names and metric ids
public Hashtable m_metricsReverse = new Hashtable();
private Hashtable m_metricNames;
public Hashtable m_metricUnits;
// Hashtable used to associate metric ids and metric axis (percentage etc..)
private Hashtable m_metricAxis;
Hashtable m_thresholdsBeans;
// Date values and threshold values for the svg
Date m_svgDates[];
String m_svgThresholdMetrics[];
String m_svgValues[][];
boolean m_thresholdsEnabled[];
boolean m_emptyGauge = false;

int m_enabledNumber;
private static String METRIC_KEY = ".metrics.";

public GaugeDisplayBean(PSEJBProxy aProxy, PMGaugeDefinBean bean, Device dev)
{
	m_objCount = 0;

	m_proxy = aProxy;
	m_bean = bean;
	m_device = dev;
	m_formatter = NumberFormat.getInstance();

	// for i18n support
	PMPkg pPkg = new PMPkg();
	Locale loc = Locale.getDefault();
	// Messages, metric names and units all come from the bundle for the default locale, so
	// loadResources sees only that locale's keys.
	m_rb = pPkg.getBundle(loc);

	STR_NA = m_rb.getString("gauges.na");
}

// Returns Capabilities for the display tab
public Capabilities getCapabilities()
{
	return null;
}

public String buildESSComponentId(String id[]) throws PMConsoleException
{
	String m = "getESSComponentId";
	String displayId = "";
	try
	{
		// get the component type
		if (m_bean.getSubComponentType().equals("2"))
		{
			String compString = "";
			compString += id[0];
			for (int i = 1; i < id.length; i++)
			{
				compString += "#";
				compString += id[i];
			}

			// get the ESS component list given the device ID
			String comp[] = m_proxy.getComponentList(getDeviceID(), "ESS", "2");
			boolean notFound = true;
			int k = 0;
			while (notFound && k < comp.length)
			{

				int del = comp[k].indexOf("#");
				String noIdInfo = comp[k].substring(del + 1);
				if (noIdInfo.trim().equals(compString.trim()))
				{
					notFound = false;
				}
				else
					k++;
			}
			if (notFound)
			{
				D(m, "could not find volume " + compString);
				throw new Exception("volume not found");

			}

			// return the first token of the found component uppercase
			StringTokenizer st = new StringTokenizer(comp[k], "#");
			displayId = st.nextToken().toUpperCase();
			D(m, "returning volId [" + displayId + "]");
			E(false, m);

			return displayId;
		}
		else
			if (m_bean.getSubComponentType().equals("1"))
			{
				// build and return the display id
				String clusterLabel = m_rb.getString("gauges.ess.component.1.0");
				String daLabel = m_rb.getString("gauges.ess.component.1.1");
				String loopLabel = m_rb.getString("gauges.ess.component.1.3");
				String groupID = m_rb.getString("gauges.ess.component.1.4");

				// Subtype "1" needs exactly four id parts, shown with localized labels in cluster,
				// DA, loop, group order.
				if (id.length == 4)
				{

					// cluster = id[0]; da = id[1]; loop = id[2]; group = id[3];
					displayId = clusterLabel + " " + id[0] + ", " + daLabel + " " + id[1] + ", " + loopLabel + " " + id[2] + " , " + groupID + " " + id[3];
				}
				else
				{
					throw new Exception("invalid identifier for the array");
				}
				D(m, "returning arrayId [" + displayId + "]");
				E(false, m);

				return displayId;
			}
			else
			{
				displayId = id[0]; // could be cluster, da or loop
				D(m, "returning cluster [" + displayId + "]");
				E(false, m);

				return displayId;
			}

	}
	catch (Exception ex)
	{
		D(m, ex);
		throw new PMConsoleException("gauges.display.error");
	}
}

public String buildDSComponentId(String deviceType, String id[]) throws PMConsoleException
{
	String m = "buildDSComponentId";
	
	String displayId = "";
	try
	{
		// get the component type
		if (m_bean.getSubComponentType().equals("2"))
		{
			String compString = "";
			compString += id[0];
			for (int i = 1; i < id.length; i++)
			{
				compString += "#";
				compString += id[i];
			}

			// get the component list given the device ID
			String comp[] = m_proxy.getComponentList(getDeviceID(), deviceType, "2");
			boolean notFound = true;
			int k = 0;
			while (notFound && k < comp.length)
			{

				int del = comp[k].indexOf("#");
				String noId = comp[k].substring(del + 1);
				if (noId.trim().equals(compString.trim()))
				{
					notFound = false;
				}
				else
					k++;
			}
			if (notFound)
			{
				D(m, "could not find volume " + compString);
				throw new Exception("volume not found");

			}

			// return the first token of the found component uppercase
			StringTokenizer st = new StringTokenizer(comp[k], "#");
			displayId = st.nextToken().toUpperCase();
			D(m, "returning volId [" + displayId + "]");
			E(false, m);

			return displayId;
		}
		else
			if (m_bean.getSubComponentType().equals("1"))
			{
				// build and return the display id
				String clusterLabel = m_rb.getString("gauges." + deviceType + ".component.1.0");
				String rankGroupLabel = m_rb.getString("gauges." + deviceType + ".component.1.1");

				// For these device types subtype "1" needs exactly two id parts, cluster and rank
				// group.
				if (id.length == 2)
				{
					displayId = clusterLabel + " " + id[0] + ", " + rankGroupLabel + " " + id[1];
				}
				else
				{
					throw new Exception("invalid identifier for the rank group");
				}
				D(m, "returning rankGroupId [" + displayId + "]");
				E(false, m);

				return displayId;
			}
			else
			{
				displayId = id[0]; // could be cluster
				D(m, "returning cluster [" + displayId + "]");
				E(false, m);

				return displayId;
			}

	}
	catch (Exception ex)
	{
		D(m, ex);
		throw new PMConsoleException("gauges.display.error");
	}

}

// Build component id
public String buildComponentId() throws PMConsoleException
{
	String m = "buildComponentId(  )";
	E(true, m);

	// Set componentId
	String id[] = m_bean.getSubComponentId();
	String compID;
	String deviceType = getDeviceType();

	// ESS and DS8000/DS6000 ids are turned into display ids. Any other device type shows the first
	// id part unchanged.
	if (id != null && id.length != 0)
	{
		if (deviceType.equals("ESS"))
		{
			compID = buildESSComponentId(id);
		}
		else
		if (deviceType.equals("DS8000")
				|| deviceType.equals("DS6000"))
		{
			compID = buildDSComponentId(deviceType, id);
		}
		else
		{
			compID = id[0];
		}
	}
	else
	{
		D("m", new Exception("the id returned by m_bean.getSubComponentId(  ) is null or empty"));
		throw new PMConsoleException("gauges.display.error");
	}

	return compID;
}

// Set component
public void setComponent(String s) throws IllegalUserDataException
{

	m_sComponent = s;

}

// Get component
public String getComponent()
{

	return m_sComponent;

}

// Set component ID
public void setComponentID(String s) throws IllegalUserDataException
{

	m_sComponentID = s;

}

// Get component ID
public String getComponentID()
{

	return m_sComponentID;

}

// Get component type (Disk, CKD Volume etc ...)
public String getComponentType()
{

	String m = "getComponentType";
	E(true, m);
	E(false, m);

	String s = "";

	String type = m_bean.getSubComponentType();
	// Subtypes 7, 8 and 9 read their label from the ".comp." keys, and all others from the
	// ".tree." keys.
	if (type.equals("7") || type.equals("8") || type.equals("9"))
	{
		s = m_rb.getString("gauges." + getDeviceKey() + ".comp." + type);
	}
	else
	{
		s = m_rb.getString("gauges." + getDeviceKey() + ".tree." + m_bean.getSubComponentType());
	}

	return s;

}

// Set date
public void setDate(String s) throws IllegalUserDataException
{

	m_sDate = s;

}

// Get date
public String getDate()
{

	return m_sDate;

}

// Set date and time
public void setDateTime(String s) throws IllegalUserDataException
{

	m_sDateTime = s;

}

// Get date and time
public String getDateTime()
{

	return m_sDateTime;

}

// Set description
public void setDescription(String s) throws IllegalUserDataException
{

	m_sDescription = s;

}

// Get description
public String getDescription()
{

	return m_sDescription;

}

// Get device ID
public String getDeviceID()
{

	return m_bean.getDeviceId();

}

public String getDeviceIP()
{

	return m_device.getDeviceIP();

}

// Get the device type
public String getDeviceType()
{

	String m = "getDeviceID";
	E(true, m);
	E(false, m);

	return m_bean.getDeviceType();

}

// Returns whether the gauge is exception or not
public boolean isException()
{
	if (m_bean.getGaugeType().compareTo("EXCEP") == 0)
		return true;
	else
		return false;
}

//
// The row structure has exception gauge specific data
public ItemDescriptor[][] getExceptionRows() throws PMConsoleException
{

	ItemDescriptor[][] m_rows = null;// the output object
	PMDataRowBean[] beans = m_displayBean.getGdata();// data for the gauge
	ArrayList rowList = new ArrayList();// row to be added
	Date[] sampleDates = m_displayBean.getSampDateTime();// dates for the gauge

	// sorting data based on dates (ascending)
	sortBeansbyDate(sampleDates, beans); // kept in sync

	m_svgDates = sampleDates;// for the svg

	int nrColumns = m_enabledNumber + 1;// +1 because of the date column (warning and critical columns!)

	if (beans == null || sampleDates == null)
	{
		// With no data the table has no rows but keeps its width, and the SVG gets one empty
		// series per enabled column.
		m_rows = new ItemDescriptor[0][nrColumns];
		m_svgValues = new String[nrColumns - 1][0];
		setGaugesRowCount(m_rows.length);

		m_emptyGauge = true;
		return m_rows;
	}
	else
	{
		if (beans.length == 0)
			m_emptyGauge = true;

		// number of rows = size of sampleDates
		// number of columns (nrColumns) = number of thresholds enabled * 2 + rowdate

		// for the svg
		m_svgValues = new String[nrColumns - 1][beans.length];

		for (int i = 0; i < beans.length; i++)
		{
			// data
			Calendar date = Calendar.getInstance();
			date.setTime(sampleDates[i]);
			String data[] = beans[i].getGaugeData();
			int rowIndex = 1; // index in the row to which to add the next value
			ItemDescriptor row[] = new ItemDescriptor[nrColumns];
			// The name ends in "." plus the sample index after sorting. getSelectedDate parses
			// that suffix back to index m_svgDates.
			row[0] = (ItemDescriptor) new DateItemDescriptor("row.date." + i, date, false, false);
			// only the values of enabled thresholds are put in the row, starting at row[1]
			for (int k = 1; k < data.length + 1; k++)
			{
				String value = data[k - 1];

				if (m_thresholdsEnabled[k - 1] == true)
				{// add the value
					// m_svgValues is indexed [enabled column][sample] and holds the raw
					// unformatted string.
					m_svgValues[rowIndex - 1][i] = value;// for the svg

					// formatting the data
					double tempD = Double.parseDouble(value);
					value = m_formatter.format(tempD);

					row[rowIndex] = new ItemDescriptor("row.value" + (m_objCount++), value);
					rowIndex++;
				}
			}

			rowList.add(row);
		}

		// construction of the rows
		m_rows = new ItemDescriptor[rowList.size()][nrColumns];
		m_rows = (ItemDescriptor[][]) rowList.toArray(m_rows);

	}

	setGaugesRowCount(m_rows.length);
	return m_rows;

}

//
// Returns the threshold information for the exception gauge
public String getExceptionThresholdInformation()
{
	E(true, "getExceptionThresholdInformation");
	String wLabel = m_rb.getString("warning");
	String eLabel = m_rb.getString("error");

	String thresholdInfo = "";

	String headingKeys[] = m_displayBean.getHeadingKeys();
	// Compute here the threshold info and the threshold enabled array.
	// enabled array is of size number of columns (difference in sizes is one and the first column
	// is always the date which is always disabled).
	// IMPORTANT: the order of the disabled values (meaning the order of the columns) is the same as
	// the order of the ids in the headingKeys returned by getHeadingKeys(  ).

	m_thresholdsEnabled = new boolean[headingKeys.length - 1];
	m_enabledNumber = 0;
	int index = 0;

	ArrayList thList = new ArrayList();// used for the svg
	// we're starting from 1 because the array (and the heading keys) are "index+1"
	for (int i = 1; i < headingKeys.length; i = i + 2)
	{
		// build the columnDescriptor
		String hk = headingKeys[i];
		StringTokenizer st = new StringTokenizer(hk, "#");
		String metricId = st.nextToken();
		PMThresholdInfoBean thBean = (PMThresholdInfoBean) m_thresholdsBeans.get(metricId);

		if (thBean != null && thBean.getStatus().trim().equals("Y"))
		{
			// Enabled = true
			m_enabledNumber += 2;
			String thresholdName = PMUtilities.getThresholdName(thBean);
			double warning = thBean.getWarningValue();
			double critical = thBean.getCriticalValue();
			String unit = null;

			// Unit
			unit = (String) m_metricUnits.get(thBean.getThresholdID());
			if (unit == null)
				unit = "";
			else
				unit = "(" + unit + ")";

			thresholdInfo += (thresholdName + unit + "  " + wLabel + ": " + m_formatter.format(warning) + ", " + eLabel + ": " + m_formatter.format(critical) + "; ");
			// enabled = true
			m_thresholdsEnabled[index] = true;
			index++;
			m_thresholdsEnabled[index] = true;
			index++;

			// construction of the thList for the svg
			thList.add(thresholdName + "-" + wLabel);
			thList.add(thresholdName + "-" + eLabel);

		}
		else
		{
			// Enabled = false
			m_thresholdsEnabled[index] = false;
			index++;
			m_thresholdsEnabled[index] = false;
			index++;
		}
	}
	// set the thresholds array used for the svg
	m_svgThresholdMetrics = new String[thList.size()];
	m_svgThresholdMetrics = (String[]) thList.toArray(m_svgThresholdMetrics);

	E(false, "getExceptionThresholdInformation");
	return thresholdInfo;

}

// Set from date
public void setFromDate(Calendar c) throws IllegalUserDataException
{
	D("setFromDate", c.getTime().toString());
	m_cDateFrom = c;

}

// Get from date
public Calendar getFromDate()
{

	D("getDateFrom", "DateFrom:" + m_cDateFrom.toString());
	return m_cDateFrom;

}

public Calendar getFromDateTime()
{

	Calendar fromDate = m_cDateFrom;

	Calendar fromTime = m_cTimeFrom;

	// Changes m_cTimeFrom in place: the year, month and day come from the from date and the hour
	// and minutes stay. Example: day D from the date calendar and 14:30 from the time calendar
	// give D 14:30. The returned object is the field itself.
	fromTime.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DATE));

	return fromTime;

}

// Set from time
public void setFromTime(Calendar c) throws IllegalUserDataException
{

	m_cTimeFrom = c;

}

// Get from time
public Calendar getFromTime()
{

	return m_cTimeFrom;

}

// //
// / Gauge table methods
// //

// Get gauge name
public String getGaugeName()
{

	return m_bean.getGaugeName();

}

// Set filter criterias for the gauge table
public void setGaugesFilterCriteria(ColumnFilterDescriptor[] criteria)
{

	m_cfdGauges = criteria;

}

// Get filter criterias for the gauges table
public ColumnFilterDescriptor[] getGaugesFilterCriteria()
{

	return m_cfdGauges;

}

public int getGaugesFilteredRowCount()
{
	return 0;
}

// Set a new element in the table
public void setGaugesRowAt(int index, ItemDescriptor items[]) throws IllegalUserDataException
{

	m_idGauges[index] = items;

}

// Get a row of the table
public ItemDescriptor[] getGaugesRowAt(int index)
{

	return m_idGauges[index];

}

// Set the number of rows for the gauge table
public void setGaugesRowCount(int nrRows)
{

	m_rowCount = nrRows;

}

// Get the row count for the gauges
public int getGaugesRowCount()
{

	return m_rowCount;

}

// Get the status of all the gauges rows
public int getGaugesRowStatus()
{

	return 3;

}

// set/get columns for the performance gauge
public ColumnDescriptor[] getGaugesRowStructure()
{
	String m = "getGaugesRowStructure";
	E(true, m);

	return m_cdGaugesStructure;

}

// build the metrics column descriptors if the gauge is performance
public ColumnDescriptor[] buildPerformanceRowStructure()
{

	String m = "getGaugesRowStructure";
	E(true, m);

	ColumnDescriptor cdGaugesStructure[] = null;
	ValueDescriptor selMetrics[] = m_gaugeCurrentMetrics;// get the selected metrics

	// Column layout must match getRows: date (type 2), time (type 3), an ID column only when some
	// metric is MAX, then the metrics in m_gaugeCurrentMetrics order.
	if (areMaxMetrics())
	{// we need an additional column (ID
		cdGaugesStructure = new ColumnDescriptor[3 + selMetrics.length];
	}
	else
		cdGaugesStructure = new ColumnDescriptor[2 + selMetrics.length];

	// for the date -- set type to 2
	String key = "gauges.display.";
	String value = m_rb.getString(key + 0);

	int nrColumns = 0;
	if (areMaxMetrics())
	{
		cdGaugesStructure[0] = new ColumnDescriptor(value, value);
		cdGaugesStructure[0].setType(2);

		// for the time -- // set type to 3
		value = m_rb.getString(key + 1);
		cdGaugesStructure[1] = new ColumnDescriptor(value, value);
		cdGaugesStructure[1].setType(3);

		// to add the id
		value = "ID";
		cdGaugesStructure[2] = new ColumnDescriptor(value, value);

		nrColumns = 3;
	}
	else
	{
		cdGaugesStructure[0] = new ColumnDescriptor(value, value);
		cdGaugesStructure[0].setType(2);

		// for the time -- // set type to 3
		value = m_rb.getString(key + 1);
		cdGaugesStructure[1] = new ColumnDescriptor(value, value);
		cdGaugesStructure[1].setType(3);

		nrColumns = 2;
	}

	for (int i = 0; i < selMetrics.length; i++)
	{
		// one column per selected metric
		ValueDescriptor metric = selMetrics[i];
		cdGaugesStructure[nrColumns] = new ColumnDescriptor(metric.getTitle() + "col", metric.getTitle());
		cdGaugesStructure[nrColumns].setSortComparator("com.ibm.storage.mdm.console.pm.StringComparator");
		nrColumns++;
	}

	E(false, m);
	return cdGaugesStructure;

}

// build the exception column descriptors if the gauge is exception
public ColumnDescriptor[] buildExceptionRowStructure()
{
	String m = "getGaugesRowStructure";
	E(true, m);

	String wLabel = m_rb.getString("warning");
	String cLabel = m_rb.getString("critical");

	D("getGaugesRowStructure", "This is an EXCEPTION GAUGE");
	String headingKeys[] = m_displayBean.getHeadingKeys();

	D("getGaugesRowDataStructure", "enabledNumber:" + m_enabledNumber);
	ColumnDescriptor[] cdGaugesStructure = new ColumnDescriptor[m_enabledNumber + 1];

	// for the date -- set type to 2
	String key = "gauges.display.";

	String value = m_rb.getString(key + 0);
	cdGaugesStructure[0] = new ColumnDescriptor(value, value);
	cdGaugesStructure[0].setType(2);
	// 1 because you start with the date and you increment when you attach a column
	int nrColumns = 1;

	// We're starting from 1 because the array (and the heading keys) are "index+1"
	for (int i = 1; i < headingKeys.length; i++)
	{
		// Build the columnDescriptor
		String hk = headingKeys[i];
		StringTokenizer st = new StringTokenizer(hk, "#");
		String metricId = st.nextToken();
		String type = st.nextToken();
		PMThresholdInfoBean thBean = (PMThresholdInfoBean) m_thresholdsBeans.get(metricId);
		D("getGaugesRowDataStructure", "status:" + (thBean != null ? thBean.getStatus().trim() : null));
		if (thBean != null && thBean.getStatus().trim().equals("Y"))
		{
			String thresholdName = PMUtilities.getThresholdName(thBean);
			String columnDisplay = (type.equals("W") ? wLabel : cLabel) + " " + thresholdName;

			String unit = null;
			unit = (String) m_metricUnits.get(thBean.getThresholdID());

			if (unit != null)
				columnDisplay += "(" + unit + ")";

			// The heading index i keeps the column ids of the W and C columns of one metric
			// distinct.
			cdGaugesStructure[nrColumns] = new ColumnDescriptor(metricId + "col" + i, columnDisplay);
			cdGaugesStructure[nrColumns].setSortComparator("com.ibm.storage.mdm.console.pm.StringComparator");
			nrColumns++;
		}
	}

	E(false, m);

	return cdGaugesStructure;

}

// Set the rows indices (into the table) which are selected
public void setGaugesSelection(int selected[]) throws IllegalUserDataException
{

	m_iGaugesSelection = selected;

}

// Indices of the selected rows into the table
// For exemple, if rows 0 and 3 is selected, the returned value is
// {0,3}
public int[] getGaugesSelection()
{
	return m_iGaugesSelection;
}

// set sort criteria
public void setGaugesSortCriteria(ColumnSortDescriptor[] criteria)
{

	m_csdGauges = criteria;

}

// Get sort criterias for the gauges table
public ColumnSortDescriptor[] getGaugesSortCriteria()
{

	return m_csdGauges;

}

//
///// End gauge table methods
//

// Set unique in the repository ID
public void setID(String s) throws IllegalUserDataException
{

	m_sID = s;

}

// Unique in the repository ID
public String getID()
{
	return m_device.getDeviceDisplayName();
}

// Get last data collection
public String getLastDataCollection()
{

	String m = "getLastDataCollection";
	E(true, m);
	E(false, m);

	DateFormat f = DateFormat.getInstance();
	return f.format(m_displayBean.getLatestDCTime());

}

//
///// available metrics methods
//

// Set metrics of the gauge
public void setMetricsList(ValueDescriptor vdList[])
{
	String m = "getMetricsList";
	E(true, m);

	m_vdMetrics = vdList;
	E(false, m);
}

// Get metrics of the gauge
public ValueDescriptor[] getMetricsList()
{
	String m = "getMetricsList";
	E(true, m);
	E(false, m);

	return m_vdMetrics;

}

//
///// end metrics methods
//

//
///// selected metrics methods
//

// Set metrics selection
public void setMetricsSelection(ValueDescriptor selected[]) throws IllegalUserDataException
{

	m_vdMetricsSelection = selected;

}

// Get metrics selection
public ValueDescriptor[] getMetricsSelection()
{

	return m_vdMetricsSelection;

}

//
///// end selected metrics methods
//

// Set Gauge name
public void setName(String s) throws IllegalUserDataException
{

	m_sName = s;

}

// Get gauge name
public String getName()
{

	return m_sName;

}

public PSEJBProxy getProxy()
{

	return m_proxy;

}

// Returns whether the gauge is in real time mode or not
public boolean isRealTime()
{

	return m_bean.isBRealTime();

}

public void setRefreshDate(String string)
{
	m_RefreshDate = string;
}

public String getRefreshDate()
{

	return m_RefreshDate;

}

//
// The row structure has performance gauge specific data
public ItemDescriptor[][] getRows() throws PMConsoleException
{

	ItemDescriptor m_rows[][] = null;
	ArrayList rowList = new ArrayList();
	PMDataRowBean[] beans = m_displayBean.getGdata();
	Date[] sampleDates = m_displayBean.getSampDateTime();

	// get the metrics
	String metricsIds[] = m_bean.getMetricId();
	int nrMetrics = metricsIds.length;
	int nrColumns = nrMetrics; // because of maxMetrics we don't add date! (it's used inside)

	// sorting data based on dates (ascending)
	sortBeansbyDate(sampleDates, beans); // keep in sync
	m_svgDates = sampleDates;

	// for the svg
	if (beans != null && sampleDates != null)
	{
		if (beans.length == 0)
			m_emptyGauge = true;
		m_svgValues = new String[nrMetrics][beans.length];
	}
	else
	{
		m_svgValues = new String[nrMetrics][0];
		m_emptyGauge = true;
	}
	// for svg
	m_svgThresholdMetrics = new String[nrMetrics];
	for (int i = 0; i < nrMetrics; i++)
		m_svgThresholdMetrics[i] = (String) m_metricNames.get(metricsIds[i]);

	if (beans == null || sampleDates == null)
	{
		D("getRows", "bean display is null");
		if (areMaxMetrics())
		{
			nrColumns += 3; // we add date time and id
		}
		else
			nrColumns += 2;
		m_rows = new ItemDescriptor[0][nrColumns];
		setGaugesRowCount(m_rows.length);
		return m_rows;
	}
	else
	{
		// number of rows =  size of sampleDates 
		// number of columns = numbers of metrics + date and time (+ id for MAX metrics)

		m_svgDates = sampleDates;
		m_svgValues = new String[nrMetrics][beans.length];

		if (areMaxMetrics())// do MAX stuff
		{
			// For each sample one row holds the non MAX metric values (with N/A for the MAX ones).
			// The values of a MAX metric are followed in the data by the "#" separated ids they
			// belong to; one extra row is generated for each of these ids.
			for (int i = 0; i < beans.length; i++)
			{
				Calendar date = Calendar.getInstance();
				date.setTime(sampleDates[i]);

				Calendar time = Calendar.getInstance();
				time.setTime(sampleDates[i]);

				String data[] = beans[i].getGaugeData();

				// Key is an id and value is one slot per metric. An id listed under several MAX
				// metrics of the same sample therefore gets a single row.
				Hashtable idsValues = new Hashtable();

				ItemDescriptor rowNonMax[] = new ItemDescriptor[nrMetrics + 3]; // + 3 is because we add in this case the time and id columns too

				// m_objCount is never reset, so item names stay distinct across reloads. The time
				// and id items reuse the number after the date's increment, but their prefixes
				// keep them apart.
				rowNonMax[0] = (ItemDescriptor) new DateItemDescriptor("row.date" + (m_objCount++), date);
				rowNonMax[1] = (ItemDescriptor) new TimeItemDescriptor("row.time" + (m_objCount), time, false);
				rowNonMax[2] = new ItemDescriptor("row.id" + m_objCount, STR_NA);
				int countMax = 0;
				for (int k = 0; k < nrMetrics; k++)
				{
					String value = data[k + countMax];
					if (m_displayBean.getBMax()[k] == true)
					{
						// if is MAX
						String ids = data[k + countMax + 1];
						// parse the IDs
						StringTokenizer st = new StringTokenizer(ids, "#");

						while (st.hasMoreTokens())
						{
							String id = st.nextToken();
							// add row or create it
							if (idsValues.containsKey(id))
							{
								String[] values = (String[]) idsValues.get(id);
								values[k] = value;
							}
							else
							{
								String[] values = new String[nrMetrics];
								values[k] = value;
								idsValues.put(id, values);
							}
							// Only one SVG value per metric and sample is kept. When several ids
							// share it, it is the same value for each.
							m_svgValues[k][i] = value; // for the svg
						}

						rowNonMax[3 + k] = new ItemDescriptor("row.value" + (m_objCount++), this.STR_NA);// we add a dummy call for the max metric in order not to lose the number of columns
						countMax++;
					}
					else
					{ // if its not max
						m_svgValues[k][i] = value; // for the svg

						// formatting the data
						double d = Double.parseDouble(value);
						value = m_formatter.format(d);
						// (+3) -- values start at index 3 (after date, time and id)
						rowNonMax[3 + k] = new ItemDescriptor("row.value" + (m_objCount++), value);
					}
				}
				// Generate the rows
				generateRowsMAX(rowList, idsValues, date, time);
				// The row without an id is added only when at least one metric is not MAX.
				// Otherwise all its value cells would be N/A.
				if (nrMetrics > countMax)
					rowList.add(rowNonMax);
			}
		}
		else
		{// no MAX
			for (int i = 0; i < beans.length; i++)
			{
				Calendar date = Calendar.getInstance();
				date.setTime(sampleDates[i]);

				Calendar time = Calendar.getInstance();
				time.setTime(sampleDates[i]);

				String data[] = beans[i].getGaugeData();

				ItemDescriptor row[] = new ItemDescriptor[nrMetrics + 2];
				row[0] = (ItemDescriptor) new DateItemDescriptor("row.date" + (m_objCount++), date);

				// Time column
				row[1] = (ItemDescriptor) new TimeItemDescriptor("row.time" + (m_objCount), time, false);

				// (+2) -- values start at index 2 (after date and time)
				for (int k = 0; k < nrMetrics; k++)
				{
					String value = data[k];
					m_svgValues[k][i] = value; // for the svg

					// formatting the data
					double d = Double.parseDouble(value);
					value = m_formatter.format(d);
					row[k + 2] = new ItemDescriptor("row.value" + (m_objCount++), value);
				}
				rowList.add(row);
			}
		}

		// construction of the rows
		m_rows = new ItemDescriptor[rowList.size()][nrColumns];
		m_rows = (ItemDescriptor[][]) rowList.toArray(m_rows);
		setGaugesRowCount(m_rows.length);
		return m_rows;
	}
}

//
// Used to draw the svg
public Date[] getSVGDates()
{
	return m_svgDates;
}

public String[] getSVGMetrics()
{
	return m_svgThresholdMetrics;
}

public String[][] getSVGValues()
{

	return m_svgValues;
}

public Date getSelectedDate()
{

	String methodName = "getSelectedDate(  )";
	E(true, methodName);
	Date currentDate = null;
	// Performance gauges always return null.
	if (!isException())
	{
		currentDate = null;
	}
	else
	{
		// return the date values as selected by the user
		// get the selected date
		int selection[] = getGaugesSelection();
		if (selection == null || selection.length == 0)
		{
			currentDate = null;
		}
		else
		{
			// only the first selection is used
			int selIndex = selection[0];
			// Only exception rows carry a date name with a numeric suffix. If parsing fails, the
			// date falls back to the calendar stored in the row item.
			String name = ((DateItemDescriptor)getGaugesRowAt(selIndex)[0]).getName();
			try
			{
				int k = name.lastIndexOf(".");
				int index = Integer.parseInt(name.substring(k + 1));
				currentDate = m_svgDates[index];
			}
			catch (Exception ex)
			{
				D(methodName, ex);
				currentDate = ((DateItemDescriptor) getGaugesRowAt(selIndex)[0]).getCalendarValue().getTime();
			}
		}
	}
	D(methodName, "returning [" + currentDate + "]");
	E(false, methodName);
	return currentDate;
}

// Used to get the earliest start date time for the gauge display
public Calendar getStartDateTime()
{
	// Finds the device's PMPerfDeviceBean by device id and returns its start date. If the proxy
	// call throws, the exception is swallowed and null is returned.
	PMPerfDeviceBean bean = null;
	Calendar cal = null;
	boolean exceptionType = false;
	String sType = m_bean.getGaugeType();
	if (sType.equals("EXCEP"))
		exceptionType = true;
	try
	{
		PMPerfDeviceBean[] perfBeans = m_proxy.getPerfDevices(m_bean.getDeviceType(), exceptionType);
		boolean notFound = true;
		int i = 0;
		while (notFound && i < perfBeans.length)
		{
			if (perfBeans[i].getDeviceID().compareTo(this.getDeviceID()) == 0)
			{
				notFound = false;
			}
			else
				++i;
		}
		if (!notFound)
		{
			bean = perfBeans[i];
			cal = Calendar.getInstance();
			cal.setTime(bean.getFromDate());
		}
	}
	catch (Exception ex)
	{
		D("getStartDateTime", ex);
		cal = null;
	}
	return cal;
}

// Returns whether a threshold is enabled or not
public boolean isThresholdEnabled(int metricIndex)
{
	// A threshold counts as enabled only if the metric has one and the enabled array is long
	// enough for the index. Both arrays are indexed by metric position.
	if (!hasThresholds(metricIndex))
		return false;

	boolean b[] = m_displayBean.getIsEnabThresh();

	if (b == null || b.length <= metricIndex)
		return false;
	else
		return b[metricIndex];
}

public String getThresholdInformation()
{
	String thresholdInfo = "";
	String metrics[] = m_bean.getMetricId();

	for (int i = 0; i < metrics.length; i++)
	{
		thresholdInfo += getThresholdValue(i, metrics[i]);
	}

	// When no metric contributes any threshold text, a localized "no thresholds" message is shown.
	if (thresholdInfo.trim().equals(""))
		thresholdInfo = m_rb.getString("no.thresholds.selected");

	return thresholdInfo;
}

public String getThresholdValue(int metricIndex, String metricId)
{
	String result = "";

	if (!hasThresholds(metricIndex))
		return result;

	// The threshold bean is found by metric id, but the warning and critical values are read by
	// metric position from the display bean.
	PMThresholdInfoBean bean = (PMThresholdInfoBean) m_thresholdsBeans.get(metricId);
	if (bean == null)
		return result;

	String status;
	// Obtain the necessary informations to display
	if (isThresholdEnabled(metricIndex))
		status = m_rb.getString("THRESHOLD_ENABLED");
	else
		status = m_rb.getString("THRESHOLD_DISABLED");

	double warning = m_displayBean.getWarnThresh()[metricIndex];
	double error = m_displayBean.getCritThresh()[metricIndex];

	String unit = null;

	unit = (String) m_metricUnits.get(bean.getThresholdID());

	if (unit == null)
		unit = "";
	else
		unit = "(" + unit + ")";

	// Build the string
	result = PMUtilities.getThresholdName(bean) + unit + "; " + m_rb.getString("warning") + ": " + m_formatter.format(warning) + "; " + m_rb.getString("error") + ": " + m_formatter.format(error) + "; " + m_rb.getString("status") + ": " + status + "; ";

	return result;
}

// Set threshold information
public void setThresholds(String s) throws IllegalUserDataException
{

	m_sThresholds = s;

}

// Get threshold information
public String getThresholds()
{

	return m_sThresholds;

}

// Set to date
public void setToDate(Calendar c) throws IllegalUserDataException
{

	m_cDateTo = c;

}

// Get to date
public Calendar getToDate()
{

	return m_cDateTo;

}

public Calendar getToDateTime()
{

	Calendar toDate = m_cDateTo;

	Calendar toTime = m_cTimeTo;

	// Same combination for the end of the range, and it also writes into m_cTimeTo.
	toTime.set(toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DATE));

	return toTime;

}

// Set to time
public void setToTime(Calendar c) throws IllegalUserDataException
{

	m_cTimeTo = c;

}

// Get to time
public Calendar getToTime()
{

	return m_cTimeTo;

}

// Checks if there is at least 1 metric of type MAX in the gauge
public boolean areMaxMetrics()
{

	// A null array means no MAX metrics, which selects the two leading columns date and time.
	boolean b[] = m_displayBean.getBMax();
	if (b == null)
		return false;
	else
	{
		for (int i = 0; i < b.length; i++)
		{
			if (b[i] == true)
				return true;
		}
	}
	return false;
}

/**
 * Adds one row per id in Hashtable enumeration order, so id rows of a sample are in no fixed
 * order. Each row is date, time, id, then one cell per metric id. Slots left null become N/A and
 * the rest are formatted in place in the shared values array.
 */
public void generateRowsMAX(ArrayList to, Hashtable from, Calendar date, Calendar time)
{

	Enumeration en = from.keys();
	String metricsIds[] = m_bean.getMetricId();

	// for each id create a new row
	while (en.hasMoreElements())
	{
		String id = (String) en.nextElement();
		String values[] = (String[]) from.get(id);

		// create the gauge data
		ItemDescriptor row[] = new ItemDescriptor[values.length + 3];
		row[0] = (ItemDescriptor) new DateItemDescriptor("row.date" + (m_objCount++), date);
		// Time column
		row[1] = (ItemDescriptor) new TimeItemDescriptor("row.time" + (m_objCount), time, false);
		row[2] = new ItemDescriptor("row.id" + m_objCount, id);

		for (int k = 0; k < metricsIds.length; k++)
		{
			if (values[k] == null)
				values[k] = this.STR_NA;
			else
			{
				double temp = Double.parseDouble(values[k]);
				values[k] = (m_formatter.format(temp));
			}
			// add 3 (date, time + ID
			row[k + 3] = new ItemDescriptor("row.value" + (m_objCount++), values[k]);
		}

		to.add(row);
	}

}

public boolean hasThresholds(int metricIndex)
{
	boolean b[] = m_displayBean.getIsThresh();

	if (b == null || b.length <= metricIndex)
		return false;
	else
		return b[metricIndex];
}

public void load()
{
	String methodName = "load( )";
	E(true, methodName);
	try
	{
		// ConsoleException is only logged here, so a failed load leaves the previous field values
		// in place.
		loadFromStore();
	}
	catch (ConsoleException ex)
	{
		D(methodName, ex);
	}
	E(false, methodName);
}

// Loads the gauge data from the server
public void loadFromStore() throws ConsoleException
{
	String m = "loadFromStore( )";
	E(true, m);

	try
	{
		// Reset on every load. The row builders set it again when the server returns no samples.
		m_emptyGauge = false;

		// Order matters: the resources fill the name and unit tables used by loadMetrics and by
		// the threshold text. The threshold beans must be present before any threshold info or
		// exception column is built.
		loadResources();
		loadThresholdBeans();
		m_displayBean = m_proxy.displayGauge(m_bean);

		DateFormat f = DateFormat.getDateTimeInstance();
		setRefreshDate(f.format((Calendar.getInstance()).getTime()));

		if (!isException())//this is a performance gauge
		{
			D(m, m + " :performance gauge");
			// load metrics
			loadMetrics();
			// Set metric selection always to default/current one
			setMetricsSelection(m_gaugeCurrentMetrics);
			if (m_displayBean == null)
			{
				D(m, "m_displayBean is  NULL");
				throw new PMConsoleException("gauges.display.error");
			}

			//Used in the updateDisplay to key from and to
			m_cDateFrom = Calendar.getInstance();
			m_cTimeFrom = Calendar.getInstance();
			m_cDateTo = Calendar.getInstance();
			m_cTimeTo = Calendar.getInstance();

			// Avoid null pointer exceptions
			boolean b = m_bean.isBRealTime();
			// In real-time mode the range calendars keep the current time, and only stored ranges
			// are copied from the definition.
			if (!b)
			{
				m_cDateFrom.setTime(m_bean.getFromDateTime());
				m_cTimeFrom.setTime(m_bean.getFromDateTime());
				m_cDateTo.setTime(m_bean.getToDateTime());
				m_cTimeTo.setTime(m_bean.getToDateTime());		
			}

			m_sName = m_bean.getGaugeName();
			m_sDescription = m_bean.getGaugeDescription();

			m_sComponent = getComponentType();// Set component type (Disk, CKD volume etc ...)
			m_sComponentID = buildComponentId();// Set component id
			m_sDateTime = getLastDataCollection();

			m_idGauges = getRows();// sets the gauge rows
			
			m_sThresholds = getThresholdInformation();// sets the threshold information for the performance gauge

			m_startDateTime = getStartDateTime();

			m_cdGaugesStructure = buildPerformanceRowStructure();

		}
		else
		{ //exception gauge

			D(m, m + " :exception gauge");
			if (m_displayBean == null)
				throw new PMConsoleException("gauges.display.error");
			D(m, "m_displayBean is NOT null");

			//Used in the updateDisplay to key from and to
			m_cDateFrom = Calendar.getInstance();
			m_cTimeFrom = Calendar.getInstance();
			m_cDateTo = Calendar.getInstance();
			m_cTimeTo = Calendar.getInstance();

			// Exception gauges always copy the stored range, whatever the real-time flag.
			m_cDateFrom.setTime(m_bean.getFromDateTime());
			m_cTimeFrom.setTime(m_bean.getFromDateTime());
			m_cDateTo.setTime(m_bean.getToDateTime());
			m_cTimeTo.setTime(m_bean.getToDateTime());
			m_sName = m_bean.getGaugeName();
			m_sDescription = m_bean.getGaugeDescription();
			m_sDateTime = getLastDataCollection();

			// This call must come before getExceptionRows and buildExceptionRowStructure, because
			// both size their output from m_enabledNumber and read m_thresholdsEnabled.
			m_sThresholds = getExceptionThresholdInformation();
			m_idGauges = getExceptionRows();

			m_startDateTime = getStartDateTime();

			m_cdGaugesStructure = buildExceptionRowStructure();

		}
	}
	catch (SOAPException ex)
	{
		D(m, ex);
		throw new PMConsoleException(ex);
	}
	catch (PMConsoleException ex)
	{
		D(m, ex);
		throw ex;
	}
	catch (Exception ex)
	{
		D(m, ex);
		throw new PMConsoleException("gauges.display.error", ex);
	}

	E(false, m);

}

public void refresh() throws PMConsoleException
{
	String m = "refresh( )";
	E(true, m);
	// SOAP faults are wrapped, console exceptions are passed on, and anything else becomes
	// gauges.display.error.
	try
	{
		// Refresh bean from server and display again gauge
		String gdids[] = { this.getDeviceID() };
		PMGaugeDefinBean[] defBeans = m_proxy.getGaugesForDevice(getDeviceType(), gdids);
		// Picks the definition whose gauge name matches the current one. If none matches, the old
		// definition is kept.
		for (int i = 0; i < defBeans.length; i++)
		{
			if (defBeans[i].getGaugeName().equals(m_bean.getGaugeName()))
				m_bean = defBeans[i];
		}

		loadFromStore();
		
		getUtm().refreshAllElements();
	}
	catch (SOAPException ex)
	{
		this.D(m, ex);
		throw new PMConsoleException(ex);
	}
	catch (PMConsoleException ex)
	{
		this.D(m, ex);
		throw ex;
	}
	catch (Exception ex)
	{
		this.D(m, ex);
		throw new PMConsoleException("gauges.display.error", ex);
	}

	E(false, m);
}

public void save()
{

	String methodName = "save(  )";
	E(true, methodName);
	try
	{
		saveToStore();
	}
	catch (ConsoleException ex)
	{
		D(methodName, ex);
	}
	E(false, methodName);

}

public void saveToStore() throws ConsoleException
{
	//Nothing for the moment
}

// Sort the date and beans arrays correspondently based on the dates
public void sortBeansbyDate(Date dates[], PMDataRowBean beans[])
{
	if (beans == null || dates == null)
		return;

	int length = dates.length;
	for (int i = 0; i < length - 1; i++)
	{
		for (int j = i + 1; j < length; j++)
		{
			if (dates[i].after(dates[j]))
			{
				// circular swapping (triplet swap)
				Date temp = dates[j];
				dates[j] = dates[i];
				dates[i] = temp;

				// the same for the beans in order to keep in sync (dates,beans)
				PMDataRowBean tempBean = beans[i];
				beans[i] = beans[j];
				beans[j] = tempBean;
			}
		}
	}

}

public void updateDisplay() throws PMConsoleException
{
	String m = "updateDisplay( )";
	E(true, m);
	try
	{

		// Update request info with current filter values
		if (isRealTime() != true)
		{
			int length = getMetricsSelection().length;
			String[] metricIds = new String[length];
			for (int i = 0; i < length; i++)
			{
				metricIds[i] = getMetricsSelection()[i].getName();
			}
			// Validate metrics selection
			if (!validateMetrics(metricIds))
			{
				throw new PMConsoleException("gauge.create.metrics.valid");
			}
			// These changes must be written to m_bean first, because loadFromStore rebuilds every
			// field, the range calendars included, from m_bean.
			m_bean.setMetricId(metricIds);
			m_bean.setFromDateTime(getFromDateTime().getTime());
			m_bean.setToDateTime(getToDateTime().getTime());
			D(m, "getFromDateTime=" + m_bean.getFromDateTime().toString());
			D(m, "getToDateTime=" + m_bean.getToDateTime().toString());

			m_displayBean = m_proxy.displayGauge(m_bean);
		}

		loadFromStore();
		
		// Refresh table again
		getUtm().refreshAllElements();
	}
	catch (SOAPException ex)
	{
		this.D(m, ex);
		throw new PMConsoleException(ex);
	}
	catch (PMConsoleException ex)
	{
		this.D(m, ex);
		throw ex;
	}
	catch (Exception ex)
	{
		this.D(m, ex);
		throw new PMConsoleException("gauges.display.error", ex);
	}
	E(false, m);
}

public void updateExceptionDisplay() throws PMConsoleException
{
	String m = "updateExceptionDisplay( )";
	E(true, m);
	try
	{
		// The edited range is written back before the reload, so the exception rows reflect it.
		m_bean.setFromDateTime(getFromDateTime().getTime());
		m_bean.setToDateTime(getToDateTime().getTime());
		m_displayBean = m_proxy.displayGauge(m_bean);

		loadFromStore();
		
		// Refresh table again
		D(m,"REFRESH ALL ELEMENTS(CUSTOM?)");
		getUtm().refreshAllElements();
	}
	catch (SOAPException ex)
	{
		this.D(m, ex);
		throw new PMConsoleException(ex);
	}
	catch (PMConsoleException ex)
	{
		this.D(m, ex);
		throw ex;
	}
	catch (Exception ex)
	{
		this.D(m, ex);
		throw new PMConsoleException("gauges.display.error", ex);
	}

	E(false, m);
}

// Verify changes of panel before these are saved
public void verifyChanges() throws IllegalUserDataException
{

}

// special method to get the key for the device in order to access the correct
// resource bundle
private String getDeviceKey()
{
	String value = m_bean.getDeviceType();
	if (value.compareTo("ESS") == 0)
		return "ess";
	else
		if (value.compareTo("SFS") == 0)
			return "sfs";
		else
			if (value.compareTo("SVC") == 0)
				return "svc";
                        else if (value.compareTo("DS6000") == 0)
                            return "DS6000";
                        else if (value.compareTo("DS8000") == 0)
                            return "DS8000";
			else
				return null;
}

// loads the metric info and also the metrics to be displayed in the panel
private void loadMetrics()
{
	String methodName = "loadMetrics( )";
	E(true, methodName);
	try
	{

		String curIDs[] = m_bean.getMetricId();

		// Sized to the gauge's metric ids and filled in the order of those ids. A gauge id
		// missing from the server's metric list leaves a null slot at its position.
		m_gaugeCurrentMetrics = new ValueDescriptor[curIDs.length];
		// Add existing selected metrics
		Hashtable metricHash = new Hashtable();

		m_metricAxis = new Hashtable();

		for (int i = 0; i < curIDs.length; i++)
			metricHash.put(curIDs[i], new Integer(i));

		PMGaugeMetricBean[] metricBeans = m_proxy.getMetricList(m_bean.getDeviceType(), m_bean.getSubComponentType());

		String metricsIds[] = new String[metricBeans.length];
		for (int i = 0; i < metricBeans.length; i++)
		{
			metricsIds[i] = metricBeans[i].getMetricId();
			m_metricAxis.put(metricsIds[i], metricBeans[i].getYAxisType());
		}
		
		// Add not already selected metrics
		m_vdMetrics = new ValueDescriptor[metricsIds.length];

		for (int j = 0; j < metricsIds.length; j++)
		{
			String key = metricsIds[j];

			// The name and unit tables must already be filled by loadResources. A missing entry
			// shows up as "null" in the title.
			m_vdMetrics[j] = new ValueDescriptor(key, (String) m_metricNames.get(key) + "(" + (String) m_metricUnits.get(key) + ")");

			if (metricHash.get(key) != null)
			{
				m_gaugeCurrentMetrics[((Integer) metricHash.get(key)).intValue()] = m_vdMetrics[j];
			}
		}
	}
	catch (Exception ex)
	{
		D("loadMetrics", "" + ex + " " + ex.getMessage());
		D(methodName, ex);
	}
	E(false, methodName);

}

// load the resources needed for displaying the metrics names
private void loadResources()
{
	Enumeration keys = m_rb.getKeys();
	m_metricNames = new Hashtable();
	m_metricUnits = new Hashtable();

	// get the key for the device in order to access the correct resource bundle
	String deviceKey = getDeviceKey();
	while (keys.hasMoreElements())
	{
		String key = (String) keys.nextElement();
		String value = m_rb.getString(key);

		// Only keys that contain ".metrics.", ".name" and the device key after position 0 are
		// used. The id is the segment two places after ".metrics.". Example:
		// "gauges.ess.metrics.vol.12.name" gives id "12" and reads the unit from
		// "gauges.ess.metrics.vol.12.units". That units key must exist, or getString throws.
		if ((key.indexOf(METRIC_KEY) > 0) && (key.indexOf(".name") > 0) && (key.indexOf(deviceKey) > 0))
		{
			int start = key.indexOf(".", key.indexOf(METRIC_KEY) + METRIC_KEY.length() + 1);
			int newEnd = key.indexOf(".", start + 1);
			String newId = key.substring(start + 1, newEnd);
			// put the metric id and name to the metricNames hash
			m_metricNames.put(newId, value);
			// m_metricsReverse is created once and filled on every load without being cleared.
			m_metricsReverse.put(value, newId);
			
			// Units
			String unit = "";
			String unitKey = key.substring(0, key.indexOf(".name")) + ".units";
			unit = m_rb.getString(unitKey);
			// put the id and the unit to the m_metricUnits hash
			m_metricUnits.put(newId, unit);
		}
	}

}

// Loads the threshold summary of the device, keyed by threshold id
private void loadThresholdBeans() throws PMConsoleException
{
	String m = "loadThresholdBeans( )";
	E(true, m);

	try
	{
		String devId = this.getDeviceID();
		PMThresholdInfoBean[] thBeans = m_proxy.getThresholdSummary(new String[] { devId }, m_bean.getDeviceType());
		// add the beans to the hashtable
		m_thresholdsBeans = new Hashtable();
		// Keyed by threshold id. Lookups elsewhere use metric ids, so these ids are expected to
		// match.
		for (int i = 0; i < thBeans.length; i++)
		{
			m_thresholdsBeans.put(thBeans[i].getThresholdID(), thBeans[i]);
		}
	}
	catch (SOAPException e)
	{
		D(m, e);
		throw new PMConsoleException(e);
	}
	catch (PMConsoleException e)
	{
		D(m, e);
		throw (e);
	}
	catch (Exception e)
	{
		D(m, e);
		throw new PMConsoleException("gauges.display.error", e);
	}

	E(false, m);
}

// Validates if all the metrics are of the same type (%, #, KB/sec ...)
// Do not allow to mix different metric types
private boolean validateMetrics(String[] ids)
{
	boolean valid = true;

	if ((ids == null) || (ids.length < 1))
		return valid;

	// Get base axis type
	String first = ids[0];
	String baseAxis = (String) m_metricAxis.get(first);

	// Validate all of them to be of same type
	for (int i = 1; i < ids.length; i++)
	{
		String axis = (String) m_metricAxis.get(ids[i]);
		if (axis.compareTo(baseAxis) != 0)
		{
			// Doesn't meet same axis type
			return false;
		}
	}
	return valid;
}
}
