<% String title = "Sign on"; String markup = null; %>
<%@ include file="page.jspf" %>
<form method="post" action="/servlet/StorWatch">
<input type="hidden" name="request" value="CORESignOn">
<p>User ID: <input type="text" name="userid"></p>
<p>Password: <input type="password" name="password"></p>
<p><input type="submit" value="Sign on"></p>
</form>
</body>
</html>
