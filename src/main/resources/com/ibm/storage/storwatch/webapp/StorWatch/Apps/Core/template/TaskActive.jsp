<% String title = "Active tasks"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
