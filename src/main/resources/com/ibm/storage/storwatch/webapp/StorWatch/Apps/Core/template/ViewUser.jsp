<% String title = "User"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
