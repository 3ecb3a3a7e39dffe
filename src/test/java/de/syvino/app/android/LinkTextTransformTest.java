package de.syvino.app.android;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links in a text show without their scheme, link to a URL that has one, and the text around them stays. */
@RunWith(RobolectricTestRunner.class)
public class LinkTextTransformTest {

    @Test
    public void linksLoseTheirSchemeButKeepTheirTarget() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("see https://syvino.example/club and www.example.com now");
        TextViewExtensionKt.addLinks(view);

        Spanned text = (Spanned) view.getText();
        assertEquals("see syvino.example/club and www.example.com now", text.toString());
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://syvino.example/club", spans[0].getURL());
        assertEquals("http://www.example.com", spans[1].getURL());
    }
}
