<% String title = "Not authorized"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
