/*
 * A list of Item values that also carries a name and a color. The constructors and addItems append
 * items in the order given.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.util.ArrayList;

public class ItemList extends ArrayList<Item> {
	private static final long serialVersionUID = 5627425015370224080L;
	Color color;
	String name;
	
	public ItemList(){
		
	}
	/**
	 * A null varargs array leaves the list unchanged, but null elements inside an array are still
	 * added.
	 */
	public ItemList(Item ...items){
		if(items!=null)
		{
			for(Item i:items){
				this.add(i);
			}
		}
	}
	
	public ItemList(String name,Item ...items){
		this.name=name;
		if(items!=null)
		{
			for(Item i:items){
				this.add(i);
			}
		}
	}
	public void addItems(Item ...items){
		if(items!=null)
		{
			for(Item i:items){
				this.add(i);
			}
		}
	}
	
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
