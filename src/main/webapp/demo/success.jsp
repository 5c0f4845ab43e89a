<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title><msg:common.title></title></head>
<body><p id="result">success: <msg:common.login.success></p></body>
</html>
