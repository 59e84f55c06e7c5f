<% String title = "Contact support"; String markup = null; %>
<%@ include file="page.jspf" %>
<p>For support, contact your service representative.</p>
</body>
</html>
