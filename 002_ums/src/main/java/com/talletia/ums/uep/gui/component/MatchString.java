package com.talletia.ums.uep.gui.component;

import java.util.regex.Pattern;

/**
 * A filter text to match names against, ignoring case: '*' stands for any characters and '?' for
 * one; a filter without them matches any name that contains it.
 */
public class MatchString
{
    private final Pattern pattern;

    public MatchString(String filter)
    {
        // A null or empty filter yields ".*.*", which matches every name.
        String text = filter == null ? "" : filter;
        StringBuffer regex = new StringBuffer();
        boolean wildcard = text.indexOf('*') >= 0 || text.indexOf('?') >= 0;
        if (!wildcard)
        {
            regex.append(".*");
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '*')
            {
                regex.append(".*");
            }
            else if (c == '?')
            {
                regex.append('.');
            }
            else
            {
                // Each plain character is quoted, so signs like '.' or '(' match only themselves.
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        if (!wildcard)
        {
            regex.append(".*");
        }
        // DOTALL lets '*' and '?' also cover line breaks. matches() needs the whole name to fit,
        // so "a*" matches "abc" but not "xabc".
        pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }

    public boolean isMatch(String name)
    {
        return name != null && pattern.matcher(name).matches();
    }
}
