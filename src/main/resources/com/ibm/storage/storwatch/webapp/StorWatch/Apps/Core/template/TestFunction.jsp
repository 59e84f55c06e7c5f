<% String title = "Test function"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
