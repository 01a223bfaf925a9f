/*
 * Draws a grouped bar chart: each ItemList is a series, and item j of every series becomes a bar
 * in category j's group. Bar heights are scaled between a minimum that includes zero and a
 * rounded-up maximum. draw scans all values for that range, then paints the axes and grid, then
 * the bars series by series, then a legend to the right of the plot. The slot width is radius
 * times the series count plus the cyleft and cyright gaps; drawOne, drawBackGround and
 * drawRateLabel each compute it the same way, so the bars, ticks and legend stay aligned.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class SQCylinder extends AbstractShape
{
	private static final long serialVersionUID = -5360099416593974739L;
	/**
	 * Series in legend and color order; the category count and the x labels come from the first
	 * series only.
	 */
	List<ItemList> lists = new ArrayList<ItemList>();
	public void newItem(String name,Item ... its)
	{
		lists.add(new ItemList(name,its));
	}
	/**
	 * index must name a series already made by newItem; ArrayList.get throws
	 * IndexOutOfBoundsException otherwise.
	 */
	public void addItem(int index, Item  ... its)
	{
		lists.get(index).addItems(its);
	}
		/**
		 * Series color by index modulo 12, shared by the bars and the legend swatch.
		 */
		static final Color [] colors =
			{
				new Color (0x9999ff),
				new Color (0x993366),
				new Color (0xffffcc),
				new Color (0xccffff),
				new Color (0x660066),
				new Color (0xff8080),
				new Color (0x0066cc),
				new Color (0xccccff),
				new Color (0x000080),
				new Color (0xff00ff),
				new Color (0xffff00),
				new Color (0x00ffff),

			};
		static final Color [] colorBgs =
			{
				new Color (0x6677bb),
				new Color (0x772244),
				new Color (0xddddaa),
				new Color (0xaadddd),
				new Color (0x440044),
				new Color (0xdd6060),
				new Color (0x0044aa),
				new Color (0xaaaadd),
				new Color (0x000060),
				new Color (0xdd00dd),
				new Color (0xdddd00),
				new Color (0x00dddd),
				
			};
	/**
	 * Shows one to three decimals: 5 becomes 5.0 and 1.23456 becomes 1.235; set it to null to
	 * print the raw double.
	 */
	private DecimalFormat dataFormatter = new DecimalFormat( "#0.0##" );
	int radius = 20;
	boolean drawBack = true;
	GPoint gleft = new GPoint(50,20);
	int cyleft =10;
	int cyright =10;

	int gheight = 200;
	/**
	 * Number of y-axis intervals; draw rounds max up to a multiple of it.
	 */
	int hsplit = 5;
	Color bgColor = new Color(0xc0c0c0);
	Color lineColor = Color.black;
	Color gridColor = new Color(0xa0a0a0);
	boolean drawLine = true;
	boolean drawText = true;
	boolean drawYGrid = true;
	boolean drawXGrid = false;
	boolean drawLabel = true;
	boolean hasLabelBorder = true;
	boolean drawXLabel = true;
	GPoint gltop = new GPoint(120,25);
	int maxCharWidth = 100;
	@Override
	public void draw(DrawContext ctx)
	{
		if( ctx != null)
		{
			//calc max,min
			double max= this.lists.get(0).get(0).value, min=max;
			for(int i=0;i<this.lists.size();i++)
			{
				for(int j=0;j<this.lists.get(i).size();j++)
				{
					Item it = this.lists.get(i).get(j);
					if( max<it.value)
						max = it.value;
					if( min > it.value)
						min = it.value;
				}
			}	
			// Clamps min to at most zero, so the axis range includes zero.
			if( min >0)
				min = 0;
			// Rounds max up to a multiple of hsplit above it: 23.4 gives 24 then 25, and exactly
			// 25 gives 26 then 30, so the top tick lies above the largest value.
			int mm = (int )(max+1);
			while( mm %hsplit != 0)
				mm++;
			max = mm;
			// Background first so the bars paint over it, legend last.
			if( drawBack)
				drawBackGround(ctx,max,min);
			//draw Cs
			for(int i=0;i<this.lists.size();i++)
				drawOne(ctx,this.lists.get(i),max,min,i);
			if( drawLabel)
				drawRateLabel(ctx,min,max);	
		}
	}
	private void drawRateLabel(DrawContext ctx, double min, double max)
	{
		Graphics2D g = ctx.getGraphics();
		int hs = gltop.y;
		int ho= 0;
		int maxwidth = 50;
		//draw in right even it gwidth > gltop.x
		int gwidth = (radius*lists.size() + cyleft + cyright)*lists.get(0).size() + gleft.x;
		int x = gltop.x;
		if( x < gwidth+10)
			x = gwidth+10;
		for(int i=0;i<lists.size();i++)
		{
			g.setColor(colors[i%colors.length]);
			int y = hs;
			g.fillRect(x + leftTop.x ,y+ leftTop.y, 10,10);
			g.setColor(Color.black);
			g.drawRect(x+ leftTop.x, y+ leftTop.y, 10,10);
			String s = lists.get(i).name;
			int len = s.length();
			int start =0;
			ho =0;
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
					// A line always takes its first char, so even a maxCharWidth of 14 or less
					// advances end and the line-splitting loop ends.
					if(mw >= maxCharWidth && j > start)
						break;
					end = j+1;
				}
				String line = s.substring(start,end);
				g.drawString(line, x+18+ leftTop.x, y+10+ho+ leftTop.y);
				start = end;
				ho+=15;
				if( maxwidth < mw)
					maxwidth = mw;
			}
			hs+= ho;
		}
		if( hasLabelBorder)
		{
			g.drawRect(x -5 + leftTop.x, gltop.y -5 + leftTop.y, maxwidth +10,hs - gltop.y +10);
		}
	}
	private void drawOne(DrawContext ctx, ItemList itemList, double max, double min,int index)
	{
		int bottom = gleft.y + gheight;
		Graphics2D g = ctx.getGraphics();
		// Slot width per category: with radius 20, 3 series and gaps of 10 it is 80, and series 2
		// of category 1 starts at gleft.x + 80 + 10 + 40.
		int swidth = radius*lists.size() + cyleft + cyright;
		for(int i=0;i<itemList.size();i++)
		{
			
			// Cast to int before use, so the bar height and its top edge are whole pixels.
			double h = (int )c(itemList.get(i).value,min,max,0,gheight);
			//draw from bottom
			
			int left = gleft.x + swidth *i + cyleft + index*radius;
			
			g.setColor(colors[index%colors.length]);
			g.fillRect(left+ leftTop.x,(int )(bottom-h) + leftTop.y,radius,(int)h);
			if( drawLine)
			{
				g.setColor(lineColor);
				g.drawRect(left+ leftTop.x,(int )(bottom-h) + leftTop.y,radius,(int)h);
			}
			// The text uses lineColor only when drawLine set it; otherwise it is drawn in the
			// bar's own color.
			if( drawText)
			{
				g.drawString(
						(dataFormatter != null ?dataFormatter.format(itemList.get(i).value) : itemList.get(i).value)+"",
						left+ leftTop.x,(int )(bottom-h-5) + leftTop.y);
			}
		}
	}
	private void drawBackGround(DrawContext ctx, double max, double min)
	{
		Graphics2D g= ctx.getGraphics();
		int itemc = lists.get(0).size();//max x count
		
		int swidth = radius*lists.size() + cyleft + cyright;
		
		int gwidth = (radius*lists.size() + cyleft + cyright)*lists.get(0).size();
		g.setColor(bgColor);
		g.fillRect(gleft.x+ leftTop.x, gleft.y+ leftTop.y, gwidth, gheight);
		//bounds
		g.setColor(lineColor);
		g.drawRect(gleft.x+ leftTop.x, gleft.y+ leftTop.y, gwidth, gheight);
		
		int y = gleft.y + gheight;
		// Ticks at each category's right boundary, 5 px up from the bottom.
		for(int i=1;i<=itemc;i++)
		{
			// The last boundary is skipped because the plot border is drawn there.
			if( drawXGrid && i != itemc) 
			{
				g.setColor(gridColor);
				g.drawLine(swidth*i+ gleft.x +leftTop.x, y + leftTop.y, swidth*i+ gleft.x +leftTop.x, y-gheight + leftTop.y);
			}
			g.setColor(lineColor);
			g.drawLine(swidth*i+ gleft.x +leftTop.x, y + leftTop.y, swidth*i+ gleft.x + leftTop.x, y-5+leftTop.y);
			if( drawXLabel)
			{
				String name = lists.get(0).get(i-1).name;
				int cw = this.getCharWidth(name);
				// Centers the name in its slot by the width getCharWidth reports: in a slot of 80,
				// a name 30 wide starts 25 into the slot.
				int ss = swidth/2 - cw/2 + swidth*(i-1) + gleft.x;
				g.drawString(name, ss+leftTop.x, y+15+leftTop.y);
			}
		}
		// hsplit + 1 ticks from the bottom (i = 0) to the top; multiplying before dividing keeps
		// the rounding to one pixel, e.g. gheight 200 and hsplit 3 give offsets 0, 66, 133, 200.
		for(int i=0;i<=hsplit;i++)
		{
			g.setColor(lineColor);
			int yy = gleft.y + gheight - i*gheight/hsplit;
			g.drawLine(gleft.x+ leftTop.x, yy + leftTop.y, gleft.x+5+leftTop.x, yy + leftTop.y);
			// Grid lines skip the bottom and top, where the border already lies.
			if( drawYGrid && i != 0 && i != hsplit)
			{
				g.setColor(gridColor);
				g.drawLine(gleft.x+ leftTop.x, yy + leftTop.y, gleft.x+leftTop.x, yy + leftTop.y);
				g.drawLine(gleft.x+ leftTop.x, yy + leftTop.y, gleft.x+ gwidth +leftTop.x, yy + leftTop.y);
			}
//			draw label
			g.setColor(lineColor);
			double v = c(i*gheight/hsplit, 0,gheight,min,max);
			String s = fm(v);
			int gw = getCharWidth(s);
			// Right-aligns the value label against the plot's left edge, with its baseline 6 below
			// the tick.
			g.drawString(s, gleft.x-gw+leftTop.x, yy+6 + leftTop.y);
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
	public int getRadius()
	{
		return radius;
	}
	public void setRadius(int radius)
	{
		this.radius = radius;
	}
	public boolean isDrawBack()
	{
		return drawBack;
	}
	public void setDrawBack(boolean drawBack)
	{
		this.drawBack = drawBack;
	}
	public GPoint getGleft()
	{
		return gleft;
	}
	public void setGleft(GPoint gleft)
	{
		this.gleft = gleft;
	}
	public int getCyleft()
	{
		return cyleft;
	}
	public void setCyleft(int cyleft)
	{
		this.cyleft = cyleft;
	}
	public int getCyright()
	{
		return cyright;
	}
	public void setCyright(int cyright)
	{
		this.cyright = cyright;
	}
	public int getGheight()
	{
		return gheight;
	}
	public void setGheight(int gheight)
	{
		this.gheight = gheight;
	}
	public int getHsplit()
	{
		return hsplit;
	}
	public void setHsplit(int hsplit)
	{
		this.hsplit = hsplit;
	}
	public Color getBgColor()
	{
		return bgColor;
	}
	public void setBgColor(Color bgColor)
	{
		this.bgColor = bgColor;
	}
	public Color getLineColor()
	{
		return lineColor;
	}
	public void setLineColor(Color lineColor)
	{
		this.lineColor = lineColor;
	}
	public boolean isDrawLine()
	{
		return drawLine;
	}
	public void setDrawLine(boolean drawLine)
	{
		this.drawLine = drawLine;
	}
	public boolean isDrawText()
	{
		return drawText;
	}
	public void setDrawText(boolean drawText)
	{
		this.drawText = drawText;
	}
	public boolean isDrawYGrid()
	{
		return drawYGrid;
	}
	public void setDrawYGrid(boolean drawYGrid)
	{
		this.drawYGrid = drawYGrid;
	}
	public Color getGridColor()
	{
		return gridColor;
	}
	public void setGridColor(Color gridColor)
	{
		this.gridColor = gridColor;
	}
	public boolean isDrawXGrid()
	{
		return drawXGrid;
	}
	public void setDrawXGrid(boolean drawXGrid)
	{
		this.drawXGrid = drawXGrid;
	}
	public boolean isDrawLabel()
	{
		return drawLabel;
	}
	public void setDrawLabel(boolean drawLabel)
	{
		this.drawLabel = drawLabel;
	}
	public boolean isHasLabelBorder()
	{
		return hasLabelBorder;
	}
	public void setHasLabelBorder(boolean hasLabelBorder)
	{
		this.hasLabelBorder = hasLabelBorder;
	}
	public boolean isDrawXLabel()
	{
		return drawXLabel;
	}
	public void setDrawXLabel(boolean drawXLabel)
	{
		this.drawXLabel = drawXLabel;
	}
	public int getMaxCharWidth()
	{
		return maxCharWidth;
	}
	public void setMaxCharWidth(int maxCharWidth)
	{
		this.maxCharWidth = maxCharWidth;
	}
	public DecimalFormat getDataFormatter()
	{
		return dataFormatter;
	}
	public void setDataFormatter(DecimalFormat dataFormatter)
	{
		this.dataFormatter = dataFormatter;
	}
}
