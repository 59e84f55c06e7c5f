<% String title = "Navigation"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
