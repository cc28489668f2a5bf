package com.quanerio.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Returns system information about the current browser; you also can check
 * whether the system is Win32 or Macintosh.
 */

public final class zUtil {

	public static final int OS_UNKNOWN = 0;
	public static final int OS_WINDOWS = 1;
	public static final int OS_WINDOWS_31 = 2;
	public static final int OS_WINDOWS_95 = 3;
	public static final int OS_WINDOWS_NT = 4;
	public static final int OS_MACOS = 100;
	public static final int OS_SUNOS = 200;
	/**
	 * Solaris shares the SunOS value, so sysIsSunOS and sysIsSolaris always agree.
	 */
	public static final int OS_SOLARIS = 200;

	private static int osFlag = OS_UNKNOWN;

	public static final int BROWSER_UNKNOWN = 0;
	public static final int BROWSER_IE = 1;
	public static final int BROWSER_NETSCAPE = 100;
	public static final int BROWSER_APPLETVIEWER = 200;

	private static int browserFlag = BROWSER_UNKNOWN;

	//-------- static constructor --------
	static {
		// Any failure while reading the properties, including a null property or a denied read, is
		// swallowed and leaves both flags at UNKNOWN.
		try {
			String osName = System.getProperty("os.name");
			if (osName.indexOf("Windows") > -1) {
				osFlag = OS_WINDOWS;
				// The generic Windows flag is set first and is only replaced when a known version
				// string also matches.
				if (osName.indexOf("Windows 95") > -1)
					osFlag = OS_WINDOWS_95;
				else if (osName.indexOf("Windows NT") > -1)
					osFlag = OS_WINDOWS_NT;
				else if (osName.indexOf("Windows 3.1") > -1)
					osFlag = OS_WINDOWS_31;
			} // end if( osName.indexOf( "Windows" ) > -1 )
			else if (osName.indexOf("Mac") > -1)
				osFlag = OS_MACOS;
			else if (osName.indexOf("Sun") > -1)
				osFlag = OS_SUNOS;
			else if (osName.indexOf("Solaris") > -1)
				osFlag = OS_SOLARIS;
			// The browser is inferred from the JVM vendor string, not from the host page.
			String javaVendor = System.getProperty("java.vendor");
			if (javaVendor.indexOf("Microsoft") > -1)
				browserFlag = BROWSER_IE;
			else if (javaVendor.indexOf("Netscape") > -1)
				browserFlag = BROWSER_NETSCAPE;
			else if (javaVendor.indexOf("Sun") > -1 || javaVendor.indexOf("Symantec") > -1)
				browserFlag = BROWSER_APPLETVIEWER;
		} // end of try
		catch (Throwable thr) {
		} // end of catch
	} // end of static constructor

	public static String formatDouble(double _dval, int _prec, boolean _dot) {
		// A negative precision returns null rather than a string.
		if (_prec < 0)
			return null;
		String ret = Double.toString(_dval);
		int idx = -1;
		if ((idx = ret.indexOf("E")) > -1 || (idx = ret.indexOf("e")) > -1) {
			String dPart = ret.substring(0, idx);
			String ePart = ret.substring(idx, ret.length());
			double dv = Double.valueOf(dPart).doubleValue();
			// In exponent form only the mantissa is formatted, with half the requested precision,
			// and the exponent text is appended unchanged. For example, 1.5E10 with precision 4
			// formats 1.5 with 2 digits, giving "1.50E10".
			return formatDouble(dv, _prec >>> 1, _dot) + ePart;
		} // end if( ( idx = ret.indexOf( "E" ) ) > -1 ||
			// ( idx = ret.indexOf( "e" ) ) > -1 )
		else {
			String delim = _dot ? "." : ",";
			long mply = 1;
			for (int i = 0; i < _prec; i++)
				mply *= 10;
			long sign = _dval < 0 ? -1 : 1;
			// Precision 0 returns the rounded integer with no delimiter at all.
			if (_prec == 0) {
				long ipart = (long) (_dval + (sign * (double) 1 / 2));
				return Long.toString(ipart);
			} // end if( _prec == 0 )
			long ipart = (long) _dval;
			// The sign is written separately because ipart becomes non-negative below, so -0.5
			// still prints as "-0.50".
			String ssign = _dval < 0 ? "-" : "";
			ipart *= sign;
			// Adding half a unit with the value's sign before truncating rounds half away from
			// zero. For example, 1.25 with precision 1 gives (long)(12.5 + 0.5) = 13, minus 1 *
			// 10, so fpart is 3 and the result is "1.3".
			long fpart = (long) (_dval * mply + (sign * (double) 1 / 2)) * sign - ipart * mply;
			if (fpart < 0)
				fpart = -fpart;
			String fpartStr = Long.toString(fpart);
			String fpartStr1 = Long.toString(mply).substring(1);
			// fpartStr1 holds _prec zeros, for example "00" for precision 2. A shorter fraction is
			// left-padded: 2.0625 gives fpart 6, which becomes "06".
			idx = fpartStr1.length() - fpartStr.length();
			if (idx > 0)
				fpartStr = fpartStr1.substring(0, idx) + fpartStr;
			else if (idx < 0) {
				// Rounding carried into the integer part. For example, 1.996 with precision 2
				// gives fpart 100, so the leading digit is dropped and ipart becomes 2, giving
				// "2.00".
				fpartStr = fpartStr.substring(1);
				ipart++;
			}
			return ssign + ipart + delim + fpartStr;
		} // end if( ( idx = ret.indexOf( "E" ) ) > -1 ||
			// ( idx = ret.indexOf( "e" ) ) > -1 ) else
	}

