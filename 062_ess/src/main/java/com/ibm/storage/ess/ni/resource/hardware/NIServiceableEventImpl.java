/*
 * Turns one serviceable event, given as an event number plus a Hashtable of named attributes, into
 * a typed record. The constructor reads each attribute once through getAttrVal, turns the status
 * and call-home status strings into numeric codes through getEnumVal and the shared static
 * strToInt table, parses the three timestamps with convertStringToCalendar, and derives hmcNum
 * from the server name. After construction the getters only return stored values, and setStatus
 * and setHMCNum are the only setters. Equality and hashing rest on the problem number and event
 * type alone.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIServiceableEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

public class NIServiceableEventImpl 
	extends NIAbstractResourceImpl
	implements NIServiceableEvent 
{

	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NIServiceableEvent.class);	
	private static final String ATTR_PROBLEM_NUM = "ProblemNum";
	private static final String ATTR_REFERENCE_CODE = "Src";
	private static final String ATTR_SE_TEXT = "SEText";
	private static final String ATTR_STATUS = "Status";
	private static final String ATTR_DISPLAY_ID = "RelatedDisplayIds";
	private static final String ATTR_EVENT_TYPE = "EventType";
	private static final String ATTR_CALL_HOME_STATUS = "CallHomeStatus";
	private static final String ATTR_CROSS_HMC = "CrossHMC";
	private static final String ATTR_PMH_NUMBER = "PMHNum";
	private static final String ATTR_FIRST_REPORTED_TIME = "FirstRptTime";
	private static final String ATTR_LAST_REPORTED_TIME = "LastRptTime";
	private static final String ATTR_PRIMARY_DATA_TIME = "PrimaryDataTime";
	private static final String ATTR_SEVERITY = "Severity";
	private static final String ATTR_REPORT_LPAR_NAME = "RptLparName";
	private static final String ATTR_CONSOLE_NAME = "consoleName";
	private static final String ATTR_FIRMWARE_FIX = "firmwareFix";
	private static final String ATTR_FAILING_MTMS = "failingMtms";
	private static final String ATTR_REPORT_MTMS = "reportingMtms";
	private static final String ATTR_REPORT_NAME = "reportingName";
	private static final String ATTR_ANALYZING_HMC = "analyzingHMC";
	private static final String ATTR_REPORTING_PARTITION_ID = "reportingPartitionID";
	
	/**
	 * Both the plain "normal" value and the long combined value map to code 0 in strToInt.
	 */
	private static final String ATTR_VAL_NOTIFY_TYPE_CALL_HOME = "normal";
	private static final String ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY = "customer";
	private static final String ATTR_VAL_NOTIFY_TYPE_NOPMH = "nopmh";
	private static final String ATTR_VAL_NOTIFY_TYPE_CALL_HOME_AND_CUSTOMER_NOTIFY = "Call Home and Customer Notify Required";
	
	private static final String ATTR_VAL_SE_STATUS_OPEN = "OPEN";
	private static final String ATTR_VAL_SE_STATUS_CLOSED = "CLOSED";
	
	private static final String ATTR_VAL_CALL_STATUS_NA = "na";
	private static final String ATTR_VAL_CALL_STATUS_FAILED = "failed";
	private static final String ATTR_VAL_CALL_STATUS_SUCCESSFUL = "successful";
	private static final String ATTR_VAL_CALL_STATUS_ATTEMPTING = "attempting";
	
	private String seText;
	private String problemNum;
	private Calendar firstReportedTime;
	private Calendar lastReportedTime;
	private String refCode;
	
	//0: open, 1: closed, -1: unknown
	private int status;
	
	/**
	 * Built once in the constructor from the facility ID and event number, and returned by getID.
	 */
	private NIServiceableEventID seID;
	private NIStorageFacilityID sfID;
	
	//0: call home; 1: customer note; 2: no PMH event;
	private int type;
	
	//0: na, 1: attempting, 2: successful, 3: failed, -1: unknown
	private int callHomeStatus;
	
	//related hardware display IDs
	private String[] displayID;
	
	/**
	 * Defaults to true; only an explicit "false", in any case, clears it.
	 */
	private boolean isCrossHMC;
	
	//maps lower-cased attribute values to their numeric codes
	private static Hashtable strToInt = new Hashtable();
	private String pmhNumber;
	/**
	 * 1 when the server name is exactly "HMC1", otherwise 2; setHMCNum can replace it later.
	 */
	private int hmcNum;
	private Calendar primaryDataTime;
	private String severity;
	private String rptLparName;
	private String consoleName;
	private String firmwareFix;
	private String failingMtms;
	private String rptMtms;
	private String rptName;
	private String analyzingHMC;
	private String reportingPartitionId;
	
	static{
		// Keys are stored lower-cased so getEnumVal can match any capitalization. Notify types,
		// statuses and call-home statuses share this one table, so each string must be distinct
		// across the groups, or the later put would win.
		strToInt.put(ATTR_VAL_NOTIFY_TYPE_CALL_HOME.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_NOTIFY_TYPE_CALL_HOME_AND_CUSTOMER_NOTIFY.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_NOTIFY_TYPE_NOPMH.toLowerCase(), new Integer(2));
		
		strToInt.put(ATTR_VAL_SE_STATUS_OPEN.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_SE_STATUS_CLOSED.toLowerCase(), new Integer(1));
		
		strToInt.put(ATTR_VAL_CALL_STATUS_NA.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_CALL_STATUS_ATTEMPTING.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_CALL_STATUS_SUCCESSFUL.toLowerCase(), new Integer(2));
		strToInt.put(ATTR_VAL_CALL_STATUS_FAILED.toLowerCase(), new Integer(3));
	}
	
	/**
	 * attrs must not be null, since every read calls containsKey on it; a missing key leaves the
	 * matching String field null.
	 */
	public NIServiceableEventImpl(NIStorageFacilityID sfID, String seNum, Hashtable attrs) {
		
		this.sfID = sfID;
		this.seID = new NIServiceableEventID(sfID, seNum);
		
		this.seText = getAttrVal(attrs, ATTR_SE_TEXT);
		this.pmhNumber = getAttrVal(attrs, ATTR_PMH_NUMBER);
		this.problemNum = getAttrVal(attrs, ATTR_PROBLEM_NUM);
		this.refCode = getAttrVal(attrs, ATTR_REFERENCE_CODE);
		// RelatedDisplayIds is a comma-separated list: "A,B" gives two entries and so two
		// component IDs. split keeps spaces, so "A, B" yields " B", and trailing empty pieces are
		// dropped, so "A,B," also gives two.
		if(getAttrVal(attrs, ATTR_DISPLAY_ID) != null) {
			this.displayID = getAttrVal(attrs, ATTR_DISPLAY_ID).split(",");
		}

		
		// Absent or unknown values come back as -1, the unknown code in the field comments;
		// "Successful" gives 2 and "open" gives 0.
		this.callHomeStatus = this.getEnumVal(getAttrVal(attrs, ATTR_CALL_HOME_STATUS));
		this.status = this.getEnumVal(getAttrVal(attrs, ATTR_STATUS));
		
		// Matched directly rather than through strToInt, so the long combined value takes none of
		// these branches; any value not matched, or a missing one, leaves type at its default 0.
		String eventType = getAttrVal(attrs, ATTR_EVENT_TYPE);
		if(ATTR_VAL_NOTIFY_TYPE_CALL_HOME.equalsIgnoreCase(eventType)){
			this.type = 0;
		} else if(ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY.equalsIgnoreCase(eventType)){
			this.type = 1;
		} else if(ATTR_VAL_NOTIFY_TYPE_NOPMH.equalsIgnoreCase(eventType)){
			this.type = 2;
		}
		
		this.isCrossHMC = true;
		String crossHMC = getAttrVal(attrs, ATTR_CROSS_HMC);
		if(crossHMC != null && crossHMC.equalsIgnoreCase("false")) {
			this.isCrossHMC = false;
		}
		
		// The comparison is case-sensitive, so "hmc1" or any other name gives 2.
		this.hmcNum = NIMessageRouterMetaData.getEssServerName().equals("HMC1") 
														? 1 : 2;
		
		// Missing timestamps do not stay null, because convertStringToCalendar returns the current
		// time for them.
		String frt = getAttrVal(attrs, ATTR_FIRST_REPORTED_TIME);
		this.firstReportedTime = convertStringToCalendar(frt);
		String lrt = getAttrVal(attrs, ATTR_LAST_REPORTED_TIME);
		this.lastReportedTime = convertStringToCalendar(lrt);
		
		String pdt = getAttrVal(attrs, ATTR_PRIMARY_DATA_TIME);
		this.primaryDataTime = convertStringToCalendar(pdt);
		
		this.severity = getAttrVal(attrs, ATTR_SEVERITY);
		
		this.rptLparName = getAttrVal(attrs, ATTR_REPORT_LPAR_NAME);
		this.consoleName = getAttrVal(attrs, ATTR_CONSOLE_NAME);
		this.firmwareFix = getAttrVal(attrs, ATTR_FIRMWARE_FIX);
		this.failingMtms = getAttrVal(attrs, ATTR_FAILING_MTMS);
		this.rptMtms = getAttrVal(attrs, ATTR_REPORT_MTMS);
		this.rptName = getAttrVal(attrs, ATTR_REPORT_NAME);
		this.analyzingHMC = getAttrVal(attrs, ATTR_ANALYZING_HMC);
		this.reportingPartitionId = getAttrVal(attrs, ATTR_REPORTING_PARTITION_ID);
	}
	
	/**
	 * Parses text in the "MM/dd/yy h:mm a" form, a two-digit year and a 12-hour clock with an
	 * AM/PM marker, using the default time zone and locale. On null input or a failed parse it
	 * logs and returns the current time, so the result is never null.
	 */
	private Calendar convertStringToCalendar(String lrt) {
		Calendar result = Calendar.getInstance();
		if(lrt != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a");
				result = Calendar.getInstance();
				result.setTime(sdf.parse(lrt));
			} catch(Exception e) {
				logger.error("Failed to convert "+ lrt + " to Date type.");
				logger.throwable(e);
			}
		} else {
			logger.warning("parse null to method convertStringToCalendar");
		}
		
		return result;
	}
	
	/**
	 * Lower-cases before the lookup, so "CLOSED" and "closed" both give 1; null or a string not in
	 * the table gives -1.
	 */
	private int getEnumVal(String val) {
		if(val != null && strToInt.containsKey(val.toLowerCase())){
			return ((Integer)strToInt.get(val.toLowerCase())).intValue();
		}
		return -1;
	}
	
	/**
	 * Returns the value's toString, so a non-String value comes back as text; an absent key gives
	 * null.
	 */
	private String getAttrVal(Hashtable attrs, String attrName){
		if(attrs.containsKey(attrName)){
			return attrs.get(attrName).toString();
		}
		return null;
	}
	
	@Override
	public int getStatus() {
		return this.status;
	}

	@Override
	public String getProblemNum() {
		return this.problemNum;
	}
	
	@Override
	public String getRefCode() {
		return this.refCode;
	}
	
	@Override
	public String getSeText() {
		return this.seText;
	}

	@Override
	public int getCallHomeStatus() {
		return this.callHomeStatus;
	}

	@Override
	public Calendar getCallHomeTimeStamp() {
		// No call-home time is kept, so this always returns null.
		return null;
	}
	@Override
	public int getType() {
		return this.type;
	}
	/**
	 * Builds a new list on each call, one hardware ID per related display ID in list order; the
	 * list is empty when no display IDs were given.
	 */
	@Override
	public List getComponentIDs() {
		List<NIHardwareResourceID> components = new ArrayList<NIHardwareResourceID>();
		for(int i=0; displayID!=null && (i<displayID.length); i++) {
			components.add(new NIHardwareResourceID(this.sfID, displayID[i]));
		}
		return components;
	}

	@Override
	public NIResourceID getID() {
		return this.seID;
	}

	@Override
	public boolean isCrossHMC() {
		return this.isCrossHMC;
	}

	@Override
	public String getPMHNumber() {
		return this.pmhNumber;
	}
	
	@Override
	public Calendar getFirstReportedTime() {
		return this.firstReportedTime;
	}

	@Override
	public Calendar getLastReportedTime() {
		return this.lastReportedTime;
	}

	@Override
	public int getHMCNum() {
		return this.hmcNum;
	}

	@Override
	public Calendar getPrimaryDataTime() {
		return this.primaryDataTime;
	}

	@Override
	public String getSeverity() {
		return this.severity;
	}

	@Override
	public String getReportLparName() {
		return this.rptLparName;
	}

	@Override
	public String getConsoleName() {
		return this.consoleName;
	}

	@Override
	public String getFirmwareFix() {
		return this.firmwareFix;
	}

	@Override
	public String getFailingMtms() {
		return this.failingMtms;
	}

	@Override
	public String getReportingMtms() {
		return this.rptMtms;
	}

	@Override
	public String getReportingName() {
		return this.rptName;
	}

	@Override
	public String getAnalyzingHMC() {
		return this.analyzingHMC;
	}

	@Override
	public String getReportingPartitionId() {
		return this.reportingPartitionId;
	}
	
	/**
	 * Takes the numeric code as given, with no check against 0, 1 or -1.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setHMCNum(int hmcNum) {
		this.hmcNum = hmcNum;
	}
	
	@Override
	public boolean equals(Object obj){
		if(obj instanceof NIServiceableEventImpl) {
			NIServiceableEventImpl tgt = (NIServiceableEventImpl)obj;
			return tgt.problemNum.equals(this.problemNum) 
					&& tgt.type == this.type;
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		return this.problemNum.hashCode() + this.type + this.getClass().hashCode();
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("NIServiceableEventImpl[ ");
		sb.append(" hmcNum: " + this.hmcNum).append(";");
		sb.append(" problemNum: " + this.problemNum + ";");
		sb.append(" isCrossHMC: " + this.isCrossHMC + ";");
		sb.append(" type: " + this.type + ";");
		sb.append(" severity: " + this.severity + ";");
		sb.append(" rptLparName: " + this.rptLparName + ";");
		sb.append(" consoleName: " + this.consoleName + ";");
		sb.append(" firmwareFix: " + this.firmwareFix + ";");
		sb.append(" failingMtms: " + this.failingMtms + ";");
		sb.append(" reportingMtms: " + this.rptMtms + ";");
		sb.append(" reportingName: " + this.rptName + ";");
		sb.append(" pmhNumber: " + this.pmhNumber + "; ");
		sb.append(" refCode: " + this.refCode + ";");
		sb.append(" status: " + this.status + ";");
		sb.append(" type: " + this.type + ";");
		sb.append(" analyzingHMC: " + this.analyzingHMC + ";");
		sb.append(" reportingPartitionId: " + this.reportingPartitionId + ";");
		sb.append(" callHomeStatus: " + this.callHomeStatus + ";");
		sb.append(" displayID: " + this.displayID + ";");
		sb.append(" seText: ").append(this.seText + ";");
		sb.append(" firstReportedTime: " + this.firstReportedTime + "; ");
		sb.append(" lastReportedTime: " + this.lastReportedTime + "; ");
		sb.append(" primaryDataTime: " + this.primaryDataTime + ";");
		return sb.toString();
	}
}
