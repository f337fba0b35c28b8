/*
 * An Android activity whose lifecycle, permission-result and click methods each delegate to a
 * private native method bound to a managed peer type. The static block registers the bindings
 * before any instance exists. The no-argument constructor activates the peer, and the reference
 * list keeps Java objects reachable for it.
 */
package melvalin;

public class VideoCallActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Three entries name a handler getter; the four click entries carry __export__ in its
		// place.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_OnLocalVideoMuteClicked:(Landroid/view/View;)V:__export__\n" +
			"n_OnLocalAudioMuteClicked:(Landroid/view/View;)V:__export__\n" +
			"n_OnSwitchCameraClicked:(Landroid/view/View;)V:__export__\n" +
			"n_OnEncCallClicked:(Landroid/view/View;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("com.dbsoft.inkstone.dbfx.VideoCall.VideoCallActivity, com.dbsoft.inkstone", VideoCallActivity.class, __md_methods);
	}


	public VideoCallActivity ()
	{
		super ();
		// The empty signature string selects the peer's no-argument constructor, which matches how
		// Android creates an activity.
		if (getClass () == VideoCallActivity.class)
			mono.android.TypeManager.Activate ("com.dbsoft.inkstone.dbfx.VideoCall.VideoCallActivity, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	public void onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2)
	{
		// p1 holds the requested permission names and p2 their grant results, index for index;
		// both reach the native side unchanged.
		n_onRequestPermissionsResult (p0, p1, p2);
	}

	private native void n_onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2);


	public void OnLocalVideoMuteClicked (android.view.View p0)
	{
		n_OnLocalVideoMuteClicked (p0);
	}

	private native void n_OnLocalVideoMuteClicked (android.view.View p0);


	public void OnLocalAudioMuteClicked (android.view.View p0)
	{
		n_OnLocalAudioMuteClicked (p0);
	}

	private native void n_OnLocalAudioMuteClicked (android.view.View p0);


	public void OnSwitchCameraClicked (android.view.View p0)
	{
		n_OnSwitchCameraClicked (p0);
	}

	private native void n_OnSwitchCameraClicked (android.view.View p0);


	public void OnEncCallClicked (android.view.View p0)
	{
		n_OnEncCallClicked (p0);
	}

	private native void n_OnEncCallClicked (android.view.View p0);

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
