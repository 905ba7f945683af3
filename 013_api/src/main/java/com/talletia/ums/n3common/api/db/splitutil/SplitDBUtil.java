/*
 * Rewrites SQL so that table names carry the name of the database that holds them, letting one
 * connection reach tables spread over several databases. A lazily built singleton keeps upper-case
 * table name sets for UEP, FM, PM, AN and N3, filled once from a TableSetBuilder.
 * fillTableSpaceForSQL splits a statement into identifier tokens and asks isFillTableSpaceForSQL
 * whether each may be prefixed. Tokens that may be prefixed go to fillTableSpaceForTableName,
 * which finds the owning database through getDbName and adds the separator for the database type.
 */
package com.talletia.ums.n3common.api.db.splitutil;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;

import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description:存贮各数据库表名字的单例.
 * </p>
 */
public class SplitDBUtil {

    private static Logger logger = ZXLogger.getLogger(SplitDBUtil.class.getName());

    /**
     * <pre>
     * 实例（单例模式）
     * </pre>
     */
    private static SplitDBUtil instance = null;

    /**
     * <pre>
     * uep表名集合
     * </pre>
     */
    private HashSet       uepTables = null;
    /**
     * <pre>
     * fm表名集合
     * </pre>
     */
    private HashSet       fmTables = null;
    /**
     * <pre>
     * pm表名集合
     * </pre>
     */
    private HashSet       pmTables = null;
    /**
     * <pre>
     * an表名集合
     * </pre>
     */
    private HashSet       anTables = null;
    /**
     * <pre>
     * n3 表名集合
     * </pre>
     */
    private HashSet       n3Tables = null;

    /**
     * <pre>
     * 获取SplitDBUtil单例
     * </pre>
     *
     * @return SplitDBUtil 获取SplitDBUtil单例
     */
    public static synchronized SplitDBUtil getInstance() {
        // Reloads the connection settings before building, because TableSetDynamicBuilder queries
        // each database while it is constructed. After that, the sets stay fixed for the life of
        // the process.
        if (instance == null) {
            EmsDbUtil.loadDbConnParamFromFile();
            instance = new SplitDBUtil();
            instance.init(new TableSetDynamicBuilder());
        }
        return instance;
    }

    /**
     * <pre>
     * 私有的构造器
     * </pre>
     *
     */
    private SplitDBUtil() {
    }

    /**
     * <pre>
     * 获取相应的数据库表名字集合
     * </pre>
     *
     * @param dbUsage 数据库
     * @return HashSet 对应的表名字集合
     */
    private HashSet getTableSet(int dbUsage) {
        if (dbUsage == 1) {
            return uepTables;
        } else if (dbUsage == 2) {
            return fmTables;
        } else if (dbUsage == 3) {
            return pmTables;
        } else if (dbUsage == 4) {
            return anTables;
        } else if (dbUsage == 5) {
            return n3Tables;
        } else {
            return new HashSet();
        }
    }

    /**
     * <pre>
     * 获取相应表所在的数据库名字(无表空间)
     * </pre>
     *
     * @param  tablename 表名字
     * @return String 相应表所在的数据库名字(无表空间)
     */
    private String getDbName(String tablename) {
        //表名统一转为大写
        tablename = tablename.toUpperCase();
        // AN is checked first, so a name found in several sets gets the AN database prefix. A name
        // with no match returns null and is left unprefixed.
        if (anTables.contains(tablename)) {
            return EmsDbUtil.getDbName(4);
        } else if (uepTables.contains(tablename)) {
            return EmsDbUtil.getDbName(1);
        } else if (fmTables.contains(tablename)) {
            return EmsDbUtil.getDbName(2);
        } else if (pmTables.contains(tablename)) {
            return EmsDbUtil.getDbName(3);
        } else if (n3Tables.contains(tablename)) {
            return EmsDbUtil.getDbName(5);
        } else {
            return null;
        }
    }

    /**
     * <pre>
     * 填充表名，加上数据库名做为表名字的前缀
     * 例如：原表名为TableA，在数据库A中，则修改后TableA=>A.TableA
     * </pre>
     *
     * @param  tableName 原表名
     * @return String 填充表名后的表名
     */
    public String fillTableSpaceForTableName(String tableName) {
        // Example: "t_alarm" stored as T_ALARM in FM, whose database name is FMDB, gives
        // "FMDB.t_alarm" on Oracle and "FMDB..t_alarm" otherwise. The original case is kept, and
        // the separator follows the UEP database type even for tables in other databases.
        StringBuffer sb = new StringBuffer();
        String dbName = getDbName(tableName);
        if (dbName == null) {
            return tableName;
        }
        sb.append(dbName);
        if ("oracle".equalsIgnoreCase(EmsDbUtil.getDbType(1))) {
            sb.append(".");
        }
        else {
            // sqlserver
            sb.append("..");
        }
        sb.append(tableName);
        return sb.toString();
    }

