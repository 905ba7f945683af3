/*
 * Holds the settings a resource tree is filtered with: flags for alarm rendering, authorization
 * and extension filtering, a subtype list, EMS and mode lists, an operation code, and per-moc
 * product and subtype sets. The per-moc data lives in mocFilterHsm, where each moc key maps to a
 * two-slot HashSet array: slot 0 holds products and slot 1 holds subtypes. Every method that adds
 * a key fills both slots, so readers can index either slot without a null check. Setters keep
 * arrays by reference, and getMocFilterHsm hands out the live map.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 资源树过滤器，用以定义资源树的过滤属性
 */
public class ResourceTreeFilter implements Serializable
{

    /**
     * Fixed serialization id; changing it makes previously serialized filters fail to deserialize.
     */
    private static final long serialVersionUID = 7851263271382660833L;

    private boolean alarmRender = false;

    /**
     * Authorization filtering is on by default, unlike the other boolean flags.
     */
    private boolean authFilter = true;

    private String[] subTypeFilter = null;
    
    /**
     * Null until setModuleNameUseSubTypeFilter is called, which refuses null or empty names.
     */
    private String moduleNameUseSubTypeFilter = null;

    private boolean extensionFilter = false;

    // MocDefinition String key, 数组的第0个存产品名(key: product, value: String),
    // 第1个存子类型(key: subtype, value: String)

    private HashMap<String, HashSet<String>[]> mocFilterHsm = new HashMap<String, HashSet<String>[]>();

    // 此属性目前只供无线调用
    // @see
    // com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter#getEmsFilter()
    private String[] emsFilter = null;
    
    private String[] mode = null;
    
    private String operationCode = null;	//操作码过滤，当授权过滤开启时，对操作码有效。当设置此属性进行过滤时authFilter属性也需为true。

    public boolean isAlarmRender()
    {
        return alarmRender;
    }

    public void setAlarmRender(boolean alarmRender)
    {
        this.alarmRender = alarmRender;
    }

    public String[] getFilterMoc()
    {
        // Returns a new array of the moc keys in HashMap order, which is unspecified. It includes
        // mocs added through addMocProduct or addMocSubType, not only those from setFilterMoc.
        return mocFilterHsm.keySet().toArray(new String[0]);
    }

    /**
     * 
     * @param filterMoc 过滤使用的moc列表
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    public void setFilterMoc(String[] filterMoc)
    {
        // Null or empty input is ignored. Keys are never removed, so repeated calls accumulate
        // mocs.
        if (filterMoc != null && filterMoc.length > 0)
        {
            for (String moc : filterMoc)
            {
                // An existing moc keeps its product and subtype sets; only new keys get two empty
                // sets.
                if (!this.mocFilterHsm.containsKey(moc))
                {
                    // Generic array creation forces a raw HashSet[2], hence the unchecked
                    // suppression. Both slots are filled right away so neither stays null.
                    this.mocFilterHsm.put(moc, new HashSet[2]);
                    this.mocFilterHsm.get(moc)[0] = new HashSet<String>();
                    this.mocFilterHsm.get(moc)[1] = new HashSet<String>();
                }
            }
        }
    }
    
    @SuppressWarnings({ "unchecked", "deprecation" })
    public void setFilterMoc(String[] filterMoc, String[] mode)
    {
        // Key handling is identical to the one-argument overload.
        if (filterMoc != null && filterMoc.length > 0)
        {
            for (String moc : filterMoc)
            {
                if (!this.mocFilterHsm.containsKey(moc))
                {
                    this.mocFilterHsm.put(moc, new HashSet[2]);
                    this.mocFilterHsm.get(moc)[0] = new HashSet<String>();
                    this.mocFilterHsm.get(moc)[1] = new HashSet<String>();
                }
            }
        }
        
        // The mode array is replaced on every call, including with null and including when
        // filterMoc is null or empty.
        this.mode = mode;
    }
    
    public String[] getMode()
    {
    	return this.mode;
    }

    public void setAuthFilter(boolean authFilter)
    {
        this.authFilter = authFilter;
    }

    /**
     * Getter for authFilter under a non-standard name.
     */
    public boolean whetherAuthFilter()
    {
        return authFilter;
    }

    public String[] getSubTypeFilter()
    {
        // Returns the stored array itself; null until set.
        return subTypeFilter;
    }

    /**
     * 
     * @param subType 过滤使用的子类型列表
     */
    public void setSubTypeFilter(String[] subType)
    {
        subTypeFilter = subType;
    }
    
    /**
     * 设置此过滤器使用模块的名称
     * 
     * @param moduleName  目前已知：PM模块名称TaskTypeConstants.TASKMODULE_PM，FM模块名称TaskTypeConstants.TASKMODULE_FM
     */
    public void setModuleNameUseSubTypeFilter(String moduleName)
    {
    	// Rejects null and the exact empty string only. No trim is applied here, so a value of
    	// spaces passes, unlike the moc checks below.
    	if(moduleName==null||moduleName.equals("")){
    		throw new IllegalArgumentException("argument setModuleNameUseSubTypeFilter is null,it's illegal!");
    	}
        this.moduleNameUseSubTypeFilter = moduleName;
    }

