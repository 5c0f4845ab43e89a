<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/verifycode.tld" prefix="vc" %>
<html>
<head>
<title><msg:common.verifycode.title></title>
<link rel="stylesheet" type="text/css" href="sys.webres.load.do?res=style.css">
</head>
<body>
<form method="post" action="randcode">
  <input type="hidden" name="optype" value="compare">
  <p><vc:verifycode id="codeimg" name="codeimg" width="60" height="20" filepath="randcode?length=4" vrlength="4"/></p>
  <p><msg:common.verifycode.prompt> <input type="text" name="code"> <input type="submit"></p>
</form>
</body>
</html>
