package com.google.firebase.database;

/**
 * Part of the realtime database replacement (see FirebaseDatabase): a read that was cancelled,
 * here because the file could not be read as JSON.
 */
public class DatabaseError {
}
