import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JOptionPane;

public class Database {

    private static final String CSV_FILE = "UserData.csv";
    private static final String ACCESS_CONTROL_FILE = "UserAccess.csv";

    /**
     * Saves user data to a CSV file
     * 
     * @return boolean success
     */
    public static boolean saveUser(String fullName, String email, String phone, String dob, String password) {
        if (!isCsvValue(fullName) || !isCsvValue(email) || !isCsvValue(phone) || !isCsvValue(dob)
                || (password != null && (password.indexOf('\n') >= 0 || password.indexOf('\r') >= 0))) {
            JOptionPane.showMessageDialog(null,
                    "Fields must not contain commas or line breaks.",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            File file = new File(CSV_FILE);
            boolean newFile = !file.exists() || file.length() == 0;

            // Ensure the directory exists
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // Open file in append mode
            try (FileWriter writer = new FileWriter(CSV_FILE, true)) {
                // Write header if file doesn't exist or is empty
                if (newFile) {
                    writer.append("Full Name,Email,Phone,DOB,Password\n");
                }

                // Append user data
                String userData = String.format("%s,%s,%s,%s,%s\n",
                        fullName, email, phone, dob, password);
                writer.append(userData);
                writer.flush();
            }

            // Initialize access control for this user (they can access their own data)
            initializeUserAccess(email, email);

            System.out.println("User data saved successfully.");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error saving user data: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Returns whether a value can be stored as a single CSV field
     */
    private static boolean isCsvValue(String value) {
        return value == null
                || (value.indexOf(',') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0);
    }

    /**
     * Initializes access control for a new user - they can access their own data
     * by default
     */
    private static void initializeUserAccess(String userEmail, String ownerEmail) {
        try {
            File file = new File(ACCESS_CONTROL_FILE);
            boolean newFile = !file.exists() || file.length() == 0;

            // Create directory if it doesn't exist
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // Open file in append mode
            try (FileWriter writer = new FileWriter(ACCESS_CONTROL_FILE, true)) {
                // Write header if file doesn't exist or is empty
                if (newFile) {
                    writer.append("UserEmail,AccessorEmail,AccessLevel,GrantedDate\n");
                }

                // Record that user can access their own data
                String currentDate = LocalDate.now().toString();
                String accessData = String.format("%s,%s,OWNER,%s\n",
                        userEmail, ownerEmail, currentDate);

                writer.append(accessData);
                writer.flush();
            }

            System.out.println("User access control initialized.");
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error initializing access control: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Grants access to another user for a specific user's data
     * 
     * @param ownerEmail    Email of the owner attempting to grant access
     * @param targetUserEmail Email of the user whose data is being accessed
     * @param accessorEmail  Email of the user being granted access
     * @param accessLevel    Level of access to grant (e.g., "READ", "EDIT",
     *                       "ADMIN")
     * @return boolean success
     */
    public static boolean grantAccess(String ownerEmail, String targetUserEmail, String accessorEmail,
            String accessLevel) {
        if (!isCsvValue(targetUserEmail) || !isCsvValue(accessorEmail) || !isCsvValue(accessLevel)) {
            JOptionPane.showMessageDialog(null,
                    "Fields must not contain commas or line breaks.",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // First verify ownership
        if (!isOwner(ownerEmail, targetUserEmail)) {
            JOptionPane.showMessageDialog(null,
                    "You don't have permission to grant access to this user's data.",
                    "Access Denied",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Prevent changing owner's access
        if (isOwner(accessorEmail, targetUserEmail)) {
            JOptionPane.showMessageDialog(null,
                    "Cannot change owner's access.",
                    "Access Denied",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            // Check if access already exists and update it
            if (hasAccess(accessorEmail, targetUserEmail, null)) {
                updateAccess(targetUserEmail, accessorEmail, accessLevel);
            } else {
                // Create new access entry
                try (FileWriter writer = new FileWriter(ACCESS_CONTROL_FILE, true)) {
                    String currentDate = LocalDate.now().toString();
                    String accessData = String.format("%s,%s,%s,%s\n",
                            targetUserEmail, accessorEmail, accessLevel, currentDate);
                    writer.append(accessData);
                    writer.flush();
                }
            }
            System.out.println("Access granted successfully.");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error granting access: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Updates an existing access entry
     */
    private static void updateAccess(String userEmail, String accessorEmail, String newAccessLevel)
            throws IOException {
        File file = new File(ACCESS_CONTROL_FILE);
        if (!file.exists()) {
            return;
        }

        // Read all lines
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ACCESS_CONTROL_FILE))) {
            String line = reader.readLine();
            if (line != null) { // Keep header
                lines.add(line);
            }

            while ((line = reader.readLine()) != null) {
                String[] values = line.split(",");
                if (values.length >= 3) {
                    String currentUserEmail = values[0];
                    String currentAccessorEmail = values[1];

                    if (currentUserEmail.equalsIgnoreCase(userEmail) &&
                            currentAccessorEmail.equalsIgnoreCase(accessorEmail)) {
                        // Update the access level, keeping the original grant date if present
                        String grantedDate = values.length >= 4 ? values[3] : LocalDate.now().toString();
                        String updatedLine = String.format("%s,%s,%s,%s",
                                userEmail, accessorEmail, newAccessLevel, grantedDate);
                        lines.add(updatedLine);
                    } else {
                        lines.add(line);
                    }
                } else {
                    lines.add(line);
                }
            }
        }

        // Write back all lines
        try (FileWriter writer = new FileWriter(ACCESS_CONTROL_FILE)) {
            for (String l : lines) {
                writer.append(l).append("\n");
            }
            writer.flush();
        }
    }

    /**
     * Revokes access for another user
     * 
     * @param ownerEmail      Email of the owner attempting to revoke access
     * @param targetUserEmail Email of the user whose data is being accessed
     * @param accessorEmail   Email of the user whose access is being removed
     * @return success
     */
    public static boolean revokeAccess(String ownerEmail, String targetUserEmail, String accessorEmail) {
        // First verify ownership
        if (!isOwner(ownerEmail, targetUserEmail)) {
            JOptionPane.showMessageDialog(null,
                    "You don't have permission to revoke access to this user's data.",
                    "Access Denied",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Prevent revoking owner's access
        if (isOwner(accessorEmail, targetUserEmail)) {
            JOptionPane.showMessageDialog(null,
                    "Cannot revoke owner's access.",
                    "Access Denied",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            File file = new File(ACCESS_CONTROL_FILE);
            if (!file.exists()) {
                return false;
            }

            // Read all lines except the one to remove
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new FileReader(ACCESS_CONTROL_FILE))) {
                String line = reader.readLine();
                if (line != null) { // Keep header
                    lines.add(line);
                }

                while ((line = reader.readLine()) != null) {
                    String[] values = line.split(",");
                    if (values.length >= 3) {
                        String currentUserEmail = values[0];
                        String currentAccessorEmail = values[1];

                        if (!currentUserEmail.equalsIgnoreCase(targetUserEmail) ||
                                !currentAccessorEmail.equalsIgnoreCase(accessorEmail)) {
                            lines.add(line);
                        }
                    } else {
                        lines.add(line);
                    }
                }
            }

            // Write back all lines
            try (FileWriter writer = new FileWriter(ACCESS_CONTROL_FILE)) {
                for (String l : lines) {
                    writer.append(l).append("\n");
                }
                writer.flush();
            }

            System.out.println("Access revoked successfully.");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error revoking access: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Checks that the password is the one stored for this email's own row
     */
    private static boolean isPassword(String email, String password) {
        Map<String, String> userData = isOwner(email, email) ? getUserData(email, email) : null;
        if (userData == null || !password.equals(userData.get("Password"))) {
            JOptionPane.showMessageDialog(null, "Invalid email or password.",
                    "Access Denied", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Checks if a user is the owner of another user's data
     * 
     * @param potentialOwnerEmail Email to check
     * @param userEmail           Email of the user whose data is being checked
     * @return true if the user is the owner
     */
    public static boolean isOwner(String potentialOwnerEmail, String userEmail) {
        return hasAccess(potentialOwnerEmail, userEmail, "OWNER");
    }

    /**
     * Checks if a user has access to another user's data
     * 
     * @param accessorEmail Email of the user trying to access
     * @param userEmail     Email of the user whose data is being accessed
     * @param requiredLevel Required access level, or null for any access
     * @return true if the accessor has access, false otherwise
     */
    public static boolean hasAccess(String accessorEmail, String userEmail, String requiredLevel) {
        File file = new File(ACCESS_CONTROL_FILE);
        if (!file.exists()) {
            return false;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(ACCESS_CONTROL_FILE))) {
            String line;
            // Skip header
            reader.readLine();

            while ((line = reader.readLine()) != null) {
                String[] values = line.split(",");
                if (values.length >= 3) {
                    String currentUserEmail = values[0];
                    String currentAccessorEmail = values[1];
                    String currentAccessLevel = values[2];

                    if (currentUserEmail.equalsIgnoreCase(userEmail) &&
                            currentAccessorEmail.equalsIgnoreCase(accessorEmail)) {
                        // If no specific level required, any access is sufficient
                        if (requiredLevel == null) {
                            return true;
                        }

                        // Check if this access level is sufficient
                        // Owner has all access levels
                        if (currentAccessLevel.equalsIgnoreCase("OWNER")) {
                            return true;
                        }

                        // Otherwise check if the current access level matches the required level
                        return currentAccessLevel.equalsIgnoreCase(requiredLevel);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Retrieves user data if the accessor has permission to view it
     * 
     * @param accessorEmail Email of the user trying to view data
     * @param targetUserEmail    Email of the user whose data is being accessed
     * @return Map containing user data, or null if no access
     */
    public static Map<String, String> getUserData(String accessorEmail, String targetUserEmail) {
        // Check if accessor has permission to view this user's data
        if (!hasAccess(accessorEmail, targetUserEmail, null)) {
            JOptionPane.showMessageDialog(null,
                    "You don't have access to this user's data.",
                    "Access Denied",
                    JOptionPane.ERROR_MESSAGE);
            return null;
        }

        File file = new File(CSV_FILE);
        if (!file.exists()) {
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(CSV_FILE))) {
            String line;
            String[] headers = null;

            // Read header
            if ((line = reader.readLine()) != null) {
                headers = line.split(",");
            } else {
                return null;
            }

            // Search for user
            while ((line = reader.readLine()) != null) {
                // The last column (Password) may hold commas: it takes the rest of the line
                String[] values = line.split(",", headers.length);
                if (values.length >= 2) {
                    // Check if this is our target user (by email)
                    if (values[1].equalsIgnoreCase(targetUserEmail)) {
                        Map<String, String> userData = new HashMap<>();
                        for (int i = 0; i < Math.min(headers.length, values.length); i++) {
                            userData.put(headers[i], values[i]);
                        }
                        return userData;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error reading user data: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }

        return null;
    }

    /**
     * Lists all users that the accessor has permission to view
     * 
     * @param accessorEmail Email of the user requesting the list
     * @return List of emails of users this user can access
     */
    public static List<String> listAccessibleUsers(String accessorEmail) {
        List<String> accessibleUsers = new ArrayList<>();

        File file = new File(ACCESS_CONTROL_FILE);
        if (!file.exists()) {
            return accessibleUsers;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(ACCESS_CONTROL_FILE))) {
            String line;
            // Skip header
            reader.readLine();

            while ((line = reader.readLine()) != null) {
                String[] values = line.split(",");
                if (values.length >= 2) {
                    String userEmail = values[0];
                    String currentAccessorEmail = values[1];

                    if (currentAccessorEmail.equalsIgnoreCase(accessorEmail)) {
                        accessibleUsers.add(userEmail);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error listing accessible users: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }

        return accessibleUsers;
    }

    // --- Console menu ---
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);

        while (true) {
            System.out.println("\n===== Database Management =====");
            System.out.println("1. Register new user");
            System.out.println("2. Grant access to user data");
            System.out.println("3. Revoke access to user data");
            System.out.println("4. View user data");
            System.out.println("5. List accessible users");
            System.out.println("6. Exit");
            System.out.print("Select an option: ");

            int choice;
            try {
                choice = Integer.parseInt(scanner.nextLine());
            } catch (NumberFormatException e) {
                System.out.println("Please enter a valid number.");
                continue;
            }

            switch (choice) {
                case 1:
                    // Register new user
                    System.out.println("\n----- User Registration -----");
                    System.out.print("Full Name: ");
                    String name = scanner.nextLine();

                    System.out.print("Email: ");
                    String email = scanner.nextLine();

                    System.out.print("Phone: ");
                    String phone = scanner.nextLine();

                    System.out.print("Date of Birth (YYYY-MM-DD): ");
                    String dob = scanner.nextLine();

                    System.out.print("Password: ");
                    String password = scanner.nextLine();

                    // Save user data
                    saveUser(name, email, phone, dob, password);
                    break;

                case 2:
                    // Grant access
                    System.out.println("\n----- Grant Access -----");
                    System.out.print("Your email (must be owner): ");
                    String ownerEmail = scanner.nextLine();
                    System.out.print("Your password: ");
                    if (!isPassword(ownerEmail, scanner.nextLine())) {
                        break;
                    }

                    System.out.print("Target user email (whose data to share): ");
                    String targetEmail = scanner.nextLine();

                    System.out.print("Email of user to grant access to: ");
                    String accessorEmail = scanner.nextLine();

                    System.out.print("Access level (READ, EDIT, ADMIN): ");
                    String accessLevel = scanner.nextLine();

                    boolean success = grantAccess(ownerEmail, targetEmail, accessorEmail, accessLevel);
                    if (success) {
                        System.out.println("Access granted successfully!");
                    }
                    break;

                case 3:
                    // Revoke access
                    System.out.println("\n----- Revoke Access -----");
                    System.out.print("Your email (must be owner): ");
                    ownerEmail = scanner.nextLine();
                    System.out.print("Your password: ");
                    if (!isPassword(ownerEmail, scanner.nextLine())) {
                        break;
                    }

                    System.out.print("Target user email (whose data to restrict): ");
                    targetEmail = scanner.nextLine();

                    System.out.print("Email of user to revoke access from: ");
                    accessorEmail = scanner.nextLine();

                    success = revokeAccess(ownerEmail, targetEmail, accessorEmail);
                    if (success) {
                        System.out.println("Access revoked successfully!");
                    }
                    break;

                case 4:
                    // View user data
                    System.out.println("\n----- View User Data -----");
                    System.out.print("Your email: ");
                    String viewerEmail = scanner.nextLine();
                    System.out.print("Your password: ");
                    if (!isPassword(viewerEmail, scanner.nextLine())) {
                        break;
                    }

                    System.out.print("Email of user to view: ");
                    String viewTargetEmail = scanner.nextLine();

                    Map<String, String> userData = getUserData(viewerEmail, viewTargetEmail);

                    if (userData != null) {
                        System.out.println("\nUser Information:");
                        for (Map.Entry<String, String> entry : userData.entrySet()) {
                            // Don't display password
                            if (!entry.getKey().equalsIgnoreCase("Password")) {
                                System.out.println(entry.getKey() + ": " + entry.getValue());
                            }
                        }
                    } else {
                        System.out.println("No data found or access denied.");
                    }
                    break;

                case 5:
                    // List accessible users
                    System.out.println("\n----- List Accessible Users -----");
                    System.out.print("Your email: ");
                    String listAccessorEmail = scanner.nextLine();
                    System.out.print("Your password: ");
                    if (!isPassword(listAccessorEmail, scanner.nextLine())) {
                        break;
                    }

                    List<String> accessibleUsers = listAccessibleUsers(listAccessorEmail);

                    if (!accessibleUsers.isEmpty()) {
                        System.out.println("\nUsers you can access:");
                        for (String user : accessibleUsers) {
                            System.out.println("- " + user);
                        }
                    } else {
                        System.out.println("You don't have access to any user data.");
                    }
                    break;

                case 6:
                    System.out.println("Exiting application.");
                    scanner.close();
                    return;

                default:
                    System.out.println("Invalid option. Please try again.");
            }
        }
    }
}
