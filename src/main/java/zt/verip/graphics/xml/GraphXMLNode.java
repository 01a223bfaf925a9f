/*
 * Wraps one DOM node so subclasses can read it and write it back as XML text. Subclasses implement
 * parse(), which typically finds direct child elements through selectNodes or selectSingleNode. It
 * then reads their text through the getValue family and attributes through getAttribute and its
 * typed variants. The child index in childNodes is built on the first lookup and kept until
 * destroryChildNodes clears it. tag is filled with the node name on the first attribute read or
 * index build if nothing set it before. toXML, escape, xmlFade and prop produce XML text from a
 * node or from plain values.
 */
package zt.verip.graphics.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 根节点类-作为所有节点的父类
 */
public abstract class GraphXMLNode implements Serializable {
    private static final long serialVersionUID = -650960250095625543L;
    /**
     * xml关键字
     */
    protected String xmlKey = null;
    /**
     * 排列
     */
    protected int order = 0;
    /**
     * Tag标签
     */
    protected String tag = null;
    /**
     * 版本号
     */
    public static final String VERSION = "1.0";
    /**
     * 当前节点
     */
    protected Node node;
    /**
     * 子节点集合
     */
    protected HashMap childNodes = null;

    /**
     * Keeps the given node for later lookups. The key is the current milliseconds, an underscore,
     * then the absolute value of milliseconds times a random double truncated to long.
     */
    public GraphXMLNode(Node node) {
        super();
        this.node = node;
        childNodes = null;
        this.setXmlKey(System.currentTimeMillis() + "_" + Math.abs((long) (System.currentTimeMillis() * Math.random())));
    }

    /**
     * Leaves node null, so a subclass must supply one before toXML(), getValue() or child lookups
     * are used on this instance.
     */
    public GraphXMLNode() {
        super();
        node = null;
        childNodes = null;
        this.setXmlKey(System.currentTimeMillis() + "_" + Math.abs((long) (System.currentTimeMillis() * Math.random())));
    }

    /**
     * 当前节点转换成XML,包含属性和子节点内容。
     *
     * @return xml字符
     */
    public String toXML() {
        return toXML(node);
    }

