package com.talletia.ums.uep.api.pfl.mainframe.favorite;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * The PMD suppressions cover the capitalised Export and Import method names and the explicit
 * public abstract modifiers.
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
        "PMD.MethodNamingConventions",
        "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface FavoriteManagerExtension
{

    // Registration ID for this extension; a view without this extension offers no favorites at
    // all.
    public static final String EXTENSION_ID = "uep.mainframe.FavoriteManagerExtension";

    /**
     * 获得其View ID
     *
     * @return String
     */
    public abstract String getViewID();

    /**
     * 获得其Manager ID
     *
     * @return String
     */
    public abstract String getManagerID();

    /**
     * @return 获取假设当前进行节点收藏操作，需要收藏的数据 对于各Mananger需要保存的收藏数据可能不同
     */
    public abstract FavoriteInfo getFavoriteInfo() throws ErrorCodeException;

    /**
     * @return 在收藏树中该收藏结点要显示的文字
     */
    public abstract String getText();

    /**
     * 收藏树对该收藏节点右键菜单中Modify应该出现的文字 比如NMS是Set Label，SM是Modify...
     *
     * @param dataInfo
     */
    public abstract void modify(FavoriteInfo dataInfo);

    /**
     * 比如NMS中就是 LoadByFavorite, SM中就是登录方式
     *
     * @param dataInfo
     */
    public abstract void load(FavoriteInfo dataInfo);

    /**
     * 对于一些固定的收藏结点是不能删除的，比如SubNet,NMS就永远是不能删除的，在调用删除时（MainFrame加载或保存收藏数据 时），
     * 会把本接口都调用一次，如果这些方法的实现中，如果对应的FunctionID/SubFunctionID兼容，就会设置该结点是不能删除的
     *
     * @param dataInfo
     */
    public abstract void delete(FavoriteInfo dataInfo);

    /**
     * 不提供收藏功能的View，不加这个extension就好了，但是如果收藏仅对某些结点可用，就要把这个方法扩出来
     * 这个方法只会在VIEW类型是Tree的MainFrame接口中用到
     *
     * @return 收藏是否可用
     */
    public abstract boolean isFavoriteEnable();

    /**
     * 导出该Manager中所有符合条件的数据信息
     *
     * @param dataInfos
     * @return 各Manager可用格式直接输出， 比如ASN.1， 比如XML
     * @throws ErrorCodeException
     */
    public abstract String[] Export(FavoriteInfo[] dataInfos)
            throws ErrorCodeException;

    /**
     * 导入该Manager中所需的数据信息
     *
     * @param text
     * @throws ErrorCodeException
     */
    public abstract void Import(String[] text) throws ErrorCodeException;
}
