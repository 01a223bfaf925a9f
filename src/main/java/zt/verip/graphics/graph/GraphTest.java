/*
 * Manual run that loads a graph definition from an XML file and places it as a 400 by 200 shape at
 * 50,50 on a 700 by 500 canvas. It sets a white background, antialiasing and a 12 pt font, then
 * draws and saves a PNG; any exception is printed.
 */
package zt.verip.graphics.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;
import java.io.File;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.FixCoorDrawContext;
import zt.verip.graphics.data.DrawGraph;

public class GraphTest {
	public static void main(String[] args) {
		try {
			DrawContext dc = new FixCoorDrawContext();
			DrawGraph g = new DrawGraph(new File("omsgraph/draw.xml"));
			DataGraphShape d = new DataGraphShape(g);
			d.setLeftTop(50, 50);
			d.setSize(400, 200);
			dc.addShape(d);
			dc.create(700,500);

            dc.clearBackGround(Color.white);
            dc.getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			dc.getGraphics().setFont(new Font("宋体;Arial", Font.PLAIN, 12));
			dc.draw();
			dc.saveToPng("omsgraph/newgraph_test.png");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
