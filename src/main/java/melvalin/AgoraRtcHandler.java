/*
 * Forwards six Agora RTC engine callbacks to a managed peer: each public override passes its
 * arguments unchanged to a private native method bound by the table that is registered when the
 * class loads. The constructors activate the matching managed object, and the reference list holds
 * Java objects so they stay reachable while the peer uses them.
 */
package melvalin;

public class AgoraRtcHandler
	extends io.agora.rtc.IRtcEngineEventHandler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per forwarded callback, as name:JNI signature:handler; for example,
		// (Ljava/lang/String;II)V takes a String and two ints and returns nothing.
		__md_methods = 
			"n_onJoinChannelSuccess:(Ljava/lang/String;II)V:GetOnJoinChannelSuccess_Ljava_lang_String_IIHandler\n" +
			"n_onFirstRemoteVideoDecoded:(IIII)V:GetOnFirstRemoteVideoDecoded_IIIIHandler\n" +
			"n_onUserJoined:(II)V:GetOnUserJoined_IIHandler\n" +
			"n_onUserOffline:(II)V:GetOnUserOffline_IIHandler\n" +
			"n_onUserMuteVideo:(IZ)V:GetOnUserMuteVideo_IZHandler\n" +
			"n_onFirstLocalVideoFrame:(III)V:GetOnFirstLocalVideoFrame_IIIHandler\n" +
			"";
		// This runs in the static initializer, so registration is done before any instance exists
		// or any n_ method can be called.
		mono.android.Runtime.register ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraRtcHandler, com.dbsoft.inkstone", AgoraRtcHandler.class, __md_methods);
	}


	public AgoraRtcHandler ()
	{
		super ();
		// Only an instance of exactly this class activates here; a subclass instance skips this
		// branch.
		if (getClass () == AgoraRtcHandler.class)
			mono.android.TypeManager.Activate ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraRtcHandler, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	public AgoraRtcHandler (VideoCallActivity p0)
	{
		super ();
		// The second string names the constructor's parameter type, and p0 is passed along so the
		// managed peer is built with the same activity.
		if (getClass () == AgoraRtcHandler.class)
			mono.android.TypeManager.Activate ("com.dbsoft.inkstone.dbfx.VideoCall.AgoraRtcHandler, com.dbsoft.inkstone", "com.dbsoft.inkstone.dbfx.VideoCall.VideoCallActivity, com.dbsoft.inkstone", this, new java.lang.Object[] { p0 });
	}


	public void onJoinChannelSuccess (java.lang.String p0, int p1, int p2)
	{
		n_onJoinChannelSuccess (p0, p1, p2);
	}

	private native void n_onJoinChannelSuccess (java.lang.String p0, int p1, int p2);


	public void onFirstRemoteVideoDecoded (int p0, int p1, int p2, int p3)
	{
		n_onFirstRemoteVideoDecoded (p0, p1, p2, p3);
	}

	private native void n_onFirstRemoteVideoDecoded (int p0, int p1, int p2, int p3);


	public void onUserJoined (int p0, int p1)
	{
		n_onUserJoined (p0, p1);
	}

	private native void n_onUserJoined (int p0, int p1);


	public void onUserOffline (int p0, int p1)
	{
		n_onUserOffline (p0, p1);
	}

	private native void n_onUserOffline (int p0, int p1);


	public void onUserMuteVideo (int p0, boolean p1)
	{
		n_onUserMuteVideo (p0, p1);
	}

	private native void n_onUserMuteVideo (int p0, boolean p1);


	public void onFirstLocalVideoFrame (int p0, int p1, int p2)
	{
		n_onFirstLocalVideoFrame (p0, p1, p2);
	}

	private native void n_onFirstLocalVideoFrame (int p0, int p1, int p2);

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
