/*
 * Contract for turning a Properties object into an XML string and back; PropsToXmlConvertImpl
 * implements it.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.util.Properties;

/**
 * <B>说明</B>：<br>
 * 
 * 实现该接口是需要可以处理{ key=String; value=DataX; }"的属性对象; key，不能为null;如果value为null，那么xml中就表示对应property节点不存在<br>
 */
public interface IPropsToXmlConvert {
	String convertToXml(Properties props);
	Properties convertToProps(String xml);
}
