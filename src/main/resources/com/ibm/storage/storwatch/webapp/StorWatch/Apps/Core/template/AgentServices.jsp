<% String title = "Agent services"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
