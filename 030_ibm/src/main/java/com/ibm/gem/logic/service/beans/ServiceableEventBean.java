package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.SystemEvent;

public class ServiceableEventBean extends JSONAble {

    private static final long serialVersionUID = 1L;

    @JSONSerializable private int problemNum;

    @JSONSerializable private String pmhNum;

    @JSONSerializable private String refCode;

    @JSONSerializable private String seText;

    @JSONSerializable private String eventText;

    @JSONSerializable private ServiceableEvent.ServiceableEventStatus status;

    @JSONSerializable private String time;

    /**
     * Epoch milliseconds from getTimeInMillis; the matching string getters derive their text from
     * these, so the millisecond setters change what those getters return.
     */
    @JSONSerializable private long firstReportedTimeMilliSecond;

    @JSONSerializable private long lastReportedTimeMilliSecond;

    @JSONSerializable private long primaryDataTimeMilliSecond;

    @JSONSerializable private String firstReportedTime;

    @JSONSerializable private String lastReportedTime;

    @JSONSerializable private String primaryDataTime;

    @JSONSerializable private String severity;

    @JSONSerializable private String firmwareFix;

    @JSONSerializable private String reportingPartitionId;

    @JSONSerializable private String reportingName;

    @JSONSerializable private String reportingMtms;

    @JSONSerializable private String failingMtms;

    @JSONSerializable private String analyzingHMC;

    public ServiceableEventBean(ServiceableEvent serviceableEvent) {

        problemNum = Integer.valueOf(serviceableEvent.getProblemNum());

        // The PMH number, firmware fix, reporting name and both MTMS values pass through
        // convertPlaceholder, while refCode, seText, severity, partition id and analyzing HMC are
        // copied as given.
        pmhNum = convertPlaceholder(serviceableEvent.getPmhNum());

        refCode = serviceableEvent.getRefCode();

        seText = serviceableEvent.getSeText();

        status = serviceableEvent.getStatus();

        // The event must supply all three times; a null time makes this line throw, since
        // getTimeInMillis is invoked on it directly.
        firstReportedTimeMilliSecond = serviceableEvent.getFirstReportedTime().getTimeInMillis();

        lastReportedTimeMilliSecond = serviceableEvent.getLastReportedTime().getTimeInMillis();

        primaryDataTimeMilliSecond = serviceableEvent.getPrimaryDataTime().getTimeInMillis();

        severity = serviceableEvent.getSeverity();

        firmwareFix = convertPlaceholder(serviceableEvent.getFirmwareFix());

        // Kept raw here; the getter hides null and "unknown" instead.
        reportingPartitionId = serviceableEvent.getReportingPartitionId();

        reportingName = convertPlaceholder(serviceableEvent.getReportingName());

        reportingMtms = convertPlaceholder(serviceableEvent.getReportingMtms());

        failingMtms = convertPlaceholder(serviceableEvent.getFailingMtms());

        // Copied without placeholder conversion, so a "-" here stays "-".
        analyzingHMC = serviceableEvent.getAnalyzingHMC();
    }

    /**
     * Maps null and a lone "-" to ""; any other string, such as "--" or " - ", is returned
     * unchanged.
     */
    private String convertPlaceholder(String str) {
        
        if (str == null) {
            return "";
        } else {
            if (str.equals("-")) {
                return "";
            } else {
                return str;
            }
        }
    }

    public int getProblemNum() {

        return problemNum;

    }

   
    public void setProblemNum(int problemNum) {

        this.problemNum = problemNum;

    }

    public String getPmhNum() {

        return pmhNum;

    }

   
    public void setPmhNum(String pmhNum) {

        this.pmhNum = pmhNum;

    }

    public String getRefCode() {

        return refCode;

    }

    
    public void setRefCode(String refCode) {

        this.refCode = refCode;

    }

    public String getSeText() {

        return seText;

    }

    public void setSeText(String seText) {

        this.seText = seText;

    }

    /**
     * Built from the stored fields on each call: refCode "X" and seText "Y" give "X - Y", and a
     * null part prints as "null".
     */
    public String getEventText() {

        return refCode + " - " + seText;

    }

    public ServiceableEvent.ServiceableEventStatus getStatus() {

        return status;

    }

    
    public void setStatus(ServiceableEvent.ServiceableEventStatus status) {

        this.status = status;

    }

