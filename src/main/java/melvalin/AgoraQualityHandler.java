/*
 * Receives the Agora engine's last-mile quality callback and hands its int argument, through a
 * private native method, to a managed peer registered with the mono.android runtime. Loading the
 * class registers the method table, construction activates the peer, and the reference list keeps
 * Java objects reachable.
 */
package melvalin;

public class AgoraQualityHandler
	extends io.agora.rtc.IRtcEngineEventHandler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name, JNI signature, handler, and ends in a newline; (I)V means one int
		// argument and no return value.
		__md_methods = 
			"n_onLastmileQuality:(I)V:GetOnLastmileQuality_IHandler\n" +
			"";
		mono.android.Runtime.register ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraQualityHandler, com.dbsoft.inkstone", AgoraQualityHandler.class, __md_methods);
	}


	public AgoraQualityHandler ()
	{
		super ();
		if (getClass () == AgoraQualityHandler.class)
			mono.android.TypeManager.Activate ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraQualityHandler, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	public AgoraQualityHandler (VideoCallActivity p0)
	{
		super ();
		if (getClass () == AgoraQualityHandler.class)
			mono.android.TypeManager.Activate ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraQualityHandler, com.dbsoft.inkstone", "com.dbsoft.inkstone.dbfx.VideoCall.VideoCallActivity, com.dbsoft.inkstone", this, new java.lang.Object[] { p0 });
	}


	public void onLastmileQuality (int p0)
	{
		n_onLastmileQuality (p0);
	}

	private native void n_onLastmileQuality (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
