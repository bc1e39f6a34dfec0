/*
 * Checks CourseScreen for a logged-in email: it lists nine Open buttons, and Back to Home disposes
 * it and shows homepage. Take Survey opens Survey_form with the interests already saved for that
 * email ticked.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class CourseScreenTest extends SwingTestSupport {

    @Test
    void nineCoursesBackToHomeAndTheSurveyForTheLoggedInEmail() throws Exception {
        CourseScreen courses = show(new CourseScreen("ann@mail.example"));
        assertEquals(9, components(courses, JButton.class).stream()
                .filter(b -> b.getText().equals("Open")).count());

        click(courses, "Back to Home");
        assertFalse(courses.isShowing());
        showing(homepage.class);

        // createDirectory succeeds only because startWithNoData removed the folder. The file name
        // is the email with @ and . turned into underscores, and the saved "2" ticks Python.
        Files.createDirectory(Path.of("userPreferences"));
        Files.writeString(Path.of("userPreferences/ann_mail_example_prefs.txt"), "2");
        click(show(new CourseScreen("ann@mail.example")), "Take Survey");
        assertTrue(button(showing(Survey_form.class), JCheckBox.class, "Python").isSelected());
    }
}
