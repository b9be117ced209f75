/*
 * Encrypts and decrypts payloads with AES under one fixed key built into the class; decrypt turns
 * the plain bytes back into a String.
 */
package ru.zenbetor.sdk.core.network;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayloadCipher {

    /**
     * The 16 ASCII characters give a 16-byte, 128-bit AES key.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("zenbetor-sdk-key".getBytes(), "AES");

    public byte[] encrypt(byte[] data) {

        return run(Cipher.ENCRYPT_MODE, data);

    }

    public String decrypt(byte[] data) {

        return new String(run(Cipher.DECRYPT_MODE, data));

    }

    private byte[] run(int mode, byte[] data) {

        try {
            // Plain "AES" leaves mode and padding to the provider's default. Each call builds its
            // own Cipher, so no cipher state is shared.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch(GeneralSecurityException e) {
            // For example, bytes not encrypted under this key fail padding checks and arrive here
            // unchecked.
            throw new IllegalStateException(e);
        }

    }

}
