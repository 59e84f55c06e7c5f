<% String title = "Role"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
