<% String title = "Introduction"; String markup = null; %>
<%@ include file="page.jspf" %>
<p>Core services: the <a href="/servlet/StorWatch?request=CORENavTree">navigation tree</a> lists the tasks of the started applications.</p>
</body>
</html>
