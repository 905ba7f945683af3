/*
 * Ordered map of string keys to string values. The Hashtable serves lookups, the ArrayList records
 * key order, and put keeps the two in step. Equality depends on that order, while the hash code
 * does not. buildExceptLastKey yields the same key without its last pair.
 */
package com.talletia.ums.n3common.api.rack.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * <p>
 * Title: NeMenuKey
 * </p>
 * <p>
 * Description:网元菜单树构建用的关键字,该数据结构是一个有序的关键字键-值对集合.对最后一个可以作为资源树中 子资源的信息
 * 
 */
public final class NeMenuKey implements Serializable {

    private Hashtable table = new Hashtable();
    /**
     * Holds each table key once, in the order of its latest put.
     */
    private ArrayList keys = new ArrayList();


    /**
     * 向结构中加入关键字键-值对 <br />
     * 注：本方法既可加入新的键值对，也可更新原有的键-值对 <br />
     * 加入键-值对前需判断加入的key值在原有集合中是否存在，如果存在，需要首先清除原来加入的 <br />
     * key值, 最后再将key值对添加加到集合的最后。
     * 
     * @param key
     *            需加入的key
     * @param value
     *            key所对应的value
     */
    public synchronized void put(String key, String value) {
        // Rejecting null here lets equals and hashCode call methods on every key and value.
        if (key == null || value == null) {
            throw new IllegalArgumentException("Parameter key or value is null.");
        }

        if (this.table.containsKey(key)) {
            // Re-putting a key moves it to the end: put a, put b, put a gives the order b, a.
            this.keys.remove(key);
        }

        this.table.put(key, value);
        this.keys.add(key);
    }

    /**
     * 根据key值返回对应的value，如果不存在相应的key值则返回null .
     * 
     * @param key
     *            需查找的key
     * @return key对应的value，如果不存在相应的key值则返回null .
     */
    public synchronized String get(String key) {
        // A null key makes Hashtable throw NullPointerException.
        Object result = this.table.get(key);
        if (result == null) { // key not found
            return null;
        }

        return (String) result;
    }

    /**
     * 返回当前的key数组，是key数组的克隆.
     * 
     * @return 当前的key数组
     */
    public ArrayList keys() {
        // Shallow copy, so callers can change the list without touching this key's order.
        return (ArrayList) this.keys.clone();
    }


    public String toString() {
        StringBuffer tmp = new StringBuffer();
        tmp.append("[");
        for (int i = 0; i < this.keys.size(); i++) {
            String tmpKey = (String) this.keys.get(i);
            tmp.append(tmpKey);
            tmp.append("=");
            tmp.append(this.get(tmpKey));
            if (i < this.keys.size() - 1) {
                tmp.append(",");
            }
        }
        tmp.append("]");
        return tmp.toString();
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof NeMenuKey)) {
            return false;
        }
        NeMenuKey neMenuKey = (NeMenuKey) o;
        boolean isAllKeyValueEqual = true;
        if (this.keys.size() != neMenuKey.keys.size()) {
            return false;
        }

        // Pairs are compared position by position, so [a=1,b=2] and [b=2,a=1] are not equal.
        for (int i = 0; i < this.keys.size(); i++) {
            String tmpKey1 = (String) this.keys.get(i);
            String tmpValue1 = this.get(tmpKey1);
            String tmpKey2 = (String) neMenuKey.keys.get(i);
            String tmpValue2 = neMenuKey.get(tmpKey2);
            if (!(tmpKey1.equals(tmpKey2) && tmpValue1.equals(tmpValue2))) {
                isAllKeyValueEqual = false;
                break;
            }
        }

        return isAllKeyValueEqual;
    }


    public int hashCode() {
        long tmpLong = 0;
        for (int i = 0; i < this.keys.size(); i++) {
            String tmpKey = (String) this.keys.get(i);
            String tmpValue = this.get(tmpKey);
            // The sum ignores order, so both keys in the example above share a hash code. The cast
            // to int keeps the low 32 bits.
            tmpLong += tmpKey.hashCode();
            tmpLong += tmpValue.hashCode();
        }
        return (int) tmpLong;
    }


    public NeMenuKey buildExceptLastKey() {
        // Returns null for zero or one pair. For example, [net=1, shelf=2, card=3] gives [net=1,
        // shelf=2].
        if (this.keys.size() < 2) {
            return null;
        }

        NeMenuKey tmpNeMenuKey = new NeMenuKey();
        ArrayList keys = this.keys();
        for (int i = 0; i < keys.size() - 1; i++) {
            String tmpKey = (String) keys.get(i);
            tmpNeMenuKey.put(tmpKey, this.get(tmpKey));
        }

        return tmpNeMenuKey;
    }

}
