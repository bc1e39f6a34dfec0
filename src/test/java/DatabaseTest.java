/*
 * Tests Database through its console menu and through its static calls, checking printed text, the
 * two CSV files and the dialogs collected by SwingTestSupport. One test scripts a whole console
 * session. The other checks that granting access twice keeps one row with the newer level, and
 * that refused grants, revokes and lookups each show their message and leave UserAccess.csv as it
 * was.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class DatabaseTest extends SwingTestSupport {

    /**
     * Swaps standard input and output for in-memory streams around Database.main, so the menu
     * reads the scripted lines and its output can be returned. The finally block restores both
     * even when main throws, so later tests see the real console. The trailing newline ends the
     * last line so the menu can read it.
     */
    private static String console(String... lines) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Database.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void consoleAnswersEachOption() throws Exception {
        // The script feeds, in order: a non-number, two registrations, a login with Ann's wrong
        // password, a READ grant on Ann's data to Bob, Bob reading Ann's data, Bob listing what he
        // can access, Ann revoking Bob, an unknown option and the exit choice.
        String out = console("one",
                "1", "Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret",
                "1", "Bob Roe", "bob@mail.example", "666", "1999-09-09", "hunter2",
                "2", "ann@mail.example", "hunter2",
                "2", "ann@mail.example", "secret", "ann@mail.example", "bob@mail.example", "READ",
                "4", "bob@mail.example", "hunter2", "ann@mail.example",
                "5", "bob@mail.example", "hunter2",
                "3", "ann@mail.example", "secret", "ann@mail.example", "bob@mail.example",
                "9",
                "6");

        assertTrue(out.startsWith("\n===== Database Management =====\n1. Register new user"), out);
        assertTrue(out.contains("Please enter a valid number."));
        assertTrue(out.contains("Access granted successfully!"));
        assertTrue(out.contains("Full Name: Ann Lee") && out.contains("Phone: 555"));
        // The stored password never reaches the printout.
        assertFalse(out.contains("secret"));
        assertTrue(out.contains("Users you can access:\n- bob@mail.example\n- ann@mail.example\n"));
        assertTrue(out.contains("Access revoked successfully!"));
        assertTrue(out.contains("Invalid option. Please try again."));
        assertTrue(out.endsWith("Exiting application.\n"));
        // Three lines: the header plus the two users.
        assertEquals(3, Files.readAllLines(Path.of("UserData.csv")).size());
        List<String> access = Files.readAllLines(Path.of("UserAccess.csv"));
        // The header plus the two owner rows; the READ row granted to Bob is gone after the
        // revoke.
        assertEquals(3, access.size());
        assertTrue(access.get(2).startsWith("bob@mail.example,bob@mail.example,OWNER,"));
        assertEquals(List.of("Invalid email or password."), dialogs);
    }

    @Test
    void grantingAgainUpdatesTheLevelAndOnlyTheOwnerDecides() throws Exception {
        Database.saveUser("Ann Lee", "ann@mail.example", "555", "2000-01-02", "secret");
        Database.saveUser("Bob Roe", "bob@mail.example", "666", "1999-09-09", "hunter2");
        assertTrue(Database.grantAccess("ann@mail.example", "ann@mail.example", "bob@mail.example", "READ"));
        assertTrue(Database.grantAccess("ann@mail.example", "ann@mail.example", "bob@mail.example", "EDIT"));
        List<String> access = Files.readAllLines(Path.of("UserAccess.csv"));
        assertEquals(4, access.size());
        assertTrue(access.get(3).startsWith("ann@mail.example,bob@mail.example,EDIT,"));

        assertFalse(Database.grantAccess("bob@mail.example", "ann@mail.example", "carl@mail.example", "READ"));
        assertFalse(Database.grantAccess("ann@mail.example", "ann@mail.example", "ann@mail.example", "READ"));
        assertFalse(Database.revokeAccess("ann@mail.example", "ann@mail.example", "ann@mail.example"));
        assertNull(Database.getUserData("carl@mail.example", "ann@mail.example"));
        assertEquals(List.of("You don't have permission to grant access to this user's data.",
                "Cannot change owner's access.", "Cannot revoke owner's access.",
                "You don't have access to this user's data."), dialogs);
        assertEquals(access, Files.readAllLines(Path.of("UserAccess.csv")));
    }
}
