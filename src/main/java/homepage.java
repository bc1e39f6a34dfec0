/*
 * Builds the start window: a logo, the title, a tagline and three buttons. LOGIN and SIGN UP open
 * the Login or Register screen and close this one. ABOUT US opens About_us and leaves this window
 * open underneath. The logo falls back to a text label when logo.png cannot be read.
 */
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class homepage extends JFrame{
    private static final long serialVersionUID = 1L;
    private JPanel contentPane;

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    homepage frame = new homepage();
                    frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public homepage() {
        setTitle("Infinity Courses - Home");
        // Closing this window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 568, 450);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(null);

        // Logo
        JLabel lblLogo = new JLabel("");
        try {
            ImageIcon logoIcon = new ImageIcon("logo.png");
            // ImageIcon does not throw for a missing or unreadable file; it reports a negative
            // width, so that case is turned into an exception to reach the text fallback.
            if (logoIcon.getIconWidth() < 0) {
                throw new Exception("logo.png could not be loaded");
            }
            Image img = logoIcon.getImage();
            // Scales to exactly 80 by 80 whatever the source size, matching the label bounds set
            // next, so a non-square image is stretched.
            Image scaledImg = img.getScaledInstance(80, 80, Image.SCALE_SMOOTH);
            lblLogo.setIcon(new ImageIcon(scaledImg));
            
            lblLogo.setBounds(30, 30, 80, 80);
            lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
            contentPane.add(lblLogo);
        } catch (Exception e) {
            e.printStackTrace();
            lblLogo.setText("Logo Not Found");
            // The fallback label is wider than the icon slot so the text "Logo Not Found" fits in
            // one line.
            lblLogo.setBounds(30, 30, 120, 80);
            lblLogo.setHorizontalAlignment(SwingConstants.LEADING);
            contentPane.add(lblLogo);
        }

        // Title
        JLabel lblTitle = new JLabel("INFINITY COURSES");
        lblTitle.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 20));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setBounds(120, 45, 300, 30);
        contentPane.add(lblTitle);

        // Tagline
        JLabel lblTagline = new JLabel("Crush Confusion. Choose Smart. Learn Fast!");
        lblTagline.setHorizontalAlignment(SwingConstants.CENTER);
        lblTagline.setFont(new Font("Arial", Font.ITALIC, 14));
        lblTagline.setBounds(120, 80, 400, 25);
        contentPane.add(lblTagline);

        // Login Button
        JButton btnLogin = new JButton("LOGIN");
        btnLogin.setFont(new Font("Tahoma", Font.BOLD, 14));
        btnLogin.setBounds(200, 160, 160, 50);
        // Disposes this frame after showing Login, so only the login window stays open.
        btnLogin.addActionListener(e -> {
            new Login().setVisible(true);
            dispose();
        });
        contentPane.add(btnLogin);

        // Signup Button
        JButton btnSignup = new JButton("SIGN UP");
        btnSignup.setFont(new Font("Tahoma", Font.BOLD, 14));
        btnSignup.setBounds(200, 230, 160, 50);
        btnSignup.addActionListener(e -> {
            new Register().setVisible(true);
            dispose();
        });
        contentPane.add(btnSignup);

        // About us Button
        JButton btnAbout = new JButton("ABOUT US");

        btnAbout.setFont(new Font("Tahoma", Font.BOLD, 12));
        btnAbout.setBounds(210, 310, 140, 30);
        // No dispose here, so About_us opens as a second window beside the home page.
        btnAbout.addActionListener(e -> {
            new About_us().setVisible(true);
        });
        contentPane.add(btnAbout);
    }
}
