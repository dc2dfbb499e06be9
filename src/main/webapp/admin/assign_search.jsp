<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The search result of the assignment page: the same two lists, filtered by the names searched for. --%>
<jsp:include page="/admin/assign_user.jsp" />
