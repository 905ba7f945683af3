package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]HelpTopicProvider
 * [描述]
 * 帮助文档主题。
 */
public interface HelpTopicProvider
{
    /**
     * 帮助文档主题条目key
     */
    public static final String TOPIC_ITEM_KEY = "uep.pfl.mainframe.help-topic-item-key";
    
    /**
     * [概要]获得运行时帮助文档<br>
     * [描述]<br>
     * 获得运行时帮助文档
     * 
     * @return 运行时帮助文档
     */
    public String getRuntimeHelpTopic();
}
