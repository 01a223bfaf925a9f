/*
 * Draws a dial gauge over a background image. The image is scaled to the shape's box. Then a
 * gradient-filled center disc and a triangular pointer are drawn at an angle derived from value,
 * min, max and the start and end angles, followed by five scale labels at evenly spaced values and
 * a caption showing the value with its unit. All settings are plain fields read at draw time.
 * getCenterPoint returns the live GPoint, so changing its x and y moves the pivot.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class ImageTimer  extends AbstractShape {
	
	Image bgImage=null;//背景图片
	double value=0;//当前值
	double min=0;//最小值
	double max=100;//最大值
	double startAngle=0;//起始角度，顺时针方向
	double endAngle=270;//结束角度,顺时针方向
	double radius=50;//指针长度
	int centerPointRadius=6;//中心点半径
	/**
	 * Half the width of the pointer base: the two base corners sit this far from the center, one
	 * on each side of the pointer direction.
	 */
	int pointerRadius=3;//指针宽度
	/**
	 * Distance from the center to the scale labels. A value above radius places the labels beyond
	 * the pointer tip.
	 */
	int rulerRadius=60;//刻度半径
	Color pointerColor=Color.red;//指针颜色
	/**
	 * Gradient start color at the upper-left of the pointer area, blending to pointerColor at the
	 * lower-right.
	 */
	Color pointerLightColor=Color.darkGray;//指针颜色现更淡
	/**
	 * Offset of the pivot from leftTop, not an absolute position. (50,50) is the middle of the
	 * default 100x100 box.
	 */
	GPoint centerPoint=new GPoint(50,50);// 中心点
	String unit="";
	private static final long serialVersionUID = -6228633138834018587L;

	/**
	 * Every constructor sets the box to 100x100. The last one takes int angles, which widen to the
	 * double fields.
	 */
	public ImageTimer(Image bgImage)
	{
		this.bgImage=bgImage;
		this.size.cx=100;
		this.size.cy=100;
	}
	public ImageTimer(Image bgImage,double value){
		this.bgImage=bgImage;
		this.value=value;
		this.size.cx=100;
		this.size.cy=100;
	}

	public ImageTimer(Image bgImage,double value,double min,double max){
		this.bgImage=bgImage;
		this.value=value;
		this.min=min;
		this.max=max;
		this.size.cx=100;
		this.size.cy=100;
	}

	public ImageTimer(Image bgImage,double value,double min,double max,int startAngle,int endAngle){
		this.bgImage=bgImage;
		this.value=value;
		this.min=min;
		this.max=max;
		this.startAngle=startAngle;
		this.endAngle=endAngle;
		this.size.cx=100;
		this.size.cy=100;
	}	
	@Override
	public void draw(DrawContext ctx) {
		if(ctx!=null){
			Graphics2D g=ctx.getGraphics();
			//抗锯齿
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			//将图片填满区域
			if(this.bgImage!=null)
			{
				// The source rectangle is the whole image and the target is the shape box, so the
				// image is scaled to fill the box regardless of its own aspect ratio.
				g.drawImage(bgImage, leftTop.x, leftTop.y, leftTop.x+size.cx,leftTop.y+size.cy, 0, 0, bgImage.getWidth(null),bgImage.getHeight(null),null);
			}
			// Absolute pivot: leftTop plus the centerPoint offset.
			int cpx=leftTop.x+centerPoint.x;
			int cpy=leftTop.y+centerPoint.y;
			int cpr=centerPointRadius;
			// The cyclic gradient runs diagonally across the square of side 2*radius around the
			// pivot. It paints both the center disc and the pointer.
			Point2D.Double point1 = new Point2D.Double(cpx-radius,cpy-radius);
			Point2D.Double point2 = new Point2D.Double(cpx+radius,cpy+radius);
			GradientPaint gradient = new GradientPaint(point1, this.pointerLightColor, point2, this.pointerColor,true);
			g.setPaint(gradient);
			//画中心
			g.fillArc(leftTop.x+centerPoint.x-cpr, leftTop.y+centerPoint.y-cpr, cpr*2, cpr*2, 0, 360);
			// 360-(270-ag) reduces to ag+90. For example, if c returns 45, ag is 135, giving cos
			// about -0.71 and sin about 0.71. The tip then lands down and to the left, because
			// screen y grows downward.
			double ag=c(value,min,max,startAngle,endAngle);
			ag=360-(270-ag);//0 度是在正东方，x值为正，y值为0
			// ag+90 and ag+270 (that is, ag-90) are perpendicular to the pointer. The base corners
			// sit pointerRadius away on each side, giving a triangle 2*pointerRadius wide at the
			// pivot with its tip at radius.
			double ag90=ag+90;
			double ag270=ag+270;
			double tipx=cpx+radius*Math.cos(ag*Math.PI/180.0);
			double tipy=cpy+radius*Math.sin(ag*Math.PI/180.0);
			double cplx=cpx+pointerRadius*Math.cos(ag90*Math.PI/180.0);
			double cply=cpy+pointerRadius*Math.sin(ag90*Math.PI/180.0);
			double cprx=cpx+pointerRadius*Math.cos(ag270*Math.PI/180.0);
			double cpry=cpy+pointerRadius*Math.sin(ag270*Math.PI/180.0);
			g.fillPolygon(new int[]{(int)cplx,(int)cprx,(int)tipx},new int[]{(int)cply,(int)cpry,(int)tipy},3);
			// Black paint is set before the scale so its labels are not drawn with the gradient.
			// The color switches to pointerColor for the value caption afterwards.
			g.setPaint(Color.black);
			drawRuler(g,cpx,cpy);	
			g.setFont(new Font("宋体",Font.BOLD,12));
			g.setColor(pointerColor);
			// A null unit adds nothing. The caption is centered on the pivot, 17 pixels below the
			// pointer's reach; with top 20, center 60 and radius 40, its baseline is at y 137.
			String str=fm(value)+(unit!=null?unit:"");
			g.drawString(str, cpx-getCharWidth(str)/2, (int)(cpy+radius+17));
		}
	}
	
	/**
	 * Labels five values: min plus 0, 1/4, 2/4, 3/4 and all of max-min. With min 0 and max 100
	 * these are 0, 25, 50, 75 and 100. Each uses the pointer's angle shift and sits rulerRadius
	 * from the pivot, moved left by half of getCharWidth and down 5 pixels.
	 */
	private void drawRuler(Graphics2D g,double cpx,double cpy){
		g.setFont(new Font("Arial",Font.PLAIN,10));
		for(int i=0;i<=4;i++){
			double mid=min+i*(max-min)/4;
			double agmid=360-(270-c(mid,min,max,startAngle,endAngle));		
			String str=fm(mid);
			double x=cpx+rulerRadius*Math.cos(agmid*Math.PI/180.0);
			double y=cpy+rulerRadius*Math.sin(agmid*Math.PI/180.0);
			g.drawString(str, (int)x-getCharWidth(str)/2,(int)y+5);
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

	public Image getBgImage() {
		return bgImage;
	}

	public void setBgImage(Image bgImage) {
		this.bgImage = bgImage;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}

	public double getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(double endAngle) {
		this.endAngle = endAngle;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public GPoint getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(GPoint centerPoint) {
		this.centerPoint = centerPoint;
	}

	public int getCenterPointRadius() {
		return centerPointRadius;
	}

	public void setCenterPointRadius(int centerPointRadius) {
		this.centerPointRadius = centerPointRadius;
	}

	public int getPointerRadius() {
		return pointerRadius;
	}

	public void setPointerRadius(int pointerRadius) {
		this.pointerRadius = pointerRadius;
	}

	public Color getPointerColor() {
		return pointerColor;
	}

	public void setPointerColor(Color pointerColor) {
		this.pointerColor = pointerColor;
	}

	public Color getPointerLightColor() {
		return pointerLightColor;
	}

	public void setPointerLightColor(Color pointerLightColor) {
		this.pointerLightColor = pointerLightColor;
	}

	public int getRulerRadius() {
		return rulerRadius;
	}

	public void setRulerRadius(int rulerRadius) {
		this.rulerRadius = rulerRadius;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
}
