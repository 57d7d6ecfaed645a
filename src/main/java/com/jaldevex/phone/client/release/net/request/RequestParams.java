/*
 * Collects request parameters in insertion order in two public maps: text values in urlParams and
 * files in fileParams. CommonRequest reads both maps directly when it builds query strings,
 * headers or multipart bodies.
 */
package com.jaldevex.phone.client.release.net.request;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text fields (or headers) and file parts of a request.
 */
public class RequestParams {

    public Map<String, String> urlParams = new LinkedHashMap<>();
    public Map<String, Object> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null key or value is dropped without any error.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * A File or File[] becomes a file part; each file must exist.
     */
    public void put(String key, Object value) throws FileNotFoundException {
        if (key == null || value == null) {
            return;
        }
        if (value instanceof File || value instanceof File[]) {
            // Every file is checked before anything is stored, so one missing file throws
            // FileNotFoundException and leaves the key out of both maps.
            File[] files = value instanceof File ? new File[]{(File) value} : (File[]) value;
            for (File file : files) {
                if (!file.isFile()) {
                    throw new FileNotFoundException(file.getPath());
                }
            }
            fileParams.put(key, value);
        } else {
            // Any other object is stored as its string form, so Integer 5 becomes "5".
            urlParams.put(key, String.valueOf(value));
        }
    }
}
