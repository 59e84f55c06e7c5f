<%-- The threshold report's generator page: the threshold the report is for, the report's options
     and the storage unit's credentials, posted to the controller servlet. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.ibm.storage.mdm.pm.data.DevCredData,com.ibm.storage.mdm.pm.threshrep.ThresholdReportSettings" %>
<%
    ThresholdReportSettings settings = (ThresholdReportSettings) session.getAttribute("SessionSettings");
    DevCredData dev = settings.getDeviceInfo();
    String self = (String) request.getAttribute("javax.servlet.forward.request_uri");
    List included = settings.getIncludedMetrics();
%>
<html>
<head><title>Threshold Report</title></head>
<body>
<h1>Threshold Report</h1>
<form method="post" action="<%= self %>">
<table>
<tr><td>Threshold</td><td><%= settings.getThresholdType() %></td></tr>
<tr><td>Storage unit</td><td><%= settings.getDeviceId() %></td></tr>
<tr><td>Component</td><td><%= settings.getComponentId() %></td></tr>
<tr><td>Time</td><td><%= settings.getTimeStamp() %></td></tr>
</table>
<h2>Report</h2>
<p><input type="radio" name="VolList" value="AllVols"<%= settings.getMaxVols() < 0 ? " checked" : "" %>> All volumes
<input type="radio" name="VolList" value="SomeVols"<%= settings.getMaxVols() < 0 ? "" : " checked" %>> At most
<input type="text" name="MaxVols" value="<%= settings.getMaxVols() < 0 ? "" : String.valueOf(settings.getMaxVols()) %>"> volumes</p>
<p><input type="radio" name="PerfData" value="NoPerfData"<%= settings.getPriorHours() < 0 ? " checked" : "" %>> No performance data
<input type="radio" name="PerfData" value="ShowPerfData"<%= settings.getPriorHours() < 0 ? "" : " checked" %>> Performance data from
<input type="text" name="PriorHours" value="<%= settings.getPriorHours() < 0 ? "" : String.valueOf(settings.getPriorHours()) %>"> hours before to
<input type="text" name="AfterHours" value="<%= settings.getAfterHours() < 0 ? "" : String.valueOf(settings.getAfterHours()) %>"> hours after</p>
<p>Metrics:<br>
<% for (Object m : settings.getAvailableMetrics()) { %>
<input type="checkbox" name="ReportMetrics" value="<%= m %>"<%= included != null && included.contains(m) ? " checked" : "" %>> <%= m %><br>
<% } %></p>
<p><input type="submit" name="Action" value="Generate Report"></p>
<h2>Storage unit</h2>
<table>
<tr><td>Primary address</td><td><input type="text" name="PrimAddr" value="<%= dev == null || dev.getPrimaryAddr() == null ? "" : dev.getPrimaryAddr() %>"></td></tr>
<tr><td>Primary port</td><td><input type="text" name="PrimPort" value="<%= dev == null ? "" : String.valueOf(dev.getPrimaryPort()) %>"></td></tr>
<tr><td>Secondary address</td><td><input type="text" name="SecAddr" value="<%= dev == null || dev.getSecondaryAddr() == null ? "" : dev.getSecondaryAddr() %>"></td></tr>
<tr><td>Secondary port</td><td><input type="text" name="SecPort" value="<%= dev == null ? "" : String.valueOf(dev.getSecondaryPort()) %>"></td></tr>
<tr><td>User name</td><td><input type="text" name="Username" value="<%= dev == null || dev.getUsername() == null ? "" : dev.getUsername() %>"></td></tr>
<tr><td>Password</td><td><input type="password" name="Password" value="***"></td></tr>
</table>
<p><input type="submit" name="Action" value="Update Device Info"></p>
</form>
</body>
</html>
