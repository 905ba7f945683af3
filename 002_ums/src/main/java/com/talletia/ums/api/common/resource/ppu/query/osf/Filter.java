package com.talletia.ums.api.common.resource.ppu.query.osf;

import java.io.Serializable;
import java.util.Vector;

/**
 * @description This class is defined to store filter condition of query
 */
public class Filter implements Serializable {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -7168924063380278519L;

    /**
     * 表示条件的表达式
     */
    private String expression = "";

    /**
     * 表达式中参数的取值
     */
    private Object[] objs = null;

    /**
     * 表示操作的实体
     */
    private Vector allMoc = new Vector(1);

    /**
     * 模块名称
     */
    private String module = null;

    /**
     * 过滤方式使用模块名称
     */
    private String moduleNameUseSubTypeFilter = null;

    /**
     * 当前操作的用户名称
     */
    private String userName = null;

    /**
     * 操作编码
     */
    private String operationCode = null;

    /**
     * Default Constructor.<br>
     * 
     */
    public Filter() {
    }

    /**
     * @param moc
     *            the resource type of the filter conditions.
     * @param exp
     *            a SQL-style expression. such as "=","<=","LIKE" and so on. Also it can contain "AND" or "OR"
     */
    public Filter(String moc, String exp) {
        this(moc, exp, null);
    }

    /**
     * @param moc
     *            the resource type of the filter conditions.
     * @param exp
     *            a SQL-style expression. such as "=","<=","LIKE" and so on. Also it can contain "AND" or "OR"
     * @param objs
     *            represent the parameters value of the <code> exp </code>.
     *            <p>
     *            for example, <code> new Filter("oam","OID=? AND NAME=?", new Object[]{"oid123", "name123"});</code>
     */
    public Filter(String moc, String exp, Object[] objs) {
        // A null moc becomes a null array, so the filter ends up with no entity types, not a null
        // entry.
        this(moc != null ? new String[] { moc } : null, exp, objs);
    }

    /**
     * @param moc
     *            the resource type of the filter conditions.
     */
    public Filter(String moc) {
        this(moc, null, null);
    }

    /**
     * @param mocs
     *            the resource type of the filter conditions.
     */
    public Filter(String[] mocs) {
        this(mocs, null, null);
    }

    /**
     * @param mocs
     *            the resource type of the filter conditions.
     * @param exp
     *            a SQL-style expression. such as "=","<=","LIKE" and so on. Also it can contain "AND" or "OR"
     */
    public Filter(String[] mocs, String exp) {
        this(mocs, exp, null);
    }

    /**
     * @param mocs
     *            the resource type of the filter conditions.
     * @param exp
     *            a SQL-style expression. such as "=","<=","LIKE" and so on. Also it can contain "AND" or "OR"
     * @param objs
     *            represent the parameters value of the <code> exp </code>.
     *            <p>
     *            for example, <code> new Filter("oam","OID=? AND NAME=?", new Object[]{"oid123", "name123"});</code>
     */
    public Filter(String[] mocs, String exp, Object[] objs) {
        // Array entries are copied into the vector one by one, so changing the caller's array
        // later has no effect here.
        if (mocs != null) {
            for (int i = 0; i < mocs.length; i++) {
                allMoc.add(mocs[i]);
            }
        }

        // A null or blank expression leaves the default "" and throws away objs, so parameters are
        // never kept without an expression.
        if (exp != null && !exp.trim().equals("")) {
            // The expression is wrapped in spaced parentheses so it can be joined safely with AND
            // or OR: "OID=?" becomes " (OID=?) ".
            expression = " (" + exp + ") ";
            this.objs = objs;
        }
    }

    /**
     * Query expression.<br>
     * 
     * @return Returns the expression.
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Return MOC.<br>
     * 
     * @return MOC
     **/
    public String[] getMoc() {
        // When there are no entity types this returns null, not an empty array.
        if (allMoc.isEmpty()) {
            return null;
        }

        String[] ret = new String[allMoc.size()];
        // A new array is built on every call, so callers cannot change the internal list through
        // it.
        return (String[]) allMoc.toArray(ret);
    }

    /**
     * Set Query expression.<br>
     * 
     * @param expression
     *            The expression to set.
     */
    public void setExpression(String expression) {
        setExpression(expression, null);
    }

    /**
     * set expression.<br>
     * 
     * @param expression
     * @param objs
     *            ref the doc in constructor method.
     **/
    public void setExpression(String expression, Object[] objs) {
        // A null or blank expression is ignored, so the earlier expression and objs stay in place
        // and are not cleared.
        if (expression != null && !expression.trim().equals("")) {
            // The wrapping matches the constructor, for example "A=1" becomes " (A=1) ". Passing
            // in an already wrapped value wraps it again.
            this.expression = " (" + expression + ") ";
            this.objs = objs;
        }
    }

    /**
     * 
     * @return objs
     */
    public Object[] getObjs() {
        return objs;
    }

    /**
     * @see Object#toString()
     * @return String
     */
    public String toString() {
        StringBuffer mocBuff = new StringBuffer();
        for (int i = 0; i < allMoc.size(); i++) {
            mocBuff.append((String) allMoc.get(i));
            mocBuff.append("  ");
        }
        return "moc : " + mocBuff.toString() + "; expression : " + expression;
    }

    /**
     * 获取网元类型
     * 
     * @return Returns the module
     */
    public String getModule() {
        return module;
    }

    /**
     * 设置网元类型
     * 
     * @param module
     *            The module to set.
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * 获取当前操作的用户的名称
     * 
     * @return String 当前操作的用户的名称
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置当前操作的用户的名称
     * 
     * @param userName
     *            String 当前操作的用户的名称
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取当前操作的编码
     * 
     * @return String 当前操作的编码
     */
    public String getOperationCode() {
        return operationCode;
    }

    /**
     * 设置当前操作的编码
     * 
     * @param operationCode
     *            String 当前操作的编码
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    /**
     * 设置过滤方式使用模块名称<br>
     * 例如: setModuleNameUseSubTypeFilter("IPRAN-ENET")
     * 
     * @param moduleName
     *            模块名称
     */
    public void setModuleNameUseSubTypeFilter(String moduleName) {
        // Null or an empty string is rejected with IllegalArgumentException, unlike the other
        // setters.
        if (moduleName == null || moduleName.equals("")) {
            throw new IllegalArgumentException("argument setModuleNameUseSubTypeFilter is null,it's illegal!");
        }
        this.moduleNameUseSubTypeFilter = moduleName;
    }

    /**
     * 获取过滤方式使用模块名称
     * 
     * @return String 模块名称
     */
    public String getModuleNameUseSubTypeFilter() {
        return moduleNameUseSubTypeFilter;
    }

    public static void main(String[] args) {
        String moc = null;
        new Filter(moc, "OID=? OR OID=?", new String[] { "ne=1", "ne=2" });
    }
}
