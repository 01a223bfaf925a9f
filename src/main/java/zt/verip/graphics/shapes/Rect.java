/*
 * Fills a solid rectangle of the given color at leftTop with size; the constructor without x and y
 * sets only the size and color, leaving the position as AbstractShape starts it.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class Rect extends AbstractShape
{
	Color color;
	public Rect(String key,Color c,int cx,int cy)
	{
		setKey(key);
		size.cx = cx ;
		size.cy = cy;
		color = c;
	}
	public Rect(String key,Color c,int x,int y,int cx,int cy)
	{
		setKey(key);
		leftTop.x = x ;
		leftTop.y = y;
		size.cx = cx ;
		size.cy = cy;
		color = c;
	}
	@Override
	public void draw(DrawContext ctx)
	{
		if( ctx.getGraphics() != null)
		{
			ctx.getGraphics().setColor(color);
			ctx.getGraphics().fillRect(leftTop.x, leftTop.y, size.cx, size.cy);
		}
	}
	GPoint center = new GPoint();
	/**
	 * Reuses one GPoint, so each call overwrites the point an earlier call returned; integer
	 * halving puts a 5 by 5 rect's center at leftTop + 2.
	 */
	public GPoint getCenter()
	{
		center.x  = leftTop.x + size.cx / 2;
		center.y = leftTop.y + size.cy/2;
		return center;
	}
	public boolean isOverLap(GShape other)
	{
		return false;
	}
	private static final long serialVersionUID = -4209940867567315631L;
}
