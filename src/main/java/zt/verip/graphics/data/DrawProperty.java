/*
 * Holds one name/value property read from an XML node's name and value attributes and kept as
 * text. The typed getters parse that text on every call, returning the caller's default when
 * parsing fails, including when the value is null.
 */
package zt.verip.graphics.data;

import org.w3c.dom.Node;

import zt.verip.graphics.xml.GraphXMLNode;

/**
 * <p>Title: VERIP</p>
 *
 * <p>Description: 绘制属性。</p>
 *
 */
public class DrawProperty extends GraphXMLNode{
    private static final long serialVersionUID = 5098882406357972121L;

    private String name;//属性名称。
    private String data;//属性值。
    /**
     * <p>创建绘制属性。</p>
     */
    public DrawProperty(){}
    /**
     * <p>创建绘制属性。</p>
     * 
     * @param node 结点。
     */
    public DrawProperty(Node node){
        super(node);
        parse();
    }
    @Override
    protected void parse() {
        if(node == null) return;
        name = getAttribute("name");
        data = getAttribute("value");
    }
    
    public int getInt(int def){
        try{
            // A null value throws NumberFormatException, which is caught, so def is returned.
            return Integer.parseInt(data);
        }catch(Exception ex){
            return def;
        }
    }
    
    public long getLong(long def){
        try{
            return Long.parseLong(data);
        }catch(Exception ex){
            return def;
        }
    }
    
    public double getDouble(double def){
        try{
            // Double.parseDouble throws NullPointerException for null; the catch covers it too.
            return Double.parseDouble(data);
        }catch(Exception ex){
            return def;
        }
    }
    
    public boolean getBool(){
        // Case-insensitive: "TRUE", "1" and "Yes" give true; anything else, null included, gives
        // false.
        return "true".equalsIgnoreCase(data) || "1".equalsIgnoreCase(data) || "yes".equalsIgnoreCase(data);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