    /**
     * Equal first and last milliseconds give one formatted date; otherwise the result is the two
     * formatted dates joined as "first - last".
     */
    public String getTime() {

        return firstReportedTimeMilliSecond == lastReportedTimeMilliSecond ? getFirstReportedTime() : getFirstReportedTime() + " - "
                + getLastReportedTime();
    }

    public String getFirstReportedTime() {

        // Formats with the short style each time it is called, so it follows any change made
        // through the milliseconds setter.
        return SystemEvent.toDojoDate(firstReportedTimeMilliSecond, "short");

    }

    public String getLastReportedTime() {

        return SystemEvent.toDojoDate(lastReportedTimeMilliSecond, "short");

    }

    public String getPrimaryDataTime() {

        return SystemEvent.toDojoDate(primaryDataTimeMilliSecond, "short");

    }

    public long getFirstReportedTimeMilliSecond() {

        return firstReportedTimeMilliSecond;

    }

    
    public void setFirstReportedTimeMilliSecond(long firstReportedTimeMilliSecond) {

        this.firstReportedTimeMilliSecond = firstReportedTimeMilliSecond;

    }

    public long getLastReportedTimeMilliSecond() {

        return lastReportedTimeMilliSecond;

    }

    
    public void setLastReportedTimeMilliSecond(long lastReportedTimeMilliSecond) {

        this.lastReportedTimeMilliSecond = lastReportedTimeMilliSecond;

    }

    public long getPrimaryDataTimeMilliSecond() {

        return primaryDataTimeMilliSecond;

    }

   
    public void setPrimaryDataTimeMilliSecond(long primaryDataTimeMilliSecond) {

        this.primaryDataTimeMilliSecond = primaryDataTimeMilliSecond;

    }

    public String getSeverity() {

        return severity;

    }

   
    public void setSeverity(String severity) {

        this.severity = severity;

    }

    public String getFirmwareFix() {

        return firmwareFix;

    }

    
    public void setFirmwareFix(String firmwareFix) {

        this.firmwareFix = firmwareFix;

    }
    
    public String getReportingPartitionId() {
        // Null and the literal "unknown" become "", so callers never see either; any other id is
        // returned as stored.
        return reportingPartitionId != null && !reportingPartitionId.equals("unknown") ? reportingPartitionId : "";
    }

    
    public void setReportingPartitionId(String reportingPartitionId) {
        this.reportingPartitionId = reportingPartitionId;
    }

    public String getReportingName() {

        return reportingName;

    }

    
    public void setReportingName(String reportingName) {

        this.reportingName = reportingName;

    }

    public String getReportingMtms() {

        return reportingMtms;

    }

    
    public void setReportingMtms(String reportingMtms) {

        this.reportingMtms = reportingMtms;

    }

    public String getFailingMtms() {

        return failingMtms;

    }

    
    public void setFailingMtms(String failingMtms) {

        this.failingMtms = failingMtms;

    }
    
    public String getAnalyzingHMC() {
        return analyzingHMC;
    }

    public void setAnalyzingHMC(String analyzingHMC) {
        this.analyzingHMC = analyzingHMC;
    }

    @Override
    public String toString() {
        // Prints the stored fields directly, so derived ones such as eventText and time show their
        // unset field values rather than what their getters compute.
        return "ServiceableEventBean [problemNum=" + problemNum + ", pmhNum="
                + pmhNum + ", refCode=" + refCode + ", seText=" + seText
                + ", eventText=" + eventText + ", status=" + status + ", time="
                + time + ", firstReportedTimeMilliSecond="
                + firstReportedTimeMilliSecond
                + ", lastReportedTimeMilliSecond="
                + lastReportedTimeMilliSecond
                + ", primaryDataTimeMilliSecond="
                + primaryDataTimeMilliSecond + ", firstReportedTime="
                + firstReportedTime + ", lastReportedTime="
                + lastReportedTime + ", primaryDataTime=" + primaryDataTime
                + ", severity=" + severity + ", firmwareFix=" + firmwareFix
                + ", reportingPartitionId=" + reportingPartitionId
                + ", reportingName=" + reportingName + ", reportingMtms="
                + reportingMtms + ", failingMtms=" + failingMtms
                + ", analyzingHMC=" + analyzingHMC + "]";
    }

}