    /**
     * 转换某节点
     *
     * @param node
     * @return
     */
    public String toXML(Node node) {
        StringBuffer xml = new StringBuffer();
        // Children are read before the tag is written so their count can choose between a
        // self-closing tag and an open/close pair.
        NodeList list = node.getChildNodes();
        NamedNodeMap attrs = node.getAttributes();
        //tag
        xml.append("<" + node.getNodeName());
        //attr
        Node nt = null;
        for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
            nt = attrs.item(i);
            if (nt.getNodeType() == Node.ATTRIBUTE_NODE) {
                // Only attributes with a value are written; the != "" test compares references, so
                // an empty string that is not the literal instance still passes. Values are
                // escaped for the double quotes around them.
                if (nt.getNodeValue() != null && nt.getNodeValue() != "")
                    xml.append(" " + nt.getNodeName() + "=\"" + escape(nt.getNodeValue()) + "\"");
            }

        }
        //如果无子节点，返回自关闭标签
        if (list.getLength() == 0) {
            xml.append("/>");
            return xml.toString();
        }
        xml.append(">");
        // Every child that is neither text, CDATA nor a comment is written by a recursive call, so
        // nested elements come out in document order with their own attributes.
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i).getNodeType() == Node.TEXT_NODE || list.item(i).getNodeType() == Node.CDATA_SECTION_NODE) {
                // Text and CDATA are both written as escaped text. Because the condition needs a
                // null value, an empty text always falls through to the node value.
                xml.append(escape(list.item(i).getNodeValue() == null && list.item(i).getNodeValue() != "" ? "" : list.item(i).getNodeValue()));
            } else if (list.item(i).getNodeType() != Node.COMMENT_NODE) {
                xml.append(toXML(list.item(i)));
            }
        }
        xml.append("</" + node.getNodeName() + ">");
        return xml.toString();
    }

    /**
     * 获取节点的值
     *
     * @param node
     * @return
     */
    public String getValue(Node node) {
        return getValue(node, true);
    }

    /**
     * 根据属性名取得属性值
     *
     * @param name
     * @return 属性值
     */
    public String getAttribute(String name) {
        return getAttribute(node, name);
    }

    /**
     * 根据指定节点和属性名取得属性值
     *
     * @param node
     * @param name 属性名
     * @return 属性值 如果不存在则返回null
     */
    public String getAttribute(Node node, String name) {
        // As a side effect, tag takes the name of whichever node is first queried here if no tag
        // was set yet.
        if (tag == null)
            tag = node.getNodeName();
        // Returns null both when the node has no attribute map and when the name is absent, so
        // callers cannot tell these apart.
        if (node.getAttributes() != null && node.getAttributes().getNamedItem(name) != null) {
            return node.getAttributes().getNamedItem(name).getNodeValue();
        } else {
            return null;
        }
    }

    /**
     * A missing attribute makes Integer.valueOf throw on null, and a text like "12a" fails to
     * parse; both land in the catch. The first extra argument is then returned, or 0 if none was
     * passed, e.g. getIntAttr("w", 5) gives 5 for an absent "w".
     */
    public int getIntAttr(String name, int... def) {
        try {
            return Integer.valueOf(getAttribute(name));
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    public long getLongAttr(String name, long... def) {
        try {
            return Long.valueOf(getAttribute(name));
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    public double getDoubleAttr(String name, double... def) {
        try {
            return Double.valueOf(getAttribute(name));
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    /**
     * 根据输入的Node节点取得相关数据值,esc是否去除特殊字符
     *
     * @param node
     * @param boolean esc
     * @return 返回去除空格修饰后的子节点的值
     */
    public String getValue(Node node, boolean esc) {
        if (node == null) return null;
        // A node without children yields its own trimmed value. For an empty element this value is
        // null, so the result is null.
        if (!node.hasChildNodes()) {
            return node.getNodeValue() != null ? node.getNodeValue().trim() : null;
        } else {
            NodeList list = node.getChildNodes();
            String ret = "";
            for (int i = 0; i < list.getLength(); i++) {
                Node n = list.item(i);
                // Text, CDATA and attribute children are joined untrimmed, and child elements add
                // their own value recursively, so mixed content is flattened in document order.
                switch (n.getNodeType()) {
                    case Node.CDATA_SECTION_NODE:
                    case Node.ATTRIBUTE_NODE:
                    case Node.TEXT_NODE:
                        String value = n.getNodeValue();
                        ret += (value == null ? "" : value);
                        break;
                    case Node.ELEMENT_NODE:
                        String s = getValue(n, esc);
                        ret += (s == null ? "" : s);
                        break;
                    default:
                        ret += (node.getNodeValue() != null ? node.getNodeValue().trim() : "");
                        break;
                }
            }
            // With esc every newline, tab and carriage return is removed before trimming. For
            // example, " 1\n" followed by element text "2" gives " 1\n2", then " 12", then "12";
            // without esc the result is "1\n2".
            if (esc) ret = ret != null ? ret.replaceAll("(\n|\t|\r){1}", "") : "";
            // An empty join is reported as null rather than "", which the numeric readers below
            // turn into their default.
            return "".equals(ret) ? null : ret.trim();
        }
    }

    public String getValue() {
        return getValue(node);
    }

    public String getValue(boolean esc) {
        return getValue(node, esc);
    }

    /**
     * Parses getValue() with line breaks and tabs removed and the text trimmed; any failure,
     * including a null value, returns the first extra argument or 0.
     */
    public int getIntValue(int... def) {
        try {
            return Integer.valueOf(getValue());
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    public long getLongValue(long... def) {
        try {
            return Long.valueOf(getValue());
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    public double getDoubleValue(double... def) {
        try {
            return Double.valueOf(getValue());
        } catch (Exception ex) {
            return ((def != null && def.length > 0) ? def[0] : 0);
        }
    }

    /**
     * 解析子节点
     */
    protected abstract void parse();

    /**
     * 按子节点名称(不区分大小写)选择多个节点
     *
     * @param xpath
     * @return 选中的节点 没有匹配则返回null
     */
    protected Node[] selectNodes(String xpath) {
        // The index is built once from the node's children at the time of the first call; later
        // DOM changes are seen only after destroryChildNodes.
        if (childNodes == null) {
            initChildNodes();
        }
        // The name is lower-cased, so "Item" and "ITEM" find the same children. A name with no
        // match gives null, not an empty array.
        if (childNodes.containsKey(xpath.toLowerCase())) {
            ArrayList list = (ArrayList) childNodes.get(xpath.toLowerCase());
            // A new array is filled on each call, so changing it does not alter the cached list.
            Node[] nodes = new Node[list.size()];
            for (int i = 0; i < list.size(); i++) {
                nodes[i] = (Node) list.get(i);
            }
            return nodes;
        } else
            return null;
    }

    /**
     * 按子节点名称选择1个节点
     *
     * @param xpath
     * @return 选中的节点 没有匹配则返回null
     */
    protected Node selectSingleNode(String xpath) {
        // Picks the first match in document order among the direct children with that name.
        Node[] nodes = selectNodes(xpath);
        if (nodes != null && nodes.length > 0) {
            return nodes[0];
        } else
            return null;
    }

    /**
     * 初始化子节点
     */
    private void initChildNodes() {
        // Only direct element children are indexed, not deeper descendants, text or comments.
        NodeList nodeList = node.getChildNodes();
        String key;
        ArrayList list;
        if (tag == null) tag = node.getNodeName();
        childNodes = new HashMap();
        // Each lower-cased element name maps to an ArrayList of its nodes in document order;
        // repeated names append to the existing list.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node tempNode = nodeList.item(i);
            if (tempNode.getNodeType() == Node.ELEMENT_NODE) {
                key = tempNode.getNodeName();
                key = key.toLowerCase();
                list = new ArrayList();
                if (childNodes.containsKey(key)) {
                    list = (ArrayList) childNodes.get(key);
                    if (list != null) {
                        list.add(tempNode);
                    }
                    childNodes.remove(key);
                    childNodes.put(key, list);
                } else {
                    list.add(tempNode);
                    childNodes.put(key, list);
                }
            }
        }
    }

    /**
     * 销毁子节点的hashmap
     */
    protected void destroryChildNodes() {
        // Clearing the map makes the next selectNodes rebuild it from the current children.
        childNodes = null;
    }

    /**
     * 解析子节点值成long类型
     *
     * @param node
     * @return
     */
    protected long getLong(Node node) {
        try {
            // Unlike getLongValue there is no caller-supplied default: a missing, empty or
            // unparsable value always gives 0.
            return (new Long(this.getValue(node))).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 解析子节点值成int类型
     *
     * @param node
     * @return
     */
    protected int getInteger(Node node) {
        try {
            return (new Integer(this.getValue(node))).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 解析子节点值成double类型
     *
     * @param node
     * @return
     */
    protected double getDouble(Node node) {
        try {
            return (new Double(this.getValue(node))).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转换key的属性成properties
     *
     * @param key
     * @param prop
     */
    protected void rp(String key, Properties prop) {
        // The key is trimmed both for the lookup and as the property name, so " width" reads and
        // stores "width". An absent attribute leaves prop unchanged.
        if (key != null) {
            String pro = getAttribute(key.trim());
            if (pro != null) {
                prop.setProperty(key.trim(), pro);
            }
        } else
            return;
    }

    /**
     * 转换key中多个属性成properties
     *
     * @param keys
     * @param prop
     */
    protected void rpa(String keys, Properties prop) {
        if (keys != null) {
            // Keys are split on commas, and each part is trimmed in rp; "width, height" copies
            // both attributes if present.
            String[] ks = keys.split(",");
            if (ks != null) {
                for (int i = 0; i < ks.length; i++) {
                    rp(ks[i], prop);
                }
            }
        }
    }

    /**
     * @return Returns the order.
     */
    public int getOrder() {
        return order;
    }

    /**
     * @param order The order to set.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * @return Returns the xmlKey.
     */
    public String getXmlKey() {
        return xmlKey;
    }

    /**
     * @param xmlKey The xmlKey to set.
     */
    public void setXmlKey(String xmlKey) {
        this.xmlKey = xmlKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static String xmlFade(String in) {
        StringBuffer out = new StringBuffer();
        // Null and empty input both return an empty string.
        if (in == null || "".equals(in)) return "";
        int current;
        int len = in.length();
        // The index moves by the char count of each code point, so a surrogate pair is read as one
        // character.
        for (int i = 0; i < len; i += Character.charCount(current)) {
            current = in.codePointAt(i);
            // Only characters allowed in XML 1.0 are kept. Whole code points are read, so
            // supplementary characters meet the last range; a lone surrogate half is dropped.
            if ((current == 0x9) ||
                    (current == 0xA) ||
                    (current == 0xD) ||
                    ((current >= 0x20) && (current <= 0xD7FF)) ||
                    ((current >= 0xE000) && (current <= 0xFFFD)) ||
                    ((current >= 0x10000) && (current <= 0x10FFFF)))
                out.appendCodePoint(current);
        }
        return out.toString();

    }

    /**
     * Only <, >, & and the double quote are replaced; a single quote passes through unchanged. The
     * output therefore suits text content or double-quoted attribute values.
     */
    public static String escape(String vv) {
        if (vv == null) return "";
        StringBuffer out = new StringBuffer();
        char ch;
        int len = vv.length();
        for (int i = 0; i < len; i++) {
            ch = vv.charAt(i);
            switch (ch) {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                default:
                    out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Same as the four-argument form with nullshow true, so a null value still writes an empty
     * attribute.
     */
    public GraphXMLNode prop(String name, Object v, StringBuffer sb) {
        return prop(name, v, sb, true);
    }

    /**
     * Appends a leading space and name="value" to sb. The value is made a string by concatenation,
     * stripped of characters not allowed in XML and then escaped. For example, prop("t", "a<b",
     * sb) appends ` t="a&lt;b"`.
     */
    public GraphXMLNode prop(String name, Object v, StringBuffer sb, boolean nullshow) {
        // With nullshow false a null value writes nothing; with nullshow true it writes name="".
        if (v == null && !nullshow) return this;
        if (v == null)
            sb.append(" ").append(name).append("=\"").append("\"");
        else
            sb.append(" ").append(name).append("=\"").append(escape(xmlFade(v + ""))).append("\"");
        // Returning this lets several prop calls be chained onto the same buffer.
        return this;
    }

}
