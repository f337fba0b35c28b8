/*
 * Exposes device features to WebView JavaScript: bar-code scanning, camera capture, image picking,
 * a video call and screen orientation. Each method returns void and forwards its arguments to a
 * native method, so none of these calls hands a result back to the calling script. The static
 * block registers the native list before construction. The constructor activates the managed peer
 * only for this exact class.
 */
package ixleza;

public class DbsoftSystemAdvance
	extends JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_barCodeScan:(Ljava/lang/String;)V:__export__\n" +
			"n_cameraStart:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;II)V:__export__\n" +
			"n_pickingImage:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;II)V:__export__\n" +
			"n_take2PickImage:(Ljava/lang/String;Ljava/lang/String;IIII)V:__export__\n" +
			"n_makeVideoCall:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_setScreenOrientation:(Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.DbsoftSystemAdvance, com.dbsoft.inkstone", DbsoftSystemAdvance.class, __md_methods);
	}

	public DbsoftSystemAdvance ()
	{
		super ();
		// Activate runs only when the object is exactly this class. The empty signature string
		// selects the managed constructor that takes no parameters.
		if (getClass () == DbsoftSystemAdvance.class)
			mono.android.TypeManager.Activate ("Dbsoft.DbsoftSystemAdvance, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	@android.webkit.JavascriptInterface

	public void barCodeScan (java.lang.String p0)
	{
		n_barCodeScan (p0);
	}

	private native void n_barCodeScan (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public void cameraStart (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, int p4)
	{
		// p3 and p4 arrive as Java ints, already converted from JavaScript numbers by the WebView
		// bridge.
		n_cameraStart (p0, p1, p2, p3, p4);
	}

	private native void n_cameraStart (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, int p4);


	@android.webkit.JavascriptInterface

	public void pickingImage (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, int p4)
	{
		n_pickingImage (p0, p1, p2, p3, p4);
	}

	private native void n_pickingImage (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, int p4);


	@android.webkit.JavascriptInterface

	public void take2PickImage (java.lang.String p0, java.lang.String p1, int p2, int p3, int p4, int p5)
	{
		n_take2PickImage (p0, p1, p2, p3, p4, p5);
	}

	private native void n_take2PickImage (java.lang.String p0, java.lang.String p1, int p2, int p3, int p4, int p5);


	@android.webkit.JavascriptInterface

	public void makeVideoCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4)
	{
		n_makeVideoCall (p0, p1, p2, p3, p4);
	}

	private native void n_makeVideoCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4);


	@android.webkit.JavascriptInterface

	public void setScreenOrientation (java.lang.String p0)
	{
		n_setScreenOrientation (p0);
	}

	private native void n_setScreenOrientation (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
