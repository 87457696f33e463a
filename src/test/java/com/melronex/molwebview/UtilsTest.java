/*
 * Checks how Utils inserts stored ad snippets into asset text, plus two small helpers. storeAds
 * writes a split pattern and a snippet set to the preferences that the readers consult when their
 * last flag is true. Each expectation is built from the same asset read with the flag false.
 */
package com.melronex.molwebview;

import com.melronex.molwebview.util.Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest extends AppTest {

    private void storeAds(String regex, String... snippets) {
        prefs().edit().putString(MainActivity.SPF_MOL_AD_REGEX, regex)
                .putStringSet(MainActivity.SPF_MOL_AD_CONTENT, new HashSet<>(Arrays.asList(snippets))).commit();
    }

    @Test
    public void snippetsGoWhereTheirPositionsSay() {
        String plain = new Utils().ReadFromfile("index_head.jsp", app, false);
        // The text is cut at each '>', the stored regex, which drops that separator. Snippets go
        // between pieces by position: head, end, center (between pieces n/2-1 and n/2), a plain
        // index, or length minus k.
        String[] pieces = plain.split(">");
        int n = pieces.length;
        storeAds(">", "head#[H]", "end#[E]", "center#[C]", "3#[3]", "length-2#[L]", "no position");
        String withAds = new Utils().ReadFromfile("index_head.jsp", app, true);
        assertTrue(withAds.startsWith("[H]" + pieces[0]));
        assertTrue(withAds.endsWith(pieces[n - 1] + "[E]"));
        assertTrue(withAds.contains(pieces[n / 2 - 1] + "[C]" + pieces[n / 2]));
        assertTrue(withAds.contains(pieces[2] + "[3]" + pieces[3]));
        assertTrue(withAds.contains(pieces[n - 3] + "[L]" + pieces[n - 2]));
        // Five placed snippets of three characters add 15, while the snippet with no # adds
        // nothing and the separators are gone.
        assertEquals(String.join("", pieces).length() + 15, withAds.length());

        // length+1 lies past the end, so nothing is inserted and only the separators are removed.
        storeAds(">", "length+1#[X]");
        assertEquals(String.join("", pieces), new Utils().ReadFromfile("index_head.jsp", app, true));

        String card = new Utils().ReadFromfileGzip("mol/mol_71", app, false);
        storeAds("</b>", "head#[H]");
        // The gzip reader follows the same rule: with </b> as the pattern, the tags vanish and [H]
        // comes first.
        assertEquals("[H]" + card.replace("</b>", ""), new Utils().ReadFromfileGzip("mol/mol_71", app, true));
    }

    @Test
    public void noRegexOrNoSnippetsLeavesTextAsItWas() {
        String plain = new Utils().ReadFromfile("index_head.jsp", app, false);
        // An empty pattern, or an empty snippet set, returns the text unchanged with its
        // separators kept.
        storeAds("", "head#[H]");
        assertEquals(plain, new Utils().ReadFromfile("index_head.jsp", app, true));
        storeAds(">");
        assertEquals(plain, new Utils().ReadFromfile("index_head.jsp", app, true));
    }

    @Test
    public void queryMapSplitsPairs() {
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("b", "2");
        assertEquals(expected, Utils.getQueryMap("a=1&b=2"));
    }

    @Test
    public void templateFromAssetsAppliesReplacements() {
        HashMap<String, String> replacements = new HashMap<>();
        replacements.put("###", "<p>thẻ</p>");
        // The activity is made with new and never started, and the result must equal the asset
        // with each key replaced by its value.
        String page = new MainActivity().loadHtmlFromFile(app, "result.jsp", replacements);
        assertEquals(new Utils().ReadFromfile("result.jsp", app, false).replace("###", "<p>thẻ</p>"), page);
    }
}
