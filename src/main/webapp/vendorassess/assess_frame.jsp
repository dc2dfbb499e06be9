<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The frame of a new assessment form (new_header_id): its header and item list; nothing when it was not saved. --%>
<% String id = (String) request.getAttribute("new_header_id"); %>
<% if (id == null || id.length() == 0) { %>
<html><head><title>考核表</title></head><body><p id="errorInfo">考核表未保存</p>
<a href="<%= request.getContextPath() %>/vendorassess/assess_header_add.jsp">新增考核表</a></body></html>
<% } else { %>
<jsp:include page="/vendorassess/assess_header_info.jsp"><jsp:param name="header_id" value="<%= id %>"/></jsp:include>
<% } %>
