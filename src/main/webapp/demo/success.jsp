<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title><msg:common.title></title>
<link rel="stylesheet" type="text/css" href="sys.webres.load.do?res=style.css"></head>
<body><p id="result">success: <msg:common.login.success></p></body>
</html>
