/*
 * Checks each Java peer's link to the managed side. The test installs itself as the ManagedSide,
 * records each activation and call in seen, and answers calls with answer. activates checks that
 * building a peer records its managed type, signature and arguments first, while an anonymous
 * subclass records nothing. calls invokes a public method by reflection and checks that exactly
 * one call to the expected native reached the managed side with the same peer and arguments, and
 * that the method returned the answer. The tests list each peer's type name and method-to-native
 * pairs.
 */
package peers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import ixleza.*;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import melvalin.*;
import mono.android.ManagedSide;
import mono.android.Runtime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each peer, called as its host calls it, reaches the managed side that the test installs. */
@RunWith(RobolectricTestRunner.class)
public class PeersTest implements ManagedSide {
    /**
     * Prefix shared by the managed names of the video-call activity and its two handlers.
     */
    private static final String VIDEO_CALL = "com.dbsoft.inkstone.dbfx.VideoCall.";
    /**
     * Each record is {kind, type, signature or native name, peer, args}, so the peer is always at
     * index 3.
     */
    private final List<Object[]> seen = new ArrayList<>();
    /**
     * Set by calls before each invocation; call hands it back as the native's result.
     */
    private Object answer;

    @Before
    public void install() {
        // Installed before each test, so the peers built in it report to this instance.
        Runtime.install(this);
    }

    @Override
    public void activate(String managedType, String signature, Object peer, Object[] args) {
        seen.add(new Object[] {"activate", managedType, signature, peer, args});
    }

    @Override
    public Object call(String managedType, Object peer, String name, Object[] args) {
        seen.add(new Object[] {"call", managedType, name, peer, args});
        return answer;
    }

    /** Builds a peer, which activates its managed type; a subclass of it activates nothing. */
    @SuppressWarnings("unchecked")
    private <T> T activates(Supplier<?> build, Supplier<?> subclass, String type, String signature, Object... args) {
        // The subclass is built first and must record nothing. The peer is then read from the
        // first record, because build may return something else, such as the Robolectric
        // controller for an activity.
        seen.clear();
        subclass.get();
        assertEquals(0, seen.size());
        build.get();
        T peer = (T) seen.get(0)[3];
        // assertArrayEquals compares nested arrays element by element, so the args array is
        // matched by content.
        assertArrayEquals(new Object[] {"activate", type, signature, peer, args}, seen.get(0));
        return peer;
    }

    /** Calls a method as its host would: it reaches the native, and the answer comes back. */
    private void calls(Object peer, String type, String method, String nativeName, Object... args) throws Exception {
        for (Method m : peer.getClass().getMethods()) {
            // Takes the first public method, inherited ones included, with this name and argument
            // count.
            if (!m.getName().equals(method) || m.getParameterCount() != args.length)
                continue;
            // The answer fits the return type: 42 for int, null for void, otherwise "answer of"
            // plus the native name.
            answer = m.getReturnType() == int.class ? 42 : m.getReturnType() == void.class ? null : "answer of " + nativeName;
            seen.clear();
            // The method must return exactly what the managed side answered, and reach it exactly
            // once.
            assertEquals(answer, m.invoke(peer, args));
            assertEquals(1, seen.size());
            assertArrayEquals(new Object[] {"call", type, nativeName, peer, args}, seen.get(0));
            return;
        }
        // Reached only when no method matches, so a wrong name fails instead of passing silently.
        fail("no method " + method);
    }

    @Test
    public void jsiBaseClass() throws Exception {
        String type = "Dbsoft.JSIBaseClass, com.dbsoft.inkstone";
        JSIBaseClass peer = activates(JSIBaseClass::new, () -> new JSIBaseClass() {}, type, "");
        // Java and native names need not match: getInstance reaches n_getIntance.
        calls(peer, type, "getInstance", "n_getIntance");
        calls(peer, type, "setUserId", "n_setUserId", "user-1");
    }

