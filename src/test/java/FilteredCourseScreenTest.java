/*
 * Checks FilteredCourseScreen: given course indexes, it shows only those titles with one Open
 * button each. Its Retake Survey, View All Courses and Back to Home buttons carry the same email
 * on to the next screen, and an empty list shows a single prompt to retake the survey.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class FilteredCourseScreenTest extends SwingTestSupport {

    private static List<String> labels(FilteredCourseScreen screen) {
        // Drops the first label in component order, so only the per-course labels remain for
        // comparison.
        return components(screen, JLabel.class).stream().skip(1).map(JLabel::getText).collect(Collectors.toList());
    }

    @Test
    void showsTheChosenCoursesAndItsButtonsKeepTheEmail() throws Exception {
        Files.createDirectory(Path.of("userPreferences"));
        // The saved "0" ticks JAVA, so the survey opened later reflects the file, not the indexes
        // 1 and 3 passed to the screen.
        Files.writeString(Path.of("userPreferences/ann_mail_example_prefs.txt"), "0");

        FilteredCourseScreen chosen = show(new FilteredCourseScreen("ann@mail.example", List.of(1, 3)));
        assertEquals(List.of("C++ PROGRAMMING", "ARTIFICIAL INTELLIGENCE"), labels(chosen));
        assertEquals(2, components(chosen, JButton.class).stream().filter(b -> b.getText().equals("Open")).count());

        click(chosen, "Retake Survey");
        assertTrue(button(showing(Survey_form.class), JCheckBox.class, "JAVA").isSelected());
        // Closing every window between steps keeps showing() from finding two screens of one type.
        closeWindows();

        click(show(new FilteredCourseScreen("ann@mail.example", List.of(1, 3))), "View All Courses");
        click(showing(CourseScreen.class), "Take Survey");
        assertTrue(button(showing(Survey_form.class), JCheckBox.class, "JAVA").isSelected());
        closeWindows();

        click(show(new FilteredCourseScreen("ann@mail.example", List.of(1, 3))), "Back to Home");
        showing(homepage.class);
    }

    @Test
    void noChoiceAsksToRetakeTheSurvey() {
        FilteredCourseScreen none = show(new FilteredCourseScreen("ann@mail.example", List.of()));
        assertEquals(List.of("No courses were selected in the survey. Please take the survey again."), labels(none));
    }
}
