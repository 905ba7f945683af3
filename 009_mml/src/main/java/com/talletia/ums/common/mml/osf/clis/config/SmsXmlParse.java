/*
 * Parses the SMS info XML. Each command element's code attribute gives the command number, and its
 * mml children become SmsItem objects. SmsAppXmlParse shares parseSmsItem, so any change to
 * attribute handling there affects both kinds of file.
 */
package com.talletia.ums.common.mml.osf.clis.config;

import com.talletia.ums.mml.common.parse.AbstractParse;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class SmsXmlParse extends AbstractParse {
	private static DebugPrn dMsg = new DebugPrn(SmsXmlParse.class.getName());

	protected static final String COMMAND = "command";

	protected static final String CODE = "code";

	protected static final String MML = "mml";

	protected static final String BROADTYPE = "broadcasttype";

	protected static final String ISOUT = "isout";

	protected static final String LOG = "log";

	protected static final String LOGHEAD = "loghead";

	public SmsXmlParse() {
		super();
	}

	public SmsInfo[] getAllSmsInfo() {
		List list = new ArrayList();
		Element rootElement = this.getRootElement();
		if (rootElement != null) {
			List children = rootElement.getChildren(COMMAND);
			if (children != null) {
				int size = children.size();
				// Each command is parsed on its own. A bad code, broadcasttype or isout value
				// throws, and that command is logged and skipped while the others still load.
				for (int i = 0; i < size; i++) {
					try {
						list.add(parseSmsInfo((Element) children.get(i)));
					} catch (Exception e) {
						dMsg.error(e.getMessage(), e);
					}
				}
			}
		}
		return (SmsInfo[]) list.toArray(new SmsInfo[0]);
	}

	protected SmsInfo parseSmsInfo(Element element) {
		String code = element.getAttributeValue(CODE);
		int cmdno = Integer.parseInt(code);
		List children = element.getChildren(MML);
		SmsItem[] items = parseSmsItem(children);
		return new SmsInfo(cmdno, items);
	}

	protected SmsItem[] parseSmsItem(List children) {
		int size = children.size();
		SmsItem[] items = new SmsItem[size];
		for (int i = 0; i < size; i++) {
			Element e = (Element) children.get(i);
			String mml = e.getTextTrim();
			String broadType = e.getAttributeValue(BROADTYPE);
			byte broadtype = Byte.parseByte(broadType);
			boolean requestrpt = true;
			// Values of 10 or more mean no request report, with the report type in the remainder.
			// For example, 12 gives rpttype 2 with requestrpt false, while 2 gives rpttype 2 with
			// requestrpt true.
			if (broadtype >= 10) {
				requestrpt = false;
				broadtype -= 10;
			}
			// A missing isout attribute makes parseInt throw, which fails the whole command.
			String isOut = e.getAttributeValue(ISOUT);
			int iout = Integer.parseInt(isOut);
			items[i] = new SmsItem(mml, broadtype, requestrpt, iout);
			String log = e.getAttributeValue(LOG);
			// Log levels other than 0, 1 and 2 are ignored and leave the default of 0. The loghead
			// text is read only for levels 1 and 2, and it is null when that attribute is absent.
			if (log != null && log.length() > 0) {
				byte blog = Byte.parseByte(log);
				if (0 == blog || 1 == blog || 2 == blog) {
					items[i].setBlog(blog);
					if (blog != 0) {
						String logHead = e.getAttributeValue(LOGHEAD);
						items[i].setLogHead(logHead);
					}
				}
			}
		}
		return items;
	}
}
