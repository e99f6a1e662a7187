package com.sellefen.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drawing helpers for the 720x1280 logical screen. Every call draws on the given Canvas with the
 * given Paint, so the paint's typeface (set once by MainViewer) and alpha apply.
 *
 * Anchor codes, images: 0 top-left, 1 top-centre, 2 top-right, 3 centre, 4 bottom-left,
 * 5 bottom-centre, 6 bottom-right. Strings: 0/4 left, 1/5 centre, 2/6 right with y at the top of
 * the text, 3 centred both ways.
 */
public class Utils_Draw {
	private static final float[] ANCHOR_H = {0f, 0.5f, 1f, 0.5f, 0f, 0.5f, 1f};
	private static final float[] ANCHOR_V = {0f, 0f, 0f, 0.5f, 1f, 1f, 1f};

	/** Digit strips hold the glyphs 0 to 9 left to right, each a tenth of the strip wide. */
	private static final int DIGITS = 10;
	/** Unit strip: 13 glyphs 24 px apart (극 재 정 간 구 양 자 해 경 조 억 만 냥). */
	private static final int UNIT_WIDTH = 24;
	private static final int UNIT_NYANG = 12;

	// getImageResize is called every frame; keep the last copy per source image.
	private static final Map<Bitmap, Bitmap> resized = new WeakHashMap<Bitmap, Bitmap>();

	public static void setColor(Paint p, String hex) {
		p.setColor(Color.parseColor(hex));
	}

	public static void setColor(Paint p, int r, int g, int b) {
		p.setColor(Color.rgb(r, g, b));
	}

	public static void drawImage(Canvas g, Paint p, Bitmap img, float x, float y, int anchor) {
		if (img == null) return;
		g.drawBitmap(img, x - img.getWidth() * ANCHOR_H[anchor], y - img.getHeight() * ANCHOR_V[anchor], p);
	}

	/** Rotates (degrees) and scales (negative mirrors) the image about its anchor point at (x, y). */
	public static void drawImageHandle(Canvas g, Paint p, Bitmap img, float x, float y, int anchor, float degrees, float sx, float sy) {
		if (img == null) return;
		g.save();
		g.translate(x, y);
		g.rotate(degrees);
		g.scale(sx, sy);
		g.drawBitmap(img, -img.getWidth() * ANCHOR_H[anchor], -img.getHeight() * ANCHOR_V[anchor], p);
		g.restore();
	}

	public static Bitmap getImageResize(Bitmap img, float w, float h) {
		int width = Math.round(w), height = Math.round(h);
		Bitmap copy = resized.get(img);
		if (copy == null || copy.getWidth() != width || copy.getHeight() != height) {
			copy = Bitmap.createScaledBitmap(img, width, height, true);
			resized.put(img, copy);
		}
		return copy;
	}

	/** Draws the w x h region at (srcX, srcY) of the image with its top-left at (x, y). */
	public static void drawClipImage(Canvas g, Paint p, Bitmap img, float x, float y, int w, int h, int srcX, int srcY) {
		if (img == null) return;
		g.save();
		g.clipRect(x, y, x + w, y + h);
		g.drawBitmap(img, x - srcX, y - srcY, p);
		g.restore();
	}

	public static void drawString(Canvas g, Paint p, String text, float x, float y, int align, int size) {
		p.setTextSize(size);
		p.setStyle(Paint.Style.FILL);
		drawText(g, p, text, x, y, align);
	}

	/** Draws text split into lines at each '/', line i at y + i * lineHeight. */
	public static void drawStringLines(Canvas g, Paint p, String text, float x, float y, int align, int lineHeight, int size) {
		String[] rows = text.split("/", -1);
		for (int i = 0; i < rows.length; i++) {
			drawString(g, p, rows[i], x, y + i * lineHeight, align, size);
		}
	}

	/** Text in colour (r, g, b) with an outline of the given width in colour (sr, sg, sb). */
	public static void drawStringBold(Canvas g, Paint p, String text, float x, float y, int align, int size, int stroke,
			int r, int gr, int b, int sr, int sg, int sb) {
		p.setTextSize(size);
		setColor(p, sr, sg, sb);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(stroke * 2);
		drawText(g, p, text, x, y, align);
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(0);
		setColor(p, r, gr, b);
		drawText(g, p, text, x, y, align);
	}

	private static void drawText(Canvas g, Paint p, String text, float x, float y, int align) {
		Paint.FontMetrics fm = p.getFontMetrics();
		float baseline = align == 3 ? y - (fm.ascent + fm.descent) / 2 : y - fm.ascent;
		g.drawText(text, x - p.measureText(text) * ANCHOR_H[align], baseline, p);
	}

	/**
	 * Draws the value with the glyphs of a digit strip, y at the top. align 0 ends the digits at x,
	 * align 1 starts them at x. spacing is added between glyphs. Returns the width drawn.
	 */
	public static float drawNUMBER(Canvas g, Paint p, Bitmap digits, long value, float x, float y, int align, int spacing) {
		String s = Long.toString(Math.abs(value));
		int gw = digits.getWidth() / DIGITS;
		float width = s.length() * gw + (s.length() - 1) * spacing;
		float dx = align == 0 ? x - width : x;
		for (int i = 0; i < s.length(); i++) {
			drawClipImage(g, p, digits, dx + i * (gw + spacing), y, gw, digits.getHeight(), (s.charAt(i) - '0') * gw, 0);
		}
		return width;
	}

	/**
	 * Draws an amount held as base-10000 groups, least significant first: the highest non-zero
	 * group and the one below it, each with its unit glyph, then "냥", right-aligned at x, y at the
	 * top. Negative groups are drawn as their magnitude.
	 */
	public static void drawMoney(Canvas g, Paint p, int[] money, Bitmap digits, int spacing, Bitmap units, float x, float y) {
		int hi = money.length - 1;
		while (hi > 0 && money[hi] == 0) hi--;
		float bottom = y + digits.getHeight();
		float cx = x - UNIT_WIDTH;
		drawClipImage(g, p, units, cx, bottom - units.getHeight(), UNIT_WIDTH, units.getHeight(), UNIT_WIDTH * UNIT_NYANG, 0);
		for (int i = (hi > 0 && money[hi - 1] != 0) ? hi - 1 : hi; i <= hi; i++) {
			if (i > 0) {
				cx -= UNIT_WIDTH + 2;
				drawClipImage(g, p, units, cx, bottom - units.getHeight(), UNIT_WIDTH, units.getHeight(), UNIT_WIDTH * (UNIT_NYANG - i), 0);
			}
			cx -= drawNUMBER(g, p, digits, money[i], cx - 2, y, 0, spacing) + 2;
		}
	}

	public static void fillRect(Canvas g, Paint p, float x, float y, float w, float h) {
		g.drawRect(x, y, x + w, y + h, p);
	}

	public static void fillRoundRect(Canvas g, Paint p, float x, float y, float w, float h, float rx, float ry) {
		g.drawRoundRect(x, y, x + w, y + h, rx, ry, p);
	}

	/** 1-px outline; the paint is left in FILL style. */
	public static void drawRoundRect(Canvas g, Paint p, float x, float y, float w, float h, float rx, float ry) {
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(1);
		g.drawRoundRect(x, y, x + w, y + h, rx, ry, p);
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(0);
	}
}
