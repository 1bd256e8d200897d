package com.belnetra.shoppingguide.util.html;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HtmlDecoderTest {

    @Test
    public void decodesNamedAndNumberedEntitiesOnceAndKeepsUnknownOnes() {
        assertEquals("<p class=\"a\">A & B's\u00A0券</p>",
                HtmlDecoder.decode("&lt;p class=&quot;a&quot;&gt;&#65; &amp; B&apos;s&nbsp;&#x5238;&lt;/p&gt;"));
        assertEquals("&lt; &copy2; &foo; &#xZZ; &#1114112; & ;", HtmlDecoder.decode("&amp;lt; &copy2; &foo; &#xZZ; &#1114112; & ;"));
    }
}
