package zt.verip.graphics.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import zt.verip.graphics.data.DrawGraph;
import zt.verip.graphics.data.DrawProperty;

public class GraphXMLNodeTest {

    @Test
    public void toXmlParsesBackToTheSameGraph() {
        DrawGraph g = new DrawGraph("<graph graph-type=\"cylinder\" title=\"T\"><!-- c -->"
                + "<header><data name=\"a\"/></header>"
                + "<list name=\"L\"><data type=\"1\" value=\"2.5\"/></list>"
                + "<property name=\"p\" value=\"v &amp; &quot;w&quot; &lt;\">text &lt; &amp;<![CDATA[<b>]]></property></graph>");
        DrawGraph back = new DrawGraph(g.toXML());
        assertEquals("cylinder", back.getGraghType());
        assertEquals("T", back.getTitle());
        assertEquals("a", back.getHeader().getDatas().get(0).getName());
        assertEquals("L", back.getLists().get(0).getName());
        assertEquals(2.5, back.getLists().get(0).getDatas().get(0).doubleValue(), 0);
        assertEquals("v & \"w\" <", back.getProperty("p").getData());
        assertEquals("text < &<b>", back.getProperty("p").getValue());
    }

    @Test
    public void valuesAttributesAndEscaping() {
        DrawProperty p = new DrawGraph("<g><property name=\"p\" n=\"5\" d=\"x\">\n\t a\tb \n</property></g>")
                .getProperty("p");
        assertEquals("ab", p.getValue());
        assertEquals("a\tb", p.getValue(false));
        assertEquals(5, p.getIntAttr("n"));
        assertEquals(7, p.getIntAttr("missing", 7));
        assertEquals(0, p.getLongAttr("d"));
        assertEquals(1.5, p.getDoubleAttr("d", 1.5), 0);

        assertEquals("&lt;a &amp; &quot;b&quot;&gt;'", GraphXMLNode.escape("<a & \"b\">'"));
        assertEquals("", GraphXMLNode.escape(null));
        assertEquals("ab\t", GraphXMLNode.xmlFade("a\u0001b\t"));
        StringBuffer sb = new StringBuffer();
        assertSame(p, p.prop("n", null, sb).prop("m", null, sb, false).prop("v", "<\u0002x>", sb));
        assertEquals(" n=\"\" v=\"&lt;x&gt;\"", sb.toString());
    }
}
