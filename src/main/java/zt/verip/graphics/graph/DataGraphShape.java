/*
 * Adapts a DrawGraph to the shape model so its data can be drawn at the shape's position and size.
 * The drawing itself goes to a Graph renderer chosen once in the constructor.
 */
package zt.verip.graphics.graph;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;
import zt.verip.graphics.data.DrawGraph;
import zt.verip.graphics.shapes.AbstractShape;

/**
 * 数据图形。<br>
 */
public class DataGraphShape extends AbstractShape {
	private static final long serialVersionUID = -1609671470314629461L;
	private DrawGraph graph;
	private Graph renderer;

	/**
	 * Leaves graph and renderer null, so draw does nothing.
	 */
	public DataGraphShape() {

	}

	/**
	 * Only the "cylinder" type creates a renderer; any other type leaves it null and draw does
	 * nothing.
	 */
	public DataGraphShape(DrawGraph graph) {
		this.graph = graph;
		if ("cylinder".equals(graph.getGraghType())) {
			renderer = new CylinderGraph();
		}
	}

	@Override
	public void draw(DrawContext ctx) {
		if (renderer == null)
			return;
		renderer.draw(ctx, graph, this);
	}

	public DrawGraph getGraph() {
		return graph;
	}

	/**
	 * Replaces the data only; the renderer chosen at construction stays.
	 */
	public void setGraph(DrawGraph graph) {
		this.graph = graph;
	}

	@Override
	public GPoint getCenter() {
		return null;
	}

	@Override
	public boolean isOverLap(GShape other) {
		return false;
	}

}
