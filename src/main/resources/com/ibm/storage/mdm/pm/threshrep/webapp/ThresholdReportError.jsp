<%-- The threshold report's message page: the LastError the controller servlet left in the
     session, its details on request, and the way back to the generator page. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.io.PrintWriter,java.io.StringWriter,java.text.MessageFormat,com.ibm.storage.mdm.pm.threshrep.ThresholdReportErrData" %>
<%
    ThresholdReportErrData err = (ThresholdReportErrData) session.getAttribute("LastError");
    String self = (String) request.getAttribute("javax.servlet.forward.request_uri");
%>
<html>
<head><title>Threshold Report</title></head>
<body>
<h1><%= MessageFormat.format(err.getErrMsgId(), err.getErrFlds()) %></h1>
<p><%= MessageFormat.format(err.getDescMsgId(), err.getDescFlds()) %></p>
<% if (err.getException() != null) { %>
<form method="post" action="<%= self %>"><input type="submit" name="Action" value="Details"></form>
<% if (err.isDetailsOn()) {
       StringWriter trace = new StringWriter();
       err.getException().printStackTrace(new PrintWriter(trace)); %>
<pre><%= trace.toString().replace("&", "&amp;").replace("<", "&lt;") %></pre>
<% } } %>
<% if (err.getContUrl() != null) { %>
<form method="get" action="<%= err.getContUrl() %>"><input type="submit" value="Continue"></form>
<% } %>
</body>
</html>
