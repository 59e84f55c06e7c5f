<%-- The help folder of the core (PathNameAPI.getHelpURL: Apps/Core/NLS/help) with its first page. --%>
<% String title = "Help"; String markup = null; %>
<%@ include file="/StorWatch/Apps/Core/template/page.jspf" %>
<p>Core services: each page of the <a href="/servlet/StorWatch?request=CORENavTree">navigation tree</a> opens one task of the started applications.</p>
</body>
</html>
