<% String title = "Administration"; String markup = null; %>
<%@ include file="page.jspf" %>
<ul>
<li><a href="/servlet/StorWatch?request=COREUserAuth">User authorization</a></li>
<li><a href="/servlet/StorWatch?request=COREDefineRole">Define roles</a></li>
<li><a href="/servlet/StorWatch?request=COREDBConsolidation">Database consolidation</a></li>
</ul>
</body>
</html>