    public String getModuleNameUseSubTypeFilter()
    {
        return this.moduleNameUseSubTypeFilter;
    }

    /**
     * 资源树中显示的资源的MOC包含的产品,同一个MOC多次设置的产品会累加
     * @param moc 为空抛异常,
     * @param product 可为空
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    public void addMocProduct(String moc, String product)
    {
        // Trimmed before the check, so a moc of only spaces also throws.
        if (moc == null || moc.trim().equals(""))
        {
            throw new IllegalArgumentException("argument moc is null,it's illegal!");
        }

        // For a known moc, a blank product is a no-op; otherwise it is added to slot 0, where
        // duplicates collapse.
        if (this.mocFilterHsm.containsKey(moc))
        {
            if (product == null || product.trim().equals(""))
            {
                return;
            }

            HashSet<String> products = this.mocFilterHsm.get(moc)[0];
            products.add(product);
        }
        else
        {
            // A new moc is registered even when product is blank. For example, addMocProduct("ne",
            // null) makes getMocProduct("ne") return an empty array instead of null.
            HashSet<String> products = new HashSet<String>();
            if (product != null && !product.trim().equals(""))
            {
                products.add(product);
            }

            // Slot 1 gets an empty subtype set so both slots stay non-null.
            this.mocFilterHsm.put(moc, new HashSet[2]);
            this.mocFilterHsm.get(moc)[0] = products;
            this.mocFilterHsm.get(moc)[1] = new HashSet<String>();
        }
    }
    
    /**
     * 根据moc返回树过滤器中设置的产品
     * @param moc 为空则抛出异常
     * @return 如果没有相关的产品将返回null
     */
    @SuppressWarnings("deprecation")
    public String[] getMocProduct(String moc)
    {
        if (moc == null || moc.trim().equals(""))
        {
            throw new IllegalArgumentException("argument moc is null,it's illegal!");
        }
        
        // An unknown moc gives null, while a known moc with no products gives an empty array.
        HashSet<String>[]  set = this.mocFilterHsm.get(moc);
        
        if(set != null)
        {
            return set[0].toArray(new String[0]);
        }
        
        return null;
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    public void addMocSubType(String moc, String subType)
    {
        if (moc == null || moc.trim().equals(""))
        {
            throw new IllegalArgumentException("argument moc is null,it's illegal!");
        }

        // Mirrors addMocProduct but works on slot 1.
        if (this.mocFilterHsm.containsKey(moc))
        {
            if (subType == null || subType.trim().equals(""))
            {
                return;
            }

            HashSet<String> subTypes = this.mocFilterHsm.get(moc)[1];
            subTypes.add(subType);
        }
        else
        {
            HashSet<String> subTypes = new HashSet<String>();
            if (subType != null && !subType.trim().equals(""))
            {
                subTypes.add(subType);
            }

            this.mocFilterHsm.put(moc, new HashSet[2]);
            // Slot 0 starts empty, so getMocProduct also works for this moc.
            this.mocFilterHsm.get(moc)[0] = new HashSet<String>();
            this.mocFilterHsm.get(moc)[1] = subTypes;
        }
    }

    /**
     * 根据moc返回树过滤器中设置的子类型
     * @param moc 为空则抛出异常
     * @return 如果没有相关的子类型将返回null
     */
    @SuppressWarnings("deprecation")
    public String[] getMocSubType(String moc)
    {
        if (moc == null || moc.trim().equals(""))
        {
            throw new IllegalArgumentException("argument moc is null,it's illegal!");
        }
        
        // Null only for a moc never registered by setFilterMoc, addMocProduct or addMocSubType.
        HashSet<String>[]  set = this.mocFilterHsm.get(moc);
        
        if(set != null)
        {
            return set[1].toArray(new String[0]);
        }
        
        return null;
    }

    public boolean isExtensionFilter()
    {
        return extensionFilter;
    }

    public void setExtensionFilter(boolean extensionFilter)
    {
        this.extensionFilter = extensionFilter;
    }

    public HashMap<String, HashSet<String>[]> getMocFilterHsm()
    {
        // Live map, not a copy, so changes made by callers act on this filter directly.
        return mocFilterHsm;
    }

    /**
     * 设定EMS过滤器，目前用于设定无线所使用的EMS列表<br>
     * 如果为<code>null</code>代表OMC模式<code>[emsOid, omcOid]</code>代表单OMC+REGION
     * <code>[emsOid]</code> 代表单EMS模式
     * 
     * @param ems
     */
    public void setEmsFilter(String... ems)
    {
        // Varargs: setEmsFilter() stores an empty array, while setEmsFilter((String[]) null)
        // stores null, the OMC-mode case.
        this.emsFilter = ems;
    }

    /**
     * 目前供无线使用，如果{@link #isAlarmRender()}为<code>false</code>
     * ，获取的值已无意义，默认支持OMC模式
     * 
     * @return [emsOid, omcOid] OR [emsOid] OR null
     */
    public String[] getEmsFilter()
    {
        return emsFilter;
    }

	/**
	 * @return the OPERATIONCODE
	 */
	public String getOperationCode()
	{
		return operationCode;
	}

	/**
	 * @param operationCode 操作码
	 */
	public void setOperationCode(String operationCode)
	{
		this.operationCode = operationCode;
	}
	
}
