<% String title = "User authorization"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