    @Test
    public void dbsoftSystem() throws Exception {
        String type = "Dbsoft.DbsoftSystem, com.dbsoft.inkstone";
        DbsoftSystem peer = activates(DbsoftSystem::new, () -> new DbsoftSystem() {}, type, "");
        calls(peer, type, "clearWebCache", "n_clearWebCache");
        calls(peer, type, "setRuntimeMode", "n_setRuntimeMode", "debug");
        calls(peer, type, "getRuntimeMode", "n_getRuntimeMode");
        calls(peer, type, "getToken", "n_getToken");
        calls(peer, type, "navigate", "n_navigate", "https://example.org", "a=1");
        calls(peer, type, "saveConfiguration", "n_saveConfiguration", "key", "{}");
        calls(peer, type, "loadConfiguration", "n_loadConfiguration", "key");
        calls(peer, type, "call", "n_call", "10086");
        calls(peer, type, "sendSms", "n_sendSms", "10086", "hello");
        // A method taking a Context gets the application.
        calls(peer, type, "getContracts", "n_getContracts", RuntimeEnvironment.getApplication());
        calls(peer, type, "systemTouchID", "n_systemTouchID", "callback");
        calls(peer, type, "loadPdfFromUri", "n_loadPdfFromUri", "content://a.pdf");
    }

    @Test
    public void dbsoftSystemAdvance() throws Exception {
        String type = "Dbsoft.DbsoftSystemAdvance, com.dbsoft.inkstone";
        DbsoftSystemAdvance peer = activates(DbsoftSystemAdvance::new, () -> new DbsoftSystemAdvance() {}, type, "");
        calls(peer, type, "barCodeScan", "n_barCodeScan", "callback");
        calls(peer, type, "cameraStart", "n_cameraStart", "a", "b", "c", 640, 480);
        calls(peer, type, "pickingImage", "n_pickingImage", "a", "b", "c", 1, -2);
        calls(peer, type, "take2PickImage", "n_take2PickImage", "a", "b", 1, 2, 3, 4);
        calls(peer, type, "makeVideoCall", "n_makeVideoCall", "a", "b", "c", "d", "e");
        calls(peer, type, "setScreenOrientation", "n_setScreenOrientation", "landscape");
    }

    @Test
    public void dbsoftSecurity() throws Exception {
        String type = "Dbsoft.DbsoftSecurity, com.dbsoft.inkstone";
        DbsoftSecurity peer = activates(DbsoftSecurity::new, () -> new DbsoftSecurity() {}, type, "");
        calls(peer, type, "setCertServerIP", "n_setCertServerIP", "localhost");
        calls(peer, type, "requestCert", "n_requestCert", "alice", "pwd");
        calls(peer, type, "signature", "n_signature", "alice", "pwd", "data");
        calls(peer, type, "verifySignature", "n_verifySignature", "sign", "data");
        calls(peer, type, "updateCert", "n_updateCert", "alice");
        calls(peer, type, "getCerts", "n_getCerts", "pwd");
        calls(peer, type, "getCert", "n_getCert", "alice", "pwd");
    }

    @Test
    public void dbsoftPrinting() throws Exception {
        String type = "Dbsoft.DbsoftPrinting, com.dbsoft.inkstone";
        DbsoftPrinting peer = activates(DbsoftPrinting::new, () -> new DbsoftPrinting() {}, type, "");
        // printSetup reaches n_PrintSetup and printData reaches n_printDataByNet.
        calls(peer, type, "printSetup", "n_PrintSetup", "setup");
        calls(peer, type, "printData", "n_printDataByNet", "data");
        calls(peer, type, "printHtmlByBT", "n_printHtmlByBT", "a", "b", "c");
        calls(peer, type, "printDataByBT", "n_printDataByBT", "data");
    }

    @Test
    public void dbsoftPayWXPay() throws Exception {
        String type = "Dbsoft.DbsoftPayWXPay, com.dbsoft.inkstone";
        DbsoftPayWXPay peer = activates(DbsoftPayWXPay::new, () -> new DbsoftPayWXPay() {}, type, "");
        calls(peer, type, "wxPay", "n_wxPay", "1", "2", "3", "4", "5", "6", "7", "8");
    }

    @Test
    public void videoCallActivity() throws Exception {
        String type = VIDEO_CALL + "VideoCallActivity, com.dbsoft.inkstone";
        // Built through Robolectric so onCreate runs; the record after activation is n_onCreate
        // with a null Bundle.
        VideoCallActivity peer = activates(() -> Robolectric.buildActivity(VideoCallActivity.class).create(),
                () -> new VideoCallActivity() {}, type, "");
        assertArrayEquals(new Object[] {"call", type, "n_onCreate", peer, new Object[] {null}}, seen.get(1));
        View view = new View(peer);
        calls(peer, type, "OnLocalVideoMuteClicked", "n_OnLocalVideoMuteClicked", view);
        calls(peer, type, "OnLocalAudioMuteClicked", "n_OnLocalAudioMuteClicked", view);
        calls(peer, type, "OnSwitchCameraClicked", "n_OnSwitchCameraClicked", view);
        calls(peer, type, "OnEncCallClicked", "n_OnEncCallClicked", view);
        // The String[] and int[] arguments pass through unchanged and are compared by content.
        calls(peer, type, "onRequestPermissionsResult", "n_onRequestPermissionsResult", 3,
                new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new int[] {0, -1});
        calls(peer, type, "onBackPressed", "n_onBackPressed");
    }

