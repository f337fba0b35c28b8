/*
 * Android activity whose creation step is handled entirely in native code. onCreate forwards the
 * saved-state bundle, which is null on a first launch, to the managed handler registered in the
 * static block.
 */
package ixleza;

public class ImageIdentifyActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.ImageIdentifyActivity, com.dbsoft.inkstone", ImageIdentifyActivity.class, __md_methods);
	}

	public ImageIdentifyActivity ()
	{
		super ();
		if (getClass () == ImageIdentifyActivity.class)
			mono.android.TypeManager.Activate ("Dbsoft.ImageIdentifyActivity, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		// No super.onCreate call is made on the Java side, so that call has to come from the
		// native handler.
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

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
