/*
 * Checks Survey_form: Next shows the user's full name, saves the ticked interests as
 * comma-separated indexes in the email's preferences file and opens FilteredCourseScreen with
 * those courses. A new form for the same email starts with them ticked, and an unknown email still
 * reaches the course list after an error dialog.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class SurveyTest extends SwingTestSupport {

    @Test
    void nextSavesTheTickedInterestsAndOpensTheirCourses() throws Exception {
        Database.saveUser("Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        Survey_form survey = show(new Survey_form("ann@mail.example"));
        click(survey, "Python");
        click(survey, "Web Development");
        click(survey, "Next");

        assertEquals(List.of("Full Name: Ann Lee"), dialogs);
        // Python and Web Development are saved as indexes 2 and 6, joined by a comma with no
        // spaces.
        assertEquals("2,6", Files.readString(Path.of("userPreferences/ann_mail_example_prefs.txt")));
        assertEquals(List.of("PYTHON PROGRAMMING", "WEB DEVELOPMENT"),
                components(showing(FilteredCourseScreen.class), JLabel.class).stream().skip(1)
                        .map(JLabel::getText).collect(Collectors.toList()));

        Survey_form again = show(new Survey_form("ann@mail.example"));
        assertEquals(List.of("Python", "Web Development"), components(again, JCheckBox.class).stream()
                .filter(JCheckBox::isSelected).map(JCheckBox::getText).collect(Collectors.toList()));
    }

    @Test
    void unknownEmailIsReportedAndTheListStillOpens() {
        Database.saveUser("Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        // No user row matches this email, yet Next still moves on.
        click(show(new Survey_form("nobody@mail.example")), "Next");

        assertEquals(List.of("User not found in CSV."), dialogs);
        showing(FilteredCourseScreen.class);
    }
}
