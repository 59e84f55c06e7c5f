<% String title = "Node discovery"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
