/*
 * Gives screen tests a shared harness: a background thread watches for dialogs, and static helpers
 * show windows, find components by type or text, click buttons and type into fields on the event
 * thread. Before each test the two CSV files and the preferences folder are deleted. After each
 * test every window is disposed, so each test starts with no data and no screens.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the screens as a user would: clicks run on the event thread, and every JOptionPane
 * dialog is closed as soon as it shows, its message kept in {@link #dialogs}.
 */
abstract class SwingTestSupport {

    /**
     * Synchronized because the closer thread adds to it while tests read and clear it.
     */
    static final List<String> dialogs = Collections.synchronizedList(new ArrayList<>());

    static {
        // Polls every 20 ms for a showing JDialog, records its message and disposes it; this
        // releases a modal dialog opened inside a click, so onEdt can return. Every dialog shown
        // during tests must be a JOptionPane dialog, since component 0 of its content pane is cast
        // to one.
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    // getWindows still lists disposed dialogs; isShowing skips them so each
                    // message is recorded once.
                    if (window instanceof JDialog && window.isShowing()) {
                        JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                        dialogs.add(String.valueOf(pane.getMessage()));
                        window.dispose();
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM alive after the tests end.
        closer.setDaemon(true);
        closer.start();
    }

    @BeforeEach
    void startWithNoData() throws IOException {
        dialogs.clear();
        Files.deleteIfExists(Path.of("UserData.csv"));
        Files.deleteIfExists(Path.of("UserAccess.csv"));
        if (Files.exists(Path.of("userPreferences"))) {
            try (Stream<Path> files = Files.walk(Path.of("userPreferences"))) {
                // Reverse path order deletes the files before the folder that holds them.
                for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }

    @AfterEach
    void closeWindows() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    static void onEdt(Runnable action) {
        try {
            // invokeAndWait waits for the action to finish, and any failure, including one thrown
            // inside the action, becomes an AssertionError so the test fails.
            SwingUtilities.invokeAndWait(action);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <W extends Window> W show(W window) {
        onEdt(() -> window.setVisible(true));
        return window;
    }

    /** The one window of this type on screen. */
    static <W extends Window> W showing(Class<W> type) {
        List<Window> found = Arrays.stream(Window.getWindows())
                .filter(w -> type.isInstance(w) && w.isShowing()).collect(Collectors.toList());
        assertEquals(1, found.size(), "showing " + type.getSimpleName());
        return type.cast(found.get(0));
    }

    static <T extends Component> List<T> components(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks depth first, each parent before its children and in container order; fill and the
        // tests' skip(1) rely on this order.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(components((Container) child, type));
            }
        }
        return found;
    }

    static <T extends AbstractButton> T button(Container container, Class<T> type, String text) {
        return components(container, type).stream().filter(b -> text.equals(b.getText()))
                .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
    }

    static void click(Container container, String text) {
        AbstractButton button = button(container, AbstractButton.class, text);
        onEdt(button::doClick);
    }

    /** Types the values into the window's text and password fields, in their order. */
    static void fill(Container container, String... values) {
        List<JTextField> fields = components(container, JTextField.class);
        // The number of values must equal the number of text fields, password fields included.
        assertEquals(values.length, fields.size());
        onEdt(() -> {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
        });
    }
}
