/*
 * Narrows QueryCondition to node data and adds a visibility requirement that the static validate
 * applies before the base moc and attribute test.
 */
package com.talletia.ums.api.common.resource.ppu.query.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

public class NodeQueryCondition extends QueryCondition{

    private static final long serialVersionUID = -2701368242938697347L;
    /**
     * When true, this condition only matches nodes whose isVisible returns true.
     */
    private boolean needVisible=false;
    public NodeQueryCondition(){
        
    }
    public NodeQueryCondition(String nodeMoc){
        super(nodeMoc);
    }
    public NodeQueryCondition(String[] nodeMoc){
        super(nodeMoc);
    }
    public static boolean validate(NodeData nodeData,NodeQueryCondition[] nodeTypes) {
        if(nodeTypes == null)
            return true;
        for(int i=0;i<nodeTypes.length;i++){
            // A hidden node cannot match a condition that needs visibility, but the loop still
            // tries the remaining conditions.
            if(nodeTypes[i].needVisible && !nodeData.isVisible()){
                continue;
            }
            if(nodeTypes[i].validate(nodeData)){
                return true;
            }
        }
        return false;
    }
    
    public boolean isNeedVisible() {
        return needVisible;
    }
    public void setNeedVisible(boolean needVisible) {
        this.needVisible = needVisible;
    }
}
