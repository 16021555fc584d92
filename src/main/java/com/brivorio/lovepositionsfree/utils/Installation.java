/*
 * The first call writes a random UUID to a file in the app's files directory if the file is
 * missing. It then reads the file back and caches the text in a static field for later calls.
 */
package com.brivorio.lovepositionsfree.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * One random id per installation, written to the app's files on first use.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String id = null;

    /**
     * Synchronized, so two threads cannot both find the file missing and write different ids.
     */
    public static synchronized String id(Context context) {
        if (id == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                in.read(bytes);
                in.close();
                id = new String(bytes, "UTF-8");
            } catch (IOException e) {
                // Callers see a RuntimeException, and id stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return id;
    }
}