	public static int parseHexChar(char _hexChar) {
		switch (_hexChar) {
			case '0':
				return 0;
			case '1':
				return 1;
			case '2':
				return 2;
			case '3':
				return 3;
			case '4':
				return 4;
			case '5':
				return 5;
			case '6':
				return 6;
			case '7':
				return 7;
			case '8':
				return 8;
			case '9':
				return 9;
			case 'a': // fall through
			case 'A':
				return 10;
			case 'b': // fall through
			case 'B':
				return 11;
			case 'c': // fall through
			case 'C':
				return 12;
			case 'd': // fall through
			case 'D':
				return 13;
			case 'e': // fall through
			case 'E':
				return 14;
			case 'f': // fall through
			case 'F':
				return 15;
			default:
				// -1 marks a character that is not a hex digit, and callers test for a negative
				// value.
				return -1;
		} // end of switch( _hexChar )
	}

	public static int sysInfoGetBrowser() {
		return browserFlag;
	}

	//-------- public static methods (system specifying) --------
	public static boolean sysIsIE() {
		if (browserFlag != BROWSER_IE)
			return false;
		return true;
	}

	private zUtil() {
		/* to prevent instantiation */
	}

	public static Image imageCrop(Component in_comp, Image in_img, int in_x, int in_y, int in_w, int in_h) {
		Image res = null;
		try {
			int[] pix = new int[in_w * in_h];
			PixelGrabber pg = new PixelGrabber(in_img, in_x, in_y, in_w, in_h, pix, 0, in_w);
			pg.grabPixels();
			MemoryImageSource mis = new MemoryImageSource(in_w, in_h, pix, 0, in_w);
			res = in_comp.createImage(mis);
		} // end of try
		catch (InterruptedException e) {
			// The interrupt flag is restored and null is returned instead of a partial image.
			Thread.currentThread().interrupt();
		} // end of catch
		return res;
	}

	public static boolean sysIsNetscape() {
		if (browserFlag != BROWSER_NETSCAPE)
			return false;
		return true;
	}

	public static boolean sysIsWindows31() {
		if (osFlag != OS_WINDOWS_31)
			return false;
		return true;
	}

	public static int sysInfoGetOS() {
		return osFlag;
	}

	public static boolean sysIsWindowsNT() {
		if (osFlag != OS_WINDOWS_NT)
			return false;
		return true;
	}

	public static boolean sysIsMacOS() {
		if (osFlag != OS_MACOS)
			return false;
		return true;
	}

	public static boolean sysIsSunOS() {
		if (osFlag != OS_SUNOS)
			return false;
		return true;
	}

	public static boolean sysIsSolaris() {
		if (osFlag != OS_SOLARIS)
			return false;
		return true;
	}

