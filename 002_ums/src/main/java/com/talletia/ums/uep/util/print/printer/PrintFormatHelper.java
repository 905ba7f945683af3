/*
 * Static helpers that turn a javax.print attribute set into page geometry: getSize returns four
 * margins in millimetres rotated to the requested orientation, getPageFormat builds an AWT
 * PageFormat in points, getMedia reads the media attribute, and validateMargins builds a printable
 * area from four margins. Both getSize and getPageFormat fall back to ISO A4 when media is absent
 * or not a MediaSizeName, and to a uniform margin area from validateMargins when no printable area
 * is set (15.4 mm in getSize, 25.4 mm in getPageFormat). A ClassNotFoundException from an
 * attribute lookup is rethrown wrapped in PrintException.
 */
package com.talletia.ums.uep.util.print.printer;

import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

public class PrintFormatHelper {
	/**
	 * 获取media的格式，从左到右上到下
	 * @param printrequestattributeset
	 * @return
	 * @throws PrintException
	 */
	public static float[] getSize(PrintRequestAttributeSet printrequestattributeset) throws PrintException {
		float marginsize[] = new float[4];
		float res[] = new float[4];
		MediaPrintableArea mediaprintablearea = null;
		Media media = null;
		OrientationRequested orientationrequested = null;
		try {
			mediaprintablearea = (MediaPrintableArea) printrequestattributeset.get(Class
					.forName("javax.print.attribute.standard.MediaPrintableArea"));
			orientationrequested = (OrientationRequested) printrequestattributeset.get(Class
					.forName("javax.print.attribute.standard.OrientationRequested"));
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new PrintException(7, classnotfoundexception);
		}
		media = getMedia(printrequestattributeset);
		// Any missing or non-named media is replaced by ISO A4, as in getPageFormat.
		if (media == null || !(media instanceof MediaSizeName)) {
			media = MediaSizeName.ISO_A4;
		}
		// With no printable area, 15.4 mm margins are assumed.
		if (mediaprintablearea == null) {
			mediaprintablearea = validateMargins(15.4F, 15.4F, 15.4F,
					15.4F, media);
		}
		if (orientationrequested == null)
			orientationrequested = OrientationRequested.PORTRAIT;
		MediaSize mediasize = MediaSize.getMediaSizeForName((MediaSizeName) media);
		// Units of 1000 are millimetres; the array arrives as x, y, width, height and slots 2 and
		// 3 are rewritten as right and bottom margins, e.g. A4 210 x 297 with area 15.4, 15.4,
		// 179.2, 266.2 gives right 15.4 and bottom 15.4.
		res = mediaprintablearea.getPrintableArea(1000);
		res[2] = mediasize.getX(1000) - res[0] - res[2];
		res[3] = mediasize.getY(1000) - res[1] - res[3];
		float lmVal = res[0];
		float rmVal = res[2];
		float tmVal = res[1];
		float bmVal = res[3];
		// Rotates the portrait margins so the result reads left, top, right, bottom on the turned
		// page; e.g. for LANDSCAPE the portrait bottom margin becomes the left one. Any other
		// orientation keeps the portrait order.
		if (orientationrequested
				.equals(OrientationRequested.REVERSE_PORTRAIT)) {
			lmVal = res[2];
			tmVal = res[3];
			rmVal = res[0];
			bmVal = res[1];
		} else if (orientationrequested
				.equals(OrientationRequested.LANDSCAPE)) {
			lmVal = res[3];
			tmVal = res[0];
			rmVal = res[1];
			bmVal = res[2];
		} else if (orientationrequested
				.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
			lmVal = res[1];
			tmVal = res[2];
			rmVal = res[3];
			bmVal = res[0];
		}
		// Rounds to two decimals to drop float noise, e.g. 15.400001 becomes 15.4.
		marginsize[0] = (float) Math.rint(lmVal*100F) / 100F;
		marginsize[1] = (float) Math.rint(tmVal*100F) / 100F;
		marginsize[2] = (float) Math.rint(rmVal*100F) / 100F;
		marginsize[3] = (float) Math.rint(bmVal*100F) / 100F;

		return marginsize;
	}

