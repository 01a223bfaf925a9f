/*
 * Checks that DrawGraph reads one graph description the same way from a string, a file, a stream
 * and a URL. It also checks that each numeric data type code gives its own Java value class, that
 * typed properties fall back to defaults, and that XML which never closes is refused. Every test
 * builds its DrawGraph from inline XML and reads it back only through getters. The file and URL
 * cases share one temporary file, which is written before any parsing.
 */
package zt.verip.graphics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrawGraphTest {
    /**
     * Two header names and two lists of unequal length, so the asserts can tell the second entry
     * and the second list from the first and would catch any lost order.
     */
    private static final String XML = "<graph graph-type=\"cylinder\" title=\"T\">"
            + "<header><data name=\"a\"/><data name=\"b\"/></header>"
            + "<list name=\"L1\"><data type=\"1\" value=\"1.5\"/><data type=\"1\" value=\"2\"/></list>"
            + "<list name=\"L2\"><data type=\"1\" value=\"3\"/></list>"
            + "</graph>";

    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so the file written for
     * the file and URL readers never outlives a run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheSameGraphFromStringFileStreamAndUrl() throws Exception {
        File file = tmp.newFile("g.xml");
        // Written as UTF-8, the same bytes the stream reader gets, so all four sources see
        // identical input.
        Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
        DrawGraph[] graphs = { new DrawGraph(XML), new DrawGraph(file),
                new DrawGraph(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8))),
                new DrawGraph(file.toURI().toURL()) };
        // Every source must give the same answers; 1.5 checks that a fractional value survives,
        // and the single value of L2 checks that lists are not merged.
        for (DrawGraph g : graphs) {
            assertEquals("cylinder", g.getGraghType());
            assertEquals("T", g.getTitle());
            assertEquals(2, g.getHeader().getDatas().size());
            assertEquals("b", g.getHeader().getDatas().get(1).getName());
            assertEquals(2, g.getLists().size());
            assertEquals("L2", g.getLists().get(1).getName());
            assertEquals(1.5, g.getLists().get(0).getDatas().get(0).doubleValue(), 0);
            assertEquals(3, g.getLists().get(1).getDatas().get(0).doubleValue(), 0);
        }
    }

    @Test
    public void dataTypesGiveTheirClasses() throws Exception {
        DrawGraph g = new DrawGraph("<g><list>"
                + "<data type=\"1\" value=\"5\"/><data type=\"2\" value=\"5\"/><data type=\"3\" value=\"5\"/>"
                + "<data type=\"4\" value=\"5\"/><data type=\"5\" value=\"5\"/>"
                + "<data type=\"6\" value=\"2024-03-05\"/><data type=\"9\" value=\"5\"/>"
                + "<data type=\"2\" value=\"x\"/></list></g>");
        // Entry i pairs with the i-th data element: codes 1 to 5 give Double, Long, Float, Integer
        // and Short, code 6 gives what DTMGraph.string2Date returns, code 9 keeps the text, and a
        // type-2 value that is not a number yields null.
        Object[] expected = { 5.0, 5L, 5f, 5, (short) 5, DTMGraph.string2Date("2024-03-05"), "5", null };
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], g.getLists().get(0).getDatas().get(i).getData());
        }
    }

    @Test
    public void propertiesWithDefaults() {
        // Each property covers one path: a whole number, a decimal, a non-number, a flag, and a
        // colour written as a decimal RGB value.
        DrawGraph g = new DrawGraph("<g><property name=\"n\" value=\"7\"/><property name=\"d\" value=\"2.5\"/>"
                + "<property name=\"bad\" value=\"x\"/><property name=\"flag\" value=\"YES\"/>"
                + "<property name=\"c\" value=\"16711680\"/></g>");
        assertEquals(7, g.getInt("n", 0));
        assertEquals(3, g.getInt("missing", 3));
        // A value that does not parse falls back to the default just as a missing name does,
        // rather than throwing.
        assertEquals(3, g.getInt("bad", 3));
        assertEquals(7L, g.getLong("n", 0));
        assertEquals(4L, g.getLong("bad", 4));
        assertEquals(2.5, g.getDouble("d", 0), 0);
        assertEquals(1.5, g.getDouble("missing", 1.5), 0);
        // Only the flag counts as true; a number such as 7 and a missing name both read as false.
        assertTrue(g.is("flag"));
        assertFalse(g.is("n"));
        assertFalse(g.is("missing"));
        assertEquals(Color.red, g.getColor("c"));
        assertEquals(Color.blue, g.getColor("missing", Color.blue));
        // Without a default, a colour that does not parse gives black.
        assertEquals(Color.black, g.getColor("bad"));
    }

    /**
     * The document lacks its closing bracket; any RuntimeException passes, so the exact type of
     * the parse error is left open.
     */
    @Test(expected = RuntimeException.class)
    public void malformedXmlIsRefused() {
        new DrawGraph("<graph graph-type=\"cylinder\"");
    }
}