	/**
	 * Loads the image using MediaTracker instance, associated with specified
	 * component. If some error occur, returns null.
	 */
	public static Image loadImage(Component _comp, URL _url) {
		Image ret = null;
		if (_comp != null && _url != null) {
			Image img = null;
			if (_comp instanceof Applet) {
				try {
					img = ((Applet) _comp).getImage(_url);
				} catch (Exception _ex) {
					System.out.println("Exception Bad path .......");
					return null;
				}
			} // end if( _comp instanceof Applet )
			else {
				Toolkit tk = _comp.getToolkit();
				if (tk == null) {
					tk = Toolkit.getDefaultToolkit();
					if (tk == null)
						return null;
				} // end if( tk == null )
				img = tk.getImage(_url);
			} // end if( _comp instanceof Applet ) else
			if (img != null) {
				MediaTracker mt = new MediaTracker(_comp);
				mt.addImage(img, 0 /* id */);
				try {
					// This blocks until the image finishes loading. An error or an interrupt
					// leaves ret null, and the interrupt is not re-flagged.
					mt.waitForID(0 /* id */);
					if (!mt.isErrorID(0 /* id */))
						ret = img;
				} // end of try
				catch (InterruptedException _ex) {
				} // end of catch
			} // end if( img != null )
		} // end if( _comp != null && _url != null )
		return ret;
	}

	public static Image loadImage(Component _comp, URL _url, String _path) {
		Image ret = null;
		try {
			// _path is resolved relative to _url.
			URL url = new URL(_url, _path);
			ret = loadImage(_comp, url);
		} catch (MalformedURLException _ex) {
			System.out.println("Exception Bad path .......");
			return null;
		}
		return ret;
	}

	/**
	 * Loads the image using MediaTracker instance, associated with specified
	 * component. If some error occur, returns null.
	 */
	public static Image loadImage(Component _comp, String _file) {
		Image ret = null;
		if (_comp != null && _file != null) {
			Toolkit tk = _comp.getToolkit();
			if (tk == null) {
				tk = Toolkit.getDefaultToolkit();
				if (tk == null)
					return null;
			} // end if( tk == null )
			Image img = tk.getImage(_file);
			if (img != null) {
				MediaTracker mt = new MediaTracker(_comp);
				mt.addImage(img, 0 /* id */);
				try {
					mt.waitForID(0 /* id */);
					if (!mt.isErrorID(0 /* id */))
						ret = img;
				} // end of try
				catch (InterruptedException _ex) {
				} // end of catch
			} // end if( img != null )
		} // end if( _comp != null && _file != null )
		return ret;
	}

	public static Color parseHTMLColor(String _htmlColor) {
		Color ret = null;
		// Only the exact "#rrggbb" form is accepted. Any other input, or any non-hex digit, yields
		// null.
		if (_htmlColor != null && _htmlColor.length() == 7 && _htmlColor.charAt(0) == '#') {
			int argb = 0xff000000, comp;

			for (int i = 1; i < 7; i++) {
				comp = parseHexChar(_htmlColor.charAt(i));
				if (comp < 0)
					return null;
				// The shift is 20 for i = 1, falling by 4 per digit down to 0 for i = 6, so
				// "#RRGGBB" maps to bits 23..0 under a fixed opaque alpha.
				argb |= comp << (((7 - i) << 2) - 4);
			} // end for( int i = 1; i < 7; i++ )
			ret = new Color(argb);
		} // end if( _htmlColor != null && _htmlColor.length() == 7 && _htmlColor.charAt( 0 ) == '#' )
		return ret;
	}

	public static String formatFloat(float _fval) {
		return formatFloat(_fval, 2, true);
	}

	public static String formatFloat(float _fval, int _prec) {
		return formatFloat(_fval, _prec, true);
	}

	public static String formatFloat(float _fval, int _prec, boolean _dot) {
		if (_prec < 0)
			return null;
		String ret = Float.toString(_fval);
		int idx = -1;
		if ((idx = ret.indexOf("E")) > -1 || (idx = ret.indexOf("e")) > -1) {
			String dPart = ret.substring(0, idx);
			String ePart = ret.substring(idx, ret.length());
			float fv = Float.valueOf(dPart).floatValue();
			// Same scheme as formatDouble but in float and int arithmetic, so the exponent form
			// also halves the precision for the mantissa.
			return formatFloat(fv, _prec >>> 1, _dot) + ePart;
		} // end if( ( idx = ret.indexOf( "E" ) ) > -1 ||
			// ( idx = ret.indexOf( "e" ) ) > -1 )
		else {
			String delim = _dot ? "." : ",";
			int mply = 1;
			for (int i = 0; i < _prec; i++)
				mply *= 10;
			int sign = _fval < 0 ? -1 : 1;
			if (_prec == 0) {
				int ipart = (int) (_fval + (sign * (float) 1 / 2));
				return Integer.toString(ipart);
			} // end if( _prec == 0 )
			int ipart = (int) _fval;
			String ssign = _fval < 0 ? "-" : "";
			ipart *= sign;
			int fpart = (int) (_fval * mply + (sign * (float) 1 / 2)) * sign - ipart * mply;
			if (fpart < 0)
				fpart = -fpart;
			String fpartStr = Integer.toString(fpart);
			String fpartStr1 = Integer.toString(mply).substring(1);
			idx = fpartStr1.length() - fpartStr.length();
			if (idx > 0)
				fpartStr = fpartStr1.substring(0, idx) + fpartStr;
			else if (idx < 0) {
				fpartStr = fpartStr.substring(1);
				ipart++;
			}
			return ssign + ipart + delim + fpartStr;
		} // end if( ( idx = ret.indexOf( "E" ) ) > -1 ||
			// ( idx = ret.indexOf( "e" ) ) > -1 ) else
	}

