package com.ibm.storage.mdm.console.pm;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A utility class that enables setting of various attributes on an
 * SVG file.
 */
public class SVGUtil
{
	
	
	/**
	 * Sets the value of a specific attribute
	 * @param doc the DOM Document of an SVG file
	 * @param elementName the local node name of the element containing the attribute
	 * @param attrName the name of the attribute to set the value of
	 * @param attrValue the value to set for the attribute
	 */		
	public static void setAttribute(Document doc, String elementName, String attrName, String attrValue)
	{
		// Only the first matching element changes; if none exists, nothing happens.
		Element elem = getElement(doc, elementName);
		if (elem != null)
		{
			elem.setAttribute(attrName, attrValue);
		}
	}
	
	/**
	 * Gets the element with the local node name passed 
	 * @param doc the DOM Document of an SVG file
	 * @param tagName the local node name of the element to retrieve
	 * @return the element with the local node name passed, null if an element with that node name is not found.
	 */		
	public static Element getElement(Document doc, String tagName)
	{
		// DOM matches the tag name as written, prefix included, and takes the first match in
		// document order.
		Element el = null;
		if (doc.getElementsByTagName(tagName).getLength() > 0)
		{
			el = (Element)doc.getElementsByTagName(tagName).item(0);
		}
		return el;
	}	
	
	/**
	 * Sets the max y axis value
	 * @param doc the DOM Document of an SVG file
	 * @param maxValue the maximum value of the y axis
	 */			
	public static void setMaxY(Document doc, String maxValue)
	{
		// No null check: a template without primaryDependentAxis throws NullPointerException.
		Element axis = getElement(doc,"primaryDependentAxis" );
		axis.setAttribute("max", maxValue);
	}
	
	/** 
	 * Sets the min/max value for the date axis and the major unit between 2 ticks 
	 * @param doc the DOM Document of an SVG file
	 * @param date1 the starting date
	 * @param date2 the ending date
	 * @param numberOfUnits the number of units between the start and end dates to set the
	 * major unit to
	 */
	public static void setMinMaxUnit(Document doc, Date date1, Date date2, int numberOfUnits)
	{
		Element axis = getElement(doc, "independentAxis");
		long min = date1.getTime();
		long max = date2.getTime();
		// Equal dates would give a zero span and unit. Widening by 6 minutes (360000 ms) on each
		// side with 2 units gives a major unit of 360000 ms.
		if (date1.getTime() == date2.getTime())
		{
			numberOfUnits = 2;
			min -=(1000*60*6);
			max +=(1000*60*6);
		}

		axis.setAttribute("min", min+"");
		axis.setAttribute("max", max+"");
		// Integer division: a 24 h span of 86400000 ms with 4 units gives 21600000 (6 h). Zero
		// units throws ArithmeticException.
		String unit = (max-min)/numberOfUnits+"";
		Element majorUnit = getElement(doc, "majorUnit");		
		majorUnit.setAttribute("value", unit);
		majorUnit.setAttribute("showTick", "true");
		majorUnit.setAttribute("showGridLine", "true");
	}				
	
	/** 
	 * Sets the min/max value for the y axis
	 * @param doc the DOM Document of an SVG file
	 * @param start the starting value
	 * @param end the ending value
	 */
	public static void setMinMaxUnit(Document doc, int start, int end)
	{
		Element axis = getElement(doc, "primaryDependentAxis");
		axis.setAttribute("min", start+"");
		axis.setAttribute("max", end+"");
	}	
	
	/**
	 * Sets the number format based on the locale of the machine 
	 * @param doc the DOM Document of an SVG file
	 */	
	public static void setNumberFormat(Document doc)
	{	
		Element numberFormat = getElement(doc, "numberFormat");	
		if(numberFormat != null)
		{
			// Uses the default locale's pattern. A non-DecimalFormat instance leaves the attribute
			// untouched.
			NumberFormat nf = NumberFormat.getNumberInstance();				
			nf.setParseIntegerOnly(false);	
			if (nf instanceof DecimalFormat)
			{
				String patern = ((DecimalFormat)nf).toPattern();
				numberFormat.setAttribute("pattern", patern);						
			}
		}
	}		
	
