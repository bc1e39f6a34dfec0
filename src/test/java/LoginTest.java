/*
 * Checks logging in from homepage: a registered user reaches CourseScreen and their email flows on
 * to the survey. A wrong password and an unknown email both keep the Login window open with the
 * same error.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class LoginTest extends SwingTestSupport {

    @Test
    void registeredUserLogsInAndTheSurveyIsTheirs() {
        Database.saveUser("Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        // A password containing a comma still has to match at login after being stored.
        Database.saveUser("Bob Roe", "bob@mail.example", "666", "1999-09-09", "hun,ter");

        click(show(new homepage()), "LOGIN");
        Login login = showing(Login.class);
        fill(login, "bob@mail.example", "hun,ter");
        click(login, "Login");
        assertFalse(login.isShowing());

        click(showing(CourseScreen.class), "Take Survey");
        click(showing(Survey_form.class), "Next");
        // Survey Next shows the saved full name, which shows the screens passed on Bob's email and
        // not Ann's.
        assertEquals(List.of("Full Name: Bob Roe"), dialogs);
    }

    @Test
    void wrongPasswordOrUnknownEmailStaysOnLogin() {
        Database.saveUser("Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        Login login = show(new Login());

        String[][] attempts = {{"ann@mail.example", "wrong"}, {"nobody@mail.example", "secret"}};
        for (String[] attempt : attempts) {
            fill(login, attempt);
            click(login, "Login");
        }

        assertEquals(List.of("Invalid email or password.", "Invalid email or password."), dialogs);
        assertTrue(login.isShowing());
    }
}
