package bean;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * The app configuration the splash receives from the server, every field as sent
 * (Gson fills it as a map); {@link #toString()} gives it back as JSON for storing.
 */
public class AppConfigBean extends HashMap<String, Object> {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
