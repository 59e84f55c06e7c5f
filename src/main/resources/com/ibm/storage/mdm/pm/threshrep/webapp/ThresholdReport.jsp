<%-- The threshold report: the volumes of the component (SessionResults), by volumes with the
     statistics of the threshold's interval, or by time intervals, in the metrics the settings
     include. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Collection,java.util.List,com.ibm.storage.mdm.pm.data.ThresholdReportStats,com.ibm.storage.mdm.pm.data.ThresholdReportVolume,com.ibm.storage.mdm.pm.threshrep.ThresholdReportSettings" %>
<%
    ThresholdReportSettings settings = (ThresholdReportSettings) session.getAttribute("SessionSettings");
    Collection report = (Collection) session.getAttribute("SessionResults");
    if (report == null) {
        report = java.util.Collections.EMPTY_LIST;
    }
    List metrics = settings.getIncludedMetrics();
    String self = (String) request.getAttribute("javax.servlet.forward.request_uri");
%>
<html>
<head><title>Threshold Report</title></head>
<body>
<h1>Threshold Report</h1>
<p><%= settings.getThresholdType() %> of <%= settings.getComponentId() %> on <%= settings.getDeviceId() %> at <%= settings.getTimeStamp() %>: <%= report.size() %> volumes</p>
<form method="post" action="<%= self %>">
<input type="submit" name="Action" value="<%= settings.isViewByTimeOn() ? "View by volumes" : "View by time intervals" %>">
</form>
<table border="1">
<tr><th>Volume</th><th>Label</th><th>Hosts</th><% if (settings.isViewByTimeOn()) { %><th>Start</th><th>End</th><% } %>
<% for (Object m : metrics) { %><th><%= m %></th><% } %></tr>
<% for (Object o : report) {
       ThresholdReportVolume vol = (ThresholdReportVolume) o;
       List stats = settings.isViewByTimeOn() ? vol.getStats() : java.util.Collections.singletonList(vol.getTargetStats());
       for (Object s : stats) {
           ThresholdReportStats st = (ThresholdReportStats) s; %>
<tr><td><%= vol.getVolumeId() %></td><td><%= vol.getLunLabel() %></td><td><%= vol.getAssignedHosts() %></td>
<% if (settings.isViewByTimeOn()) { %><td><%= st.getStart() %></td><td><%= st.getEnd() %></td><% } %>
<% for (Object m : metrics) { %><td><%= st == null ? "" : st.getMetricDataStr((String) m) %></td><% } %></tr>
<% } } %>
</table>
<form method="get" action="<%= self %>"><input type="submit" value="Generate another report"></form>
</body>
</html>
