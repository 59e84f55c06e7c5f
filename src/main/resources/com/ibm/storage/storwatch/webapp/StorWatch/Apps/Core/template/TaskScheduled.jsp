<% String title = "Scheduled tasks"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
