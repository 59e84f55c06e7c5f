<% String title = "Active users"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
