<% String title = "Status"; String markup = "status"; %>
<%@ include file="page.jspf" %>
</body>
</html>
