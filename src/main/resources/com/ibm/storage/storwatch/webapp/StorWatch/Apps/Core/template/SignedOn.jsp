<% String title = "Signed on"; String markup = null; %>
<%@ include file="page.jspf" %>
</body>
</html>
