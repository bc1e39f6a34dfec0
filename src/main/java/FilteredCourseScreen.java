/*
 * Builds a Swing window that lists the courses picked by a survey, given as indices, with an Open
 * button per course that launches its video link in the system browser. The constructor stores the
 * logged-in email and index list, places every component by absolute position, then adds three
 * navigation buttons below the rows. The stored email is what lets View All Courses and Retake
 * Survey pass the user on to the next screen. Each navigation button opens its target window first
 * and then disposes this one.
 */
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.net.URI;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class FilteredCourseScreen extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    private String loggedInEmail;
    private List<Integer> selectedCourses;

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Creates the frame on the event dispatch thread with a sample email and the first three
        // course indices, so the screen can be run on its own.
        EventQueue.invokeLater(() -> {
            try {
                // Sample selected courses for testing
                FilteredCourseScreen frame = new FilteredCourseScreen(
                        "example@email.com",
                        List.of(0, 1, 2)
                );
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Create the frame with filtered courses based on survey results.
     */
    public FilteredCourseScreen(String email, List<Integer> selectedCourses) {
        this.loggedInEmail = email;
        this.selectedCourses = selectedCourses;

        setTitle("Your Personalized Courses");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 550, 600);

        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        setContentPane(contentPane);
        // With a null layout, every component's position and size come only from setBounds and
        // nothing adjusts when the window is resized.
        contentPane.setLayout(null);

        // Title label
        JLabel lblIntro = new JLabel("Here are your personalized courses based on your survey:");
        lblIntro.setFont(new Font("Tahoma", Font.BOLD, 13));
        lblIntro.setBounds(50, 20, 450, 25);
        contentPane.add(lblIntro);

        // Create course data arrays
        String[] courseNames = {
            "JAVA PROGRAMMING", 
            "C++ PROGRAMMING", 
            "PYTHON PROGRAMMING", 
            "ARTIFICIAL INTELLIGENCE", 
            "MACHINE LEARNING", 
            "DATA SCIENCE", 
            "WEB DEVELOPMENT"
        };
        
        // Parallel to courseNames: the same index selects a course's label and its link, so both
        // arrays must keep the same order and length.
        String[] urls = {
            "https://youtube.com/playlist?list=PLf0LpPWikpPcHwAmwfVQ_hYLXadsOIpQJ",
            "https://youtube.com/playlist?list=PLZPZq0r_RZOMHoXIcxze_lP97j2Ase2on",
            "https://youtube.com/playlist?list=PL9b58u2k-LSOZ7Fz-SKhes2UHxCp9XBd4",
            "https://youtube.com/playlist?list=PLV8vIYTIdSnYsdt0Dh9KkD9WFEi7nVgbe",
            "https://youtube.com/playlist?list=PLYwpaL_SFmcBhOEPwf5cFwqo5B-cP9G4P",
            "https://youtu.be/gDZ6czwuQ18",
            "https://youtu.be/HVjjoMvutj4"
        };
        
        // Display only the recommended courses
        if (!selectedCourses.isEmpty()) {
            int y = 70;
            for (int courseIndex : selectedCourses) {
                // Indices outside courseNames are skipped without a row and without advancing y.
                if (courseIndex >= 0 && courseIndex < courseNames.length) {
                    JLabel label = new JLabel(courseNames[courseIndex]);
                    label.setFont(new Font("Tahoma", Font.BOLD, 12));
                    label.setBounds(50, y, 200, 20);
                    contentPane.add(label);

                    JButton button = new JButton("Open");
                    button.setBounds(300, y, 100, 20);
                    // Copied into a local so each button's listener keeps the link from its own
                    // iteration.
                    String url = urls[courseIndex];
                    button.addActionListener(e -> {
                        try {
                            // Failures such as an unsupported desktop or a malformed link are
                            // caught below and only printed, so the click otherwise does nothing.
                            Desktop.getDesktop().browse(new URI(url));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    contentPane.add(button);

                    // Rows are 40 pixels apart, starting at y 70.
                    y += 40;
                }
            }
        } else {
            JLabel noCoursesLabel = new JLabel("No courses were selected in the survey. Please take the survey again.");
            noCoursesLabel.setFont(new Font("Tahoma", Font.ITALIC, 14));
            noCoursesLabel.setBounds(50, 70, 450, 30);
            contentPane.add(noCoursesLabel);
        }

        // Adjust button position based on how many courses were selected
        int buttonY = selectedCourses.isEmpty() ? 120 : 70 + (selectedCourses.size() * 40) + 20;
        
        // Back button
        JButton btnBack = new JButton("Back to Home");
        // buttonY counts every selected index. For three courses it is 70 + 3 * 40 + 20 = 210, so
        // this row sits at 210 and Retake Survey at 250. With no courses it is 120, just below the
        // message.
        btnBack.setBounds(90, buttonY, 140, 30);
        btnBack.addActionListener(e -> {
            new homepage().setVisible(true);
            dispose();
        });
        contentPane.add(btnBack);

        // See all courses button
        JButton btnAllCourses = new JButton("View All Courses");
        btnAllCourses.setBounds(240, buttonY, 140, 30);
        btnAllCourses.addActionListener(e -> {
            new CourseScreen(loggedInEmail).setVisible(true);
            dispose();
        });
        contentPane.add(btnAllCourses);
        
        // Add retake survey button
        JButton btnSurvey = new JButton("Retake Survey");
        btnSurvey.setBounds(170, buttonY + 40, 140, 30);
        btnSurvey.addActionListener(e -> {
            new Survey_form(loggedInEmail).setVisible(true);
            dispose();
        });
        contentPane.add(btnSurvey);
    }
}
