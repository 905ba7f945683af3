/*
 * Adds a pattern check to the string parameter value. Each constructor first lets the parent build
 * and length-check the value. It then requires the definition's regex to match somewhere in the
 * text, and fails with error 8472 when it does not.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Str regex para value.
 */
public class StrRegexParaValue extends StringParaValue {

    /**
     * Constructor for subclasses.
     */
    protected StrRegexParaValue() {
    }

    /**
     * Constructor
     * 
     * @param paraDef
     *            the para def
     * @param v
     *            the v
     * @throws CLISException
     *             the clis exception
     */
    public StrRegexParaValue(IParaDef paraDef, String v) throws CLISException {
        super(paraDef, v);

        // This checks the caller's raw input v, not the value the parent stored after replacing
        // special characters.
        Pattern p = Pattern.compile(paraDef.getRegex());
        Matcher m = p.matcher(v);
        // find() needs only a substring match: a pattern of [0-9] accepts abc1. The regex itself
        // must use ^ and $ if it has to cover the whole value.
        if (!m.find()) {
            // The message shows the readable regex description when it is non-blank, and otherwise
            // the raw pattern text.
            throw new CLISException(8472L,
                    new ErrorCodeException(8144, "STR_REG_VALUE_ERR",
                            new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                    (paraDef.getRegexInfo() != null && !paraDef.getRegexInfo().trim().equals("")) ? paraDef
                                            .getRegexInfo() : String.valueOf(paraDef.getRegex()) }));
        }
    }

    public StrRegexParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException {
        super(paraDef, buffer, isintel, curpos);
        Pattern p = Pattern.compile(paraDef.getRegex());
        // Here the pattern is tested against the value the parent decoded from the buffer at
        // curpos.
        Matcher m = p.matcher(value);
        if (!m.find()) {
            throw new CLISException(8472L,
                    new ErrorCodeException(8144, "StrRegexParaValue", new String[] {
                            paraDef.getInfo() + "( " + paraDef.getName() + " )",
                            (paraDef.getRegexInfo() != null && !paraDef.getRegexInfo().trim().equals("")) ? paraDef
                                    .getRegexInfo() : String.valueOf(paraDef.getRegex()) }));
        }
    }
}
