/*
 * Looks up the signing certificates of one fixed installed package, hashes each with a SHA digest,
 * logs the Base64 text and returns it, with short codes in place of a hash when the lookup or
 * hashing fails.
 */
package ru.zenbetor.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.zenbetor.baselib.model.utils.Logger;

public class KeyHashUtil {

    // Returns the Base64 SHA hash of the last signing certificate, or "-1"/"-2"/"-3" on failure.
    public static String getKeyHash(Context context) {
        // Stays null when the package reports an empty signatures array, since the loop then never
        // assigns it.
        String keyHash = null;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.cpname.pt2", PackageManager.GET_SIGNATURES);

            for(Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Logger.log("KeyHashUtil", "com.cpname.pt2 key hash is " + keyHash);
            }
        } catch(PackageManager.NameNotFoundException e) {
            keyHash = "-1";
        } catch(NoSuchAlgorithmException e) {
            keyHash = "-2";
        } catch(Throwable e) {
            keyHash = "-3";
        }

        return keyHash;
    }
}
