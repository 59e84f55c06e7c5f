<% String title = "Node group"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
