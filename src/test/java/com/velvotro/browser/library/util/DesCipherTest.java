/*
 * Checks that DesCipher gives a different ciphertext each time it encrypts the same message, that
 * each ciphertext decrypts back with its password, and that a wrong password yields an empty
 * string.
 */
package com.velvotro.browser.library.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class DesCipherTest {

    @Test
    public void theSameMessageEncryptsDifferentlyEachTimeAndDecryptsOnlyWithItsPassword() {
        String message = "same block,same block,same block";
        String first = DesCipher.encrypt(message, "secret");
        String second = DesCipher.encrypt(message, "secret");
        // Both ciphertexts come from the same message and password, so this inequality shows that
        // encrypt varies its output between calls.
        assertNotEquals(first, second);
        assertEquals(message, DesCipher.decrypt(first, "secret"));
        assertEquals(message, DesCipher.decrypt(second, "secret"));
        assertEquals("", DesCipher.decrypt(first, "other"));
    }
}
