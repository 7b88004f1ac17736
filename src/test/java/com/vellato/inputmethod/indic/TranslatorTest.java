/*
 * Tests LatinIME and the translator classes against a MockWebServer that is started before each
 * test and shut down after it. The helper translate() queues one reply, triggers
 * LatinIME.translate, takes the request the translator sent, and then waits for the main looper to
 * get work before running it. This lets each test check both the outgoing request and what the
 * input view then shows.
 */
package com.vellato.inputmethod.indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.vellato.inputmethod.translator.ChromeTranslator;
import com.vellato.inputmethod.translator.TranslatorService;
import com.vellato.inputmethod.translator.model.RestServiceFactory;
import com.vellato.inputmethod.translator.model.ServiceResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.http.GET;

/**
 * The translation jobs against a local server at the port that pom.xml gives the translators.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * Bare Retrofit interface with a raw ResponseBody result, used to check createWithoutGson with
     * no JSON converter involved.
     */
    interface PlainService {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    private final MockWebServer server = new MockWebServer();
    private LatinIME latinIME;
    private TextView inputView;

    @Before
    public void setUp() throws Exception {
        // The port is fixed because the translators send to 18099, so a random free port would
        // never be reached. If the port is already in use, setUp fails.
        server.start(18099);
        latinIME = Robolectric.buildService(LatinIME.class).create().get();
        inputView = (TextView) latinIME.onCreateInputView();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Asks LatinIME for "hello" from en to hi, answered with reply; runs the callback once posted. */
    private RecordedRequest translate(String reply, int code) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(reply));
        latinIME.translate(new String[]{"en", "hi", "hello"});
        // Returns null after 10 seconds if no request came. The tests that then read the request
        // fail with NullPointerException.
        final RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        final ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Waits while the main looper has nothing queued, up to 500 times 20 ms. The test thread
        // is blocked here, so the callback can only be posted from another thread.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(20);
        }
        // If nothing was posted in time, this runs nothing and the view stays as it was.
        looper.idle();
        return request;
    }

    @Test
    public void chromeTranslationShowsInInputView() throws Exception {
        final RecordedRequest request = translate("[[[\"namaste\",\"hello\",null,null,1]],null,\"en\"]", 200);
        assertEquals("GET", request.getMethod());
        // Chrome is used at the default position and sends everything as query parameters:
        // client=gtx, dt=t, sl, tl and q.
        assertEquals("/translate_a/single?client=gtx&dt=t&sl=en&tl=hi&q=hello", request.getPath());
        assertEquals("namaste", inputView.getText().toString());
    }

    @Test
    public void yandexTranslationShowsInInputView() throws Exception {
        latinIME.translateSetting.setSettingPos(1);
        final RecordedRequest request = translate("{\"code\":200,\"lang\":\"en-hi\",\"text\":[\"namaste\"]}", 200);
        assertEquals("POST /api/v1.5/tr.json/translate HTTP/1.1", request.getRequestLine());
        // Yandex gets a form-encoded POST body carrying the key, the text and lang built as
        // from-to, here en-hi.
        assertEquals("key=YOUR_YANDEX_API_KEY&text=hello&lang=en-hi", request.getBody().readUtf8());
        assertEquals("namaste", inputView.getText().toString());
    }

    @Test
    public void errorRepliesShowNothing() throws Exception {
        // Chrome answers 429 here, then Yandex answers 401 on the same view. The second empty
        // check holds only because the first call also left the view empty.
        translate("{\"error\":\"rate limited\"}", 429);
        assertEquals("", inputView.getText().toString());
        latinIME.translateSetting.setSettingPos(1);
        translate("{\"code\":401,\"message\":\"API key is invalid\"}", 401);
        assertEquals("", inputView.getText().toString());
    }

    @Test
    public void googleEndpointThroughEachBuilderKeepsLastPathSegment() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The /v segment must survive on every builder, giving /v/language/translate/v2 rather
        // than a path taken from the host root.
        final String baseUrl = "http://127.0.0.1:18099/v";
        // The three builders (cached, uncached, and with an empty header map) must all send the
        // same request and parse the same Gson model.
        final TranslatorService[] services = {
                RestServiceFactory.create(context, baseUrl, TranslatorService.class),
                RestServiceFactory.createwithoutCache(context, baseUrl, TranslatorService.class),
                RestServiceFactory.create(context, baseUrl, new HashMap<String, String>(), TranslatorService.class)};
        for (TranslatorService service : services) {
            server.enqueue(new MockResponse().setBody("{\"data\":{\"translations\":[{\"translatedText\":\"namaste\"}]}}"));
            // execute() runs synchronously on the test thread, so no looper work is needed in this
            // test.
            assertEquals("namaste", service.googleTranslate("k", "en", "hi", "hello").execute().body()
                    .getData().getTranslations().get(0).getTranslatedText());
            assertEquals("/v/language/translate/v2?key=k&source=en&target=hi&q=hello", server.takeRequest().getPath());
        }
        server.enqueue(new MockResponse().setBody("pong"));
        // The raw body can be read only once, here through string().
        assertEquals("pong", RestServiceFactory.createWithoutGson(context, baseUrl, PlainService.class)
                .ping().execute().body().string());
        assertEquals("/v/ping", server.takeRequest().getPath());
    }

    @Test
    public void parseResponseReadsFirstText() {
        final ChromeTranslator translator = new ChromeTranslator(RuntimeEnvironment.getApplication());
        // Builds [[["namaste","hello"]]]. parseResponse is expected to take the text from its
        // [0][0][0].
        final ArrayList<Object> body = new ArrayList<Object>(Arrays.asList(
                new ArrayList<Object>(Arrays.asList(new ArrayList<Object>(Arrays.asList("namaste", "hello"))))));
        final ServiceResponse response = translator.parseResponse(body);
        // assertSame is used because parseResponse returns the ServiceResponse constants
        // themselves. The text is then read back from SUCCESS through getValue.
        assertSame(ServiceResponse.SUCCESS, response);
        assertEquals("namaste", response.getValue());
        assertSame(ServiceResponse.API_ERROR, translator.parseResponse(new ArrayList<Object>(Arrays.asList("namaste"))));
        // A nested list whose innermost text is empty also gives API_ERROR, as does the flat list
        // above, whose first element is a string and not a list.
        assertSame(ServiceResponse.API_ERROR, translator.parseResponse(new ArrayList<Object>(Arrays.asList(
                new ArrayList<Object>(Arrays.asList(new ArrayList<Object>(Arrays.asList(""))))))));
    }
}
