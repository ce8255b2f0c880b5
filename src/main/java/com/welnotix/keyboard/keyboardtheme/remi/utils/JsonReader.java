package com.welnotix.keyboard.keyboardtheme.remi.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Reads a catalogue feed: a blocking HTTP GET of a JSON array. Call it off the main thread. */
public class JsonReader {

    public static JSONArray readJsonFromUrl(String url) throws IOException, JSONException {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return new JSONArray(text.toString());
        }
    }
}
