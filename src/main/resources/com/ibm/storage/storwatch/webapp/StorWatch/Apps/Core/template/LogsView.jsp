<% String title = "Logs"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
