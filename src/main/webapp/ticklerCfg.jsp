<%@ page contentType="application/json; charset=UTF-8" %><%@ taglib prefix="urm" uri="/WEB-INF/urm.tld" %><urm:ticklerCfg/>
