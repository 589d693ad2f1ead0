/*
 * Models a PDF destination as a page reference, a fit type from 0 to 7, and left, top and zoom
 * values, and writes it out as an array. The fit type picks both the fit name and which of the
 * numbers follow it.
 */
package app.core;

public final class Destination {
	public int fitType;
	public float left;
	// 顶部和缩放
	public float top;
	public float zoom;
	public String pageRef;

	// 写入PDF文档
	public final void write(ShaderState writer) {
		String str;
		String fitRect = null;
		str = this.pageRef;
		// Unknown fit types throw here, before anything has been written.
		switch (this.fitType) {
		case 0:
			fitRect = "/XYZ";
			break;
		case 1:
			fitRect = "/Fit";
			break;
		case 2:
			fitRect = "/FitH";
			break;
		case 3:
			fitRect = "/FitV";
			break;
		case 4:
			fitRect = "/FitR";
			break;
		case 5:
			fitRect = "/FitB";
			break;
		case 6:
			fitRect = "/FitBH";
			break;
		case 7:
			fitRect = "/FitBV";
			break;
		default:
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
		}

		writer.writeFormat("[{0} {1}", str, fitRect);
		// Left and top are cast to int, truncating toward zero, so 10.7 becomes 10; the bottom and
		// right slots are always 0.
		int integerLeft = (int) this.left;
		ThreadLocal<FormatContext> dataThread = FormatContexts.current;
		str = Integer.toString(integerLeft);
		int integerBottom = (int) 0f;
		String strBottom = Integer.toString(integerBottom);
		integerLeft = integerBottom;
		String strTop = Integer.toString(integerLeft);
		integerLeft = (int) this.top;
		integerBottom = (int) 0f;
		String strRight = Integer.toString(integerBottom);
		String strToP = Integer.toString(integerLeft);
		String strZoom = ShaderState.formatNumber(this.zoom);
		switch (this.fitType) {
		case 0:
			writer.write(StringUtils.format(" {0} {1} {2}", str, strToP, strZoom));
			break;
		case 1:
		case 5:
			break;
		// Example: page "5 0 R", type 2 and top 700.9 write "[5 0 R /FitH 700]".
		case 2:
		case 6:
			writer.writeFormatArg(" {0}", strToP);
			break;
		case 3:
		case 7:
			writer.writeFormatArg(" {0}", str);
			break;
		// FitR writes left, 0, 0, top, so its rectangle has zero bottom and right.
		case 4:
			writer.writeFormat(" {0} {1}", str, strTop);
			writer.writeFormat(" {0} {1}", strRight, strToP);
			break;
		default:
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: FitType");
		}

		writer.write("]");
	}

	public Destination(String str) {
		this.pageRef = str;
		this.fitType = 0;
	}

	public Destination(String str, int type, float top) {
		this.pageRef = str;
		this.fitType = type;
		this.top = top;
	}

	public static Destination createWithZoom(String pageRef, float left, float top, float zoom) {
		// A zoom of 0 passes; only negative factors are rejected.
		if (zoom < 0f)
			throw new IllegalArgumentException("ZoomFactor");
		Destination d = new Destination(pageRef);
		d.left = left;
		d.top = top;
		d.zoom = zoom;
		return d;
	}

}
