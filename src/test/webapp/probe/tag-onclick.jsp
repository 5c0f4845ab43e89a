<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/verifycode.tld" prefix="vc" %>
<vc:verifycode id="img2" name="img2" filepath="randcode?length=5" onclick="reload('img2')" vrlength="5"/>
<vc:verifycode id="" name="none" filepath="randcode"/>
<vc:verifycode id="img3" name="img3" filepath="randcode" onclick="reload"/>
