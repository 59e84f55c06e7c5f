<%-- The test application's page (TestRequestProc): the test data bean it keeps in the session. --%>
<% String title = "Test menu item"; String markup = null;
   COM.ibm.storage.storwatch.core.unittest.TestData testbean = (COM.ibm.storage.storwatch.core.unittest.TestData) session.getAttribute("testbean"); %>
<%@ include file="/StorWatch/Apps/Core/template/page.jspf" %>
<% if (testbean != null) { %>
<p><%= esc(testbean.getName()) %>: <%= esc(Arrays.toString(testbean.getNumbers())) %></p>
<% } %>
</body>
</html>
