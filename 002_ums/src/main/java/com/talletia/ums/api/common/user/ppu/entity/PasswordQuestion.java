/*
 * Describes one password-protection question through its name, question text, type, minimum answer
 * length and answer options, using plain getters and setters. Type is either OPEN_TYPE (0) or
 * OPTION_TYPE (1). A new object has type 0 until setType is called, so it counts as an open
 * question by default.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;

/**
 * 定义密码保护的问题的说明
 */
public class PasswordQuestion implements Serializable
{
    /**
     * The fixed serialVersionUID keeps earlier serialized questions readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 问题类型，选择型
     */
    public static final int OPTION_TYPE=1;
    
    /**
     * 问题类型，开放性问题
     */
    public static final int OPEN_TYPE=0;
    
    /**
     * 问题名称
     */
    private String name;
    
    /**
     * 问题的具体的值
     */
    private String questionValue;
    
    /**
     * 问题类型
     */
    private int    type;
    
    /**
     * 最小答案字符串长度
     */
    private int    answerMinLength;
    
    /**
     * 答案选项（如果answer为选择类型）
     */
    private String[] answerOption;

    /**
     * @return answerMinLength
     */
    public int getAnswerMinLength()
    {
        return answerMinLength;
    }

    /**
     * @param answerMinLength
     */
    public void setAnswerMinLength(int answerMinLength)
    {
        this.answerMinLength = answerMinLength;
    }

    /**
     * @return answerOption
     */
    public String[] getAnswerOption()
    {
        // Returns the stored array itself, not a copy. A caller that changes its elements changes
        // this question's options.
        return answerOption;
    }

    /**
     * @param answerOption
     */
    public void setAnswerOption(String[] answerOption)
    {
        // Stores the caller's array reference, so later changes the caller makes to that array
        // show up here.
        this.answerOption = answerOption;
    }

    /**
     * @return name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return questionValue
     */
    public String getQuestionValue()
    {
        return questionValue;
    }

    /**
     * @param questionValue
     */
    public void setQuestionValue(String questionValue)
    {
        this.questionValue = questionValue;
    }

    /**
     * @return type
     */
    public int getType()
    {
        return type;
    }

    /**
     * @param type 
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
    /**
     * Returns true only when type is 1. Zero and any unexpected value, such as 5, count as not
     * being an option question.
     */
    public boolean isOptionQuestion()
    {
        return (type == PasswordQuestion.OPTION_TYPE);
    }

}
