/*
 * Finds the first block of a Command whose first parameter has type code 28, which is the
 * parameter treated here as a two-dimensional array. It records that parameter's name and column
 * count, where its block sits among the blocks, and the names of the parameters just before and
 * after it. getTwoArrayInfoByCommand is the only way to build an instance, because the constructor
 * is private, and it uses getFirstParaNameByBlockIndex to read the edge parameters of the
 * neighbouring blocks. Instances are read-only after construction.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import java.util.List;

/**
 * @description 查看一个命令是否含有二维数组;<br>
 * 若无，返回null;<br>
 * 若有，取出二维数组名、列数、所在位置，以及其紧跟前面和后面的参数名;<br>
 * <br>
 */
public class TwoArrayInfo
{
    /**
     * 在首;
     */
    public static final int     FIRST         = 0;
    /**
     * 在中间;
     */
    public static final int     MIDDLE        = 1;
    /**
     * 在尾部;
     */
    public static final int     LAST          = 2;

    /**
     * 二维数的名称;
     */
    private String              twoArrayName;
    /**
     * 二维数组前一个block的最后一个参数的名称;
     */
    private String              preParaName;
    /**
     * 二维数组后一个block的第一个参数的名称;
     */
    private String              nextParaName;
    /**
     * 二维数组所在的位置(首、中间或尾);
     */
    private int                 type;
    /**
     * 二维数组的列数;
     */
    private int                 twoArrayColumnCount;

    /**
     * @description 构造函数;<br>
     * <br>
     * @param twoArrayName 二维数组名
     * @param twoArrayColumnCount 二维数组列数
     * @param preParaName 前一个参数名
     * @param nextParaName 后一个参数名
     * @param type 首尾还是中间
     */
    private TwoArrayInfo(String twoArrayName, int twoArrayColumnCount,
            String preParaName, String nextParaName, int type)
    {
        this.twoArrayName = twoArrayName;
        this.twoArrayColumnCount = twoArrayColumnCount;
        this.preParaName = preParaName;
        this.nextParaName = nextParaName;
        this.type = type;
    }

    /**
     * @description 通过block的序号得到该block的第一个或最后一个参数;<br>
     * <br>
     * @param command 命令对象
     * @param blockIndex block序号
     * @param isFirst 是否是block第一个参数
     * @return 参数对象
     */
    private static Parameter getFirstParaNameByBlockIndex(Command command,
            int blockIndex, boolean isFirst)
    {
        // Any index outside the block list, including -1 and size, yields null, so callers can
        // probe the blocks on either side of the first or last block without bounds checks.
        if (command == null || command.getBlock() == null || blockIndex < 0
                || blockIndex > command.getBlock().size() - 1)
        {
            return null;
        }
        Block block = (Block) (command.getBlock().get(blockIndex));
        if ((block.getPara() == null) || (block.getPara().size() < 1))
        {
            return null;
        }

        // isFirst picks index 0; otherwise the last parameter is taken, so a block with 3
        // parameters gives index 2.
        return (Parameter) (block.getPara()
                .get(isFirst ? 0 : (block.getPara().size() - 1)));
    }

    /**
     * @description 模块的主要逻辑算法;<br>
     * 查看一个命令中是否含有二维数组，以及二维数组所在的位置，并保存在TwoArrayInfo中，将其返回；
     * 同时取出其紧跟后面和前面的参数名;<br>
     * <br>
     * @param command 命令对象
     * @return 二维数组信息，命令中无二维数组时返回null
     */
    public static TwoArrayInfo getTwoArrayInfoByCommand(Command command)
    {
        if (command == null)
        {
            return null;
        }
        // A command whose block list is null throws NullPointerException here; only a null command
        // is screened.
        List blockList = command.getBlock();
        for (int i = 0; i < blockList.size(); i++)
        {
            Parameter parameter = getFirstParaNameByBlockIndex(command, i, true);
            // Only the first parameter of each block is tested, its type text must parse as an
            // integer, and the loop stops at the first match.
            if ((parameter != null)
                    && (Integer.parseInt(parameter.getParaType()) == 28))
            {
                // Index 0 is checked before the last index, so a single-block command is FIRST;
                // with four blocks, index 3 is LAST and indexes 1 and 2 are MIDDLE.
                int type = ((i == 0) ? FIRST
                        : (((i == (blockList.size() - 1) ? LAST : MIDDLE))));
                String nextPara = null;
                String prePara = null;
                Parameter oneParameter = getFirstParaNameByBlockIndex(command,
                        i + 1, true);
                if (oneParameter != null)
                {
                    nextPara = oneParameter.getParaName();
                }
                // The preceding block is read from its last parameter and the following block from
                // its first, so both names are the ones adjacent to the matched block; each stays
                // null when there is no such block or that block has no parameters.
                oneParameter = getFirstParaNameByBlockIndex(command, i - 1,
                        false);
                if (oneParameter != null)
                {
                    prePara = oneParameter.getParaName();
                }

                return new TwoArrayInfo(parameter.getParaName(),
                        parameter.getColValue().getColumnCount(), prePara,
                        nextPara, type);
            }
        }
        // A command with no block that starts with a type 28 parameter, including an empty block
        // list, gives null.
        return null;
    }

    public String getTwoArrayName()
    {
        return twoArrayName;
    }

    public String getPreParaName()
    {
        return preParaName;
    }

    public String getNextParaName()
    {
        return nextParaName;
    }

    public int getType()
    {
        return type;
    }

    public int getTwoArrayColumnCount()
    {
        return twoArrayColumnCount;
    }

    @Override
    public String toString()
    {
        return "TwoArrayInfo [nextParaName=" + nextParaName
                + ", preParaName=" + preParaName + ", twoArrayColumnCount="
                + twoArrayColumnCount + ", twoArrayName=" + twoArrayName
                + ", type=" + type + "]";
    }

}
