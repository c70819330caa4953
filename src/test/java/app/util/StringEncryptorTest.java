package app.util;

import org.junit.Test;

public class StringEncryptorTest {
    @Test(expected = IllegalArgumentException.class)
    public void encryptNeedsTheHiddenKey() throws Exception {
        // the key is hidden and decodes to nothing: the cipher refuses an empty key
        StringEncryptor.encrypt("text");
    }
}
