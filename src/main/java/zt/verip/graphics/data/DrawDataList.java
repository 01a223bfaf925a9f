/*
 * Groups the DrawData items read from the "data" children of one XML node, together with the
 * node's name attribute. parse, run by the node constructor, wraps each child in a DrawData, whose
 * own parse converts its value.
 */
package zt.verip.graphics.data;

import java.util.ArrayList;

import org.w3c.dom.Node;

import zt.verip.graphics.xml.GraphXMLNode;

/**
 * <p>Title: VERIP</p>
 *
 * <p>Description: 绘制数据集合。</p>
 *
 */
public class DrawDataList extends GraphXMLNode{
    private static final long serialVersionUID = -4617469065590932878L;

    private String name;//名称。
    /**
     * Initialized at declaration so it already exists when the constructor body calls parse; stays
     * empty when no data children are found.
     */
    private ArrayList<DrawData> datas = new ArrayList<DrawData>();

    /**
     * <p>创建绘制数据集合。</p>
     */
    public DrawDataList(){}

    /**
     * <p>创建绘制数据集合。</p>
     *
     * @param n 绘制数据集合节点。
     */
    public DrawDataList(Node n){
        super(n);
        parse();
    }

    @Override
    protected void parse() {
        if(node == null) return;
        name = this.getAttribute("name");
        Node[] ns = this.selectNodes("data");
        if(ns != null){
            for(Node n:ns){
                // Items are appended in the order selectNodes returns them.
                datas.add(new DrawData(n));
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DrawData> getDatas() {
        // Returns the live list, not a copy.
        return datas;
    }

    public void setDatas(ArrayList<DrawData> datas) {
        this.datas = datas;
    }
}
