/*
 * Holds one parameter block of an MML command: its position index, name, description, list of
 * Parameter objects and a category string, all set only by the constructor and read through
 * getters. The command loader builds one per block element, and getParaByName picks a parameter
 * out of the list by name. Equality and hashing cover all five fields.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import java.util.List;

/*
 * 
 * Parameter block
 */
public class Block {
    /**
     * index Block index
     */
    private int index = 0;
    
    /**
     * blockName Block name
     */
    private String blockName ;
    
    /**
     * blockDes Block description
     */
    private String blockDes ;
    
    /**
     * para Parameter list of block
     * List[Parameter]
     */
    private List para;
    
    /**
     * Category information
     */
    private String classPack;
    /**
     * Create a parameter block
     */
    public Block(int ind,String name,String des,List parameter,String pack){
        // The list reference is kept as given, so later changes to the caller's list show up here
        // and in equals and hashCode.
        this.index = ind;
        this.blockName = name;
        this.blockDes = des;
        this.para = parameter;
        this.classPack = pack;
    }
    public List getPara() {
        return para;
    }
    /**
     * Get the block name
     * @return block name
     */
    public String getName() {
        return blockName;
    }
    /**
     * Get block index
     * @return At Block index
     */
    public int getIndex() {
        return index;
    }
    /**
     * Get block description
     * @return At Block description
     */
    public String getBlockDes() {
        return blockDes;
    }
    /**Get the category information
     * @return category information
     */
    public String getClassPack(){
        return classPack;
    }
	/**
	 * Scans the list in order and returns the first Parameter whose name matches ignoring case, so
	 * "ip" finds "IP"; returns null when nothing matches. Every element must be a Parameter, and
	 * para must not be null.
	 */
	public Parameter getParaByName(String paraName) {
		Parameter param = null;
		for(int i=0; i<para.size();i++)
		{
			Parameter parameter = (Parameter)para.get(i);
			if(parameter.getParaName().equalsIgnoreCase(paraName))
			{
				param = parameter;
				break;
			}
		}
		return param;
	}
	@Override
	public int hashCode() {
		// Uses the same five fields that equals compares; the list hash follows its contents, so
		// changing the list after using a block as a hash key breaks lookups.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((blockDes == null) ? 0 : blockDes.hashCode());
		result = prime * result + ((blockName == null) ? 0 : blockName.hashCode());
		result = prime * result + ((classPack == null) ? 0 : classPack.hashCode());
		result = prime * result + index;
		result = prime * result + ((para == null) ? 0 : para.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a Block.
		if (getClass() != obj.getClass())
			return false;
		Block other = (Block) obj;
		if (blockDes == null) {
			if (other.blockDes != null)
				return false;
		} else if (!blockDes.equals(other.blockDes))
			return false;
		if (blockName == null) {
			if (other.blockName != null)
				return false;
		} else if (!blockName.equals(other.blockName))
			return false;
		if (classPack == null) {
			if (other.classPack != null)
				return false;
		} else if (!classPack.equals(other.classPack))
			return false;
		if (index != other.index)
			return false;
		if (para == null) {
			if (other.para != null)
				return false;
		} else if (!para.equals(other.para))
			return false;
		return true;
	}
}
