package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;

import org.jdom.Element;

/**
* <p>
* Description: 在FI消息中的对象方式节数据结构.
* </p>
* <li>FIObjectSection: 用来表示FI消息中的对象方式节 </li>
*/
public class FIObjectSection implements FISection, Serializable{

    private static final long serialVersionUID = 5005028970565868265L;

    /** 序列化的对象. */
    private Serializable object = null;

    /** 日志信息. */
    private String objInfo = null;
    /** 常量,定义section类型. */
    public static final String SECTION_TYPE = "ObjectSection";

    /**
    * 获得日志记录对象.
    * @return 返回日志记录对象
    */
    public String getObjectLogInfo(){
        return objInfo;
    }

    /**
    * 设置日志记录对象.
    * @param info - 日志记录对象
    */
    public void setObjectLogInfo(String info){
        objInfo = info;
    }

    /**
     * 获取.
     * @return Serializable
     */
    public Serializable getObject(){
        return object;
    }

    /**
    * 设置对象互操作内容.
    * @param aObject - 设置对象互操作对象
    */
    public void setObject(Serializable aObject){
        object = aObject;
    }

    /**
     * to JDOM Element,使FIObjectSection具备向XML数据可转化.
     * @return Element JDOM Element
     */
    public Element toElement(){
        // Only a placeholder "Notice" element is emitted; the wrapped object is never written to
        // XML, so a receiver of this element cannot rebuild it.
        Element sectionElement = new Element("Section");

        Element element = new Element("Notice");
        element.addContent("not support!");

        sectionElement.addContent(element);

        return sectionElement;
    }

    /**
    * 获得FI消息内容的section类型.
    * @return 返回section类型
    */
    public String getSectionType(){
        return SECTION_TYPE;
    }

    /**
    * @see java.lang.Object#toString()
    * @return String
    */
    public String toString(){
        // Returns the log info, not the object, so this is null unless setObjectLogInfo was
        // called.
        return getObjectLogInfo();
    }

}
