/*
 * Holds one configuration problem report as two strings, a description and the time it happened,
 * and can be serialized. The no-arg constructor leaves both fields as empty strings, while the
 * two-argument constructor and the setters store whatever they are given.
 */
package com.talletia.ums.api.usf.hmf.common;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.io.Serializable;

/**
 * 配置问题实体类，用于配置问题报告，一条问题报告包括问题描述和发生时间.
 * 
 */
public class ProblemEntity implements Serializable, EMessageObject {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
     * them fail to deserialize.
     */
    private static final long serialVersionUID = 200707091151L;

    /*
     * 问题描述.
     */
    private String _strProblemDesc = ""; 
    
    /*
     * 问题发生时间.
     */
    private String _strProblemHappenTime = "";

    /*
     * constructor.
     */
    public ProblemEntity() {        
    }

    /**
     * constructor.
     * @param strProblemDesc 问题描述.
     * @param strProblemHappenTime 问题发生时间.
     */
    public ProblemEntity(String strProblemDesc, String strProblemHappenTime) {
        // Values are stored as given, so passing null replaces the empty-string defaults with
        // null.
        _strProblemDesc = strProblemDesc;
        _strProblemHappenTime = strProblemHappenTime;
    }
    
    /**
     * 获得配置问题描述.
     * @return 配置问题描述
     */
    public String getProblemDesc() {
        return _strProblemDesc;
    }

    /**
     * 获得配置问题发生时间.
     * @return 配置问题发生时间
     */
    public String getProblemHappenTime() {
        // The time is kept as an unparsed string; no format is checked here.
        return _strProblemHappenTime;
    }

    /**
     * 设置配置问题描述.
     * @param problemDesc 配置问题描述
     */
    public void setProblemDesc(String problemDesc) {
        _strProblemDesc = problemDesc;
    }

    /**
     * 设置配置问题发生时间.
     * @param problemHappenTime 配置问题发生时间
     */
    public void setProblemHappenTime(String problemHappenTime) {
        _strProblemHappenTime = problemHappenTime;
    }
}
