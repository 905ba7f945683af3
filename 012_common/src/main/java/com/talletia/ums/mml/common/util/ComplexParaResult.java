package com.talletia.ums.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

/**
 * 描述:多值参数按照-进行分割
 */
public class ComplexParaResult extends ParaResult{

    /**
     * <p>
     * 描述:包含绝对的路径说明为字符0xFF进行分割后多值参数，例如：/../../-(1-50)/((1-10)-100)/(
     * -)/((-)-( 20-25))
     * <p>
     * 对于复杂类型多值参数分割重写了父类的分割逻辑，按照规则拆分成为单一串
     */
    public ComplexParaResult(String value) throws CLISException{
        // 包含绝对的路径说明，进行分割
        if(value.indexOf(255) >= 0){
            init();
            String[] paths = value.split("\u00ff");
            for(int i = 0; i < paths.length; i++){
                if(paths[i].length() > 0){
                    multiInst.add(paths[i]);
                }
                else{
                    multiInst.add("");
                }
            }
        }
        else{
            // 判断是否含有标识：
            if(value.indexOf("\u0001-") != -1){
                value = value.replaceAll("\u0001-",
                        "\u0001");
                super.specSplit = '\u0001';
            }
            else{
                super.specSplit = '-';
            }
            init(value);
        }
    }

    /**
     * <p>
     * 描述:构造函数，按照-进行分割
     */
    public ComplexParaResult(){
        super.specSplit = '-';
    }

    /**
     * <p>
     * 描述:重写父类的，防止一个参数返回的时候也按照数字方式处理
     */
    protected void newInst(boolean isstring){
        if(!isstring && result != null && result.length() == 0){
            multiInst.add(null);
        }
        else if(result != null){
            multiInst.add(result.toString());
        }
        if(result == null){
            result = new StringBuffer();
        }
        else{
            result.setLength(0);
        }

        lastchar = 0;

        isStr = false;
        isend = false;
        isequalend = false;
    }

}
