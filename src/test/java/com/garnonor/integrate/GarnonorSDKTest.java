/*
 * Tests the GarnonorSDK calls that no button reaches, each against a logged-in MainActivity from
 * DemoGame and a fresh StandInServer whose IntegrationApi area records orders and uploads.
 * Callbacks append what they hear to one shared list, and the tests wait on it with Waits.until
 * before comparing the whole list, so both the order and the number of callbacks matter.
 */
package com.garnonor.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.DemoGame.toast;

import android.content.DialogInterface;

import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameAntiAddictionCallBack;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameNewPayCallBack;
import com.garnonor.integrate.callback.GameSetDataBack;
import com.garnonor.integrate.sdk.MainActivity;

import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.IntegrationApi;
import standin.StandInServer;
import testing.DemoGame;
import testing.Waits;

/** The facade calls that the demo game has no button for. */
@RunWith(RobolectricTestRunner.class)
public class GarnonorSDKTest {
    /**
     * Vector's synchronized methods let callbacks add from any thread while Waits.until polls the
     * list from the test thread.
     */
    private final List<String> heard = new Vector<String>();
    private StandInServer server;
    private IntegrationApi api;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        api = server.area(IntegrationApi.class);
        game = DemoGame.loggedIn();
    }

    /**
     * Waits until the exact entry appears anywhere in the list; the entry also names what is being
     * awaited.
     */
    private void waitHeard(String what) {
        Waits.until(what, () -> heard.contains(what));
    }

    @Test
    public void newPayOrdersThenPaysOrFails() {
        PayParams params = new PayParams();
        params.setOrderId("g-77");
        params.setProductId("10655368");
        params.setServerId("1001");
        GameNewPayCallBack callBack = new GameNewPayCallBack() {
            public void payTransactionId(String transId) {
                heard.add("order " + transId);
            }

            public void payCancel() {
                heard.add("cancel");
            }

            public void payFail() {
                heard.add("fail");
            }

            public void paySuccess() {
                heard.add("success");
            }
        };
        GarnonorSDK.newPay(game, params, callBack);
        // The first newPay must hear transaction T900001 and then success, exactly these two in
        // this order, and the server must keep the game's order id g-77 against that transaction.
        waitHeard("success");
        assertEquals("[order T900001, success]", heard.toString());
        assertEquals("g-77", api.order("T900001").get("gameOrderId"));

        // answerNext replaces only the next api/order reply: code 500 with an empty transactionId
        // gives payFail alone, with no payTransactionId, so the list grows by just fail.
        server.answerNext("api/order", "{\"code\":500,\"error_msg\":\"下单失败\",\"data\":{\"transactionId\":\"\",\"oExInfo\":\"\"}}");
        GarnonorSDK.newPay(game, params, callBack);
        waitHeard("fail");
        assertEquals("[order T900001, success, fail]", heard.toString());
    }

    @Test
    public void setDataUploadsTheUserInfo() {
        GarnonorSDK.setData(game, new SubmitExtraDataParams(), new GameSetDataBack() {
            public void setDataSuccess() {
                heard.add("success");
            }

            public void setDataFail() {
                heard.add("fail");
            }
        });
        // Hearing success and the server logging the user-info upload are not ordered, so the
        // upload is awaited separately and must carry userId 10001.
        waitHeard("success");
        Waits.until("user info log", () -> api.logs("api/submitGameUserInfo").size() == 1);
        assertEquals("10001", api.logs("api/submitGameUserInfo").get(0).get("userId"));
    }

    @Test
    public void exitExitsOrIsCancelled() {
        GameExitCallBack exit = new GameExitCallBack() {
            public void didExit() {
                heard.add("exit");
            }

            public void cancelExit() {
                heard.add("cancel");
            }
        };
        // The first exit must call didExit without any press; slowDialogs is called before the
        // second exit so its dialog can be answered with press, and the negative button must give
        // cancelExit.
        GarnonorSDK.exit(game, exit);
        waitHeard("exit");
        DemoGame.slowDialogs();
        GarnonorSDK.exit(game, exit);
        DemoGame.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[exit, cancel]", heard.toString());
    }

    @Test
    public void floatVisibilityGoesToTheChannelAndAntiAddictionIsNotAnswered() {
        // The float visibility is expected to reach the channel, which toasts the value;
        // antiAddiction gets no answer, so 200 ms later none of its three callbacks may have run.
        GarnonorSDK.setFloatVisible(false);
        assertEquals("setFloatVisible == > false", toast());
        GarnonorSDK.antiAddiction(game, new GameAntiAddictionCallBack() {
            public void doAntiAddiction() {
                heard.add("under 18");
            }

            public void onVerifiedSucc() {
                heard.add("verified");
            }

            public void onFail() {
                heard.add("fail");
            }
        });
        Waits.pause(200);
        assertTrue(heard.isEmpty());
    }
}
