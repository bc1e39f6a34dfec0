/*
 * Shows a survey of seven topic checkboxes for one username and restores that user's earlier ticks
 * from a per-user preferences file. On Next it writes the current ticks back, looks the username
 * up in UserData.csv to show the full name, then opens FilteredCourseScreen with the indices of
 * the ticked boxes. The checkboxes array is the shared state: its index order defines both the
 * saved file format and the list passed on. The constructor must therefore build the array before
 * loadUserPreferences runs. Back returns to CourseScreen without saving anything.
 */
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class Survey_form extends JFrame {
    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    private String currentUsername;
    /**
     * Fixed order: 0-2 are the language row, 3-5 the skills row, 6 the single "Others" box; saved
     * files and FilteredCourseScreen both rely on these positions.
     */
    private JCheckBox[] checkboxes;

    /**
     * Starts the form on the Swing event thread with a built-in username, so the screen can run
     * without going through login.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            try {
                Survey_form frame = new Survey_form("student@mail.example");
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public Survey_form() {
        this("student@mail.example");
    }

    public Survey_form(String username) {
        this.currentUsername = username;
        
        // Closing this window with the title-bar button ends the whole program, not just this
        // screen.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 517, 408);
        
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // With no layout manager every component needs explicit bounds, which is why each one
        // below calls setBounds.
        contentPane.setLayout(null);
        
        JLabel lblTitle = new JLabel("Survey Form");
        lblTitle.setFont(new Font("Malgun Gothic", Font.BOLD | Font.ITALIC, 16));
        lblTitle.setBounds(172, 24, 115, 21);
        contentPane.add(lblTitle);
        
        JLabel lblProgrammingLanguage = new JLabel("Programming Language");
        lblProgrammingLanguage.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblProgrammingLanguage.setBounds(48, 49, 159, 13);
        contentPane.add(lblProgrammingLanguage);
        
     // Create checkboxes
        JCheckBox chckbxJava = new JCheckBox("JAVA");
        JCheckBox chckbxCpp = new JCheckBox("C++");
        JCheckBox chckbxPython = new JCheckBox("Python");
        JCheckBox chckbxAI = new JCheckBox("Artificial Intelligence");
        JCheckBox chckbxML = new JCheckBox("Machine Learning");
        JCheckBox chckbxDS = new JCheckBox("Data Sciences");
        JCheckBox chckbxWeb = new JCheckBox("Web Development");

        // Store checkboxes in an array
        checkboxes = new JCheckBox[]{chckbxJava, chckbxCpp, chckbxPython, 
                                     chckbxAI, chckbxML, chckbxDS, chckbxWeb};

        // Set up programming languages row
        int y = 68;
        // Boxes sit 120 px apart on one row, e.g. index 1 (C++) lands at x = 48 + 120 = 168.
        for (int i = 0; i < 3; i++) {
            checkboxes[i].setFont(new Font("Tahoma", Font.PLAIN, 12));
            checkboxes[i].setBounds(48 + (i * 120), y, 120, 21);
            contentPane.add(checkboxes[i]);
        }
        
        JLabel lblSubjectiveSkills = new JLabel("Subjective skills");
        lblSubjectiveSkills.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblSubjectiveSkills.setBounds(48, 99, 133, 13);
        contentPane.add(lblSubjectiveSkills);
        
        y = 118;
        // Subtracting 3 restarts the column count for this row, e.g. index 4 gives x = 48 + 180 =
        // 228.
        for (int i = 3; i < 6; i++) {
            checkboxes[i].setFont(new Font("Tahoma", Font.PLAIN, 12));
            checkboxes[i].setBounds(48 + ((i-3) * 180), y, 160, 21);
            contentPane.add(checkboxes[i]);
        }
        
        JLabel lblOthers = new JLabel("Others");
        lblOthers.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblOthers.setBounds(48, 168, 45, 13);
        contentPane.add(lblOthers);
        
        checkboxes[6].setFont(new Font("Tahoma", Font.PLAIN, 12));
        checkboxes[6].setBounds(48, 188, 159, 21);
        contentPane.add(checkboxes[6]);
        
       
        JButton btnNext = new JButton("Next");
        btnNext.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnNext.setBounds(346, 296, 85, 21);
        contentPane.add(btnNext);
        
        // Saves first, so the ticks are kept even if the CSV lookup below fails; every branch
        // still ends by opening FilteredCourseScreen and disposing this frame.
        btnNext.addActionListener(e -> {
            try {
                // Save user preferences
                saveUserPreferences();
                
                // Relative path, resolved against the process working directory; a missing file
                // throws and lands in the catch block below.
                BufferedReader br = new BufferedReader(new FileReader("UserData.csv"));
                String line;
                boolean found = false;
                
                // The first row is taken as column titles; on an empty file this returns null, the
                // loop is skipped and the user counts as not found.
                br.readLine(); // skip header
                while ((line = br.readLine()) != null) {
                    String[] values = line.split(",");
                    // A row matches only when it has at least five comma-separated fields and its
                    // second field, trimmed, equals the username exactly, case included.
                    if (values.length >= 5 && values[1].trim().equals(currentUsername)) {
                        
                        String fullName = values[0].trim();

                        JOptionPane.showMessageDialog(this,
                            "Full Name: " + fullName,
                            "User Info", JOptionPane.INFORMATION_MESSAGE);
                        found = true;
                     // Collect selected checkboxes
                        List<Integer> selectedCourses = new ArrayList<>();
                        for (int i = 0; i < checkboxes.length; i++) {
                            if (checkboxes[i].isSelected()) {
                                selectedCourses.add(i);
                            }
                        }
                        // Selected indices follow the checkboxes order, e.g. ticking JAVA and Data
                        // Sciences passes [0, 5].
                        new FilteredCourseScreen(currentUsername, selectedCourses).setVisible(true);	
                        dispose();
                        break;
                    }
                }
                
                br.close();
                
                // The not-found path shows an error yet still navigates, so a missing CSV row
                // never blocks the user.
                if (!found) {
                    JOptionPane.showMessageDialog(this, "User not found in CSV.",
                                                "Error", JOptionPane.ERROR_MESSAGE);
                    
                    // Still navigate to FilteredCourseScreen
                    List<Integer> selectedCourses = new ArrayList<>();
                    for (int i = 0; i < checkboxes.length; i++) {
                        if (checkboxes[i].isSelected()) {
                            selectedCourses.add(i);
                        }
                    }
                    new FilteredCourseScreen(currentUsername, selectedCourses).setVisible(true);	
                    dispose();
                }
                
            } catch (Exception ex) {
                // Reached for any failure in the lookup, including a missing UserData.csv, and
                // still navigates with the current ticks.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Error reading CSV: " + ex.getMessage());
                
                // Navigate to FilteredCourseScreen even on error
                List<Integer> selectedCourses = new ArrayList<>();
                for (int i = 0; i < checkboxes.length; i++) {
                    if (checkboxes[i].isSelected()) {
                        selectedCourses.add(i);
                    }
                }
                new FilteredCourseScreen(currentUsername, selectedCourses).setVisible(true);	
                dispose();
            }
        });
        
        JButton btnBack = new JButton("Back");
        btnBack.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnBack.setBounds(246, 296, 85, 21);
        
        // Goes back to CourseScreen with the same username; the current ticks are not written to
        // the preferences file on this path.
        btnBack.addActionListener(e -> {
            new CourseScreen(currentUsername).setVisible(true);
            dispose();
        });
        
        contentPane.add(btnBack);
        
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
            }
        });

        // Must stay after the checkboxes array is filled, since loading ticks boxes by index.
        loadUserPreferences();
    }
    
    /**
     * Writes the ticked indices as one comma-separated line, e.g. "0,5"; with nothing ticked the
     * file ends up empty. Failures show a dialog but do not stop the Next flow.
     */
    private void saveUserPreferences() {
        try {
            File directory = new File("userPreferences");
            if (!directory.exists()) {
                directory.mkdir();
            }
            
            String filePath = "userPreferences/" + currentUsername.replaceAll("[^a-zA-Z0-9]", "_") + "_prefs.txt";
            
            // Save checked checkboxes indices
            BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
            
            StringBuilder preferences = new StringBuilder();
            
            // The comma goes in front of every index after the first, so the line has no leading
            // or trailing comma.
            for (int i = 0; i < checkboxes.length; i++) {
                if (checkboxes[i].isSelected()) {
                    if (preferences.length() > 0) {
                        preferences.append(",");
                    }
                    preferences.append(i);
                }
            }
            
            writer.write(preferences.toString());
            writer.close();
            
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, 
                "Error saving preferences: " + e.getMessage(),
                "Error", 
                JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Reads only the first line of the user's file; a missing file or a read error leaves every
     * box unticked.
     */
    private void loadUserPreferences() {
        try {
            String filePath = "userPreferences/" + currentUsername.replaceAll("[^a-zA-Z0-9]", "_") + "_prefs.txt";
            File prefsFile = new File(filePath);
            
            if (prefsFile.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(prefsFile));
                String prefsLine = reader.readLine();
                reader.close();
                
                // An empty file yields null here, which is how an all-unticked save is restored.
                if (prefsLine != null && !prefsLine.isEmpty()) {
                    String[] selectedIndexes = prefsLine.split(",");
                    
                    for (String index : selectedIndexes) {
                        try {
                            int idx = Integer.parseInt(index);
                            // Numbers outside 0-6 or text that is not a number are ignored rather
                            // than stopping the remaining indices.
                            if (idx >= 0 && idx < checkboxes.length) {
                                checkboxes[idx].setSelected(true);
                            }
                        } catch (NumberFormatException e) {
                            // Invalid index, skip
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
    }
}
