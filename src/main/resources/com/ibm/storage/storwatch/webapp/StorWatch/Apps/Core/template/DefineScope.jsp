<% String title = "Management scope: nodes"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