    @Test
    public void imageIdentifyActivity() {
        String type = "Dbsoft.ImageIdentifyActivity, com.dbsoft.inkstone";
        ImageIdentifyActivity peer = activates(() -> Robolectric.buildActivity(ImageIdentifyActivity.class).create(),
                () -> new ImageIdentifyActivity() {}, type, "");
        assertArrayEquals(new Object[] {"call", type, "n_onCreate", peer, new Object[] {null}}, seen.get(1));
    }

    @Test
    public void receiverWithBTDevAdapter() {
        String type = "Dbsoft.Receiver, com.dbsoft.inkstone";
        String adapterType = "Dbsoft.BTDevAdapter, com.dbsoft.inkstone";
        BTDevAdapter adapter = activates(BTDevAdapter::new, () -> new BTDevAdapter() {}, adapterType, "");
        // Built with an adapter, a Receiver activates with the adapter's managed type name as its
        // signature and the adapter as its argument. The no-argument constructor activates with an
        // empty signature.
        Receiver peer = activates(() -> new Receiver(adapter), () -> new Receiver(adapter) {}, type, adapterType, adapter);
        activates(Receiver::new, () -> new Receiver() {}, type, "");
        Context context = RuntimeEnvironment.getApplication();
        context.registerReceiver(peer, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        // Cleared after registering, so only the broadcast's call is counted.
        seen.clear();
        context.sendBroadcast(found);
        // Delivery is queued on the main looper until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        // The context Android passes to onReceive is not known here, so the args are taken from
        // the record. Only the Intent, args[1], is checked to be the same object.
        Object[] args = (Object[]) seen.get(0)[4];
        assertArrayEquals(new Object[] {"call", type, "n_onReceive", peer, args}, seen.get(0));
        assertSame(found, args[1]);
    }

    @Test
    public void agoraHandlers() throws Exception {
        // A bare instance, never created through Robolectric; it only serves as the handlers'
        // constructor argument.
        VideoCallActivity activity = new VideoCallActivity();
        String activityType = VIDEO_CALL + "VideoCallActivity, com.dbsoft.inkstone";
        String type = VIDEO_CALL + "AgoraRtcHandler, com.dbsoft.inkstone";
        // Handlers built with the activity activate with the activity's managed type name as
        // signature; the no-argument forms use an empty one.
        AgoraRtcHandler peer = activates(() -> new AgoraRtcHandler(activity), () -> new AgoraRtcHandler(activity) {},
                type, activityType, activity);
        activates(AgoraRtcHandler::new, () -> new AgoraRtcHandler() {}, type, "");
        calls(peer, type, "onJoinChannelSuccess", "n_onJoinChannelSuccess", "channel", 7, 120);
        calls(peer, type, "onFirstRemoteVideoDecoded", "n_onFirstRemoteVideoDecoded", 7, 640, 480, 30);
        calls(peer, type, "onUserJoined", "n_onUserJoined", 7, 30);
        calls(peer, type, "onUserOffline", "n_onUserOffline", 7, 1);
        calls(peer, type, "onUserMuteVideo", "n_onUserMuteVideo", 7, true);
        calls(peer, type, "onFirstLocalVideoFrame", "n_onFirstLocalVideoFrame", 640, 480, 30);
        String qualityType = VIDEO_CALL + "AgoraQualityHandler, com.dbsoft.inkstone";
        AgoraQualityHandler quality = activates(() -> new AgoraQualityHandler(activity),
                () -> new AgoraQualityHandler(activity) {}, qualityType, activityType, activity);
        activates(AgoraQualityHandler::new, () -> new AgoraQualityHandler() {}, qualityType, "");
        calls(quality, qualityType, "onLastmileQuality", "n_onLastmileQuality", 2);
    }

    @Test
    public void jsCallBack() throws Exception {
        String type = "Dbsoft.JSCallBack, com.dbsoft.inkstone";
        JSCallBack peer = activates(JSCallBack::new, () -> new JSCallBack() {}, type, "");
        // The value is passed quoted, as a JSON string.
        calls(peer, type, "onReceiveValue", "n_onReceiveValue", "\"value\"");
    }
}
