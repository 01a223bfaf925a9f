/*
 * Draws a pseudo-3D bar chart of cylinders on the Graphics2D from a DrawContext, with one colored
 * series per item list and one slot per item position. draw scans every item for the value range,
 * keeps zero inside it, rounds the top up to a multiple of hsplit, then paints the background box,
 * each series, and finally the legend. Every method reads the shared lists and layout fields and
 * adds the inherited leftTop offset to each coordinate. The first list decides how many slots and
 * x-labels the background gets.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;
import zt.verip.graphics.GSize;

public class Cylinder extends AbstractShape {
	private static final long serialVersionUID = -1678586324383867315L;
	/**
	 * Each ItemList is one series; draw needs at least one list whose first item exists, since it
	 * seeds the range from lists.get(0).get(0). X-labels come from list 0, so series are expected
	 * to hold items in the same slot order.
	 */
	List<ItemList> lists = new ArrayList<ItemList>();

	/**
	 * The new series' position in lists becomes its color index and its horizontal offset inside
	 * each slot.
	 */
	public void newItem(String name, Item... its) {
		lists.add(new ItemList(name, its));
	}

	/**
	 * An index outside lists makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public void addItem(int index, Item... its) {
		lists.get(index).addItems(its);
	}

	/**
	 * Body, bottom ellipse and legend swatch colors, picked by series index modulo 12, so a 13th
	 * series reuses the first color.
	 */
	final static Color colors[] = { new Color(0x9999ff), new Color(0x993366),
			new Color(0xffffcc), new Color(0xccffff), new Color(0x660066),
			new Color(0xff8080), new Color(0x0066cc), new Color(0xCCCCFF),
			new Color(0x0080), new Color(0xff00ff), new Color(0xffff00),
			new Color(0x0ffff) };
									
	/**
	 * Top ellipse colors, indexed the same way as colors; both arrays have 12 entries.
	 */
	final static Color colorBgs[] = { new Color(0x6677bb), new Color(0x772244),
		new Color(0xddddaa), new Color(0xaadddd), new Color(0x440044),
		new Color(0xdd6060), new Color(0x0044aa), new Color(0xaaaadd),
		new Color(0x60), new Color(0xdd00dd), new Color(0xdddd00),
		new Color(0x00dddd) };

	/**
	 * Used as the full pixel width of each cylinder body and ellipse.
	 */
	int radius = 20;

	boolean drawBack = true;

	/**
	 * gleft is the top-left corner of the front face; the back face is shifted right by trans.cx
	 * and up by trans.cy.
	 */
	GPoint gleft = new GPoint(50, 40);
	GSize trans = new GSize(30, 20);

	/**
	 * Gaps before and after the cylinders in each slot; slot width is
	 * radius*lists.size()+cyleft+cyright, e.g. 20*3+40+10 = 110 for three series.
	 */
	int cyleft = 40;
	int cyright = 10;

	int gheight = 200;
	/**
	 * Number of vertical intervals; draw uses it as a modulus and drawBackGround as a divisor, so
	 * it must not be zero.
	 */
	int hsplit = 5;
	Color bgColor = new Color(0xc0c0c0);
	Color bottomColor = new Color(0x808080);
	Color lineColor = Color.black;
	Color gridColor = new Color(0xa0a0a0);
	boolean drawLine = true;
	boolean drawText = true;
	boolean drawYGrid = true;
	boolean drawXGrid = true;
	
	boolean drawLabel = true;
	boolean hasLabelBorder = true;
	boolean drawXLabel = true;
	
	/**
	 * Legend top-left; drawRateLabel moves its x right when it would overlap the chart.
	 */
	GPoint gltop = new GPoint(120, 25);
	int maxCharWidth = 100;
	

	@Override
	public void draw(DrawContext ctx) {
		if(ctx == null)
			return ;
		// Throws if the first list is empty.
		double max = lists.get(0).get(0).value;
		double min = max;
		for (int i = 0; i < lists.size(); i++) {
			for (int j = 0; j < lists.get(i).size(); j++) {
				Item it = lists.get(i).get(j);
				if (max < it.value)
					max = it.value;
				if (min > it.value)
					min = it.value;
			}
		}
		// A positive minimum is lowered to zero so bars start at the floor; a negative minimum is
		// kept.
		if (min > 0)
			min = 0;

		// round the maximum up to a multiple of hsplit
		int mm = (int) (max + 1);
		// Example with hsplit 5: max 23.4 gives mm 24, then 25; a max of exactly 25 gives 26, then
		// 30, so the top always exceeds the largest value.
		while ((mm % hsplit) != 0)
			mm = mm + 1;
		max = mm;
		
		// Background first so cylinders paint over it, legend last so nothing covers it.
		if (drawBack)
			drawBackGround(ctx, max, min);
		for (int i = 0; i < lists.size(); i++)
			drawOne(ctx, lists.get(i), max, min, i);
		if(drawLabel)
			drawRateLabel(ctx, min ,max);
	}
	private void drawRateLabel(DrawContext ctx, double min, double max) {
		Graphics2D g = ctx.getGraphics();
		int hs = gltop.y;
		int ho = 0;
		int maxwidth = 50;
		
		// Right edge of the back face; with one series of four items and defaults, (20+50)*4+50+30
		// = 360, so the legend starts at 370 instead of 120.
		int gwidth = (radius * lists.size() + cyleft + cyright)
				* lists.get(0).size() + gleft.x + trans.cx;
		
		int x = gltop.x;
		if (x < gwidth + 10)
			x = gwidth + 10;
		
		for (int i = 0; i < lists.size(); i++) {
			g.setColor(colors[i % colors.length]);
			int y = hs;
			g.fillRect(x + leftTop.x, y + leftTop.y, 10, 10);
			g.setColor(Color.black);
			g.drawRect(x + leftTop.x, y + leftTop.y, 10, 10);
			String s = lists.get(i).name;
			int len = s.length();
			// Each wrapped line adds 15 px, and the series' total is added to hs so the next
			// swatch starts below it.
			ho = 0;
			// wrap the name into lines no wider than maxCharWidth
			for (int start = 0; start < len;) {
				int end = start;
				int mw = 0;
				for (int j = start; j < len; j++) {
					// Estimated widths are 8 px for characters below 255 and 14 px for others.
					// With maxCharWidth 100 and plain text, 12 characters fit (96 px), and the
					// 13th would reach 104, so the line breaks there. A line always takes its
					// first character, so a small maxCharWidth cannot stop the wrapping.
					if (s.charAt(j) < 255) {
						mw += 8;
					} else
						mw += 14;
					if (mw >= maxCharWidth && j > start) {
						break;
					}
					end = j + 1;
				}
				String line = s.substring(start, end);
				g.drawString(line, x + 18 + leftTop.x, y + 10 + ho
						+ leftTop.y);
				start = end;
				ho += 15;
				// After a break mw still counts the character that ended the line, so the box
				// width is taken from that figure; maxwidth starts at 50.
				if (maxwidth < mw)
					maxwidth = mw;
			}
			hs += ho;
		}
		// The accumulated hs includes the starting offset gltop.y, so the legend's own height is
		// hs - gltop.y; the border adds 5 on each side, as it does across.
		if(hasLabelBorder)
			g.drawRect(x - 5 + leftTop.x, gltop.y - 5 + leftTop.y,
				maxwidth + 10, hs - gltop.y + 10);
	}
	
	private void drawOne(DrawContext ctx, ItemList itemList, double max,
			double min, int index) {
		int bottom = gleft.y + gheight;
		Graphics2D g = ctx.getGraphics();
		int swidth = radius * lists.size() + cyleft + cyright;

		for (int i = 0; i < itemList.size(); i++) {
			// The value goes to c with the min..max and 0..gheight ranges, and the result is
			// truncated to whole pixels.
			double h = (int) c(itemList.get(i).value, min, max, 0, gheight);
			// Slot i, then index radii in; with three series, slot 1 and index 2 give 50+110+40+40
			// = 240.
			int left = gleft.x + swidth * i + cyleft + index * radius;
			// With trans.cy 20 and bottom 240: ch is 10 and cy is 225, so the bottom ellipse spans
			// 225..235 and is centered on 230, where the body's lower edge sits.
			int ch = trans.cy / 2;
			int cy = bottom - trans.cy / 4 - ch;
			g.setColor(colors[index % colors.length]);
			g.fillRect(left + leftTop.x, (int) (bottom - trans.cy / 2 - h) + leftTop.y,
					radius, (int) h);
			if (drawLine) {
				g.setColor(lineColor);
				g.drawRect(left + leftTop.x, (int) (bottom - trans.cy / 2 - h)
						+ leftTop.y, radius, (int) h);
			}
			g.setColor(colors[index % colors.length]);
			g.fillArc(left + leftTop.x, cy + leftTop.y, radius, ch, 0, 360);
			if (drawLine) {
				g.setColor(lineColor);
				// Only the lower half of the bottom ellipse is outlined, from 0 to -180 degrees.
				g.drawArc(left + leftTop.x, cy + leftTop.y, radius, ch, 0, -180);
			}

			g.setColor(colorBgs[index % colorBgs.length]);
			// The top ellipse is centered on the body's upper edge, at bottom - trans.cy/2 - h.
			g.fillArc(left + leftTop.x, (int) (bottom - trans.cy / 2 - h - ch / 2)
					+ leftTop.y, radius, ch, 0, 360);
			if (drawLine) {
				g.setColor(lineColor);
				g.drawArc(left + leftTop.x, (int) (bottom - trans.cy / 2 - h - ch / 2)
						+ leftTop.y, radius, ch, 0, 360);
			}
			// The text is drawn in lineColor when drawLine is set, otherwise in the top ellipse's
			// colorBgs color still set on g.
			if (drawText)
				g.drawString(itemList.get(i).value + "", left + leftTop.x,
						(int) (bottom - trans.cy / 2 - h - ch / 2 - 5) + leftTop.y);
		}
	}

	private void drawBackGround(DrawContext ctx, double max, double min) {
		Graphics2D g = ctx.getGraphics();
		int itemc = lists.get(0).size();
		int swidth = radius * lists.size() + cyleft + cyright;
		// Unlike drawRateLabel, this width has no offsets, so it is exactly itemc slot widths.
		int gwidth = (radius * lists.size() + cyleft + cyright)
				* lists.get(0).size();
		g.setColor(bgColor);
		// Left wall parallelogram, then floor, then back wall rectangle; outlines follow in the
		// same shapes.
		g.fillPolygon(new int[] { gleft.x + leftTop.x,
				gleft.x + trans.cx + leftTop.x,
				gleft.x + trans.cx + leftTop.x,
				gleft.x + leftTop.x }, new int[] {
				gleft.y + leftTop.y,
				gleft.y - trans.cy + leftTop.y,
				gleft.y + gheight - trans.cy + leftTop.y,
				gleft.y + gheight + leftTop.y }, 4);
		g.setColor(bottomColor);
		g.fillPolygon(new int[] { gleft.x + trans.cx + leftTop.x,
				gleft.x + leftTop.x, gleft.x + gwidth + leftTop.x,
				gleft.x + trans.cx + gwidth + leftTop.x },
				new int[] { gleft.y + gheight - trans.cy + leftTop.y,
						gleft.y + gheight + leftTop.y,
						gleft.y + gheight + leftTop.y,
						gleft.y + gheight - trans.cy + leftTop.y }, 4);
		g.setColor(bgColor);
		g.fillRect(gleft.x + trans.cx + leftTop.x,
				gleft.y - trans.cy + leftTop.y, gwidth, gheight);
		g.setColor(lineColor);
		g.drawPolygon(new int[] { gleft.x + leftTop.x,
				gleft.x + trans.cx + leftTop.x,
				gleft.x + trans.cx + leftTop.x,
				gleft.x + leftTop.x }, new int[] {
				gleft.y + leftTop.y,
				gleft.y - trans.cy + leftTop.y,
				gleft.y + gheight - trans.cy + leftTop.y,
				gleft.y + gheight + leftTop.y }, 4);
		g.drawPolygon(new int[] { gleft.x + trans.cx + leftTop.x,
				gleft.x + leftTop.x, gleft.x + gwidth + leftTop.x,
				gleft.x + trans.cx + gwidth + leftTop.x },
				new int[] { gleft.y + gheight - trans.cy + leftTop.y,
						gleft.y + gheight + leftTop.y,
						gleft.y + gheight + leftTop.y,
						gleft.y + gheight - trans.cy + leftTop.y }, 4);
		
		g.drawRect(gleft.x + trans.cx + leftTop.x,
				gleft.y - trans.cy + leftTop.y, gwidth, gheight);
		g.setColor(bottomColor);
		// Back-left vertical edge drawn over the outline in bottomColor.
		g.drawLine(gleft.x + trans.cx + leftTop.x, gleft.y - trans.cy + leftTop.y,
				gleft.x + trans.cx + leftTop.x, gleft.y
						- trans.cy + gheight + leftTop.y);
		g.setColor(lineColor);
		int y = gleft.y + gheight;
		// Tick marks sit on each slot's right boundary; the x-label for slot i-1 is centered using
		// getCharWidth.
		for (int i = 1; i <= itemc; i++) {
			g.setColor(lineColor);
			g.drawLine(swidth * i + gleft.x + leftTop.x,
					y + leftTop.y, swidth * i + gleft.x + leftTop.x, y - 5 + leftTop.y);
			if(drawXLabel) {
				String name = lists.get(0).get(i - 1).name;
				int cw = getCharWidth(name);
				int ss = swidth / 2 - cw / 2 + swidth * (i - 1) + gleft.x;
				g.drawString(name , ss + leftTop.x, y + 15 + leftTop.y);
			}
			if(drawXGrid)
			{
				// The last boundary equals gwidth, the back wall's right edge, which is already
				// outlined.
				if(i!=itemc) {
					g.setColor(gridColor);
					g.drawLine(swidth * i + gleft.x + trans.cx + leftTop.x,
							y - trans.cy + leftTop.y, swidth * i + gleft.x
								+ trans.cx + leftTop.x, y - trans.cy - gheight + leftTop.y);
					g.drawLine(swidth * i + gleft.x + leftTop.x, y + leftTop.y,
						swidth * i + gleft.x + trans.cx + leftTop.x,
						y - trans.cy + leftTop.y);
				}
			}
		}
		// hsplit+1 ticks from floor to top; with gheight 200, hsplit 5 and gleft.y 40, yy runs
		// 240, 200, ... 40.
		for (int i = 0; i <= hsplit; i++) {
			g.setColor(lineColor);
			// Multiplying before dividing keeps integer rounding to one step per tick.
			int yy = gleft.y + gheight - i * gheight / hsplit;
			g.drawLine(gleft.x + leftTop.x, yy + leftTop.y, gleft.x + 5 + leftTop.x, yy + leftTop.y);
			if(drawYGrid)
			{
				// Floor and top lines are skipped because the box outlines already draw them.
				if(i!=0 && i!=hsplit) {
					g.setColor(gridColor);
					g.drawLine(gleft.x + leftTop.x, yy + leftTop.y,
							gleft.x + trans.cx + leftTop.x, yy - trans.cy + leftTop.y);
					g.drawLine(gleft.x + trans.cx + leftTop.x, yy - trans.cy + leftTop.y,
							gleft.x + trans.cx + gwidth + leftTop.x, yy - trans.cy + leftTop.y);
				}
			}

			g.setColor(lineColor);
			// The tick's pixel offset goes to c with the 0..gheight and min..max ranges, is
			// formatted by fm, and is right-aligned against gleft.x.
			double v = c(i * gheight / hsplit, 0, gheight, min, max);
			String s = fm(v);
			int gw = getCharWidth(s);
			g.drawString(s, gleft.x - gw + leftTop.x, yy + 6 + leftTop.y);
		}

	}

	@Override
	public GPoint getCenter() {
		return null;
	}

	@Override
	public boolean isOverLap(GShape other) {
		return false;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public boolean isDrawBack() {
		return drawBack;
	}

	public void setDrawBack(boolean drawBack) {
		this.drawBack = drawBack;
	}

	public GPoint getGleft() {
		return gleft;
	}

	/**
	 * The given object itself is stored, so later changes to it move the chart.
	 */
	public void setGleft(GPoint gleft) {
		this.gleft = gleft;
	}

	public GSize getTrans() {
		return trans;
	}

	public void setTrans(GSize trans) {
		this.trans = trans;
	}

	public int getCyleft() {
		return cyleft;
	}

	public void setCyleft(int cyleft) {
		this.cyleft = cyleft;
	}

	public int getCyright() {
		return cyright;
	}

	public void setCyright(int cyright) {
		this.cyright = cyright;
	}

	public int getGheight() {
		return gheight;
	}

	public void setGheight(int gheight) {
		this.gheight = gheight;
	}

	public int getHsplit() {
		return hsplit;
	}

	/**
	 * Zero makes the next draw throw ArithmeticException from the modulus.
	 */
	public void setHsplit(int hsplit) {
		this.hsplit = hsplit;
	}

	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	public Color getBottomColor() {
		return bottomColor;
	}

	public void setBottomColor(Color bottomColor) {
		this.bottomColor = bottomColor;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public boolean isDrawLine() {
		return drawLine;
	}

	public void setDrawLine(boolean drawLine) {
		this.drawLine = drawLine;
	}

	public boolean isDrawText() {
		return drawText;
	}

	public void setDrawText(boolean drawText) {
		this.drawText = drawText;
	}

	public boolean isDrawYGrid() {
		return drawYGrid;
	}

	public void setDrawYGrid(boolean drawYGrid) {
		this.drawYGrid = drawYGrid;
	}

	public Color getGridColor() {
		return gridColor;
	}

	public void setGridColor(Color gridColor) {
		this.gridColor = gridColor;
	}

	public boolean isDrawXGrid() {
		return drawXGrid;
	}

	public void setDrawXGrid(boolean drawXGrid) {
		this.drawXGrid = drawXGrid;
	}

	public boolean isDrawLabel() {
		return drawLabel;
	}

	public void setDrawLabel(boolean drawLabel) {
		this.drawLabel = drawLabel;
	}

	public boolean isHasLabelBorder() {
		return hasLabelBorder;
	}

	public void setHasLabelBorder(boolean hasLabelBorder) {
		this.hasLabelBorder = hasLabelBorder;
	}

	public boolean isDrawXLabel() {
		return drawXLabel;
	}

	public void setDrawXLabel(boolean drawXLabel) {
		this.drawXLabel = drawXLabel;
	}

	public int getMaxCharWidth() {
		return maxCharWidth;
	}

	public void setMaxCharWidth(int maxCharWidth) {
		this.maxCharWidth = maxCharWidth;
	}

}
