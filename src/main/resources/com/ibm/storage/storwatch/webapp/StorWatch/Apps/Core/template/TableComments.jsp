<% String title = "Database table comments"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
