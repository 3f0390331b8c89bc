package com.velletor.niuren.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.velletor.niuren.common.commonutil.EncryUtil;
import com.velletor.niuren.model.network.core.ResponseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * IBasePresenter.getTimestamp: how the server's time in data becomes the signed token.
 */
@RunWith(RobolectricTestRunner.class)
public class IBasePresenterTest {

    private ResponseVo answer;
    private Activity activity;
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The Retrofit call for system/getTimestamp answers with the response the test sets.
        RxJavaPlugins.setOnObservableAssembly(observable ->
                observable.getClass().getName().startsWith("retrofit2.") ? Observable.just(answer) : observable);
        // Built here, so the first test's slow start of the screen falls outside its timing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private String timestamp(String json) {
        answer = new Gson().fromJson(json, ResponseVo.class);
        tokens.clear();
        new IBasePresenter(activity).getTimestamp(tokens::add);
        assertEquals(1, tokens.size());
        return tokens.get(0);
    }

    @Test
    public void serverTimeIsSignedAndScientificNotationIsExpanded() {
        // a JSON number arrives as a Double: 1.489E12 is signed as "1489000000000", the exponent applied
        assertEquals(EncryUtil.getEncry("1489000000000"), timestamp("{\"status\":\"200\",\"data\":1489000000000}"));
        assertEquals(EncryUtil.getEncry("1489012345678"), timestamp("{\"status\":\"200\",\"data\":1489012345678}"));
        // a text time is signed as it is
        assertEquals(EncryUtil.getEncry("1489000000000"), timestamp("{\"status\":\"200\",\"data\":\"1489000000000\"}"));
    }

    @Test
    public void noServerTimeFallsBackToTheLocalSecond() {
        for (String json : new String[]{"{\"status\":\"200\"}", "{\"status\":\"201\",\"message\":\"失败\"}"}) {
            long before = System.currentTimeMillis() / 1000;
            String token = timestamp(json);
            long after = System.currentTimeMillis() / 1000;
            assertTrue(json, token.equals(EncryUtil.getEncry(before + "")) || token.equals(EncryUtil.getEncry(after + "")));
        }
    }
}
