/*
 * Shows a fixed list of courses, each paired with an "Open" button that hands that course's link
 * to the system browser. Below the list are buttons that go back to homepage or on to Survey_form,
 * and both dispose this window. An optional email given at construction is kept in loggedInEmail
 * and passed to the survey. Rows are laid out top to bottom by a running y coordinate, and the two
 * bottom buttons are placed from where the list ends.
 */
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CourseScreen extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
    private String loggedInEmail;

    
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            try {
                CourseScreen frame = new CourseScreen();
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public CourseScreen() {
        // Delegates with an empty email, which the survey button treats the same as null and so
        // opens the survey without an email.
        this(""); 
    }

    public CourseScreen(String email) {
        this.loggedInEmail = email;
        
        setTitle("Course Recommendations");
        // Unlike the About Us window, closing this frame exits the whole application.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 550, 600);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        setContentPane(contentPane);
        contentPane.setLayout(null);

        JLabel lblIntro = new JLabel("Here are the best handpicked courses for you:");
        lblIntro.setFont(new Font("Tahoma", Font.BOLD, 13));
        lblIntro.setBounds(80, 20, 380, 25);
        contentPane.add(lblIntro);

        String[] courseNames = {
            "JAVA PROGRAMMING 1",
            "JAVA PROGRAMMING 2",
            "C++ PROGRAMMING",
            "PYTHON PROGRAMMING 1",
            "PYTHON PROGRAMMING 2",
            "ARTIFICIAL INTELLIGENCE",
            "MACHINE LEARNING",
            "DATA SCIENCE",
            "WEB DEVELOPMENT"
        };
    
        // The names and URLs are parallel arrays matched by index, and the loop runs over
        // courseNames.length, so urls needs at least as many entries as courseNames.
        String[] urls = {
            "https://youtu.be/JGUN5X7iHX8?si=f1CblkTeG5PqEqpt",
            "https://youtube.com/playlist?list=PLf0LpPWikpPcHwAmwfVQ_hYLXadsOIpQJ",
            "https://youtube.com/playlist?list=PLZPZq0r_RZOMHoXIcxze_lP97j2Ase2on",
            "https://youtube.com/playlist?list=PL9b58u2k-LSOZ7Fz-SKhes2UHxCp9XBd4",
            "https://youtu.be/rPSRtsn3J-g?si=9LhjXdDkFA8PA3On",
            "https://youtube.com/playlist?list=PLV8vIYTIdSnYsdt0Dh9KkD9WFEi7nVgbe",
            "https://youtube.com/playlist?list=PLYwpaL_SFmcBhOEPwf5cFwqo5B-cP9G4P",
            "https://youtu.be/gDZ6czwuQ18",
            "https://youtu.be/HVjjoMvutj4"
        
        };

        // Display each course with a button that opens its link
        int y = 70;
        for (int i = 0; i < courseNames.length; i++) {
            JLabel label = new JLabel(courseNames[i]);
            label.setFont(new Font("Tahoma", Font.BOLD, 12));
            label.setBounds(50, y, 200, 20);
            contentPane.add(label);

            JButton button = new JButton("Open");
            button.setBounds(300, y, 100, 20);
            // The lambda cannot capture the loop index i because it changes, so each button's URL
            // is copied into its own effectively final local.
            String url = urls[i];
            button.addActionListener(e -> {
                try {
                    // getDesktop throws on platforms without desktop support, and browse or the
                    // URI constructor can also fail; every such failure is only printed, so the
                    // click has no other effect.
                    Desktop.getDesktop().browse(new URI(url));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            contentPane.add(button);
            // Rows sit 40 pixels apart starting at 70, so after nine rows y is 430 and the bottom
            // buttons land at 450, ending at 480 within the 600-pixel window.
            y += 40;
        }

       
        JButton btnBack = new JButton("Back to Home");
        btnBack.setBounds(120, y + 20, 140, 30);
        btnBack.addActionListener(e -> {
            new homepage().setVisible(true);
            // The next screen is shown before this one is disposed, so some window stays open
            // during the switch.
            dispose();
        });
        contentPane.add(btnBack);

        
        JButton btnSurvey = new JButton("Take Survey");
        btnSurvey.setBounds(290, y + 20, 120, 30);
        
        // Pass the logged-in email to the survey when one is known
        btnSurvey.addActionListener(e -> {
            if (loggedInEmail == null || loggedInEmail.isEmpty()) {
                new Survey_form().setVisible(true);
            } else {
                new Survey_form(loggedInEmail).setVisible(true);
            }
            dispose();
        });
        contentPane.add(btnSurvey);
    }
}
