package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the realtime database replacement (see FirebaseDatabase): reads the node at its path
 * from the JSON file and delivers it on the main thread, then reads it again each second and
 * delivers it whenever it has changed, until the listener is removed. With no file there is no
 * event, as when the device is offline.
 */
public class DatabaseReference {
    private static final Map<ValueEventListener, Runnable> READERS = new HashMap<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addValueEventListener(final ValueEventListener listener) {
        Runnable reader = new Runnable() {
            private String delivered;

            @Override
            public void run() {
                String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                File file = fileName == null ? null : new File(fileName);
                if (READERS.get(listener) != this || file == null || !file.isFile()) {
                    return;
                }
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(file.toPath()),
                            StandardCharsets.UTF_8));
                    for (String key : path.split("/")) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                } catch (IOException | JSONException e) {
                    READERS.remove(listener);
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                String text = String.valueOf(node);
                if (!text.equals(delivered)) {
                    delivered = text;
                    listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
                }
                new Handler(Looper.getMainLooper()).postDelayed(this, 1000);
            }
        };
        READERS.put(listener, reader);
        new Handler(Looper.getMainLooper()).post(reader);
    }

    public void removeEventListener(ValueEventListener listener) {
        READERS.remove(listener);
    }
}
