package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * This class provides the model for the Date & Time Zone combobox in the
 * modify ESS Unit wizard
 */
public class EssUnitTimeZoneComboModel extends EssListModel
{
	// the default timezone is Greenwich Mean Time
    private static final String DEFAULT_SELECTED_TIMEZONE = "(GMT) Greenwich Mean Time";

	/**
	 * constructor
	 * @param domainManager EssDomainManager containing the target for this list
	 * @param cRes console resource containing translation
	 */
	public EssUnitTimeZoneComboModel(EssDomainManager domainManager, ConsoleResource cRes)
		throws ConsoleException
	{
		super(domainManager);
		LogUtilities.logEntry(this, "EssUnitTimeZoneComboModel()", null);
		setConsoleResource(cRes);
		LogUtilities.logExit(this, "EssUnitTimeZoneComboModel()", null);
	}



	/**
	 * Sets the default list item when setting the date and time zone values
	 * above the combo box. It calculates the default selection by trying to match
	 * specified TimeZone / day light savings time / raw offset
	 * 
	 * @param tz    The TimeZone object with the matching day light savings time/ raw time offset
	 */
	public void setDefaultSelection(TimeZone tz)
	{
		LogUtilities.logEntry(this, "setDefaultSelection()", "" + tz);
		int            sameOffsetCnt           = -1;
		int            sameOffsetAndLongNameCnt= -1;
		int            iCnt                    = 0;
		// Uses the name in effect today, the same rule the list labels are built with, so the
		// endsWith test below compares like with like. An empty name is never used, since the
		// matching is skipped when tz is null.
		String         longName                = null == tz ? "" : tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.LONG);
		
		// iCnt is declared outside the loop so that after it ends, iCnt == getSize() means no
		// break happened and no exact match was found.
		for (iCnt = 0; iCnt < getSize(); iCnt++)
		{
			EssUnitTimeZoneBean bean = (EssUnitTimeZoneBean) ((EssListModel.ListItem) getElementAt(iCnt)).getId();
			
			if (null != tz) {
				// Remembers the first entry with the same raw offset as the weakest fallback.
				if ( (-1 == sameOffsetCnt) && 
					 (bean.getTimeZoneInfo().getRawOffset() == tz.getRawOffset()) ) 
				{
					sameOffsetCnt = iCnt;
					LogUtilities.log(this, "setDefaultSelection()", "an equivalent time zone with the same offset was found");
				}
				
				// Prefers an entry with the same offset whose label ends with the zone's long
				// name. Labels are "(GMT+HH:MM) longName".
				if ( ( -1 == sameOffsetAndLongNameCnt) &&
					 (bean.getTimeZoneInfo().getRawOffset() == tz.getRawOffset()) && 
					  bean.getTimeZone().endsWith(longName))
				{
					sameOffsetAndLongNameCnt = iCnt;
					LogUtilities.log(this, "setDefaultSelection()", "an equivalent time zone with the same name and offset was found");
				}
				
				// An exact TimeZone match wins at once and both fallbacks are ignored.
				if ( ((EssUnitTimeZoneBean) getIdObjectAt(iCnt)).getTimeZoneInfo().equals(tz) )
				{
					LogUtilities.log(this, "setDefaultSelection()", "selection found");
					this.setSelectedIds(new Comparable[]{getIdObjectAt(iCnt)});
					break;
				}				
			} else {
			 	// With no zone given, only the GMT label is looked for. If it is absent, nothing
			 	// is selected here and any earlier selection stays.
			 	if ( DEFAULT_SELECTED_TIMEZONE.equalsIgnoreCase(bean.getTimeZone()) ) {
			 		LogUtilities.log(this, "setDefaultSelection()", "default selection found");
			 		this.setSelectedIds(new Comparable[]{getIdObjectAt(iCnt)});
			 		break;
			 	}
			}
		}
		
		// Only reached with a fallback when tz was non-null, because sameOffsetCnt stays -1
		// otherwise.
		if ( (iCnt == getSize() )  // An exact match for the time zone wasn't found
	  	     && (-1 != sameOffsetCnt) )
		{
			if ( -1 == sameOffsetAndLongNameCnt)
				this.setSelectedIds(new Comparable[]{getIdObjectAt(sameOffsetCnt)});
			else
				this.setSelectedIds(new Comparable[]{getIdObjectAt(sameOffsetAndLongNameCnt)});
		}
			
