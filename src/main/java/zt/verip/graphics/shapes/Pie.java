/*
 * Draws a pie chart with depth. The slices are painted `height` times as stacked layers one pixel
 * apart, with side colors on the lower layers and the bright colors on the top layer. Optionally
 * it then adds a name and percentage beside each slice and a legend with color swatches. draw
 * totals the item values once and passes the sum to each painting pass, so each slice's angle and
 * percentage come from its share of that total. The pie's box (cltop, csize) and the legend's
 * corner (gltop) are offsets that every pass adds to leftTop, so moving the shape moves both.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;
import zt.verip.graphics.GSize;

public class Pie extends AbstractShape
{
	/**
	 * Appends after any existing items, keeping the given order; a null array adds nothing.
	 */
	public void addItem(Item ... its)
	{
		if(its!= null)
		for(Item i : its)
		{
			items.add(i);
		}
	}
	/**
	 * Slice order: fillArc measures angles counter-clockwise from three o'clock, so the first item
	 * starts there, and the legend lists items in this same order and color.
	 */
	List<Item> items = new ArrayList<Item>();
	public void setGraphXY(int x,int y)
	{
		cltop.x = x;
		cltop.y = y;
	}
	public void setLableXY(int x,int y)
	{
		gltop.x = x;
		gltop.y = y;
	}
	public void setGraphSize(int cx,int cy)
	{
		csize.cx= cx;
		csize.cy = cy;
	}
	public Pie(){}
	public Pie(int h)
	{
		height = h;
	} public Pie(int h,Item ...its)
	{
		height = h;
		if(its!= null)
		for(Item i : its)
		{
			items.add(i);
		}
	}
	public Pie(Item ...its)
	{
		if(its!= null)
		for(Item i : its)
		{
			items.add(i);
		}
	}
	/**
	 * Number of layers drawn, one pixel apart, so it is the pie's thickness in pixels;
	 * drawRateText also shifts text by it.
	 */
	int height = 5;
	double angle = 30;
	/**
	 * Any value above zero sorts items in place on every draw, so the caller's order is lost
	 * afterwards.
	 */
	int sort = 0;
	@Override
	public void draw(DrawContext ctx)
	{
		if( ctx != null)
		{
			if( sort >0)
			{
				//sort
				Collections.sort(items);
			}
			Font f = new Font("宋体",Font.PLAIN,12);
			ctx.getGraphics().setFont(f);
			
			//calc sum
			double sum = 0;
			for(int i=0;i<items.size();i++)
			{
				sum += items.get(i).value;
			}
			// Layer ih is drawn at cltop.y + height/2 - ih, so height 5 gives offsets +2, +1, 0,
			// -1, -2; each later layer covers the previous one except its lower rim, which shows
			// as the side.
			for(int i=0;i<height;i++)
				drawOnce(ctx,sum,i);
			if( drawText)
				drawRateText(ctx,sum);
			if( drawLabel)
				drawRateLabel(ctx,sum);
		}
	}
	private void drawRateLabel(DrawContext ctx, double sum)
	{
		Graphics2D g = ctx.getGraphics();
		int hs = gltop.y;
		int ho= 0;
		int maxwidth = 50;
		for(int i=0;i<items.size();i++)
		{
			g.setColor(colors[i%colors.length]);
			int x = gltop.x , y = hs;
			g.fillRect(x + leftTop.x ,y+ leftTop.y, 10,10);
			g.setColor(Color.black);
			g.drawRect(x+ leftTop.x, y+ leftTop.y, 10,10);
			
			// Truncates, so three equal items show 33% each, 99% in total.
			int rate = (int)(100*items.get(i).value /sum);
			String s = items.get(i).name;
			if( hasLabelRate)
				s += " (" + rate +"%)";
			int len = s.length();
			int start =0;
			ho =0;
			// Wraps the label by estimated width, 8 per char below 255 and 14 otherwise: with
			// maxCharWidth 100, an ASCII line holds 12 chars, since the 13th brings mw to 104.
			while(start < len)
			{
				int end = start;
				int mw =0;
				for(int j=start;j<len;j++)
				{
					if( s.charAt(j)< 255)
						mw += 8;
					else
						mw+=14;
					// A line always takes its first char, even one that reaches maxCharWidth, so
					// the loop goes on to the end of the label.
					if(mw >= maxCharWidth && j > start)
						break;
					end = j+1;
				}
				String line = s.substring(start,end);
				g.drawString(line, x+18+ leftTop.x, y+10+ho+ leftTop.y);
				start = end;
				ho+=15;
				// mw still counts the char that broke the line, so the border width can exceed the
				// drawn text; it never goes below 50.
				if( maxwidth < mw)
					maxwidth = mw;
			}
			hs+= ho;
		}
		if( hasLabelBorder)
		{
			// hs includes gltop.y, so the legend's own height is hs - gltop.y; the box adds 5 on
			// each side, as it does across.
			g.drawRect(gltop.x -5 + leftTop.x, gltop.y -5 + leftTop.y, maxwidth +10,hs - gltop.y +10);
		}
	}
	GSize csize = new GSize(100,100);
	GPoint cltop = new GPoint(10,10);
	GPoint gltop = new GPoint(120,120);
	boolean drawText = false;
	boolean drawLabel = true;
	boolean hasLabelBorder = false;
	boolean hasLabelRate = true;
	private void drawRateText(DrawContext ctx, double sum)
	{

		Graphics2D g =ctx.getGraphics();
		int startAngle = 0;
		double done = 0;
		g.setColor(Color.BLACK);
		for(int i=0;i<items.size();i++)
		{
			done += items.get(i).value;
			// Same rounding as drawOnce, so each label sits at the middle angle of the slice as
			// drawn.
			int arcAngle = (int)(360*done/sum + 0.5) - startAngle;
			
			double a = startAngle + arcAngle /2.0;
			a = a * Math.PI /180;
			
			float x = (float )(cltop.x + csize.cx /2) + (float )(csize.cx/2*Math.cos(a));
			// Minus because screen y grows downward while the arc angles turn counter-clockwise.
			float y = (float )(cltop.y + csize.cy /2) - (float )(csize.cy/2*Math.sin(a));
			// Picks a nudge by the quadrant of the mid angle: a slice from 90 to 180 has mid 135,
			// so its text moves 50 left and height up; the lower two quadrants move down by height
			// to clear the pie's side.
			if( startAngle + arcAngle/2 <= 90)
			{
				x+=10;
			}
			else
			if( startAngle + arcAngle /2<= 180)
			{
				x-=50;
				y-=height;
			}
			else
			if( startAngle + arcAngle/2 <=270)
			{
				x-= 50;
				y+= height;
			}
			else
			{
				x+=10;
				y+= height;
			}
			g.drawString(items.get(i).name, x+ leftTop.x, y+ leftTop.y);
			int rate = (int)(100*items.get(i).value /sum);
			g.drawString(rate+"%",x+ leftTop.x, y+12+ leftTop.y);
			startAngle += arcAngle;
		}
	
	}
	static final Color [] colors =
		{
			new Color(0x9999ff),
			new Color(0x993366),
			new Color(0xffffcc),
			new Color(0xccffff),
			new Color(0x660066),
			new Color(0xff8080),
			new Color(0x0066cc),
			new Color(0xccccff),
			new Color(0x000080),
			new Color(0xff00ff),
			new Color(0xffff00),
			new Color(0x00ffff),
		};
	/**
	 * Used for every layer below the top, cycled modulo 4, so side colors do not follow the top
	 * colors: items 0 and 4 share one side color.
	 */
	static final Color [] colorBgs =
		{
			Color.lightGray,
			new Color(0x808066),
			new Color(0x668080),
			new Color(0x804040),
		};
	private void drawOnce(DrawContext ctx, double sum,int ih)
	{
		Graphics2D g =ctx.getGraphics();
		int startAngle = 0;
		double done = 0;
		for(int i=0;i<items.size();i++)
		{
			if( ih == height-1 )
				g.setColor(colors[i%colors.length]);
			else
				g.setColor(colorBgs[i%colorBgs.length]);
			// Each slice ends where the running total, rounded to whole degrees, ends, so the
			// slices always close the circle; 1, 1, 1, 1, 1, 1, 1 gives 51 or 52 degrees each.
			done += items.get(i).value;
			int arcAngle = (int)(360*done/sum + 0.5) - startAngle;
			g.fillArc(cltop.x + leftTop.x, cltop.y + height/2 -ih + leftTop.y, csize.cx, csize.cy,startAngle,arcAngle);
			// Only the bottom and top layers get an outline; the middle ones form an unbroken
			// side.
			if( ih ==0 || ih == height-1)
			{
				g.setColor(Color.black);
				g.drawArc(cltop.x+ leftTop.x, cltop.y + height/2 -ih+ leftTop.y, csize.cx, csize.cy,startAngle,arcAngle);
			}
				
			startAngle += arcAngle;
		}
	}
	@Override
	public GPoint getCenter()
	{
		return null;
	}
	@Override
	public boolean isOverLap(GShape other)
	{
		return false;
	}
	public int getHeight()
	{
		return height;
	}
	public void setHeight(int height)
	{
		this.height = height;
	}
	public double getAngle()
	{
		return angle;
	}
	public void setAngle(double angle)
	{
		this.angle = angle;
	}
	public boolean isDrawText()
	{
		return drawText;
	}
	public void setDrawText(boolean drawText)
	{
		this.drawText = drawText;
	}
	public boolean isDrawLabel()
	{
		return drawLabel;
	}
	public void setDrawLabel(boolean drawLabel)
	{
		this.drawLabel = drawLabel;
	}
	public GSize getCsize()
	{
		return csize;
	}
	public void setCsize(GSize csize)
	{
		this.csize = csize;
	}
	public GPoint getCltop()
	{
		return cltop;
	}
	public void setCltop(GPoint cltop)
	{
		this.cltop = cltop;
	}
	public GPoint getGltop()
	{
		return gltop;
	}
	public void setGltop(GPoint gltop)
	{
		this.gltop = gltop;
	}
	public int getMaxChar()
	{
		return maxChar;
	}
	public void setMaxChar(int maxChar)
	{
		this.maxChar = maxChar;
	}
	int maxChar = 10;
	int maxCharWidth = 100;
	public int getMaxCharWidth()
	{
		return maxCharWidth;
	}
	public void setMaxCharWidth(int maxCharWidth)
	{
		this.maxCharWidth = maxCharWidth;
	}
	public int getSort()
	{
		return sort;
	}
	public void setSort(int sort)
	{
		this.sort = sort;
	}
	public boolean isHasLabelBorder()
	{
		return hasLabelBorder;
	}
	public void setHasLabelBorder(boolean hasLabelBorder)
	{
		this.hasLabelBorder = hasLabelBorder;
	}
	private static final long serialVersionUID = -2406306220038526470L;

}