	/**
	 * 获取media格式
	 * @param printrequestattributeset
	 * @return
	 * @throws PrintException
	 */
	public static Media getMedia(PrintRequestAttributeSet printrequestattributeset) throws PrintException {
		Media media = null;
		try {
			// Returns null when the set has no media attribute.
			media = (Media) printrequestattributeset.get(Class.forName("javax.print.attribute.standard.Media"));

		} catch (ClassNotFoundException classnotfoundexception) {

			throw new PrintException(7, classnotfoundexception);
		}

		return media;
	}
	/**
	 * 获取页面格式
	 * @param printrequestattributeset
	 * @return
	 * @throws PrintException
	 */
	public static java.awt.print.PageFormat getPageFormat(PrintRequestAttributeSet printrequestattributeset)
			throws PrintException {
		java.awt.print.PageFormat pf = new java.awt.print.PageFormat();
		OrientationRequested orientationrequested = null;
		Media media = null;
		MediaPrintableArea mediaprintablearea = null;
		try {
			orientationrequested = (OrientationRequested) printrequestattributeset.get(Class
					.forName("javax.print.attribute.standard.OrientationRequested"));
			media = (Media) printrequestattributeset.get(Class.forName("javax.print.attribute.standard.Media"));

			mediaprintablearea = (MediaPrintableArea) printrequestattributeset.get(Class
					.forName("javax.print.attribute.standard.MediaPrintableArea"));
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new PrintException(7, classnotfoundexception);
		}
		// The values match the PageFormat constants: LANDSCAPE is 0, PORTRAIT is 1,
		// REVERSE_LANDSCAPE is 2; missing orientation and REVERSE_PORTRAIT both stay portrait.
		byte orient = 1;
		if (orientationrequested != null) {
			if (orientationrequested.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
				orient = 2;
			} else if (orientationrequested.equals(OrientationRequested.LANDSCAPE))
				orient = 0;
		}
		pf.setOrientation(orient);
		if (media == null || !(media instanceof MediaSizeName)) {
			media = MediaSizeName.ISO_A4;
		}
		MediaSize mediasize = MediaSize.getMediaSizeForName((MediaSizeName) media);
		Paper paper = new Paper();
		float size[] = mediasize.getSize(1000);
		// Converts millimetres to whole points (72 per inch, 25.4 mm per inch), e.g. A4 210 x 297
		// mm becomes 595 x 842 points.
		double paperWidth = Math.rint((double) (size[0] * 72F) / 25.399999999999999D);
		double paperHeight = Math.rint((double) (size[1] * 72F) / 25.399999999999999D);
		paper.setSize(paperWidth, paperHeight);
		if (mediaprintablearea == null) {
			mediaprintablearea = validateMargins(25.4F, 25.4F, 25.4F,
					25.4F, media);
		}
		// Printable area converted the same way; with the default 25.4 mm margins on A4 this gives
		// x 72, y 72, width 451 and height 698 points.
		double x = Math.rint((mediaprintablearea.getX(1000) * 72F) / 25.4D);
		double y = Math.rint((mediaprintablearea.getY(1000) * 72F) / 25.4D);
		double width = Math.rint((mediaprintablearea.getWidth(1000) * 72F) / 25.4D);
		double height = Math.rint((mediaprintablearea.getHeight(1000) * 72F) / 25.4D);
		paper.setImageableArea(x, y, width, height);
		pf.setPaper(paper);
		return pf;
	}
	/**
	 * 校验边缘端是否合法
	 * @param leftMagin
	 * @param topMagin
	 * @param rightMagin
	 * @param bottomMagin
	 * @param media
	 * @return
	 */
	public static MediaPrintableArea validateMargins(float leftMagin,float topMagin,float rightMagin,float bottomMagin,
			Media media) {
		// 1000 is the millimetre unit, so all four margins are read as millimetres.
		int units = 1000;
		MediaSize mediasize = null;
		// Returns null when the media has no named size to measure against.
		if (media == null || !(media instanceof MediaSizeName))
			return null;
		mediasize = MediaSize.getMediaSizeForName((MediaSizeName) media);
		if (mediasize == null)

			mediasize = new MediaSize(8.5F, 11F,
					25400);
		// Full-sheet area used only as the bounds for the checks below.
		MediaPrintableArea mediaprintablearea = new MediaPrintableArea(0.0F, 0.0F,
				mediasize.getX(1000), mediasize.getY(1000), units);

		float sizeWidth = mediasize.getX(units);
		float sizeHeight = mediasize.getY(units);
		float left = leftMagin;
		float top = topMagin;
		float printableWidth = sizeWidth-leftMagin-rightMagin;
		float printableHeight = sizeHeight-topMagin-bottomMagin;
		// Null when the margins leave no positive width or height, or when the left or top margin
		// is negative.
		if ((printableWidth <= 0.0F) || (printableHeight <= 0.0F) || (left < 0.0F) || (top < 0.0F)) {
			return null;
		}
		// With non-negative left and top margins, this check only fails when a negative right or
		// bottom margin widens the area past the sheet, e.g. left 0 and right -5 on a 210 mm sheet
		// gives 215.
		if (left < mediaprintablearea.getX(units) ||

				printableWidth > mediaprintablearea.getWidth(units) ||
				top < mediaprintablearea.getY(units) ||
				printableHeight > mediaprintablearea.getHeight(units)) {
			return null;
		} else {
			// Area starts at the left and top margins, e.g. A4 with 15.4 mm on every side gives
			// 15.4, 15.4, 179.2, 266.2.
			return new MediaPrintableArea(leftMagin, topMagin, printableWidth,
					printableHeight,units);
		}

	}
}
