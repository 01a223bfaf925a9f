/*
 * Checks DTMGraph's date helpers. It formats a Calendar or Date with DTMGraph's own pattern tokens
 * and converts Timestamps. It parses strings in date, month and date-time form and rejects any
 * other with DateFormatException.
 */
package zt.verip.graphics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.Test;

public class DTMGraphTest {

    /**
     * Calendar months are 0-based, hence m - 1; clear zeroes the milliseconds so the result can
     * equal a parsed calendar.
     */
    private static Calendar cal(int y, int m, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, mi, s);
        return c;
    }

    @Test
    public void formatsTokens() {
        // 2024-03-05 is a Tuesday.
        Calendar c = cal(2024, 3, 5, 7, 8, 9);
        assertEquals("2024-3-5 7:8:9", DTMGraph.dateFormat("yyyy-mm-dd HH:MM:SS", c));
        // The same tokens with an extra leading h or H print two digits, turning 3 into 03 and 7
        // into 07.
        assertEquals("2024-03-05 07:08:09", DTMGraph.dateFormat("yyyy-hmm-hdd HHH:HMM:HSS", c));
        assertEquals("4 星期二 TUESDAY", DTMGraph.dateFormat("yy WW ww", c));
        // HMINIS gives whole seconds since the epoch and HMINI gives milliseconds.
        assertEquals(c.getTimeInMillis() / 1000 + "", DTMGraph.dateFormat("HMINIS", c));
        assertEquals(c.getTimeInMillis() + "", DTMGraph.dateFormat("HMINI", c));
        assertEquals("2024-03-05", DTMGraph.dateFormat("yyyy-hmm-hdd", c.getTime()));
        Timestamp t = new Timestamp(c.getTimeInMillis());
        assertEquals(c.getTime(), DTMGraph.timeStampToDate(t));
        assertEquals(c.getTimeInMillis(), DTMGraph.timeStampToCal(t).getTimeInMillis());
    }

    @Test
    public void parsesTheThreeFormsAndRejectsOthers() throws Exception {
        assertEquals(cal(2024, 3, 5, 0, 0, 0), DTMGraph.string2Cal("2024-03-05"));
        assertEquals(cal(2024, 3, 1, 0, 0, 0), DTMGraph.string2Cal("2024-03"));
        assertEquals(cal(2024, 3, 5, 7, 8, 9), DTMGraph.string2Cal("2024-03-05 07:08:09"));
        assertEquals(cal(2024, 3, 5, 0, 0, 0).getTime(), DTMGraph.string2Date("2024-03-05"));
        // Rejected are a year alone, a date with hours and minutes only, a month followed by a
        // time, and a date and time with two spaces between them.
        for (String bad : new String[] { "2024", "2024-03-05 07:08", "2024-03 07:08:09", "2024-03-05  07:08:09" }) {
            try {
                DTMGraph.string2Date(bad);
                fail(bad);
            } catch (DateFormatException e) {
                // The exception message ends with the rejected input.
                assertTrue(e.getMessage().endsWith(bad));
            }
        }
    }
}