    /**
     * <pre>
     * 填充sql语句中key表名，加上数据库名做为表名字的前缀
     * </pre>
     *
     * @param  sql sql语句
     * @return String 填充表名的sql语句
     */
    public String fillTableSpaceForSQL(String sql) {
        if ((sql == null) || (sql.length() == 0))
            return sql;

        StringBuffer returnSQL = new StringBuffer();
        StringBuffer sbToken = new StringBuffer();
        char tmpChar = 0;
        // A run of letters, digits and underscores forms a token, and any other character closes
        // it. Keywords and column names are therefore looked up too, but only names found in a
        // table set get a prefix.
        for (int i = 0; i < sql.length(); i++) {
            tmpChar = sql.charAt(i);
            if (((tmpChar >= 'a') && (tmpChar <= 'z')) || ((tmpChar >= 'A') && (tmpChar <= 'Z'))
                    || (tmpChar == '_') || ((tmpChar >= '0') && (tmpChar <= '9'))) {
                sbToken.append(tmpChar);
            }
            else { // 其他字符(非字母的空格和符号)出现
                // 表名称
                String tmpName = sbToken.toString();
                // Example on Oracle with T1 in UEP database EMS: "select * from t1 where a.t1=1"
                // becomes "select * from EMS.t1 where a.t1=1". The second t1 is left alone because
                // it follows a dot. Two symbols in a row yield an empty token, which maps to no
                // database and appends nothing.
                returnSQL.append((isFillTableSpaceForSQL(returnSQL.toString(), tmpName, tmpChar)) ? fillTableSpaceForTableName(tmpName)
                                                                                                 : tmpName);

                // 每出现新的token时，把sbToken清空
                sbToken.setLength(0);
                sbToken.trimToSize();
                // 返回的sql中添加非Token中的字符
                returnSQL.append(tmpChar);
            }
        }
        // 防止sql语句结尾不是符号
        if (sbToken.length() > 0) {
            // A token that runs to the end of the statement is checked with character 0, so it is
            // never treated as part of an insert column list.
            returnSQL.append((isFillTableSpaceForSQL(returnSQL.toString(), sbToken.toString(), (char) 0)) ? fillTableSpaceForTableName(sbToken.toString())
                                                                                                          : sbToken.toString());
        }

        return returnSQL.toString();
    }

    /**
     * Decides from the text already emitted whether a token may be prefixed. An empty prefix or an
     * empty name returns true, and fillTableSpaceForTableName then leaves any name it cannot place
     * unchanged.
     */
    static boolean isFillTableSpaceForSQL(String partReturnSQL, String name, char tmpChar) {
        if ((partReturnSQL == null) || (name == null) || (partReturnSQL.length() == 0)
                || (name.length() == 0)) {
            return true;
        }

        // 插入语句列名列表中的字段不填充表空间
        if ((partReturnSQL.indexOf("insert into ") != -1)
                && (partReturnSQL.indexOf(" values") == -1) && (partReturnSQL.indexOf("(") != -1)
                && (partReturnSQL.indexOf(")") == -1) && ((tmpChar == ',') || (tmpChar == ')'))) {
            // Matches only the lowercase text "insert into " with an open parenthesis and no
            // closing one or " values" yet, and only a token ending at ',' or ')'. The column
            // names inside "insert into t(a,b)" therefore stay bare.
            return false;
        }

        // 如果最后一个字符为'.',则该字符串不需要填充表空间
        if (partReturnSQL.charAt(partReturnSQL.length() - 1) == '.') {
            // A token right after a dot, as in "EMS.t1", is already qualified.
            return false;
        }

        return true;
    }

    /**
     * <pre>
     * 初始化各表名集合
     * </pre>
     *
     * @param tableSetBuilder 表字段集合的构造
     */
    private void init(TableSetBuilder tableSetBuilder) {
        uepTables = tableSetBuilder.getUepTables();
        fmTables = tableSetBuilder.getFmTables();
        pmTables = tableSetBuilder.getPmTables();
        anTables = tableSetBuilder.getAnTables();
        n3Tables = tableSetBuilder.getN3Tables();

        // Null sets from a failed build become empty, so getDbName can call contains without null
        // checks. With TableSetDynamicBuilder the PM set is never built, so it always ends up
        // empty.
        uepTables = (uepTables == null) ? new HashSet() : uepTables;
        fmTables = (fmTables == null) ? new HashSet() : fmTables;
        pmTables = (pmTables == null) ? new HashSet() : pmTables;
        anTables = (anTables == null) ? new HashSet() : anTables;
        n3Tables = (n3Tables == null) ? new HashSet() : n3Tables;
    }

}
