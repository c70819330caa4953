/*
 * Creates the shared instance on the first getInstance call and returns that same object
 * afterwards, as long as nothing reassigns the public field.
 */
package app.util;

public final class Singleton {

    public static Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

}
