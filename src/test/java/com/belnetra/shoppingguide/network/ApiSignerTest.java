/*
 * Checks request signing against the stub server: a signed goods-list request succeeds, a
 * parameter changed after signing or a signed unknown route is refused, and encodeApi gives a
 * fixed output.
 */
package com.belnetra.shoppingguide.network;

import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.model.ResponseGoodsList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;

public class ApiSignerTest extends AppTestBase {

    private static Map<String, Object> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        params.put("cid", 5);
        params.put("page", 2);
        return params;
    }

    /**
     * Blocks for the first answer and returns its status. If the call fails with an HttpException,
     * thrown directly or as the cause of a RuntimeException, it returns that HTTP code; any other
     * failure is rethrown.
     */
    private static int status(Map<String, Object> signed) {
        try {
            ResponseGoodsList answer = ApiClient.create("https://mapi.shop.example/").getGoodsList(signed)
                    .toBlocking().first();
            return answer.getStatus();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof HttpException || e instanceof HttpException) {
                return ((HttpException) (e instanceof HttpException ? e : e.getCause())).code();
            }
            throw e;
        }
    }

    @Test
    public void signedRouteIsAnsweredAndATamperedOrUnknownOneRefused() {
        Map<String, Object> signed = ApiSigner.signParams(params("goods/nine-list"), RuntimeEnvironment.getApplication());
        assertEquals(0, status(signed));
        // the api.base.url setting takes the place of the given address
        assertEquals(1, ApiClient.create("https://unused.example/").getGoodsList(signed).toBlocking().first().getData().getList().size());
        // The signed map is changed after signing and the server refuses it with 403, while an
        // unknown route that is correctly signed gets 404.
        signed.put("page", 1);
        assertEquals(403, status(signed));
        assertEquals(404, status(ApiSigner.signParams(params("goods/none"), RuntimeEnvironment.getApplication())));
        assertEquals("YT5iPw", ApiSigner.encodeApi("a>b?"));
    }
}
