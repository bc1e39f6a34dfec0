/*
 * Checks sign-up from homepage: two users register in turn, each success leading to Login. Both
 * CSV files then hold a header and one row per user, with each user owning their own access row. A
 * name with a comma is refused with a dialog, the form keeps its text and no file is created.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class RegisterTest extends SwingTestSupport {

    @Test
    void signUpTwoUsersGoingThroughLoginInBetween() throws Exception {
        click(show(new homepage()), "SIGN UP");
        Register first = showing(Register.class);
        // fill types into text fields in component order, which matches Register's label order:
        // name, email, phone, date of birth, password.
        fill(first, "Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        click(first, "Register");
        assertFalse(first.isShowing());

        click(showing(Login.class), "Back");
        click(showing(homepage.class), "SIGN UP");
        Register second = showing(Register.class);
        fill(second, "Bob Roe", "bob@mail.example", "666", "1999-09-09", "hunter2");
        click(second, "Register");
        showing(Login.class);

        // Only the two success messages were shown.
        assertEquals(2, dialogs.size());
        assertEquals(List.of("Full Name,Email,Phone,DOB,Password",
                "Ann Lee,ann@mail.example,555,2000-01-02,secret",
                "Bob Roe,bob@mail.example,666,1999-09-09,hunter2"),
                Files.readAllLines(Path.of("UserData.csv")));
        List<String> access = Files.readAllLines(Path.of("UserAccess.csv"));
        assertEquals(3, access.size());
        assertTrue(access.get(1).startsWith("ann@mail.example,ann@mail.example,OWNER,"));
        assertTrue(access.get(2).startsWith("bob@mail.example,bob@mail.example,OWNER,"));
    }

    @Test
    void commaInNameIsRefusedAndTheFormStaysAsTyped() {
        Register register = show(new Register());
        fill(register, "Lee, Ann", "ann@mail.example", "555", "2000-01-02", "secret");
        click(register, "Register");

        assertEquals(List.of("Fields must not contain commas or line breaks."), dialogs);
        assertTrue(register.isShowing());
        assertEquals("Lee, Ann", components(register, JTextField.class).get(0).getText());
        // Neither file exists, so the refusal came before anything was written.
        assertFalse(Files.exists(Path.of("UserData.csv")));
        assertFalse(Files.exists(Path.of("UserAccess.csv")));
    }
}
