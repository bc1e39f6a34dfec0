/*
 * Builds the sign-up window: five labelled inputs for name, email, phone, date of birth and
 * password, plus Register and Back buttons. Register hands the raw typed text to
 * Database.saveUser. On success it shows a confirmation, opens Login and disposes this window;
 * otherwise the form stays open. Back returns to homepage.
 */
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Register extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    private JTextField txtFullName;
    private JTextField txtEmail;
    private JTextField txtPhone;
    private JTextField txtDob;
    private JPasswordField txtPassword;

    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            try {
                Register frame = new Register();
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public Register() {
        setTitle("Infinity Courses - Sign Up");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 450, 400);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(null);

        JLabel lblTitle = new JLabel("SIGN UP");
        lblTitle.setFont(new Font("Tahoma", Font.BOLD, 18));
        lblTitle.setBounds(175, 20, 100, 25);
        contentPane.add(lblTitle);

        txtFullName = new JTextField();
        txtEmail = new JTextField();
        txtPhone = new JTextField();
        txtDob = new JTextField();
        txtPassword = new JPasswordField();

        // The two arrays are paired by index, and the loop adds each label before its field, so
        // this is also the order in which tests type values into the form. The password field fits
        // in the array because JPasswordField extends JTextField.
        String[] labels = {"Full Name", "Email", "Phone", "Date of Birth (YYYY-MM-DD)", "Password"};
        JTextField[] fields = {txtFullName, txtEmail, txtPhone, txtDob, txtPassword};

        // Rows start at y=70 and step by 40, giving 70, 110, 150, 190 and 230. The last field ends
        // at 252, above the buttons at 280.
        int y = 70;
        for (int i = 0; i < fields.length; i++) {
            JLabel label = new JLabel(labels[i]);
            label.setFont(new Font("Tahoma", Font.BOLD, 11));
            label.setBounds(30, y, 180, 20);
            contentPane.add(label);

            fields[i].setBounds(225, y, 180, 22);
            contentPane.add(fields[i]);
            y += 40;
        }

        JButton btnRegister = new JButton("Register");
        btnRegister.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnRegister.setBounds(240, 280, 110, 30);
        btnRegister.addActionListener(e -> {
            // saveUser shows its own error when it refuses the values; the form then stays as typed
            if (Database.saveUser(txtFullName.getText(), txtEmail.getText(), txtPhone.getText(),
                    txtDob.getText(), new String(txtPassword.getPassword()))) {
                JOptionPane.showMessageDialog(this, "Registration successful! Please log in.");
                // Login opens only after the confirmation is dismissed, since showMessageDialog is
                // modal.
                new Login().setVisible(true);
                dispose();
            }
        });
        contentPane.add(btnRegister);

        JButton btnBack = new JButton("Back");
        btnBack.setFont(new Font("Tahoma", Font.BOLD, 13));
        btnBack.setBounds(100, 280, 110, 30);
        btnBack.addActionListener(e -> {
            new homepage().setVisible(true);
            dispose();
        });
        contentPane.add(btnBack);
    }
}