	/**
	 * Adds the categories to a SVG file 
	 * @param doc the DOM Document of an SVG file
	 * @param dates an array of dates that correspond to a category entity
	 */		
	public static void addCategories(Document doc, Date dates[])
	{
		// The element is appended even for null dates. Ids c0, c1, ... must match the categoryId
		// values written by addDataPointDataSet.
		Element categories = doc.createElement("categories");
		if (dates != null)
		{
			for (int i=0; i<dates.length; i++)
			{
				Element cat = doc.createElement("category");
				String id = "c"+i;
				cat.setAttribute("id", id);
				String label = DateFormat.getDateInstance(DateFormat.SHORT).format(dates[i]);
				cat.setAttribute("label", label);
				categories.appendChild(cat);
			}
		}
		Element data = getElement(doc, "data");
		data.appendChild(categories);
	}
	
	/**
	 * Adds the coordinates dataset to a SVG file 
	 * @param doc the DOM Document of an SVG file
	 * @param metric the metric (dataset) label
	 * @param dates an array of dates that correspond with the values
	 * @param values an array of metric values that correspond with a date. Each date and value must be at the same index
	 */			
	public static void addCoordinateDataSet(Document doc, String metric, Date[] dates, String[] values)
	{
		Element dataSets = getElement(doc, "dataSets");
		Element ds = doc.createElement("dataSet");	
		ds.setAttribute("id", metric);
		ds.setAttribute("label", metric);
		
		// values must be at least as long as dates; extra values are ignored. value1 is epoch
		// milliseconds.
		for (int i=0; i<dates.length; i++)
		{
			Element coord = doc.createElement("coordinates");
			long value1 = dates[i].getTime();
			coord.setAttribute("value1", ""+value1);
			coord.setAttribute("value2", values[i]);
			ds.appendChild(coord);
		}
		dataSets.appendChild(ds);			
	}	

	/**
	 * Adds the dataPoint dataset to a SVG file 
	 * @param doc the DOM Document of an SVG file
	 * @param values an array of metric values. These values are added against the existing category entities
	 * @param id the id of the dataset
	 * @param label the label of the dataset
	 */			
	public static void addDataPointDataSet(Document doc, String[] values, String id, String label)
	{
		Element dataSets = getElement(doc, "dataSets");
		Element el = doc.createElement("dataSet");	
		el.setAttribute("id", id);
		el.setAttribute("label", label);		
		for (int i=0; i<values.length; i++)
		{
			// Null values are skipped, but the index still advances, so each point stays tied to
			// the category at its own position.
			if (values[i] != null)
			{
				Element dp = doc.createElement("dataPoint");
				dp.setAttribute("categoryId", "c"+i);
				dp.setAttribute("value", values[i]);
				el.appendChild(dp);
			}
		}
		dataSets.appendChild(el);	
	}	
	
	/**
	 * Removes all ECMA content from a document like onload, onclick etc
	 * @param doc the DOM Document of an SVG file
	 */		
	public static void removeECMAContent(Document doc)
	{
		// Only g elements are stripped of handlers, and scripts are removed only under a g that
		// had onload.
		NodeList list = doc.getElementsByTagName("g");
		for (int i=0; i<list.getLength(); i++)
		{
			Element el = (Element)list.item(i);	
			el.removeAttribute("onclick");	
			el.removeAttribute("onmouseout");	
			el.removeAttribute("onmouseover");	
			if (el.hasAttribute("onload"))
			{
				el.removeAttribute("onload");
				NodeList scripts = el.getElementsByTagName("script");
				// the list is live, so remove from the end
				for (int j=scripts.getLength()-1; j>=0; j--)
				{
					Node script = scripts.item(j);
					script.getParentNode().removeChild(script);
				}
			}
		}
	}				
}
