package com.talletia.ums.uep.api.pfl.finterface;

import org.jdom.Element;

/**
 * <p> Description: 描述FI消息中的Section所实现的接口定义. </p> <li>FISection: Section在消息中用来表示参数类型或记录类型客户数据. </li>
 */
public interface FISection {

    /** 用来表示参数类型的section. */
    public static final String PARA_TYPE = "ParaSection";
    /** 用来表示对象传送类型的section. */
    public static final String OBJ_TYPE = "ObjectSection";
    /** 用来表示记录类型的section. */
    public static final String REC_TYPE = "RecSection";
    
    /**
     * to JDOM Element,使Section具备向XML数据可转化.
     * @return JDOM Element
     */
    public Element toElement();

    /**
     * 获取FI消息内容的section类型.
     * @return section类型
     */
    public String getSectionType();

}
