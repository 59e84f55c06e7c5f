<% String title = "Database consolidation"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
