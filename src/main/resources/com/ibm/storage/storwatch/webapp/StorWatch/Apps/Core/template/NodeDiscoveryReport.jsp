<% String title = "Node discovery report"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
