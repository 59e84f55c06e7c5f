<% String title = "Define roles"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
