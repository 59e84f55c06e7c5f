<% String title = "Manage the server"; String markup = null; %>
<%@ include file="page.jspf" %>
<ul>
<li><a href="DefineScope.jsp">Management scope</a>
<ul>
<li><a href="/servlet/StorWatch?request=COREDefineScope">Nodes</a></li>
<li><a href="/servlet/StorWatch?request=CORENodeGroup&amp;NGfunc=NGstart">Node groups</a></li>
<li><a href="/servlet/StorWatch?request=CORENodeDiscovery">Node discovery</a></li>
</ul></li>
<li><a href="Admin.jsp">Administration</a>
<ul>
<li><a href="/servlet/StorWatch?request=COREUserAuth">User authorization</a></li>
<li><a href="/servlet/StorWatch?request=COREDefineRole">Define roles</a></li>
<li><a href="/servlet/StorWatch?request=COREDBConsolidation">Database consolidation</a></li>
</ul></li>
<li><a href="/servlet/StorWatch?request=COREStatus">Status</a>
<ul>
<li><a href="/servlet/StorWatch?request=CORETaskStatus">Active tasks</a></li>
<li><a href="/servlet/StorWatch?request=CORETaskStatus&amp;panel=TaskScheduled">Scheduled tasks</a></li>
<li><a href="/servlet/StorWatch?request=COREActiveUsers">Active users</a></li>
<li><a href="/servlet/StorWatch?request=CORELogsView">Logs</a></li>
</ul></li>
<li><a href="/servlet/StorWatch?request=CORELaunch">Launch web interfaces</a></li>
</ul>
</body>
</html>
