package zt.verip.graphics.shapes;

import java.io.Serializable;

/**
 * One named value of a chart; items sort by value, smallest first.
 */
public class Item implements Serializable, Comparable<Item> {
	private static final long serialVersionUID = 1L;
	public String name;
	public double value;

	public Item(String name, double value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public int compareTo(Item other) {
		// Names play no part: items with equal values compare as equal, and Double.compare puts
		// NaN after every number.
		return Double.compare(value, other.value);
	}
}
