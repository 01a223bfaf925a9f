/*
 * Renders a DrawGraph's data within the bounds of the given shape.
 */
package zt.verip.graphics.graph;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.data.DrawGraph;
import zt.verip.graphics.shapes.AbstractShape;

public interface Graph {

	public void draw(DrawContext ctx, DrawGraph data, AbstractShape shape) ;
}
