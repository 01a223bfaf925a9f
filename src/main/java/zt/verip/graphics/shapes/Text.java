/*
 * Draws one string in its font and color, with its baseline at leftTop.y + size.cy; a null text
 * draws nothing.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Font;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class Text extends AbstractShape
{
	Font font;
	Color color = Color.black;
	String text = null;
	public Text(String str)
	{
		this.text = str;
	}
	public Text(String str,Color c)
	{
		this.text = str;
		color = c;
	}
	/**
	 * Without a height, the baseline lies at y plus whatever size.cy AbstractShape starts with.
	 */
	public Text(String str,Color c,int x,int y)
	{
		this.text = str;
		color = c;
		setLeftTop(x,y);
	}
	/**
	 * Sets the height to cy, so the baseline sits cy below y.
	 */
	public Text(String str,Color c,int x,int y,int cy)
	{
		this.text = str;
		this.color = c;
		this.setLeftTop(x,y);
		this.setSize(0,cy);
	}
	{
		// An instance initializer runs before each constructor body, so every Text starts with
		// this plain 12-point font until setFont replaces it.
		font = new Font("宋体",Font.PLAIN,12);
	}
	@Override
	public void draw(DrawContext ctx)
	{
		if( text == null ) return ;
		ctx.getGraphics().setFont(font);
		ctx.getGraphics().setColor(color);
		ctx.getGraphics().drawString(text, leftTop.x, leftTop.y + size.cy);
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
	public Font getFont()
	{
		return font;
	}
	public void setFont(Font font)
	{
		this.font = font;
	}
	public Color getColor()
	{
		return color;
	}
	public void setColor(Color color)
	{
		this.color = color;
	}
	public String getText()
	{
		return text;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	private static final long serialVersionUID = -8559590985188836011L;
}
