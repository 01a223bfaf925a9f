/*
 * Renders a set of sample charts and writes each one to a PNG file. Every sample method builds its
 * own DrawContext, adds shapes to it, and then calls create, clearBackGround, draw and saveToPng
 * in that order. main runs the samples one after another. The draw sample builds one tree of
 * linked Rect shapes and lays the same list out again in vertical, horizontal and matrix contexts.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.FixCoorDrawContext;
import zt.verip.graphics.HoriDrawContext;
import zt.verip.graphics.MatrixDrawContext;
import zt.verip.graphics.VertDrawContext;

public class DrawTest {
	static void drawFix(){
		DrawContext dc=new FixCoorDrawContext();
		// datas and xcors hold cosine values paired with their degree. Exactly 200 degrees pass
		// the filter below: 0–49 gives 50 and 210–359 gives 150. So both arrays fill completely
		// and cci ends at 200.
		double[] datas=new double[200];
		// Holds 361 sine samples, one per degree from 0 to 360 inclusive.
		double[] datasc=new double[361];
		double xcors[]=new double[200];
		int cci=0;
		for(int i=0;i<=360;i++){
			double r=i*Math.PI/180.0;
			datasc[i]=Math.sin(r);			
			// Keeps i below 50 or from 210 to 359, which leaves the cosine series with a gap over
			// 50–209. i==360 is excluded so the count stays at 200.
			if(i<360&&(i<50||!(i<210&&i>=50))){
				xcors[cci]=i;
				datas[cci]=Math.cos(r);
				cci++;
			}			
		}
		
		
		// The cosine series is passed with its x degrees from xcors, and fill, block, grid, border
		// and background drawing are all switched on for it.
		AdvCavusShape c=new AdvCavusShape(datas,xcors,Color.red,1);
		c.setMaxBlock(10);
		c.setDrawFill(true);
		c.setFillColor(Color.ORANGE);
		c.setDrawBlockFill(true);
		c.setBlockFillColor(Color.blue);
		c.setDrawBlockLine(true);
		c.setBlockLineColor(Color.green);
		c.setBgColor(new Color(245,245,245));
		c.setFillBg(true);
		c.setBorderColor(Color.black);
		c.setDrawBorder(true);
		c.setDrawGrid(true);
		// c and cc share left-top (50,50) and size 360x100, so the two curves overlay in one plot
		// area whose width matches cx's 0..360 range.
		c.setLeftTop(50,50);
		c.setSize(360,100);
		
		Cavus cc=new Cavus(datasc,Color.blue,1);
		cc.setLeftTop(50,50);
		cc.setSize(360,100);
		
		// cr sits left of the plot (x 0–50) at the same height, 50–150, with end values -1 and 1
		// matching the sine and cosine range. cx sits under the plot at y 150 with the same 360
		// width.
		CoorRuler cr=new CoorRuler(-1,1,5,false);
		cr.setLeftTop(0,50);
		cr.setSize(50,100);
		
		CoorRuler cx=new CoorRuler(0,360,10,true);
		cx.setLeftTop(50,150);
		cx.setSize(360,20);
		dc.configMargin(10);
		Text t=new Text("正余弦曲线",Color.red,50,20);
		t.setFont(new Font("宋体",Font.BOLD,18));
		dc.addShape(c);
		dc.addShape(cc);
		dc.addShape(cr);
		dc.addShape(cx);
		dc.addShape(t);

		
		// The antialiasing hint is set after create(500,200) and before draw(), so it is in effect
		// for everything drawn here.
		dc.create(500,200);
		dc.getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);		
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("fixpng.png");
	}
	
	/**
	 * Builds two trees of Rect shapes. Root 1 has children 2, 3 and 4; 3 parents 03 and 04, and 4
	 * parents 5, 6 and 7. Root 8 has child 9. Each link is set both ways, with setParent on the
	 * child and addLinkedShape on the parent, and every node is also added to dc.
	 */
	static void draw(){
		DrawContext dc=new VertDrawContext();
		Rect r=new Rect("1",Color.blue,60,60);
		dc.addShape(r);
		Rect s=new Rect("2",Color.cyan,20,20);
		s.setParent(r);
		r.addLinkedShape(s);
		dc.addShape(s);
		// s is reused: from here it refers to 3, so 03 and 04 attach to 3. It is then reassigned
		// to 4 below.
		s=new Rect("3",Color.cyan,60,20);
		s.setParent(r);
		r.addLinkedShape(s);
		dc.addShape(s);
		Rect sr=new Rect("03",Color.cyan,60,20);
		sr.setParent(s);
		s.addLinkedShape(sr);
		dc.addShape(sr);
		sr=new Rect("04",Color.cyan,60,20);
		sr.setParent(s);
		s.addLinkedShape(sr);
		dc.addShape(sr);
		
		s=new Rect("4",Color.red,20,20);
		s.setParent(r);
		r.addLinkedShape(s);
		dc.addShape(s);
		Rect ss=new Rect("5",Color.darkGray,20,20);
		ss.setParent(s);
		s.addLinkedShape(ss);
		dc.addShape(ss);
		ss=new Rect("6",Color.green,20,20);
		ss.setParent(s);
		s.addLinkedShape(ss);
		dc.addShape(ss);
		ss=new Rect("7",Color.cyan,20,20);
		ss.setParent(s);
		s.addLinkedShape(ss);
		dc.addShape(ss);


		// r is reassigned to start a second, separate root, 8.
		r=new Rect("8",Color.blue,20,20);
		dc.addShape(r);
		s=new Rect("9",Color.cyan,20,20);
		s.setParent(r);
		r.addLinkedShape(s);
		dc.addShape(s);
		

		dc.configMarginAndPadding(20, 20, 20, 20, 30, 30);
		dc.configMargin(20);
		dc.rankAllShape();
		// create() is called without a size here, unlike the FixCoorDrawContext samples, which
		// pass width and height.
		dc.create();
		dc.clearBackGround(Color.white);
		dc.draw();
		
		DrawContext dcv=new HoriDrawContext();	
		// dcv and mdc take the shapes listed by dc.getAllShape() rather than building new ones,
		// then rank and draw them in their own layouts.
		dcv.addAllShape(dc.getAllShape());
		dcv.configMarginAndPadding(20, 20, 20, 20, 30, 30);
		dcv.configMargin(20);
		dcv.rankAllShape();
		dcv.create();
		dcv.clearBackGround(Color.white);
		dcv.draw();
		
		MatrixDrawContext mdc=new MatrixDrawContext(3,false);
		mdc.configMargin(20);
		mdc.configPadding(20);
		mdc.addAllShape(dc.getAllShape());
		mdc.rankAllShape();
		mdc.create();
		mdc.clearBackGround(Color.white);
		mdc.draw();
		mdc.saveToPng("mpng.png");
		
		dcv.saveToPng("testgraphv.png");
		dc.saveToPng("testgraph.png");
	}
	
	/**
	 * The pie's chart area is at (10,50) sized 200x100 and its label area at (250,10), inside a
	 * 400x100 shape box at (10,10). Labels are drawn and text is not.
	 */
	static void drawPie(){
		DrawContext dc=new FixCoorDrawContext();
		Pie p=new Pie();
		p.setHeight(10);
		p.setLeftTop(10, 10);
		p.setSize(400, 100);
		p.setGraphSize(200, 100);
		p.setGraphXY(10, 50);
		p.setLableXY(250, 10);
		p.setDrawLabel(true);
		p.setMaxCharWidth(150);
		
		p.setDrawText(false);
		// Seven items whose values sum to 80. d is the only one with 20, and three items share the
		// label c.
		p.addItem(new Item("遍dfsafdasfdasfdasfdasfdsadf",10),new Item("b",10),new Item("我们是共青团城区城区\u5685时节时节是非曲直",10),
				new Item("d",20),new Item("c",10),new Item("c",10),new Item("c",10));
		dc.addShape(p);
		dc.create(500, 300);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/pie.png");
	}
	
	/**
	 * Three named groups of three Items each fill one Cylinder. No setLeftTop is called, so its
	 * position is left at its default.
	 */
	static void drawCy(){
		DrawContext dc=new FixCoorDrawContext();
		Cylinder cy=new Cylinder();
		cy.newItem("北京",new Item("2009年4月",10),new Item("2009年5月",60),new Item("2009年6月",10));
		cy.newItem("上海",new Item("2009年7月",30),new Item("b",50),new Item("b",80));
		cy.newItem("广西",new Item("2009年7月",40),new Item("b",20),new Item("b",100));
		dc.addShape(cy);
		dc.create(500, 300);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/cylinder.png");
	}
	
	/**
	 * Uses the same three-by-three data layout as drawCy, but with SQCylinder placed at (50,50) on
	 * a 500x500 canvas.
	 */
	static void drawCys(){
		DrawContext dc=new FixCoorDrawContext();
		SQCylinder cy=new SQCylinder();
		cy.newItem("aa",new Item("b",10),new Item("b",60),new Item("b",10));
		cy.newItem("bb",new Item("b",30),new Item("b",50),new Item("b",80));
		cy.newItem("cc",new Item("b",40),new Item("b",20),new Item("b",100));
		cy.setLeftTop(50, 50);
		dc.addShape(cy);
		dc.create(500, 500);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/cylinders.png");
	}
	
	static void drawColorCy(){
		DrawContext dc=new FixCoorDrawContext();
		ColorCylinder cy=new ColorCylinder();
		cy.setLeftTop(20, 20);
		cy.setMin(80);
		dc.addShape(cy);
		dc.addShape(new Text("圆柱图",Color.black,100,20));
		dc.setHasColor(true);
		dc.setColor2(Color.magenta);
		dc.create(500, 500);
		dc.getPoint2().setLocation(500, 0);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/cylindercys.png");
	}
	
	static void drawColorImg(){
		DrawContext dc=new FixCoorDrawContext();
		// Draws two gauges side by side, at x 20 and x 170, each loading the same background file.
		// Each box is 120x120 with center point (60,60), which ImageTimer adds to leftTop, so the
		// pivot is the middle of the box.
		ImageTimer cy=new ImageTimer(new ImageIcon("omsgraph/timer-design.jpg").getImage());
		cy.setLeftTop(20, 20);
		cy.setSize(120, 120);
		cy.setRulerRadius(55);
		cy.getCenterPoint().x=60;
		cy.getCenterPoint().y=60;
		cy.setStartAngle(45);
		cy.setEndAngle(315);
		cy.setRadius(40);
		cy.setCenterPointRadius(5);
		cy.setPointerRadius(3);
		cy.setUnit("Mbps");
		// With start 45 and end 315, value 26 is shown against the default min 0 and max 100. The
		// second gauge sets max to 100 explicitly.
		cy.setValue(26);
		dc.addShape(cy);
		
		cy=new ImageTimer(new ImageIcon("omsgraph/timer-design.jpg").getImage());
		cy.setPointerColor(Color.blue);
		cy.setRulerRadius(55);
		cy.setLeftTop(170, 20);
		cy.setSize(120, 120);
		cy.getCenterPoint().x=60;
		cy.getCenterPoint().y=60;
		cy.setStartAngle(45);
		cy.setEndAngle(315);
		cy.setRadius(40);
		cy.setMax(100);
		cy.setUnit("Mbps");
		cy.setCenterPointRadius(5);
		cy.setPointerRadius(3);
		cy.setValue(85);
		dc.addShape(cy);
		
		// Captions at y 160 sit below both 120-high gauges, which end at y 140, and inside the
		// 340x170 canvas.
		dc.addShape(new Text("入流量",Color.black,40,160));
		dc.addShape(new Text("出流量",Color.black,210,160));
		dc.create(340, 170);
		dc.getPoint2().setLocation(500, 0);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/cylindercys-img-timer.png");
	}

	
	static void drawCyScore(){
		DrawContext dc=new FixCoorDrawContext();
		SQCylinder cy=new SQCylinder();
		cy.setCyleft(30);
		cy.setCyright(30);
		cy.newItem("选择人数    ",new Item("选项1(50%)",100),new Item("选项2(30%)",50),new Item("选项3(20%)",89),
				new Item("选项4(60%)",140));
		dc.addShape(cy);
		dc.create(500, 300);
		dc.clearBackGround(Color.white);
		dc.draw();
		dc.saveToPng("omsgraph/cylinder-score.png");
	}
	
	/**
	 * Runs each sample in turn, each writing its own PNG. An exception in one sample stops all the
	 * samples after it.
	 */
	public static void main(String args[]){
		drawFix();
		drawCyScore();
		drawCy();
		drawColorImg();
		draw();
		drawPie();
		drawCys();
		drawColorCy();
	}
}
