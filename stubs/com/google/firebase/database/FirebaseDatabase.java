package com.google.firebase.database;

/**
 * Small working replacement for the realtime database, whose server can't be reached here: the
 * tree is the JSON file that the system property "firebase.database.file" names.
 */
public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
