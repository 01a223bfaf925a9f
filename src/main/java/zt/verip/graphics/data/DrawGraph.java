/*
 * Models a whole graph description loaded from XML. Each source constructor (URL, file, stream or
 * XML string) turns its input into a DOM through DrawXMLManager and takes the document element as
 * the node, then parse reads the graph-type and title attributes, one header list, every list
 * child and every property child. The typed getters look properties up by name and fall back to
 * the caller's default when a property is absent or its value does not parse.
 */
package zt.verip.graphics.data;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import zt.verip.graphics.xml.GraphXMLNode;

/**
 * <p>Title: VERIP</p>
 *
 * <p>Description: 绘制图形结构。</p>
 *
 */
public class DrawGraph extends GraphXMLNode{

    private static final long serialVersionUID = -8067841898203691073L;

    /**
     * Taken from the graph-type attribute.
     */
    private String graghType;
    private String title;//标题。
    
    public DrawGraph(){}
    public DrawGraph(Node n) {
        super(n);
        parse();
    }
    
    /**
     * <p>创建绘制图形结构。</p>
     * @param url 创建Xml的方式，URL。
     */
    public DrawGraph(URL url) {
        // A load or parse failure is thrown on to the caller, so no empty graph stands in for it.
        try{
            // Only the document element is kept; parse reads everything else from it.
            node = DrawXMLManager.transformUrlToDom(url).getDocumentElement();
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
        parse();
    }

    /**
     * <p>创建绘制图形结构。</p>
     * @param file 创建Xml的方式，文件。
     */
    public DrawGraph(File file) {
        try{
            node = DrawXMLManager.transformXMLToDom(file).getDocumentElement();
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
        parse();
    }

    /**
     * <p>创建绘制图形结构。</p>
     * @param in 创建Xml的方式，读入流。
     */
    public DrawGraph(InputStream in) {
        try{
            node = DrawXMLManager.transformXmlToDom(in).getDocumentElement();
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
        parse();
    }

    /**
     * <p>创建绘制图形结构。</p>
     * @param xml 创建Xml的方式，Xml字符串。
     */
    public DrawGraph(String xml) {
        try{
            node = DrawXMLManager.transformXmlToDomFromXML(xml).getDocumentElement();
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
        parse();
    }

    /**
     * These initializers run after the super constructor and before any constructor body, so parse
     * always finds the collections present.
     */
    private ArrayList<DrawDataList> lists = new ArrayList<DrawDataList>();
    private DrawDataList header = null;
    private Map<String,DrawProperty> properties = new HashMap<String,DrawProperty>();

    @Override
    protected void parse() {
        if(node == null) return;
        graghType = getAttribute("graph-type");
        title = getAttribute("title");
        // The header is read from the first header child; the header is read from its own element,
        // separate from the list children below.
        header = new DrawDataList(selectSingleNode("header"));
        Node[] ns = selectNodes("list");
        if(ns != null){
            for(Node n:ns){
                lists.add(new DrawDataList(n));
            }
        }
        ns = selectNodes("property");
        if(ns != null){
            for(Node n:ns){
                DrawProperty p = new DrawProperty(n);
                // Keyed by property name; with a repeated name the later property replaces the
                // earlier one.
                properties.put(p.getName(), p);
            }
        }
    }
    
    public boolean hasProperty(String name){
        return properties.containsKey(name);
    }
    
    public DrawProperty getProperty(String name){
        return properties.get(name);
    }
    
    public Color getColor(String name){
        return getColor(name, Color.black);
    }
    public Color getColor(String name, Color def){
        try{
            DrawProperty p = properties.get(name);
            if(p == null) return def;
            // The value is read as a decimal RGB integer, so "16711680" (0xFF0000) gives opaque
            // red; a hex string such as "#FF0000" fails parseInt and yields def.
            return new Color(Integer.parseInt(p.getData()));
        }catch(Exception ex){
            return def;
        }
    }
    
    public int getInt(String name, int def){
        try{
            // A missing property yields def; a present but unparsable one also yields def through
            // DrawProperty.getInt.
            if(!hasProperty(name))return def;
            return getProperty(name).getInt(def);
        }catch(Exception ex){
            return def;
        }
    }
    
    public long getLong(String name, long def){
        try{
            if(!hasProperty(name))return def;
            return getProperty(name).getLong(def);
        }catch(Exception ex){
            return def;
        }
    }
    
    public double getDouble(String name, double def){
        try{
            if(!hasProperty(name))return def;
            return getProperty(name).getDouble(def);
        }catch(Exception ex){
            return def;
        }
    }
    
    public boolean is(String name){
        try{
            if(!hasProperty(name))return false;
            // True only for a present property whose value is "true", "1" or "yes" in any case.
            return getProperty(name).getBool();
        }catch(Exception ex){
            return false;
        }
    }

    public String getGraghType() {
        return graghType;
    }

    public void setGraghType(String graghType) {
        this.graghType = graghType;
    }

    public ArrayList<DrawDataList> getLists() {
        // Returns the live list; callers that change it change this graph.
        return lists;
    }

    public void setLists(ArrayList<DrawDataList> lists) {
        this.lists = lists;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DrawDataList getHeader() {
        return header;
    }

    public void setHeader(DrawDataList header) {
        this.header = header;
    }
}
