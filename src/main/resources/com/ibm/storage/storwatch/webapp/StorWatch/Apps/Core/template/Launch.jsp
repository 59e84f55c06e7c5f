<% String title = "Launch web interfaces"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
