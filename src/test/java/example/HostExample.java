/*
 * Drives the Java peers as their hosts would, under Robolectric, with this class installed as the
 * managed side so each activation and native call is printed and answered here. run starts both
 * activities through the package manager and clicks the video call's buttons. It then delivers a
 * Bluetooth broadcast to a Receiver, calls each @JavascriptInterface method of the script bridges
 * through a WebView, fires the RTC handler callbacks and gives a JSCallBack a value.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import ixleza.*;
import java.lang.reflect.Method;
import java.util.Arrays;
import melvalin.*;
import mono.android.ManagedSide;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: does the hosts' part (Android, a WebView's script, the Agora engine) for every Java
 * peer, under Robolectric, with a managed side that prints what reaches it and answers.
 * Run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample implements ManagedSide {
    private final Context app = RuntimeEnvironment.getApplication();

    @Override
    public void activate(String managedType, String signature, Object peer, Object[] args) {
        System.out.println("  managed: activate " + managedType + " (" + signature + ") " + Arrays.toString(args));
    }

    @Override
    public Object call(String managedType, Object peer, String name, Object[] args) {
        Class<?> result = void.class;
        // The native's return type is taken from a method of the same name in the peer's class
        // chain; the highest class with one wins, and finding none leaves void.
        for (Class<?> c = peer.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name))
                    result = m.getReturnType();
        String made = name + Arrays.deepToString(args);
        // n_getIntance answers the peer itself. Otherwise an int native gets the length of its
        // made text, as n_setUserId[user-1] gives 19, and other non-void natives get the text.
        Object answer = name.equals("n_getIntance") ? peer
                : result == int.class ? made.length() : result == void.class ? null : made;
        System.out.println("  managed: " + managedType + " " + made + (answer == null ? "" : " answers " + answer));
        return answer;
    }

    private Activity start(String className) throws Exception {
        Intent intent = new Intent().setClassName(app, className);
        // The explicit class name is resolved through the package manager, so the activity must be
        // declared in the manifest.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        System.out.println("android: " + intent + " resolves to " + info.name);
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).create().get();
    }

    @Test
    public void run() throws Exception {
        // Installed first, since building a peer already activates its managed type.
        Runtime.install(this);
        VideoCallActivity activity = (VideoCallActivity) start("melvalin.VideoCallActivity");
        View view = new View(activity);
        System.out.println("android: the four buttons are clicked");
        activity.OnLocalVideoMuteClicked(view);
        activity.OnLocalAudioMuteClicked(view);
        activity.OnSwitchCameraClicked(view);
        activity.OnEncCallClicked(view);
        System.out.println("android: permission results, then back pressed");
        // Request code 1, with camera granted and audio denied.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        activity.onBackPressed();
        start("ixleza.ImageIdentifyActivity");

        System.out.println("android: a Receiver with a BTDevAdapter gets " + BluetoothDevice.ACTION_FOUND);
        Receiver receiver = new Receiver(new BTDevAdapter());
        app.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND));
        // sendBroadcast only queues delivery on the main looper; idling it runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = new WebView(activity);
        Object[] bridges = {new JSIBaseClass(), new DbsoftSystem(), new DbsoftSystemAdvance(), new DbsoftSecurity(),
            new DbsoftPrinting(), new DbsoftPayWXPay()};
        for (Object bridge : bridges)
            web.addJavascriptInterface(bridge, bridge.getClass().getSimpleName());
        for (Object added : bridges) {
            String name = added.getClass().getSimpleName();
            // Each bridge is read back from the WebView shadow under the simple class name it was
            // added with.
            Object bridge = shadowOf(web).getJavascriptInterface(name);
            for (Method m : bridge.getClass().getMethods()) {
                if (!m.isAnnotationPresent(JavascriptInterface.class))
                    continue;
                Class<?>[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++)
                    args[i] = types[i] == int.class ? (Object) i : types[i] == Context.class ? activity : "text" + i;
                System.out.println("script: " + name + "." + m.getName() + Arrays.toString(args));
                Object answer = m.invoke(bridge, args);
                if (m.getReturnType() != void.class)
                    System.out.println("script: gets back " + answer);
            }
        }

        System.out.println("agora engine: the six callbacks, then last-mile quality");
        AgoraRtcHandler rtc = new AgoraRtcHandler(activity);
        rtc.onJoinChannelSuccess("channel", 1, 100);
        rtc.onUserJoined(2, 120);
        rtc.onFirstRemoteVideoDecoded(2, 640, 480, 150);
        rtc.onFirstLocalVideoFrame(640, 480, 160);
        rtc.onUserMuteVideo(2, true);
        rtc.onUserOffline(2, 0);
        new AgoraQualityHandler(activity).onLastmileQuality(1);

        System.out.println("webview: a value for a JSCallBack");
        // The value comes quoted, as a JSON string.
        new JSCallBack().onReceiveValue("\"done\"");
    }
}
