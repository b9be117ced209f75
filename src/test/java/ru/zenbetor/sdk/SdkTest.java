/*
 * Robolectric tests for NetworkManager and KeyHashUtil. The first sends a request through a local
 * echo server via the HTTP proxy settings, then drives the main looper until the callback fires.
 * The second checks the key hash before and after a signed package is installed.
 */
package ru.zenbetor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zenbetor.baselib.model.network.RequestResult;
import ru.zenbetor.baselib.model.pojo.request.Request;
import ru.zenbetor.baselib.model.pojo.response.Response;
import ru.zenbetor.sdk.core.network.NetworkManager;
import ru.zenbetor.sdk.util.KeyHashUtil;
import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    static class DataRequest extends Request {

        String data = "ping";

    }

    @Test
    public void sendRequest() throws Exception {

        // Pointing the JVM's HTTP proxy at the echo server sends every HttpURLConnection request
        // there, whatever host the URI names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + ApiServer.start());
        NetworkManager manager = new NetworkManager(RuntimeEnvironment.getApplication());
        // Lambdas may only capture effectively final locals, so a one-element array carries the
        // result out; generic arrays cannot be created, hence the raw type.
        RequestResult<Response>[] result = new RequestResult[1];
        manager.sendRequest(new DataRequest(), r -> result[0] = r);
        // Nothing is delivered yet because onPostExecute waits on the main looper.
        assertTrue(manager.isInProgress());
        // At most 100 rounds of 50 ms, about five seconds; each idle runs posted callbacks.
        for(int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(result[0].error);
        // The echo returns the sent body, so data must match DataRequest's field.
        assertEquals("ping", result[0].response.data);
        assertFalse(manager.isInProgress());

    }

    @Test
    public void getKeyHash() {

        Context context = RuntimeEnvironment.getApplication();
        // Before any package is installed, the hash reads "-1".
        assertEquals("-1", KeyHashUtil.getKeyHash(context));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.cpname.pt2";
        info.signatures = new Signature[] {new Signature("01")};
        shadowOf(context.getPackageManager()).installPackage(info);
        // After one package with a single signature is installed, the expected value is base64
        // text ending in a newline.
        assertEquals("v4tFMNjSRt10rFOhNHG7oXlB3/c=\n", KeyHashUtil.getKeyHash(context));

    }

}
