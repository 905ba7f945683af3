/*
 * Holds one command entry's operation type, handler class name and sync flag.
 */
package com.talletia.ums.an.dsl.common.util.common;

class CmdOperInfo{

    public CmdOperInfo(){
        
    }
    
    public String opertype;//操作类型
    public String operproc;//操作类名
    public boolean syn;//是否同步
}
