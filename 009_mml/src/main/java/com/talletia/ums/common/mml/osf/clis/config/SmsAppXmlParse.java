/*
 * Reads the SMS application XML. Each command element's code attribute becomes the command number,
 * and its before and after sections each yield a list of SmsItem objects built by the inherited
 * mml-item parser.
 */
package com.talletia.ums.common.mml.osf.clis.config;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class SmsAppXmlParse extends SmsXmlParse {
	private static DebugPrn dMsg = new DebugPrn(SmsAppXmlParse.class.getName());

	private static final String BEFORE = "before";

	private static final String AFTER = "after";

	public SmsAppInfo[] getAllSmsAppInfo() {
		List list = new ArrayList();
		Element rootElement = this.getRootElement();
		if (rootElement != null) {
			List children = rootElement.getChildren(COMMAND);
			if (children != null) {
				int size = children.size();
				// A command that fails to parse is logged and left out, so the result holds only
				// the well-formed commands. The result is empty when there is no root element.
				for (int i = 0; i < size; i++) {
					try {
						list.add(parseSmsAppInfo((Element) children.get(i)));
					} catch (Exception e) {
						dMsg.error(e.getMessage(), e);
					}
				}
			}
		}
		return (SmsAppInfo[]) list.toArray(new SmsAppInfo[0]);
	}

	protected SmsAppInfo parseSmsAppInfo(Element element) {
		String code = element.getAttributeValue(CODE);
		int cmdno = Integer.parseInt(code);
		Element before = element.getChild(BEFORE);
		Element after = element.getChild(AFTER);
		// A missing before or after section leaves an empty array rather than null, so callers can
		// loop over both without checks.
		SmsItem[] beforeItems = new SmsItem[0];
		SmsItem[] afterItems = new SmsItem[0];
		if (before != null) {
			List children = before.getChildren(MML);
			beforeItems = parseSmsItem(children);
		}
		if (after != null) {
			List children = after.getChildren(MML);
			afterItems = parseSmsItem(children);
		}
		return new SmsAppInfo(cmdno, beforeItems, afterItems);
	}
}
