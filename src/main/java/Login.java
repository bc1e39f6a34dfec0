/*
 * Builds the login window and checks typed credentials against user records from Database. The
 * Login button reads the email and password and looks up the user row only when both are filled in
 * and the email owns its own row. It then compares the stored password: a match opens CourseScreen
 * for that user and disposes this window, and anything else shows one error dialog and keeps the
 * form. Back returns to homepage.
 */
import java.awt.EventQueue;
import java.awt.Font;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Login extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    private JTextField txtEmail;
    private JPasswordField txtPassword;

    /**
     * Builds the frame on the event dispatch thread, as Swing requires; a constructor failure is
     * only printed, so no window appears.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            try {
                Login frame = new Login();
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public Login() {
        setTitle("Infinity Courses - Login");
        // Closing this window with its title bar ends the whole program, not just this screen.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 450, 300);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // With no layout manager, each component keeps the exact pixel bounds set below, so the
        // form does not reflow when the window is resized.
        contentPane.setLayout(null);

        JLabel lblTitle = new JLabel("LOGIN");
        lblTitle.setFont(new Font("Tahoma", Font.BOLD, 18));
        lblTitle.setBounds(185, 20, 100, 25);
        contentPane.add(lblTitle);

        JLabel lblEmail = new JLabel("Email");
        lblEmail.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblEmail.setBounds(60, 80, 100, 20);
        contentPane.add(lblEmail);

        txtEmail = new JTextField();
        txtEmail.setBounds(170, 80, 200, 22);
        contentPane.add(txtEmail);

        JLabel lblPassword = new JLabel("Password");
        lblPassword.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblPassword.setBounds(60, 120, 100, 20);
        contentPane.add(lblPassword);

        txtPassword = new JPasswordField();
        txtPassword.setBounds(170, 120, 200, 22);
        contentPane.add(txtPassword);

        JButton btnLogin = new JButton("Login");
        btnLogin.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnLogin.setBounds(240, 180, 100, 30);
        btnLogin.addActionListener(e -> {
            String email = txtEmail.getText().trim();
            // The password is not trimmed, unlike the email, so a typed " secret" does not match a
            // stored "secret".
            String password = new String(txtPassword.getPassword());

            // Register makes each user the owner of their own row; checking that first keeps an
            // unknown email to this screen's one error rather than getUserData's access dialog
            Map<String, String> user = email.isEmpty() || password.isEmpty() || !Database.isOwner(email, email)
                    ? null : Database.getUserData(email, email);
            // A null row and a wrong password both fall through to the same dialog, so the message
            // never says which part failed.
            if (user != null && password.equals(user.get("Password"))) {
                new CourseScreen(user.get("Email")).setVisible(true);
                dispose();
            } else {
                // Inside the lambda, this is the Login frame, so the dialog centres over it and
                // the typed values stay for another try.
                JOptionPane.showMessageDialog(this, "Invalid email or password.",
                        "Login Failed", JOptionPane.ERROR_MESSAGE);
            }
        });
        contentPane.add(btnLogin);

        JButton btnBack = new JButton("Back");
        btnBack.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnBack.setBounds(100, 180, 100, 30);
        btnBack.addActionListener(e -> {
            new homepage().setVisible(true);
            dispose();
        });
        contentPane.add(btnBack);
    }
}
