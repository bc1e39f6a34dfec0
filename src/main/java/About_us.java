/*
 * Builds a small fixed-size window that shows a title and a block of justified descriptive text.
 * Both labels are placed by absolute coordinates. Running it directly creates the window on the
 * Swing event thread. Closing it releases only this window, so the rest of the program keeps
 * running if it was opened from elsewhere.
 */
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class About_us extends JFrame {

    
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

 
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            try {
                About_us frame = new About_us();
                frame.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    
    public About_us() {
        setTitle("About Us");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 500, 370);
        
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        setContentPane(contentPane);
        // With a null layout, each child keeps exactly the bounds it is given; a component added
        // without setBounds would have zero size and not appear.
        contentPane.setLayout(null);
        
        JLabel lblTitle = new JLabel("About Us...");
        lblTitle.setFont(new Font("Stencil", Font.PLAIN, 14));
        lblTitle.setBounds(180, 10, 140, 25);
        contentPane.add(lblTitle);
        
        // Wrapping the text in HTML lets the JLabel wrap lines inside its 400-pixel width and
        // apply the CSS justification; plain text would render as one line.
        JLabel lblText = new JLabel("<html><div style='text-align: justify;'>Welcome to our Course Recommendation System — your personalized guide to smarter learning!<br><br>"
        		
        		+ "We believe education should be tailored to your goals, interests, and skill level. That’s why we built this intelligent platform to recommend the right courses — whether you're a beginner exploring new fields or an advanced student refining your expertise.<br><br>"
        		+ "<b>✨ What We Offer:</b><br>• AI-driven course recommendations<br>• Progress tracking and insights<br>• Resume builder from your achievements<br>"
                + "• Modern interactive Java GUI experience<br><br>"
                + "We’re here to guide your learning journey with purpose and precision.</div></html>");
		
    	lblText.setFont(new Font("Tahoma", Font.PLAIN, 11));
        // The label spans y 40 to 290, which fits inside the 370-pixel-high window.
        lblText.setBounds(40, 40, 400, 250);
        contentPane.add(lblText);
    }
}