		LogUtilities.logExit(this, "setDefaultSelection()", null);
	}	
	

	/**
	 * Populates the time zone combobox
	 * 
	 * @param essTimeZone   ESS's time zone needs to be preserved if available. otherwise,
	 *                      GMT time would be selected as default value			
	 */
	public void populate(TimeZone essTimeZone)
	{
		LogUtilities.logEntry(this, "populate()", null);
		
		// The selection is read before the list is cleared, so it can be restored onto the rebuilt
		// items.
		Comparable[] selectedIDs = getSelectedIds();
		removeAllElements();
					
		//This is for timezone list. -Start
		String timezone = "";
		TimeZone tzInfo = null;
		int selectedID = -1;
		
		ArrayList tz = getTimeZonesGMTList();	
		
		for (int i=0;i<tz.size();i++)
		{
			timezone = (String)(((HashMap)tz.get(i)).keySet().iterator().next());	
			tzInfo = (TimeZone)(((HashMap)tz.get(i)).get(timezone));
			this.addElement(timezone, new EssUnitTimeZoneBean(timezone , tzInfo));
		}										
		//This is for timezone list -End
		
		this.setSelectedIds(selectedIDs);

		// A match found here overrides the restored selection.
		setDefaultSelection(essTimeZone);
		
		LogUtilities.logExit(this, "populate elements =" + this.getSize(), null);  
	}
    
	/**
	 * This method gets all possible TimeZones and populates the list with unique
	 * time zones in the long name (GMT +-HH:MM) format
	 * @return ArrayList list of all unique time zones
	 */
	private ArrayList getTimeZonesGMTList()
	{
		LogUtilities.logEntry(this, "getTimeZonesGMTList()", null);
		Date today = new java.util.Date();
		String[] zoneIds = TimeZone.getAvailableIDs();
		Hashtable timezones = new Hashtable();					
		ArrayList timeZonesList = new ArrayList();
		
		for (int i = 0;   i < zoneIds.length; i++) 
		{
			String timezone  = "";
			String sign      = "";
			String sHour     = "";
			String sMin      = "";
			String gmt       = "";
			
			TimeZone tz = TimeZone.getTimeZone(zoneIds[i]);	
			// The long name follows today's daylight state, so a label can differ with the season.
			String longName = tz.getDisplayName(tz.inDaylightTime(today), TimeZone.LONG);
			int rawOffset = tz.getRawOffset();
			// Division truncates toward zero. For example, -12600000 ms gives hour -3, and
			// abs(-210) % 60 gives min 30, which makes "GMT-03:30".
			int hour = rawOffset / (60*60*1000);
			int min = Math.abs(rawOffset / (60 * 1000)) % 60;
	
			if (!longName.startsWith("GMT")) //this will exclude some time zones such as: GMT-0830 and GMT+
			{		
				//this is to parse the timezone in nice (GMT +-HH:MM) format
				sign = (hour < 0) ? "-" : "+";
				sHour = (Math.abs(hour) < 10) ? "0" + Math.abs(hour) : String.valueOf(Math.abs(hour)); 
				sMin = (Math.abs(min) < 10) ? "0" + min : String.valueOf(min);   
				// A zero offset gives a bare "GMT", such as "(GMT) Greenwich Mean Time".
				gmt = (0 == hour) && (0 == min) ? "GMT" : "GMT" + sign + sHour + ":" + sMin;	
				timezone = "(" + gmt + ") " + longName;			   		   									

			  	// Labels are deduplicated, and the first zone ID in getAvailableIDs order keeps
			  	// the label. Each list item is a one-entry map from label to zone.
			  	if (null == timezones.get(timezone)) //maintain only unique entry for timezone
			  	{
					timezones.put(timezone, tz);
					HashMap item = new HashMap();
					item.put(timezone , tz);
					timeZonesList.add(item);					
			  	}			  
		  	} 
		}																	
		
		LogUtilities.logExit(this, "getTimeZonesGMTList()", null);
		return timeZonesList;
	}    
}
