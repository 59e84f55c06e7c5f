<%-- The login page the authentication and set-password handlers forward to: the prompt or the
     failure text they leave in the request, and a form with the token that the handlers compare
     with the CSRF_TOKEN cookie set here. A password to change (AUTH_FLAG EXPIRED) posts the new
     password to setPassword, any other case the user name and password to login. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%
    String token = java.util.UUID.randomUUID().toString();
    response.addCookie(new javax.servlet.http.Cookie("CSRF_TOKEN", token));
    boolean expired = "EXPIRED".equals(request.getAttribute("AUTH_FLAG"));
    Object info = request.getAttribute("info");
    Object badLogin = request.getAttribute("badLoginMessage");
%>
<!DOCTYPE html>
<html>
<head><title>Log in</title></head>
<body>
<% if (info != null) { %><p class="info"><%= info %></p><% } %>
<% if (badLogin != null) { %><p class="error"><%= badLogin %></p><% } %>
<form method="post" action="<%= expired ? "setPassword" : "login" %>">
<input type="hidden" name="token" value="<%= token %>">
<% if (expired) { %>
<p>The password has expired: enter a new one.</p>
<label>New password <input type="password" name="password"></label>
<% } else { %>
<label>User name <input type="text" name="login"></label>
<label>Password <input type="password" name="password"></label>
<% } %>
<button type="submit">Log in</button>
</form>
</body>
</html>