	public static boolean sysIsAppletViewer() {
		if (browserFlag != BROWSER_APPLETVIEWER)
			return false;
		return true;
	}

	/**
	 * Draws the image like java 1.2 does, but when it is possible
	 * 
	 * @param _dstT
	 *        the y coordinate of the first corner of the destination rectangle.
	 * @param _dstR
	 *        the x coordinate of the second corner of the destination
	 *        rectangle.
	 * @param _dstB
	 *        the y coordinate of the second corner of the destination
	 *        rectangle.
	 * @param _srcL
	 *        the x coordinate of the first corner of the source rectangle.
	 * @param _srcT
	 *        the y coordinate of the first corner of the source rectangle.
	 * @param _srcR
	 *        the x coordinate of the second corner of the source rectangle.
	 * @param _srcB
	 *        the y coordinate of the second corner of the source rectangle.
	 */
	public static void drawImage(Graphics _gr, Image _img, int _dstL, int _dstT, int _dstR, int _dstB, int _srcL,
			int _srcT, int _srcR, int _srcB) {
		drawImage(_gr, _img, _dstL, _dstT, _dstR, _dstB, _srcL, _srcT, _srcR, _srcB, null /* _io */);
	}

	public static void drawImage(Graphics _gr, Image _img, int _dstL, int _dstT, int _dstR, int _dstB, int _srcL,
			int _srcT, int _srcR, int _srcB, ImageObserver _io) {
		try {
			_gr.drawImage(_img, _dstL, _dstT, _dstR, _dstB, _srcL, _srcT, _srcR, _srcB, _io);
		} // end of try
		catch (NoSuchMethodError err) {
			int dw = _dstR - _dstL, dh = _dstB - _dstT;
			int sw = _srcR - _srcL, sh = _srcB - _srcT;
			Graphics gr = _gr.create(_dstL, _dstT, dw, dh);
			if (dw == sw && dh == sh)
				gr.drawImage(_img, -_srcL, -_srcT, _io);
			else {
				double kx = (double) dw / (double) sw;
				double ky = (double) dh / (double) sh;
				// When sizes differ, the whole image is scaled by the destination-to-source ratio
				// and offset so the scaled source corner lands at the origin.
				gr.drawImage(_img, (int) (-_srcL * kx), (int) (-_srcT * ky), (int) (_img.getWidth(_io) * kx), (int) (_img
						.getHeight(_io)
						* ky), _io);
			} // end if( dw == sw && dh == sh ) else
			// The Graphics made by create must be disposed here. The caller's _gr is left
			// untouched.
			gr.dispose();
		} // end of catch
	}

	public static void drawPolyline(Graphics in_gr, int[] in_xPoints, int[] in_yPoints, int in_nPoints) {
		try {
			in_gr.drawPolyline(in_xPoints, in_yPoints, in_nPoints);
		} // end of try
		catch (NoSuchMethodError err) {
			// Without drawPolyline, consecutive points are joined with drawLine, so fewer than two
			// points draw nothing.
			for (int i = 1; i < in_nPoints; i++)
				in_gr.drawLine(in_xPoints[i - 1], in_yPoints[i - 1], in_xPoints[i], in_yPoints[i]);
		} // end of catch
	}

	public static boolean sysIsWindows95() {
		if (osFlag != OS_WINDOWS_95)
			return false;
		return true;
	}

	public static boolean sysIsWindows() {
		// This is true for every Windows variant, including the unversioned flag.
		return osFlag == OS_WINDOWS || osFlag == OS_WINDOWS_31 || osFlag == OS_WINDOWS_95 || osFlag == OS_WINDOWS_NT;
	}

	public static String formatDouble(double _dval) {
		return formatDouble(_dval, 2, true);
	}

	public static String formatDouble(double _dval, int _prec) {
		return formatDouble(_dval, _prec, true);
	}

} // end of zUtil class
