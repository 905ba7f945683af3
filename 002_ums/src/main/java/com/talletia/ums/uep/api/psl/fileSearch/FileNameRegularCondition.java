/*
 * Describes a file search by name patterns, optionally limited to scopes of UMS id and node id.
 * The constructor removes duplicate patterns, puts '*' in front of any pattern that has no
 * wildcard, and stores each pattern under a numbered key in the condition map for the named
 * regular search engine. equals compares the pattern set and the scopes without regard to order.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileNameRegularCondition implements IFileSearchCondition
{
    public static final String FILE_SEARCH_COND_REGULAR_EXP = "file_REGULAR";

    private static final long serialVersionUID = 5341584998289630470L;

    private String[] patterns = null;
    private SearchScope[] searchScopes = null;

    private Map condMap = new HashMap();

    public FileNameRegularCondition(String... patterns)
    {
        // Rejects a null or empty varargs array. A null element inside the array survives
        // deduplication as one entry but gets no map entry.
        if (patterns == null || patterns.length == 0)
        {
            throw new IllegalArgumentException("pattern is empty");
        }

        // Deduplication goes through a HashSet, so the stored order need not match the caller's
        // order, and the key indexes follow the stored order.
        this.patterns = compress(patterns);

        for (int i = 0; i < this.patterns.length; ++i)
        {
            if (null != this.patterns[i])
            {
                // A pattern with neither '*' nor '?' is widened, so "log.txt" becomes "*log.txt",
                // while "a?.txt" is left as it is.
                if (this.patterns[i].indexOf('*') < 0 && this.patterns[i].indexOf('?') < 0)
                {
                    this.patterns[i] = "*" + this.patterns[i];
                }

                // Keys run file_REGULAR0, file_REGULAR1 and so on by array index, so a null
                // pattern leaves a gap in the numbering.
                condMap.put(FILE_SEARCH_COND_REGULAR_EXP + i, (this.patterns[i]));
            }
        }
    }

    private String[] compress(String[] targetPatterns)
    {
        Set tempSet = new HashSet(Arrays.asList(targetPatterns));
        return (String[]) tempSet.toArray(new String[tempSet.size()]);
    }

    public Map getSearchCondition()
    {
        return condMap;
    }

    public String getSearchEngineName()
    {
        return "com.talletia.ums.lib.common.fileSearch.impl.engine.RegularFileSearchEngine";
    }

    public SearchScope[] getSearchScopes()
    {
        return this.searchScopes;
    }

    public void setSearchScopes(SearchScope[] searchScopes)
    {
        this.searchScopes = searchScopes;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Pattern order changes this value, but scope hashes are simply added, so scope order does
        // not.
        for (String pattern : patterns)
        {
            result = prime * result + ((pattern == null) ? 0 : pattern.hashCode());
        }

        if (null != searchScopes)
        {
            for (SearchScope scope : searchScopes)
            {
                String umsId = scope.getUmsId();
                String nodeId = scope.getNodeId();

                result += umsId.hashCode();
                result += nodeId.hashCode();
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        FileNameRegularCondition other = (FileNameRegularCondition) obj;

        if (patterns == null)
        {
            if (other.patterns != null)
            {
                return false;
            }
        }
        else if (!comparePattern(patterns, other.patterns))
        {
            return false;
        }

        // The check runs in both directions, so each scope array must contain every scope of the
        // other.
        if (!compareScope(searchScopes, other.getSearchScopes())
            || !compareScope(other.getSearchScopes(), searchScopes))
        {
            return false;
        }

        return true;
    }

    /**
     * Assumes that a and b are non-null. Each entry of a must occur in b; since both arrays are
     * deduplicated, equal lengths make this an order-free set comparison.
     */
    private boolean comparePattern(String[] a, String[] b)
    {
        if (a.length != b.length)
        {
            return false;
        }

        for (String one : a)
        {
            boolean isFind = false;

            for (String two : b)
            {
                if (one.equals(two))
                {
                    isFind = true;
                    break;
                }
            }

            if (!isFind)
            {
                return false;
            }
        }

        return true;
    }

    public String toString()
    {
        // Lists each scope, then each pattern, each followed by "@@", for example
        // "u1/n1@@*log.txt@@".
        StringBuffer buffer = new StringBuffer();
        if (null != searchScopes)
        {
            for (SearchScope scope : searchScopes)
            {
                buffer.append(scope.toString());
                buffer.append("@@");
            }
        }
        else
        {
            buffer.append("search scope is all node@@");
        }

        for (String pattern : patterns)
        {
            buffer.append(pattern);
            buffer.append("@@");
        }

        return buffer.toString();
    }

    /**
     * Each scope in a must appear in b and the lengths must match; both null counts as equal.
     */
    private boolean compareScope(SearchScope[] a, SearchScope[] b)
    {
        if (null == a && null == b)
        {
            return true;
        }
        
        if (null != a && null == b)
        {
            return false;
        }
        
        if (null == a && null != b)
        {
            return false;
        }

        // With equal lengths, the loop below fails as soon as some entry of a matches nothing in
        // b.
        if (a.length != b.length)
        {
            return false;
        }

        for (SearchScope one : a)
        {
            for (int k = 0; k < b.length; ++k)
            {
                SearchScope two = b[k];

                if (one.equals(two))
                {
                    break;
                }

                // Reached only when the last element of b has also failed to match.
                if (k == b.length - 1)
                {
                    return false;
                }
            }
        }

        return true;
    }
}
