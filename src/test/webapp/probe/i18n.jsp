<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
[<msg:common.title>][<msg:common.no.such.key>][<msg: common.title >]
