<% String title = "Node groups"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
