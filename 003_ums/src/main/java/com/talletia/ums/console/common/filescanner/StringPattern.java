package com.talletia.ums.console.common.filescanner;

/**
 * A string pattern with the wildcards '*' (any run of characters) and '?' (any one character).
 * By default '*' stands for at least one character; see multiCharWildcardMatchesEmptyString.
 */
public class StringPattern {
    private String pattern;
    private boolean ignoreCase;
    private boolean multiCharWildcardMatchesEmptyString = false;

    public StringPattern(String pattern, boolean ignoreCase) {
        this.pattern = pattern;
        this.ignoreCase = ignoreCase;
    }

    // 设置'*'是否可以匹配空串
    public void multiCharWildcardMatchesEmptyString(boolean matchesEmpty) {
        multiCharWildcardMatchesEmptyString = matchesEmpty;
    }

    // 整个字符串与模式匹配时返回true
    public boolean matches(String str) {
        if (pattern == null || str == null) {
            return false;
        }
        // Both sides are lowered with the default locale before comparing.
        String p = ignoreCase ? pattern.toLowerCase() : pattern;
        String s = ignoreCase ? str.toLowerCase() : str;
        int n = s.length();
        // m[j]: the pattern read so far matches the first j characters of s
        boolean[] m = new boolean[n + 1];
        // There is no escape: '*' and '?' are always wildcards. An empty pattern matches only the
        // empty string.
        m[0] = true;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            boolean[] next = new boolean[n + 1];
            if (c == '*') {
                boolean reached = false;
                for (int j = 0; j <= n; j++) {
                    // '*' takes the characters after any earlier match (itself included if empty allowed)
                    next[j] = reached || (multiCharWildcardMatchesEmptyString && m[j]);
                    reached = reached || m[j];
                }
            } else {
                // next[0] stays false because a literal or '?' always consumes one character.
                for (int j = 1; j <= n; j++) {
                    next[j] = m[j - 1] && (c == '?' || c == s.charAt(j - 1));
                }
            }
            m = next;
        }
        return m[n];
    }
}
