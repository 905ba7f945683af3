/*
 * Abstract base for date-valued parameters. A subclass sets dateFormat and value, and optionally
 * paraDef, then calls init, which parses value strictly into date with a SimpleDateFormat.
 * toString formats date back with that same formatter, and the numeric getters expose the epoch
 * milliseconds.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DateFormatParaValue extends AbstractParaValue 
{
	protected String dateFormat = null;

	protected Date date = null;

	protected String value = null;

    /**
     * Created only in init, so toString needs init to have run.
     */
    private SimpleDateFormat format = null;

    protected IParaDef paraDef = null;
	
	/**
	 * dateFormat and value must be set before this is called.
	 */
	protected void init() throws CLISException {
        format = new SimpleDateFormat(dateFormat);
        try {
            // 对SimpleDateFormat设为严格模式，不兼容数据格式不合法的字符串
            format.setLenient(false);
			// Strict mode rejects out-of-range fields, such as a month of 13, instead of rolling
			// them over.
			date = format.parse(value);
            
		} catch (ParseException e) {
            // Without a definition the error carries only the generic parse code; with one, it
            // names the parameter and the expected pattern.
            if (paraDef == null) {
                throw new CLISException(8460L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR));
            } else {
                throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_DATE_FORMAT_PARSE_ERROR, "DateFormatParaValue init", new String[] {
                        paraDef.getInfo() + "( " + paraDef.getName() + " )", dateFormat }));
            }
		}
	}

	public String toString() {
		return format.format(date);
	}

	public byte getByte() throws CLISException {
        // Narrowing casts keep only the low bits of the milliseconds. For example,
        // 1,000,000,000,000 ms read with getInt gives -727,379,968.
        return (byte) date.getTime();
	};

	public short getShort() throws CLISException {
        return (short) date.getTime();
	};

	public int getInt() throws CLISException {
        return (int) date.getTime();
	};

	public long getLong() throws CLISException {
        return date.getTime();
	};
    
	public float getFloat() throws CLISException {
        // A float cannot hold every millisecond value exactly.
        return date.getTime();

	}

	public double getDouble() throws CLISException {
        return date.getTime();
	}

	public boolean getBoolean() throws CLISException {
        throw new CLISException(8468L);
	}
	
	public char getChar() throws CLISException {
        throw new CLISException(8468L);
	}

	public int getByteLen() {
        return 4;
	}

    public void checkValid(String v, String regexp) throws CLISException {
        // matches() requires the whole string to fit regexp, and the pattern is compiled on each
        // call.
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(v);

        if (!m.matches()) {
            if (paraDef == null) {
                throw new CLISException(8460L);
            } else {
                throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "DateFormatParaValue checkValid", new String[] {
                        paraDef.getInfo() + "( " + paraDef.getName() + " )", regexp }));
            }
        }
    }
}
