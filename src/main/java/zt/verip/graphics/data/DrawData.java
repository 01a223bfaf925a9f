/*
 * Holds one typed value read from an XML node's type, name and value attributes. parse, run by the
 * node constructor, converts the value text into a boxed number, a Date or a String according to
 * the type code. The typed accessors then return that value only when its runtime class matches
 * and fall back to 0 or null otherwise, with no cross conversion.
 */
package zt.verip.graphics.data;

import java.util.Date;

import org.w3c.dom.Node;

import zt.verip.graphics.xml.GraphXMLNode;

/**
 * <p>Title: VERIP</p>
 *
 * <p>Description: 绘制数据。</p>
 *
 */
public class DrawData extends GraphXMLNode{
    private static final long serialVersionUID = -6108353397304634973L;

    /**
     * Type code: 1 double, 2 long, 3 float, 4 int, 5 short, 6 date; any other code keeps the raw
     * text.
     */
    private int type;//数据类型。
    private Object data;//实际数据。
    private String name;//名称。

    /**
     * <p>创建绘制数据。</p>
     */
    public DrawData(){}

    /**
     * <p>创建绘制数据。</p>
     *
     * @param n 绘制数据节点。
     */
    public DrawData(Node n) {
        super(n);
        parse();
    }

    @Override
    protected void parse() 
    {
        if (node == null) return;
        // 0 is the fallback type, which lands in the default branch and keeps the value as text.
        type = this.getIntAttr("type", 0);
        name = this.getAttribute("name");
        String v = this.getAttribute("value");
        try{
            switch (type) {
            case 1://double
                data = Double.valueOf(v);
                break;
            case 2://long
                data = Long.valueOf(v);
                break;
            case 3://float
                data = Float.valueOf(v);
                break;
            case 4://int
                data = Integer.valueOf(v);
                break;
            case 5://short
                data = Short.valueOf(v);
                break;
            case 6://日期
                // Uses string2Date, so yyyy-mm-dd, yyyy-mm and yyyy-mm-dd HH:MM:SS are accepted.
                data = DTMGraph.string2Date(v);
                break;
            default:
                data = v;
                break;
            }
        }catch(Exception ex){}
    }
    
    public double doubleValue(){
        // Exact-type check: a value stored as type 3 (Float) "2.5" gives 0 here, not 2.5.
        if(data != null && data instanceof Double){
            return ((Number)data).doubleValue();
        }else{
            return 0;
        }
    }
    
    public long longValue(){
        if(data != null && data instanceof Long){
            return ((Number)data).longValue();
        }else{
            return 0;
        }
    }
    
    public int intValue(){
        if(data != null && data instanceof Integer){
            return ((Number)data).intValue();
        }else{
            return 0;
        }
    }
    
    /**
     * Returns the short widened to int.
     */
    public int shortValue(){
        if(data != null && data instanceof Short){
            return ((Number)data).shortValue();
        }else{
            return 0;
        }
    }
    
    public String stringValue(){
        if(data != null && data instanceof String){
            return data.toString();
        }else{
            return null;
        }
    }
    
    public Date dateValue(){
        if(data != null && data instanceof Date){
            return ((Date)data);
        }else{
            return null;
        }
    }
    
    /**
     * Epoch milliseconds of the date value, or 0 when the value is not a Date.
     */
    public long dateLongValue(){
        if(data != null && data instanceof Date){
            return ((Date)data).getTime();
        }else{
            return 0;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
