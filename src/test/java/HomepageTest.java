/*
 * Checks the homepage window: its three labels and three buttons in component order. It also
 * checks that ABOUT US opens an About_us window over it, which closes on its own while homepage
 * stays showing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class HomepageTest extends SwingTestSupport {

    @Test
    void mainWindowShowsTitleTaglineLogoAndButtons() {
        homepage home = show(new homepage());

        // the scratch working directory holds no logo.png
        assertEquals(List.of("Logo Not Found", "INFINITY COURSES", "Crush Confusion. Choose Smart. Learn Fast!"),
                components(home, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList()));
        assertEquals(List.of("LOGIN", "SIGN UP", "ABOUT US"),
                components(home, JButton.class).stream().map(JButton::getText).collect(Collectors.toList()));
    }

    @Test
    void aboutUsOpensOverHomeAndClosesAlone() {
        homepage home = show(new homepage());

        click(home, "ABOUT US");
        About_us about = showing(About_us.class);
        assertTrue(home.isShowing());

        // Sending WINDOW_CLOSING on the event thread acts like pressing the window's close box, so
        // the window's own close operation decides what happens.
        onEdt(() -> about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING)));
        assertFalse(about.isShowing());
        assertTrue(home.isShowing());
    }
}
